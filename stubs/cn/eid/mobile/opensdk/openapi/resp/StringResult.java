// Stand-in for the eID (China) open SDK's string out-parameter (cn.eid.mobile.opensdk.openapi.resp), which no
// registry serves.
package cn.eid.mobile.opensdk.openapi.resp;

public class StringResult {
    public String data;
}
