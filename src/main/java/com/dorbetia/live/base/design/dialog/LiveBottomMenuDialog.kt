/*
 * Shows a bottom-anchored menu of text rows built at runtime, with an optional title and an
 * optional cancel row. The companion show passes the title and the cancel flag through arguments,
 * which onCreate reads back. The items and the click listener are kept only in fields set before
 * showing. initView then adds one FontTextView per item to layoutContent, and a tap on any row
 * reports the row's position and item to the listener before closing the dialog.
 */
package com.dorbetia.live.base.design.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.dorbetia.android.utils.dp
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.live.base.databinding.DialogLiveBottomMenuBinding
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.widget.FontTextView
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment

@Deprecated("Use ActionSheetDialogFragment instead")
class LiveBottomMenuDialog : FullScreenDialogFragment()  {
    companion object {
        private const val TAG = "LiveBottomMenuDialog"

        private const val KEY_TITLE = "key_title"
        private const val KEY_ADD_CANCEL = "key_add_cancel"

        /**
         * The defaults give no title, so the title view is hidden, and a visible cancel row; the
         * dialog returned has already been shown.
         */
        fun show(
            fm: FragmentManager,
            title: String = "",
            addCancel: Boolean = true,
            items: List<Item>,
            listener: OnItemClickListener
        ): LiveBottomMenuDialog {
            return LiveBottomMenuDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                    putBoolean(KEY_ADD_CANCEL, addCancel)
                }
                setItems(items)
                this.listener = listener
                showAllowingStateLoss(fm, TAG)
            }
        }
    }

    private var title = ""
    private var addCancel = true
    private val items = arrayListOf<Item>()
    private var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(dialog: LiveBottomMenuDialog, index: Int, item: Item)
    }

    private val binding by viewBinding<DialogLiveBottomMenuBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the field defaults of an empty title and a visible cancel row stay in
        // place.
        arguments?.let {
            title = it.getString(KEY_TITLE, "")
            addCancel = it.getBoolean(KEY_ADD_CANCEL, true)
        }
    }

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return binding
    }

    override fun initView() {
        setGravity(Gravity.BOTTOM)
        // 中文时标题从左到右排列，其他语言从右到左
        if (MultiLanguage.getLanguage() == Language.ZH) {
            binding.tvTitle.textDirection = View.TEXT_DIRECTION_LTR
        } else {
            binding.tvTitle.textDirection = View.TEXT_DIRECTION_RTL
        }
        if (title.isNotEmpty()) {
            binding.tvTitle.text = title
            binding.tvTitle.visibility = View.VISIBLE
        } else {
            binding.tvTitle.visibility = View.GONE
        }

        if (addCancel) {
            binding.layoutCancel.visibility = View.VISIBLE
        } else {
            binding.layoutCancel.visibility = View.GONE
        }

        // Each click lambda captures its own index and item, so tapping the third row passes index
        // 2 with items[2]; with a null listener the tap only dismisses.
        for ((index, item) in items.withIndex()) {
            val itemView = getItemView(item).apply {
                setOnClickListener {
                    listener?.onItemClick(this@LiveBottomMenuDialog, index, item)
                    dismissAllowingStateLoss()
                }
            }

            binding.layoutContent.addView(itemView)
        }
    }

    override fun bindListener() {
        // The cancel row only dismisses and never reaches the item listener.
        binding.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * It clears before adding, so a second call replaces the list instead of appending to it.
     */
    private fun setItems(items: List<Item>) {
        this.items.clear()
        this.items.addAll(items)
    }

    /**
     * Each row fills the parent width at a fixed 54.dp height with 19.dp margins on the left and
     * right, and its text is centered and made bold through the paint.
     */
    private fun getItemView(item: Item): View {
        return FontTextView(requireContext()).apply {
            textSize = 14f
            gravity = Gravity.CENTER
            paint.isFakeBoldText = true
            text = item.text
            setTextColor(item.textColor)

            // view 设置
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 54.dp).apply {
                leftMargin = 19.dp
                rightMargin = 19.dp
            }.also {
                layoutParams = it
            }
        }
    }

    /**
     * The text color falls back to a fixed parsed value when the caller passes none.
     */
    class Item(val text: String, val textColor: Int = Color.parseColor("#333333"))
}
