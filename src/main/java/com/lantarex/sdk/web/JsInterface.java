package com.lantarex.sdk.web;

public interface JsInterface {

    /**
     * 是否显示进度条
     *
     * @param isShow
     */
    void enableShowProgress(final boolean isShow);

    /**
     * js 调用这个方法，标志js environment is ready
     */
    void setJsLoadOk();

    /**
     * 隐藏进度条
     */
    void hideProgress();

    /**
     * js 调用， 更新用户角色
     *
     * @param host
     */
    void updateRole(final String host);

    /**
     * 支付
     *
     * @param orderId
     * @param orderInfoJson
     */
    void subAppPay(final String orderId, final String orderInfoJson);

    void finishActivity();

    void reportDAU(String arguments);

    void reportLantarexEvent(String eventId, String keyJson, String labelJson);

    void createShortCut(String name, String logoUrl, String appUrl);

    void subAppLogin(String successState, String errorState);
}
