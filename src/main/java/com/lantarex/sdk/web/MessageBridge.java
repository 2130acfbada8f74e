/*
 * Base for a named bridge that handles messages from page scripts and calls back into them.
 * register builds script that stores a page callback and yields its id. call later runs the stored
 * callback with that id through the JsBindManager given to setJsManager.
 */
package com.lantarex.sdk.web;

import com.lantarex.sdk.BrowserConsts;
import com.lorrelix.pay.sdk.library.utils.Logger;

/**
 * 接受来自于JS的消息
 */
public abstract class MessageBridge {
    protected JsBindManager jsManager;

    /**
     * 在webview所在的Activity创建之后调用
     */
    public void onCreate() {

    }

    /**
     * 在关联的Activity destroy中回调
     */
    public void onDestroy() {
    }


    /**
     * 提供注入js的代码
     *
     * @return
     */
    public abstract String getInjectJs();

    /**
     * get version code
     *
     * @return
     */
    public int getVersionCode() {
        return BrowserConsts.VERSION_CODE;
    }

    /**
     * js interface name
     *
     * @return
     */
    public abstract String getName();

    /**
     * 是否支持某一种行为
     *
     * @param method
     * @return
     */
    public abstract boolean isSupport(String method);

    /**
     * 处理消息
     *
     * @param method
     * @param param
     * @param callback
     */
    public abstract void processMsg(String method, String param, String callback);


    /**
     * ******************* JS相应的回调操作 ****************
     */
    protected final String register(String callback) {
        return "var id=" + getName() + ".__registerAction(" + callback + ");\n";
    }

    protected final void call(String callbackId, String args) {
        // args is inserted as raw script, so it must already be a valid expression. With getName()
        // "b", id 3 and args "true", the page runs b.__actions__[3](true). Nothing happens while
        // jsManager is null.
        final String js = "javascript:try{\n\tvar cb = " + getName() + ".__actions__[" + callbackId + "];\n\tcb && cb(" + args + ");\n} catch (e){\n\tconsole.log(e)\n}";

        if (jsManager != null) {
            jsManager.runOnUi(new Runnable() {
                @Override
                public void run() {
                    if (showLog()) {
                        Logger.debug(js);
                    }
                    jsManager.executeJsMethod(js);
                }
            });
        }
    }

    /**
     * 是否打开日志
     *
     * @return
     */
    public boolean showLog() {
        // Subclasses return true to log each callback script before it runs.
        return false;
    }

    public final void setJsManager(JsBindManager jsManager) {
        this.jsManager = jsManager;
    }
}
