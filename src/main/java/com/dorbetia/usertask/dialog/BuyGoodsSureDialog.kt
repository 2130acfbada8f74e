/*
 * Confirmation dialog for buying a coin-store item. create() stores the goods and a type string,
 * and initView shows the icon, the name with its amount and the coin price with its digits in the
 * main color. The cancel and commit buttons call lambdas that the caller assigns after create(),
 * and each is checked with isInitialized before use.
 */
package com.dorbetia.usertask.dialog

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.base.design.LiveColorUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.resource.R
import com.dorbetia.setting.databinding.DialogBuyGoodsSureBinding
import com.dorbetia.usertask.bean.LiveCoinStoreGoods

class BuyGoodsSureDialog : FullScreenDialogFragment() {
    companion object {
        fun create(
            goods: LiveCoinStoreGoods,
            type: String
        ): BuyGoodsSureDialog {
            return BuyGoodsSureDialog().also {
                it.goods = goods
                it.type = type
            }
        }
    }

    /**
     * goods and type are plain fields, not arguments, so a recreated dialog has no goods and
     * initView leaves the views unfilled.
     */
    private var goods: LiveCoinStoreGoods? = null
    lateinit var onBuyGoodsListener: (LiveCoinStoreGoods, String) -> Unit
    lateinit var onDismissListener1: (Int) -> Unit
    private var type: String = ""

    private val binding: DialogBuyGoodsSureBinding by lazy { mBinding as DialogBuyGoodsSureBinding }

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return DialogBuyGoodsSureBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        val goods = this.goods ?: return
        binding.ivIcon.loadImage(QiniuUtils.getVersionUrl(goods.icon, QiniuUtils.WIDTH_480))
        binding.tvName.text = String.format(
            getString(R.string.live_user_task_buy_sure_count),
            goods.name,
            goods.amount
        )

        // Only the price digits are colored. start is the template's length before %d, and end
        // adds the digit count: a template "Use %d coins" with price 120 gives 4 and 7, coloring
        // "120". This holds while no other specifier precedes %d.
        val start =
            getString(R.string.live_user_task_buy_use_coin_count).split("%d")[0].length
        // A discountCoins of 0 means no discount, so the full coins price is used here and in the
        // formatted text.
        val end = start +
                (if (goods.discountCoins == 0) goods.coins else goods.discountCoins).toString()
                    .length
        val sp: Spannable = SpannableStringBuilder(
            String.format(
                getString(R.string.live_user_task_buy_use_coin_count),
                if (goods.discountCoins == 0) goods.coins else goods.discountCoins
            )
        )
        sp.setSpan(
            ForegroundColorSpan(LiveColorUtils.getMainColor()),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvDesc.text = sp
    }

    override fun bindListener() {
        binding.btCancel.setOnClickListener {
            if (this::onDismissListener1.isInitialized) {
                // Cancel reports the goods id, or 0 when there is none, before dismissing.
                onDismissListener1.invoke(goods?.id ?: 0)
            }
            dismissAllowingStateLoss()
        }
        // Commit does not dismiss; the buy listener decides what follows.
        binding.btCommit.setOnClickListener {
            if (this::onBuyGoodsListener.isInitialized) {
                goods?.let {
                    onBuyGoodsListener.invoke(it, type)
                }
            }
        }
    }
}
