/*
 * Wraps ApiService with request building and signing, and also builds a Retrofit client of the
 * caller's own interface T at baseUrl. Signed calls serialize their request with Gson, sign it
 * with the app key and send it through the active ApiService client, which fetchServerTime may
 * swap with a backup client after a network failure. Server time is fetched once and then derived
 * from the local clock. getAppConfig sends versionCode and packageName, which stay 0 and empty
 * until initAppInfo or the copying constructor sets them.
 */
package com.lorrelix.pay.sdk.publish.account;

import android.content.Context;
import android.text.TextUtils;

import com.abc.def.ghi.AstdListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrelix.pay.sdk.library.modle.UserReq;
import com.lorrelix.pay.sdk.library.utils.DeviceInfoUtil;
import com.lorrelix.pay.sdk.library.utils.Logger;
import com.lorrelix.pay.sdk.publish.api.model.AppConfigReqMsg;
import com.lorrelix.pay.sdk.publish.api.model.AppConfigRspMsg;
import com.lorrelix.pay.sdk.publish.api.model.BigTimeRsp;
import com.lorrelix.pay.sdk.publish.api.model.GetUnixTimeRspMsg;
import com.lorrelix.pay.sdk.publish.api.model.ListBean;
import com.lorrelix.pay.sdk.publish.api.model.ModelCallback;
import com.lorrelix.pay.sdk.publish.api.model.NoneRspMsg;
import com.lorrelix.pay.sdk.publish.api.model.OrderCreateReqMsg;
import com.lorrelix.pay.sdk.publish.api.model.OrderCreateRspMsg;
import com.lorrelix.pay.sdk.publish.api.model.OrderWaitReqMsg;
import com.lorrelix.pay.sdk.publish.api.model.OrderWaitRspMsg;
import com.lorrelix.pay.sdk.publish.api.model.PayWayInfoReqMsg;
import com.lorrelix.pay.sdk.publish.api.model.PayWayInfoRspMsg;
import com.lorrelix.pay.sdk.publish.api.model.ServerResponse;
import com.lorrelix.pay.sdk.publish.api.model.SysTracelogReqMsg;
import com.lorrelix.pay.sdk.publish.api.model.SysTracelogRspMsg;
import com.lorrelix.pay.sdk.publish.inner.bean.TraceJson;
import com.lorrelix.pay.sdk.publish.inner.sdkprocessor.SdkProcessorManager;
import com.lorrelix.pay.sdk.publish.jsuser.ItemList;
import com.lorrelix.pay.sdk.publish.util.AppUtils2;
import com.lorrelix.pay.sdk.publish.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseApi<T> {
    protected String appId;
    private String appKey;

    private int versionCode = 0;
    private String packageName = "";

    /**
     * Server Unix time in seconds from the last successful sync, paired with localTimeAtSync; 0
     * means no sync yet, so fetchServerTime asks the server.
     */
    private int serverTime = 0;
    private long localTimeAtSync = 0;

    /**
     * Active client; switchHost and the failure path in fetchServerTime may replace it, and each
     * method reads the field when it runs.
     */
    private ApiService api;
    T typedService;
    private String baseUrl;
    private Class<T> apiType;
    private ApiService backupApi;

    /**
     * Creates the ApiService client on a fixed host and the T client on baseUrl; backupApi stays
     * null, and time and app info start at their defaults.
     */
    BaseApi(String appId, String appKey, Class<T> serviceClass, String baseUrl) {
        synchronized (this) {
            this.appId = appId;
            this.appKey = appKey;
            api = new ServiceFactory<ApiService>().create(ApiService.class, "https://open3.pay.example/");
            typedService = new ServiceFactory<T>().create(serviceClass, baseUrl);
            this.apiType = serviceClass;
            this.baseUrl = baseUrl;
        }
    }

    /**
     * Takes version, package and cached time sync from another instance so an instance for a
     * different service type can answer time requests without a new fetch; a null argument leaves
     * the defaults.
     */
    private void copyFrom(BaseApi other) {
        if (other != null) {
            versionCode = other.versionCode;
            packageName = other.packageName;
            localTimeAtSync = other.localTimeAtSync;
            serverTime = other.serverTime;
        }
    }

    /**
     * Result of buildSignedParams: json is the serialized request sent as field d, and sign is its
     * signature sent as field s.
     */
    class SignedParams {
        protected String sign;
        public String json;
    }

    public Call<ServerResponse<ItemList>> getNavList(int ts, UserReq req) {
        SignedParams signedParams = buildSignedParams(ts, req);
        return api.getNavList(appId, signedParams.sign, ts, signedParams.json);
    }

    /**
     * Hashes the JSON, then the app key, then ts in decimal with CommonUtil.md5; for ts 1700000000
     * the hashed string ends in the app key followed by 1700000000. Every caller in this class
     * passes this same ts as the request's t value.
     */
    protected SignedParams buildSignedParams(int ts, Object req) {
        SignedParams signed = new SignedParams();
        signed.json = new Gson().toJson(req);
        String toSign = signed.json + appKey + String.valueOf(ts);
        signed.sign = CommonUtil.md5(toSign);
        Logger.debug("%s", signed.json);
        // the signed string contains the app key, so only the payload is logged
        Logger.debug("sign data '%s' get sign ->'%s'", signed.json, signed.sign);
        return signed;
    }

    public void getServerTime(ReadyCallback callback) {
        // Uses the active host only, with no host switch and no retry on failure.
        fetchServerTime(false, callback);
    }


    private void switchHost() {
        if (backupApi != null) {
            ApiService tmp = backupApi;
            backupApi = api;
            api = tmp;
        }
    }

    /**
     * Delivers Unix seconds through the listener. With retryWhenFailed, the hosts are swapped
     * before anything else, and a network failure swaps or rebuilds once more before one repeat
     * call with retry off, so one call makes at most two requests; the swap happens even when the
     * listener is null.
     */
    public void fetchServerTime(boolean retryWhenFailed, TimeResultListener listener) {
        if (retryWhenFailed) {
            switchHost();
        }
        if (listener == null) return;
        if (serverTime != 0) {
            // Ages the cached sync: if the server said 1000 when the local clock read 5000, a call
            // at local 5030 reports 1030.
            listener.onTimeResult(true, (int) (serverTime + System.currentTimeMillis() / 1000L - localTimeAtSync));
        } else {
            api.getTimestamp().enqueue(new Callback<GetUnixTimeRspMsg>() {
                @Override
                public void onResponse(Call<GetUnixTimeRspMsg> call, Response<GetUnixTimeRspMsg> response) {
                    if (response.code() != 200) {
                        Logger.error("get time fail: http %d,[%s]", response.code(), "https://open3.pay.example/");
                        listener.onTimeResult(false, 0);
                    } else {
                        int ts = response.body().ts;
                        // While ts is non-zero, later calls answer from these two fields without a
                        // request; a non-200 reply above caches nothing, so the next call asks
                        // again.
                        serverTime = ts;
                        localTimeAtSync = (System.currentTimeMillis() / 1000);
                        listener.onTimeResult(true, ts);
                    }
                }

                @Override
                public void onFailure(Call<GetUnixTimeRspMsg> call, Throwable t) {
                    // On the first network failure the current client is kept as backup and fresh
                    // clients are built, including a new typedService; later failures only swap
                    // the two ApiService clients.
                    if (retryWhenFailed) {
                        // 发现备用:
                        if (backupApi == null) {
                            backupApi = api;
                            api = new ServiceFactory<ApiService>()
                                    .create(ApiService.class, "https://open3.pay.example/");
                            typedService = new ServiceFactory<T>()
                                    .create(apiType, baseUrl);
                        } else {
                            switchHost();
                        }
                        // Retry is off here, so a second failure ends in onTimeResult(false, 0).
                        fetchServerTime(false, listener);
                        return;
                    }
                    Logger.error("get time fail: %s, %s", t.getMessage(), "https://open3.pay.example/");
                    listener.onTimeResult(false, 0);
                }
            });
        }
    }

    /**
     * Copies the app id and key, builds new clients for serviceClass at baseUrl, then takes over
     * the other instance's app info and time sync; its backup client is not carried over.
     */
    BaseApi(BaseApi api, Class<T> serviceClass, String baseUrl) {
        this(api.appId, api.appKey, serviceClass, baseUrl);
        copyFrom(api);
    }


    /**
     * Carries two timestamps and two signatures: signTs and the computed signature go in fields t
     * and s, while ts and sign are stored unchanged inside the JSON. goodsId is always 0, and
     * productId is set only when non-empty.
     */
    public Call<ServerResponse<OrderCreateRspMsg>> createOrder(int signTs, int amount, String subAppId, String appOrder,
                                                               String goodsName, String userData, List<Integer> sdks,
                                                               boolean forceCash, int payType, String uuid, String deviceUuid,
                                                               int ts, String productId, String sign) {
        OrderCreateReqMsg req = new OrderCreateReqMsg();
        req.amount = amount;
        req.appOrder = appOrder;
        req.uuid = uuid;
        req.deviceUuid = deviceUuid;
        req.sdkVersion = "601";
        req.goodsName = goodsName;
        req.goodsId = 0;
        req.userData = userData;
        req.sdks = sdks;
        req.appid = appId;
        req.payType = payType;
        req.forceCash = forceCash;
        req.subAppId = subAppId;
        req.ts = ts;
        req.sign = sign;
        if (!TextUtils.isEmpty(productId)) {
            req.productId = productId;
        }
        SignedParams signedParams = buildSignedParams(signTs, req);
        return api.createOrder(appId, signedParams.sign, signTs, signedParams.json);

    }

    /**
     * Asynchronous: once getPayWayInfoReq delivers a base request, its fields are filled, signed
     * with ts and an unexecuted createOrderV2 Call is handed to callback. The caller must enqueue
     * or execute it; with a null callback the Call is built and dropped.
     */
    public void getPayWayInfo(Context context, final int ts, final List<Integer> sdks, final String subAppId, final String uuid,
                              final int time, final String sign, final String out_trade_no,
                              final String goods_name, final String productId, final int amount, final String itemInfo,
                              final ModelCallback<Call<ServerResponse<ListBean<PayWayInfoRspMsg>>>> callback) {
        PayWayInfoReqMsg.getPayWayInfoReq(context, new ModelCallback<PayWayInfoReqMsg>() {
            @Override
            public void onInstance(final PayWayInfoReqMsg req) {
                req.addSdks(sdks);
                req.setAppid(appId);
                req.setSubAppId(subAppId);
                req.setUuid(uuid);
                req.setAmount(amount);
                req.timeStamp = time;
                req.setSign(sign);
                req.setAppOrder(out_trade_no);
                req.setGoodsName(goods_name);
                req.setUserData(productId);
                if (!TextUtils.isEmpty(itemInfo)) {
                    req.setProductId(itemInfo);
                }
                SignedParams signedParams = buildSignedParams(ts, req);
                Call<ServerResponse<ListBean<PayWayInfoRspMsg>>> call = api.createOrderV2(appId, signedParams.sign, ts, signedParams.json);
                if (callback != null) {
                    callback.onInstance(call);
                }
            }
        });
    }

    /**
     * Only the JSON with appid, sdks and buildTime is signed; versionCode and packageName travel
     * as the plain fields v and p.
     */
    public Call<ServerResponse<AppConfigRspMsg>> getAppConfig(Context ctx, int ts) {
        AppConfigReqMsg req = new AppConfigReqMsg();
        req.appid = appId;
        SdkProcessorManager sdkProcessorManager = SdkProcessorManager.getInstance(ctx);
        req.sdks = sdkProcessorManager.getSupportSdk();
        req.buildTime = "2021-09-28 17:15:11";
        SignedParams signedParams = buildSignedParams(ts, req);
        return api.getAppConfig(appId, signedParams.sign, ts, versionCode, packageName, signedParams.json);
    }

    public Call<ServerResponse<OrderWaitRspMsg>> waitOrder(int ts, String orderId, int timeout) {
        Logger.debug("begin wait order %s", orderId);
        OrderWaitReqMsg req = new OrderWaitReqMsg();
        req.orderId = orderId;
        req.timeout = timeout;
        SignedParams signedParams = buildSignedParams(ts, req);
        return api.waitOrder(appId, signedParams.sign, ts, signedParams.json);
    }

    public void reportTraceLogs(Context ctx, int ts, List<TraceJson> traceList) {
        Logger.debug("begin report tracelogs");
        SysTracelogReqMsg req = new SysTracelogReqMsg();
        // logs is sent empty; the trace entries travel as one JSON string in twoLogs.
        req.logs = new ArrayList<>();
        req.twoLogs = AppUtils2.toJson(traceList, new TypeToken<List<TraceJson>>() {
        }.getType());
        String operator = DeviceInfoUtil.getOperator();
        req.operator = operator;
        String uuid = DeviceInfoUtil.getUniquePsuedoID(ctx);
        req.uuid = uuid;
        req.os = android.os.Build.VERSION.RELEASE;
        // req.network reaches the signed JSON only if this callback runs before buildSignedParams
        // serializes req below.
        LoginConstants.getNetworkInfo(ctx, new UuidCallback() {
            @Override
            public void getInfo(String value) {
                req.network = value;
            }
        });
        req.phone = android.os.Build.MODEL;
        req.sdkVersion = 601;
        req.appid = appId;
        SignedParams signedParams = buildSignedParams(ts, req);
        // Enqueued rather than returned, so the caller gets no result; success only writes a debug
        // log.
        api.reportTraceLog(appId, signedParams.sign, ts, signedParams.json)
                .enqueue(new ApiCallback<SysTracelogRspMsg>(ctx, "reportTraceLogs") {
                    @Override
                    public void success(SysTracelogRspMsg data) {
                        Logger.debug("trace uploaded");
                    }
                });
    }

    public Call<ServerResponse<NoneRspMsg>> reportCrash(int ts, UserReq req) {
        UserReq request = new UserReq(req);
        SignedParams signedParams = buildSignedParams(ts, request);
        return api.addCrash(appId, signedParams.sign, ts, signedParams.json);
    }

    /**
     * Sends nothing: it hands the app id, signature, ts and JSON to listener, which must not be
     * null or a NullPointerException is thrown.
     */
    public void signAndNotify(int ts, Map<String, Object> data, AstdListener listener) {
        SignedParams signedParams = buildSignedParams(ts, data);
        listener.onSign(appId, signedParams.sign, ts, signedParams.json);
    }

    /**
     * Skips the signed envelope: the map is posted as plain form fields to a full URL on another
     * host.
     */
    public Call<ServerResponse<NoneRspMsg>> reportJuniorEvent(Map<String, Object> data) {
        return api.postFormMap("http://big-data.pay.example/api/event/junior_event_count/", data);
    }

    /**
     * Asks another host and leaves the cached serverTime untouched; a non-2xx reply or network
     * error reports (false, 0), and with a null listener the result is ignored.
     */
    public void getUnixTime(final UnixTimeCallback listener) {
        api.getBigTime("http://big-data.pay.example/api/event/get_timestamp/", 0).enqueue(new Callback<ServerResponse<BigTimeRsp>>() {
            @Override
            public void onFailure(Call<ServerResponse<BigTimeRsp>> call, Throwable t) {
                if(listener != null){
                    listener.unixTime(false, 0);
                }
            }

            @Override
            public void onResponse(Call<ServerResponse<BigTimeRsp>> call, Response<ServerResponse<BigTimeRsp>> response) {
                if (listener != null) {
                    if (response == null || !response.isSuccessful()) {
                        listener.unixTime(false, 0);
                    } else {
                        listener.unixTime(true, response.body().data.stamp);
                    }
                }
            }
        });
    }

    /**
     * With a context both values are read from the app; without one, existing values are kept and
     * only unset ones get the fallbacks 1 and a fixed package name.
     */
    void initAppInfo(Context ctx) {
        if (ctx != null) {
            versionCode = AppUtils2.getVersionCode(ctx);
            packageName = AppUtils2.getPackageName(ctx);
        } else {
            if (versionCode == 0) {
                versionCode = 1;
            }
            if (TextUtils.isEmpty(packageName)) {
                packageName = "com.lorrelix.mosdk";
            }
        }
    }

}
