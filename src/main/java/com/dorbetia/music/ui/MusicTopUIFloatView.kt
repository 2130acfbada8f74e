/*
 * A floating music widget that shows a spinning cover image, built on LantarexFloatView, which
 * supplies the layout and drives the create, attach, detach and destroy callbacks. The outer class
 * keeps the icon URL, source and title, and passes work to a private ViewHolder that owns the view
 * binding and the rotation animator. Tapping close plays a slide-out animation and only then calls
 * onClose. Tapping the cover calls onClick with the current source and title. Whether the view may
 * appear over an activity is decided by topUIController.
 */
package com.dorbetia.music.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import com.dorbetia.android.GlobalContext
import com.dorbetia.android.floatview.LantarexFloatView
import com.dorbetia.image.ImageManager
import com.dorbetia.image.request.SizeRequest
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.music.MusicPlayerEntrySource
import com.dorbetia.music.helper.lifecycle.MusicFloatLifecycle
import com.dorbetia.music.impl.R
import com.dorbetia.music.impl.databinding.AudioFloatViewBinding
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class MusicTopUIFloatView(
    val topUIController: MusicTopUIController
): LantarexFloatView() {
    override fun layoutId(): Int = R.layout.audio_float_view
    /**
     * Kept here so the cover can be loaded in onViewCreated even when changeUrl ran before the
     * view existed; it stays empty until changeUrl sets it.
     */
    private var iconUrl = ""
    /**
     * Null until onViewCreated, and every forwarding call uses ?., so earlier calls only update
     * stored state.
     */
    private var viewHolder: ViewHolder? = null
    /**
     * 浮窗来源
     */
    var source = MusicPlayerEntrySource.HOME
    var title: String = "音乐播放"
    var onClose: () -> Unit = {}
    var onClick: (MusicPlayerEntrySource, String) -> Unit = { _, _ -> }

    private val siteLifecycle: MusicFloatLifecycle by lazy {
        MusicFloatLifecycle()
    }

    override fun onViewCreated(view: View) {
        L.d(TAG, "onViewCreated: ")
        // The lambdas read onClose, onClick, source and title at tap time, so changes made to
        // those properties later still take effect.
        viewHolder = ViewHolder(AudioFloatViewBinding.bind(view) , {
            onClose()
        }, {
            onClick(source,title)
        })
        viewHolder?.onBindView(iconUrl)
    }

    override fun onAttach() {
        super.onAttach()
        L.d(TAG, "onAttach: ")
        siteLifecycle.onAttach()
        viewHolder?.onAttachView(iconUrl)
    }

    override fun onDetach() {
        L.d(TAG, "onDetach: ")
        siteLifecycle.onDetach()
        super.onDetach()
    }

    override fun onViewDestroy() {
        L.d(TAG, "onViewDestroy: ")
        viewHolder?.onViewDestroy()
    }

    override fun filter(activity: Activity): Boolean {
        return topUIController.filter(activity)
    }

    fun startRotationAnim() {
        viewHolder?.startRotationAnim()
    }

    fun stopRotationAnim() {
        viewHolder?.stopRotationAnim()
    }

    /**
     * Stores the URL and, if the view exists, reloads the cover and starts rotation; the rotation
     * step does nothing when a spin is already running.
     */
    fun changeUrl(url: String) {
        this.iconUrl = url
        viewHolder?.onBindView(iconUrl)
    }

    private class ViewHolder(
        val binding: AudioFloatViewBinding,
        val onClose: () -> Unit,
        val onClick: () -> Unit
    ) {
        private val rootView
            get() = binding.root
        private var rotationAnim: ObjectAnimator? = null

        init {
            binding.viewClose.setOnClickListener {
                startCloseAnim()
            }
            binding.ivCover.setOnClickListener {
                onClick()
            }
        }

        fun onBindView(iconUrl: String) {
            loadCover(iconUrl)
            startRotationAnim()
        }

        private fun loadCover(url: String) {
            val handleFormatUrl = ImageManager.handleFormat(
                url,
                SizeRequest.WIDTH_100_DP
            )
            // The image is requested at a 100dp width and set only in onResourceReady, so a failed
            // load leaves the previous cover in place.
            ImageUtils.justLoadSource(GlobalContext.get(), handleFormatUrl, object :
                CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    binding.ivCover.setImageDrawable(resource)
                }
                override fun onLoadCleared(placeholder: Drawable?) = Unit
            })
        }

        /**
         * description: 开始显示动画
         */
        private fun startShowAnim() {
            // Measuring with unspecified specs (0, 0) gives a width even before layout, so the
            // slide-in starts exactly one view width to the right.
            rootView.measure(0, 0)
            //从右边界外移到默认位置上
            val translateAnimation = TranslateAnimation(
                rootView.measuredWidth.toFloat(),
                0f, 0f, 0f)
            translateAnimation.duration = 300
            translateAnimation.interpolator = AccelerateDecelerateInterpolator()
            rootView.startAnimation(translateAnimation)
        }

        /**
         * description: 开始关闭动画
         */
        private fun startCloseAnim() {
            // Slides right by the last measured width over 300 ms; fillAfter keeps the view
            // shifted out after the animation ends.
            val translateAnimation = TranslateAnimation(
                0f,
                rootView.measuredWidth.toFloat(),
                0f, 0f)
            translateAnimation.duration = 300
            translateAnimation.interpolator = AccelerateDecelerateInterpolator()
            translateAnimation.fillAfter = true
            translateAnimation.setAnimationListener(object :
                Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                // onClose runs only once the slide-out has finished, never at the moment of the
                // tap.
                override fun onAnimationEnd(animation: Animation?) {
                    //隐藏View
                    onClose()
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

            })
            rootView.startAnimation(translateAnimation)
        }

        fun startRotationAnim() {
            // Returning early stops repeated calls from stacking animators or restarting a spin
            // that is already running.
            if (rotationAnim != null && rotationAnim!!.isRunning) {
                return
            }
            rotationAnim?.cancel()
            // Starting from the current angle avoids a jump back to zero; e.g. stopped at 120
            // degrees, the spin resumes from 120 to 480, repeating forever at one linear turn per
            // 5000 ms.
            val current = binding.layoutCover.rotation

            rotationAnim = ObjectAnimator.ofFloat(binding.layoutCover, "rotation", current, 360 + current).apply {
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                duration = 5000
                start()
            }
        }

        /**
         * Cancel leaves the cover at its current angle; clearing the reference lets the next start
         * build a fresh animator from that angle.
         */
        fun stopRotationAnim() {
            rotationAnim?.cancel()
            rotationAnim = null
        }

        fun onAttachView(url: String) {
            // When no animator is running, the next spin starts from 0 and runs from 0 to 360.
            binding.layoutCover.rotation = 0f
            startRotationAnim()
        }

        fun onViewDestroy() {
            rotationAnim?.cancel()
            rotationAnim = null
        }
    }

    companion object {
        private const val TAG = "MusicTopUIFloatView"
    }
}
