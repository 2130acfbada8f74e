package com.abc.def.ghi;

/**
 * Receives the signed form of the parameters given to getAstd: the app id, the signature, the
 * server timestamp it was signed with and the signed JSON.
 */
public interface AstdListener {
    void onSign(String appId, String sign, int ts, String json);
}
