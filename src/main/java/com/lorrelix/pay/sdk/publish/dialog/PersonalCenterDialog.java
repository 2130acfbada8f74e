/*
 * Shows a grid of navigation items from a cached list and hands the tapped item's link to a new
 * WebDialog through toDialog. initView fills the adapter from SharedPreferences through loadCash.
 * Then, for a logged-in user, it fetches a fresh list with getNavList, which stores it under
 * NAV_LIST. hasCache decides whether showProgress is called and whether the fetched list is loaded
 * at once or only on a later open. setGridViewParams sizes the container to the item count, and
 * onResume reapplies the saved width.
 */
package com.lorrelix.pay.sdk.publish.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.abc.def.ghi.Rm;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lorrelix.pay.sdk.library.modle.User;
import com.lorrelix.pay.sdk.library.modle.UserReq;
import com.lorrelix.pay.sdk.library.utils.SharedPreferencesUtil;
import com.lorrelix.pay.sdk.publish.account.AccountClient;
import com.lorrelix.pay.sdk.publish.account.ApiCallback;
import com.lorrelix.pay.sdk.publish.account.ReadyCallback;
import com.lorrelix.pay.sdk.publish.account2.PaySdkManager;
import com.lorrelix.pay.sdk.publish.common.AccountManager;
import com.lorrelix.pay.sdk.publish.jsuser.AppItem;
import com.lorrelix.pay.sdk.publish.jsuser.ItemList;

import java.util.List;

public class PersonalCenterDialog extends SecondBaseDialog implements AdapterView.OnItemClickListener {

    /**
     * The cache key carries the effective app id, which is read once when the class is
     * initialized.
     */
    private static final String NAV_LIST = "nav_list_" + PaySdkManager.getEffectiveAppId();
    protected static final int ITEM_WIDTH = 115;
    private static final int COLS = 3;
    private static final int DEFAULT_COUNT = 1;
    private PersonalCenterAdapter adapter;
    private GridView h5Gv;
    private boolean hasCache = false;

    private int mViewWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mViewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    private void getNavList(UserReq userReq) {
        if (!hasCache) {
            // showProgress(true) is called only when nothing was cached, so cached items stay on
            // screen during the fetch.
            showProgress(true);
        }
        AccountClient.getInstance().getServerTime(new ReadyCallback() {
            @Override
            public void onSuccess(int channel) {
                AccountClient.getInstance().getNavList(channel, userReq).enqueue(new ApiCallback<ItemList>(mContext, "getNavList") {

                    @Override
                    public void success(ItemList value) {
                        showProgress(false);
                        // The fetched list always replaces the cache, but it is displayed now only
                        // when there was no cache. If loadCash had found items, hasCache is true
                        // and the new list appears on the next open.
                        SharedPreferencesUtil.putListData(NAV_LIST,value.list);
                        if (!hasCache) {
                            loadCash();
                        }
                    }
                });

            }
        });
    }

    @Override
    protected String getContentView() {
        return Rm.layout.personal_center_layout;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        h5Gv = (GridView) findViewById(Rm.id.gv_h5);
        fullScreen();
        LinearLayout containerView = getContainerView();
        if (null != containerView) {
            // Keeps the container at least one 115dp cell tall, even before any items arrive.
            containerView.setMinimumHeight(dp2px(ITEM_WIDTH));
        }
        adapter = new PersonalCenterAdapter(mContext);
        h5Gv.setAdapter(adapter);
        h5Gv.setOnItemClickListener(this);
        // Grid sizing runs before loadCash fills the adapter, so it uses the count at this point,
        // normally 0, which gives a single 115dp cell until loadCash resizes it.
        setGridViewParams(h5Gv);
        loadCash();
        User user = AccountManager.getInstance().getUser();
        if (null != user) {
            UserReq userReq = new UserReq(user, mContext);
            getNavList(userReq);
        }
    }

    private void loadCash() {
        List<AppItem> list = SharedPreferencesUtil.getListData(NAV_LIST,AppItem.class);
        if (list != null && list.size() > 0) {
            // An empty or missing cached list leaves hasCache false and the adapter untouched.
            hasCache = true;
            adapter.clear();
            adapter.addAll(list);
            adapter.notifyDataSetChanged();
            // Resizes the grid again now that the adapter holds the cached items.
            setGridViewParams(h5Gv);
        }
    }

    private void setGridViewParams(GridView gridView) {
        int adapterSize = gridView.getAdapter().getCount();
        // Zero items and one item both size as one cell.
        if (adapterSize <= 1) {
            adapterSize = DEFAULT_COUNT;
        }
        int cols = (adapterSize > COLS) ? COLS : adapterSize;
        gridView.setNumColumns(cols);

        int itemSize = dp2px(ITEM_WIDTH);
        // Ceiling division. With 5 items, cols is 3 and rows is (5 - 1) / 3 + 1 = 2, so the area
        // is 3 cells wide and 2 tall. With 2 items, cols is 2 and rows is 1.
        int rows = (adapterSize - 1) / cols + 1;
        int height = itemSize * rows;
        // Both branches equal cols * itemSize, because cols equals adapterSize whenever
        // adapterSize is not above COLS.
        int width = (adapterSize > cols) ? (cols * itemSize) : (adapterSize * itemSize);

        // Only a LinearLayout container is resized; the computed size is also kept in mViewWidth
        // and mViewHeight for onResume.
        if (null != contView && contView instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) contView;
            ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
            params.width = width;
            params.height = height;
            mViewHeight = height;
            mViewWidth = width;
            linearLayout.setMinimumHeight(height);
            linearLayout.setLayoutParams(params);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppItem item = (AppItem) h5Gv.getItemAtPosition(position);
        String link = item.link;
        Bundle bundle = new Bundle();
        // The item's link is passed to WebDialog under the "url" key.
        bundle.putString("url", link);
        toDialog(new WebDialog(),bundle);
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (null != window) {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Reapplies the width saved by setGridViewParams after the window is set to wrap content,
        // while the height goes back to wrap content.
        if (null != contView) {
            contView.getLayoutParams().width = mViewWidth;
            contView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }
}
