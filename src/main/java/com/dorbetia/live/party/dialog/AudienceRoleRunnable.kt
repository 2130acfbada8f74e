/*
 * Shows the identity-choice list dialog. selectAudienceRole posts it to the UI thread, and its
 * callback resumes the caller's continuation.
 */
package com.dorbetia.live.party.dialog

import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.base.bean.room.AccountItem
import kotlin.coroutines.Continuation

internal class AudienceRoleRunnable(
    private val continuation: Continuation<AccountItem>,
    private val builder: PartyDebugDialog.Builder,
) : Runnable {
    override fun run() {
        // The label texts matter: AudienceRoleCallback compares the picked text against the first
        // label, and any other label yields a random audience member.
        MaterialDialog.Builder(builder.context)
            .items("自己", "其他观众")
            .itemsCallback(
                AudienceRoleCallback(
                    builder = builder,
                    continuation = continuation
                )
            )
            .title("选择身份")
            .show()
    }

}
