/*
 * Dialog that lets a logged-in user bind a phone number by entering the number, a password and an
 * SMS code. It can also request that code. Every network action first calls getServerTime. Only
 * inside its onSuccess does it build the request with the returned channel and enqueue it, so no
 * request is built without a channel. Sending a code disables the code button and starts a
 * 60-second countdown held in timeCounter, which onDestroyView cancels. Submitting shows
 * progressDialog, and each success and error callback of bindMobile and mobileLogin hides it. A
 * bind error with code 508 is answered by a phone-number login with the same number and code.
 */
package com.lorrelix.pay.sdk.publish.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import com.lorrelix.pay.sdk.publish.api.model.NoneRspMsg;
import com.lorrelix.pay.sdk.publish.api.model.ServerResponse;
import com.lorrelix.pay.sdk.publish.api.model.UserCommRsp;
import com.lorrelix.pay.sdk.publish.common.AccountManager;
import com.lorrelix.pay.sdk.publish.util.PasswordValidator;

import retrofit2.Call;

/**
 * 绑定手机号
 */
public class BindingPhoneDialog extends SecondBaseDialog {

    private ImageView closeIv;
    private IntlPhoneInput phoneEdt;
    private EditText editPwd;
    private EditText verificationCodeEdt;
    private Button getCodeBtn;
    private Button okBtn;
    /**
     * Countdown for the get-code button. It is replaced after each successful code request, and
     * onDestroyView cancels and clears it.
     */
    private CountDownTimerUtil timeCounter;

    /**
     * Spinner shown while binding. It stays null if initView ran without an activity, and then
     * showDialog does nothing.
     */
    private ProgressDialog progressDialog;


    @Override
    public String getContentView() {
        return Rm.layout.activity_binding_phone;
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {

        // The dialog can be absent, so the outside-touch setting is applied only when one exists.
        Dialog dialog = getDialog();
        if (dialog != null) {

            //点击对话框外部不可取消
            dialog.setCanceledOnTouchOutside(false);
        }
        //根视图消费点击事件
        root.setOnClickListener(null);
        //初始化视图
        closeIv = (ImageView) findViewById(Rm.id.iv_close);
        phoneEdt = (IntlPhoneInput) findViewById(Rm.id.edt_phone_number);
        editPwd = (EditText) findViewById(Rm.id.edt_pwd);
        verificationCodeEdt = (EditText) findViewById(Rm.id.edt_verification_code);
        getCodeBtn = (Button) findViewById(Rm.id.btn_get_code);
        okBtn = (Button) findViewById(Rm.id.btn_ok);

        // Must run after the lookups above, because setTextViewLan passes getCodeBtn and okBtn
        // directly and would get null fields otherwise.
        setTextViewLan();
        //初始化进度对话框
        initDialog();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //关闭按钮
        setClickListener(closeIv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindingPhoneDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //获取验证码
        DebounceClick.onClick(getCodeBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty number is checked before validity, so an empty field gets the input
                // prompt rather than the invalid-number message. A code is requested only when
                // both checks pass, using the selected country code.
                String phoneNumber = phoneEdt.getInputPhoneNumber();
                if (TextUtils.isEmpty(phoneNumber)) {
                    showLongToast(Rm.string.input_phone_hint);
                    // Each exit path reports the click to the analytics helper before returning,
                    // so every tap is tracked whether or not a request is sent.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (!phoneEdt.isValid()) {
                    showLongToast(Rm.string.incorrect_phone_alter);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                getSmsCode(phoneNumber,phoneEdt.getCountryCode());

                Logger.debug("get verfi sms...");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //绑定
        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Binding needs a logged-in user with no existing binding. These checks come
                // before any field check, so the form is not validated for a user who cannot bind.
                User user = AccountManager.getInstance().getUser();

                if (user == null) {
                    showLongToast(Rm.string.not_login);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (user.isBind) {
                    showLongToast(Rm.string.phone_is_bound);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                String phoneNumber = phoneEdt.getInputPhoneNumber();
                String verificationCode = verificationCodeEdt.getText().toString().trim();
                String pwd = editPwd.getText().toString().trim();

                // Field checks run in a fixed order: number, code, number validity, then password.
                // The first failure shows its message and stops.
                if (TextUtils.isEmpty(phoneNumber)) {
                    showLongToast(Rm.string.input_phone_hint);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (TextUtils.isEmpty(verificationCode)) {
                    showLongToast(Rm.string.input_verification_code_hint);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (!phoneEdt.isValid()) {
                    showLongToast(Rm.string.incorrect_phone_alter);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // checkPwd shows its own toast on failure, so this branch only tracks and returns.
                if (!checkPwd(pwd)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                Logger.debug("user.openid=" + user.openid);
                bindMobile(user, phoneNumber, pwd, user.openid,phoneEdt.getCountryCode(), verificationCode);
                // The spinner is shown right after the request is started, and only bindMobile's
                // or mobileLogin's callbacks hide it again.
                showDialog(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public void onDestroyView() {
        // Cancelling stops onTick and onFinish from updating getCodeBtn once the view is
        // destroyed. Clearing the field lets a later success start a fresh timer.
        if (timeCounter != null) {
            timeCounter.cancel();
            timeCounter = null;
        }
        super.onDestroyView();
    }

    /**
     * 校验密码
     *
     */
    @Override
    protected boolean checkPwd(String pwdNo) {
        // Returns true only for non-empty input that PasswordValidator accepts. Empty input gets
        // the new-password prompt, a rejected one gets the incorrect-password message, and both
        // return false.
        if (TextUtils.isEmpty(pwdNo)) {
            showLongToast(Rm.string.input_new_pwd_hint);
            return false;
        } else if (PasswordValidator.isValidPassword(pwdNo)) {
            return true;
        } else {
            showLongToast(Rm.string.incorrect_pwd_alter);
            return false;
        }
    }

    /**
     * 获取短信验证码
     *
     */
    private void getSmsCode(final String number,final int countryCode) {
        // The server-time call supplies the channel that sendVerificationCode needs, so the code
        // request is only built after it succeeds.
        AccountClient.getInstance().getServerTime(new ReadyCallback() {
            @Override
            public void onSuccess(int channel) {
                AccountClient.getInstance().sendVerificationCode(mContext, channel, number,countryCode, new ModelCallback<Call<ServerResponse<NoneRspMsg>>>() {
                    @Override
                    public void onInstance(Call<ServerResponse<NoneRspMsg>> call) {
                        call.enqueue(new ApiCallback<NoneRspMsg>(mContext, "sendVerificationCode") {
                            @Override
                            public void success(NoneRspMsg rspMsg) {
                                // The button is made unclickable before the countdown so no second
                                // request can be sent while it runs. Any earlier timer is
                                // cancelled so two countdowns never write to the button at once.
                                getCodeBtn.setClickable(false);
                                if (timeCounter != null) {
                                    timeCounter.cancel();
                                }
                                //启动倒计时
                                timeCounter = new CountDownTimerUtil(60 * 1000, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        // The resource lookups can throw IllegalStateException. It
                                        // is logged here rather than thrown out of the timer
                                        // callback.
                                        try {
                                            getCodeBtn.setTextColor(getColor(Rm.color.light_gray));
                                            String leftTimeStr = waitSeconds(millisUntilFinished);
                                            getCodeBtn.setText(leftTimeStr);
                                        } catch (IllegalStateException e) {
                                            e.printStackTrace();
                                            Logger.error(e.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onFinish() {
                                        try {
                                            // Reverses what the success handler and onTick
                                            // changed: the label, the gray text colour and the
                                            // disabled click state.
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
                });
            }
        });
    }


    /**
     * 绑定手机
     */
    public void bindMobile(final User user, final String number, final String pwd, final String openId,final int countryCode ,final String verifi) {
        // Follows the same channel-first sequence as getSmsCode. On success it refreshes the
        // account info for the given user, then closes this dialog and the spinner.
        AccountClient.getInstance().getServerTime(new ReadyCallback() {
            @Override
            public void onSuccess(int channel) {
                AccountClient.getInstance().bindMobile(mContext, channel, number, pwd, openId, countryCode,verifi, new ModelCallback<Call<ServerResponse<NoneRspMsg>>>() {
                    @Override
                    public void onInstance(Call<ServerResponse<NoneRspMsg>> call) {
                        call.enqueue(new ApiCallback<NoneRspMsg>(mContext, "bindMobile") {
                            @Override
                            public void success(NoneRspMsg rspMsg) {
                                getAccountInfo(user);
                                dismiss();
                                showDialog(false);
                            }

                            @Override
                            protected void error(Call<ServerResponse<NoneRspMsg>> call, int code, String desc, boolean finalFailure) {
                                // code 508 时改为手机号登录
                                if (code == 508) {
                                    // Returning here skips hiding the spinner, which stays up
                                    // until mobileLogin's own callbacks hide it.
                                    mobileLogin(number, verifi);
                                    return;
                                }
                                // Other errors go through ApiCallback's default handling first,
                                // then loginFailure, then the spinner is hidden.
                                super.error(call, code, desc, finalFailure);
                                loginFailure(code, desc);
                                showDialog(false);
                            }

                        });
                    }
                });
            }
        });
    }


    /**
     * 手机登录
     */
    final void mobileLogin(final String number, final String verifi) {
        // Logs in with the phone number and SMS code. The number is passed as both of the last two
        // arguments of handleLoginSuccess.
        AccountClient.getInstance().getServerTime(new ReadyCallback() {
            @Override
            public void onSuccess(int channel) {
                AccountClient.getInstance().mobileLogin(mContext, channel, number, verifi, new ModelCallback<Call<ServerResponse<UserCommRsp>>>() {
                    @Override
                    public void onInstance(Call<ServerResponse<UserCommRsp>> call) {
                        call.enqueue(new ApiCallback<UserCommRsp>(mContext, "mobileLogin") {
                            @Override
                            public void success(UserCommRsp userCommRsp) {
                                handleLoginSuccess(userCommRsp, number, number);
                                dismiss();
                                showDialog(false);
                            }

                            @Override
                            protected void error(Call<ServerResponse<UserCommRsp>> call, int code, String desc, boolean finalFailure) {
                                // Failure handling matches bindMobile's non-508 path: default
                                // handling, loginFailure, then hiding the spinner.
                                super.error(call, code, desc, finalFailure);
                                loginFailure(code, desc);
                                showDialog(false);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Fills the title, both hints and both button labels from string resources. The phone input
     * field is not set here.
     */
    private void setTextViewLan() {
        setText(Rm.id.tv_binding_phone, Rm.string.binding_phone);
        setHint(Rm.id.edt_pwd, Rm.string.setting_pwd_hint);
        setHint(Rm.id.edt_verification_code, Rm.string.input_verification_code_hint, 12);
        setText(getCodeBtn, Rm.string.get_verification_code);
        setText(okBtn, Rm.string.ok);
    }


    /**
     * 显示或关闭进度对话框
     *
     * @param flag true为开启
     */
    final void showDialog(boolean flag) {
        // Does nothing when initDialog found no activity.
        if (progressDialog != null) {
            if (flag) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        }
    }


    /**
     * 初始化对话框
     */
    private void initDialog() {
        // Created only when an activity is available, since the ProgressDialog is built with it. A
        // missing activity leaves progressDialog null for the dialog's lifetime.
        Activity activity = getActivity();
        if (activity != null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Loading。。。");
        }

    }

}
