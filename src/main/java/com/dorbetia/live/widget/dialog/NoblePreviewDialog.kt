/*
 * Shows a preview dialog for a decoration item, with a background image, an icon and a looping
 * animation. One of the two show overloads must be called first, because it stores the image URLs
 * that initView loads. After layout, startScroll plays a three-step horizontal slide of
 * enterAnimateLayout across noblePreview as one AnimatorSet. The set's listener restarts it after
 * each natural end and loads the main animation only on the first start. Dismissing cancels the
 * set, which ends the loop; the buy button hands the stored item to BuyDecorationDialog once the
 * login check passes.
 */
package com.dorbetia.live.widget.dialog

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
import com.dorbetia.honour.databinding.DialogPreviewNobleBinding
import com.dorbetia.honour.decoration.bean.DecorationStoreItem
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment
import com.dorbetia.live.honour.dialog.BuyDecorationDialog

class NoblePreviewDialog: BaseDialogFragment() {
    /**
     * Casts the base class's shared binding field, so it is valid only after onCreateView has
     * assigned it.
     */
    private val binding: DialogPreviewNobleBinding get() = mBinding as DialogPreviewNobleBinding
    private var animateUrl: String = ""
    private var bgUrl: String = ""
    private var iconUrl: String = ""
    private var item: DecorationStoreItem? = null
    /**
     * Guards noblePreview.load so that it runs once per dialog instance, not on every restart of
     * the loop.
     */
    private var first = true

    /**
     * The layout comes from the view binding inflated in onCreateView, not from a resource id.
     */
    override fun getLayoutResId(): Int = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DialogPreviewNobleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView() {
        binding.ivBg.loadImage(QiniuUtils.getVersionUrl(bgUrl, QiniuUtils.WIDTH_720))
        binding.ivIcon.loadImage(QiniuUtils.getVersionUrl(iconUrl, QiniuUtils.WIDTH_480))
        // Posted so that noblePreview and the sliding view have been measured; before layout both
        // widths would be 0.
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
     * Slides the view in from the left edge, lets it drift the last 4dp, then slides it out to the
     * right. With width 720, view width 200 and dp2px(4) = 12, it moves -200→508 in 200ms, then
     * 508→520 over showTime ms, then 520→720 in 200ms.
     */
    private fun startScroll(view: View, showTime: Int) {
        val width = binding.noblePreview.width
        val from = -view.width.toFloat()
        var slideUpTo = (width - view.width - dp2px(4)).toFloat()

        val slideAnim =
            ObjectAnimator.ofFloat(view, "translationX", from, slideUpTo).setDuration(200)
        slideAnim.interpolator = AccelerateDecelerateInterpolator()
        val from2 = slideUpTo
        slideUpTo = width - view.width.toFloat()
        val slideAnim2 =
            ObjectAnimator.ofFloat(view, "translationX", from2, slideUpTo).setDuration(showTime.toLong())
        slideAnim2.interpolator = AccelerateDecelerateInterpolator()
        val from3 = slideUpTo
        slideUpTo = width.toFloat()
        val slideAnim3 =
            ObjectAnimator.ofFloat(view, "translationX", from3, slideUpTo).setDuration(200)
        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(slideAnim, slideAnim2, slideAnim3)
        animatorSet.addListener(object : Animator.AnimatorListener {
            // cancel() also reports an end; only a natural end restarts the loop
            private var cancelled = false

            override fun onAnimationStart(animator: Animator) {
                if(first) {
                    // Runs inside the first start callback, so the animation loads together with
                    // the first slide.
                    binding.noblePreview.load(animateUrl, true, QiniuUtils.WIDTH_720, false)
                    first = false
                }
            }

            override fun onAnimationEnd(animator: Animator) {
                if (!cancelled) {
                    // Restarting the same set from its end callback is what makes the slide repeat
                    // forever.
                    animatorSet.start()
                }
            }

            override fun onAnimationCancel(animator: Animator) {
                cancelled = true
            }

            override fun onAnimationRepeat(animator: Animator) {}
        })
        animatorSet.start()
        // Kept so onDismiss can cancel the loop; without that, the animation would keep running
        // after the dialog closes.
        this.animatorSet = animatorSet
    }

    private var animatorSet: AnimatorSet? = null
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        animatorSet?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun buyNoble() {
        // item is set only by the DecorationStoreItem overload of show, so after the URL-only
        // overload the buy button does nothing.
        val item = item ?: return
        val activity = context ?: return
        val fm = fragmentManager ?: return
        // The purchase dialog opens and this preview closes only when the login check returns
        // true.
        if(LiveCheckLoginUtils.checkLogin(activity, "座驾预览弹窗")) {
            BuyDecorationDialog.show(
                fm = fm,
                item = item,
            )
            dismissAllowingStateLoss()
        }
    }

    /**
     * Previews from bare URLs; no item is stored, so the buy button is inert.
     */
    fun show(fm: FragmentManager, animateUrl: String, bgUrl: String, iconUrl: String) {
        this.animateUrl = animateUrl
        this.bgUrl = bgUrl
        this.iconUrl = iconUrl
        showAllowingStateLoss(fm, "NoblePreviewDialog")
    }

    fun show(fm: FragmentManager, item: DecorationStoreItem) {
        this.item = item
        this.animateUrl = item.img
        this.bgUrl = item.bgUrl
        this.iconUrl = item.iconUrl
        showAllowingStateLoss(fm, "NoblePreviewDialog")
    }
}
