/*
 * Behaves the same as MedalWallOpener, building a medal wall dialog from the card's icons and id
 * plus the activity's isSelf flag.
 */
package com.dorbetia.live.activity

import com.dorbetia.live.base.bean.AccountCard
import com.dorbetia.live.widget.dialog.MedalWallDialog

class NestedMedalWallOpener(
    private val card: AccountCard,
    private val activity: LiveAccountInfoActivity
) : Function0<Unit> {
    override fun invoke() {
        MedalWallDialog.create(card.icons, activity.isSelf, card.id)
            .show(activity.context, "medalWallDialog")
    }
}
