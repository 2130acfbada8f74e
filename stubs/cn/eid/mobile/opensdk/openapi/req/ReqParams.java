// Stand-in for the eID (China) open SDK's request parameters (cn.eid.mobile.opensdk.openapi.req), which no
// registry serves.
package cn.eid.mobile.opensdk.openapi.req;

public class ReqParams {
    private String serviceId;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
