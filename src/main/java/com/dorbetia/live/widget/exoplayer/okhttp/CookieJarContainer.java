/*
 * An OkHttp CookieJar that also lets callers set another CookieJar on it or remove it again.
 */
package com.dorbetia.live.widget.exoplayer.okhttp;

import okhttp3.CookieJar;

public interface CookieJarContainer extends CookieJar {

    /**
     * 设置cookie
     * @param cookieJar
     */
    void setCookieJar(CookieJar cookieJar);

    /**
     * 移除cookie
     */
    void removeCookieJar();
}
