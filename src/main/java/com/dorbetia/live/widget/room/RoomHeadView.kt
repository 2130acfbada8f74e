/*
 * Shows the live room's header: nickname, follow button, certification icon, popularity count and
 * background corners. The layout is inflated lazily and attached once in init. After that, callers
 * update each part on its own through the update methods, and none of them needs another to run
 * first. Follow clicks go through the replaceable onFollowClick lambda. The follow button is made
 * invisible, keeping its space, when the account service reports youth mode.
 */
package com.dorbetia.live.widget.room

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.dorbetia.android.utils.getDp
import com.dorbetia.android.utils.getDpf
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.account.OfficialCertification
import com.dorbetia.live.base.utils.clear
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.fans.FansClubDetail
import com.dorbetia.live.databinding.ViewRoomHeadBinding
import com.dorbetia.sawa.account.IAccountService
import com.dorbetia.sawa.base.extension.layoutInflater

/**
 * 直播间头部信息
 */
class RoomHeadView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without attaching to this view; init adds the root itself, and that first access is
     * what triggers the inflation.
     */
    private val binding by lazy { ViewRoomHeadBinding.inflate(layoutInflater, this, false) }

    /** 关注、取关点击事件 */
    var onFollowClick: (View) -> Unit
    init {
        addView(binding.root)
        bind()
        // A missing account service yields null, which is not true, so the button stays shown.
        if (ServiceProviders.getService(IAccountService::class.java)?.isYouthMode() == true) {
            binding.btnFollow.visibility = INVISIBLE
        }
        // Assigning this after bind() works because the click listener reads the property only
        // when a click happens, so any later replacement by callers also takes effect.
        onFollowClick = {}
    }

    private fun bind() = binding.apply {
        binding.btnFollow.setOnClickListener {
            this@RoomHeadView.onFollowClick(it)
        }
    }

    /** 更新用户昵称 */
    fun updateName(name: String) {
        binding.tvName.text = name
    }

    /**
     * 更新关注、取关按钮
     * @param isFollow 是否已关注
     * @param isAnchor 是否主播
     */
    fun updateFollowStatus(isFollow: Boolean, isAnchor: Boolean, roomDetail: RoomDetail, fansClubDetail: FansClubDetail?) = binding.apply {
        // An anchor, or the streamer viewing their own room, gets the fans-club style whatever
        // isFollow says.
        if (isAnchor || roomDetail.streamerId == roomDetail.myId) {
            binding.btnFollow.setBackgroundResource(R.drawable.ic_live_followed_fans_club)
            binding.btnFollow.setText(R.string.live_profile_fans_group)
        }
        else {
            if (isFollow) {
                binding.btnFollow.setBackgroundResource(R.drawable.ic_live_followed)
                binding.btnFollow.setText(R.string.live_his_followed)
                // A known fans club overwrites the followed style set just above, so followers in
                // that case see the fans-group label.
                if (fansClubDetail != null) {
                    binding.btnFollow.setBackgroundResource(R.drawable.ic_live_followed_fans_club)
                    binding.btnFollow.setText(R.string.live_profile_fans_group)
                }
            } else {
                binding.btnFollow.setBackgroundResource(R.drawable.ic_live_unfollowed)
                binding.btnFollow.setText(R.string.live_his_follow)
            }
        }

    }

    /** 更新用户认证icon */
    fun updateCert(cert: OfficialCertification?, isShowStroke: Boolean) = binding.apply {
        if (cert != null) {
            ivCert.visibility = View.VISIBLE
            ivCert.loadImage(QiniuUtils.getVersionUrl(cert.icon, QiniuUtils.WIDTH_100_NO_WEBP))
        } else {
            ivCert.visibility = View.GONE
            ivCert.clear()
        }

        // The stroke only appears together with a visible icon; a null cert hides both.
        if (cert != null && isShowStroke) {
            ivCertStroke.visibility = View.VISIBLE
        } else {
            ivCertStroke.visibility = View.GONE
        }
    }

    /**
     * 更新热度值
     * @param hot 热度值
     */
    fun updateHot(hot: Int) {
        binding.tvHotCountAnim.showNumberWithAnim(hot)
    }

    fun updateBg(isFilm: Boolean, isOfficialRoom: Boolean) {
        // Film and official rooms pass zero for the first three values and 17dp for the last;
        // other rooms get a single 34dp radius.
        if (isFilm || isOfficialRoom) {
            binding.root.setRadiusRelative(0, 0, 0, getDp(17))
        } else {
            binding.root.setRadius(getDpf(34))
        }
    }
}
