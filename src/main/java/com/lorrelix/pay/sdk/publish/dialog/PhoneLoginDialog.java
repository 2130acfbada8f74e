/*
 * Runs the phone-number login screen: the user enters a number with its country code, requests an
 * SMS code, then submits the number and code to log in. initView binds the widgets and sets their
 * texts, and onViewCreated then attaches the click handlers, so those handlers rely on the fields
 * initView assigned. Both network actions first call getServerTime, hand the resulting type to
 * AccountClient to build a Retrofit Call, and enqueue it. The shared timeCounter drives the resend
 * countdown on getCodeBtn and is cancelled in onDestroyView. The header links switch to the
 * register, account-login or entry dialogs through toDialog.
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

import retrofit2.Call;

public class PhoneLoginDialog extends SecondBaseDialog {
    private ImageView closeIv;
    private TextView mPhoneLoginTv;
    private TextView mAccountRegisterTv;
    private TextView mAccountLoginTv;
    private LinearLayout mBackLl;
    private IntlPhoneInput phoneEdt;
    private EditText verificationCodeEdt;
    private Button getCodeBtn;
    private Button loginGameBtn;
    /**
     * At most one countdown is held at a time. It is replaced on each successful send and is
     * cancelled and cleared in onDestroyView, so no tick writes to the button after the view is
     * destroyed.
     */
    private CountDownTimerUtil timeCounter;


    /**
     * 获取短信验证码
     */
    private void getSmsCode(final String number, final int countryCode) {
        // The SMS request is built only inside onSuccess, using the type that onSuccess receives.
        // If the server-time step never reports success, no code is sent and the button stays as
        // it was.
        AccountClient.getInstance().getServerTime(new ReadyCallback() {
            @Override
            public void onSuccess(int type) {
                AccountClient.getInstance().sendVerificationCode(
                        mContext, type, number, countryCode, new ModelCallback<Call<ServerResponse<NoneRspMsg>>>() {
                            @Override
                            public void onInstance(Call<ServerResponse<NoneRspMsg>> instance) {
                                Call<ServerResponse<NoneRspMsg>> sendVerificationCode = instance;
                                // Only success is overridden here, so failed sends fall to
                                // ApiCallback's own handling. Because the button is disabled only
                                // inside success, the user can retry straight away after a
                                // failure.
                                sendVerificationCode.enqueue(new ApiCallback<NoneRspMsg>(mContext, "sendVerificationCode") {
                                    @Override
                                    public void success(final NoneRspMsg data) {
                                        // Clicks are blocked before the countdown starts, which
                                        // stops a second request while a code is pending. Only
                                        // onFinish makes the button clickable again.
                                        getCodeBtn.setClickable(false);
                                        // Cancelling the previous timer first keeps two countdowns
                                        // from writing competing texts to the same button.
                                        if (timeCounter != null) {
                                            timeCounter.cancel();
                                        }
                                        // The arguments are 60 * 1000 = 60000 and 1000. Each tick
                                        // greys the button and sets its text from
                                        // waitSeconds(millisUntilFinished).
                                        timeCounter = new CountDownTimerUtil(60 * 1000, 1000) {

                                            @Override
                                            public void onTick(final long millisUntilFinished) {
                                                // An IllegalStateException from the resource lookups
                                                // or the button update is logged rather than thrown,
                                                // so a single failed tick does not break the
                                                // countdown callback.
                                                try {
                                                    getCodeBtn.setTextColor(getColor(Rm.color.light_gray));
                                                    final String times = waitSeconds(millisUntilFinished);
                                                    getCodeBtn.setText(times);
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Logger.error(e.getMessage());
                                                }
                                            }

                                            @Override
                                            public void onFinish() {
                                                try {
                                                    // Restores the original label and color and
                                                    // re-enables clicking, which undoes the
                                                    // setClickable(false) made in success.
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

    private void mobileLogin(final String number, final String code) {
        // Uses the same two-step chain as getSmsCode: the login request is built only after
        // getServerTime succeeds, with its type passed through.
        AccountClient.getInstance().getServerTime(new ReadyCallback() {
            @Override
            public void onSuccess(int type) {
                AccountClient.getInstance().mobileLogin(
                        mContext, type, number, code, new ModelCallback<Call<ServerResponse<UserCommRsp>>>() {
                            @Override
                            public void onInstance(Call<ServerResponse<UserCommRsp>> instance) {
                                Call<ServerResponse<UserCommRsp>> mobileLogin = instance;
                                mobileLogin.enqueue(new ApiCallback<UserCommRsp>(mContext, "mobileLogin") {
                                    @Override
                                    protected void error(Call<ServerResponse<UserCommRsp>> call, int status, String msg, boolean fromLocal) {
                                        // super.error runs first so ApiCallback's default handling
                                        // still happens. loginFailure then receives the same
                                        // status and message.
                                        super.error(call, status, msg, fromLocal);
                                        //失败情况统一处理
                                        loginFailure(status, msg);
                                    }

                                    @Override
                                    public void success(final UserCommRsp data) {
                                        // The phone number is passed as both of the last two
                                        // arguments of handleLoginSuccess.
                                        handleLoginSuccess(data, number, number);

                                    }
                                });
                            }
                        });
            }
        });

    }


    @Override
    public String getContentView() {
        return Rm.layout.phone_login_layout;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // getDialog can return null, so the guard avoids a crash. When a dialog exists, touches
        // outside it no longer dismiss it.
        final Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
        // 将点击和触摸事件拦截下来
        view.setOnClickListener(null);

        // Each cast must match the widget type declared for that id in phone_login_layout, or a
        // ClassCastException is thrown here.
        closeIv = (ImageView) findViewById(Rm.id.iv_close);
        mPhoneLoginTv = (TextView) findViewById(Rm.id.tv_phone_login);
        mAccountRegisterTv = (TextView) findViewById(Rm.id.tv_account_register);
        mAccountLoginTv = (TextView) findViewById(Rm.id.tv_account_login);
        mBackLl = (LinearLayout) findViewById(Rm.id.ll_back);
        phoneEdt = (IntlPhoneInput) findViewById(Rm.id.edt_phone_number);
        verificationCodeEdt = (EditText) findViewById(Rm.id.edt_verification_code);
        getCodeBtn = (Button) findViewById(Rm.id.btn_get_code);
        loginGameBtn = (Button) findViewById(Rm.id.btn_login_game);

        // This runs only after every find above, because setTextViewLan passes getCodeBtn and
        // loginGameBtn directly.
        setTextViewLan();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both the phone tab and the account-login link are marked selected when the view is
        // created.
        mPhoneLoginTv.setSelected(true);
        setClickListener(closeIv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mAccountLoginTv.setSelected(true);
        mAccountRegisterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh dialog instance and hands it to toDialog. The same
                // pattern is used for the account-login and back links below.
                toDialog(new PhoneRegisterDialog());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mAccountLoginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDialog(new AccountLoginDialog());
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

        //获取验证码
        DebounceClick.onClick(getCodeBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: an empty number shows the input hint, an invalid number
                // shows the incorrect-number alert, and only a valid number triggers getSmsCode
                // with the selected country code. The click is tracked on every path.
                String phoneNumber = phoneEdt.getInputPhoneNumber();
                if (TextUtils.isEmpty(phoneNumber)) {
                    showLongToast(Rm.string.input_phone_hint);
                } else {
                    if (phoneEdt.isValid()) {
                        getSmsCode(phoneNumber, phoneEdt.getCountryCode());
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
                // The code is trimmed, so input made only of spaces counts as empty in the check
                // below.
                String verificationCode = verificationCodeEdt.getText().toString().trim();
                String phoneNumber = phoneEdt.getInputPhoneNumber();

                // Login needs three checks to pass in order: a non-empty number, a valid number,
                // and a non-empty code. Each failure shows its own toast and sends no request.
                if (TextUtils.isEmpty(phoneNumber)) {
                    showLongToast(Rm.string.input_phone_hint);
                } else {
                    if (phoneEdt.isValid()) {
                        if (TextUtils.isEmpty(verificationCode)) {
                            showLongToast(Rm.string.input_verification_code_hint);
                        } else {
                            mobileLogin(phoneNumber, verificationCode);
                            // showPhoneShort is called right after the login request is enqueued,
                            // before its result arrives. It therefore runs whether or not the
                            // login later succeeds.
                            showPhoneShort(getActivity(), phoneNumber);
                        }
                    } else {
                        showLongToast(Rm.string.incorrect_phone_alter);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public void onDestroyView() {
        // The timer is stopped and cleared before the view is torn down, so later ticks or a
        // finish cannot update a destroyed button.
        if (timeCounter != null) {
            timeCounter.cancel();
            timeCounter = null;
        }
        super.onDestroyView();
    }

    @Override
    protected SecondBaseDialog getChildDialog() {
        // Returns this dialog itself as the child dialog.
        return this;
    }

    private void setTextViewLan() {
        // Fills the visible labels, the code-field hint and the two button texts from string
        // resources.
        setText(Rm.id.tv_lantarex_game, Rm.string.lantarex_game);
        setText(Rm.id.tv_phone_login, Rm.string.phone_login);

        setHint(Rm.id.edt_verification_code, Rm.string.input_verification_code_hint, 12);
        setText(getCodeBtn,Rm.string.get_verification_code);
        setText(loginGameBtn,Rm.string.login_game);
        setText(Rm.id.tv_account_login, Rm.string.account_login);
        setText(Rm.id.tv_account_register, Rm.string.go_register);
    }
}
