/*
 * Holds the permissions of one pending request together with its callback, and checks that a
 * returned permission list covers every requested name. PermissionUtil keeps one of these per
 * request code.
 */
package com.lorrelix.pay.sdk.library.utils;

import android.text.TextUtils;

import com.abc.def.ghi.PermissionResult;

class PersPaire {

    private String[] pers;

    private PermissionResult code;

    PersPaire(String[] pers, PermissionResult code) {
        this.pers = pers;
        this.code = code;
    }

    public PermissionResult getCode() {
        return code;
    }

    /**
     * Returns true when every stored name appears in the given array, ignoring order and extra
     * names. An empty stored list matches anything, and otherwise an empty given list fails.
     * Example: stored {A, B} against {B, C, A} gives true.
     */
    boolean isSame(String[] permissions) {
        if (pers == null || pers.length == 0) {
            return true;
        }
        if (permissions == null || permissions.length == 0) {
            return false;
        }
        for (String permission : pers) {
            boolean contain = false;
            for (String p : permissions) {
                if (TextUtils.equals(permission, p)) {
                    contain = true;
                    break;
                }
            }
            if (!contain) {
                return false;
            }
        }
        return true;
    }

}
