/*
 * Turns the pick in the identity list into an AccountItem and resumes the suspended caller with
 * it.
 */
package com.dorbetia.live.party.dialog

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.dao.DataJavaModule
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class AudienceRoleCallback(
    private val builder: PartyDebugDialog.Builder,
    private val continuation: Continuation<AccountItem>
) : MaterialDialog.ListCallback {
    override fun onSelection(dialog: MaterialDialog, view: View, i: Int, sequence: CharSequence) {
        // The match is on the label text, not on the index i, so it must equal the first label
        // shown by AudienceRoleRunnable. Picking it reuses the room's own id and the stored user
        // nickname.
        val item = if (sequence == "自己") {
            AccountItem(
                accountId = builder.roomDetail.myId,
                nickname = DataJavaModule.getUserInfo().nickname
            )
        } else {
            // Another audience member: random id with a random avatar
            val accountId = builder.randomAccountId()
            // For an id of 42 the nickname becomes 用户42. The avatar is drawn at random from the
            // shared avatars list on each pick.
            AccountItem(
                accountId = accountId,
                nickname = "用户${accountId}",
                avatar = PartyDebugDialog.avatars.random()
            )
        }
        // Resumes the coroutine waiting in selectAudienceRole, so that call returns this item.
        continuation.resume(item)
    }
}
