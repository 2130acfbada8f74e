/*
 * Lays out the live room's player views (movie, film and the film mic strip) inside the push-pull
 * root layout and switches them between portrait and landscape arrangements. singleVideoCall
 * initializes and shows the views for the room type. Each party-status emission runs
 * updateConstraintWhenStatusChange, which toggles the playlist entry and, for film rooms, rewrites
 * constraints with a ConstraintSet before handing off to showLandPlayView or
 * showPortraitPlayerView. The landscape path saves copies of layout params into three fields when
 * updateLps is true, and the portrait path restores from them, so a correct portrait restore
 * depends on an earlier landscape call that saved them. Both paths end in resizeVideoView.
 */
package com.dorbetia.live.film.widget

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import com.dorbetia.android.utils.getDp
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.film.playlist.PlayListDialog
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.room.RoomType
import com.dorbetia.live.base.utils.getExclusionStrategyGson
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.filmOrientation
import com.dorbetia.live.bean.roomType
import com.dorbetia.live.bean.isFilm
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.fragment.room.AbsRoomController
import com.dorbetia.live.fragment.room.binding
import com.dorbetia.live.fragment.room.fragment
import com.dorbetia.live.room.module.RoomCleanScreenEvent
import com.dorbetia.live.room.roomevent.IRoomUIEvent
import com.dorbetia.live.status.bean.film.FilmOrientationEnum
import com.dorbetia.live.status.bean.room.LiveRoomExtraItem
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.live.widget.room.BaseMovieFilmLayout
import com.dorbetia.live.widget.room.movie.RoomMovieLayout
import com.dorbetia.sawa.base.bean.Orientation
import com.dorbetia.sawa.base.extension.apply
import com.dorbetia.sawa.base.extension.getGlobalVisibleRect
import com.dorbetia.sawa.base.extension.getMarginLayoutParams
import com.dorbetia.sawa.base.extension.getOrientation
import com.dorbetia.sawa.base.extension.getString2
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FilmConstraintController(fragment: LiveDetailFragment) :
    AbsRoomController(fragment) {
    companion object {
        private const val TAG = "FilmConstraintController"
    }

    /**
     * Copy of the video container's params taken before landscape overrides them. It stays null
     * until showLandPlayView runs with updateLps true, and showPortraitPlayerView puts it back.
     */
    private var layoutVideoContainerLayoutParams: ConstraintLayout.LayoutParams? = null
    /**
     * Saved rvAudience params from before landscape. Unlike the other two fields,
     * showPortraitPlayerView assigns this stored instance directly instead of building a new
     * LayoutParams from it.
     */
    private var layoutRvAudience: ConstraintLayout.LayoutParams? = null
    /**
     * Saved start-guideline params, restored through a new LayoutParams copy when returning to
     * portrait.
     */
    private var guideLineVerticalStartLps: ConstraintLayout.LayoutParams? = null

    /**
     * Reads the current configuration's orientation and falls back to portrait when the fragment
     * has no context, for example after it is detached.
     */
    fun getOrientation(): Int {
        return fragment.context?.resources?.configuration?.orientation ?: Configuration.ORIENTATION_PORTRAIT
    }

    private fun isOfficialRoom(): Boolean {
        return fragment.officialController.isOfficialRoom
    }

    /**
     * Returns the player layout for the current room type only once it has been initialized. Other
     * room types and uninitialized layouts give null, which makes the show and resize methods
     * return early.
     */
    private fun getMovieFilmLayout(): BaseMovieFilmLayout? {
        return when (fragment.roomDetail.roomType) {
            RoomType.MOVIE -> {
                fragment.binding.movieLayout.takeIf { it.isInit }
            }

            RoomType.FILM -> {
                fragment.binding.filmLayout.takeIf { it.isInit() }
            }

            else -> {
                null
            }
        }
    }

    /**
     * Every party-status emission re-applies the film constraints. The layout listener reacts only
     * in FILM mode and only to vertical bound changes of the mic strip, because those move the
     * region the like region depends on.
     */
    override fun observe() {
        lifecycleScope.launch {
            roomStatusDAO.liveRoomPartyStatusFlow.collectLatest {
                updateConstraintWhenStatusChange("liveRoomPartyStatusFlow")
            }
        }
        binding.filmMicLayout.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (roomStatusCompact.roomMode == RoomMode.FILM && (top != oldTop || bottom != oldBottom)) {
                L.d(TAG, "filmMicLayout.onLayoutChange: top=$oldTop -> $top, bottom=$oldBottom -> $bottom")
                // Posted so the like region is recomputed after the current layout pass, once the
                // new bounds are final.
                v.post { fragment.updateLikeRegion("FilmConstraintController - roomMode == RoomMode.FILM") }
            }
        }
    }

    /**
     * Initializes the layouts the room type needs, lazily and once each, then makes exactly that
     * subset visible. FILM needs both the film layout and the mic strip. Any other type besides
     * MOVIE leaves all three hidden.
     */
    fun singleVideoCall(roomDetail: RoomDetail, callback: BaseMovieFilmLayout.Callback) {
        val roomType = roomDetail.roomType
        L.d(TAG) { "singleVideoCall: roomDetail.isFilm=${roomDetail.isFilm}, roomType=$roomType, extra?.orientation=${roomDetail.room.extra?.orientation}" }
        val movieLayout = binding.movieLayout
        val filmLayout = binding.filmLayout
        val filmMicLayout = binding.filmMicLayout
        // views holds every candidate and inViews the ones to show. For example, MOVIE gives
        // inViews = [movieLayout], so filmLayout and filmMicLayout become GONE.
        val views = listOf<FrameLayout>(movieLayout, filmLayout, filmMicLayout)
        val inViews = when (roomType) {
            RoomType.MOVIE -> {
                if (!movieLayout.isInit) {
                    movieLayout.init(fragment.viewLifecycleOwner, fragment.guestureController, callback)
                }
                resizeVideoView()
                listOf(movieLayout)
            }

            RoomType.FILM -> {
                if (!filmLayout.isInit()) {
                    filmLayout.init(
                        fragment.viewLifecycleOwner,
                        fragment.guestureController,
                        roomDetail.filmOrientation,
                        callback
                    )
                }
                if (!filmMicLayout.isInit()) {
                    filmMicLayout.init(fragment.roomId, fragment.viewLifecycleOwner, fragment, fragment.guestureController)
                }
                resizeVideoView()
                listOf(filmLayout, filmMicLayout)
            }

            else -> {
                emptyList<FrameLayout>()
            }
        }
        // Leaving film mode clears the mic strip's state, since it is only used for FILM rooms.
        if (roomType != RoomType.FILM) {
            filmMicLayout.reset()
        }
        views.minus(inViews).forEach {
            it.visibility = View.GONE
        }
        inViews.forEach {
            it.visibility = View.VISIBLE
        }
        println()
    }

    /**
     * Called with a tag naming its trigger, which only appears in the log lines. Non-film rooms
     * just hide the playlist entry and leave the constraints untouched.
     */
    fun updateConstraintWhenStatusChange(tag: String) {
        val roomDetail = fragment.roomDetail
        val binding = fragment.binding
        L.d(TAG) { "$tag -- updateConstraintWhenStatusChange: roomDetail.isFilm=${roomDetail.isFilm}" }
        // 处理 播片列表 入口逻辑
        fragment.eventModule.emit(RoomCleanScreenEvent.RemoveView(binding.layoutFilmListEntry))
        binding.layoutFilmListEntry.visibility = if (roomDetail.isFilm) View.VISIBLE else View.GONE
        if (roomDetail.isFilm) {
            changeFilmLayoutConstraint(tag)
        }
    }

    private fun changeFilmLayoutConstraint(tag: String) {
        val fragment = fragment
        val roomDetail = fragment.roomDetail
        L.d(TAG) { "$tag -- changeFilmLayoutConstraint: roomDetail.filmOrientation=${roomDetail.filmOrientation}" }
        val binding = fragment.binding
        // The title's "({num})" placeholder is replaced with an empty string, so no count is
        // shown.
        binding.tvFilmEntry.text = getString2(
            com.dorbetia.resource.R.string.live2_film_playlist_title,
            "({num})" to ""
        )
        fragment.eventModule.emit(RoomCleanScreenEvent.AddView(binding.layoutFilmListEntry))
        // Opens the playlist dialog for this room, passing false and whether the user is the
        // anchor. showAllowingStateLoss avoids a crash if the state is already saved.
        binding.layoutFilmListEntry.setAntiShakeListener {
            PlayListDialog.newInstance(
                fragment.roomDetail.room.id,
                false,
                fragment.isAnchor()
            )
                .showAllowingStateLoss(
                    fragment.childFragmentManager,
                    "PlayListDialog"
                )
        }
        // Cloning the root's current constraints means only the connections changed below differ.
        // Nothing takes effect until the set is applied to the root.
        val set = ConstraintSet()
        val pushPullRootLayout = binding.pushPullRootLayout
        set.clone(pushPullRootLayout)
        val filmLayout = binding.filmLayout
        val filmMicLayout = binding.filmMicLayout
        // For portrait content, the film is pinned to both parent edges with no ratio, so it spans
        // the full height. The mic strip loses its top link and sits 93dp above the parent bottom.
        if (roomDetail.filmOrientation == FilmOrientationEnum.PORTRAIT) {
            // 需要手动设置为不约束宽高比
            set.setDimensionRatio(filmLayout.id, null)
            filmLayout.postInvalidate()
            // 顶部居中
            set.connect(filmLayout.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
            // 底部居中
            set.connect(filmLayout.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
            // filmMicLayout 贴父布局底部，间距 93dp
            set.clear(filmMicLayout.id, ConstraintSet.TOP)
            set.connect(filmMicLayout.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 93.getDp())
        } else {
            // 以高度为准，宽等比
            set.setDimensionRatio(filmLayout.id, "h,16:9")
            // 顶部约束到头像下方
            // 竖屏时根据guideLineVideoPlayTop在屏幕中的位置设置顶部约束
            set.connect(
                filmLayout.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE){
                    0
                } else {
                    val guideLineVideoPlayTop = binding.guideLineVideoPlayTop
                    // Uses the guideline's on-screen top as the margin from the parent top,
                    // pulling viewers up by 26dp. For example, if the guideline's top is 300 and
                    // 26.getDp() is 78, a viewer gets 222 and the anchor gets 300.
                    guideLineVideoPlayTop.getGlobalVisibleRect().top - if (fragment.isAnchor()) 0 else (26).getDp()
                }
            )
            set.clear(filmLayout.id, ConstraintSet.BOTTOM)
        }
        pushPullRootLayout.apply(set)
        // 横屏需要resize播片大小
        if (roomDetail.filmOrientation == FilmOrientationEnum.LANDSPACE) {
            if (fragment.getOrientation() == Orientation.LANDSCAPE) {
                showLandPlayView(false)
            } else {
                showPortraitPlayerView()
            }
        }
    }

    /**
     * Switches the player, audience list, mic strip and guidelines to the landscape arrangement.
     * updateLps controls whether the pre-change params are first copied into the fields that
     * showPortraitPlayerView later restores.
     */
    fun showLandPlayView(updateLps: Boolean = true) {
        val view = getMovieFilmLayout() ?: return
        L.d(TAG) { "showLandPlayView" }
        val binding = fragment.binding
        binding.layoutClose.visibility = View.INVISIBLE
        view.showLand()

        // 1.容器全屏
        // video布局改变
        val lps = view.layoutParams
        if (lps is ConstraintLayout.LayoutParams) {
            if (updateLps) {
                // The copy is taken before any mutation, so it still holds the portrait values.
                layoutVideoContainerLayoutParams = ConstraintLayout.LayoutParams(lps)
            }
            lps.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            lps.height = ConstraintLayout.LayoutParams.MATCH_PARENT
            lps.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            lps.topToBottom = ConstraintLayout.LayoutParams.UNSET
            lps.topMargin = 0
            // Clearing the ratio and the top-to-bottom link lets MATCH_PARENT fill the whole
            // parent.
            lps.dimensionRatio = ""
            view.layoutParams = lps
        }

        // 2.调整观众列表
        // rvAudience
        val rvAudience = binding.rvAudience
        val lpsRvAudience = rvAudience.layoutParams
        // 横屏最大宽度
        val maxWidth = 212.getDp()
        // Caps the audience list at the smaller of 212dp and two fifths of the width remaining
        // after 150dp, with +0.5f rounding before truncation. For example, a width of 2400 and
        // 150.getDp() = 450 gives (1950 × 2 / 5 + 0.5) → 780.
        val maxWidthLand = ((getScreenWidth() - 150.getDp()) * 2F / 5 + 0.5f).toInt()
        rvAudience.maxWidth = if (maxWidth > maxWidthLand) maxWidthLand else maxWidth
        if (lpsRvAudience is ConstraintLayout.LayoutParams) {
            if (updateLps) {
                layoutRvAudience = ConstraintLayout.LayoutParams(lpsRvAudience)
            }
            lpsRvAudience.endToStart = ConstraintLayout.LayoutParams.UNSET
            lpsRvAudience.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
            rvAudience.layoutParams = lpsRvAudience
        }

        // 3.通知横屏事件
        fragment.eventModule.emit(ShowLandEvent)

        // 4.缩小连麦容器
        binding.filmMicLayout.showLandscape()
        // Anchors the mic strip to the bottom-right of the parent: 44dp from the end, 6dp from the
        // bottom, 360dp wide, with its top link under the film removed.
        binding.filmMicLayout.let {
            // 横屏居右侧，底部
            val filmMicLayoutLps = it.layoutParams as ConstraintLayout.LayoutParams
            filmMicLayoutLps.topToBottom = ConstraintLayout.LayoutParams.UNSET
            filmMicLayoutLps.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            filmMicLayoutLps.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            filmMicLayoutLps.topMargin = 0
            filmMicLayoutLps.bottomMargin = 6.getDp()
            filmMicLayoutLps.setMarginEnd(44.getDp())
            filmMicLayoutLps.width = 360.getDp()
            it.layoutParams = filmMicLayoutLps
        }

        // 5.调整评论、关闭按钮等布局的左右辅助线
        binding.guideLineVerticalStart.let {
            val lps = it.layoutParams as ConstraintLayout.LayoutParams
            if (updateLps) {
                guideLineVerticalStartLps = ConstraintLayout.LayoutParams(lps)
            }
            lps.marginStart = (48).getDp()
            it.layoutParams = lps
        }
        binding.guideLineVerticalEnd.let {
            val lps = it.layoutParams as ViewGroup.MarginLayoutParams
            lps.marginEnd = (48).getDp()
            it.layoutParams = lps
        }
        // Adds start padding to the clean-screen view to match the wider landscape guideline
        // insets.
        binding.hvCleanScreen.setPaddingRelative(37.getDp(), 0, 0, 0)
        //6.底部
        binding.guideLineBottomStart.let {
            val marginLp = it.getMarginLayoutParams()
            marginLp.marginStart = (48).getDp()
            it.layoutParams = it.getMarginLayoutParams()
        }
        // true forces the landscape resize even if the configuration has not yet reported
        // landscape.
        resizeVideoView(true)
    }

    /**
     * Reverses showLandPlayView. Parts with saved copies are restored from them, while the end
     * guideline, the clean-screen padding and the bottom guideline are set to fixed portrait
     * values.
     */
    fun showPortraitPlayerView() {
        val view = getMovieFilmLayout() ?: return
        L.d(TAG) { "showPortraitPlayerView" }
        val binding = fragment.binding
        view.showPotrait()
        binding.layoutClose.visibility = View.VISIBLE

        // 1.容器独立
        layoutVideoContainerLayoutParams?.let {
            view.layoutParams = ConstraintLayout.LayoutParams(it)
        }

        // 2.调整观众列表
        val rvAudience = binding.rvAudience
        // Resets the width cap applied in landscape.
        rvAudience.maxWidth = 0
        layoutRvAudience?.let {
            rvAudience.layoutParams = it
        }

        // 3.通知竖屏事件
        fragment.eventModule.emit(ShowPortraitEvent)

        // 4.还原连麦容器
        binding.filmMicLayout.showPortrait()
        binding.filmMicLayout.let {
            // 竖屏位于 filmLayout 下方
            val filmMicLayoutLps = it.layoutParams as ConstraintLayout.LayoutParams
            // Places the mic strip under the film layout, 2dp below it at full width, clearing the
            // bottom and end anchors used in landscape.
            filmMicLayoutLps.topToBottom = binding.filmLayout.id
            filmMicLayoutLps.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            filmMicLayoutLps.endToEnd = ConstraintLayout.LayoutParams.UNSET
            filmMicLayoutLps.topMargin = 2.getDp()
            filmMicLayoutLps.bottomMargin = 0
            filmMicLayoutLps.setMarginEnd(0)
            filmMicLayoutLps.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            it.layoutParams = filmMicLayoutLps
        }

        // 5.辅助线，关闭按钮重置为竖屏
        guideLineVerticalStartLps?.let {
            binding.guideLineVerticalStart.layoutParams = ConstraintLayout.LayoutParams(it)
        }
        // The end guideline has no saved copy, so its portrait margin of 12dp is written directly.
        binding.guideLineVerticalEnd.let {
            val lps = it.layoutParams as ViewGroup.MarginLayoutParams
            lps.marginEnd = 12.getDp()
            it.layoutParams = lps
        }
        binding.hvCleanScreen.setPaddingRelative(0, 0, 0, 0)
        //6.底部
        binding.guideLineBottomStart.let {
            val marginLp = it.getMarginLayoutParams()
            marginLp.marginStart = (11).getDp()
            it.layoutParams = it.getMarginLayoutParams()
        }
        // false lets the real configuration decide, so the landscape resize still runs if the
        // device is in landscape.
        resizeVideoView(false)
    }

    /**
     * Does nothing when the room extra or its resolution is null. Otherwise it picks the landscape
     * resize if it is forced or the configuration is landscape.
     */
    fun resizeVideoView(isLand: Boolean = false) {
        val extra = fragment.roomDetail.room.extra
        extra?.resolution?.let {
            if (isLand || getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                resizeMoiveInLand(extra)
            } else {
                resizeMoiveInPortrait(extra)
            }
        }
    }

    private fun resizeMoiveInLand(extra: LiveRoomExtraItem) {
        L.d(TAG) { "resizeMoiveInLand roomType = ${fragment.roomDetail.roomType}. extra=${getExclusionStrategyGson().toJson(extra)}" }
        // Only a RoomMovieLayout is resized, so the as? cast skips film layouts.
        getMovieFilmLayout()?.apply {
            (this as? RoomMovieLayout)?.resizeInLand(extra)
        }
    }

    private fun resizeMoiveInPortrait(extra: LiveRoomExtraItem) {
        L.d(TAG) { "resizeMoiveInPortrait roomType = ${fragment.roomDetail.roomType}. extra=${getExclusionStrategyGson().toJson(extra)}" }
        getMovieFilmLayout()?.apply {
            (this as? RoomMovieLayout)?.resizeInPortrait(extra)
        }
    }

    /**
     * Delegates to the app UI service with the "VIDEO" type. If no service is registered, the safe
     * call makes this a no-op.
     */
    fun showNotificationDialog(
        fm: FragmentManager,
        username: String,
        anchorName: String
    ) {
        ServiceProviders.getService(IAppUiService::class.java)?.showNotificationDialog(
            fm,
            "VIDEO",
            username,
            anchorName
        )
    }

    /**
     * Landscape requests are ignored in official rooms, returning before the fullscreen flag is
     * set. Every other request sets the orientation and then the fullscreen flag.
     */
    fun switchOrientation(targetOrientation: Orientation) {
        when (targetOrientation) {
            Orientation.PORTRAIT -> {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            Orientation.LANDSCAPE -> {
                if (isOfficialRoom()) return
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
        activity.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    /**
     * Emitted on the room event module by the portrait and landscape switches so other room UI can
     * react.
     */
    object ShowPortraitEvent : IRoomUIEvent

    object ShowLandEvent : IRoomUIEvent
}
