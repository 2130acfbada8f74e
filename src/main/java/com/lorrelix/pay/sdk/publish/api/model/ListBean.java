/*
 * Generic wrapper for replies whose payload is a JSON array under the list key.
 */
package com.lorrelix.pay.sdk.publish.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListBean<T> {

    @SerializedName("list")
    public List<T> mList;
}
