/*
 * Builds a loginRoom log line from the stored success and retry flags, checking whether the SDK is
 * initialised only when invoked.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.push.base.LivePushBaseHook

class LoginRoomLogMessage(
    private val success: Boolean,
    private val retry: Boolean
) : Function0<String> {
    override fun invoke(): String {
        return "loginRoom: success=$success, isInitSdk=${LivePushBaseHook.isInitSdk()}, retry=${retry}"
    }
}
