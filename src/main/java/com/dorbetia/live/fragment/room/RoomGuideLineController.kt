/*
 * Positions the guide lines of the live detail layout in proportion to screen width, using 360 as
 * the base width. onViewCreated sets the first margins and waits until the video play top line has
 * a position on screen before aligning the movie and film layouts to it. The two status bar
 * methods set the status bar spacer and top line for portrait or landscape. rvRoomPathHeight
 * clones itemView's constraints, re-anchors lines by room type, film orientation, screen
 * orientation and live call state, lets the caller adjust the set, then applies it.
 */
package com.dorbetia.live.fragment.room

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.updateLayoutParams
import com.dorbetia.android.utils.getDp
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.base.bean.room.RoomType
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.bean.filmOrientation
import com.dorbetia.live.bean.roomType
import com.dorbetia.live.databinding.FragmentLiveDetailBinding
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.status.bean.film.FilmOrientationEnum
import com.dorbetia.network.api.LiveCallModeEnum
import com.dorbetia.sawa.base.bean.Orientation
import com.dorbetia.sawa.base.extension.getOrientation
import com.dorbetia.sawa.base.extension.apply
import com.dorbetia.sawa.base.extension.getGlobalVisibleRect
import com.dorbetia.sawa.base.extension.setBottomMargin
import com.dorbetia.sawa.base.extension.setTopMargin
import com.blankj.utilcode.util.BarUtils

class RoomGuideLineController(
    val fragment: LiveDetailFragment,
    val binding: FragmentLiveDetailBinding
) {
    /**
     * Returns the same binding it was given. Margins scale with width: on a 1080px screen, 1080 /
     * 360 * 34 gives 102px for guideLineHeadBottom.
     */
    fun onViewCreated(): FragmentLiveDetailBinding {
        binding.apply {

            val screenWidth = getScreenWidth()
            // 各引导线按屏幕宽度（以 360 为基准）等比计算位置
            guideLineHeadBottom.setTopMargin((screenWidth.toFloat() / 360 * 34).toInt())
            // At 1080px this is 96px, plus 26dp when isAnchor() is true. rvRoomPathHeight repeats
            // this formula for non-landscape, so the two places must stay in step.
            guideLineRoomInfoBottom.setTopMargin((screenWidth.toFloat() / 360 * 32).toInt() + if (fragment.isAnchor()) getDp(26) else 0)

            // Gives movieLayout and filmLayout the same top margin so the two layouts start at the
            // same height.
            fun updateFilmLayout(top: Int) {
                movieLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = top
                }
                filmLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = top
                }
            }

            // 视频播放区域布局完成后，按其在屏幕中的位置设置影视布局的顶部
            if (guideLineVideoPlayTop.isLaidOut && !guideLineVideoPlayTop.isLayoutRequested) {
                val anchor = if (isAnchor()) 0 else getDp(26)
                root.post {
                    val result = guideLineVideoPlayTop.getGlobalVisibleRect().top - anchor
                    updateFilmLayout(result)
                }
            } else {
                guideLineVideoPlayTop.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
                    ) {
                        // Removed on the first callback, so the film layouts are placed once;
                        // later moves of the guide line do not reposition them.
                        v.removeOnLayoutChangeListener(this)
                        val anchor = if (isAnchor()) 0 else getDp(26)
                        root.post {
                            val result = v.getGlobalVisibleRect().top - anchor
                            updateFilmLayout(result)
                        }
                    }
                })
            }

            guideLineVideoLinkBottom.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Scales 320 by width / 360, e.g. 320 * 3 = 960px on a 1080px screen.
                topMargin = (320 * (screenWidth / 360f)).toInt()
            }

            // 视频区域按 16:9 计算高度
            guideLineVideoBottom.setTopMargin((screenWidth.toFloat() / 16 * 9).toInt())

            // Starting value only; rvRoomPathHeight later connects this line to the parent bottom
            // with 10dp or 49dp.
            guideLineFinalBottom.setBottomMargin(getDp(10))
        }
        return binding
    }

    companion object {
        private const val TAG = "RoomGuideLineController"
    }

    private fun isAnchor(): Boolean {
        return fragment.isAnchor()
    }

    /**
     * Returns without changes when the fragment has no activity. The spacer gets the status bar
     * height only for a full-screen AppCompatBaseActivity; otherwise it is 0. guideLineTop gets
     * 11/360 of the width, 33px at 1080px, and light status bar mode is turned off.
     */
    fun setStatusBarPortraitTopMargin() {
        val activity = fragment.activity ?: return
        val isStatusBarTranslucent = activity is AppCompatBaseActivity && activity.isFullScreen()
        binding.viewStatusBar.layoutParams.height = if (isStatusBarTranslucent) BarUtils.getStatusBarHeight() else 0
        binding.guideLineTop.setTopMargin((getScreenWidth().toFloat() / 360 * 11).toInt())
        BarUtils.setStatusBarLightMode(activity, false)
    }

    /**
     * Landscape keeps no status bar spacer and uses 10/360 of the width, 30px at 1080px.
     */
    fun setStatusBarLandTopMargin() {
        binding.viewStatusBar.layoutParams.height = 0
        binding.guideLineTop.setTopMargin((getScreenWidth().toFloat() / 360 * 10).toInt())
    }

    fun rvRoomPathHeight(
        hasAdvert: Boolean, //是否有广告位
        onPreConstraintApply: (cs: ConstraintSet) -> Unit
    ){
        binding.apply {
            val screenWidth = getScreenWidth()
            val roomDetail = fragment.roomDetail
            val room = roomDetail.room
            val roomType = roomDetail.roomType
            val orientation = fragment.getOrientation()
            ConstraintSet().apply {
                clone(itemView)

                // In landscape the offset is 0, so the room info line sits on the head line. In
                // portrait it matches the margin that onViewCreated set.
                connect(
                    guideLineRoomInfoBottom.id,
                    ConstraintSet.TOP,
                    guideLineHeadBottom.id,
                    ConstraintSet.TOP,
                    if (orientation == Orientation.LANDSCAPE) 0
                    else (screenWidth.toFloat() / 360 * 32).toInt() + if (fragment.isAnchor()) getDp(26) else 0,
                )

                // Portrait film rooms lift the bottom lines higher: final bottom 49dp above the
                // parent and guideLineBottom 99dp above it. All other rooms use 10dp and 48dp.
                val bottomAnchorTop = if (roomType == RoomType.FILM
                    && roomDetail.filmOrientation == FilmOrientationEnum.PORTRAIT) {
                    getDp(49)
                } else {
                    getDp(10)
                }
                val bottomAnchorBottom = if (roomType == RoomType.FILM
                    && roomDetail.filmOrientation == FilmOrientationEnum.PORTRAIT) {
                    getDp(99)
                } else {
                    getDp(48)
                }


                connect(
                    guideLineFinalBottom.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM,
                    bottomAnchorTop,
                )

                connect(
                    guideLineBottom.id,
                    ConstraintSet.BOTTOM,
                    guideLineFinalBottom.id,
                    ConstraintSet.BOTTOM,
                    bottomAnchorBottom,
                )

                // 根据连麦状态、房间类型和屏幕方向决定 dynamicLineLeft 的位置
                val roomStatusCompact = RoomStatusAny.of(room.id).roomStatusCompact
                // Branches are tested in order and the first match wins, so an active live call
                // overrides room type. A PK in MODE_TWO sits 52dp below the video link line; other
                // calls sit 20dp below it.
                if (roomStatusCompact.isLiveCall) {
                    val top = if (roomStatusCompact.isPk && roomStatusCompact.liveCallState.modeEnum == LiveCallModeEnum.MODE_TWO) 52 else 20
                    connect(
                        dynamicLineLeft.id,
                        ConstraintSet.TOP,
                        guideLineVideoLinkBottom.id,
                        ConstraintSet.TOP,
                        getDp(top)
                    )
                } else if (roomType == RoomType.FILM && roomDetail.filmOrientation == FilmOrientationEnum.LANDSPACE) {
                    // Film rooms are matched by the room's film orientation, while the movie
                    // branches below use the fragment's screen orientation.
                    connect(
                        dynamicLineLeft.id,
                        ConstraintSet.TOP,
                        guideLineVideoBottom.id,
                        ConstraintSet.TOP,
                        getDp(56)
                    )
                } else if(roomType == RoomType.MOVIE && orientation == Orientation.PORTRAIT) {
                    connect(
                        dynamicLineLeft.id,
                        ConstraintSet.TOP,
                        guideLineVideoBottom.id,
                        ConstraintSet.TOP,
                        getDp(10)
                    )
                } else if(roomType == RoomType.MOVIE && orientation == Orientation.LANDSCAPE) {
                    // Landscape movie rooms use 36dp below the head line; every case not matched
                    // above uses 35dp.
                    connect(
                        dynamicLineLeft.id,
                        ConstraintSet.TOP,
                        guideLineHeadBottom.id,
                        ConstraintSet.TOP,
                        getDp(36)
                    )
                } else {
                    connect(
                        dynamicLineLeft.id,
                        ConstraintSet.TOP,
                        guideLineHeadBottom.id,
                        ConstraintSet.TOP,
                        getDp(35)
                    )
                }

                // Runs after every connect above, so changes made by the caller win and are
                // applied in the same pass.
                onPreConstraintApply(this)

                // Passes the finished set to itemView's apply extension; nothing changes on screen
                // before this call.
                itemView.apply(this)
            }

        }
    }
}
