/*
 * Shows the guild's total base income and total level income as amounts with two decimals. Once
 * the view exists, two rows are wired to open detail screens and the view model's income data is
 * observed; the request is sent from lazyInit. Each total is an integer divided by 100 before
 * formatting, and an error shows zero in both fields.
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
import com.dorbetia.live.push.databinding.FragmentIncomeGuildBinding
import com.dorbetia.live.push.viewmodel.ProfitViewModel
import com.dorbetia.resource.R
import java.util.Locale

class GuildIncomeFragment : LazyFragment() {
    /**
     * Assigned in onCreateView and read only after it.
     */
    private lateinit var binding: FragmentIncomeGuildBinding
    /**
     * requireContext throws when the fragment is not attached; the lazy delegate delays that call
     * until the view model is first used.
     */
    private val viewModel: ProfitViewModel by lazy {
        ViewModelProvider(this).get(ProfitViewModel::class.java)
            .with<ProfitViewModel>(this, UiDelegateImpl(requireContext()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentIncomeGuildBinding.inflate(inflater, container, false)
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
            // The shared detail screen is told to show guild income through its type.
            ProfitDetailActivity.launch(it.context, ProfitDetailActivity.Type.TYPE_GUILD_INCOME)
        }
        binding.llStreamerIncome.setAntiShakeListener {
            ProfitGuildDetailActivity.launch(it.context)
        }
    }

    private fun observer() {
        viewModel.incomeLiveData.observe(this, DefaultObserver{
            /**
             * 总收益
             */
            binding.tvBaseIncome.text = getString(R.string.fmt_rmb, String.format(Locale.ENGLISH, "%.2f", (it.totalBaseIncome * 1.0 / 100) ))
            // Level income is converted the same way: 250 becomes 2.50, with Locale.ENGLISH
            // keeping the dot separator.
            binding.tvLevelIncome.text = getString(R.string.fmt_rmb, String.format(Locale.ENGLISH, "%.2f", (it.totalLevelIncome * 1.0 / 100) ))
        })
        viewModel.incomeLiveData.errorLiveData.observe(viewLifecycleOwner, DefaultObserver {
            // Both fields are reset to 0.00 so no earlier value stays visible after a failure.
            binding.tvBaseIncome.text = getString(R.string.fmt_rmb, String.format(Locale.ENGLISH, "%.2f", (0.0) ))
            binding.tvLevelIncome.text = getString(R.string.fmt_rmb, String.format(Locale.ENGLISH, "%.2f", (0.0) ))
        })
    }

    override fun lazyInit() {
        // Sends the income request whose result reaches the observers set up in observer().
        viewModel.getIncome()
    }
}
