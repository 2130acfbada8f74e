/*
 * Lets the user pick one of the saved accounts and log in with its stored token, or move to the
 * register, phone-login or entry dialogs instead. onViewCreated loads the saved users, collapses
 * entries that share an account into one row, fills an AccountListAdapter, sizes the ListView to
 * its rows up to a cap, and wires the click handlers. A row click stores the chosen user in
 * mChooseUser, which the login button then reads. The button either verifies the token for the
 * same app (checkToken) or performs a signed token login for the effective app (tokenLogin). Both
 * paths fetch the server time first, then enqueue a Retrofit call whose callback ends in
 * loginSuccess, handleLoginSuccess, loginFailure or a switch to the account login dialog.
 */
package com.lorrelix.pay.sdk.publish.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.abc.def.ghi.Rm;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lorrelix.pay.sdk.library.modle.User;
import com.lorrelix.pay.sdk.library.utils.Logger;
import com.lorrelix.pay.sdk.publish.account.AccountClient;
import com.lorrelix.pay.sdk.publish.account.ApiCallback;
import com.lorrelix.pay.sdk.publish.account.ReadyCallback;
import com.lorrelix.pay.sdk.publish.account.UserLoginCallback;
import com.lorrelix.pay.sdk.publish.account2.AccountApi;
import com.lorrelix.pay.sdk.publish.account2.PaySdkManager;
import com.lorrelix.pay.sdk.publish.api.model.ModelCallback;
import com.lorrelix.pay.sdk.publish.api.model.NoneRspMsg;
import com.lorrelix.pay.sdk.publish.api.model.ServerResponse;
import com.lorrelix.pay.sdk.publish.api.model.UserCommRsp;
import com.lorrelix.pay.sdk.publish.common.AccountManager;
import com.lorrelix.pay.sdk.publish.util.AppUtils2;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 账号列表登录
 */

public class AccountListLoginDialog extends SecondBaseDialog {

    private TextView mRegisterTv;
    private LinearLayout mBackLl;
    private LinearLayout mOtherLoginLl;
    private ListView mAccountLv;
    private Button loginGameBtn;
    /**
     * Set only by a row click and null until then; while it is null, the login button shows a
     * prompt instead of logging in.
     */
    private User mChooseUser;

    /**
     * Upper bound for the list height in pixels, because the value is assigned straight to
     * LayoutParams.height.
     */
    private final static int maxHeight = 370;

    @Override
    protected SecondBaseDialog getChildDialog() {
        return this;
    }

    @Override
    protected String getContentView() {
        return Rm.layout.account_list_login_layout;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        mRegisterTv = (TextView) findViewById(Rm.id.tv_register);
        mBackLl = (LinearLayout) findViewById(Rm.id.ll_back);
        mOtherLoginLl = (LinearLayout) findViewById(Rm.id.ll_other_login);
        mAccountLv = (ListView) findViewById(Rm.id.lv_account);
        loginGameBtn = (Button) findViewById(Rm.id.btn_login_game);
        // Must run after the lookups above so that setText(loginGameBtn, ...) receives the bound
        // button.
        setTextViewLan();
    }

    /**
     * 为图片和按钮替换国际化的文字
     */
    private void setTextViewLan() {
        setText(Rm.id.tv_lantarex_game, Rm.string.lantarex_game);
        setText(Rm.id.tv_account_login, Rm.string.account_login);
        setText(Rm.id.tv_other_account_login, Rm.string.other_account_login);
        setText(loginGameBtn, Rm.string.login_game);
        setText(Rm.id.tv_register, Rm.string.go_register);

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<User> users = AccountManager.getInstance().getUserList();
        // With no saved users this opens the account login dialog, but the method still goes on to
        // set up the empty list and the handlers.
        if (users.size() == 0) {
            toDialog(new AccountLoginDialog());
        }
        final AccountListAdapter mAdapter = new AccountListAdapter(mContext);
        mAccountLv.setAdapter(mAdapter);

        // Groups users by account and keeps one per group. Example: saved [A with another appid,
        // B, A with the matching appid] gives the group A1, A3, where A3 wins, then the group B,
        // so res is [A3, B] and becomes [B, A3] after the reverse below.
        List<User> res = new ArrayList<>();
        List<User> copy = new ArrayList<>(users);
        while (copy.size() > 0) {
            List<User> dup = new ArrayList<>();
            User user = copy.get(0);
            dup.add(user);
            copy.remove(0);


            // Walking from the end lets removal by index leave the still-unvisited elements in
            // place; matches therefore enter dup in reverse order after the first user.
            for (int i = copy.size() - 1; i >= 0; --i) {
                User userTemp = copy.get(i);
                if (TextUtils.equals(user.account, userTemp.account)) {
                    dup.add(userTemp);
                    copy.remove(i);
                }
            }
            // Within a group, the first entry in dup whose appid equals
            // AppUtils2.getUuidOrDefault() is kept; if none matches, the earliest occurrence in
            // the saved list is kept.
            boolean b = false;
            for (User userTemp : dup) {
                if (TextUtils.equals(userTemp.getAppid(), AppUtils2.getUuidOrDefault())) {
                    res.add(userTemp);
                    b = true;
                    break;
                }
            }
            if (!b) {
                res.add(user);
            }
        }
        // After the reverse, groups appear in the opposite order of their first appearance in the
        // saved list.
        mAdapter.clear();
        //反转顺序
        Collections.reverse(res);
        mAdapter.addAll(res);
        // Must follow addAll, because the height is computed from the adapter's current rows.
        setTotalHeightOfListView(mAccountLv);
        mAccountLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                view.getTag(position);
                // Clearing every flag first keeps at most one row checked; notifyDataSetChanged
                // then redraws the check boxes from these flags.
                for (int i = 0; i < mAdapter.getCount(); i++) {
                    User item = mAdapter.getItem(i);
                    item.setChecked(false);
                }

                mChooseUser = mAdapter.getItem(position);
                mChooseUser.setChecked(true);
                mAdapter.notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        mRegisterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDialog(new PhoneRegisterDialog());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mBackLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The back link reopens SdkEnterDialog with isClickKeyBack set to true in its
                // arguments.
                bundle.putBoolean("isClickKeyBack", true);
                toDialog(new SdkEnterDialog(), bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mOtherLoginLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDialog(new PhoneLoginDialog());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        loginGameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debug("verifyToken   mChooseUser = " + mChooseUser);
                if (mChooseUser != null) {
                    // When the token was saved for the effective app, it is only verified.
                    // Otherwise a token login into the effective app is tried, which tokenLogin
                    // allows only when that id also equals PaySdkManager.getAppId().
                    if (TextUtils.equals(PaySdkManager.getEffectiveAppId(), mChooseUser.getAppid())) {
                        checkToken(mChooseUser);
                    } else {
                        tokenLogin(mChooseUser, PaySdkManager.getEffectiveAppId());
                    }
                    // Called as soon as the request is started, not when it completes, so it runs
                    // even if the login later fails.
                    showNameShort(mChooseUser);
                } else {
                    showLongToast(Rm.string.please_choose_account_to_login);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 动态设置ListView的高度
     */
    private void setTotalHeightOfListView(ListView listView) {

        ListAdapter mAdapter = listView.getAdapter();
        if (mAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Each row is built without a recycled view and measured unconstrained to get its
            // natural height.
            View mView = mAdapter.getView(i, null, listView);
            mView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += mView.getMeasuredHeight();
        }
        // Example: three rows of 100 px with a 2 px divider give 300 + 2 * 2 = 304, which is under
        // the cap; five such rows give 508, which the cap below lowers to 370.
        totalHeight += listView.getDividerHeight() * (mAdapter.getCount() - 1);
        //最大高度
        if (totalHeight > maxHeight) {
            // The cap applies after dividers are added, so the final height never exceeds maxHeight.
            totalHeight = maxHeight;
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;
        listView.setLayoutParams(params);
    }

    /**
     * Logs a saved user into appId by exchanging its openid and token in a request signed with the
     * server time and PaySdkManager.apiSecret.
     */
    private void tokenLogin(final User user, final String appId) {
        String currentAppId = PaySdkManager.getAppId();
        // Fails with code 10000 and makes no network call when the target app is not the
        // configured app id.
        if (!TextUtils.equals(appId, currentAppId)) {
            loginFailure(10000, "当前应用无法快速登录, 请用 loginByToken 登录");
            return;
        }
        AccountClient.getInstance().getServerTime(new ReadyCallback() {
            @Override
            public void onSuccess(int expires) {
                // The server time is used as expires and is part of the signature, so the sign can
                // only be computed inside this callback, once the time has arrived.
                String sign = tokenLoginSign(expires, appId, PaySdkManager.apiSecret);
                AccountClient.getInstance().tokenLogin(mContext, expires, user.openid, user.token
                        , appId, expires, sign, new ModelCallback<Call<ServerResponse<UserCommRsp>>>() {
                            @Override
                            public void onInstance(Call<ServerResponse<UserCommRsp>> call) {
                                // On error the base UserLoginCallback handling runs before
                                // loginFailure reports the code and message; on success the
                                // response is passed on together with the saved account and
                                // display name.
                                call.enqueue(new UserLoginCallback(mContext, user) {
                                    @Override
                                    protected void error(Call<ServerResponse<UserCommRsp>> call, int error_code, String errmsg, boolean isHandled) {
                                        super.error(call, error_code, errmsg, isHandled);
                                        loginFailure(error_code, errmsg);
                                    }

                                    @Override
                                    public void success(UserCommRsp rsp) {
                                        handleLoginSuccess(rsp, user.account, user.getDisplayName());
                                    }
                                });
                            }
                        });
            }
        });
    }

    /**
     * 验证Token是否有效
     */
    private void checkToken(final User user) {
        // Verifies the saved openid and token against the server, stamped with the server time
        // that is fetched first.
        AccountClient.getInstance().getServerTime(new ReadyCallback() {
            @Override
            public void onSuccess(int expires) {
                AccountClient.getInstance().checkToken(mContext, expires, user.openid, user.token,
                        new ModelCallback<Call<ServerResponse<NoneRspMsg>>>() {
                            @Override
                            public void onInstance(Call<ServerResponse<NoneRspMsg>> call) {
                                call.enqueue(new ApiCallback<NoneRspMsg>(mContext, "checkToken") {
                                    @Override
                                    public void success(NoneRspMsg rsp) {
                                        //登录应用上报接口
                                        String lantarexId = AppUtils2.getUuidOrDefault();
                                        // For a valid token, the active event is reported with the
                                        // value from AppUtils2.getUuidOrDefault() and the user's
                                        // openid, and then the login completes with the saved
                                        // user.
                                        AccountApi.reportActiveEvent(AccountListLoginDialog.this.mContext, lantarexId, user.openid);
                                        loginSuccess(user, true);
                                    }

                                    @Override
                                    protected void error(Call<ServerResponse<NoneRspMsg>> call, int error_code, String errmsg, boolean isHandled) {
                                        super.error(call, error_code, errmsg, isHandled);
                                        // Nothing more happens if the base class already handled
                                        // the error. Otherwise the code and user are passed to
                                        // isInvalidToken, and the account login dialog opens with
                                        // the account passed under the key "account".
                                        if (isHandled) {
                                            return;
                                        }
                                        AccountManager.getInstance().isInvalidToken(error_code, user);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("account", user.account);
                                        toDialog(new AccountLoginDialog(), bundle);
                                    }
                                });
                            }
                        });
            }
        });
    }
}
