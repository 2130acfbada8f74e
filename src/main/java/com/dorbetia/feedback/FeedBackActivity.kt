/*
 * Collects a feedback text, a contact string and up to eight photos or videos, then submits them
 * along with a device description. On commit the button is disabled. If media was picked, an
 * upload token is requested from sysViewModel, the token observer hands it to
 * qiniuViewModel.upload, and the upload result goes to sendFeedBackCheck. Without media,
 * sendFeedBackCheck runs directly with null. After a permission check, sendFeedBack builds the
 * device JSON and calls feedBackViewModel. Every error observer re-enables the button, closes the
 * loading dialog and reports failure. The activity and its inner adapter share imgPathlist.
 */
package com.dorbetia.feedback

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorbetia.android.utils.getDp
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.feedback.activity.MyFeedbackListActivity
import com.dorbetia.feedback.viewmodel.FeedBackViewModel
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.bean.upload.UploadFile
import com.dorbetia.live.base.bean.upload.UploadTokens
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.BuildConfigUtils
import com.dorbetia.live.base.utils.DeviceInfoUtil
import com.dorbetia.live.base.utils.isShown
import com.dorbetia.live.base.utils.clear
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.LiveAppIdConstants
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.Utils
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.base.utils.rx.CompliancePermission
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.viewmodel.QiniuViewModel
import com.dorbetia.live.base.viewmodel.SysViewModel
import com.dorbetia.live.base.widget.dialog.LiveCoverPickComposeDialog
import com.dorbetia.live.base.widget.dialog.OperateSuccessDialog
import com.dorbetia.live.base.zpbaseui.dialog.CommonLoadingDialog
import com.dorbetia.privacy_proxy.PrivacyProxyCall
import com.dorbetia.resource.R
import com.dorbetia.setting.databinding.ActivityFeebackBinding
import com.dorbetia.setting.databinding.SettingPhotoAddItemLayoutBinding
import com.dorbetia.setting.databinding.SettingPhotoListItemLayoutBinding
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.ActivityUtils

import java.io.File

/**
 * @Desc : 意见反馈提交页面
 */
class FeedBackActivity : RTLSupportActivity() {
    /**
     * Read from the "is_anchor" extra and passed to sendFeedBack; start() does not set this extra,
     * so launches through it leave the flag false.
     */
    private var isAnchor = false
    private val uiDelegateImpl: UiDelegateImpl by lazy {
        UiDelegateImpl(this)
    }
    private val sysViewModel: SysViewModel by lazy {
        ViewModelProvider(this).get(SysViewModel::class.java).with<SysViewModel>(this, uiDelegateImpl)
    }
    private val qiniuViewModel: QiniuViewModel by lazy {
        ViewModelProvider(this).get(QiniuViewModel::class.java).with<QiniuViewModel>(this, uiDelegateImpl)
    }
    private val feedBackViewModel: FeedBackViewModel by lazy {
        ViewModelProvider(this).get(FeedBackViewModel::class.java).with<FeedBackViewModel>(this, uiDelegateImpl)
    }
    internal var adapter: PhotoListAdapter? = null
    /**
     * Holds the picked media in pick order and is shared with PhotoListAdapter, whose count, view
     * types and bindings are all derived from it.
     */
    private val imgPathlist: ArrayList<PhotoListAdapter.ImageInfo> = ArrayList()
    /**
     * Mirrors the text input through its watcher; the watcher trims it to at most MAX_TEXT_NUM
     * characters before storing it.
     */
    private var feedbackContent: String = ""
    private var feedBackContact: String = ""
    /**
     * Filled from package info the first time sendFeedBack sees it blank, then reused on later
     * sends.
     */
    private var version: String? = ""
    private val binding by lazy {
        ActivityFeebackBinding.inflate(layoutInflater)
    }
    /**
     * One dialog instance spans both the upload stage and the send stage; every success and error
     * path dismisses it.
     */
    private val uploadingDialog by lazy {
        CommonLoadingDialog()
    }

    companion object {

        private const val MAX_TEXT_NUM = 500
        private const val VIDEO_MAX = 50
        /**
         * Caps the grid. Once this many items are picked, the add tile disappears (see
         * getItemCount).
         */
        private const val maxPhoto = 8
        private const val KEY_SOURCE = "source"

        fun start(context: Context, source: String?) {
            val intent = Intent(context, FeedBackActivity::class.java)
            intent.putExtra(KEY_SOURCE, source)
            context.startActivity(intent)
        }
    }

    /**
     * bind must run before observe so that the adapter and watchers exist. The view models are
     * created lazily on first access inside observe.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAdjustToolbarMarginTop(false)
        setContentView(binding.root)
        isAnchor = intent.getBooleanExtra("is_anchor", false)
        trackFeedBack()
        initViews()
        bind()
        observe()
    }

    private fun trackFeedBack() {
        // A missing source extra is tracked as an empty string.
        val source = intent?.getStringExtra(KEY_SOURCE) ?: ""
        SaUtils.track(
            SaPage.UserFeedbackEntryClick,
            SaData().apply {
                putString(SaCol.SOURCE, source)
            }
        )
    }

    /**
     * Sets up the toolbar, typefaces and the highlighted QQ group text. It wires no submission
     * logic.
     */
    private fun initViews() = binding.apply {
        setTitle(getString(R.string.feedback_title))
        getZPNavigationBar()?.apply {
            // The toolbar end text opens the feedback history with from=FeedBack and tracks the
            // entry with this page as its source.
            endDesc(getString(R.string.my_feed_back)) {
                Intent(this.context, MyFeedbackListActivity::class.java).apply {
                    putExtra("from", "FeedBack")
                }.also {
                    this@FeedBackActivity.startActivity(it)
                }
                SaUtils.track(
                    SaPage.MyFeedbackEntryClick,
                    SaData().apply {
                        putString(SaCol.SOURCE, "反馈页面")
                    }
                )
            }
            endDescHighLight(true)
            endDescShowGone(true)
        }

        feedbackComment.text = getString(
            R.string.feed_back_comment,
            getString(R.string.badamlive_b_l)
        )
        feedBackInputtext.typeface = TypeFaceHelper.getCurrentTypeface()
        feedbackContactInput.typeface = TypeFaceHelper.getCurrentTypeface()
        val qqGroup = LiveAppIdConstants.qq.group1.name
        val qqGroupString =
            SpannableStringBuilder(getString(R.string.feed_back_qq_group, qqGroup))
        // Colors only the group name inside the formatted sentence. For example, a 9-character
        // name found at index 12 gets a span over 12 to 21, exclusive at both ends.
        val start = qqGroupString.indexOf(qqGroup)
        val end = start + qqGroup.length
        qqGroupString.setSpan(
            ForegroundColorSpan(Color.parseColor("#AB95FF")),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.feedBackQqGroup.text = qqGroupString
    }

    private fun bind() = binding.apply {
        feedbackCommit.setOnClickListener {
            commit()
        }

        uploadPhotoList.layoutManager = GridLayoutManager(this@FeedBackActivity, 4, LinearLayoutManager.VERTICAL, false)
        adapter = PhotoListAdapter()
        uploadPhotoList.adapter = adapter
        adapter!!.notifyDataSetChanged()
        inputTextNumber.text = getString(R.string.feed_back_text_num_tip, 0, MAX_TEXT_NUM)
        feedBackInputtext.hint = getString(R.string.fedd_back_input_hint)
        // Each watcher recomputes the same rule: submit is enabled only when both content and
        // contact are non-blank.
        feedBackInputtext.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // Deleting from the Editable inside afterTextChanged fires this callback
                    // again. On that pass the length is exactly MAX_TEXT_NUM, so nothing more is
                    // deleted. For example, pasting to 520 characters trims to 500, shows the
                    // toast once and sets the counter to 500.
                    if (s.length > MAX_TEXT_NUM) {
                        s.delete(MAX_TEXT_NUM, s.length)
                        Toasty.showShort(R.string.content_too_long)
                    }
                    inputTextNumber.text =
                        getString(R.string.feed_back_text_num_tip, s.length, MAX_TEXT_NUM)
                }
                feedbackContent = s?.toString() ?: ""
                feedbackCommit.isEnabled =
                    !(feedBackContact.isBlank() || feedbackContent.isBlank())
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        // The contact hint depends on the build flavor; only QazLive gets the alternate text.
        feedbackContactInput.hint = getString(
            when (DevConstants.FLAVOR) {
                Flavor.QazLive -> R.string.live_report_contact_input_hint_1
                else -> R.string.contact_input_hint
            }
        )
        feedbackContactInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                feedBackContact = s?.toString() ?: ""
                feedbackCommit.isEnabled =
                    !(feedBackContact.isBlank() || feedbackContent.isBlank())
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        // The comment area opens the QQ group only in the Live and Sahna flavors; in other flavors
        // it has no click handler.
        if (DevConstants.FLAVOR in arrayOf(Flavor.Live, Flavor.Sahna)) {
            layougFeedbackComment.setOnClickListener {
                Utils.joinQQGroup(LiveAppIdConstants.qq.group1.code)
            }
        }
    }

    /**
     * Sends the submit-result event with a success or failure label, once per attempt outcome.
     */
    private fun feedBackResultReport(isSuccess: Boolean) {
        SaUtils.track(
            SaPage.SubmitFeedbackButtonClick,
            SaData().apply {
                putString(SaCol.RESULT, if (isSuccess) "成功" else "失败")
            }
        )
    }

    private fun observe() {
        // Stage two of the media path: the token result is passed straight to the upload. The
        // non-null assertion assumes that a success emission always carries a value.
        sysViewModel.uploadTokenLiveData.observe(this, DefaultObserver() {
            qiniuViewModel.upload(it!!)
        })
        sysViewModel.uploadTokenLiveData.errorLiveData.observe(this, DefaultObserver() {
            binding.feedbackCommit.isEnabled = true
            uploadingDialog.dismiss()
            feedBackResultReport(false)
        })
        // Stage three: the upload result becomes the token list whose result strings are sent as
        // image references.
        qiniuViewModel.uploadLiveData.observe(this, DefaultObserver() {
            sendFeedBackCheck(it)
        })
        qiniuViewModel.uploadLiveData.errorLiveData.observe(this, DefaultObserver() {
            binding.feedbackCommit.isEnabled = true
            uploadingDialog.dismiss()
            feedBackResultReport(false)
        })
        // Final success: the loading dialog is closed and a result dialog is shown. Every button,
        // as well as dismissal, finishes the activity. The secondary button also opens the
        // feedback list and tracks that entry.
        feedBackViewModel.sendFeedBackData.observe(this, DefaultObserver() {
            uploadingDialog.dismiss()
            OperateSuccessDialog.Builder(
                positiveClickListener = {
                    finish()
                },
                negativeClickListener = {
                    finish()
                    ActivityUtils.startActivity(
                        Intent(
                            this@FeedBackActivity,
                            MyFeedbackListActivity::class.java
                        )
                    )
                    SaUtils.track(
                        SaPage.MyFeedbackEntryClick,
                        SaData().apply {
                            putString(SaCol.SOURCE, "反馈成功弹窗")
                        }
                    )
                },
                dismissListener = { finish() },
                titleText = getString(R.string.live_feedback_success_tip),
                contentText = getString(R.string.live_feedback_success_comment),
                positiveText = getString(R.string.live_report_success_ok_1),
                negativeText = getString(R.string.my_feed_back)
            ).build().showAllowingStateLoss(supportFragmentManager, "反馈成功")
            feedBackResultReport(true)
        })

        feedBackViewModel.sendFeedBackData.errorLiveData.observe(this, DefaultObserver() {
            binding.feedbackCommit.isEnabled = true
            uploadingDialog.dismiss()
            feedBackResultReport(false)
        })
    }

    /**
     * Disabling first prevents a second submit while a request is in flight. Only the error
     * observers turn the button back on.
     */
    private fun commit() {
        binding.feedbackCommit.isEnabled = false
        if (imgPathlist.size > 0) {
            uploadImg()
        } else {
            sendFeedBackCheck(null)
        }
    }

    /**
     * Sending happens inside the subscription, so it runs only when the stream returned by
     * requirePermission emits.
     */
    private fun sendFeedBackCheck(tokens: List<UploadTokens>?) {
        CompliancePermission(this).requirePermission(
            "phone",
            PermSceneEnum.FEED_BACK_CLICK,
            1,
            false,
            false,
            false,
            false
        ).subscribe {
            sendFeedBack(tokens)
        }
    }

    /**
     * Builds the device description by hand as a JSON object string. Fixed keys come first, and
     * the version, device type, channel and androidId keys are appended only when their values are
     * present and non-blank.
     */
    private fun sendFeedBack(tokens: List<UploadTokens>?) {
        if (version.isNullOrBlank()) {
            val packageManager = packageManager
            version = PrivacyProxyCall.Proxy.getPackageInfo(packageManager, packageName, 0).versionName
        }
        // For example, this produces a start like {"model":"Pixel
        // 7","api_level":"34","brand":"google","system_version":"14","system_name":"Android". The
        // closing brace is appended after the optional keys.
        val device = StringBuilder()
            .append("{\"model\":\"")
            .append(Build.MODEL)
            .append("\",\"api_level\":\"")
            .append(Build.VERSION.SDK_INT)
            .append("\",\"brand\":\"")
            .append(Build.BRAND)
            .append("\",\"system_version\":\"")
            .append(Build.VERSION.RELEASE)
            .append("\",\"system_name\":\"")
            .append("Android")
            .append("\"")

        version?.let { v ->
            if (v.isNotBlank()) {
                device.append(",\"version\":\"").append(v).append("\"")
            }
        }
        DeviceInfoUtil.getDeviceType(this)?.let {
            device.append(",\"device_type\":\"").append(it).append("\"")
        }
        val channel = BuildConfigUtils.getChannel()
        if (channel.isNotBlank()) {
            device.append(",\"channel\":\"").append(channel).append("\"")
        }
        // Defaults to empty when the constants hook is null. The same value is sent both inside
        // the JSON and as its own argument.
        val androidId = LiveBaseHook.constants?.getAndroidID("") ?: ""
        if (androidId.isNotBlank()) {
            device.append(",\"androidId\":\"").append(androidId).append("\"")
        }
        device.append("}")
        // Keeps only the non-null result of each token. On the no-media path the tokens are null,
        // so the list is sent empty.
        val imgList: MutableList<String> = ArrayList()
        tokens?.let {
            if (it.isNotEmpty()) {
                for (img in it) {
                    img?.result?.let { result ->
                        imgList.add(result)
                    }
                }
            }
        }
        // The media path already showed the dialog in uploadImg, so this guard shows it only on
        // the direct path.
        if (!uploadingDialog.isShown()) {
            uploadingDialog.show(this)
        }
        feedBackViewModel.sendFeedBack(
            feedbackContent,
            feedBackContact,
            androidId,
            imgList,
            device.toString(),
            isAnchor
        )
    }

    /**
     * Wraps each picked path as an UploadFile and asks for upload tokens under the "feedback"
     * scene. The token observer continues the chain.
     */
    private fun uploadImg() {
        val files = ArrayList<UploadFile>()
        for (i in imgPathlist) {
            val uploadFile = UploadFile(File(i.path))
            // For example, a copied file named abc with the extension jpg is uploaded as abc.jpg.
            if (i.extension.isNotBlank()) {
                //防止文件名不带拓展名
                uploadFile.name = "${uploadFile.name}.${i.extension}"
            }
            files.add(uploadFile)
        }
        uploadingDialog.show(this)
        sysViewModel.getUploadToken("feedback", files)
    }

    private fun pickImg() {
        // Ignores taps while the loading view is visible.
        if (binding.loading.isVisible) return
        val dialog = LiveCoverPickComposeDialog(
            context = context,
            listener = object : LiveCoverPickComposeDialog.Listener {
                override fun onSelected(uri: Uri, mimeType: String, extension: String) {
                    // The item is added from a coroutine on AppScope rather than directly in the
                    // callback. The album gives a content uri, which is copied to a file first.
                    AppScope.launch {
                        loadPickedImage(mimeType, extension, uri)
                    }
                }

                override fun onCancel() {
                }
            },
            permSceneShoot = PermSceneEnum.FEED_BACK_UPLOAD_SHOOT,
            permSceneTakeImg = PermSceneEnum.FEED_BACK_UPLOAD_TAKE
        )
        // Videos are allowed and images are not cropped, so the picked file is added as is.
        dialog.containVideo = true
        dialog.isCropImage = false
        dialog.show()
    }

    /**
     * Out-of-range positions are ignored. This matters because the close listener captures the
     * position at bind time.
     */
    private fun deleteImg(position: Int) {
        if (position < 0 || position >= imgPathlist.size) return
        imgPathlist.removeAt(position)
        adapter?.notifyDataSetChanged()

        // Hides the counter once the list is empty. Its text is still updated, so it shows 0 of
        // the maximum if it is shown again.
        if (imgPathlist.isEmpty()) {
            binding.photoNum.isGone = true
        }
        binding.photoNum.text =
            getString(
                R.string.feed_back_photo_num,
                imgPathlist.size,
                maxPhoto
            )
    }

    inner class PhotoListAdapter : RecyclerView.Adapter<PhotoListAdapter.VH>() {
        private var ADD_ITEM = 0
        private val IMG_ITEM = 1
        /**
         * Cells are square, a quarter of the screen width minus getDp(20). For example, with a
         * width of 1080 and getDp(20) returning 60, each cell is 255 on a side.
         */
        private var itemWidth: Int = (getScreenWidth() - getDp(20)) / 4

        inner class PhotoListItemVH(val binding: SettingPhotoListItemLayoutBinding) :
            VH(binding.root) {
            override fun onBindViewHolder(info: ImageInfo?, postion: Int) {
                info?.let {
                    // Videos get a thumbnail from MediaMetadataRetriever.getFrameAtTime(). If that
                    // returns null, the view keeps whatever it showed before. The retriever is
                    // released after each bind.
                    if (it.type.startsWith("video/")) {
                        val mediaMetadataRetriever = MediaMetadataRetriever()
                        mediaMetadataRetriever.setDataSource(it.path)
                        val bitmap = mediaMetadataRetriever.frameAtTime
                        if (bitmap != null) {
                            binding.photo.setImageBitmap(bitmap);
                        }
                        mediaMetadataRetriever.release()
                    } else {
                        binding.photo.clear()
                        binding.photo.loadImage(it.path, radius = getDp(4))
                    }
                }

                // The listener is replaced on every bind. Because every change calls
                // notifyDataSetChanged, each tile's captured position is refreshed after a delete.
                binding.close.setOnClickListener {
                    deleteImg(postion)
                }
            }

        }

        inner class PhotoAddItemVH(val binding: SettingPhotoAddItemLayoutBinding) :
            VH(binding.root) {
            /**
             * The listener is attached once at creation, because the add tile carries no
             * per-position data.
             */
            init {
                itemView.setOnClickListener {
                    pickImg()
                }
            }

            override fun onBindViewHolder(info: ImageInfo?, postion: Int) = Unit
        }

        abstract inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            abstract fun onBindViewHolder(info: ImageInfo?, pos: Int)
        }

        /**
         * The bindings are inflated by calling their static inflate(LayoutInflater, ViewGroup,
         * boolean) method reflectively, with a null receiver. The result is then forced to the
         * square cell size.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val vh = if (viewType == ADD_ITEM) {
                val binding =
                    SettingPhotoAddItemLayoutBinding::class.java.getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    ).invoke(null, LayoutInflater.from(parent.context), parent, false)
                        as SettingPhotoAddItemLayoutBinding
                PhotoAddItemVH(binding)
            } else {
                val binding =
                    SettingPhotoListItemLayoutBinding::class.java.getDeclaredMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    ).invoke(null, LayoutInflater.from(parent.context), parent, false)
                        as SettingPhotoListItemLayoutBinding
                PhotoListItemVH(binding)
            }
            vh.itemView.layoutParams.width = itemWidth
            vh.itemView.layoutParams.height = itemWidth
            return vh
        }

        /**
         * For example, 0 items gives 1 (only the add tile), 3 items gives 4 (three media plus the
         * add tile), and 8 items gives 8 (no add tile).
         */
        override fun getItemCount(): Int =
            if (imgPathlist.size == 0) {
                1
            } else {
                if (imgPathlist.size >= maxPhoto) {
                    maxPhoto
                } else {
                    imgPathlist.size + 1
                }
            }

        override fun onBindViewHolder(holder: VH, position: Int) {
            // Positions past the end of the list belong to the add tile, which is bound with null.
            if (position < imgPathlist.size) {
                val info = imgPathlist[position]
                holder.onBindViewHolder(info, position)
            } else {
                holder.onBindViewHolder(null, position)
            }
        }

        /**
         * With 3 items, positions 0 to 2 are media and position 3 is the add tile. With exactly
         * maxPhoto items, every position is media.
         */
        override fun getItemViewType(position: Int): Int =
            when {
                imgPathlist.size == 0 -> ADD_ITEM
                imgPathlist.size == maxPhoto -> IMG_ITEM
                position == imgPathlist.size -> ADD_ITEM
                else -> IMG_ITEM
            }

        /**
         * Appends the item, rebinds the whole grid and shows the counter. For example, the third
         * pick shows 3 of 8.
         */
        fun addPhotoOrVideo(path: String, type: String, extension: String) {
            imgPathlist.add(ImageInfo(path, type, extension))
            notifyDataSetChanged()
            if (imgPathlist.isNotEmpty()) {
                binding.photoNum.isVisible = true
                binding.photoNum.text =
                    getString(R.string.feed_back_photo_num, imgPathlist.size, maxPhoto)
            }
        }

        /**
         * The type is the MIME string whose "video/" prefix selects the thumbnail route. The
         * extension is appended to the upload file name when it is non-blank.
         */
        inner class ImageInfo(var path: String, var type: String, var extension: String)
    }
}
