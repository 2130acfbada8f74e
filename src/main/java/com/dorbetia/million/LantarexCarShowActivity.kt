/*
 * Runs a car showcase screen: it loads a list of cars, lets the user page through them in a
 * cover-flow strip, and redraws the price, owner, texts and colours for the selected car. The
 * viewModel's car-list LiveData feeds carList, and every selection goes through switchCar.
 * switchCar shows the car's 3D model through CarModelSwitcher, or a fallback image when OpenGL ES
 * 3.0 is missing. It then rebuilds the price digits, which restart an endless pair of path
 * animations. A second-floor coordinator behavior reveals a video panel, and sharing joins a
 * screen capture, a QR-code footer and an optional 3D capture into one bitmap.
 */
package com.dorbetia.million

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.coordinatorlayout.widget.SecondFloorBehavior
import androidx.lifecycle.ViewModelProvider

import com.dorbetia.android.utils.getDp
import com.dorbetia.android.utils.getDpf
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.library.log.L
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.event.login.LoginSuccessEvent
import com.dorbetia.live.base.share.ShareBridge
import com.dorbetia.live.base.utils.clear
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.room.entity.CarShowItem
import com.dorbetia.live.utils.QRCodeUtils
import com.dorbetia.live.web.WebHelper
import com.dorbetia.million.adapter.GalleryCarAdapter
import com.dorbetia.million.databinding.ActivityLantarexCarShowBinding
import com.dorbetia.million.databinding.ItemShareQrcodeBinding
import com.dorbetia.million.utils.CarTimeUtils
import com.dorbetia.million.utils.SaLogCarMillionUtil
import com.dorbetia.million.utils.ScreenShot
import com.dorbetia.million.viewmodel.MillionCarViewModel
import com.dorbetia.million.viewmodel.ModelConfigViewModel
import com.dorbetia.million.widget.PathAnimView
import com.dorbetia.utils.GLESVersionUtil
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Holds the car list, the selected colour set and the GL support flag as screen-wide state that
 * the click handlers, switchCar and the lifecycle callbacks all read.
 */
class LantarexCarShowActivity : AppCompatBaseActivity() {
    internal val binding: ActivityLantarexCarShowBinding by viewBinding()
    /**
     * Both view models are created lazily, so the first access in initView or observe fixes the
     * instance for this activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(MillionCarViewModel::class.java)
    }
    private val modelConfigViewModel by lazy {
        ViewModelProvider(this).get(ModelConfigViewModel::class.java)
    }
    /**
     * Shows and cancels the loading UI: it is shown before the car list is requested and cancelled
     * on both the success and the error result.
     */
    private val uiDelegate by lazy { UiDelegateImpl(this) }
    /**
     * Assigned in initView from flTwoView's layout params and used by the second-floor listeners
     * and onBackPressed.
     */
    var behavior: SecondFloorBehavior? = null
    /**
     * Digit drawables indexed by digit value, so goldNumArr[7] is the picture for the digit 7;
     * setPrice relies on this order.
     */
    private val goldNumArr = intArrayOf(
        R.drawable.gold_0,
        R.drawable.gold_1,
        R.drawable.gold_2,
        R.drawable.gold_3,
        R.drawable.gold_4,
        R.drawable.gold_5,
        R.drawable.gold_6,
        R.drawable.gold_7,
        R.drawable.gold_8,
        R.drawable.gold_9,
    )
    /**
     * Silver digits used by setPrice for car levels 1 to 3, indexed by digit value like
     * goldNumArr.
     */
    private val silveryNumArr = intArrayOf(
        R.drawable.silvery_0,
        R.drawable.silvery_1,
        R.drawable.silvery_2,
        R.drawable.silvery_3,
        R.drawable.silvery_4,
        R.drawable.silvery_5,
        R.drawable.silvery_6,
        R.drawable.silvery_7,
        R.drawable.silvery_8,
        R.drawable.silvery_9
    )
    /**
     * Blue digit set with the same digit-value indexing; switchCar never passes it to setPrice.
     */
    private val blueNumArr = intArrayOf(
        R.drawable.ic_0_blue,
        R.drawable.ic_1_blue,
        R.drawable.ic_2_blue,
        R.drawable.ic_3_blue,
        R.drawable.ic_4_blue,
        R.drawable.ic_5_blue,
        R.drawable.ic_6_blue,
        R.drawable.ic_7_blue,
        R.drawable.ic_8_blue,
        R.drawable.ic_9_blue,
    )
    /**
     * Width of each digit image, indexed by digit value, because the glyphs differ in width. For
     * example, price 1508 gives views of 8, 13.5, 13.5 and 14.5 dp.
     */
    private var numWidthArr = intArrayOf(
        13.5f.getDp(),
        8.getDp(),
        13.5f.getDp(),
        14.getDp(),
        14.5f.getDp(),
        13.5f.getDp(),
        14.getDp(),
        13.5f.getDp(),
        14.5f.getDp(),
        14.getDp()
    )
    /**
     * Each colour set starts with 0, followed by the same colour twice, and is passed as is to
     * PathAnimView.formatPath.
     */
    private val colorGoldArr = intArrayOf(
        0, Color.parseColor("#CFB07B"), Color.parseColor("#CFB07B")
    )
    private val colorRedArr = intArrayOf(
        0, Color.parseColor("#D37662"), Color.parseColor("#D37662")
    )
    private val colorBlueArr = intArrayOf(
        0, Color.parseColor("#6192D3"), Color.parseColor("#6192D3")
    )
    private val colorWhiteArr = intArrayOf(
        0, Color.parseColor("#7868B7"), Color.parseColor("#7868B7")
    )

    /**
     * The colour set of the last setPrice call, kept so onResume and the intro video can restart
     * the tip animation with the current car's colours.
     */
    private var curColorArr = colorGoldArr
    /**
     * MMKV instance name, followed by the two keys for one-time flags stored in that instance.
     */
    val KEY_LANTAREX_CAR = "lantarexCar"
    val KEY_FIRST_CLICK_EXPLAIN = "firstClickExplain"
    val KEY_FIRST_ANIM = "firstAnim"
    /**
     * Backing list for the cover-flow adapter; positions in the cover flow index straight into
     * this list.
     */
    private val carList = ArrayList<CarShowItem>()
    /**
     * Holds the timer that re-enables cover-flow scrolling after a switch; it is disposed in
     * onDestroy.
     */
    private var delayCoverFlowDisposable: Disposable? = null// 防止抖动
    /**
     * Set once by setGlSurfaceView; showModel, sharing and the GL surface's resume and pause
     * branch on it.
     */
    private var flagSupportEGL3 = true// 是否支持OpenGL3.0,默认是支持的，如果不支持单独处理
    /**
     * Stays null when the device lacks OpenGL ES 3.0, so its calls go through a safe call.
     */
    private var carModelSwitcher: CarModelSwitcher? = null

    /**
     * The order matters: initView fetches the behavior before bindListener attaches listeners to
     * it. Otherwise the behavior?. calls would do nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so onLoginSuccessEvent only fires while
        // this screen exists.
        EventBus.getDefault().register(this)
        initView()
        bindListener()
        observe()
        // The 3D model config request waits one second after creation instead of competing with
        // the car-list request and the first layout.
        postDelayed({
            modelConfigViewModel.get3dModelConfig(true, true)
        }, 1000)
    }

    /**
     * Sets up the views once, requests the car list and chooses the GL or fallback rendering path.
     */
    @SuppressLint("StringFormatMatches")
    fun initView() {
        // Both calls run before the car list arrives; startFirstAnim may show the one-time intro
        // overlay.
        CarTimeUtils.toastTimeLimit()
        startFirstAnim()
        // Positions the state layout's content by ratio and offset; the layout itself stays hidden
        // until a load error shows it.
        binding.layoutState.setLayout(CommonStateLayout.Layout(0, 0, 0.3333f, 86.getDp()))
        binding.layoutRoot.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        binding.coverFlow.setAlphaItem(true)
        binding.coverFlow.setIntervalRatio(0.90f)
        // Looping lets the arrow handlers and swipes wrap from the last car to the first and back.
        binding.coverFlow.setLoop()
        updateShareView()
        uiDelegate.show()
        viewModel.getAllCarList()

        // Must run before any switchCar, because showModel reads flagSupportEGL3 and
        // carModelSwitcher.
        setGlSurfaceView()

        // The cast is not nullable, so flTwoView must carry a SecondFloorBehavior in the layout
        // XML or creation throws.
        val layoutParams: CoordinatorLayout.LayoutParams =
            binding.flTwoView.layoutParams as CoordinatorLayout.LayoutParams
        behavior = layoutParams.behavior as SecondFloorBehavior

        // Resets the scroll view to the top 30 ms later on the main thread, after the first layout
        // pass has had a chance to move it.
        Observable.timer(30, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.scrollView.scrollTo(0, 0)
            }
        // Prepares the error look (a failure text in a muted colour) ahead of time; observe only
        // toggles its visibility.
        binding.layoutState.setState(
            CommonStateLayout.State.NoNetworkState(
                text = getString(com.dorbetia.resource.R.string.garage_request_fail),
                textColor = Color.parseColor("#b4adc7")
            )
        )
    }

    /**
     * Wires every click and behavior listener; it runs after initView so behavior is already set.
     */
    fun bindListener() {
        // Both arrows honour CarModelSwitcher's rate limit and show a toast instead of moving when
        // taps come too fast.
        binding.ivCarArrowLeft.setOnClickListener {
            if (!CarModelSwitcher.switchAllowInterval()) {
                Toasty.showShort(com.dorbetia.resource.R.string.live_million_car_switch_too_often)
                return@setOnClickListener
            }
            var position = binding.coverFlow.selectedPos
            // Wraps backwards: with 5 cars and position 0, position becomes 5 and then 4, the last
            // car.
            if (position == 0) {
                position = carList.size
            }
            position -= 1
            binding.coverFlow.currentItem = position
        }
        // Wraps forwards: with 5 cars, position 4 goes to 0; any other position moves up by one.
        binding.ivCarArrowRight.setOnClickListener {
            if (!CarModelSwitcher.switchAllowInterval()) {
                Toasty.showShort(com.dorbetia.resource.R.string.live_million_car_switch_too_often)
                return@setOnClickListener
            }
            var position = binding.coverFlow.selectedPos
            if (position == carList.size - 1) {
                position = 0
            } else {
                position += 1
            }
            binding.coverFlow.currentItem = position
        }

        // Cars without an owner account, or not owned by the user, go to the explain-or-garage
        // flow; the user's own cars open the garage directly.
        binding.llAction.setOnClickListener {
            val carItem = carList.getOrNull(binding.coverFlow.selectedPos) ?: return@setOnClickListener
            if (TextUtils.isEmpty(carItem.accountId) || !carItem.isOwn) {
                gotoExplainOrGarage()
            } else {
                GarageActivity.launch(context, "")
            }
        }
        // With GL ES 3.0 the surface is captured first, and its callback then calls shareAction
        // with the 3D bitmap; otherwise sharing proceeds without it.
        binding.tvShare.setOnClickListener {
            if (flagSupportEGL3) {
                binding.glSurface.captureDraw()
            } else { // 不支持
                shareAction(null)
            }
        }
        // Every selection locks scrolling for the switch interval and then redraws the whole panel
        // for the chosen car.
        binding.coverFlow.setOnItemSelectedListener { position ->
            delayTouchCoverFlow()
            val carItem = carList[position]
            switchCar(carItem)
        }

        binding.glSurface.setCaptureCallBack {
            shareAction(it)
        }
        binding.ivBack.setOnClickListener { finish() }
        // Both this button and the back key leave the second floor instead of closing the
        // activity.
        binding.btBackFirst.setOnClickListener {
            behavior?.leaveSecondFloor()
        }
        // Opens the owner's profile only when the selected car has an account id.
        binding.ivAvatar.setOnClickListener {
            val carItem = carList.getOrNull(binding.coverFlow.selectedPos)
            if (carItem == null || TextUtils.isEmpty(carItem.accountId)) return@setOnClickListener
            LiveBridge.toUserInfo(accountId = carItem.accountId, from = "Badam车展")
        }

        // On entering the second floor, the video plays, the normal back icon hides, and after 500
        // ms the second-floor back button fades in over 1000 ms.
        behavior?.setOnEnterSecondFloorListener {
            binding.viewAnim1.loadAssets("mp4/lantarex_car_video.mp4", true)
            binding.ivBack.visibility = View.GONE
            Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding.btBackFirst.alpha = 0f
                    binding.btBackFirst.visibility = View.VISIBLE
                    binding.btBackFirst.animate()
                        ?.alpha(1f)
                        ?.setDuration(1000)
                        ?.withEndAction {
                            // When the fade ends, the button stays visible only if the behavior is
                            // still in state 4, so leaving mid-fade does not leave it showing.
                            if (behavior?.state == 4) {
                                binding.btBackFirst.visibility = View.VISIBLE
                            } else {
                                binding.btBackFirst.visibility = View.GONE
                            }
                        }
                        ?.start();
                }
        }
        // Reverses the enter listener: the video stops, the normal back icon returns, and the page
        // scrolls to the top.
        behavior?.setOnExitSecondFloorListener {
            binding.viewAnim1.cancel()
            binding.ivBack.visibility = View.VISIBLE
            binding.btBackFirst.visibility = View.GONE
            binding.scrollView.scrollTo(0, 0)
        }
        // Opens the ranking page only when the configured URL is not empty.
        binding.tvRank.setOnClickListener {
            val url = SysProperties.millionCarRankUrl.get()
            if (url.isEmpty()) return@setOnClickListener
            WebHelper.openWebActivity(this@LantarexCarShowActivity, url)
        }
    }

    /**
     * Plays the intro video only on the first visit, using a flag in MMKV that defaults to true.
     */
    private fun startFirstAnim() {
        if (!MMKVUtils.getInstance(KEY_LANTAREX_CAR)
                .getBoolean(KEY_FIRST_ANIM, true)
        ) {
            binding.flFirstAnim.visibility = View.GONE
            return
        }
        binding.flFirstAnim.visibility = View.VISIBLE
        // The flag is cleared before playback starts, so leaving mid-video still counts as having
        // seen it.
        MMKVUtils.getInstance(KEY_LANTAREX_CAR).put(KEY_FIRST_ANIM, false)
        binding.viewFirstAnim.loadAssets(
            "mp4/lantarex_car_video.mp4",
            listener = object :
                IAnimListener {
                override fun onVideoStart() {}
                override fun onVideoRender(frameIndex: Int, outputDone: Boolean, config: AnimConfig?) {}
                // The completion callback may arrive off the main thread, so the view work is
                // posted to the UI thread.
                override fun onVideoComplete() {
                    runOnUiThread {
                        binding.flFirstAnim.visibility = View.GONE
                        // Restarts the tip animation only when cars are loaded; before that,
                        // setPrice starts it once the list arrives.
                        if (carList.size != 0) startTipAnim(curColorArr)
                    }
                }

                override fun onVideoDestroy() {}
                override fun onFailed(errorType: Int, errorMsg: String?) {}
            })
    }

    /**
     * Handles the car-list result: success rebuilds the adapter and shows the first car, and
     * failure shows the empty and error views.
     */
    fun observe() {
        viewModel.allCarListLiveData.observe(this) {
            uiDelegate.cancel()
            carList.clear()
            carList.addAll(it)
            // A new adapter is built on every emission, so a reload replaces the cover flow's
            // contents and listener.
            val galleryCarAdapter = GalleryCarAdapter(carList)
            binding.coverFlow.setAdapter(galleryCarAdapter)
            galleryCarAdapter.onItemClickListener = {
                binding.coverFlow.currentItem = (it as Int)
            }
            // An empty list leaves the panel as it was, because nothing calls switchCar.
            if (carList.isNotEmpty()) {
                switchCar(carList[0])
            }
            binding.llEmpty.visibility = View.GONE
            binding.layoutState.visibility = View.GONE
        }
        // Errors come from a LiveData attached to the list LiveData; they only toggle visibility
        // and leave carList as it was.
        viewModel.allCarListLiveData.errorLiveData.observe(this) {
            uiDelegate.cancel()
            binding.llEmpty.visibility = View.VISIBLE
            binding.layoutState.visibility = View.VISIBLE
        }
    }

    /**
     * On the first tap ever it opens the explain page; on later taps it checks login and opens the
     * garage.
     */
    fun gotoExplainOrGarage() {
        if (MMKVUtils.getInstance(KEY_LANTAREX_CAR).getBoolean(KEY_FIRST_CLICK_EXPLAIN, true)) {
            val url =
                SysProperties.millionCarExplainBtnUrl.get()
            if (url.isEmpty()) return
            WebHelper.openWebActivity(this, url)
        } else {
            // If the user is not logged in, nothing opens here; the LoginSuccessEvent subscriber
            // then launches the garage after login.
            if (LiveCheckLoginUtils.checkLogin(this@LantarexCarShowActivity, "Badam车展#去车库")) {
                GarageActivity.launch(context, "")
            }
        }
        // Cleared after either branch, so an empty explain URL still uses up the first-tap explain
        // step.
        MMKVUtils.getInstance(KEY_LANTAREX_CAR).put(KEY_FIRST_CLICK_EXPLAIN, false)
    }

    /**
     * 截取页面内容并拼接下载二维码后分享
     * @param bitmap3d 3D模型的图片
     */
    private fun shareAction(bitmap3d: Bitmap?) {
        // Captures the scroll view as the top part of the final image; it may be null, in which
        // case its height counts as 0.
        val scrollViewBitmap = ScreenShot.getBitmapByView(binding.scrollView)
        // The QR footer is inflated off-screen. It must be measured and laid out by hand before
        // its drawing cache holds a bitmap.
        val qrcode = ItemShareQrcodeBinding.inflate(layoutInflater)
        // Width is fixed to the scroll view's width and height is left unspecified, so the footer
        // takes its natural height.
        qrcode.root.measure(
            View.MeasureSpec.makeMeasureSpec(
                binding.scrollView.width,
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
        )
        qrcode.root.layout(0, 0, qrcode.root.measuredWidth, qrcode.root.measuredHeight)

        // 下载app地址，需要根据版本切换
        val iosDownload = "https://apps.apple.com/app/id0000000000"// ios下载的二维码
        // The Android download link depends on the build flavour; the when covers every Flavor
        // value, so no else branch is needed.
        val downloadUrl = when (DevConstants.FLAVOR) {
            Flavor.Live -> "https://share.example/g/live"
            Flavor.Sahna -> "https://share.example/g/second"
            Flavor.QazLive -> "https://www.third.example"
        }
        val bitmapIos = QRCodeUtils.createQRCodeBitmap(iosDownload, 120.getDp())
        val androidDownloadQrcodeBitmap =
            QRCodeUtils.createQRCodeBitmap(downloadUrl, 120.getDp())
        qrcode.qrcodeAndroid.setImageBitmap(androidDownloadQrcodeBitmap)
        qrcode.qrcodeIos.setImageBitmap(bitmapIos)
        // The Sahna flavour hides the iOS QR code and its label before the footer is captured.
        if (DevConstants.FLAVOR == Flavor.Sahna) {
            qrcode.qrcodeIos.visibility = View.GONE
            qrcode.tvIos.visibility = View.GONE
        }
        qrcode.root.isDrawingCacheEnabled = true// 允许获取cache
        val bitmap = qrcode.root.drawingCache// 获取bitmap
        // The canvas height is the footer height plus the screenshot height. For example, a 1800
        // px capture and a 400 px footer give a 2200 px image.
        val wholeBitmap: Bitmap =
            Bitmap.createBitmap(
                binding.scrollView.width,
                bitmap.height + (scrollViewBitmap?.height ?: 0),
                Bitmap.Config.ARGB_8888
            )
        val canvas = Canvas(wholeBitmap)
        val paint = Paint()
        var top = 0f
        // The screenshot is drawn at the top, the footer below it at the screenshot's height, and
        // each source bitmap is recycled once drawn.
        scrollViewBitmap?.let {
            canvas.drawBitmap(scrollViewBitmap, 0f, top, paint)
            top += scrollViewBitmap.height
            scrollViewBitmap.recycle()
        }
        bitmap?.let {
            canvas.drawBitmap(bitmap, 0f, top, paint)
            bitmap.recycle()
        }
        // The 3D capture is drawn last, at 210 dp from the top, so it covers the model area of the
        // screenshot.
        bitmap3d?.let {
            canvas.drawBitmap(bitmap3d, 0f, 210.getDpf(), paint)
            bitmap3d.recycle()
        }
        L.d(TAG) { "shareAction: qrcode.width=${qrcode.root.width}, scrollView.width=${binding.scrollView.width}" }
        L.d(TAG) { "shareAction: bitmap.width=${wholeBitmap.width}, wholeBitmap.width=${scrollViewBitmap?.width}, qrLayoutBitmap.width=${bitmap.width}, bitmap3d.width=${bitmap3d?.width}" }
        // The composite bitmap is handed to ShareBridge, which does the sharing.
        ShareBridge.shareCar(this, wholeBitmap)
    }

    /**
     * Puts two stars on the side of the text that suits the language, then swaps each star for the
     * image resource res at 7 by 14 dp.
     */
    fun updateBuyInfo(text: String, res: Int) {
        // For Chinese the stars come first ("★  ★ text"); for other languages they come last
        // ("text ★  ★").
        val contents =
            if (MultiLanguage.language == Language.ZH) "★  ★ $text" else "$text ★  ★"
        val spannableString = SpannableStringBuilder(contents)
        val pattern = Pattern.compile("★")
        val matcher = pattern.matcher(contents)
        // Each match gets its own ImageSpan over exactly the one star character; if the bitmap
        // fails to load, the star stays as plain text.
        while (matcher.find()) {
            var drawable = ImageUtils.getBitmap(res)
            if (drawable != null) {
                val rect = Rect(0, 0, 7f.getDp(), 14f.getDp())
                val imageSpan = ImageSpan(context, drawable)
                imageSpan.drawable.bounds = rect
                spannableString.setSpan(
                    imageSpan,
                    matcher.start(),
                    matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        // Replaces the plain text that switchCar wrote just before this call with the spanned
        // version.
        binding.tvBuyInfo.text = spannableString
    }

    /**
     * Swaps every star in the share label's string for a 13.5 dp square share icon.
     */
    fun updateShareView() {
        val spannableString = SpannableStringBuilder(getString(com.dorbetia.resource.R.string.live_million_car_lantarex_share))
        val pattern = Pattern.compile("★")
        // The matcher runs over a second copy of the same string, so its match offsets line up
        // with the builder's characters.
        val matcher = pattern.matcher(getString(com.dorbetia.resource.R.string.live_million_car_lantarex_share))
        while (matcher.find()) {
            var drawable = ImageUtils.getBitmap(R.drawable.ic_lantarex_share)
            if (drawable != null) {
                val rect = Rect(0, 0, 13.5f.getDp(), 13.5f.getDp())
                val imageSpan = ImageSpan(context, drawable)
                imageSpan.drawable.bounds = rect
                spannableString.setSpan(
                    imageSpan,
                    matcher.start(),
                    matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        binding.tvShare.text = spannableString
    }

    /**
     * Redraws the panel for one car: model, avatar, texts, first-place badge, colour theme and
     * price, which also restarts the animations.
     */
    fun switchCar(carShowItem: CarShowItem) {
        showModel(carShowItem)
        binding.ivAvatar.clear()
        binding.ivAvatar.loadImage(
            carShowItem.ownerIcon,
            R.drawable.ic_car_user_default,
            radius = 4.getDp()
        )
        // The price description is hidden when desc is null or empty.
        binding.tvPriceDesc.text = carShowItem.desc ?: ""
        binding.tvPriceDesc.visibility =
            if (TextUtils.isEmpty(carShowItem.desc)) View.GONE else View.VISIBLE
        // Forever-owned cars show foreverName; all others show name.
        val carName = if (carShowItem.isForeverOwn) carShowItem.foreverName else carShowItem.name
        // Three text cases: no owner account, owned by the user, or owned by someone else. Only
        // the last case checks level 4 for a different buy string.
        if (TextUtils.isEmpty(carShowItem.accountId)) {
            binding.tvGainInfo.text = com.dorbetia.live.base.utils.language.MultiLanguage.getMixText(
                getString(com.dorbetia.resource.R.string.live_million_car_no_gain_desc)
                    .format(carName)
            )
            binding.tvBuyInfo.text = getString(com.dorbetia.resource.R.string.live_million_car_no_gain_action)
        } else {
            if (carShowItem.isOwn) {
                binding.tvBuyInfo.text =
                    getString(com.dorbetia.resource.R.string.live_million_car_gain_goto_garage)
                        .format(carShowItem.peopleCount)
                binding.tvGainInfo.text =
                    com.dorbetia.live.base.utils.language.MultiLanguage.getMixText(
                        getString(com.dorbetia.resource.R.string.live_million_car_who_gain_car)
                            .format(carShowItem.ownerName, carName)
                    )
            } else {
                if (carShowItem.carLevel == 4) {
                    binding.tvBuyInfo.text =
                        getString(com.dorbetia.resource.R.string.live_million_car_guzhang)
                            .format(carShowItem.peopleCount)
                } else {
                    binding.tvBuyInfo.text =
                        getString(com.dorbetia.resource.R.string.live_million_car_gain_goto_buy).format(carShowItem.peopleCount)
                }

                binding.tvGainInfo.text =
                    com.dorbetia.live.base.utils.language.MultiLanguage.getMixText(
                        getString(com.dorbetia.resource.R.string.live_million_car_who_gain_car)
                            .format(carShowItem.ownerName, carName)
                    )
            }
        }

        // The first-place icon and its text are shown or hidden together.
        if (carShowItem.isFirst) {
            binding.ivFirst.visibility = View.VISIBLE
            binding.tvFirst.visibility = View.VISIBLE
        } else {
            binding.ivFirst.visibility = View.GONE
            binding.tvFirst.visibility = View.GONE
        }

        // The flash video is cancelled first, so switching away from a level 4 car stops it; only
        // the level 4 branch shows and starts it again.
        binding.goldAnim.cancel()
        // Each level sets the background, icons, text colour, star arrows, price digits and name
        // image. A level outside 1 to 4 keeps the previous theme and leaves the buy text without
        // stars.
        when (carShowItem.carLevel) {
            1 -> {// white
                binding.goldAnim.visibility = View.GONE
                binding.viewBg.setBackgroundResource(R.drawable.bg_lantarex_car_white)
                binding.ivTop.setImageResource(R.drawable.ic_million_car_top_icon_2)
                binding.ivAvatar.setBackgroundResource(R.drawable.shape_car_show_user_bg_white)
                binding.tvBuyInfo.setTextColor(Color.parseColor("#FF9C0EFF"))
                updateBuyInfo(binding.tvBuyInfo.text.toString(), R.drawable.ic_million_car_arrow_left_white)
                // Levels 1 to 3 share the silver digits and the pay diamond icon and differ only
                // in colour set and images.
                setPrice(
                    silveryNumArr,
                    carShowItem.pirce,
                    com.dorbetia.pay.api.R.drawable.ic_pay_way_diamond,
                    colorWhiteArr
                )
                if (MultiLanguage.language == Language.ZH) {
                    binding.ivCarName.setImageResource(R.drawable.ic_million_car_level_1_name_zh)
                } else {
                    binding.ivCarName.setImageResource(R.drawable.ic_million_car_level_1_name)
                }
                binding.bgPrice.setBackgroundResource(R.drawable.shape_car_price_bg_white)
            }
            2 -> {// blue
                binding.goldAnim.visibility = View.GONE
                binding.viewBg.setBackgroundResource(R.drawable.bg_lantarex_car_blue)
                binding.ivTop.setImageResource(R.drawable.ic_million_car_top_icon_2)
                binding.ivAvatar.setBackgroundResource(R.drawable.shape_car_show_user_bg_blue)
                binding.tvBuyInfo.setTextColor(Color.parseColor("#FF009BFF"))
                updateBuyInfo(binding.tvBuyInfo.text.toString(), R.drawable.ic_million_car_arrow_left_blue)
                setPrice(
                    silveryNumArr,
                    carShowItem.pirce,
                    com.dorbetia.pay.api.R.drawable.ic_pay_way_diamond,
                    colorBlueArr
                )
                if (MultiLanguage.language == Language.ZH) {
                    binding.ivCarName.setImageResource(R.drawable.ic_million_car_level_2_name_zh)
                } else {
                    binding.ivCarName.setImageResource(R.drawable.ic_million_car_level_2_name)
                }
                binding.bgPrice.setBackgroundResource(R.drawable.shape_car_price_bg_blue)
            }
            3 -> {// red
                binding.goldAnim.visibility = View.GONE
                binding.viewBg.setBackgroundResource(R.drawable.bg_lantarex_car_red)
                binding.ivTop.setImageResource(R.drawable.ic_million_car_top_icon_2)
                binding.ivAvatar.setBackgroundResource(R.drawable.shape_car_show_user_bg_red)
                binding.tvBuyInfo.setTextColor(Color.parseColor("#FFFF8C71"))
                updateBuyInfo(binding.tvBuyInfo.text.toString(), R.drawable.ic_million_car_arrow_left_red)
                setPrice(
                    silveryNumArr,
                    carShowItem.pirce,
                    com.dorbetia.pay.api.R.drawable.ic_pay_way_diamond,
                    colorRedArr
                )
                if (MultiLanguage.language == Language.ZH) {
                    binding.ivCarName.setImageResource(R.drawable.ic_million_car_level_3_name_zh)
                } else {
                    binding.ivCarName.setImageResource(R.drawable.ic_million_car_level_3_name)
                }
                binding.bgPrice.setBackgroundResource(R.drawable.shape_car_price_bg_red)
            }
            // Level 4 uses the gold digits and the gold diamond icon; forever-owned cars show
            // foreverPirce and the forever name image.
            4 -> {// gold & forever
                binding.goldAnim.visibility = View.VISIBLE
                binding.goldAnim.loadAssets("mp4/car_flash.mp4", true)
                binding.viewBg.setBackgroundResource(R.drawable.bg_lantarex_car_gold)
                binding.ivTop.setImageResource(R.drawable.ic_million_car_top_icon_1)
                binding.ivAvatar.setBackgroundResource(R.drawable.shape_car_show_user_bg_gold)
                binding.tvBuyInfo.setTextColor(Color.parseColor("#FFFFC871"))
                updateBuyInfo(binding.tvBuyInfo.text.toString(), R.drawable.ic_million_car_arrow_left_gold)

                if (carShowItem.isForeverOwn) {
                    setPrice(
                        goldNumArr,
                        carShowItem.foreverPirce,
                        R.drawable.ic_million_car_gold_diamonds,
                        colorGoldArr
                    )
                    if (MultiLanguage.language == Language.ZH) {
                        binding.ivCarName.setImageResource(R.drawable.ic_million_car_forever_name_zh)
                    } else {
                        binding.ivCarName.setImageResource(R.drawable.ic_million_car_forever_name)
                    }
                } else {
                    setPrice(
                        goldNumArr,
                        carShowItem.pirce,
                        R.drawable.ic_million_car_gold_diamonds,
                        colorGoldArr
                    )
                    if (MultiLanguage.language == Language.ZH) {
                        binding.ivCarName.setImageResource(R.drawable.ic_million_car_level_4_name_zh)
                    } else {
                        binding.ivCarName.setImageResource(R.drawable.ic_million_car_level_4_name)
                    }
                }
                binding.bgPrice.setBackgroundResource(R.drawable.shape_car_price_bg_gold)
            }
        }
    }

    /**
     * Rebuilds the price row as a diamond icon followed by one image per decimal digit, then
     * restarts the tip animation with the given colours.
     */
    private fun setPrice(
        numArr: IntArray,
        price: Int,
        diamondRes: Int,
        pathColorArr: IntArray
    ) {
        // All old views are removed first, so a shorter price doesn't leave stale digits behind.
        binding.llPirce.removeAllViews()
        val diamo = ImageView(context)
        diamo.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        diamo.setImageResource(diamondRes)
        binding.llPirce.addView(diamo)
        // Digits come from the decimal string. For example, 305 gives digits 3, 0 and 5, which
        // index both numArr and numWidthArr.
        var str = price.toString()
        val n = str.length
        for (i in 0 until n) {
            val str_i = str[i]
            var j = 0
            j = Integer.parseInt(str_i.toString())
            val diamo = ImageView(context)
            diamo.layoutParams = LinearLayout.LayoutParams(
                numWidthArr.get(j),
                18.5f.getDp()
            )
            diamo.setImageResource(numArr[j])
            binding.llPirce.addView(diamo)
        }
        // The colours are stored before the animation starts, so onResume can restart with this
        // car's colours.
        curColorArr = pathColorArr
        startTipAnim(pathColorArr)
    }

    /**
     * Starts an endless chain: the description path draws in, the description reveals and hides,
     * the path retracts, and then startPriceAnim runs, which calls back here.
     */
    fun startTipAnim(colorArr: IntArray) {
        // Cancelling all four views first stops any running chain, so a car switch or a resume
        // doesn't run two chains at once.
        cancelAllAnim()
        val arrayList1 = arrayListOf(
            PathAnimView.PathBean(10.getDpf(), 80.getDpf()),
            PathAnimView.PathBean(10.getDpf(), 14.getDpf()),
        )
        // Draws a vertical line between two points at x 10 dp, with the colour set passed in.
        binding.pathDesc.formatPath(
            arrayList1,
            4.getDpf(),
            1f.getDpf(),
            colorArr
        )
        // The first arguments in this chain sum to 8000 (1500, 2500, 2500, 1500).
        binding.pathDesc.startAnim(1500) {
            binding.slfDesc.startAnim(2500, 135) {
                binding.slfDesc.endAnim(2500, 135) {
                    binding.pathDesc.endAnim(1500) {
                        startPriceAnim(colorArr)
                    }
                }
            }
        }
    }

    /**
     * Mirrors the tip chain for the price: a three-point path, reveal, hide and retract, then back
     * to startTipAnim. It does not cancel first, because it only runs from the end of the tip
     * chain.
     */
    fun startPriceAnim(colorArr: IntArray) {
        val arrayList2 = arrayListOf(
            PathAnimView.PathBean(1.getDpf(), 82.getDpf()),
            PathAnimView.PathBean(1.getDpf(), 26.getDpf()),
            PathAnimView.PathBean(37.getDpf(), 8.getDpf())
        )
        binding.pathPrice.formatPath(arrayList2, 3.getDpf(), 1.getDpf(), colorArr)
        // The first arguments in this chain sum to 9000 (1500, 3000, 3000, 1500).
        binding.pathPrice.startAnim(1500) {
            binding.slfPrice.startAnim(3000, 135) {
                binding.slfPrice.endAnim(3000, 135) {
                    binding.pathPrice.endAnim(1500) {
                        startTipAnim(colorArr)
                    }
                }
            }
        }
    }

    /**
     * Stops both halves of the chain; onPause calls it and startTipAnim calls it before
     * restarting.
     */
    fun cancelAllAnim() {
        binding.pathDesc.cancelAnim()
        binding.slfDesc.cancelAnim()
        binding.pathPrice.cancelAnim()
        binding.slfPrice.cancelAnim()
    }

    /**
     * Picks the 3D path when the device supports GLES 3.0, and the static image path otherwise.
     */
    private fun setGlSurfaceView() {
        if (GLESVersionUtil.isSupportGLES30(this)) {
            flagSupportEGL3 = true
            binding.ivSurfaceBackup.visibility = View.GONE
            // A non-opaque surface plus a clear colour lets the layout behind show through the
            // empty parts of the model.
            binding.glSurface.isOpaque = false
            binding.glSurface.setClearColor(0.0f, 0.0f, 0.0f)// 设置清屏颜色，如果设置不对，透明区域会显示黑色
            binding.glSurface.setRender()
            // Only created on the GL path; showModel reaches it through a safe call.
            carModelSwitcher =
                CarModelSwitcher(this, binding.glSurface, context, binding.modelLoading)
        } else {
            // Without GLES 3.0 the surface is hidden and the fallback image is shown, and an
            // analytics event is logged with this screen as source.
            flagSupportEGL3 = false
            binding.ivSurfaceBackup.visibility = View.VISIBLE
            binding.glSurface.visibility = View.GONE
            Toasty.showShort("This device does not support OpenGL ES 3.0.")
            SaLogCarMillionUtil.d("notSupportOpenGLES3.0", SA_SOURCE)
        }
    }

    /**
     * 显示3D模型
     */
    private fun showModel(carItem: CarShowItem) {
        // The GL path passes only the car id to the switcher; the fallback loads that car's backup
        // image with Glide.
        if (flagSupportEGL3) {
            carModelSwitcher?.showModel(carItem.carId)
        } else {
            Glide.with(context)
                .load(CarModelSwitcher.getModelBackupImg(carItem.carId))
                .into(binding.ivSurfaceBackup)
        }
    }

    /**
     * Blocks swipes on the cover flow for CarModelSwitcher.switchInterval ms after each selection,
     * matching the arrows' rate limit.
     */
    private fun delayTouchCoverFlow() {
        binding.coverFlow.setScrollable(false)
        // Each call stores a new timer in the field; onDestroy disposes whichever one is stored
        // last.
        delayCoverFlowDisposable =
            Observable.timer(CarModelSwitcher.switchInterval, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding.coverFlow.setScrollable(true)
                }
    }


    /**
     * Restarts the tip animation when cars are loaded and resumes the GL surface to match onPause.
     */
    override fun onResume() {
        super.onResume()
        if (carList.size != 0) startTipAnim(curColorArr)
        if (flagSupportEGL3) {
            binding.glSurface.onResume()
        }
    }

    /**
     * Stops the animation chain and pauses the GL surface while the screen is not in front.
     */
    override fun onPause() {
        super.onPause()
        cancelAllAnim()
        if (flagSupportEGL3) {
            binding.glSurface.onPause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Disposes the scroll-unlock timer so it can't touch the cover flow after destruction.
        delayCoverFlowDisposable?.dispose()
    }

    /**
     * While the behavior is in state 4, back leaves the second floor; otherwise it closes the
     * screen as usual.
     */
    override fun onBackPressed() {
        if (behavior != null && behavior?.state == 4) {
            behavior?.leaveSecondFloor()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Any login success while this screen is registered opens the garage, which completes the
     * login branch of gotoExplainOrGarage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        GarageActivity.launch(context, "")
    }

    companion object {
        /**
         * Used as the source tag for the analytics event sent when GLES 3.0 is not supported.
         */
        const val SA_SOURCE = "LantarexCarShowActivity"
    }
}
