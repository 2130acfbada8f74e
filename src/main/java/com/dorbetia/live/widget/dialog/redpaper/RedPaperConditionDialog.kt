/*
 * Shows a bottom sheet of red packet conditions read from the system config JSON and lets the user
 * pick one. The list is parsed lazily under a language-dependent key, comment items get the user's
 * nickname filled in, and share items are dropped when sharing is unavailable. initView marks the
 * item whose id matches the argument passed to create and sizes the sheet to the item count. The
 * adapter reports each click through the listener set on the dialog.
 */
package com.dorbetia.live.widget.dialog.redpaper

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.dorbetia.live.R
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketConditionItem
import com.dorbetia.live.base.config.utils.SysConfigUtil
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.design.LiveColorUtils
import com.dorbetia.live.base.share.ShareBridge
import com.dorbetia.sawa.base.extension.getGson
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.language.MultiLanguage
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.dao.GiftDAO
import com.dorbetia.live.databinding.DialogRedpaperConditionBinding
import com.dorbetia.live.databinding.ItemRedpaperConditionBinding

import com.google.gson.reflect.TypeToken

class RedPaperConditionDialog : BaseBottomDialogFragment() {
    private val binding: DialogRedpaperConditionBinding
        get() = mBinding as DialogRedpaperConditionBinding

    /**
     * Key into the system config JSON; the Chinese-language list is stored under its own key.
     */
    private val conditionString by lazy {
        if (MultiLanguage.isZh()) {
            "redpacketConditionList_zh"
        } else {
            "redpacketConditionList"
        }
    }

    /**
     * Parsed once per dialog instance. A missing key, a null value or any parse error leaves the
     * list empty instead of failing. Each comment item's content is used as a format string with
     * the current user's nickname as its argument, so the adapter later shows text that is already
     * filled in.
     */
    private val conditionList: List<LiveRedpacketConditionItem> by lazy {
        var list: List<LiveRedpacketConditionItem>? = null
        try {
            val json = SysConfigUtil.sysConfigJSON
            if (json.has(conditionString)) {
                val value = json.get(conditionString)?.toString()
                if (value != null) {
                    list = getGson().fromJson(value, object : TypeToken<List<LiveRedpacketConditionItem>>() {}.type)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

       (list ?: emptyList()).onEach {
           if (it.typeValue == LiveRedpacketConditionItem.TYPE_COMMENT) {
               it.content = String.format(it.content, DataJavaModule.getUserInfo().nickname)
           }
       }
    }

    /**
     * Built from the same item objects as conditionList, so the isSelected flags that initView
     * sets on conditionList are seen by the adapter.
     */
    private val adapter: RedPaperConditionAdapter by lazy { RedPaperConditionAdapter(filterConditions()) }

    /**
     * Restored from arguments in initView; only its id is used, to find the matching item.
     */
    private var selectCondition: LiveRedpacketConditionItem? = null
    private var onConditionSelectListener: ((LiveRedpacketConditionItem) -> Unit)? = null


    companion object {
        /**
         * Stores the current selection, which may be null, under the key that initView reads back.
         */
        fun create(selectItem: LiveRedpacketConditionItem?) = RedPaperConditionDialog().apply {
            arguments = Bundle().apply {
                putParcelable("selectCondition", selectItem)
            }
        }
    }

    override fun dialogHeight(): Int {
        return dp2px(273)
    }

    override fun onViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return DialogRedpaperConditionBinding.inflate(inflater,container,false)
    }

    override fun initView() {
        selectCondition = arguments?.getParcelable("selectCondition")
        // Only the first item whose id matches is flagged as selected.
        for (item in conditionList) {
            if (selectCondition?.id == item.id) {
                item.isSelected = true
                break
            }
        }

        binding.rvRedpaperCondition.adapter =adapter
        // Posted so that the height change runs after the list is attached. Up to four items give
        // 273dp. Five give 269 + 53 + 4 = 326dp and six give 379dp, adding one 53dp row each.
        // Seven or more are capped at 381dp.
        binding.rvRedpaperCondition.post {
            val itemCount = adapter.itemCount
            when {
                itemCount <= 4 -> {
                    changeDialogHeight(dp2px(269 + 4))
                }
                itemCount <= 6 -> {
                    changeDialogHeight(dp2px(269 + (itemCount - 4)*53 + 4))
                }
                itemCount > 6 -> {
                    changeDialogHeight(dp2px(377 + 4))
                }
            }
        }


    }

    override fun bindListener() {
        binding.ivBack.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // The dialog's listener is copied into the adapter here, so setOnConditionSelectListener
        // must be called before bindListener runs; a later call does not reach the adapter.
        adapter.setOnConditionSelectListener(onConditionSelectListener)
    }

    override fun observe() {

    }

    fun setOnConditionSelectListener(onConditionSelectListener: (LiveRedpacketConditionItem) -> Unit) {
        this.onConditionSelectListener = onConditionSelectListener
    }

    /**
     * Keeps the config order; share items are kept only when ShareBridge.canShare() returns true.
     */
    private fun filterConditions(): List<LiveRedpacketConditionItem> {
        val list = mutableListOf<LiveRedpacketConditionItem>()
        for (item in conditionList) {
            if (item.typeValue == LiveRedpacketConditionItem.TYPE_SHARE) {
                if (ShareBridge.canShare()) {
                    list.add(item)
                }
            } else {
                list.add(item)
            }
        }
        return list
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Draws each condition row and handles selection itself: a click reports the item, moves the
     * single selected flag to that row and redraws every row.
     */
    inner class RedPaperConditionAdapter(val data: List<LiveRedpacketConditionItem> = mutableListOf()) :
        RecyclerView.Adapter<RedPaperConditionAdapter.ConditionVH>() {
        private var onConditionSelectListener: ((LiveRedpacketConditionItem) -> Unit)? = null
        val giftDao = GiftDAO()
        fun setOnConditionSelectListener(onConditionSelectListener: ((LiveRedpacketConditionItem) -> Unit)?) {
            this.onConditionSelectListener = onConditionSelectListener
        }

        inner class ConditionVH(val binding: ItemRedpaperConditionBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConditionVH {
            val binding = ItemRedpaperConditionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ConditionVH(binding)
        }

        override fun getItemCount() = data.size


        override fun onBindViewHolder(holder: ConditionVH, position: Int) {
            val item = data[position]
            val binding = holder.binding
            // Comment items are wrapped once more in the selection string resource, around content
            // that already holds the nickname.
            if (item.typeValue == LiveRedpacketConditionItem.TYPE_COMMENT) {
                binding.tvConditionContent.text = String.format(
                    getString(R.string.live_redpaper_conditon_select_comment),
                    item.content
                )
            } else {
                binding.tvConditionContent.text = item.content
            }

            // A zero gift count hides the count, and a zero gift id hides the icon; the icon load
            // still runs, with an empty URL when no gift is found.
            binding.tvGiftNum.isVisible = item.giftCount != 0
            binding.tvGiftNum.text = "x${item.giftCount}"
            binding.ivGift.isVisible = item.giftId != 0
            val gift = giftDao.get(item.giftId, -1)
            binding.ivGift.loadImage(gift?.icon ?: "")

            // Selected rows use the main theme colour and show the check mark. Other rows fall
            // back to black and hide the check mark with INVISIBLE, so it keeps its space.
            if (item.isSelected) {
                binding.tvConditionContent.setTextColor(LiveColorUtils.getMainColor())
                binding.tvGiftNum.setTextColor(LiveColorUtils.getMainColor())
                binding.ivSelect.visibility = View.VISIBLE
            } else {
                binding.tvConditionContent.setTextColor(Color.parseColor("#000000"))
                binding.tvGiftNum.setTextColor(Color.parseColor("#000000"))
                binding.ivSelect.visibility = View.INVISIBLE
            }

            binding.root.setOnClickListener {
                // Uses the position captured at bind time. The listener fires before the flags
                // change, and the dialog stays open after a pick.
                onConditionSelectListener?.invoke(data[position])
                data.onEachIndexed { index, liveRedpacketConditionItem ->
                    liveRedpacketConditionItem.isSelected = index == position
                }
                notifyDataSetChanged()
            }

        }


    }

}
