/*
 * Shows a bottom-anchored dialog that hosts a live-room message list, with an optional header
 * showing an anchor's avatar, nickname and description. newInstance packs the height fraction, the
 * minimum height and the anchor as JSON into the arguments. onCreate reads them back, onStart
 * sizes the window from them, and initView fills or hides the header.
 */
package com.lorrelix.social.xjfad.ui.conversation.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dorbetia.android.utils.dp
import com.dorbetia.live.base.utils.getScreenHeight
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.google.gson.Gson
import com.lorrelix.social.base.ext.drawable
import com.lorrelix.social.im.utils.getExclusionStrategyGson
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.databinding.SocialLiveRoomCvDialogBinding
import com.lorrelix.social.xjfad.ui.conversation.LiveMessageFragment

class LiveRoomCvDialog : FullScreenDialogFragment() {
    private var anchorInfo: AnchorInfo? = null
    private val binding: SocialLiveRoomCvDialogBinding
        get() = mBinding as SocialLiveRoomCvDialogBinding

    private var heightPercent: Float = 0f //dialog 占屏幕高度百分比
    private var minHeight: Float = 0f
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments ?: return
        heightPercent = args.getFloat("heightPercent")
        minHeight = args.getFloat("minHeight")
        // Without the anchor JSON the method returns here, so anchorInfo stays null (header
        // hidden) and fitsSystem is left unchanged.
        val anchorString = args.getString("anchorInfo") ?: return
        anchorInfo = Gson().fromJson(anchorString, AnchorInfo::class.java)
        fitsSystem = false
    }

    override fun onStart() {
        super.onStart()
        // The fraction of screen height is floored at minHeight, e.g. a 2000 px screen at 0.6
        // gives 1200, raised to 1400 if minHeight is 1400.
        val height =
            (getScreenHeight() * heightPercent).coerceAtLeast(minHeight).toInt()
        dialog?.window?.setGravity(Gravity.BOTTOM)
        // A fraction of 1 or more fills the parent instead of using the computed height, so
        // minHeight has no effect then.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (if (heightPercent >= 1f) ViewGroup.LayoutParams.MATCH_PARENT else height)
        )
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return SocialLiveRoomCvDialogBinding.inflate(inflater, container, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // The message list is a child fragment placed in binding.container, replacing any fragment
        // already there.
        childFragmentManager.beginTransaction()
            .replace(
                binding.container.id,
                LiveMessageFragment.newInstance(LiveMessageFragment.Location.LIVE_ROOM)
            )
            .commit()
        return rootView
    }

    override fun initView() {
        // A radius of 100 dp rounds the chat button into a pill shape.
        binding.tvChat.background = drawable(intArrayOf(R.color.social_liveColorAccent)) {
            radius = 100.dp
        }
        binding.infoLayout.visibility = if (anchorInfo == null) View.GONE else View.VISIBLE
        anchorInfo?.also {
            binding.ivAvatar.loadImageCircle(it.avatar)
            binding.tvNickname.text = it.nicName
            binding.tvDesc.text = it.desc
            binding.tvChat.setOnClickListener {
            }
        }
    }

    override fun bindListener() {

    }

    /**
     * The arguments carry this as a JSON string, so its fields must survive a Gson round trip.
     */
    data class AnchorInfo(
        val uid: Long,
        var avatar: String,
        val nicName: String,
        var desc: String
    )

    companion object {
        /**
         * @param heightPercent dialog 占屏幕高度百分比
         * @param minHeight 最小高度
         */
        fun newInstance(
            heightPercent: Float,
            minHeight: Float = 0f,
            anchorInfo: AnchorInfo
        ): LiveRoomCvDialog {
            // These keys must match the ones onCreate reads back.
            val args = Bundle().apply {
                putFloat("heightPercent", heightPercent)
                putFloat("minHeight", minHeight)
                putString("anchorInfo", getExclusionStrategyGson().toJson(anchorInfo))
            }
            return LiveRoomCvDialog().apply {
                arguments = args
            }
        }
    }
}
