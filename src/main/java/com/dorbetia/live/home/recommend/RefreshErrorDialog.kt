/*
 * Shows a centred error dialog when the recommend feed fails to refresh. The two flags, set before
 * the view is built, choose what it shows: either an offer to restart the app with a cancel
 * button, or a single OK button with a service or network message.
 */
package com.dorbetia.live.home.recommend

import android.view.View
import com.dorbetia.live.base.design.dialog.BaseCenterDialog
import com.dorbetia.resource.R
import com.blankj.utilcode.util.AppUtils

class RefreshErrorDialog: BaseCenterDialog() {

    /**
     * Must be set before initView runs, because both the text and the positive button's action
     * read it.
     */
    var isShouldRelaunchApp = false
    var isNetworkAvailable = false
    override fun observe() {
    }

    override fun initView() {
        super.initView()
        tvTitle.visibility = View.GONE
        tvNegative.setText(R.string.live_cancel)

        if (isShouldRelaunchApp) {
            tvMessage.text = getString(R.string.live_home_recommend_refresh_error)
            tvPositive.text = getString(R.string.live_home_recommend_restart_app)
        } else {
            // Only one button remains; the message depends on isNetworkAvailable.
            negativeLayout.visibility = View.GONE
            tvMessage.text = getString(if (isNetworkAvailable) R.string.live_service_not_available else R.string.live_network_not_available)
            tvPositive.text = getString(R.string.live_ok)
        }
    }

    override fun bindListener() {
        super.bindListener()

        tvPositive.setOnClickListener {
            if (isShouldRelaunchApp) {
                // Restarts the whole app instead of dismissing the dialog.
                AppUtils.relaunchApp(true)
            } else {
                dismissAllowingStateLoss()
            }
        }

        tvNegative.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        const val TAG = "RefreshErrorDialog"

        fun newInstance(): RefreshErrorDialog {
            return RefreshErrorDialog()
        }
    }
}
