package com.lorrelix.pay.sdk.library.common;

/**
 * What a route call of the pay SDK asks the host's sign-in modules to do.
 */
public enum RouterName {
    GoogleSignIn,
    GoogleSignResult,
    HuaWeiSignIn,
    HuaWeiSignResult,
    FbSignIn
}
