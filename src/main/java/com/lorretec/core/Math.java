package com.lorretec.core;

/**
 * Java wrapper for mathpix library.
 */
public class Math {

    static {
        // Runs once when the class loads; a missing library throws UnsatisfiedLinkError here.
        System.loadLibrary("mathpix");
    }

    public static native String get1(Object context);
    public static native String get2(Object context);
}
