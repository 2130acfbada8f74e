/*
 * Subclasses KinoWXPayEntryActivity here; its onResp override only forwards the response to the
 * parent.
 */
package com.dorbetia.live.kz.wxapi

import com.dorbetia.live.activity.wxapi.KinoWXPayEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp

class WXPayEntryActivity: KinoWXPayEntryActivity(){

    override fun onResp(resp: BaseResp?) {
        super.onResp(resp)
    }
}
