/*
 * Shows a full-screen pager of image URLs, opened either with a fade (start) or with a
 * shared-element transition from a thumbnail (transitionStart). In the transition case a separate
 * enterView holds the current image as the shared element, and the pager stays hidden until the
 * enter transition ends. Tapping an image toggles an animated top bar, or closes the screen when
 * the bar is disabled. Closing through the transition writes the current page to the shared
 * backIndexStateFlow before the reverse transition runs.
 */
package com.dorbetia.weibo.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.ActivityOptions
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.ChangeClipBounds
import android.transition.ChangeImageTransform
import android.transition.Transition
import android.transition.TransitionSet
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.graphics.toColorInt
import com.dorbetia.album.R
import com.dorbetia.android.utils.getDp
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.event.SingleEvent
import com.dorbetia.weibo.adapter.ImagePreviewAdapter
import com.dorbetia.weibo.databinding.ActivityWeiboImagePreviewBinding
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.flow.MutableStateFlow

class ImagePreviewActivity : RTLSupportActivity(), ImagePreviewAdapter.Listener {

    companion object {

        private const val KEY_IMAGES = "key_images"
        private const val KEY_INDEX = "key_index"
        private const val KEY_SHOW_TOP_BAR = "key_show_top_bar"

        private const val KEY_TRANSITION_NAME = "key_transition_name"

        /**
         * Lives in the companion, so it outlives any single activity; it starts at -1 and is only
         * set by transitionBack.
         */
        val backIndexStateFlow by lazy {
            MutableStateFlow(SingleEvent(-1))
        }

        /**
         * Passes no transition name, so onCreate hides enterView and shows the pager at once;
         * index must be a valid position in images, because onCreate loads images[index] directly.
         */
        fun start(
            activity: Activity,
            images: Array<String>,
            index: Int,
            showTopBar: Boolean = true,
        ) {
            val intent = Intent(activity, ImagePreviewActivity::class.java)
            intent.putExtra(KEY_IMAGES, images)
            intent.putExtra(KEY_INDEX, index)
            intent.putExtra(KEY_SHOW_TOP_BAR, showTopBar)
            activity.startActivity(intent)
            activity.overridePendingTransition(
                R.anim.album_anim_fade_in, R.anim.album_anim_fade_out
            )
        }
        /**
         * The same transitionName is later set on enterView so the framework pairs it with
         * sharedView; index has the same precondition as in start.
         */
        fun transitionStart(
            activity: Activity,
            images: Array<String>,
            index: Int,
            showTopBar: Boolean = true,
            sharedView: View,
            transitionName: String,
        ) {
            val intent = Intent(activity, ImagePreviewActivity::class.java)
            intent.putExtra(KEY_IMAGES, images)
            intent.putExtra(KEY_INDEX, index)
            intent.putExtra(KEY_SHOW_TOP_BAR, showTopBar)
            intent.putExtra(KEY_TRANSITION_NAME, transitionName)
            activity.startActivity(
                intent,
                ActivityOptions
                    .makeSceneTransitionAnimation(activity, sharedView, transitionName)
                    .toBundle()
            )
        }
    }

    // Inflates the binding and sets it as the content view on first access
    private val viewBinding: ActivityWeiboImagePreviewBinding by lazy {
        ActivityWeiboImagePreviewBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    private var animSet: AnimatorSet? = null
    /**
     * True while a top-bar slide runs; hideTop and showTop return early while it is set, so taps
     * during an animation are ignored.
     */
    private var doingAnim = false
    /**
     * Set once a transition back begins, so the end of the return transition does not re-show the
     * pager.
     */
    private var isFinish = false

    private val imageAdapter = ImagePreviewAdapter(this)
    private var showTopBar = true
    /**
     * Empty means no shared-element transition: the pager shows at once and back simply finishes.
     */
    private var transitionName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // On Android P and later, lets the content extend into the display cutout along the short
        // edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes = window.attributes.apply {
                layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
        // requestFeature must run before any content is set, so initTransition comes before
        // super.onCreate and before the first binding access.
        initTransition()
        super.onCreate(savedInstanceState)
        // Reading root triggers the lazy inflate and setContentView.
        viewBinding.root
        intent?.let {
            // Without an image array there is nothing to show, so the activity finishes and
            // onCreate returns early.
            val images = it.getStringArrayExtra(KEY_IMAGES) ?: run {
                finish()
                return
            }
            imageAdapter.setItems(images.toList())
            val index = it.getIntExtra(KEY_INDEX, 0)
            Glide.with(this).load(images[index]).into(viewBinding.enterView)
            showTopBar = it.getBooleanExtra(KEY_SHOW_TOP_BAR, true)
            transitionName = it.getStringExtra(KEY_TRANSITION_NAME) ?: ""
        }
        if (showTopBar) {
            showSystemUI()
        } else {
            hideSystemUI()
        }
        // setStatusBarColor
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // A fixed dark status-bar color while the top bar shows, transparent when it is hidden.
        window.statusBarColor = if (showTopBar) {
            "#e5262632".toColorInt()
        } else {
            Color.TRANSPARENT
        }
        // initViews reads showTopBar and the adapter size, so it must run after the intent is
        // parsed.
        initViews()
        bind()
        if (transitionName.isNotEmpty()) {
            viewBinding.enterView.transitionName = transitionName
        } else {
            // 禁用 transition
            viewBinding.enterView.visibility = View.GONE
            viewBinding.viewPager.visibility = View.VISIBLE
        }
        // Jumps to the start page without a smooth scroll, then calls onSelectPage directly so the
        // title or indicator matches that page.
        val index = intent?.getIntExtra(KEY_INDEX, 0) ?: 0
        viewBinding.viewPager.setCurrentItem(index, false)
        onSelectPage(index)
    }

    private fun initTransition() {
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        val transition = newTransition()
        transition.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {
                // As the transition starts, only enterView is visible and fully opaque while it
                // moves into place.
                viewBinding.viewPager.visibility = View.INVISIBLE
                viewBinding.enterView.alpha = 1f
            }

            override fun onTransitionEnd(transition: Transition) {
                // The enter transition also serves as the return transition by default, so once
                // transitionBack sets isFinish this callback must not re-show the pager.
                if (isFinish) return
                // Posted to the main handler, so the swap runs on a later pass of the main thread
                // rather than inside the callback.
                ThreadUtils.getMainHandler().post {
                    viewBinding.viewPager.visibility = View.VISIBLE
                    // enterView stays in the layout but transparent, so it can still act as the
                    // shared element on return.
                    viewBinding.enterView.alpha = 0f
                }
            }

            override fun onTransitionCancel(transition: Transition) {}

            override fun onTransitionPause(transition: Transition) {}

            override fun onTransitionResume(transition: Transition) {}
        })
        window.sharedElementEnterTransition = transition
    }

    /**
     * Combines bounds, clip-bounds and image-matrix changes, so the thumbnail animates in size,
     * clipping and scaling together.
     */
    private fun newTransition(): Transition {
        val transitionSet = TransitionSet()
        transitionSet.addTransition(ChangeBounds())
        transitionSet.addTransition(ChangeClipBounds())
        transitionSet.addTransition(ChangeImageTransform())
        return transitionSet
    }

    private fun initViews() {
        if (showTopBar) {
            // Pushes the top bar below the status bar, because the layout is drawn full-screen
            // under it.
            val statusBarHeight = BarUtils.getStatusBarHeight()
            val marginLayoutParams = viewBinding.layoutTop.layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.topMargin = statusBarHeight
            viewBinding.layoutTop.layoutParams = marginLayoutParams
        } else {
            viewBinding.layoutTop.visibility = View.GONE
            // The dot indicator appears only when the top bar is disabled and there are two or
            // more images; the selected dot is white and the others translucent white.
            if (imageAdapter.size() > 1) {
                viewBinding.indicatorView.visibility = View.VISIBLE
                viewBinding.indicatorView.apply {
                    setIndicatorSize(6.getDp(), 6.getDp(), 4.getDp())
                    setSelectorUseCircle(true)
                    setIndicatorInfo(
                        imageAdapter.size(),
                        Color.WHITE,
                        Color.parseColor("#4dffffff")
                    )
                }
            }
        }
        viewBinding.viewPager.apply {
            // Keeps one page on each side of the current one alive.
            offscreenPageLimit = 1
            adapter = imageAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    onSelectPage(position)
                    // With a transition, enterView follows the visible page, so the return
                    // animation shows the current image rather than the starting one.
                    if (this@ImagePreviewActivity.transitionName.isNotEmpty()) {
                        Glide.with(this@ImagePreviewActivity).load(imageAdapter.getItem(position)).into(viewBinding.enterView)
                    }
                }
            })
        }
    }

    private fun bind() {
        viewBinding.ivBack.setOnClickListener {
            transitionBack()
        }
    }

    /**
     * Converts the zero-based index into "n/total" for the title; for example, index 2 of 5 images
     * shows 3/5. Each target is updated only while it is visible.
     */
    private fun onSelectPage(index: Int) {
        // 切换页码
        val realPage = index + 1
        // 刷新view
        if (viewBinding.layoutTop.visibility == View.VISIBLE) {
            viewBinding.tvTitle.text = "$realPage/${imageAdapter.size()}"
        }
        if (viewBinding.indicatorView.visibility == View.VISIBLE) {
            viewBinding.indicatorView.setCurrentItem(index)
        }
    }

    /**
     * The layout flags keep content under a visible status bar, and light mode is turned off for
     * the status bar.
     */
    private fun showSystemUI() {
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        BarUtils.setStatusBarLightMode(window, false)
    }
    private fun hideSystemUI() {
        // Adds the fullscreen flag to hide the status bar, plus a raw flag value that
        // isHideSystemUI tests.
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or 0x00001000)
        BarUtils.setStatusBarLightMode(window, false)
    }

    private fun isHideSystemUI(): Boolean {
        // True when the raw flag set by hideSystemUI is present in the decor view's visibility
        // bits.
        return window.decorView.systemUiVisibility and 0x00001000 != View.SYSTEM_UI_FLAG_VISIBLE
    }

    override fun finish() {
        super.finish()
        // Every finish fades out with the same animation pair that start uses to fade in.
        overridePendingTransition(R.anim.album_anim_fade_in, R.anim.album_anim_fade_out)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any running top-bar slide, so its listener cannot touch views after destruction.
        cancelAnim()
    }

    /**
     * Back goes through transitionBack, so the page index is published whenever a transition is in
     * use.
     */
    override fun onBackPressed() = transitionBack()

    private fun transitionBack() {
        if (transitionName.isEmpty()) {
            finish()
            return
        }

        isFinish = true
        // Publishes the current page before the reverse transition starts.
        backIndexStateFlow.value = SingleEvent(viewBinding.viewPager.currentItem)
        // Plays the shared-element return transition, then finishes.
        supportFinishAfterTransition()
    }

    override fun onItemClick() {
        // With the top bar disabled, a tap on the image closes the preview instead of toggling the
        // bar.
        if (!showTopBar) {
            transitionBack()
            return
        }
        if (viewBinding.layoutTop.visibility == View.VISIBLE) {
            hideTop()
        } else {
            showTop()
        }
    }

    private fun cancelAnim() {
        // Listeners are removed before cancel, because cancelling would otherwise fire
        // onAnimationEnd and run hideSystemUI.
        animSet?.removeAllListeners()
        animSet?.cancel()
        animSet = null
    }

    private fun hideTop() {
        if (doingAnim) {
            return
        }
        doingAnim = true
        // Slides the bar up by its own height; for example, a 56px bar moves from 0 to -56.
        val anim = ObjectAnimator.ofFloat(
            viewBinding.layoutTop,
            "translationY",
            0f,
            -viewBinding.layoutTop.height.toFloat()
        )
        animSet = AnimatorSet().apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The bar ends INVISIBLE rather than GONE, so it keeps its measured height for
                    // showTop, and the status bar is hidden with it.
                    viewBinding.layoutTop.visibility = View.INVISIBLE
                    doingAnim = false
                    hideSystemUI()
                }
            })
            playTogether(anim)
            duration = 300
            start()
        }
    }

    private fun showTop() {
        if (doingAnim) {
            return
        }
        doingAnim = true
        // Reverses the slide from -height back to 0; showSystemUI below runs at once, so the
        // status bar returns before the delayed slide begins.
        val anim = ObjectAnimator.ofFloat(
            viewBinding.layoutTop,
            "translationY",
            -viewBinding.layoutTop.height.toFloat(),
            0f
        )
        animSet = AnimatorSet().apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // The bar is made visible at the start and refreshed through onSelectPage,
                    // because the title is not updated while the bar is hidden.
                    viewBinding.layoutTop.visibility = View.VISIBLE
                    onSelectPage(viewBinding.viewPager.currentItem)
                }

                override fun onAnimationEnd(animation: Animator) {
                    doingAnim = false
                }
            })
            playTogether(anim)
            duration = 300
            startDelay = 150
            start()
        }
        showSystemUI()
    }
}
