/*
 * Builds an emoticon picker: a tab strip of pack icons above a pager that holds one page per pack.
 * initViewPager reads the pack list once. It feeds the same list, in the same order, to the
 * navigator adapter (tab icons) and to a list of page-fragment factories (pager pages). It then
 * binds tab and pager through ViewPagerHelper so both stay on the same index.
 * onImageItemClickListener should be assigned before pages are created, because each page receives
 * it only when its fragment is built.
 */
package com.dorbetia.live.emotion

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorbetia.android.utils.dpf
import com.dorbetia.base.library.R
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.activity
import com.dorbetia.live.base.utils.ext.supportFragmentManager
import com.dorbetia.live.base.widget.ViewPagerHelper
import com.dorbetia.live.base.widget.ZPViewPager2
import com.dorbetia.live.base.databinding.ViewExpressionContainerBinding
import com.dorbetia.network.api.EmoticonItem
import com.dorbetia.sawa.base.extension.getColorCompat
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class ExpressionContainerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    style: Int = 0
) : LinearLayout(context, attributeSet, style) {
    /**
     * Handed to each page fragment at creation, so a value assigned later does not reach pages
     * that already exist.
     */
    var onImageItemClickListener: ((EmoticonItem) -> Unit)? = null
    /**
     * Inflates the layout and attaches it to this view as its child.
     */
    private val binding: ViewExpressionContainerBinding by lazy {
        ViewExpressionContainerBinding.inflate(LayoutInflater.from(context), this, true)
    }
    val tab: MagicIndicator
        get() = binding.tabExpressionPack
    val viewPager: ZPViewPager2
        get() = binding.vpExpressionPack

    /**
     * Touching binding.root forces the lazy inflation during construction, so tab and viewPager
     * return real views even before initViewPager runs.
     */
    init {
        binding.root
    }

    /**
     * isPortrait is passed to every page, where it picks the grid orientation and items per page.
     * If no fragment manager is found from the context, the tab strip is still built but the pager
     * gets no adapter.
     */
    fun initViewPager(isPortrait: Boolean) {
        val list = EmotionDAO.get()
        CommonNavigator(context).apply {
            adapter = object : CommonNavigatorAdapter(){
                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return ExpressionTitleView(context).apply {
                        loadImage(
                            list[index].icon,
                            QiniuUtils.WIDTH_100
                        )
                        // Tab index equals page index because both come from the same list, so a
                        // tap jumps straight to that pack's page.
                        setOnClickListener {
                            viewPager.currentItem = index
                        }
                    }
                }
                override fun getCount(): Int = list.size
                override fun getIndicator(context: Context): IPagerIndicator {
                    return LinePagerIndicator(context).apply {
                        // With MODE_EXACTLY the line keeps the fixed lineWidth of 20dp instead of
                        // matching the title width.
                        mode = LinePagerIndicator.MODE_EXACTLY
                        lineWidth = 20.dpf
                        lineHeight = 3f.dpf
                        roundRadius = 14f.dpf
                        startInterpolator = AccelerateInterpolator()
                        endInterpolator = DecelerateInterpolator(2.0f)
                        setColors(this@ExpressionContainerView.getColorCompat(R.color.live_main_color_60))
                    }
                }
            }
            tab.navigator = this
        }
        // Factories rather than fragment instances, so the adapter builds a new fragment whenever
        // it asks for a position.
        val fragments = arrayListOf<() -> ExpressionWrapFragment2>()
        list.forEach { pack ->
            fragments.add { ExpressionWrapFragment2.create(pack.items, isPortrait) }
        }
        context.supportFragmentManager?.let { fm ->
            viewPager.adapter = object : FragmentStateAdapter(fm, context.activity!!.lifecycle){
                override fun getItemCount(): Int {
                    return fragments.size
                }
                override fun createFragment(position: Int): Fragment {
                    return fragments[position]().apply {
                        // Copies the container's current listener into the new page.
                        this.imageItemClickListener = this@ExpressionContainerView.onImageItemClickListener
                    }
                }
            }
            ViewPagerHelper.bind(tab, viewPager)
        }
    }
}
