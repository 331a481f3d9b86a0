/*
 * Reads a static field by name from the class com.nornelio.BuildConfigHelper through reflection,
 * and treats only Boolean values as enabled flags. Code can therefore test build flags without a
 * compile-time reference to that class.
 */
package com.nornelio.wordsbase.common;

import java.lang.reflect.Field;

/** Accesses boolean build flags. */
public class FlagReader {
    
    public static boolean isFlagEnabled(String flag) {
        Object obj = readBuildConfigField(flag);
        
        // A missing class or field, a null, or a non-Boolean value all read as false; for example,
        // an absent STORE_SUPPORT field gives false.
        if (obj == null || !(obj instanceof Boolean)) {
            return false;
        }
        
        return (Boolean)obj;
    }


    private static Object readBuildConfigField(String fieldName) {
        try {
            Class classBuildHelper = Class.forName("com.nornelio.BuildConfigHelper");
            Field fieldBuildHelper = classBuildHelper.getDeclaredField(fieldName);
            // setAccessible lets private fields be read, and get(null) works only for static
            // fields; an instance field throws and yields null.
            fieldBuildHelper.setAccessible(true);
            return fieldBuildHelper.get(null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    

}
