/*
 * Confirm action for a bad-network tip dialog: it switches the user's definition to the given
 * level, then records a step-down settings click.
 */
package com.dorbetia.live.utils.definition

import android.content.Context
import com.dorbetia.live.dialog.LiveDefinitionSwitchDialog
import com.dorbetia.live.push.base.DefinitionLevel

internal class UserBadNetworkTipConfirmAction(
    private val ctx: Context,
    private val level: DefinitionLevel
) : Function1<LiveDefinitionSwitchDialog, Unit> {
    override fun invoke(dialog: LiveDefinitionSwitchDialog) {
        UserDefinitionUtil.showDialogAndChange(ctx, level)
        // Only Normal and High targets are recorded: Normal as a drop from High (M_TO_L), High as
        // a drop from VeryHigh (H_TO_M), and any other level records nothing.
        when {
            level.isNormal() -> UserDefinitionUtil.settingsClick(DefinitionResult.M_TO_L, DefinitionLevel.High, level)
            level.isHigh() -> UserDefinitionUtil.settingsClick(DefinitionResult.H_TO_M, DefinitionLevel.VeryHigh, level)
        }
    }
}
