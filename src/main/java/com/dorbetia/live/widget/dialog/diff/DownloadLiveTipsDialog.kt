/*
 * Shows a bottom dialog, which a tap outside does not close, telling the user to get the Live app.
 * It records that it was shown today and closes itself after a fixed delay. The content text comes
 * from the "text" system config entry. The positive button passes roomId to
 * DownloadLiveUtils.openOrDownloadLive and tracks a click event, while the negative button only
 * dismisses.
 */
package com.dorbetia.live.widget.dialog.diff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.config.ConfigText
import com.dorbetia.live.base.config.utils.SysConfigUtil
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.dao.LiveGuideDAO
import com.dorbetia.live.databinding.DialogDownloadLiveTipsBinding
import com.dorbetia.teledata.SaUtils

/**
 * 下载直播APP引导弹窗
 */
class DownloadLiveTipsDialog : BaseBottomDialogFragment() {

    /**
     * Set by the caller before showing. The default 0 means no room, so launchLiveOrSahna copies
     * no room route to the clipboard.
     */
    var roomId = 0
    private val viewBinding: DialogDownloadLiveTipsBinding by viewBinding()

    override fun getLayoutResId() = R.layout.dialog_download_live_tips
    override fun dialogHeight() = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun observe() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.setCanceledOnTouchOutside(false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set once the view exists, so the dialog counts as shown today even if the user never
        // taps a button.
        LiveGuideDAO().setDownloadLiveTipsDialogShownToday(true)
    }

    override fun initView() {
        val text = SysConfigUtil.get<ConfigText>("text")
        // Falls back to an empty string when the config entry or its field is missing.
        viewBinding.tvContent.text = text?.joinLiveDialogContent ?: ""
        // Auto-closes after 10 s in debug builds and 60 s otherwise, through the override below,
        // so no dismiss or cancel listener fires on timeout.
        postDelayed({
            dismissAllowingStateLoss()
        }, if (DevConstants.DEBUG) 10000L else 60000L)
    }

    override fun dismissAllowingStateLoss() {
        dialog?.apply {
            //关闭前先移除监听，避免关闭时触发回调
            try {
                setOnDismissListener(null)
                setOnCancelListener(null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.dismissAllowingStateLoss()
    }

    override fun bindListener() {
        viewBinding.tvNegative.setOnClickListener {
            dismiss()
        }
        viewBinding.tvPositive.setOnClickListener {
            //点击下载Live APP
            DownloadLiveUtils.openOrDownloadLive(roomId=roomId, entrance = "room_guide_download_dialog")
            //神策：直播页-点击提醒底部按钮
            SaUtils.track(SaPage.LiveBannerPopUpJoinBtnClick)
        }
    }
}
