/*
 * Drives a room's lyric panel: it inflates the entrance layout, loads the lyric of the current
 * chorus song, shows a countdown before the first lyric line, and slides the song name out of the
 * way. The init block calls onCreateView, initViews, bind and observe in that order. Subclass
 * overrides therefore run before the subclass's own property initializers, and chorusStatusManager
 * must already be readable when initViews runs. Long-lived collectors live in collectJobs, and
 * one-off named tasks live in jobMap. orderStateFlow carries per-song progress: resetViews clears
 * it, while loadLrc and the countdown task advance it.
 */
package com.dorbetia.music.room

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.dorbetia.android.utils.dpf
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.chorus.utils.ChorusSaUtils
import com.dorbetia.library.log.L
import com.dorbetia.live.IChorusStatusManager
import com.dorbetia.live.base.utils.withOpacity
import com.dorbetia.live.bean.ChorusMusicStatus
import com.dorbetia.live.bean.KTVStage
import com.dorbetia.live.status.IRoomStatus
import com.dorbetia.live.status.IRoomStatusDAO
import com.dorbetia.music.IAbsLyricViewController
import com.dorbetia.music.impl.databinding.ViewRoomMusicEntranceBinding
import com.dorbetia.music.lyric.LyricMode
import com.dorbetia.music.lyric.LyricViewHelper
import com.dorbetia.music.lyric.model.LyricInfo
import com.dorbetia.music.lyric.widget.RoomMusicTextShadowHelper
import com.dorbetia.sawa.base.extension.debugLongClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class AbsLyricViewController(
    val fragment: Fragment,
    val roomId: Int,
    val container: ViewGroup,
    val lyricMode: LyricMode,
    val source: IAbsLyricViewController.Source,
) : IAbsLyricViewController {
    /**
     * The song-name animation currently running. It is cancelled before any new show or hide, so
     * only one animation moves the translations at a time.
     */
    private var nameAnim: Animator? = null

    internal val TAG = "${javaClass.simpleName}-$source"
    override val view: LinearLayout
        get() = binding.root
    /**
     * Inflated with attachToRoot false, so the view is not attached to container here. onDestroy
     * detaches it from whatever parent it ends up in.
     */
    internal val binding: ViewRoomMusicEntranceBinding by lazy {
        ViewRoomMusicEntranceBinding.inflate(
            fragment.layoutInflater,
            container,
            false
        )
    }
    /**
     * Uses the view lifecycle, so every launched job is cancelled when the fragment's view is
     * destroyed. Reading it while the fragment has no view throws.
     */
    protected val lifecycleScope: LifecycleCoroutineScope
        get() = fragment.viewLifecycleOwner.lifecycleScope
    protected abstract val chorusStatusManager: IChorusStatusManager
    protected val roomStatus: IRoomStatus get() = IRoomStatusDAO.of(roomId).roomStatus
    /**
     * Read fresh from the flow's current value on every access, never cached.
     */
    internal val chorusStatus: ChorusMusicStatus get() = chorusStatusManager.chorusStatusFlow.value
    internal val chorusInfo get() = chorusStatus.musicInfo

    internal val orderStateFlow = MutableStateFlow(OrderStateState())
    /**
     * Starts at -1, and resetViews sets it to 0. observe reloads lyrics whenever the incoming
     * musicId differs from this value.
     */
    internal var currentMusicId = -1

    /**
     * Per-song state: loadLrc fills musicId and lyricInfo, and the countdown task sets
     * countedDown. resetViews replaces the whole object with defaults.
     */
    internal data class OrderStateState(
        val musicId: Int = -1,
        val lyricInfo: LyricInfo? = null,
        // 是否已回调过进度
        val progressCallbacked: Boolean = false,
        // 是否已倒计时
        val countedDown: Boolean = false,
        val done: Boolean = false,
    )

    /**
     * Collectors that last for the controller's life. Only onDestroy cancels them, unlike jobMap
     * tasks.
     */
    private val collectJobs = mutableListOf<Job>()

    /**
     * Holds at most one job per task name. Its completion handler removes the entry by name.
     */
    private val jobMap = mutableMapOf<String, Job>()

    init {
        onCreateView()
        initViews()
        bind()
        observe()
    }

    override fun onDestroy() {
        L.d(TAG, "onDestroy: ")
        collectJobs.forEach {
            it.cancel()
        }
        cancelDoingJobs()
        (view.parent as? ViewGroup)?.removeView(view)
    }

    protected open fun onCreateView() {
        binding.lyricView.setup(lyricMode)
    }

    protected open fun initViews() {
        // Loads the lyric of whatever status is current before the observers start.
        loadLrc(chorusStatus)
        updateFoldButtonVisible()
        binding.tvDebugProgress.visibility = if (DevConstants.isDevBuild) View.VISIBLE else View.GONE
        RoomMusicTextShadowHelper.setShadowLayer(binding.tvSongName)
        if (DevConstants.isMaiJingxing) {
            binding.root.setBackgroundColor(Color.WHITE.withOpacity(0.6f))
        }
    }

    protected open fun bind() {
        binding.flActions.debugLongClick(this) { chorusStatus }
    }

    protected open fun observe() {
        launchCollect {
            // collectLatest drops the handling of an older status as soon as a newer one arrives.
            // Lyrics reload only when the song id changes.
            chorusStatusManager.chorusStatusFlow.collectLatest { status ->
                if (status.musicInfo.musicId != currentMusicId) {
                    loadLrc(status)
                }
                updateLyricVisible()
                updateFoldButtonVisible()
            }
        }
        launchCollect {
            chorusStatusManager.chorusProgressFlow.collectLatest { progress ->
                handleChorusProgress(progress)
            }
        }
        launchCollect {
            orderStateFlow.collectLatest {
                updateFoldButtonVisible()
            }
        }
    }

    internal open fun onChorusStatusResetMusic(stage: KTVStage) {
        L.d(TAG, "onChorusStatusResetMusic: 当前没歌")
        resetViews()
    }

    /**
     * With clearLyric false, as loadLrc calls it, the old lyric stays on screen until the new one
     * is set. Both paths cancel pending downloads and countdowns, reset the order state and
     * restore the name position.
     */
    protected open fun resetViews(clearLyric: Boolean = true) {
        cancelDoingJobs()
        if (clearLyric) {
            binding.lyricView.clearLyric()
            binding.llCountDown.visibility = View.GONE
            binding.tvSongName.text = ""
        }
        binding.tvDebugProgress.text = ""
        currentMusicId = 0
        orderStateFlow.value = OrderStateState()
        showName()
        if (clearLyric) {
            updateLyricVisible()
        }
        updateFoldButtonVisible()
    }


    /**
     * 加载歌词
     */
    internal fun loadLrc(chorusStatus: ChorusMusicStatus) {
        // Cancels any earlier "download lyric" task first, so a slow download for a previous song
        // cannot write its lyric or state afterwards.
        resetViews(false)
        val music = chorusStatus.musicInfo
        if (music.musicId > 0) {
            L.d(TAG, "loadLrc: info.musicId=${music.musicId}")
            currentMusicId = music.musicId
            binding.tvSongName.text = music.musicName
            launchTask("download lyric") {
                // Only for the main dialog source: when the lyric file is not in the cache, the
                // download starts 300 ms later.
                if (source == IAbsLyricViewController.Source.CHORUS_MAIN_DIALOG) {
                    val cacheLyric = LyricViewHelper.getFileFromCache(music.lrcUrl)
                    if (cacheLyric == null) {
                        L.d(TAG, "loadLrc: [$source] 未下载歌词，延迟300ms")
                        delay(300L)
                    }
                }
                var lyricInfo = LyricViewHelper.getLyricInfo(music.lrcUrl)
                // One retry, and only for a non-empty URL. An empty URL skips both the retry and
                // the error tracking and falls through to the empty lyric.
                if (lyricInfo == null && music.lrcUrl.isNotEmpty()) {
                    L.e("LyricView") { "loadLrc: 下载失败，重试一次" }
                    ChorusSaUtils.trackDownloadLyricError(music, source)
                    lyricInfo = LyricViewHelper.getLyricInfo(music.lrcUrl)
                }
                // Falls back to an empty lyric so that state.lyricInfo becomes non-null even when
                // the download fails.
                val finalLyricInfo = lyricInfo ?: LyricInfo(emptyList(), "", music.musicName, "", 0L)
                binding.lyricView.setupLyricUrl(music.musicName, finalLyricInfo)
                L.i("LyricView") { "loadLrc: 下载完成, 第一句歌词时间: ${finalLyricInfo.firstStartMs} ms" }
                var state = orderStateFlow.value
                // copy keeps the countedDown and progressCallbacked values, which the preceding
                // resetViews has already set back to defaults.
                state = state.copy(musicId = music.musicId, lyricInfo = finalLyricInfo)
                orderStateFlow.value = state
            }
        }
    }

    /**
     * 更新歌词是否显示
     */
    internal open fun updateLyricVisible() {
        binding.layoutLyricContainer.visibility = if (chorusInfo.musicId > 0) View.VISIBLE else View.GONE
    }

    internal open fun updateFoldButtonVisible() {
    }

    internal open fun updateProgress(progress: Float) {

    }

    /**
     * 当前进度是否需倒计时，
     */
    internal fun tryCountDown(positionMs: Long) {
        // Example: with the first line at 12000 ms and position 8500 ms, remainingMs is 3500, so
        // the countdown shows for 3500 ms. At 6000 ms it is still 6000 ms away and nothing
        // happens. Past 12000 ms the value is negative and never starts a countdown.
        val musicId = chorusInfo.musicId
        val state = orderStateFlow.value
        if (musicId <= 0) { // 没有正在唱的歌
            return
        }
        if (state.lyricInfo == null) { // 歌词未加载
            return
        }

        // Without this check, each progress tick would go through launchTask, cancel the running
        // countdown and restart it with a new delay.
        if (hasTask("countDown")) {
            return
        }

        if (state.countedDown) { // 已倒计时过
            return
        }

        state.lyricInfo.firstStartMs?.let { firstLyricMs ->
            val remainingMs = firstLyricMs - positionMs
            if (remainingMs in 0..4999) {
                L.d(
                    TAG,
                    "tryCountDown: [$musicId] remainingMs=$remainingMs, firstLyricMs=$firstLyricMs, countingDownJob==null, "
                )
                // Runs on Main because it changes view visibility.
                launchTask("countDown", Dispatchers.Main) {
                    binding.llCountDown.visibility = View.VISIBLE
                    delay(remainingMs)
                    binding.llCountDown.visibility = View.GONE
                    // Marks the song as counted down, so later progress updates return early
                    // above.
                    orderStateFlow.value = orderStateFlow.value.copy(countedDown = true)
                }
            }
        }
    }

    /**
     * 显示歌名
     */
    protected open fun showName() {
        L.d(TAG, "showName: ${Thread.currentThread()}")
        nameAnim?.cancel()
        nameAnim = null
        binding.tvSongName.translationY = 0f
        binding.layoutLyric.translationY = 48.dpf
    }

    /**
     * 隐藏歌名
     */
    internal open fun hideName(anim: Boolean = false, fast: Boolean = false) {
        nameAnim?.cancel()
        nameAnim = null
        if (anim) {
            L.d(
                TAG,
                "hideName: anim=$anim, ${Thread.currentThread()}, tvName.translationY=${binding.tvSongName.translationY}, -48.dp=${(-48).dpf}"
            )
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                listOf(
                    ObjectAnimator.ofFloat(
                        binding.tvSongName,
                        "translationY",
                        binding.tvSongName.translationY,
                        (-48).dpf
                    ),
                    ObjectAnimator.ofFloat(
                        binding.layoutLyric,
                        "translationY",
                        binding.layoutLyric.translationY,
                        0f
                    )
                )
            )
            animatorSet.duration = if (fast) 300 else 600
            nameAnim = animatorSet
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // Android also calls onAnimationEnd after a cancel, so nameAnim is cleared either
                // way.
                override fun onAnimationEnd(animation: Animator) {
                    nameAnim = null
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            animatorSet.start()
        } else {
            L.d(TAG, "hideName: ${Thread.currentThread()}")
            binding.tvSongName.translationY = (-48).dpf
            binding.layoutLyric.translationY = 0f
        }
    }

    /**
     * Cancels every named task and the name animation.
     */
    private fun cancelDoingJobs() {
        jobMap.values.forEach {
            it.cancel()
        }
        jobMap.clear()
        nameAnim?.cancel()
        nameAnim = null
    }

    /**
     * Starting a task under a name that is already in use cancels the old job first, so each name
     * has only one job running.
     */
    internal fun launchTask(
        taskName: String,
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ) {
        jobMap[taskName]?.cancel()
        val job = lifecycleScope.launch(context = context, block = block)
        job.invokeOnCompletion {
            jobMap.remove(taskName)
            L.d(TAG, "launchTask: [$taskName] 完成. 现有任务列表${jobMap.keys}")
        }
        jobMap[taskName] = job
    }

    /**
     * True from launch until that job's completion handler removes the name.
     */
    protected fun hasTask(taskName: String) = jobMap.containsKey(taskName)

    /**
     * The returned job is also kept in collectJobs, so onDestroy cancels it.
     */
    protected fun launchCollect(
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        val job = lifecycleScope.launch(context = context, block = block)
        collectJobs.add(job)
        return job
    }
}
