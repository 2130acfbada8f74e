/*
 * Builds the seat grid of a voice chat room from a LiveRoomVoiceLayoutEnum value. Each branch of
 * createLayoutManager inflates one seat layout, converts every seat binding into a
 * ChatRoomSeatBinding resized by one of the lazily built SeatSizeCfg presets, and wraps it in a
 * ChatRoomSeatView that shares the one callback. createChatRoomLayoutManager then pairs those
 * views with a list of rects that is filled from the seat positions only once the root has been
 * laid out, either right away or from a one-shot layout listener. Because of that, the rect list
 * handed to ChatRoomLayoutManager may still be empty when it is constructed.
 */
package com.dorbetia.live.chatroom

import android.graphics.Rect
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.dorbetia.android.utils.dp
import com.dorbetia.live.databinding.ChatRoomSeat84Binding
import com.dorbetia.live.databinding.ChatRoomSeatLayout12Binding
import com.dorbetia.live.databinding.ChatRoomSeatLayout14Binding
import com.dorbetia.live.databinding.ChatRoomSeatLayout6Binding
import com.dorbetia.live.databinding.ChatRoomSeatLayout9Binding
import com.dorbetia.live.databinding.ChatRoomSeatLayoutOneBinding
import com.dorbetia.live.databinding.ChatRoomSeatLayoutTwoBinding
import com.dorbetia.live.fragment.room.ChatRoomLayoutManager
import com.dorbetia.network.api.LiveRoomVoiceLayoutEnum

/**
 * In every preset effectSize is 1.65 times iconSize, e.g. 72 × 1.65 = 118.8dp here and 36 × 1.65 =
 * 59.4dp in seat36Cfg. This preset is used only by the two-seat layout.
 */
val seat72Cfg by lazy {
    SeatSizeCfg(
        rootSize = Size(120.dp, 137.dp),
        effectSize = 118.8.dp,
        iconSize = 72.dp,
        iconMarginTop = 24.dp,
        cornIconSize = 12.dp,
        seatNumTextSize = 9,
        cancelTextSize = 10,
        stateTextSize = 20,
        cancelMarginTop = 12.dp,
        stateMarginTop = 16.dp,
    )
}
/**
 * Used for all six seats of LAYOUT_6.
 */
val seat56Cfg by lazy {
    SeatSizeCfg(
        rootSize = Size(92.dp, 113.dp),
        effectSize = 92.4.dp,
        iconSize = 56.dp,
        iconMarginTop = 18.dp,
        cornIconSize = 10.dp,
        seatNumTextSize = 9,
        cancelTextSize = 10,
        stateTextSize = 16,
        cancelMarginTop = 10.dp,
        stateMarginTop = 14.dp,
    )
}
/**
 * Shared by LAYOUT_9 and LAYOUT_12, so both grids render seats at the same size.
 */
val seat50Cfg by lazy {
    SeatSizeCfg(
        rootSize = Size(84.dp, 104.dp),
        effectSize = 82.5.dp,
        iconSize = 50.dp,
        iconMarginTop = 17.dp,
        cornIconSize = 8.dp,
        seatNumTextSize = 9,
        cancelTextSize = 10,
        stateTextSize = 16,
        cancelMarginTop = 8.dp,
        stateMarginTop = 14.dp,
    )
}
/**
 * Used only for the first two seats of LAYOUT_14.
 */
val seat44Cfg by lazy {
    SeatSizeCfg(
        rootSize = Size(76.dp, 96.dp),
        effectSize = 72.6.dp,
        iconSize = 44.dp,
        iconMarginTop = 16.dp,
        cornIconSize = 8.dp,
        seatNumTextSize = 8,
        cancelTextSize = 9,
        stateTextSize = 12,
        cancelMarginTop = 8.dp,
        stateMarginTop = 12.dp,
    )
}
/**
 * Used for the twelve seats below the first two in LAYOUT_14, the smallest preset.
 */
val seat36Cfg by lazy {
    SeatSizeCfg(
        rootSize = Size(56.dp, 80.dp),
        effectSize = 59.4.dp,
        iconSize = 36.dp,
        iconMarginTop = 10.dp,
        cornIconSize = 6.dp,
        seatNumTextSize = 7,
        cancelTextSize = 9,
        stateTextSize = 12,
        cancelMarginTop = 6.dp,
        stateMarginTop = 12.dp,
    )
}

/**
 * With a null cfg every view keeps the size from its XML, which is how LAYOUT_1 uses it; otherwise
 * each sized view is overwritten from the preset.
 */
fun ChatRoomSeat84Binding.toSeatBinding(cfg: SeatSizeCfg? = null): ChatRoomSeatBinding {
    val binding = ChatRoomSeatBinding(
        root = root,
        wave = wave,
        icon = icon,
        stateIcon = stateIcon,
        seatNum = seatNum,
        seatLockIcon = seatLockIcon,
        headView = headView,
        ownerIcon = ownerIcon,
        stateText = stateText,
        cancelText = cancelText,
        giftValueContainer = giftValueContainer,
        giftValue = giftValue,
        micOffIcon = micOffIcon,
        bigEmoji = bigEmoji
    )
    if (cfg != null) {
        // updateLayoutParams casts the existing params to the given type and throws if the view's
        // params are not of that type, so the MarginLayoutParams calls below rely on the parent
        // layouts supplying margin-capable params.
        binding.root.updateLayoutParams<ViewGroup.LayoutParams> {
            width = cfg.rootSize.width
            height = cfg.rootSize.height
        }
        // These three views become squares of effectSize, e.g. 92.4dp by 92.4dp with seat56Cfg,
        // around an icon of 56dp.
        listOf(binding.wave, binding.headView, binding.bigEmoji).forEach {
            it.updateLayoutParams<ViewGroup.LayoutParams> {
                width = cfg.effectSize
                height = cfg.effectSize
            }
        }
        // The wave's minimum radius is half the icon size, e.g. 28 for seat56Cfg, so it matches
        // the avatar's edge.
        binding.wave.setMinRadius(cfg.iconSize / 2)
        binding.icon.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            width = cfg.iconSize
            height = cfg.iconSize
            topMargin = cfg.iconMarginTop
        }
        binding.stateIcon.updateLayoutParams<ViewGroup.LayoutParams> {
            width = cfg.iconSize
            height = cfg.iconSize
        }
        binding.cancelText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = cfg.cancelMarginTop
        }
        binding.stateText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = cfg.stateMarginTop
        }
        // The lock and mic-off badges share one size, e.g. 6dp by 6dp with seat36Cfg.
        listOf(binding.seatLockIcon, binding.micOffIcon).forEach {
            it.updateLayoutParams<ViewGroup.LayoutParams> {
                width = cfg.cornIconSize
                height = cfg.cornIconSize
            }
        }
        // The presets store text sizes as Int, so they are converted to Float for setTextSize.
        binding.cancelText.setTextSize(cfg.cancelTextSize.toFloat())
        binding.stateText.setTextSize(cfg.stateTextSize.toFloat())
        binding.seatNum.setTextSize(cfg.seatNumTextSize.toFloat())
    }
    return binding
}

/**
 * The likeRects list is created here and passed to ChatRoomLayoutManager before it is necessarily
 * filled; the deferred branch fills that same list instance later.
 */
private fun createChatRoomLayoutManager(
    root: View,
    layoutId: LiveRoomVoiceLayoutEnum,
    seatBindings: List<ChatRoomSeat84Binding>,
    seatViewList: List<ChatRoomSeatView>
): ChatRoomLayoutManager {
    val likeRects = mutableListOf<Rect>()
    // The like regions depend on the seat positions, so they are computed once the root is laid out
    if (root.isLaidOut && !root.isLayoutRequested) {
        // A laid-out root with no pending layout request already has valid child bounds, so the
        // rects can be computed immediately.
        likeRects.clear()
        // Only the seat root views are passed, in the same order as seatBindings.
        likeRects.addAll(root.subtractSeatRects(seatBindings.map { it.root }))
    } else {
        root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                l: Int,
                t: Int,
                r: Int,
                b: Int,
                oldL: Int,
                oldT: Int,
                oldR: Int,
                oldB: Int
            ) {
                // The listener removes itself before computing, so the rects are built from the
                // first layout only and are not recomputed if the root is later resized.
                view.removeOnLayoutChangeListener(this)
                likeRects.clear()
                likeRects.addAll(root.subtractSeatRects(seatBindings.map { it.root }))
            }
        })
    }
    return ChatRoomLayoutManager(
        root = root,
        layoutId = layoutId,
        seatViewList = seatViewList,
        likeRects = likeRects
    )
}

/**
 * Every branch inflates with attachToRoot false, so the caller is responsible for adding the
 * manager's root to parent. The order of each seat list defines the seat order inside
 * ChatRoomLayoutManager.
 */
fun LiveRoomVoiceLayoutEnum.createLayoutManager(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    callback: ChatRoomSeatCallback
): ChatRoomLayoutManager {
    return when (this) {
        // The single seat gets no cfg and therefore keeps its XML dimensions.
        LiveRoomVoiceLayoutEnum.LAYOUT_1 -> {
            val binding = ChatRoomSeatLayoutOneBinding.inflate(layoutInflater, parent, false)
            val bindings = listOf(binding.seat)
            val seatViewList = bindings.map {
                ChatRoomSeatView(it.toSeatBinding(), callback)
            }
            createChatRoomLayoutManager(binding.root, LiveRoomVoiceLayoutEnum.LAYOUT_1, bindings, seatViewList)
        }
        LiveRoomVoiceLayoutEnum.LAYOUT_2 -> {
            val binding = ChatRoomSeatLayoutTwoBinding.inflate(layoutInflater, parent, false)
            val bindings = listOf(
                binding.seat1, binding.seat2
            )
            val seatViewList = bindings.map {
                ChatRoomSeatView(it.toSeatBinding(seat72Cfg), callback)
            }
            createChatRoomLayoutManager(binding.root, LiveRoomVoiceLayoutEnum.LAYOUT_2, bindings, seatViewList)
        }
        LiveRoomVoiceLayoutEnum.LAYOUT_6 -> {
            val binding = ChatRoomSeatLayout6Binding.inflate(layoutInflater, parent, false)
            val bindings =
                listOf(
                    binding.seat1, binding.seat2, binding.seat3,
                    binding.seat4, binding.seat5, binding.seat6
                )
            val seatViewList = bindings.map {
                ChatRoomSeatView(it.toSeatBinding(seat56Cfg), callback)
            }
            createChatRoomLayoutManager(binding.root, LiveRoomVoiceLayoutEnum.LAYOUT_6, bindings, seatViewList)
        }
        LiveRoomVoiceLayoutEnum.LAYOUT_9 -> {
            val binding = ChatRoomSeatLayout9Binding.inflate(layoutInflater, parent, false)
            val bindings = listOf(
                binding.seat1, binding.seat2, binding.seat3,
                binding.seat4, binding.seat5, binding.seat6,
                binding.seat7, binding.seat8, binding.seat9
            )
            val seatViewList = bindings.map {
                ChatRoomSeatView(it.toSeatBinding(seat50Cfg), callback)
            }
            createChatRoomLayoutManager(binding.root, LiveRoomVoiceLayoutEnum.LAYOUT_9, bindings, seatViewList)
        }
        // Twelve seats reuse seat50Cfg rather than a smaller preset.
        LiveRoomVoiceLayoutEnum.LAYOUT_12 -> {
            val binding = ChatRoomSeatLayout12Binding.inflate(layoutInflater, parent, false)
            val bindings = listOf(
                binding.seat1, binding.seat2, binding.seat3,
                binding.seat4, binding.seat5, binding.seat6,
                binding.seat7, binding.seat8, binding.seat9,
                binding.seat10, binding.seat11, binding.seat12
            )
            val seatViewList = bindings.map {
                ChatRoomSeatView(it.toSeatBinding(seat50Cfg), callback)
            }
            createChatRoomLayoutManager(binding.root, LiveRoomVoiceLayoutEnum.LAYOUT_12, bindings, seatViewList)
        }
        // This layout mixes two sizes: seat1 and seat2 get seat44Cfg, while seat3 through seat14
        // get seat36Cfg.
        LiveRoomVoiceLayoutEnum.LAYOUT_14 -> {
            val binding = ChatRoomSeatLayout14Binding.inflate(layoutInflater, parent, false)
            val topBindings = listOf(
                binding.seat1, binding.seat2
            ).map {
                ChatRoomSeatView(it.toSeatBinding(seat44Cfg), callback)
            }
            val bottomBindings = listOf(
                binding.seat3, binding.seat4,
                binding.seat5, binding.seat6, binding.seat7, binding.seat8, binding.seat9,
                binding.seat10, binding.seat11, binding.seat12,
                binding.seat13, binding.seat14
            ).map {
                ChatRoomSeatView(it.toSeatBinding(seat36Cfg), callback)
            }
            // The binding list is written out in full here and follows the same order as
            // topBindings + bottomBindings, so index i in both lists refers to the same seat.
            createChatRoomLayoutManager(
                binding.root, LiveRoomVoiceLayoutEnum.LAYOUT_14,
                listOf(
                    binding.seat1, binding.seat2, binding.seat3, binding.seat4,
                    binding.seat5, binding.seat6, binding.seat7, binding.seat8,
                    binding.seat9, binding.seat10, binding.seat11, binding.seat12,
                    binding.seat13, binding.seat14
                ),
                topBindings + bottomBindings
            )
        }
    }
}
