package com.lorrelix.pay.sdk.publish.account;

import android.content.Context;

import com.lorrelix.pay.sdk.library.modle.User;
import com.lorrelix.pay.sdk.publish.api.model.ServerResponse;
import com.lorrelix.pay.sdk.publish.api.model.UserCommRsp;
import com.lorrelix.pay.sdk.publish.common.AccountManager;

import retrofit2.Call;

/**
 * Callback of a login with a stored account: when the server refuses it, the account's stored
 * token is checked for invalidity (and dropped if so) before the error is shown.
 */
public abstract class UserLoginCallback extends ApiCallback<UserCommRsp> {
    protected final User user;

    public UserLoginCallback(Context context, User user) {
        super(context, "userLogin");
        this.user = user;
    }

    @Override
    protected void error(Call<ServerResponse<UserCommRsp>> call, int code, String message, boolean serverError) {
        if (serverError) {
            AccountManager.getInstance().isInvalidToken(code, user);
        }
        super.error(call, code, message, serverError);
    }
}
