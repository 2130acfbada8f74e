/*
 * Shows a streamer's live-income summary: three gemstone counters and up to two extra-reward rows,
 * filled from the salary status that ProfitViewModel publishes. onViewCreated wires the two income
 * rows to open ProfitDetailActivity with the base or extra type, then starts observing. lazyInit
 * asks the view model for the status. Each status that arrives fills the views and is re-posted on
 * EventBus as an UpdateGemstoneEvent carrying its gemstone count.
 */
package com.dorbetia.live.push.activity.profit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.live.base.event.UpdateGemstoneEvent
import com.dorbetia.live.base.fragment.LazyFragment
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.push.bean.profit.LiveGiftStreamerSalaryStatus
import com.dorbetia.live.push.databinding.FragmentIncomeLiveBinding
import com.dorbetia.live.push.viewmodel.ProfitViewModel
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import org.greenrobot.eventbus.EventBus

/**
 * 直播的收益汇总
 */
class LiveIncomeFragment : LazyFragment() {
    /**
     * Built on first use, so requireContext runs only once the fragment is attached and lazyInit
     * or observe first touches it.
     */
    private val liveGiftViewModel by lazy {
        ViewModelProvider(this).get<ProfitViewModel>()
            .with<ProfitViewModel>(this, UiDelegateImpl(requireContext()))
    }
    private lateinit var binding: FragmentIncomeLiveBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentIncomeLiveBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind()
        observe()
    }

    override fun lazyInit() {
        // The result comes back through liveGiftSalaryStatusLiveData, which observe registers in
        // onViewCreated.
        liveGiftViewModel.streamerSalaryStatus()
    }

    private fun bind() {
       binding.llBaseIncome.setAntiShakeListener{
          ProfitDetailActivity.launch(it.context, ProfitDetailActivity.Type.TYPE_BASE_INCOME)
       }
        binding.llExtraIncome.setAntiShakeListener {
            ProfitDetailActivity.launch(it.context, ProfitDetailActivity.Type.TYPE_EXTRA_INCOME)
        }
    }

    private fun observe() {
        // Each emitted status both refreshes the counters and tells other listeners the new
        // gemstone total.
        liveGiftViewModel.liveGiftSalaryStatusLiveData.observe(this, DefaultObserver<LiveGiftStreamerSalaryStatus> {
            setData(it)
            EventBus.getDefault().post(UpdateGemstoneEvent(it.gemstones))
        })
    }


    /**
     * 设置直播收益汇总数据
     */
    private fun setData(status: LiveGiftStreamerSalaryStatus) {
        binding.tvPurpleCnt.text = status.gemstones.toString()
        binding.tvRedCnt.text = status.gemstonesAct.toString()
        binding.tvYellowCnt.text = status.gemstonesNoble.toString()
        // A null list leaves both extra rows as they were. An empty list leaves row one unchanged
        // and hides row two. One reward fills row one and hides row two. Two rewards whose second
        // title is blank also hide row two.
        status.extraRewards?.let {
            if (it.size > 0) {
                binding.tvExtra1.text = it[0].title
                binding.tvExtra1Cnt.text = it[0].message
            }
            // Row two is shown only when a second entry exists and has a title.
            if (it.size > 1 && it[1].title.isNotNullOrEmpty()) {
                binding.tvExtra2.text = it[1].title
                binding.tvExtra2Cnt.text = it[1].message
                binding.tvExtra2.toVisible()
                binding.tvExtra2Cnt.toVisible()
            } else {
                binding.tvExtra2.toGone()
                binding.tvExtra2Cnt.toGone()
            }

        }
    }
}
