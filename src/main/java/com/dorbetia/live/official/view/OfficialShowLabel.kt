/*
 * Builds the official-room label in one of two modes fixed by init(isAnchor). Viewer mode shows
 * the streamer's name, avatar, badge, hot count and a follow button. Anchor mode shows a notice
 * panel with its own text and background. init must run first because it inflates the binding;
 * until then every update does nothing because binding is null. Most update methods return early
 * when called in the other mode. Taps on the open-up area go to showRoomListListener, which is
 * read at click time, so it can be set after init.
 */
package com.dorbetia.live.official.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.room.Streamer
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.bean.fans.FansClubDetail
import com.dorbetia.live.databinding.LabelOfficialRoomBinding
import com.dorbetia.live.official.OfficialChannelManager

class OfficialShowLabel@JvmOverloads constructor(
    context : Context, attrs : AttributeSet? = null, defStyleAttr : Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding  : LabelOfficialRoomBinding? = null
    var showRoomListListener  : (()->Unit)? = null

    private var isAnchor : Boolean = false

    /**
     * Must run before the update methods; each call inflates and attaches another copy of the
     * layout to this view.
     */
    fun init(isAnchor : Boolean){
        this.isAnchor = isAnchor
        initViews()
        bind()
    }

    private fun initViews() {
        val context : Context = context ?: return
        val inflater : LayoutInflater =  LayoutInflater.from(context)
        binding = LabelOfficialRoomBinding.inflate(inflater,this,true)
        binding?.let {
            //面板内容宽度按屏幕宽度比例计算
            val contentPanelWidth : Int = (getScreenWidth() * (122 / 360f)).toInt()
            //根据UI布局图换算后的动态尺寸
            val panelWidth : Int = contentPanelWidth
            // The height keeps the 122:34 design ratio, so 366 gives 102. The tag is then 19/34 of
            // that height (57), and the logo takes the remaining width (309).
            val panelLabelHeight : Int = (panelWidth * 34f / 122f).toInt()
            val tagIvWidth : Int  =  (panelLabelHeight * 19f / 34f).toInt()//tag的宽度
            val tagIvHeight : Int = panelLabelHeight
            val logoIvWidth : Int = panelWidth - tagIvWidth
            val logoIvHeight : Int = panelLabelHeight
            //tag
            it.flPanelContent.layoutParams?.run {
                width = panelWidth
            }
            // The layout params are changed in place, so requestLayout is needed for the new sizes
            // to take effect.
            it.flPanelContent.requestLayout()
            it.ivOpenUp.layoutParams.apply {
                width = tagIvWidth
                height = tagIvHeight
            }
            it.ivOpenUp.requestLayout()
            it.ivOfficialLogo.layoutParams.apply {
                width = logoIvWidth
                height = logoIvHeight
            }
            it.ivOfficialLogo.requestLayout()
            //icon
            //箭头和背景按布局方向选用不同的资源
            if(GlobalDirectionUtil.isLTR()){
                it.ivOpenUp.setImageResource(R.drawable.live_pack_up_rotate)
                it.flPanelContent.setBackgroundResource(R.drawable.shape_official_show_label_bg_2)
            }else{
                it.ivOpenUp.setImageResource(R.drawable.live_pack_up)
                it.flPanelContent.setBackgroundResource(R.drawable.shape_official_show_label_bg)
            }
            //展示
            it.ivOfficialLogo.run {
                val url = OfficialChannelManager.officialRoomLabel
                // The dark background shows behind the logo, including when no label URL is set
                // and the image is cleared.
                setBackgroundColor(Color.parseColor("#ff0d2024"))
                if(url.isNotEmpty()){
                    loadImage(url)
                }else{
                    setImageBitmap(null)
                }
            }
            if(isAnchor){
                it.rlSteamerInfo.visibility = View.GONE
                it.flNotice.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the row's space in the layout, so showLabel can
                // reveal it later.
                it.llRoot.visibility = View.INVISIBLE//主播自己隐藏，但不是gone
            }else{
                it.tvHotCountAnim.typeface = TypeFaceHelper.getCurrentNumberTypeface()
            }
        }
    }

    private fun bind() {
        binding?.llOpenUp?.setOnClickListener {
            showRoomListListener?.invoke()
        }
    }

    fun updateStreamer(streamer: Streamer) {
        if(isAnchor)
            return
        val binding = this.binding ?: return
        binding.tvName.text = streamer.nickname
        // The avatar loads a resized URL built by QiniuUtils with WIDTH_100; an empty icon falls
        // back to the default avatar drawable.
        if (streamer.icon.isNotEmpty())
            binding.ivAvatar.loadImageCircle(QiniuUtils.getVersionUrl(streamer.icon, QiniuUtils.WIDTH_100))
        else binding.ivAvatar.setImageResource(R.drawable.ic_live_avatar)
        val headCardIcon : String =  streamer.headCardIcon ?: ""
        // A null or empty headCardIcon hides the badge. Otherwise the badge is loaded as a circle,
        // with the query string asking the image service for webp format.
        if(headCardIcon.isNotEmpty()){
            binding.ivNoble.visibility = View.VISIBLE
            binding.ivNoble.loadImageCircle(QiniuUtils.getVersionUrl(headCardIcon,"?imageView2/0/format/webp"))
        }
        else binding.ivNoble.visibility = View.GONE
    }

    fun updateHotValue(hot: Int) {
        if(isAnchor)
            return
        val binding = this.binding ?: return
        // The icon and count are made visible on the first call, and each call then passes the new
        // value to showNumberWithAnim.
        if (binding.ivHotIcon.visibility != View.VISIBLE) {
            binding.ivHotIcon.visibility = View.VISIBLE
        }
        if (binding.tvHotCountAnim.visibility != View.VISIBLE) {
            binding.tvHotCountAnim.visibility = View.VISIBLE
        }
        binding.tvHotCountAnim.showNumberWithAnim(hot)
    }

    /**
     * This form has no fans-club data and does not check isAnchor. A followed state hides the
     * button; an unfollowed state shows it with the unfollowed icon.
     */
    fun updateFollowStatus(isFollow : Boolean){
        if(isFollow){
            binding?.ivFollowStatus?.visibility = View.GONE
        }else{
            binding?.ivFollowStatus?.visibility = View.VISIBLE
            binding?.ivFollowStatus?.setImageResource(R.drawable.ic_live_unfollowed)
        }
    }

    /**
     * Uses the isAnchor argument rather than the field. Each call makes the button visible. A
     * followed user with a non-null fans-club value gets the fans-club icon instead of the plain
     * followed one, and an unfollowed user gets the unfollowed icon.
     */
    fun updateFollowStatus(isFollow: Boolean, isAnchor : Boolean, fansClubLiveData: LiveData<FansClubDetail>) {
        if(isAnchor) return
        val binding = this.binding ?: return
        // 关注按钮的展示时机：进房默认不显示；当有关注和查看粉丝团权益结果的时候再展示
        if(binding.ivFollowStatus?.visibility != View.VISIBLE)
            binding.ivFollowStatus?.visibility = View.VISIBLE
        //主播点亮灯牌，是特殊点亮样式
        if(isAnchor){
            if(fansClubLiveData.value != null){
                binding.ivFollowStatus?.setImageResource(R.drawable.ic_live_followed_fans_club)
            }
            return
        }
        //非主播身份时，按原逻辑
        if (isFollow) {
            //设置关注样式
            binding.ivFollowStatus?.setImageResource(R.drawable.ic_live_followed)
            //此时还要考虑是否有粉丝团，显示粉丝团印章
            if(fansClubLiveData.value != null){
                binding.ivFollowStatus?.setImageResource(R.drawable.ic_live_followed_fans_club)
            }
        } else {
            binding.ivFollowStatus?.setImageResource(R.drawable.ic_live_unfollowed)
        }
    }


    fun setOnAvatarClickListener(listener: (View) -> Unit) {
        if(isAnchor) return
        binding?.rlSteamerInfo?.setOnClickListener(listener)
    }

    fun setOnFollowClickListener(listener: (View) -> Unit) {
        if(isAnchor) return
        binding?.ivFollowStatus?.setOnClickListener(listener)
    }

    fun showLabel(show: Boolean) {
        if(!isAnchor) return
        // Works only in anchor mode, where initViews left this row invisible.
        binding?.llRoot?.visibility = if (show) VISIBLE else INVISIBLE
    }

    fun setNoticeDesc(desc: String) {
        if(!isAnchor) return
        binding?.tvDesc?.text = desc
    }

    fun setNoticeBackground(isHighlight: Boolean) {
        if(!isAnchor) return
        val bg = if (isHighlight) {
            // There are four backgrounds, highlight or normal, each with an LTR and an RTL variant
            // chosen by the current layout direction.
            if (GlobalDirectionUtil.isLTR()) R.drawable.shape_show_label_highlight_bg_ltr
            else R.drawable.shape_show_label_highlight_bg_rtl
        } else {
            if (GlobalDirectionUtil.isLTR()) R.drawable.shape_show_label_bg_ltr
            else R.drawable.shape_show_label_bg_rtl
        }
        binding?.flPanelContent?.setBackgroundResource(bg)
    }

    /**
     * Works in both modes, and the new listener replaces any earlier click listener on the panel.
     */
    fun setOnContentPanelClickListener(listener  : () -> Unit) {
        binding?.flPanelContent?.setOnClickListener { listener() }
    }
}
