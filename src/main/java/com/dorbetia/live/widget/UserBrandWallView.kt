/*
 * Fills a user card strip with a user level card, an anchor level card, a medal or gift row, a
 * fans group badge and a gift wall red dot, each through its own update call. The two level cards
 * report flips through onIsReverseListener, and a flip to the reversed side opens a single shared
 * tip popup anchored above that card. curTipType records which card owns the popup, so flipping
 * one card back never closes the other card's tip. Each showing starts a 5 second coroutine that
 * hides the popup, and detaching the view hides it and cancels that timer.
 */
package com.dorbetia.live.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import com.dorbetia.android.utils.getDp
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.AccountLevel
import com.dorbetia.live.base.bean.CardGiftWallItem
import com.dorbetia.live.base.bean.FortuneItem
import com.dorbetia.live.base.bean.IconItem
import com.dorbetia.live.base.bean.StreamerLevelItem
import com.dorbetia.live.base.config.utils.SysConfigUtil
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.databinding.PopupBrandWallTipBinding
import com.dorbetia.live.databinding.ViewUserBrandWallBinding
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.sawa.base.extension.layoutInflater
import com.dorbetia.sawa.base.extension.marginLayoutParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 用户卡片里展示等级、勋章、礼物墙、粉丝团等信息的view
 */

class UserBrandWallView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, style: Int = 0
) : FrameLayout(context, attributeSet, style) {

    companion object {
        //最大经验值
        private const val MAX_EXP = 1_300_000_000

        //主播等级泡泡
        private const val POPUP_TYPE_ANCHOR = 2

        //用户等级泡泡
        private const val POPUP_TYPE_USER = 1
    }

    /**
     * Lazy, so the popup is created the first time it is shown or dismissed; one instance serves
     * both level cards.
     */
    private val tipPopup: BrandWallTipPopup by lazy { BrandWallTipPopup(context) }

    private val viewBinding: ViewUserBrandWallBinding by lazy {
        // Inflated without attaching so init can add the root itself; the binding's views are
        // reached only through this property.
        ViewUserBrandWallBinding.inflate(layoutInflater, this, false)
    }

    /**
     * 0 means no popup is showing; otherwise it holds POPUP_TYPE_USER or POPUP_TYPE_ANCHOR.
     */
    private var curTipType = 0 //当前显示的泡泡类型
    private var popupJob: Job? = null //泡泡5s后自动隐藏的任务

    init {
        addView(viewBinding.root)
        // Turning off clipping lets child content draw past this view's bounds.
        clipChildren = false
        clipToPadding = false
    }

    fun updateUserLevel(accountLevel: AccountLevel, fortuneInfo: FortuneItem?, needTip: Boolean = true) {
        //用户等级
        viewBinding.userLevel.visibility = View.VISIBLE
        val icon = fortuneInfo?.icon
        // Only an icon beginning with "http" is used; a null or other value falls back to the
        // configured default, which may itself be empty and is then logged.
        val albumUrl = if (icon?.startsWith("http")==true){
            icon
        }else {
            val default = SysConfigUtil.getString("account_fortune.default_icon", "")
            if (default.isEmpty()) {
                L.d("UserBrandWallView") { "SysConfigUtil.getString(\"account_fortune.default_icon\", \"\") == null" }
            }
            default
        }
        viewBinding.userLevel.setImageUrl(albumUrl)
        viewBinding.userLevel.setName(getStringGlobal(com.dorbetia.resource.R.string.account_card_user_level))
        if (accountLevel.reqExp == MAX_EXP) {
            viewBinding.userLevel.setExpTitle(getStringGlobal(com.dorbetia.resource.R.string.live2_grand_total))
            viewBinding.userLevel.setExpValue(accountLevel.exp.toString())
            viewBinding.userLevel.setLevel(String.format("LV.%d+", accountLevel.level))
        } else {
            viewBinding.userLevel.setExpTitle(getStringGlobal(com.dorbetia.resource.R.string.account_card_user_short))
            // Shows the exp still needed and the progress: exp 300 with reqExp 1000 shows "700"
            // and a fraction of 0.3, and both sides are floats so the fraction is not cut to 0.
            viewBinding.userLevel.setExpValue((accountLevel.reqExp - accountLevel.exp).toString())
            viewBinding.userLevel.setExpFloat(accountLevel.exp.toFloat() / accountLevel.reqExp.toFloat())
            viewBinding.userLevel.setLevel(String.format("LV.%d", accountLevel.level))
        }
        // The listener is only set when needTip is true; with false, a listener set by an earlier
        // call stays in place.
        if (needTip) {
            viewBinding.userLevel.onIsReverseListener = {
                if (it) {
                    hideTipPopup()
                    // Any open tip, including the anchor's, is closed first so the shared popup is
                    // moved to this card rather than shown twice.
                    showTipPopup(POPUP_TYPE_USER)
                } else {
                    // Flipping back closes the popup only when this card owns it, so the anchor
                    // card's tip stays open.
                    if (curTipType == POPUP_TYPE_USER) {
                        hideTipPopup()
                    }
                }
            }
        }
    }

    fun updateAnchorLevel(
        anchorLevel: StreamerLevelItem,
        needTip: Boolean = true
    ) {
        //主播等级
        viewBinding.anchorLevel.setName(getStringGlobal(com.dorbetia.resource.R.string.live_level_title))
        val url = anchorLevel.icon
        // The anchor card is hidden entirely unless its icon is a non-empty "http" URL, but its
        // texts below are still filled.
        if (!TextUtils.isEmpty(url) && url?.startsWith("http")==true) {
            viewBinding.anchorLevel.visibility = View.VISIBLE
            viewBinding.anchorLevel.setImageUrl(url)
        } else {
            viewBinding.anchorLevel.visibility = View.GONE
        }
        viewBinding.anchorLevel.setName(getStringGlobal(com.dorbetia.resource.R.string.live_level_title))
        if (anchorLevel.reqExp == MAX_EXP) {
            viewBinding.anchorLevel.setExpTitle(getStringGlobal(com.dorbetia.resource.R.string.live2_grand_total))
            viewBinding.anchorLevel.setExpValue(anchorLevel.exp.toString())
            viewBinding.anchorLevel.setLevel(String.format("LV.%d+", anchorLevel.level))
        } else {
            viewBinding.anchorLevel.setExpTitle(getStringGlobal(com.dorbetia.resource.R.string.account_card_user_short))
            viewBinding.anchorLevel.setExpValue((anchorLevel.reqExp - anchorLevel.exp).toString())
            // Dividing a Float by reqExp still gives a float fraction, matching the user card's
            // progress math.
            viewBinding.anchorLevel.setExpFloat(anchorLevel.exp.toFloat() / anchorLevel.reqExp)
            viewBinding.anchorLevel.setLevel(String.format("LV.%d", anchorLevel.level))
        }
        if (needTip) {
            viewBinding.anchorLevel.onIsReverseListener = {
                if (it) {
                    hideTipPopup()
                    showTipPopup(POPUP_TYPE_ANCHOR)
                } else {
                    if (curTipType == POPUP_TYPE_ANCHOR) {
                        hideTipPopup()
                    }
                }
            }
        }
    }

    /**
     * 显示礼物墙红点
     */
    fun showRedPoint(show: Boolean) {
        viewBinding.giftWallRedPoint.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun updateMedal(
        icons: ArrayList<IconItem>, clickListener: () -> Unit
    ) {
        viewBinding.llMedal.visibility = View.VISIBLE
        // Only the first three icons are shown and extra ones are ignored; with fewer than three,
        // the remaining image views keep whatever they showed before.
        val list = arrayListOf(viewBinding.ivMedal1, viewBinding.ivMedal2, viewBinding.ivMedal3)
        icons.forEachIndexed { index, iconItem ->
            if (index < 3) {
                list[index].loadImage(QiniuUtils.getVersionUrl(iconItem.url, QiniuUtils.WIDTH_200))
            }
        }
        viewBinding.llMedal.setOnClickListener {
            clickListener()
        }
    }

    fun updateAward(cardGiftWallItem: CardGiftWallItem, clickListener: () -> Unit) {
        // This shares llMedal with updateMedal, so whichever of the two runs last decides the
        // row's click listener.
        viewBinding.llMedal.visibility = View.VISIBLE
        val list = arrayListOf(viewBinding.ivAward1, viewBinding.ivAward2, viewBinding.ivAward3)
        cardGiftWallItem.gifts.forEachIndexed { index, item ->
            if (index < 3) {
                list[index].loadImage(QiniuUtils.getVersionUrl(item.icon, QiniuUtils.WIDTH_200))
            }
        }
        viewBinding.llMedal.setOnClickListener {
            clickListener()
        }
    }

    fun updateFans(fansName: String,
                    desc: String,
                   icon: String?,
                   clickListener: () -> Unit) {
        viewBinding.flFans.visibility = View.VISIBLE
        viewBinding.tvFansName.text = fansName
        viewBinding.tvFansName.bold()
        viewBinding.tvFansExp.text = desc
        viewBinding.tvFansExp.bold()
        // When GlobalDirectionUtil.isRuOrRkz() holds, both texts shrink to 8sp and the exp line
        // gets a 4dp top margin.
        if (GlobalDirectionUtil.isRuOrRkz()) {
            viewBinding.tvFansName.textSize = 8f
            viewBinding.tvFansExp.textSize = 8f
            viewBinding.tvFansExp.marginLayoutParams.topMargin = getDp(4)
        }
        // A null icon leaves the fans icon view unchanged.
        icon?.let {
            viewBinding.ivFansIcon.loadImage(QiniuUtils.getVersionUrl(icon, QiniuUtils.WIDTH_200))
        }
        viewBinding.flFans.setOnClickListener {
            clickListener()
        }
    }

    /**
     * The negative y offsets lift the popup above the card instead of below it; the user tip uses
     * a larger lift (-122dp against -98dp) because it also shows the llLook row.
     */
    private fun showTipPopup(type: Int) {
        if (type == POPUP_TYPE_USER) {
            tipPopup.setPopupType(true)
            tipPopup.showAsDropDown(viewBinding.userLevel, getDp(-10), getDp(-122))
        } else {
            tipPopup.setPopupType(false)
            tipPopup.showAsDropDown(viewBinding.anchorLevel, getDp(-10), getDp(-98))
        }
        // The timer is restarted on every showing, so the popup closes 5 seconds after the most
        // recent one.
        startPopupTimer()
        curTipType = type
    }

    /**
     * 隐藏提示泡泡
     */
    private fun hideTipPopup() {
        // The timer is cancelled before dismissing so a pending hide cannot fire later, and the
        // type resets to 0 so neither card's flip-back check matches.
        popupJob?.cancel()
        tipPopup.dismiss()
        curTipType = 0
    }

    /**
     * 提示泡泡计时器
     */
    private fun startPopupTimer() {
        popupJob?.cancel()
        // The scope is new on each call and not tied to the view, so popupJob is the only handle
        // that can stop this coroutine.
        popupJob = CoroutineScope(Dispatchers.Main).launch {
            delay(5000L)
            hideTipPopup()
        }
    }

    override fun onDetachedFromWindow() {
        // Hiding here dismisses the popup and cancels its timer once the view leaves the window.
        hideTipPopup()
        super.onDetachedFromWindow()
    }

    /**
     * A popup 130dp wide with a transparent background, whose three exp lines are formatted once
     * from the same string with the numbers 4, 1 and 1.
     */
    private class BrandWallTipPopup constructor(context: Context) : PopupWindow(context) {
        private val binding =
            PopupBrandWallTipBinding.inflate(LayoutInflater.from(context), null, false)

        init {
            contentView = binding.root
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            width = getDp(130)
            setBackgroundDrawable(context.resources.getDrawable(com.afollestad.materialdialogs.R.drawable.md_transparent))
            binding.tvExpDiamond.text =
                String.format(context.getString(com.dorbetia.resource.R.string.live_user_card_brand_tip_exp), 4)
            binding.tvExpHeart.text =
                String.format(context.getString(com.dorbetia.resource.R.string.live_user_card_brand_tip_exp), 1)
            binding.tvExpLook.text =
                String.format(context.getString(com.dorbetia.resource.R.string.live_user_card_brand_tip_exp), 1)
        }

        fun setPopupType(isUser: Boolean) {
            // The llLook row is shown for the user tip and hidden for the anchor tip, so the same
            // popup serves both cards.
            binding.llLook.visibility = if (isUser) View.VISIBLE else View.GONE
        }
    }
}
