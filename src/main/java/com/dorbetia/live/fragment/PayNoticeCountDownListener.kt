/*
 * Handles the pay-notice entrance countdown in the live room. On a successful payment it hides the
 * entrance and refreshes the quick gift view. On timeout it does the same through the fragment's
 * post, and it may also open the pay dialog with the socket data.
 */
package com.dorbetia.live.fragment

import android.view.View
import com.dorbetia.live.bean.payNoticeDialog.SocketDialogInfo
import com.dorbetia.live.widget.dialog.payTipsDialog.PayDialogHelper
import com.dorbetia.live.widget.room.PayNoticeEntranceView

class PayNoticeCountDownListener(
    private val fragment: LiveDetailPullFragment,
    private val view: PayNoticeEntranceView,
    private val data: SocketDialogInfo
): PayNoticeEntranceView.CountDownListener {
    override fun onPaySuccess(type: Int) {
        // The type argument is ignored, so every payment type hides the entrance in the same way.
        view.visibility = View.GONE
        fragment.bottomLayout.updateQuickGiftViewInPartyMode()
    }

    override fun onTimeout() {
        // The work is posted through the fragment, so these UI changes run later instead of inside
        // the countdown callback.
        fragment.post{
            view.visibility = View.GONE
            fragment.bottomLayout.updateQuickGiftViewInPartyMode()
            // Only pop the pay dialog when no other pay notice dialog is already open
            if (fragment.isResumed && !PayDialogHelper.anyPayNoticeDialog(fragment.context!!)) {
                PayDialogHelper.show(
                    fragment.context!!,
                    data,
                    fragment.roomId,
                    fragment.streamer,
                    fragment.roomDetail.pk,
                    true
                    )
            }
        }
    }
}
