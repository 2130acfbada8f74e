package com.lorrelix.social.im

interface LoginCallback {
    fun onSuccess(channel: Channel, userName: String)

    /**
     * ret is the IM SDK's error code.
     */
    fun onFailed(channel: Channel, ret: Int, msg: String)
}
