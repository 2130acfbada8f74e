/*
 * Shows a bottom dialog with one tab per LiveHotBanner, each tab hosting a WebFragment.
 * newInstance can tag http paths with an entrance parameter, then packs the banners, start index,
 * room id and anchor flag into the arguments. onViewCreated reads them back, builds an extended
 * URL and a WebConfig for each banner, and hands the fragments to TabWebAdapter on the ViewPager.
 * After setupWithViewPager creates the tabs, each gets a custom view from the adapter, and a
 * Tab-to-binding map lets the selection listener recolour titles. onActivityCreated then pins the
 * window to the bottom at 60% of screen height.
 */
package com.dorbetia.live.web

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.lantarex.sdk.R
import com.lantarex.sdk.bean.WebConfig
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.sa.SaLog
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.toArrayList
import com.dorbetia.live.bean.LiveHotBanner
import com.dorbetia.live.databinding.DialogTabWebBinding
import com.dorbetia.live.databinding.ItemTabWebBinding
import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import okhttp3.HttpUrl.Companion.toHttpUrl

class TabWebDialog : DialogFragment() {
    companion object {
        const val SA_SOURCE = "TabWebDialog"

        /**
         * @param datas [LiveHotBanner]
         * @param curIndex 初始显示的 Tab
         * @param entrance web 页面入口
         */
        @JvmStatic
        fun newInstance(datas: List<LiveHotBanner>, curIndex: Int, roomId: Int, isAnchor: Boolean, entrance: String = "") = TabWebDialog().apply {
            // The entrance tag is written into path on the caller's own banner objects, and only
            // for paths beginning with http; with an empty entrance every path is left as given.
            if (entrance.isNotEmpty()) {
                datas.forEach {
                    if (it.path.startsWith("http")) {
                        it.path = WebHelper.addUrlParam(it.path, mapOf("entrance" to entrance))
                    }
                }
            }
            // The keys written here (datas, curIndex, roomId, isAnchor) are the ones onViewCreated
            // reads back, so both sides must change together.
            arguments = Bundle().apply {
                putParcelableArrayList(
                    "datas",
                    datas.toArrayList()
                ) // 必须为 ArrayList
                putInt("curIndex", curIndex)
                putInt("roomId", roomId)
                putBoolean("isAnchor", isAnchor)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SaLog.d("TabWebDialog.onCreate", source = SA_SOURCE)
    }

    private lateinit var binding: DialogTabWebBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogTabWebBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // datas is cast back unchecked to a banner list; the other values fall back to 0 or false
        // when absent.
        val hotBanners = arguments?.get("datas") as List<LiveHotBanner>
        val curIndex = arguments?.getInt("curIndex") ?: 0
        val roomId = arguments?.getInt("roomId") ?: 0
        val isAnchor = arguments?.getBoolean("isAnchor") ?: false
        val list = arrayListOf<Fragment>()
        // One fragment is built per banner, in order, so fragment i and banner i stay aligned for
        // the adapter, which counts pages by banners.
        hotBanners.forEachIndexed { i, _ ->
            val path = hotBanners[i].path
            val url = when {
                // open_id and room_id are always appended. is_anchor is added only for the anchor,
                // so when present it is always true. from=streamer is added only for the anchor
                // and only when the path has no from. For example, a path with query a=1, room 7,
                // anchor, and no entrance or from gives
                // a=1&open_id=…&room_id=7&entrance=room_product&is_anchor=true&from=streamer
                // before addWebUrlParam runs.
                !TextUtils.isEmpty(path) && (path.contains("http") || path.contains("https")) -> {
                    val httpUrl = path.toHttpUrl()
                    val builder = httpUrl.newBuilder()
                    builder.addQueryParameter("open_id", DataJavaModule.getUserInfo().openid)
                        .addQueryParameter("room_id", roomId.toString())
                    // OkHttp's addQueryParameter appends rather than replaces, so room_product is
                    // added only when the path does not already carry entrance from newInstance.
                    if (httpUrl.queryParameter("entrance") == null) {
                        builder.addQueryParameter("entrance", "room_product")
                    }
                    if (isAnchor) {
                        builder.addQueryParameter("is_anchor", isAnchor.toString())
                    }
                    if (Uri.parse(path).getQueryParameter("from") == null) {
                        if (isAnchor)
                            builder.addQueryParameter("from", "streamer")
                    }
                    WebHelper.addWebUrlParam(builder.build().toString())
                }
                else -> {
                    "http://"
                }
            }

            // Each page shows its banner title while loading, allows pull to refresh, and has JS
            // close turned off.
            val webConfig = WebConfig.Builder(context, url)
                .setLoadingTitle(hotBanners[i].title)
                .setHasJsClose(false)
                .setEnablePullRefresh(true)
                .setPlaceHolder(R.drawable.policy)
                .build()
            list.add(WebFragment.create(webConfig, showBack = 2, showClose = 2))
        }
        // 绑定适配器
        val tabWebAdapter = TabWebAdapter(list, hotBanners)
        with(binding) {
            vpContainer.offscreenPageLimit = 3 // 限定缓存的 [WebFragment] 个数
            vpContainer.adapter = tabWebAdapter
            // currentItem is set before the TabLayout is attached, so setupWithViewPager starts
            // with the curIndex tab selected.
            vpContainer.currentItem = curIndex
            tlTitle.setupWithViewPager(vpContainer)
        }

        binding.tlTitle.let { tabs ->
            // 自定义 tab
            val tabBindingMap = mutableMapOf<TabLayout.Tab, ItemTabWebBinding>()
            // setupWithViewPager has already made one tab per page; each tab gets its custom view
            // and is recorded in the map that the initial colouring and the listener look up.
            repeat(tabs.tabCount) { position ->
                val tab = tabs.getTabAt(position) as TabLayout.Tab
                val itemTabWebBinding = tabWebAdapter.getTabBinding(tabs.context, position)
                tab.customView = itemTabWebBinding.root
                tabBindingMap[tab] = itemTabWebBinding
            }

            // 标题颜色 初始化
            setTabTextColor(tabBindingMap[tabs.getTabAt(curIndex)])

            // Tab 切换监听
            tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // The listener is attached after curIndex is already selected, so it never fires
                // for that tab; the explicit colouring call above covers it. Reselecting
                // re-applies the selected colour.
                override fun onTabSelected(tab: TabLayout.Tab) {
                    setTabTextColor(tabBindingMap[tab])
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    setTabTextColor(tabBindingMap[tab], false)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    setTabTextColor(tabBindingMap[tab])
                }
            })
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * Colours a tab title ARGB #cc000000 (black at 80% opacity) when selected and #66000000 (40%)
     * otherwise. A null binding, such as one for a tab missing from the map, is ignored and
     * returned unchanged.
     */
    private fun setTabTextColor(binding: ItemTabWebBinding?, selected: Boolean = true): ItemTabWebBinding? {
        binding?.let {
            if (selected) it.tvText.setTextColor(Color.parseColor("#cc000000"))
            else it.tvText.setTextColor(Color.parseColor("#66000000"))
        }
        return binding
    }

    /**
     * Pages live in the dialog's childFragmentManager, so their lifecycle follows the dialog.
     * getCount uses datas, so fragments must hold at least as many entries.
     */
    inner class TabWebAdapter(private val fragments: List<Fragment>, val datas: List<LiveHotBanner> = emptyList()): FragmentPagerAdapter(childFragmentManager) {
        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getCount(): Int = datas.size

        override fun getPageTitle(position: Int): CharSequence? = datas[position].title

        /**
         * Each call inflates a new tab view with no parent and fills it with the banner title and
         * the icon URL from QiniuUtils.getVersionUrl at WIDTH_50.
         */
        fun getTabBinding(context: Context, position: Int): ItemTabWebBinding {
            val layoutInflater = LayoutInflater.from(context)
            val itemTabWebBinding = ItemTabWebBinding.inflate(layoutInflater)
            val item = datas[position]
            itemTabWebBinding.apply {
                tvText.text = item.title
                ivIcon.loadImage(QiniuUtils.getVersionUrl(item.icon, QiniuUtils.WIDTH_50))
            }
            return itemTabWebBinding
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Height is 60% of the display height in pixels, e.g. 2400 px gives 1440 px. The window
        // sits at the bottom, full width, with a transparent window background.
        val dm = resources.displayMetrics
        val height = dm.heightPixels.toFloat()
        val portionOfScreen = 0.6f//占比
        val dialogHeight = height * portionOfScreen//最终高度

        val dialogWindow = dialog?.window
        dialogWindow?.setGravity(Gravity.BOTTOM)
        dialogWindow?.setBackgroundDrawable(ColorDrawable(0))
        dialogWindow?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight.toInt())//设置高度
    }

    /**
     * These lifecycle overrides only forward visibility and pause or resume changes to
     * FragmentTrackHelper for analytics.
     */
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
}
