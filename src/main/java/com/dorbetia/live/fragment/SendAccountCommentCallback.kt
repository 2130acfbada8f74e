/*
 * Builds a comment message for the reported account, stores it in the shared reference and sends
 * it through the dialog builder.
 */
package com.dorbetia.live.fragment

import kotlin.jvm.internal.Ref

internal class SendAccountCommentCallback(
    private val message: Ref.ObjectRef<String>,
    private val builder: WebSocketDebugDialog.Builder,
): LiveDetailFragmentDebugger.Callback {

    override fun onAccountId(accountId: String, name: String, icon: String) {
        // The data field holds JSON text as a string value, which is why its inner quotes are
        // backslash-escaped.
        message.element =
            """{"msg_id":10002,"body":{"data":"{\"id\":\"${accountId}\",\"comment\":\"ggg\"}","result":0,"message":""}}"""
        builder.sendMessage(message.element)
    }
}
