/*
 * Builds Retrofit calls for account operations on the pay service: account, mobile-code, fast and
 * token login, registration, password changes, mobile binding, verification codes, account info
 * and avatar upload. Every method except uploadIcon follows one path. A request type's static
 * factory takes the Context and hands a prepared request object to a callback. The method copies
 * its arguments into that object, and buildSignedParams turns it into a sign and a JSON string.
 * The matching PayAccountApi method wraps those with appId and apiType into a Call, which goes to
 * the listener unexecuted, so the caller decides when to enqueue or execute it.
 */
package com.lorrelix.pay.sdk.publish.account;

import android.content.Context;

import com.lorrelix.pay.sdk.library.utils.Logger;
import com.lorrelix.pay.sdk.publish.api.model.ModelCallback;
import com.lorrelix.pay.sdk.publish.api.model.NoneRspMsg;
import com.lorrelix.pay.sdk.publish.api.model.ServerResponse;
import com.lorrelix.pay.sdk.publish.api.model.UserAccountInfoReq;
import com.lorrelix.pay.sdk.publish.api.model.UserAccountLoginReq;
import com.lorrelix.pay.sdk.publish.api.model.UserBindMobileReq;
import com.lorrelix.pay.sdk.publish.api.model.UserCheckTokenReq;
import com.lorrelix.pay.sdk.publish.api.model.UserCommRsp;
import com.lorrelix.pay.sdk.publish.api.model.UserFastLoginReq;
import com.lorrelix.pay.sdk.publish.api.model.UserMobileLoginReq;
import com.lorrelix.pay.sdk.publish.api.model.UserModifyPwdReq;
import com.lorrelix.pay.sdk.publish.api.model.UserRegisterAccountReq;
import com.lorrelix.pay.sdk.publish.api.model.UserRetrievePasswordReq;
import com.lorrelix.pay.sdk.publish.api.model.UserSendVerificationCodeReq;
import com.lorrelix.pay.sdk.publish.api.model.UserTokenLoginReq;
import com.lorrelix.pay.sdk.publish.api.model.UserUpdateAccountInfoReq;
import com.lorrelix.pay.sdk.publish.api.model.UserUpdateNewMobileReq;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Exposes one shared instance; typedService, appId and buildSignedParams come from BaseApi, which
 * is given PayAccountApi and a fixed base URL here.
 */
public class AccountClient extends BaseApi<PayAccountApi> {

    /**
     * Volatile so that an instance written by one thread is seen by other threads reading this
     * field.
     */
    private volatile static AccountClient instance;

    /**
     * Private so that instances come only from createInstance, which supplies an existing BaseApi
     * whose settings this one builds on.
     */
    private AccountClient(BaseApi baseApi) {
        super(baseApi, PayAccountApi.class, "https://open3.pay.example/");
    }

    /**
     * Creates the instance on the first call; later calls return the same object without touching
     * ApiClient again.
     */
    public static AccountClient getInstance() {

        if (instance == null) {
            createInstance();
            if (null == instance) {
                Logger.error("SDK not initialized");
            }
        }
        return instance;
    }

    private static void createInstance() {
        // ApiClient's instance is the BaseApi whose settings the new client is built from.
        BaseApi api = ApiClient.getInstance();
        instance = new AccountClient(api);
    }

    /**
     * @param apiType  访问类型
     * @param number   帐号
     * @param pwd      用户密码
     * @param listener 回调
     */
    public void accountLogin(Context context, int apiType,
                             String number, String pwd,
                             final ModelCallback<Call<ServerResponse<UserCommRsp>>> listener) {
        // The request object arrives through the callback, so filling, signing and Call creation
        // all happen inside onInstance and this method returns nothing.
        UserAccountLoginReq.getUserAccountLogin(context, new ModelCallback<UserAccountLoginReq>() {
            @Override
            public void onInstance(UserAccountLoginReq param) {
                param.number = number;
                param.pwd = pwd;

                // Runs only after the fields are set, so the JSON and sign are produced from the
                // filled request object.
                SignedParams result = buildSignedParams(apiType, param);

                Call<ServerResponse<UserCommRsp>> call = typedService.accountLogin(appId, result.sign, apiType, result.json);
                // With a null listener the Call is built and then dropped, so no request is ever
                // sent.
                if (listener != null) listener.onInstance(call);
            }
        });
    }


    /**
     * @param number   新帐号
     * @param code     验证码
     * @param listener 回调
     */
    public void updateNewMobile(Context context, int apiType,
                                String number, String code,
                                String openId,
                                final ModelCallback<Call<ServerResponse<NoneRspMsg>>> listener) {
        UserUpdateNewMobileReq.getUserUpdateNewMobile(context, new ModelCallback<UserUpdateNewMobileReq>() {
            @Override
            public void onInstance(UserUpdateNewMobileReq param) {
                // The code stays a String here, unlike bindMobile, mobileLogin, retrievePassword
                // and registerAccount, which parse it to an int.
                param.number = number;
                param.code = code;
                param.openId = openId;

                SignedParams result = buildSignedParams(apiType, param);

                Call<ServerResponse<NoneRspMsg>> call = typedService.updateNewMobile(appId, result.sign, apiType, result.json);
                if (listener != null) listener.onInstance(call);
            }
        });
    }

    /**
     * @param code        验证码
     * @param listener    回调
     */
    public void bindMobile(Context context, int apiType,
                           String number, String pwd,
                           String openId,
                           int countryCode,
                           String code,
                           final ModelCallback<Call<ServerResponse<NoneRspMsg>>> listener) {
        UserBindMobileReq.getUserBindMobile(context, new ModelCallback<UserBindMobileReq>() {
            @Override
            public void onInstance(UserBindMobileReq param) {
                param.number = number;
                // "0042" parses to 42; "12a4" or null throws, the error is only logged, param.code
                // keeps whatever the factory set, and the request is still signed and built.
                try {
                    param.code = Integer.parseInt(code);
                } catch (Exception e) {
                    Logger.error(e);
                }

                // The country code goes through a setter here, while sendVerificationCode assigns
                // the field directly.
                param.setCountryCode(countryCode);

                param.openId = openId;
                param.pwd = pwd;

                SignedParams result = buildSignedParams(apiType, param);

                Call<ServerResponse<NoneRspMsg>> call = typedService.bindMobile(appId, result.sign, apiType, result.json);
                if (listener != null) listener.onInstance(call);
            }
        });
    }

    public void fastLogin(Context context, int apiType,
                          final ModelCallback<Call<ServerResponse<UserCommRsp>>> listener) {
        UserFastLoginReq.getUserFastLogin(context, new ModelCallback<UserFastLoginReq>() {
            @Override
            public void onInstance(UserFastLoginReq param) {
                // No caller fields are added, so the signed data holds only what the factory put
                // into the request.
                SignedParams result = buildSignedParams(apiType, param);

                Call<ServerResponse<UserCommRsp>> call = typedService.fastLogin(appId, result.sign, apiType, result.json);
                if (listener != null) listener.onInstance(call);
            }
        });
    }

    public void mobileLogin(Context context, int apiType,
                            String number, String code,
                            final ModelCallback<Call<ServerResponse<UserCommRsp>>> listener) {
        UserMobileLoginReq.getUserMobileLoginReq(context, new ModelCallback<UserMobileLoginReq>() {
            @Override
            public void onInstance(UserMobileLoginReq param) {
                param.number = number;
                // Same parsing rule as bindMobile: a non-numeric code is logged and the request
                // still goes ahead with the factory's value.
                try {
                    param.code = Integer.parseInt(code);
                } catch (Exception e) {
                    Logger.error(e);
                }
                SignedParams result = buildSignedParams(apiType, param);

                Call<ServerResponse<UserCommRsp>> call = typedService.mobileLogin(appId, result.sign, apiType, result.json);
                if (listener != null) listener.onInstance(call);
            }
        });
    }

    public void modifyPassword(Context context, int apiType,
                               String openId, String oldPwd, String newPwd,
                               final ModelCallback<Call<ServerResponse<NoneRspMsg>>> listener) {
        UserModifyPwdReq.getUserModifyPwd(context, new ModelCallback<UserModifyPwdReq>() {
            @Override
            public void onInstance(UserModifyPwdReq param) {
                // All three values are copied as given, so null passwords reach the signed JSON
                // unchanged.
                param.openId = openId;
                param.oldPwd = oldPwd;
                param.newPwd = newPwd;

                SignedParams result = buildSignedParams(apiType, param);

                Call<ServerResponse<NoneRspMsg>> call = typedService.modifyPassword(appId, result.sign, apiType, result.json);
                if (listener != null) listener.onInstance(call);
            }
        });
    }


    public void retrievePassword(Context context, int apiType,
                                 String number, String pwd, String code,
                                 final ModelCallback<Call<ServerResponse<NoneRspMsg>>> listener) {
        UserRetrievePasswordReq.getUserRetrievePassword(context, new ModelCallback<UserRetrievePasswordReq>() {
            @Override
            public void onInstance(UserRetrievePasswordReq param) {
                param.number = number;
                // A code such as "007" becomes 7; a parse failure is logged and does not stop the
                // call from being built.
                try {
                    param.code = Integer.parseInt(code);
                } catch (Exception e) {
                    Logger.error(e);
                }
                param.pwd = pwd;

                SignedParams result = buildSignedParams(apiType, param);
                Call<ServerResponse<NoneRspMsg>> call = typedService.retrievePassword(appId, result.sign, apiType, result.json);
                if (listener != null) listener.onInstance(call);
            }
        });
    }

    public void sendVerificationCode(Context context, int apiType,
                                     String number, int countryCode,
                                     final ModelCallback<Call<ServerResponse<NoneRspMsg>>> listener) {
        // The country code goes both to the factory and, below, straight into the field, so the
        // field ends up holding the caller's value whatever the factory set.
        UserSendVerificationCodeReq.getUserSendVerificationCode(context, countryCode, new ModelCallback<UserSendVerificationCodeReq>() {
            @Override
            public void onInstance(UserSendVerificationCodeReq param) {
                param.number = number;
                param.countryCode = countryCode;

                SignedParams result = buildSignedParams(apiType, param);
                Call<ServerResponse<NoneRspMsg>> call = typedService.sendVerificationCode(appId, result.sign, apiType, result.json);
                if (listener != null) listener.onInstance(call);
            }
        });
    }

    public void getAccountInfo(Context context, int apiType,
                               String openId,
                               final ModelCallback<Call<ServerResponse<UserCommRsp>>> listener) {
        UserAccountInfoReq.getUserAccountInfo(context, new ModelCallback<UserAccountInfoReq>() {
            @Override
            public void onInstance(UserAccountInfoReq param) {
                param.openId = openId;
                // Only the open id is added before signing.
                SignedParams result = buildSignedParams(apiType, param);
                Call<ServerResponse<UserCommRsp>> call = typedService.getAccountInfo(appId, result.sign, apiType, result.json);
                if (listener != null) listener.onInstance(call);
            }
        });
    }

    public void updateAccountInfo(Context context, int apiType,
                                  String openId, String token,
                                  String icon, String nickname,
                                  final ModelCallback<Call<ServerResponse<NoneRspMsg>>> listener) {
        UserUpdateAccountInfoReq.getUserUpdateAccountInfo(context, new ModelCallback<UserUpdateAccountInfoReq>() {
            @Override
            public void onInstance(UserUpdateAccountInfoReq param) {
                // Token, icon and nickname travel inside the signed data, not as separate form
                // fields.
                param.openId = openId;
                param.token = token;
                param.icon = icon;
                param.nickname = nickname;
                SignedParams result = buildSignedParams(apiType, param);
                Call<ServerResponse<NoneRspMsg>> call = typedService.updateAccountInfo(appId, result.sign, apiType, result.json);
                if (listener != null) listener.onInstance(call);
            }
        });
    }

    /**
     * The only method that returns its Call directly: nothing is signed, no appId or apiType is
     * sent, and the values travel as multipart form parts.
     */
    public Call<ServerResponse> uploadIcon(String openId, String token, File file) {
        // OkHttp reads the file when the request body is written, not here, so the file must still
        // exist when the Call runs.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // open_id and token become plain text parts; the file's own name is sent as the filename
        // of the image part.
        MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("open_id", openId)
                .addFormDataPart("token", token)
                .addFormDataPart("image", file.getName(), fileBody)
                .build();
        // Only the parts are handed on; the interface's @Multipart annotation makes Retrofit
        // assemble its own multipart body from them.
        List<MultipartBody.Part> parts = multipartBody.parts();
        return typedService.uploadIcon(parts);
    }

    public void checkToken(Context context, int apiType,
                           String openId, String token, final ModelCallback<Call<ServerResponse<NoneRspMsg>>> listener) {
        UserCheckTokenReq.getUserCheckToken(context, new ModelCallback<UserCheckTokenReq>() {
            @Override
            public void onInstance(UserCheckTokenReq param) {
                // Both values are copied unchanged into the request before it is signed.
                param.openId = openId;
                param.token = token;
                SignedParams result = buildSignedParams(apiType, param);
                Call<ServerResponse<NoneRspMsg>> call = typedService.checkToken(appId, result.sign, apiType, result.json);
                if (listener != null) listener.onInstance(call);
            }
        });
    }

    public void registerAccount(Context context, int apiType,
                                String number, String pwd, String code,
                                final ModelCallback<Call<ServerResponse<UserCommRsp>>> listener) {
        UserRegisterAccountReq.getUserRegisterAccount(context, new ModelCallback<UserRegisterAccountReq>() {
            @Override
            public void onInstance(UserRegisterAccountReq param) {
                param.number = number;
                param.pwd = pwd;
                // A failed parse is logged and registration still proceeds with the factory's code
                // value.
                try {
                    param.code = Integer.parseInt(code);
                } catch (Exception e) {
                    Logger.error(e);
                }
                SignedParams result = buildSignedParams(apiType, param);
                Call<ServerResponse<UserCommRsp>> call = typedService.registerAccount(appId, result.sign, apiType, result.json);
                if (listener != null) listener.onInstance(call);
            }
        });
    }

    public void tokenLogin(Context context, int apiType,
                           String openId, String token, String appId,
                           int ts, String sign,
                           final ModelCallback<Call<ServerResponse<UserCommRsp>>> listener) {
        UserTokenLoginReq.getUserTokenLogin(context, new ModelCallback<UserTokenLoginReq>() {
            @Override
            public void onInstance(UserTokenLoginReq param) {
                // The appId parameter hides the field of the same name, so the caller's value goes
                // into to_appid inside the signed data.
                param.to_appid = appId;
                param.token = token;
                param.openId = openId;
                param.ts = ts;
                // The caller's ts and sign are ordinary data fields of the request, separate from
                // the sign that buildSignedParams produces.
                param.sign = sign;
                SignedParams result = buildSignedParams(apiType, param);
                // AccountClient.this.appId picks the field, so the outer a field carries this
                // client's app id rather than the caller's.
                Call<ServerResponse<UserCommRsp>> call = typedService.tokenLogin(AccountClient.this.appId, result.sign, apiType, result.json);
                if (null != listener) listener.onInstance(call);
            }
        });
    }

}
