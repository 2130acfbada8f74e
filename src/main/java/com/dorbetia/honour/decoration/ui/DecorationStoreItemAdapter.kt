/*
 * A RecyclerView adapter that shows decoration store cards and keeps one selected position in step
 * with each item's select flag. setItems replaces the list and finds the selected index. A card
 * tap clears the old item, marks the new one and rebinds both. bind fills in price and duration,
 * then handleSelect changes the card: Headdress items get a border and a looping animation, while
 * other items flip on the Y axis to a preview face. The quickReset flag is set on reload or
 * deselection and cleared at the end of bind, and it tells handleSelect to snap back instead of
 * animating.
 */
package com.dorbetia.honour.decoration.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.getDpf
import com.dorbetia.honour.databinding.ItemDecorationStoreBinding
import com.dorbetia.honour.decoration.bean.DecorationStoreItem
import com.dorbetia.honour.decoration.bean.DecorationTag
import com.dorbetia.honour.decoration.bean.DecorationType
import com.dorbetia.honour.decoration.ui.dialog.BuyDecorationDialog
import com.dorbetia.honour.decoration.utils.HonourTrackUtils
import com.dorbetia.honour.noble.ui.dialog.NoblePreviewDialog
import com.dorbetia.live.base.animation.AnimUtils
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.ext.getToColors
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.extension.remove
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.debugLongClick
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.blankj.utilcode.util.GsonUtils

/**
 * 装饰Item Adapter 公用
 */
class DecorationStoreItemAdapter(
    private val fm: FragmentManager,
    private val type: DecorationType
) : RecyclerView.Adapter<DecorationStoreItemAdapter.DecorationItemVH>() {
    /**
     * Adapter-owned copy of the list; setItems clears and refills it, so later changes to the
     * caller's list do not show here.
     */
    private val items = arrayListOf<DecorationStoreItem>()

    /**
     * Index of the selected item, or -1 (the value of RecyclerView.NO_POSITION) when nothing is
     * selected.
     */
    private var selectPos = -1
    fun setItems(items: List<DecorationStoreItem>) {
        this.items.clear()
        this.items.addAll(items)
        // If several items arrive with select set, the loop keeps the last one, so the index
        // becomes the highest selected position.
        var selectPos = -1
        for (i in items.indices) {
            if (items[i].select) {
                selectPos = i
            }
            // Marking every item quickReset makes the first bind after a reload snap each card to
            // its resting face instead of playing a flip back.
            items[i].quickReset = true
        }
        this.selectPos = selectPos
        // The whole list is replaced, so every row is rebound rather than notified by range.
        notifyDataSetChanged()
    }

    inner class DecorationItemVH(
        val binding: ItemDecorationStoreBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Flip animator started by handleSelect; it is ended on the next bind so a recycled holder
         * does not keep running an animation meant for another item.
         */
        private var animator: Animator? = null
        /**
         * Last item bound here; the dialog helpers return early while it is null, and the debug
         * long click reads it lazily.
         */
        private var item: DecorationStoreItem? = null

        init {
            itemView.setOnClickListener {
                val position = layoutPosition
                if (position != RecyclerView.NO_POSITION) {
                    // Tapping the card that is already selected does nothing; a selected
                    // non-Headdress card is deselected only by tapping its preview face.
                    if (position != selectPos) {
                        val preSelectPos = selectPos
                        selectPos = position
                        if (preSelectPos != RecyclerView.NO_POSITION) {
                            items[preSelectPos].select = false
                            // The previous card is rebound with quickReset set, so it snaps back
                            // at once while the newly selected card flips.
                            items[preSelectPos].quickReset = true
                            notifyItemChanged(preSelectPos)
                        }
                        items[position].select = true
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

            // Headdress cards drop the preview face and use animView; other types drop animView
            // and use the two-face flip instead.
            if (type == DecorationType.Headdress) {
                binding.layoutPreview.previewView.remove()
            } else {
                binding.animView.remove()
                binding.ivPreview.isVisible = true
                binding.ivPreview.setOnClickListener {
                    showPreviewDialog()
                }
                binding.layoutPreview.ivPreview.setOnClickListener {
                    showPreviewDialog()
                }
                binding.layoutPreview.previewView.setOnClickListener {
                    // Deselects the card shown on the preview face; quickReset stays false here,
                    // so the rebind flips back with animation.
                    var position = selectPos
                    //兼容动画期间取消
                    if (position == RecyclerView.NO_POSITION && binding.layoutPreview.viewNoblePreview.isAnim()) {
                        // selectPos can already be -1 while the preview is still running, so the
                        // holder's own position is used to clear it.
                        position = layoutPosition
                    }
                    if (position != RecyclerView.NO_POSITION) {
                        items[position].select = false
                        notifyItemChanged(position)
                        selectPos = RecyclerView.NO_POSITION
                    }
                }
                binding.layoutPreview.tvPreviewBuy.setOnClickListener {
                    showBuyDecorationDialog(it.context)
                }

                //初始化默认视角
                binding.layoutPreview.previewView.cameraDistance = getDpf(10000)
                // A large camera distance keeps the Y rotation from looking strongly skewed in
                // perspective during the flip.
                binding.layoutContent.cameraDistance = getDpf(10000)
            }

            itemView.debugLongClick(this) { item }
        }

        private fun showPreviewDialog() {
            val item = item ?: return
            NoblePreviewDialog().show(fm, item)
        }

        private fun showBuyDecorationDialog(context: Context) {
            val item = item ?: return
            // The login source label follows the item's own type, while the tracking below follows
            // the adapter's type.
            val source =
                if (item.type == DecorationType.Approach) "装饰商城-购买座驾" else "装饰商城-购买头像框"
            // The dialog opens only when checkLogin returns true, but the buy click is tracked in
            // both cases.
            if (LiveCheckLoginUtils.checkLogin(context, source)) {
                BuyDecorationDialog.show(fm, item)
            }
            if (type == DecorationType.Headdress) {
                HonourTrackUtils.trackDecorationMallAvatarBuyBtnClick(item.id)
            } else {
                HonourTrackUtils.trackDecorationMallEnterEffectsBuyBtnClick(item.id)
            }
        }

        fun bind(item: DecorationStoreItem) {
            this.item = item
            binding.ivCover.loadImage(QiniuUtils.getVersionUrl(item.cover, QiniuUtils.SQUARE_300))
            binding.tvName.text = item.name
            // Items without a noble are priced in diamonds; noble items show the noble requirement
            // in grey and a fixed 31-day duration.
            if (item.noble == null) {
                binding.tvPrice.setTextColor(Color.parseColor("#6081FF"))
                binding.tvPrice.text = item.price.toString()
                binding.ivDiamond.isVisible = true
                // The struck original price appears only on a discount, e.g. price 80 with
                // originPrice 100 shows 100.
                if (item.price < item.originPrice) {
                    binding.tvOriginalDiamondValue.text = item.originPrice.toString()
                    binding.layoutOriginalDiamonds.isVisible = true
                } else {
                    binding.layoutOriginalDiamonds.isVisible = false
                }
                // A negative dayCount means permanent; 0 or more shows "+N days", so 0 shows a
                // zero-day duration.
                if (item.dayCount < 0) {
                    binding.tvEffectiveTime.text =
                        getStringGlobal(R.string.account_card_permanent)
                } else {
                    binding.tvEffectiveTime.text = "+" +
                            getStringGlobal(
                                R.string.live_pay_dialog_b_item_n_day,
                                item.dayCount.toString()
                            )
                }
            } else {
                binding.tvEffectiveTime.text = "+" + getStringGlobal(
                    R.string.live_pay_dialog_b_item_n_day,
                    "31"
                )
                binding.tvPrice.setTextColor(Color.parseColor("#666666"))

                binding.tvPrice.text = getStringGlobal(
                    R.string.live_decoration_open_noble,
                    item.noble.name
                )
                binding.ivDiamond.isGone = true
                binding.layoutOriginalDiamonds.isGone = true
            }
            // handleSelect must run before quickReset is cleared below, because it reads that flag
            // to choose a snap or a flip.
            handleSelect(item)
            handleAvatar(item)
            handleTag(item)
            // Cleared so that a later deselection of this item animates unless something sets the
            // flag again.
            item.quickReset = false
        }

        private fun handleAvatar(item: DecorationStoreItem) {
            // The user's avatar is drawn inside the frame only for a selected Headdress; when
            // logged out, the default avatar drawable is used.
            if (item.type == DecorationType.Headdress && item.select) {
                binding.ivAvatar.isVisible = true
                val userInfo = DataJavaModule.getUserInfo()
                if (userInfo.isLogin) {
                    val avatar = QiniuUtils.getVersionUrl(
                        userInfo.icon,
                        QiniuUtils.SQUARE_150
                    )
                    binding.ivAvatar.loadImageCircle(
                        avatar, placeholder = R.drawable.ic_live_avatar
                    )
                } else {
                    binding.ivAvatar.setImageResource(R.drawable.ic_live_avatar)
                }
            } else {
                binding.ivAvatar.isGone = true
            }
        }

        private fun handleTag(item: DecorationStoreItem) {
            // The tag is a JSON string parsed into DecorationTag; a parse error, a null result or
            // an empty title hides the tag.
            var showTag = item.tag.isNotEmpty()
            var tagColors = intArrayOf()
            val tag = if (showTag) {
                try {
                    GsonUtils.fromJson(
                        item.tag, DecorationTag::class.java
                    )?.also {
                        tagColors = it.color.getToColors()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showTag = false
                    null
                }
            } else null
            if (showTag && tag != null && tag.title.isNotEmpty()) {
                binding.tvTag.text = tag.title
                binding.bgTag.setColors(tagColors)
                binding.layoutTag.isVisible = true
            } else {
                binding.layoutTag.isVisible = false
            }

            // Approach cards repeat the same tag on the preview face so it stays visible after the
            // flip.
            if (type == DecorationType.Approach) {
                if (showTag && tag != null && tag.title.isNotEmpty()) {
                    binding.layoutPreview.tvTag.text = tag.title
                    binding.layoutPreview.bgTag.setColors(tagColors)
                    binding.layoutPreview.layoutTag.isVisible = true
                } else {
                    binding.layoutPreview.layoutTag.isVisible = false
                }
            }
        }

        private fun handleSelect(item: DecorationStoreItem) {
            // end() moves any running animator to its final state and fires its end listener
            // before this bind sets the views again.
            animator?.end()
            animator = null
            if (item.type == DecorationType.Headdress) {
                val contentBg = if (item.select) {
                    com.dorbetia.honour.R.drawable.shape_stroke_baa7ff_corner_6dp
                } else {
                    R.drawable.shape_white_corner_6dp
                }
                binding.layoutContent.setBackgroundResource(contentBg)
                // The looping animation replaces the cover only when the item is selected and has
                // an image; ivCover becomes invisible but keeps its layout space.
                if (item.img.isNotEmpty() && item.select) {
                    binding.animView.isVisible = true
                    binding.animView.load(
                        url = item.img,
                        loop = true,
                    )
                    binding.ivCover.isInvisible = true
                } else {
                    binding.animView.cancel()
                    binding.animView.isInvisible = true
                    binding.ivCover.isVisible = true
                }
            } else {
                if (item.select) {
                    // Flips from the content face to the preview face, with 200 passed as the last
                    // argument to AnimUtils.
                    animator = AnimUtils.createFlipYAnimator(binding.layoutContent, binding.layoutPreview.previewView, 200).apply {
                        addListener(object : AnimatorListenerAdapter() {
                            // The preview starts only after the flip finishes, or when end() cuts
                            // the flip short.
                            override fun onAnimationEnd(animation: Animator) {
                                binding.layoutPreview.viewNoblePreview.isVisible = true
                                binding.layoutPreview.viewNoblePreview.startPreview(item.img, item.bgUrl, item.iconUrl)
                            }
                        })
                    }.apply {
                        start()
                    }
                } else {
                    // Reset happens only while a preview is running; an unselected card that was
                    // never flipped is left as it is.
                    if (binding.layoutPreview.viewNoblePreview.isAnim()) {
                        binding.layoutPreview.viewNoblePreview.stopPreview()
                        if (item.quickReset) {
                            // The snap path restores both faces directly: content visible with
                            // zero rotation, and preview hidden with zero rotation.
                            binding.layoutContent.isVisible = true
                            binding.layoutContent.rotationY = 0f
                            binding.layoutPreview.previewView.isInvisible = true
                            binding.layoutPreview.previewView.rotationY = 0f
                        } else {
                            animator = AnimUtils.createFlipYAnimator(binding.layoutPreview.previewView, binding.layoutContent, 200).apply {
                                start()
                            }
                        }
                    }
                }
            }
        }

        /**
         * Restarts the preview on this holder without rebinding; onViewAttachedToWindow calls it.
         */
        fun startPreview(item: DecorationStoreItem) {
            binding.layoutPreview.viewNoblePreview.startPreview(
                item.img,
                item.bgUrl,
                item.iconUrl
            )
        }
    }

    /**
     * Rebinding the selected row refreshes the Headdress avatar, which depends on the login state.
     */
    fun loginChanged() {
        if (selectPos >= 0) {
            notifyItemChanged(selectPos)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DecorationItemVH {
        val binding = ItemDecorationStoreBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return DecorationItemVH(binding)
    }

    override fun onBindViewHolder(holder: DecorationItemVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * When a selected non-Headdress card scrolls back into view, its preview is started again.
     */
    override fun onViewAttachedToWindow(holder: DecorationItemVH) {
        super.onViewAttachedToWindow(holder)
        //头像框不处理
        if (type == DecorationType.Headdress) return
        val position = holder.layoutPosition
        // layoutPosition can be NO_POSITION or out of range after a data change, so the index is
        // checked before it is read.
        if (position in items.indices && items[position].select) {
            holder.startPreview(items[position])
        }
    }
}
