/*
 * A search bar for the film/music tab page that shows either one static hint or a rotating list of
 * hints. The host forwards pager scroll callbacks to it. onPageScrolled blends the background,
 * icon and text colors from FilmMusicStyles.searchStyle, and onPageScrollStateChanged hides the
 * background while the pager scrolls. A lifecycle observer starts the hint animator on resume if
 * the rotating hints are shown and stops it on stop. The setters return the binding so callers can
 * reach the child views.
 */
package com.dorbetia.live.home.filmMusic.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.graphics.toColorInt
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.app.databinding.ViewFilmBarSearchBinding
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.getLifecycle
import com.dorbetia.sawa.base.extension.getLayoutInflater
import com.dorbetia.sawa.base.extension.setTintColor
import com.dorbetia.teledata.SaUtils

/**
 * 影音tab页，搜索框
 */
class HomeFilmMusicSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "HomeFilmMusicSearchView"
    }
    private val binding by lazy {
        ViewFilmBarSearchBinding.inflate(getLayoutInflater(), this, true)
    }

    init {
        // Reading binding forces the lazy inflation now, so the child views exist before the
        // lifecycle observer or any setter uses them.
        binding.root
        // If no lifecycle is found, no observer is added and the hint animator is never started or
        // stopped from here.
        getLifecycle()?.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            override fun onResume(owner: LifecycleOwner) {
                if (binding.viewHints.isVisible) {
                    binding.viewHints.startViewAnimator()
                }
            }

            override fun onStop(owner: LifecycleOwner) {
                binding.viewHints.stopViewAnimator()
            }

        })
        if (DevConstants.FLAVOR == Flavor.QazLive) {
            binding.tvHint.setTextColor("#cccccc".toColorInt())
        }
    }

    /**
     * Holds the last background color computed by onPageScrolled; it is 0 until the first scroll
     * callback.
     */
    @ColorInt
    var bgColor = 0

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) {
            // 此处跳过，避免预览消息，也避免预览时有未知错误无法预览
            return
        }
        // Reports a search-entrance exposure event each time the view is attached to a window.
        SaUtils.track(SaPage.SearchEntranceShow, SaData())
    }

    /**
     * 设置滚动提示，会启动eViewSwitcher的动画效果
     */
    fun setHints(texts: List<String>): ViewFilmBarSearchBinding {
        val binding = binding
        L.d(TAG, "setHints: ${texts.joinToString()}")
        // An empty list leaves the visibility of both hint views unchanged but still replaces the
        // rotating data.
        if (texts.isNotEmpty()) {
            binding.viewHints.isVisible = true
            binding.tvHint.isVisible = false
        }
        binding.viewHints.datas = texts
        return binding
    }

    /**
     * 设置滚动提示，会显示成tvHint
     */
    fun setHint(text: CharSequence): ViewFilmBarSearchBinding {
        val binding = binding
        binding.tvHint.isVisible = true
        binding.viewHints.isVisible = false
        binding.tvHint.text = text
        return binding
    }

    fun getHintText(): String {
        val binding = binding
        // Reads whichever hint view is visible, so the result follows the last setHint call or the
        // last non-empty setHints call.
        return if (binding.viewHints.isVisible) {
            binding.viewHints.getCurrentText()
        } else {
            binding.tvHint.text.toString()
        }
    }

    fun onPageScrolled(position: Int, positionOffset: Float): ViewFilmBarSearchBinding {
        val binding = binding
        val style = FilmMusicStyles.searchStyle
        // Page 0 at offset 0 yields the music colors and page 1 yields the film colors; offsets
        // between them blend the two.
        bgColor = style.backgroundColor.getColor(position, positionOffset)
        binding.bg.setBackgroundColor(bgColor)
        binding.ivSearch.setTintColor(style.iconColor.getColor(position, positionOffset))
        val textColor = style.textColor.getColor(position, positionOffset)
        binding.tvHint.setTextColor(textColor)
        binding.viewHints.textColor = textColor
        return binding
    }

    fun onPageScrollStateChanged(state: Int): ViewFilmBarSearchBinding {
        val binding = binding
        // The background is hidden while the pager is dragging or settling, and shown again only
        // when the pager is idle.
        binding.bg.isInvisible = state != ViewPager2.SCROLL_STATE_IDLE
        return binding
    }

    /**
     * Returning true claims every touch for this frame, so the child views never receive touch
     * events.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }
}
