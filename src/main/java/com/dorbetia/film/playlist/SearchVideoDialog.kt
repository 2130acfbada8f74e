/*
 * Shows a bottom-sheet dialog for searching films and adding them to a room's playlist. At the end
 * of bindListener it requests hot words and a recommendation list; those recommendations fill the
 * list until toSearch starts a keyword search. Recommendation and search results both page through
 * bindLoadMore, which appends each further page to the adapter. Hot words rotate through the
 * search hint, and the one on show is stored in currentSearchWords, so searching with an empty box
 * searches that hot word. Adding a film may first ask for payment, then checks orientation before
 * calling the view model. On success, affected rows are re-flagged and resubmitted.
 */
package com.dorbetia.film.playlist

import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.os.Bundle
import com.dorbetia.live.base.widget.refresh.ZpRefreshFooter
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dorbetia.adapter.ZpDiffMultiTypeAdapter
import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.ZpActivityUtils
import com.dorbetia.android.utils.dp
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.base.widget.CenterAlignImageSpan
import com.dorbetia.comm.ZpServerException
import com.dorbetia.common.diff.DiffMultiTypeAdapter
import com.dorbetia.film.playlist.SearchVideoViewModel.VideoItem
import com.dorbetia.film.utils.FilmUtils
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.databinding.DialogSearchVideoBinding
import com.dorbetia.live.databinding.ItemSearchVideoBinding
import com.dorbetia.live.status.bean.film.FilmPlayStatusEnum
import com.dorbetia.live.status.bean.room.OrientationEnum
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.teledata.SaUtils
import com.drakeet.multitype.ItemViewBinder
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Room id and allowed orientation come from the arguments written by newInstance. The companion's
 * isShowing flag is set by showAllowingStateLoss and cleared by onDismiss.
 */
class SearchVideoDialog: BaseBottomDialogFragment() {
    /**
     * Every list change replaces the whole item list through submitItems, and rows are matched
     * with DiffCallbackImpl.
     */
    internal val adapter = DiffMultiTypeAdapter()
    /**
     * Created on first access. Its LiveData streams are observed in bindListener.
     */
    internal val viewModel: SearchVideoViewModel by lazy {
        SearchVideoViewModel()
    }

    /**
     * Zero means no room was given. In that case the film play status is not observed and the
     * dialog never auto-closes.
     */
    private var roomId = 0

    internal val binding: DialogSearchVideoBinding
        get() = mBinding as DialogSearchVideoBinding

    /**
     * Null when the stored value matches no OrientationEnum entry. addToPlaylist then accepts
     * films of any orientation.
     */
    private var allowOrientation: OrientationEnum? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bottomSlideStyle()
        // A missing key reads as 0, which finds an entry only if some OrientationEnum has value 0.
        allowOrientation = arguments?.getInt(KET_ALLOW_ORIENTATION)?.let { orientation ->
            OrientationEnum.values().find {
                it.value == orientation
            }
        }
        roomId =  arguments?.getInt(KEY_ROOM_ID) ?: 0

        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        // Tracks the opening of the search entrance, tagged with the fixed saFrom source.
        SaUtils.track(SaPage.SearchEntranceClick, SaData()
            .putString(SaCol.FROM, saFrom)
        )
    }

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DialogSearchVideoBinding.inflate(inflater, container, false)
    }

    override fun dialogHeight(): Int {
        return 560.dp
    }

    override fun initView() {
        // The state layout's button re-runs toSearch, so after a network error the same keyword is
        // searched again.
        binding.contentState.setOnButtonClick {
            toSearch()
        }
        // Only load-more paging is used. Its listener is set in bindListener, depending on which
        // list is on show.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setLoadMoreFooter {
            ZpRefreshFooter(requireContext())
        }
        adapter.registerDiffType(VideoItem::class.java, DiffCallbackImpl, VideoItemViewBinder())
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        binding.searchIcon.setOnClickListener {
            toSearch()
        }
        // Returns true for every IME action, so the event is always consumed, even when no search
        // was started.
        binding.searchEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                toSearch()
            }
            true
        }
        binding.searchEdit.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Clearing the box restarts the hint rotation with the last hot-word list, because
            // toSearch stopped it.
            override fun afterTextChanged(s: Editable?) {
                if (s == null || s.isEmpty()) {
                    startLoopHotWords(hotWorlds)
                }
            }
        })

        binding.close.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Holds either the last typed keyword or the hot word currently shown as the hint.
     */
    internal var currentSearchWords = ""
    private var hotWorlds: List<String> = emptyList()
    private var loopHotWordJob: Job? = null
    private val saFrom = "影视列表搜索"
    /**
     * Starts true and is only set false in toSearch, so after the first search every result is
     * tracked as a search, not a recommendation.
     */
    private var isRecommend = true
    private var isHotWord = false
    /**
     * Stops the hint rotation and picks the keyword. Typed text wins; otherwise the hot word last
     * shown in the hint is used.
     */
    private fun toSearch() {
        loopHotWordJob?.cancel()
        isRecommend = false
        val words = binding.searchEdit.text.toString().trim()
        // 输入为空搜索热词
        isHotWord = if (words.isNotEmpty()) {
            currentSearchWords = words
            false
        } else {
            // Example: the hint shows "X" and the box is empty. The box is filled with "X",
            // isHotWord becomes true, and "X" is searched.
            binding.searchEdit.setText(currentSearchWords)
            true
        }
        // Nothing is searched or tracked when the box is empty and no hot word has been shown yet.
        if (currentSearchWords.isNotEmpty()) {
            binding.refreshLayout.finish()
            viewModel.refreshSearch(currentSearchWords)

            val from = currentSearchWords
            val from_type = if (isHotWord) "搜索热词" else "手动输入"
            SaUtils.track(SaPage.SearchBtnClick, SaData()
                .putString(SaCol.FROM, saFrom)
                .putString(SaCol.KEYWORD, from)
                .putString(SaCol.KEYWORD_TYPE, from_type)
            )
        }
    }

    override fun bindListener() {
        // Each new hot-word list restarts the hint rotation from its first word.
        viewModel.hotWords.observe(viewLifecycleOwner) { keywords ->
            startLoopHotWords(keywords)
        }
        viewModel.recommendRefreshData
            .observe(viewLifecycleOwner) { videoList ->
                binding.contentState.setState(CommonStateLayout.State.ContentState)
                // The load-more listener is replaced on every result, so paging follows whichever
                // list was loaded last.
                binding.refreshLayout.setOnLoadMoreListener {
                    viewModel.loadMoreRecommend()
                }
                (adapter as ZpDiffMultiTypeAdapter).submitItems(videoList)

                trackSearchResult(if(videoList.isEmpty()) "空" else "不为空", "")
            }
        // Recommendation pages use the same append logic as search pages.
        bindLoadMore(viewModel.recommendLoadMoreData)

        viewModel.searchRefreshData
            .observeState(viewLifecycleOwner){
                // An empty result shows the no-content state and leaves the load-more listener
                // unchanged.
                onSuccess { videoList ->
                    if (videoList.isEmpty()) {
                        binding.contentState.setState(
                            CommonStateLayout.State.NoContentState(
                                false,
                                getString(R.string.live2_film_empty_search_result)
                            )
                        )
                    } else {
                        binding.contentState.setState(CommonStateLayout.State.ContentState)
                        binding.refreshLayout.setOnLoadMoreListener {
                            viewModel.loadMoreSearch()
                        }
                        (adapter as ZpDiffMultiTypeAdapter).submitItems(videoList)
                    }

                    trackSearchResult(if(videoList.isEmpty()) "空" else "不为空", "")
                }
                onError {
                    binding.contentState.setState(
                        CommonStateLayout.State.NoNetworkState()
                    )
                    // Both branches take the exception message. A null message is tracked as an
                    // empty string.
                    val errorMessage = (if (it is ZpServerException) it.message else it.message) ?: ""
                    trackSearchResult("失败", errorMessage)
                }
                onLoading {
                    binding.loadingProgress.isVisible = it
                }
            }
        bindLoadMore(viewModel.searchLoadMoreData)

        viewModel.addToPlaylistResult
            .observeState(viewLifecycleOwner) {
                // The success value is the added VideoItem. The view model's result is mapped onto
                // the current rows, and the new list is resubmitted.
                onSuccess { item ->
                    // 修改按钮状态为已添加
                    val list = adapter.items.filterIsInstance<VideoItem>()
                        .map { videoItem ->
                            val collection = videoItem.collection
                            // Example: adding episode 3 of a paid collection flags episode 3 as
                            // addIn. The other episodes of that collection get isMine set, so
                            // clicking them skips the payment dialog.
                            val video = if (videoItem.film.id == item.film.id) {
                                videoItem.copy(addIn = true)
                            } else if (
                                collection.id == item.collection.id
                                && !collection.isMine
                                && collection.price != 0
                            ) {
                                videoItem.copy(collection = collection.copy(isMine = true))
                            } else {
                                videoItem
                            }
                            video
                        }
                    (adapter as ZpDiffMultiTypeAdapter).submitItems(list)
                }
                onError { error ->
                    // 处理加入播放列表的错误
                    when (error) {
                        is SearchVideoViewModel.AddPlaylistError -> {
                            // Code 6097 opens the orientation mismatch dialog and 2009 the
                            // diamond-shortage dialog. Any other code shows the server toast, if
                            // there is one.
                            when (error.code) {
                                6097 -> {
                                    showErrorTypeDialog(error.video)
                                }
                                2009 -> {
                                    showDiamondNotEnoughDialog()
                                }
                                else -> {
                                    // Only a ServerException carries a toast. Other errors, and
                                    // blank toasts, end silently.
                                    val toast = (error.originError as? ServerException)?.toast
                                    if (!toast.isNullOrEmpty()) {
                                        Toasty.showShort(toast)
                                    }
                                }
                            }
                        }
                    }
                }
                onLoading {
                    binding.loadingProgress.isVisible = it
                }
            }

        // 播放结束时关闭弹层
        if (roomId != 0) {
            // Closes the dialog as soon as the room's film status reports OVER. Other statuses are
            // ignored.
            RoomStatusDAO.getInstance(roomId).filmLiveData.observe(viewLifecycleOwner) { filmStatus ->
                when (filmStatus.playStatus) {
                    FilmPlayStatusEnum.OVER -> {
                        dismissAllowingStateLoss()
                    }
                    else -> {
                        // ignore
                    }
                }
            }
        }

        // Starts the two initial loads, whose results arrive through the observers above.
        viewModel.requestHotWords()
        viewModel.refreshRecommend()
    }

    /**
     * In recommendation mode the keyword type is forced to the recommendation label and the
     * keyword is blanked. The error message is added only when non-empty.
     */
    internal fun trackSearchResult(from_status: String, errorMessage: String) {
        var keyword = currentSearchWords
        var type_text = if (isHotWord) "搜索热词" else "手动输入"
        if (isRecommend) {
            type_text = "影视推荐"
            keyword = ""
        }
        SaUtils.track(SaPage.SearchResult, SaData().apply {
            putString(SaCol.RESULT, from_status)
            putString(SaCol.FROM, saFrom)
            putString(SaCol.KEYWORD, keyword)
            putString(SaCol.KEYWORD_TYPE, type_text)
            if (errorMessage.isNotEmpty()) {
                putString(SaCol.ERROR_MESSAGE, errorMessage)
            }
        })
    }

    /**
     * An empty page marks the end of the list. Otherwise the page is appended to the current
     * adapter items.
     */
    private fun bindLoadMore(liveData: ZpLiveData<List<VideoItem>>) {
        liveData.observeState(viewLifecycleOwner) {
            onSuccess { videoItems ->
                if (videoItems.isEmpty()) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    (adapter as ZpDiffMultiTypeAdapter).submitItems(adapter.items + videoItems)
                    binding.refreshLayout.finish()
                }
            }
            onError {
                // A failed page ends the loading footer without adding rows, so the user can load
                // more again.
                binding.refreshLayout.finish()
            }
        }
    }

    /**
     * Stores the list for afterTextChanged and cancels any running rotation. An empty list leaves
     * the rotation stopped and the hint unchanged.
     */
    private fun startLoopHotWords(keywords: List<String>) {
        hotWorlds = keywords
        loopHotWordJob?.cancel()
        if (keywords.isNotEmpty()) {
            // Runs in the view lifecycle scope, so the loop ends when the view is destroyed.
            loopHotWordJob = viewLifecycleOwner.lifecycleScope.launch {
                // 轮流把热词显示为输入框提示
                var index = 0
                while (true) {
                    // Example with [a, b, c]: the hint shows a at 0 s, b at 3 s, c at 6 s, then a
                    // again at 9 s. Each step also overwrites currentSearchWords.
                    currentSearchWords = keywords[index % keywords.size]
                    binding.searchEdit.hint = currentSearchWords
                    index++
                    delay(3000)
                }
            }
        }
    }

    /**
     * Builds the price message with a diamond icon. Confirming calls addToPlaylist, which still
     * applies the orientation check.
     */
    internal fun showPayPriceDialog(videoItem: VideoItem) {
        val context = requireContext()
        val text = getString2(
            R.string.live2_film_pay_price,
            "{num}" to videoItem.collection.price,
        )
        // 在价格处插入钻石图标
        val index = if (MultiLanguage.getLanguage() == Language.ZH) {
            text.length
        } else {
            text.indexOf(videoItem.collection.price.toString())
        }
        val message = SpannableStringBuilder(text).insert(
            index,
            SpannableStringBuilder("image").apply {
                // The image span covers all five characters of the "image" placeholder, so only
                // the icon is drawn.
                setSpan(
                    CenterAlignImageSpan(
                        context,
                        BitmapFactory.decodeResource(
                            context.resources,
                            com.dorbetia.film.R.drawable.film_diamond_24dp
                        )
                    ), 0, 5, 1
                )
            }
        )
        DorbetiaDialog.Builder(
            context,
            contentSpan = message,
            positiveColor = getColorGlobal(com.dorbetia.base.library.R.color.T_100),
            positiveText = context.getString(R.string.live2_film_ensure_pay),
            negativeText = context.getString(R.string.live_cancel),
            onPositive2 = { _, _ ->
                addToPlaylist(videoItem)
            }
        ).show()

    }

    /**
     * Shown over the top activity. It does nothing if that activity is not a FragmentActivity or
     * the UI service is not available.
     */
    internal fun showDiamondNotEnoughDialog() {
        (ZpActivityUtils.getTopActivity() as? FragmentActivity)?.let { activity ->
            ServiceProviders.getService(IAppUiService::class.java)?.showDiamondNotEnoughDialog(
                activity.supportFragmentManager
            )
        }
    }

    internal fun addToPlaylist(video: VideoItem) {
        // 只允许添加与直播方向一致的影视
        if (allowOrientation != null && allowOrientation != OrientationEnum.ALL) {
            if (allowOrientation?.value != video.film.orientation) {
                showErrorTypeDialog(video)
                return
            }
        }
        viewModel.addToPlaylist(video)
    }

    /**
     * Fills {s1} with the film's orientation label and {s2} with the allowed one. Values other
     * than landscape or portrait become empty text.
     */
    internal fun showErrorTypeDialog(video: VideoItem) {
        fun getScreenType(orientation: Int) = when (orientation) {
            OrientationEnum.LANDSPACE.value -> getString(R.string.live2_film_flag_landscape)
            OrientationEnum.PORTRAIT.value -> getString(R.string.live2_film_flag_portrait)
            else -> ""
        }

        DorbetiaDialog.Builder(
            requireContext(),
            content = getString2(
                R.string.live2_film_search_add_fail,
                mapOf(
                    "{s1}" to getScreenType(video.film.orientation),
                    "{s2}" to getScreenType(allowOrientation?.value ?: 0),
                )
            ),
            positiveText = getString(R.string.live_decoration_confirm),
            onPositive2 = { dialog, _ ->
                dialog.dismiss()
            }
        ).show()
    }

    companion object {
        private const val KEY_ROOM_ID = "key_room_id"

        private const val KET_ALLOW_ORIENTATION = "key_allow_orientation"

        /**
         * Stores the room id and the orientation's int value, which onCreate reads back and maps
         * to an enum.
         */
        fun newInstance(
            roomId: Int,
            allowOrientation: OrientationEnum
        ): SearchVideoDialog {
            return SearchVideoDialog().apply {
                arguments = Bundle().apply {
                    putInt(KEY_ROOM_ID, roomId)
                    putInt(KET_ALLOW_ORIENTATION, allowOrientation.value)
                }
            }
        }

        /**
         * Shared by all instances. It reflects the most recent show or dismiss, not any particular
         * dialog.
         */
        private var isShowing = false
        fun isShowing() = isShowing
    }

    inner class VideoItemViewBinder
        : ItemViewBinder<VideoItem, VideoItemViewHolder>() {
        override fun onBindViewHolder(holder: VideoItemViewHolder, item: VideoItem) {
            holder.setup(item)
        }

        override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): VideoItemViewHolder {
            return VideoItemViewHolder(
                ItemSearchVideoBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Declared as an inner class so the click handler can reach the dialog's payment, add and
     * tracking methods.
     */
    inner class VideoItemViewHolder(val binding: ItemSearchVideoBinding)
        : RecyclerView.ViewHolder(binding.root) {
        internal var data: VideoItem? = null

        init {
            // Clicks on rows already added do nothing but tracking.
            binding.addVideo.setAntiShakeListener {
                data?.let { data ->
                    if (!data.addIn) {
                        // Payment is asked only when the collection is unbought, priced and not
                        // the user's own. Free, bought or own collections are added directly.
                        if (!data.collection.isBought && data.collection.price != 0 && !data.collection.isMine) {
                            // 付费、未购买且不是自己的合集
                            showPayPriceDialog(data)
                        } else {
                            addToPlaylist(data)
                        }
                    }

                    // Tracked on every click, including clicks on already-added rows.
                    trackSearchResultClick(data.film.collectionId.toString(), data.film.id.toString())
                }
            }
        }

        /**
         * Applies the same keyword and keyword-type rules as trackSearchResult.
         */
        internal fun trackSearchResultClick(collectionId: String, filmId: String) {
            var keyword = currentSearchWords
            var type_text = if (isHotWord) "搜索热词" else "手动输入"
            if (isRecommend) {
                type_text = "影视推荐"
                keyword = ""
            }
            SaUtils.track(SaPage.SearchResultClick, SaData().apply {
                putString(SaCol.KEYWORD, keyword)

                putString(SaCol.KEYWORD_TYPE, type_text)
                putString(SaCol.FROM, saFrom)
                putString(SaCol.FILM_ID, collectionId)
                putString(SaCol.SELECT_USER_ID, filmId)

                putString(SaCol.TYPE, "影视")
                putString(SaCol.TAB_TYPE, "影视")
            })
        }

        fun setup(item: VideoItem) {
            data = item
            binding.videoCover.loadImage(item.film.cover)
            // Every orientation other than portrait is labelled landscape.
            if (item.film.orientation == OrientationEnum.PORTRAIT.value) {
                binding.videoType.setText(R.string.live2_film_flag_portrait)
            } else {
                binding.videoType.setText(R.string.live2_film_flag_landscape)
            }

            if (item.collection.totalEpisode == 1) {
                // 单集视频 取合集名
                binding.videoTitle.text = item.collection.title
            } else {
                // 多集视频 取合集名 - 集数
                binding.videoTitle.text = String.format("%s-%02d",
                    item.collection.title,
                    item.film.episode
                )
            }
            binding.ownerIcon.loadImage(item.collection.owner?.icon)
            binding.ownerName.text = item.collection.owner?.nickname
            binding.videoDuration.text = FilmUtils.convertTime(item.film.duration)
            binding.videoPlayCount.text = getString2(
                R.string.live2_film_search_play_count,
                "{num}" to item.film.playCount,
            )
            binding.addVideoText.setText(
                if (item.addIn)
                    R.string.live2_film_playlist_added
                else
                    R.string.live2_film_playlist_add
            )
            // The button is also disabled once added, in addition to the addIn check in the click
            // handler.
            binding.addVideo.isEnabled = !item.addIn
            if (item.addIn) {
                binding.addVideo.setBackgroundColor(
                    getColorGlobal(com.dorbetia.base.library.R.color.B_disable)
                )
            } else {
                binding.addVideo.setBackgroundColor(
                    getColorGlobal(com.dorbetia.base.library.R.color.B_brand1_nor)
                )
            }
        }

    }

    /**
     * Rows keep their identity by film id. Contents are compared with equality, so a copy with a
     * changed addIn or isMine flag rebinds the row.
     */
    object DiffCallbackImpl : DiffUtil.ItemCallback<VideoItem>() {
        override fun areItemsTheSame(oldItem: VideoItem, newItem: VideoItem): Boolean {
            return oldItem.film.id == newItem.film.id
        }

        override fun areContentsTheSame(oldItem: VideoItem, newItem: VideoItem): Boolean {
            return oldItem == newItem
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Lets the dialog close on back press or on a touch outside it.
        dialog?.let {
            it.setCancelable(true)
            it.setCanceledOnTouchOutside(true)
        }
    }

    /**
     * Sets the shared flag only when the dialog is shown through this method.
     */
    override fun showAllowingStateLoss(manager: FragmentManager?, tag: String?) {
        super.showAllowingStateLoss(manager, tag)
        isShowing = true
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShowing = false
    }
}
