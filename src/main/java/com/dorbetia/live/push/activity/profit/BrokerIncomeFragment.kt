/*
 * Shows the broker's total income as an amount with two decimals. Once the view exists, two rows
 * are wired to open detail screens and the view model's broker income data is observed; the
 * request itself is sent from lazyInit. A result divides the integer totalIncome by 100 before
 * formatting, and an error shows zero instead.
 */
package com.dorbetia.live.push.activity.profit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.live.base.fragment.LazyFragment
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.push.databinding.FragmentIncomeBrokerBinding
import com.dorbetia.live.push.viewmodel.ProfitViewModel
import com.dorbetia.resource.R
import java.util.Locale

class BrokerIncomeFragment : LazyFragment() {
    /**
     * Assigned in onCreateView, so it may only be read after the view has been created.
     */
    private lateinit var binding: FragmentIncomeBrokerBinding
    /**
     * requireContext throws when the fragment is not attached; the lazy delegate delays that call
     * until the view model is first used.
     */
    private val liveGiftViewModel: ProfitViewModel by lazy {
        ViewModelProvider(this).get(ProfitViewModel::class.java)
            .with<ProfitViewModel>(this, UiDelegateImpl(requireContext()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentIncomeBrokerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bind()
        observer()
    }

    private fun initView() {

    }

    private fun bind() {
        binding.llBaseIncome.setAntiShakeListener {
            // The shared detail screen is told to show broker income through its type.
            ProfitDetailActivity.launch(it.context, ProfitDetailActivity.Type.TYPE_BROKER_INCOME)
        }
        binding.llBrokerIncome.setAntiShakeListener {
            ProfitBrokerDetailActivity.launch(it.context)
        }
    }

    private fun observer() {
        liveGiftViewModel.brokerIncomeLiveData.observe(this, DefaultObserver {
            /**
             * 总收益
             */
            binding.tvBaseIncome.text = getString(R.string.fmt_rmb, String.format(Locale.ENGLISH, "%.2f", (it.totalIncome * 1.0 / 100) ))
        })
        liveGiftViewModel.brokerIncomeLiveData.errorLiveData.observe(viewLifecycleOwner, DefaultObserver {
            // 0 * 1.0 / 100 is 0.0, so a failed request shows 0.00.
            binding.tvBaseIncome.text = getString(R.string.fmt_rmb, String.format(Locale.ENGLISH, "%.2f", (0 * 1.0 / 100) ))
        })
    }


    override fun lazyInit() {
        // Sends the broker income request whose result reaches the observers set up in observer().
        liveGiftViewModel.brokerIncome()
    }
}
