/*
 * Displays a film income total and opens the video income detail screen when that row is tapped.
 * The layout is inflated first, then onViewCreated wires the click and observes the view model's
 * income data. lazyInit triggers the request whose result arrives through that observer.
 */
package com.dorbetia.live.push.activity.profit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.dorbetia.live.base.fragment.LazyFragment
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.push.databinding.FragmentIncomeVideoBinding
import com.dorbetia.live.push.viewmodel.ProfitViewModel
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2
import java.util.Locale

class VideoIncomeFragment : LazyFragment() {

    private lateinit var binding: FragmentIncomeVideoBinding
    /**
     * Built on first access, which happens in onViewCreated, so requireContext has an attached
     * context; the model is scoped to this fragment.
     */
    private val liveGiftViewModel by lazy {
        ViewModelProvider(this).get(ProfitViewModel::class.java)
            .with<ProfitViewModel>(this, UiDelegateImpl(requireContext()))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // False leaves attaching the root to the fragment machinery.
        binding = FragmentIncomeVideoBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.llBaseIncome.setAntiShakeListener {
            ProfitDetailActivity.launch(it.context, ProfitDetailActivity.Type.TYPE_VIDEO_INCOME)
        }
        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        liveGiftViewModel.filmIncomeLiveData.observe(viewLifecycleOwner) {
            // gemstone count is shown divided by 100, with two decimals
            val money = String.format(Locale.ENGLISH, "%.2f", it.filmGemstones * 1.0 / 100)
            binding.tvBaseIncome.text = getString2(R.string.live_fmt_rmb, "%s" to money)
        }
    }

    override fun lazyInit() {
        // The result is delivered to the observer set up in onViewCreated.
        liveGiftViewModel.getFilmIncome()
    }
}
