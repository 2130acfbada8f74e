/*
 * A RecyclerView adapter for a decoration store grid in which at most one card is selected at a
 * time. The adapter owns the item list and `selectPos`, and its view holders' click listeners
 * change both, then rebind the affected rows. For `Headdress` lists, the selected card gets a
 * highlighted border, an animated image and the user's avatar. For other types, the selected card
 * flips to a preview panel whose preview starts once the flip ends. Each item's `quickReset` flag
 * decides whether a card that loses selection snaps back to its front or flips back with an
 * animation.
 */
package com.dorbetia.live.honour.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.honour.databinding.ItemDecorationStoreBinding
import com.dorbetia.honour.decoration.bean.DecorationStoreItem
import com.dorbetia.honour.decoration.bean.DecorationTag
import com.dorbetia.honour.decoration.bean.DecorationType
import com.dorbetia.honour.decoration.utils.HonourTrackUtils
import com.dorbetia.live.R
import com.dorbetia.live.animation.AnimUtils
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.ext.getToColors
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.debugLongClick
import com.dorbetia.live.base.utils.getString
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.extension.dpf
import com.dorbetia.live.extension.remove
import com.dorbetia.live.honour.dialog.BuyDecorationDialog
import com.dorbetia.live.widget.dialog.NoblePreviewDialog
import com.blankj.utilcode.util.GsonUtils

class DecorationStoreItemAdapter(
    private val fm: FragmentManager,
    private val type: DecorationType
) : RecyclerView.Adapter<DecorationStoreItemAdapter.DecorationItemVH>() {
    /**
     * Holds the same item objects the caller passed in, so the `select` and `quickReset` writes
     * below also change the caller's objects.
     */
    private val items = mutableListOf<DecorationStoreItem>()
    /**
     * Index into `items` of the selected card, or -1 when none is selected.
     */
    private var selectPos = -1

    /**
     * Replaces the contents and rebuilds `selectPos` from the items' `select` flags. If several
     * items are flagged, the last one wins.
     */
    fun setItems(items: List<DecorationStoreItem>) {
        this.items.clear()
        this.items.addAll(items)
        this.selectPos = -1
        items.forEachIndexed { index, it ->
            if (it.select) {
                selectPos = index
            }
            // Marks every item for a quick reset, so a recycled holder still showing a flipped
            // preview snaps back on its first bind instead of playing a reverse flip.
            it.quickReset = true
        }
        notifyDataSetChanged()
    }

    /**
     * Only the selected `Headdress` card shows the avatar, and that avatar depends on login state,
     * so that row is the only one rebound.
     */
    fun loginChanged() {
        if (selectPos >= 0) {
            notifyItemChanged(selectPos)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DecorationItemVH {
        val binding = ItemDecorationStoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DecorationItemVH(binding)
    }

    override fun onBindViewHolder(holder: DecorationItemVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * When a selected non-`Headdress` card scrolls back into view, its preview is restarted
     * directly without replaying the flip. `Headdress` cards get their animation from `bind`.
     */
    override fun onViewAttachedToWindow(holder: DecorationItemVH) {
        super.onViewAttachedToWindow(holder)
        if (type == DecorationType.Headdress) {
            return
        }
        val position = holder.layoutPosition
        // `layoutPosition` can be `NO_POSITION` (-1) or stale after a list change, so it is
        // range-checked before indexing.
        if (position in 0 until items.size) {
            val item = with(items) {
                this[position]
            }
            if (item.select) {
                holder.startPreview(item)
            }
        }
    }

    inner class DecorationItemVH(val binding: ItemDecorationStoreBinding): RecyclerView.ViewHolder(binding.root) {
        private var animator: Animator? = null
        /**
         * Last item bound here; the dialogs and the debug long-click read it.
         */
        var item: DecorationStoreItem? = null
        init {
            // Moves the selection. Tapping the already-selected card does nothing. Example: with
            // `selectPos` = 2, tapping row 5 clears item 2 and marks it for a quick reset so it
            // snaps back, then selects item 5, whose rebind starts the flip.
            itemView.setOnClickListener {
                val position = layoutPosition
                if(position != RecyclerView.NO_POSITION){
                    if(position != selectPos){
                        val lastSelectPos = selectPos
                        selectPos = position
                        if (lastSelectPos != -1) {
                            items[lastSelectPos].select = false
                            items[lastSelectPos].quickReset = true
                            notifyItemChanged(lastSelectPos)
                        }
                        items[selectPos].select = true
                        notifyItemChanged(position)

                        if (type == DecorationType.Headdress) {
                            HonourTrackUtils.trackDecorationMallAvatarClick(items[position].id)
                        } else {
                            HonourTrackUtils.trackDecorationMallEnterEffectsClick(items[position].id)
                        }
                    }
                }
            }
            binding.tvBuy.setOnClickListener {
                showBuyDecorationDialog(it.context)
            }
            // `Headdress` cards never flip, so their preview face is removed. Other types drop the
            // animated image instead and wire the preview buttons.
            if (type == DecorationType.Headdress) {
                binding.layoutPreview.previewView.remove()
            } else {
                binding.animView.remove()
                binding.ivPreview.visibility = View.VISIBLE
                binding.ivPreview.setOnClickListener {
                    showPreviewDialog()
                }
                binding.layoutPreview.ivPreview.setOnClickListener {
                    showPreviewDialog()
                }
                // Tapping the flipped preview deselects the card. If nothing is recorded as
                // selected but this card's preview is still running, its own position is used.
                // `quickReset` is left false here, so the rebind plays the reverse flip instead of
                // snapping.
                binding.layoutPreview.previewView.setOnClickListener {
                    val lastSelectPos = if (selectPos != -1) {
                        selectPos
                    } else {
                        if (binding.layoutPreview.viewNoblePreview.isAnim()) {
                            layoutPosition
                        } else {
                            -1
                        }
                    }
                    if (lastSelectPos != -1) {
                        items[lastSelectPos].select = false
                        notifyItemChanged(lastSelectPos)
                        selectPos = -1
                    }
                }
                binding.layoutPreview.tvPreviewBuy.setOnClickListener {
                    showBuyDecorationDialog(it.context)
                }
                // A large camera distance keeps the `rotationY` flip from looking stretched by
                // perspective.
                binding.layoutPreview.previewView.setCameraDistance(10000.dpf)
                binding.layoutContent.setCameraDistance(10000.dpf)
            }
            binding.root.debugLongClick(this) { item }
        }

        private fun showPreviewDialog() {
            val item = this.item ?: return
            NoblePreviewDialog().show(fm, item)
        }

        private fun showBuyDecorationDialog(context: Context) {
            val item = this.item ?: return
            // The label passed to the login check depends on the item's own type.
            val purchaseChannelName = if (item.type == DecorationType.Approach) {
                "装饰商城-购买座驾"
            } else {
                "装饰商城-购买头像框"
            }
            // The buy dialog opens only when the login check returns true. The tracking call below
            // runs either way, and it picks its event by the adapter's `type`.
            if(LiveCheckLoginUtils.checkLogin(context, purchaseChannelName)) {
                BuyDecorationDialog.show(fm, item)
            }
            if (type == DecorationType.Headdress) {
                HonourTrackUtils.trackDecorationMallAvatarBuyBtnClick(item.id)
            } else {
                HonourTrackUtils.trackDecorationMallEnterEffectsBuyBtnClick(item.id)
            }
        }

        /**
         * Fills the price area in one of two modes. With no noble, it shows a blue diamond price
         * and a fixed "+31 days"-style period is not used: e.g. price 80 vs `originPrice` 100
         * shows the original, while 100 vs 100 hides it; `dayCount` -1 shows the permanent label
         * and 7 shows "+" plus the 7-day text. With a noble, it shows a fixed 31-day period and a
         * grey noble-opening label.
         */
        fun bind(item: DecorationStoreItem) {
            this.item = item
            binding.ivCover.loadImage(QiniuUtils.getVersionUrl(item.cover, QiniuUtils.SQUARE_300))
            binding.tvName.text = item.name
            val noble = item.noble
            if (noble == null) {
                binding.tvPrice.setTextColor(Color.parseColor("#6081FF"))
                binding.tvPrice.text = item.price.toString()
                binding.ivDiamond.visibility = View.VISIBLE
                if (item.price < item.originPrice) {
                    binding.tvOriginalDiamondValue.text = item.originPrice.toString()
                    binding.layoutOriginalDiamonds.visibility = View.VISIBLE
                } else {
                    binding.layoutOriginalDiamonds.visibility = View.GONE
                }

                val effectiveTime = if (item.dayCount < 0) {
                    getString(R.string.account_card_permanent)
                } else {
                    val timeString = getString(R.string.live_pay_dialog_b_item_n_day, item.dayCount.toString())
                    "+$timeString"
                }
                binding.tvEffectiveTime.text = effectiveTime
            } else {
                val timeString = getString(R.string.live_pay_dialog_b_item_n_day, "31")
                binding.tvEffectiveTime.text = "+$timeString"

                binding.tvPrice.setTextColor(Color.parseColor("#666666"))
                binding.tvPrice.text = getString(R.string.live_decoration_open_noble, noble.name)

                binding.ivDiamond.visibility = View.GONE
                binding.layoutOriginalDiamonds.visibility = View.GONE
            }

            handleSelect(item)
            handleAvatar(item)
            handleTag(item)

            // Cleared after binding, so a later deselection by tapping the preview animates unless
            // something sets the flag again.
            item.quickReset = false
        }

        /**
         * The avatar appears only on a selected `Headdress` card. It uses the user's icon when
         * logged in and the default avatar drawable otherwise.
         */
        private fun handleAvatar(item: DecorationStoreItem) {
            if (item.type == DecorationType.Headdress && item.select) {
                binding.ivAvatar.visibility = View.VISIBLE
                val userInfo = DataJavaModule.getUserInfo()
                if (userInfo.isLogin) {
                    val avatarUrl = QiniuUtils.getVersionUrl(userInfo.icon, QiniuUtils.SQUARE_150)
                    binding.ivAvatar.loadImageCircle(avatarUrl, R.drawable.ic_live_avatar)
                } else {
                    binding.ivAvatar.setImageResource(R.drawable.ic_live_avatar)
                }
            } else {
                binding.ivAvatar.visibility = View.GONE
            }
        }

        /**
         * `item.tag` is a JSON string. An empty string, a parse failure or an empty title all hide
         * the tag. Otherwise the title and the gradient built from its `color` are shown.
         */
        private fun handleTag(item: DecorationStoreItem) {
            var gradientColors: IntArray
            val decorationTag = if (item.tag.isNotEmpty()) {
                try {
                    val decorationTag = GsonUtils.fromJson(item.tag, DecorationTag::class.java)
                    gradientColors = decorationTag.color.getToColors()
                    decorationTag
                } catch (e: Exception) {
                    e.printStackTrace()
                    gradientColors = intArrayOf()
                    null
                }
            } else {
                gradientColors = intArrayOf()
                null
            }
            if (decorationTag == null || decorationTag.title.isEmpty()) {
                binding.layoutTag.visibility = View.GONE
            } else {
                binding.tvTag.text = decorationTag.title
                binding.bgTag.setColors(gradientColors)
                binding.layoutTag.visibility = View.VISIBLE
            }
            // 处理预览中的标签
            if (type == DecorationType.Approach) {
                // The preview face exists only for `Approach` lists, so only they mirror the tag
                // there.
                if (decorationTag == null || decorationTag.title.isEmpty()) {
                    binding.layoutPreview.layoutTag.visibility = View.GONE
                } else {
                    binding.layoutPreview.tvTag.text = decorationTag.title
                    binding.layoutPreview.bgTag.setColors(gradientColors)
                    binding.layoutPreview.layoutTag.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Ends any flip still running from an earlier bind before applying the new state, so a
         * recycled holder does not keep animating toward a stale face.
         */
        private fun handleSelect(item: DecorationStoreItem) {
            this@DecorationItemVH.animator?.end()
            this@DecorationItemVH.animator = null
            if (item.type == DecorationType.Headdress) {
                val bgRes = if (item.select) {
                    R.drawable.shape_stroke_baa7ff_corner_6dp
                } else {
                    R.drawable.shape_white_corner_6dp
                }
                binding.layoutContent.setBackgroundResource(bgRes)
                // The animated image is loaded only for a selected card with a non-empty `img`.
                // The cover becomes `INVISIBLE` rather than `GONE` so the card keeps its size.
                if (item.img.isNotEmpty() && item.select) {
                    binding.animView.visibility = View.VISIBLE
                    binding.animView.load(item.img, true)
                    binding.ivCover.visibility = View.INVISIBLE
                } else {
                    binding.animView.cancel()
                    binding.animView.visibility = View.INVISIBLE
                    binding.ivCover.visibility = View.VISIBLE
                }
            } else {
                if (item.select) {
                    // Flips from the content face to the preview face, and the preview starts only
                    // in the end listener, after the flip completes.
                    val animator = AnimUtils.createFlipYAnimator(binding.layoutContent, binding.layoutPreview.previewView, 200)
                    val listener = object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            binding.layoutPreview.viewNoblePreview.visibility = View.VISIBLE
                            binding.layoutPreview.viewNoblePreview.startPreview(item.img, item.bgUrl, item.iconUrl)
                        }
                    }
                    animator.addListener(listener)
                    animator.start()
                    this@DecorationItemVH.animator = animator
                } else {
                    // The reverse path runs only while the preview is running; otherwise the card
                    // is already showing its front. A quick reset restores both faces' visibility
                    // and rotation at once, while the animated path flips back.
                    if (binding.layoutPreview.viewNoblePreview.isAnim()) {
                        binding.layoutPreview.viewNoblePreview.stopPreview()
                        if (item.quickReset) {
                            binding.layoutContent.visibility = View.VISIBLE
                            binding.layoutContent.rotationY = 0f
                            binding.layoutPreview.previewView.visibility = View.INVISIBLE
                            binding.layoutPreview.previewView.rotationY = 0f
                        } else {
                            val animator = AnimUtils.createFlipYAnimator(binding.layoutPreview.previewView, binding.layoutContent, 200)
                            animator.start()
                            this@DecorationItemVH.animator = animator
                        }
                    }
                }
            }
        }

        /**
         * Starts the preview without a flip; `onViewAttachedToWindow` uses it for cards that are
         * already selected.
         */
        fun startPreview(item: DecorationStoreItem) {
            binding.layoutPreview.viewNoblePreview.startPreview(item.img, item.bgUrl, item.iconUrl)
        }
    }
}
