/*
 * Shows a room's film playlist as a narrow side panel and keeps it in step with the room's
 * playback. PlaylistViewModel loads the list, and observeState sends its success, loading and
 * error results to the three handlers. Those handlers switch the state layout and submit the
 * films, plus one trailing spacer, to a diffing multi-type adapter. Dragging the folded arrow
 * slides the panel and closes it past 90dp. In landscape, the anchor's add button requests
 * portrait and sets a flag; onConfigurationChanged then replaces this dialog with a new one that
 * opens SearchVideoDialog once laid out.
 */
package com.dorbetia.film.playlist

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.text.BidiFormatter
import androidx.core.text.TextDirectionHeuristicsCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dorbetia.android.utils.getDp
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.comm.toColorOrNull
import com.dorbetia.common.diff.DiffMultiTypeAdapter
import com.dorbetia.film.R
import com.dorbetia.film.databinding.FragmentDialogPlaylistBinding
import com.dorbetia.film.databinding.ItemPlaylistViewBinding
import com.dorbetia.film.detail.FilmDetailActivity
import com.dorbetia.film.utils.FilmUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.setTextColorRes
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.status.bean.film.FilmPlayStatusEnum
import com.dorbetia.live.status.bean.room.OrientationEnum
import com.dorbetia.sawa.base.bean.Orientation
import com.dorbetia.sawa.base.extension.getOrientation
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.setMarginBottom
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.dorbetia.sawa.base.extension.visibleOrInvisible
import com.drakeet.multitype.ItemViewBinder

/**
 * A [FullScreenDialogFragment] that shows the playlist of current room
 *
 * 影视直播间播放列表
 */
class PlayListDialog : FullScreenDialogFragment() {

    /**
     * The argument keys written here ("roomId", "show_search", "is_anchor") are the same strings
     * read back in onCreate and bindListener, so a renamed key must change in both places.
     */
    companion object {
        /**
         * @param roomId room id
         * @param showSearchDialog open this dialog and then show the search video dialog
         * @param isAnchor room is anchor or not
         */
        fun newInstance(
            roomId: Int,
            showSearchDialog: Boolean = false,
            isAnchor: Boolean = false,
        ): PlayListDialog {
            return PlayListDialog().apply {
                arguments = Bundle().apply {
                    putInt("roomId", roomId)
                    putBoolean("show_search", showSearchDialog)
                    putBoolean("is_anchor", isAnchor)
                }
            }
        }
    }

    /**
     * Casts the binding the base class keeps from onViewBinding, so it can only be read once that
     * inflation has happened.
     */
    private val binding get() = mBinding as FragmentDialogPlaylistBinding
    private var roomId = 0
    private var isAnchor = false
    /**
     * Set only when this dialog itself asked for portrait, so onConfigurationChanged rebuilds the
     * dialog for that rotation and not for one started elsewhere.
     */
    private var setScreenToPortrait = false
    private val adapter = DiffMultiTypeAdapter()
    private val viewModel: PlaylistViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is chosen once from the orientation at creation time, so this instance keeps
        // it even if the screen later rotates.
        if (isLandScape()) {
            // On landscape orientation, set full screen theme
            setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        }
        roomId = arguments?.getInt("roomId", 0) ?: 0
        isAnchor = arguments?.getBoolean("is_anchor", false) ?: false
        // The room id reaches the view model here, before bindListener calls refresh().
        viewModel.init(roomId)
    }

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return FragmentDialogPlaylistBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // Only the anchor can add films, so viewers never see the add button.
        binding.playlistContent.addButton.visibility = if (isAnchor) View.VISIBLE else View.GONE
        binding.playlistContent.stateLayout.setOnButtonClick { refresh() }
        binding.playlistContent.stateLayout.setMargin(start = 0, end = 0)
        // Film rows are registered with FilmDiffCallback so that submitItems can diff them; the
        // spacer type has no callback.
        adapter.registerDiffType(PlaylistViewModel.PlayFilmItem::class.java, FilmDiffCallback, FilmViewBinder())
        adapter.register(SpaceData::class.java, SpaceViewBinder())
        binding.playlistContent.playlistView.layoutManager = LinearLayoutManager(requireContext())
        binding.playlistContent.playlistView.adapter = adapter
        // Landscape uses a shorter mask and raises the add button by 16dp.
        if (isLandScape()) {
            // landscape
            binding.playlistContent.addMask.layoutParams =
                binding.playlistContent.addMask.layoutParams.apply {
                    height = getDp(68)
                }
            binding.playlistContent.addButton.setMarginBottom(getDp(16))
        }
    }

    override fun bindListener() {
        viewModel.filmPlaylist.observeState(viewLifecycleOwner) {
            onSuccess {
                onSuccess(it)
            }
            onLoading {
                onLoading(it)
            }
            onError {
                onError(it)
            }
        }
        binding.spaceView.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.foldedArrow.setOnTouchListener(TouchListenerImpl())
        binding.playlistContent.addButton.setOnClickListener {
            if (isLandScape()) {
                // landscape orientation, click will switch to portrait orientation
                setScreenToPortrait = true
                setScreenPortrait()
            } else {
                // portrait orientation, click will open search dialog
                showSearchDialog()
            }
        }
        // Starts the first load after the observer is registered, so the loading and result states
        // reach the handlers.
        refresh()
        // Posting defers the search dialog until after the current pass over the root view, so it
        // opens on top of an already built panel.
        binding.root.post {
            if (arguments?.getBoolean("show_search") == true) {
                showSearchDialog()
            }
        }

        // When the room's film state turns OVER, there is nothing left to list, so the panel
        // closes.
        RoomStatusDAO.getInstance(roomId).filmLiveData.observe(viewLifecycleOwner) {
            if (it.playStatus == FilmPlayStatusEnum.OVER) {
                // play state changed to over, close current dialog
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Requests portrait only when the current orientation is LANDSCAPE and returns whether the
     * request was made.
     */
    private fun setScreenPortrait(): Boolean {
        if (getOrientation() == Orientation.LANDSCAPE) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            return true
        }
        return false
    }

    private fun showSearchDialog() {
        // Finds the enum entry whose value equals the view model's current play orientation; with
        // no match, search falls back to ALL.
        val current = OrientationEnum.values()
            .firstOrNull { it.value == viewModel.currentPlayOrientation } ?: OrientationEnum.ALL
        // Stops a second search dialog from opening, for example when the button is tapped twice
        // quickly.
        if (!SearchVideoDialog.isShowing()) {
            SearchVideoDialog.newInstance(
                roomId,
                current
            ).showAllowingStateLoss(childFragmentManager, "searchDialog")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // config dialog style
        dialog?.window?.run {
            // No dimming keeps the room visible behind the panel. The START gravity and the fixed
            // 203dp width pin the panel to the leading edge, and the animation slides it in from
            // that same side.
            setDimAmount(0f)
            if (GlobalDirectionUtil.isRtl()) {
                // rtl, open from right
                setWindowAnimations(R.style.PlaylistDialogRTLAnimation)
            } else {
                // ltr, open from left
                setWindowAnimations(R.style.PlaylistDialogLTRAnimation)
            }
            setGravity(Gravity.START)
            setLayout(getDp(203), ViewGroup.LayoutParams.MATCH_PARENT)
        }

    }

    private fun refresh() {
        viewModel.refresh()
    }

    private fun isLandScape(): Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * With 5 films, "{num}" becomes 5. The size counts films only, because the spacer is added
     * later. Wrapping with an LTR heuristic keeps the number in place inside RTL text.
     */
    internal fun onSuccess(data: List<PlaylistViewModel.PlayFilmItem>) {
        val title =
            getString2(
                com.dorbetia.resource.R.string.live2_film_playlist_title,
                "{num}" to data.size
            )
        val bidi = BidiFormatter.getInstance()
        binding.playlistTitle.text = bidi.unicodeWrap(title, TextDirectionHeuristicsCompat.LTR)
        binding.playlistContent.stateLayout.toVisible()
        binding.playlistContent.stateLayout.setState(CommonStateLayout.State.ContentState)

        // add space at the end
        val finalData = data.toMutableList<Any>()
        finalData.add(SpaceData())
        adapter.submitItems(finalData)
    }

    /**
     * Hides the state layout while loading. When loading is false, the progress view becomes
     * invisible rather than gone, so it still takes up its space.
     */
    internal fun onLoading(loading: Boolean) {
        binding.playlistContent.stateLayout.toGone()
        binding.playlistContent.loadingProgress.visibleOrInvisible(loading)
    }

    /**
     * Shows the no-network state; its button runs refresh() through the click handler set in
     * initView.
     */
    internal fun onError(error: Throwable?) {
        error?.printStackTrace()
        binding.playlistContent.stateLayout.toVisible()
        binding.playlistContent.stateLayout.setState(
            CommonStateLayout.State.NoNetworkState(
                textColor = "#FFB4B7C0".toColorOrNull(),
                button = getString(com.dorbetia.resource.R.string.live2_load_failed_click_retry),
            )
        )
    }

    /**
     * A row keeps its identity by film id, while equality over the whole item decides rebinding;
     * for example, a WAITING to PLAYING change on the same film rebinds that row in place.
     */
    object FilmDiffCallback : DiffUtil.ItemCallback<PlaylistViewModel.PlayFilmItem>() {
        override fun areItemsTheSame(
            oldItem: PlaylistViewModel.PlayFilmItem,
            newItem: PlaylistViewModel.PlayFilmItem
        ): Boolean {
            return oldItem.film.id == newItem.film.id
        }

        override fun areContentsTheSame(
            oldItem: PlaylistViewModel.PlayFilmItem,
            newItem: PlaylistViewModel.PlayFilmItem
        ): Boolean {
            return oldItem == newItem
        }

    }

    inner class FilmViewBinder : ItemViewBinder<PlaylistViewModel.PlayFilmItem, FilmViewHolder>() {
        override fun onBindViewHolder(holder: FilmViewHolder, item: PlaylistViewModel.PlayFilmItem) {
            holder.setup(item)
        }

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FilmViewHolder {
            return FilmViewHolder(ItemPlaylistViewBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * Inner, so it can reach requireContext(). The click listener is set up once, and it reads
     * data, which setup replaces on each bind, so a tap opens the collection currently shown.
     */
    inner class FilmViewHolder(
        val binding: ItemPlaylistViewBinding,
    ): RecyclerView.ViewHolder(binding.root) {
        private var data: PlaylistViewModel.PlayFilmItem? = null
        init {
            binding.coverImage.setOnClickListener {
                data?.let { item ->
                    FilmDetailActivity.start(requireContext(), item.collection.id, "filmPlaylist（影视播放列表）")
                }
            }
        }

        fun setup(item: PlaylistViewModel.PlayFilmItem) {
            data = item
            binding.coverImage.loadImage(item.film.cover)
            // A collection with one episode shows its bare title. Otherwise %02d pads the episode
            // number, so episode 3 reads "Title-03" and episode 12 reads "Title-12".
            if (item.collection.totalEpisode == 1) {
                binding.videoTitle.text = item.collection.title
            } else {
                binding.videoTitle.text = String.format("%s-%02d", item.collection.title, item.film.episode)
            }
            binding.videoDuration.text = FilmUtils.convertTime(item.film.duration)
            binding.authorIcon.loadImage(item.collection.owner?.icon)
            binding.authorName.text = item.collection.owner?.nickname
            // Each branch sets all three indicators and the title colour, so a recycled holder
            // carries nothing over from the row it showed before.
            when (item.state) {
                PlaylistViewModel.PlayState.PLAYING -> {
                    binding.livingAnim.toVisible()
                    binding.livingAnim.start()
                    binding.videoWaitingPlay.toGone()
                    binding.videoAlreadyFinish.toGone()
                    binding.videoTitle.setTextColorRes(com.dorbetia.base.library.R.color.T_brand_2)
                }
                PlaylistViewModel.PlayState.FINISH -> {
                    binding.livingAnim.toGone()
                    binding.livingAnim.stop()
                    binding.videoWaitingPlay.toGone()
                    binding.videoAlreadyFinish.toVisible()
                    binding.videoTitle.setTextColorRes(com.dorbetia.base.library.R.color.white)
                }
                PlaylistViewModel.PlayState.WAITING -> {
                    binding.livingAnim.toGone()
                    binding.livingAnim.stop()
                    binding.videoWaitingPlay.toVisible()
                    binding.videoAlreadyFinish.toGone()
                    binding.videoTitle.setTextColorRes(com.dorbetia.base.library.R.color.white)
                }
            }
        }
    }

    class SpaceData

    inner class SpaceViewBinder : ItemViewBinder<SpaceData, RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
            // The spacer height is read from the orientation when the holder is created: 46dp in
            // landscape, 66dp in portrait.
            return object : RecyclerView.ViewHolder(View(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    getDp(if (isLandScape()) 46 else 66)
                )
            }) {}
        }

        /**
         * The spacer has no data to bind.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: SpaceData) {
        }
    }

    /**
     * Lets the panel be dragged toward its closing edge: left for LTR, right for RTL.
     */
    inner class TouchListenerImpl : View.OnTouchListener {

        private var distance = 0f
        private var downX = 0f

        override fun onTouch(v: View, e: MotionEvent): Boolean {
            val isRtl = GlobalDirectionUtil.isRtl()
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = e.rawX
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    // Uses raw screen X, so moving the root with translationX does not change the
                    // measured distance.
                    distance = e.rawX - downX
                    if ((isRtl && distance > 0) || (!isRtl && distance < 0)) {
                        // rtl: dragged to the right, ltr: dragged to the left, follow the finger
                        binding.root.translationX = distance
                    }
                    return true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // The threshold is converted to pixels by getDp; at density 3, 90dp is 270px,
                    // so in LTR a release at distance -300 closes the panel and one at -200 snaps
                    // back.
                    if ((isRtl && distance > getDp(90)) ||
                        (!isRtl && distance < getDp(-90))) {
                        // move distance bigger than 90dp, dismiss current dialog
                        dismissAllowingStateLoss()
                    } else {
                        // distance not bigger than 90dp, reset translationX
                        binding.root.translationX = 0f
                    }
                    return true
                }
                else -> {
                    return true
                }
            }
        }

    }

    /**
     * Window animations are cleared so the dismiss does not slide out. The replacement is created
     * with showSearchDialog true, so the search that was asked for in landscape opens in portrait,
     * and it is shown through the activity's fragment manager, not this one's.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && setScreenToPortrait) {
            // screen orientation changed from landscape to portrait, need recreate dialog
            dialog?.window?.setWindowAnimations(0)
            setScreenToPortrait = false
            dismissAllowingStateLoss()
            newInstance(roomId, showSearchDialog = true, isAnchor = isAnchor)
                .showAllowingStateLoss(activity?.supportFragmentManager, "playlistDialog")
        }
    }

}
