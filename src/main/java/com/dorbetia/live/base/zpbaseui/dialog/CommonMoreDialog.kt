/*
 * Bottom sheet for reporting a user and, optionally, blocking or unblocking them. Callers chain
 * target, source and setupBlockItem after construction, which fill private fields and the block
 * row. onCreate then lays out the sheet from those fields, and initView builds the header and
 * report row. Tapping report checks login and, if logged in, routes to the report screen with the
 * target in the query. It then dismisses and logs an analytics event in either case.
 */
package com.dorbetia.live.base.zpbaseui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View

import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.databinding.DialogMoreReportEgBinding
import com.dorbetia.live.base.ext.urlEncode
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.widget.dialog.FullScreenDialog
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import com.dorbetia.teledata.SaUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Report and block
 */
class CommonMoreDialog constructor(context: Context) : FullScreenDialog(context) {
    /**
     * Inflates on first access and sets the root as content right away, so setupBlockItem can
     * touch views before onCreate runs.
     */
    private val binding: DialogMoreReportEgBinding by lazy {
        DialogMoreReportEgBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    private var targetNickName: String = ""
    private var targetAccountId: String = ""
    private var type: UserType = UserType.LIVE
    private var source: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setGravity(Gravity.BOTTOM)
        window?.run {
            decorView.layoutDirection = GlobalDirectionUtil.queryLayoutDirection()
        }
        // initView reads targetNickName at this point, so target must be called before the first
        // show for the header to show the nickname.
        initView()
    }

    fun target(
        accountId: String,
        nickname: String,
        type: UserType
    ): CommonMoreDialog {
        this.targetAccountId = accountId
        this.targetNickName = nickname
        this.type = type
        return this
    }

    fun source(from: String): CommonMoreDialog {
        this.source = from
        return this
    }

    /**
     * blocked picks the icon and label for the current state: false offers blocking and true
     * offers to cancel it. A tap runs onItemClick first, then dismisses.
     */
    fun setupBlockItem(blocked: Boolean, onItemClick: () -> Unit): CommonMoreDialog {
        if (!blocked) {
            binding.ivBlock.setImageResource(R.drawable.ic_block)
            binding.tvBlock.text = getString(R.string.account_card_block_list)
        } else {
            binding.ivBlock.setImageResource(R.drawable.ic_cancel_block)
            binding.tvBlock.text = getString(R.string.account_cancel_block)
        }
        binding.clBlock.visibility = View.VISIBLE
        binding.clBlock.setAntiShakeListener {
            onItemClick()
            dismiss()
        }
        return this
    }

    private fun initView() {
        binding.layoutTop.bothDirection()
        binding.layoutTop
            .title(targetNickName)
            .endIcon(R.drawable.ic_common_close) {
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            .endIconShowGone(true)
            .startIconShowGone(false)

        binding.clReport.setAntiShakeListener {
            val checkLogin = LiveCheckLoginUtils.checkLogin(context, "CommonMoreDialog#举报")
            if (checkLogin) {
                // The nickname and account id go through urlEncode. The nickname is sent with a nik_
                // prefix, and the source is appended as given.
                RouterHolder.route("zvod://dorbetia/ReportUser?REPORT_USER_NAME=nik_" + targetNickName.urlEncode() + "&REPORT_USER_ID=" + targetAccountId.urlEncode() + "&REPORT_USER_TYPE=${type.type}&REPORT_SOURCE=" + source)
            }
            // Dismissing and tracking happen whether or not the login check passed, and IS_LOGIN
            // records which case it was.
            dismiss()
            SaUtils.track(SaPage.ReportEntranceClick, SaData().apply {
                putString(SaCol.SOURCE, source)
                putBoolean(SaCol.IS_LOGIN, checkLogin)
            })
        }
    }
}
