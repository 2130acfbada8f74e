// Stand-in for the Hyphenate / Easemob chat SDK's error codes (com.hyphenate); the served 3.9.2 does not fit.
// The values are the stand-in's own.
package com.hyphenate;

public class EMError {
    public static final int NOT_INITIALIZED = 1;
    public static final int INVALID_USER_NAME = 2;
    public static final int INVALID_PASSWORD = 3;
    public static final int USER_AUTHENTICATION_FAILED = 4;
    public static final int USER_ALREADY_LOGIN = 5;
    public static final int USER_NOT_LOGIN = 6;
    public static final int MESSAGE_INVALID = 7;
    /** Given to connection listeners when the user logs out. */
    public static final int USER_LOGGED_OUT = 8;
}
