/*
 * Send-completion callback that logs the text and passes the code, retry flag and start time to
 * IM.statsSendMsg.
 */
package com.lorrelix.social.xjfad.im

import android.util.Log

import com.lorrelix.social.im.IMMessage

class IMSendMessageCallback(private val msg: IMMessage, private val retry: Boolean, private val start: Long) : ((Int, String?) -> Unit) {
    override fun invoke(i: Int, s: String?) {
        Log.e("IM", s ?: "")
        IM.statsSendMsg(msg, retry, start, i, s)
    }
}
