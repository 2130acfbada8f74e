package com.lorrelix.pay.sdk.publish.account;

import com.lorrelix.pay.sdk.library.modle.User;
import com.lorrelix.pay.sdk.library.utils.Logger;
import com.lorrelix.pay.sdk.publish.common.AccountManager;

import java.util.List;

/**
 * Makes the accounts kept on the device ready when the SDK starts: reads them once and drops kept
 * entries that can't log in any more (an open id without a token).
 */
public final class AccountRegistry {
    private static final AccountRegistry INSTANCE = new AccountRegistry();

    private boolean ready;

    private AccountRegistry() {
    }

    public static AccountRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        if (ready) {
            return;
        }
        AccountManager manager = AccountManager.getInstance();
        List<User> users = manager.getUserList();
        int dropped = 0;
        if (users != null) {
            for (User user : users) {
                if (user != null && user.openid != null && !user.openid.isEmpty()
                        && (user.token == null || user.token.isEmpty())) {
                    manager.isInvalidToken(2, user);
                    dropped++;
                }
            }
        }
        Logger.debug("accounts kept: %d, dropped: %d", users == null ? 0 : users.size(), dropped);
        ready = true;
    }
}
