/*
 * Stores the list of signed-in users in shared preferences under one key and picks the current
 * user from it. saveUser rewrites the stored list so that each user appears once and the most
 * recent save sits at the end. getUser reads the list back and prefers the last entry whose appid
 * matches the effective app id. For certain action codes, isInvalidToken saves with add set to
 * false, which on a non-empty list removes the matching entry without re-appending it.
 */
package com.lorrelix.pay.sdk.publish.common;

import android.text.TextUtils;

import com.lorrelix.pay.sdk.library.modle.User;
import com.lorrelix.pay.sdk.library.utils.SharedPreferencesUtil;
import com.lorrelix.pay.sdk.publish.account2.PaySdkManager;

import java.util.List;

public class AccountManager {

    public static final String PREF_USER_LIST_KEY = "pref_user_list_key";
    private static AccountManager mInstance;

    public static AccountManager getInstance() {
        if (mInstance == null) {
            mInstance = new AccountManager();
        }
        return mInstance;
    }

    /**
     * Returns null when nothing is stored. With several users, the newest entry whose appid
     * matches PaySdkManager.getEffectiveAppId() wins; if none matches, the last stored entry is used.
     */
    public User getUser() {
        List<User> userList = getUserList();
        int size = userList.size();
        if (size == 0) {
            return null;
        } else if (size == 1) {
            return userList.get(0);
        } else {
            int lastIndex = size - 1;
            for (int i = lastIndex; i >= 0; --i) {
                User localUser = userList.get(i);
                if (TextUtils.equals(localUser.getAppid(), PaySdkManager.getEffectiveAppId())) {
                    return localUser;
                }
            }
            return userList.get(lastIndex);
        }
    }

    public List<User> getUserList() {
        return SharedPreferencesUtil.getListData(PREF_USER_LIST_KEY, User.class);
    }

    public boolean isInvalidToken(int action, User user) {
        if (action == 504 || action == 503
                || action == 507 || action == 2) {
            saveUser(user, false);
            return true;
        }
        return false;
    }

    public void saveUser(User user) {
        saveUser(user, true);
    }

    /**
     * Removes at most one earlier entry: the first whose openid equals the user's, or whose appid
     * and account both match. It then appends the user, so the newest save is last. For example,
     * saving B2 with B's openid into [A, B] gives [A, B2]. user.openid must be non-null.
     */
    private void saveUser(User user, boolean add) {
        List<User> userList = SharedPreferencesUtil.getListData(PREF_USER_LIST_KEY, User.class);
        int userSize = userList.size();
        if (userSize > 0) {
            for (int i = 0; i < userSize; ++i) {
                User firstUser = userList.get(i);
                if (user.openid.equals(firstUser.openid)) {
                    userList.remove(i);
                    break;
                } else if (TextUtils.equals(user.getAppid(), firstUser.getAppid())
                        && TextUtils.equals(user.account, firstUser.account)) {
                    userList.remove(i);
                    break;
                }
            }
            if (add) {
                userList.add(user);
            }
        } else {
            userList.add(user);
        }

        SharedPreferencesUtil.putListData(PREF_USER_LIST_KEY, userList);
    }
}
