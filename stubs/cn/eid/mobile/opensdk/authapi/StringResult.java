// Stand-in for the eID (China) open SDK's string out-parameter (cn.eid.mobile.opensdk.authapi), which no
// registry serves.
package cn.eid.mobile.opensdk.authapi;

public class StringResult {
    public String data;
}
