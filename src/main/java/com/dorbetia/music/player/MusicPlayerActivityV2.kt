/*
 * Hosts the music player as a standalone screen that shows one player fragment under a title bar
 * with a play/pause button. The companion start method checks the current activity stack, packs
 * the tracks, chosen item, title, listener, continue flag and entry source into the intent, and
 * closes any open player before launching. onCreate reads the source, builds the fragment from
 * those extras and hands it the shared site lifecycle. The button's icon follows the level-two
 * menu controller's state flow, and its clicks are passed to the fragment.
 */
package com.dorbetia.music.player

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.ZpActivityUtils
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.LivePullPage
import com.dorbetia.live.base.LivePushPage
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.utils.toArrayList
import com.dorbetia.music.IMusicPlayerActivity
import com.dorbetia.music.MusicLoadMoreListener
import com.dorbetia.music.MusicPlayerEntrySource
import com.dorbetia.music.bean.MusicMenu
import com.dorbetia.music.bean.MusicSite
import com.dorbetia.music.helper.MusicMenuController
import com.dorbetia.music.helper.lifecycle.MusicPageSiteLifecycle
import com.dorbetia.music.impl.databinding.ActivityMusicPlayerV2Binding
import com.dorbetia.music.mediasession.PlaySettingManager
import com.dorbetia.network.api.AudioBaseItem
import com.dorbetia.sawa.base.extension.getStringGlobal
import java.io.Serializable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

class MusicPlayerActivityV2 : RTLSupportActivity(), IMusicPlayerActivity {

    /**
     * Calls the binding's static inflate method reflectively; the first access also sets the
     * content view, and NONE suffices because it is only touched on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        val inflated = ActivityMusicPlayerV2Binding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityMusicPlayerV2Binding
        setContentView(inflated.root)
        inflated
    }

    /**
     * A getter, so each use reads MusicMenuController.menuLv2 afresh instead of caching one
     * instance.
     */
    private val controller get() = MusicMenuController.menuLv2
    private val siteLifecycle by lazy { MusicPageSiteLifecycle(MusicSite.PLAYER, MusicMenu.Lv2) }
    private val pageTitle by lazy { intent.getStringExtra(TITLE) }
    /**
     * Stays OTHER until onCreate reads the intent, and is then passed to the controller, the
     * fragment and onStop.
     */
    private var source: MusicPlayerEntrySource = MusicPlayerEntrySource.OTHER

    override fun onCreate(savedInstanceState: Bundle?) {
        // Emptying the bundle before super.onCreate leaves no fragment state to restore, so the
        // fragment added in initViews is the only player fragment.
        savedInstanceState?.clear()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // A missing extra, or one that is not a MusicPlayerEntrySource, falls back to OTHER.
        source = intent.getSerializableExtra(SOURCE) as? MusicPlayerEntrySource
            ?: MusicPlayerEntrySource.OTHER
        controller.setEntrySource(source)

        if (DevConstants.isDevBuild) {
            L.d(MusicPlayerActivityV2.TAG, "onCreate: [${this.hashCode()}], ${ZpActivityUtils.getActivityList().map { it.javaClass.simpleName }}, savedInstanceState=$savedInstanceState, controller.isPlaying=${controller.isPlaying()}")
        }
        siteLifecycle.onCreate()
        initViews()
        observe()
    }

    override fun onResume() {
        super.onResume()
        siteLifecycle.onResume()
    }

    override fun onStop() {
        // The lifecycle receives the source and title before the activity itself stops.
        siteLifecycle.onStop(source, pageTitle)
        super.onStop()
    }

    override fun onDestroy() {
        siteLifecycle.onDestroy()
        super.onDestroy()
    }

    private fun initViews() {
        // A missing or non-AudioBaseItem extra gives null, so the fragment gets no starting id.
        val bean = intent.getParcelableExtra<Parcelable>(BEAN) as? AudioBaseItem
        val musicFragment = MusicPlayerFragment.newInstance(
            MusicMenu.Lv2,
            intent.getParcelableArrayListExtra(LIST),
            bean?.id,
            intent.getBooleanExtra(CONTINUE_PLAY, false),
            source,
        ).apply {
            this.siteLifecycle = this@MusicPlayerActivityV2.siteLifecycle
            this.listener =
                intent.getSerializableExtra(LISTENER) as? MusicLoadMoreListener
        }
        supportFragmentManager.beginTransaction()
            .add(binding.fragmentContainer.id, musicFragment)
            .commitAllowingStateLoss()
        binding.zpuiNavigation
            .title(pageTitle ?: "")
            .titleColor(Color.WHITE)
            .startIconTint(Color.WHITE)
            .titleTextSize(20f)
        // Sets the first icon before any flow value arrives; with no bean it shows play.
        updatePlayButton(bean?.let { controller.isPlaying(it.id) } ?: false)
        binding.btController.setOnClickListener {
            musicFragment.btCtrlClick()
        }
    }

    private fun observe() {
        lifecycleScope.launch {
            // Runs in lifecycleScope, so collection ends when the activity is destroyed; each new
            // state redraws the icon.
            controller.onStateChangedFlow.collectLatest { state ->
                updatePlayButton(state.isPlaying)
            }
        }
    }

    fun updatePlayButton(isPlaying: Boolean) {
        binding.btController.setImageResource(if (isPlaying) com.dorbetia.music.impl.R.drawable.icon_music_pause else com.dorbetia.music.impl.R.drawable.icon_music_play)
    }

    override fun isAutoSize(): Boolean {
        return true
    }

    companion object {
        private const val TAG = "MusicPlayerActivityV2"
        const val BEAN = "bean"
        const val CONTINUE_PLAY = "continue_play"
        const val LIST = "list"
        const val LISTENER = "listener"
        const val SOURCE = "source"
        const val TITLE = "title"

        fun start(
            context: Context,
            source: MusicPlayerEntrySource,
            title: String,
            list: List<AudioBaseItem>?,
            item: AudioBaseItem?,
            continuePlay: Boolean = false,
            loadMoreListener: MusicLoadMoreListener?,
        ) {
            // While a push page is anywhere in the stack, the player never opens.
            var activityList = ZpActivityUtils.getActivityList()
            if (activityList.any { it is LivePushPage }) {
                Toasty.showShort(com.dorbetia.resource.R.string.live_pushing_dont_goto_other_room)
                return
            }

            // 处于直播间内且未开启并行播放时，不允许打开播放器
            activityList = ZpActivityUtils.getActivityList()
            // A pull page blocks opening unless parallel play is enabled; a share from IM gets its
            // own message.
            if (activityList.any { it is LivePullPage }) {
                if (!PlaySettingManager.isParallelPlayEnabled) {
                    val text = when (source) {
                        MusicPlayerEntrySource.IM -> getStringGlobal(com.dorbetia.resource.R.string.live2_music_no_support_to_play_by_share_in_room)
                        else -> getStringGlobal(com.dorbetia.resource.R.string.live2_music_no_support_to_play_in_room)
                    }
                    Toasty.showShort(text)
                    return
                }
            }

            val intent = Intent(context, MusicPlayerActivityV2::class.java)
            intent.putParcelableArrayListExtra(LIST, list?.toArrayList())
            // The item must be Parcelable at runtime, or this cast throws.
            intent.putExtra(BEAN, item as Parcelable?)
            intent.putExtra(TITLE, title)
            // The listener crosses the intent as Serializable, so it must implement it.
            intent.putExtra(LISTENER, loadMoreListener as Serializable?)
            intent.putExtra(CONTINUE_PLAY, continuePlay)
            intent.putExtra(SOURCE, source as Serializable)
            // Any player already open is finished before the new one starts, e.g. two open players
            // both get finish() and then a third is launched.
            val activities = ZpActivityUtils.getActivityList()
                .filterIsInstance<MusicPlayerActivityV2>()
            // 关闭已打开的播放器页面
            activities.forEach {
                L.d(TAG, "${it.hashCode()}.finish()")
                it.finish()
            }
            context.startActivity(intent)
        }
    }
}
