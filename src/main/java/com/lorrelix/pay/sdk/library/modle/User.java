package com.lorrelix.pay.sdk.library.modle;

import java.io.Serializable;

/**
 * An account of the pay SDK as kept on the device (the list of accounts that logged in here).
 */
public class User implements Serializable {
    public String openid;
    public String token;
    /**
     * What the user logs in with: account name or phone number.
     */
    public String account;
    public String avatar;
    public String nickName;
    public boolean isBind;
    public String born;
    public int sex;

    /**
     * The app (or user id) the account logged in for.
     */
    private String appid;
    private String displayName;
    /**
     * Chosen in the account list; not kept.
     */
    private transient boolean checked;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    /**
     * The name shown for the account: the display name when set, else the nickname, else the
     * account.
     */
    public String getDisplayName() {
        if (displayName != null && !displayName.isEmpty()) {
            return displayName;
        }
        if (nickName != null && !nickName.isEmpty()) {
            return nickName;
        }
        return account;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
