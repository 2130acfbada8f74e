// Stand-in for the eID (China) open SDK's request parameters (cn.eid.mobile.opensdk.authapi), which no
// registry serves. The carrier list request takes none.
package cn.eid.mobile.opensdk.authapi;

public class ReqParams {
}
