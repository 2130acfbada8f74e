// Stand-in for the Hyphenate / Easemob chat SDK's options (com.hyphenate.chat); the served 3.9.2 lacks the
// accessors the tree uses. The in-memory chat stand-in reads requireAck and requireDeliveryAck; the
// rest is held as given.
package com.hyphenate.chat;

import com.hyphenate.push.EMPushConfig;

public class EMOptions {
    private boolean autoLogin = true;
    private boolean requireAck = true;
    private boolean requireDeliveryAck;
    private boolean sortMessageByServerTime = true;
    private boolean autoDownloadThumbnail = true;
    private boolean chatroomOwnerLeave = true;
    private boolean usingHttpsOnly;
    private boolean useFCM;
    private String appKey;
    private EMPushConfig pushConfig;

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    /** Whether receivers send read acks. Offered both as requireAck and isRequireAck. */
    public boolean getRequireAck() {
        return requireAck;
    }

    public boolean isRequireAck() {
        return requireAck;
    }

    public void setRequireAck(boolean requireAck) {
        this.requireAck = requireAck;
    }

    public boolean isRequireDeliveryAck() {
        return requireDeliveryAck;
    }

    public void setRequireDeliveryAck(boolean requireDeliveryAck) {
        this.requireDeliveryAck = requireDeliveryAck;
    }

    public boolean isSortMessageByServerTime() {
        return sortMessageByServerTime;
    }

    public void setSortMessageByServerTime(boolean sortMessageByServerTime) {
        this.sortMessageByServerTime = sortMessageByServerTime;
    }

    public void setAutoDownloadThumbnail(boolean autoDownloadThumbnail) {
        this.autoDownloadThumbnail = autoDownloadThumbnail;
    }

    public void allowChatroomOwnerLeave(boolean allow) {
        this.chatroomOwnerLeave = allow;
    }

    public void setUsingHttpsOnly(boolean usingHttpsOnly) {
        this.usingHttpsOnly = usingHttpsOnly;
    }

    public void setUseFCM(boolean useFCM) {
        this.useFCM = useFCM;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public EMPushConfig getPushConfig() {
        return pushConfig;
    }

    public void setPushConfig(EMPushConfig pushConfig) {
        this.pushConfig = pushConfig;
    }
}
