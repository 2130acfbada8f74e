/*
 * An invisible dialog that signs the player in without any input as soon as it is created. With a
 * stored user whose app id matches the effective app id, it checks the stored token with the
 * server; with a different app id, it exchanges the token for a login; with no stored user, it
 * does a guest login. Each request first fetches the server time, then sends the time code with
 * the login call and queues it through Retrofit. A failed token check, or a token login that fails
 * without a server error, falls back to the guest login.
 */
package com.lorrelix.pay.sdk.publish.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorrelix.pay.sdk.library.modle.User;
import com.lorrelix.pay.sdk.library.utils.Logger;
import com.lorrelix.pay.sdk.publish.account.AccountClient;
import com.lorrelix.pay.sdk.publish.account.ApiCallback;
import com.lorrelix.pay.sdk.publish.account.ReadyCallback;
import com.lorrelix.pay.sdk.publish.account.UserLoginCallback;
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
 * 快速登录对话框
 */
public class QickLoginDialog extends SecondBaseDialog {

    /**
     * No layout resource is given, because the dialog never shows anything of its own.
     */
    @Override
    protected String getContentView() {
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Shrinking the container is the only view setup, so the login flow started in onCreate
        // runs behind a dialog with no visible size.
        hideRootLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The stored user from AccountManager picks the path. Null means no account is on record,
        // so only the guest login is possible.
        User user = AccountManager.getInstance().getUser();

        Logger.debug("QickLoginDialog...");

        if (user != null) {
            // Example: stored app id "A" and effective app id "A" go to verifyToken; stored "A"
            // and effective "B" go to tokenLogin with "B".
            if (user.getAppid().equals(PaySdkManager.getEffectiveAppId())) {
                //同一个app, 直接去验证Token
                verifyToken(user);
            } else {
                //不同app, 用token登录换取新的Token
                tokenLogin(user, PaySdkManager.getEffectiveAppId());
            }
            // The name hint shows right after the request is started and does not wait for its
            // result.
            showNameShort(user);
        } else {
            // user 为空, 使用游客登录

            loginByUuid();

            //获取到信息后显示号码提示
            AppUtils2.loadUuid(getActivity(), new UuidCallback() {
                @Override
                public void getInfo(String phone) {
                    showPhoneShort(getActivity(), phone);
                }
            });
        }
    }

    // 快速登录, 使用 uuid 做游客登录
    final void loginByUuid() {
        // The int handed to onSuccess is the server-time code. It is forwarded unchanged as the
        // code argument of fastLogin.
        AccountClient.getInstance().getServerTime(new ReadyCallback() {
            @Override
            public void onSuccess(int code) {
                AccountClient.getInstance().fastLogin(mContext, code, new ModelCallback<Call<ServerResponse<UserCommRsp>>>() {
                    @Override
                    public void onInstance(Call<ServerResponse<UserCommRsp>> call) {
                        call.enqueue(new ApiCallback<UserCommRsp>(mContext, "fastLogin") {
                            @Override
                            public void success(UserCommRsp rsp) {
                                // A guest login has no known account or display name, so empty
                                // strings are passed to handleLoginSuccess.
                                handleLoginSuccess(rsp, "", "");
                            }

                            @Override
                            protected void error(Call<ServerResponse<UserCommRsp>> call, int code, String errorMsg, boolean serverType) {
                                // Both error and failure only delegate to ApiCallback, so a failed
                                // guest login has no further fallback here.
                                super.error(call, code, errorMsg, serverType);
                            }

                            @Override
                            protected void failure(Call<ServerResponse<UserCommRsp>> call, Throwable t) {
                                super.failure(call, t);

                            }
                        });
                    }
                });
            }
        });
    }

    // 利用已有帐号的token与当前请求端的appid, 进行第三方登录请求, 由回调请求登录API
    private void tokenLogin(final User user, final String appId) {
        // onCreate passes getEffectiveAppId(), so this path goes on only when the effective id
        // also equals getAppId(). Otherwise it reports code 10000 through loginFailure and sends
        // no request.
        if (!TextUtils.equals(appId, PaySdkManager.getAppId())) {
            loginFailure(10000, "当前应用无法快速登录, 请用 loginByToken 登录");
            return;
        }

        AccountClient.getInstance().getServerTime(new ReadyCallback() {
            @Override
            public void onSuccess(int code) {
                // The sign is built from the server-time code, the app id and apiSecret. The same
                // code is passed twice to tokenLogin.
                final String sign = tokenLoginSign(code, appId, PaySdkManager.apiSecret);
                AccountClient.getInstance().tokenLogin(mContext, code, user.openid, user.token, appId, code, sign, new ModelCallback<Call<ServerResponse<UserCommRsp>>>() {
                    @Override
                    public void onInstance(Call<ServerResponse<UserCommRsp>> call) {
                        call.enqueue(new UserLoginCallback(mContext, user) {
                            @Override
                            public void success(UserCommRsp rsp) {
                                // The stored account and display name are kept for the new
                                // session, unlike the guest path.
                                handleLoginSuccess(rsp, user.account, user.getDisplayName());
                                Logger.debug("login successful");
                            }

                            @Override
                            protected void error(Call<ServerResponse<UserCommRsp>> call, int code, String errorMsg, boolean serverError) {
                                super.error(call, code, errorMsg, serverError);
                                Logger.debug("login failed code :" + code + "   msg " + errorMsg);
                                // Only errors flagged as not coming from the server fall back to
                                // the guest login. Server-side errors stop after the base
                                // handling.
                                if (!serverError) {
                                    loginByUuid();
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /* 验证 token 的有效性
     * 如果有效, 直接自动登录
     * 如果无效, 改用游客登录
     */
    private void verifyToken(final User user) {
        // Token check for the same app: success leads to autoLogin, and any error leads to the
        // guest login.
        AccountClient.getInstance().getServerTime(new ReadyCallback() {
            @Override
            public void onSuccess(int code) {
                final String openid = user.openid;
                final String token = user.token;
                AccountClient.getInstance().checkToken(mContext, code, openid, token, new ModelCallback<Call<ServerResponse<NoneRspMsg>>>() {
                    @Override
                    public void onInstance(Call<ServerResponse<NoneRspMsg>> call) {
                        call.enqueue(new ApiCallback<NoneRspMsg>(getActivity(), "checkToken") {
                            @Override
                            public void success(NoneRspMsg rsp) {
                                autoLogin(user);
                            }

                            @Override
                            protected void error(Call<ServerResponse<NoneRspMsg>> call, int code, String errorMsg, boolean serverType) {
                                super.error(call, code, errorMsg, serverType);
                                // The result of isInvalidToken is not used here. Every error,
                                // whatever its code, continues to loginByUuid.
                                AccountManager.getInstance().isInvalidToken(code, user);
                                loginByUuid();
                            }
                        });
                    }
                });
            }
        });
    }

    // 将根布局尺寸设为0, 不显示界面
    private void hideRootLayout() {
        // With no container there is nothing to resize, and the dialog keeps its default size.
        LinearLayout containerView = getContainerView();
        if (containerView != null) {
            ViewGroup.LayoutParams layoutParams = containerView.getLayoutParams();
            // Width and height 0 keep the dialog on screen but with no visible area.
            layoutParams.width = 0;
            layoutParams.height = 0;
            containerView.setLayoutParams(layoutParams);
        }
    }
}
