/*
 * Deep-link handler that shows the recharge welfare dialog for a config id, using the fragment
 * manager reached from the given context.
 */
package com.dorbetia.live

import android.content.Context
import android.os.Bundle
import com.dorbetia.live.base.utils.ext.supportFragmentManager
import com.dorbetia.live.rechargewelfare.RechargeWelfareDialog

internal object OnCreateRechargeWelfare: (Context?, Bundle) -> Boolean {
    override fun invoke(context: Context?, bundle: Bundle): Boolean {
        if (context != null) {
            // An absent config_id falls back to 0 and is still passed to the dialog.
            val id = bundle.getInt("config_id", 0)
            // The fixed tag identifies the dialog inside the fragment manager; with no context
            // nothing is shown, but true is still returned.
            RechargeWelfareDialog.instance(configId = id)
                .showAllowingStateLoss(
                    manager = context.supportFragmentManager,
                    tag = "RechargeWelfareDialog",
                )
        }
        return true
    }
}
