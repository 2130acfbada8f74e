/*
 * Shows a bottom-sheet menu for one track with a report entry, a single-loop toggle and an
 * accompaniment-only toggle. It reads its arguments lazily, and the menu argument picks the
 * MusicMenuController whose state the whole dialog reads and changes. initView draws that state
 * once, then redraws it each time the controller's state flow emits. No click handler calls
 * updateState itself, so the labels and icons change only through that flow.
 */
package com.dorbetia.music.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.music.bean.MusicMenu
import com.dorbetia.music.helper.MusicMenuController
import com.dorbetia.music.impl.databinding.DialogMoreMenuBinding
import com.dorbetia.music.sa.MusicSaUtils
import com.dorbetia.network.api.AudioBaseItem
import com.dorbetia.sawa.base.extension.viewLifecycleScope

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MoreMenuDialog : BaseBottomDialogFragment() {

    companion object {

        const val KEY_MUSIC = "key_music"

        const val KEY_SOURCE = "key_source"

        /**
         * 播放器菜单，缺省时使用 Lv2
         */
        const val KEY_MENU = "key_menu"

        /**
         * Puts all three values into the fragment arguments, and the lazy fields below read them
         * back from there.
         */
        fun create(music: AudioBaseItem, source: String, menu: MusicMenu): MoreMenuDialog {
            return MoreMenuDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_MUSIC, music)
                    putString(KEY_SOURCE, source)
                    putSerializable(KEY_MENU, menu)
                }
            }
        }
    }

    /**
     * Casts the base class's mBinding to the type that onViewBinding inflates; because it is lazy,
     * the cast happens on first use.
     */
    private val binding: DialogMoreMenuBinding by lazy { mBinding as DialogMoreMenuBinding }

    private val music: AudioBaseItem? by lazy {
        arguments?.getParcelable(KEY_MUSIC)
    }
    private val source: String? by lazy {
        arguments?.getString(KEY_SOURCE)
    }
    private val musicMenu: MusicMenu by lazy {
        arguments?.getSerializable(KEY_MENU) as? MusicMenu ?: MusicMenu.Lv2
    }
    /**
     * Looked up once from musicMenu; updateState and every toggle click go through this one
     * controller.
     */
    private val controller: MusicMenuController by lazy { MusicMenuController[musicMenu] }

    override fun initView() {
        updateState()
        // The flow is collected in viewLifecycleScope, and collectLatest drops a redraw that is
        // still running when a newer state arrives.
        viewLifecycleScope.launch {
            controller.onStateChangedFlow.collectLatest {
                updateState()
            }
        }
    }

    override fun bindListener() {
        binding.report.setOnClickListener {
            // Both arguments are required: if either is missing, the click does nothing, not even
            // the analytics event.
            val music = music ?: return@setOnClickListener
            val source = source ?: return@setOnClickListener
            MusicSaUtils.musicReportEntranceClick(music.id)
            // The entrance click is recorded before the login check, so it counts even when the
            // user is not logged in. The dialog closes only when checkLogin returns true.
            if (LiveCheckLoginUtils.checkLogin(it.context, "音乐#举报")) {
                ServiceProviders.getService(IAppUiService::class.java)?.startReportMusic(
                    requireContext(),
                    music,
                    source
                )
                dismissAllowingStateLoss()
            }
        }
        binding.singleLoop.setOnClickListener {
            controller.switchSingleLoop()
        }
        binding.closeOrigin.setOnClickListener {
            // Only when the toggle is refused for a single-track song is a download retried. The
            // retry runs in the parent detail fragment's scope, not this dialog's. Nothing happens
            // if the parent is another type or music is null.
            if (!controller.switchAccompanimentOnly()) {
                if (controller.isSingleTrackMusic()) {
                    val detailFragment = parentFragment as? MusicPlayerDetailFragment
                    val item = music
                    if (detailFragment != null && item != null) {
                        detailFragment.viewLifecycleScope.launch { detailFragment.retrySingleTrackDownloadMusic(item) }
                    }
                }
            }
        }
        binding.closeBtn.setAntiShakeListener {
            dismissAllowingStateLoss()
        }
    }

    fun updateState() {
        val isSingleLoop = controller.state.isSingleLoop
        binding.loopText.setText(
            if (isSingleLoop) {
                com.dorbetia.resource.R.string.live_music_single_loop
            } else {
                com.dorbetia.resource.R.string.live_music_order_play
            }
        )
        binding.loopIcon.setImageResource(
            if (isSingleLoop) {
                com.dorbetia.music.impl.R.drawable.single_loop
            } else {
                com.dorbetia.music.impl.R.drawable.all_loop
            }
        )
        // True only when the accompaniment-only id equals this track's id, which shows the
        // open-origin text and icon. A null music always shows close-origin.
        val original = music != null && controller.state.onlyAccompanimentId == music?.id
        binding.closeOriginText.setText(
            if (original) {
                com.dorbetia.resource.R.string.live_music_open_origin
            } else {
                com.dorbetia.resource.R.string.live_music_close_origin
            }
        )
        binding.closeOriginIcon.setImageResource(
            if (original) {
                com.dorbetia.music.impl.R.drawable.open_origin_sing
            } else {
                com.dorbetia.music.impl.R.drawable.close_origin_sing
            }
        )
    }

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DialogMoreMenuBinding.inflate(inflater, container, false)
    }

    /**
     * The sheet is as tall as its content.
     */
    override fun dialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
