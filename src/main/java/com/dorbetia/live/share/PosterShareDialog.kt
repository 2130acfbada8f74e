/*
 * Shows a full-screen carousel of three share posters for a live room over a blurred snapshot of
 * the room screen, and lets the user save the visible poster to the gallery or send it to share
 * targets. create fills in the room data and builds the poster list before the dialog is shown.
 * initView then finds the live detail fragment to paint the background, wires up the pager and two
 * rows of share icons, and may start a timed auto-advance. Saving and sharing both render the
 * current page to a bitmap off the main thread and keep that bitmap, its saved Uri and path, and
 * the page index in shared fields, so a later action on the same page reuses them.
 */
package com.dorbetia.live.share

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.R
import com.dorbetia.live.VideoCaptureData
import com.dorbetia.live.base.bean.AccountCard
import com.dorbetia.live.base.bean.Constants
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.fragment.RtlSupport
import com.dorbetia.live.base.utils.BuildConfigUtils
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.findAllFragments
import com.dorbetia.live.base.utils.getString2
import com.dorbetia.live.base.utils.isFlavorSahna
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.base.utils.rx.CompliancePermission
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.live.bean.share.ShareInfoItem
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.databinding.DialogPosterLayoutBinding
import com.dorbetia.live.databinding.PosterLayoutBinding
import com.dorbetia.live.extension.getDp
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.utils.BlurBitmapUtil
import com.dorbetia.live.utils.ImgUtils
import com.dorbetia.live.utils.QRCodeUtils
import com.dorbetia.live.viewmodel.ShareModel
import com.dorbetia.live.widget.room.RoomPlayerViewControl
import com.dorbetia.share.LantarexShareHelper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ScreenUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PosterShareDialog : FullScreenDialogFragment(), RtlSupport {

    companion object {
        /**
         * The fields must be assigned before initPosterList runs, because each PosterItem copies
         * shareInfoMap[shareRoom] and starAccountCard when it is built. If the order were
         * reversed, every poster would get a null share item and a null card.
         */
        fun create(roomId: Int,
                   roomCover: String, shareInfoMap: Map<String, ShareInfoItem>,
                   starAccountCard: AccountCard?,
                   source: String):
                PosterShareDialog {
            return PosterShareDialog().apply {
                this.roomId = roomId
                this.shareInfoMap = shareInfoMap
                this.starAccountCard = starAccountCard
                this.roomCover = roomCover
                this.source = source
                initPosterList()
            }
        }
    }

    /**
     * The cast succeeds because onViewBinding returns a DialogPosterLayoutBinding.
     */
    private val binding
        get() = mBinding as DialogPosterLayoutBinding
    private var roomId = 0
    private val shareModel by activityViewModels<ShareModel>()
    private var uiDelegateImpl: UiDelegateImpl? = null
    /**
     * Set while savePoster's coroutine renders and stores a poster; trySavePoster ignores taps
     * while it is true.
     */
    private var isDonwLoading = false
    /**
     * Filled from the first attached LiveDetailFragment in initView and read by makeBgImg. They
     * stay null when no such fragment is found, and makeBgImg then returns early.
     */
    private var bgRootView: View? = null
    private var bgView: View? = null
    private var videoCaptureList: List<VideoCaptureData>? = null
    private var isAnchor = false
    /**
     * Holds the three entries added by initPosterList; the pager adapter and the auto-advance
     * runnable both index into it.
     */
    private val posterItemList = java.util.ArrayList<PosterItem>()
    /**
     * adapterLine1 holds the room share targets and adapterLine2 the second row; both send clicks
     * to share.
     */
    private val adapterLine1 = ShareIconAdapter()
    private val adapterLine2 = ShareIconAdapter()
    private var shareInfoMap = mapOf<String, ShareInfoItem>()
    private var starAccountCard: AccountCard? = null
    private var source = "其他"
    private var roomCover = ""

    /**
     * One poster style: background and decoration drawables, slogan string and its colour, plus
     * the room share item and account card captured when the list was built.
     */
    private class PosterItem(val bgResId: Int, val posterIconId: Int, val shareInfoItem: ShareInfoItem?, val starAccountCard: AccountCard?, val sloganTextId: Int, val sloganColor: Int) {
    }

    /**
     * posterItem is the same share item for every holder the adapter creates. Its link feeds the
     * QR code, and Constants.officialLink is used when the item or its link is null.
     */
    private class PosterViewHolder(val binding: PosterLayoutBinding, val posterItem: ShareInfoItem?) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PosterItem, roomCover: String) {
            binding.bgImg.setImageResource(item.bgResId)
            binding.bottomImg.setImageResource(item.posterIconId)
            binding.nickNameTv.text = item.starAccountCard?.nickname ?: ""

            // isNullOrEmpty on a null card yields true, so a missing card or a blank showId leaves
            // the id line empty instead of printing null.
            if (!item.starAccountCard?.showId.isNullOrEmpty()) {
                binding.idTv.text = "${idName()}:${item.starAccountCard?.showId}"
            } else {
                binding.idTv.text = ""
            }

            binding.downloadTips.text = getString2(
                R.string.live_poster_download_text,
                mapOf("{appName}" to BuildConfigUtils.getShareAppName())
            )
            // The QR bitmap is rebuilt on every bind with no margin, sized by getDp(50); a null
            // result clears the image view.
            val qrPath = posterItem?.link ?: Constants.officialLink
            val qrBitmap: Bitmap? =
                QRCodeUtils.createQRCodeBitmapNoMargin(
                    qrPath,
                    getDp(50)
                )
            binding.qrCode.setImageBitmap(qrBitmap)
            binding.cover.loadImage(roomCover)
            // The slogan's {app_name} placeholder is filled the same way as {appName} above; the
            // two strings use different key spellings.
            binding.sloganTv.text = getString2(
                item.sloganTextId,
                mapOf("{app_name}" to BuildConfigUtils.getShareAppName())
            )
            binding.sloganTv.setTextColor(item.sloganColor)
            // The three text views get this typeface whatever the layout direction.
            binding.sloganTv.typeface = TypeFaceHelper.notoKufiArabic
            binding.nickNameTv.typeface= TypeFaceHelper.notoKufiArabic
            binding.downloadTips.typeface= TypeFaceHelper.notoKufiArabic
        }

        fun idName():String {
            return if (isFlavorSahna()) "Sahna ID" else "Live ID"
        }

        /**
         * In right-to-left layouts the pivot sits at x = getDp(360), otherwise at 0, so any scale
         * applied to posterLayout is anchored on the start side.
         */
        init {
            if (GlobalDirectionUtil.isRtl()) {
                binding.posterLayout.pivotX = getDp(360).toFloat()
            } else {
                binding.posterLayout.pivotX = 0f
            }
        }
    }

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup) =
        DialogPosterLayoutBinding.inflate(inflater, container, false)

    override fun initView() {
        uiDelegateImpl = UiDelegateImpl(requireContext())
        // Takes the first LiveDetailFragment that is not detached and stops. Its content view,
        // background view and video captures supply the snapshot that makeBgImg blurs.
        val fragments = context?.findAllFragments()
        if (fragments != null) {
            for (fragment in fragments) {
                if (fragment is LiveDetailFragment) {
                    if (!fragment.isDetached) {
                        bgRootView = fragment.getContentView()
                        isAnchor = fragment.isAnchor()
                        videoCaptureList = fragment.getVideoCaptures()
                        bgView = fragment.getBgView()
                        break
                    }
                }
            }
        }
        // On screens shorter than getDp(640) the pager's bottom margin shrinks to getDp(16);
        // layout params of any other type are left as they are.
        if (ScreenUtils.getAppScreenHeight() < getDp(640)) {
            val viewPagerParams = binding.viewPager.layoutParams
            if (viewPagerParams is ViewGroup.MarginLayoutParams) {
                viewPagerParams.bottomMargin = getDp(16)
                binding.viewPager.layoutParams = viewPagerParams
            }
        }
        // The side padding centres a page getDp(215) wide. On a 1080 px screen with getDp(215) =
        // 645, each side gets (1080 - 645) / 2 = 217, leaving room for neighbouring pages at the
        // edges.
        val padding = (ScreenUtils.getAppScreenWidth() - getDp(215)) / 2
        binding.viewPager.setPagePadding(padding, 0, padding, 0)
        binding.viewPager.adapter = object : RecyclerView.Adapter<PosterViewHolder>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): PosterViewHolder {
                // Every holder receives the share item stored under the poster key; that item's
                // link, not the PosterItem's item, drives the QR code.
                val item = shareInfoMap["share_room_poster_sahna"]
                return PosterViewHolder(
                    PosterLayoutBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), item
                )
            }

            override fun onBindViewHolder(holder: PosterViewHolder, position: Int) {
                holder.bind(posterItemList[position], roomCover)
            }

            override fun getItemCount(): Int {
                return posterItemList.size
            }

        }
        // The direction comes from autoRtl, so the pager and both icon rows mirror in
        // right-to-left locales.
        binding.root.layoutDirection = GlobalDirectionUtil.queryLayoutDirection(autoRtl())
        binding.viewPager.setMarginTransformer(getDp(18))
        binding.viewPager.setTransformListener { _, _ -> }
        // A drag cancels the pending auto-advance so the carousel does not jump while the user
        // swipes. Nothing here schedules it again.
        binding.viewPager.setTouchListener { event ->
            if (event?.actionMasked == MotionEvent.ACTION_MOVE) {
                handler.removeCallbacks(runnable)
            }
        }
        adapterLine1.setData(ShareItem.getShareItemListInRoom(LiveDAO.anchor))
        adapterLine1.shareItemClickListener = {
            share(it)
        }
        binding.shareIconList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.shareIconList.adapter = adapterLine1

        adapterLine2.setData(ShareItem.getShareItemListPosterLine2())
        adapterLine2.shareItemClickListener = {
            share(it)
        }
        binding.shareIconList2.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.shareIconList2.adapter = adapterLine2

        // Runs after the adapters are wired. bgRootView must already be laid out, because
        // Bitmap.createBitmap rejects a zero width or height.
        makeBgImg()
        // Auto-advance runs only while the flag is absent. The runnable stores the flag on its
        // first forward step, so later openings start still.
        if (!mmkvUtils.getBoolean(HAS_SCROLL_INDICATE)) {
            switchNextPoster()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must be called here, before the dialog is created, for the full_dialog theme to
        // apply.
        setStyle(STYLE_NORMAL, com.dorbetia.live.base.R.style.full_dialog)
    }

    private val HAS_SCROLL_INDICATE = "HAS_SCROLL_INDICATE"

    private val mmkvUtils by lazy {
        MMKVUtils.getInstance()
    }

    @Volatile
    private var bitmap: Bitmap? = null
    @Volatile
    private var imagePair: Pair<Uri, String>? = null

    override fun bindListener() {
        binding.closeBtn.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun observe() {
        // Close the dialog when a screenshot event has just been emitted
        shareModel.shotEventLiveData.observe(viewLifecycleOwner) {
            // The event value is compared as a millisecond timestamp. Anything older than 50 ms is
            // ignored, such as the last value LiveData replays to a new observer.
            if ((System.currentTimeMillis()) - it < 50L) {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Stops the progress UI and drops the pending auto-advance, so the runnable cannot touch the
     * binding after dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        uiDelegateImpl?.cancel()
        handler.removeCallbacks(runnable)
    }

    /**
     * The dialog window exists by onStart, so the window flags can be applied here.
     */
    override fun onStart() {
        super.onStart()
        setStatusBarTransparent()
    }

    /**
     * SAVE_POSTER goes through the permission path and is tracked as a download right away, before
     * the save finishes. Every other id is rendered and dispatched by shareInner.
     */
    private fun share(shareId: String) {
        if (shareId == "SAVE_POSTER") {
            trySavePoster()
            trackShare(true, "download")
        } else {
            shareInner(shareId)
        }
    }

    /**
     * Checked before storing HAS_SCROLL_INDICATE. It starts true and nothing here changes it, so
     * every forward step writes the flag.
     */
    private var firstScrollInd = true

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Advances one page and reschedules itself. With three posters, index 0 moves to 1 and index 1
     * moves to 2, each scheduling another run 3000 ms later. At index 2 (size - 1) it calls
     * setCurrentItem(0) and schedules nothing, so the cycle runs only once.
     */
    private val runnable = Runnable {
        val currentIndex: Int = binding.viewPager.currentIndex
        if (currentIndex >= posterItemList.size - 1) {
            binding.viewPager.setCurrentItem(0)
        } else {
            binding.viewPager.setCurrentItem(currentIndex + 1, true)
            if (firstScrollInd) {
                mmkvUtils.put(HAS_SCROLL_INDICATE, true)
            }
            switchNextPoster()
        }
    }

    private fun switchNextPoster() {
        handler.postDelayed(runnable, scrollDelay)
    }

    private val scrollDelay: Long = 3000

    /**
     * These ids are keys into shareInfoMap for the text, title and link that some targets need.
     */
    private var shareRoomSina: String = "share_room_sina_sahna"
    /**
     * The page index that the cached bitmap and imagePair were rendered from; -1 means nothing is
     * cached yet. savePoster and shareInner both read and write it.
     */
    private var currentIndex = -1
    private var shareRoom = "share_room_sahna"
    private var shareRoomTwitter = "share_room_twitter_sahna"
    private fun shareInner(shareId: String) {
        lifecycleScope.launch {
            // Re-renders only when the cache is empty or belongs to another page; otherwise the
            // last bitmap and saved file are sent again.
            if (!(bitmap != null && imagePair != null && currentIndex == binding.viewPager.currentIndex)) {
                val posterView: View? =
                    binding.viewPager.currentItemView?.findViewById<View>(R.id.poster_content)
                // If the current page has no poster_content view, for example before the pager has
                // laid it out, nothing is shared or tracked.
                if (posterView == null) {
                    return@launch
                }
                currentIndex = binding.viewPager.currentIndex
                uiDelegateImpl?.show()
                // saveBitmap sets both bitmap and imagePair on the IO dispatcher. When
                // ImgUtils.saveImage returns null, the share stops with a toast, but bitmap has
                // already been replaced.
                saveBitmap(posterView)
                uiDelegateImpl?.cancel()
                if (imagePair == null) {
                    toast("save image failed")
                    return@launch
                }
            }
            // Lazy, so the top-activity fallback is looked up only when a branch uses it, and only
            // when the fragment has no activity.
            val topActivity: Activity by lazy { activity ?: ActivityUtils.getTopActivity() }
            fun shareWechat() {
                LantarexShareHelper.shareWechatImage(
                    topActivity,
                    ShareConfigUtils.wechatAppId,
                    bitmap!!,
                    notInstallCallback
                )
                dismissAllowingStateLoss()
                // The install flag comes from a package lookup, not from whether the share
                // succeeded.
                trackShare(AppUtils.isAppInstalled("com.tencent.mm"), "wechat")
            }
            // Targets take different inputs: some get the bitmap, some the content Uri
            // (imagePair.first), others the file path (imagePair.second). The twitter, whatsapp,
            // telegram, instagram, facebook and CONTACT branches leave the dialog open; the others
            // dismiss it after handing off.
            when (shareId) {
                "share_room_wechat_audience_sahna", "share_room_wechat_streamer_sahna" -> shareWechat()
                "share_room_wechat_moments_sahna" -> {
                    LantarexShareHelper.shareWechatLineImage(
                        topActivity,
                        ShareConfigUtils.wechatAppId,
                        bitmap!!,
                        notInstallCallback
                    )
                    dismissAllowingStateLoss()
                    trackShare(AppUtils.isAppInstalled("com.tencent.mm"), "wechat_circles")
                }
                "share_room_twitter_sahna" -> {
                    LantarexShareHelper.shareTwitterImageText(
                        topActivity,
                        shareInfoMap[shareRoomTwitter]?.shareText ?: "",
                        imagePair!!.first,
                        notInstallCallback
                    )
                    trackShare(AppUtils.isAppInstalled("com.twitter.android"), "Twitter")
                }
                "share_room_whatsapp_sahna" -> {
                    LantarexShareHelper.shareWhatsappImage(
                        topActivity,
                        imagePair!!.first,
                        notInstallCallback
                    )
                    trackShare(AppUtils.isAppInstalled("com.whatsapp"), "WhatsApp")
                }
                "share_room_telegram_sahna" -> {
                    LantarexShareHelper.shareTelegramImage(
                        topActivity,
                        imagePair!!.first,
                        notInstallCallback
                    )
                    trackShare(AppUtils.isAppInstalled("org.telegram.messenger"), "Telegram")
                }
                "share_room_qq_sahna" -> {
                    LantarexShareHelper.shareQQImage(
                        topActivity,
                        ShareConfigUtils.qqAppId,
                        imagePair!!.second,
                        notInstallCallback
                    )
                    dismissAllowingStateLoss()
                    trackShare(AppUtils.isAppInstalled("com.tencent.mobileqq"), "qq")
                }
                "share_room_qqzone_sahna" -> {
                    LantarexShareHelper.shareQQZone(
                        topActivity,
                        ShareConfigUtils.qqAppId,
                        shareInfoMap[shareRoom]?.shareText,
                        imagePair!!.second,
                        notInstallCallback
                    )
                    dismissAllowingStateLoss()
                    trackShare(AppUtils.isAppInstalled("com.tencent.mobileqq"), "qq_circles")
                }
                "share_room_instagram_sahna" -> {
                    LantarexShareHelper.shareInstagramImage(
                        topActivity,
                        imagePair!!.first,
                        notInstallCallback
                    )
                    trackShare(AppUtils.isAppInstalled("com.instagram.android"), "Instagram")
                }
                "share_room_sina_sahna" -> {
                    LantarexShareHelper.shareSinaImageText(
                        topActivity,
                        shareInfoMap[shareRoomSina]?.shareText ?: "",
                        bitmap!!,
                        notInstallCallback
                    )
                    dismissAllowingStateLoss()
                    trackShare(AppUtils.isAppInstalled("com.sina.weibo"), "weibo")
                }
                "share_room_facebook_sahna" -> {
                    LantarexShareHelper.shareFacebookImage(topActivity, bitmap!!, notInstallCallback)
                    trackShare(AppUtils.isAppInstalled("com.facebook.katana"), "Facebook")
                }

                "share_room_more_sahna" -> {
                    // Sends through the system chooser with the Uri in EXTRA_STREAM and read/write
                    // grants. Nothing starts when activity is null. The dialog closes only if
                    // startActivity does not throw, and the click is tracked either way.
                    val shareIntent = Intent()
                    shareIntent.action = Intent.ACTION_SEND
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imagePair!!.first)
                    shareIntent.type = "image/*"
                    shareIntent.addFlags(
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                                or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                    try {
                        activity?.startActivity(
                            Intent.createChooser(
                                shareIntent,
                                shareInfoMap[shareRoom]?.title
                            )
                        )
                        dismissAllowingStateLoss()
                    } catch (e: java.lang.Exception) {
                    }
                    trackShare(true, "more")
                }
                "CONTACT" -> {
                    // Opens a child dialog with the poster's file path and pixel size. Because it
                    // uses childFragmentManager, its lifetime is tied to this dialog.
                    ShareContactDialog.create(
                        roomId,
                        starAccountCard?.nickname ?: "",
                        shareInfoMap[shareRoom]?.link ?: "",
                        imagePair!!.second,
                        bitmap!!.width,
                        bitmap!!.height
                    ).show(
                        childFragmentManager,
                        "ShareContactDialog"
                    )
                    trackShare(true, "live_friends")
                }
            }
            // Ids that match no branch above still reach shareDone. SAVE_POSTER never arrives here
            // through share().
            if (shareId != "SAVE_POSTER" && shareId != "share_room_poster_sahna") {
                shareDone(shareId)
            }
        }

    }

    /**
     * The position label depends on whether roomId equals DataJavaModule.roomId; the poster label
     * and source are fixed for this dialog.
     */
    fun trackShare(isInstall: Boolean, result: String) {
        val position: String
        position = if (roomId == DataJavaModule.roomId) "房主" else "观众"
        ShareSaUtils.trackSharePlatformClick(
            position,
            "海报",
            source,
            isInstall,
            result
        )
    }

    /**
     * Maps the helper's not-installed code to a display name. Codes 0 to 2 use string resources, 3
     * to 7 use fixed names, and any other code returns with no toast. getString throws once the
     * fragment is detached, hence the catch.
     */
    private val notInstallCallback: (Int) -> Unit = notInstallCallback@{
        try {
            val appName: String = when (it) {
                0 -> {
                    getString(R.string.share_wechat)
                }
                1 -> {
                    getString(R.string.share_qq)
                }
                2 -> {
                    getString(R.string.share_sina)
                }
                3 -> {
                    "Facebook"
                }
                4 -> {
                    "Whatsapp"
                }
                5 -> {
                    "Instagram"
                }
                6 -> {
                    "Telegram"
                }
                7 -> {
                    "Twitter"
                }
                else -> {
                    return@notInstallCallback
                }
            }
            toast(
                getString2(
                    R.string.share_no_install_toast,
                    "{shareAppName}" to appName
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun trySavePoster() {
        // Ignores a second tap while a save is still running.
        if (isDonwLoading) return
        // Requests both storage permissions when either is missing. The result arrives
        // asynchronously, and only a full grant goes on to savePoster.
        if (!CompliancePermission.checkPermission(arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ))
        ) {
            CompliancePermission(
                activity ?: ActivityUtils.getTopActivity()
            )
                .requirePermission(
                    "file",
                    PermSceneEnum.DOWNLOAD_SHARE_POSTER,
                    1
                )
                .subscribe {
                    if (it.allGranted) {
                        savePoster()
                    } else {
                        toast(R.string.no_storage_permission_poster)
                    }
                }
        } else {

            savePoster()
        }
    }

    private fun savePoster() {
        // Looked up before launching, so a missing page view ends the call without showing the
        // progress UI.
        val bitmapView = binding.viewPager.currentItemView?.findViewById<View>(R.id.poster_content)
            ?: return
        lifecycleScope.launch {
            Log.d("savePoster", "thread name:${Thread.currentThread().name}")
            uiDelegateImpl?.show()
            isDonwLoading = true
            // Reuses the cached bitmap when it came from the same page, but always writes a new
            // gallery copy and replaces imagePair, so later shares send the gallery file.
            if (bitmap == null || currentIndex != binding.viewPager.currentIndex) {
                currentIndex = binding.viewPager.currentIndex
                bitmap = generateBitmap(bitmapView)
            }
            bitmap?.let {
                imagePair = savePosterBitmap(it)
            }
            isDonwLoading = false
            uiDelegateImpl?.cancel()
            // Success depends only on imagePair being non-null after this save.
            imagePair?.also {
                toast(R.string.save_poster_success)
            } ?: toast(R.string.save_poster_failure)
        }
    }

    /**
     * Unlike savePoster, writes a temporary image through ImgUtils.saveImage instead of the
     * gallery. Besides returning the pair, it updates the shared cache fields.
     */
    private suspend fun saveBitmap(posterView: View): Pair<Uri, String>? {
        return withContext(Dispatchers.IO) {
            bitmap = convertViewToBitmap(posterView)
            imagePair = ImgUtils.saveImage(bitmap!!, "tempImg")
            return@withContext imagePair
        }
    }

    private suspend fun generateBitmap(posterView: View): Bitmap {
        return withContext(Dispatchers.IO) {
            return@withContext convertViewToBitmap(posterView)
        }
    }

    private suspend fun savePosterBitmap(bitmap: Bitmap): Pair<Uri, String>? {
        return withContext(Dispatchers.IO) {
            Log.d("savePoster", "getPosterBitmap thread name:${Thread.currentThread().name}")
            // Returns null when the fragment has no context.
            context?.let { ctx ->
                return@withContext ImgUtils.saveImageToGallery(ctx, bitmap, "tempImg")
            }
            return@withContext null
        }
    }

    /**
     * Renders into a fixed getDp(360) by getDp(499) bitmap whatever the view's size, scaling the
     * canvas to fit. A view 645 px wide drawn into a 1080 px bitmap is scaled by 1080 / 645, about
     * 1.67. Width and height scale independently, so a view with another aspect ratio is
     * stretched.
     */
    private fun convertViewToBitmap(view: View): Bitmap {
        val width = getDp(360)
        val height = getDp(499)
        val b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(b)
        canvas.scale(width.toFloat() / view.width, height.toFloat() / view.height)
        view.draw(canvas)
        return b
    }

    private fun setStatusBarTransparent() {
        // Lets the dialog draw under a transparent status bar. On P and later it also extends into
        // the display cutout on short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = dialog?.window
            window?.run {
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                statusBarColor = 0
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val cutoutWindow = dialog!!.window
                    val params = cutoutWindow?.attributes
                    params?.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    cutoutWindow?.attributes = params
                }
            }
        }
    }

    private fun shareDone(shareId: String) {
        // Ids missing from ShareId.idSceneMap are reported with scene 1000.
        val scene = ShareId.idSceneMap[shareId] ?: 1000
        shareModel.shareDone(roomId, scene, LiveDAO.anchor)
    }

    /**
     * Adds three styles in a fixed order. All share the same share item and account card, so pages
     * differ only in artwork, slogan and slogan colour.
     */
    private fun initPosterList() {
        posterItemList.add(
            PosterItem(
                R.drawable.live_poster_bg_purple,
                R.drawable.live_poster_decorate_purple,
                shareInfoMap[shareRoom],
                starAccountCard,
                R.string.live_poster_slogan_star_plan,
                Color.parseColor("#E59AFF")
            )
        )
        posterItemList.add(
            PosterItem(
                R.drawable.live_poster_bg_kim,
                R.drawable.live_poster_decorate_kim,
                shareInfoMap[shareRoom],
                starAccountCard,
                R.string.live_poster_slogan_best_star,
                Color.parseColor("#FFCB9A")
            )
        )
        posterItemList.add(
            PosterItem(
                R.drawable.live_poster_bg_blue,
                R.drawable.live_poster_decorate_blue,
                shareInfoMap[shareRoom],
                starAccountCard,
                R.string.live_poster_slogan_art_star,
                Color.parseColor("#9AE1FF")
            )
        )
    }

    private fun makeBgImg() {
        // Builds the background in layers on one canvas: bgView first, then each captured video
        // frame at its recorded position, then the root view with the player container's
        // background removed. The result is then blurred.
        val rootView = bgRootView ?: return
        val bitmap =
            Bitmap.createBitmap(rootView.width, rootView.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        bgView?.draw(canvas)
        val paint = Paint()
        videoCaptureList?.forEach {
            val capturedBitmap = it.bitmap ?: return@forEach
            Log.d(
                "capturedrawBitmap",
                "captureList size:${videoCaptureList!!.size} left:${it.left} top:${it.top} width:${capturedBitmap.width} height:${capturedBitmap.height} viewWidth:${it.viewWidth} viewHeight:${it.viewHeight}"
            )
            // A frame larger than its view in either dimension is centred and clipped. With left
            // 0, viewWidth 400 and a frame 600 px wide, it is drawn from x = 0 + (400 - 600) / 2 =
            // -100 and clipped to 0..400, so the middle 400 columns show. Other frames are drawn
            // unscaled at the view's top-left corner.
            if ((capturedBitmap.width > it.viewWidth && it.viewWidth > 0)
                || (capturedBitmap.height > it.viewHeight && it.viewHeight > 0)
            ) {
                canvas.save()
                canvas.clipRect(
                    it.left,
                    it.top,
                    it.left + it.viewWidth,
                    it.top + it.viewHeight
                )
                val left: Int = it.left + (it.viewWidth - capturedBitmap.width) / 2
                val top: Int = it.top + (it.viewHeight - capturedBitmap.height) / 2
                canvas.drawBitmap(capturedBitmap, left.toFloat(), top.toFloat(), paint)
                canvas.restore()
            } else {
                canvas.drawBitmap(
                    capturedBitmap,
                    it.left.toFloat(),
                    it.top.toFloat(),
                    paint
                )
            }
        }

        // The flag stays set for the whole root draw. The finally block resets it and restores the
        // container background even if drawing throws. The background is cleared so it does not
        // paint over the frames drawn beneath.
        RoomPlayerViewControl.disableDraw = true

        val containerLayout = rootView.findViewById<View>(R.id.main_player_container_layout)

        var mainWindowBackground = containerLayout?.background

        try {
            containerLayout?.background = null
            rootView.draw(canvas)
        }catch (e:Throwable){

        }finally {
            RoomPlayerViewControl.disableDraw = false
            containerLayout?.background = mainWindowBackground
        }
        // BlurBitmapUtil.blurBitmap is called with 20f. The unblurred source is recycled
        // afterwards, and only the blurred result is shown.
        val blurBitmap = BlurBitmapUtil.blurBitmap(requireContext(), bitmap, 20f)
        binding.bgImg.setImageBitmap(blurBitmap)
        bitmap.recycle()
    }
}
