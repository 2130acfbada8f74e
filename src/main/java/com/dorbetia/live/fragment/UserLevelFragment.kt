/*
 * Builds the user account level screen from one AccountLevelResult. initView sets up the adapters,
 * the RTL-aware progress bar, the page indicator and the inline icons in the how-to-earn texts.
 * observe fills the level labels, experience progress, fortune icon and list, and the paged
 * benefit grid when the LiveData emits. accountLevel() is called last. Both adapters live as long
 * as the fragment and have their lists replaced on each emission.
 */
package com.dorbetia.live.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.dp
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.activity.adapter.FortunesAdapter
import com.dorbetia.live.activity.adapter.UserBenefitAdapter
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.widget.ViewPagerHelper
import com.dorbetia.live.bean.fans.StreamerLevelBenefit
import com.dorbetia.live.bean.userLevel.AccountLevelResult
import com.dorbetia.live.databinding.FragmentUserLevelBinding
import com.dorbetia.live.viewmodel.LiveViewModel
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.Replacement
import com.dorbetia.sawa.base.extension.getDrawable
import com.dorbetia.sawa.base.extension.getString2

class UserLevelFragment : BaseFragment() {
    /**
     * Set in onCreateView; touching it earlier throws because it is lateinit.
     */
    private lateinit var binding: FragmentUserLevelBinding
    /**
     * Fragment-scoped and created on first access, which happens in observe().
     */
    private val liveViewModel by lazy {
        ViewModelProvider(this).get(LiveViewModel::class.java)
    }
    private val fortunesAdapter = FortunesAdapter()
    private val benefitsAdapter = UserBenefitAdapter(false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentUserLevelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        observe()
        // Requested after observe() so the result has an observer bound to the view lifecycle.
        liveViewModel.accountLevel()
    }

    private fun observe() {
        liveViewModel.accountLevelResultLiveData.observe(viewLifecycleOwner, DefaultObserver<AccountLevelResult> {
            // Level views are revealed only once data arrives.
            binding.layoutLevel.visibility = View.VISIBLE
            binding.tvUserLevel.visibility = View.VISIBLE

            val mineLevel = it.accountExpInfo.mine
            binding.tvUserLevel.text = "LV.${mineLevel.level}"
            binding.tvLevel.text = "LV.${mineLevel.level}"
            // On this branch the next-level label repeats the current level with a "+", the bar is
            // set to its maximum, and the tip shows accumulated exp instead of a remaining amount.
            if (mineLevel.reqExp == 1300000000) {
                binding.tvLevelNext.text = "LV.${mineLevel.level}+"
                binding.progressBar.progress = binding.progressBar.max
                //已满级，显示累计经验
                binding.tvNextLevelTip.text = getString2(R.string.live2_grand_total_exp, "{exp}" to mineLevel.exp)
            } else {
                // Otherwise the bar fills by exp/reqExp computed in float, avoiding integer
                // truncation; e.g. level 5, exp 300, reqExp 1200 and max 100 give "LV.6", progress
                // 25, and a tip showing 900 remaining.
                binding.tvLevelNext.text = "LV.${mineLevel.level + 1}"
                //计算当前等级经验百分比
                binding.progressBar.progress =
                    binding.progressBar.max * (mineLevel.exp.toFloat() / mineLevel.reqExp)
                //还差xx经验值升级
                binding.tvNextLevelTip.text = getString(
                    R.string.live_user_level_leak_exp_next_level,
                    mineLevel.reqExp - mineLevel.exp
                )
            }
            //渲染我的财富等级图标
            val fortune = it.accountFortuneInfo.mine
            // With no fortune entry the icon keeps whatever it showed before, but the fortune list
            // below is still replaced.
            if (fortune != null) {
                binding.ivFortune.loadImage(QiniuUtils.getVersionUrl(fortune.icon, QiniuUtils.WIDTH_300))
            }
            // setList swaps in the new items, so repeated emissions do not accumulate entries.
            fortunesAdapter.setList(it.accountFortuneInfo.items)
            initBenefitRV(it.benefits)
        })
    }

    private fun initView() = with(binding) {
        val context = root.context
        rvFortune.adapter = fortunesAdapter
        rvFortune.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        //进度条
        progressBar.setReverse(GlobalDirectionUtil.isRtl())
        //等级权益
        gridPagerView.adapter = benefitsAdapter
        // Indicator dots are 2 dp in radius and spaced 4 dp apart, in two translucent black
        // shades.
        circleIndicator.indicatorRadius = 2.dp
        circleIndicator.indicatorMargin = 4.dp
        circleIndicator.normalColor =
            ContextCompat.getColor(
                context,
                com.dorbetia.base.library.R.color.black_tran_010
            )
        circleIndicator.selectColor =
            ContextCompat.getColor(
                context,
                com.dorbetia.base.library.R.color.black_tran_020
            )
        // Links the indicator to gridPagerView so the selected dot follows the page.
        ViewPagerHelper.bind(circleIndicator, gridPagerView)
        // An 11 dp jewel drawable is passed to getString2 with the {diamond} placeholder, so that
        // token in the string is shown with the icon; the same pattern follows for {love}.
        val drawableJewel = getDrawable(
            com.dorbetia.pay.api.R.drawable.ic_live_jewel,
            11.dp,
            11.dp
        )
        tvHowToGetExpDesc1a.text = getString2(
            R.string.live2_user_level_how_to_get_exp_desc_1a,
            Replacement("{diamond}", "{diamond}", drawable = drawableJewel)
        )
        val drawableLike = getDrawable(
            com.dorbetia.live.R.drawable.live_streamer_level_tips_like,
            11.dp,
            11.dp
        )
        tvHowToGetExpDesc2a.text = getString2(
            R.string.live2_user_level_how_to_get_exp_desc_2a,
            Replacement("{love}", "{love}", drawable = drawableLike)
        )
    }

    /**
     * 用户等级权益
     */
    private fun initBenefitRV(benefits: List<StreamerLevelBenefit>) = with(binding) {
        val adapter = benefitsAdapter
        adapter.setList(benefits)
        // When the adapter reports more than one page for the arguments 2 and 3, the indicator
        // shows that many dots; one or zero pages hide it.
        val pageCount = adapter.pageCount(2, 3)
        if (pageCount > 1) {
            circleIndicator.visibility = View.VISIBLE
            circleIndicator.count = pageCount
        } else {
            circleIndicator.visibility = View.GONE
        }
    }
}
