/*
 * Builds a debug list dialog with two entries, filled in at construction: one asks the app UI
 * service, if it is registered, to open its debug page, and the other opens the home debug dialog
 * with the same context.
 */
package com.dorbetia.live.app.policy

import android.content.Context
import com.dorbetia.android.utils.ZpActivityUtils
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.component.DebugListDialog
import com.dorbetia.live.home.live.LiveHomeDebugDialog

object PrivacyPolicyDebugBuilder {
    class Builder(val context: Context = ZpActivityUtils.getTopActivity()!!) {
        private val builder = DebugListDialog.Builder(context)

        init {
            builder.addItem("Debug页面") {
                ServiceProviders.getService(IAppUiService::class.java)?.toDebugPage(true)
            }.addItem("Home Debug 弹窗") {
                LiveHomeDebugDialog.Builder(context).show()
            }
        }

        fun show(): DebugListDialog {
            return builder.show()
        }
    }
}
