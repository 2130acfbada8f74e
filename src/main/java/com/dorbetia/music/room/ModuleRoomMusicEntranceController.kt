/*
 * Shows the room's song-ordering entrance while the music tool is open, and hides it whenever a
 * ChorusMainDialog exists under the host fragment. startMusicTool builds one
 * MusicOrderViewController and hides its view at once if such a dialog is already present. It then
 * registers ChorusMainDialogCB on the child FragmentManager, which toggles the view as dialogs are
 * created and destroyed. reset undoes both steps and is shared by closeMusicTool and
 * onDestroyView, so the callback is registered only while a controller exists.
 */
package com.dorbetia.music.room

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.chorus.dialog.ChorusMainDialog
import com.dorbetia.library.log.L
import com.dorbetia.live.IChorusStatusManager
import com.dorbetia.live.ILiveService
import com.dorbetia.live.fragment.ILiveDetailFragment
import com.dorbetia.music.IAbsLyricViewController.Source
import com.dorbetia.music.IRoomMusicEntranceController

class ModuleRoomMusicEntranceController(
    val fragment: ILiveDetailFragment
) : IRoomMusicEntranceController {

    /**
     * Casts on every read, so an ILiveDetailFragment implementation that is not a Fragment throws
     * ClassCastException here.
     */
    private val _fragment: Fragment get() = fragment as Fragment
    private var viewController: MusicOrderViewController? = null

    private val lifecycleScope: LifecycleCoroutineScope
        get() = _fragment.viewLifecycleOwner.lifecycleScope

    private val chorusStatusManager: IChorusStatusManager
        get() = ServiceProviders.getService(ILiveService::class.java)!!.getChorusStatusManager()

    override fun isOpen(): Boolean = viewController != null

    override val view: LinearLayout?
        get() = viewController?.view

    override fun startMusicTool(container: ViewGroup) {
        // Repeat calls while open do nothing, so a different container passed here is ignored
        // until reset clears the controller.
        if (viewController == null) {
            viewController = MusicOrderViewController(
                fragment = _fragment,
                roomId = fragment.roomId,
                container = container,
                source = Source.ROOM
            )
            // The callback registered below only sees later creations, so a dialog that already
            // exists has to be found here.
            val found = _fragment.childFragmentManager.fragments.any { it is ChorusMainDialog }
            if (found) {
                L.d(TAG, "startMusicTool: 已经存在ChorusMainDialog，先隐藏 房间-点歌入口")
                viewController?.view?.isVisible = false
            }
            chorusMainDialogCB = ChorusMainDialogCB()
            // Recursive registration (true) also reports ChorusMainDialog instances added under
            // nested child fragments.
            _fragment.childFragmentManager.registerFragmentLifecycleCallbacks(
                chorusMainDialogCB as FragmentManager.FragmentLifecycleCallbacks, true
            )
        }
    }

    override fun closeMusicTool() {
        reset()
    }

    override fun onDestroyView() {
        reset()
    }

    /**
     * 重置
     * 移除点歌视图View，销毁MusicOrderViewController，重置所有数据
     */
    private fun reset() {
        // This has to run before viewController is cleared, because view reads through
        // viewController and would be null afterwards, leaving the entrance attached to its
        // container.
        view?.let { (it.parent as? ViewGroup)?.removeView(it) }
        viewController?.onDestroy()
        viewController = null

        // With the null checks, a closeMusicTool followed by onDestroyView does not unregister
        // twice.
        if (chorusMainDialogCB != null) {
            _fragment.childFragmentManager.unregisterFragmentLifecycleCallbacks(
                chorusMainDialogCB!!
            )
        }
        chorusMainDialogCB = null
    }

    override fun observe() {

    }

    private var chorusMainDialogCB: ChorusMainDialogCB? = null
    /**
     * Inner so it can reach viewController; after reset the null-safe calls turn any late event
     * into a no-op.
     */
    private inner class ChorusMainDialogCB : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentCreated(
            fm: FragmentManager,
            f: Fragment,
            savedInstanceState: Bundle?
        ) {
            if (f is ChorusMainDialog) {
                // 点歌窗口打开期间，隐藏 房间-点歌入口
                L.d(TAG, "onFragmentCreated: ChorusMainDialog")
                viewController?.view?.isVisible = false
            }
        }

        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            if (f is ChorusMainDialog) {
                // 点歌窗口关闭，显示 房间-点歌入口
                L.d(TAG, "onFragmentDestroyed: ChorusMainDialog")
                viewController?.view?.isVisible = true
            }
        }
    }

    companion object {
        private const val TAG = "ModuleRoomMusicEntranceController"
    }
}
