package com.nornelio.wordsbase.levels;

public class LevelLoader {
}
