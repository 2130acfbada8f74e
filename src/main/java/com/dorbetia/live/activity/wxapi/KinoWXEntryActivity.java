package com.dorbetia.live.activity.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorbetia.live.base.wechat.WeChatUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity WeChat calls back (login authorization, share results). It hands the WeChat
 * response to whoever waits for it (they subscribe to BaseResp on EventBus) and closes at once.
 */
public class KinoWXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        try {
            WeChatUtils.handleIntent(intent, this);
        } catch (Exception e) {
            // Not a WeChat intent, or WeChat was never set up: nothing to hand on.
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp != null) {
            EventBus.getDefault().post(resp);
        }
        finish();
    }
}
