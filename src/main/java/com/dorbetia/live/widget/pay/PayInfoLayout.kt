/*
 * Presents a grid of purchase options plus a custom-amount field, and reports choices and typed
 * amounts to a Listener. Item clicks go through PayInfoClickListener, which toggles the input row,
 * focus and keyboard, then forwards the item. Typing goes through EditChangeListener, which
 * rewrites the listener's current PayInfoItem and the diamond labels. initAmount is shared state:
 * setAmount or setPayInfos set it and it is cleared 200 ms later, so a click landing inside that
 * window pre-fills the field instead of opening the keyboard.
 */
package com.dorbetia.live.widget.pay

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.live.support.v7.widget.OnItemClickListener
import android.live.text.SimpleTextChangeListener
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.R
import com.dorbetia.live.activity.BuyDiamonPayHolder
import com.dorbetia.live.activity.adapter.LiveBuyAdapterKt
import com.dorbetia.live.base.utils.BuildConfigUtils
import com.dorbetia.live.base.utils.BzKeyboardUtils
import com.dorbetia.live.base.utils.closeDefaultAnimator
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.getString
import com.dorbetia.sawa.base.extension.layoutInflater
import com.dorbetia.sawa.base.extension.postDelay
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.bean.buy.DiamondRule
import com.dorbetia.live.bean.buy.PayInfoItem
import com.dorbetia.live.bean.buy.PayInfoType
import com.dorbetia.live.databinding.ViewPayInfoBinding
import com.dorbetia.live.widget.RangeInputFilter
import com.blankj.utilcode.util.KeyboardUtils
import java.util.Locale

class PayInfoLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Host callbacks: payInfoItem is the object that typed amounts are written into, and
     * onEditNext returning true lets the IME Next action proceed normally.
     */
    interface Listener {
        val payInfoItem: PayInfoItem?
        fun onEditNext(): Boolean = false
        fun onItemClick(payInfo: PayInfoItem)
        fun afterTextChanged(s: CharSequence)
    }

    /**
     * Preset amount in the same units as PayInfoItem.price, where 0 means no preset; read by
     * setPayInfos and by item clicks while it is nonzero.
     */
    private var initAmount = 0
    private val infoAdapter by lazy { LiveBuyAdapterKt() }
    private val inputFilter = RangeInputFilter(true)
    private val orientation: Int
        get() = resources.configuration.orientation
    private val payInfo: PayInfoItem?
        get() = listener?.payInfoItem

    var listener: Listener? = null
    /**
     * Read only once, when init builds the grid's layout manager, so assigning it later does not
     * change the column count.
     */
    var spanCount = if (orientation == Configuration.ORIENTATION_PORTRAIT) 3 else 4

    private val binding by lazy { ViewPayInfoBinding.inflate(layoutInflater, this, true) }
    private var diamondRule: DiamondRule? = null

    init {
        binding.tvCustomAmountLabel.typeface = TypeFaceHelper.getCurrentTypeface()
        binding.rvPayInfo.apply {
            closeDefaultAnimator()
            layoutManager = GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false)
            adapter = infoAdapter
        }
        infoAdapter.clickListener = PayInfoClickListener()
        binding.etCustomAmount.apply {
            typeface = TypeFaceHelper.getCurrentNumberTypeface()
            filters = arrayOf(inputFilter)
            addTextChangedListener(EditChangeListener())
            // Consumes Next only when a listener exists and its onEditNext returns false, hiding
            // the keyboard; otherwise it returns false so the default action runs.
            setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    listener?.run {
                        if (!onEditNext()) {
                            KeyboardUtils.hideSoftInput(binding.etCustomAmount)
                            return@setOnEditorActionListener true
                        }
                    }
                }
                false
            }
        }
        // Default bounds until setDiamondRule replaces the upper limit with max/100.
        inputFilter.setRange(0, 3000)
    }

    /**
     * 设置固定金额，会自动选中相应的金币
     */
    fun setAmount(amount: Int, update: Boolean = false) {
        // Out-of-range amounts are stored as 0, which later reads as no preset.
        initAmount = if (inputFilter.isValidRange(amount)) amount else 0
        if (update) {
            // -1 is passed to the adapter for out-of-range amounts.
            val selectItemIndex = if (inputFilter.isValidRange(amount)) amount else -1
            infoAdapter.updateSelectedCustomAmount(selectItemIndex)
            // In this flavor the selection is also reported as a CUSTOM item carrying the raw
            // amount as its price.
            if (BuildConfigUtils.isFlavorQazLive()) {
                val payInfoItem = PayInfoItem()
                payInfoItem.price = amount
                payInfoItem.type = PayInfoType.CUSTOM
                listener?.onItemClick(payInfoItem)
            }
            postDelayed({ initAmount = 0 }, 200) // 保留状态200ms
        }
    }

    fun setPayInfos(list: List<PayInfoItem>, inDialog: Boolean = false) {
        infoAdapter.isInDialog = inDialog
        binding.llLiveBuyInputContainer.layoutParams?.also {
            it.height = if (inDialog) 40.dp2px() else 48.dp2px()
        }
        // The adapter receives initAmount so that a preset from a setAmount call made just before
        // still applies.
        infoAdapter.setDataByReverse(list, initAmount)

        postDelay({ initAmount = 0 }, 200) // 保留状态200ms
    }

    fun setDiamondRule(diamondRule: DiamondRule) {
        this.diamondRule = diamondRule
        // Rule values are divided by 100 for the tips and the range, matching the field, where one
        // typed unit equals 100 of price.
        val lessThen = getString(R.string.live_pay_custom_less_than, diamondRule.min/100)
        val largeThen = getString(R.string.live_pay_custom_large_than, diamondRule.max/100)
        inputFilter.setRange(0, diamondRule.max / 100)
        inputFilter.setTips(lessThen, largeThen)
    }

    private inner class PayInfoClickListener : OnItemClickListener<PayInfoItem> {
        override fun onItemClick(item: PayInfoItem, position: Int) {
            binding.etCustomAmount.run etCustomAmount@{
                when (item.type) {
                    PayInfoType.CUSTOM -> {
                        inputType = InputType.TYPE_CLASS_NUMBER
                        // Snapshot of initAmount at click time, because initAmount is cleared 200
                        // ms after being set and the delayed blocks below run later.
                        val showKeyboard = initAmount
                        postDelayed({
                            if (showKeyboard == 0) {
                                requestFocus()
                                BzKeyboardUtils.showSoftInput(this@PayInfoLayout.context)
                            }
                        }, 100)

                        if (showKeyboard > 0) {
                            postDelayed({
                                // E.g. showKeyboard 5000 gives "50"; the text is replaced only
                                // when it differs, and the cursor is always moved to the end.
                                val amount = (showKeyboard / 100).toString()
                                val text = text.toString()
                                if (!TextUtils.equals(text, amount) || amount.isEmpty()) {
                                    setText(amount)
                                }
                                setSelection(amount.length)
                            }, 40)
                        } else {
                            setText("")
                        }
                        // Only with a host item: a zero-price click resets the diamond label to
                        // "0", and the extra label is cleared either way.
                        payInfo?.also {
                            if (item.price == 0) {
                                setCustomDiamonds("0")
                                item.price = 0
                                item.diamonds = 0
                            }
                            binding.tvCustomExtra.text = ""
                        }
                        binding.llLiveBuyInputContainer.visibility = View.VISIBLE
                    }
                    else -> {
                        // Non-custom items hide the input row, block typing, clear the text (which
                        // triggers EditChangeListener) and hide the keyboard.
                        binding.llLiveBuyInputContainer.visibility = View.GONE
                        clearFocus()
                        inputType = InputType.TYPE_NULL
                        setText("")
                        setSelection(text.length)
                        KeyboardUtils.hideSoftInput(this@PayInfoLayout.binding.etCustomAmount)
                        binding.tvCustomDiamonds.text = ""
                    }
                }
            }
            // Forwarded after the field is updated, so the host sees the item after any
            // synchronous text reset.
            listener?.onItemClick(item)
        }
    }

    private inner class EditChangeListener : SimpleTextChangeListener() {
        override fun afterTextChanged(s: Editable) {
            // With no host item the change is dropped entirely: hint, labels and the listener
            // callback are all skipped.
            val payInfo = payInfo ?: return
            val text = s.toString()
            binding.tvCustomAmountHint.visibility = if (text.isEmpty()) View.VISIBLE else View.GONE
            binding.tvCustomExtra.run {
                try {
                    // E.g. "50" gives price 5000 and, with the default rate 10, 500 diamonds; the
                    // extra label shows only once price reaches extra, e.g. "300" with the default
                    // 30000.
                    val diamond = text.toInt()
                    if (payInfo.type == PayInfoType.CUSTOM) {
                        payInfo.price = diamond * 100
                        val rate = diamondRule?.rate ?: 10
                        val extra = diamondRule?.extra ?: 30000
                        payInfo.diamonds = diamond * 100 / rate
                        setCustomDiamonds((diamond * 100 / rate).toString())
                        if (diamond * 100 >= extra && extra > 0) {
                            visibility = View.VISIBLE
                            val normalDiamond = BuyDiamonPayHolder.getExtraDiamonds(diamond, extra)
                            val more = String.format(Locale.CHINA, "%d+", normalDiamond)
                            this.text = more
                        } else {
                            this.visibility = View.GONE
                        }
                    }
                } catch (e: Exception) {
                    val more = String.format("%s0", text)
                    setCustomDiamonds(more)
                    this.visibility = View.GONE
                }
            }
            // Reached whenever a host item exists, whether or not the text parsed.
            listener?.afterTextChanged(text)
        }
    }

    /**
     * Text that trims to "0" gets the second colour, any other text the first.
     */
    private fun setCustomDiamonds(text: String) = binding.apply {
        tvCustomDiamonds.setTextColor(if (text.trim() != "0") Color.parseColor("#FF57575A") else Color.parseColor("#99ADC0FF"))
        tvCustomDiamonds.text = text
    }

    companion object {
        const val TAG = "PayInfoLayout"
    }
}
