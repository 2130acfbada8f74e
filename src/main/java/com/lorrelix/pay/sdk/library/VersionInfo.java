package com.lorrelix.pay.sdk.library;

import com.google.gson.annotations.SerializedName;

class VersionInfo {
    @SerializedName("ver")
    int version;
    @SerializedName("link")
    String link;
    @SerializedName("factor")
    int factor;
    @SerializedName("local")
    boolean local;
}
