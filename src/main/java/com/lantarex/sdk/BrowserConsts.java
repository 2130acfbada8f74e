/*
 * Holds one mutable version number as a public static field.
 */
package com.lantarex.sdk;

public class BrowserConsts {
    public static int VERSION_CODE = 1;
}
