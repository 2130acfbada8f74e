/*
 * Shows a status strip on a room card: at most one room-type badge (film, link, PK, party, KTV or
 * voice room) followed by either a cycling set of medal icons or a category label. setLiveRoom
 * picks the badge by a fixed priority and picks RoomShapeDrawable styles so the badge and the
 * piece beside it get complementary styles, swapped under RTL. It hides the whole view when
 * nothing applies. The medal flipper's animations and width are set once in init, and
 * setViewBackground reuses each view's existing shape drawable.
 */
package com.dorbetia.live.base.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import com.dorbetia.android.utils.getDp
import com.dorbetia.android.utils.getDpf
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.bean.room.LiveRoom
import com.dorbetia.live.base.bean.room.RoomIcon
import com.dorbetia.live.base.databinding.ViewRoomCardStateBinding
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal

class RoomCardStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attach set to true, so the layout is already a child of this view.
     */
    val binding = ViewRoomCardStateBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Colour arrays passed to RoomShapeDrawable.setColors; only the PK badge uses two entries.
     */
    private val pkColors = intArrayOf(
        Color.parseColor("#9936c7ff"),
        Color.parseColor("#ff1870e4"),
    )
    private val partyColor = intArrayOf(
        Color.parseColor("#99000000")
    )
    private val linkColors = intArrayOf(
        Color.parseColor("#99000000")
    )
    private val categoryColors = intArrayOf(
        Color.parseColor("#99000000")
    )
    /**
     * Holds the last room passed to setLiveRoom; nothing in this class reads it back.
     */
    var data: LiveRoom? = null

    init {
        binding.layoutMedal.inAnimation =
            AnimationUtils.loadAnimation(context, R.anim.anim_fade_in).apply {
                duration = 1000L
            }
        binding.layoutMedal.outAnimation =
            AnimationUtils.loadAnimation(context, R.anim.anim_fade_out).apply {
                duration = 1000L
            }
        binding.layoutMedal.flipInterval = ANIM_TIME
        val screenWidth = getScreenWidth()
        val gap = getDp(12)
        val mid = getDp(10)
        // The medal area width is 58% of half the screen left after two 12dp gaps and a 10dp
        // middle gap. For example, 1080px at density 3 gives (1080 - 72 - 30) / 2 * 0.58 = 283.62,
        // truncated to 283px.
        val iconWidth = (screenWidth.toFloat() - 2 * gap - mid) / 2f * 0.58
        binding.flMedal.layoutParams.width = iconWidth.toInt()
        binding.flMedal.requestLayout()
    }

    fun setLiveRoom(liveRoom: LiveRoom) {
        this.data = liveRoom
        // Stops the previous room's medal cycling before the views are rebuilt, since the card may
        // be rebound.
        binding.layoutMedal.stopFlipping()

        val data = liveRoom.room

        val linkPk = data.isDoubleCall()
        val isParty = data.isParty()
        val isFilm = data.isFilm
        val isKtv = data.isKtv
        val isVoiceRoom = data.isVoiceRoom

        val roomMedals: List<RoomIcon> = data.icons.filter { it.isCanShow }

        val isEmpty = roomMedals.isEmpty()

        // A category shows only when showCategory is set and no medal is displayable, and it takes
        // the first category's name. So medals and category are never shown together.
        val category = if (liveRoom.showCategory && isEmpty) {
            data.categories?.takeIf { it.isNotEmpty() }?.get(0)?.name ?: ""
        } else {
            ""
        }
        val hasCategory = category.isNotEmpty()

        // With no badge, medal or category the whole view is GONE, and none of the child views are
        // touched.
        if (!isParty && !linkPk && !hasCategory && isEmpty && !isFilm && !isKtv && !isVoiceRoom) {
            visibility = GONE
            return
        }
        visibility = VISIBLE

        // The badge gets ROUND_ROUND when it stands alone and otherwise one of the two mixed
        // styles, swapped under RTL. The medal and category styles below use the opposite pair, so
        // the two adjoining pieces are complementary in both directions.
        val defStyle = if (!hasCategory && isEmpty) {
            RoomShapeDrawable.Style.ROUND_ROUND
        } else {
            if (GlobalDirectionUtil.isRtl()) {
                RoomShapeDrawable.Style.IRREGULAR_ROUND
            } else {
                RoomShapeDrawable.Style.ROUND_IRREGULAR
            }
        }
        // Badge priority is film, then link or PK, then party, then KTV or voice room; only the
        // first matching branch is applied.
        if (isFilm) {
            binding.layoutLinkOrPk.isVisible = true
            binding.layoutLink.isVisible = false
            binding.layoutPk.isVisible = false
            binding.layoutParty.isVisible = false
            binding.layoutFilm.isVisible = true
            binding.layoutText.isVisible = false
            setViewBackground(binding.layoutFilm, partyColor, defStyle)
        } else if (linkPk) {
            binding.layoutLinkOrPk.isVisible = true
            binding.layoutParty.isVisible = false
            binding.layoutFilm.isVisible = false
            binding.layoutText.isVisible = false
            // callStatus 2 selects the PK layout with the two-colour pkColors; any other value
            // shows the link layout.
            if (data.callStatus == 2) {
                binding.layoutLink.isVisible = false
                binding.layoutPk.isVisible = true
                setViewBackground(binding.layoutPk, pkColors, defStyle)
            } else {
                binding.layoutLink.isVisible = true
                binding.layoutPk.isVisible = false
                setViewBackground(binding.layoutLink, linkColors, defStyle)
            }
        } else if (isParty) {
            binding.layoutLinkOrPk.isVisible = true
            binding.layoutLink.isVisible = false
            binding.layoutPk.isVisible = false
            binding.layoutParty.isVisible = true
            binding.layoutFilm.isVisible = false
            binding.layoutText.isVisible = false
            setViewBackground(binding.layoutParty, partyColor, defStyle)
        } else if (isKtv || isVoiceRoom) {
            binding.layoutLinkOrPk.isVisible = true
            binding.layoutLink.isVisible = false
            binding.layoutPk.isVisible = false
            binding.layoutParty.isVisible = false
            binding.layoutFilm.isVisible = false
            binding.layoutText.isVisible = true
            // KTV takes precedence over voice room for the label when both flags are set.
            binding.tvText.text =  if (isKtv) "KTV" else getStringGlobal(R.string.live_chat_room_title)
            setViewBackground(binding.layoutText, categoryColors, defStyle)
        } else {
            binding.layoutLinkOrPk.isVisible = false
        }

        if (isEmpty) {
            binding.layoutMedal.isVisible = false
        } else {
            val medalDefStyle = if ((!linkPk && !isParty && !isFilm && !isKtv && !isVoiceRoom)) {
                RoomShapeDrawable.Style.ROUND_ROUND
            } else {
                if (GlobalDirectionUtil.isRtl()) {
                    RoomShapeDrawable.Style.ROUND_IRREGULAR
                } else {
                    RoomShapeDrawable.Style.IRREGULAR_ROUND
                }
            }
            // Old medal views are removed first so that rebinding does not accumulate children.
            binding.layoutMedal.removeAllViews()
            roomMedals.forEach {
                if (it.isCanShow) {
                    val medal = RoomMedalView(context)
                        .apply {
                            setRoomIcon(it, style = medalDefStyle)
                        }
                    binding.layoutMedal.addView(
                        medal,
                        FrameLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.MATCH_PARENT
                        ).apply {
                            gravity = Gravity.START or Gravity.CENTER_VERTICAL
                        }
                    )
                }
            }
            binding.layoutMedal.isVisible = true
            // 连麦或对战时，调整小图标位置
            if (linkPk) {
                binding.flMedal.translationX = if (GlobalDirectionUtil.isRtl()) {
                    getDpf(3.5)
                } else {
                    getDpf(-3.5)
                }
            } else {
                binding.flMedal.translationX = 0f
            }
            // With a single medal nothing cycles. With more, each medal is shown for ANIM_TIME
            // with the 1s fades set in init.
            if (roomMedals.size > 1) {
                binding.layoutMedal.startFlipping()
            }
        }

        if (hasCategory) {
            val defCategoryStyle = if ((!linkPk && !isParty && !isFilm && !isKtv && !isVoiceRoom)) {
                RoomShapeDrawable.Style.ROUND_ROUND
            } else {
                if (GlobalDirectionUtil.isRtl()) {
                    RoomShapeDrawable.Style.ROUND_IRREGULAR
                } else {
                    RoomShapeDrawable.Style.IRREGULAR_ROUND
                }
            }
            binding.tvCategory.text = category
            binding.tvCategory.isVisible = true
            setViewBackground(binding.tvCategory, categoryColors, defCategoryStyle)
            // Same 3.5dp shift rule as the medal area, but applied to the category whenever any
            // badge is shown, not only for link or PK.
            binding.tvCategory.translationX = if ((!linkPk && !isParty && !isFilm && !isKtv && !isVoiceRoom)) {
                0f
            } else {
                if (GlobalDirectionUtil.isRtl()) {
                    getDpf(3.5)
                } else {
                    getDpf(-3.5)
                }
            }
        } else {
            binding.tvCategory.isVisible = false
        }
    }

    private fun setViewBackground(
        view: View,
        colors: IntArray,
        style: RoomShapeDrawable.Style
    ) {
        // Reuses the view's RoomShapeDrawable if it already has one, otherwise creates one, then
        // sets colours and style before assigning it.
        val background = (view.background as? RoomShapeDrawable) ?: RoomShapeDrawable()
        background.setColors(colors)
        background.setStyle(style)
        ViewCompat.setBackground(view, background)
    }

    companion object {
        /**
         * Milliseconds between medal flips, passed to flipInterval.
         */
        private const val ANIM_TIME: Int = 5000
    }
}
