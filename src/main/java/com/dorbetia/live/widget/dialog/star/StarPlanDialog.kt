package com.dorbetia.live.widget.dialog.star

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.bind
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.bean.star.LiveStarInfo
import com.dorbetia.live.databinding.DialogStarPlanBinding
import com.dorbetia.live.fragment.star.StarPlanAnchorFragment
import com.dorbetia.live.fragment.star.StarPlanGiftFragment
import com.dorbetia.live.viewmodel.StarViewModel
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * 明星计划: the streamer's star card (level, stage, exp and rewards) above two pages, the streamer
 * tasks and the gift tasks of the room.
 */
class StarPlanDialog : BaseBottomDialogFragment() {

    private var roomId: Int = 0
    private var isAnchor: Boolean = false
    private val viewModel by lazy { ViewModelProvider(this).get(StarViewModel::class.java) }

    private val binding: DialogStarPlanBinding
        get() = mBinding as DialogStarPlanBinding

    override fun dialogHeight(): Int {
        return (resources.displayMetrics.heightPixels * 0.8f).toInt()
    }

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DialogStarPlanBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        roomId = arguments?.getInt("roomId") ?: 0
        isAnchor = arguments?.getBoolean("isAnchor") ?: false
        initViewpager()
        viewModel.reqStarInfo(roomId)
    }

    override fun bindListener() {
    }

    override fun observe() {
        viewModel.liveStarInfoLiveData.observe(this, DefaultObserver<LiveStarInfo> {
            it?.let { info -> updateInfo(info) }
        })
        viewModel.liveStarInfoLiveData.errorLiveData.observe(this, Observer {
            binding.layoutContent.visibility = View.GONE
            binding.ivError.visibility = View.VISIBLE
        })
    }

    private fun updateInfo(info: LiveStarInfo) = binding.apply {
        ivError.visibility = View.GONE
        layoutContent.visibility = View.VISIBLE
        ivCardBg.loadImage(info.background)
        ivStageBg.loadImage(info.stageBg)
        ivHeadFrame.load(info.icon, info.stageHeaddress)
        tvName.text = info.nickname
        ivStarLevelIcon.loadImage(info.stageIcon)
        tvStarLevelName.text = info.stageName
        tvStarLevel.text = info.level_name
        ivCurrentLevel.loadImage(info.stageIcon)
        tvCurrentLevel.text = info.stageLv.toString()
        ivNextLevel.loadImage(info.nextStageIcon)
        tvNextLevel.text = info.nextStageLv.toString()
        pbExp.max = info.next_exp
        pbExp.progress = info.cur_exp
        tvNextText.text = "${info.cur_exp}/${info.next_exp}"
        val rewards = info.reward_desc.orEmpty()
        layoutExpReward.visibility = if (rewards.isEmpty()) View.GONE else View.VISIBLE
        tvReward.text = rewards.joinToString("\n")
    }

    private fun initViewpager() {
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.isAdjustMode = true
        // Tab order matches the page list below: streamer tasks, then gift tasks.
        val titles = arrayOf(
            getString(R.string.live_star_title_content),
            getString(R.string.live_star_title_gift),
        )
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = StarColorTransitionPagerTitleView(context)
                titleView.includeFontPadding = false
                titleView.text = titles[index]
                TypeFaceHelper.currentTypeface?.let {
                    titleView.typeface = it
                }
                titleView.setOnClickListener {
                    binding.vpStar.currentItem = index
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
        binding.tabType.navigator = commonNavigator

        binding.vpStar.adapter = object : FragmentStateAdapter(this@StarPlanDialog) {
            override fun getItemCount(): Int = titles.size

            override fun createFragment(position: Int): Fragment {
                return if (position == 0) StarPlanAnchorFragment.create(roomId)
                else StarPlanGiftFragment.create(roomId, isAnchor)
            }
        }
        binding.vpStar.bind(binding.tabType)
    }

    companion object {
        /**
         * The values go through the arguments Bundle so they survive the dialog being recreated.
         */
        fun create(roomId: Int, isAnchor: Boolean): StarPlanDialog {
            return StarPlanDialog().apply {
                arguments = Bundle().apply {
                    putInt("roomId", roomId)
                    putBoolean("isAnchor", isAnchor)
                }
            }
        }
    }
}
