/*
 * Shows a non-cancelable dialog with the goods name, the price and a grid of payment methods, with
 * resource names resolved at runtime through Res. showSelectUi stores its arguments, records
 * whether each method is available, and then calls show. The onCreate that follows builds the
 * views from those fields, so showSelectUi must run first. Every way out of the dialog reports to
 * OnSelectResult.startPay: the close button reports a null method, and a grid click reports the
 * method, its availability and its localized name. A click dismisses the dialog only when the
 * method is available.
 */
package com.lorrelix.pay.sdk.publish.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.abc.def.ghi.ISelectPayWay;
import com.abc.def.ghi.Res;
import com.abc.def.ghi.Rm;
import com.abc.def.ghi.Utils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lorrelix.pay.sdk.library.utils.Logger;
import com.lorrelix.pay.sdk.publish.util.AppUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class PayWayDialog extends Dialog implements ISelectPayWay, View.OnClickListener {
    // 一些常量定义
    private static final Map<PayWay, String> payWayIconIds;
    private static final Map<PayWay, String> payWayTitleIds;

    static {
        // Both name maps are looked up without a fallback, so each PayWay passed to showSelectUi
        // needs an entry here.
        payWayIconIds = new HashMap<PayWay, String>() {{
            put(ISelectPayWay.PayWay.ALI_PAY, Rm.drawable.ali_pay);
            put(ISelectPayWay.PayWay.SHORT_TERM_PAY, Rm.drawable.short_term_pay);
            put(ISelectPayWay.PayWay.WE_CHAT_PAY, Rm.drawable.we_chat_pay);
            put(ISelectPayWay.PayWay.UNION_PAY, Rm.drawable.union_pay);
            put(ISelectPayWay.PayWay.QQ_PAY, Rm.drawable.qq_pay);
            put(ISelectPayWay.PayWay.JD_PAY, Rm.drawable.jd_pay);
            put(ISelectPayWay.PayWay.BAZAAR, Rm.drawable.bazaar_pay);
            put(ISelectPayWay.PayWay.GOOGLE_PAY, Rm.drawable.google_pay);
            put(ISelectPayWay.PayWay.CREDIT_PAY, Rm.drawable.credit_pay);
            put(ISelectPayWay.PayWay.HUAWEI_PAY, Rm.drawable.huawei_pay);
            put(ISelectPayWay.PayWay.TAP_PAY, Rm.drawable.tap_pay);
        }};

        payWayTitleIds = new HashMap<PayWay, String>() {{
            put(ISelectPayWay.PayWay.ALI_PAY, Rm.string.ali_pay);
            put(ISelectPayWay.PayWay.SHORT_TERM_PAY, Rm.string.short_term_name);
            put(ISelectPayWay.PayWay.WE_CHAT_PAY, Rm.string.we_chat_pay);
            put(ISelectPayWay.PayWay.UNION_PAY, Rm.string.union_pay);
            put(ISelectPayWay.PayWay.QQ_PAY, Rm.string.qq_pay);
            put(ISelectPayWay.PayWay.JD_PAY, Rm.string.jd_pay);
            put(ISelectPayWay.PayWay.BAZAAR, Rm.string.bazaar_pay);
            put(ISelectPayWay.PayWay.GOOGLE_PAY, Rm.string.google_pay);
            put(ISelectPayWay.PayWay.CREDIT_PAY, Rm.string.credit_pay);
            put(ISelectPayWay.PayWay.HUAWEI_PAY, Rm.string.huawei_pay);
            put(ISelectPayWay.PayWay.TAP_PAY, Rm.string.tap_pay);
        }};
    }

    // 对应的资源
    private Res resource;

    private List<PayWay> payWays; // 要显示支付按钮的支付方式
    private String goodsName;
    private String amountName;
    private int amount; // 价格
    private Map<PayWay, String> discountTexts; // 支付方式与显示的折扣
    private OnSelectResult selectResult; // 选择结果回调

    // 每个支付方式是否开启的信息, true表示开启，false表示关闭
    private Map<PayWay, Boolean> payWayEnabled = new HashMap<>();

    public PayWayDialog(Context mContext) {
        // The theme is found by name through Res, using the application context.
        super(mContext, Res.getInstance(mContext.getApplicationContext()).getStyle(Rm.style.ChoiceDialog));
    }

    /**
     * Only the close button uses this listener; it reports no selection before closing.
     */
    @Override
    public void onClick(View v) {
        // 关闭按钮
        selectResult.startPay(v.getContext(), null,false, "");
        dismiss();

        // 添加AutoTrack
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the fields set by showSelectUi, and payWays is non-empty because showSelectUi
        // returns early for an empty list.
        super.onCreate(savedInstanceState);

        // 资源文件类
        this.resource = Res.getInstance(getContext().getApplicationContext());
        // 设置主体布局
        this.setContentView(getLayoutId(Rm.layout.dialog_default_choice));

        // 获取各个布局的View对象
        ImageView closeBtn = (ImageView) findViewByName(Rm.id.close_btn); // 关闭按钮
        TextView title = (TextView) findViewByName(Rm.id.pay_title); // 标题
        TextView price = (TextView) findViewByName(Rm.id.price); // 价格
        TextView goods = (TextView) findViewByName(Rm.id.goods); // 货品名称
        GridView choiceContainer = (GridView) findViewByName(Rm.id.choices_container);
        ViewGroup rootContainer = (ViewGroup) findViewByName(Rm.id.root_container);

        // 设置监听
        closeBtn.setOnClickListener(this);
        // With cancel and outside-touch disabled, the dialog closes only through the close button
        // or an available item, and both call startPay first.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // 设置文本颜色
        price.setTextColor(0xffff00ff);
        goods.setTextColor(0xffff00ff);

        Window window = getWindow();
        int payWayCount = payWays.size();

        //区分横竖屏
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            int orientation = getContext().getResources().getConfiguration().orientation;
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Values are in dp: 1 method gives 200 landscape / 80 portrait, 2 gives 180 / 40, 3
            // gives 100 / 26 (integer division), 4 gives 100 / 20.
            int paddingHorizontal = payWayCount >= 3 ? 100 : payWayCount == 2 ? 180 : 200;
            int paddingWidth = 80 / payWayCount;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                window.getDecorView().setPadding(Utils.dp2px(getContext(), paddingHorizontal), 0,
                        Utils.dp2px(getContext(), paddingHorizontal), 0);
            } else {
                window.getDecorView().setPadding(Utils.dp2px(getContext(), paddingWidth), 0,
                        Utils.dp2px(getContext(), paddingWidth), 0);
            }
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }

        // 不足3个时按数量设置列数
        if (payWayCount < 3) {
            // With fewer than three methods, the column count equals the item count so the items
            // fill the row; otherwise the layout's own column count stays.
            choiceContainer.setNumColumns(payWayCount);
            choiceContainer.requestLayout();
        }

        // 设置高度
        ViewGroup.LayoutParams rootContainerParams = rootContainer.getLayoutParams();
        // More than three methods gives 275dp; otherwise 275 × 0.7 = 192.5dp.
        float alpha = payWayCount > 3 ? 1f : 0.7f;
        rootContainerParams.height = Utils.dp2px(getContext(), 275 * alpha);
        rootContainer.setLayoutParams(rootContainerParams);


        // 设置文本
        title.setText(getLocalizedText(Rm.string.dialog_title));

        // 价格的转换常数
        float currencyFactor;
        String currencyFactorStr = getLocalizedText(Rm.string.currency_factor);

        // If the string is absent, getLocalizedText returns the name itself, which fails to parse
        // and falls back to 100.
        try {
            currencyFactor = Float.parseFloat(currencyFactorStr);
        } catch (Exception e) {
            e.printStackTrace();
            currencyFactor = 100f;
        }
        // The label is a format string with the goods name inserted, then parsed as HTML; debugLog
        // logs it and returns it unchanged.
        goods.setText(Html.fromHtml(debugLog(String.format(getLocalizedText(Rm.string.dialog_good_label), goodsName))));

        String priceFmt = getLocalizedText(Rm.string.dialog_price_fmt);
        // Example: amount 650 with factor 100 formats 6.5 through priceFmt; Locale.CHINA keeps a
        // dot as the decimal separator. A non-empty amountName replaces the number with the custom
        // label.
        if(TextUtils.isEmpty(amountName)){
            price.setText(Html.fromHtml(
                    debugLog(String.format(getLocalizedText(Rm.string.dialog_price_label),
                            String.format(Locale.CHINA, priceFmt, amount / currencyFactor)))));
        }else{
            price.setText(Html.fromHtml(
                    debugLog(String.format(getLocalizedText(Rm.string.dialog_price_label_custom),amountName))));
        }



        // 设置适配器
        PayWayAdapter adapter = new PayWayAdapter(getContext(), payWays, discountTexts);
        choiceContainer.setAdapter(adapter);
        choiceContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter uses this same list, so a grid position indexes it directly.
                final PayWay payWay = payWays.get(position);
                String payName = payWayTitleIds.get(payWay);

                // 如果是信用卡支付，名称写为支付宝
                if (payWay == PayWay.CREDIT_PAY) {
                    payName = payWayTitleIds.get(PayWay.ALI_PAY);
                }
                // 开始支付
                selectResult.startPay(view.getContext(), payWay, isInstalled(payWay), getLocalizedText(payName));
                // 如果已安装好了，则销毁对话框
                if (isInstalled(payWay)) {
                    dismiss();
                }

                // 添加AutoTrack
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    @Override
    public void showSelectUi(Activity activity, int amount, String goodsName, List<PayWay> payWays,
                             Map<PayWay, String> discountTexts, OnSelectResult result) {

        // With no methods the dialog is never shown and the caller gets a null selection at once.
        if(payWays.size() < 1){
            result.startPay(activity,null,false,"");
            return;
        }
        // 有时候调用方会错误把goodName作为json
        String amountName = "";
        // Example: {"name":"Gem","amountName":"100 gems"} gives goods "Gem" and amountName "100
        // gems". If "amountName" is missing, getString throws after goodsName is already replaced,
        // leaving amountName empty. Text that is not valid JSON is kept as given.
        try {
            if(goodsName.startsWith("{") && goodsName.endsWith("}")){
                JSONObject jsonObject = new JSONObject(goodsName);
                goodsName = jsonObject.getString("name");
                amountName = jsonObject.getString("amountName");
            }
        } catch (Exception ignored) {}


        this.amount = amount;
        this.goodsName = goodsName;
        this.amountName = amountName;
        this.payWays = payWays;
        this.discountTexts = discountTexts;
        this.selectResult = result;

        // 检查支付方式的情况
        payWayEnabled.clear();
        for (int i = 0; i < payWays.size(); i++) {
            payWayEnabled.put(payWays.get(i), AppUtils2.isPayWayAvailable(activity, payWays.get(i)));
        }

        // 显示对话框
        show();
    }

    // 显示对调用资源的封装方法
    private int getLayoutId(String name) {
        return resource.getLayout(name);
    }

    private int getIconRes(PayWay payWay) {
        return resource.getDrawable(payWayIconIds.get(payWay));
    }

    private int getResId(String name) {
        return resource.getId(name);
    }

    private String getLocalizedText(String name) {
        int resId = resource.getString(name);
        // A name with no string resource (id not positive) is shown as the raw name.
        return resId > 0 ? getContext().getString(resId) : name;
    }

    // 以下为对View的处理封装
    private View findViewByName(String name) {
        return findViewById(resource.getId(name));
    }


    /**
     * False for a null method or one not checked in showSelectUi.
     */
    private boolean isInstalled(PayWay payWay) {
        boolean installed = false;
        if (payWayEnabled != null && payWay != null && payWayEnabled.containsKey(payWay)) {
            Boolean enabled = payWayEnabled.get(payWay);
            if (enabled != null) {
                installed = enabled;
            }
        }
        return installed;
    }

    private String debugLog(String text) {
        Logger.debug(text);
        return text;
    }

    private class PayWayAdapter extends BaseAdapter {

        private List<PayWay> payWays;
        private LayoutInflater inflater;
        private Map<PayWay, String> discounts;

        PayWayAdapter(Context context, List<PayWay> payWays, Map<PayWay, String> discounts) {
            this.payWays = payWays;
            this.discounts = discounts;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public PayWay getItem(int position) {
            return payWays == null ? null : payWays.get(position);
        }

        @Override
        public int getCount() {
            return payWays == null ? 0 : payWays.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new holder is built on every call, not kept on the view, so views are looked up
            // again and the filter is reapplied even for recycled cells.
            View view;
            if (convertView == null) {
                view = inflater.inflate(getLayoutId(Rm.layout.choice_item), parent, false);
            } else {
                view = convertView;
            }

            // 支付方式
            PayWay payWay = getItem(position);
            boolean enabled = isInstalled(payWay);
            PayWayItemHolder holder = new PayWayItemHolder(payWay, enabled, view);
            // discountTexts must be non-null; a method with no entry simply shows no badge when
            // available.
            final String description = discounts.get(payWay);
            if (enabled) {
                if (TextUtils.isEmpty(description)) {
                    holder.discountView.setVisibility(View.GONE);
                    holder.discountBgView.setVisibility(View.GONE);
                } else {
                    holder.discountView.setVisibility(View.VISIBLE);
                    holder.discountBgView.setVisibility(View.VISIBLE);
                    holder.discountView.setText(description);
                }
            } else {
                // An unavailable method always shows the uninstall label in the badge, whatever
                // its discount text.
                holder.discountBgView.setVisibility(View.VISIBLE);
                holder.discountView.setVisibility(View.VISIBLE);
                holder.discountView.setText(getLocalizedText(Rm.string.uninstall));
            }

            return view;
        }
    }

    // 封装每一个选择支付方式的控件对象
    private class PayWayItemHolder {
        ISelectPayWay.PayWay payWay;
        ImageView icon;
        TextView nameView;
        TextView discountView;
        ImageView discountBgView;

        PayWayItemHolder(PayWay payWay, boolean enabled, View container) {
            this.payWay = payWay;
            // Saturation 1 keeps the original colors and 0 renders grayscale; the same filter
            // greys both the icon and the badge background of an unavailable method.
            ColorMatrix sMatrix = new ColorMatrix();
            float level = enabled ? 1 : 0;
            sMatrix.setSaturation(level);
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(sMatrix);

            this.icon = (ImageView) container.findViewById(getResId(Rm.id.img_btn));
            this.icon.setColorFilter(colorFilter);
            this.nameView = (TextView) container.findViewById(getResId(Rm.id.pay_way_name));
            this.discountView = (TextView) container.findViewById(getResId(Rm.id.discount));
            this.discountBgView = (ImageView) container.findViewById(getResId(Rm.id.discount_bg));
            this.discountBgView.setColorFilter(colorFilter);

            // 设置图标和文本
            nameView.setText(getLocalizedText(payWayTitleIds.get(this.payWay)));
            icon.setImageResource(getIconRes(this.payWay));
        }
    }
}
