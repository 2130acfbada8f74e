/*
 * A settings panel where the user picks one of three room font sizes, with a scrolling preview of
 * chat-style rows below the buttons. Back and size clicks only go to the nullable callbacks and
 * change nothing here, so the host must store the choice and then call setCurrentFontSize to
 * restyle the buttons and rebind the preview. The preview adapter holds one plain text row
 * followed by six nickname/content rows. Both row binders read their sizes from the shared
 * PushMoreSettingHelper.fontSize at bind time, not from their items.
 */
package com.dorbetia.live.push.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.drawable.Drawables
import com.dorbetia.comm.toColorOrBlack
import com.dorbetia.comm.toColorOrWhite
import com.dorbetia.live.bean.RoomFontSizeEnum
import com.dorbetia.live.helper.PushMoreSettingHelper
import com.dorbetia.live.push.R
import com.dorbetia.live.push.databinding.ItemFontSize1Binding
import com.dorbetia.live.push.databinding.ItemFontSize2Binding
import com.dorbetia.live.push.databinding.LayoutLivePushSetFontsizeBinding
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.blankj.utilcode.util.BarUtils
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter

class FontSizeSettingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Property initializers and init blocks run in source order, so the layout is inflated and
     * attached before init below touches its views.
     */
    val binding = LayoutLivePushSetFontsizeBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = MultiTypeAdapter()
    /**
     * Both callbacks stay null until the host assigns them, and a click while one is null does
     * nothing.
     */
    var onBackCLick: (() -> Unit)? = null
    var onFontSizeChange: ((fontSize: RoomFontSizeEnum) -> Unit)? = null

    /**
     * Holds six avatar drawables, indexed 0 to 5 by the repeat(6) below, so this size and that
     * count must match or avatarList[it] throws.
     */
    private val avatarList by lazy {
        ArrayList<Int>().apply {
            add(R.drawable.icon_font_size_avatar_1)
            add(R.drawable.icon_font_size_avatar_2)
            add(R.drawable.icon_font_size_avatar_3)
            add(R.drawable.icon_font_size_avatar_4)
            add(R.drawable.icon_font_size_avatar_5)
            add(R.drawable.icon_font_size_avatar_6)
        }
    }
    /**
     * First read in init when handed to the adapter. Position 0 is a String; positions 1 to 6 are
     * Items, and only the one built with it == 0 (adapter position 1) shows its tag.
     */
    private val list by lazy {
        ArrayList<Any>().apply {
            add(getStringGlobal(com.dorbetia.resource.R.string.live_public_screen_message_1))
            repeat(6) {
                add(
                    FontSize2ViewBinder.Item(
                        getStringGlobal(com.dorbetia.resource.R.string.live_public_screen_message_nickname),
                        getStringGlobal(com.dorbetia.resource.R.string.live_public_screen_message_content),
                        it == 0,
                        avatarList[it]
                    )
                )
            }
        }
    }

    init {
        // Skips the status bar lookup in the layout editor preview. At runtime the top padding
        // equals the status bar height, so the back button sits below the bar.
        if (!isInEditMode) {
            binding.root.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        }
        binding.ivBack.setOnClickListener {
            onBackCLick?.invoke()
        }
        binding.tvSmall.setOnClickListener {
            onFontSizeChange?.invoke(RoomFontSizeEnum.SMALL)
        }
        binding.tvMiddle.setOnClickListener {
            onFontSizeChange?.invoke(RoomFontSizeEnum.MIDDLE)
        }
        binding.tvLarge.setOnClickListener {
            onFontSizeChange?.invoke(RoomFontSizeEnum.LARGE)
        }
        // MultiTypeAdapter picks a binder by item class, so String rows go to FontSize1ViewBinder
        // and Item rows to FontSize2ViewBinder. Both must be registered before the list is shown,
        // and an item of any other class has no binder.
        adapter.apply {
            register(FontSize1ViewBinder())
            register(FontSize2ViewBinder())
            items = list
        }
        binding.rvFontSize.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@FontSizeSettingView.adapter
        }
    }

    /**
     * Only the three buttons use the argument. The preview rows read
     * PushMoreSettingHelper.fontSize when they bind, so they show the new size only if the
     * helper already holds it before this call.
     */
    fun setCurrentFontSize(fontSize: RoomFontSizeEnum) {
        // Fresh drawables are built on every call. The chosen button gets the opaque white fill
        // and the other two share the translucent one.
        val selectDrawable = Drawables.shape(Drawables.Shape.RECT).solid("#FFFFFF").corners(24).create()
        val unSelectDrawable = Drawables.shape(Drawables.Shape.RECT).solid("#66000000").corners(24).create()
        // Each branch sets text color, weight and background on all three buttons, so the result
        // never depends on what the previous call left.
        when (fontSize) {
            RoomFontSizeEnum.LARGE -> {
                binding.tvLarge.setTextColor("#25252F".toColorOrBlack())
                binding.tvLarge.bold()
                binding.tvLarge.background = selectDrawable
                binding.tvMiddle.setTextColor("#FFFFFF".toColorOrWhite())
                binding.tvMiddle.normal()
                binding.tvMiddle.background = unSelectDrawable
                binding.tvSmall.setTextColor("#FFFFFF".toColorOrWhite())
                binding.tvSmall.normal()
                binding.tvSmall.background = unSelectDrawable
            }
            RoomFontSizeEnum.MIDDLE -> {
                binding.tvLarge.setTextColor("#FFFFFF".toColorOrBlack())
                binding.tvLarge.normal()
                binding.tvLarge.background = unSelectDrawable
                binding.tvMiddle.setTextColor("#25252F".toColorOrWhite())
                binding.tvMiddle.bold()
                binding.tvMiddle.background = selectDrawable
                binding.tvSmall.setTextColor("#FFFFFF".toColorOrWhite())
                binding.tvSmall.normal()
                binding.tvSmall.background = unSelectDrawable
            }
            RoomFontSizeEnum.SMALL -> {
                binding.tvLarge.setTextColor("#FFFFFF".toColorOrBlack())
                binding.tvLarge.normal()
                binding.tvLarge.background = unSelectDrawable
                binding.tvMiddle.setTextColor("#FFFFFF".toColorOrWhite())
                binding.tvMiddle.normal()
                binding.tvMiddle.background = unSelectDrawable
                binding.tvSmall.setTextColor("#25252F".toColorOrWhite())
                binding.tvSmall.bold()
                binding.tvSmall.background = selectDrawable
            }
        }
        // Rebinds every preview row so each one reads the helper's current sizes again. No row
        // data changes.
        adapter.notifyDataSetChanged()
    }

    class FontSize1ViewBinder : ItemViewBinder<String, FontSize1ViewBinder.FontSize1ViewHolder>() {
        class FontSize1ViewHolder(val binding: ItemFontSize1Binding) : RecyclerView.ViewHolder(binding.root)

        /**
         * Size comes from the shared helper, not the item, so the same string shows at whatever
         * size is current at bind time. The Float setter treats the value as sp.
         */
        override fun onBindViewHolder(holder: FontSize1ViewHolder, item: String) {
            holder.binding.apply {
                tvText.text = item
                tvText.textSize = PushMoreSettingHelper.fontSize.textSize.toFloat()
            }
        }

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FontSize1ViewHolder {
            // attachToRoot is false because RecyclerView adds the item view to its parent itself.
            return FontSize1ViewHolder(ItemFontSize1Binding.inflate(inflater, parent, false))
        }
    }

    class FontSize2ViewBinder : ItemViewBinder<FontSize2ViewBinder.Item, FontSize2ViewBinder.FontSize2ViewHolder>() {
        class FontSize2ViewHolder(val binding: ItemFontSize2Binding) : RecyclerView.ViewHolder(binding.root)

        data class Item(val nickname: String, val content: String, val showTag: Boolean, val avatarRes: Int)

        /**
         * Nickname and content take separate sizes, nickSize and textSize, from the same current
         * enum value. The avatar and tag visibility come from the item.
         */
        override fun onBindViewHolder(holder: FontSize2ViewHolder, item: Item) {
            holder.binding.apply {
                tvNickname.text = item.nickname
                tvNickname.textSize = PushMoreSettingHelper.fontSize.nickSize.toFloat()
                tvContent.text = item.content
                tvContent.textSize = PushMoreSettingHelper.fontSize.textSize.toFloat()
                ivTag.visibility = if (item.showTag) View.VISIBLE else View.GONE
                ivAvatar.setImageResource(item.avatarRes)
            }
        }

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FontSize2ViewHolder {
            return FontSize2ViewHolder(ItemFontSize2Binding.inflate(inflater, parent, false))
        }
    }
}
