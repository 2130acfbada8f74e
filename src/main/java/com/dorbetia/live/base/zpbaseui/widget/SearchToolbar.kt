/*
 * Wraps an edit field in a search bar with a search icon, a back area and either a rotating hint
 * view or one static hint text. The icon or an Enter key press calls search(), which can use the
 * shown hint when the input is empty, then passes the word to onSearchListener. Text edits switch
 * the hint overlay and report clearing. One lifecycle observer runs the hint animation between
 * resume and stop, while another, on the activity, moves focus and shows the keyboard on resume.
 */
package com.dorbetia.live.base.zpbaseui.widget

import android.content.Context
import android.graphics.Color
import android.live.text.SimpleTextChangeListener
import android.text.Editable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.databinding.ViewSearchToolbarBinding
import com.dorbetia.live.base.utils.BzKeyboardUtils
import com.dorbetia.live.base.utils.getActivity
import com.dorbetia.live.base.utils.getLifecycle
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.sawa.base.extension.getLayoutInflater
import com.dorbetia.sawa.base.extension.toGone

class SearchToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "SearchToolbar"
    }

    var onSearchListener: OnSearchListener? = null
    var searchHint = true
    var saFrom: String = ""

    private var isFirstResume = true

    /**
     * Inflated with attachToParent false, so init must add the root itself. The first access
     * happens inside init.
     */
    private val binding by lazy { ViewSearchToolbarBinding.inflate(this.getLayoutInflater(), this, false) }

    init {
        addView(binding.root)
        if (DevConstants.containsDevFlag("SearchToolbar")) {
            binding.relative.setBackgroundColor(Color.parseColor("#8019CAAD"))
        }
        SearchUtils.changeBackground(binding.flSearch)
        binding.edtSearch.typeface = TypeFaceHelper.getCurrentTypeface()
        binding.ivSearch.setOnClickListener {
            search()
        }
        // Runs on every change, including setText calls from search(), so an empty field shows the
        // hint layout and calls onClear.
        binding.edtSearch.addTextChangedListener(object : SimpleTextChangeListener() {
            override fun afterTextChanged(s: Editable) {
                if (s.isEmpty()) {
                    onSearchListener?.onClear()
                    binding.layoutHint.visibility = View.VISIBLE
                } else {
                    binding.layoutHint.visibility = View.GONE
                }
            }
        })
        // Only key-down counts, so one Enter press searches once. Returning false lets the field
        // still handle the key.
        binding.edtSearch.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    search()
                }
            }
            false
        }
        // Returning false keeps the field's own touch handling, such as focus and cursor
        // placement.
        binding.edtSearch.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                L.d(TAG) { "edt_search onTouch showSoftInput isFocus=${isFocused}" }
                this@SearchToolbar.getActivity()?.let { BzKeyboardUtils.showSoftInput(it) }
            }
            false
        }
        // The hint animation is only started if the hint view is visible at resume, and it always
        // stops at stop.
        this.getLifecycle()?.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                if (binding.viewHints.visibility == View.VISIBLE) {
                    binding.viewHints.startViewAnimator()
                }
            }

            override fun onStop(owner: LifecycleOwner) {
                binding.viewHints.stopViewAnimator()
            }
        })
        observe()
    }

    /**
     * Only positive heights are copied to the inner layout. The negative match-parent and
     * wrap-content values leave it as it is.
     */
    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        super.setLayoutParams(params)
        if (params.height > 0) {
            binding.relative.layoutParams.height = params.height
        }
    }

    private fun observe() {
        context.getActivity()?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                // Read before clearFocus, which resets what isFocused returns.
                val isLastFocused = isFocused
                L.d(TAG) { "onResume: [isFirstResume=$isFirstResume, isLastFocused=$isLastFocused]" }
                clearFocus() // 清除焦点
                // On the first resume the keyboard is shown at 100 ms and the field is focused at
                // 300 ms. On later resumes the field is refocused only if it had focus before.
                if (isFirstResume) {
                    postDelayed({
                        focus()
                    }, 300)
                    postDelayed({
                        context.getActivity()?.let { BzKeyboardUtils.showSoftInput(it) }
                    }, 100)
                } else if (isLastFocused) {
                    postDelayed({
                        focus()
                    }, 300)
                }
                // 之后从后台切换回来时，由当前EditText是否有焦点决定
                isFirstResume = false
            }
        })
    }

    /**
     * If the input is empty and the hint view shows "abc", word becomes "abc", the field is filled
     * with "abc" and onSearch("abc", true) is called. If searchHint is false and the input is
     * empty, onSearch("", true) is called and focus stays.
     */
    private fun search() {
        var word = binding.edtSearch.text.toString()
        val inputWord = word
        if (searchHint) {
            val hintWord = if (binding.viewHints.visibility == View.VISIBLE) {
                binding.viewHints.getCurrentText()
            } else {
                binding.tvHint.text.toString()
            }
            if (word == "") {
                word = hintWord
            }
            if (inputWord.isEmpty() && hintWord.isNotEmpty()) {
                setText(hintWord)
            }
        }
        // Focus is only dropped when there is a word to search.
        if (word.isNotEmpty()) {
            clearFocus()
        }
        onSearchListener?.onSearch(word, inputWord.isEmpty())
    }

    fun back(): FrameLayout {
        return binding.flBack
    }

    /**
     * Focus lives in the edit field, so it must be cleared there as well.
     */
    override fun clearFocus() {
        super.clearFocus()
        binding.edtSearch.clearFocus()
    }

    private fun focus() {
        binding.edtSearch.requestFocus()
    }

    /**
     * observe() relies on this to remember focus across resumes.
     */
    override fun isFocused(): Boolean {
        return binding.edtSearch.isFocused
    }

    fun setText(text: CharSequence) {
        binding.edtSearch.setText(text)
        // Puts the cursor at the end of the new text.
        binding.edtSearch.setSelection(text.length)
    }

    fun hideBack() {
        binding.flBack.toGone()
    }

    fun setHints(texts: List<String>) {
        // An empty list leaves visibility as it was, but is still passed to the hint view.
        if (texts.isNotEmpty()) {
            binding.viewHints.visibility = View.VISIBLE
            binding.tvHint.visibility = View.GONE
        }
        binding.viewHints.setDatas(texts)
    }

    fun setHint(text: CharSequence) {
        binding.tvHint.visibility = View.VISIBLE
        binding.viewHints.visibility = View.GONE
        binding.tvHint.text = text
    }

    fun getInputText() = binding.edtSearch.text.toString()

    interface OnSearchListener {
        // hintWordUsed is true whenever the typed input was empty, even when no hint word was
        // used.
        fun onSearch(keyword: String, hintWordUsed: Boolean)

        fun onClear()
    }
}
