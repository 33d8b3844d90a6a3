/*
 * Exposes the AES key from the native library, which is loaded when the class is initialized.
 */
package com.wellatra.base.vo;

public class Wellatra {
    static {
        // This runs on first use of the class, so a missing library surfaces as an
        // UnsatisfiedLinkError at that point.
        System.loadLibrary("wellatra");
    }

    public static native String aesKey();

}
