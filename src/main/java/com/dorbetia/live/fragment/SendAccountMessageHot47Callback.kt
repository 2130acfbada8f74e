/*
 * Builds a message carrying the account's id, name, icon and a hot value of 47, saves it to the
 * shared reference and sends it.
 */
package com.dorbetia.live.fragment

import kotlin.jvm.internal.Ref

internal class SendAccountMessageHot47Callback(
    private val message: Ref.ObjectRef<String>,
    private val builder: WebSocketDebugDialog.Builder,
): LiveDetailFragmentDebugger.Callback {

    override fun onAccountId(accountId: String, name: String, icon: String) {
        // The text stays in message.element after sending, so any holder of the same reference can
        // read what was sent last.
        message.element =
            """{"msg_id":10006,"body":{"data":"{\"id\":\"${accountId}\",\"name\":\"${name}\",\"icon\":\"${icon}\",\"hot\":47}","result":0,"message":""}}"""
        builder.sendMessage(message.element)
    }
}
