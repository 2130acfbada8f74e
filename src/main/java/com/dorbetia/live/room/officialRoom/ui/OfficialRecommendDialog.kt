/*
 * Shows a dialog that recommends a live room and enters it automatically when a six-second
 * countdown runs out. Once the view exists, it asks LiveRecommendViewModel both for a recommended
 * room and for a max-hot room, passing the current room id. The observers record which answers
 * have arrived and call handleRoom, which prefers a recommended room with a positive id, falls
 * back to the max-hot room, and dismisses when neither exists. Entering, either by the button or
 * when timer key 20 finishes, opens roomId through ILiveService and dismisses the dialog, and the
 * timer is stopped on dismissal and on view teardown.
 */
package com.dorbetia.live.room.officialRoom.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.dp
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.library.log.L
import com.dorbetia.live.ILiveService
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment
import com.dorbetia.live.home.bean.recommend.RecommendRoom
import com.dorbetia.live.home.recommend.dialog.LiveRecommendViewModel
import com.dorbetia.live.official.R
import com.dorbetia.live.official.databinding.DialogOfficialRecommendBinding
import com.dorbetia.live.room.officialRoom.OfficialTimer
import com.dorbetia.sawa.extension.getBool
import com.dorbetia.sawa.extension.putBool
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class OfficialRecommendDialog : BaseDialogFragment(), OfficialTimer.Listener {

    private val liveRecommendViewModel: LiveRecommendViewModel by lazy {
        ViewModelProvider(this).get(LiveRecommendViewModel::class.java)
    }
    private val binding: DialogOfficialRecommendBinding by viewBinding()

    private var isFinish = false //是否结束推荐
    private var curRoomId = 0 //当前房间号


    /**
     * Room that enterRoom opens; it stays 0 until initRoom runs, so an auto-enter before any room
     * is shown only closes the dialog.
     */
    private var roomId = 0
    private var recommendRoom: RecommendRoom? = null
    private var maxHotRoom: Room? = null
    /**
     * These flags let handleRoom wait for the responses it needs, whatever order they arrive in.
     */
    private var hasRecommendResult = false
    private var hasMaxHotResult = false
    /**
     * Makes initRoom run once, so a later response cannot replace a room that is already shown.
     */
    private var isInitRoom = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isFinish = it.getBool(KEY_IS_FINISH, false)
            curRoomId = it.getInt(KEY_CUR_ROOM_ID, 0)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        request()
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_official_recommend
    }

    override fun initView() {
        if (isFinish) {
            binding.tvMessage.text = getString(com.dorbetia.resource.R.string.live_official_finish_to_recommend)
        } else {
            binding.tvMessage.text = getString(com.dorbetia.resource.R.string.live_official_performance_recommend)
        }
        binding.tvEnter.text = getString(com.dorbetia.resource.R.string.live_enter_now)
        // The label starts at 6 to match the 6000 ms countdown below; onTick then shows whole
        // seconds left, truncated by integer division.
        binding.tvAutoEnter.text = getString(com.dorbetia.resource.R.string.live_auto_enter, 6)
        OfficialTimer.startCountDown(20, 6000, this)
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
     * An empty cover skips loading, leaving ivCover as it was, while the hot count is shown either
     * way.
     */
    private fun initRoom(roomId: Int, cover: String, hot: Int) {
        if (isInitRoom) {
            return
        }
        isInitRoom = true
        this.roomId = roomId
        if (cover.isNotEmpty()) {
            com.bumptech.glide.Glide.with(binding.ivCover)
                .load(QiniuUtils.getVersionUrl(cover, QiniuUtils.HALF_SCREEN))
                .transform(CenterCrop(), RoundedCorners(8f.dp))
                .into(binding.ivCover)
        }
        binding.tvFansCount.typeface = TypeFaceHelper.currentNumberTypeface
        binding.tvFansCount.text = hot.toString()
    }

    private fun enterRoom() {
        L.i(TAG) { "enterRoom, roomId: $roomId" }
        // A roomId of 0 means no room was shown, so the dialog just closes without navigating.
        if (roomId > 0) {
            ServiceProviders.getService(ILiveService::class.java)?.toLiveRoom(roomId, "OfficialRecommend")
        }
        dismissAllowingStateLoss()
    }

    override fun observe() {
        liveRecommendViewModel.liveRecommendData.observe(this) {
            hasRecommendResult = true
            recommendRoom = it
            handleRoom()
        }

        // An error still counts as a recommend result, so handleRoom can go on to the max-hot
        // fallback.
        liveRecommendViewModel.liveRecommendData.errorLiveData.observe(this, DefaultObserver {
            hasRecommendResult = true
            handleRoom()
        })

        liveRecommendViewModel.maxHotRoomLiveData.observe(this) {
            hasMaxHotResult = true
            maxHotRoom = it
            handleRoom()
        }
    }

    /**
     * Example: a recommendation arrives with roomId 0 while max-hot is still pending, so this
     * returns at the second check. If the max-hot room then arrives, it is shown, and if it
     * arrives as null, the dialog dismisses. A recommendation with a positive id is shown without
     * waiting for max-hot.
     */
    private fun handleRoom() {
        if (!hasRecommendResult) {
            return
        }
        recommendRoom?.let {
            if (it.roomId > 0) {
                initRoom(it.roomId, it.cover, it.hot)
                return
            }
        }
        if (!hasMaxHotResult) {
            return
        }
        maxHotRoom?.let {
            initRoom(it.id, it.cover, it.hot)
        } ?: kotlin.run {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Both flags are reset before the two requests so that handleRoom waits for fresh answers.
     */
    private fun request() {
        hasRecommendResult = false
        hasMaxHotResult = false
        liveRecommendViewModel.getDialogRecommendRoom("")
        liveRecommendViewModel.requestMaxHotRoom(curRoomId)
    }

    /**
     * Stopping key 20 here keeps ticks and onFinish from touching the dialog after it is closed.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        OfficialTimer.stopCountDown(20)
    }

    override fun onDestroyView() {
        OfficialTimer.stopCountDown(20)
        super.onDestroyView()
    }

    override fun onTick(key: Int, millisUntilFinished: Long) {
        binding.tvAutoEnter.text = getString(com.dorbetia.resource.R.string.live_auto_enter, millisUntilFinished / 1000)
    }

    /**
     * Sets the label to 0 explicitly, then enters whatever room is shown, or just dismisses if
     * there is none.
     */
    override fun onFinish(key: Int) {
        L.i(TAG) { "onFinish, key=$key" }
        binding.tvAutoEnter.text = getString(com.dorbetia.resource.R.string.live_auto_enter, 0)
        enterRoom()
    }

    companion object {
        const val TAG = "OfficialRecommendDialog"
        private const val KEY_IS_FINISH = "key_is_finish"
        private const val KEY_CUR_ROOM_ID = "key_cur_room_id"

        /**
         * curRoomId is later passed to requestMaxHotRoom, and isFinish picks the message text in
         * initView.
         */
        fun newInstance(isFinish: Boolean, curRoomId: Int): OfficialRecommendDialog {
            L.i(TAG) { "newInstance, isFinish: $isFinish" }
            val officialRecommendDialog = OfficialRecommendDialog()
            val args = Bundle()
            args.putBool(KEY_IS_FINISH, isFinish)
            args.putInt(KEY_CUR_ROOM_ID, curRoomId)
            officialRecommendDialog.arguments = args
            return officialRecommendDialog
        }
    }
}
