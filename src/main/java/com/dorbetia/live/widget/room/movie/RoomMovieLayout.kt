/*
 * Hosts the movie-room video player and sizes it to the stream's resolution. init inflates the
 * layout once, registers its root with the gesture controller, forwards the player's join-room
 * events to the callback and then runs the base init. Before init, the binding, action-binding and
 * player accessors all return null, and cancelMainPlayer and the resize methods do nothing. The
 * resize methods fit the player inside the landscape screen or a portrait 16:9 strip, keeping the
 * video's aspect ratio.
 */
package com.dorbetia.live.widget.room.movie

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.databinding.IncludeMovieFilmActionBinding
import com.dorbetia.live.databinding.LayoutVideoRoomLayoutBinding
import com.dorbetia.live.fragment.room.RoomGuestureController
import com.dorbetia.live.status.bean.room.LiveRoomExtraItem
import com.dorbetia.live.widget.player.AbstractRoomPlayStreamView
import com.dorbetia.live.widget.player.RoomPlayerView
import com.dorbetia.live.widget.room.BaseMovieFilmLayout
import com.dorbetia.sawa.base.extension.layoutInflater
import com.blankj.utilcode.util.ScreenUtils
import kotlin.math.max
import kotlin.math.min

class RoomMovieLayout @JvmOverloads constructor(
    context:Context, attrs:AttributeSet? = null, defStyleAttr:Int = 0
): BaseMovieFilmLayout(context, attrs, defStyleAttr) {
    private var binding : LayoutVideoRoomLayoutBinding? = null
    override fun getActionBinding() : IncludeMovieFilmActionBinding? {
        return binding?.includeAction
    }

    val isInit: Boolean
        get() = binding != null

    val movieRoomPlayView: RoomPlayerView?
        get() {
            return binding?.movieRoomPlayView
        }

    val playingStreamView: AbstractRoomPlayStreamView?
        get() = movieRoomPlayView?.playingStreamView

    fun init(owner:LifecycleOwner,guestureController: RoomGuestureController,callback:Callback){
        // Repeated calls return here, so observers and click views are registered only once.
        if (isInit) return
        setBackgroundColor(Color.BLACK)
        // Passing this as the parent attaches the inflated layout directly to this view.
        val binding = LayoutVideoRoomLayoutBinding.inflate(layoutInflater, this)
        this.binding = binding
        binding?.apply {
            guestureController.appendClickViews(root)
            guestureController.appendRoomPathClickViews(root)
            // The observer is bound to owner's lifecycle, so join events stop reaching callback
            // once owner is destroyed.
            movieRoomPlayView.playingStreamView.joinRoomLiveData.observe(owner, Observer {
                callback.joinRoom(it)
            })
            tvDebug.isVisible = DevConstants.DEBUG
        }
        // Runs after binding is set, so from here on getActionBinding returns the inflated action
        // views.
        super.init(guestureController,callback)
    }

    override fun cancelMainPlayer() {
        binding?.root?.isVisible = false
    }

    fun resizeInLand(extra: LiveRoomExtraItem){

        val resolution = extra.resolution ?: return
        val width = resolution.width ?: return
        val height = resolution.height ?: return
        // Missing or non-positive dimensions leave the current size untouched, which also rules
        // out division by zero.
        if (width <= 0 || height <= 0) return

        val whScale = width.toFloat() * 1.0f / height.toFloat()

        val screenWidth = ScreenUtils.getAppScreenWidth()
        val screenHeight = ScreenUtils.getAppScreenHeight()

        // The long screen side is the box width and the short side its height; these locals shadow
        // the video's width and height. Example: on a 2400x1080 screen, a 1280x720 video (ratio
        // 1.78) is narrower than 2.22, so width becomes 1080*1.78=1920 and height stays 1080.
        max(screenWidth, screenHeight).run {
            var width = this
            var height = min(screenWidth, screenHeight)
            if (whScale < width.toFloat() * 1.0f / height.toFloat()) {
                width = (height * whScale).toInt()
            } else {
                height = (width / whScale).toInt()
            }

            movieRoomPlayView?.apply {
                // The cast requires the player to already have layout params.
                val layoutParams = layoutParams as ViewGroup.LayoutParams
                layoutParams.width = width
                layoutParams.height = height
                this.layoutParams = layoutParams
            }

        }


    }

    fun resizeInPortrait(extra: LiveRoomExtraItem){

        val resolution = extra.resolution ?: return
        val width = resolution.width ?: return
        val height = resolution.height ?: return
        if (width <= 0 || height <= 0) return

        val whScale = width.toFloat() * 1.0f / height.toFloat()

        val screenWidth = min(ScreenUtils.getAppScreenWidth(),ScreenUtils.getAppScreenHeight()).toFloat()

        // With a 1080 short side the strip is 607.5 high.
        val p916Height = screenWidth * 9f/16f //竖屏下按16:9计算播放区域高度


        // Example with a 1080 short side: a 4:3 video gets height 607 and width 607*1.33=809,
        // while a 1920x800 video (2.4) is wider than 16:9, so it takes the full width 1080 and
        // height 1080/2.4=450.
        if (whScale < 16f / 9f) {
            // The height is truncated before multiplying, matching the truncated height set below.
            val newWidth = (p916Height.toInt() * whScale).toInt()
            movieRoomPlayView?.apply {
                val layoutParams = layoutParams as ViewGroup.LayoutParams
                layoutParams.width = newWidth
                layoutParams.height = p916Height.toInt()
                this.layoutParams = layoutParams
            }
        } else {
            val newHeight = (screenWidth / whScale).toInt()
            movieRoomPlayView?.apply {
                val layoutParams = layoutParams as ViewGroup.LayoutParams
                layoutParams.width = screenWidth.toInt()
                layoutParams.height = newHeight
                this.layoutParams = layoutParams
            }
        }

    }

}
