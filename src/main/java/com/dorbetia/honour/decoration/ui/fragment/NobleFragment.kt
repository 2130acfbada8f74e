/*
 * Shows the noble tiers as pages of a ViewPager2, with a tab strip whose titles pair each tier's
 * icon with its name. lazyInit starts a load through NobleViewModel, and the noblesLiveData
 * observer does the rest: it sorts the tiers by level, rebuilds the NobleCenterFragment pages when
 * their count changes, pushes each tier to its page, rebuilds the titles and selects the requested
 * level once. toNobleTabLiveData either jumps to a level or stores it until data arrives. EventBus
 * events reload the data while the view exists, since registration starts in onViewCreated and
 * ends in onDestroyView.
 */
package com.dorbetia.honour.decoration.ui.fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.live.text.style.AlignCenterImageSpan
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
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

import com.dorbetia.android.utils.getDp
import com.dorbetia.android.utils.getDpf
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.honour.databinding.FragmentNobleBinding
import com.dorbetia.honour.decoration.utils.DecorationMallActivityHelper
import com.dorbetia.honour.decoration.utils.HonourTrackUtils
import com.dorbetia.honour.noble.bean.NobleInfoItem
import com.dorbetia.honour.noble.event.BuyNobleEvent
import com.dorbetia.honour.noble.ui.NobleCenterFragment
import com.dorbetia.honour.noble.viewmodel.NobleViewModel
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.fragment.LazyFragment
import com.dorbetia.live.base.utils.GlideImageHelper
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.Utils
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.widget.indicator.ColorFlipPagerTitleView
import com.dorbetia.live.base.widget.navigator.BZCommonNavigator
import com.dorbetia.resource.R
import com.blankj.utilcode.util.BarUtils

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *
 * @Desc: 贵族中心页
 *
 *
 */
class NobleFragment : LazyFragment() {
    companion object {
        private const val KEY_ROOM_ID = "key_room_id"
        private const val KEY_LEVEL = "key_level"
        private const val KEY_ON_ACTIVITY = "key_on_activity"
        /**
         * Packs the arguments that onCreate reads back, where a missing value falls back to 0 or
         * false.
         */
        fun newInstance(roomId: Int, level: Int, onActivity: Boolean = false): NobleFragment {
            return NobleFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_ROOM_ID, roomId)
                    putInt(KEY_LEVEL, level)
                    putBoolean(KEY_ON_ACTIVITY, onActivity)
                }
            }
        }
    }

    private val binding: FragmentNobleBinding by viewBinding()

    private val nobleViewModel: NobleViewModel by viewModels()

    /**
     * Tab titles in the same order as the pages, read by the navigator adapter and replaced as a
     * whole in notifyTitles.
     */
    private val titleList = arrayListOf<CharSequence>()

    private val adapter: PagerAdapter by lazy {
        PagerAdapter(this)
    }

    private val glideImageHelper: GlideImageHelper by lazy {
        GlideImageHelper(requireContext())
    }

    /**
     * Latest tier list sorted by level; toNobleTabLiveData uses it to turn a level into a page
     * index, and an empty list means no data has arrived yet.
     */
    private val nobleInfoItems = arrayListOf<NobleInfoItem>()
    private var roomId = 0
    /**
     * Level to open on the first non-empty load; toNobleTabLiveData may overwrite it before that
     * load arrives.
     */
    private var level = 0
    private var onActivity = false
    /**
     * Source label passed to page-show tracking; it stays empty until toNobleTabLiveData sets it
     * or the first emission fills in the default.
     */
    private var from: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            roomId = getInt(KEY_ROOM_ID, 0)
            level = getInt(KEY_LEVEL, 0)
            onActivity = getBoolean(KEY_ON_ACTIVITY, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with unregister in onDestroyView, so a recreated view registers again without
        // being registered twice.
        EventBus.getDefault().register(this)
        initViews()
        observe()
    }

    private fun initViews() {
        val params = binding.ivBackground.layoutParams
        // The background keeps a 360:288 width-to-height ratio; on a 1080 px wide screen the
        // height is 1080 / 360 * 288 = 864 px.
        params.height = (getScreenWidth() / 360f * 288).toInt()
        // When hosted in an activity the top view is hidden, and the indicator moves down by the
        // status bar height plus 40dp.
        if (onActivity) {
            binding.viewTop.visibility = View.GONE
            val marginLayoutParams = binding.magicIndicator.layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.topMargin = BarUtils.getStatusBarHeight() + getDp(40)
            binding.magicIndicator.requestLayout()
        }

        // The adapter starts with no pages; they are created only once the observer receives data.
        binding.viewPager.adapter = adapter
        initMagicIndicator()
    }

    private fun initMagicIndicator() {
        val context = context ?: return
        val navigator = BZCommonNavigator(context)
        navigator.scrollPivotX = 0.65f
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = titleList.size
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ColorFlipPagerTitleView(context)
                titleView.text = titleList[index]
                titleView.normalTextSize = 14f
                titleView.selectedTextSize = 14f
                titleView.normalColor = Color.parseColor("#FFD9D9D9")
                titleView.selectedColor = Color.parseColor("#FFFAB981")
                titleView.setOnClickListener {
                    binding.viewPager.setCurrentItem(index, true)
                }
                titleView.typeface = TypeFaceHelper.getCurrentTypeface()
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return LinePagerIndicator(context).apply {
                    mode = LinePagerIndicator.MODE_EXACTLY
                    lineHeight = 0f
                    lineWidth = getDpf(20)
                    roundRadius = getDpf(2)
                    startInterpolator = AccelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(2.0f)
                    setColors(Color.parseColor("#ff09e8d6"))
                }
            }
        }
        binding.magicIndicator.navigator = navigator
        // Marks the first tab only if pages already exist; otherwise the observer selects the page
        // once data arrives.
        if (adapter.itemCount > 0) {
            navigator.pagerIndicator.onPageSelected(0)
        }
        // Forwards every pager callback so the tab highlight and scroll follow swipes; the
        // indicator is driven only through these calls.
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

    private fun observe() {
        // Local to this observe call, so each new view selects the requested level again on its
        // first non-empty emission.
        var init = true
        nobleViewModel.noblesLiveData.observe(viewLifecycleOwner, DefaultObserver {
            val sortedInfoItems = it.sortedBy { item -> item.level }
            nobleInfoItems.clear()
            nobleInfoItems.addAll(sortedInfoItems)
            // Pages are rebuilt only when the count changes; with the same count the existing
            // fragments stay and just receive the new items below. The new fragments get new hash
            // codes, so the adapter treats them as new items.
            if (adapter.fragments.size != sortedInfoItems.size) {
                adapter.fragments = sortedInfoItems.map {
                    NobleCenterFragment().apply {
                        arguments?.putInt("room_id", roomId)
                    }
                }
            }
            // The indexes line up because the page list now has the same size as sortedInfoItems;
            // postValue hands the item to each page asynchronously on the main thread.
            adapter.fragments.forEachIndexed { index, fragment ->
                fragment.nobleInfoItemLiveData.postValue(sortedInfoItems[index])
            }
            notifyTitles(sortedInfoItems)
            adapter.notifyDataSetChanged()
            if (sortedInfoItems.isNotEmpty()) {
                // Keeps every tier page alive; the empty case is skipped because ViewPager2
                // rejects a limit of 0.
                binding.viewPager.offscreenPageLimit = sortedInfoItems.size
            }
            // The requested level is selected only on the first non-empty emission. A level not in
            // the list gives -1, which becomes page 0.
            if (adapter.itemCount > 0 && init) {
                val index = sortedInfoItems.indexOfFirst { item -> item.level == level }.coerceAtLeast(0)
                binding.viewPager.setCurrentItem(index, false)
                // Called directly because a jump to the page that is already current fires no page
                // callback.
                binding.magicIndicator.onPageSelected(index)
                init = false
            }

            // When nothing has set a source, "其他" is the default label.
            if (from.isEmpty()) {
                from = "其他"
            }
            // Runs on every emission, so a reload after a purchase or a user info update is
            // tracked again.
            HonourTrackUtils.trackDecorationMallNoblePageShow(from)
        })

        DecorationMallActivityHelper.toNobleTabLiveData.observe(
            viewLifecycleOwner,
            DefaultObserver {
                // A level that arrives before data is stored in level and applied by the first
                // non-empty emission. After that, levels [1, 3, 5] with a request for 3 give index
                // 1, and a level not in the list leaves the page unchanged.
                from = "座驾购买按钮"
                if (nobleInfoItems.isEmpty()) {
                    //数据尚未加载好
                    level = it
                    return@DefaultObserver
                }
                val index = nobleInfoItems.indexOfFirst { value -> it == value.level }
                if (index < 0 || index >= nobleInfoItems.size) {
                    return@DefaultObserver
                }
                binding.viewPager.setCurrentItem(index, false)
            }
        )
    }

    /**
     * Builds one title per tier. If a bitmap comes back from glideImageHelper.get, the icon title
     * is built at once; otherwise the plain name is shown and the icon title replaces it at the
     * same index when the load finishes.
     */
    private fun notifyTitles(items: List<NobleInfoItem>) {
        val context = context ?: return
        val titles = items.mapIndexed { index, item ->
            val url = QiniuUtils.getVersionUrl(item.icon, QiniuUtils.WIDTH_100)
            val bitmap = glideImageHelper.get(url)
            val spannableStringBuilder = SpannableStringBuilder(item.name)
            if (bitmap == null) {
                glideImageHelper.load(url, object : GlideImageHelper.Callback() {
                    override fun onResourceReady(resource: Bitmap, url: String) {
                        // Dropped once the view is gone. Otherwise this is posted to the
                        // indicator's view so that the title swap happens on its UI thread.
                        if (view == null) return
                        binding.magicIndicator.post {
                            // The navigator set in initMagicIndicator is a BZCommonNavigator, so
                            // the cast holds while that view exists.
                            val navigator = binding.magicIndicator.navigator as BZCommonNavigator
                            navigator.notifyItemChanged(
                                index,
                                combineSpannable(context, item, spannableStringBuilder, resource)
                            )
                        }
                    }
                })
                spannableStringBuilder
            } else {
                combineSpannable(context, item, spannableStringBuilder, bitmap)
            }
        }
        titleList.clear()
        titleList.addAll(titles)
        // Rebuilds every tab view from the new titleList; icon loads still in flight then update
        // their own index.
        binding.magicIndicator.navigator.notifyDataSetChanged()
    }

    /**
     * Scales the icon to an 18dp square and places it over a two-character "@@" placeholder. This
     * changes the passed builder in place, which in the async case is the same object already
     * stored in titleList.
     */
    private fun combineSpannable(
        context: Context,
        item: NobleInfoItem,
        spannableStringBuilder: SpannableStringBuilder,
        bitmap: Bitmap
    ): SpannableStringBuilder {
        val dp = getDp(18)
        val camelCaseBitmap = Utils.resize(bitmap, dp, dp)
        val bitmapDrawable = BitmapDrawable(context.resources, camelCaseBitmap)
        bitmapDrawable.setBounds(0, 0, dp, dp)
        val imageSpan = AlignCenterImageSpan(bitmapDrawable)
        // RTL keeps the name and appends the icon, so "Duke" becomes "Duke @@" (length 7) with the
        // span on 5..7. LTR clears the builder and puts the icon first, giving "@@Duke" with the
        // span on 0..2.
        return if (GlobalDirectionUtil.isRtl()) {
            val builder = spannableStringBuilder.append(" @@")
            builder.setSpan(imageSpan, builder.length - 2, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder
        } else {
            spannableStringBuilder.clear()
            val builder = spannableStringBuilder.append("@@")
            builder.setSpan(imageSpan, builder.length - 2, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(item.name)
        }
    }

    /**
     * LazyFragment hook; the first load starts here rather than in onViewCreated.
     */
    override fun lazyInit() {
        request()
    }

    private fun request() {
        nobleViewModel.info(true)
    }

    /**
     * Unregisters before the view goes away, so the subscribers below never touch binding after
     * that.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBuyNobleEvent(event: BuyNobleEvent) {
        val context = context ?: return
        // Only status 1 is handled: it reloads the tiers and shows a success dialog with the
        // bought tier's name. Any other status is ignored.
        when (event.status) {
            1 -> {
                request()
                DorbetiaDialog.Builder(
                    context = context,
                    title = getString(R.string.live_pay_success),
                    content = getString(R.string.live_noble_buy_pay_success_tips, event.nobleInfo.name),
                    positiveText = getString(R.string.live_ok)
                ).show()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdate(event: UserInfoUpdateEvent) {
        // Any user info update reloads the tiers.
        request()
    }

    /**
     * Returns the prebuilt page instances instead of creating new ones. Item ids come from each
     * fragment's hash code, so after the list is replaced, containsItem no longer finds the old
     * ids and FragmentStateAdapter drops those pages.
     */
    private class PagerAdapter(fm: Fragment, var fragments: List<NobleCenterFragment> = emptyList()) : FragmentStateAdapter(fm) {
        override fun createFragment(position: Int) = fragments[position]
        override fun getItemId(position: Int): Long = fragments[position].hashCode().toLong()
        override fun containsItem(itemId: Long): Boolean = fragments.any { it.hashCode().toLong() == itemId }
        override fun getItemCount(): Int {
            return fragments.size
        }
    }
}
