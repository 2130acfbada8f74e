package com.dorbetia.live.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.live.bean.giftwall.GiftWallAwardItem
import com.dorbetia.live.databinding.DialogAwardDetailBinding
import com.dorbetia.live.fragment.AwardFragment

/**
 * Shows the awards of a gift-wall step, one AwardFragment page per award, with a dot indicator
 * that follows the current page.
 */
class GiftWallAwardDialog : FullScreenDialogFragment() {
    /**
     * Set only through show, before the dialog's view is created, and kept in the arguments, so a
     * dialog the system recreates shows them too.
     */
    @Suppress("UNCHECKED_CAST")
    private var mAwards: List<GiftWallAwardItem>
        get() = requireArguments().getSerializable("awards") as List<GiftWallAwardItem>
        set(value) { arguments = Bundle().apply { putSerializable("awards", ArrayList(value)) } }

    private val binding: DialogAwardDetailBinding
        get() = mBinding as DialogAwardDetailBinding

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return DialogAwardDetailBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.awardViewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = mAwards.size

            override fun getItem(position: Int): Fragment = AwardFragment.create(mAwards[position])
        }
        binding.awardIndicator.count = mAwards.size
        binding.awardIndicator.index = 0
    }

    override fun bindListener() {
        val indicator = binding.awardIndicator
        binding.awardViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                indicator.index = position
            }
        })
    }

    fun show(fm: FragmentManager, awards: List<GiftWallAwardItem>) {
        mAwards = awards
        showAllowingStateLoss(fm, "GiftWallAwardDialog")
    }
}
