/*
 * Builds the floating official-room entry: an official logo and an open-up button, sized from the
 * screen width, with button taps passed to onClick. The anchor side also gets a content panel for
 * notice text with a highlighted or translucent background. showLabel, setNoticeDesc and
 * setNoticeBackground return early unless isAnchor is true. The layout is inflated lazily on first
 * use of binding, which happens in init.
 */
package com.dorbetia.live.room.officialRoom.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.comm.toColorOrBlack
import com.dorbetia.live.base.utils.screenWidth
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.official.R
import com.dorbetia.live.official.databinding.LabelOfficialRoomBinding
import com.dorbetia.live.room.officialRoom.OfficialChannelManager
import com.dorbetia.sawa.base.extension.layoutInflater
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 官方房悬浮入口：
 *
 * 点击按钮触发 [onClick]
 *
 * 主播端显示内容区域，支持通知文案及背景透明/高亮
 * 内容区域支持通知展示/隐藏
 *
 */
class OfficialShowLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val isAnchor: Boolean = false,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflation attaches the layout to this FrameLayout, and initViews triggers it during
     * construction.
     */
    private val binding: LabelOfficialRoomBinding by lazy {
        LabelOfficialRoomBinding.inflate(layoutInflater, this, true)
    }

    /**
     * The host sets this callback; while it is null, taps on the open-up button do nothing.
     */
    var onClick: (() -> Unit)? = null

    init {
        initViews()
        bind()
    }

    private fun initViews() = binding.apply {

        val roomListNotificationHeight: Int
        // The panel width is 122/360 of the screen width. On a 360-pixel screen, for example, this
        // gives a panel 122 wide, a height of 34, a button 19 wide and a logo 103 wide.
        val notificationPanelWidth = (screenWidth * (122f / 360f)).toInt()
        flPanelContent.layoutParams?.width = notificationPanelWidth
        flPanelContent.requestLayout()

        // The height keeps the panel's 122:34 width-to-height ratio.
        roomListNotificationHeight = (notificationPanelWidth * 34f / 122f).toInt()

        val openUpWidth = (roomListNotificationHeight * 19f / 34f).toInt() // 按钮设计尺寸为 19x34
        ivOpenUp.layoutParams.width =  openUpWidth
        ivOpenUp.layoutParams.height = roomListNotificationHeight
        ivOpenUp.requestLayout()

        // The logo takes the width left after the button, so together they span the panel width.
        ivOfficialLogo.layoutParams.width = notificationPanelWidth - openUpWidth
        ivOfficialLogo.layoutParams.height = roomListNotificationHeight
        ivOfficialLogo.requestLayout()
        // The drawable depends on layout direction; LTR uses the rotated image.
        if (GlobalDirectionUtil.isLTR()) {
            //LTR下，reverse
            ivOpenUp.setImageResource(R.drawable.live_pack_up_rotate)
        } else {
            ivOpenUp.setImageResource(R.drawable.live_pack_up)
        }

        val logo = OfficialChannelManager.getOfficialRoomLabel()
        // This background shows behind the logo while it loads and when no logo URL exists.
        ivOfficialLogo.setBackgroundColor(Color.parseColor("#ff0d2024"))
        if (logo.isNotEmpty()) {
            ivOfficialLogo.loadImage(logo)
        } else {
            // When the manager returns an empty label, clearing the bitmap leaves only the
            // background color.
            ivOfficialLogo.setImageBitmap(null)
        }

        // The anchor keeps the content panel but hides the whole root until showLabel(true) is
        // called. The audience loses the panel and keeps a visible root.
        if (isAnchor) {
            //主播端 不需要开播痛状态，需要收起状态，点击收起/打开
            flPanelContent.isVisible = true
            // An invisible view still takes up layout space, so showing it later does not shift
            // its neighbours.
            llRoot.isInvisible = true // 默认不显示
        } else {
            flPanelContent.isVisible = false  //观众端 不需要开播痛状态 不需要收起状态
        }
    }

    private fun bind() {
        binding.llOpenUp.setOnClickListener {
            //点击展开展示
            onClick?.invoke()
        }
    }

    /**
     * Only the anchor side toggles the root, and invisibility keeps its space.
     */
    fun showLabel(isShow: Boolean) {
        //如果非主播端
        if (!isAnchor) {
            return
        }
        binding.llRoot.isInvisible = !isShow
    }

    fun setNoticeDesc(desc: String) {
        //如果非主播端
        if (!isAnchor) {
            return
        }
        // The text is ignored for the audience because their panel is gone.
        binding.tvDesc.text = desc
    }

    /**
     * @param isHighlight 是否高亮
     */
    fun setNoticeBackground(isHighlight: Boolean) {
        //如果非主播端
        if (!isAnchor) {
            return
        }
        // The highlighted colour is used when true and the translucent colour when false.
        val color = if (isHighlight) {
            // 高亮，#CC00e6cb
            "#cc00e6cb".toColorOrBlack()
        } else {
            // 透明，#4d000000
            "#4d000000".toColorOrBlack()
        }
        binding.flPanelContent.setBackgroundColor(color)
    }

    /**
     * Unlike the setters above, this has no anchor check; on the audience side the panel is gone,
     * so it receives no clicks.
     */
    fun setOnContentPanelClickListener(listener: () -> Unit) {
        binding.flPanelContent.setOnClickListener {
            listener.invoke()
        }
    }

}
