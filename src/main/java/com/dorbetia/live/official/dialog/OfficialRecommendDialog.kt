/*
 * Shows one live room, its cover and heat count, and enters it when the user taps or when a
 * six-second countdown ends. onViewCreated starts two requests: a recommended room and the hottest
 * room. observe() records each answer and calls handleRoom(), which prefers a recommendation with
 * a positive id and otherwise waits for the hottest room. If neither yields a room, the dialog
 * closes. initRoom latches on its first call, so a later answer never replaces the shown room, and
 * the OfficialTimer countdown under key 20 is stopped on dismissal and on view destruction.
 */
package com.dorbetia.live.official.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.ext.getBool
import com.dorbetia.live.base.ext.putBool
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.L
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment
import com.dorbetia.live.databinding.DialogOfficialRecommendBinding
import com.dorbetia.live.home.bean.recommend.RecommendRoom
import com.dorbetia.live.home.recommend.dialog.LiveRecommendViewModel
import com.dorbetia.live.official.OfficialTimer
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class OfficialRecommendDialog : BaseDialogFragment(), OfficialTimer.Listener {

    companion object {

        const val TAG = "OfficialRecommendDialog"
        private const val KEY_IS_FINISH = "key_is_finish"
        private const val KEY_CUR_ROOM_ID = "key_cur_room_id"

        /**
         * Values go into the arguments Bundle rather than constructor fields, so onCreate can read
         * them back after the fragment is recreated.
         */
        fun newInstance(isFinish: Boolean, curRoomId: Int): OfficialRecommendDialog {
            L.info(TAG, "newInstance, isFinish: $isFinish")
            val instance = OfficialRecommendDialog()
            val bundle = Bundle()
            bundle.putBool(KEY_IS_FINISH, isFinish)
            bundle.putInt(KEY_CUR_ROOM_ID, curRoomId)
            instance.arguments = bundle
            return instance
        }
    }

    private val liveRecommendViewModel by lazy {
        ViewModelProvider(this).get(LiveRecommendViewModel::class.java)
    }

    private var isFinish = false
    private var maxHotRoom: Room? = null
    /**
     * The two result flags record that a request has answered, even with null or an error, which
     * handleRoom needs to tell "no room" from "not yet".
     */
    private var hasMaxHotResult = false
    private var recommendRoom: RecommendRoom? = null
    private var hasRecommendResult = false
    private var curRoomId = 0

    /**
     * Latch so that only the first room offered to initRoom is shown and entered.
     */
    private var isInitRoom = false
    /**
     * Stays 0 until initRoom runs; enterRoom then only closes the dialog.
     */
    private var roomId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            isFinish = bundle.getBool(KEY_IS_FINISH, false)
            curRoomId = bundle.getInt(KEY_CUR_ROOM_ID, 0)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Color value 0 is fully transparent, so only the layout's own background shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        request()
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_official_recommend
    }

    private val binding by viewBinding<DialogOfficialRecommendBinding>()

    override fun initView() {
        if (isFinish) {
            binding.tvMessage.text = getString(R.string.live_official_finish_to_recommend)
        } else {
            binding.tvMessage.text = getString(R.string.live_official_performance_recommend)
        }
        binding.tvEnter.text = getString(R.string.live_enter_now)
        // The initial text of 6 matches the 6000 ms countdown started next, before the first
        // onTick arrives.
        binding.tvAutoEnter.text = getString(R.string.live_auto_enter, 6)
        OfficialTimer.startCountDown(20, 6000L, this)
    }

    override fun bindListener() {
        binding.tvEnter.setOnClickListener {
            enterRoom()
        }

        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Whichever result reaches this first wins. For example, a hot room arriving after a valid
     * recommendation is ignored here.
     */
    private fun initRoom(roomId: Int, cover: String, hot: Int) {
        if (isInitRoom) {
            return
        }
        isInitRoom = true

        this.roomId = roomId

        // An empty cover skips image loading and leaves the view's default image in place.
        if (cover.isNotEmpty()) {
            ImageUtils.loadImage(binding.ivCover, QiniuUtils.getVersionUrl(cover, QiniuUtils.HALF_SCREEN), listOf(CenterCrop(), RoundedCorners(8f.dp2px())))
        }
        binding.tvFansCount.typeface = TypeFaceHelper.getCurrentNumberTypeface()
        binding.tvFansCount.text = hot.toString()
    }

    private fun enterRoom() {
        L.info(TAG, "enterRoom, roomId: $roomId")
        // Without a chosen room, no navigation happens, but the dialog still closes.
        if (roomId > 0) {
            LiveBridge.toLiveRoom(roomId, "OfficialRecommend")
        }
        dismissAllowingStateLoss()
    }

    override fun observe() {
        liveRecommendViewModel.liveRecommendData.observe(this, Observer {
            hasRecommendResult = true
            recommendRoom = it
            handleRoom()
        })
        // A failed recommendation counts as answered with recommendRoom left unset, so handleRoom
        // can fall through to the hottest room.
        liveRecommendViewModel.liveRecommendData.errorLiveData.observe(this, DefaultObserver {
            hasRecommendResult = true
            handleRoom()
        })

        liveRecommendViewModel.maxHotRoomLiveData.observe(this, Observer {
            hasMaxHotResult = true
            maxHotRoom = it
            handleRoom()
        })
    }

    // Prefers the recommended room; falls back to the hottest room, or closes if there is none.
    private fun handleRoom() {
        // Example: a recommendation with roomId 0 arrives first, so this passes, the let block
        // does nothing, and the check below returns until the hot-room answer comes. A null hot
        // room then closes the dialog.
        if (!hasRecommendResult) return

        recommendRoom?.let {
            if (it.roomId > 0) {
                initRoom(it.roomId, it.cover, it.hot)
                return
            }
        }

        if (!hasMaxHotResult) return

        maxHotRoom?.let {
            initRoom(it.id, it.cover, it.hot)
        } ?: dismissAllowingStateLoss()
    }

    private fun request() {
        // Both flags are cleared before the requests go out, so handleRoom waits for fresh
        // answers.
        hasRecommendResult = false
        hasMaxHotResult = false
        liveRecommendViewModel.getDialogRecommendRoom("")
        liveRecommendViewModel.requestMaxHotRoom(curRoomId)
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()

        // Stopping the countdown here keeps onFinish from entering a room after the user has
        // closed the dialog.
        OfficialTimer.stopCountDown(20)
    }

    override fun onDestroyView() {
        // Stopped before the view goes, because onTick and onFinish write through binding.
        OfficialTimer.stopCountDown(20)
        super.onDestroyView()
    }

    override fun onTick(key: Int, millisUntilFinished: Long) {
        // Integer division truncates, so 5400 ms remaining shows 5.
        binding.tvAutoEnter.text = getString(R.string.live_auto_enter, millisUntilFinished / 1000)
    }

    override fun onFinish(key: Int) {
        L.info(TAG, "onFinish, key=$key")
        binding.tvAutoEnter.text = getString(R.string.live_auto_enter, 0)
        // When the countdown ends, the chosen room is entered automatically, or the dialog just
        // closes if none was set.
        enterRoom()
    }
}
