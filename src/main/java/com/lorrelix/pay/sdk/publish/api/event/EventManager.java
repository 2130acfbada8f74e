/*
 * Queues analytics events in SharedPreferences under EVENTS_KEY as EventMap records and uploads
 * them in batches. addEvent builds a record with a seq hash, stores it unless that seq is already
 * queued, and then calls upload. upload sends every stored record, signed with an MD5 of appkey,
 * timestamp and secret. On a successful reply, the records sent are removed from storage. The
 * static flags isStore and isUpload are shared across instances. While isStore is set, addToLocal
 * and upload return at once; while isUpload is set, upload returns at once. A cached offset
 * between the device clock and server time avoids repeat server-time requests.
 */
package com.lorrelix.pay.sdk.publish.api.event;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorrelix.pay.sdk.library.utils.DeviceInfoUtil;
import com.lorrelix.pay.sdk.library.utils.Logger;
import com.lorrelix.pay.sdk.library.utils.SharedPreferencesUtil;
import com.lorrelix.pay.sdk.publish.SdkConfig;
import com.lorrelix.pay.sdk.publish.api.model.NoneRspMsg;
import com.lorrelix.pay.sdk.publish.api.model.ServerResponse;
import com.lorrelix.pay.sdk.publish.account.UnixTimeCallback;
import com.lorrelix.pay.sdk.publish.account.UuidCallback;
import com.lorrelix.pay.sdk.publish.account.ApiClient;
import com.lorrelix.pay.sdk.publish.account2.PaySdkManager;
import com.lorrelix.pay.sdk.publish.util.CommonUtil;
import com.lorrelix.pay.sdk.publish.util.AppUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 事件管理
 *
 */
public class EventManager {

    private static boolean isStore = false;
    private static boolean isUpload;

    private static final String EVENTS_KEY = "events_items";

    /**
     * Integer.MIN_VALUE widened to long, used as a marker for "no server offset known yet". Once a
     * server-time request succeeds, it holds local seconds minus server seconds.
     */
    private static long timeDiff = 0x80000000;

    public EventManager() {
    }

    private static void addToLocal(EventMap item) {
        if (isStore) {
            return;
        }
        // Records without a positive timestamp are never queued.
        if (item.stamp <= 0) {
            return;
        }

        isStore = true;
        List<EventMap> items = SharedPreferencesUtil.getListData(EVENTS_KEY, EventMap.class);
        if (items == null) {
            items = new ArrayList<>();
        }

        // Duplicate detection is by seq only. An event already queued with the same seq is not
        // stored a second time.
        boolean has = false;
        for (EventMap map : items) {
            if (TextUtils.equals(map.seq, item.seq)) {
                has = true;
                break;
            }
        }

        if (!has) {
            items.add(item);
            SharedPreferencesUtil.putData(EVENTS_KEY, items);
        }
        isStore = false;
    }

    private void delete(List<EventMap> uploadItems) {
        //上锁，防止同时修改数据
        isStore = true;
        // Storage is re-read here rather than reusing the uploaded list, so events queued while
        // the request was in flight are kept.
        List<EventMap> items = SharedPreferencesUtil.getListData(EVENTS_KEY, EventMap.class);
        List<EventMap> deleteItem = new ArrayList<>();
        for (EventMap item : items) {
            boolean save = true;
            for (EventMap uploadItem : uploadItems) {
                if (TextUtils.equals(uploadItem.seq, item.seq)) {
                    save = false;
                    break;
                }
            }

            // deleteItem collects the records whose seq was not in the uploaded batch; these are
            // the ones written back.
            if (save) {
                deleteItem.add(item);
            }
        }

        // When nothing remains, the key is removed rather than stored as an empty list.
        if (deleteItem.isEmpty()) {
            SharedPreferencesUtil.delete(EVENTS_KEY, null);
        } else {
            SharedPreferencesUtil.putListData(EVENTS_KEY, deleteItem);
        }

        isStore = false;
    }


    /**
     * Signature is the MD5 of "appkey=K&timestamp=T&appsecret=S", in exactly that order.
     */
    private String eventSign(String appKey, String secret, int timestamp) {
        StringBuilder builder = new StringBuilder("appkey=");
        builder.append(appKey);
        builder.append("&timestamp=");
        builder.append(timestamp);
        builder.append("&appsecret=");
        builder.append(secret);

        return CommonUtil.md5(builder.toString());
    }

    private void getUuid(Context context, final UuidCallback callback) {
        AppUtils2.loadUuid(context, callback);
    }

    private void uploadEvent(final String appKey, final String apiSecret, String appProject, Context context, final int stamp, final List<EventMap> items) {
        final Context activity = context.getApplicationContext();

        final Map<String, Object> params = new HashMap<>();

        // Each record is serialized with Gson and joined into a JSON array string. Two records
        // give "[{...},{...}]".
        StringBuilder builder = new StringBuilder("[");
        boolean first = true;
        for (EventMap item : items) {
            if (!first) {
                builder.append(",");
            }
            first = false;
            builder.append(new Gson().toJson(item));
        }
        builder.append("]");

        params.put("sign", eventSign(appKey, apiSecret, stamp));
        params.put("appkey", appKey);
        params.put("project", appProject);
        params.put("timestamp", stamp);
        params.put("build", SdkConfig.BUILD_TIME);
        getUuid(activity, new UuidCallback() {
            @Override
            public void getInfo(String uuid) {
                params.put("uuid", uuid);
            }
        });
        // The version is sent as main and update codes joined by an underscore, for example
        // "601_0".
        params.put("version", SdkConfig.VERSION_CODE + "_" + SdkConfig.UPDATE_VERSION_CODE);
        params.put("operator", DeviceInfoUtil.getOperator());
        params.put("events", builder.toString());

        Call<ServerResponse<NoneRspMsg>> call = ApiClient.getInstance().reportJuniorEvent(params);
        call.enqueue(new Callback<ServerResponse<NoneRspMsg>>() {
            @Override
            public void onResponse(Call<ServerResponse<NoneRspMsg>> call, Response<ServerResponse<NoneRspMsg>> response) {
                // Stored records are cleared only on a body that reports success. In either
                // callback isUpload is reset, so a later upload can run again.
                if (response != null && response.body() != null && response.body().success()) {
                    delete(items);
                }
                isUpload = false;
            }

            @Override
            public void onFailure(Call<ServerResponse<NoneRspMsg>> call, Throwable t) {
                isUpload = false;
            }
        });
    }

    public void addEvent(final String appKey, final String apiSecret, final String appProject, final EventItem item, Context context) {
        final Context mContext = context.getApplicationContext();
        // Null or empty events are dropped before any uuid or time lookup.
        if (item == null) {
            return;
        }

        if (item.isEmpty()) {
            return;
        }

        // Seconds followed by the digits of a random number from 0 to 1000000, for example
        // "1700000000" + "482913".
        final String time = System.currentTimeMillis() / 1000 + "" + Math.round(Math.random() * 1000000);
        getUuid(mContext, new UuidCallback() {
            @Override
            public void getInfo(String uuid) {
                // The seq is the event name plus an MD5 of app id, uuid, item text and the time
                // string. Identical content added at a different moment gets a new seq.
                final String seq = item.getName() + "_" + CommonUtil.md5(PaySdkManager.getAppId() + "_" + uuid + "_" + item.toString() + "_" + time);

                if (timeDiff != 0x80000000) {
                    // With a known offset, server time is estimated locally. For example, an
                    // offset of 100 and local 1700000200 give the timestamp 1700000100.
                    int timestamp = (int) (System.currentTimeMillis() / 1000 - timeDiff);
                    EventMap eventMap = new EventMap();
                    eventMap.name = item.getName();
                    eventMap.stamp = timestamp;
                    eventMap.seq = seq;
                    eventMap.events = item.getItems();
                    addToLocal(eventMap);
                    upload(appKey, apiSecret, appProject, mContext, false, timestamp);
                } else {
                    ApiClient.getInstance().getUnixTime(new UnixTimeCallback() {
                        @Override
                        public void unixTime(boolean success, int unix) {
                            Logger.debug("success:" + success + ", unix:" + unix);
                            int timestamp;
                            if (!success) {
                                timestamp = (int) (System.currentTimeMillis() / 1000);
                            } else {
                                timestamp = unix;

                                // The offset is cached so later events and uploads skip the
                                // server-time request. Local 1700000100 with server 1700000000
                                // stores 100.
                                timeDiff = System.currentTimeMillis() / 1000 - unix;
                            }
                            EventMap eventMap = new EventMap();
                            eventMap.name = item.getName();
                            eventMap.stamp = timestamp;
                            eventMap.seq = seq;
                            eventMap.events = item.getItems();
                            addToLocal(eventMap);
                            // On failure, the event is still stored with the local-clock
                            // timestamp, but 0 is passed so upload asks the server for time again.
                            upload(appKey, apiSecret, appProject, mContext, false, success ? timestamp : 0);
                        }
                    });
                }
            }
        });
    }

    public void upload(final String appKey, final String apiSecret, final String appProject, Context context, boolean orNow, int stamp) {
        // Uploads are skipped while storage is being changed or another upload is pending.
        if (isStore || isUpload) {
            return;
        }

        if (context == null) {
            return;
        }

        final Context mContext = context.getApplicationContext();
        SharedPreferencesUtil.getInstance();
        final List<EventMap> items = SharedPreferencesUtil.getListData(EVENTS_KEY, EventMap.class);
        if (items == null || items.isEmpty()) {
            return;
        }
        // A known offset overrides the caller's stamp, so only an unknown offset with stamp 0
        // triggers a server-time request.
        if (timeDiff != 0x80000000) {
            stamp = (int) (System.currentTimeMillis() / 1000 - timeDiff);
        }
        // The flag is set before the asynchronous work, so overlapping calls return early until a
        // callback clears it.
        isUpload = true;
        if (stamp == 0) {

            ApiClient.getInstance().getUnixTime(new UnixTimeCallback() {
                @Override
                public void unixTime(boolean success, int unix) {
                    if (success) {
                        uploadEvent(appKey, apiSecret, appProject, mContext, unix, items);
                    } else {
                        // On failure the stored records stay queued for a later upload.
                        isUpload = false;
                    }
                }
            });

        } else {
            uploadEvent(appKey, apiSecret, appProject, mContext, stamp, items);
        }
    }

}
