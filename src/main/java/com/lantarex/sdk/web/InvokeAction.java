package com.lantarex.sdk.web;

public interface InvokeAction {
    /**
     * 调用浏览器的执行页面加载
     *
     * @param url
     */
    void loadUrl(String url);

    /**
     * 显示进度条
     */
    void showProgress();

    /**
     * 隐藏进度条
     */
    void hideProgress();

    /**
     * 是否允许下拉刷新
     *
     * @param enable
     */
    void enablePullRefresh(boolean enable);

    /**
     * 是否允许返回按钮关闭当前界面
     *
     * @param enable
     */
    void enableBackFinished(boolean enable);

    /**
     * 调用页面注册的js执行函数。
     * 注意，如果当前的安卓版本低于4.3这会调用使用loadUrl方法去执行；
     *
     * @param js
     */
    void executeJsMethod(String js);


    void enableShowProgress(boolean show);

    /**
     * 关闭当前Activity；
     */
    void finishActivity();
}
