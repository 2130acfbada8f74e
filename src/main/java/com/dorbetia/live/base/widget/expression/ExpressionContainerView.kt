/*
 * Builds an emoticon picker in which a strip of pack icons sits above a pager with one fragment
 * page per pack, both driven by the same list from EmotionDAO. Nothing is wired until
 * initViewPager runs. It sets the navigator, builds the pages and links tab and pager through
 * ViewPagerHelper. onImageItemClickListener should be set before pages are created, because each
 * fragment copies it once.
 */
package com.dorbetia.live.base.widget.expression

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dorbetia.live.base.R
import com.dorbetia.live.base.bean.emoticon.EmoticonItem
import com.dorbetia.live.base.dao.EmotionDAO
import com.dorbetia.live.base.databinding.ViewExpressionContainerBinding
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.activity
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.ext.supportFragmentManager
import com.dorbetia.live.base.widget.ViewPagerHelper
import com.dorbetia.live.base.widget.ZPViewPager2

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class ExpressionContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * Inflating with attachToRoot true adds the layout as a child of this view, so the tab and
     * pager getters read views inside it.
     */
    private val binding: ViewExpressionContainerBinding by lazy {
        ViewExpressionContainerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    val tab: MagicIndicator
        get() = binding.tabExpressionPack
    val viewPager: ZPViewPager2
        get() = binding.vpExpressionPack

    var onImageItemClickListener: ((EmoticonItem) -> Unit)? = null

    init {
        // Reading root forces the lazy inflation during construction rather than on the first
        // getter call.
        binding.root;
    }

    fun initViewPager(isPortrait: Boolean) {
        CommonNavigator(context).run {
            // The list is read once, and both adapters index it, so tab count and page count stay
            // equal.
            val packList = EmotionDAO.get()
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount() = packList.size
                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return ExpressionTitleView(context).apply {
                        loadImage(packList[index].icon, QiniuUtils.WIDTH_100)
                        setOnClickListener {
                            // A tab tap only changes the pager page; the indicator then follows
                            // through the bind call below.
                            viewPager.currentItem = index
                        }
                    }
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    return LinePagerIndicator(context).apply {
                        // MODE_EXACTLY draws the indicator at the fixed lineWidth (20dp) instead
                        // of the tab width.
                        mode = LinePagerIndicator.MODE_EXACTLY
                        lineWidth = dp2px(20).toFloat()
                        lineHeight = dp2px(3f).toFloat()
                        roundRadius = dp2px(14f).toFloat()
                        startInterpolator = AccelerateInterpolator()
                        endInterpolator = DecelerateInterpolator(2.0f)
                        setColors(
                            ContextCompat.getColor(
                                this@ExpressionContainerView.context,
                                R.color.live_main_color_60
                            )
                        )
                    }
                }
            }
            tab.navigator = this
            // One fragment factory per pack; the adapter builds a new instance each time a page is
            // requested.
            val expressionFragments = packList.map { emoticonPack ->
                { ExpressionWrapFragment2.create(emoticonPack.items, isPortrait) }
            }
            // With no fragment manager the pager gets no adapter and the bind is skipped, although
            // the tab navigator is already set.
            context.supportFragmentManager?.let { fm ->
                viewPager.apply {
                    // The `!!` throws if the context does not resolve to an activity.
                    adapter = object : FragmentStateAdapter(fm, context.activity!!.lifecycle) {
                        override fun getItemCount() = expressionFragments.size
                        override fun createFragment(position: Int): Fragment {
                            return expressionFragments[position]().apply {
                                // The listener is copied at creation time, so replacing it later
                                // does not reach pages that already exist.
                                imageItemClickListener = this@ExpressionContainerView.onImageItemClickListener
                            }
                        }
                    }
                }
                ViewPagerHelper.bind(tab, viewPager)
            }
        }
    }
}
