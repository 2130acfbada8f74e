/*
 * Hosts the global rank screen. It maps an optional tab extra to a RankUIType and puts a GLOBAL
 * NewRankWrapperFragment in the container, reusing any fragment the manager already restored, then
 * sets up the navigation bar's title and dark mode.
 */
package com.dorbetia.live.home.rank

import android.os.Bundle

import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.bean.rank.ui.RankUIType
import com.dorbetia.live.databinding.ActivityRankBinding

class NewRankActivity : RTLSupportActivity() {
    private val binding: ActivityRankBinding by lazy { ActivityRankBinding.inflate(layoutInflater) }
    private lateinit var fragment: NewRankWrapperFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        
        // 根据传入的tab参数设置对应的子类型
        val tabType = intent?.getStringExtra(TAB)
        // A missing or unknown tab value gives null, so the wrapper does not choose an initial
        // page. For example, "anchor" selects RECOMMEND.
        val subType = when (tabType) {
            TAB_CONTRIBUTE -> RankUIType.CONTRIBUTION // 贡献榜
            TAB_RECOMMEND -> RankUIType.RECOMMEND // 主播热力榜
            TAB_ROOKIE -> RankUIType.ROOKIE // 新人榜
            else -> null
        }
        
        // After the activity is recreated, the container already holds the restored wrapper, and
        // adding another would stack a duplicate. The restored one keeps its original arguments,
        // so a new tab extra is not applied in that case.
        val restored = supportFragmentManager.findFragmentById(binding.fragmentContainer.id) as? NewRankWrapperFragment
        if (restored != null) {
            fragment = restored
        } else {
            fragment = NewRankWrapperFragment.newInstance(
                NewRankWrapperFragment.Type.GLOBAL,
                subType
            )
            supportFragmentManager.beginTransaction().add(
                binding.fragmentContainer.id,
                fragment
            ).commitNowAllowingStateLoss()
        }
        initViews()
    }

    private fun initViews() = binding.apply {
        zpuiNavigation
            .title(getString(com.dorbetia.resource.R.string.live2_room_dialog_tab_ranklist))
            .titleTextSize(18f)
            .darkMode()
            .endIconShowGone(false)
    }

    companion object {
        const val TAB = "tab"
 // 贡献榜
        const val TAB_CONTRIBUTE = "user"
    // 主播热力榜
        const val TAB_RECOMMEND = "anchor"
    // 新人榜
        const val TAB_ROOKIE = "anchor_rookie"


    }
}
