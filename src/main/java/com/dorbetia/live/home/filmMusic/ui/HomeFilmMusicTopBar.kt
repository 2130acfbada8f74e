/*
 * A header for the film/music home tab that follows a ViewPager2 through onPageChangeCallback,
 * which the host must register on the pager itself. While the pager moves, it tints the title,
 * fades the music controls out of page 0, and stretches a search background between two
 * placeholder widths. currentPosition is shared state: onPageSelected sets it, and both the idle
 * snap and the one-time layout listener in init read it. The download and collect icons open music
 * lists after a login check, and the search box opens a search screen whose source type comes from
 * getChildTab.
 */
package com.dorbetia.live.home.filmMusic.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.viewpager2.widget.ViewPager2

import com.dorbetia.android.utils.dp
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.filmMusic.search.FilmMusicSearchActivity
import com.dorbetia.library.log.L
import com.dorbetia.live.app.databinding.ViewHomeFilmMusicTopbarBinding
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.home.bean.HomeMediaSubTabEnum
import com.dorbetia.music.IMusicService
import com.dorbetia.sawa.base.extension.findActivity
import com.dorbetia.sawa.base.extension.layoutInflater
import com.dorbetia.sawa.base.extension.setTopMargin
import com.blankj.utilcode.util.BarUtils

class HomeFilmMusicTopBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The host supplies this to say which sub tab is showing. The search click maps its value to
     * the search screen's source type, and the default is Music.
     */
    var getChildTab: () -> HomeMediaSubTabEnum = { HomeMediaSubTabEnum.Music }

    /**
     * The layout is inflated and attached to this view on first access, and init makes that first
     * access.
     */
    private val binding by lazy {
        ViewHomeFilmMusicTopbarBinding.inflate(layoutInflater, this, true)
    }

    val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        private fun getMusicSearchWidth() = binding.layoutSearchMusicSpace.width
        private fun getFilmSearchWidth() = binding.layoutSearchFilmSpace.width

        override fun onPageScrollStateChanged(state: Int) {
            binding.apply {
                layoutSearch.onPageScrollStateChanged(state)
                // The background is visible only while dragging or settling, so its animated width
                // is hidden at rest.
                layoutSearchBg.visibility = if (state != ViewPager2.SCROLL_STATE_IDLE) View.VISIBLE else View.INVISIBLE
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // When scrolling stops, the box snaps to the placeholder width of the selected
                    // page: page 0 takes the music width, and any other page takes the film width.
                    layoutSearch.updateLayoutParams { width = if (currentPosition == 0) getMusicSearchWidth() else getFilmSearchWidth() }
                }
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            binding.apply {
                val titleColor = FilmMusicStyles.titleStyle.getColor(position, positionOffset)
                tvTitle.setTextColor(titleColor)
                layoutMusicControl.run {
                    // On page 0 the controls fade as the offset grows. For example, an offset of
                    // 0.25 gives alpha 0.75, and past page 0 they are hidden.
                    alpha = when (position) {
                        0 -> 1 - positionOffset
                        else -> 0f
                    }
                    isVisible = position == 0
                }
                layoutSearch.onPageScrolled(position, positionOffset)
                // On page 1 the factor is pinned at 1 so the background stays at the film width.
                // For example, with music at 200, film at 300 and an offset of 0.5 on page 0, the
                // width is 200 + 100 × 0.5 = 250.
                val newPositionOffset = if (position == 1) 1f else positionOffset
                val bgWidth = (getFilmSearchWidth() - getMusicSearchWidth()) * newPositionOffset
                layoutSearchBg.updateLayoutParams { width = (getMusicSearchWidth() + bgWidth).toInt() }
                layoutSearchBg.setBackgroundColor(layoutSearch.bgColor)
            }
        }

        override fun onPageSelected(position: Int) {
            currentPosition = position
        }
    }

    /**
     * This is the index of the selected page, where 0 pairs with the music placeholder and 1 with
     * the film placeholder.
     */
    var currentPosition = 0

    /**
     * Each read builds a new Rect holding the icon's visible bounds in screen coordinates.
     */
    val downloadRect: Rect
        get() {
            val rect = Rect()
            binding.ivMusicDownload.getGlobalVisibleRect(rect)
            return rect
        }

    val collectRect: Rect
        get() {
            val rect = Rect()
            binding.ivMusicCollect.getGlobalVisibleRect(rect)
            return rect
        }

    init {
        // The top margin pushes the content below the status bar, matching heightValue.
        binding.root.setTopMargin(BarUtils.getStatusBarHeight())
        binding.ivMusicDownload.setOnClickListener {
            // Both music icons do nothing if no IMusicService is registered, if the context has no
            // activity, or if the login check fails.
            ServiceProviders.getService(IMusicService::class.java)?.let { musicService ->
                context.findActivity()?.let { activity ->
                    if (LiveCheckLoginUtils.checkLogin(activity, "影音Tab-点击下载列表")) {
                        musicService.startMusicDownloadList(activity)
                    }
                }
            }
        }
        binding.ivMusicCollect.setOnClickListener {
            ServiceProviders.getService(IMusicService::class.java)?.let { musicService ->
                context.findActivity()?.let { activity ->
                    if (LiveCheckLoginUtils.checkLogin(activity, "影音Tab-点击收藏列表")) {
                        musicService.startMusicFavoriteList(activity)
                    }
                }
            }
        }
        binding.layoutSearch.setOnClickListener {
            // The search screen opens with the hint text currently shown, so the visible hint
            // travels along with the tap.
            FilmMusicSearchActivity.newIntent(
                it.context,
                binding.layoutSearch.getHintText(),
                when (childTab()) {
                    HomeMediaSubTabEnum.Music -> FilmMusicSearchActivity.FromType.MUSIC
                    HomeMediaSubTabEnum.Film -> FilmMusicSearchActivity.FromType.FILM
                }
            ).apply { context.startActivity(this) }
        }
        // Sizes the search box to the current page's placeholder once it has been laid out, then detaches
        val listener = object : View.OnLayoutChangeListener {

            // The placeholders are listed in page order so that currentPosition can index them
            // directly.
            val views = listOf(binding.layoutSearchMusicSpace, binding.layoutSearchFilmSpace)

            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener acts only on the current page's placeholder, and only once it has a
                // nonzero width. Removing it from both placeholders makes this a one-time initial
                // sizing.
                if (v == views.getOrNull(currentPosition) && v.width > 0) {
                    L.d(TAG, "layoutSearch***Space.onChanged: v.width=${v.width}, currentPosition=$currentPosition")
                    // The resize is posted so that the layout params change after the layout pass
                    // that triggered this callback.
                    v.post {
                        binding.layoutSearch.updateLayoutParams { width = v.width }
                        binding.layoutSearchBg.updateLayoutParams { width = v.width }
                    }
                    views.forEach {
                        it.removeOnLayoutChangeListener(this)
                    }
                }
            }
        }
        // The same listener goes on both placeholders so that whichever matches currentPosition
        // can set the first size.
        binding.layoutSearchMusicSpace.addOnLayoutChangeListener(listener)
        binding.layoutSearchFilmSpace.addOnLayoutChangeListener(listener)
    }

    private fun childTab(): HomeMediaSubTabEnum {
        return getChildTab()
    }

    fun setHints(texts: List<String>) {
        binding.layoutSearch.setHints(texts)
    }

    companion object {
        private const val TAG = "HomeFilmMusicTopBar"
    }

    /**
     * The total height is a 48dp bar plus the status bar height, the same offset that init applies
     * as the top margin.
     */
    val heightValue = 48.dp + BarUtils.getStatusBarHeight()
}
