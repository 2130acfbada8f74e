// Stand-in for the eID (China) open SDK's signing engine (cn.eid.mobile.opensdk.openapi), which no registry
// serves. It answers as a device without the eID service: no info and no signature, every request
// returns RC_UNAVAILABLE, with the reason kept for eID_GetLastError.
package cn.eid.mobile.opensdk.openapi;

import android.content.Context;

import cn.eid.mobile.opensdk.openapi.req.ReqParams;
import cn.eid.mobile.opensdk.openapi.resp.StringResult;
import cn.eid.mobile.opensdk.openapi.resp.TeIDResultCode;

public class TeIDSignEngine {
    private static final String UNAVAILABLE = "eID service not available on this device";

    private String lastError = "";

    private TeIDSignEngine() {
    }

    public static TeIDSignEngine eID_GetInstance(Context context) {
        return new TeIDSignEngine();
    }

    public long eID_GetInfo(ReqParams params, StringResult result) {
        lastError = UNAVAILABLE + " (service " + params.getServiceId() + ")";
        return TeIDResultCode.RC_UNAVAILABLE.getIndex();
    }

    public long eID_PerformSign(String dataToSign, StringResult result) {
        lastError = UNAVAILABLE;
        return TeIDResultCode.RC_UNAVAILABLE.getIndex();
    }

    public String eID_GetLastError() {
        return lastError;
    }
}
