// Stand-in for the eID (China) open SDK's carrier query engine (cn.eid.mobile.opensdk.authapi), which no
// registry serves. It answers as a device without the eID service: no eID carrier is present and every
// request returns RC_UNAVAILABLE, with the reason kept for eID_GetLastError.
package cn.eid.mobile.opensdk.authapi;

public class TeIDAuthEngine {
    private static final String UNAVAILABLE = "eID service not available on this device";

    private String lastError = "";

    private TeIDAuthEngine() {
    }

    public static TeIDAuthEngine eID_GetInstance(String sdkKey) {
        return new TeIDAuthEngine();
    }

    /** Leaves the list empty: there is no eID carrier without the service. */
    public long eID_GeteIDStatusList(ReqParams params, TeIDStatusList result) {
        lastError = UNAVAILABLE;
        return TeIDResultCode.RC_UNAVAILABLE.getIndex();
    }

    public long eID_GeteIDAppReqCode(TeIDStatus status, StringResult result) {
        lastError = UNAVAILABLE;
        return TeIDResultCode.RC_UNAVAILABLE.getIndex();
    }

    public String eID_GetLastError() {
        return lastError;
    }
}
