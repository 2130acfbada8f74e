package com.dorbetia.live.app.check

import android.view.View
import com.dorbetia.live.base.design.dialog.BaseCenterDialog
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.SysCheckUtils
import com.dorbetia.resource.R

/**
 * Tips shown once on the home screen while the start check (CheckProcess) put the app in review
 * mode. Showing it marks it shown; choosing Chinese in LanguageActivity marks it shown as well.
 */
class CheckTipsDialog : BaseCenterDialog() {

    override fun initView() {
        super.initView()
        markShow()
        tvTitle.setText(R.string.live_check_tips_title)
        tvMessage.setText(R.string.live_check_tips_content)
        tvPositive.setText(R.string.live_ok)
        negativeLayout.visibility = View.GONE
    }

    override fun bindListener() {
        super.bindListener()
        tvPositive.setOnClickListener { dismissAllowingStateLoss() }
    }

    companion object {
        private const val KEY_CHECK_TIPS_SHOWN = "key_check_tips_shown"
        private val mmkv: MMKVUtils by lazy { MMKVUtils.getInstance("check_process") }

        /**
         * True in review mode until the tips have been shown once.
         */
        fun shouldShow(): Boolean {
            return SysCheckUtils.isNewCheck && !mmkv.getBoolean(KEY_CHECK_TIPS_SHOWN)
        }

        fun markShow() {
            mmkv.put(KEY_CHECK_TIPS_SHOWN, true)
        }

        fun newInstance(): CheckTipsDialog = CheckTipsDialog()
    }
}
