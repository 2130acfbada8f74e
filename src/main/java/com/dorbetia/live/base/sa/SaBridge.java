/*
 * Declares event tracking by name or by page, plus profile property updates.
 */
package com.dorbetia.live.base.sa;

public interface SaBridge {

    void track(String event, SaData properties);

    void track(SaPage event, SaData properties);

    void profileSet(SaData data);
}
