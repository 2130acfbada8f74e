/*
 * Lists the method names the bridge accepts and maps an incoming name string to one of them.
 * toString gives the declared name, so parse(m.toString()) returns m for each constant.
 */
package com.dorbetia.live.bridge;

import androidx.annotation.NonNull;

public enum KinoMethod {
    /**
     * Returned by parse for any name that matches no constant, so callers get a value to switch on
     * instead of null.
     */
    NONE,
    openSystemWebView,
    shareLink,
    shareImage,
    getUserInfo,
    getHeaders,
    refreshUserInfo,
    wrapApi,
    navPush,
    navPop,
    reportUmeng,
    reportLtlData,
    reportSa,
    clipboardSet,
    clipboardGet,
    getInstalledApks,
    openAppWebView,
    toLiveRoom,
    toLiveFollow,
    showDialog,
    userLogin,
    paySupport,
    h5pay,
    initPay,
    alipay,
    wechatPay,
    happen,
    toast,
    rpVerify,
    router,
    setEnablePullRefresh,
    openLiveWebView,
    areNotificationEnabled,
    gotoNotificationSetting,
    openScan,
    chargeLimit,
    hidePanelIcon,
    savePicture,
    startPK,
    openRechargeRewardDialog,
    shareLinkV2,
    shareWeChatContact,
    shareWeChatLine,
    shareQQContact,
    shareQQZone,
    shareWeibo,
    shareContact,
    shareContactImage,
    shareCopyLink,
    shareMore,
    shareSaveImage,
    isDeviceInVPN,
    goToHomeTab;

    @NonNull
    @Override
    public String toString() {
        return name();
    }

    public static KinoMethod parse(String name) {
        KinoMethod method;
        // valueOf is exact and case-sensitive: "toast" yields toast, while "Toast" or a null name
        // throws and is caught below as NONE.
        try {
            method = KinoMethod.valueOf(name);
        } catch (Exception e) {
            method = NONE;
        }
        return method;
    }
}
