// Stand-in for the eID (China) open SDK's result codes (cn.eid.mobile.opensdk.authapi), which no registry serves.
package cn.eid.mobile.opensdk.authapi;

public enum TeIDResultCode {
    RC_00(0L),
    /** The eID service is missing on this device. */
    RC_UNAVAILABLE(-1L);

    private final long index;

    TeIDResultCode(long index) {
        this.index = index;
    }

    public long getIndex() {
        return index;
    }
}
