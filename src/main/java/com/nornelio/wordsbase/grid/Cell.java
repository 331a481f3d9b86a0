package com.nornelio.wordsbase.grid;

public class Cell {
}
