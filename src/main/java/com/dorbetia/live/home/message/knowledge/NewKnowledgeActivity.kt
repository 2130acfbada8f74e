/*
 * Hosts a help-center screen that pairs a scrolling tab strip with a ViewPager2 of knowledge
 * pages, and links out to the feedback screens. onCreate attaches the layout, configures the
 * navigation bar, records an entry event, starts the list query and then observes its result. Each
 * emitted result rebuilds the tab navigator and pager adapter from the same item list. Tab clicks
 * move the pager, and one registered page callback forwards pager scroll events back to the tab
 * strip so both stay in step, logging a tab event on every page selection.
 */
package com.dorbetia.live.home.message.knowledge

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.android.utils.dpf
import com.dorbetia.feedback.FeedBackActivity
import com.dorbetia.feedback.activity.MyFeedbackListActivity
import com.dorbetia.live.app.databinding.ActivityNewKnowledgeBinding
import com.dorbetia.live.base.design.LiveColorUtils
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.home.bean.KnowledgeListItem
import com.dorbetia.live.home.viewmodel.NormalQuestionListViewModel
import com.dorbetia.resource.R
import com.dorbetia.teledata.SaUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class NewKnowledgeActivity: RTLSupportActivity() {
    init {
        setCancelFullScreen(false)
    }
    companion object {
        /**
         * Entry point: message center
         */
        const val FROM_MESSAGE = "消息中心"
        /**
         * Entry point: personal center
         */
        const val FROM_PERSON = "个人中心"

        /**
         * Intent extra key read by trackEnter to label where the screen was opened from.
         */
        const val KEY_FROM = "from"
    }
    /**
     * Lazy, so layoutInflater is first used inside onCreate once the activity is attached.
     */
    internal val binding by lazy {
        ActivityNewKnowledgeBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModels<NormalQuestionListViewModel>()
    /**
     * Keeps the callback from the latest updateViewPager call so a rebuild can unregister it
     * first; otherwise every emission would add another callback and each page selection would be
     * tracked several times.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView starts the query before observe registers; LiveData still hands over its latest
        // value once the activity is started, so an early result is not lost.
        setContentView(binding.root)
        initView()
        bindListener()
        observe()
    }

    private fun observe() {
        viewModel.knowledgeListIdLiveData.observe(this) {
            updateViewPager(it.items)
        }
    }

    private fun initView() {
        binding.zpuiNavigation.title(getString(R.string.live_faq_and_feedback_title))
            .endDesc(getString(R.string.my_feed_back)) {
                val intent = Intent(
                    this,
                    MyFeedbackListActivity::class.java
                )
                intent.putExtra("from", "FeedBack")
                startActivity(intent)
            }
            .endDescHighLight(true)
            .endDescShowGone(true)
        trackEnter()
        // Only starts the fetch; the result comes back through knowledgeListIdLiveData in observe.
        viewModel.queryAllList()
    }

    private fun bindListener() {
        binding.tvFeedback.setOnClickListener {
            FeedBackActivity.start(this, "帮助中心")
        }
    }

    /**
     * Rebuilds tabs and pages from scratch on each call, so tab i, fragment i and list[i] must
     * stay aligned, because onPageSelected looks up list[position]. With an empty list both counts
     * are 0 and no page is shown.
     */
    private fun updateViewPager(list: List<KnowledgeListItem>) {
        val navigator = CommonNavigator(this)
        // With adjust mode off, titles keep their natural width and the strip scrolls instead of
        // splitting the width evenly.
        navigator.isAdjustMode = false
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = list.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return ColorTransitionPagerTitleView(context).apply {
                    includeFontPadding = false //Vertical centering
                    textSize = 16f //Text size
                    selectedColor = Color.parseColor("#CC000000") //selected state
                    normalColor = Color.parseColor("#FFBFBDC9") //deselect state
                    // The typeface is replaced only when a current one exists; otherwise the view
                    // keeps its default.
                    TypeFaceHelper.currentTypeface?.let {
                        typeface = it
                    }
                    text = list[index].name
                    setOnClickListener {
                        // Only moves the pager; the page callback then drives the tab strip, so
                        // the indicator is not updated here.
                        binding.viewPager.currentItem = index
                    }
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    // MODE_EXACTLY draws the line at the fixed lineWidth of 18dp rather than the
                    // title's width.
                    mode = LinePagerIndicator.MODE_EXACTLY
                    lineWidth = 18.dpf // line width
                    lineHeight = 3f.dpf //line height
                    roundRadius = 2f.dpf
                    startInterpolator = AccelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(2.0f)
                    setColors(LiveColorUtils.mainColor)
                }
            }

        }
        binding.tabType.navigator = navigator

        val fragmentList = arrayListOf<Fragment>()
        // One fragment per item is built eagerly from its sublist and name_zh, while the tab title
        // shows name.
        list.forEach { fragmentList.add(KnowledgeFragment.create(it.list, it.name_zh)) }

        // createFragment hands back the prebuilt instance at that position, so the page count
        // always equals list.size.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragmentList.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }
        }

        // Drops the callback from the previous rebuild before the new one is registered.
        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.tabType.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.tabType.onPageSelected(position)
                // position indexes the list captured by this call, which is the list that built
                // the current adapter.
                trackTabClick(list[position].name_zh)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.tabType.onPageScrollStateChanged(state)
            }
        }.also { pageChangeCallback = it })
        // Every rebuild goes back to the first page.
        binding.viewPager.currentItem = 0
    }

    //Enter event
    private fun trackEnter() {
        // When the extra is missing, the tracked source falls back to FROM_PERSON.
        val from = intent.getStringExtra(KEY_FROM) ?: FROM_PERSON
        val saData = SaData()
        saData.putString(SaCol.SOURCE,from)
        SaUtils.track(SaPage.HelpCenterEntryClick, saData)
    }
    //tab click event
    private fun trackTabClick(tabName:String) {
        val saData = SaData()
        // The tab is reported by name_zh, not the displayed name.
        saData.putString(SaCol.TAB_NAME,tabName)
        SaUtils.track(SaPage.QuestionTypeClick, saData)
    }
}
