/*
 * Routes runtime permission requests through registered permission handlers and matches the
 * asynchronous results back to their callbacks. Callers register handlers first. requestPermission
 * takes the most recently registered non-null handler, stores the permissions and callback under a
 * fresh request code, and asks that handler to request them. When the result arrives,
 * onPermissionResult looks the code up, removes the entry and calls the callback once with true or
 * false. All of this state is static and shared by every caller.
 */
package com.lorrelix.pay.sdk.library.utils;

import android.content.pm.PackageManager;

import com.abc.def.ghi.LantarexPermission;
import com.abc.def.ghi.PermissionResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PermissionUtil {

    /**
     * Holds the last request code issued. It is advanced before each request and reset to MIN_CODE
     * once it reaches MAX_CODE, so the codes handed out run from 10001 to 65534.
     */
    private static int mRequestCodeCnt = 10000;

    private static final int MAX_CODE = 65534;

    private static final int MIN_CODE = 10000;

    private static List<LantarexPermission> mPermission;

    /**
     * Holds pending requests keyed by request code. An entry leaves the map when its result
     * arrives or when its handler is unregistered.
     */
    private static Map<Integer, PersPaire> results;

    /**
     * Returns the last registered handler, recursively dropping null entries from the end of the
     * list; returns null when the list is absent or empty.
     */
    private static LantarexPermission fetch() {
        if (mPermission == null || mPermission.size() == 0) {
            return null;
        }
        int index = mPermission.size() - 1;
        LantarexPermission p = mPermission.get(index);
        if (p != null) {
            return p;
        } else {
            mPermission.remove(index);
            return fetch();
        }
    }

    /**
     * Returns true only when the code belongs to a request pending here, so other codes can be
     * handled elsewhere. The grant counts only if every entry is PERMISSION_GRANTED (a null array
     * counts as all granted) and the returned names cover the requested ones.
     */
    public static boolean onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (results == null) {
            return false;
        }
        PersPaire p = results.get(requestCode);
        if (p != null) {
            boolean allow = true;
            if (grantResults != null) {
                for (int r : grantResults) {
                    if (r != PackageManager.PERMISSION_GRANTED) {
                        allow = false;
                        break;
                    }
                }
            }
            // The entry is removed before the callback runs, so each request code is answered at
            // most once.
            results.remove(requestCode);
            if (allow && p.isSame(permissions)) {
                p.getCode().onPermissionResult(true);
            } else {
                p.getCode().onPermissionResult(false);
            }
            return true;
        }
        return false;
    }

    /**
     * The list is created even when the argument is null. The identity check means registering the
     * same handler twice keeps a single entry.
     */
    public static void registerPermission(LantarexPermission permission) {
        if (mPermission == null) {
            mPermission = new ArrayList<>();
        }
        if (permission == null) {
            return;
        }
        for (int i = 0; i < mPermission.size(); i++) {
            if (permission == mPermission.get(i)) {
                return;
            }
        }
        mPermission.add(permission);
    }

    public static void unRegisterPermission(LantarexPermission permission) {
        if (mPermission == null) {
            return;
        }
        // Pending entries whose callback hash code equals this handler's hash code are dropped,
        // and those callbacks are never called.
        mPermission.remove(permission);
        if (results != null && permission != null) {
            // Iterator.remove drops entries while the map is being walked without a
            // ConcurrentModificationException.
            Iterator<Integer> it = results.keySet().iterator();
            while (it.hasNext()) {
                Integer i = it.next();
                PersPaire pp = results.get(i);
                if (pp != null && pp.getCode() != null && pp.getCode().hashCode() == permission.hashCode()) {
                    it.remove();
                }
            }
        }
    }

    public static void requestPermission(String[] permissions, PermissionResult code) {
        if (results == null) {
            results = new HashMap<>();
        }
        // An empty permission list is answered with true at once. With no handler registered the
        // answer is false, and a null callback makes the call do nothing.
        if (((permissions == null || permissions.length == 0) && code != null)) {
            code.onPermissionResult(true);
            return;
        }
        if ((code == null)
                || (mPermission == null || mPermission.size() == 0)) {
            if (code != null && (mPermission == null || mPermission.size() == 0)) {
                code.onPermissionResult(false);
            }
            return;
        }
        // Example: with the counter at 65533, this request uses 65534 and the counter resets to
        // 10000, so the next request uses 10001.
        int c = mRequestCodeCnt + 1;
        mRequestCodeCnt = c;
        if (mRequestCodeCnt >= MAX_CODE) {
            mRequestCodeCnt = MIN_CODE;
        }
        LantarexPermission p = fetch();
        if (p == null) {
            code.onPermissionResult(false);
            return;
        }
        results.put(c, new PersPaire(permissions, code));
        p.lantarexRequestPermission(permissions, c);
    }

}
