package com.nornelio.wordsbase.ads;

public class NetworkChecker {
}
