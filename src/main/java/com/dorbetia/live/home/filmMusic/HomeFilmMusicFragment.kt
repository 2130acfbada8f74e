/*
 * Hosts a two-page home screen in which a music player page always comes first and a film page is
 * added only when FilmManager reports film as visible, switched through a ViewPager2 and a
 * MagicIndicator tab strip. onViewCreated starts the music site lifecycle, registers with
 * EventBus, builds the pages and the indicator in initViews, then observes the hot-word LiveData
 * and requests the hot words. The fragments and childTabs lists are filled in the same order, so
 * an index in childTabs is that sub-tab's pager position. Page selection sets childTab, which
 * decides whether the top bar shows film or music hot words. The starting page comes from a
 * sub-tab JSON in the arguments or from an A/B test, and EventBus events or switchToSubTab can
 * move the pager later.
 */
package com.dorbetia.live.home.filmMusic

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.film.FilmManager
import com.dorbetia.film.home.HomeFilmFragment
import com.dorbetia.film.search.FilmSearchViewModel
import com.dorbetia.gray.config.ABTest
import com.dorbetia.gray.config.AbTestProperties
import com.dorbetia.library.log.L
import com.dorbetia.live.app.databinding.FragmentHomeFilmMusicBinding
import com.dorbetia.live.base.fragment.LazyFragment
import com.dorbetia.live.base.utils.bind
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.home.bean.HomeMediaFilmTab
import com.dorbetia.live.home.bean.HomeMediaMusicTab
import com.dorbetia.live.home.bean.HomeMediaSubTabEnum
import com.dorbetia.live.home.bean.HomeTab
import com.dorbetia.live.home.bean.IHomeMediaSubTab
import com.dorbetia.live.home.event.SetMediaTabEvent
import com.dorbetia.live.home.filmMusic.ui.FilmMusicStyles
import com.dorbetia.live.home.filmMusic.ui.FilmMusicTabsNavigatorAdapter
import com.dorbetia.live.home.manager.HomeTabManager
import com.dorbetia.live.home.sa.HomeBundleKV
import com.dorbetia.music.MusicPlayerEntrySource
import com.dorbetia.music.bean.MusicMenu
import com.dorbetia.music.bean.MusicSite
import com.dorbetia.music.helper.MusicAnimHelper
import com.dorbetia.music.helper.MusicMenuController
import com.dorbetia.music.helper.lifecycle.MusicPageSiteLifecycle
import com.dorbetia.music.player.MusicPlayerFragment
import com.dorbetia.music.tag.MusicTagViewContainer
import com.dorbetia.music.tag.MusicTagViewModel
import com.dorbetia.network.api.AudioLabelSceneEnum
import com.dorbetia.resource.R
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFilmMusicFragment : LazyFragment(), MusicAnimHelper.Listener {
    companion object {
        const val TAG = "HomeFilmMusicFragment"
        val DEFAULT_SUB_TAB = HomeMediaSubTabEnum.Music

        /**
         * Stores the HomeBundleKV under "home_bundle_kv". initViews reads it back through
         * HomeBundleKV.getOrNull(arguments) to choose the starting sub-tab, and also copies it
         * into the music page's arguments.
         */
        fun newInstance(homeBundleKV: HomeBundleKV): HomeFilmMusicFragment {
            val fragment = HomeFilmMusicFragment()
            val bundle = Bundle()
            bundle.putParcelable("home_bundle_kv", homeBundleKV)
            fragment.arguments = bundle
            return fragment
        }
    }
    private lateinit var binding: FragmentHomeFilmMusicBinding
    /**
     * Reads the lateinit binding, so it can only be used after onCreateView has run.
     */
    val currentItem: Int get() = binding.viewPager.currentItem
    private val filmSearchViewModel: FilmSearchViewModel by viewModels()

    /**
     * Only the page-selected callback in initViews assigns this. It starts as Music, which matches
     * page 0.
     */
    var childTab: HomeMediaSubTabEnum = DEFAULT_SUB_TAB
        private set
    /**
     * Runs parallel to fragments: entry i is the sub-tab shown at pager position i.
     */
    val childTabs = mutableListOf<HomeMediaSubTabEnum>()
    private val fragments = mutableListOf<Fragment>()
    /**
     * The same instance is handed to the music page in initViews, so this fragment and that page
     * share one site lifecycle.
     */
    private val siteLifecycle: MusicPageSiteLifecycle by lazy {
        MusicPageSiteLifecycle(
            site = MusicSite.HOME,
            menu = MusicMenu.HOME
        )
    }
    private val controller: MusicMenuController get() = MusicMenuController.home
    private val musicTagViewModel: MusicTagViewModel by viewModels()
    private lateinit var musicFragment: MusicPlayerFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentHomeFilmMusicBinding.inflate(inflater, container, false).apply {
        binding = this
        // The top bar asks for the current sub-tab whenever it needs it, through this lambda,
        // rather than being told of each change.
        topBar.getChildTab = { childTab }
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initViews, which attaches this lifecycle to the music page. The EventBus
        // registration is paired with the unregister in onDestroyView.
        siteLifecycle.onCreate()
        EventBus.getDefault().register(this)
        initViews()
        observe()
        bind()
        // The observers were registered just before, so the loaded hot words reach updateHotWords.
        filmSearchViewModel.loadHotWords()
    }

    override fun onResume() {
        super.onResume()
        siteLifecycle.onResume()
    }

    override fun onStop() {
        // Together with the onCreate, onResume and onDestroy calls, this keeps the site lifecycle
        // in step with the fragment's own callbacks.
        siteLifecycle.onStop(MusicPlayerEntrySource.HOME)
        super.onStop()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        siteLifecycle.onDestroy()
        // Clearing the adapter lets the FragmentStateAdapter release the pages it holds along with
        // this view.
        binding.viewPager.unregisterOnPageChangeCallback(binding.topBar.onPageChangeCallback)
        binding.viewPager.adapter = null
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        lifecycleScope.launch {
        }
    }

    /**
     * Both rectangles for MusicAnimHelper.Listener are taken from the top bar.
     */
    override fun getDownloadRect(): Rect = binding.topBar.downloadRect

    override fun getCollectRect(): Rect = binding.topBar.collectRect

    override fun lazyInit() {
    }

    private var musicAnimHelper: MusicAnimHelper? = null

    /**
     * Called once initViews has jumped to a starting page without animation. It defaults to a
     * no-op, so a caller must assign it before onViewCreated to hear about that jump.
     */
    var setCurrentItemNoSmoothScroll: (pos: Int, subTab: HomeMediaSubTabEnum) -> Unit = { _, _ -> }

    private lateinit var vpAdapter: FilmMusicTabAdapter

    private fun initViews() = binding.apply {
        layoutMusicTag.also {
            MusicTagViewContainer(
                binding = it,
                lifecycleOwner = this@HomeFilmMusicFragment,
                viewModel = musicTagViewModel,
                sceneEnum = AudioLabelSceneEnum.HOMEPAGE
            ).init()
        }
        // Tied to viewLifecycleOwner, so the helper follows the view's lifetime rather than the
        // fragment's.
        musicAnimHelper = MusicAnimHelper(viewLifecycleOwner, binding.root, this@HomeFilmMusicFragment)
        val navigator = CommonNavigator(context)
        // Adjust mode off lets each tab keep its own width instead of splitting the strip evenly.
        navigator.isAdjustMode = false
        val adapter = FilmMusicTabsNavigatorAdapter(
            binding.viewPager,
            onItemClick = { i: Int, item: FilmMusicTabsNavigatorAdapter.Item ->
                binding.viewPager.currentItem = i
            }
        )
        navigator.adapter = adapter
        indicator.navigator = navigator
        viewPager.bind(indicator)
        // The property is read only here. Reassigning onPageChangeCallback after initViews does
        // not reach the pager.
        viewPager.registerOnPageChangeCallback(onPageChangeCallback)
        viewPager.registerOnPageChangeCallback(topBar.onPageChangeCallback)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Music is always added first and film second, so position 0 maps to Music and
                // position 1 to Film. Any other position falls back to Music.
                childTab = when (position) {
                    0 -> HomeMediaSubTabEnum.Music
                    1 -> HomeMediaSubTabEnum.Film
                    else -> HomeMediaSubTabEnum.Music
                }
                lifecycleScope.launch {
                }
                //切换频道热词变更
                updateHotWords("onPageSelected - $position")
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // 根据滑动距离设置背景颜色
                try {
                    // Blending needs both pages: musicFragment must be assigned and the film page
                    // must have created its view.
                    if (!this@HomeFilmMusicFragment::musicFragment.isInitialized) return
                    if (filmFragment?.view == null) return
                    // Example: on position 0 with offset 0.4 the fraction is 0.4. On position 1
                    // with offset 0 the fraction is 1.0, so once the film page is reached the
                    // colour stays at the end value 0.
                    val offset = positionOffset.coerceAtLeast(position.toFloat())
                    val argb = ArgbEvaluatorHolder.eval(
                        offset,
                        musicFragment.getBgColor() ?: 0,
                        0
                    )
                    filmFragment?.setBackgroundColor(argb)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        })

        // 初始化tab
        val subTabJson = HomeBundleKV.getOrNull(arguments)?.subTabJson
        val subTab = if (subTabJson.isNotNullOrEmpty()) {
            IHomeMediaSubTab.ofJson(subTabJson)
        } else {
            null
        }
        L.d(TAG, "initViews: subTab=$subTab, subTabJson=$subTabJson")
        /* -------------- init tabs -------------- */
        val musicTabTitleStyle = FilmMusicStyles.musicTabTitleStyle
        val filmTabTitleStyle = FilmMusicStyles.filmTabTitleStyle
        // A sub-tab that is not a music tab gives null, so the music page starts without a query
        // key or audio id.
        val initMusicTab = subTab as? HomeMediaMusicTab
        musicFragment = MusicPlayerFragment.newInstance(
            MusicMenu.HOME,
            initMusicTab?.queryKey,
            initMusicTab?.audioId,
            MusicPlayerEntrySource.HOME
        ).also {
            // The call is null-safe: if newInstance produced no arguments bundle, the HomeBundleKV
            // is not copied.
            it.arguments?.putParcelable(
                "home_bundle_kv",
                HomeBundleKV.getOrNull(arguments)
            )
            it.siteLifecycle = siteLifecycle
        }
        // Tab items are appended in the same order as fragments, so indicator index and pager
        // position agree.
        val tabItems = mutableListOf(
            FilmMusicTabsNavigatorAdapter.Item(
                getString(R.string.live2_music_title),
                musicTabTitleStyle.musicColor,
                filmTabTitleStyle.musicColor
            )
        )
        // Clearing first keeps a repeated initViews, when a new view is created, from duplicating
        // pages.
        fragments.clear()
        childTabs.clear()
        fragments += musicFragment
        childTabs += HomeMediaSubTabEnum.Music

        if (FilmManager.isFilmVisible()) {
            // The film page receives the combined height of the indicator and the top bar.
            val optionMenuHeightPx = indicator.layoutParams.height + topBar.heightValue
            val initFilmTab = subTab as? HomeMediaFilmTab
            filmFragment = HomeFilmFragment.newInstance(initFilmTab, optionMenuHeightPx)
            tabItems += FilmMusicTabsNavigatorAdapter.Item(
                getString(R.string.live2_video_title),
                filmTabTitleStyle.filmColor,
                musicTabTitleStyle.filmColor
            )
            fragments += filmFragment!!
            childTabs += HomeMediaSubTabEnum.Film
        }

        // With only the music page the tab strip is hidden.
        indicator.visibility = if (FilmManager.isFilmVisible()) View.VISIBLE else View.GONE
        adapter.setList(tabItems)
        vpAdapter = FilmMusicTabAdapter(this@HomeFilmMusicFragment, fragments)
        viewPager.adapter = vpAdapter

        /**
         * 如果需要定位到 subTab，根据配置
         * 定位 pos
         * 设置 pos
         */
        val idxFilm = fragments.indexOfFirst { it is HomeFilmFragment }
        if (idxFilm >= 0) {
            /**
             * 有 film fragment
             */
            if (subTab is HomeMediaFilmTab) {
                if (fragments.isNotEmpty()
                    && fragments.none { it is HomeFilmFragment }) {
                    return@apply
                }
                /**
                 * 如果是【短剧】，跳转到【短剧】
                 */
                L.d(
                    TAG,
                    "initViews: 定位到【短剧】tab"
                )
                // Jumps without animation, then reports the jump through the hook.
                viewPager.setCurrentItem(idxFilm, false)
                setCurrentItemNoSmoothScroll(idxFilm, HomeMediaSubTabEnum.Film)
            } else if (AbTestProperties.homeSubTabVideoMusic.get() == ABTest.B) {
                /**
                 * abtest=B
                 *  - 第一级abtest生效的情况下，跳转【短剧】
                 *  - 第一级abtest未生效，无处理
                 */
                when (HomeTabManager.getAbTestHomeStartTab()) {
                    HomeTab.FILM_MUSIC -> {
                        L.d(TAG, "abtest=B，跳转【短剧】")
                        viewPager.setCurrentItem(idxFilm, false)
                        setCurrentItemNoSmoothScroll(idxFilm, HomeMediaSubTabEnum.Film)
                    }
                    else -> L.d(TAG, "abtest=B，一级abtest未生效，不处理二级abtest")
                }
            }
        }
    }

    /**
     * Stays null unless initViews created the film page.
     */
    private var filmFragment: HomeFilmFragment? = null

    var onPageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {}

    private fun bind() = binding.apply {

    }

    private fun observe() {
        // Each observer refreshes the hints only when its list belongs to the current sub-tab. A
        // change to the other list waits until a page switch calls updateHotWords.
        filmSearchViewModel.filmHotWords.observe(viewLifecycleOwner) {
            if (childTab == HomeMediaSubTabEnum.Film) {
                updateHotWords("filmHotWords onChanged")
            }
        }
        filmSearchViewModel.musicHotWords.observe(viewLifecycleOwner) {
            if (childTab == HomeMediaSubTabEnum.Music) {
                updateHotWords("musicHotWords onChanged")
            }
        }
    }

    private fun updateHotWords(tag: String) {
        // Missing LiveData values count as empty lists. For Music the film list is replaced by the
        // music list, so the variable ends up holding whichever list the current sub-tab uses. The
        // tag is used only in the log line.
        var filmHotWords: List<String> = filmSearchViewModel.filmHotWords.value ?: emptyList()
        val musicHotWords: List<String> = filmSearchViewModel.musicHotWords.value ?: emptyList()
        when (childTab) {
            HomeMediaSubTabEnum.Film -> Unit
            HomeMediaSubTabEnum.Music -> filmHotWords = musicHotWords
        }
        binding.topBar.setHints(filmHotWords)
        L.d(TAG, "updateHotWords: [$childTab] tag=$tag, $filmHotWords")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("Unused")
    fun onSetMediaTabEvent(event: SetMediaTabEvent) {
        // A sub-tab that is not among the pages, such as Film when film is hidden, gives -1 and is
        // ignored. The one-argument setCurrentItem scrolls smoothly.
        val idx = childTabs.indexOf(event.subTab)
        if (idx >= 0) {
            binding.viewPager.setCurrentItem(idx)
        }
    }

    fun switchToSubTab(subTab: HomeMediaSubTabEnum) {
        // Returns early when the fragment is not added.
        if (!isAdded) return
        val idx = childTabs.indexOf(subTab)
        if (idx >= 0) {
            binding.viewPager.setCurrentItem(idx)
        }
    }

    /**
     * Returns the instances built in initViews instead of creating new ones. The item count is the
     * list size, so the adapter matches fragments and childTabs position for position.
     */
    private class FilmMusicTabAdapter(
        f: HomeFilmMusicFragment,
        val fragments: List<Fragment>
    ) : FragmentStateAdapter(f) {
        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }

}
