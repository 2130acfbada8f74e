/*
 * Shows a noble membership's animation, benefit grid, remaining days and purchase prices, and
 * opens the purchase screen. Data arrives only through nobleInfoItemLiveData, which is observed
 * with the view lifecycle from onViewCreated; each emission refills the benefit adapter, reloads
 * the animation, rewrites the price texts and rebinds the buy button to that item. The room id is
 * read from the arguments when the view is created and passed on to the purchase screen and the
 * debug mount dialog. Debug builds add long-click hooks that mutate the current item and re-post
 * it, so the same observer redraws the screen.
 */
package com.dorbetia.honour.noble.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.getDp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.honour.databinding.FragmentNobilityCenterBinding
import com.dorbetia.honour.databinding.ItemLiveNobilityBenefitBinding
import com.dorbetia.honour.noble.bean.NobleBenefit
import com.dorbetia.honour.noble.bean.NobleInfoItem
import com.dorbetia.honour.noble.ui.dialog.NobleBenefitDialog
import com.dorbetia.honour.noble.ui.dialog.NobleMountDialog
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.fen2yuan
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.widget.dialog.IconDebugDialog
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.debugLongClick
import com.dorbetia.teledata.SaUtils
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 贵族中心
 */
class NobleCenterFragment : Fragment() {
    companion object {
        const val BUY: Int = 1
    }

    private lateinit var binding: FragmentNobilityCenterBinding
    private lateinit var buyLauncher: ActivityResultLauncher<Intent>

    /**
     * Created with the fragment, not the view, so it is reused if the view is recreated; the
     * observer refills it on each emission.
     */
    private val benefitAdapter = NobleBenefitAdapter()

    /**
     * Set from the "room_id" argument in onViewCreated; stays 0 when the argument is missing.
     */
    var roomId = 0

    /**
     * Gives the fragment an empty arguments bundle up front, so callers can put "room_id" into it
     * without creating one first.
     */
    init {
        arguments = Bundle()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because activity-result launchers must be registered before the
        // fragment reaches the started state.
        buyLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            result.resultCode
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNobilityCenterBinding.inflate(inflater, container, false)

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so the elvis fallback only matters if the
        // arguments were replaced with null.
        roomId = arguments?.getInt("room_id") ?: 0
        val screenWidth = getScreenWidth()
        // Scales 144 units against a 360-wide reference screen and uses the result for both sides,
        // giving a square view; for example a 1080 px screen gives 1080 / 360 × 144 = 432 px.
        val height = (screenWidth / 360f * 144).toInt()
        binding.ivAnimView.layoutParams.width = height
        binding.ivAnimView.layoutParams.height = height

        binding.rvBenefit.layoutManager = GridLayoutManager(context, 4)
        binding.rvBenefit.adapter = benefitAdapter

        // Only for Russian is the buy button's width capped, at 115 dp.
        if (MultiLanguage.language == Language.RU) {
            binding.btnBuy.setMaxWidth(115.getDp())
        }

        //超长文案测试
        if (DevConstants.DEBUG) {
            listOf(binding.tvPayTitle0, binding.tvPayTitle1).forEach { textView ->
                textView.setOnLongClickListener {
                    textView.text =
                        "超长文案超长文案超长文案超长文案超长文案超长文案超长文案"
                    true
                }
            }
        }

        // Must run after binding is inflated, since both the observer and the listeners touch the
        // views.
        observe()
        bindListener()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed and added
     * again with the next view, and it then receives the latest value.
     */
    private fun observe() = nobleInfoItemLiveData.observe(
        viewLifecycleOwner,
        DefaultObserver<NobleInfoItem> {
            with (binding) {
                benefitAdapter.setList(it.benefits)
                // Falls back to the item icon when there is no mount or its svga is empty.
                val svgaUrl = it.mount?.svga?.takeIf { it.isNotEmpty() } ?: it.icon
                ivAnimView.load(
                    svgaUrl,
                    qiniuVersion = QiniuUtils.WIDTH_480
                )
                // Negative leftDays are shown as 0.
                tvRemainDays.text =
                    getString(R.string.live_noble_remain_days, it.leftDays.coerceAtLeast(0))

                // For a repeat purchase only the normal price is shown in a larger single line; a
                // first purchase shows both the first and the normal price, with a smaller font
                // and a taller buy area. In either case the QazLive flavor shows diamond amounts
                // and other flavors show the price through fen2yuan.
                if (!it.payInfo.isFirstBuy) {
                    tvPayTitle0.isVisible = false
                    tvPayTitle1.text =
                        if (DevConstants.FLAVOR == Flavor.QazLive) getString(
                            R.string.live_noble_buy_next_time_buy_diamon_price_2,
                            it.payInfo.normalPayDiamonds
                        ) else getString(
                            R.string.live_noble_buy_next_time_buy_price_2,
                            it.payInfo.normalPrice.fen2yuan()
                        )
                    tvPayTitle1.textSize = 13f
                    layoutBuy.minimumHeight = 70.getDp()
                } else {
                    tvPayTitle0.isVisible = true
                    tvPayTitle0.text =
                        if (DevConstants.FLAVOR == Flavor.QazLive) getString(
                            R.string.live_noble_buy_first_buy_diamon_price,
                            it.payInfo.firstPayDiamonds
                        ) else getString(
                            R.string.live_noble_buy_first_buy_price,
                            it.payInfo.firstPrice.fen2yuan()
                        )
                    tvPayTitle1.text =
                        if (DevConstants.FLAVOR == Flavor.QazLive) getString(
                            R.string.live_noble_buy_next_time_buy_diamon_price,
                            it.payInfo.normalPayDiamonds
                        ) else getString(
                            R.string.live_noble_buy_next_time_buy_price,
                            it.payInfo.normalPrice.fen2yuan()
                        )
                    tvPayTitle1.textSize = 11f
                    layoutBuy.minimumHeight = 88.getDp()
                }

                // Set again on every emission, so a click always uses the most recent item and its
                // level for tracking.
                btnBuy.setOnClickListener { view ->
                    SaUtils.track(
                        SaPage.JoinVipClick, SaData().putString(
                            SaCol.TYPE,
                            it.level.toString()
                        )
                    )
                    // The purchase screen opens only when the login check passes.
                    if (LiveCheckLoginUtils.checkLogin(view.context, "贵族中心#购买贵族")) {
                        val intent = NobleBuyActivity.getIntent(view.context, it, roomId)
                        buyLauncher.launch(intent)
                    }
                }

            }
        }
    )

    /**
     * Public so the owner of the fragment can post the item; its value must be set before the
     * debug click handlers below run, as they force-unwrap it.
     */
    val nobleInfoItemLiveData = MutableLiveData<NobleInfoItem>()


    private fun bindListener() = binding.apply {
        if (DevConstants.DEBUG) {
            // Debug-only handlers; the long click mutates the current item in place.
            ivAnimView.setOnClickListener { view ->
                NobleMountDialog.show(view.context, nobleInfoItemLiveData.value!!, roomId)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            ivAnimView.setOnLongClickListener { view ->
                IconDebugDialog.Builder(view.context)
                    .show {
                        val nobleInfoItem = nobleInfoItemLiveData.value!!
                        // Paths ending in .svga or .mp4 replace the mount animation; any other
                        // path replaces the icon and clears the svga, so the observer's fallback
                        // picks the icon.
                        if (it.endsWith(".svga") || it.endsWith(".mp4")) {
                            nobleInfoItem.mount!!.svga = it
                        } else {
                            nobleInfoItem.icon = it
                            nobleInfoItem.mount!!.svga = ""
                        }
                        // Posting the same mutated instance still triggers the observer, which
                        // redraws the screen from it.
                        nobleInfoItemLiveData.postValue(nobleInfoItem)
                    }
                true
            }
        }
    }

    /**
     * These overrides only forward lifecycle and visibility changes to the analytics tracker after
     * the default handling.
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
     * Shows the benefits in the four-column grid; a tap opens a detail dialog for that benefit.
     */
    class NobleBenefitAdapter : RecyclerView.Adapter<NobleBenefitAdapter.VH>() {

        private var mList = ArrayList<NobleBenefit>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val binding = ItemLiveNobilityBenefitBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return VH(binding)
        }

        override fun getItemCount(): Int {
            return mList.size
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = getItem(position)
            holder.onBindView(item)
        }

        fun setList(list: List<NobleBenefit>) {
            // Copies the list, so later changes to the caller's list do not affect the adapter,
            // then rebinds every row.
            mList = ArrayList(list)
            notifyDataSetChanged()
        }

        fun getItem(position: Int): NobleBenefit = mList[position]

        /**
         * Declared inner so the holder can reach getItem and notifyItemChanged on its adapter.
         */
        inner class VH(val binding: ItemLiveNobilityBenefitBinding) :
            RecyclerView.ViewHolder(binding.root) {

            init {
                binding.root.setOnClickListener {
                    onItemClick(it)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                // In the debug hook the bound item gets a long title and the row is redrawn; the
                // item is assumed to be bound already.
                binding.root.debugLongClick(this, { item }, neutralText = "超长文案") {
                    item!!.title = "超长文案超长文案超长文案超长文案超长文案"
                    notifyItemChanged(layoutPosition)
                }
            }

            /**
             * Holds the last bound benefit for the debug hook; clicks look the item up by position
             * instead.
             */
            var item: NobleBenefit? = null
            fun onBindView(benefit: NobleBenefit) {
                this.item = benefit
                binding.ivBenefit.loadImage(QiniuUtils.getVersionUrl(benefit.icon, QiniuUtils.WIDTH_200))
                binding.tvBenefit.text = benefit.title
            }

            private fun onItemClick(v: View) {
                // layoutPosition is negative (NO_POSITION) while the holder has no position, for
                // example during removal, so the click is ignored then.
                if (layoutPosition >= 0) {
                    val item = getItem(layoutPosition)
                    NobleBenefitDialog.show(v.context, item)
                }
            }

        }
    }
}
