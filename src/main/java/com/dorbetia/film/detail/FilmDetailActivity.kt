/*
 * Shows one film collection's detail screen: a collapsing header with cover, title, price,
 * duration and owner, above a two-tab pager. onCreate reads the collection id and source from the
 * intent, then sizes the views, wires clicks, subscribes to the view model's detail LiveData and
 * finally requests the detail, so the observer is in place before any result arrives. A non-null
 * collection fills the header and builds the pager and its indicator; a failure or missing
 * collection shows the error state. On the first start a coroutine waits five seconds and then
 * asks the room list fragment to move to its hottest room, unless a touch or onStop cancels it
 * first.
 */
package com.dorbetia.film.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.dp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.film.bean.FilmCollection
import com.dorbetia.film.databinding.ActivityFilmDetailBinding
import com.dorbetia.film.utils.FilmSaUtils
import com.dorbetia.film.utils.FilmUtils
import com.dorbetia.film.viewmodel.FilmViewModel
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.ext.getLtr
import com.dorbetia.live.base.ext.safeStartActivity
import com.dorbetia.live.base.utils.AppTimeReport
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.widget.ViewPagerHelper
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.base.extension.getString2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class FilmDetailActivity : RTLSupportActivity() {
    companion object {
        private const val KEY_FILM_COLLECTION_ID = "key_film_collection_id"
        private const val KEY_SOURCE = "key_source"
        private const val KEY_FIRST_FILM_DETAIL = "key_first_film_detail"

        /**
         * Starts the screen with the collection id and source, then reports a page-view event
         * carrying the login state, the source, startFromDetail and whether this is the first
         * detail view ever recorded.
         */
        fun start(
            context: Context? = ActivityUtils.getTopActivity(),
            filmCollectionId: Long,
            source: String,
            startFromDetail: String = "",
        ) {
            context?.safeStartActivity(Intent(context, FilmDetailActivity::class.java).apply {
                putExtra(KEY_FILM_COLLECTION_ID, filmCollectionId)
                putExtra(KEY_SOURCE, source)
            })
            // The default of true makes the very first call report true; writing false right after
            // means every later call reports false.
            val isFirstFilmDetail = MMKVUtils.getInstance().getBoolean(KEY_FIRST_FILM_DETAIL, true)
            MMKVUtils.getInstance().put(KEY_FIRST_FILM_DETAIL, false)
            FilmSaUtils.trackFilmDetailPage(filmCollectionId.toString(), DataJavaModule.isLogin(), source, startFromDetail, isFirstFilmDetail)
        }
    }

    /**
     * The inflate lambda also calls setContentView, so the first access, made in initViews,
     * installs the layout; NONE skips locking, so this must be reached from one thread.
     */
    internal val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityFilmDetailBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    internal val filmViewModel by viewModels<FilmViewModel>()

    private val uiDelegateImpl by lazy { UiDelegateImpl(this) }

    /**
     * Stays 0 when the extra is absent; the value goes to getFilmDetail unchanged.
     */
    internal var filmId = 0L
    private var source = ""
    /**
     * Not assigned in this class; if it is still null when the delay ends, the auto-enter step
     * does nothing.
     */
    var filmRoomListFragment: FilmRoomListFragment? = null
    /**
     * Makes autoEnterRoomTask schedule only once per activity instance, so later onStart calls
     * after onStop never reschedule it.
     */
    private var isFirst = true
    var job: Job? = null
    private fun openAndroidLStyle() {
        setStatusBarLightMode(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openAndroidLStyle()
        AppTimeReport.reportOnFilmDetailCreate()
        filmId = intent.getLongExtra(KEY_FILM_COLLECTION_ID, 0)
        source = intent.getStringExtra(KEY_SOURCE) ?: ""
        initViews()
        bind()
        observe()
        request()
    }

    override fun onStart() {
        super.onStart()
        autoEnterRoomTask()
    }

    override fun onStop() {
        super.onStop()
        // Cancelling here without resetting isFirst means a cancelled auto-enter is gone for good.
        job?.cancel()
        job = null
    }

    private fun autoEnterRoomTask() {
        if (isFirst.not()) return
        isFirst = false
        job?.cancel()
        job = lifecycleScope.launch {
            delay(5000.milliseconds)
            filmRoomListFragment?.toTopHotLiveRoom()
        }
    }

    /**
     * Any touch event, even a down that never becomes a click, cancels the pending auto-enter
     * before normal dispatch continues.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        job?.cancel()
        job = null
        return super.dispatchTouchEvent(ev)
    }

    private fun initViews() {
        val statusBarHeight = BarUtils.getStatusBarHeight()
        // The header is three quarters of the screen width, for example 1080 px wide gives 810 px;
        // the app bar adds 52dp on top of that.
        val appbarLayoutHeight = (ScreenUtils.getScreenWidth() * 3.0f / 4).toInt()
        viewBinding.appBarLayout.updateLayoutParams { height = appbarLayoutHeight + 52.dp }
        viewBinding.collapsingToolbarLayout.updateLayoutParams { height = appbarLayoutHeight }
        viewBinding.layoutTop.updateLayoutParams { height = statusBarHeight + 48.dp }
        viewBinding.layoutToolbar.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = statusBarHeight }
        // Fades the toolbar title in and the header details out as the bar collapses. With a 72 px
        // status bar, 48dp = 144 px, 20dp = 60 px and a scroll range of 600: the title starts at
        // offset 540 and at 570 has alpha 30/60 = 0.5; the details start fading at 600 - 216 =
        // 384, and at 570 their alpha is 1 - 186/216 ≈ 0.14; at 600 both values are clamped to 1.
        viewBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val abs = abs(verticalOffset)
            val offsetBreak = 48.dp + statusBarHeight
            val offsetBreak2 = 20.dp
            val totalScrollRange = viewBinding.appBarLayout.totalScrollRange
            val offsetBreakHeight = totalScrollRange - offsetBreak
            val offsetBreakHeight2 = totalScrollRange - offsetBreak2

            val topAlpha = when {
                abs < offsetBreakHeight2 -> 0f
                abs >= totalScrollRange -> 1f
                else -> abs(offsetBreakHeight2 - abs) * 1.0f / 20.dp
            }
            val bottomAlpha = when {
                abs < offsetBreakHeight -> 0.0f
                abs >= totalScrollRange -> 1.0f
                else -> abs(offsetBreakHeight - abs).toFloat() / offsetBreak
            }
            viewBinding.tvTitle.alpha = topAlpha
            listOf(viewBinding.layoutFilmOwner, viewBinding.tvFilmInfo, viewBinding.layoutFilmDuration).forEach {
                it.alpha = 1 - bottomAlpha
            }
        })
    }

    private fun bind() {
        viewBinding.ivBack.setAntiShakeListener { finish() }
        viewBinding.layoutFilmOwner.setAntiShakeListener {
            // Returns quietly if the detail, its collection or its owner is not loaded yet.
            val owner = filmViewModel.filmDetailLiveData.value?.collection?.owner ?: return@setAntiShakeListener
            val collection = filmViewModel.filmDetailLiveData.value?.collection ?: return@setAntiShakeListener
            // An owner in invisibility mode gets a toast instead of opening the account page.
            if (owner.isInvisibility) {
                Toasty.showLong(R.string.live_toast_user_open_invisibility)
                return@setAntiShakeListener
            }
            RouterHolder.routeAction(
                "/toFilmAccountInfoPage",
                mapOf(
                    "id" to owner.filmAccountId,
                    "isSelf" to collection.isMine,
                )
            )
        }
    }

    private fun observe() {
        // Both branches hide the loading view that request() showed.
        filmViewModel.filmDetailLiveData.observeState(this) {
            onSuccess {
                hideLoading()
                val collection = it.collection
                // A success without a collection is shown the same way as a network error.
                if (collection != null) {
                    showContent()
                    // The number of films becomes the count shown in the episodes tab label.
                    showData(collection, it.films.size)
                } else {
                    showError()
                }
            }
            onError {
                hideLoading()
                showError()
            }
        }
    }

    private fun request() {
        // Loading is shown before the call, so the observer's hideLoading always has something to
        // dismiss.
        showLoading()
        filmViewModel.getFilmDetail(filmId)
    }

    internal fun showData(collection: FilmCollection, nums: Int) {
        val filmTitle = collection.title
        viewBinding.tvTitle.text = filmTitle
        viewBinding.tvFilmTitle.text = filmTitle
        viewBinding.tvFilmInfo.text = collection.info

        viewBinding.ivCover.loadImage(collection.cover)

        val price = collection.price
        // The tag stays hidden when the price is zero or less, but the price text is set in every
        // case.
        viewBinding.layoutTag.isVisible = price > 0
        viewBinding.tvPrice.text = price.toString()

        viewBinding.layoutFilmDuration.isVisible = true
        viewBinding.tvDuration.text = FilmUtils.convertTime(collection.duration)

        // The {num} placeholder is replaced with the play count followed by a space.
        viewBinding.tvPlayCount.text = getString2(
            R.string.live2_film_search_play_count,
            "{num}" to (collection.playCount.toString() + " "),
        )

        // isInvisible keeps the owner row's space in the layout; the check below then fills it
        // only when an owner exists.
        viewBinding.layoutFilmOwner.isInvisible = (collection.owner == null)
        if (viewBinding.layoutFilmOwner.isVisible) {
            collection.owner?.let {
                viewBinding.ivOwnerIcon.loadImageCircle(
                    it.icon,
                    R.drawable.ic_live_avatar,
                )
                viewBinding.tvOwnerName.text = it.nickname
            }
        }


        val urLang = getString2(R.string.live2_film_episodes, "{num}" to nums)
        val kzLang = " ($nums) ${getLtr("سەريا")}"
        // For KZ_CN the label is built from a fixed literal passed through getLtr with the count
        // in parentheses; every other language uses the formatted resource.
        val indicatorVisit = if (MultiLanguage.getLanguage() == Language.KZ_CN) kzLang else urLang
        // The pager and the indicator get the same two-item list, so the tab count always matches
        // the page count.
        val tabDataVisit = listOf(getString(R.string.live2_film_now_screening), indicatorVisit)

        // This runs on every successful result, so each reload creates a new pager adapter and a
        // new navigator.
        initViewPager2(tabDataVisit)
        initMagicIndicator(tabDataVisit)
    }

    private fun initViewPager2(titles: List<String>) {
        viewBinding.viewPager.apply {
            adapter = FilmDetailPagerAdapter(this@FilmDetailActivity, titles)
        }
    }

    private fun initMagicIndicator(titles: List<String>) {
        val filmDetailListIndicatorNavigator = CommonNavigator(this)
        val adapter = FilmDetailTitleAdapter(titles, this)
        filmDetailListIndicatorNavigator.adapter = adapter
        viewBinding.magicIndicator.navigator = filmDetailListIndicatorNavigator
        // Links the indicator to the pager so that selecting a tab and swiping stay in step.
        ViewPagerHelper.bind(
            viewBinding.magicIndicator, viewBinding.viewPager
        )
    }

    internal fun showError() {
        viewBinding.layoutEmpty.isVisible = true
        viewBinding.layoutState.setState(CommonStateLayout.State.NoNetworkState())
        viewBinding.layoutContent.isVisible = false
        viewBinding.magicIndicator.isVisible = false
        viewBinding.viewPager.isVisible = false
        // The back icon is tinted black in the error state; showContent sets the tint to null,
        // which brings back the drawable's own colors.
        viewBinding.ivBack.imageTintList = ContextCompat.getColorStateList(this, com.dorbetia.base.library.R.color.black)
    }

    internal fun showContent() {
        viewBinding.layoutEmpty.isVisible = false
        viewBinding.layoutContent.isVisible = true
        viewBinding.magicIndicator.isVisible = true
        viewBinding.viewPager.isVisible = true
        viewBinding.ivBack.imageTintList = null
    }

    private fun showLoading() {
        uiDelegateImpl.show()
    }

    internal fun hideLoading() {
        uiDelegateImpl.cancel()
    }

    override fun onBackPressed() {
        // In one of the live app packages, when no home screen exists, the live home page is
        // opened before this activity finishes, so going back lands the user there.
        if (isLive() && !LiveBaseHook.homeExist()) {
            RouterHolder.routeToPage("LiveHome", mapOf("key_tab" to "", "key_from" to "filmDetail"))
        }
        super.onBackPressed()
    }

    fun isLive(packageName: String = Utils.getApp().packageName): Boolean {
        // Either dev flag forces false; otherwise the result is true only for the three listed
        // package names.
        if (DevConstants.containsDevFlag("softKeyboard_wy") || DevConstants.containsDevFlag("softKeyboard_hy")) {
            return false
        }
        return packageName == "com.dorbetia.qazlive" ||
                packageName == "com.dorbetia.live.kz" ||
                packageName == "com.dorbetia.live"
    }
}
