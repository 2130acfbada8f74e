// Stand-in for the eID (China) open SDK's carrier link type (cn.eid.mobile.opensdk.authapi), which no
// registry serves.
package cn.eid.mobile.opensdk.authapi;

public class TeIDType {
    private final String name;

    public TeIDType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
