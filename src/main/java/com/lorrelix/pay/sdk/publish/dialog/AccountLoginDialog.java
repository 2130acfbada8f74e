/*
 * Shows an account-and-password login form inside a dialog, and sends its links to the
 * registration, phone login, password recovery and entry dialogs through toDialog. initView binds
 * the views and applies the localized texts, and onViewCreated then attaches every listener, so it
 * relies on those fields already being bound. A login tap checks both inputs, then runs an
 * asynchronous chain: it fetches a server-time grant, builds the login Call with it, and enqueues
 * that Call. The chain ends in loginFailure or handleLoginSuccess, both inherited from the base
 * dialog.
 */
package com.lorrelix.pay.sdk.publish.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.abc.def.ghi.Rm;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lorrelix.pay.sdk.library.widget.LantarexEditText;
import com.lorrelix.pay.sdk.publish.account.AccountClient;
import com.lorrelix.pay.sdk.publish.account.ApiCallback;
import com.lorrelix.pay.sdk.publish.account.ReadyCallback;
import com.lorrelix.pay.sdk.publish.api.model.ModelCallback;
import com.lorrelix.pay.sdk.publish.api.model.ServerResponse;
import com.lorrelix.pay.sdk.publish.api.model.UserCommRsp;

import retrofit2.Call;

public class AccountLoginDialog extends SecondBaseDialog {

    private ImageView closeIv;
    private TextView mAccountLoginTv, mRegisterTv, mPhoneLoginTv, mFindPwdTv;
    private LinearLayout mBackLl;
    private LantarexEditText accountEdt;
    private EditText pwdEdt;
    private Button loginGameBtn;
    /**
     * Prefill for the account field, copied into accountEdt in onViewCreated only when it is
     * non-null.
     */
    private String account = null;

    @Override
    public String getContentView() {
        return Rm.layout.account_login_layout;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // getDialog can return null, hence the check; when a dialog exists, taps outside it do not
        // cancel it.
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }

        // Passing null still makes the root view clickable, a documented side effect of
        // setOnClickListener, so taps on its blank area stop here instead of reaching views behind
        // it.
        rootView.setOnClickListener(null);
        closeIv = (ImageView) findViewById(Rm.id.iv_close);
        mAccountLoginTv = (TextView) findViewById(Rm.id.tv_account_login);
        mRegisterTv = (TextView) findViewById(Rm.id.tv_register);
        mPhoneLoginTv = (TextView) findViewById(Rm.id.tv_phone_login);
        mFindPwdTv = (TextView) findViewById(Rm.id.tv_find_pwd);
        mBackLl = (LinearLayout) findViewById(Rm.id.ll_back);
        accountEdt = (LantarexEditText) findViewById(Rm.id.edt_account);
        pwdEdt = (EditText) findViewById(Rm.id.edt_pwd);
        loginGameBtn = (Button) findViewById(Rm.id.btn_login_game);
        // Must run after loginGameBtn is bound, because setTextViewLan sets that button's text
        // through the field rather than by id.
        setTextViewLan();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marks the account-login tab as the active mode.
        mAccountLoginTv.setSelected(true);

        if (null != account) {
            accountEdt.setText(account);
        }

        setClickListener(closeIv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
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
                toDialog(new SdkEnterDialog());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mPhoneLoginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDialog(new PhoneLoginDialog());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The account field's right-hand drawable works as a clear button.
        accountEdt.setDrawableRightListener(new LantarexEditText.onDrawableRightListener() {
            @Override
            public void onDrawableRightClick(View view) {
                accountEdt.setText("");
            }
        });

        loginGameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String assountAPhone = accountEdt.getText().toString().trim();
                String pwd = pwdEdt.getText().toString().trim();

                // Both values are trimmed first, so input made only of spaces counts as empty; the
                // account is checked before the password, so each tap shows at most one toast.
                if (TextUtils.isEmpty(assountAPhone)) {
                    showLongToast(Rm.string.input_phone_hint);
                } else if (TextUtils.isEmpty(pwd)) {
                    showLongToast(Rm.string.input_pwd_hint);
                } else {
                    accountLogin(assountAPhone, pwd);
                    // Runs as soon as the login request is started, without waiting for its reply.
                    showPhoneShort(getActivity(), assountAPhone);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mFindPwdTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDialog(new FindBackPwdDialog());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void accountLogin(final String account, final String pwd) {
        // The parameters are final because the nested anonymous callbacks capture them; the
        // grantId from getServerTime is passed with the credentials to build the Retrofit Call,
        // which is then enqueued.
        AccountClient.getInstance().getServerTime(new ReadyCallback() {

            @Override
            public void onSuccess(final int grantId) {
                AccountClient.getInstance().accountLogin(getActivity(), grantId, account, pwd, new ModelCallback<Call<ServerResponse<UserCommRsp>>>() {
                    @Override
                    public void onInstance(Call<ServerResponse<UserCommRsp>> request) {
                        request.enqueue(new ApiCallback<UserCommRsp>(getActivity(), pwd) {
                            @Override
                            protected void error(Call<ServerResponse<UserCommRsp>> call, int code, String desc, boolean hasShowDialog) {
                                // The base error handling runs first, then loginFailure receives
                                // the server code and description.
                                super.error(call, code, desc, hasShowDialog);
                                loginFailure(code, desc);
                            }

                            @Override
                            protected void failure(Call<ServerResponse<UserCommRsp>> call, Throwable t) {
                                // Transport failures get only the base handling; loginFailure is
                                // not called for them.
                                super.failure(call, t);
                            }

                            @Override
                            public void success(UserCommRsp data) {
                                // The same account string fills both name arguments of
                                // handleLoginSuccess.
                                handleLoginSuccess(data, account, account);
                            }
                        });
                    }
                });
            }
        });
    }

    private void setTextViewLan() {
        setText(Rm.id.tv_lantarex_game, Rm.string.lantarex_game);
        setText(Rm.id.tv_account_login, Rm.string.account_login);
        setHint(Rm.id.edt_account, Rm.string.input_account_hint);
        setHint(Rm.id.edt_pwd, Rm.string.input_pwd_hint, 12);
        setText(Rm.id.tv_find_pwd, Rm.string.find_back_pwd);
        setText(Rm.id.tv_phone_login, Rm.string.phone_login);
        setText(loginGameBtn, Rm.string.login_game);
        setText(Rm.id.tv_register, Rm.string.go_register);
    }
}
