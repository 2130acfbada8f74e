/*
 * Shows a grid of pay options plus a custom-amount input, and keeps both in step with a host
 * Listener. A tap on a grid item goes through PayInfoClickListener, which shows or hides the input
 * row and then forwards the item to Listener.onItemClick. Typing in the input runs
 * EditChangeListener, which writes price and diamonds into the PayInfoItem that the listener
 * returns from getPayInfoItem. initAmount is shared state: setAmount or setPayInfos set it, the
 * click handler reads it to prefill the input, and a 200 ms timer clears it again, so a preset
 * amount has to be set just before the list or click it should apply to.
 */
package com.dorbetia.pay.widget.pay

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.live.support.v7.widget.OnItemClickListener
import android.live.text.SimpleTextChangeListener
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorbetia.android.utils.dp
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.utils.BzKeyboardUtils
import com.dorbetia.live.base.utils.closeDefaultAnimator
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.bean.buy.DiamondRule
import com.dorbetia.live.bean.buy.PayInfoItem
import com.dorbetia.live.bean.buy.PayInfoType
import com.dorbetia.live.widget.RangeInputFilter
import com.dorbetia.pay.impl.databinding.ViewPayInfoBinding
import com.dorbetia.pay.utils.BuyDiamonPayHolder
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.sawa.base.extension.layoutInflater
import com.blankj.utilcode.util.KeyboardUtils

import java.util.Locale

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PayInfoLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Preset amount for the next custom-item click; a value outside the filter range is stored as
     * 0, and it is reset to 0 about 200 ms after setAmount(update = true) or setPayInfos.
     */
    private var initAmount = 0
    var listener: Listener? = null
    private val infoAdapter by lazy { LiveBuyAdapterKt() }
    internal var diamondRule: DiamondRule? = null
    private val inputFilter = RangeInputFilter(true)
    private val orientation: Int
        get() = resources.configuration.orientation
    /**
     * Read once at construction: 3 columns in portrait, 4 otherwise; the GridLayoutManager built
     * in init keeps this value, so assigning it later does not change the grid.
     */
    var spanCount: Int = if (orientation == Configuration.ORIENTATION_PORTRAIT) 3 else 4
    private val binding: ViewPayInfoBinding by lazy {
        ViewPayInfoBinding.inflate(layoutInflater, this, true)
    }

    /**
     * Fetched from the listener on every access, so it is null when no listener is set or when the
     * listener has no item.
     */
    private val payInfo: PayInfoItem?
        get() = listener?.getPayInfoItem()

    init {
        binding.tvCustomAmountLabel.typeface = TypeFaceHelper.getCurrentTypeface()
        binding.rvPayInfo.closeDefaultAnimator()
        binding.rvPayInfo.layoutManager = GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false)
        binding.rvPayInfo.adapter = infoAdapter
        infoAdapter.clickListener = PayInfoClickListener()
        binding.etCustomAmount.typeface = TypeFaceHelper.getCurrentNumberTypeface()
        binding.etCustomAmount.filters = arrayOf(inputFilter)
        binding.etCustomAmount.addTextChangedListener(EditChangeListener())
        // Consumes the Next action and hides the keyboard only when a listener exists and its
        // onEditNext returns false; otherwise it returns false so the default Next handling runs.
        binding.etCustomAmount.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                if (listener?.onEditNext()?.not() == true) {
                    KeyboardUtils.hideSoftInput(binding.etCustomAmount)
                    return@setOnEditorActionListener true
                }
            }
            return@setOnEditorActionListener false
        }
        // Default accepted range is 0..3000 until setDiamondRule replaces it.
        inputFilter.setRange(0, 3000)
    }

    fun setAmount(amount: Int, update: Boolean = false){
        initAmount = if (inputFilter.isValidRange(amount)) amount else 0
        if (update) {
            // The adapter gets -1 for an out-of-range amount, e.g. 5000 against the default
            // 0..3000 range.
            val customAmount = if (inputFilter.isValidRange(amount)) amount else -1
            infoAdapter.updateSelectedCustomAmount(customAmount)
            // Under this flavor the host is also told directly of a custom item whose price is the
            // raw amount.
            if (DevConstants.FLAVOR == Flavor.QazLive) {
                val payInfo = PayInfoItem().apply {
                    price = amount
                    type = PayInfoType.CUSTOM
                }
                listener?.onItemClick(payInfo)
            }
            postDelayed({
                initAmount = 0
            }, 200)
        }
    }

    fun setPayInfos(list: List<PayInfoItem>, inDialog: Boolean = false) {
        infoAdapter.isInDialog = inDialog
        if (inDialog) {
            binding.llLiveBuyInputContainer.layoutParams?.height = 40.dp
        } else {
            binding.llLiveBuyInputContainer.layoutParams?.height = 48.dp
        }
        // The adapter receives the pending preset before the delayed reset below clears it.
        infoAdapter.setDataByReverse(list, initAmount)
        AppScope.mainScope.launch {
            delay(200)
            initAmount = 0
        }
    }

    fun setDiamondRule(diamondRule: DiamondRule) {
        this.diamondRule = diamondRule
        // Rule values are divided by 100 because the input takes whole units: a max of 300000 lets
        // the user type up to 3000.
        val less = getStringGlobal(R.string.live_pay_custom_less_than, diamondRule.min / 100)
        val large = getStringGlobal(R.string.live_pay_custom_large_than, diamondRule.max / 100)
        inputFilter.setRange(0, diamondRule.max / 100)
        inputFilter.setTips(less, large)
    }

    private inner class EditChangeListener : SimpleTextChangeListener() {
        override fun afterTextChanged(s: Editable) {
            // Without a current item nothing is updated, and the listener's afterTextChanged is
            // skipped as well.
            val payInfo = payInfo ?: return
            val amountStr = s.toString()
            binding.tvCustomAmountHint.isVisible = amountStr.isEmpty()
            val tvCustomExtra = binding.tvCustomExtra
            try {
                //解析数字
                val amount = amountStr.toInt()
                // With no rule set, rate is 10 and extra is 30000: input 50 gives price 5000 and
                // diamonds 500, and the extra label appears from input 300 upward, since 300 * 100
                // >= 30000.
                if (payInfo.type == PayInfoType.CUSTOM) {
                    payInfo.price = amount * 100
                    val rate = diamondRule?.rate ?: 10
                    val extra = diamondRule?.extra ?: 30000
                    payInfo.diamonds = amount * 100 / rate
                    setCustomDiamonds((amount * 100 / rate).toString())
                    if (amount * 100 >= extra && extra > 0) {
                        tvCustomExtra.isVisible = true
                        val diamonds = BuyDiamonPayHolder.getExtraDiamonds(amount, extra)
                        tvCustomExtra.text = String.format(Locale.CHINA, "%d+", diamonds)
                    } else {
                        tvCustomExtra.isVisible = false
                    }

                }
            } catch (e: Exception) {
                setCustomDiamonds(String.format("%s0", amountStr))
                tvCustomExtra.isVisible = false
            }
            listener?.afterTextChanged(amountStr)
        }
    }

    private fun setCustomDiamonds(text: String): ViewPayInfoBinding {
        // Text that is exactly "0" after trimming gets the first colour; any other text gets the
        // second.
        if (text.trim() == "0") {
            binding.tvCustomDiamonds.setTextColor(Color.parseColor("#99ADC0FF"))
        } else {
            binding.tvCustomDiamonds.setTextColor(Color.parseColor("#FF57575A"))
        }
        binding.tvCustomDiamonds.text = text
        return binding
    }

    private inner class PayInfoClickListener : OnItemClickListener<PayInfoItem> {
        override fun onItemClick(item: PayInfoItem, position: Int) {
            binding.etCustomAmount.apply {
                if (item.type == PayInfoType.CUSTOM) {
                    inputType = InputType.TYPE_CLASS_NUMBER
                    // initAmount is captured now because the delayed reset may clear it before the
                    // posted actions run.
                    val amount = initAmount
                    postDelayed({
                        // Focus and keyboard open only when no preset amount is pending.
                        if (amount == 0) {
                            requestFocus()
                            BzKeyboardUtils.showSoftInput(this@PayInfoLayout.context)
                        }
                    }, 100)
                    // A preset is shown in whole units after 40 ms, e.g. 5000 becomes "50";
                    // setText is skipped when the field already holds that text.
                    if (amount > 0) {
                        postDelayed({
                            val amountStr = (amount / 100).toString()
                            if (!TextUtils.equals(text.toString(), amountStr) || amountStr.isEmpty()) setText(amountStr)
                            setSelection(amountStr.length)
                        }, 40)
                    } else {
                        setText("")
                    }
                    // Only when a current item exists: a custom item without a price is reset to
                    // zero price and diamonds, and the extra label is cleared.
                    payInfo?.let {
                        if (item.price == 0) {
                            setCustomDiamonds("0")
                            item.price = 0
                            item.diamonds = 0
                        }
                        binding.tvCustomExtra.text = ""
                    }
                    binding.llLiveBuyInputContainer.isVisible = true
                } else {
                    // Selecting a fixed item hides the input row, empties the field and makes it
                    // non-editable with TYPE_NULL.
                    binding.llLiveBuyInputContainer.isVisible = false
                    clearFocus()
                    inputType = InputType.TYPE_NULL
                    setText("")
                    setSelection(text.length)
                    KeyboardUtils.hideSoftInput(this)
                    binding.tvCustomDiamonds.text = ""
                }
            }
            listener?.onItemClick(item)
        }
    }

    /**
     * Host callbacks; onEditNext defaults to false, which makes the Next key hide the keyboard.
     */
    interface Listener {
        fun onItemClick(payInfo: PayInfoItem)
        fun getPayInfoItem(): PayInfoItem?
        fun afterTextChanged(s: CharSequence)
        fun onEditNext(): Boolean = false
    }

    companion object {
        const val TAG = "PayInfoLayout"
    }
}
