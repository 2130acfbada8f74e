/*
 * Shows noble tiers as tabs of a ViewPager2, under a MagicIndicator title strip whose titles carry
 * each tier's icon. When the lazy base calls lazyInit, the fragment asks NobleViewModel for data.
 * Each emission of noblesLiveData is sorted by level and copied into nobleInfoItems, then handed
 * to PagerAdapter, whose NobleCenterFragment pages each receive their own item, while notifyTitles
 * rebuilds titleList for the navigator. The pager and the strip are kept in step by a page-change
 * callback and by title clicks. EventBus purchase and user info events trigger a new request, and
 * DecorationMallActivityHelper can jump to a tab by level.
 */
package com.dorbetia.live.honour.decoration.fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.live.text.style.AlignCenterImageSpan
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.live.lifecycle.DefaultObserver
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.honour.databinding.FragmentNobleBinding
import com.dorbetia.honour.decoration.utils.DecorationMallActivityHelper
import com.dorbetia.honour.decoration.utils.HonourTrackUtils
import com.dorbetia.honour.noble.bean.NobleInfoItem
import com.dorbetia.honour.noble.event.BuyNobleEvent
import com.dorbetia.honour.noble.viewmodel.NobleViewModel
import com.dorbetia.live.R
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.fragment.LazyFragment
import com.dorbetia.live.base.utils.GlideImageHelper
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.Utils
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.widget.indicator.ColorFlipPagerTitleView
import com.dorbetia.live.base.widget.navigator.BZCommonNavigator
import com.dorbetia.live.extension.dp
import com.dorbetia.live.fragment.noble.NobleCenterFragment
import com.blankj.utilcode.util.BarUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Meant to be created through newInstance so that onCreate finds the room id, level and onActivity
 * flag in its arguments; without arguments the three fields keep 0, 0 and false.
 */
class NobleFragment : LazyFragment() {
    companion object {
        private const val KEY_ROOM_ID = "key_room_id"
        private const val KEY_LEVEL = "key_level"
        private const val KEY_ON_ACTIVITY = "key_on_activity"
        fun newInstance(roomId: Int, level: Int, onActivity: Boolean = false) =
            NobleFragment()
                .apply {
                    arguments = Bundle().apply {
                        putInt(KEY_ROOM_ID, roomId)
                        putInt(KEY_LEVEL, level)
                        putBoolean(KEY_ON_ACTIVITY, onActivity)
                    }
                }
    }

    private var roomId: Int = 0
    /**
     * Level whose tab is selected on the first non-empty emission; a tab jump that arrives before
     * any items can replace it.
     */
    private var level: Int = 0
    private var onActivity: Boolean = false

    internal val binding: FragmentNobleBinding by FragmentViewBindingDelegate(this) {
        FragmentNobleBinding.inflate(layoutInflater)
    }
    private val nobleViewModel: NobleViewModel by viewModels()

    /**
     * One title per page, in the order of the sorted items; the navigator adapter reads it by
     * index, so it is rebuilt on every emission.
     */
    private val titleList = ArrayList<CharSequence>()

    private val adapter by lazy { PagerAdapter(this) }

    private val glideImageHelper by lazy { GlideImageHelper(requireContext()) }

    /**
     * Sorted copy of the latest emission, used to turn a requested level into a page index once
     * data exists.
     */
    private val nobleInfoItems = ArrayList<NobleInfoItem>()

    /**
     * Tracking source for the page-show event: a tab jump sets it, and if it is still empty on an
     * emission it gets the default label.
     */
    private var from: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            roomId = it.getInt(KEY_ROOM_ID, 0)
            level = it.getInt(KEY_LEVEL, 0)
            onActivity = it.getBoolean(KEY_ON_ACTIVITY, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so registration follows the view's
        // lifecycle and is not repeated while one view exists.
        EventBus.getDefault().register(this)
        initViews()
        observe()
    }

    private fun initViews() {
        val lp = binding.ivBackground.layoutParams
        // Keeps the background at a 360:288 width-to-height ratio; on a 1080 px wide screen the
        // height is 1080 / 360 * 288 = 864 px.
        lp.height = (getScreenWidth() / 360f * 288).toInt()

        // When shown inside an activity, the top view is hidden and the indicator is placed below
        // the status bar plus 40 dp instead.
        if (onActivity) {
            binding.viewTop.visibility = View.GONE
            val lp = binding.magicIndicator.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = BarUtils.getStatusBarHeight() + 40.dp
            binding.magicIndicator.requestLayout()
        }

        binding.viewPager.adapter = adapter
        initMagicIndicator()
    }

    private fun initMagicIndicator() {
        val context = context ?: return
        val commonNavigator = BZCommonNavigator(context)
        commonNavigator.scrollPivotX = 0.65f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // The tab count follows titleList, not the pager adapter, so titles and pages must be
            // rebuilt from the same items.
            override fun getCount(): Int {
                return titleList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorFlipPagerTitleView(context)
                simplePagerTitleView.text = titleList[index]
                simplePagerTitleView.normalTextSize = 14f
                simplePagerTitleView.selectedTextSize = 14f
                simplePagerTitleView.normalColor = Color.parseColor("#FFD9D9D9")
                simplePagerTitleView.selectedColor = Color.parseColor("#FFFAB981")
                // A click only moves the pager; the page-change callback below then updates the
                // indicator.
                simplePagerTitleView.setOnClickListener {
                    binding.viewPager.currentItem = index
                }
                simplePagerTitleView.typeface = TypeFaceHelper.getCurrentTypeface()
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = dp2px(0F).toFloat()
                indicator.lineWidth = dp2px(20F).toFloat()
                indicator.roundRadius = dp2px(2F).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(Color.parseColor("#ff09e8d6"))
                return indicator
            }
        }
        binding.magicIndicator.navigator = commonNavigator
        // Marks the first position only if pages already exist; otherwise the first emission in
        // observe makes the selection.
        if ((adapter.itemCount) > 0) {
            commonNavigator.getPagerIndicator().onPageSelected(0)
        }

        // Every ViewPager2 callback is forwarded by hand so the title strip follows swipes and
        // programmatic page changes.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.magicIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.magicIndicator.onPageScrollStateChanged(state)
            }
        })
    }

    /**
     * Holds ready-made page instances whose ids come from each instance's hashCode, so a new list
     * gives new ids, and containsItem reports only ids in the current list.
     */
    private class PagerAdapter(
        fm: Fragment,
        var fragments: List<NobleCenterFragment> = emptyList()
    ) : FragmentStateAdapter(fm) {

        /**
         * Returns the stored instance instead of building a new one, so each position must hold a
         * distinct fragment.
         */
        override fun createFragment(position: Int): NobleCenterFragment {
            return fragments[position]
        }

        override fun getItemId(position: Int): Long = fragments[position].hashCode().toLong()

        override fun containsItem(itemId: Long): Boolean = fragments.any { it.hashCode().toLong() == itemId }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }

    private fun observe() {
        // Local to this observe call, so the initial tab is chosen once per created view and again
        // after the view is recreated.
        var first = true
        nobleViewModel.noblesLiveData.observe(viewLifecycleOwner, DefaultObserver {
            // Example: levels [3, 1, 2] become [1, 2, 3], so page 0 always shows the lowest level.
            val items = it.sortedBy { it.level }
            nobleInfoItems.clear()
            nobleInfoItems.addAll(items)
            val size = items.size
            // Pages are only recreated when the item count changes; with an equal count the
            // existing instances are kept and just receive the new items below.
            if (adapter.fragments.size != size) {
                adapter.fragments = items.map {
                    NobleCenterFragment().apply {
                        arguments?.putInt("room_id", roomId)
                    }
                }
            }
            // Items are matched to pages by index, which the size check above keeps aligned;
            // postValue delivers each item to its page asynchronously on the main thread.
            adapter.fragments.forEachIndexed { index, it ->
                it.nobleInfoItemLiveData.postValue(items[index])
            }
            notifyTitles(items)
            adapter.notifyDataSetChanged()
            if (size > 0) {
                // Keeps every page alive so tab switches do not rebuild them; an empty list is
                // skipped because ViewPager2 rejects a limit of 0.
                binding.viewPager.offscreenPageLimit = size
            }
            if (adapter.itemCount > 0 && first) {
                // Initial tab is chosen once, on the first non-empty emission only, from the requested
                // level; if no item matches, indexOfFirst gives -1 and this falls back to the
                // first tab.
                val index = items.indexOfFirst { it.level == level }.coerceAtLeast(0)
                binding.viewPager.setCurrentItem(index, false)
                // The indicator is told directly, since setCurrentItem to the page already shown,
                // such as index 0 on a fresh pager, may fire no selection callback.
                binding.magicIndicator.onPageSelected(index)
                first = false
            }

            // The page-show event is tracked on every emission, not only the first, with the
            // default source label unless a tab jump set one earlier.
            if (from.isEmpty()) {
                from = "其他"
            }
            HonourTrackUtils.trackDecorationMallNoblePageShow(from)
        })

        // Before any items arrive, the requested level replaces the one from the arguments and is
        // applied by the first-emission selection; afterwards it maps straight to a page, and a
        // level with no page gives -1 and is ignored.
        DecorationMallActivityHelper.toNobleTabLiveData.observe(viewLifecycleOwner, DefaultObserver {
            from = "座驾购买按钮"
            if (nobleInfoItems.isEmpty()) {
                level = it
            } else {
                val index = nobleInfoItems.indexOfFirst { item -> item.level == it }
                if (index in 0 until nobleInfoItems.size) {
                    binding.viewPager.setCurrentItem(index, false)
                }
            }
        })
    }

    private fun notifyTitles(items: List<NobleInfoItem>) {
        val context = context ?: return
        // Each title starts as the plain name. If get returns a bitmap the icon is added at once;
        // if it returns null, the plain name is shown and the icon is added when the load callback
        // fires.
        val titles = items.mapIndexed { index, item ->
            val url = QiniuUtils.getVersionUrl(item.icon, QiniuUtils.WIDTH_100)
            val bitmap = glideImageHelper.get(url)
            var spannable = SpannableStringBuilder(item.name)
            if (bitmap == null) {
                glideImageHelper.load(url, object : GlideImageHelper.Callback() {
                    override fun onResourceReady(bitmap: Bitmap, url: String) {
                        // The copy is indexed by the position from the list this title was built
                        // for; the load is dropped if the view is gone or titleList has shrunk.
                        if (view == null || index >= titleList.size) return
                        val newTitles = titleList.toMutableList()
                        newTitles[index] = combineSpannable(context, item, spannable, bitmap)
                        titleList.clear()
                        titleList.addAll(newTitles)
                        binding.magicIndicator.navigator.notifyDataSetChanged()
                    }
                })
            } else {
                spannable = combineSpannable(context, item, spannable, bitmap)
            }
            spannable
        }
        // The list is replaced as a whole before the navigator refreshes, so the tab count matches
        // the pages built from the same items.
        titleList.clear()
        titleList.addAll(titles)
        binding.magicIndicator.navigator.notifyDataSetChanged()
    }

    internal fun combineSpannable(
        context: Context,
        item: NobleInfoItem,
        spannable: SpannableStringBuilder,
        bitmap: Bitmap
    ): SpannableStringBuilder {
        // The icon is scaled to an 18 dp square, and the image span covers the two placeholder
        // characters appended below.
        val size = dp2px(18)
        val bp = Utils.resize(bitmap, size, size)
        val drawable = BitmapDrawable(context.resources, bp)
        drawable.setBounds(0, 0, size, size)
        val imageSpan = AlignCenterImageSpan(drawable)

        // In RTL the icon follows the name: " @@" is appended and the span covers its last two
        // characters. In LTR the builder is cleared and rebuilt as the span over "@@" followed by
        // the name, so the icon comes first.
        return if (GlobalDirectionUtil.isRtl()) {
            spannable
                .append(" @@")
                .apply { setSpan(imageSpan, length - 2, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        } else {
            spannable.clear()
            spannable
                .append("@@")
                .apply { setSpan(imageSpan, length - 2, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
                .append(item.name)
        }
    }

    /**
     * Data is only requested when the lazy base calls this, not when the view is created.
     */
    override fun lazyInit() {
        request()
    }

    private fun request() {
        // The result comes back through noblesLiveData, which observe turns into pages and titles.
        nobleViewModel.info(true)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBuyNobleEvent(event: BuyNobleEvent) {
        val context = context ?: return
        // Only status 1 reloads the tiers and shows the success dialog naming the bought noble;
        // other statuses are ignored.
        if (event.status == 1) {
            request()
            DorbetiaDialog.Builder(
                context,
                getString(R.string.live_pay_success),
                getString(R.string.live_noble_buy_pay_success_tips, event.nobleInfo.name),
                positiveText = getString(R.string.live_ok)
            ).show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdate(event: UserInfoUpdateEvent) {
        // Any user info update fetches the tiers again, which sends fresh items to the existing
        // pages when the count is unchanged.
        request()
    }
}
