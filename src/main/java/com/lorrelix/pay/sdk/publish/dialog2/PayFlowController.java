/*
 * Runs one payment from pay-way selection to a final result. requestPayWays fetches server time,
 * then the pay-way list, and shows it through payWaySelector; the user's choice narrows sdks and
 * sets selectedPayWay, and tryPay creates an order that payWithSdk hands to a matching SDK
 * processor. The processor's outcome returns through ProcessorPayListener to handlePayResult,
 * which finishes, polls order status with waitForOrder, or retries tryPay with what remains of
 * sdks. Results are reported through deliverResult, which clears busy and the progress dialog
 * before calling the callback. requestPayWays must run before tryPay, since elapsedSeconds reads
 * serverTime and tryPay reads selectedPayWay.
 */
package com.lorrelix.pay.sdk.publish.dialog2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import com.abc.def.ghi.ISelectPayWay;
import com.abc.def.ghi.Res;
import com.abc.def.ghi.Rm;
import com.lorrelix.pay.sdk.library.utils.Logger;
import com.lorrelix.pay.sdk.library.utils.ToastUtil;
import com.lorrelix.pay.sdk.publish.account.ApiCallback;
import com.lorrelix.pay.sdk.publish.account.ApiClient;
import com.lorrelix.pay.sdk.publish.account.LoginConstants;
import com.lorrelix.pay.sdk.publish.account.ReadyCallback;
import com.lorrelix.pay.sdk.publish.account.UuidCallback;
import com.lorrelix.pay.sdk.publish.api.model.ListBean;
import com.lorrelix.pay.sdk.publish.api.model.ModelCallback;
import com.lorrelix.pay.sdk.publish.api.model.OrderCreateRspMsg;
import com.lorrelix.pay.sdk.publish.api.model.OrderWaitRspMsg;
import com.lorrelix.pay.sdk.publish.api.model.PayWayInfoRspMsg;
import com.lorrelix.pay.sdk.publish.api.model.ServerResponse;
import com.lorrelix.pay.sdk.publish.inner.sdkprocessor.ISdkProcessor;
import com.lorrelix.pay.sdk.publish.inner.sdkprocessor.SdkProcessorManager;
import com.lorrelix.pay.sdk.publish.util.AppUtils2;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayFlowController {
    /**
     * Stays "none" until the loadUuid callback supplies device info; it is sent with each
     * createOrder request.
     */
    private String deviceInfo = "none";
    /**
     * Set when tryPay starts an order and cleared by deliverResult; isBusy also treats it as stale
     * 3000 ms after lastPayTime.
     */
    private boolean busy;
    /**
     * Counts tryPay attempts across retries; with the check "retryCount > 3", calls one to four
     * each create an order and a fifth call reports 1017.
     */
    private int retryCount = 0;
    private ProgressDialog progressDialog;
    /**
     * Bound to the looper of the thread that runs the constructor; ProcessorPayListener and
     * scheduleWaitOrder post onto it.
     */
    Handler mainHandler;
    /**
     * Start time in milliseconds of the latest order attempt, read by isBusy.
     */
    private long lastPayTime;
    /**
     * Held weakly so a pending request does not keep the Activity alive; each use re-reads it, and
     * a null Activity becomes a 9999 result in tryPay and requestPayWays.
     */
    private final WeakReference<Activity> activityRef;

    private final PayResultCallback callback;
    private String amountName;
    /**
     * SDK ids allowed for the next order, changed in place: replaced by the chosen pay way's SDKs,
     * then shrunk after failed attempts, and an empty list ends tryPay with 1006.
     */
    private final List<Integer> sdks;
    private final String productName;
    private final String subject;
    private final String detail;
    private final boolean sandbox;
    private String callbackUrl;
    private String orderId;
    private int appId;
    /**
     * Order amount; a chosen discount overwrites it, so every later attempt sends the discounted
     * value.
     */
    private int amount;

    /**
     * Server time in seconds from fetchServerTime, paired with serverTimeBase, the local
     * milliseconds when it arrived.
     */
    private int serverTime;
    private long serverTimeBase;
    private String merchantId;
    private String extraParam;
    /**
     * Set when the user picks a pay way; tryPay calls getType on it, so it must be set before
     * tryPay runs.
     */
    private ISelectPayWay.PayWay selectedPayWay;

    private String userId;
    /**
     * When it is a PayWayDialog, progress spinners are shown around requests; if still null when
     * pay ways arrive, showPayWays creates a PayWayDialog.
     */
    private ISelectPayWay payWaySelector;
    private Res res;

    PayFlowController(Activity activity, String merchantId, String productName, int amount, String subject, String detail,
                      int appId, String extraParam, boolean sandbox, PayResultCallback callback, final String userId, String amountName,
                      String callbackUrl) {
        activityRef = new WeakReference<>(activity);
        // The callback stores the device info and, when the caller passed an empty userId, uses
        // that device info as the user id.
        LoginConstants.loadUuid(activity, new UuidCallback() {
            @Override
            public void getInfo(String deviceInfo) {
                PayFlowController.this.deviceInfo = deviceInfo;
                // 如果用户传入用户ID为空，则将手机deviceId设置为用户标识
                if (TextUtils.isEmpty(userId)) {
                    PayFlowController.this.userId = deviceInfo;
                }
            }
        });
        this.productName = productName;
        this.amount = amount;
        this.subject = subject;
        this.detail = detail;
        this.callback = callback;
        this.sandbox = sandbox;
        this.merchantId = merchantId;
        this.appId = appId;
        this.extraParam = extraParam;
        this.callbackUrl = callbackUrl;
        this.amountName = amountName;
        // Starts with every SDK the manager offers; showPayWays replaces the contents once a pay
        // way is chosen.
        sdks = SdkProcessorManager.getInstance(activity).getBothSdks();
        mainHandler = new Handler();
        // A null activity leaves res unset; lookupString fetches it later through activityRef.
        if (activity != null) {
            Context context = activity.getApplicationContext();
            res = Res.getInstance(context);
        }
        this.userId = userId;
    }

    boolean isBusy() {
        // Busy expires after 3 seconds: lastPayTime 10000 and now 13001 give 3001 > 3000, so busy
        // is cleared and false returned.
        if (System.currentTimeMillis() - lastPayTime > 3000) {
            busy = false;
        }

        return busy;
    }

    void dismissDialog() {
        dismissProgress(true);
    }

    /**
     * Resolves dialogTip to text, replaces any current spinner and shows a non-cancelable one;
     * failures such as a destroyed activity are only logged.
     */
    private void showDialog(final String dialogTip) {
        try {
            Activity activity = this.activityRef.get();
            String tip = lookupString(dialogTip);
            if (progressDialog != null) {
                dismissProgress(true);
            }
            progressDialog = new ProgressDialog(activity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);

            progressDialog.setMessage(tip);
            progressDialog.show();
        } catch (Exception e) {
            Logger.debug("dialog error: %s", e.getMessage());
        }
    }

    private void tryPay(String tryPayErrMessage) {

        // With no SDK left, the caller's message wins over the default, so a retry after a failed
        // SDK reports that SDK's failure text.
        if (sdks == null || sdks.size() < 1) {
            String message;
            if (TextUtils.isEmpty(tryPayErrMessage)) {
                message = "not find an available startPaying channel!";
            } else {
                message = tryPayErrMessage;
            }

            deliverResult(orderId, -1, 1006, message, -1);
            return;
        }

        // Past the limit it reports 1017 with the previous orderId; otherwise orderId is cleared,
        // so failures before the server answers report no id, which PayNotifier tags as "before".
        if (retryCount > 3) {
            deliverResult(this.orderId, -1, 1017, "try payment times up to limit!", -1);
            return;
        } else {
            orderId = null;
            retryCount++;
        }

        Logger.debug("pay trying count = " + retryCount);

        // Marks the flow busy and restarts the 3 s window that isBusy checks.
        busy = true;
        lastPayTime = System.currentTimeMillis();
        if (payWaySelector instanceof PayWayDialog) {
            showDialog(Rm.string.create_order);
        }

        Activity activity = activityRef.get();
        if (activity != null) {
            // elapsedSeconds relies on serverTime set by requestPayWays, and the callback keeps
            // the Activity read here.
            ApiClient.getInstance()
                    .createOrder(elapsedSeconds(), amount, merchantId,
                            productName, subject, detail, sdks, sandbox, selectedPayWay.getType(), userId,
                            deviceInfo, appId, callbackUrl, extraParam)
                    .enqueue(createOrderCallback(activity));
        } else {
            deliverResult(this.orderId, -1, 9999, "your activity has destroy", -1);
        }
    }

    void setPayWaySelector(ISelectPayWay payWaySelector) {
        this.payWaySelector = payWaySelector;
    }

    /**
     * res.getString maps a key to a resource id; a positive id gives the localized text, otherwise
     * the key itself is returned, so an unmapped key with id 0 comes back unchanged.
     */
    private String lookupString(String key) {
        if (res == null) {
            Activity activity = activityRef.get();
            Context context = activity.getApplicationContext();
            res = Res.getInstance(context);
        }
        String tip = key;
        int tipId = res.getString(key);
        if (tipId > 0) {
            tip = activityRef.get().getString(tipId);
        }
        return tip;
    }

    void requestPayWays() {
        if (payWaySelector instanceof PayWayDialog) {
            showDialog(Rm.string.get_pay_info);
        }
        // Server time must arrive before pay-way info is requested, because getPayWayInfo is given
        // elapsedSeconds().
        ApiClient.getInstance()
                .fetchServerTime(true, new ReadyCallback() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        Logger.error("request pay2 server fail. get time fail");
                        deliverResult(orderId, -1, errorCode, errorMsg, -1);
                    }

                    @Override
                    public void onSuccess(int onlineTime) {
                        // The time base is set here and read by every later elapsedSeconds call.
                        serverTime = onlineTime;
                        serverTimeBase = System.currentTimeMillis();
                        Activity activity = activityRef.get();
                        if (activity != null) {
                            ApiClient.getInstance().getPayWayInfo(activity, elapsedSeconds(), sdks, merchantId,
                                    userId, appId, extraParam, productName, subject, detail, amount, callbackUrl,
                                    new ModelCallback<Call<ServerResponse<ListBean<PayWayInfoRspMsg>>>>() {
                                        @Override
                                        public void onInstance(Call<ServerResponse<ListBean<PayWayInfoRspMsg>>> instance) {
                                            // The ModelCallback hands over the prepared call; the
                                            // Activity is read again at this point, so it is null
                                            // if it was collected meanwhile.
                                            instance.enqueue(payWayInfoCallback(activityRef.get()));
                                        }
                                    });
                        } else {
                            deliverResult(orderId, -1, 9999, "activity destroy!", -1);
                        }
                    }
                });

    }

    /**
     * gc false only hides the spinner and keeps the reference, so a later dismissProgress(true) or
     * showDialog can dismiss it again; gc true also drops it.
     */
    private void dismissProgress(boolean gc) {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        if (gc) {
            progressDialog = null;
        }
    }

    /**
     * Success stores orderId before paying, so later failures of this attempt report it; HTTP
     * errors map to 1004 and transport failures to 1003.
     */
    private Callback<ServerResponse<OrderCreateRspMsg>> createOrderCallback(final Activity activity) {
        return new ApiCallback<OrderCreateRspMsg>(activity, "createOrder") {
            @Override
            public void success(OrderCreateRspMsg bean) {
                orderId = bean.orderId;
                payWithSdk(activity, bean);
            }

            @Override
            protected void error(Call<ServerResponse<OrderCreateRspMsg>> call, int code, String msg, boolean isApp) {
                super.error(call, code, msg, isApp);
                Logger.error("request pay2 server fail. http %d", code);
                deliverResult(orderId, -1, 1004, "create order error: " + msg, -1);
            }

            @Override
            protected void failure(Call<ServerResponse<OrderCreateRspMsg>> call, Throwable t) {
                Logger.error("request pay2 server fail. exeception message: %s", t.getMessage());
                deliverResult(orderId, -1, 1003, "create order error: " + t.getMessage(), -1);
            }
        };
    }

    // server time plus the seconds elapsed locally since it was fetched
    private int elapsedSeconds() {
        // E.g. serverTime 1000 fetched 2500 ms ago gives 1000 + 2 = 1002; integer division drops
        // the partial second.
        return serverTime + (int) ((System.currentTimeMillis() - serverTimeBase) / 1000);
    }

    /**
     * Server codes 10001 and 10002 are replaced by localized hints, toasted, then reported as
     * 1004; exceptions while showing the list become 1018.
     */
    private Callback<ServerResponse<ListBean<PayWayInfoRspMsg>>> payWayInfoCallback(final Activity activity) {
        return new ApiCallback<ListBean<PayWayInfoRspMsg>>(activity, "getPayWayInfo") {
            @Override
            public void success(ListBean<PayWayInfoRspMsg> data) {
                try {
                    showPayWays(data, activity);
                } catch (Exception e) {
                    deliverResult(orderId, -1, 1018, "show dialog failed:" + e.getMessage(), -1);
                }
            }

            @Override
            protected void error(Call<ServerResponse<ListBean<PayWayInfoRspMsg>>> call, int code, String msg, boolean isApp) {
                String hint = msg;
                if (code == 10001) {
                    hint = lookupString(Rm.string.pay_sign_error);
                } else if (code == 10002) {
                    hint = lookupString(Rm.string.pay_ts_out);
                }
                ToastUtil.showLongToast(activity, hint);
                super.error(call, code, hint, isApp);
                Logger.error("request pay2 server fail. http %d", code);
                deliverResult(orderId, -1, 1004, "get startPaying info error: " + hint, -1);
            }

            @Override
            protected void failure(Call<ServerResponse<ListBean<PayWayInfoRspMsg>>> call, Throwable t) {
                Logger.error("request pay2 server fail. exeception message: %s", t.getMessage());
                deliverResult(orderId, -1, 1003, "get startPaying info error: " + t.getMessage(), -1);
            }
        };
    }


    /**
     * Builds the list of pay ways the SDK recognizes, skipping types PayWay.get returns null for,
     * keeps each info by type for the later choice, and collects discount texts.
     */
    private void showPayWays(ListBean<PayWayInfoRspMsg> data, final Activity activity) {
        if (payWaySelector == null) {
            payWaySelector = new PayWayDialog(activity);
        }
        List<ISelectPayWay.PayWay> payWays = new ArrayList<>();
        SparseArray<PayWayInfoRspMsg> infoById = new SparseArray<>();
        HashMap<ISelectPayWay.PayWay, String> discountMsgs = new HashMap<>();
        for (PayWayInfoRspMsg info : data.mList) {
            ISelectPayWay.PayWay payWay = ISelectPayWay.PayWay.get(info.mType);
            if (payWay != null) {
                payWays.add(payWay);
                infoById.put(info.mType, info);
                String discountMsg;
                // mDiscount 85 gives the format argument 8.5; the text is kept only when 0 <
                // mDiscount < 100.
                float discountMsgArg = info.mDiscount / 10f;
                try {
                    // Locale.CHINA fixes the number format; a bad or null format string only drops
                    // the text.
                    discountMsg = String.format(Locale.CHINA, info.mDiscountMsg, discountMsgArg);
                } catch (Exception e) {
                    discountMsg = null;
                    Logger.debug("discount msg has error!");
                }
                if (discountMsg != null && info.mDiscount > 0 && info.mDiscount < 100) {
                    discountMsgs.put(payWay, discountMsg);
                }
            }
        }

        // Nothing recognized reports 1018 instead of showing an empty selector.
        if (payWays.size() <= 0) {
            deliverResult(orderId, -1, 1018, "get startPaying info failed: size<=0", -1);
            return;
        }

        // Hides the spinner while keeping its reference.
        dismissProgress(false);
        try {
            for (int i = 0; i < payWays.size(); i++) {
                // Each entry's supported flag comes from AppUtils2.isPayWayAvailable before the
                // selector shows it.
                payWays.get(i).setSupported(AppUtils2.isPayWayAvailable(activity, payWays.get(i)));
            }

            JSONObject payInfo;
            try {
                payInfo = new JSONObject();
                payInfo.put("name", subject);
                payInfo.put("amountName", amountName);
            } catch (Exception e) {
                payInfo = new JSONObject();
            }

            // The JSON carries subject as "name" plus amountName; the callback runs when the user
            // picks a way or closes the selector.
            payWaySelector.showSelectUi(activity, amount, payInfo.toString(), payWays, discountMsgs, new ISelectPayWay.OnSelectResult() {
                @Override
                public void startPay(Context context, ISelectPayWay.PayWay payWay, boolean sdkValid, String suggestion) {
                    // A null pay way means the selector was closed: result -2 with code 1007.
                    if (payWay == null) {
                        deliverResult(orderId, -2, 1007, "Close dialog!", -1);
                        return;
                    }
                    // An unusable pay way shows a toast with the suggestion and delivers no
                    // result.
                    if (!sdkValid) {
                        ToastUtil.showLongToast(context, String.format(lookupString(Rm.string.uninstall_toast), suggestion));
                    } else {
                        // sdks becomes exactly the chosen way's SDK list, the set tryPay draws
                        // from.
                        sdks.clear();
                        PayWayInfoRspMsg info = infoById.get(payWay.getType());
                        sdks.addAll(info.mSdks);

                        Logger.debug("the selected startPaying way %s and this way contains %s sdk", payWay.name(),
                                Arrays.toString(sdks.toArray()));

                        selectedPayWay = payWay;
                        // Integer math, multiply first: amount 1000 with discount 85 gives 85000 /
                        // 100 = 850.
                        if (info.mDiscount > 0 && info.mDiscount < 100) {
                            amount = amount * info.mDiscount / 100;
                        }
                        // Empty message, so an exhausted list reports the default 1006 text.
                        tryPay("");
                    }
                }
            });
        } catch (Exception e) {
            // Any exception while marking or showing the pay ways becomes 9999 with its message.
            deliverResult(orderId, -1, 9999, e.getMessage(), -1);
        }

    }

    /**
     * Only an initialized processor for the order's sdk gets the order, along with selectedPayWay
     * and a ProcessorPayListener tied to this controller and bean; otherwise 1007.
     */
    private void payWithSdk(final Activity activity, final OrderCreateRspMsg bean) {
        Logger.debug("request pay2 success. sdk %d", bean.sdk);
        ISdkProcessor processor = SdkProcessorManager.getInstance(activity).getProcessor(bean.sdk);
        if (processor != null && processor.isInitialized()) {
            dismissProgress(false);
            if (selectedPayWay != null) {
                processor.setPayWay(selectedPayWay);
            }
            try {
                processor.pay(activity, callbackUrl, bean, new ProcessorPayListener(this, bean));
            } catch (Exception e) {
                deliverResult(orderId, -1, 9999,
                        "Error Detail:\n\tPay Channel:" + bean.sdk + "\n\tPay Way:" + (selectedPayWay == null ? "null" : selectedPayWay) + "\n\tMessage:" + e.getMessage() + "\n\tPay Amount:" + bean.amount,
                        -1);
            }
        } else {
            deliverResult(orderId, -1, 1007, "no match sdk", -1);
        }
    }

    /**
     * result 0 finishes or starts polling, -2 is delivered as is, and any other value calls
     * sdks.remove(rsp.sdk) and retries tryPay with msg.
     */
    void handlePayResult(int result, int retCode, int pageErrorCode, String msg, OrderCreateRspMsg rsp) {
        if (result == 0) {
            if (rsp.noCheckOrder) {
                deliverResult(rsp.orderId, 0, 0, "success", -1);
            } else {//check res
                // Polling gets a 3-second budget; the spinner is shown after the asynchronous
                // request is queued.
                waitForOrder(rsp, 3);
                if (payWaySelector instanceof PayWayDialog) {
                    showDialog(Rm.string.check_order);
                }
            }
        } else if (result != -2) {
            sdks.remove(rsp.sdk);
            tryPay(msg);
        } else {
            deliverResult(orderId, result, retCode, msg, pageErrorCode);
        }
    }

    /**
     * maxWaitTimes is the remaining budget in seconds; each round either ends the flow or
     * reschedules through scheduleWaitOrder, and a budget at or below zero reports 1013.
     */
    private void waitForOrder(final OrderCreateRspMsg order, final int maxWaitTimes) {
        final long beginTs = System.currentTimeMillis();
        if (maxWaitTimes <= 0) {
            deliverResult(order.orderId, -1, 1013, "wait order timeout!", -1);
            return;
        }
        ApiClient.getInstance()
                .waitOrder(elapsedSeconds(), order.orderId, 5)
                .enqueue(new Callback<ServerResponse<OrderWaitRspMsg>>() {
                    @Override
                    public void onFailure(Call<ServerResponse<OrderWaitRspMsg>> call, Throwable t) {
                        Logger.debug("waitOrder exception %s", t.getMessage());
                        scheduleWaitOrder(order, maxWaitTimes, beginTs);
                    }

                    @Override
                    public void onResponse(Call<ServerResponse<OrderWaitRspMsg>> call, Response<ServerResponse<OrderWaitRspMsg>> response) {
                        // The short-circuit reads body() only on HTTP 200; other codes, a nonzero
                        // server result and network failures all poll again.
                        if (response.code() != HttpURLConnection.HTTP_OK || response.body().result != 0) {
                            scheduleWaitOrder(order, maxWaitTimes, beginTs);
                            return;
                        }

                        OrderWaitRspMsg data = response.body().data;
                        if (data == null) {
                            deliverResult(order.orderId, -1, 1013, "service check result timeout", -1);
                            return;
                        }

                        int status = data.status;
                        // Statuses 10 and 2 succeed, 255 is a user cancel (-2), 3 fails with 1013,
                        // and 1, 254 and 4 poll again.
                        switch (status) {

                            case 10:
                                waitOrderPayed();
                                break;
                            case 2:
                                deliverResult(order.orderId, 0, 0, "success", -1);
                                break;
                            case 1:
                                waitOrderInit();
                                break;
                            case 254:
                                waitOrderWaitting();
                                break;
                            case 3:
                                waitOrderFailed();
                                break;
                            case 4:
                                waitOrderUnknown();
                                break;
                            case 255:
                                waitOrderCanceled();
                                break;
                        }
                    }


                    private void waitOrderCanceled() {
                        deliverResult(order.orderId, -2, -1, "user canceled", -1);
                    }

                    private void waitOrderUnknown() {
                        scheduleWaitOrder(order, maxWaitTimes, beginTs);
                    }

                    private void waitOrderFailed() {
                        deliverResult(order.orderId, -1, 1013, "failed", -1);
                    }

                    private void waitOrderWaitting() {
                        scheduleWaitOrder(order, maxWaitTimes, beginTs);
                    }

                    private void waitOrderInit() {
                        scheduleWaitOrder(order, maxWaitTimes, beginTs);
                    }

                    private void waitOrderPayed() {
                        deliverResult(order.orderId, 0, 0, "success", -1);
                    }

                });

    }

    /**
     * Waits 300 ms on mainHandler's looper without blocking the calling thread, then subtracts the
     * seconds spent in this round, rounded up. Example: budget 3 with 1.4 s elapsed leaves 3 - 2 = 1.
     */
    private void scheduleWaitOrder(final OrderCreateRspMsg order, final int maxWaitTimes, final long beginTime) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delay makes each round last at least 300 ms, so rounding up always subtracts
                // at least 1; a budget of 3 allows at most three requests.
                int remainTime = (int) (maxWaitTimes - (System.currentTimeMillis() - beginTime + 999) / 1000);
                Logger.debug("Check startPaying order, after %d second finish!", remainTime);
                waitForOrder(order, remainTime);
            }
        }, 300);
    }

    /**
     * Here res is the result code, shadowing the Res field; thirdRes is passed before msg when
     * forwarded.
     */
    public void deliverResult(final String orderId, final int result, final int res, final String msg, final int thirdRes) {
        busy = false;
        dismissProgress(true);
        callback.onPayResult(orderId, result, res, thirdRes, msg);
    }

}
