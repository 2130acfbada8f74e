/*
 * Shows a recharge offer dialog: a caller passes a PayNoticeDialogInfo<RechargeExtra> to data(),
 * which stores it as JSON in the fragment arguments, and initView later parses it back to fill the
 * title, price text, reward list and an optional countdown. The WeChat and Alipay rows start a
 * payment through the inherited pay, and onPayResult opens PaySuccessDialogB and posts a
 * PayNoticeDialogEvent on success. A readme panel slides in from the right over the content;
 * showReadme, hideReadme and onKey share three animator fields and the panel's translationX to
 * know whether it is open. data must be called before the dialog is shown, otherwise initView
 * finds no arguments and fills nothing.
 */
package com.dorbetia.live.widget.dialog.payTipsDialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.abc.def.ghi.ISelectPayWay
import com.dorbetia.android.utils.getDp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.R
import com.dorbetia.live.activity.LiveDetailActivity
import com.dorbetia.live.base.config.utils.SysConfigUtil
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.gson
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.bean.payNoticeDialog.PayNotice
import com.dorbetia.live.bean.payNoticeDialog.PayNoticeConfig
import com.dorbetia.live.bean.payNoticeDialog.PayNoticeDialogInfo
import com.dorbetia.live.bean.payNoticeDialog.RechargeExtra
import com.dorbetia.live.databinding.DialogPayNoticeBBinding
import com.dorbetia.live.event.payNoticeDialog.PayNoticeDialogEvent
import com.dorbetia.pay.PayResult
import com.dorbetia.sawa.base.extension.setTopMargin
import com.blankj.utilcode.util.ActivityUtils
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus

/**
 * 支付提示弹窗B
 * 格式 info: [PayNoticeDialogInfo]
 * content: [RechargeExtra]
 */
class PayNoticeDialogB : PayNoticeDialogBBase(), DialogInterface.OnKeyListener {
    companion object {
        const val TAG = "PayTipsDialogB"
    }
    /**
     * Inflated through PayNoticeDialogBViewBindingInflater; onCreateView returns its root, and the
     * other methods read their views from it.
     */
    private val viewBinding: DialogPayNoticeBBinding by FragmentViewBindingDelegate(this, PayNoticeDialogBViewBindingInflater(this))
    override val popupId: String = "B"
    override val from: String = "付费弹窗B"
    /**
     * Set in initView from the parsed content and handed to PaySuccessDialogB in onPayResult; as a
     * lateinit it throws if read before initView has set it.
     */
    lateinit var rechargeExtra: RechargeExtra

    /**
     * Always false; on success this dialog opens PaySuccessDialogB itself from onPayResult.
     */
    override val isShowSuccessDialog: Boolean
        get() = false

    /**
     * info: [PayNoticeDialogInfo]
     * content: [RechargeExtra]
     */
    fun data(info: PayNoticeDialogInfo<RechargeExtra>): PayNoticeDialogB {
        // The info travels as a JSON string in the fragment arguments, which are kept with the
        // fragment; initView reads it back under the same "info" key.
        arguments = Bundle().apply {
            if ((info as Any) is Observable<*>) {
                throw RuntimeException("io.reactivex.Observable can not to json")
            }
            putString("info", disableHtmlGson.toJson(info))
        }
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return viewBinding.root
    }

    override fun getLayoutResId(): Int = R.layout.dialog_pay_notice_b

    override fun initView() {
        // Missing arguments end initView here with nothing filled in; a missing "info" key falls
        // back to "{}", which leaves content null and ends at the next line. The TypeToken keeps
        // the RechargeExtra type argument so gson builds content as RechargeExtra rather than a
        // map.
        val info = gson.fromJson<PayNoticeDialogInfo<RechargeExtra>>(arguments?.getString("info", "{}") ?: return,
            if (Collection::class.java.isAssignableFrom(PayNoticeDialogInfo::class.java) ||
        Map::class.java.isAssignableFrom(PayNoticeDialogInfo::class.java)
    ) PayNoticeDialogBInfoTypeToken1().type
    else PayNoticeDialogBInfoTypeToken2().type)
        val content = info.content ?: return
        this.content = content
        rechargeExtra = content
        setPayInfo(content.diamond, content.price, content.couponId)
        viewBinding.item = PayNotice(
            getString(com.dorbetia.resource.R.string.live_pay_dialog_b_title),
            getString(
                com.dorbetia.resource.R.string.live_pay_dialog_b_content,
                getMoneyText(content.price),
                content.diamond,
                getMoneyText(content.rewardPrice)
            )
        )
        setRewards(viewBinding.rvGifts, content.rewards, NORMAL)
        // expireTo above zero shows the countdown text and hides the deadline image; zero or below
        // shows the image with no timer.
        val expireTo = info.expireTo
        if (expireTo > 0) {
            viewBinding.tvCountDown.visibility = View.VISIBLE
            viewBinding.ivDealine.visibility = View.INVISIBLE
            countDown(expireTo, object : PayNoticeDialogBase.CountDownListener {
                override fun onTimeout() {
                    viewBinding.tvCountDown.visibility = View.GONE
                    viewBinding.ivDealine.visibility = View.VISIBLE
                    // On timeout the dialog stays open while LiveDetailActivity is the top
                    // activity or a payment is in progress; otherwise it closes.
                    if (ActivityUtils.getTopActivity() is LiveDetailActivity) {
                        return
                    }
                    if (isPaying) {
                        return
                    }
                    dismissAllowingStateLoss()
                }

                override fun onCountingDown(hour: Long, min: Long, second: Long) {
                    // One hour or more uses the hours format; for example hour 0, min 5, second 9
                    // takes the mm:ss string with 5 and 9.
                    if (hour > 0) {
                        //11:59:59
                        viewBinding.tvCountDown.text =
                            getString(com.dorbetia.resource.R.string.pay_dialog_b_count_down_hhmmss, hour, min, second)
                    } else {
                        //59:59
                        viewBinding.tvCountDown.text =
                            getString(com.dorbetia.resource.R.string.pay_dialog_b_count_down_mmss, min, second)
                    }
                }
            })
        } else {
            viewBinding.tvCountDown.visibility = View.INVISIBLE
            viewBinding.ivDealine.visibility = View.VISIBLE
        }
        // Delayed 500 ms so the views are laid out and their sizes known. The readme panel is
        // pushed right by its own width, out of view, and given the content child's inner height:
        // a 600 px child with 20 px top and 30 px bottom padding gives 550 px.
        postDelayed({
            viewBinding.layoutReadme.translationX = viewBinding.layoutReadme.width.toFloat()
            viewBinding.layoutReadme.layoutParams.height = viewBinding.layoutContentChild.height -
                    viewBinding.layoutContentChild.paddingTop - viewBinding.layoutContentChild.paddingBottom
        }, 500)

        if (DevConstants.isMaiJingxing()) {
            viewBinding.layoutReadme.setBackgroundResource(com.dorbetia.base.library.R.color.white_tran_01)
        }

        // Routes key events to onKey so the back key closes the readme before the dialog.
        dialog?.setOnKeyListener(this)

        // Fixed sizes set in code: close button 38 dp from the top, pay rows 40 dp high, their
        // wrappers 60 dp.
        viewBinding.ivClose.setTopMargin(38.getDp())
        for (layout in listOf(viewBinding.layoutPayWechat, viewBinding.layoutPayAlipay)) {
            layout.layoutParams.height = 40.getDp()
        }
        for (layout in listOf(viewBinding.layoutPayWechatWrapper, viewBinding.layoutPayAlipayWrapper)) {
            layout.layoutParams.height = 60.getDp()
        }

        //没有安装支付宝
        if (!payHelper.isAliPayInstall()) {
            viewBinding.layoutPayAlipayWrapper.visibility = View.GONE
        }
    }

    override fun observe() {
        super.observe()
    }

    override fun bindListener() {
        viewBinding.tvGiftPackageReadme.setOnClickListener {
            //特权说明
            val config = SysConfigUtil.get("payNoticeDialog", PayNoticeConfig::class.java)

            // Without a payNoticeDialog config, or without its b entry, the tap does nothing.
            if (config == null) {
                return@setOnClickListener
            }
            val readme = config.b
            if (readme != null) {
                viewBinding.ivNoticeReadme.loadImage(readme.packageReadmeImgUrl)
                showReadme()
            }
        }

        viewBinding.ivReadmeBack.setOnClickListener {
            //收起特权说明
            hideReadme()
        }

        // Each pay row starts payment with its own pay way, then logs the tap under its label
        // through click.
        viewBinding.layoutPayWechat.setOnClickListener {
            //微信充值
            pay(ISelectPayWay.PayWay.WE_CHAT_PAY)
            click("微信充值")
        }
        viewBinding.layoutPayAlipay.setOnClickListener {
            //支付宝充值
            pay(ISelectPayWay.PayWay.ALI_PAY)
            click("支付宝充值")
        }
        viewBinding.ivClose.setOnClickListener {
            //关闭弹窗
            click("点击关闭")
            dismissAllowingStateLoss()
        }
    }

    override fun onPayResult(result: PayResult) {
        //支付成功弹窗
        if (result.resultCode == 0){
            PaySuccessDialogB().data(rechargeExtra).show(context ?: ActivityUtils.getTopActivity(), "付费弹窗B-成功")
            EventBus.getDefault().post(PayNoticeDialogEvent(12,true))
            if (isResumed) {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        // Handled on ACTION_UP only. The readme counts as open whenever its offset is below the
        // content width; then back slides it away and the event is consumed, otherwise false lets
        // the dialog handle back as usual.
        return if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            if (viewBinding.layoutReadme.translationX < viewBinding.layoutContent.width) {
                hideReadme()
                true
            } else false
        } else false
    }

     /**
      * Turns click handling of both pay rows on or off together.
      */
     override fun setBtnClickable(clickable : Boolean){
        viewBinding.run {
            listOfNotNull(layoutPayWechat, layoutPayAlipay).forEach {
                it.isClickable = clickable
            }
        }
    }
    /**
     * One animator per animated view: oa moves layoutReadme, oa1 moves layoutContentChild, oa2
     * fades ivReadmeBack. Each show or hide cancels the running one and starts from the view's
     * current value, so a quick reversal does not jump.
     */
    private var oa: ObjectAnimator? = null
    private var oa1: ObjectAnimator? = null
    private var oa2: ObjectAnimator? = null
    /**
     * Slides the readme in to offset 0 while the content slides left by its full width, and fades
     * the back button in, all over 500 ms.
     */
    private fun showReadme() {
        oa?.cancel()
        oa = ObjectAnimator.ofFloat(
            viewBinding.layoutReadme,
            "translationX",
            viewBinding.layoutReadme.translationX,
            0f
        ).apply {
            duration = 500
            start()
        }
        oa1?.cancel()
        oa1 = ObjectAnimator.ofFloat(
            viewBinding.layoutContentChild,
            "translationX",
            viewBinding.layoutContentChild.translationX,
            -viewBinding.layoutContentChild.width.toFloat()
        ).apply {
            duration = 500
            start()
        }
        oa2?.cancel()
        oa2 = ObjectAnimator.ofFloat(
            viewBinding.ivReadmeBack,
            "alpha",
            viewBinding.ivReadmeBack.alpha,
            1f
        ).apply {
            duration = 500
            start()
        }
        // Set after oa2 is cancelled: cancelling a running hide fade fires its end listener, which
        // sets the button GONE, so this line must come later.
        viewBinding.ivReadmeBack.visibility = View.VISIBLE
    }

    /**
     * Reverses showReadme: the readme returns to an offset of its own width, the content back to
     * 0, and the back button fades to 0.
     */
    private fun hideReadme() {
        oa?.cancel()
        oa = ObjectAnimator.ofFloat(
            viewBinding.layoutReadme,
            "translationX",
            viewBinding.layoutReadme.translationX,
            viewBinding.layoutReadme.width.toFloat()
        ).apply {
            duration = 500
            start()
        }

        oa1?.cancel()
        oa1 = ObjectAnimator.ofFloat(
            viewBinding.layoutContentChild,
            "translationX",
            viewBinding.layoutContentChild.translationX,
            0f
        ).apply {
            duration = 500
            start()
        }

        oa2?.cancel()
        oa2 = ObjectAnimator.ofFloat(
            viewBinding.ivReadmeBack,
            "alpha",
            viewBinding.ivReadmeBack.alpha,
            0f
        ).apply {
            duration = 500
            start()
            // The back button is removed only once the fade ends, so it stays visible while fading
            // out.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    viewBinding.ivReadmeBack.visibility = View.GONE
                }
            })
        }
    }

}
