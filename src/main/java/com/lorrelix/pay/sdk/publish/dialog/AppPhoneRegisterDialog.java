/*
 * Registers a new account with a phone number, an SMS verification code and a password, then logs
 * straight in with that phone number and password. onCreate reads an "isSoftKeyboard" flag from
 * the host activity's intent. In that mode initView restyles the activity's root layout, and it
 * calls autoLogin for a stored user whose app id matches AppUtils2.getUuidOrDefault(). The code
 * button requests an SMS and locks itself behind a 60-second countdown. The login button checks
 * the form, shows a spinner and chains server-time, registration and login requests, each answered
 * asynchronously through Retrofit callbacks.
 */
package com.lorrelix.pay.sdk.publish.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.abc.def.ghi.Rm;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lorrelix.pay.sdk.library.modle.User;
import com.lorrelix.pay.sdk.library.nodoubleclick.DebounceClick;
import com.lorrelix.pay.sdk.library.phoneinput.IntlPhoneInput;
import com.lorrelix.pay.sdk.library.utils.CountDownTimerUtil;
import com.lorrelix.pay.sdk.library.utils.Logger;
import com.lorrelix.pay.sdk.publish.account.AccountClient;
import com.lorrelix.pay.sdk.publish.account.ApiCallback;
import com.lorrelix.pay.sdk.publish.account.ReadyCallback;
import com.lorrelix.pay.sdk.publish.api.model.ModelCallback;
import com.lorrelix.pay.sdk.publish.api.model.ServerResponse;
import com.lorrelix.pay.sdk.publish.api.model.UserCommRsp;
import com.lorrelix.pay.sdk.publish.common.AccountManager;
import com.lorrelix.pay.sdk.publish.util.AppUtils2;

import retrofit2.Call;

public class AppPhoneRegisterDialog extends SecondBaseDialog {

    private ImageView mCloseIv;
    private IntlPhoneInput phoneEdt;
    private EditText verificationCodeEdt, pwdEdt;
    private Button getCodeBtn;
    private Button loginGameBtn;

    /**
     * Holds at most one running countdown: getSmsCode cancels the old one before replacing it, and
     * onDestroyView cancels and clears it.
     */
    private CountDownTimerUtil timeCounter;

    /**
     * Stays null when initDialog found no activity, and in that case showDialog does nothing.
     */
    private ProgressDialog progressDialog;

    /**
     * Set in onCreate from the activity intent; it stays false when the intent lacks the extra.
     */
    private boolean isSoftKeyboard = false;


    @Override
    protected String getContentView() {
        return Rm.layout.phone_register_app_layout;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        mCloseIv = (ImageView) findViewById(Rm.id.iv_close);
        phoneEdt = (IntlPhoneInput) findViewById(Rm.id.edt_phone_number);
        pwdEdt = (EditText) findViewById(Rm.id.edt_pwd);
        verificationCodeEdt = (EditText) findViewById(Rm.id.edt_verification_code);
        getCodeBtn = (Button) findViewById(Rm.id.btn_get_code);
        loginGameBtn = (Button) findViewById(Rm.id.btn_login_game);
        User user = AccountManager.getInstance().getUser();

        // Only in soft-keyboard mode is the host activity's layout restyled and auto-login tried.
        if (isSoftKeyboard) {
            if (getActivity() != null) {
                // The view is looked up in the activity, not in this dialog's rootView, and its id
                // is resolved through mRes.
                View parent = getActivity().findViewById(mRes.getId(Rm.id.root_layout));
                if (parent != null) {
                    // The shadow background is applied only from API 16 (Jelly Bean) up, while the
                    // 10-pixel bottom padding applies on every version.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        parent.setBackgroundResource(mRes.getDrawable(Rm.drawable.app_shadow));
                    }
                    parent.setPadding(0, 0, 0, 10);
                }
            }

            // Auto-login needs a stored user whose app id equals AppUtils2.getUuidOrDefault() and
            // whose account is non-empty; otherwise the form is left for manual registration.
            if (null != user && TextUtils.equals(user.getAppid(), AppUtils2.getUuidOrDefault())) {
                if (!TextUtils.isEmpty(user.account)) {
                    autoLogin(user);
                    showNameShort(user);
                }
            }
        }
        setTextViewLan();
        // Creates the spinner now so that later showDialog calls have something to show.
        initDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag comes from the host activity's intent, not from fragment arguments, and must be
        // stored here before initView reads it.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            isSoftKeyboard = intent.getBooleanExtra("isSoftKeyboard", false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setClickListener(mCloseIv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the close icon in AccountLoginDialog, this finishes the whole host
                // activity instead of just dismissing the dialog.
                getActivity().finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        DebounceClick.onClick(getCodeBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank number gets the input hint and a number rejected by isValid gets the
                // incorrect-phone alert. Only a valid number, with its country code, reaches
                // getSmsCode.
                String phone = phoneEdt.getInputPhoneNumber();
                if (TextUtils.isEmpty(phone)) {
                    showLongToast(Rm.string.input_phone_hint);
                } else {
                    if (phoneEdt.isValid()) {
                        getSmsCode(phone, phoneEdt.getCountryCode());
                        Logger.debug("get verfi sms...");
                    } else {
                        showLongToast(Rm.string.incorrect_phone_alter);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        loginGameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty phone, empty code, phone validity, then checkPwd, and
                // the first failure wins. The password is left wholly to checkPwd, so nothing is
                // sent unless it returns true.
                String phone = phoneEdt.getInputPhoneNumber();
                String verificationCode = verificationCodeEdt.getText().toString().trim();
                String pwd = pwdEdt.getText().toString().trim();

                if (TextUtils.isEmpty(phone)) {
                    showLongToast(Rm.string.input_phone_hint);
                } else if (TextUtils.isEmpty(verificationCode)) {
                    showLongToast(Rm.string.input_verification_code_hint);
                } else if (phoneEdt.isValid()) {

                    if (checkPwd(pwd)) {
                        phoneRegister(phone, pwd, verificationCode);
                        // The spinner is shown once the registration chain has started; the
                        // registration request's error, failure and success callbacks each hide it
                        // again.
                        showDialog(true);
                    }
                } else {
                    showLongToast(Rm.string.incorrect_phone_alter);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancelling before super.onDestroyView stops pending ticks from writing to buttons whose
        // view is being torn down. Clearing the field lets a later getSmsCode start fresh.
        if (timeCounter != null) {
            timeCounter.cancel();
            timeCounter = null;
        }
        super.onDestroyView();
    }

    private void getSmsCode(final String phone, int countryCode) {
        sendVerification(phone, countryCode, new VerificationCallback() {
            @Override
            public void onSuccess() {
                // The button stays unclickable until onFinish runs, which blocks repeat SMS
                // requests during the wait.
                getCodeBtn.setClickable(false);
                if (timeCounter != null) {
                    timeCounter.cancel(); //取消上次调用来finish的计时器
                }

                // Counts down 60 000 ms in steps of 1 000 ms, so onTick fires about once a second;
                // for example, with 45 000 ms left the button shows waitSeconds(45000).
                timeCounter = new CountDownTimerUtil(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Ticks update the views only while isAttach is true, and the catch logs
                        // any IllegalStateException from the view or resource calls instead of
                        // letting it escape the timer callback.
                        if (isAttach) {
                            try {
                                getCodeBtn.setTextColor(getColor(Rm.color.light_gray));
                                String text = waitSeconds(millisUntilFinished);
                                getCodeBtn.setText(text);
                                verificationCodeEdt.setFocusable(true);

                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                                Logger.error(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // onFinish has no isAttach check, so the try block is its only guard as it
                        // restores the original label, colour and clickability.
                        try {
                            getCodeBtn.setText(getResString(Rm.string.get_verification_code));
                            getCodeBtn.setTextColor(getColor(Rm.color.text_light));
                            getCodeBtn.setClickable(true);
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                            Logger.error(e.getMessage());
                        }
                    }
                };
                timeCounter.start();
            }
        });
    }

    /**
     * Runs the same server-time, login-Call and enqueue chain as the account dialog, but with
     * mContext and the label "accountLogin" given to ApiCallback; a successful registration calls
     * it with the phone number as the account.
     */
    final void accountLogin(final String account, final String pwd) {
        AccountClient.getInstance().getServerTime(new ReadyCallback() {

            @Override
            public void onSuccess(int grantId) {
                AccountClient.getInstance().accountLogin(mContext, grantId, account, pwd, new ModelCallback<Call<ServerResponse<UserCommRsp>>>() {
                    @Override
                    public void onInstance(Call<ServerResponse<UserCommRsp>> request) {

                        request.enqueue(new ApiCallback<UserCommRsp>(mContext, "accountLogin") {
                            @Override
                            protected void error(Call<ServerResponse<UserCommRsp>> call, int code, String desc, boolean hasShowDialog) {
                                super.error(call, code, desc, hasShowDialog);
                                // Server-reported errors go through the base handler first, then
                                // to loginFailure with their code and description.
                                loginFailure(code, desc);
                            }

                            @Override
                            protected void failure(Call<ServerResponse<UserCommRsp>> call, Throwable t) {
                                super.failure(call, t);
                            }

                            @Override
                            public void success(UserCommRsp data) {
                                // The account string, here the phone number, fills both name
                                // arguments of handleLoginSuccess.
                                handleLoginSuccess(data, account, account);
                            }
                        });
                    }
                });
            }
        });
    }

    private void setTextViewLan() {
        setText(Rm.id.tv_phone_register, Rm.string.app_register);
        setHint(Rm.id.edt_phone_number, Rm.string.input_phone_hint);
        setHint(Rm.id.edt_verification_code, Rm.string.input_verification_code_hint);
        setText(getCodeBtn, Rm.string.get_verification_code);
        setText(loginGameBtn, Rm.string.login);
        setText(Rm.id.tv_app_register_desc, Rm.string.app_register_desc);
    }

    private void initDialog() {
        Activity activity = getActivity();
        if (activity != null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Loading。。。");
        }
    }

    /**
     * Single switch for the spinner: true shows it and false dismisses it.
     */
    final void showDialog(boolean show) {
        if (progressDialog != null) {
            if (show) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        }
    }

    private void phoneRegister(final String phoneNum, final String pwd, final String smsCode) {
        // The grantId from getServerTime is passed with the phone number, password and SMS code to
        // registerAccount, whose ModelCallback hands back the Retrofit Call to enqueue.
        AccountClient.getInstance().getServerTime(new ReadyCallback() {

            @Override
            public void onSuccess(final int grantId) {
                AccountClient.getInstance().registerAccount(mContext, grantId, phoneNum, pwd, smsCode, new ModelCallback<Call<ServerResponse<UserCommRsp>>>() {
                    @Override
                    public void onInstance(Call<ServerResponse<UserCommRsp>> request) {
                        request.enqueue(new ApiCallback<UserCommRsp>(mContext, "registerAccount") {
                            @Override
                            protected void error(Call<ServerResponse<UserCommRsp>> call, int code, String desc, boolean hasShowDialog) {
                                super.error(call, code, desc, hasShowDialog);
                                // On a server error, the base handler and loginFailure both run
                                // before the spinner is hidden.
                                loginFailure(code, desc);
                                showDialog(false);
                            }

                            @Override
                            protected void failure(Call<ServerResponse<UserCommRsp>> call, Throwable t) {
                                super.failure(call, t);
                                // Transport failures hide the spinner after the base handling,
                                // without calling loginFailure.
                                showDialog(false);
                            }

                            @Override
                            public void success(UserCommRsp data) {
                                // The spinner is hidden before the follow-up login starts, so that
                                // request runs without it.
                                showDialog(false);
                                // Logs in with the phone number as the account and the password
                                // just registered. showPhoneShort runs right away, not after the
                                // login reply.
                                accountLogin(phoneNum, pwd);
                                showPhoneShort(getActivity(), phoneNum);
                            }
                        });
                    }
                });
            }
        });
    }
}
