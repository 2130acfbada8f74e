/*
 * This is the login entry screen, with register, login and play-as-guest controls. When the view
 * is created, a stored user for the same effective app id gets a name hint and a server token
 * check, unless the dialog was opened through the back key. Register and login switch to other
 * dialogs. Play loads the uuid, shows a phone hint and then does a guest login. Each request first
 * fetches the server-time code and then queues the Retrofit call. The token-check error handler
 * reads and may clear mUser.
 */
package com.lorrelix.pay.sdk.publish.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.abc.def.ghi.Rm;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lorrelix.pay.sdk.library.modle.User;
import com.lorrelix.pay.sdk.library.utils.Logger;
import com.lorrelix.pay.sdk.publish.account.AccountClient;
import com.lorrelix.pay.sdk.publish.account.ApiCallback;
import com.lorrelix.pay.sdk.publish.account.LoginConstants;
import com.lorrelix.pay.sdk.publish.account.ReadyCallback;
import com.lorrelix.pay.sdk.publish.account.UuidCallback;
import com.lorrelix.pay.sdk.publish.account2.PaySdkManager;
import com.lorrelix.pay.sdk.publish.api.model.ModelCallback;
import com.lorrelix.pay.sdk.publish.api.model.NoneRspMsg;
import com.lorrelix.pay.sdk.publish.api.model.ServerResponse;
import com.lorrelix.pay.sdk.publish.api.model.UserCommRsp;
import com.lorrelix.pay.sdk.publish.common.AccountManager;
import com.lorrelix.pay.sdk.publish.util.AppUtils2;

import retrofit2.Call;

/**
 * 账号登录主界面
 */
public class SdkEnterDialog extends SecondBaseDialog {

    private Button mRegisterBtn;
    private Button mLoginBtn;
    private TextView mPlayTv;
    /**
     * Set in onViewCreated. verifyToken's error handler tests it and sets it to null when the
     * token is judged invalid.
     */
    User mUser = null;

    @Override
    public String getContentView() {
        // The layout must contain btn_register, btn_login, tv_play and tv_lantarex_game for
        // initView and setTextViewLan.
        return Rm.layout.sdk_enter_layout;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mRegisterBtn = (Button) findViewById(Rm.id.btn_register);
        mLoginBtn = (Button) findViewById(Rm.id.btn_login);
        mPlayTv = (TextView) findViewById(Rm.id.tv_play);
        // The labels are set only after the three views are found, because setTextViewLan writes
        // into them.
        setTextViewLan();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bundle.getBoolean returns false when the key is missing, so without the flag the
        // automatic token check runs. getArguments() itself must not be null.
        Boolean clickKeyBack = getArguments().getBoolean("isClickKeyBack");
        Logger.debug("isClickKeyBack = " + clickKeyBack);

        mUser = AccountManager.getInstance().getUser();
        // TextUtils.equals treats two nulls as equal and a single null as unequal, so a null
        // stored app id only matches a null effective id.
        if (mUser != null && TextUtils.equals(mUser.getAppid(), PaySdkManager.getEffectiveAppId())) {

            // When the dialog was reached through the back key, no name hint or automatic check is
            // done, and the user picks an action.
            if (!clickKeyBack) {
                showNameShort(mUser);
                verifyToken(mUser);
            }
        }

        mRegisterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDialog(new PhoneRegisterDialog());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The choice reads the stored user at click time, not mUser. So a user cleared by
                // verifyToken still leads to AccountListLoginDialog if AccountManager keeps it.
                if (AccountManager.getInstance().getUser() == null) {
                    toDialog(new PhoneLoginDialog());
                } else {
                    toDialog(new AccountListLoginDialog());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mPlayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取到信息后显示号码提示, 再进行游客登录
                AppUtils2.loadUuid(getActivity(), new UuidCallback() {
                    @Override
                    public void getInfo(String phone) {
                        showPhoneShort(getActivity(), phone);
                        // Here the guest login starts only after the uuid callback fires. If that
                        // callback never runs, no login is attempted.
                        loginByUuid();
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    final void loginByUuid() {
        AccountClient.getInstance().getServerTime(new ReadyCallback() {
            @Override
            public void onSuccess(int code) {
                AccountClient.getInstance().fastLogin(mContext, code, new ModelCallback<Call<ServerResponse<UserCommRsp>>>() {
                    @Override
                    public void onInstance(Call<ServerResponse<UserCommRsp>> call) {
                        call.enqueue(new ApiCallback<UserCommRsp>(mContext, "fastLogin") {
                            @Override
                            public void success(UserCommRsp rsp) {
                                // The account and display name come from the user built from the
                                // response, not from the stored user.
                                User user = getUser(rsp);
                                handleLoginSuccess(rsp, user.account, user.getDisplayName());
                            }

                            @Override
                            protected void error(Call<ServerResponse<UserCommRsp>> call, int code, String errorMsg, boolean serverType) {
                                super.error(call, code, errorMsg, serverType);
                                // A guest login error is reported to the caller through
                                // loginFailure after the base handling.
                                loginFailure(code, errorMsg);
                            }
                        });
                    }
                });
            }
        });
    }

    private void setTextViewLan() {
        setText(Rm.id.tv_lantarex_game, Rm.string.lantarex_game);
        setText(mRegisterBtn, Rm.string.register);
        setText(mLoginBtn, Rm.string.login);
        setText(mPlayTv, Rm.string.play);
    }

    private void verifyToken(final User user) {
        AccountClient.getInstance().getServerTime(new ReadyCallback() {
            @Override
            public void onSuccess(int code) {
                final String openid = user.openid;
                final String token = user.token;
                AccountClient.getInstance().checkToken(mContext, code, openid, token, new ModelCallback<Call<ServerResponse<NoneRspMsg>>>() {
                    @Override
                    public void onInstance(Call<ServerResponse<NoneRspMsg>> call) {
                        call.enqueue(new ApiCallback<NoneRspMsg>(mContext, "checkToken") {
                            @Override
                            protected void error(Call<ServerResponse<NoneRspMsg>> call,
                                                 int code, String errorMsg, boolean serverType) {
                                super.error(call, code, errorMsg, serverType);
                                // When isInvalidToken reports the token as invalid, mUser is
                                // cleared and nothing else happens. Otherwise a guest account is
                                // re-marked and logged in again as a guest, and any other account
                                // is still passed to loginSuccess with true.
                                if (AccountManager.getInstance().isInvalidToken(code, mUser)) {
                                    mUser = null;
                                } else {
                                    if (mUser.account.equals(LoginConstants.getGuestAccount())) {
                                        AccountManager.getInstance().isInvalidToken(code, user);
                                        loginByUuid();
                                    } else {
                                        loginSuccess(user, true);
                                    }
                                }
                            }

                            @Override
                            public void success(NoneRspMsg rsp) {
                                // A valid token logs in the stored user directly, without showing
                                // further screens.
                                autoLogin(user);
                            }
                        });
                    }
                });
            }
        });
    }

}
