/*
 * Reply to an order wait: an int status that reads as 0 when the key is absent, and a done flag
 * that stays null when absent.
 */
package com.lorrelix.pay.sdk.publish.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderWaitRspMsg implements Serializable {


    private static final long serialVersionUID = 1L;

    @SerializedName("status")
    public int status;
    @SerializedName("done")
    public Boolean done;


}
