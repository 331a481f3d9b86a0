package com.nornelio.wordsbase.grid;

public class LevelPack extends Refreshable {
}
