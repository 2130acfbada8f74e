/*
 * Runs one purchase. It fetches the server time, fetches the pay ways, shows a selector, creates a
 * server order for the chosen way, hands that order to the matching SDK processor and, when
 * required, polls the server until the order settles. Each step starts the next from an
 * asynchronous callback: loadPayWays, payWayCallback, showPayWays, startPay, tryPay,
 * createOrderCallback, payWithSdk, PayResultCallback, onPayResult, then waitOrder and
 * retryWaitOrder. These steps share mutable state: orderId, amount, sdkIds, selectedPayWay,
 * tryCount and the server-time pair. The outcomes written here end through finishPay, which
 * reports them to the PayChoiceCallback.
 */
package com.lorrelix.pay.sdk.publish.account2;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderPayment {

    /**
     * The Activity is held weakly so that a pending network callback does not keep it alive.
     * tryPay and the server-time callback check get() and end with 9999 when it returns null.
     */
    private final WeakReference<Activity> activityRef;
    private final String productId;
    private final String productName;
    private final String extraInfo;
    private final PayChoiceCallback payNotifier;
    private final boolean debugMode;
    /**
     * Candidate SDK ids. The list starts as the manager's getBothSdks result and is replaced with
     * the chosen pay way's SDKs in startPay. tryPay ends the flow with 1006 when the list is
     * empty.
     */
    private final List<Integer> sdkIds;
    /**
     * Price sent to the server. startPay scales it by a discount strictly between 0 and 100 using
     * integer division, so 999 with mDiscount 85 becomes 84915 / 100 = 849.
     */
    private int amount;
    /**
     * tryPay resets this to null before each attempt, and it is set only when order creation
     * succeeds. Failures before that point therefore report a null id, and NotifyListener tags
     * them "before".
     */
    private String orderId;
    /**
     * Count of attempts begun. The check runs before the increment, so calls are allowed at counts
     * 0 through 3 and the fifth call ends with 1017. At most four orders are created.
     */
    private int tryCount = 0;
    /**
     * Written by tryPay and read by isPaying to let the paying flag expire.
     */
    private long lastTryTime;
    /**
     * requestTime is the local clock when serverTime arrived; together they let getElapsedSeconds
     * estimate server time later.
     */
    private long requestTime;
    private int serverTime;
    private ProgressDialog progressDialog;
    private boolean paying;
    private String userId;
    private ISelectPayWay payWaySelector;
    private ISelectPayWay.PayWay selectedPayWay;
    private int channel;
    private String extraData;
    private String amountName;
    private String notifyUrl;
    /**
     * Device uuid sent with order creation. It stays "none" until LoginConstants.loadUuid reports
     * back.
     */
    private String userInfo = "none";
    private String attachData;
    private Res resources;


    OrderPayment(Activity activity, String userId, String productId,
                 int amount, String productName, String extraInfo, int channel, String extraData,
                 boolean isDebugMode, PayChoiceCallback paywayCallback, String attachData, String amountName, String notifyUrl) {
        activityRef = new WeakReference<>(activity);
        // When the uuid arrives it replaces userInfo, and it also becomes attachData if the caller
        // passed an empty attachData.
        LoginConstants.loadUuid(activity, new UuidCallback() {
            @Override
            public void getInfo(String userUuid) {
                userInfo = userUuid;
                if (TextUtils.isEmpty(attachData)) {
                    OrderPayment.this.attachData = userInfo;

                }
            }
        });
        this.productId = productId;
        this.amount = amount;
        this.productName = productName;
        this.extraInfo = extraInfo;
        this.payNotifier = paywayCallback;
        this.debugMode = isDebugMode;
        this.userId = userId;
        this.channel = channel;
        this.extraData = extraData;
        this.notifyUrl = notifyUrl;
        this.amountName = amountName;
        this.sdkIds = SdkProcessorManager.getInstance(activity).getBothSdks();
        // Handler() binds to the constructing thread's Looper, so that thread must have one.
        // Off-main-thread SDK results and delayed order polls both run on it.
        this.handler = new Handler();
        if (activity != null)
            resources = Res.getInstance(activity.getApplicationContext());


        this.attachData = attachData;
    }

    /**
     * The flag expires on its own, even if no result has arrived. After a try at t=0 this returns
     * true at t=2999 ms and false at t=3001 ms.
     */
    boolean isPaying() {
        if (System.currentTimeMillis() - lastTryTime > 3000L) {
            paying = false;
        }
        return paying;
    }

    void closeDialog() {
        dismissDialog(true);
    }

    /**
     * Replaces any open dialog with a new non-cancellable spinner whose text comes from
     * resolveString. Any exception, including a missing Activity, is only logged.
     */
    private void showDialog(String stringRid) {
        try {
            Activity activity = activityRef.get();
            String tip = resolveString(stringRid);
            if (progressDialog != null) {
                dismissDialog(true);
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

    /**
     * Starts one order-creation attempt for selectedPayWay, which startPay sets before its first
     * call. message is reported when no SDK remains, and the default text is used when message is
     * empty.
     */
    private void tryPay(String message) {
        if (sdkIds == null || sdkIds.size() < 1) {
            String msg = TextUtils.isEmpty(message) ? "not find an available startPaying channel!" : message;
            finishPay(orderId, -1, 1006, msg, -1);
            return;
        }
        if (tryCount > 3) {
            finishPay(orderId, -1, 1017, "try payment times up to limit!", -1);
            return;
        }
        // Clearing orderId here keeps a failure in this attempt from reporting the previous
        // attempt's order.
        orderId = null;
        tryCount++;
        Logger.debug("pay trying count = " + tryCount);
        paying = true;
        lastTryTime = System.currentTimeMillis();
        if (payWaySelector instanceof PayChoiceDialog) {
            showDialog(Rm.string.create_order);
        }
        if (activityRef.get() != null) {
            ApiClient.getInstance().createOrder(getElapsedSeconds(), amount, userId, productId,
                    productName, extraInfo, sdkIds, debugMode, selectedPayWay.getType(), this.attachData, userInfo, channel, this.notifyUrl, extraData)
                    .enqueue(createOrderCallback(activityRef.get()));
        } else {
            finishPay(orderId, -1, 9999, "your activity has destroy", -1);
        }
    }

    void setPayWaySelector(ISelectPayWay selector) {
        this.payWaySelector = selector;
    }

    /**
     * Looks the key up as a string resource. A positive id returns the localized text from the
     * Activity; otherwise the key itself is returned as the message.
     */
    private String resolveString(String stringRid) {
        if (resources == null)
            resources = Res.getInstance(activityRef.get().getApplicationContext());
        int rid = resources.getString(stringRid);
        if (rid > 0) {
            return activityRef.get().getString(rid);
        } else {
            return stringRid;
        }
    }

    /**
     * First step of the flow. The server time must arrive before the pay-way request, because
     * getElapsedSeconds derives every request timestamp from it.
     */
    void loadPayWays() {
        if (payWaySelector instanceof PayChoiceDialog) {
            showDialog(Rm.string.get_pay_info);
        }
        ApiClient.getInstance().fetchServerTime(true, new ReadyCallback() {
            @Override
            public void onFailure(int result, String msg) {
                Logger.error("request pay2 server fail. get time fail");
                finishPay(orderId, -1, result, msg, -1);
            }

            @Override
            public void onSuccess(int timestamp) {
                // Pairing the server timestamp with the local clock lets later requests send
                // server-aligned times without fetching the time again.
                serverTime = timestamp;
                requestTime = System.currentTimeMillis();
                if (activityRef.get() != null) {
                    ApiClient.getInstance().getPayWayInfo(activityRef.get(), getElapsedSeconds(),
                            sdkIds, userId, attachData, channel, extraData,
                            productId, productName, extraInfo, amount, notifyUrl, new ModelCallback<Call<ServerResponse<ListBean<PayWayInfoRspMsg>>>>() {
                                @Override
                                public void onInstance(Call<ServerResponse<ListBean<PayWayInfoRspMsg>>> instance) {
                                    instance.enqueue(payWayCallback(activityRef.get()));
                                }
                            });
                } else {
                    finishPay(orderId, -1, 9999, "activity destroy!", -1);
                }
            }
        });
    }

    /**
     * With end false the reference is kept, so a later showDialog or finishPay dismisses the
     * dialog again. With end true the reference is released, so the next showDialog creates a
     * fresh one.
     */
    private void dismissDialog(boolean end) {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        if (end) {
            progressDialog = null;
        }
    }


    /**
     * On success, stores the order id and passes the server's order to payWithSdk. An HTTP error
     * ends the flow with 1004 and a thrown failure ends it with 1003; neither tries another SDK.
     */
    private Callback<ServerResponse<OrderCreateRspMsg>> createOrderCallback(final Activity activity) {
        return new ApiCallback<OrderCreateRspMsg>(activity, "createOrder") {
            @Override
            public void success(OrderCreateRspMsg data) {
                orderId = data.orderId;
                payWithSdk(activity, data);
            }

            @Override
            protected void error(Call<ServerResponse<OrderCreateRspMsg>> call, int httpCode, String message, boolean noNetwork) {
                super.error(call, httpCode, message, noNetwork);
                Logger.error("request pay2 server fail. http %d", httpCode);
                finishPay(orderId, -1, 1004, "create order error: " + message, -1);
            }

            @Override
            protected void failure(Call<ServerResponse<OrderCreateRspMsg>> call, Throwable t) {
                Logger.error("request pay2 server fail. exeception message: %s", t.getMessage());
                finishPay(orderId, -1, 1003, "create order error: " + t.getMessage(), -1);
            }
        };
    }

    /**
     * Estimates the current server time in seconds and drops the partial second. For example,
     * serverTime 1000 read 2500 ms ago gives 1000 + 2 = 1002.
     */
    private int getElapsedSeconds() {
        return serverTime + (int) ((System.currentTimeMillis() - requestTime) / 1000L);
    }

    /**
     * On success, builds and shows the selector; if that throws, the flow ends with 1018. Request
     * errors end with 1004 and thrown failures with 1003.
     */
    private Callback<ServerResponse<ListBean<PayWayInfoRspMsg>>> payWayCallback(final Activity activity) {
        return new ApiCallback<ListBean<PayWayInfoRspMsg>>(activity, "getPayWayInfo") {
            @Override
            public void success(ListBean<PayWayInfoRspMsg> infoList) {
                try {
                    showPayWays(infoList, activity);
                } catch (Exception e) {
                    finishPay(orderId, -1, 1018, "show dialog failed:" + e.getMessage(), -1);
                }
            }

            @Override
            protected void error(Call<ServerResponse<ListBean<PayWayInfoRspMsg>>> call, int httpCode, String message, boolean noNetwork) {
                // Server codes 10001 and 10002 are replaced with localized messages before the
                // toast and the 1004 result. Any other code keeps the server's message.
                switch (httpCode) {
                    case 10001:
                        message = resolveString(Rm.string.pay_sign_error);
                        break;
                    case 10002:
                        message = resolveString(Rm.string.pay_ts_out);
                        break;
                }
                ToastUtil.showLongToast(activity, message);
                super.error(call, httpCode, message, noNetwork);
                Logger.error("request pay2 server fail. http %d", httpCode);
                finishPay(orderId, -1, 1004, "get startPaying info error: " + message, -1);
            }

            @Override
            protected void failure(Call<ServerResponse<ListBean<PayWayInfoRspMsg>>> call, Throwable t) {
                Logger.error("request pay2 server fail. exeception message: %s", t.getMessage());
                finishPay(orderId, -1, 1003, "get startPaying info error: " + t.getMessage(), -1);
            }
        };
    }

    /**
     * Keeps only server entries whose type maps to a known PayWay, marks each one as supported or
     * not on this device, and shows the selector. If no PayWay was set, a PayChoiceDialog is
     * created.
     */
    private void showPayWays(ListBean<PayWayInfoRspMsg> infoList, final Activity activity) {
        if (payWaySelector == null) {
            payWaySelector = new PayChoiceDialog(activity);
        }
        final List<ISelectPayWay.PayWay> payWays = new ArrayList<>();
        final SparseArray<PayWayInfoRspMsg> msgByType = new SparseArray<>();
        // Discount labels keyed by pay way. A label is kept only when the discount is strictly
        // between 0 and 100.
        final HashMap<ISelectPayWay.PayWay, String> discountMsgs = new HashMap<>();

        for (PayWayInfoRspMsg infoRspMsg : infoList.mList) {
            ISelectPayWay.PayWay payWay = ISelectPayWay.PayWay.get(infoRspMsg.mType);
            if (payWay == null) continue;
            payWays.add(payWay);
            msgByType.put(infoRspMsg.mType, infoRspMsg);
            String discountMsg = null;
            try {
                // The discount is shown in tenths, so 85 is formatted into mDiscountMsg as 8.5. If
                // formatting fails, the label is simply left out.
                discountMsg = String.format(Locale.CHINA, infoRspMsg.mDiscountMsg, infoRspMsg.mDiscount / 10.0f);
            } catch (Exception e) {
                Logger.debug("discount msg has error!");
            }
            if (discountMsg != null && infoRspMsg.mDiscount > 0 && infoRspMsg.mDiscount < 100) {
                discountMsgs.put(payWay, discountMsg);
            }
        }

        // An empty list, including one where every type was unknown, ends the flow with 1018.
        if (payWays.size() <= 0) {
            finishPay(orderId, -1, 1018, "get startPaying info failed: size<=0", -1);
            return;
        }
        // Used as the selector's name text if the JSON below cannot be built.
        String amountNameLocal = "{}";
        try {
            // Hides the loading spinner before the selector appears but keeps the reference.
            dismissDialog(false);
            for (int i = 0; i < payWays.size(); i++) {
                ISelectPayWay.PayWay payWay = payWays.get(i);
                payWay.setSupported(AppUtils2.isPayWayAvailable(activity, payWay));
            }
        } catch (Exception e) {
            finishPay(orderId, -1, 9999, e.getMessage(), -1);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", productName);
            jsonObject.put("amountName", amountName);
            amountNameLocal = jsonObject.toString();
        } catch (Exception e) {
            //already inited before,not go to here

        }

        try {
            // The selector calls startPay with a null way when it is closed, which is reported as
            // a cancel (-2, 1007). Choosing an unavailable way only shows a toast and leaves the
            // selector open for another choice.
            payWaySelector.showSelectUi(activity, amount, amountNameLocal, payWays, discountMsgs, new ISelectPayWay.OnSelectResult() {
                @Override
                public void startPay(Context context, ISelectPayWay.PayWay selectPayWay, boolean availability, String name) {
                    if (selectPayWay == null) {
                        finishPay(orderId, -2, 1007, "Close dialog!", -1);
                        return;
                    }
                    if (!availability) {
                        ToastUtil.showLongToast(context, String.format(resolveString(Rm.string.uninstall_toast), name));
                        return;
                    }
                    // Replaces the candidates with the SDKs that serve the chosen way. msgByType
                    // holds only types that mapped to a PayWay, so the chosen type's entry comes
                    // from the same server list.
                    sdkIds.clear();
                    PayWayInfoRspMsg infoRspMsg = msgByType.get(selectPayWay.getType());
                    sdkIds.addAll(infoRspMsg.mSdks);
                    Logger.debug("the selected startPaying way %s and this way contains %s sdk", selectPayWay.name(), Arrays.toString(sdkIds.toArray()));
                    selectedPayWay = selectPayWay;
                    if (infoRspMsg.mDiscount > 0 && infoRspMsg.mDiscount < 100) {
                        amount = amount * infoRspMsg.mDiscount / 100;
                    }
                    // Passing an empty message makes tryPay fall back to its default text if no
                    // SDK is available.
                    tryPay("");
                }
            });
        } catch (Exception e) {
            finishPay(orderId, -1, 9999, e.getMessage(), -1);
        }
    }

    /**
     * Looks up the processor for the SDK the server picked; a missing or uninitialized processor
     * ends the flow with 1007. The processor reports back through PayResultCallback, which routes
     * the result to onPayResult.
     */
    private void payWithSdk(Activity activity, final OrderCreateRspMsg msg) {
        Logger.debug("request pay2 success. sdk %d", msg.sdk);
        ISdkProcessor sdkProcessor = SdkProcessorManager.getInstance(activity).getProcessor(msg.sdk);
        if (sdkProcessor == null || !sdkProcessor.isInitialized()) {
            finishPay(orderId, -1, 1007, "no match sdk", -1);
            return;
        }
        dismissDialog(false);
        // pay
        if (selectedPayWay != null) {
            sdkProcessor.setPayWay(selectedPayWay);
        }
        try {
            sdkProcessor.pay(activity, this.notifyUrl, msg, new PayResultCallback(this, msg));
        } catch (Exception e) {
            // If the SDK throws while starting, the result is 9999 with the channel, pay way,
            // message and amount in the text.
            finishPay(orderId, -1, 9999, "Error Detail:\n\tPay Channel:" + msg.sdk + "\n\tPay Way:" + (selectedPayWay == null ? "null" : selectedPayWay) + "\n\tMessage:" + e.getMessage() + "\n\tPay Amount:" + msg.amount, -1);
        }
    }

    /**
     * Result 0 either finishes at once, when the order is marked noCheckOrder, or polls the order
     * with a 3-second budget behind a check-order dialog. Result -2 ends as a user cancel and
     * keeps the SDK's codes. Any other result counts as an SDK failure and starts another attempt
     * through tryPay, which reports the message if no SDK is left.
     */
    void onPayResult(int result, int cpResult, int platformCode, String message, OrderCreateRspMsg msg) {
        switch (result) {
            case 0:
                if (msg.noCheckOrder) {
                    finishPay(msg.orderId, 0, 0, "success", -1);
                } else {
                    waitOrder(msg, 3);
                    if (payWaySelector instanceof PayChoiceDialog) {
                        showDialog(Rm.string.check_order);
                    }
                }
                break;
            case -2:
                // cancel -> exit
                finishPay(orderId, result, cpResult, message, platformCode);
                break;
            default:
                // fail -> try next
                sdkIds.remove(msg.sdk);
                tryPay(message);
                break;
        }
    }

    /**
     * Polls the order until remainSeconds run out, each poll counting at least one second.
     * Unknown statuses stop polling without calling finishPay.
     */
    private void waitOrder(final OrderCreateRspMsg msg, final int remainSeconds) {
        // Marks when this poll began; retryWaitOrder subtracts the time since then from the
        // budget.
        final long startTime = System.currentTimeMillis();
        if (remainSeconds <= 0) {
            finishPay(msg.orderId, -1, 1013, "wait order timeout!", -1);
            return;
        }
        ApiClient.getInstance().waitOrder(getElapsedSeconds(), msg.orderId, 5).enqueue(new Callback<ServerResponse<OrderWaitRspMsg>>() {
            @Override
            public void onResponse(Call<ServerResponse<OrderWaitRspMsg>> call, Response<ServerResponse<OrderWaitRspMsg>> response) {
                // An HTTP code other than 200, or a nonzero result in the body, is not treated as
                // final and triggers another poll.
                if (response.code() == 200 && response.body().result == 0) {
                    OrderWaitRspMsg rspMsg = response.body().data;
                    if (rspMsg == null) {
                        finishPay(msg.orderId, -1, 1013, "service check result timeout", -1);
                        return;
                    }
                    // Statuses are mapped as follows: 255 ends as a cancel (-2), 3 as a failure
                    // (1013), 254 and 1 poll again, and 10, 2 and 4 end as success.
                    switch (rspMsg.status) {
                        case 255:
                            finishPay(msg.orderId, -2, -1, "user canceled", -1);
                            break;
                        case 3:
                            finishPay(msg.orderId, -1, 1013, "failed", -1);
                            break;
                        case 254:
                        case 1:
                            retryWaitOrder(msg, remainSeconds, startTime);
                            break;
                        case 10:
                        case 2:
                        case 4:
                            finishPay(msg.orderId, 0, 0, "success", -1);
                            break;
                    }
                } else {
                    retryWaitOrder(msg, remainSeconds, startTime);
                }
            }

            @Override
            public void onFailure(Call<ServerResponse<OrderWaitRspMsg>> call, Throwable t) {
                Logger.debug("waitOrder exception %s", t.getMessage());
                // A network failure polls again instead of ending the flow, so only the time
                // budget stops repeated failures.
                retryWaitOrder(msg, remainSeconds, startTime);
            }
        });
    }

    /**
     * Waits 300 ms and then shrinks the budget by the seconds elapsed since that poll began,
     * rounded up.
     */
    private void retryWaitOrder(final OrderCreateRspMsg msg, final int remainSeconds, final long startTime) {
        // Waits on the handler's looper, so the calling thread is not blocked.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With remainSeconds 3, a retry that runs 1400 ms after startTime gives 3 - (1400
                // + 999) / 1000 = 3 - 2 = 1. A budget of 3 therefore allows at most three polls
                // before waitOrder reports 1013.
                int remain = (int) (remainSeconds - (System.currentTimeMillis() - startTime + 999) / 1000L);
                Logger.debug("Check startPaying order, after %d second finish!", remain);
                waitOrder(msg, remain);
            }
        }, 300);
    }

    /**
     * Clears paying and releases the dialog, then calls payNotifier. The callback takes
     * platformCode before message, so the last two arguments appear in a different order than in
     * this method's parameters.
     */
    public void finishPay(String orderId, int result, int cpResult, String message, int platformCode) {
        paying = false;
        dismissDialog(true);
        payNotifier.onCallback(orderId, result, cpResult, platformCode, message);
    }

    /**
     * Created in the constructor. PayResultCallback posts SDK results that arrive off the main
     * thread to it, and retryWaitOrder schedules its polls on it.
     */
    Handler handler;
}
