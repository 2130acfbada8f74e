/*
 * Serializable wrapper for a JSON list of AppItem entries; the list stays null when unset.
 */
package com.lorrelix.pay.sdk.publish.jsuser;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ItemList implements Serializable {
    @SerializedName("list")
    public List<AppItem> list;
}
