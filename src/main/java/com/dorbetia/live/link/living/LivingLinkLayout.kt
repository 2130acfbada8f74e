/*
 * Plays the connected co-hosts' streams in a two-, three- or four-seat grid chosen by the call
 * mode. setState turns a LiveCallState into an ordered list of pull URLs and rebuilds only when
 * that list or the mode changes. A rebuild shows one grid, releases the players of the other two
 * and fills the grid's slots in order. An optional GLTextureView set beforehand takes the first
 * slot instead of a stream.
 */
package com.dorbetia.live.link.living

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.dorbetia.gles.glview.GLTextureView
import com.dorbetia.live.R
import com.dorbetia.live.call.CallStatusEnum
import com.dorbetia.live.call.LiveCallState
import com.dorbetia.live.databinding.ItemLinkLivingPlayBinding
import com.dorbetia.live.databinding.LayoutLivingLinkBinding
import com.dorbetia.live.extension.remove
import com.dorbetia.live.official.view.VideoPlayView
import com.dorbetia.network.api.LiveCallModeEnum

class LivingLinkLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: LayoutLivingLinkBinding =
        LayoutLivingLinkBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Each list follows slot order, so element i plays urls[i] in the matching showLayout method.
     */
    private val layout2PlayViews = mutableListOf<VideoPlayView>()
    private val layout3PlayViews = mutableListOf<VideoPlayView>()
    private val layout4PlayViews = mutableListOf<VideoPlayView>()
    /**
     * Holds the URLs last applied and works with playMode to skip redundant rebuilds.
     */
    private val playUrls = mutableListOf<String>()
    /**
     * This starts null, so the first setState with a non-null mode always rebuilds.
     */
    private var playMode: LiveCallModeEnum? = null

    /**
     * All nine players get the same setup: no online tips, no rounded corners and the living
     * background while waiting.
     */
    init {
        layout2PlayViews.add(binding.layout2.seatViewLeft.playView)
        layout2PlayViews.add(binding.layout2.seatViewRight.playView)
        layout3PlayViews.add(binding.layout3.seatViewLeft.playView)
        layout3PlayViews.add(binding.layout3.seatViewRightTop.playView)
        layout3PlayViews.add(binding.layout3.seatViewRightBottom.playView)
        layout4PlayViews.add(binding.layout4.seatViewLeftTop.playView)
        layout4PlayViews.add(binding.layout4.seatViewRightTop.playView)
        layout4PlayViews.add(binding.layout4.seatViewLeftBottom.playView)
        layout4PlayViews.add(binding.layout4.seatViewRightBottom.playView)
        layout2PlayViews.forEach {
            it.hideOnlineTips()
            it.hideRoundCorner()
            it.updateWaitingBackground(R.drawable.ic_link_living_bg)
        }
        layout3PlayViews.forEach {
            it.hideOnlineTips()
            it.hideRoundCorner()
            it.updateWaitingBackground(R.drawable.ic_link_living_bg)
        }
        layout4PlayViews.forEach {
            it.hideOnlineTips()
            it.hideRoundCorner()
            it.updateWaitingBackground(R.drawable.ic_link_living_bg)
        }
    }

    /**
     * When set, the first slot of whichever grid is shown hosts this view, and urls[0] is not
     * played there.
     */
    private var glTextureView: GLTextureView? = null
    fun setGLTextureView(glTextureView: GLTextureView) {
        this.glTextureView = glTextureView
    }

    fun setState(roomId: Int, state: LiveCallState) {
        // Keeps only CONNECTING seats in sorted order; for example, seats A connecting, B not and
        // C connecting give [A.url, C.url].
        val urls = state.getSortedSeats(roomId)
            .filter { it.callStatusEnum == CallStatusEnum.CONNECTING }
            .map {
                it.pullUrl
            }
        // Nothing is rebuilt when the URL list and the call mode are unchanged, so unchanged seats
        // do not reload their streams.
        if (urls == playUrls && state.modeEnum == playMode) {
            return
        }
        playMode = state.modeEnum
        playUrls.clear()
        playUrls.addAll(urls)
        // Any mode other than three or four falls back to the two-seat grid.
        when (state.modeEnum) {
            LiveCallModeEnum.MODE_TWO -> showLayout2(urls)
            LiveCallModeEnum.MODE_THREE -> showLayout3(urls)
            LiveCallModeEnum.MODE_FOUR -> showLayout4(urls)
            else -> showLayout2(urls)
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Clearing the cache forces the next setState to reload even an identical list; an empty
        // list with the same mode still returns early, because two empty lists are equal.
        if (visibility != View.VISIBLE) {
            playUrls.clear()
        }
    }

    /**
     * The two-seat grid is shown, and only the other grids' players are released, so this grid's
     * players are reused or reloaded by playVideo.
     */
    private fun showLayout2(urls: List<String>) {
        binding.layout2.root.isVisible = true
        binding.layout3.root.isVisible = false
        binding.layout4.root.isVisible = false
        layout3PlayViews.forEach { it.release() }
        layout4PlayViews.forEach { it.release() }
        // The property is copied into a local val so the null check smart-casts the mutable field.
        val glTextureView = this.glTextureView
        if (glTextureView == null) {
            playVideo(binding.layout2.seatViewLeft, urls.getOrNull(0) ?: "")
        } else {
            binding.layout2.seatViewLeft.playView.isVisible = false
            // The view is detached before addView, because Android throws if a view that already
            // has a parent is added again; this lets the view move between grids.
            glTextureView.remove()
            binding.layout2.seatViewLeft.root.addView(glTextureView)
        }
        playVideo(binding.layout2.seatViewRight, urls.getOrNull(1) ?: "")
    }

    /**
     * Missing slots arrive as "" through getOrNull, so empty seats show bgView and release their
     * player. In the GL branch, only playView is hidden and bgView is left as it was.
     */
    private fun playVideo(binding: ItemLinkLivingPlayBinding, url: String) {
        if (url.isEmpty()) {
            binding.bgView.isVisible = true
            binding.playView.isVisible = false
            binding.playView.release()
        } else {
            binding.bgView.isVisible = false
            binding.playView.isVisible = true
            binding.playView.loadVideo(url)
        }
    }

    /**
     * With urls [A, C] and no GL view, the left slot plays A, right-top plays C and right-bottom
     * shows the background.
     */
    private fun showLayout3(urls: List<String>) {
        binding.layout2.root.isVisible = false
        binding.layout3.root.isVisible = true
        binding.layout4.root.isVisible = false
        layout2PlayViews.forEach { it.release() }
        layout4PlayViews.forEach { it.release() }
        val glTextureView = this.glTextureView
        if (glTextureView == null) {
            playVideo(binding.layout3.seatViewLeft, urls.getOrNull(0) ?: "")
        } else {
            binding.layout3.seatViewLeft.playView.isVisible = false
            glTextureView.remove()
            binding.layout3.seatViewLeft.root.addView(glTextureView)
        }
        playVideo(binding.layout3.seatViewRightTop, urls.getOrNull(1) ?: "")
        playVideo(binding.layout3.seatViewRightBottom, urls.getOrNull(2) ?: "")
    }

    /**
     * With a GL view set, the left-top slot shows it, and urls[1] to urls[3] fill the remaining
     * three slots.
     */
    private fun showLayout4(urls: List<String>) {
        binding.layout2.root.isVisible = false
        binding.layout3.root.isVisible = false
        binding.layout4.root.isVisible = true
        layout2PlayViews.forEach { it.release() }
        layout3PlayViews.forEach { it.release() }
        val glTextureView = this.glTextureView
        if (glTextureView == null) {
            playVideo(binding.layout4.seatViewLeftTop, urls.getOrNull(0) ?: "")
        } else {
            binding.layout4.seatViewLeftTop.playView.isVisible = false
            glTextureView.remove()
            binding.layout4.seatViewLeftTop.root.addView(glTextureView)
        }
        playVideo(binding.layout4.seatViewRightTop, urls.getOrNull(1) ?: "")
        playVideo(binding.layout4.seatViewLeftBottom, urls.getOrNull(2) ?: "")
        playVideo(binding.layout4.seatViewRightBottom, urls.getOrNull(3) ?: "")
    }

    /**
     * Releases every player in all three grids, whichever grid is currently shown.
     */
    fun release(){
        layout2PlayViews.forEach { it.release() }
        layout3PlayViews.forEach { it.release() }
        layout4PlayViews.forEach { it.release() }
    }

}
