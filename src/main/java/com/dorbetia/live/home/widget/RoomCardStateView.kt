/*
 * Shows a room card's status strip: a link, PK or party badge, followed by either a rotating set
 * of medals or a single category label. setLiveRoom reads a LiveRoom, decides which parts are
 * visible and hides the whole view when none applies. Medals are RoomMedalView children placed in
 * a flipper, which init sets to switch every ANIM_TIME ms with one-second fades. Each badge, medal
 * and label gets a RoomShapeDrawable background whose corner style depends on which neighbours are
 * shown and on layout direction. The same view can be rebound, since setLiveRoom stops flipping
 * and clears old medals first.
 */
package com.dorbetia.live.home.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.databinding.ViewRoomCardStateBinding
import com.dorbetia.live.extension.dp
import com.dorbetia.live.extension.dpf
import com.dorbetia.live.home.room.LiveRoom

/**
 * 房卡状态 view
 */
class RoomCardStateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Flip interval in milliseconds for the medal flipper; the fades set in init take one
         * second of it each.
         */
        private const val ANIM_TIME = 5000
    }

    /**
     * Last room passed to setLiveRoom; it is kept even when the view ends up hidden.
     */
    var data: LiveRoom? = null

    private val pkColors = intArrayOf(
        Color.parseColor("#9936c7ff"),
        Color.parseColor("#ff1870e4")
    )

    private val partyColor = intArrayOf(Color.parseColor("#99000000"))
    private val linkColors = intArrayOf(
        Color.parseColor("#99000000")
    )

    private val categoryColors = intArrayOf(
        Color.parseColor("#99000000")
    )

    val binding = ViewRoomCardStateBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val animIn = AnimationUtils.loadAnimation(context, R.anim.anim_fade_in)
        animIn.duration = 1000
        binding.layoutMedal.inAnimation = animIn

        val animOut = AnimationUtils.loadAnimation(context, R.anim.anim_fade_out)
        animOut.duration = 1000

        binding.layoutMedal.outAnimation = animOut

        binding.layoutMedal.flipInterval = ANIM_TIME

        // Medal area width is 0.58 of half the screen width left after subtracting 12dp twice and
        // 10dp; at 1080 pixels and 3 pixels per dp, (1080 - 72 - 30) / 2 * 0.58 = 283.62,
        // truncated to 283.
        val width = ((getScreenWidth() - 12.dp * 2 - 10.dp) / 2f * 0.58).toInt()
        binding.flMedal.layoutParams.width = width
        binding.flMedal.requestLayout()
    }

    fun setLiveRoom(liveRoom: LiveRoom) {
        data = liveRoom
        // Stops any flipping from a previous binding before its children are replaced below.
        binding.layoutMedal.stopFlipping()
        val room = liveRoom.room
        val isPk = room.isDoubleCall()
        val isParty = room.isParty()
        val icons = room.icons
            .filter { it.isCanShow }
        val showMedal = icons.isNotEmpty()
        // A category is only considered when no medal is shown, and only if the first category has
        // a non-empty name, so a null or empty list yields false.
        val showCategory: Boolean = if (liveRoom.showCategory && !showMedal) {
            val category = room.categories?.firstOrNull()?.name ?: ""
            category.isNotEmpty()
        } else {
            false
        }
        // With nothing to show the view is hidden and its children keep their previous state until
        // the next binding.
        if (!isParty && !isPk && !showCategory && !showMedal) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE

        // With only the badge visible both ends use the round style; otherwise the two mixed
        // styles are swapped for RTL so the same side faces the following medal or label.
        val irregularStyle = if (!showCategory && !showMedal) {
            RoomShapeDrawable.Style.ROUND_ROUND
        } else if (GlobalDirectionUtil.isRtl()) {
            RoomShapeDrawable.Style.IRREGULAR_ROUND
        } else {
            RoomShapeDrawable.Style.ROUND_IRREGULAR
        }

        // 连麦 / PK / 派对
        if (isPk) {
            binding.layoutLinkOrPk.visibility = View.VISIBLE
            binding.layoutParty.visibility = View.GONE
            // A callStatus of 2 selects the PK layout; any other value selects the link layout.
            if (room.callStatus == 2) {
                binding.layoutLink.visibility = View.GONE
                binding.layoutPk.visibility = View.VISIBLE
                binding.layoutPk.setViewBackground(
                    colors = pkColors,
                    style = irregularStyle
                )
            } else {
                binding.layoutLink.visibility = View.VISIBLE
                binding.layoutPk.visibility = View.GONE
                binding.layoutLink.setViewBackground(
                    colors = linkColors,
                    style = irregularStyle
                )
            }
        } else if (room.isParty()) {
            binding.layoutLinkOrPk.visibility = View.VISIBLE
            binding.layoutLink.visibility = View.GONE
            binding.layoutPk.visibility = View.GONE

            binding.layoutParty.visibility = View.VISIBLE
            binding.layoutParty.setViewBackground(
                colors = partyColor,
                style = irregularStyle
            )
        } else {
            binding.layoutLinkOrPk.visibility = View.GONE
        }

        // 挂件
        if (showMedal) {
            val medalStyle: RoomShapeDrawable.Style
            // Mirrors the badge's mixed style so the medal's edge meets the badge; without a badge
            // both ends are round.
            medalStyle = if (isPk || isParty) {
                if (GlobalDirectionUtil.isRtl()) {
                    RoomShapeDrawable.Style.ROUND_IRREGULAR
                } else {
                    RoomShapeDrawable.Style.IRREGULAR_ROUND
                }
            } else {
                RoomShapeDrawable.Style.ROUND_ROUND
            }
            // Old medal views are removed so repeated bindings do not accumulate children.
            binding.layoutMedal.removeAllViews()
            icons.forEach {
                if (it.isCanShow) {
                    binding.layoutMedal.addView(
                        RoomMedalView(context).apply {
                            setRoomIcon(it, medalStyle)
                        },
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        ).apply {
                            gravity = Gravity.START or Gravity.CENTER_VERTICAL
                        }
                    )
                }
            }
            binding.layoutMedal.visibility = View.VISIBLE
            // The medal area is shifted by 3.5dp toward the badge only for PK, flipped in sign for
            // RTL; party keeps no offset.
            if (isPk) {
                binding.flMedal.translationX =
                    if (GlobalDirectionUtil.isRtl()) 3.5.dpf else (-3.5).dpf
            } else {
                binding.flMedal.translationX = 0f
            }
            // A single medal stays static; two or more start cycling at ANIM_TIME.
            if (icons.size > 1) {
                binding.layoutMedal.startFlipping()
            }
        } else {
            binding.layoutMedal.visibility = View.GONE
        }

        // 分类
        if (showCategory) {
            val categoryStyle: RoomShapeDrawable.Style
            // Same style choice as the medal, since the category takes the medal's place.
            categoryStyle = if (isPk || isParty) {
                if (GlobalDirectionUtil.isRtl()) {
                    RoomShapeDrawable.Style.ROUND_IRREGULAR
                } else {
                    RoomShapeDrawable.Style.IRREGULAR_ROUND
                }
            } else {
                RoomShapeDrawable.Style.ROUND_ROUND
            }
            binding.tvCategory.text = room.categories?.firstOrNull()?.name ?: ""
            binding.tvCategory.visibility = View.VISIBLE
            binding.tvCategory.setViewBackground(
                colors = categoryColors,
                style = categoryStyle
            )
            // Unlike the medal, the category is shifted toward the badge for both PK and party.
            if (isPk || isParty) {
                val tx = if (GlobalDirectionUtil.isRtl()) 3.5.dpf else (-3.5).dpf
                binding.tvCategory.translationX = tx
            } else {
                binding.tvCategory.translationX = 0f
            }
        } else {
            binding.tvCategory.visibility = View.GONE
        }
    }

    /**
     * Reuses an existing RoomShapeDrawable background when present, so rebinding only updates its
     * colors and style instead of allocating a new drawable.
     */
    private fun View.setViewBackground(colors: IntArray, style: RoomShapeDrawable.Style) {
        val drawable = background as? RoomShapeDrawable ?: RoomShapeDrawable()
        drawable.setColors(colors)
        drawable.setStyle(style)
        ViewCompat.setBackground(this, drawable)
    }
}
