/*
 * Shows the full player page for one audio item. It reads the item, menu and entry source from the
 * arguments, fills in the cover, name, singers, publishers, lyrics and the collect, download and
 * share counters, and wires up the clicks on those controls. onCreate must set audioBaseItem
 * before onViewCreated runs initView, bindListener and observe, because all three read it.
 * isCollect and the three counters are shared state: initView seeds them from the item, collect
 * results move collectCount by one, and each fresh item from the view model replaces them, all
 * passing through updateCollectAndDownloadView. Playback progress arrives from the
 * MusicMenuController flow, and dragging the progress bar sends positions back out through seekTo.
 */
package com.dorbetia.music.player

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.dorbetia.android.utils.Toasty
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.app.api.profile.ProfileTab
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.comm.toColorOrBlack
import com.dorbetia.library.log.L
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.ext.ltr
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.getColor
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.extension.dp
import com.dorbetia.live.home.sa.HomeBundleKV
import com.dorbetia.music.MusicHelper
import com.dorbetia.music.MusicPlayerEntrySource
import com.dorbetia.music.bean.MusicMenu
import com.dorbetia.music.dialog.MusicAllPublisherDialog
import com.dorbetia.music.download.MusicDownloadState
import com.dorbetia.music.download.MusicDownloadMgr
import com.dorbetia.music.helper.MusicAnimHelper
import com.dorbetia.music.helper.MusicMenuController
import com.dorbetia.music.impl.R
import com.dorbetia.music.impl.databinding.FragmentMusicPlayerDetailBinding
import com.dorbetia.music.sa.MusicSaUtils
import com.dorbetia.music.share.MusicShareDialog
import com.dorbetia.music.widget.MusicProgressBar
import com.dorbetia.network.api.AudioBaseItem
import com.dorbetia.network.api.RoomInvisibilityTypeEnum
import com.dorbetia.sawa.base.extension.isNotNullOrEmpty
import com.dorbetia.sawa.base.extension.launchIO
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.dorbetia.live.base.R as BaseR

class MusicPlayerDetailFragment : BaseFragment() {
    /**
     * The binding comes from FragmentViewBindingDelegate on this fragment, and onCreateView
     * returns its root, so the inflater argument is never used.
     */
    val binding: FragmentMusicPlayerDetailBinding by FragmentViewBindingDelegate<FragmentMusicPlayerDetailBinding>(
        this,
        MusicPlayerDetailFragmentSpecialInlinedViewBindingClosure(this)
    )

    /**
     * Read lazily from the "page" argument; a missing or non-MusicMenu value falls back to
     * MusicMenu.Lv2, which then picks the controller and the collect label.
     */
    private val musicMenu: MusicMenu by lazy {
        arguments?.getSerializable("page") as? MusicMenu ?: MusicMenu.Lv2
    }

    /**
     * Fetched once on first use; it supplies the progress flow in observe and receives disabled
     * items.
     */
    private val controller: MusicMenuController by lazy {
        MusicMenuController.get(musicMenu)
    }

    /** 音乐的数据item */
    internal lateinit var audioBaseItem: AudioBaseItem

    /**是否已经收藏 */
    internal var isCollect = false

    /**
     * The counters mirror the labels on screen and are replaced wholesale whenever musicLiveData
     * delivers an item.
     */
    internal var collectCount = 0

    internal var downloadCount = 0

    internal var shareCount = 0

    /**
     * The store owner comes from MusicPlayerDetailViewModelStoreProducer wrapping the default
     * closure, so the scope that shares this MusicViewModel depends on that producer; the creation
     * extras are this fragment's defaults.
     */
    val viewModel: MusicViewModel by createViewModelLazy(
        MusicViewModel::class,
        MusicPlayerDetailViewModelStoreProducer(
            MusicPlayerDetailFragmentSpecialInlinedViewModelsDefaultClosure(this)
        ),
        { defaultViewModelCreationExtras }
    )

    /**
     * Replaced in onCreate from the "source" argument; its saName tags the share event and the
     * share dialog.
     */
    var source = MusicPlayerEntrySource.OTHER

    /** 正在拖动进度条 */
    internal var isDraggingProgress = false

    /**
     * A public var, so callers can supply the seek action; progress-bar positions reach playback
     * only through this lambda, in milliseconds, since the time labels divide them by 1000.
     */
    var seekTo: (Long) -> Unit = MusicPlayerDetailFragmentSeekToClosure

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and above use the typed getters, and older versions use the deprecated untyped
        // ones with a cast. The "item" argument is required: without it onCreate returns before
        // source is read, and audioBaseItem stays an unset lateinit that initView reads.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            audioBaseItem = (arguments?.getParcelable("item", AudioBaseItem::class.java)) ?: return
            source = arguments?.getSerializable("source", MusicPlayerEntrySource::class.java) ?: MusicPlayerEntrySource.OTHER
        } else {
            @Suppress("DEPRECATION")
            audioBaseItem = (arguments?.getParcelable<AudioBaseItem>("item")) ?: return
            source = arguments?.getSerializable("source") as? MusicPlayerEntrySource ?: MusicPlayerEntrySource.OTHER
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /**
     * Order matters: the view model learns its page first, initView fills the UI and seeds the
     * counters, bindListener wires the clicks, and observe subscribes last so that incoming data
     * overwrites the seeded values.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.init(MusicViewModel.Page.MusicPlayerDetail)
        initView()
        bindListener()
        observe()
    }

    private fun initView() {
        // Each inset pass sets the progress bar's bottom margin to 75.dp plus the navigation bar's
        // bottom inset, and returns the insets so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            binding.progressBar.updateViewBottomMargin(75.dp + bottomInset)
            insets
        }

        // Set once now and again whenever the cover's laid-out width changes, because
        // measuredWidth can still be 0 before the first layout.
        updateMaskViewWidth()
        binding.ivCover.addOnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
            if (right - left != oldRight - oldLeft) {
                updateMaskViewWidth()
            }
        }

        binding.tvName.text = audioBaseItem.name
        // Horizontal scrolling plus the selected state lets a long name scroll on a single line.
        binding.tvName.setHorizontallyScrolling(true)
        binding.tvName.isSelected = true

        binding.root.setBackgroundColor(audioBaseItem.bgRgb.toColorOrBlack())

        binding.ivCover.loadImageCircle(audioBaseItem.cover, R.drawable.ic_music_default_cover)

        binding.ivCollect.setImageResource(if (audioBaseItem.isCollected) R.drawable.iv_music_collect_select else R.drawable.iv_music_collect_normal)

        // 获取初始化下载状态UI
        lifecycleScope.launchIO {
            // The check runs inside launchIO. An item that is already downloaded or still
            // downloading shows the done icon, and each icon change is launched back on
            // lifecycleScope, whose default dispatcher is the main thread.
            if (MusicDownloadMgr.checkDownload(audioBaseItem) || MusicDownloadMgr.isDownloading(audioBaseItem.id)) {
                lifecycleScope.launch(block = DownloadDoneIconSetter(this@MusicPlayerDetailFragment))
            } else {
                lifecycleScope.launch(block = DownloadIconSetter(this@MusicPlayerDetailFragment))
            }
        }

        // Seeded from the item and then written again by updateCollectAndDownloadView, which also
        // redraws the collect icon set just above.
        isCollect = audioBaseItem.isCollected
        collectCount = audioBaseItem.collectCount
        downloadCount = audioBaseItem.downloadCount
        shareCount = audioBaseItem.shareCount
        updateCollectAndDownloadView(isCollect, collectCount, downloadCount, shareCount)

        // Names are joined with "、" and the trailing separator is cut, so singers A and B give
        // "A、B、" and then "A、B"; with no singers the builder stays empty and tvPlayer keeps its
        // layout text.
        val singerNames = StringBuilder()
        for (singer in audioBaseItem.singers) {
            singerNames.append(singer.name).append("、")
        }
        if (singerNames.isNotNullOrEmpty()) {
            binding.tvPlayer.text = singerNames.substring(0, singerNames.length - 1)
        }

        binding.progressBar.setDragEnable()

        // 上传员
        MusicHelper.buildPublishList(binding.llPublisher, audioBaseItem, getColor(BaseR.color.white_tran_05), false)

        // Lyrics load here and again in onResume, which also refetches the item.
        binding.lyricVew.setupLyricUrl(audioBaseItem.songLyricUrl)
    }

    /**
     * The layout params are written back only when the margin actually changes, since assigning
     * them requests a new layout and the inset callback can fire repeatedly; the view's params
     * must be MarginLayoutParams for the cast.
     */
    private fun View.updateViewBottomMargin(margin: Int) {
        val cpLp = (this.layoutParams as ViewGroup.MarginLayoutParams)
        if (cpLp.bottomMargin != margin) {
            cpLp.bottomMargin = margin
            this.layoutParams = cpLp
        }
    }

    private fun bindListener() {
        // 点击收藏
        binding.ivCollect.setOnClickListener {
            // The request asks for the opposite of isCollect, and the result comes back through
            // collectLiveData in observe. The when has no else branch, so adding a MusicMenu value
            // means adding a label here.
            if (LiveCheckLoginUtils.checkLogin(it.context, "音乐#点击收藏")) {
                viewModel.collect(
                    audioBaseItem,
                    !isCollect,
                    when (musicMenu) {
                        MusicMenu.Lv2 -> "音乐详情页"
                        MusicMenu.HOME -> "影音模块"
                    }
                )
            }
        }

        // 点击下载
        binding.ivDownload.setOnClickListener {
            if (LiveCheckLoginUtils.checkLogin(it.context, "音乐#点击下载")) {
                // DownloadClickAction runs via launchIO after the login check, and the icon later
                // follows downloadStateLiveData in observe.
                lifecycleScope.launchIO(block = DownloadClickAction(this@MusicPlayerDetailFragment))
            }
        }

        // 点击分享
        binding.ivShare.setOnClickListener {
            if (LiveCheckLoginUtils.checkLogin(it.context, "音乐#点击下载")) {
                // The share entry event is reported with source.saName and the item id before the
                // dialog opens under the "share" tag.
                MusicSaUtils.musicShareEnterClick(source.saName, audioBaseItem.id)
                MusicShareDialog.create(audioBaseItem, source.saName)
                    .showAllowingStateLoss(childFragmentManager, "share")
            }
        }

        // 滑动进度条
        binding.progressBar.setListener(object : MusicProgressBar.OnProgressChangeListener {
            // Labels show whole seconds: max 185000 and progress 61500 become "03:05" and "01:01".
            // Drag changes only update the labels; any other change seeks, and a drag sends its
            // final position once in onEndDrag.
            override fun onProgressChange(max: Float, progress: Float, isFromDrag: Boolean) {
                binding.tvTotalTime.text = getTimeStr(max.toInt() / 1000)
                binding.tvCurTime.text = getTimeStr(progress.toInt() / 1000)
                L.d(TAG, "onProgressChange: max=$max, progress=$progress, isFromDrag=$isFromDrag")
                if (isFromDrag) return
                seek(progress.toLong())
            }

            // While dragging, llContent fades out and llTime fades in, and releasing reverses
            // this. The internal flag lets other code in the module see that a drag is under way.
            override fun onStartDrag(progress: Float) {
                contentAnim(false)
                isDraggingProgress = true
            }

            override fun onEndDrag(progress: Float) {
                seek(progress.toLong())
                contentAnim(true)
                isDraggingProgress = false
            }
        })

        // 点击发布者
        binding.llPublisher.setOnClickListener {
            // With no publishers nothing happens. With one, their profile opens on the Music tab,
            // unless their invisibility type is ACCOUNT, which shows a toast instead. With two or
            // more, the all-publisher dialog opens for this item id.
            if (audioBaseItem.publishAccounts.isEmpty()) return@setOnClickListener
            if (audioBaseItem.publishAccounts.size == 1) {
                val accountId = audioBaseItem.publishAccounts.first()
                if (accountId.invisibilityType == RoomInvisibilityTypeEnum.ACCOUNT) {
                    Toasty.showShort(getString(BaseR.string.live_toast_user_open_invisibility))
                    return@setOnClickListener
                } else {
                    ServiceProviders.getService(IAppUiService::class.java)?.start(
                        requireContext(), liveAccountId = accountId.id, isSelf = accountId.isSelf,
                        profileTab = ProfileTab.Music,
                    )
                }
            } else {
                MusicAllPublisherDialog.newInstance(audioBaseItem.id)
                    .showAllowingStateLoss(childFragmentManager, "publish")
            }
        }

        // 更多
        binding.moreMenuIcon.setOnClickListener {
            // The more menu receives the item, a fixed source label and musicMenu.
            MoreMenuDialog.create(
                audioBaseItem,
                "音乐播放器",
                musicMenu,
            ).showAllowingStateLoss(childFragmentManager, "more_menu")
        }
    }

    fun observe() {
        // true plays the collect animation and counts one more; false shows the cancel toast and
        // counts one fewer. The prefix ++ or -- writes the field before the call, which then
        // stores the same value again.
        viewModel.collectLiveData.observe(viewLifecycleOwner) {
            if (it) {
                startAnim(MusicAnimHelper.Type.Collect)
                updateCollectAndDownloadView(it, ++collectCount, downloadCount, shareCount)
            } else {
                Toasty.showShort(getString(BaseR.string.live_music_cancel_collect))
                updateCollectAndDownloadView(it, --collectCount, downloadCount, shareCount)
            }
        }
        viewModel.musicLiveData.observe(viewLifecycleOwner) {
            // Each fresh item replaces audioBaseItem, so later clicks and onResume use it. A
            // disabled item also goes to the controller and is posted, paired with musicMenu, on
            // audioItemDisableLivedata.
            audioBaseItem = it
            if (it.isDisabled) {
                controller.update(it)
                MusicHelper.audioItemDisableLivedata.postValue(musicMenu to it)
            }
            // 上传员
            MusicHelper.buildPublishList(binding.llPublisher, audioBaseItem, getColor(BaseR.color.white_tran_05), false)

            // These locals shadow the fields, and the call then overwrites the fields with the
            // item's values, replacing any earlier ++ or -- adjustments.
            val isCollect = audioBaseItem.isCollected
            val collectCount = audioBaseItem.collectCount
            val downloadCount = audioBaseItem.downloadCount
            val shareCount = audioBaseItem.shareCount
            updateCollectAndDownloadView(isCollect, collectCount, downloadCount, shareCount)
        }

        // Collection runs on the view lifecycle scope, so it ends with the view; collectLatest
        // cancels handling of a previous progress state once a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            // 音乐播放信息更新
            controller.onProgressStateChangedFlow.collectLatest(
                ProgressStateCollector(this@MusicPlayerDetailFragment)
            )
        }

        MusicDownloadMgr.downloadStateLiveData.observe(viewLifecycleOwner) {
            // Only events for the item on screen change the icon: IDLE shows the plain download
            // icon, and every other state shows the done icon.
            if (it.id == audioBaseItem.id) {
                when (it.state) {
                    MusicDownloadState.IDLE -> binding.ivDownload.setImageResource(R.drawable.iv_music_download)
                    else -> binding.ivDownload.setImageResource(R.drawable.iv_music_download_done)
                }
            }
        }
    }

    /**
     * 播放动效
     */
    internal fun startAnim(type: MusicAnimHelper.Type) {
        // Takes the cover drawable, or the default cover if none has loaded yet, together with the
        // cover's on-screen rect, and emits them on MusicAnimHelper.flowEvent from a coroutine on
        // the view lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launch {
            val drawable = binding.ivCover.drawable
                ?: ContextCompat.getDrawable(requireContext(), R.drawable.ic_music_default_cover)!!
            val location = Rect()
            binding.ivCover.getGlobalVisibleRect(location)
            val data = MusicAnimHelper.AnimData(type, location, drawable)
            MusicAnimHelper.flowEvent.emit(data)
        }
    }

    private fun updateMaskViewWidth() {
        // The mask width is the cover's measured width times 1.7647059, so a 170 px cover gives a
        // 300 px mask; toInt drops any fraction.
        val newWidth = 1.7647059f * binding.ivCover.measuredWidth
        val maskLp = binding.ivMask.layoutParams as ConstraintLayout.LayoutParams
        maskLp.width = newWidth.toInt()
        binding.ivMask.layoutParams = maskLp
    }

    /**
     * Stores the four values in the fields and redraws. The collect icon follows isCollect, each
     * count is formatted by getFmtCount, and a count label is hidden only when its value is
     * exactly 0.
     */
    internal fun updateCollectAndDownloadView(isCollect: Boolean, collectCount: Int, downloadCount: Int, shareCount: Int) {
        this.isCollect = isCollect
        this.collectCount = collectCount
        this.downloadCount = downloadCount
        this.shareCount = shareCount

        binding.ivCollect.setImageResource(if (isCollect) R.drawable.iv_music_collect_select else R.drawable.iv_music_collect_normal)
        binding.tvCollectCount.text = MusicHelper.getFmtCount(collectCount).ltr
        binding.tvDownloadCount.text = MusicHelper.getFmtCount(downloadCount).ltr
        binding.tvShareCount.text = MusicHelper.getFmtCount(shareCount).ltr

        binding.tvCollectCount.isVisible = collectCount != 0
        binding.tvDownloadCount.isVisible = downloadCount != 0
        binding.tvShareCount.isVisible = shareCount != 0
    }

    /**
     * Cross-fades over 150 ms: show=true takes llContent from 0 to 1 and llTime from 1 to 0, and
     * show=false does the reverse. Each call starts from the fixed start value, not from the
     * current alpha.
     */
    fun contentAnim(show: Boolean) {
        val end = if (show) 1f else 0f
        val start = if (show) 0f else 1f
        val alpha1 = ObjectAnimator.ofFloat(binding.llContent, "alpha", start, end)
        alpha1.duration = 150
        alpha1.start()

        val alpha2 = ObjectAnimator.ofFloat(binding.llTime, "alpha", end, start)
        alpha2.duration = 150
        alpha2.start()
    }

    /**
     * time is in whole seconds: 185 gives "03:05". Minutes are not wrapped into hours, so 3725
     * gives "62:05".
     */
    private fun getTimeStr(time: Int): String = "%02d:%02d".format(time / 60, time % 60)

    private fun seek(time: Long) = seekTo(time)

    override fun onStart() {
        super.onStart()
    }

    private var isCurrentTabSelected = true

    override fun onResume() {
        super.onResume()
        if (!isCurrentTabSelected) return
        L.d(TAG, "onResume:")

        // Each resume requests the item again by id, and the result arrives through musicLiveData
        // in observe. Lyrics are set up from the current item, which may still be the previous one
        // until that request returns.
        viewModel.getMusicById(audioBaseItem.id)
        binding.lyricVew.setupLyricUrl(audioBaseItem.songLyricUrl)
    }

    override fun onStop() {
        L.d(TAG, "onStop: ")
        super.onStop()
    }

    override fun onDestroyView() {
        L.d(TAG, "onDestroyView: ")

        super.onDestroyView()

    }

    companion object {
        const val KEY_ITEM = "item"
        const val KEY_SOURCE = "source"

        /**
         * The arguments written here are the ones onCreate and the musicMenu lazy read back;
         * KEY_ITEM and KEY_SOURCE match the literal "item" and "source" keys used there.
         */
        fun create(
            item: AudioBaseItem,
            musicMenu: MusicMenu,
            source: MusicPlayerEntrySource,
            homeBundleKV: HomeBundleKV?,
        ) = MusicPlayerDetailFragment().apply {
            arguments = Bundle().apply {
                putSerializable("page", musicMenu)
                putParcelable(KEY_ITEM, item)
                putSerializable(KEY_SOURCE, source)
                putParcelable("home_bundle_kv", homeBundleKV)
            }
        }
    }
}
