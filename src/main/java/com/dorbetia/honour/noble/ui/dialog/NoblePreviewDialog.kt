/*
 * Previews a noble-exclusive decoration with a background image, an icon, and an entrance banner
 * that slides across the preview area in an endless loop. Either show() overload stores the URLs
 * before showing, and the item overload also keeps the item for purchase. initView loads the
 * images and posts startScroll so measured widths are available. The loop runs until onDismiss
 * cancels the stored animator set. The buy button needs a logged-in user, then opens
 * BuyDecorationDialog and closes this dialog.
 */
package com.dorbetia.honour.noble.ui.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.FragmentManager
import com.dorbetia.android.utils.getDp
import com.dorbetia.honour.databinding.DialogPreviewNobleBinding
import com.dorbetia.honour.decoration.bean.DecorationStoreItem
import com.dorbetia.honour.decoration.ui.dialog.BuyDecorationDialog
import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment

/**
 * 贵族专属装饰预览弹窗
 */
class NoblePreviewDialog : BaseDialogFragment() {

    /**
     * Kept so onDismiss can cancel the looping animation.
     */
    private var animatorSet: AnimatorSet? = null

    //需要购买的贵族实体
    private var item: DecorationStoreItem? = null

    //进房间展示的url
    private var animateUrl = ""

    //贵族背景url
    private var bgUrl = ""

    //贵族图标url
    private var iconUrl = ""

    private val binding: DialogPreviewNobleBinding
        get() {
            return mBinding as DialogPreviewNobleBinding
        }

    override fun getLayoutResId(): Int {
        // The view comes from the binding inflated in onCreateView rather than from a layout id.
        return -1
    }

    /**
     * Makes the animated preview load only on the first start of the set, not on every loop.
     */
    private var first = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogPreviewNobleBinding.inflate(inflater, container, false)
        // Stored so the binding getter and the base class can reach it.
        mBinding = binding
        return binding.root
    }

    override fun initView() {
        ImageUtils.loadImage(binding.ivBg, QiniuUtils.getVersionUrl(bgUrl, QiniuUtils.WIDTH_720))
        ImageUtils.loadImage(binding.ivIcon, QiniuUtils.getVersionUrl(iconUrl, QiniuUtils.WIDTH_480))
        // Posted so the banner and preview have been laid out; before layout their widths are 0
        // and the translations would be wrong.
        post {
            startScroll(binding.enterAnimateLayout, 5000)
        }
    }

    override fun bindListener() {
        binding.buyBtn.setOnClickListener {
            buyNoble()
        }
        binding.closeBtn.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * 开始动画
     */
    private fun startScroll(view: View, showTime: Int) {
        // Example: preview width 1000, banner width 300, getDp(4) 12. The banner slides from -300
        // to 688 in 200ms, drifts to 700 over showTime, and then leaves to 1000 in 200ms.
        val width = binding.noblePreview.width
        val animator0 = ObjectAnimator.ofFloat(
            view,
            "translationX",
            (-view.width).toFloat(),
            (width - view.width - getDp(4)).toFloat()
        ).setDuration(200)
        animator0.interpolator = AccelerateDecelerateInterpolator()
        val animator01 = ObjectAnimator.ofFloat(
            view,
            "translationX",
            (width - view.width - getDp(4)).toFloat(),
            (width - view.width).toFloat()
        ).setDuration(showTime.toLong())
        animator01.interpolator = AccelerateDecelerateInterpolator()
        val animator02 = ObjectAnimator.ofFloat(
            view,
            "translationX",
            (width - view.width).toFloat(),
            width.toFloat()
        ).setDuration(200)
        val animatorSet0 = AnimatorSet()
        animatorSet0.playSequentially(animator0, animator01, animator02)
        animatorSet0.addListener(
            object : Animator.AnimatorListener {
                // Android calls onAnimationEnd after onAnimationCancel too, so this flag is what
                // stops the restart below.
                private var canceled = false

                override fun onAnimationStart(animation: Animator) {
                    if (first) {
                        binding.noblePreview.load(animateUrl, true, QiniuUtils.WIDTH_720, false)
                        first = false
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!canceled) {
                        // Restarting the same set from its own end callback makes the banner loop
                        // indefinitely.
                        animatorSet0.start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    canceled = true
                }
                override fun onAnimationRepeat(animation: Animator) {}
            })
        animatorSet0.start()
        animatorSet = animatorSet0
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cancelling sets the listener's canceled flag, so the following onAnimationEnd does not
        // restart the loop.
        animatorSet?.cancel()
    }

    /**
     * 打开购买弹窗
     */
    private fun buyNoble() {
        // Returns quietly when no item was given, which is the case for the URL-only show
        // overload.
        val item = this.item ?: return
        val context = this.context ?: return
        val fragmentManager = this.fragmentManager ?: return
        // The buy dialog opens only when checkLogin returns true; this dialog is dismissed after
        // it is shown.
        if (LiveCheckLoginUtils.checkLogin(context, "座驾预览弹窗")) {
            BuyDecorationDialog.show(fragmentManager, item)
            dismissAllowingStateLoss()
        }
    }

    /**
     * No item is stored here, so the buy button does nothing for previews opened this way.
     */
    fun show(fm: FragmentManager, animateUrl: String, bgUrl: String, iconUrl: String) {
        this.animateUrl = animateUrl
        this.bgUrl = bgUrl
        this.iconUrl = iconUrl
        showAllowingStateLoss(fm, "NoblePreviewDialog")
    }

    fun show(fm: FragmentManager, item: DecorationStoreItem) {
        this.item = item
        // The item's img is used as the entrance animation shown in the preview.
        this.animateUrl = item.img
        this.bgUrl = item.bgUrl
        this.iconUrl = item.iconUrl
        showAllowingStateLoss(fm, "NoblePreviewDialog")
    }
}
