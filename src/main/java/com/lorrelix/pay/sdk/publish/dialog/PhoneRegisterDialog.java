/*
 * Registers an account by phone number in a dialog: the user enters a phone number, requests an
 * SMS verification code, then submits the code together with a password. Both requests first ask
 * AccountClient for the server time and pass the returned recode into the real request; the client
 * then hands back a Retrofit call, which is enqueued with an ApiCallback. A confirmed code request
 * locks the code button behind a 60-second countdown. Registration shows a spinner that each
 * outcome of the registration call closes. onCreate reads a launch flag that initView uses to try
 * auto-login or trim the navigation, and onDestroyView cancels any running countdown.
 */
package com.lorrelix.pay.sdk.publish.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.lorrelix.pay.sdk.publish.api.model.NoneRspMsg;
import com.lorrelix.pay.sdk.publish.api.model.ServerResponse;
import com.lorrelix.pay.sdk.publish.api.model.UserCommRsp;
import com.lorrelix.pay.sdk.publish.common.AccountManager;
import com.lorrelix.pay.sdk.publish.util.AppUtils2;

import retrofit2.Call;

public class PhoneRegisterDialog extends SecondBaseDialog {

    private TextView mPhoneRegisterTv;
    private TextView mAccountRegisterTv;
    private EditText verificationCodeEdt;
    private EditText editPwd;
    private Button getCodeBtn;
    private Button loginGameBtn;
    private ImageView closeIv;
    private LinearLayout mBackLl;
    private CountDownTimerUtil timeCounter;
    private IntlPhoneInput phoneEdt;
    /**
     * Set in onCreate from the hosting activity's intent extra of the same name, before initView
     * reads it; stays false when there is no intent or no extra.
     */
    private boolean isSoftKeyboard = false; //判断是否由软键盘打开

    /**
     * 获取手机验证码
     *
     * @param phone  以数字作为属性的手机号码
     * @param region 国家码
     */
    private void getSmsCode(final String phone, final int region) {
        // The code request is built only inside the server-time success callback, with its recode
        // passed through, so no SMS request is sent unless that time request reports success.
        AccountClient.getInstance().getServerTime(new ReadyCallback() {

            @Override
            public void onSuccess(int recode) {
                AccountClient.getInstance().sendVerificationCode(mContext, recode, phone, region, new ModelCallback<Call<ServerResponse<NoneRspMsg>>>() {
                    @Override
                    public void onInstance(Call<ServerResponse<NoneRspMsg>> call) {
                        ApiCallback<NoneRspMsg> apiCallback = new ApiCallback<NoneRspMsg>(mContext, "sendVerificationCode") {
                            @Override
                            public void success(NoneRspMsg msg) {
                                // The button is locked only after the server confirms the code was
                                // sent, so a failed request leaves it usable for a retry; onFinish
                                // unlocks it again.
                                getCodeBtn.setClickable(false);
                                //开始计时
                                if (timeCounter != null){
                                    timeCounter.cancel();
                                }
                                // 60 * 1000 ms in total with 1000 ms steps gives roughly one tick
                                // per second for a minute; at 42000 ms left, waitSeconds(42000)
                                // supplies the button text.
                                timeCounter = new CountDownTimerUtil(60 * 1000, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        // Ticks arriving after the dialog is detached are dropped;
                                        // the catch below also logs an IllegalStateException from
                                        // the color or text lookups instead of letting it escape
                                        // the tick.
                                        if (!isAttach){
                                            return;
                                        }
                                        try {
                                            getCodeBtn.setTextColor(getColor(Rm.color.light_gray));
                                            String seconds = waitSeconds(millisUntilFinished);
                                            getCodeBtn.setText(seconds);
                                            verificationCodeEdt.setFocusable(true);

                                        }catch (IllegalStateException e){
                                            e.printStackTrace();
                                            Logger.error(e.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onFinish() {
                                        try {
                                            // Unlike onTick there is no isAttach check here, so
                                            // only the catch guards this path; it restores the
                                            // default text and color and makes the button
                                            // clickable again.
                                            getCodeBtn.setText(getResString(Rm.string.get_verification_code));
                                            getCodeBtn.setTextColor(getColor(Rm.color.text_light));
                                            getCodeBtn.setClickable(true);
                                        }catch (IllegalStateException e){
                                            e.printStackTrace();
                                            Logger.error(e.getMessage());
                                        }
                                    }
                                };
                                timeCounter.start();

                            }
                        };
                        // The call is enqueued here because the client returns the prepared call
                        // through onInstance rather than from sendVerificationCode itself.
                        call.enqueue(apiCallback);
                    }
                });
            }
        });
    }

    /**
     * 手机号注册
     */
    private void phoneRegister(final String phone, final String pwd, final String dvcode) {
        // Same two-step chain as getSmsCode: the server-time recode is passed to registerAccount
        // with the phone, password and code.
        AccountClient.getInstance().getServerTime(new ReadyCallback() {

            @Override
            public void onSuccess(int recode) {
                AccountClient.getInstance().registerAccount(mContext, recode, phone, pwd, dvcode, new ModelCallback<Call<ServerResponse<UserCommRsp>>>() {
                    @Override
                    public void onInstance(Call<ServerResponse<UserCommRsp>> call) {
                        ApiCallback<UserCommRsp> apiCallback = new ApiCallback<UserCommRsp>(mContext, "registerAccount") {
                            @Override
                            public void success(UserCommRsp rspMsg) {
                                // The phone number is passed as both identifying arguments, then
                                // the spinner opened by the login button is closed.
                                handleLoginSuccess(rspMsg, phone,  phone);
                                showDialog(false);
                            }

                            @Override
                            protected void error(Call<ServerResponse<UserCommRsp>> call, int recode, String msg, boolean isNetError) {
                                // The base error handling runs first, then loginFailure receives
                                // the server's recode and message; error, failure and success each
                                // end with showDialog(false), so the spinner closes whichever way
                                // the call ends.
                                super.error(call, recode, msg, isNetError);
                                loginFailure(recode, msg);
                                showDialog(false);
                            }

                            @Override
                            protected void failure(Call<ServerResponse<UserCommRsp>> call, Throwable t) {
                                super.failure(call, t);
                                showDialog(false);
                            }
                        };
                        call.enqueue(apiCallback);
                    }
                });
            }
        });
    }

    /**
     * Remains null if no activity was available when initDialog ran; showDialog checks for null,
     * so spinner calls are then skipped.
     */
    private ProgressDialog progressDialog;

    private void initDialog() {
        Activity activity = getActivity();
        if (activity != null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Loading。。。");
        }
    }

    /**
     * Fills labels, hints and button texts from string resources; two calls take the button fields
     * directly, so it must run after initView has assigned them.
     */
    private void setTextViewLan(){
        setText(Rm.id.tv_lantarex_game,Rm.string.lantarex_game);
        setText(Rm.id.tv_phone_register,Rm.string.phone_register);
        setHint(Rm.id.edt_verification_code,Rm.string.input_verification_code_hint, 12);
        setHint(Rm.id.edt_pwd,Rm.string.input_pwd_hint);
        setText(getCodeBtn,Rm.string.get_verification_code);
        setText(loginGameBtn,Rm.string.login_game);
        setText(Rm.id.tv_account_register,Rm.string.phone_login);
    }

    @Override
    protected String getContentView() {
        return Rm.layout.phone_register_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the flag here, before the view is set up, lets initView branch on it.
        Intent intent = getActivity().getIntent();
        if(intent != null) isSoftKeyboard = intent.getBooleanExtra("isSoftKeyboard", false);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        Dialog dialog = getDialog();
        // Touches outside the window do not cancel this dialog.
        if (dialog != null)
            dialog.setCanceledOnTouchOutside(false);
        view.setOnClickListener(null);

        closeIv = (ImageView) findViewById(Rm.id.iv_close);
        mPhoneRegisterTv = (TextView) findViewById(Rm.id.tv_phone_register);
        mAccountRegisterTv = (TextView) findViewById(Rm.id.tv_account_register);

        // Kept as a local because it is only needed for hiding in the branch below.
        View dv_vw = findViewById(Rm.id.dv_vw);

        mBackLl = (LinearLayout) findViewById(Rm.id.ll_back);
        phoneEdt = (IntlPhoneInput)findViewById(Rm.id.edt_phone_number);
        verificationCodeEdt = (EditText)findViewById(Rm.id.edt_verification_code);
        editPwd = (EditText) findViewById(Rm.id.edt_pwd);
        getCodeBtn = (Button)findViewById(Rm.id.btn_get_code);
        loginGameBtn = (Button) findViewById(Rm.id.btn_login_game);

        User user = AccountManager.getInstance().getUser();
        // Auto-login requires a saved user whose app id equals AppUtils2.getUuidOrDefault() and
        // whose account is non-empty; otherwise the back row, divider and switch link are hidden
        // and the title is centred.
        if(isSoftKeyboard) {//如果是被软件盘打开的，先判断是否自动登录，如果不能就隐藏手机登录和返回按钮
            if(user != null && TextUtils.equals(user.getAppid(), AppUtils2.getUuidOrDefault())&&!TextUtils.isEmpty(user.account)){
                autoLogin(user);
                showNameShort(user);
            }else{
                mBackLl.setVisibility(View.INVISIBLE);
                dv_vw.setVisibility(View.INVISIBLE);
                mPhoneRegisterTv.setText("\u062a\u0649\u0644\u0641\u06c7\u0646 \u0646\u06c7\u0645\u06c7\u0631\u0649 \u0626\u0627\u0631\u0642\u0649\u0644\u0649\u0642 \u0643\u0649\u0631\u0649\u067e \u0642\u0649\u0632\u0649\u0644 \u0628\u0648\u0644\u0627\u0642 \u0626\u06d0\u0644\u0649\u0634");
                loginGameBtn.setText("\u0642\u0649\u0632\u0649\u0644 \u0628\u0648\u0644\u0627\u0642 \u0626\u06d0\u0649\u0644\u0649\u0634");
                mPhoneRegisterTv.setGravity(Gravity.CENTER);
                mAccountRegisterTv.setVisibility(View.GONE);
            }
        }
        // Both run on every path, after all view fields are assigned.
        setTextViewLan();
        initDialog();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPhoneRegisterTv.setSelected(true);
        // Each handler below performs its action and then reports the click to the auto-track
        // helper.
        setClickListener(closeIv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mAccountRegisterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The switch link moves to PhoneLoginDialog, while the back row moves to
                // SdkEnterDialog.
                toDialog(new PhoneLoginDialog());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        mBackLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toDialog(new SdkEnterDialog());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Checks run in order, so an empty field gets the enter-phone message rather than the
        // invalid-number one; only a non-empty, valid number with its country code reaches
        // getSmsCode.
        DebounceClick.onClick(getCodeBtn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = phoneEdt.getInputPhoneNumber();
                if (TextUtils.isEmpty(phone)) {
                    showLongToast(Rm.string.input_phone_hint);
                } else if (!phoneEdt.isValid()) {
                    showLongToast(Rm.string.incorrect_phone_alter);
                } else {
                    getSmsCode(phone, phoneEdt.getCountryCode());
                    Logger.debug("get verfi sms...");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        loginGameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code and password are trimmed; the phone number comes as returned by the
                // input widget.
                String phone = phoneEdt.getInputPhoneNumber();
                String dvcode = verificationCodeEdt.getText().toString().trim();
                String pwd = editPwd.getText().toString().trim();

                // Checked in order: empty phone, empty code, invalid phone, then checkPwd; only
                // when all pass is registration started.
                if (TextUtils.isEmpty(phone)) {
                    showLongToast(Rm.string.input_phone_hint);
                } else if (TextUtils.isEmpty(dvcode)) {
                    showLongToast(Rm.string.input_verification_code_hint);
                } else if (!phoneEdt.isValid()) {
                    showLongToast(Rm.string.incorrect_phone_alter);
                } else if(checkPwd(pwd)){
                    phoneRegister(phone, pwd, dvcode);
                    // The spinner opens after the request is started; the callbacks in
                    // phoneRegister close it.
                    showDialog(true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Does nothing when progressDialog is null, so callers need no check of their own.
     */
    final void showDialog(boolean isShow) {
        if (progressDialog != null) {
            if (isShow) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops ticks after the views are gone; setting the field to null means the
        // next successful code request skips the cancel step.
        if (timeCounter != null) {
            timeCounter.cancel();
            timeCounter = null;
        }
        super.onDestroyView();
    }

    @Override
    protected SecondBaseDialog getChildDialog() {
        return this;
    }

}
