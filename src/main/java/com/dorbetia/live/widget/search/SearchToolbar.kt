/*
 * A search bar that inflates its own layout and turns the typed text, or the shown hint when the
 * field is empty, into a keyword for onSearchListener. The search icon and the Enter key both go
 * through search(). Text changes toggle the hint layer and report clearing. Hints come as a
 * rotating list (setHints) or a single text (setHint), and each one hides the other. Two lifecycle
 * observers drive the rotating hints' animation and restore focus and the keyboard on each
 * activity resume.
 */
package com.dorbetia.live.widget.search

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
import androidx.lifecycle.LifecycleOwner
import androidx.live.lifecycle.DefaultLifecycleObserver
import com.dorbetia.live.activity.search.SearchUtils
import com.dorbetia.live.base.utils.BzKeyboardUtils
import com.dorbetia.live.base.utils.DevConstants
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.getActivity
import com.dorbetia.sawa.base.extension.layoutInflater
import com.dorbetia.live.base.utils.getLifecycle
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.databinding.ViewSearchToolbarBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * @Description: 搜索导航栏
 */
class SearchToolbar(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
    : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToRoot false, so init must add the root itself with addView.
     */
    private val binding: ViewSearchToolbarBinding by lazy {
        ViewSearchToolbarBinding.inflate(layoutInflater, this, false)
    }
    var onSearchListener: OnSearchListener? = null
    /**
     * 是否展示轮播提示词
     */
    var searchHint = true

    var saFrom = ""
    /**
     * Stays true until the first activity onResume ends, so the keyboard branch runs only once.
     */
    private var isFirstResume = true

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        addView(binding.root)
        // The container is tinted only when a dev flag keyed by TAG is set.
        if (DevConstants.containsDevFlag(TAG)) {
            binding.relative.setBackgroundColor(Color.parseColor("#8019CAAD"))
        }
        SearchUtils.changeBackground(binding.flSearch)
        binding.edtSearch.typeface = TypeFaceHelper.getCurrentTypeface()
        binding.ivSearch.setOnClickListener { view ->
            search()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        binding.edtSearch.addTextChangedListener(object : SimpleTextChangeListener(){
            override fun afterTextChanged(s: Editable) {
                // This runs on every change that leaves the field empty, including setText with
                // empty text, so onClear may fire more than once.
                if (s.isEmpty()) {
                    onSearchListener?.onClear()
                    binding.layoutHint.visibility = View.VISIBLE
                } else {
                    binding.layoutHint.visibility = View.GONE
                }
            }
        })

        // Search runs on ACTION_DOWN only, so it fires once per Enter press. Returning false lets
        // the EditText still handle the key.
        binding.edtSearch.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    search()
                }
            }
            false
        }

        // Returning false lets the touch reach the EditText, so it still gets focus and cursor
        // placement.
        binding.edtSearch.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    LogManager.d(TAG, "edt_search onTouch showSoftInput isFocus=${isFocused}")
                    getActivity()?.let { BzKeyboardUtils.showSoftInput(it) }
                }
            }
            false
        }
        // The animator restarts on resume only if the rotating hints are showing, and it always
        // stops on stop.
        getLifecycle()?.addObserver(object : DefaultLifecycleObserver{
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

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        super.setLayoutParams(params)
        // Only positive heights are copied to the inner container. MATCH_PARENT (-1) and
        // WRAP_CONTENT (-2) leave it unchanged.
        if (params.height > 0) {
            binding.relative.layoutParams.height = params.height
        }
    }

    private fun observe() {
        context.getActivity()?.lifecycle?.addObserver(object : DefaultLifecycleObserver {

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                // Read before clearFocus, because isFocused is overridden to report the field's
                // focus.
                val isLastFocused = isFocused
                LogManager.d(TAG) { "onResume: [isFirstResume=$isFirstResume, isLastFocused=$isLastFocused]" }
                clearFocus()
                // On the first resume the keyboard request (100 ms) runs before focus (300 ms).
                // Later resumes refocus only if the field was focused.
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
                isFirstResume = false
            }
        })
    }

    private fun search() {
        // Example: empty input with "abc" showing as a rotating hint gives key "abc". setText
        // writes it into the field, which hides the hint layer. With searchHint false, the raw
        // text, even if empty, is passed on.
        val key = binding.edtSearch.text.toString().let {
            if (searchHint) {
                val hint = if (binding.viewHints.visibility == View.VISIBLE) {
                    binding.viewHints.currentText
                } else {
                    binding.tvHint.text.toString()
                }
                return@let it.ifEmpty {
                    hint
                }.also { key ->
                    if (it.isEmpty() && hint.isNotEmpty()) {
                        setText(hint)
                    }
                }
            }
            it
        }

        // Focus is kept when the key is empty, but onSearch is still called.
        if (key.isNotEmpty()) {
            clearFocus()
        }

        onSearchListener?.onSearch(key)
    }

    /**
     * Exposes the back button container so callers can attach their own handling.
     */
    fun back(): FrameLayout {
        return binding.flBack
    }

    /**
     * Focus lives on the child EditText, so clearing only this view would not drop it.
     */
    override fun clearFocus() {
        super.clearFocus()
        binding.edtSearch.clearFocus()
    }

    private fun focus() {
        binding.edtSearch.requestFocus()
    }

    override fun isFocused(): Boolean {
        return binding.edtSearch.isFocused
    }

    fun setText(text: CharSequence) {
        binding.edtSearch.setText(text)
        // Puts the cursor after the last character.
        binding.edtSearch.setSelection(text.length)
    }

    fun setHints(texts: List<String>) {
        // An empty list leaves visibility unchanged but still replaces the rotating data.
        if (texts.isNotEmpty()) {
            binding.viewHints.visibility = View.VISIBLE
            binding.tvHint.visibility = View.GONE
        }
        binding.viewHints.datas = texts
    }

    fun setHint(text: CharSequence) {
        binding.tvHint.visibility = View.VISIBLE
        binding.viewHints.visibility = View.GONE
        binding.tvHint.text = text
    }

    fun getInputText(): String {
        return binding.edtSearch.text.toString()
    }

    interface OnSearchListener {
        fun onSearch(keyword: String)
        fun onClear()
    }

    companion object {
        const val TAG = "SearchToolbar"
    }
}
