package com.abc.def.ghi;

import android.app.Activity;
import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * The pay-way chooser the SDK shows before a payment. The host may set its own (the SDK's own
 * dialog is the default); it offers {@code ways} with their discount texts and reports the choice
 * through {@link OnSelectResult}.
 */
public interface ISelectPayWay {

    void showSelectUi(Activity activity, int amount, String goodsName, List<PayWay> ways,
                      Map<PayWay, String> discountTexts, OnSelectResult selectResult);

    interface OnSelectResult {
        /**
         * @param payWay     the chosen way, null when the chooser was closed
         * @param sdkValid   whether the app the way needs is installed
         * @param suggestion the way's name, for the "please install ..." hint
         */
        void startPay(Context context, PayWay payWay, boolean sdkValid, String suggestion);
    }

    /**
     * Pay ways with their pay_type code of the pay server (PayWayInfoRspMsg.mType).
     */
    enum PayWay {
        ALI_PAY(1),
        SHORT_TERM_PAY(2),
        WE_CHAT_PAY(3),
        UNION_PAY(4),
        QQ_PAY(5),
        JD_PAY(6),
        BAZAAR(7),
        GOOGLE_PAY(8),
        CREDIT_PAY(9),
        HUAWEI_PAY(10),
        TAP_PAY(11);

        private final int type;
        private boolean supported = true;

        PayWay(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public boolean isSupported() {
            return supported;
        }

        public void setSupported(boolean supported) {
            this.supported = supported;
        }

        /** The way with this pay_type code, null for a code this app does not know. */
        public static PayWay get(Integer type) {
            if (type == null) return null;
            for (PayWay way : values()) {
                if (way.type == type) return way;
            }
            return null;
        }
    }
}
