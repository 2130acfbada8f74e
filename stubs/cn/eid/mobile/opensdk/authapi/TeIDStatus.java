// Stand-in for the eID (China) open SDK's carrier description (cn.eid.mobile.opensdk.authapi), which no
// registry serves.
package cn.eid.mobile.opensdk.authapi;

public class TeIDStatus {
    private final String issuer;
    private final TeIDType eIDType;
    private final TeIDAbilitiesTag eIDAbilitiesTag;
    private final TeIDInfo eIDInfo;

    public TeIDStatus(String issuer, TeIDType eIDType, TeIDAbilitiesTag eIDAbilitiesTag, TeIDInfo eIDInfo) {
        this.issuer = issuer;
        this.eIDType = eIDType;
        this.eIDAbilitiesTag = eIDAbilitiesTag;
        this.eIDInfo = eIDInfo;
    }

    public String getIssuer() {
        return issuer;
    }

    public TeIDType geteIDType() {
        return eIDType;
    }

    public TeIDAbilitiesTag geteIDAbilitiesTag() {
        return eIDAbilitiesTag;
    }

    public TeIDInfo geteIDInfo() {
        return eIDInfo;
    }
}
