/*
 * Lets the logged-in user change a password. onViewCreated shows the account taken from the
 * protocol argument and wires the close, title and ok actions. On ok both entries must pass
 * checkPwd; setPassword then fetches the server time and sends the openid, old password and new
 * password through AccountClient.modifyPassword with the returned channel. progressDialog, created
 * in initView, is shown on submit and dismissed by each response callback, and a successful change
 * also closes this dialog.
 */
package com.lorrelix.pay.sdk.publish.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.abc.def.ghi.Rm;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lorrelix.pay.sdk.library.modle.User;
import com.lorrelix.pay.sdk.publish.account.AccountClient;
import com.lorrelix.pay.sdk.publish.account.ApiCallback;
import com.lorrelix.pay.sdk.publish.account.ReadyCallback;
import com.lorrelix.pay.sdk.publish.api.model.ModelCallback;
import com.lorrelix.pay.sdk.publish.api.model.NoneRspMsg;
import com.lorrelix.pay.sdk.publish.api.model.ServerResponse;
import com.lorrelix.pay.sdk.publish.common.AccountManager;

import retrofit2.Call;

public class ModifyPwdDialog extends SecondBaseDialog {

    private LinearLayout titleLl;
    private ImageView closeIv;
    private TextView modifyPwd;
    private TextView currentAccountTv;
    private EditText oldPwdEdt;
    private EditText newPwdEdt;
    private Button okBtn;
    private ProgressDialog progressDialog;

    @Override
    protected String getContentView() {
        return Rm.layout.modify_pwd_layout;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (null != dialog) {
            // Touches outside the window do not close the dialog, so typed passwords are not lost.
            dialog.setCanceledOnTouchOutside(false);
        }
        // A null listener still makes the root clickable, so taps on it are consumed.
        view.setOnClickListener(null);
        closeIv = (ImageView) findViewById(Rm.id.iv_close);
        titleLl = (LinearLayout) findViewById(Rm.id.ll_title);
        modifyPwd = (TextView) findViewById(Rm.id.tv_modify_pwd);
        currentAccountTv = (TextView) findViewById(Rm.id.tv_account);
        oldPwdEdt = (EditText) findViewById(Rm.id.edt_pwd);
        newPwdEdt = (EditText) findViewById(Rm.id.edt_new_pwd);
        okBtn = (Button) findViewById(Rm.id.btn_ok);
        // Runs after okBtn is assigned, because it labels that button through the field.
        setTextViewLan();
        initDialog();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Requires arguments to be set; a missing protocol key yields null and leaves the account
        // label as laid out.
        String protocol = bundle.getString("protocol");
        if (protocol != null) {
            // Shows the last slash-separated segment. "a/b/user" gives "user" and text with no
            // slash is shown whole. "/" splits to an empty array, which the length check skips.
            String[] protocolStr = protocol.split("\\/");
            if (protocolStr.length > 0) {
                currentAccountTv.setText(protocolStr[protocolStr.length - 1]);
            }
        }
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
                // The title row hands a new PersonalCenterDialog to the base class's toDialog.
                toDialog(new PersonalCenterDialog());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String newPwd = newPwdEdt.getText().toString().trim();
                String oldPwd = oldPwdEdt.getText().toString().trim();
                // && short-circuits, so when the new password fails checkPwd the old one is not
                // checked.
                if (checkPwd(newPwd) && checkPwd(oldPwd)) {
                    // Expects a logged-in user here; its openid identifies the account to change.
                    User user = AccountManager.getInstance().getUser();
                    setPassword(user.openid, oldPwd, newPwd);
                    progressDialog.show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * 初始化 dialog
     */
    private void initDialog() {
        // Spinner bound to the hosting activity; the ok listener shows it after starting the
        // request.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading。。。");
    }

    /**
     * 修改密码
     */
    private void setPassword(final String openId, final String oldPwd,
            final String newPwd) {
        // The server-time call must succeed first, and its channel value is passed on to
        // modifyPassword.
        AccountClient.getInstance().getServerTime(new ReadyCallback() {
            @Override
            public void onSuccess(int channel) {
                AccountClient.getInstance().modifyPassword(mContext, channel, openId, oldPwd, newPwd, new ModelCallback<Call<ServerResponse<NoneRspMsg>>>() {

                    @Override
                    public void onInstance(Call<ServerResponse<NoneRspMsg>> noneRspMsgCall) {
                        noneRspMsgCall.enqueue(new ApiCallback<NoneRspMsg>(mContext, "modifyPassword") {

                            @Override
                            protected void error(Call<ServerResponse<NoneRspMsg>> call,
                                                 int errorCode, String debugMsg,
                                                 boolean displayMessage) {
                                super.error(call, errorCode, debugMsg, displayMessage);
                                // A server error reply is also handed to loginFailure with its
                                // code and debug message; a transport failure only closes the
                                // spinner.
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
                                // On success the modify_pwd_success toast shows, and both the
                                // spinner and this dialog are dismissed.
                                showLongToast(Rm.string.modify_pwd_success);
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
     * 设置 TextView 语言
     */
    private void setTextViewLan() {
        setText(Rm.id.tv_modify_pwd, Rm.string.modify_pwd);
        setText(Rm.id.tv_current_account_desc,Rm.string.current_account);
        setHint(Rm.id.edt_pwd, Rm.string.setting_pwd_hint);
        setHint(Rm.id.edt_new_pwd, Rm.string.input_new_pwd_hint);
        setText(okBtn, Rm.string.ok);
    }
}
