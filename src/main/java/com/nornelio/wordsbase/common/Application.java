/*
 * Empty application class that gets multidex support from its base class.
 */
package com.nornelio.wordsbase.common;

public class Application extends androidx.multidex.MultiDexApplication {
}
