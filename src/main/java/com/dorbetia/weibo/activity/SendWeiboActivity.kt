/*
 * Runs the compose-and-publish screen for a weibo post: text of up to 2000 characters, up to nine
 * images in a three-column grid and an optional region name. Images are pre-uploaded by
 * PreUploadHelper as soon as they are chosen or restored. Publishing checks the network and
 * flagged images, waits on an IO upload job, then hands the uploaded paths to WeiboViewModel on
 * the main thread. A runnable posted on a main-thread Handler acts as a 10-second timeout and
 * shares the uploadJobCompleted and uploadTimeout flags with the upload coroutine. On back,
 * unfinished input can be saved as a JSON draft in MMKV, which the next launch restores once and
 * then clears.
 */
package com.dorbetia.weibo.activity

import android.Manifest.permission
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.animation.addListener
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ItemTouchHelperCallback
import com.dorbetia.album.OnResultCallback
import com.dorbetia.album.bean.ImageInfo
import com.dorbetia.album.config.RequestConfig
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.area.SelectAreaDialog
import com.dorbetia.live.base.ext.safeStartActivity
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.isFlavorQazLive
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.setPaddingHorizontal
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.zpbaseui.dialog.CommonLoadingDialog
import com.dorbetia.live.extension.dpf
import com.dorbetia.weibo.R
import com.dorbetia.weibo.adapter.SendImageAdapter
import com.dorbetia.weibo.bean.SendImageInfo
import com.dorbetia.weibo.bean.SendWeiboResult
import com.dorbetia.weibo.bean.event.WeiboSendSuccessEvent
import com.dorbetia.weibo.databinding.ActivitySendWeiboBinding
import com.dorbetia.weibo.helper.ImageSelectorHelper
import com.dorbetia.weibo.helper.PreUploadHelper
import com.dorbetia.weibo.stat.WeiboReportSource
import com.dorbetia.weibo.stat.WeiboSaUtil
import com.dorbetia.weibo.viewmodel.WeiboViewModel
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 微博发布页
 */
class SendWeiboActivity : RTLSupportActivity(), SendImageAdapter.Listener {
    private val weiboViewModel: WeiboViewModel by viewModels()
    /**
     * The first access inflates the layout and calls setContentView, so whichever method touches
     * viewBinding first (initViews via resetData) also installs the content view.
     */
    private val viewBinding by lazy {
        ActivitySendWeiboBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    /**
     * The activity is passed in as the adapter's Listener, which is how onClickAdd, onDelete and
     * onItemClick below are reached.
     */
    private val imageAdapter = SendImageAdapter(this)
    /**
     * Used only to post and remove publishTask, so the timeout always runs on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private lateinit var loadingDialog: CommonLoadingDialog
    /**
     * Holds the running keyboard slide animation so cancelAnim can stop it before a new one
     * starts.
     */
    private var translateAnim: ValueAnimator? = null
    /**
     * These views are moved together; the first entry's translationY is the start value of each
     * new animation.
     */
    private val changeViews = ArrayList<View>()
    /**
     * Sensitive words from the last failed publish; they drive text highlighting and keep the
     * publish button disabled while any of them is still in the text.
     */
    private val sensitiveWords = ArrayList<String>()

    /**
     * Region name picked in the area dialog or restored from a draft; empty means no location, and
     * it is both sent with the post and saved in the draft.
     */
    internal var location = ""
    // 信息来源（进入入口）
    internal var source = WeiboReportSource.WEIBO_HOME

    // 图片预先上传
    private val preUploadHelper = PreUploadHelper(this)

    // 发布任务
    private var publishJob: Job? = null
    // 发布微博任务
    private var sendWeiboJob: Job? = null
    // 是否已经上传成功
    @Volatile
    private var uploadJobCompleted = false
    // 是否上传超时
    private var uploadTimeout = false
    /**
     * Timeout fired PUBLISH_MAX_TIME after publishing starts. If the upload already finished it
     * does nothing; otherwise it sets uploadTimeout so a not-yet-started upload block exits at
     * once, cancels both jobs, restores the page and reports the failure.
     */
    private val publishTask = Runnable {
        // 上传是否已经完成
        if (uploadJobCompleted) return@Runnable
        // 标记超时
        uploadTimeout = true
        // 取消上传子任务
        publishJob?.cancel()
        sendWeiboJob?.cancel()
        // 恢复页面
        onPublishFinish()
        // 显示超时异常
        ToastUtils.showShort(R.string.live2_weibo_publish_overtime_error)
        // 打点
        WeiboSaUtil.reportPostResult(source, false, "发布超时")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or wrongly typed extra falls back to WEIBO_HOME, so source is never null.
        source =
            intent?.getSerializableExtra(KEY_SOURCE) as? WeiboReportSource
                ?: WeiboReportSource.WEIBO_HOME
        // 如果没有保存数据，直接进入图片选择页面
        if (!hasSaveData()) {
            // This check runs before initViews, because resetData inside initViews erases the
            // stored draft. Without a draft the selector opens at once, and cancelling it with
            // nothing entered closes the page (see onCancel).
            toImageSelector()
        }
        initViews()
        bind()
        observe()
    }

    private fun initViews() {
        // 设置状态栏背景
        setStatusBarColor(-0x1, true)
        // 恢复保存的数据
        resetData()
        if (isFlavorQazLive()) {
            viewBinding.tvPublish.setPaddingHorizontal(6.dp2px())
            viewBinding.tvPublish.setTextSize(10f)
        }
        // Three columns, so the maximum of nine images fills exactly three rows.
        val layoutManager = GridLayoutManager(this, 3)
        viewBinding.recyclerView.setLayoutManager(layoutManager)
        viewBinding.recyclerView.setAdapter(imageAdapter)

        // Drag-to-reorder is delegated to ItemTouchHelperCallback, which works on the adapter's
        // items directly.
        val itemTouchHelper = ItemTouchHelper(ItemTouchHelperCallback(imageAdapter))
        itemTouchHelper.attachToRecyclerView(viewBinding.recyclerView)

        // 正在发布的浮层
        loadingDialog = CommonLoadingDialog(getString(R.string.live2_weibo_publishing))
        // Not cancelable, so the overlay stays up for the whole publish; isLoading relies on this
        // dialog being visible.
        loadingDialog.setCancelable(false)
        // 限制最大输入字符
        viewBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Example: pasting into 1990 characters to reach 2005 replaces the text with its first
            // 2000 and puts the cursor at the end. That setText re-enters this method with length
            // 2000, which passes the check.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 字符超出限制部分直接删除
                if (s != null && s.length > MAX_CHARACTERS) {
                    viewBinding.etContent.setText(
                        s.subSequence(0, MAX_CHARACTERS).toString()
                    )
                    viewBinding.etContent.setSelection(MAX_CHARACTERS)
                    ToastUtils.showShort(R.string.live2_weibo_input_reached_the_limit)
                }
                // 删除字符时重新刷新敏感词高亮和发布按钮状态
                if (count == 0 && s != null && s.isNotEmpty() && sensitiveWords.isNotEmpty()) {
                    // Runs only when count is 0, that is, when characters were removed.
                    // updateContentSensitive replaces the whole non-empty text, which calls back
                    // here with count equal to the new length, so it does not loop.
                    updateContentSensitive(sensitiveWords)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // 监听软键盘弹出、关闭
        changeViews.clear()
        changeViews.add(viewBinding.recyclerView)
        changeViews.add(viewBinding.layoutInput)
        changeViews.add(viewBinding.layoutLocation)
        // A reported keyboard height above zero means the soft keyboard opened; zero means it
        // closed.
        KeyboardUtils.registerSoftInputChangedListener(this) {
            if (it > 0) showKeyboard() else hideKeyboard()
        }
        // 初始化发布按钮
        updatePublishButton()
        if (isFlavorQazLive()) {
            viewBinding.layoutLocation.visibility = View.GONE
        }
    }

    // 软件盘打开
    private fun showKeyboard() {
        // Moves the group up until the input area sits 71dp below the top. Example: if
        // layoutInput.top is 400dp, every view is translated by -329dp.
        translateChangeViews(
            -(viewBinding.layoutInput.top - 71.dpf)
        ) {
            viewBinding.etContent.isFocusable = true
            viewBinding.layoutBottom.visibility = View.VISIBLE
        }
    }

    // 软键盘关闭
    private fun hideKeyboard() {
        translateChangeViews(0f) {
            viewBinding.etContent.isFocusable = false
            viewBinding.layoutBottom.visibility = View.GONE
        }
    }

    /**
     * Each animation starts from the first view's current translation, so reversing halfway
     * continues smoothly from where it stopped. cancelAnim strips the listeners before cancelling,
     * because a cancelled ValueAnimator still reports its end, which would otherwise run the old
     * callback and flip focus and bottom-bar visibility the wrong way.
     */
    private fun translateChangeViews(target: Float, finishCallback: () -> Unit) {
        cancelAnim()
        translateAnim = ValueAnimator.ofFloat(
            changeViews[0].translationY,
            target
        ).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                changeViews.forEach { view -> view.translationY = value }
            }
            addListener(
                onEnd = { finishCallback() }
            )
            duration = 250
            start()
        }
    }

    private fun cancelAnim() {
        translateAnim?.apply {
            removeAllListeners()
            cancel()
        }
        translateAnim = null
    }

    private fun bind() {
        // The back icon first closes an open keyboard; only a second tap goes through
        // onBackPressed and the save-draft prompt.
        viewBinding.ivBack.setOnClickListener {
            // 当前有软键盘打开，关闭键盘
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(this)
            } else {
                onBackPressed()
            }
        }
        viewBinding.tvPublish.setAntiShakeListener {
            // A tap during publishing only shows a centered warning toast instead of starting a
            // second publish.
            if (isLoading()) {
                Toast.makeText(
                    this@SendWeiboActivity,
                    R.string.live2_do_not_operate_frequently,
                    Toast.LENGTH_SHORT
                ).apply { setGravity(Gravity.CENTER, 0, 0) }.show()
            } else {
                onClickPublish()
            }
        }
        viewBinding.layoutLocation.setAntiShakeListener {
            if (isLoading()) return@setAntiShakeListener
            onClickLocation()
        }

        viewBinding.etContent.setOnClickListener {
            if (isLoading()) return@setOnClickListener
            if (!KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.showSoftInput(it)
            }
        }
        viewBinding.tvFinish.setOnClickListener {
            if (isLoading()) return@setOnClickListener
            KeyboardUtils.hideSoftInput(this)
        }
    }

    private fun onClickLocation() {
        if (isLoading()) return
        // The dialog returns a JSON string. The most specific non-empty field wins, for example
        // province A, city B and empty region gives B. If parsing fails or a key is missing
        // (getString throws), the location is reset to empty, which shows the placeholder again.
        SelectAreaDialog.show(supportFragmentManager, TAG) { data ->
            var region = ""
            try {
                JSONObject(data).apply {
                    region = getString("province")
                    val city = getString("city")
                    val area = getString("region")
                    region = when {
                        area.isNotEmpty() -> area
                        city.isNotEmpty() -> city
                        else -> region
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                region = ""
            }
            updateLocation(region)
        }
    }

    private fun updateLocation(location: String) {
        this.location = location
        // Empty shows the placeholder text and the no-location icon; any other value is shown
        // highlighted with the has-location icon.
        if (location.isEmpty()) {
            viewBinding.tvLocation.setText(R.string.live2_weibo_your_location)
            viewBinding.tvLocation.setTextColor(Color.parseColor("#ff25252f"))
            viewBinding.ivLocation.setImageResource(R.drawable.live_weibo_no_location)
        } else {
            viewBinding.tvLocation.text = location
            viewBinding.tvLocation.setTextColor(Color.parseColor("#ff9263ff"))
            viewBinding.ivLocation.setImageResource(R.drawable.live_weibo_has_location)
        }
    }

    private fun onClickPublish() {
        val imageUris = imageAdapter.getImageUris()
        // With no image URIs the button is refreshed, which disables it, and nothing is sent.
        if (imageUris.isEmpty()) {
            updatePublishButton()
            return
        }
        // 取消当前发布超时
        mainHandler.removeCallbacks(publishTask)
        // 无网络
        if (NetworkUtils.isConnected().not()) {
            toast(R.string.live2_network_error)
            // 打点
            WeiboSaUtil.reportPostResult(source, false, "无网络")
            return
        }
        // 图片是否违规
        if (checkImageSensitive(imageUris).not()) return
        showLoading()
        val content = viewBinding.etContent.text?.toString() ?: ""
        var longitude = ""
        var latitude = ""
        // 获取本地位置
        getLocation()?.apply {
            longitude = this.longitude.toString()
            latitude = this.latitude.toString()
        }
        // 发布（异步）
        uploadTimeout = false
        // The timeout is armed right after the upload coroutine is launched. The timer is removed
        // once the upload returns paths, so the server call itself is not timed.
        sendWeiboImpl(imageUris, content, longitude, latitude)
        // 启动微博发布超时
        mainHandler.postDelayed(publishTask, PUBLISH_MAX_TIME)
        // 标记未完成
        uploadJobCompleted = false
    }

    // 发布微博（异步）
    private fun sendWeiboImpl(imageUris: List<Uri>, content: String, longitude: String, latitude: String) {
        // Any earlier upload-and-send coroutine is cancelled so only one publish runs at a time.
        sendWeiboJob?.cancel()
        // The block runs as a coroutine whose Job is kept so publishTask can cancel it.
        sendWeiboJob = preUploadHelper.runBlock {
            // If the timeout already fired before this block started, nothing is uploaded or sent.
            if (uploadTimeout) return@runBlock
            uploadJobCompleted = false
            // Uploading runs on IO. Keeping it in publishJob lets publishTask and onBackPressed
            // cancel the upload on its own.
            val job = async(Dispatchers.IO) {
                // 上传全部图片
                val uploadUris = preUploadHelper.uploadImages(imageUris)
                uploadUris
            }
            publishJob = job
            try {
                // 等待异步上传任务结束
                val uploadUris = job.await()
                // With an empty result nothing is sent and the loading overlay stays until
                // publishTask fires and restores the page with the overtime message.
                if (uploadUris.isEmpty()) return@runBlock
                // 标记上传完成
                uploadJobCompleted = true
                mainHandler.removeCallbacks(publishTask)
                // 主线程更新UI
                withContext(Dispatchers.Main.immediate){
                    onSendWeibo(uploadUris, content, location, longitude, latitude)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 检查图片是否违规
    private fun checkImageSensitive(imageUris: List<Uri>): Boolean {
        // Builds one pass flag per URI in the same order as imageUris. Example: with images a, b,
        // c and only b flagged, the flags are true, false, true, so the method returns false and
        // the adapter marks b as a violation.
        val sensitiveImages = preUploadHelper.getSensitiveImages()
        val imagesStatus = imageUris.map { sensitiveImages.contains(it).not() }
        val allPass = imagesStatus.all { it }
        if (allPass.not()) {
            ToastUtils.showShort(R.string.live2_weibo_publish_image_error)
            updateImageStatus(imagesStatus)
            // 打点
            WeiboSaUtil.reportPostResult(source, false, "图片违规")
            // 发布按钮置灰
            updatePublishButton()
        }
        return allPass
    }

    internal fun onSendWeibo(images: List<String>, content: String, location: String, longitude: String, latitude: String) {
        weiboViewModel.sendWeibo(images, content, location, longitude, latitude)
    }

    private fun observe() {
        // A success result may still be a rejected post (handled in onPublishSuccess); an error
        // result only restores the page.
        weiboViewModel.sendWeiboLiveData.observeState (this) {
            onSuccess {
                onPublishSuccess(it)
            }
            onError {
                onPublishFinish()
            }
        }
    }

    internal fun onPublishSuccess(result: SendWeiboResult) {
        var reportMessage = ""
        // On success the page closes with the loading overlay still shown. On rejection an image
        // violation takes priority for the toast: the content message shows only when every image
        // passed and sensitive words were returned.
        when (result.success) {
            true -> {
                // 发布成功，发送微博变化通知
                EventBus.getDefault().post(WeiboSendSuccessEvent(result.weiboInfo))
                ToastUtils.showShort(R.string.live2_weibo_publish_success)
                // 打点
                WeiboSaUtil.reportPostResult(source, true, reportMessage)
                // 关闭页面，不隐藏loading
                finish()
                return
            }
            false -> {
                // 图片违规
                if (result.imagesStatus.contains(false)) {
                    ToastUtils.showShort(R.string.live2_weibo_publish_image_error)
                    reportMessage = "图片违规"
                }
                // 内容包含敏感词
                if (result.imagesStatus.contains(false).not()
                    && result.sensitive.isNotEmpty()) {
                    ToastUtils.showShort(R.string.live2_weibo_publish_content_error)
                    reportMessage = "内容违规"
                }
            }
        }
        // Server results replace the stored word list completely, then the text is re-highlighted
        // and the button state recomputed.
        updateImageStatus(result.imagesStatus)
        sensitiveWords.clear()
        sensitiveWords.addAll(result.sensitive)
        updateContentSensitive(result.sensitive)
        onPublishFinish()
        // 打点
        WeiboSaUtil.reportPostResult(source, false, reportMessage)
    }

    private fun updateImageStatus(status: List<Boolean>) {
        imageAdapter.updateItemViolation(status)
        //刷新发送按钮状态
        updatePublishButton()
    }

    private fun updateContentSensitive(sensitive: List<String>) {
        updatePublishButton()
        val content = viewBinding.etContent.text?.toString() ?: ""
        if (content.isEmpty()) return
        // The cursor is read before setText, because replacing the text resets the selection.
        var oldCursor = viewBinding.etContent.selectionEnd
        var startIndex = 0
        val spannableBuilder = SpannableStringBuilder(content)
        // Each word is searched from the end of the previous match, in list order. Example: for
        // text "xa ya" and words ya then xa, ya is found at 3, the search moves to 5, and xa is
        // not highlighted.
        sensitive.forEach {
            val index = content.indexOf(it, startIndex)
            if (index >= 0) {
                startIndex = index + it.length
                spannableBuilder.setSpan(
                    ForegroundColorSpan(-0x10b6b7),
                    index,
                    index + it.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        viewBinding.etContent.setText(spannableBuilder)
        // A cursor at 0 is left as setText puts it.
        if (oldCursor > 0) {
            viewBinding.etContent.setSelection(oldCursor)
        }
    }

    // 发布完成
    internal fun onPublishFinish(isClosePage: Boolean = false) {
        // Shared cleanup for the timeout, error, rejection and onDestroy paths: it drops the job
        // references without cancelling them, removes a pending timeout and resets the completion
        // flag.
        if (!isClosePage) hideLoading()
        sendWeiboJob = null
        publishJob = null
        mainHandler.removeCallbacks(publishTask)
        uploadJobCompleted = false
    }

    // 显示loading
    private fun showLoading() {
        loadingDialog.show(this)
    }

    // 是否正在loading
    private fun isLoading(): Boolean {
        // False both when the dialog was never shown and when it was dismissed.
        return loadingDialog.dialog?.isShowing == true
    }

    // 关闭loading
    private fun hideLoading() {
        loadingDialog.dismiss()
    }

    // 更新发布按钮状态
    private fun updatePublishButton() {
        // 还有图片，并且图片没有违规
        if (imageAdapter.isCanPublish() && !hasSensitiveWord()) {
            // Enabled only when the adapter reports publishable images and none of the stored
            // sensitive words remain in the text.
            viewBinding.tvPublish.isEnabled = true
            viewBinding.tvPublish.setBackgroundResource(
                R.drawable.selector_main_color_corner_bg
            )
            viewBinding.tvPublish.setTextColor(-0x1)
        } else {
            viewBinding.tvPublish.isEnabled = false
            viewBinding.tvPublish.setBackgroundResource(
                R.drawable.shape_fff4f4f4_round
            )
            viewBinding.tvPublish.setTextColor(Color.parseColor("#ff838892"))
        }
    }

    // 文字是否存在敏感词
    private fun hasSensitiveWord(): Boolean {
        // A word only counts while it is still present, so deleting every flagged word enables
        // publishing again.
        if (sensitiveWords.isEmpty()) return false
        val content = viewBinding.etContent.text?.toString() ?: ""
        if (content.isEmpty()) return false
        return sensitiveWords.any { content.indexOf(it) >= 0 }
    }

    override fun onBackPressed() {
        // 取消上传任务
        publishJob?.cancel()
        // The in-flight upload is cancelled before deciding whether to prompt; when handleBack
        // shows the dialog, the page is closed by its buttons instead.
        if (handleBack()) return
        super.onBackPressed()
    }

    /**
     * 特殊处理退出
     * 判断是否弹窗
     * @return true 已处理，外部不需要主动关断当前Activity了
     */
    private fun handleBack(): Boolean {
        val content = viewBinding.etContent.text?.toString() ?: ""
        val location = location
        // 无内容，直接关闭
        if (imageAdapter.getImageUris().isEmpty() && content.isEmpty() && location.isEmpty()) return false
        val msg = getString(R.string.live2_weibo_keep_edited_content)
        val sure = getString(R.string.live2_weibo_keep)
        val cancel = getString(R.string.live2_weibo_not_keep)
        // Keep saves a new draft and closes. Not keep closes without saving, and because resetData
        // already erased the old draft, it is gone as well.
        DorbetiaDialog.Builder(
            this,
            content = msg,
            positiveText = sure,
            negativeText = cancel,
            onPositive2 = { _, _ ->
                saveData(imageAdapter.getSaveJson(), content, location)
                finish()
            },
            onNegative2 = { _, _ ->
                finish()
            }
        ).show()
        return true
    }

    /**
     * 保存微博内容
     * [imageStr] 图片json
     * [contentStr] 输入的内容
     * [location] 定位
     **/
    private fun saveData(imageStr: String, contentStr: String, location: String) {
        try {
            // Stored under one key; a later saveData overwrites the earlier draft. Any JSON or
            // storage error is only printed, so the page still closes.
            val modelString = JSONObject()
                .put("image", imageStr)
                .put("content", contentStr)
                .put("location", location).toString()
            MMKVUtils.getInstance().put(KEY_WEIBO_NEWS, modelString)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 恢复上次保存的内容
    private fun resetData() {
        val json = MMKVUtils.getInstance().getString(KEY_WEIBO_NEWS, "") ?: ""
        // 移除存储的值
        MMKVUtils.getInstance().put(KEY_WEIBO_NEWS, "")
        var image = ""
        var content = ""
        var location = ""
        if (json.isNotEmpty()) {
            try {
                val obj = JSONObject(json)
                image = obj.optString("image")
                content = obj.optString("content")
                location = obj.optString("location")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        imageAdapter.setSaveJson(image)
        // 预先上传图片
        preUploadHelper.uploadImage(imageAdapter.getImageUris())
        // Empty values are not applied, so the text field and location placeholder keep their
        // defaults.
        if (content.isNotEmpty()) {
            viewBinding.etContent.setText(content)
        }
        if (location.isNotEmpty()) {
            updateLocation(location)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleanup runs after super.onDestroy; the helper is closed and the running animation is
        // dropped so no callback touches destroyed views.
        onPublishFinish()
        preUploadHelper.close()
        cancelAnim()
    }

    ///////////////////
    //// 图片选择器
    ///////////////////

    override fun onClickAdd() {
        if (isLoading()) return
        toImageSelector()
    }

    // 进入图片选择
    private fun toImageSelector() {
        val requestConfig = RequestConfig.Builder().apply {
            // The selector is limited to the remaining slots, for example four chosen images leave
            // five.
            maxNum = 9 - imageAdapter.getSelectIds().size
            onClickNextAction = {
                WeiboSaUtil.reportClickNext(source)
            }
            onClickTakePictureAction = {
                WeiboSaUtil.reportClickTakeAPicture(source)
            }
            onSelectPictureAction = {
                WeiboSaUtil.reportSelectPicture(source)
            }
        }.create()
        ImageSelectorHelper.getImageSelector(this, requestConfig)
            .forResult(object : OnResultCallback {
                override fun onResult(result: List<ImageInfo>) {
                    onSelectImage(result)
                }

                override fun onCancel() {
                    val content = viewBinding.etContent.text?.toString() ?: ""
                    // Cancelling closes the page only when nothing at all has been entered, which
                    // covers the selector opened automatically from onCreate.
                    if (imageAdapter.hasImage().not() && content.isEmpty() && location.isEmpty()) {
                        finish()
                    }
                }
            })
    }

    // 选择图片回调
    private fun onSelectImage(images: List<ImageInfo>) {
        val sendImages = ArrayList<SendImageInfo>()
        // New picks are appended after the current adapter items.
        sendImages.addAll(imageAdapter.getItems())
        images.forEach {
            sendImages.add(
                SendImageInfo(
                    id = it.id,
                    uri = it.uri,
                )
            )
        }
        // 没有添加满，展示+
        if (sendImages.size < 9) {
            // While the list is under nine entries, an id -1 item with Uri.EMPTY is added as the
            // add button. Example: four existing plus three new makes seven, so the button is
            // appended.
            sendImages.add(SendImageInfo(id = -1, Uri.EMPTY))
        }
        imageAdapter.setItems(sendImages)
        // 预先上传
        preUploadHelper.uploadImage(imageAdapter.getImageUris())
        updatePublishButton()
    }

    // 删除图片
    override fun onDelete(item: SendImageInfo) {
        imageAdapter.removeItem(item.id)
        updatePublishButton()
    }

    // 图片预览
    override fun onItemClick(position: Int) {
        // The preview gets every image URI as a string plus the tapped position.
        val images = imageAdapter.getImageUris().map { it.toString() }.toTypedArray()
        ImagePreviewActivity.start(this, images, position)
    }

    // 是否同意了定位权限
    private fun checkLocationPermission() = PermissionUtils.isGranted(
        permission.ACCESS_FINE_LOCATION,
        permission.ACCESS_COARSE_LOCATION
    )

    /**
     * 获取上次获取的本地坐标
     * 注意：并没有发起定位，仅读取最后一次本地定位缓存
     * permission: permission.ACCESS_FINE_LOCATION 或 permission.ACCESS_COARSE_LOCATION
     */
    private fun getLocation(): Location? {
        // Providers are tried in the order GPS, network, passive, and the first cached fix wins.
        // Any exception thrown while reading is printed and leads to null.
        if (checkLocationPermission().not()) return null
        val service = getSystemService(Context.LOCATION_SERVICE)
        val locationManager = service as? LocationManager ?: return null
        try {
            val providers =
                arrayListOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER)
            for (provider in providers) {
                val location = locationManager.getLastKnownLocation(provider)
                if (location != null) return location
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    companion object {
        private const val TAG = "SendWeiboActivity"
        // 微博发布超时10s
        private const val PUBLISH_MAX_TIME = 10 * 1000L
        // 发布微博，微博最多输入2000字
        private const val MAX_CHARACTERS = 2000

        private const val KEY_SOURCE = "key_source"
        private const val KEY_WEIBO_NEWS = "key_weibo_news"

        // source: 进入入口
        fun start(context: Context, source: WeiboReportSource) {
            // The source is passed as a Serializable extra and read back in onCreate.
            val intent = Intent(context, SendWeiboActivity::class.java).apply {
                putExtra(KEY_SOURCE, source)
            }
            context.safeStartActivity(intent)
        }

        // 是否有保存的微博记录
        private fun hasSaveData(): Boolean {
            // Runs in onCreate before resetData clears the key, which is why it still sees the
            // draft.
            val data = MMKVUtils.getInstance().getString(KEY_WEIBO_NEWS, "")
            return !data.isNullOrEmpty()
        }
    }
}
