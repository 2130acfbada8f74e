// Stand-in for the eID (China) open SDK's carrier ability flag (cn.eid.mobile.opensdk.authapi), which no
// registry serves.
package cn.eid.mobile.opensdk.authapi;

public class TeIDAbilitiesTag {
    private final long index;
    private final String meaning;

    public TeIDAbilitiesTag(long index, String meaning) {
        this.index = index;
        this.meaning = meaning;
    }

    public long getIndex() {
        return index;
    }

    public String getMeaning() {
        return meaning;
    }

    @Override
    public String toString() {
        return meaning;
    }
}
