/*
 * A modal dialog that lets the user pick a payment method from a grid and reports the choice
 * through an ISelectPayWay.OnSelectResult. Callers go through showSelectUi, which parses the goods
 * name, stores the amount, methods, price tags and callback in fields, and checks which methods
 * are available. It then shows the dialog, and onCreate builds the views from those fields.
 * Clicking a grid cell passes the method to startPay. The close button passes a null method. Both
 * helper classes read the shared selectable map and resolve resources by name through Res.
 */
package com.lorrelix.pay.sdk.publish.account2;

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

public class PayChoiceDialog extends Dialog implements ISelectPayWay, View.OnClickListener {

    /**
     * Maps each method to a drawable resource name, not an id. drawableOf turns the name into an
     * id through Res.
     */
    private static final Map<PayWay, String> ICON_BY_WAY = new HashMap<PayWay, String>() {
        {
            put(PayWay.ALI_PAY, Rm.drawable.ali_pay);
            put(PayWay.SHORT_TERM_PAY, Rm.drawable.short_term_pay);
            put(PayWay.WE_CHAT_PAY, Rm.drawable.we_chat_pay);
            put(PayWay.UNION_PAY, Rm.drawable.union_pay);
            put(PayWay.QQ_PAY, Rm.drawable.qq_pay);
            put(PayWay.JD_PAY, Rm.drawable.jd_pay);
            put(PayWay.BAZAAR, Rm.drawable.bazaar_pay);
            put(PayWay.GOOGLE_PAY, Rm.drawable.google_pay);
            put(PayWay.CREDIT_PAY, Rm.drawable.credit_pay);
            put(PayWay.HUAWEI_PAY, Rm.drawable.huawei_pay);
            put(PayWay.TAP_PAY, Rm.drawable.tap_pay);
        }
    };

    /**
     * Maps each method to a string resource name. localizedText resolves it, and falls back to the
     * name itself when no resource matches.
     */
    private static final Map<PayWay, String> LABEL_BY_WAY = new HashMap<PayWay, String>() {
        {
            put(PayWay.ALI_PAY, Rm.string.ali_pay);
            put(PayWay.SHORT_TERM_PAY, Rm.string.short_term_name);
            put(PayWay.WE_CHAT_PAY, Rm.string.we_chat_pay);
            put(PayWay.UNION_PAY, Rm.string.union_pay);
            put(PayWay.QQ_PAY, Rm.string.qq_pay);
            put(PayWay.JD_PAY, Rm.string.jd_pay);
            put(PayWay.BAZAAR, Rm.string.bazaar_pay);
            put(PayWay.GOOGLE_PAY, Rm.string.google_pay);
            put(PayWay.CREDIT_PAY, Rm.string.credit_pay);
            put(PayWay.HUAWEI_PAY, Rm.string.huawei_pay);
            put(PayWay.TAP_PAY, Rm.string.tap_pay);
        }
    };

    private int amount;
    private String goodsName;
    /**
     * A custom price text from the JSON form of the goods name. When it is non-empty it replaces
     * the price computed from amount.
     */
    private String amountLabel;

    private ISelectPayWay.OnSelectResult selectResult;

    private List<PayWay> payWays;
    private Map<PayWay, String> prices;

    private Res res;

    public PayChoiceDialog(Context context) {
        // The dialog theme is found by its style name through the shared Res instance, so it is
        // set before any view exists.
        super(context, Res.getInstance(context.getApplicationContext()).getStyle(Rm.style.ChoiceDialog));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every view below is sized and filled from fields that showSelectUi sets, so showSelectUi
        // must run before the first show.
        super.onCreate(savedInstanceState);

        // Besides resolving names, a non-null res marks that onCreate has run once. showSelectUi
        // checks it to rebuild the views on reuse.
        res = Res.getInstance(getContext().getApplicationContext());

        setContentView(layoutId(Rm.layout.dialog_default_choice));

        ImageView closeBtn = (ImageView) findViewByName(Rm.id.close_btn);
        TextView titleView = (TextView) findViewByName(Rm.id.pay_title);
        TextView priceView = (TextView) findViewByName(Rm.id.price);
        TextView goodsNameView = (TextView) findViewByName(Rm.id.goods);
        GridView choicesContainer = (GridView) findViewByName(Rm.id.choices_container);
        ViewGroup rootContainer = (ViewGroup) findViewByName(Rm.id.root_container);

        closeBtn.setOnClickListener(this);
        // The dialog cannot be cancelled by touching outside it or by pressing back. It ends only
        // through the close button or a selectable method, so the callback always hears an
        // outcome.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        priceView.setTextColor(0xffff00ff);
        goodsNameView.setTextColor(0xffff00ff);

        Window window = getWindow();
        int choiceCount = payWays.size();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            int screenOrientation = getContext().getResources().getConfiguration().orientation;
            WindowManager.LayoutParams attributes = window.getAttributes();

            // Landscape side padding shrinks as the number of methods grows: one method gives
            // 200dp, two give 180dp, and three or more give 100dp.
            int padding = 200;
            if (choiceCount >= 3) {
                padding = 100;
            } else if (choiceCount == 2) {
                padding = 180;
            }
            if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                window.getDecorView().setPadding(Utils.dp2px(getContext(), padding), 0, Utils.dp2px(getContext(), padding), 0);
            } else {
                // Portrait instead divides 80dp by the count with integer division. For example, 2
                // methods give 40dp and 3 give 26dp. showSelectUi returns early on an empty list,
                // so this never divides by zero.
                padding = 80 / choiceCount;
                window.getDecorView().setPadding(Utils.dp2px(getContext(), padding), 0, Utils.dp2px(getContext(), padding), 0);
            }

            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }

        // With one or two methods, the grid gets exactly that many columns so the cells fill the
        // width. From three methods up, the layout's own column setting stays.
        if (choiceCount < 3) {
            choicesContainer.setNumColumns(choiceCount);
            choicesContainer.requestLayout();
        }

        ViewGroup.LayoutParams params = rootContainer.getLayoutParams();
        // More than three methods use the full 275dp height. Three or fewer use 275 × 0.7 =
        // 192.5dp.
        params.height = Utils.dp2px(getContext(), choiceCount > 3 ? 275 * 1f : 275 * 0.7f);
        rootContainer.setLayoutParams(params);

        titleView.setText(localizedText(Rm.string.dialog_title));
        String factor = localizedText(Rm.string.currency_factor);
        // The stored amount is in minor units divided by this factor. It defaults to 100 if the
        // resource text is not a number. For example, 1999 with factor 100 gives 19.99.
        float f = 100f;
        try {
            f = Float.parseFloat(factor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        goodsNameView.setText(Html.fromHtml(logDebug(String.format(localizedText(Rm.string.dialog_good_label), goodsName))));
        String format = localizedText(Rm.string.dialog_price_fmt);
        if (TextUtils.isEmpty(amountLabel)) {
            priceView.setText(Html.fromHtml(logDebug(String.format(localizedText(Rm.string.dialog_price_label),
                    String.format(Locale.CHINA, format, amount / f)))));
        } else {
            priceView.setText(Html.fromHtml(logDebug(String.format(localizedText(Rm.string.dialog_price_label_custom), amountLabel))));
        }

        choicesContainer.setAdapter(new ChoiceAdapter(getContext(), payWays, prices));

        choicesContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PayWay way = payWays.get(position);
                String labelName = LABEL_BY_WAY.get(way);
                // Credit payments are reported to the callback under the Alipay label, while the
                // grid still shows the credit label.
                if (way == PayWay.CREDIT_PAY) {
                    labelName = LABEL_BY_WAY.get(PayWay.ALI_PAY);
                }
                selectResult.startPay(view.getContext(), way, isSelectable(way), localizedText(labelName));
                // An unavailable method is still reported, with selectable set to false, but the
                // dialog stays open so the user can pick another.
                if (isSelectable(way)) {
                    dismiss();
                }
                // Records the grid click with the Sensors Data analytics auto-track helper.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    private int layoutId(String name) {
        return res.getLayout(name);
    }

    private int viewId(String name) {
        return res.getId(name);
    }

    private View findViewByName(String name) {
        return findViewById(res.getId(name));
    }

    private Map<PayWay, Boolean> selectable = new HashMap<>();

    /**
     * A resource id of 0 or less means no string has that name. The raw name is then returned, so
     * missing resources show their key instead of failing.
     */
    private String localizedText(String name) {
        int id = res.getString(name);
        if (id > 0) {
            return getContext().getString(id);
        } else {
            return name;
        }
    }

    private int drawableOf(PayWay way) {
        return res.getDrawable(ICON_BY_WAY.get(way));
    }

    /**
     * True only when the map holds Boolean.TRUE for the method. Methods that are absent or null
     * count as unavailable.
     */
    private boolean isSelectable(PayWay way) {
        return selectable != null && way != null &&
                selectable.containsKey(way) &&
                Boolean.TRUE.equals(selectable.get(way));
    }

    private class ItemHolder {
        PayWay way;
        ImageView icon;
        TextView name;
        TextView discount;
        ImageView discountBg;

        ItemHolder(PayWay way, boolean selectable, View view) {
            this.way = way;
            ColorMatrix cm = new ColorMatrix();
            // Saturation 0 renders the icon and badge background in greyscale, marking an
            // unavailable method. Saturation 1 leaves the colours unchanged.
            cm.setSaturation(selectable ? 1f : 0f);
            ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);

            icon = (ImageView) view.findViewById(viewId(Rm.id.img_btn));
            icon.setColorFilter(f);

            name = (TextView) view.findViewById(viewId(Rm.id.pay_way_name));
            discount = (TextView) view.findViewById(viewId(Rm.id.discount));
            discountBg = (ImageView) view.findViewById(viewId(Rm.id.discount_bg));
            discountBg.setColorFilter(f);

            name.setText(localizedText(LABEL_BY_WAY.get(way)));
            icon.setImageResource(drawableOf(way));
        }
    }

    private class ChoiceAdapter extends BaseAdapter {
        private List<PayWay> ways;
        private Map<PayWay, String> prices;
        private LayoutInflater inflater;

        ChoiceAdapter(Context ctx, List<PayWay> ways, Map<PayWay, String> prices) {
            this.ways = ways;
            this.prices = prices;
            inflater = LayoutInflater.from(ctx);
        }

        @Override
        public PayWay getItem(int i) {
            return ways == null ? null : ways.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public int getCount() {
            return ways == null ? 0 : ways.size();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = inflater.inflate(layoutId(Rm.layout.choice_item), viewGroup, false);
            }
            PayWay payWay = getItem(i);

            boolean selectable = isSelectable(payWay);
            // A new holder is built on every bind, so recycled views are fully reset: label, icon,
            // filter and badge visibility.
            ItemHolder holder = new ItemHolder(payWay, selectable, view);

            String priceDesc = prices.get(payWay);
            // An available method shows its price tag in the badge only when prices has non-empty
            // text for it. An unavailable method always shows the badge with the "uninstall" text
            // instead.
            if (selectable) {
                if (TextUtils.isEmpty(priceDesc)) {
                    holder.discount.setVisibility(View.GONE);
                    holder.discountBg.setVisibility(View.GONE);
                } else {
                    holder.discount.setVisibility(View.VISIBLE);
                    holder.discountBg.setVisibility(View.VISIBLE);
                    holder.discount.setText(priceDesc);
                }
            } else {
                holder.discountBg.setVisibility(View.VISIBLE);
                holder.discount.setVisibility(View.VISIBLE);
                holder.discount.setText(localizedText(Rm.string.uninstall));
            }

            return view;
        }
    }

    @Override
    public void showSelectUi(Activity activity, int amount, String goodsName, List<PayWay> ways, Map<PayWay, String> prices, OnSelectResult selectResult) {
        // With no methods, no dialog is shown. The callback gets the same null, false, "" result
        // that the close button sends.
        if (ways.size() < 1) {
            selectResult.startPay(activity, null, false, "");
            return;
        }
        String name = goodsName;
        String amountName = "";
        // goodsName may be a JSON object carrying the name and a custom amount label
        try {
            // Only text wrapped in braces is parsed as JSON. For example,
            // {"name":"Gems","amountName":"6 USD"} shows "Gems" with the price "6 USD". If
            // "amountName" is missing, name is kept and the label stays empty. A missing "name"
            // keeps the raw text.
            if (goodsName.startsWith("{") && goodsName.endsWith("}")) {
                JSONObject object = new JSONObject(goodsName);
                name = object.getString("name");
                amountName = object.getString("amountName");
            }
        } catch (Exception ignore) {
        }
        this.amount = amount;
        this.goodsName = name;
        this.amountLabel = amountName;
        this.payWays = ways;
        this.prices = prices;
        this.selectResult = selectResult;
        // Availability is recomputed on each call. Duplicate methods in the list share one entry.
        selectable.clear();
        for (int i = 0; i < ways.size(); i++) {
            PayWay way = ways.get(i);
            boolean available = AppUtils2.isPayWayAvailable(activity, way);
            selectable.put(way, available);
        }
        // A Dialog runs onCreate only on its first show. When the dialog has already been created,
        // it is rebuilt here so that reuse picks up the new fields.
        if (res != null) {
            onCreate(null);
        }
        show();
    }

    /**
     * Logs the text and returns it unchanged, so it can wrap a value inline.
     */
    private String logDebug(String message) {
        Logger.debug(message);
        return message;
    }

    @Override
    public void onClick(View v) {
        // Only the close button is registered to this listener. It reports a null method with
        // selectable false, then dismisses the dialog.
        ISelectPayWay.OnSelectResult selectResult = this.selectResult;
        selectResult.startPay(v.getContext(), null, false, "");
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
