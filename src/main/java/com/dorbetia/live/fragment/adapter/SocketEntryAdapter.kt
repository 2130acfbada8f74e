/*
 * Shows room entry notices as a list in which each row slides across the screen once and then
 * removes itself. add appends an EntryChannelAction and notifies the insert. onCreateViewHolder
 * picks a plain or noble row from isNoble, and each row's bind starts startScroll on the first
 * pre-draw after layout, when the row's width is known. startScroll keeps each running AnimatorSet
 * in maps, keyed by its item, until the end callback removes the item from both mList and maps.
 * Detaching any holder cancels every set in maps, and those cancelled sets also end and drop their
 * items.
 */
package com.dorbetia.live.fragment.adapter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.dorbetia.android.utils.getDp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.utils.getOppositeLTR
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.NobleMountItem
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.ext.assertMainThread
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.clear
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.screenWidth
import com.dorbetia.live.base.utils.language.MultiLanguage
import com.dorbetia.live.bean.socket.BaseSocketData
import com.dorbetia.live.bean.socket.EntryChannelAction
import com.dorbetia.live.dao.AccountDAO
import com.dorbetia.live.databinding.ItemWebsocketMessageEntryActionBinding
import com.dorbetia.live.databinding.ItemWebsocketNobleEntryActionBinding
import com.dorbetia.live.utils.track.ErrorSaUtils
import com.dorbetia.live.widget.LinearGradientFontSpan
import com.dorbetia.sawa.base.extension.getStringGlobal

/**
 * 消息框Adapter
 */
class SocketEntryAdapter(val context: Context, val roomId: Int) :
    RecyclerView.Adapter<SocketEntryAdapter.VH>() {

    /**
     * Account lookups for getName go through this DAO, which is bound to the roomId given at
     * construction.
     */
    private val accountDAO = AccountDAO.getInstance(roomId)
    /**
     * Rows in display order; add appends and startScroll's end callback removes, both on the main
     * thread.
     */
    internal val mList = mutableListOf<EntryChannelAction>()
    var onNobleEntryListener: OnNobleEntryListener? = null
    /**
     * Running slide animation per item, so onViewDetachedFromWindow can cancel all of them; an
     * entry is written after set.start() and removed together with its list item.
     */
    internal val maps = mutableMapOf<EntryChannelAction, AnimatorSet>()

    /**
     * Fallback holder with a bare View; onBindViewHolder binds nothing into it.
     */
    private inner class EmptyVH(parent: ViewGroup) : VH(View(parent.context))

    open inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // Looked up by id in the inflated row, so it is null for EmptyVH; EntryActionVH
        // dereferences it with !! when toggling between the fans and normal avatar.
        var iv_avatar: ImageView? = itemView.findViewById(R.id.iv_avatar)

        // Suffix appended to the nickname only when DevConstants.isMaiJingxing is set, otherwise
        // an empty string.
        protected var extra: String = if (DevConstants.isMaiJingxing) {
            getStringGlobal(com.dorbetia.resource.R.string.live_debug_extra)
        } else ""

        // Falls back to an empty string when the DAO has no account for the id.
        protected fun getName(data: BaseSocketData): String {
            return getAccount(data.accountId)?.nickname ?: ""
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun getItem(position: Int): EntryChannelAction {
        return mList[position]
    }

    /**
     * Since mList only holds EntryChannelAction, the type comes from isNoble: 9 for noble rows, 8
     * for plain ones.
     */
    override fun getItemViewType(position: Int): Int {
        val data = getItem(position)
        return if (data is EntryChannelAction) {
            if (data.isNoble) {
                NOBLE_ENTRY_ACTION
            } else {
                ENTRY_ACTION
            }
        } else {
            EMPTY
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return when (viewType) {
            NOBLE_ENTRY_ACTION -> {
                val binding = ItemWebsocketNobleEntryActionBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                NobleActionVH(binding)
            }
            ENTRY_ACTION -> {
                val binding = ItemWebsocketMessageEntryActionBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                EntryActionVH(binding)
            }
            else -> EmptyVH(parent)
        }
    }

    /**
     * Dispatches on the holder class made by onCreateViewHolder; EmptyVH gets no binding.
     */
    override fun onBindViewHolder(holder: VH, position: Int) {
        val data = getItem(position)
        if (holder is EntryActionVH) {
            holder.onBindView(data)
        } else if (holder is NobleActionVH) {
            holder.onBindView(data)
        }
    }

    /**
     * 增加一条用户进入信息
     * @param item EntryChannelAction
     */
    fun add(item: EntryChannelAction) {
        // Must run on the main thread, because mList is also changed by the posted removals in
        // startScroll.
        assertMainThread()
        mList.add(item)
        // The new item is always last, so its index is size - 1 after the add, for example 3 when
        // the list grew from 3 to 4 items.
        notifyItemInserted(mList.size - 1)
    }

    interface OnNobleEntryListener {
        fun onEnter(mount: NobleMountItem)
        fun onLeft()
    }

    /**
     * 进入消息
     */
    inner class EntryActionVH(val binding: ItemWebsocketMessageEntryActionBinding) : VH(binding.root) {
        init {
            // Hidden until a bind finds a title on the first entry icon.
            binding.tvLevel.setVisibility(View.GONE)
        }

        fun onBindView(data: EntryChannelAction): ItemWebsocketMessageEntryActionBinding {
            try {
                // Only the first entry icon is used; its title sets the level badge and its url
                // sets one of the two avatars.
                if (data.entryIcons.isNotEmpty()) {
                    val icons = data.entryIcons[0]
                    val titles = icons.title
                    val str = titles?.text
                    val color = titles?.color

                    if (titles != null) {
                        binding.tvLevel.setVisibility(View.VISIBLE)
                        binding.tvLevel.setText(str)
                        // An unparsable colour throws here, and the catch below reports it and
                        // skips the rest of the bind, including the scroll.
                        binding.tvLevel.setTextColor(Color.parseColor(color))
                    } else {
                        binding.tvLevel.setVisibility(View.GONE)
                    }
                    val url = icons.url
                    // Fans entries show the fans avatar in place of the normal one, clear the
                    // other image so a recycled row keeps no old picture, and use a 9sp badge
                    // instead of 8sp.
                    if (data.isFansType()) {
                        binding.ivFansAvatar.setVisibility(View.VISIBLE)
                        iv_avatar!!.setVisibility(View.GONE)
                        binding.ivFansAvatar.loadImage(QiniuUtils.getVersionUrl(url, QiniuUtils.WIDTH_100))
                        binding.ivAvatar.clear()
                        binding.tvLevel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
                    } else {
                        binding.ivFansAvatar.setVisibility(View.GONE)
                        iv_avatar!!.setVisibility(View.VISIBLE)
                        binding.ivFansAvatar.clear()
                        binding.ivAvatar.loadImage(QiniuUtils.getVersionUrl(url, QiniuUtils.WIDTH_100))
                        binding.tvLevel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
                    }
                } else {
                    binding.tvLevel.setVisibility(View.GONE)
                }
                // Needs at least two titles: index 0 styles the nickname and index 1 the message;
                // with fewer, the name and message keep whatever they showed before.
                if (data.entryTitles.size > 1) {
                    val userName = data.entryTitles[0]
                    val message = data.entryTitles[1]
                    val tvNickName = userName.text
                    var namecolorStyle = userName.color
                    val tvContent = message.text
                    var messagecolorStyle = message.color
                    // A four-character colour is widened by appending its last three characters,
                    // for example "#f0a" becomes "#f0af0a", before it reaches Color.parseColor.
                    if (namecolorStyle.length == 4) {
                        namecolorStyle =
                            namecolorStyle + namecolorStyle.substring(1, namecolorStyle.length)
                    }
                    if (messagecolorStyle.length == 4) {
                        messagecolorStyle =
                            messagecolorStyle + messagecolorStyle.substring(1, messagecolorStyle.length)
                    }
                    // 设置nickname
                    binding.tvName.setText(MultiLanguage.rtl(tvNickName) + extra)
                    binding.tvName.setTextColor(Color.parseColor(namecolorStyle))
                    // 设置content
                    binding.tvMessage.setText(MultiLanguage.rtl(tvContent))
                    binding.tvMessage.setTextColor(Color.parseColor(messagecolorStyle))
                }
                // The background url gets this suffix through QiniuUtils.getVersionUrl instead of
                // one of the width constants.
                binding.ivBg.loadImage(QiniuUtils.getVersionUrl(data.bgUrl, "?imageView2/0/format/webp"))

                // The listener removes itself on its first call, so each bind starts exactly one
                // scroll, after layout has set layoutMessageContainer's width.
                binding.layoutMessage.getViewTreeObserver()
                    .addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            binding.layoutMessage.getViewTreeObserver()
                                .removeOnPreDrawListener(
                                    this
                                )
                            startScroll(
                                data,
                                binding.layoutMessageContainer,
                                5000
                            )
                            return true
                        }
                    })
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorSaUtils.saException(SaPage.LiveDetailException
                    , binding.javaClass.simpleName
                    , "onBindView"
                    , e)
            }
            return binding
        }
    }

    /**
     * 贵族进入消息
     */
    inner class NobleActionVH(val binding: ItemWebsocketNobleEntryActionBinding) : VH(binding.root) {

        /**
         * Holds the item from the last non-null bind.
         */
        var data: EntryChannelAction? = null

        fun onBindView(data: EntryChannelAction?): ItemWebsocketNobleEntryActionBinding {
            if (data != null) {
                this.data = data
                ImageUtils.loadImage(binding.ivBg, QiniuUtils.getVersionUrl(data.bgUrl, QiniuUtils.WIDTH_720))
                // A malformed colour is logged and reported, as in EntryActionVH, and the entry
                // still scrolls in and out.
                if (data.entryTitles.size > 1) try {
                    val userName = data.entryTitles[0]
                    val message = data.entryTitles[1]
                    // A bad colour jumps to the catch and leaves later text settings unapplied,
                    // but the icon load and the scroll below still run.
                    binding.tvText1.setTextColor(Color.parseColor(userName.color))
                    binding.tvText1.setText(userName.text)
                    binding.tvText1.setTextSize(userName.fontSize.toFloat())
                    binding.tvText1.paint.isFakeBoldText = userName.isBolder
                    binding.tvText2.setText(message.text)
                    binding.tvText2.setTextSize(message.fontSize.toFloat())
                    // The message colour may be a comma list for a gradient: "#ff0000,,#0000ff"
                    // gives three stops, and the empty middle stop becomes white.
                    val colors = message.color.split(",".toRegex()).toTypedArray()
                    if (colors.size > 0) {
                        val intColors = IntArray(colors.size)
                        for (i in colors.indices) {
                            if (TextUtils.isEmpty(colors[i])) {
                                intColors[i] = Color.parseColor("#ffffff")
                            } else {
                                intColors[i] = Color.parseColor(colors[i])
                            }
                        }
                        // Posted so that tvText2 has been measured and its width can serve as the
                        // gradient span's length; before layout the width would be 0.
                        binding.tvText2.post {
                            val mLoadSS = SpannableStringBuilder(message.text)
                            mLoadSS.setSpan(
                                LinearGradientFontSpan(intColors, binding.tvText2.width.toFloat()),
                                0,
                                mLoadSS.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            binding.tvText2.text = mLoadSS
                        }
                    }
                    binding.tvText2.paint.isFakeBoldText = message.isBolder
                } catch (e: Exception) {
                    e.printStackTrace()
                    ErrorSaUtils.saException(SaPage.LiveDetailException, binding.javaClass.simpleName, "onBindView", e)
                }
                if (data.entryIcons.isNotEmpty()) {
                    val icon = data.entryIcons[0]
                    val layoutParams = binding.ivIcon.layoutParams
                    // The icon size comes from the data in dp and is converted to pixels before
                    // the image loads.
                    layoutParams.width = icon.width.getDp()
                    layoutParams.height = icon.height.getDp()
                    binding.ivIcon.layoutParams = layoutParams
                    ImageUtils.loadImage(binding.ivIcon, QiniuUtils.getVersionUrl(icon.url, QiniuUtils.WIDTH_480))
                }
                // Runs once after layout, like the plain row, and slides clMsg using the same 5000
                // ms showTime.
                binding.clMsg.getViewTreeObserver()
                    .addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            binding.clMsg.getViewTreeObserver()
                                .removeOnPreDrawListener(this)
                            startScroll(
                                data,
                                binding.clMsg,
                                5000
                            )
                            return true
                        }
                    })
            }
            return binding
        }
    }

    companion object {
        /**
         * View type ids returned by getItemViewType and matched in onCreateViewHolder.
         */
        private const val EMPTY = 0
        private const val ENTRY_ACTION = 8
        private const val NOBLE_ENTRY_ACTION = 9
    }

    private fun getAccount(accountId: String): AccountItem? {
        return accountDAO.get(accountId)
    }

    /**
     * 开始消息滚动效果
     *
     * @param view
     * @param showTime
     */
    private fun startScroll(data: EntryChannelAction, view: View, showTime: Int) {
        // Positions before getOppositeLTR, with screenWidth 1080, view width 600 and 1dp = 3px:
        // start -600 (fully off the leading edge), stop 1080-600-120 = 360, drift to 1080-600-15 =
        // 465, then exit at 1080.
        val translationStartx = view.width.unaryMinus().getOppositeLTR()
        val translationEndx = screenWidth - view.width - 40.getDp()
        val translationX2 = screenWidth - view.width - 5.getDp()
        val translationEndx0 = translationEndx.getOppositeLTR()
        val translationX0 = translationX2.getOppositeLTR()
        val translationEndx2 = screenWidth.toFloat().getOppositeLTR()
        // First stage: a 200 ms slide-in to the stop point.
        val animator1 = ObjectAnimator.ofFloat(view, "translationX", translationStartx.toFloat(), translationEndx0.toFloat())
            .setDuration(200)
        animator1.setInterpolator(AccelerateDecelerateInterpolator())
        // Second stage: a slow showTime-long drift of 35dp from the stop point toward the edge,
        // while the row stays readable.
        val animator2 = ObjectAnimator.ofFloat(view, "translationX", translationEndx0.toFloat(), translationX0.toFloat())
            .setDuration(showTime.toLong())
        animator2.setInterpolator(AccelerateDecelerateInterpolator())
        // Third stage: a 200 ms slide off the screen, with no interpolator set.
        val animator3 = ObjectAnimator.ofFloat(view, "translationX", translationX0.toFloat(), translationEndx2)
            .setDuration(200)
        val set = AnimatorSet()
        // Plays the three stages one after another, so the total time is showTime + 400 ms.
        set.playSequentially(animator1, animator2, animator3)
        set.addListener(object : Animator.AnimatorListener {
            // A noble entry plays its mount as it starts scrolling in.
            override fun onAnimationStart(animation: Animator) {
                if (data.isNoble) data.mount?.let { onNobleEntryListener?.onEnter(it) }
            }
            // Android also calls onAnimationEnd after cancel(), so a cancelled set drops its item
            // here too. The removal is posted, so maps is not changed while
            // onViewDetachedFromWindow is still cancelling its sets, nor the list notified while
            // the RecyclerView is laying out.
            override fun onAnimationEnd(animation: Animator) {
                view.post {
                    mList.remove(data)
                    maps.remove(data)
                    notifyDataSetChanged()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        set.start()
        // Stored after start, and cleared only by the posted end callback.
        maps[data] = set
    }

    /**
     * Cancels every running set, not just the detached holder's; through onAnimationEnd each
     * cancelled item is then removed from mList and maps.
     */
    override fun onViewDetachedFromWindow(holder: VH) {
        super.onViewDetachedFromWindow(holder)
        for (animatorSet in maps.values) {
            animatorSet.cancel()
        }
    }
}
