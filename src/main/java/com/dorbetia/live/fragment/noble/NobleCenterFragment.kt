/*
 * Renders one noble tier's details, which the host pushes in through nobleInfoItemLiveData. The
 * observer fills a four-column benefit grid and loads the mount's svga, or the tier icon when
 * there is none. It also shows remaining days and first-buy or repeat pricing, and rebinds the buy
 * button. The button tracks the click, checks login, then launches NobleBuyActivity through a
 * launcher registered in onCreate. Because LiveData keeps its latest value, an item set before the
 * view exists is still rendered once the observer starts.
 */
package com.dorbetia.live.fragment.noble

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.honour.databinding.FragmentNobilityCenterBinding
import com.dorbetia.honour.databinding.ItemLiveNobilityBenefitBinding
import com.dorbetia.honour.noble.bean.NobleBenefit
import com.dorbetia.honour.noble.bean.NobleInfoItem
import com.dorbetia.honour.noble.ui.dialog.NobleBenefitDialog
import com.dorbetia.live.R
import com.dorbetia.live.activity.noble.NobleBuyActivity
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.debugLongClick
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.fen2yuan
import com.dorbetia.live.base.utils.isFlavorQazLive
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.screenWidth
import com.dorbetia.live.base.utils.language.MultiLanguage
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class NobleCenterFragment : Fragment() {

    companion object {
        /**
         * Result code that the buy launcher's callback treats as a completed purchase.
         */
        const val BUY = 1
    }

    init {
        // Gives each instance an empty, non-null arguments bundle at construction. A caller can
        // then put "room_id" into it directly, and onViewCreated reads it back, falling back to 0.
        arguments = Bundle()
    }

    private lateinit var binding: FragmentNobilityCenterBinding
    /**
     * Filled from arguments in onViewCreated and passed into the NobleBuyActivity intent on each
     * buy click.
     */
    var roomId = 0
    /**
     * Activity-result launchers must be registered before the fragment is created, so this is set
     * in onCreate rather than at click time.
     */
    private lateinit var buyLauncher: ActivityResultLauncher<Intent>

    private val benefitAdapter = NobleBenefitAdapter()

    /**
     * Public input for the screen; every new value re-runs the whole render in observe().
     */
    val nobleInfoItemLiveData = MutableLiveData<NobleInfoItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        buyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == BUY) {
                // 购买成功
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNobilityCenterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        roomId = arguments?.getInt("room_id") ?: 0
        // Scales a 144-unit square from a 360-wide design to the actual screen, e.g. a width of
        // 1080 gives 1080 / 360 * 144 = 432 px.
        val size = (screenWidth / 360F * 144).toInt()
        binding.ivAnimView.layoutParams.width = size
        binding.ivAnimView.layoutParams.height = size
        binding.rvBenefit.layoutManager = GridLayoutManager(context, 4)
        binding.rvBenefit.adapter = benefitAdapter
        // Russian labels run longer, so the buy button's width is capped at 115dp.
        if (MultiLanguage.isRu()) {
            binding.btnBuy.maxWidth = dp2px(115)
        }
        observe()
        bindListener()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    private fun observe() {
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        nobleInfoItemLiveData.observe(viewLifecycleOwner) { nobleInfoItem: NobleInfoItem ->
            benefitAdapter.setList(nobleInfoItem.benefits)
            // An empty string stands for a null mount or null svga, so ifEmpty falls back to the
            // tier icon in both cases.
            val mountSvga = nobleInfoItem.mount?.svga ?: ""
            val icon = mountSvga.ifEmpty {
                nobleInfoItem.icon
            }
            binding.ivAnimView.load(icon, true, QiniuUtils.WIDTH_480)

            // Negative leftDays is clamped, e.g. -3 is shown as 0.
            binding.tvRemainDays.text = getString(R.string.live_noble_remain_days, nobleInfoItem.leftDays.coerceAtLeast(0))
            // A repeat buyer sees only the normal-price line, in 13sp text with a 70dp minimum row
            // height. A first buyer sees both the first and normal price lines, in 11sp text with
            // 88dp. In the Qaz flavor, diamond counts replace the prices formatted through
            // fen2yuan.
            if (!nobleInfoItem.payInfo.isFirstBuy) {
                binding.tvPayTitle0.visibility = View.GONE
                binding.tvPayTitle1.text = if (isFlavorQazLive()) {
                    getString(
                        R.string.live_noble_buy_next_time_buy_diamon_price_2,
                        nobleInfoItem.payInfo.normalPayDiamonds
                    )
                } else {
                    getString(
                        R.string.live_noble_buy_next_time_buy_price_2,
                        nobleInfoItem.payInfo.normalPrice.fen2yuan()
                    )
                }
                binding.tvPayTitle1.textSize = 13F
                binding.layoutBuy.minimumHeight = dp2px(70)
            } else {
                binding.tvPayTitle0.visibility = View.VISIBLE
                binding.tvPayTitle0.text = if (isFlavorQazLive()) {
                    getString(
                        R.string.live_noble_buy_first_buy_diamon_price,
                        nobleInfoItem.payInfo.firstPayDiamonds
                    )
                } else {
                    getString(
                        R.string.live_noble_buy_first_buy_price,
                        nobleInfoItem.payInfo.firstPrice.fen2yuan()
                    )
                }
                binding.tvPayTitle1.text = if (isFlavorQazLive()) {
                    getString(
                        R.string.live_noble_buy_next_time_buy_diamon_price,
                        nobleInfoItem.payInfo.normalPayDiamonds
                    )
                } else {
                    getString(
                        R.string.live_noble_buy_next_time_buy_price,
                        nobleInfoItem.payInfo.normalPrice.fen2yuan()
                    )
                }
                binding.tvPayTitle1.textSize = 11F
                binding.layoutBuy.minimumHeight = dp2px(88)
            }
            // The listener is replaced on each emission so its closure holds the current item. The
            // click is tracked with the tier level before the login check, so it is recorded even
            // when login blocks the purchase.
            binding.btnBuy.setOnClickListener {
                val sa = SaData()
                sa.putString(SaCol.TYPE, nobleInfoItem.level.toString())
                SaUtils.track(SaPage.JoinVipClick, sa)
                if (LiveCheckLoginUtils.checkLogin(it.context, "贵族中心#购买贵族")) {
                    buyLauncher.launch(NobleBuyActivity.getIntent(it.context, nobleInfoItem, roomId))
                }
            }
        }
    }

    private fun bindListener(): FragmentNobilityCenterBinding {
        return binding
    }

    /**
     * This and the next three overrides forward visibility and lifecycle changes to the analytics
     * helper so fragment page views are reported.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    /**
     * Keeps its own copy of the benefit list; setList swaps it wholesale and redraws every row.
     */
    class NobleBenefitAdapter : RecyclerView.Adapter<NobleBenefitAdapter.VH>() {
        private var mList = arrayListOf<NobleBenefit>()

        inner class VH(val binding: ItemLiveNobilityBenefitBinding) :
            RecyclerView.ViewHolder(binding.root) {
            // Last bound benefit, kept so the long-click hook can edit it in place.
            var item: NobleBenefit? = null

            init {
                binding.root.setOnClickListener {
                    onItemClick(it)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                // The hook's action replaces the bound benefit's title with a long placeholder
                // text and rebinds this row.
                debugLongClick(binding.root, this, { item }, "超长文案") {
                    item!!.title = "超长文案超长文案超长文案超长文案超长文案"
                    notifyItemChanged(layoutPosition)
                }
            }

            fun onBindView(benefit: NobleBenefit) {
                item = benefit
                binding.ivBenefit.loadImage(QiniuUtils.getVersionUrl(benefit.icon, QiniuUtils.WIDTH_200))
                binding.tvBenefit.text = benefit.title
            }

            private fun onItemClick(v: View) {
                val position = layoutPosition
                // layoutPosition is negative when the holder is not currently laid out; returning
                // here avoids an out-of-range getItem.
                if (position < 0) return
                NobleBenefitDialog.show(v.context, getItem(position))
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = VH(
            ItemLiveNobilityBenefitBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        override fun getItemCount(): Int = mList.size

        override fun onBindViewHolder(vh: VH, position: Int) {
            vh.onBindView(getItem(position))
        }

        fun setList(list: List<NobleBenefit>) {
            // Copying means later changes to the caller's list cannot change the adapter's
            // contents without a new setList call.
            mList = ArrayList(list)
            notifyDataSetChanged()
        }

        fun getItem(position: Int): NobleBenefit = mList[position]
    }
}
