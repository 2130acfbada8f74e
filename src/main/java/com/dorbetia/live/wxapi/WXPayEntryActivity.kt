/*
 * Pay entry activity extending KinoWXPayEntryActivity; its onResp override passes the response to
 * the parent unchanged.
 */
package com.dorbetia.live.wxapi

import com.dorbetia.live.activity.wxapi.KinoWXPayEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp

class WXPayEntryActivity : KinoWXPayEntryActivity() {
    override fun onResp(resp: BaseResp) {
        super.onResp(resp)
    }
}
