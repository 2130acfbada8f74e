/*
 * A bottom-sheet dialog for searching call targets. It shows saved search words as tags and hosts
 * a SearchLinkFragment that runs the searches and publishes the results. It also moves its content
 * panel up and down to follow the soft keyboard. A search starts from the button, the Enter key or
 * a tag and goes through search(), which attaches the fragment once and forwards the keyword. Each
 * result observed from the fragment saves the keyword, hides the history and recomputes the panel
 * offset. On dismiss, an OpenS2sCallableEvent is posted unless the fragment's call-result callback
 * cleared backFront first.
 */
package com.dorbetia.live.push.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.binding.viewBinding
import com.dorbetia.android.utils.ZpBarUtils
import com.dorbetia.android.utils.ZpScreenUtils
import com.dorbetia.android.utils.getDp
import com.dorbetia.base.library.R
import com.dorbetia.common.dialog.BaseBottomCompatDialogFragment
import com.dorbetia.live.base.utils.addOnGlobalLayoutListener
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.bean.call.CallTargetItem
import com.dorbetia.live.bean.call.CallableQueryResult
import com.dorbetia.live.extension.applyViews
import com.dorbetia.live.push.dao.CallableSearchDAO
import com.dorbetia.live.push.databinding.ActivitySearchCallableBinding
import com.dorbetia.live.push.event.OpenS2sCallableEvent
import com.dorbetia.live.push.fragment.SearchLinkFragment
import com.dorbetia.live.widget.dialog.call.CallSettingDialog
import com.dorbetia.live.widget.search.TagView
import com.dorbetia.network.api.LiveCallModeEnum
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.setTintColor
import com.blankj.utilcode.util.KeyboardUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class SearchCallableDialog : BaseBottomCompatDialogFragment() {
    private val binding: ActivitySearchCallableBinding by viewBinding()
    private val inputKeyword: EditText get() = binding.inputKeyword

    private var onAvatarClickListener: ((CallTargetItem)->Unit)? = null
    private val searchDao by lazy { CallableSearchDAO() }
    private val searchLinkFragment by lazy { SearchLinkFragment() }



    /**
     * The dialog window takes the full screen height; the visible panel is the shorter
     * dialogContent, positioned through its y value.
     */
    override fun contentHeight(): Int {
        return ZpScreenUtils.getScreenHeight()
    }

    override fun onNavBarHeightChanged(navBarHeight: Int) {
        super.onNavBarHeightChanged(navBarHeight)
    }

    /**
     * Registers the keyboard listener here because it needs the activity window and an inflated
     * binding.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        toBottomFitSoftInput()
    }

    /**
     * The panel height is 70% of the screen height; for example, a 2000 px screen gives 1400.
     */
    private val contentHeight = (ZpScreenUtils.getScreenHeight() * 0.7f).toInt()

    /**
     * Guards the one-time attachment and setup of searchLinkFragment in search().
     */
    private var firstSearch: Boolean = true

    private var callModeEnum = LiveCallModeEnum.MODE_TWO

    /**
     * Becomes true when a result arrives and false when the input is cleared; it picks the branch
     * used in caculateTopOffset.
     */
    private var showContent = false

    /**
     * While this stays true, onDismiss posts OpenS2sCallableEvent; the fragment's call-result
     * callback sets it to false before dismissing.
     */
    private var backFront = true
    private var showCloseLink = false


    /**
     * The panel starts bottom-aligned against the app screen height. On the first global layout,
     * rootHeight is replaced by the measured root height and the keyboard is requested.
     */
    override fun initView() {
        binding.apply {
            refreshSearchHistory()
            rootHeight = ZpScreenUtils.getAppScreenHeight()
            dialogContent.y = (rootHeight - contentHeight).toFloat()
            root.addOnGlobalLayoutListener {
                if (firstLayout) {
                    firstLayout = false
                    rootHeight = root.height
                    lifecycleScope.launch {
                        showSoftInput()
                    }
                }
            }

            // Tints the search button only while the input has text; bindListener adds a second
            // watcher, so both run on each edit.
            inputKeyword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    if (s.isNullOrEmpty()) {
                        searchBtnLayout.setTintColor(null)
                    } else {
                        searchBtnLayout.setTintColor(getColorGlobal(R.color.T_brand_1))
                    }
                }
            })
        }
    }

    private fun hideHistoryTitleLayout() {
        binding.historyTitleLayout.visibility = View.GONE
        binding.historyTags.visibility = View.GONE
    }

    private var rootHeight:Int = 0

    override fun observe() {
        // On each result, the fragment is shown, a non-empty keyword is saved to history and the
        // panel is laid out for content.
        searchLinkFragment.resultLiveData.observe(this, DefaultObserver<CallableQueryResult> {
            searchLinkFragment.show()

            if (it.keyword.isNotNullOrEmpty()) {
                searchDao.putWord(it.keyword)
            }
            hideHistoryTitleLayout()
            showContent = true
            adjustTopOffset()
        })
    }

    override fun bindListener() {
        binding.apply {
            // With the keyboard open, the dialog hides it and waits 200 ms before dismissing, so
            // the keyboard closes before the dialog goes.
            iconBack.setAntiShakeListener {
                if (keyboardHeight > 0) {
                    closeKeybord()
                    lifecycleScope.launch {
                        delay(200L)
                        dismissAllowingStateLoss()
                    }
                } else {
                    dismissAllowingStateLoss()
                }
            }

            // Clearing the history changes the keyboard-open offset, where the margin is 187 dp
            // with history and 110 dp without, so the offset is recomputed while the keyboard is
            // shown.
            layoutLeft.setOnClickListener {
                clearHistory()
                if (keyboardHeight > 0) {
                    adjustTopOffset()
                }
            }

            searchBtnLayout.setOnClickListener {
                clickSearch()
            }

            // Hides the keyboard and opens the settings dialog 100 ms later as a child fragment.
            ivSetting.setOnClickListener {
                closeKeybord()
                postDelayedCoroutines({
                    CallSettingDialog().show(
                        childFragmentManager,
                        "callSettingDialog"
                    )
                }, 100)
            }

            inputKeyword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Blank input, including spaces only, reverts from results to the history view,
                // but only once per shown result because showContent is reset.
                override fun afterTextChanged(s: Editable?) {
                    if (s.isNullOrBlank()) {
                        if (showContent) {
                            showContent = false
                            refreshSearchHistory()
                            searchLinkFragment.hide()
                            adjustTopOffset(false)
                        }
                    }
                }
            })

            // Only the key-down Enter event runs a search and is consumed; every other key event
            // returns false and passes through.
            inputKeyword.setOnKeyListener { _, keyCode, event ->
                return@setOnKeyListener when {
                    event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER -> {
                        clickSearch()
                        true
                    }
                    else -> {
                        false
                    }
                }
            }

        }
    }

    /**
     * Set from the soft-input listener; 0 means the keyboard is hidden.
     */
    private var keyboardHeight = 0
    private var firstLayout = true

    /**
     * applyViews is given the number of history words; each returned view is matched to a word by
     * index and gets a tag that fills the input and searches when clicked.
     */
    fun refreshSearchHistory() {
        val historyWords = searchDao.getHistoryWords()
        val isHistoryNotEmpty = historyWords.isNotEmpty()

        if (isHistoryNotEmpty) {
            binding.historyTitleLayout.visibility = View.VISIBLE
            binding.historyTags.visibility = View.VISIBLE
            binding.historyTags.applyViews(historyWords.size) {
                LayoutInflater.from(context)
                    .inflate(com.dorbetia.live.push.R.layout.item_search_callable_tag, it, false)
                    .apply {
                        // The 12 dp bottom padding spaces the rows of tags.
                        setPadding(0, 0, 0, 12.getDp())
                    }
            }.forEachIndexed { index, view ->
                val word = historyWords[index]
                (view as ViewGroup).findViewById<TagView>(com.dorbetia.live.push.R.id.tagView)
                    .apply {
                        textView.text = word
                        setOnClickListener {
                            clickTag(word)
                        }
                    }
            }
        } else {
            hideHistoryTitleLayout()
        }
    }



    /**
     * Holds the last y applied to dialogContent; caculateTopOffset may return it unchanged to keep
     * the panel still.
     */
    private var currentYOffset = 0


    /**
     * Stores the callback and passes it straight to the results fragment.
     */
    fun setOnAvatarClickListener(onAvatarClickListener: (CallTargetItem)->Unit) {
        this.onAvatarClickListener = onAvatarClickListener
        searchLinkFragment.setOnAvatarClickListener(onAvatarClickListener)
    }


    /**
     * callModeEnum reaches the fragment only on the first search, so it must be set before that;
     * showCloseLink is only sent in the dismiss event.
     */
    fun setCallModeEnum(callModeEnum: LiveCallModeEnum, showCloseLink: Boolean) {
        this.callModeEnum = callModeEnum
        this.showCloseLink = showCloseLink
    }

    fun setRoomId(roomId: Int) {
        searchLinkFragment.setRoomId(roomId)
    }

    /**
     * Example with the keyboard open: with rootHeight 2000, a keyboard of 800 and history present
     * at 3x density (187 dp is 561), the offset is 639. If content is showing and contentHeight
     * minus the keyboard is at least 110 dp (1400 - 800 = 600 ≥ 330), the current offset is kept
     * instead. With the keyboard hidden, content is bottom-aligned at 600. Without content, the
     * current offset is kept when the panel already reaches the bottom; otherwise the panel is
     * bottom-aligned.
     */
    private fun caculateTopOffset(_keyboardHeight: Int):Int {
        val topOffset: Int
        if (_keyboardHeight > 0) {
            topOffset = if (searchDao.getHistoryWords().isNotEmpty()) {
                rootHeight - _keyboardHeight - 187.getDp()
            } else {
                rootHeight - _keyboardHeight - 110.getDp()
            }

            if (showContent) {
                if (contentHeight - _keyboardHeight >= 110.getDp()) {
                    return currentYOffset
                }
            }
        } else {
            if (showContent) {
                topOffset = rootHeight - contentHeight
            } else {
                if (currentYOffset + contentHeight >= rootHeight) {
                    topOffset = currentYOffset
                } else {
                    topOffset = rootHeight - contentHeight
                }
            }
        }
        return topOffset
    }

    private var firstAdjust = true


    /**
     * The height grows by the nav bar height only on the first call. Every call only recomputes
     * currentYOffset from the latest keyboardHeight and moves the panel to it.
     */
    private fun adjustTopOffset(show: Boolean = true) {
        if (firstAdjust) {
            firstAdjust = false
            binding.dialogContent.updateLayoutParams {
                height = contentHeight + ZpBarUtils.getNavBarHeight()
            }

        }
        // This reads the latest keyboardHeight, so every caller sees the current keyboard state.
        currentYOffset = caculateTopOffset(keyboardHeight)
        binding.dialogContent.y = currentYOffset.toFloat()
    }

    /**
     * Needs an attached activity, because the window is force-unwrapped. The listener fires on
     * every keyboard height change and makes the panel visible on its first call. The posted call
     * applies one offset after the first layout even if the keyboard never changes.
     */
    private fun toBottomFitSoftInput() {
        KeyboardUtils.registerSoftInputChangedListener(
            activity?.window!!
        ) {
            keyboardHeight = it
            adjustTopOffset()
            if (binding.dialogContent.visibility != View.VISIBLE) {
                binding.dialogContent.visibility = View.VISIBLE
            }
        }


        binding.root.post {
            adjustTopOffset()
        }
    }

    private fun showHistoryTitleLayout() {
        binding.historyTitleLayout.visibility = View.VISIBLE
        binding.historyTags.visibility = View.VISIBLE
    }

    private fun clearHistory() {
        searchDao.clearHistory()
        hideHistoryTitleLayout()
    }

    /**
     * Focus is cleared before the text is set, and the cursor is placed at the end of the tag
     * word.
     */
    private fun clickTag(name: String) {
        inputKeyword.apply {
            clearFocus()
            setText(name)
            setSelection(name.length)
        }

        search(name)
    }

    /**
     * The first call attaches the fragment to fragment_search_container with an asynchronous
     * commit. It also registers the callback that suppresses the dismiss event and closes the
     * dialog, and passes the call mode. Later calls only forward the keyword.
     */
    private fun search(keyword: String) {
        if (firstSearch) {
            childFragmentManager.beginTransaction()
                .add(com.dorbetia.live.push.R.id.fragment_search_container, searchLinkFragment, "fragment_search_callable")
                .commit()

            firstSearch = false

            searchLinkFragment.setCallResultListener() {
                backFront = false
                dismissAllowingStateLoss()
            }

            searchLinkFragment.setCallModeEnum(callModeEnum)
        }

        searchLinkFragment.search(keyword)

        closeKeybord()
    }

    /**
     * Empty input is ignored, but whitespace-only text is still searched.
     */
    private fun clickSearch() {
        inputKeyword.text?.toString().let {
            if (it != null && it.isNotEmpty() && it.length > 0) {
                search(it)
            }
        }
    }

    private fun closeKeybord() {
        // Uses the dialog's own window token, because the keyboard belongs to the dialog window
        // rather than the activity.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(dialog?.window?.decorView?.windowToken, 0)
    }

    override fun onDismiss(dialog: DialogInterface) {
        closeKeybord()

        // The event is posted before super.onDismiss, while the fragment is still attached.
        if (backFront) {
            EventBus.getDefault().post(OpenS2sCallableEvent(callModeEnum, showCloseLink))
        }
        super.onDismiss(dialog)
    }

    private fun backClick() {
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        // Unregisters the listener that toBottomFitSoftInput registered on the same activity
        // window.
        activity?.window?.let {
            KeyboardUtils.unregisterSoftInputChangedListener(it)
        }
        super.onDestroyView()
    }


    override fun onCompatCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }


    /**
     * Runs from lifecycleScope after the first global layout, once the input can take focus.
     */
    internal fun showSoftInput() {
        /**
         * 如果控件失去焦点
         */
        inputKeyword.isFocusable = true
        /**
         * 是否在触摸状态下获取焦点。
         */
        inputKeyword.isFocusableInTouchMode = true

        /**
         * 获取系统焦点
         */
        inputKeyword.requestFocus()

        /**
         * 手动弹出系统键盘
         */
        val service =
            inputKeyword.context.getSystemService(Context.INPUT_METHOD_SERVICE) as (InputMethodManager)
        // The flag 0 requests the keyboard without the forced or implicit show options.
        service.showSoftInput(inputKeyword, 0)
    }

}
