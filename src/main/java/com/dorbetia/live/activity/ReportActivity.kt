/*
 * Runs the report screen, where the user reports either a user or a piece of music by picking a
 * reason, adding optional text and images or videos, and submitting. The target comes from the
 * launching Intent's parcelable extras, and the user target takes precedence over the music
 * target. Submitting with attachments runs a chain of LiveData callbacks: the upload token is
 * fetched, then the files are uploaded, then the report is sent. Without attachments the report is
 * sent straight away. Each failure re-enables the submit button and records a tracking event,
 * while success shows a dialog that closes the screen when dismissed.
 */
package com.dorbetia.live.activity

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.getDp
import com.dorbetia.comm.ZpServerException
import com.dorbetia.common.getOnLoadingAction
import com.dorbetia.common.network.ext.getToastOrMessage
import com.dorbetia.live.activity.adapter.ReportUpLoadPhotoAdapter
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.bean.upload.UploadFile
import com.dorbetia.live.base.bean.upload.UploadTokens
import com.dorbetia.live.base.ext.ensureToFile
import com.dorbetia.live.base.ext.urlDecode
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.BaseUtils
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.viewmodel.QiniuViewModel
import com.dorbetia.live.base.viewmodel.SysViewModel
import com.dorbetia.live.base.widget.dialog.LiveCoverPickComposeDialog
import com.dorbetia.live.base.widget.dialog.OperateSuccessDialog
import com.dorbetia.live.databinding.ActivityReportUserLayoutBinding
import com.dorbetia.live.databinding.ItemReportTypeLayoutBinding
import com.dorbetia.live.viewmodel.ReportViewModel
import com.dorbetia.network.api.AudioBaseItem
import com.dorbetia.network.api.ReportOffenceType
import com.dorbetia.resource.R
import com.dorbetia.teledata.SaUtils
import java.io.File

/**
 * 举报界面
 *
 * [ReportActivity.launch]
 */
class ReportActivity : RTLSupportActivity() {

    /**
     * Internal so the inner ReportTypeHolder can re-enable the submit button through it.
     */
    internal val binding by lazy { ActivityReportUserLayoutBinding.inflate(layoutInflater) }
    private val uiDelegateImpl by lazy { UiDelegateImpl(this) }
    /**
     * Supplies upload tokens through uploadTokenLiveData; its observer then hands the tokens to
     * qiniuViewModel.
     */
    private val sysViewModel by lazy {
        ViewModelProvider(this).get(SysViewModel::class.java).with<SysViewModel>(this, uiDelegateImpl) //上传图片，获取token
    }
    /**
     * Uploads the files for a token list; its uploadLiveData result is what starts report().
     */
    private val qiniuViewModel by lazy {
        ViewModelProvider(this).get(QiniuViewModel::class.java).with<QiniuViewModel>(this, uiDelegateImpl) //上传图片
    }
    private val reportViewModel by viewModels<ReportViewModel>()

    /**
     * Holds the reason list and the current selection, which commit() and report() both require.
     */
    internal val adapter = ReportTypeAdapter()//举报原因类型列表的adapter
    /**
     * Holds the picked images and videos; its getImagePathList() decides whether commit() uploads
     * first.
     */
    internal val uploadPhotoAdapter = ReportUpLoadPhotoAdapter(20.getDp()) //待上传的图片列表adapter

    //用户信息
    private var userInfo: ReportUserInfo? = null
    /**
     * Null unless launched for music; when userInfo is also set, userInfo wins everywhere.
     */
    private var musicInfo: ReportMusicInfo? = null
    //进入的入口
    private var source = ""
    /**
     * An optional preselected file path, URL-decoded in onCreate and added to the photo list at
     * startup when non-empty.
     */
    private var imgPath = ""
    /**
     * Set from the selected reason inside report() and read by the tracking methods, so a failure
     * before report() runs tracks 0.
     */
    private var reportId = 0//举报的id
    /**
     * Kept in step with the text box by the TextWatcher in initView().
     */
    private var reportContent = ""//举报的内容

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        intent?.apply {
            userInfo = getParcelableExtra(USER_INFO)
            musicInfo = getParcelableExtra(MUSIC_INFO)
            // Strips a leading "nik_" only when something follows it, e.g. "nik_alice" becomes
            // "alice"; a bare "nik_" is left as is.
            userInfo?.userName?.let { userName ->
                if (userName.length > 4 && userName.startsWith("nik_")) {
                    userInfo = userInfo?.copy(userName = userName.substring(4))
                }
            }
            source = getStringExtra(REPORT_SOURCE) ?: ""
            imgPath = getStringExtra(REPORT_IMG_PATH)?.urlDecode() ?: ""
        }
        // Views and adapters are set up before listeners are bound, and observers are registered
        // before the reason list is requested.
        initView()
        bind()
        observe()
        requestReportType()
        if (imgPath.isNotNullOrEmpty()) {
            // getMimeTypeAndExtension always returns two entries, so this guard passes; for
            // content URIs the extension entry is empty.
            getMimeTypeAndExtension(imgPath).takeIf { it.size >= 2 }?.let {
                uploadPhotoAdapter.addPhotoOrVideo(
                    imgPath,
                    type = it[0],
                    extension = it[1]
                )
            }
        }
    }

    /**
     * Labels follow the target: user wording when userInfo is present, otherwise music wording,
     * otherwise the layout defaults.
     */
    private fun initView() = binding.apply {
        setTitle(getString(R.string.live2_report_title))
        reportTypeList.adapter = adapter
        if (userInfo != null) {
            reportUserTip.setText(R.string.live2_report_user_tip)
            reportUserNickName.text = userInfo?.userName ?: ""
            uploadImgTip.setText(R.string.live2_report_upload_image_hint)//上传图片提示
        } else if (musicInfo != null) {
            reportUserTip.setText(R.string.live2_music_report_title)
            reportUserNickName.text = musicInfo?.run { music.name } ?: ""
            uploadImgTip.setText(R.string.live2_music_report_upload_image_hint)//上传图片提示
        }
        contactTv.typeface = TypeFaceHelper.getCurrentTypeface()
        // Lays the attachment grid out with MAX_PHOTO_NUM (4) columns.
        uploadPhotoList.layoutManager =
            GridLayoutManager(this@ReportActivity, MAX_PHOTO_NUM, GridLayoutManager.VERTICAL, false)

        uploadPhotoList.adapter = uploadPhotoAdapter
        uploadPhotoAdapter.notifyDataSetChanged()
        otherContentTextNum.text = getString(R.string.live_report_text_num_tip, 0, MAX_TEXT_NUM)
        otherContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Editing s here fires the watcher again; on that pass the length equals MAX_TEXT_NUM,
            // so no further delete happens.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if (s.length > MAX_TEXT_NUM) {
                        // Trims the overflow, e.g. pasting 150 characters keeps the first 140 and
                        // drops 10.
                        s.delete(MAX_TEXT_NUM, s.length)
                        Toasty.showShort(R.string.content_too_long)
                    }
                    otherContentTextNum.text =
                        getString(R.string.report_text_num_tip, it.length, MAX_TEXT_NUM)
                }
                reportContent = s?.toString() ?: ""
            }

        })
    }

    private fun bind() = binding.apply {
        uploadPhotoAdapter.pickImgListener = {
            pickImg()
        }

        // Hides the counter when there are no attachments; otherwise it shows the current count
        // against MAX_PHOTO_NUM.
        uploadPhotoAdapter.itemNumChangeListener = {
            photoNum.isVisible = uploadPhotoAdapter.getImagePathList().isNotEmpty()
            photoNum.text = getString(
                R.string.report_photo_num,
                uploadPhotoAdapter.getImagePathList().size,
                MAX_PHOTO_NUM
            )
        }

        reportCommit.setOnClickListener {
            commit()
        }
    }

    /**
     * Music reports go to their own event with an audio id; other reports record the source,
     * reason id, result and any failure reason.
     */
    internal fun reportResultReport(isSuccess: Boolean, failReason: String? = null) {
        if (musicInfo != null) {
            trackMusicReportSubmitClick(isSuccess, failReason)
            return
        }
        val saData = SaData().apply {
            putString(SaCol.SOURCE, source)//进入方式
            putString(SaCol.REPORT_ID, reportId.toString())//举报原因id
            putString(SaCol.RESULT, if (isSuccess) "成功" else "失败")//结果
            // The failure reason is added only when it is non-empty, so success events carry no
            // such column.
            if (failReason.isNotNullOrEmpty()) {
                putString(SaCol.FAIL_REASON, failReason)//失败原因
            }
        }
        SaUtils.track(SaPage.SubmitReportEntranceClick, saData)
    }

    /**
     * Tracks by event name with a plain map; audio_id is added only when the music item and its id
     * are non-null.
     */
    private fun trackMusicReportSubmitClick(isSuccess: Boolean, failReason: String? = null) {
        SaUtils.track(
            "musicReportSubmitClick",
            hashMapOf<String, Any>().apply {
                this["source"] = source//进入方式
                this["report_id"] = reportId.toString()//举报原因id
                this["result"] = if (isSuccess) "成功" else "失败"//结果
                if (failReason.isNotNullOrEmpty()) {
                    this["fail_reason"] = failReason.orEmpty()
                }
                musicInfo?.let {
                    it.music?.id?.let { id -> this["audio_id"] = id }//音乐
                }
            })
    }

    private fun observe() {
        // On error the screen closes, since no reason could be selected and commit() would refuse.
        reportViewModel.supportReportTypesLiveData.observeState(this) {
            onLoading(getOnLoadingAction(this@ReportActivity))
            onSuccess { reportTypeList ->
                adapter.addReportTypeList(reportTypeList)
            }
            onError {
                Toasty.showShort(R.string.network_error)
                finish()
            }
        }

        reportViewModel.reportUserLiveData.observeState(this) {
            onLoading(getOnLoadingAction(this@ReportActivity))
            onSuccess {
                // Closing the success dialog finishes the activity through dismissListener.
                OperateSuccessDialog.Builder(
                    dismissListener = { finish() },
                    titleText = getString(R.string.live2_report_success_title),
                    contentText = getString(R.string.live2_report_success_content),
                    positiveText = getString(R.string.live_report_success_ok)
                ).build().show(supportFragmentManager, "举报成功")
                reportResultReport(true)
            }
            onError {
                // For ZpServerException the toast shows its message, while tracking records its
                // result value instead of the message text.
                var errMsg: String? = it.message
                if (it is ZpServerException) {
                    Toasty.showShort(it.getToastOrMessage())
                    errMsg = it.result.toString()
                }
                // Re-enables submit so the user can retry after commit() disabled it.
                binding.reportCommit.isEnabled = true
                uiDelegateImpl.cancel()
                reportResultReport(false, errMsg)
            }
        }

        // Step two of the upload chain: the tokens arrive and the picked files are uploaded with
        // them.
        sysViewModel.uploadTokenLiveData.observe(this, DefaultObserver<List<UploadTokens>> { data ->
            uiDelegateImpl.show("")
            qiniuViewModel.upload(data)
        })

        sysViewModel.uploadTokenLiveData.errorLiveData.observe(this, DefaultObserver<Throwable> { throwable ->
            var errMsg: String? = throwable.message
            // For ServerException the numeric code is tracked instead of the message.
            if (throwable is ServerException) {
                errMsg = throwable.code.toString()
            }
            binding.reportCommit.isEnabled = true
            uiDelegateImpl.cancel()
            reportResultReport(false, errMsg)
        })

        // Step three: the upload finished, so the report is sent with the returned tokens.
        qiniuViewModel.uploadLiveData.observe(this, DefaultObserver<List<UploadTokens>> { data ->
            report(data)
        })

        qiniuViewModel.uploadLiveData.errorLiveData.observe(this, DefaultObserver<Throwable> { throwable ->
            var errMsg: String? = throwable.message
            if (throwable is ServerException) {
                errMsg = throwable.code.toString()
            }
            binding.reportCommit.isEnabled = true
            uiDelegateImpl.cancel()
            reportResultReport(false, errMsg)
        })
    }

    /**
     * 上传图片
     */
    private fun uploadImg() {
        // Each picked path becomes an UploadFile; when an extension is known it is appended to the
        // file name, e.g. name "abc" with "mp4" becomes "abc.mp4".
        val fileList = mutableListOf<UploadFile>()//待上传的图片列表
        uploadPhotoAdapter.getImagePathList().forEach {
            UploadFile(File(it.path)).apply {
                if (!it.extension.isBlank()) {
                    name = "$name.${it.extension}"
                }
                fileList.add(this)
            }
        }
        // Shown before the token request; the error observers call cancel() on failure.
        uiDelegateImpl.show("")
        sysViewModel.getUploadToken("feedback", fileList)
    }

    /**
     * 弹出选择图片的框
     */
    private fun pickImg() {
        // Video is allowed and cropping is off, so files are added as picked.
        LiveCoverPickComposeDialog(context, listener = object : LiveCoverPickComposeDialog.Listener {
            override fun onSelected(uri: Uri, mimeType: String, extension: String) {
                try {
                    uri.ensureToFile()?.let {
                        // The limit is VIDEO_MAX MiB, i.e. 50 * 1024 * 1024 = 52,428,800 bytes;
                        // larger files are refused with a toast.
                        if (it.length() > VIDEO_MAX * 1024 * 1024L) {
                            Toasty.showShort(
                                getString(
                                    R.string.video_too_large,
                                    VIDEO_MAX
                                )
                            )
                            // let is inline, so this returns from onSelected and the file is not
                            // added.
                            return
                        }
                        this@ReportActivity.uploadPhotoAdapter.addPhotoOrVideo(
                            it.path,
                            mimeType,
                            extension
                        )
                    }
                } catch (e: Exception) {
                    // A failure converting the Uri to a file only logs; nothing is added and no
                    // message is shown.
                    e.printStackTrace()
                }
            }

            override fun onCancel() {

            }
        }, permSceneShoot = PermSceneEnum.REPORT_UPLOAD_IMG_SHOOT, permSceneTakeImg = PermSceneEnum.REPORT_UPLOAD_IMG_TAKE).apply {
            containVideo = true
            isCropImage = false
        }.show()
    }

    /**
     * 获取举报原因列表
     */
    private fun requestReportType() {
        reportViewModel.getSupportReportTypes()
    }

    /**
     * 提交举报，先上传图片获取token，再请求接口
     */
    private fun commit() {
        // A reason is required before anything is sent or uploaded.
        if (adapter.selectType == null) { //原因没有选择
            Toasty.showShort(R.string.live2_report_please_select_report_type)
            return
        }
        // Disabled to stop repeat submits; it is re-enabled by the error observers or by tapping a
        // reason again.
        binding.reportCommit.isEnabled = false
        if (uploadPhotoAdapter.getImagePathList().isNotEmpty()) { //有图片,先上传图片
            uploadImg()
        } else { //否则直接上传
            report(null)
        }
    }

    /**
     * 上传举报
     * @param tokens 已上传的图片
     */
    private fun report(tokens: List<UploadTokens>?) {
        // Checked again because report() is also reached from the upload callback, not only from
        // commit().
        if (adapter.selectType == null) {
            Toasty.showShort(R.string.live2_report_please_select_report_type)
            return
        }
        val imgPathList = mutableListOf<String>()//已上传图片的
        // Null entries in the token list are skipped, and the result of each remaining token is
        // collected as an uploaded image.
        if (!tokens.isNullOrEmpty()) {
            tokens.forEach {
                if (it != null) {
                    imgPathList.add(it.result)
                }
            }
        }

        // The contact text is read at send time, not tracked as it changes.
        val contract = binding.contactTv.text.toString()// 联系方式
        uiDelegateImpl.show("")
        // The !! relies on the null check above; reportId is stored before sending so tracking can
        // read it.
        adapter.selectType!!.run {
            reportId = id
            // A user report sends the account id, where and userType from the launch; otherwise a
            // music report sends the music id, "audio" and UserType.LIVE.
            userInfo?.apply {
                reportViewModel.report(
                    accountId,
                    reportId,
                    where,
                    contract,
                    reportContent,
                    imgPathList,
                    userType
                )
            } ?: musicInfo?.apply {
                reportViewModel.report(
                    music.id.toString(),
                    reportId,
                    "audio",
                    contract,
                    reportContent,
                    imgPathList,
                    UserType.LIVE
                )
            }
        }
    }

    /**
     * 获取文件的 mimeType 和扩展名
     * @return [mimeType, extension]
     */
    private fun getMimeTypeAndExtension(path: String): Array<String> {
        // Returns [mimeType, extension] and fills in what it can; missing parts stay "".
        val uri = Uri.parse(path)
        val mimeTypeAndExtension = arrayOf("", "")
        // For content URIs only the MIME type comes from the ContentResolver, and the extension
        // stays "".
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            val contentResolver: ContentResolver = BaseUtils.getContext().contentResolver
            mimeTypeAndExtension[0] = contentResolver.getType(uri) ?: ""
        } else {
            // For other paths the extension is taken from the URL and looked up in lower case,
            // e.g. ".../clip.MP4" gives "video/mp4" while keeping "MP4" as the extension.
            val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            mimeTypeAndExtension[0] = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase()) ?: ""
            mimeTypeAndExtension[1] = extension
        }
        return mimeTypeAndExtension
    }

    /**
     * A single-choice list: at most one entry has isSelect set, and selectType mirrors it.
     */
    inner class ReportTypeAdapter : RecyclerView.Adapter<ReportTypeAdapter.ReportTypeHolder>() {
        /**
         * Only the row click handler can set this; null means no reason chosen yet.
         */
        var selectType: ReportOffenceType? = null
            private set
        //原因列表
        private val reportTypeList: MutableList<ReportTypeEntity> = mutableListOf()

        /**
         * Pairs a reason with its checked state so rebinding shows the right icon.
         */
        inner class ReportTypeEntity(val type: ReportOffenceType, var isSelect: Boolean = false)

        /**
         * Replaces the whole list, so a repeated request leaves no duplicates; a previously set
         * selectType is not cleared here.
         */
        fun addReportTypeList(list: List<ReportOffenceType>) {
            reportTypeList.clear()
            notifyDataSetChanged()
            list.forEach {
                reportTypeList.add(ReportTypeEntity(it))
            }
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportTypeHolder {
            return ReportTypeHolder(
                ItemReportTypeLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
            )
        }

        override fun getItemCount(): Int {
            return reportTypeList.size
        }

        override fun onBindViewHolder(holder: ReportTypeHolder, position: Int) {
            holder.bind(reportTypeList[position])
        }

        inner class ReportTypeHolder(val binding: ItemReportTypeLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
            private var reportTypeEntity: ReportTypeEntity? = null

            /**
             * The listener is set once per holder and reads reportTypeEntity, which bind()
             * updates, so recycled holders act on their current row.
             */
            init {
                itemView.setOnClickListener {
                    // Clears every flag, marks this row, then rebinds all rows so only one icon
                    // shows as selected.
                    this@ReportTypeAdapter.reportTypeList.forEach {
                        it.isSelect = false
                    }
                    reportTypeEntity?.isSelect = true
                    selectType = reportTypeEntity?.type
                    this@ReportTypeAdapter.notifyDataSetChanged()
                    if (selectType != null) {
                        this@ReportActivity.binding.reportCommit.isEnabled = true
                    }
                }
            }

            /**
             * Stores the entity so the click listener knows which reason this holder shows.
             */
            fun bind(reportType: ReportTypeEntity) {
                binding.typeName.setText(reportType.type.name)
                binding.selectIcon.isSelected = reportType.isSelect
                reportTypeEntity = reportType
            }
        }
    }

    /**
     * Passed in the Intent for user reports; where defaults to "live" and userType to
     * UserType.LIVE.
     */
    data class ReportUserInfo(
        val userName: String = "",
        val accountId: String = "",
        val where: String = "live",
        val userType: UserType = UserType.LIVE
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Four strings in a fixed order; createFromParcel must read them back in that order, with
         * userType stored as its enum name.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(userName)
            dest.writeString(accountId)
            dest.writeString(where)
            dest.writeString(userType.name)
        }

        companion object CREATOR : Parcelable.Creator<ReportUserInfo> {
            /**
             * UserType.valueOf restores the enum from the name written by writeToParcel.
             */
            override fun createFromParcel(parcel: Parcel): ReportUserInfo {
                return ReportUserInfo(
                    userName = parcel.readString()!!,
                    accountId = parcel.readString()!!,
                    where = parcel.readString()!!,
                    userType = UserType.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<ReportUserInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Passed in the Intent for music reports and wraps the item being reported.
     */
    data class ReportMusicInfo(
        val music: AudioBaseItem
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<ReportMusicInfo> {
            /**
             * Reads the item with this class's loader and casts it back to AudioBaseItem.
             */
            override fun createFromParcel(parcel: Parcel): ReportMusicInfo {
                return ReportMusicInfo(
                    music = parcel.readParcelable(ReportMusicInfo::class.java.classLoader) as AudioBaseItem
                )
            }

            override fun newArray(size: Int): Array<ReportMusicInfo?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the single field that createFromParcel reads back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(music, flags)
        }
    }

    companion object {
        private const val USER_INFO = "USER_INFO"
        private const val MUSIC_INFO = "MUSIC_INFO"

        private const val REPORT_SOURCE = "REPORT_SOURCE"
        private const val REPORT_IMG_PATH = "REPORT_IMG_PATH"
        /**
         * Used both as the attachment grid's column count and as the maximum shown by the counter.
         */
        private const val MAX_PHOTO_NUM = 4
        /**
         * Video size limit in MiB, used in pickImg and in its toast.
         */
        private const val VIDEO_MAX = 50
        /**
         * Public character limit for the description, enforced by the TextWatcher.
         */
        const val MAX_TEXT_NUM = 140

        /**
         * Opens the screen for a user report; source is added only when non-empty, otherwise
         * onCreate uses "".
         */
        fun launch(
            ctx: Context,
            nickname: String,
            accoundId: String,
            where: String,
            userType: UserType,
            source: String? = null,
        ) {
            ctx.startActivity(Intent(ctx, ReportActivity::class.java).apply {
                putExtra(USER_INFO, ReportUserInfo(nickname, accoundId, where, userType))
                if (source.isNotNullOrEmpty()) {
                    putExtra(REPORT_SOURCE, source)
                }
            })
        }

        /**
         * Opens the screen for a music report; with no USER_INFO extra, music wording and the
         * music request path are used.
         */
        fun launch(
            ctx: Context,
            music: AudioBaseItem,
            source: String? = null,
        ) {
            ctx.startActivity(Intent(ctx, ReportActivity::class.java).apply {
                putExtra(MUSIC_INFO, ReportMusicInfo(music))
                if (source.isNotNullOrEmpty()) {
                    putExtra(REPORT_SOURCE, source)
                }
            })
        }
    }
}
