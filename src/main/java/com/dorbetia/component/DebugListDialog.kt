/*
 * Shows a dialog with an optional title, optional text, a list of tappable entries and up to three
 * buttons, all configured through the nested Builder. The builder collects text, items and
 * callbacks, and show() picks a usable context and constructs the dialog. onCreate then reads the
 * builder's fields once, filling each part of the layout or hiding it. Every item tap and every
 * button press dismisses the dialog. A private search routine rebuilds the content text with
 * highlighted matches and scrolls to the first one.
 */
package com.dorbetia.component

import android.app.Application
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.ZpActivityUtils
import com.dorbetia.comm.toColorOrBlack
import com.dorbetia.comm.toColorOrWhite
import com.dorbetia.common.widget.databinding.DialogDebugListBinding
import com.dorbetia.common.widget.databinding.ItemDialogDebugListBinding
import com.dorbetia.library.log.L
import com.dorbetia.sawa.base.extension.toGone

class DebugListDialog(context: Context, val builder: Builder): Dialog(context) {

    /**
     * Created on first access in onCreate. The decor view only supplies layout parameters because
     * attach is false; setContentView at the end of onCreate attaches the root.
     */
    val binding: DialogDebugListBinding by lazy {
        DialogDebugListBinding.inflate(layoutInflater, window!!.decorView as ViewGroup, false)
    }
    /**
     * Assigned only when the builder has items, so reading it in any other case throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: DebugListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setDimAmount(0.4f)
        // A fully transparent window background means only the inflated layout's own background is
        // drawn.
        window?.setBackgroundDrawable(ColorDrawable("#00000000".toColorOrWhite()))
        builder.title?.let { title ->
            binding.debugTitle.text = title
        } ?: let {
            binding.debugTitle.toGone()
        }

        // When content is null the whole content container is hidden, not just the text view.
        builder.content?.let { content ->
            binding.tvContentStub.text = content
            binding.tvContent.text = content
            // LinkMovementMethod is installed only when the text carries ClickableSpans, because
            // without it those spans do not react to taps; plain text keeps the default behaviour.
            if (content is Spannable) {
                if (content.getSpans(0, content.length, ClickableSpan::class.java).isNotEmpty()) {
                    binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
                }
            }
            // Posted so the container remeasures after tvContent has been laid out with the new
            // text.
            binding.tvContent.post {
                binding.clContent.requestLayout()
            }
        } ?: let {
            binding.clContent.toGone()
        }

        // Without items no adapter is created and the list stays empty.
        builder.items?.let { items ->
            adapter = DebugListAdapter(items) { v, position, s ->
                builder.callback?.invoke(this, v, position, s)
                if (builder.callback == null) {
                    builder.callbackMap[s]?.invoke(v)
                }
                dismiss() //默认点击后会dismiss dialog
            }
            binding.debugRv.layoutManager = LinearLayoutManager(context)
            binding.debugRv.adapter = adapter
        }

        // Inside apply, this is the button text, which is why the callbacks name
        // this@DebugListDialog explicitly.
        builder.positiveText?.apply {
            binding.positiveBtn.text = this
            binding.positiveBtn.setOnClickListener {
                // The Int passed to the button callbacks is always View.VISIBLE, whichever button
                // was pressed.
                builder.onPositive?.invoke(this@DebugListDialog, View.VISIBLE)
                dismiss()
            }
        } ?: let {
            binding.positiveBtn.toGone()
        }
        builder.negativeText?.apply {
            binding.negativeBtn.text = this
            binding.negativeBtn.setOnClickListener {
                builder.onNegative?.invoke(this@DebugListDialog, View.VISIBLE)
                dismiss()
            }
        } ?: let {
            binding.negativeBtn.toGone()
        }

        builder.neutralText?.apply {
            binding.neutralBtn.text = this
            binding.neutralBtn.setOnClickListener {
                builder.onNeutral?.invoke(this@DebugListDialog, View.VISIBLE)
                dismiss()
            }
        } ?: let {
            binding.neutralBtn.toGone()
        }
        // The bar is hidden only when all three buttons are gone. For example, setting just
        // neutralText keeps the bar with a single button.
        val buttons = listOf(binding.positiveBtn, binding.negativeBtn, binding.neutralBtn)
        if (buttons.all { it.visibility != View.VISIBLE }) {
            binding.layoutButtons.toGone()
        }

        setContentView(binding.root)
    }

    /**
     * Holds configuration only; the dialog reads these fields in onCreate, so they must be set
     * before show().
     */
    class Builder(val context: Context) {

        internal var title: CharSequence? = null
        internal var items: List<CharSequence>? = null
        internal var content: CharSequence? = null
        internal var callback: ((DebugListDialog, View, Int, CharSequence) -> Unit)? = null
        /**
         * Keyed by item text, so two items with equal text share whichever callback was registered
         * last.
         */
        internal var callbackMap = mutableMapOf<CharSequence, ((View) -> Unit)>()
        internal var positiveText: CharSequence? = null
        internal var negativeText: CharSequence? = null
        internal var neutralText: CharSequence? = null
        internal var onPositive: ((DebugListDialog, Int) -> Unit)? = null
        internal var onNegative: ((DebugListDialog, Int) -> Unit)? = null
        internal var onNeutral: ((DebugListDialog, Int) -> Unit)? = null

        fun title(text: CharSequence): Builder {
            this.title = text
            return this
        }

        fun content(text: CharSequence): Builder {
            this.content = text
            return this
        }

        fun positiveText(text: CharSequence): Builder {
            this.positiveText = text
            return this
        }

        fun negativeText(text: CharSequence): Builder {
            this.negativeText = text
            return this
        }

        fun neutralText(text: String): Builder {
            this.neutralText = text
            return this
        }

        fun onPositive(callback: (DebugListDialog, Int)->Unit): Builder {
            this.onPositive = callback
            return this
        }

        fun onNegative(callback: (DebugListDialog, Int)->Unit): Builder {
            this.onNegative = callback
            return this
        }

        fun onNeutral(callback: (DebugListDialog, Int)->Unit): Builder {
            this.onNeutral = callback
            return this
        }

        fun items(vararg items: CharSequence): Builder {
            // toString drops any spans on the items. This call also replaces the whole list,
            // including entries added earlier by addItem.
            this.items = items.map { it.toString() }
            return this
        }

        fun <T> items(list: List<T>): Builder {
            this.items = list.map { it.toString() }
            return this
        }

        fun itemsCallback(callback: (DebugListDialog, View, Int, CharSequence) -> Unit): Builder {
            this.callback = callback
            return this
        }

        fun addItem(text: CharSequence, callback: (View) -> Unit): Builder {
            return addItem(null, text, callback)
        }

        fun addItem(index: Int?, text: CharSequence, callback: (View) -> Unit): Builder {
            // Copies the current list before inserting, so a list already handed to an adapter is
            // not modified.
            val list = this.items?.toMutableList() ?: mutableListOf()
            if (index == null) {
                list.add(text)
            } else {
                // An index past the end is capped at the last index (or 0 when the list is empty), so
                // the new item is inserted before the current last one. For example, with 3 items,
                // index 10 becomes 2.
                list.add(index.coerceAtMost(maxOf(list.lastIndex, 0)), text)
            }
            this.items = list
            // Registering the same text twice adds two rows but leaves only the second callback in
            // the map.
            this.callbackMap[text] = callback
            return this
        }

        fun show(): DebugListDialog {
            val context = if (context is Application) {
                // An Application context cannot host a dialog window, so the top activity is used
                // instead; the !! throws if no activity is available.
                ZpActivityUtils.getTopActivity()!!
            } else {
                context
            }
            val dialog = DebugListDialog(context, this)
            dialog.show()
            return dialog
        }
    }

    private inner class DebugListAdapter(val data: List<CharSequence>,
                                 val itemClick: (View, Int, CharSequence) -> Unit) :
        RecyclerView.Adapter<VH>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): VH {
            return VH(
                ItemDialogDebugListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.binding.tvItem.text = data[position]
            // Capturing position at bind time is sound here because the adapter never changes
            // data.
            holder.binding.container.setOnClickListener {
                itemClick(it, position, data[position])
            }
        }
    }

    private class VH(val binding: ItemDialogDebugListBinding): RecyclerView.ViewHolder(binding.root)

    /**
     * Highlights every case-insensitive match of searchKey in the text and scrolls svContent to
     * the first one.
     */
    private fun search(searchKey: CharSequence?, tv: TextView) {
        val key = searchKey?.toString()?.trim() ?: ""
        /**
         * Starting from the plain string drops earlier highlights, so repeated searches do not
         * pile up spans.
         */
        val spanned = SpannableStringBuilder(tv.text.toString())
        /**
         * A null or blank key restores the unhighlighted text.
         */
        if (key.isEmpty()) {
            spanned.clearSpans()
            tv.text = spanned
            return
        }

        var find = 0
        while (find >= 0) {
            // Returns -1 when there are no more matches, which ends the loop.
            find = spanned.indexOf(key, find, true)
            if (find >= 0) {
                // The replacement is built from the key, so matched characters take on the key's
                // casing. For example, searching "abc" in "ABC" displays "abc".
                val color = SpannableString(key)
                color.setSpan(
                    ForegroundColorSpan("#f7797d".toColorOrBlack()),
                    0,
                    key.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                color.setSpan(
                    BackgroundColorSpan("#eeeeee".toColorOrBlack()),
                    0,
                    key.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanned.replace(find, find + key.length, color) //将找到的指定位置的字符替换成高亮显示的字符
                // Skipping past the whole match means overlapping matches are not highlighted. For
                // example, "aa" in "aaa" highlights only the first two characters.
                find += key.length
            }
        }
        tv.text = spanned
        /**
         * The presence of a ForegroundColorSpan means at least one match was found.
         */
        if (spanned.getSpans(0, spanned.length, ForegroundColorSpan::class.java).isNotEmpty()) {
            // Posted because tv.layout is null until the TextView has been laid out with the new
            // text.
            tv.post {
                val index = tv.text.indexOf(key, 0, true)
                val layout = tv.layout
                val line = layout.getLineForOffset(index)
                // The top pixel of the line holding the first match is used as the vertical scroll
                // target.
                val y = layout.getLineTop(line)
                L.d(TAG, "smoothScrollTo: index=$index, line=$line, top=$y")
                binding.svContent.smoothScrollTo(0, y)
            }
        }
    }

    companion object {
        private const val TAG = "DebugListDialog"
    }
}
