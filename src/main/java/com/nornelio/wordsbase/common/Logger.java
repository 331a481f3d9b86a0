package com.nornelio.wordsbase.common;

public class Logger {
}
