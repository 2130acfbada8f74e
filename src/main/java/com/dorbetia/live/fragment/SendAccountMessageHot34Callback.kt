/*
 * Builds a message carrying the account's id, name, icon and a hot value of 34, saves it to the
 * shared reference and sends it.
 */
package com.dorbetia.live.fragment

import kotlin.jvm.internal.Ref

internal class SendAccountMessageHot34Callback(
    private val message: Ref.ObjectRef<String>,
    private val builder: WebSocketDebugDialog.Builder,
): LiveDetailFragmentDebugger.Callback {

    override fun onAccountId(accountId: String, name: String, icon: String) {
        // Differs from the hot-47 variant only in its msg_id and its hot value.
        message.element =
            """{"msg_id":10008,"body":{"data":"{\"id\":\"${accountId}\",\"name\":\"${name}\",\"icon\":\"${icon}\",\"hot\":34}","result":0,"message":""}}"""
        builder.sendMessage(message.element)
    }
}
