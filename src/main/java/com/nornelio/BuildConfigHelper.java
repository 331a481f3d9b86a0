/*
 * Holds compile-time constants that describe this release build: flavor, build type, debug flag,
 * version, store support and application id.
 */
package com.nornelio;

public final class BuildConfigHelper
{
    public static final String FLAVOR = "FlagsQuizGooglePlay";
    public static final String BUILD_TYPE = "release";

    /**
     * As a static final constant, this false value lets the compiler drop code guarded by it.
     */
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 20207;
    public static final String VERSION_NAME = "FQ-2.2.7";

    public static final boolean STORE_SUPPORT = true;
    public static final String APPLICATION_ID = "com.nornelio.flags";
}
