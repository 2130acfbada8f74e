/*
 * Shows a bottom-sheet dialog that shares one music item to outside apps, to an in-app contact, to
 * the clipboard or through the system chooser. The item and an analytics source arrive in the
 * arguments bundle. Two horizontal rows of ShareItem entries send every click to share(), which
 * picks a routine by the numeric platform id, records the click and, for outside apps, checks the
 * app is installed first. Most routines run inside loadingShare, which shows a loading dialog and
 * then closes both it and this dialog. Cover bitmaps and the share link are fetched on first use
 * and kept in instance fields, so later requests reuse them.
 */
package com.dorbetia.music.share

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.dp
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.successData
import com.dorbetia.comm.toZpResult
import com.dorbetia.common.dialog.LiveLoadingDialog
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.ext.urlEncode
import com.blankj.utilcode.util.ClipboardUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.wechat.ImageCallback
import com.dorbetia.live.base.wechat.ImageLoad
import com.dorbetia.live.base.wechat.WeChatUtils
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.music.MusicPlayerEntrySource
import com.dorbetia.music.impl.databinding.DialogMusicShareBinding
import com.dorbetia.music.sa.MusicSaUtils
import com.dorbetia.network.Network
import com.dorbetia.network.api.AudioApi
import com.dorbetia.network.api.AudioBaseItem
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.json.KtJson
import com.dorbetia.share.LantarexShareHelper
import com.blankj.utilcode.util.ActivityUtils
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch

class MusicShareDialog : BaseBottomDialogFragment() {
    companion object {
        const val MUSIC_KEY = "music"
        const val SA_SOURCE_KEY = "sa_source"

        /**
         * The callback is set on this instance and is not put in the arguments bundle, so a
         * fragment rebuilt from saved state has null here and no callback fires.
         */
        fun create(
            musc: AudioBaseItem,
            saSource: String,
            onShareSuccess: (() -> Unit)? = null
        ): MusicShareDialog {
            return MusicShareDialog().apply {
                this.onShareSuccess = onShareSuccess
                arguments = Bundle().apply {
                    putParcelable(MUSIC_KEY, musc)
                    putString(SA_SOURCE_KEY, saSource)
                }
            }
        }
    }

    /**
     * Both bitmaps stay null until loadImageBitmap gets a non-null bitmap for that variant, with
     * origin for the full cover and thumb for the 100-wide version.
     */
    internal var cacheMusicOrigin: Bitmap? = null
    internal var cacheMusicThumb: Bitmap? = null
    /**
     * Holds the link from the last getShareLink call, or null when that call returned no link, so
     * a failed lookup is tried again next time.
     */
    private var cacheMusicShareLink: String? = null
    private var onShareSuccess: (()->Unit)? = null

    val binding: DialogMusicShareBinding by lazy {
        // The base class holds the binding made by onViewBinding, which always inflates
        // DialogMusicShareBinding, so this cast matches it.
        mBinding as DialogMusicShareBinding
    }
    internal val music: AudioBaseItem? by lazy {
        // From API 33 the typed getParcelable overload is used and the older untyped call is kept
        // for lower levels. A null result makes every share routine and trackShare return early.
        if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable(MUSIC_KEY, AudioBaseItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(MUSIC_KEY)
        }
    }
    private val saSource: String by lazy {
        // Falls back to the OTHER entry source's analytics name when the argument is missing.
        arguments?.getString(SA_SOURCE_KEY) ?: MusicPlayerEntrySource.OTHER.saName
    }
    private val adapterLine1 = ShareItemAdapter()
    private val adapterLine2 = ShareItemAdapter()
    private val loadingDialog: LiveLoadingDialog by lazy { LiveLoadingDialog() }

    // Shown when the target app is missing
    internal val notInstallCallback = MusicShareDialogNotInstallCallback(this)

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DialogMusicShareBinding.inflate(inflater, container, false)
    }

    override fun dialogHeight(): Int {
        // The sheet height is fixed at 282 dp, whatever the number of rows.
        return 282.dp
    }

    /**
     * Each row gets its own adapter and list, and both send clicks to the same share() dispatcher.
     */
    override fun initView() {
        binding.shareIconList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapterLine1.setData(getShareLine1Items())
        binding.shareIconList.adapter = adapterLine1
        adapterLine1.itemClickListener = { share(it) }

        binding.shareIconList2.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapterLine2.setData(getShareLine2Items())
        binding.shareIconList2.adapter = adapterLine2
        adapterLine2.itemClickListener = { share(it) }
        binding.root.layoutDirection = GlobalDirectionUtil.queryLayoutDirection(true)
    }

    override fun bindListener() {
        binding.closeBtn.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun getShareLine1Items(): List<ShareItem> {
        // The ids 1 to 5 must match the branches of share(), and an id with no branch does nothing
        // when clicked.
        return listOf(
            ShareItem(1, getString(R.string.share_wechat), com.dorbetia.music.impl.R.drawable.wechat),
            ShareItem(2, getString(R.string.share_wechat_line), com.dorbetia.music.impl.R.drawable.wechatline),
            ShareItem(3, getString(R.string.share_qq), com.dorbetia.music.impl.R.drawable.qq),
            ShareItem(4, getString(R.string.share_qq_zone), com.dorbetia.music.impl.R.drawable.qqzone),
            ShareItem(5, getString(R.string.share_sina), com.dorbetia.music.impl.R.drawable.sina),
        )
    }

    private fun getShareLine2Items(): List<ShareItem> {
        // The ids 6 to 8 are the in-app contact, copy link and system chooser branches of share().
        return listOf(
            ShareItem(6, getString(R.string.share_live_contact), com.dorbetia.music.impl.R.drawable.contact_share_icon),
            ShareItem(7, getString(R.string.copy_link), com.dorbetia.music.impl.R.drawable.copy_share_icon),
            ShareItem(8, getString(R.string.more_share), com.dorbetia.music.impl.R.drawable.more_share_icon),
        )
    }

    private fun share(item: ShareItem) {
        // Runs in the view lifecycle scope, so the work is cancelled when the dialog's view is
        // destroyed. The success callback fires before any sharing starts, whatever the outcome
        // and even when the app is missing.
        viewLifecycleOwner.lifecycleScope.launch {
            onShareSuccess?.invoke()
            when (item.sharePlatform) {
                1 -> {
                    val isInstall = AppInstallChecker.isWeChatInstalled(requireContext())
                    trackShare(isInstall, "wechat")
                    // When the app is missing, only a toast is shown, with the app name put in
                    // place of {shareAppName}. No loading dialog appears and the sheet stays open.
                    if (isInstall) {
                        shareWechatContact()
                    } else {
                        Toasty.showShort(
                            getString2(
                                R.string.share_no_install_toast,
                                "{shareAppName}" to getString(R.string.share_wechat)
                            )
                        )
                    }
                }
                2 -> {
                    val isInstall = AppInstallChecker.isWeChatInstalled(requireContext())
                    trackShare(isInstall, "wechat_circles")
                    if (isInstall) {
                        shareToWeChatCircle()
                    } else {
                        Toasty.showShort(
                            getString2(
                                R.string.share_no_install_toast,
                                "{shareAppName}" to getString(R.string.share_wechat)
                            )
                        )
                    }
                }
                3 -> {
                    val isInstall = AppInstallChecker.isQQInstalled(requireContext())
                    trackShare(isInstall, "qq")
                    if (isInstall) {
                        shareToQQContact()
                    } else {
                        Toasty.showShort(
                            getString2(
                                R.string.share_no_install_toast,
                                "{shareAppName}" to getString(R.string.share_qq)
                            )
                        )
                    }
                }
                4 -> {
                    val isInstall = AppInstallChecker.isQQInstalled(requireContext())
                    trackShare(isInstall, "qq_circles")
                    if (isInstall) {
                        shareToQQZone()
                    } else {
                        Toasty.showShort(
                            getString2(
                                R.string.share_no_install_toast,
                                "{shareAppName}" to getString(R.string.share_qq)
                            )
                        )
                    }
                }
                5 -> {
                    val isInstall = AppInstallChecker.isWeiboInstalled(requireContext())
                    trackShare(isInstall, "weibo")
                    if (isInstall) {
                        shareToSina()
                    } else {
                        Toasty.showShort(
                            getString2(
                                R.string.share_no_install_toast,
                                "{shareAppName}" to getString(R.string.share_sina)
                            )
                        )
                    }
                }
                6 -> {
                    // These three targets need no outside app, so they are always tracked as
                    // installed.
                    trackShare(true, "live_friends")
                    shareAppContact()
                }
                7 -> {
                    trackShare(true, "copy_url")
                    shareCopyLink()
                }
                8 -> {
                    trackShare(true, "more")
                    shareMore()
                }
            }
        }
    }

    private suspend fun shareWechatContact() {
        val music = this.music ?: return
        loadingShare {
            // Gets the 100-wide thumbnail first and then the link, one after the other. If the
            // bitmap load fails, the exception skips the share and loadingShare closes the dialog.
            val thumb = loadImageBitmap()
            LantarexShareHelper.shareWechatUrl(
                activity ?: ActivityUtils.getTopActivity(),
                WeChatUtils.appId,
                music.name,
                music.singers.firstOrNull()?.name ?: "",
                getShareLink(),
                thumb,
                notInstallCallback
            )
        }
    }

    private suspend fun shareToWeChatCircle() {
        val music = this.music ?: return
        loadingShare {
            ShareToWeChatCircleAction(
                music = music,
                dialog = this
            )()
        }
    }

    private suspend fun shareToQQContact() {
        val music = this.music ?: return
        loadingShare {
            ShareToQQContactAction(
                music = music,
                dialog = this
            )()
        }
    }

    private suspend fun shareToQQZone() {
        val music = this.music ?: return
        loadingShare {
            ShareToQQZoneAction(
                music = music,
                dialog = this
            )()
        }
    }

    private suspend fun shareToSina() {
        val music = this.music ?: return
        loadingShare {
            // Uses the full cover, not the thumbnail. The text put in the post is the filled-in
            // description, then a comma, then the link.
            val thumb = loadImageBitmap(true)
            val content = getString2(
                R.string.live2_music_share_sina_desc,
                mapOf(
                    "{app}" to getShareAppName(),
                    "{name}" to music.name
                )
            )
            LantarexShareHelper.shareSinaImageText(
                activity ?: ActivityUtils.getTopActivity(),
                content + "," + getShareLink(),
                thumb,
                notInstallCallback
            )
        }
    }

    private fun getShareAppName(): String {
        // The when over Flavor has no else branch, so any new flavor needs a branch here before
        // the code compiles.
        return when (DevConstants.FLAVOR) {
            Flavor.Live -> "Lantarex Live"
            Flavor.Sahna -> "Sahna"
            Flavor.QazLive -> "Qaz Live"
        }
    }

    /**
     * Not run through loadingShare. It builds an action URI in which the item is JSON-encoded and
     * then URL-encoded, and hands it to the contact dialog.
     */
    private fun shareAppContact() {
        val music = this.music ?: return
        val content = Uri.parse("action://Music/Player")
            .buildUpon()
            .appendQueryParameter("title", getString(R.string.live2_music_other_share))
            .appendQueryParameter("sa_source", "私聊-分享")
            .appendQueryParameter("music", KtJson.encodeToString(music)?.urlEncode())
            .build()
            .toString()
        // The UI service comes from the provider registry. If it is missing, no dialog is shown,
        // but the link is still fetched and this dialog still closes.
        val dialog = ServiceProviders.getService(IAppUiService::class.java)
            ?.createShareMusicContactDialog(music, content)
        dialog?.show(requireActivity().supportFragmentManager, "ShareContactDialog")
        // Prefetch the link so it is cached
        AppScope.launchIO {
            getShareLink()
        }
        dismissAllowingStateLoss()
    }

    private suspend fun shareCopyLink() {
        val music = this.music ?: return
        loadingShare {
            val link = getShareLink()
            // The link is filled into the description template. If getShareLink returned an empty
            // string, the text is still copied with an empty {link} and the success toast still
            // shows.
            ClipboardUtils.copyText(getString2(
                R.string.live2_music_share_link_desc,
                mapOf(
                    "{app}" to getShareAppName(),
                    "{name}" to music.name,
                    "{link}" to link
                )
            ))
            Toasty.showShort(
                getString(R.string.share_link_copy_success_toast)
            )
        }
    }

    private suspend fun shareMore() {
        val music = this.music ?: return
        loadingShare {
            val link = getShareLink()
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_TEXT, link)
            intent.type = "text/plain"
            // Only the link goes into EXTRA_TEXT, and the music name is used as the chooser title.
            // No chooser opens once the fragment is detached.
            activity?.startActivity(Intent.createChooser(intent, music.name))
        }
    }

    /**
     * Returns a cached bitmap when there is one for the variant asked for. Otherwise it turns the
     * callback-based ImageLoad into a suspend call, resuming once with the bitmap or with a
     * failure.
     */
    internal suspend fun loadImageBitmap(origin: Boolean = false): Bitmap {
        if (origin) {
            cacheMusicOrigin?.let { return it }
        } else {
            cacheMusicThumb?.let { return it }
        }
        return suspendCoroutine { continuation ->
            try {
                // The full variant loads the raw cover URL, or an empty string when there is none.
                // The thumbnail variant asks QiniuUtils for a 100-wide version of the cover.
                var url = music?.cover ?: ""
                if (!origin) {
                    url = QiniuUtils.getVersionUrl(music?.cover, QiniuUtils.WIDTH_100)
                }
                ImageLoad.loadImage(requireContext(), url, object: ImageCallback {
                    override fun invoke(bitmap: Bitmap?) {
                        if (bitmap == null) {
                            // A null bitmap becomes an exception, so callers see the failure in
                            // place of a bitmap and nothing is cached.
                            continuation.resumeWith(Result.failure(IllegalStateException("load image failed: $url")))
                            return
                        }
                        if (origin) {
                            cacheMusicOrigin = bitmap
                        } else {
                            cacheMusicThumb = bitmap
                        }
                        continuation.resumeWith(Result.success(bitmap))
                    }
                })
            } catch (e: Exception) {
                // Errors thrown while starting the load, such as requireContext on a detached
                // fragment, are passed to the caller the same way.
                continuation.resumeWith(Result.failure(e))
            }
        }
    }

    /**
     * Asks AudioApi for the share info of the item's id and returns its link. Example: when the
     * call fails or shareInfo is null, the cache is set to null and "" is returned, so the next
     * call asks the server again.
     */
    internal suspend fun getShareLink(): String {
        cacheMusicShareLink?.let { return it }
        val radioApi = Network.proxy(AudioApi::class.java)
        return safeApiCall {
            radioApi.audioShare(music?.id!!).toZpResult()
        }.successData()?.shareInfo?.link.also { cacheMusicShareLink = it } ?: ""
    }

    private suspend fun loadingShare(block: suspend () -> Unit) {
        // The loading dialog is attached to childFragmentManager, so it belongs to this sheet.
        try {
            loadingDialog.show(childFragmentManager, "loading")
            block()
        } catch (e: Exception) {
            // Any exception from the block is printed and not rethrown, so the caller sees a
            // normal return.
            e.printStackTrace()
        } finally {
            // Runs on success and on failure, closing the loading dialog and then the share sheet
            // itself.
            loadingDialog.dismissAllowingStateLoss()
            dismissAllowingStateLoss()
        }
    }

    /**
     * Does nothing when the item could not be read. Otherwise it reports the source, the install
     * state, the platform label and the item id.
     */
    fun trackShare(isInstall: Boolean, result: String) {
        val music = this.music ?: return
        MusicSaUtils.musicSharePlatformClick(
            saSource,
            isInstall,
            result,
            music.id
        )
    }
}
