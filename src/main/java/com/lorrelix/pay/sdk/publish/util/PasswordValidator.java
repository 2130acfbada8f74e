package com.lorrelix.pay.sdk.publish.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * The password rule of the pay accounts: 6 to 16 letters or digits.
 */
public final class PasswordValidator {
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    private PasswordValidator() {
    }

    public static boolean isValidPassword(String password) {
        return !TextUtils.isEmpty(password) && PASSWORD.matcher(password).matches();
    }

    public static boolean isValid(String password) {
        return isValidPassword(password);
    }
}
