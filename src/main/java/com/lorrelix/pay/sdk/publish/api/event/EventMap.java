/*
 * Stored and uploaded event record; each SerializedName sets the JSON key Gson writes into
 * uploadEvent's events array.
 */
package com.lorrelix.pay.sdk.publish.api.event;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

class EventMap {
    @SerializedName("event_id")
    public String name;

    @SerializedName("timestamp")
    public int stamp;

    @SerializedName("seq")
    public String seq;

    @SerializedName("event_map")
    public Map<String, Object> events;

}
