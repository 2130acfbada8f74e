/*
 * Shows a full-screen dialog with an image, from an http URL or a local file path, and two
 * horizontal rows of share targets, then carries out the target the user taps. initView reads the
 * arguments written by create, fills both rows, preloads the image and asks ShareModel for share
 * settings; observe stores the reply in shareInfoMap, which share() reads later. Every share or
 * save goes through loadImageBitmap, which passes a bitmap to a callback, either the cached copy
 * or one fetched by Glide. downloadPair holds the gallery save result and is shared by
 * trySavePoster, getimageUri and getimageUrl. trackShare and shareDone send the analytics and the
 * server report.
 */
package com.dorbetia.live.share

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.AccountCard
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.ext.removeBetween
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.live.bean.share.ShareInfoItem
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.databinding.DialogImageShareBinding
import com.dorbetia.live.utils.BlurBitmapUtil
import com.dorbetia.live.utils.ImgUtils
import com.dorbetia.live.viewmodel.ShareModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import java.io.File

class ImageShareDialog : FullScreenDialogFragment() {

    /**
     * Mutable ARGB_8888 copy of the first image Glide delivers, for local files as well as URLs;
     * once it is set, loadImageBitmap hands it straight to the callback and makes no new request.
     */
    private var cacheHttpImageBitmap: Bitmap? = null

    companion object {
        private const val KEY_IMAGE_URL = "image_url"
        private const val KEY_IMAGE_WIDTH = "image_width"
        private const val KEY_IMAGE_HEIGHT = "image_height"
        private const val KEY_ROOM_ID = "room_id"
        private const val KET_TYPE = "type"
        private const val KEY_SOURCE = "source"
        private const val KEY_TITLE = "title"

        const val TYPE_SCREEN_SHOT = 1
        const val TYPE_LIVE_END = 2 // 开播结束页
        const val TYPE_OFFICIAL_CHANNEL = 2

        /**
         * Every value except startAccountCard goes into arguments and is read back in initView.
         * startAccountCard is set only on the field, so it is not part of the arguments Bundle. An
         * empty title lets initView choose one from type.
         */
        fun create(
            roomId: Int,
            imageUrl: String,
            width: Int,
            height: Int,
            startAccountCard: AccountCard? = null,
            type: Int,
            source: String,
            title: String = ""//dialog 标题
        ): ImageShareDialog {
            return ImageShareDialog().apply {
                this.startAccountCard = startAccountCard
                arguments = Bundle().apply {
                    putString(KEY_IMAGE_URL, imageUrl)
                    putInt(KEY_IMAGE_WIDTH, width)
                    putInt(KEY_IMAGE_HEIGHT, height)
                    putInt(KEY_ROOM_ID, roomId)
                    putInt(KET_TYPE, type)
                    putString(KEY_SOURCE, source)
                    putString(KEY_TITLE, title)
                }
            }
        }
    }

    /**
     * Gallery Uri and path of the saved image; trySavePoster treats any non-null value as already
     * saved and only shows the success toast.
     */
    var downloadPair: Pair<Uri, String>? = null

    var width = 0
    var height = 0
    var roomId = 0
    private val binding
        get() = mBinding as DialogImageShareBinding

    internal val shareInfoItem = ShareInfoItem()
    private val posterItemList = ArrayList<PosterItem>().apply {
        add(PosterItem(R.drawable.live_poster_bg_purple, 0, shareInfoItem))
        add(PosterItem(R.drawable.live_poster_bg_kim, 0, shareInfoItem))
        add(PosterItem(R.drawable.live_poster_bg_blue, 0, shareInfoItem))
    }
    private val adapterLine1 = ShareIconAdapter()
    private val adapterLine2 = ShareIconAdapter()

    /**
     * Share settings keyed by share id. The map is filled by observe and stays null until
     * getShares answers, so a share made before that finds no item.
     */
    private var shareInfoMap: Map<String, ShareInfoItem?>? = null
    var startAccountCard: AccountCard? = null
    var imageUrl: String = ""

    private var type = TYPE_SCREEN_SHOT
    private var source: String = "其他"

    private val shareModel by viewModels<ShareModel>()

    val notInstallCallback = NotInstallCallback(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style applies before the dialog is built; 0 selects the normal
        // dialog style.
        setStyle(0, com.dorbetia.live.base.R.style.full_dialog)
    }

    override fun observe() {
        shareModel.shareMapData.observe(viewLifecycleOwner) {
            // Each emission replaces the whole map, and share() reads whichever map is current.
            shareInfoMap = it.toShareInfoMap()
        }
        shareModel.shareMapData.errorLiveData.observe(viewLifecycleOwner) {
            // Server errors show their code and message; any other failure shows the generic
            // network error.
            if (it is ServerException) {
                toast("errorCode:${it.code} msg:${it.msg}")
            } else {
                toast(R.string.network_error)
            }
        }
    }

    override fun initView() {
        // getInt returns 0 for a missing key, so these fallbacks only apply when arguments is
        // null; for example, a Bundle with no type key gives type 0, not TYPE_SCREEN_SHOT.
        imageUrl = arguments?.getString(KEY_IMAGE_URL) ?: ""
        width = arguments?.getInt(KEY_IMAGE_WIDTH) ?: 0
        height = arguments?.getInt(KEY_IMAGE_HEIGHT) ?: 0
        roomId = arguments?.getInt(KEY_ROOM_ID) ?: 0
        type = arguments?.getInt(KET_TYPE) ?: TYPE_SCREEN_SHOT
        var title = arguments?.getString(KEY_TITLE) ?: ""
        source = arguments?.getString(KEY_SOURCE, "其他") ?: "其他"
        binding.titleTv.apply {
            // With no title passed, a type equal to TYPE_OFFICIAL_CHANNEL gets the poster title
            // and any other type gets the screenshot title.
            if (title.isEmpty()){
                title = if (type == TYPE_OFFICIAL_CHANNEL){getString(R.string.share_poster_title)}else{getString(R.string.dialog_title_share_screenshot)}
            }
            text = title.toString()
        }
        binding.apply {
            root.apply {
                layoutDirection = GlobalDirectionUtil.queryLayoutDirection()
            }
            // The first row's targets depend on LiveDAO.anchor.
            adapterLine1.setData(ShareItem.getShareItemListInRoom(LiveDAO.anchor))
            shareIconList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            shareIconList.adapter = adapterLine1
            // Sizes the spacer to the status bar so content sits below it once
            // setStatusBarTransparent lets the dialog draw behind the bar.
            statusView.layoutParams.height = BarUtils.getStatusBarHeight()
        }
        // Remote images get the poster row whether or not a card was passed; local files get the
        // image row when a card is present and the NoReport variant when it is not.
        if (startAccountCard == null) {
            if (imageUrl.startsWith("http")) {
                adapterLine2.setData(ShareItem.getShareItemListPosterLine2())
            } else {
                adapterLine2.setData(ShareItem.getShareItemListImageLine2NoReport())
            }
        } else {
            if (imageUrl.startsWith("http")){
                adapterLine2.setData(ShareItem.getShareItemListPosterLine2())
            } else {
                adapterLine2.setData(ShareItem.getShareItemListImageLine2())
            }
        }
        binding.shareIconList2.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.shareIconList2.adapter = adapterLine2
        // Preloads the image with a callback that only fills the cache and the blurred background,
        // so later shares can take the cached bitmap at once.
        loadImageBitmap(imageUrl, EmptyBitmapCallback)
        // The reply arrives through observe and fills shareInfoMap.
        shareModel.getShares(ShareId.getShareIdList(LiveDAO.instance.isAnchor()), roomId)
    }

    override fun bindListener() {
        adapterLine1.shareItemClickListener = {
            share(it)
        }
        adapterLine2.shareItemClickListener = {
            share(it)
        }
        binding.closeBtn.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return DialogImageShareBinding.inflate(inflater, container, false)
    }

    /**
     * SAVE_POSTER returns early after saving and tracking. Any other id looks up its settings,
     * loads the bitmap for ShareBitmapCallback and then reports the share to the server.
     */
    fun share(shareId: String) {
        // 特殊处理保存图片
        if (shareId == "SAVE_POSTER") {
            trySavePoster()
            trackShare(true, "download")
            return
        }
        // An id with no entry falls back to the general share_room_sahna settings; if the map is
        // still null, the item stays null.
        var shareInfoItem = shareInfoMap?.get(shareId)
        if (shareInfoItem == null) {// 没有找到对应的场景，用通用分享
            shareInfoItem = shareInfoMap?.get("share_room_sahna")
        }
        // For a roomId of 0 or below, the item's title is overwritten with the title the dialog
        // shows.
        if (roomId <= 0) {// 非直播分享只要用 title 即可
            if (shareInfoItem != null) {
                shareInfoItem.title = binding.titleTv.text?.toString() ?: (shareInfoItem.title ?: "")
            }
        }
        // Ref.ObjectRef wraps the item, which may be null, for the callback. The bitmap comes from
        // the cache at once or from Glide later, so the share can run after this method returns.
        loadImageBitmap(imageUrl, block = ShareBitmapCallback(shareId, this@ImageShareDialog, Ref.ObjectRef<ShareInfoItem>().apply { element = shareInfoItem }))
        // share_room_poster_sahna is the only other id that skips shareDone.
        if (shareId == "SAVE_POSTER" || shareId == "share_room_poster_sahna") {
            // 保存图片 和 分享截图 不应该调用上报接口
        } else {
            shareDone(shareId)
        }
    }

    private fun shareDone(shareId: String) {
        // An id missing from idSceneMap is reported as scene 1000.
        val scene = ShareId.idSceneMap[shareId]
        shareModel.shareDone(roomId, scene ?: 1000, LiveDAO.anchor)
    }

    /**
     * Calls block only on success. A cache hit calls it synchronously; otherwise it is called from
     * onResourceReady, and nothing is called if the load fails.
     */
    private fun loadImageBitmap(url: String, block: (bitmap: Bitmap) -> Unit) {
        val cacheHttpImageBitmap = this.cacheHttpImageBitmap
        if (cacheHttpImageBitmap != null) {
            block(cacheHttpImageBitmap)
        } else {
            val requestListener = object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves failure handling to Glide; block is never called, so
                    // the user is told that the image could not be loaded.
                    toast(R.string.network_error)
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    resource ?: return false
                    try {
                        // requireContext throws IllegalStateException if the fragment is detached
                        // when the load finishes; the catch below reports that case instead of
                        // letting it crash.
                        requireContext().apply {
                            // The cache is set before block runs, so the callback and every later
                            // call use the same copy.
                            this@ImageShareDialog.cacheHttpImageBitmap =
                                resource.copy(Bitmap.Config.ARGB_8888, true)
                            block(this@ImageShareDialog.cacheHttpImageBitmap!!)

                            //设置毛玻璃背景图片
                            val blurBitmap = BlurBitmapUtil.blurBitmap(this, resource, 20f)
                            // The background is blurred from Glide's resource, not from the cached
                            // copy, with a radius of 20.
                            binding.bgImageView.setImageBitmap(blurBitmap)
                        }

                    } catch (e: Throwable) {
                        e.printStackTrace()
                        // Sends both the url parameter and the imageUrl field, plus the stack
                        // trace passed through removeBetween with the start and end of the
                        // not-attached message.
                        SaUtils.track(
                            SaPage.ImageShareDialogError,
                            SaData().apply {
                                putString(SaCol.PARAM_0, "url=$url")
                                putString(SaCol.PARAM_1, "imageUrl=$imageUrl")
                                putString(
                                    SaCol.ERROR_MESSAGE, e.stackTraceToString()
                                        .removeBetween(
                                            "java.lang.IllegalStateException: Fragment ImageShareDialog",
                                            " not attached to a context", " {***}"
                                        )
                                )
                            }
                        )
                    }

                    // Returning false lets Glide also put the bitmap into ivImage.
                    return false
                }
            }

            // Remote loads skip Glide's memory cache, so this field cache is what spares a second
            // request; local paths are loaded as a File.
            if (imageUrl.startsWith("http")) {
                Glide.with(requireContext())
                    .asBitmap()
                    .load(url)
                    .skipMemoryCache(true)
                    .listener(requestListener)
                    .into(binding.ivImage)
            } else {
                Glide.with(requireContext())
                    .asBitmap()
                    .load(File(url))
                    .listener(requestListener)
                    .into(binding.ivImage)
            }
        }
    }

    fun getimageUri(bitmap: Bitmap): Uri {
        if (imageUrl.startsWith("http")) {
            if (downloadPair == null) {
                lifecycleScope.launch { // coroutine on the Main thread
                    downloadPair = ImgUtils.saveImageToGallery(
                        activity ?: ActivityUtils.getTopActivity(),
                        bitmap,
                        imageUrl.hashCode().toString()
                    )
                }
            }
            return downloadPair!!.first
        }
        // For a local image, the Uri is built from its file path by ImgUtils.
        return ImgUtils.getUriByPath(imageUrl)
    }

    fun getimageUrl(bitmap: Bitmap): String {
        if (imageUrl.startsWith("http")) {
            if (downloadPair == null) {
                lifecycleScope.launch { // coroutine on the Main thread
                    downloadPair = ImgUtils.saveImageToGallery(
                        activity ?: ActivityUtils.getTopActivity(),
                        bitmap,
                        imageUrl.hashCode().toString()
                    )
                }
            }
            return downloadPair!!.second
        }
        // A local image's path is returned unchanged.
        return imageUrl
    }

    /**
     * If downloadPair is already set, it only shows the success toast; otherwise it loads the
     * bitmap for SavePosterCallback.
     */
    private fun trySavePoster() {
        if (downloadPair != null) {
            toast(getString(R.string.save_poster_success))
            return
        }
        lifecycleScope.launch { // coroutine on the Main thread
            loadImageBitmap(imageUrl, block = SavePosterCallback(this@ImageShareDialog))
        }
    }

    /**
     * The role label depends on whether roomId equals DataJavaModule.roomId. The scene label is
     * the screenshot label only for TYPE_SCREEN_SHOT; every other type is tracked with the
     * live-end label.
     */
    fun trackShare(isInstall: Boolean, result: String) {
        ShareSaUtils.trackSharePlatformClick(
            if (roomId == DataJavaModule.roomId) {
                "房主"
            } else {
                "观众"
            },
            if (type == TYPE_SCREEN_SHOT) {
                "截图"
            } else {
                "开播结束页"
            },
            source, isInstall, result
        )
    }

    /**
     * Makes the status bar transparent and lays the content out full screen behind it. On Android
     * P and later it also lets the window extend into short-edge display cutouts.
     */
    @SuppressLint("ObsoleteSdkInt")
    private fun setStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog?.window?.apply {
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                statusBarColor = Color.TRANSPARENT
                // LAYOUT_STABLE with LAYOUT_FULLSCREEN draws content under the status bar; the
                // statusView spacer from initView keeps the title clear of it.
                decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val window = dialog!!.window
                    val params = window?.attributes
                    params?.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    window?.attributes = params
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Called in onStart because the dialog and its window exist by then, and it runs again
        // each time the dialog restarts.
        setStatusBarTransparent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class PosterItem(val bgResId: Int, val posterIconId: Int, val shareInfoItem: ShareInfoItem)
}
