/*
 * Immutable holder of a prefix url, a zip url and a Wi-Fi download flag used for preloading.
 */
package com.lantarex.sdk.bean;

public class H5PreLoadInfo {
    private String prefixUrl;
    private String zipUrl;
    /**
     * Stays false when the two-argument constructor is used.
     */
    private boolean requestWifiDownload;

    public H5PreLoadInfo(String prefixUrl, String zipUrl) {
        this.prefixUrl = prefixUrl;
        this.zipUrl = zipUrl;
    }

    public H5PreLoadInfo(String prefixUrl, String zipUrl, boolean wifi) {
        this.prefixUrl = prefixUrl;
        this.zipUrl = zipUrl;
        this.requestWifiDownload = wifi;
    }

    public String getPrefixUrl() {
        return prefixUrl;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public boolean isRequestWifiDownload() {
        return requestWifiDownload;
    }
}
