/*
 * Event record made of an EventType and a map of parameters keyed by EventKey names. EventManager
 * reads its name, items and toString to build the stored record and its seq hash. Parcelable
 * support writes the type name and then the map, and the private constructor reads them back in
 * that same order.
 */
package com.lorrelix.pay.sdk.publish.api.event;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件参数Bean
 *
 */
public class EventItem implements Parcelable {
    /**
     * Parcelable factory that rebuilds items through the private Parcel constructor.
     */
    public static Creator<EventItem> CREATOR = new Creator<EventItem>() {
        @Override
        public EventItem createFromParcel(Parcel source) {
            return new EventItem(source);
        }

        @Override
        public EventItem[] newArray(int size) {
            return new EventItem[size];
        }
    };
    private EventType type;    //事件id
    private Map<String, Object> items;    // 参数列表


    /**
     * Empty strings are skipped, but a null value is not a String and so is stored under the key.
     * A repeated key replaces the earlier value.
     */
    public void addItem(EventKey eventKey, Object value) {
        if (value instanceof String) {
            if (!TextUtils.isEmpty((String) value)) {
                items.put(eventKey.name(), value);
            }
        } else {
            items.put(eventKey.name(), value);
        }
    }

    /**
     * Entries with the same key overwrite existing ones; a null map is ignored.
     */
    public void addItems(Map<String, Object> items) {
        if (items != null && this.items != null) {
            this.items.putAll(items);
        }
    }

    public Map<String, Object> getItems() {
        return items;
    }

    public String getName() {
        return type.name();
    }

    public boolean isEmpty() {
        return items.size() == 0;
    }


    @Override
    public String toString() {
        // Produces "type{key:value,...}" in HashMap iteration order. EventManager hashes this text
        // into the event's seq.
        StringBuilder sb = new StringBuilder(type.toString());
        sb.append("{");
        boolean first = true;
        for (String key : items.keySet()) {
            if (!first) {
                sb.append(",");
            }
            first = false;
            sb.append(key);
            sb.append(":");
            sb.append(items.get(key));
        }
        sb.append("}");
        return sb.toString();
    }

    public EventItem(EventType type) {
        this.type = type;
        items = new HashMap<>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type.name());
        dest.writeMap(items);
    }

    private EventItem(Parcel in) {
        // valueOf throws if the stored name matches no EventType, so the type name must round-trip
        // exactly.
        type = EventType.valueOf(in.readString());
        items = new HashMap<>();
        in.readMap(items, HashMap.class.getClassLoader());
    }
}
