/*
 * Represents a business-level error reported by the server as an unchecked exception carrying a
 * numeric code, a message and the raw JSON content. The constructor reads the optional toast and
 * extra fields from the content once. The per-language message map is parsed again on every call
 * to getMessageMap. getToastOrMessage picks the text to show, preferring the server toast.
 */
package com.dorbetia.live.base.utils.http;

import android.text.TextUtils;

import com.dorbetia.live.base.network.bean.MessageMap;
import com.dorbetia.live.base.utils.gson.GsonHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器返回的业务逻辑异常
 */
public class ServerException extends RuntimeException implements IServerException {
    private int code;
    JSONObject content;

    String toast;  //服务器返回的提示信息

    String extra; // 扩展字段，服务器错误的额外信息，并非所有错误都有此字段

    public ServerException(int code, String message, JSONObject content){
        super(message);
        this.code = code;
        this.content = content;
        if(content != null) {
            try {
                if(content.has("toast")) {
                    // If reading the field fails, the error is printed and toast stays null, so
                    // the exception is still built.
                    this.toast = content.getString("toast");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try{
            if(content != null && content.has("extra")){
                extra = content.optString("extra");
            }
        } catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    public int getCode() {
        return code;
    }

    public String getExtra() { return extra; }

    /**
     * 返回服务器错误信息
     * @return msg
     */
    public String getMsg(){
        return getMessage();
    }

    /**
     * 获取所有语种的 msg
     */
    public MessageMap getMessageMap() {
        if (content != null && content.has("lang_msg_map")) {
            try {
                JSONObject msgMap = content.getJSONObject("lang_msg_map");
                // Returns null when the key is missing or the map can't be parsed; callers must
                // handle null.
                return GsonHelper.getGson().fromJson(msgMap.toString(), new TypeToken<MessageMap>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    /**
     * 返回服务器提示信息
     */
    public String getToast() {
        return toast;
    }

    /**
     * toast字段存在时返回toast
     * @return toast的内容，否则返回message
     */
    public String getToastOrMessage(){
        // An empty toast counts as absent, so the exception message is used instead.
        if(!TextUtils.isEmpty(toast)){
            return toast;
        } else {
            return getMessage();
        }
    }

    @Override
    public String toString() {
        return this.getClass().getName() + ":{ code = " + code + " , " + getMessage() + " }";
    }
}
