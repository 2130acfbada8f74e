/*
 * Receives the outcome of the real-person auth route and turns it into rpResultLiveData updates: a
 * passed audit publishes the token, and anything else becomes an error.
 */
package com.dorbetia.live.push.activity.withdraw

import com.dorbetia.live.bean.auth.RPAuthResult
import com.dorbetia.live.bean.auth.RPAuthResultExtra
import com.dorbetia.router.entity.AIDLData
import com.dorbetia.router.entity.InputCallback

class RpEventCallback(
    private val viewModel: WithdrawViewModel
): InputCallback(){
    override fun success(res: AIDLData) {
        // The cast throws if the content is not an RPAuthResultExtra.
        val token = res.content as RPAuthResultExtra
        if (token.result == RPAuthResult.AUDIT_PASS){
            viewModel.rpResultLiveData.value = token.token
        }else{
            // A null message becomes an exception with an empty message.
            viewModel.rpResultLiveData.errorLiveData.value = RuntimeException(token.msg ?: "")
        }
    }

    override fun fail(errorCode: Int, errorMsg: String?) {
        // The error code is not used; a null message gives an empty exception message.
        viewModel.rpResultLiveData.errorLiveData.value = RuntimeException(errorMsg ?: "")
    }
}
