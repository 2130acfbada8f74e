/*
 * A bottom-anchored full-screen dialog that asks a LiveViewModel for the account level and shows
 * the result's fortune items in a horizontal list and its benefits in a paged grid with a dot
 * indicator. onViewBinding creates the binding that initView and observe later use. onViewCreated
 * starts the request. The observer fills both adapters and then sizes the indicator. initView
 * attaches the adapters, styles the indicator and links it to the grid pager.
 */
package com.dorbetia.live.widget.dialog.userLevel

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.R
import com.dorbetia.live.activity.adapter.FortunesAdapter
import com.dorbetia.live.activity.adapter.UserBenefitAdapter
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.widget.ViewPagerHelper
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.live.bean.fans.StreamerLevelBenefit
import com.dorbetia.live.bean.userLevel.AccountLevelResult
import com.dorbetia.live.databinding.DialogUserBenefitInfoBinding
import com.dorbetia.live.viewmodel.LiveViewModel

/**
 * 用户等级页 特权信息页面
 * @property binding DialogUserBenefitInfoBinding
 * @property liveViewModel LiveViewModel
 * @property fortunesAdapter FortunesAdapter
 * @property benefitsAdapter UserBenefitAdapter
 */
class UserBenefitInfoDialog : FullScreenDialogFragment() {

    private lateinit var binding: DialogUserBenefitInfoBinding
    /**
     * Built with its constructor on first access, so each dialog instance has its own view model
     * rather than one shared through a provider.
     */
    private val liveViewModel by lazy {
        LiveViewModel()
    }
    /**
     * Both adapters are created with the dialog, so initView and the observer work on the same
     * instances.
     */
    private val fortunesAdapter = FortunesAdapter()
    private val benefitsAdapter = UserBenefitAdapter(true)

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        // attachToParent is false because the dialog attaches the returned root itself.
        binding = DialogUserBenefitInfoBinding.inflate(inflater, container, false )
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setGravity(Gravity.BOTTOM)
        // The result is not returned here; it arrives through accountLevelResultLiveData, which
        // observe listens to.
        liveViewModel.accountLevel()
    }

    override fun observe() {
        // Each emitted result replaces both adapters' contents and recomputes the indicator's page
        // count.
        liveViewModel.accountLevelResultLiveData.observe(this, DefaultObserver<AccountLevelResult>{ result->
            fortunesAdapter.setList(result.accountFortuneInfo.items)
            benefitsAdapter.setList(result.benefits)
            fortunesAdapter.setList(result.accountFortuneInfo.items)
            initBenefitRV(result.benefits)
        })
    }

    override fun initView() {
        binding.toolbarTitle.text = getString(R.string.live_user_level_fortune_benifit)

        binding.rvFortune.adapter = fortunesAdapter
        binding.rvFortune.layoutManager = LinearLayoutManager(binding.rvFortune.context, LinearLayoutManager.HORIZONTAL, false)

        binding.gridPagerView.adapter = benefitsAdapter
        binding.circleIndicator.indicatorRadius = dp2px(2)
        binding.circleIndicator.indicatorMargin = dp2px(4)
        // The colours are applied only while a context is present; otherwise the indicator keeps
        // the values it already had.
        context?.run {
            binding.circleIndicator.normalColor = ContextCompat.getColor(this, R.color.black_tran_010)
            binding.circleIndicator.selectColor = ContextCompat.getColor(this, R.color.black_tran_020)
        }
        ViewPagerHelper.bind(binding.circleIndicator, binding.gridPagerView)

        binding.ivBack.setOnClickListener { dismiss() }
    }

    override fun bindListener() {
        binding.apply {
        }
    }

    private fun initBenefitRV(value: List<StreamerLevelBenefit>) {
        // The list is set again here, so calling this method alone still updates the grid.
        benefitsAdapter.setList(value)
        // Rounded-up division: 5 items give 1 page, 6 give 1, 13 give 3. An exact multiple
        // of six fills its last page, and an empty list gives 0.
        val countPage = (value.size + 5) / 6
        // The indicator appears only for two or more pages. For example, 6 benefits make 1 page
        // and the indicator is hidden, while 7 make 2 pages and it shows 2 dots. When hidden,
        // count is left unchanged.
        if (countPage > 1) {
            binding.circleIndicator.visibility = View.VISIBLE
            binding.circleIndicator.count = countPage
        } else {
            binding.circleIndicator.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
