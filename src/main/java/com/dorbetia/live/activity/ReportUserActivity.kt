/*
 * Drives a screen for reporting a user: it reads who is being reported from the launching intent,
 * shows the selectable report types, a capped description field, a contact field and up to four
 * photos or videos, then submits the report. Submission runs in stages: commit either calls
 * reportUser directly or first asks sysViewModel for upload tokens, hands those to
 * qiniuViewModel.upload, and passes the upload results on to reportUser. The commit button is
 * disabled on submit and re-enabled by every stage's error observer. Each submission result,
 * success or failure at any stage, is tracked through reportResultReport, using the reportId set
 * in reportUser.
 */
package com.dorbetia.live.activity

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.R
import com.dorbetia.live.activity.adapter.UpLoadPhotoAdapter
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.bean.upload.UploadFile
import com.dorbetia.live.base.bean.upload.UploadTokens
import com.dorbetia.live.base.ext.ensureToFile
import com.dorbetia.live.base.ext.urlDecode
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import com.dorbetia.live.base.utils.BaseUtils
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.viewmodel.QiniuViewModel
import com.dorbetia.live.base.viewmodel.SysViewModel
import com.dorbetia.live.base.widget.dialog.LiveCoverPickComposeDialog
import com.dorbetia.live.base.widget.dialog.OperateSuccessDialog
import com.dorbetia.network.api.ReportOffenceType
import com.dorbetia.live.databinding.ActivityReportUserLayoutBinding
import com.dorbetia.live.databinding.ItemReportTypeLayoutBinding
import com.dorbetia.live.viewmodel.ReportUserViewModel
import java.io.File
import java.util.Locale

class ReportUserActivity: RTLSupportActivity() {

    companion object {
        /**
         * Intent extra keys shared by launch, which writes them, and onCreate, which reads them
         * back.
         */
        private const val REPORT_USER_ID = "REPORT_USER_ID"
        private const val REPORT_FROM = "REPORT_FROM"
        private const val REPORT_USER_NAME = "REPORT_USER_NAME"
        private const val REPORT_USER_TYPE = "REPORT_USER_TYPE"
        private const val REPORT_SOURCE = "REPORT_SOURCE"
        private const val REPORT_IMG_PATH = "REPORT_IMG_PATH"
        /**
         * Caps the photo adapter and is also the denominator of the upload title counter.
         */
        private const val MAX_PHOTO_NUM = 4
        /**
         * Size limit in megabytes for a picked file; pickImg compares it as 50 * 1024 * 1024 =
         * 52,428,800 bytes.
         */
        private const val VIDEO_MAX = 50

        const val MAX_TEXT_NUM = 140
        /**
         * The user type travels as its int value and is turned back into a UserType in onCreate;
         * source is only put when non-empty, so a missing extra becomes "" on the other side.
         */
        fun launch(ctx: Context, nickname: String,
                   accoundId: String,
                   where: String,
                   userType: UserType,
                   source: String? = null) {
            val intent = Intent(ctx, ReportUserActivity::class.java)
                .putExtra(REPORT_USER_ID, accoundId)
                .putExtra(REPORT_FROM, where)
                .putExtra(REPORT_USER_NAME, nickname)
                .putExtra(REPORT_USER_TYPE, userType.type)

            if (!source.isNullOrEmpty()) {
                intent.putExtra(REPORT_SOURCE, source)
            }
            ctx.startActivity(intent)
        }
    }
    /**
     * Lazily created so the view models below are bound to this activity together with the same UI
     * delegate, which the flow uses to show and cancel its loading state.
     */
    private val uiDelegateImpl by lazy {
        UiDelegateImpl(this)
    }
    private val sysViewModel by lazy {
        ViewModelProvider(this).get(SysViewModel::class.java).with<SysViewModel>(this, uiDelegateImpl)
    }
    private val qiniuViewModel by lazy {
        ViewModelProvider(this).get(QiniuViewModel::class.java).with<QiniuViewModel>(this, uiDelegateImpl)
    }
    private val reportUserViewModel by lazy {
        ViewModelProvider(this).get(ReportUserViewModel::class.java).with<ReportUserViewModel>(this, uiDelegateImpl)
    }
    private val adapter = ReportTypeAdapter()
    /**
     * Id of the chosen report type, set in reportUser just before the request so the analytics
     * sent from the result observers carry it; it stays 0 until the first submit.
     */
    private var reportId = 0
    internal val uploadPhotoAdapter = UpLoadPhotoAdapter(MAX_PHOTO_NUM, dp2px(20))
    private var userName = ""
    private var accountId = ""
    private var reportContent = ""
    /**
     * Default kept when the intent carries no REPORT_FROM extra.
     */
    private var where = "live"
    private var source = ""
    private var userType = UserType.LIVE
    private var imgPath = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        intent?.let {
            userName = it.getStringExtra(REPORT_USER_NAME) ?: ""
            // Removes a leading "nik_" only when something follows it, e.g. "nik_Bob" becomes
            // "Bob" while "nik_" alone is left as is.
            if (userName.length > 4 && userName.startsWith("nik_")) {
                userName = userName.substring(4)
            }
            // Read through extras.get and toString so the id works whatever type the extra was
            // stored with, e.g. a Long 123 becomes "123".
            accountId = it.extras?.get(REPORT_USER_ID)?.toString() ?: ""
            where = it.getStringExtra(REPORT_FROM) ?: where
            userType = UserType.from(it.getIntExtra(REPORT_USER_TYPE, UserType.LIVE.type))
            source = it.getStringExtra(REPORT_SOURCE) ?: ""
            imgPath = it.getStringExtra(REPORT_IMG_PATH)?.urlDecode() ?: ""
        }
        initView()
        bind()
        // Observers are registered before requestReportType so the report types it loads are shown
        // once they arrive.
        observe()
        requestReportType()
        // A preloaded image path is added to the photo list with the MIME type and extension
        // looked up for it.
        if (imgPath.isNotEmpty()) {
            val mimeTypeAndExtension = getMimeTypeAndExtension(imgPath)
            if (mimeTypeAndExtension.size >= 2) {
                uploadPhotoAdapter.addPhotoOrVideo(
                    imgPath, mimeTypeAndExtension[0], mimeTypeAndExtension[1])
            }
        }
    }

    private fun initView() {

        binding.let { binding ->
            setTitle(getString(R.string.live2_report_title))
            binding.reportTypeList.adapter = adapter
            binding.reportUserNickName.text = userName
            binding.contactTv.typeface = TypeFaceHelper.getCurrentTypeface()
            // Four columns, the same as MAX_PHOTO_NUM, so all allowed items fit on one row.
            binding.uploadPhotoList.layoutManager = GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
            binding.uploadPhotoList.adapter = uploadPhotoAdapter
            uploadPhotoAdapter.notifyDataSetChanged()

            // Counter starts at 0 of MAX_TEXT_NUM before any text is typed.
            binding.otherContentTextNum.text = getString(R.string.live_report_text_num_tip, 0, MAX_TEXT_NUM)
            binding.otherContent.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Over-long input is cut back to MAX_TEXT_NUM; the delete re-runs this watcher,
                // but the second pass sees exactly 140 characters and only refreshes the counter.
                // Pasting 150 characters removes the last 10, shows a toast and displays 140 of
                // 140.
                override fun afterTextChanged(text: Editable?) {
                    text?.let { etext ->
                        if (etext.length > MAX_TEXT_NUM) {
                            etext.delete(MAX_TEXT_NUM, etext.length)
                            toast(R.string.content_too_long)
                        }
                        binding.otherContentTextNum.text = getString(R.string.report_text_num_tip, etext.length, MAX_TEXT_NUM)
                    }

                    // Stored after truncation, so the content sent with the report never exceeds
                    // MAX_TEXT_NUM.
                    reportContent = text?.toString() ?: ""
                }
            })

        }
    }

    private fun bind() {
        binding.let { binding ->
            uploadPhotoAdapter.pickImgListener = {
                pickImg()
            }

            // Refreshes the upload title to the current count out of MAX_PHOTO_NUM each time the
            // adapter reports a change in its item count.
            uploadPhotoAdapter.itemNumChangeListener = {
                binding.uploadPhotoTitle.text = getString(R.string.report_upload_photo_title, uploadPhotoAdapter.getImagePathList().size, MAX_PHOTO_NUM)
            }

            binding.reportCommit.setOnClickListener {
                commit()
            }
        }
    }

    /**
     * Sends one analytics event per submission result, with the source, report type id and a
     * success or failure label; the fail reason is added only when it is non-empty.
     */
    private fun reportResultReport(isSuccess: Boolean, failReason: String? = null) {
        val saData = SaData()
        saData.putString(SaCol.SOURCE, source)
        saData.putString(SaCol.REPORT_ID, reportId.toString())
        saData.putString(SaCol.RESULT, if (isSuccess) "成功" else "失败")
        if (!failReason.isNullOrEmpty()) {
            saData.putString(SaCol.FAIL_REASON, failReason)
        }
        SaUtils.track(SaPage.SubmitReportEntranceClick, saData)
    }

    private fun observe() {
        // Each delivered list replaces the report types shown by the adapter.
        reportUserViewModel.getSupportReportTypeLiveData.observe(this, DefaultObserver {
            adapter.addReportTypeList(it)
        })
        // Without report types nothing can be selected, so a load failure closes the screen after
        // a toast.
        reportUserViewModel.getSupportReportTypeLiveData.errorLiveData.observe(this, DefaultObserver {
            toast(R.string.network_error)
            finish()
        })
        // A server error is shown with its code and message, and the code replaces the exception
        // message as the tracked fail reason; the button is re-enabled so the user can retry.
        reportUserViewModel.reportUserLiveData.errorLiveData.observe(this, DefaultObserver {
            var failReason: String? = it.message
            if (it is ServerException) {
                toast("error: ${it.code}, message: ${it.msg}")
                failReason = it.code.toString()
            }
            binding.reportCommit.isEnabled = true
            reportResultReport(false, failReason)
        })
        // On success a dialog is shown whose callback closes the screen, and the success is
        // tracked.
        reportUserViewModel.reportUserLiveData.observe(this, DefaultObserver{
            val dialog = OperateSuccessDialog.Builder(
                null, null, { finish() },
                getString(R.string.live2_report_success_title),
                getString(R.string.live2_report_success_content),
                getString(R.string.live_report_success_ok)
            ).build()
            dialog.show(supportFragmentManager, "举报成功")
            reportResultReport(true)
        })
        // 图片上传
        sysViewModel.uploadTokenLiveData.observe(this, DefaultObserver { list ->
            uiDelegateImpl.show("")
            qiniuViewModel.upload(list)
        })
        // Token request failed: the loading state is dismissed, the button re-enabled and the
        // failure tracked, with a server error code taking precedence over the message.
        sysViewModel.uploadTokenLiveData.errorLiveData.observe(this, DefaultObserver {
            var failReason: String? = it.message
            if (it is ServerException) {
                failReason = it.code.toString()
            }
            binding.reportCommit.isEnabled = true
            uiDelegateImpl.cancel()
            reportResultReport(false, failReason)
        })
        // Upload results are passed on as the media list of the report.
        qiniuViewModel.uploadLiveData.observe(this, DefaultObserver {
            reportUser(it)
        })
        // Upload failure is handled like a token failure: loading dismissed, button re-enabled,
        // failure tracked.
        qiniuViewModel.uploadLiveData.errorLiveData.observe(this, DefaultObserver {
            var failReason: String? = it.message
            if (it is ServerException) {
                failReason = it.code.toString()
            }
            binding.reportCommit.isEnabled = true
            uiDelegateImpl.cancel()
            reportResultReport(false, failReason)
        })
    }

    /**
     * Builds one UploadFile per picked item and appends a non-blank extension to its name, e.g.
     * name "abc" with extension "jpg" becomes "abc.jpg"; then requests upload tokens for the
     * "feedback" scene, continuing in the observer above.
     */
    private fun uploadImg() {
        val uploadFileList = uploadPhotoAdapter.getImagePathList().map {
            UploadFile(File(it.path)).apply {
                if (it.extension.isNotBlank()) {
                    this.name = "${this.name}.${it.extension}"
                }
            }
        }.toList()

        uiDelegateImpl.show("")
        sysViewModel.getUploadToken("feedback", uploadFileList)
    }

    /**
     * Opens the picker with video allowed and cropping off; a selection is turned into a file and
     * added only if it is within VIDEO_MAX megabytes, and any exception is printed and the
     * selection dropped.
     */
    private fun pickImg() {
        val dialog = LiveCoverPickComposeDialog(
            context,
            "",
            object : LiveCoverPickComposeDialog.Listener {
                override fun onSelected(uri: Uri, mimeType: String, extension: String) {
                    try{
                        // Nothing is added when the URI cannot be turned into a file.
                        val safeFile = uri.ensureToFile() ?: return

                        if (safeFile.length() > VIDEO_MAX * 1024 * 1024) { //最大50M
                            toast(getString(R.string.video_too_large, VIDEO_MAX))
                            return
                        }
                        uploadPhotoAdapter.addPhotoOrVideo(safeFile.path, mimeType, extension)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onCancel() {
                }
            },
            PermSceneEnum.REPORT_UPLOAD_IMG_SHOOT,
            PermSceneEnum.REPORT_UPLOAD_IMG_TAKE
        )
        dialog.containVideo = true
        dialog.isCropImage = false
        dialog.show()
    }
    private fun requestReportType() {
        reportUserViewModel.getSupportReportTypes(userType)
    }

    /**
     * A report type is required; the button is disabled here to block repeat submits and is
     * re-enabled only by the error observers, while success closes the screen.
     */
    private fun commit() {
        if (adapter.selectType == null) {
            toast(R.string.live2_report_please_select_report_type)
            return
        }
        binding.reportCommit.isEnabled = false

        if (uploadPhotoAdapter.getImagePathList().isNotEmpty()) {
            uploadImg()
        } else {
            reportUser(null)
        }
    }

    /**
     * Collects the result of each non-null upload token, skipping null entries, and sends the
     * report with the chosen type, contact, description and media list; with no uploads the list
     * is empty.
     */
    private fun reportUser(monumentList: List<UploadTokens?>?) {
        if (adapter.selectType == null) {
            toast(R.string.live2_report_please_select_report_type)
            return
        }
        val monumentUrl = ArrayList<String>()

        if (monumentList != null && monumentList.isNotEmpty()) {
            monumentList.forEach {
                if (it == null) {
                    return@forEach
                }
                monumentUrl.add(it.result)
            }
        }
        val contact = binding.contactTv.text.toString()
        // 发起举报
        uiDelegateImpl.show("")
        // The non-null assertion relies on the selection check at the top of this method.
        reportId = adapter.selectType!!.id
        reportUserViewModel.reportUser(
            accountId,
            reportId,
            where,
            contact,
            reportContent,
            monumentUrl, userType)
    }

    /**
     * Content URIs get their MIME type from the content resolver and leave the extension empty;
     * other paths take the extension from the URL and map its lowercase form to a MIME type, e.g.
     * "/sdcard/a.JPG" gives extension "JPG" and "image/jpeg". Unknown values become "", and the
     * result always has two entries.
     */
    private fun getMimeTypeAndExtension(path: String): Array<String> {
        val uri = Uri.parse(path)
        var mimeType = ""
        var extension = ""
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            mimeType = BaseUtils.getContext().contentResolver.getType(uri) ?: ""
        } else {
            extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.getDefault())) ?: ""
        }
        return arrayOf(mimeType, extension)
    }
    /**
     * Lists the report types with single selection; selectType can only be changed by a row click.
     */
    inner class ReportTypeAdapter: RecyclerView.Adapter<ReportTypeAdapter.ReportTypeHolder>() {
        private val reportTypeList = ArrayList<ReportTypeEntity>()
        var selectType: ReportOffenceType? = null
            private set
        /**
         * Replaces rather than appends: the list is cleared and redrawn before the new types are
         * added.
         */
        fun addReportTypeList(list: List<ReportOffenceType>) {
            reportTypeList.clear()
            notifyDataSetChanged()
            list.forEach {
                reportTypeList.add(ReportTypeEntity(it))
            }
            notifyDataSetChanged()
        }
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ) = ReportTypeHolder(
            ItemReportTypeLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = reportTypeList.size

        override fun onBindViewHolder(holder: ReportTypeHolder, position: Int) {
            holder.bind(reportTypeList[position])
        }

        inner class ReportTypeHolder(
            val binding: ItemReportTypeLayoutBinding
        ) : RecyclerView.ViewHolder(binding.root) {
            /**
             * The entity bound most recently, so a click acts on the row currently shown in this
             * recycled holder.
             */
            private var reportTypeEntity: ReportTypeEntity? = null
            init {
                // Clears every selection flag, marks this row, redraws all rows so only one shows
                // as selected, and enables the commit button once a type is chosen.
                itemView.setOnClickListener {
                    reportTypeList.forEach { entity ->
                        entity.isSelect = false
                    }
                    reportTypeEntity?.isSelect = true
                    selectType = reportTypeEntity?.type
                    notifyDataSetChanged()

                    if (selectType != null) {
                        this@ReportUserActivity.binding.reportCommit.isEnabled = true
                    }
                }
            }
            fun bind(reportType: ReportTypeEntity) {
                binding.typeName.text = reportType.type.name
                binding.selectIcon.isSelected = reportType.isSelect
                reportTypeEntity = reportType
            }

        }

        /**
         * Pairs a report type with its selection flag, which onBindViewHolder reflects in the
         * select icon.
         */
        inner class ReportTypeEntity(val type: ReportOffenceType, var isSelect: Boolean = false)
    }

    /**
     * Lazy, so it is first created when onCreate calls setContentView even though it is declared
     * last.
     */
    private val binding by lazy {
        ActivityReportUserLayoutBinding.inflate(layoutInflater)
    }
}
