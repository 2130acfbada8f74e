/*
 * Drives a password-recovery form: the user enters a phone number, asks for an SMS code, then
 * submits that code with a new password. Both network actions first call
 * AccountClient.getServerTime and pass the channel from its onSuccess into the real request, whose
 * Retrofit Call is enqueued with an ApiCallback. The get-code button's clickability is state
 * shared by the click handler, the request callbacks and a 60-second countdown held in
 * timeCounter, which onDestroyView cancels. The listeners set in onViewCreated rely on the views
 * and progressDialog that initView assigns.
 */
package com.lorrelix.pay.sdk.publish.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.abc.def.ghi.Rm;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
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
import com.lorrelix.pay.sdk.publish.util.PasswordValidator;

import retrofit2.Call;

public class FindBackPwdDialog extends SecondBaseDialog{

    private LinearLayout titleLl;
    private ImageView closeIv;
    private IntlPhoneInput phoneEdt;
    private EditText verificationCodeEdt;
    private EditText newPwdEdt;
    private Button getCodeBtn;
    private Button okBtn;
    /**
     * Spinner shown while the recovery request runs; the success, error and failure callbacks of
     * retrievePassword each dismiss it.
     */
    private ProgressDialog progressDialog;
    /**
     * Countdown for the resend wait; it is replaced on every successful send and is cancelled and
     * cleared when the view is destroyed.
     */
    private CountDownTimerUtil timeCounter;

    @Override
    protected String getContentView() {
        return Rm.layout.activity_find_back_pwd;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (null != dialog) {
            // Touches outside the window do not cancel the dialog, so a stray tap cannot discard
            // the typed number, code and password.
            dialog.setCanceledOnTouchOutside(false);
        }
        // In Android, setting even a null listener makes the root view clickable, so taps on empty
        // parts of the form are consumed instead of reaching views behind it.
        view.setOnClickListener(null);
        closeIv = (ImageView) findViewById(Rm.id.iv_close);
        titleLl = (LinearLayout) findViewById(Rm.id.ll_title);
        phoneEdt = (IntlPhoneInput) findViewById(Rm.id.edt_phone_number);
        verificationCodeEdt = (EditText) findViewById(Rm.id.edt_verification_code);
        newPwdEdt = (EditText) findViewById(Rm.id.edt_new_pwd);
        getCodeBtn = (Button) findViewById(Rm.id.btn_get_code);
        okBtn = (Button) findViewById(Rm.id.btn_ok);
        // Must follow the lookups above, because it labels getCodeBtn and okBtn through the fields
        // just assigned.
        setTextViewLan();
        // Creates progressDialog here so that it exists before okBtn's listener can call show on
        // it.
        initDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (timeCounter != null) {
            timeCounter.cancel();
            // Clearing the field after cancel stops further onTick calls on a view that is gone,
            // and lets a later successful send start a fresh counter.
            timeCounter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each handler does its own work first and then reports the click to Sensors analytics
        // through trackViewOnClick.
        setClickListener(closeIv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        titleLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title row hands a new AccountLoginDialog to the base class's toDialog.
                toDialog(new AccountLoginDialog());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        DebounceClick.onClick(getCodeBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNumber = phoneEdt.getInputPhoneNumber();
                // An empty number is reported before the validity check, so for blank input only
                // the input_phone_hint toast shows and no request is sent.
                if (TextUtils.isEmpty(phoneNumber)) {
                    showLongToast(Rm.string.input_phone_hint);
                } else if (phoneEdt.isValid() == false) {
                    showLongToast(Rm.string.incorrect_phone_alter);
                } else {
                    // The button is made unclickable only when a request is sent; the countdown's
                    // onFinish or a failed send turns it clickable again.
                    getCodeBtn.setClickable(false);
                    // The country code is sent as a separate int, next to the number read from the
                    // international phone input.
                    getSmsCode(phoneNumber, phoneEdt.getCountryCode());
                    Logger.debug("get verfi sms...");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String newPwd = newPwdEdt.getText().toString().trim();
                String phoneNumber = phoneEdt.getInputPhoneNumber();
                String code = verificationCodeEdt.getText().toString().trim();
                // Checks run in a fixed order and only the first failing check shows a toast. For
                // example, a blank code with an invalid phone shows only the verification-code
                // hint, because the phone validity test comes later.
                if (TextUtils.isEmpty(phoneNumber)) {
                    showLongToast(Rm.string.input_phone_hint);
                } else if (TextUtils.isEmpty(newPwd)) {
                    showLongToast(Rm.string.input_new_pwd_hint);
                } else if (TextUtils.isEmpty(code)) {
                    showLongToast(Rm.string.input_verification_code_hint);
                } else if (phoneEdt.isValid() == false) {
                    showLongToast(Rm.string.incorrect_phone_alter);
                } else if (!PasswordValidator.isValidPassword(newPwd)) {
                    showLongToast(Rm.string.incorrect_pwd_alter);
                } else {
                    findPassword(phoneNumber, newPwd, code);
                    // The spinner stays up until one of the retrievePassword callbacks dismisses
                    // it.
                    progressDialog.show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * 获取短信验证码
     *
     * @param number
     * @param countryCode
     */
    private void getSmsCode(final String number, final int countryCode) {
        // This is a two-step request: the server-time call must succeed before the send, and its
        // channel value is passed on to sendVerificationCode.
        AccountClient.getInstance().getServerTime(new ReadyCallback() {

            @Override
            public void onFailure(int code, String message) {
                // After the base handling, the button is re-enabled because no code was sent and
                // the countdown never started.
                super.onFailure(code, message);
                getCodeBtn.setClickable(true);
            }

            @Override
            public void onSuccess(int channel) {
                AccountClient.getInstance().sendVerificationCode(mContext, channel, number, countryCode, new ModelCallback<Call<ServerResponse<NoneRspMsg>>>() {

                    @Override
                    public void onInstance(Call<ServerResponse<NoneRspMsg>> noneRspMsgCall) {
                        // The label passed to ApiCallback names this call. error carries a server
                        // error code and message, failure carries a Throwable, and both re-enable
                        // the button.
                        noneRspMsgCall.enqueue(new ApiCallback<NoneRspMsg>(mContext, "sendVerificationCode") {

                            @Override
                            protected void error(Call<ServerResponse<NoneRspMsg>> call, int errorCode, String debugMsg,
                                                 boolean displayMessage) {
                                super.error(call, errorCode, debugMsg, displayMessage);
                                getCodeBtn.setClickable(true);
                            }

                            @Override
                            protected void failure(Call<ServerResponse<NoneRspMsg>> call, Throwable t) {
                                super.failure(call, t);
                                getCodeBtn.setClickable(true);
                            }

                            @Override
                            public void success(NoneRspMsg value) {
                                // Only a successful send starts the countdown; on error the button
                                // becomes clickable again.
                                getCodeBtn.setClickable(false);
                                // Cancels any counter left from an earlier send, so that two
                                // timers never write the button label at once.
                                if (timeCounter != null) {
                                    timeCounter.cancel();
                                }
                                // Runs for 60 * 1000 = 60000 ms with a tick every 1000 ms, so the
                                // label is rewritten about once a second with the text waitSeconds
                                // builds from the remaining milliseconds.
                                timeCounter = new CountDownTimerUtil(60 * 1000, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        // Skips label updates while isAttach is false, so ticks
                                        // after the dialog is detached do nothing.
                                        if (!isAttach) {
                                            return;
                                        }
                                        // The color and text lookups can throw
                                        // IllegalStateException; it is logged so that the timer
                                        // callback does not crash.
                                        try {
                                            getCodeBtn.setTextColor(getColor(Rm.color.light_gray));
                                            String waitStr = waitSeconds(millisUntilFinished);
                                            getCodeBtn.setText(waitStr);
                                        } catch (IllegalStateException e) {
                                            e.printStackTrace();
                                            Logger.error(e.getMessage());

                                        }
                                    }

                                    @Override
                                    public void onFinish() {
                                        // Restores the original label and color and makes the
                                        // button clickable again.
                                        try {
                                            getCodeBtn.setText(getResString(Rm.string.get_verification_code));
                                            getCodeBtn.setTextColor(getColor(Rm.color.text_light));
                                            getCodeBtn.setClickable(true);
                                        } catch (IllegalStateException e) {
                                            e.printStackTrace();
                                            Logger.error(e.getMessage());
                                        }
                                    }
                                }.start();
                            }

                        });
                    }
                });

            }
        });
    }

    /**
     * 忘记密码
     *
     * @param number
     * @param pwd
     * @param code
     */
    private void findPassword(final String number, final String pwd, final String code) {
        // Same two-step pattern as getSmsCode: fetch the server time, then send the number, new
        // password and code to retrievePassword with the returned channel.
        AccountClient.getInstance().getServerTime(new ReadyCallback() {

            @Override
            public void onSuccess(int channel) {
                AccountClient.getInstance().retrievePassword(mContext, channel, number, pwd, code, new ModelCallback<Call<ServerResponse<NoneRspMsg>>>() {

                    @Override
                    public void onInstance(Call<ServerResponse<NoneRspMsg>> noneRspMsgCall) {
                        noneRspMsgCall.enqueue(new ApiCallback<NoneRspMsg>(mContext, "retrievePassword") {
                            @Override
                            protected void error(Call<ServerResponse<NoneRspMsg>> call, int errorCode, String debugMsg,
                                                 boolean displayMessage) {
                                super.error(call, errorCode, debugMsg, displayMessage);
                                // A server error reply is also passed to loginFailure with its
                                // code and debug message before the spinner closes; a transport
                                // failure only closes the spinner.
                                loginFailure(errorCode, debugMsg);
                                progressDialog.dismiss();
                            }

                            @Override
                            protected void failure(Call<ServerResponse<NoneRspMsg>> call, Throwable t) {
                                super.failure(call, t);
                                progressDialog.dismiss();
                            }

                            @Override
                            public void success(NoneRspMsg value) {
                                // On success the user sees the find_pwd_success toast, and then
                                // the spinner and this dialog are both dismissed.
                                showLongToast(Rm.string.find_pwd_success);
                                progressDialog.dismiss();
                                dismiss();
                            }
                        });
                    }
                });

            }
        });
    }

    /**
     * 初始化 dialog
     */
    private void initDialog() {
        // Spinner style with a fixed message, bound to the hosting activity.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading。。。");
    }
    
    /**
     * 设置布局上控件语言
     */
    private void setTextViewLan(){
        setText(Rm.id.find_back_pwd,Rm.string.find_back_pwd);
        setHint(Rm.id.edt_verification_code,Rm.string.input_verification_code_hint,12);
        setText(getCodeBtn,Rm.string.get_verification_code);
        setHint(Rm.id.edt_new_pwd,Rm.string.input_new_pwd_hint);
        setText(okBtn,Rm.string.ok);
   
    }
}
