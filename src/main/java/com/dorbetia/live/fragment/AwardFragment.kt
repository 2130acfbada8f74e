package com.dorbetia.live.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.bean.giftwall.GiftWallAwardItem
import com.dorbetia.live.databinding.FragmentGiftWallAwardContentBinding
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper

/**
 * Shows one gift-wall award. The icon and description both come from the item that create() puts
 * in the arguments, so a page the system recreates shows it too.
 */
class AwardFragment : Fragment() {
    private val item: GiftWallAwardItem get() = requireArguments().getSerializable(KEY_ITEM) as GiftWallAwardItem

    private lateinit var binding: FragmentGiftWallAwardContentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentGiftWallAwardContentBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding from onCreateView must exist before initView() fills it.
        initView()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    private fun initView() {
        binding.giftWallAwardIcon.loadImage(item.icon)
        binding.giftWallDesc.text = item.desc
    }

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

    companion object {
        private const val KEY_ITEM = "item"
        /**
         * Builds the page with its item in the arguments, the same way as the other wall
         * fragments.
         */
        fun create(item: GiftWallAwardItem): AwardFragment {
            return AwardFragment().apply { arguments = Bundle().apply { putSerializable(KEY_ITEM, item) } }
        }
    }
}
