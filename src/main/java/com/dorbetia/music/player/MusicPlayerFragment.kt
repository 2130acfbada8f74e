/*
 * Shows one music menu's audio list as a swipeable pager and keeps the pager position and the
 * shared menu controller's playback in step. onCreate reads the menu, query key, source and target
 * audio id from the arguments. onViewCreated then either posts a list passed in the arguments or
 * asks the view model to refresh. Each list emission fills the adapter, jumps to a one-shot target
 * and, on the first emission only, starts playback. Page selections flow into playAudio.
 * Controller state changes flow back into pager moves. The lazy controller, callback and page
 * getter all read musicMenu, so none of them may be touched before onCreate has run.
 */
package com.dorbetia.music.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.android.binding.viewBinding
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.comm.toColorOrNull
import com.dorbetia.library.log.L
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.toArrayList
import com.dorbetia.live.home.sa.HomeBundleKV
import com.dorbetia.music.MusicHelper
import com.dorbetia.music.MusicLoadMoreListener
import com.dorbetia.music.MusicPlayerEntrySource
import com.dorbetia.music.bean.MusicMenu
import com.dorbetia.music.bean.MusicMenuState
import com.dorbetia.music.bean.MusicPage
import com.dorbetia.music.helper.MusicMenuController
import com.dorbetia.music.helper.MusicPlayerEventCallback
import com.dorbetia.music.helper.lifecycle.MusicPageSiteLifecycle
import com.dorbetia.music.impl.databinding.FragmentMusicPlayerBinding
import com.dorbetia.music.mediasession.MusicMediaSessionManager
import com.dorbetia.music.sa.AudioAction
import com.dorbetia.music.sa.AudioViewEventCase
import com.dorbetia.music.sa.MusicSaUtils
import com.dorbetia.music.sa.SaPlayAction
import com.dorbetia.music.tag.MusicTagHelper
import com.dorbetia.network.api.AudioBaseItem
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class MusicPlayerFragment: BaseFragment() {
    override var TAG: String = "MusicPlayerFragment"

    internal val binding by viewBinding(FragmentMusicPlayerBinding::inflate)

    private lateinit var adapter: MusicPlayerAdapter

    private var firstPlayAudio: AudioBaseItem? = null

    private var isBanChangePage: Boolean = false

    private var isPageDragging: Boolean = false

    var listener: MusicLoadMoreListener? = null

    lateinit var musicMenu: MusicMenu

    lateinit var siteLifecycle: MusicPageSiteLifecycle

    /**
     * Maps the menu to the page used in analytics action names; the when covers both menu values,
     * and reading it before onCreate throws because musicMenu is lateinit.
     */
    private val page: MusicPage get() = when(musicMenu) {
        MusicMenu.HOME -> MusicPage.HOME
        MusicMenu.Lv2 -> MusicPage.PLAYER
    }

    private var source: MusicPlayerEntrySource = MusicPlayerEntrySource.OTHER

    private var queryKey: String = ""

    /**
     * One-shot jump targets read by the list observer: toIndex is tried first, then toAudioId, and
     * both are reset to -1 after every emission, so a target applies to a single list delivery.
     */
    internal var toIndex = -1
    private var toAudioId = -1

    internal val viewModel: MusicViewModel by viewModels()

    /**
     * Shared per-menu controller, resolved on first use from musicMenu, so it must not be reached
     * before onCreate assigns the menu.
     */
    private val controller by lazy {
        MusicMenuController.get(musicMenu)
    }

    val musicPlayerEventCallback by lazy {
        MusicPlayerEventCallback(musicMenu, HomeBundleKV.getOrNull(arguments))
    }

    /**
     * Pager positions are mapped onto the list with modulo, so with 5 items position 7 means item
     * 2.
     */
    private val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // For the home source, a true result from checkTagShowTiming turns off auto-play for
            // this selection; a missing item falls back to id 0.
            if (source == MusicPlayerEntrySource.HOME) {
                val list = viewModel.musicListLiveData.value
                if (list != null) {
                    val autoPlay = MusicTagHelper.checkTagShowTiming(
                        isDragging = isPageDragging,
                        isBanChangePage = isBanChangePage,
                        id = list.getOrNull(position % list.size)?.id ?: 0
                    )
                    handlePageSelected(position, !autoPlay)
                }
            } else handlePageSelected(position)
            // Cleared after every selection, so the flag raised by the disabled-audio handler
            // affects only the next page change.
            isBanChangePage = false
        }

        fun handlePageSelected(position: Int, autoPlay: Boolean = true) {
            L.d(TAG, "handlePageSelected: position=$position ， autoPlay = $autoPlay")
            val items = viewModel.musicListLiveData.value ?: emptyList()
            if (items.isNotEmpty()) {
                val index = position % items.size
                // Loads more once the selected index is within the last five of a list longer than
                // five: with 20 items, index 15 gives 20 - 15 = 5 and loads, while index 14 gives
                // 6 and does not; every later index in that tail fires again.
                if (items.size > 5 && items.size - index <= 5) {
                    loadMore()
                }
                // Only when the event callback reports a switch does selecting a page start
                // playback; otherwise the selection is just recorded as a view.
                if (musicPlayerEventCallback.switchingAudio) {
                    val item = items.getOrNull(index)
                    if (item != null) {
                        siteLifecycle.switchingAudio()
                        MusicSaUtils.setAction(AudioAction.AutoPlay, page.pageName + "-切歌")
                        // In the switching branch the view is tracked only if the controller
                        // already holds an item, and the event callback receives that previous
                        // item.
                        controller.state.item?.let {
                            musicPlayerEventCallback.switching(position, it)
                            trackAudioView(item, "onPageSelected-${position}")
                        }
                        playAudio(item, true, tag = "onPageSelected", autoPlay = autoPlay)
                    }
                } else {
                    items.getOrNull(index)?.let {
                        trackAudioView(it, "onPageSelected-${position}")
                    }
                }
            }
        }
        // The dragging flag set here is what onPageSelected passes to checkTagShowTiming.
        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                ViewPager2.SCROLL_STATE_IDLE -> {
                    isPageDragging = false
                }
                ViewPager2.SCROLL_STATE_DRAGGING -> {
                    isPageDragging = true
                }
                else -> {}
            }
            super.onPageScrollStateChanged(state)
            musicPlayerEventCallback.onPageScrollStateChanged(state)
        }
    }

    var isFirst = true

    companion object {
        const val KEY_MENU = "menu"
        const val KEY_QUERY_KEY = "query_key"
        const val KEY_SOURCE = "source"
        const val KEY_LIST = "list"
        const val KEY_AUDIO_ID = "audio_id"
        const val CONTINUE_PLAY = "continue_play"

        /**
         * Builds a player that loads its list by query key through the view model.
         */
        fun newInstance(
            musicMenu: MusicMenu,
            queryKey: String?,
            audioId: Int?,
            source: MusicPlayerEntrySource
        ) = newInstanceInner( musicMenu = musicMenu, queryKey = queryKey, audioId = audioId, source = source)

        /**
         * Builds a player around a ready list; continuePlay is later read by the first playback to
         * decide whether an already playing item keeps its progress.
         */
        fun newInstance(
            musicMenu: MusicMenu,
            list: List<AudioBaseItem>? = null,
            audioId: Int? = null,
            continuePlay: Boolean = false,
            source: MusicPlayerEntrySource
        ) = newInstanceInner(
            musicMenu = musicMenu, list = list, audioId = audioId, continuePlay = continuePlay, source = source
        )

        private fun newInstanceInner(
            musicMenu: MusicMenu,
            queryKey: String? = null,
            list: List<AudioBaseItem>? = null,
            audioId: Int? = null,
            continuePlay: Boolean = false,
            source: MusicPlayerEntrySource
        ): MusicPlayerFragment = MusicPlayerFragment().apply {
            arguments = Bundle().also { bundle ->
                bundle.putSerializable(KEY_MENU, musicMenu)
                bundle.putString(KEY_QUERY_KEY, queryKey)
                bundle.putSerializable(KEY_SOURCE, source)
                if (list != null) {
                    bundle.putParcelableArrayList(KEY_LIST, list.toArrayList())
                }
                bundle.putBoolean(CONTINUE_PLAY, continuePlay)
                // Ids of zero or below are not stored, so onCreate reads the default -1 and no id
                // target applies.
                if (audioId != null && audioId > 0) {
                    bundle.putInt(KEY_AUDIO_ID, audioId)
                }
            }
        }
    }

    /**
     * Returns null when the adapter is empty or the current item's colour string does not parse;
     * adapter is set in initView, so this must not run before onViewCreated.
     */
    fun getBgColor(): Int? {
        return adapter.data.takeIf { it.isNotEmpty() }
            ?.let { it.getOrNull(binding.viewPager.currentItem % it.size) }?.bgRgb?.toColorOrNull()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments ?: Bundle()
        // Missing or unexpected argument values fall back to the home menu, an empty query key and
        // the OTHER source.
        musicMenu = (bundle.getSerializable(KEY_MENU) as? MusicMenu) ?: MusicMenu.HOME
        queryKey = bundle.getString(KEY_QUERY_KEY) ?: ""
        source = (bundle.getSerializable(KEY_SOURCE) as? MusicPlayerEntrySource) ?: MusicPlayerEntrySource.OTHER
        toAudioId = bundle.getInt(KEY_AUDIO_ID, -1)
        // Tags every later log line with the menu so the two menu instances can be told apart.
        TAG = "MusicPlayerFragment-${musicMenu}"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-empty list here takes priority over the query key when the first data is loaded.
        val list: List<AudioBaseItem>? =
            (arguments ?: Bundle()).getParcelableArrayList(KEY_LIST)
        if (DevConstants.isDevBuild()) {
            L.d(
                TAG,
                "onViewCreated: " +
                "queryKey=${queryKey}, source=${source}, toAudioId=${toAudioId}, " +
                "list=[${list?.joinToString { it.id.toString() }}]"
            )
            // Only in development builds, notes the case where the home player opens while the
            // second-level menu is playing; this same case later defers the first playback.
            if (musicMenu == MusicMenu.HOME && MusicMenuController.menuLv2.isPlaying()) {
                L.d(TAG, "onViewCreated: musicMenu=${musicMenu}, 正在播放二级列表")
            }
        }
        // Views, listeners and observers are set up before the first list is posted or requested,
        // so the observer is in place when the data arrives.
        viewModel.init(MusicViewModel.Page.MusicPlayer)
        initView()
        bindListener()
        observe()
        if (list != null && list.isNotEmpty()) {
            L.d(TAG, "onViewCreated: postMusicList")
            viewModel.postMusicList(list)
        } else {
            L.d(TAG, "onViewCreated: refreshAudioHot")
            viewModel.refreshAudioHot(queryKey)
        }
    }

    override fun onResume() {
        // Marks the media tab as initialised before the base class resumes.
        MusicMediaSessionManager.setMediaTabInit()
        super.onResume()
    }

    override fun onStop() {
        musicPlayerEventCallback.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        musicPlayerEventCallback.onDestroy()
        super.onDestroyView()
    }

    private fun initView() {
        adapter = MusicPlayerAdapter(this, musicMenu, HomeBundleKV.getOrNull(arguments), source)
        // ViewPager2 does not restore its own saved position; the list observer decides the
        // position instead.
        binding.viewPager.isSaveEnabled = false
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(callback)
    }

    private fun bindListener() {
        // Retrying repeats the same refresh used for the first load, with the current query key.
        binding.tvRetry.setAntiShakeListener {
            viewModel.refreshAudioHot(queryKey)
        }
    }

    private fun observe() {
        viewModel.musicListLiveData.observe(viewLifecycleOwner) {  items ->
            binding.llError.toGone()
            // Each emission replaces the adapter data wholesale and tells the controller about the
            // new playlist.
            adapter.data = items.toMutableList()
            adapter.notifyDataSetChanged()
            controller.onPlayListLoaded(items)
            // The one-shot index wins over the audio id; the posted jump uses the item's plain
            // list index and does not animate.
            var toItem =
                items.getOrNull(toIndex) ?: items.find { it.id == toAudioId }
            if (toItem != null) {
                binding.viewPager.post {
                    binding.viewPager.setCurrentItem(items.indexOf(toItem), false)
                }
            } else {
                // Without a target the first item is chosen for playback, but the pager is not
                // moved.
                toItem = items.getOrNull(0)
            }
            // Playback starts only on the first emission after creation or after a home refresh;
            // later emissions only update the list.
            toItem?.let { item ->
                if (isFirst) {
                    // The home menu does not start playing while the second-level menu is playing;
                    // the chosen item is kept in firstPlayAudio so the play button can start it
                    // later.
                    if (musicMenu == MusicMenu.Lv2
                        || (musicMenu == MusicMenu.HOME && !MusicMenuController.menuLv2.isPlaying())
                    ) {
                        MusicSaUtils.setAction(SaPlayAction(AudioAction.AutoPlay, page.pageName))
                        playAudio(
                            item,
                            isSwitching = false,
                            continuePlay = arguments?.getBoolean(CONTINUE_PLAY) ?: false,
                            "observe.musicListLiveData-first",
                            true
                        )
                        MusicTagHelper.checkTagShowTiming(
                            true,
                            false,
                            item.id
                        )
                    } else {
                        firstPlayAudio = item
                    }
                }
            }
            // Consumes the first-emission flag and both targets whether or not an item was found.
            isFirst = false
            toIndex = -1
            toAudioId = -1
        }
        // A refresh error shows the error layout, which the next successful emission hides again.
        viewModel.musicRefreshError.observe(viewLifecycleOwner) {
            binding.llError.toVisible()
            musicPlayerEventCallback.onLoadError(it)
        }

        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed;
        // collectLatest drops a pending handling when a newer state arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            controller.onStateChangedFlow.collectLatest {
                onMusicMenuStateChanged(it)
            }
        }

        // Only disabled-audio events for this fragment's own menu are handled.
        MusicHelper.audioItemDisableLivedata.observe(viewLifecycleOwner) { pair: Pair<MusicMenu, AudioBaseItem> ->
            val (menu, item) = pair
            if (menu != musicMenu) {
                L.d(TAG, "MusicHelper.audioItemDisableLivedata: $menu != $musicMenu, return")
                return@observe
            }
            val items = adapter.data
            if (items.size > 1) {
                // Records the pager lap the current position is in, plus one: currentItem 12 with
                // 5 items gives 12 / 5 + 1 = 3.
                val pageIndex = binding.viewPager.currentItem / items.size + 1
                MusicSaUtils.setAction(AudioAction.AutoPlay, "音乐被禁用-切歌")
                // Raising the flag before next() lets the page change this causes reach
                // checkTagShowTiming as a banned change.
                isBanChangePage = true
                controller.next("MusicHelper.audioItemDisableLivedata")
                // Suspends until the first state that has no item, or plays the disabled item, or
                // places that item at a position other than the current page; the matched state is
                // not used.
                lifecycleScope.launch {
                    // 等待播放状态切换到下一首
                    controller.onStateChangedFlow.first { state ->
                        state.item?.let { playingItem ->
                            val index = items.indexOf(item)
                            val audioEqual = playingItem.id == item.id
                            audioEqual || (index >= 0 && items.size * pageIndex + index != binding.viewPager.currentItem)
                        } ?: true
                    }
                }
            } else {
                // With one item or none there is nothing to skip to, so playback stops.
                MusicSaUtils.setAction(AudioAction.AutoPause, "音乐被禁用")
                controller.stop(true)
            }
        }
        // A home list refresh sets the index target to 0 and re-arms isFirst, so the new list
        // jumps to position 0 and plays again.
        if (source == MusicPlayerEntrySource.HOME) {
            MusicTagHelper.homeMusicListRefreshLiveData.observe(viewLifecycleOwner)  {
                L.d(TAG, "homeMusicListRefreshLiveData refresh list")
                toIndex = 0
                isFirst = true
                viewModel.refreshAudioHot(queryKey)
            }
        }
    }

    private fun loadMore() {
        L.d(TAG, "loadMore: queryKey=${queryKey}")
        // Search and home lists page through the view model; otherwise the caller's listener
        // supplies more items, and nothing happens when it is null or returns none.
        if (queryKey.isNotEmpty() || source == MusicPlayerEntrySource.HOME) {
            // 搜索或首页来源时从viewmodel中加载更多
            viewModel.loadMoreAudioHot()
        } else {
            // 否则通过listener回调从调用者加载更多
            lifecycleScope.launch {
                val newList = listener?.loadMore() ?: emptyList()
                if (newList.isNotEmpty()) {
                    val list = viewModel.musicListLiveData.value ?: emptyList()
                    // Appends the new items to the current list and reposts the whole list, which
                    // drives the list observer again.
                    val mergeList = list + newList
                    viewModel.postMusicList(mergeList)
                }
            }
        }
    }

    private fun playAudio(
        audioBaseItem: AudioBaseItem,
        isSwitching: Boolean,
        continuePlay: Boolean = false,
        tag: String,
        autoPlay: Boolean = true
    ) {
        L.d(TAG, "playAudio: [$tag] audioId=${audioBaseItem.id}")
        // Disabled items are never played; the controller is stopped instead.
        if (audioBaseItem.isDisabled) {
            L.d(TAG, "playAudio: isDisabled, 停止播放")
            MusicSaUtils.setAction(AudioAction.AutoPause, "音乐被禁用")
            controller.stop(true)
            return
        }
        // For an item that is already playing, opening from the floating window leaves it
        // untouched, while other sources replay it, resetting unless continuePlay is set.
        if (controller.isPlaying(audioBaseItem.id)) {
            if (source == MusicPlayerEntrySource.FLOAT) {
                L.d(TAG, "playAudio: 该音乐已在播放, source=$source, 从悬浮窗跳过来，无需操作")
            } else {
                L.d(TAG, "playAudio: 该音乐已在播放, source=$source, 重新播放")
                controller.play(audioBaseItem, !continuePlay, autoPlay = autoPlay)
            }
        } else {
            controller.play(audioBaseItem, reset = true, autoPlay = autoPlay)
        }

        // 预加载下一首
        val items = viewModel.musicListLiveData.value ?: emptyList()
        // Preloads the item after this one by list position; the last item, or an item not in the
        // list, has nothing to preload.
        val index = items.indexOf(audioBaseItem)
        val nextAudio = if (index >= 0) items.getOrNull(index + 1) else null
        nextAudio?.let {
            L.d(TAG, "playAudio: 预加载下一首: ${it.id}")
            DecryptMusicPlayer.preloadNextAudioItem(AudioItem(id = it.id, url = it.orderUrl))
        }
        // Any deferred first item is dropped once something has been played.
        firstPlayAudio = null
    }

    internal fun onMusicMenuStateChanged(state: MusicMenuState) {
        // Moves the pager to the controller's item inside the current lap.
        state.item?.let { item ->
            val lastItemIndex = binding.viewPager.currentItem
            val items = viewModel.musicListLiveData.value ?: emptyList()
            if (items.isEmpty()) {
                L.d(TAG, "onMusicMenuStateChanged: items.isEmpty()")
                return
            }
            val lastItem = items.getOrNull(lastItemIndex % items.size)
            val pageIndex = lastItemIndex / items.size
            val index = items.indexOf(item)
            if (index < 0) {
                L.d(TAG, "onMusicMenuStateChanged: lastItem=${lastItem?.id}, index=${index}, 列表找不到该音乐，不处理")
            } else {
                // With currentItem 12 and 5 items the lap is 2, so index 4 gives target 14.
                val toIndex = items.size * pageIndex + index
                if (toIndex != lastItemIndex) {
                    // Animates only between neighbours: 12 to 13 scrolls smoothly, while 12 to 14
                    // jumps.
                    val smoothScroll = Math.abs(lastItemIndex - toIndex) <= 1
                    L.d(TAG, "onMusicMenuStateChanged: lastItem=${lastItem?.id}, state.item=${item.id}, toIndex=${toIndex}, smoothScroll=${smoothScroll}")
                    binding.viewPager.post {
                        binding.viewPager.setCurrentItem(toIndex, smoothScroll)
                    }
                }
            }
        } ?: L.d(TAG, "onMusicMenuStateChanged: state.item==null")
    }

    /**
     * With every item disabled, shows a toast and returns; otherwise a press pauses playback,
     * starts the deferred first item if the controller holds no item, or resumes the current one.
     */
    fun btCtrlClick() {
        if (controller.isAllDisable()) {
            Toasty.showShort(R.string.live2_music_disable)
            return
        }
        // The analytics action is recorded before pausing or playing, so it reflects the state
        // from before the press.
        val action = if (controller.isPlaying()) AudioAction.ClickPause else AudioAction.ClickPlay
        MusicSaUtils.setAction(action, musicMenu.menuName)
        if (controller.isPlaying()) {
            pause("点击暂停")
        } else if (controller.state.item == null) {
            firstPlayAudio?.let {
                playAudio(it, isSwitching = false, continuePlay = false, "点击播放", true)
            }
        } else {
            continuePlay("点击播放")
        }
    }

    private fun continuePlay(tag: String) {
        L.d(TAG, "continuePlay: [$tag]")
        controller.continuePlay()
    }

    private fun pause(tag: String) {
        L.d(TAG, "pause: [$tag]")
        controller.pause()
    }

    fun seekTo(time: Long){
        L.d(TAG, "seek: time=$time")
        controller.seekTo(time)
    }

    private fun trackAudioView(item: AudioBaseItem, tag: String) {
        L.d(TAG, "trackAudioView: [$tag] saPlayAction=${MusicSaUtils.saPlayAction}, item=${item.id}")
        // Records a view event carrying the item, the entry source value and the home bundle
        // values taken from the arguments.
        AudioViewEventCase.audioView(
            item.id, item.orderUrl, action = null, source = source.value, bundleKv = HomeBundleKV.getOrNull(
                arguments
            )
        )
    }
}
