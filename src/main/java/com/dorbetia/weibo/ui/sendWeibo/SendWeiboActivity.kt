/*
 * Composes and publishes a post made of images, text and an optional point of interest. On start,
 * a draft saved in MMKVUtils is restored and the image selector opens only when no draft exists.
 * Selected images are pre-uploaded at once, and a location request feeds a list of nearby places.
 * Publishing checks the network and pre-flagged images, shows a blocking loading dialog and
 * uploads the images in a coroutine. It then calls WeiboViewModel.sendWeibo, while a 10-second
 * timeout on the main handler abandons uploads that have not finished. Results return through
 * sendWeiboLiveData: success closes the page, and failure marks bad images and highlights
 * sensitive words.
 */
package com.dorbetia.weibo.ui.sendWeibo

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.View
import android.widget.Toast

import androidx.activity.viewModels
import androidx.core.animation.addListener
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ItemTouchHelperCallback
import androidx.recyclerview.widget.LinearLayoutManager

import com.dorbetia.album.OnResultCallback
import com.dorbetia.album.bean.ImageInfo
import com.dorbetia.album.config.RequestConfig
import com.dorbetia.library.log.L
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.ext.safeStartActivity
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.isFlavorQazLive
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.setPaddingHorizontal
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.utils.gson.GsonHelper
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.base.utils.rx.CompliancePermission
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.zpbaseui.dialog.CommonLoadingDialog
import com.dorbetia.live.extension.getDp
import com.dorbetia.live.extension.getDpf
import com.dorbetia.sawa.widget.recyclerView.DividerItemDecoration
import com.dorbetia.weibo.R
import com.dorbetia.weibo.activity.ImagePreviewActivity
import com.dorbetia.weibo.bean.PointOfInterest
import com.dorbetia.weibo.bean.SendImageInfo
import com.dorbetia.weibo.bean.SendWeiboResult
import com.dorbetia.weibo.bean.event.WeiboSendSuccessEvent
import com.dorbetia.weibo.databinding.ActivitySendWeiboBinding
import com.dorbetia.weibo.helper.ImageSelectorHelper
import com.dorbetia.weibo.helper.PreUploadHelper
import com.dorbetia.weibo.helper.UploadImageHelper
import com.dorbetia.weibo.stat.WeiboReportSource
import com.dorbetia.weibo.stat.WeiboSaUtil
import com.dorbetia.weibo.ui.selectPoi.SelectPoiDialog
import com.dorbetia.weibo.viewmodel.WeiboLocationViewModel
import com.dorbetia.weibo.viewmodel.WeiboViewModel
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Implements SendImageAdapter.Listener so that the image grid reports add, delete and item clicks
 * back to this activity.
 */
class SendWeiboActivity : RTLSupportActivity(), SendImageAdapter.Listener {
    private val weiboViewModel by viewModels<WeiboViewModel>()
    private val locationViewModel by viewModels<WeiboLocationViewModel>()

    /**
     * Inflation and setContentView happen on first access, which is inside initViews during
     * onCreate.
     */
    private val viewBinding by lazy {
        ActivitySendWeiboBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    private val imageAdapter = SendImageAdapter(this)

    /**
     * Used only to schedule and remove publishTask, the publish timeout.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private lateinit var loadingDialog: CommonLoadingDialog

    /**
     * Views moved together when the keyboard shows or hides. translateChangeViews reads
     * changeViews[0] as its start value, so the list must be filled before any keyboard callback
     * arrives.
     */
    private val changeViews = arrayListOf<View>()
    /**
     * Words flagged by the last failed publish. They drive the red highlighting in etContent and
     * keep the publish button disabled while any of them is still in the text.
     */
    private val sensitiveWords = arrayListOf<String>()
    /**
     * Null means no location is chosen. It is assigned only in updatePoi.
     */
    internal var selectedPoi: PointOfInterest? = null

    internal var source: WeiboReportSource = WeiboReportSource.WEIBO_HOME

    /**
     * Starts uploads as soon as images are chosen, exposes sensitiveImages for the check before
     * publishing and runs the publish coroutine through runBlock. It is closed in onDestroy.
     */
    private val preUploadHelper = PreUploadHelper(this)
    private val poiAdapter = SendWeiboPoiAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to WEIBO_HOME when the extra is missing or is not a WeiboReportSource.
        intent?.let { source = it.getSerializableExtra(KEY_SOURCE) as? WeiboReportSource ?: WeiboReportSource.WEIBO_HOME }
        // This check must come before initViews, because resetData clears the stored draft as soon
        // as it reads it.
        if (!hasSaveData()) {
            toImageSelector()
        }
        initViews()
        bind()
        observe()
        // The result arrives through locationLiveData, which observe() has already hooked to a
        // nearby-places query.
        locationViewModel.requestLocation()
    }

    private fun initViews() {
        setStatusBarColor(Color.WHITE, true)
        // Runs before the TextWatcher is attached, so restoring draft text does not trigger
        // truncation or re-highlighting.
        resetData()

        if (isFlavorQazLive()) {
            viewBinding.tvPublish.setPaddingHorizontal(dp2px(6))
            viewBinding.tvPublish.textSize = 10f
        }

        viewBinding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        viewBinding.recyclerView.adapter = imageAdapter
        // Attaches ItemTouchHelperCallback over the adapter to the grid for touch gestures on the
        // image items.
        ItemTouchHelper(ItemTouchHelperCallback(imageAdapter)).attachToRecyclerView(viewBinding.recyclerView)

        loadingDialog = CommonLoadingDialog.create(getString(R.string.live2_weibo_publishing))
        // The dialog's showing state serves as the busy flag (isLoading) that gates every click
        // handler.
        loadingDialog.isCancelable = false

        viewBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Example: pasting text that makes the content 2100 characters long resets it to
                // the first 2000 and moves the cursor to the end. That setText re-enters this
                // method with a length of 2000, so the truncation does not repeat.
                if (text != null && text.length > MAX_CHARACTERS) {
                    viewBinding.etContent.setText(text.subSequence(0, MAX_CHARACTERS).toString())
                    viewBinding.etContent.setSelection(MAX_CHARACTERS)
                    ToastUtils.showShort(R.string.live2_weibo_input_reached_the_limit)
                }
                // 删除文字后重新高亮敏感词
                if (count == 0 && text != null && text.isNotEmpty() && sensitiveWords.isNotEmpty()) {
                    // A count of 0 means only characters were removed. updateContentSensitive
                    // calls setText with a non-zero count, so it does not come back into this
                    // branch. It also refreshes the publish button, so deleting the last sensitive
                    // word enables publishing again.
                    updateContentSensitive(sensitiveWords)
                }
            }
        })

        changeViews.clear()
        changeViews.add(viewBinding.recyclerView)
        changeViews.add(viewBinding.layoutInput)
        changeViews.add(viewBinding.layoutLocation)
        changeViews.add(viewBinding.rvPois)
        // A reported height above 0 is treated as the keyboard showing, and 0 as the keyboard
        // hiding.
        KeyboardUtils.registerSoftInputChangedListener(window) { height ->
            // 有POI选择弹窗时，不处理键盘变化
            val hasSelectPoiDialog = supportFragmentManager.fragments.any { it is SelectPoiDialog }
            if (hasSelectPoiDialog) {
                L.d(SendWeiboActivity.TAG, "softInputChanged: SelectPoiDialog存在，不处理")
                return@registerSoftInputChangedListener
            }

            if (height > 0) {
                onShowKeyboard()
            } else {
                onHideKeyboard()
            }
        }
        // Sets the initial enabled state from the images restored out of the draft.
        updatePublishButton()
        if (isFlavorQazLive()) {
            // On this flavor, both the location row and the list of nearby places stay hidden.
            viewBinding.layoutLocation.isVisible = false
            viewBinding.rvPois.isVisible = false
        }
        viewBinding.rvPois.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        viewBinding.rvPois.addItemDecoration(
            DividerItemDecoration(
                this,
                0,
                0,
                firstWidth = 16.getDp(),
                width = 8.getDp(),
                lastWidth = 16.getDp()
            )
        )
        viewBinding.rvPois.adapter = poiAdapter
    }

    private fun onShowKeyboard() {
        L.d(SendWeiboActivity.TAG, "onShowKeyboard: ")
        // Shifts the group so that layoutInput's top sits 71.getDpf() below its unshifted
        // position's parent top. For example, with a top of 400 and 71.getDpf() returning 213, the
        // views move by -187. The focus and bottom bar change only after the animation ends.
        translateChangeViews(-(viewBinding.layoutInput.top - 71.getDpf())) {
            viewBinding.etContent.isFocusable = true
            viewBinding.layoutBottom.isVisible = true
        }
    }

    private fun onHideKeyboard() {
        L.d(SendWeiboActivity.TAG, "onHideKeyboard: ")
        // Returns the group to its layout position. Leaving etContent unfocusable is why its click
        // listener opens the keyboard by hand.
        translateChangeViews(0f) {
            viewBinding.etContent.isFocusable = false
            viewBinding.layoutBottom.isVisible = false
        }
    }

    private var translateAnim: ValueAnimator? = null
    /**
     * Starts from the first view's current translationY, so an interrupted animation continues
     * from where it stopped instead of jumping. All views share one value over 250 ms.
     */
    private fun translateChangeViews(translateY: Float, finishCallback: () -> Unit) {
        // A canceled animation's end callback would otherwise still run and flip focus and
        // bottom-bar visibility for the wrong state.
        cancelAnim()
        val anim = ValueAnimator.ofFloat(changeViews[0].translationY, translateY)
        anim.addUpdateListener {
            val translation = it.animatedValue as Float
            changeViews.forEach { view ->
                view.translationY = translation
            }
        }
        anim.addListener(onEnd = { finishCallback() })
        anim.duration = 250L
        anim.start()
        this.translateAnim = anim
    }

    private fun cancelAnim() {
        translateAnim?.let {
            // Listeners are removed before cancel because ValueAnimator.cancel dispatches
            // onAnimationEnd, which would run the stale finishCallback.
            it.removeAllListeners()
            it.cancel()
        }
        translateAnim = null
    }

    private fun bind() {
        viewBinding.ivBack.setOnClickListener {
            // The first tap only closes the keyboard. The next tap goes through onBackPressed,
            // which may offer to keep a draft.
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(this)
            } else {
                onBackPressed()
            }
        }
        viewBinding.tvPublish.setAntiShakeListener {
            // While publishing, a repeated tap only shows a centered warning toast.
            if (isLoading()) {
                Toast.makeText(
                    this,
                    R.string.live2_do_not_operate_frequently,
                    Toast.LENGTH_SHORT
                ).apply {
                    setGravity(Gravity.CENTER, 0, 0)
                }.show()
                return@setAntiShakeListener
            }
            onClickPublish()
        }
        viewBinding.layoutLocation.setAntiShakeListener {
            if (isLoading()) {
                return@setAntiShakeListener
            }
            onClickLocation()
        }
        viewBinding.etContent.setOnClickListener {
            if (isLoading()) {
                return@setOnClickListener
            }
            // etContent is left unfocusable while the keyboard is hidden, so a tap arrives here as
            // a click and must open the keyboard itself.
            if (!KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.showSoftInput(it)
            }
        }

        viewBinding.tvFinish.setOnClickListener {
            if (isLoading()) {
                return@setOnClickListener
            }
            // Hiding the keyboard reaches onHideKeyboard through the soft-input listener.
            KeyboardUtils.hideSoftInput(this)
        }
        // Choosing a chip in the horizontal list has the same effect as choosing a place in
        // SelectPoiDialog.
        poiAdapter.onPoiSelected = { poi ->
            updatePoi(poi)
        }
    }

    private fun onClickLocation() {
        if (isLoading()) {
            return
        }
        // Nothing happens when the permission is not fully granted.
        permission
            .requirePermission(
                "location",
                PermSceneEnum.WEIBO_SEND_GET_LOCATION,
                1
            )
            .subscribe { result ->
                L.d(SendWeiboActivity.TAG, "requirePermission回调: result=$result")
                if (result.isAllGranted()) {
                    // Called directly because the soft-input listener ignores keyboard changes
                    // while SelectPoiDialog is present.
                    onHideKeyboard()
                    val selectPoiDialog = SelectPoiDialog()
                    selectPoiDialog.onPoiSelected = { poi -> updatePoi(poi) }
                    // Passes the current choice so the dialog can start from it.
                    selectPoiDialog.lastSelectedPoi.value = selectedPoi
                    selectPoiDialog.show(this@SendWeiboActivity)
                }
            }
    }

    /**
     * With the default null, the location row resets to its prompt and the nearby list is shown. A
     * real place shows its name and hides the list.
     */
    internal fun updatePoi(poi: PointOfInterest? = null) {
        with(viewBinding) {
            selectedPoi = poi
            if (poi == null) {
                tvLocation.setText(R.string.live2_weibo_your_location)
                tvLocation.setTextColor(Color.parseColor("#ff25252f"))
                ivLocation.setImageResource(R.drawable.live_weibo_no_location)
                rvPois.isVisible = true
            } else {
                tvLocation.text = poi.name
                tvLocation.setTextColor(Color.parseColor("#ff9263ff"))
                ivLocation.setImageResource(R.drawable.live_weibo_has_location)
                rvPois.isVisible = false
            }
        }
    }

    private fun onClickPublish() {
        val imagesUri = imageAdapter.getImageUris()
        // With no images, the button state is refreshed and nothing is sent.
        if (imagesUri.isEmpty()) {
            updatePublishButton()
            return
        }
        // Drops any timeout left from an earlier attempt before this one decides whether to start.
        mainHandler.removeCallbacks(publishTask)
        if (!NetworkUtils.isConnected()) {
            toast(R.string.live2_network_error)
            WeiboSaUtil.reportPostResult(source, false, "无网络")
            return
        }
        // Uses pre-upload results, so flagged images stop the publish before any loading is shown.
        if (!checkImageSensitive(imagesUri)) {
            return
        }
        showLoading()
        val content = viewBinding.etContent.text?.toString() ?: ""

        // Cleared so the new coroutine is not skipped by its own timeout check.
        uploadTimeout = false
        sendWeiboImpl(imgs = imagesUri, content)
        // If the upload has not set uploadJobCompleted within PUBLISH_MAX_TIME, publishTask ends
        // this attempt.
        mainHandler.postDelayed(publishTask, PUBLISH_MAX_TIME)
        uploadJobCompleted = false
    }

    /**
     * publishJob is the inner upload Deferred and sendWeiboJob is the outer job from runBlock. The
     * timeout cancels both, while a back press cancels only publishJob.
     */
    private var publishJob: Job? = null
    private var sendWeiboJob: Job? = null
    private fun sendWeiboImpl(imgs: List<Uri>, content: String) {
        sendWeiboJob?.cancel()
        sendWeiboJob = preUploadHelper.runBlock {
            try {
                // 已超时则不再发布
                if (uploadTimeout) {
                    return@runBlock
                }
                uploadJobCompleted = false
                val job = async(Dispatchers.IO) { UploadImagesJob(this@SendWeiboActivity, imgs).run() }
                publishJob = job
                val uris = job.await()
                // An empty upload result ends the block silently. The loading dialog then stays
                // until publishTask fires and reports a timeout.
                if (uris.isEmpty()) {
                    return@runBlock
                }
                // Set, and the timeout removed, before sending, so publishTask cannot abort a send
                // that is already under way.
                uploadJobCompleted = true
                mainHandler.removeCallbacks(publishTask)
                // onSendWeibo touches view models and reads selectedPoi on the main thread.
                // selectedPoi is therefore read at send time, not at click time.
                withContext(Dispatchers.Main.immediate) {
                    onSendWeibo(uris, content, selectedPoi)
                }
            } catch (ex: Exception) {
                // Failures are only printed. Unless uploadJobCompleted was already set,
                // publishTask later ends the loading state.
                ex.printStackTrace()
            }
        }
    }

    private fun checkImageSensitive(imageUris: List<Uri>): Boolean {
        val violations = preUploadHelper.sensitiveImages
        // Example: URIs [a, b, c] with b flagged give [true, false, true]. The adapter then marks
        // b and the method returns false.
        val success = imageUris.map { !violations.contains(it) }
        val allSuccess = success.all { it }
        if (!allSuccess) {
            ToastUtils.showShort(R.string.live2_weibo_publish_image_error)
            updateImageStatus(success)
            WeiboSaUtil.reportPostResult(source, false, "图片违规")
            updatePublishButton()
        }
        return allSuccess
    }

    internal fun onSendWeibo(imgs: List<String>, content: String, poi: PointOfInterest?) {
        val location = locationViewModel.getLocation()
        // Both coordinates are sent as empty strings when no location is known yet.
        val longitude = location?.longitude?.toString() ?: ""
        val latitude = location?.latitude?.toString() ?: ""
        weiboViewModel.sendWeibo(imgs, content, poi, longitude, latitude)
    }

    private fun observe() {
        // Both outcomes end the loading state, but only a success result is examined further.
        weiboViewModel.sendWeiboLiveData.observeState(this) {
            onSuccess {
                onPublishFinish()
                onPublishSuccess(it)
            }
            onError {
                onPublishFinish()
            }
        }
        locationViewModel.locationLiveData.observe(this) {
            // Each new location starts a first-page nearby query, and its results replace the chip
            // list.
            weiboViewModel.around(latitude = it.location.latitude, longitude = it.location.longitude, page = 1)
        }
        weiboViewModel.aroundLiveData.observe(this) {
            LogManager.d(SendWeiboActivity.TAG) { "aroundLiveData.observe: $it" }
            poiAdapter.setList(it.pois.map { item -> SendWeiboPoiAdapter.Item(item) })
        }
    }

    /**
     * Passing isClosePage = true keeps the dialog as it is. Otherwise it clears the job references
     * and the pending timeout, and it is shared by the observer, publishTask and onDestroy.
     */
    internal fun onPublishFinish(isClosePage: Boolean = false) {
        if (!isClosePage) {
            hideLoading()
        }
        sendWeiboJob = null
        publishJob = null
        mainHandler.removeCallbacks(publishTask)
        uploadJobCompleted = false
    }

    internal fun onPublishSuccess(it: SendWeiboResult) {
        val success = it.success
        val imageResults = it.imagesStatus
        val contentResult = it.sensitive
        var reason = ""
        // A successful post notifies EventBus subscribers through WeiboSendSuccessEvent, reports
        // the result and closes the page.
        if (success) {
            EventBus.getDefault().post(WeiboSendSuccessEvent(it.weiboInfo))
            ToastUtils.showShort(R.string.live2_weibo_publish_success)
            WeiboSaUtil.reportPostResult(source, true, reason)
            finish()
            return
        }
        var hasError = false
        // Image problems take precedence for the toast and the reason. For example, statuses
        // [true, false] together with sensitive ["x"] give the image toast and reason, yet both
        // are still applied to the UI below.
        if (imageResults.any { !it }) {
            hasError = true
            ToastUtils.showShort(R.string.live2_weibo_publish_image_error)
            reason = "图片违规"
        }
        if (!hasError && contentResult.isNotEmpty()) {
            hasError = true
            ToastUtils.showShort(R.string.live2_weibo_publish_content_error)
            reason = "内容违规"
        }
        updateImageStatus(imageResults)
        this.sensitiveWords.clear()
        // Kept so that the TextWatcher can re-highlight after deletions and hasSensitiveWord can
        // keep publishing blocked.
        this.sensitiveWords.addAll(contentResult)
        updateContentSensitive(contentResult)
        WeiboSaUtil.reportPostResult(source, false, reason)
    }

    private fun updateImageStatus(status: List<Boolean>) {
        // Flags apply in the adapter's item order and also refresh the publish button.
        imageAdapter.updateItemViolation(status)
        updatePublishButton()
    }

    /**
     * Each word is searched only after the previous match. With text "ab cd ab", ["ab","cd"] marks
     * offsets 0 and 3, and the second "ab" stays plain. With ["cd","ab"], "cd" is found at 3 and
     * the search for "ab" starts at 5, so it matches at 6.
     */
    private fun updateContentSensitive(sensitiveWords: List<String>) {
        updatePublishButton()

        val text = viewBinding.etContent.text?.toString() ?: ""
        if (text.isEmpty()) {
            return
        }

        val selectionEnd = viewBinding.etContent.selectionEnd

        val spannableString = SpannableStringBuilder(text)
        var nextStart = 0
        sensitiveWords.forEach {
            val index = text.indexOf(it, nextStart)
            if (index >= 0) {
                nextStart = index + it.length
                spannableString.setSpan(
                    ForegroundColorSpan(0xffEF4949.toInt()),
                    index,
                    index + it.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // Replaces the whole text with the styled copy, then puts back the cursor end position
        // saved above. A position of 0 is left to setText's default.
        viewBinding.etContent.setText(spannableString)
        if (selectionEnd > 0) {
            viewBinding.etContent.setSelection(selectionEnd)
        }
    }

    private fun showLoading() {
        loadingDialog.show(this)
    }

    private fun isLoading(): Boolean {
        // Returns false before the dialog has been created or shown for the first time.
        return loadingDialog.getDialog()?.isShowing ?: false
    }

    private fun hideLoading() {
        loadingDialog.dismiss()
    }

    private fun updatePublishButton() {
        // Enabled only when the adapter allows publishing and no remembered sensitive word still
        // appears in the text.
        val enable = imageAdapter.isCanPublish() && !hasSensitiveWord()
        if (enable) {
            viewBinding.tvPublish.isEnabled = true
            viewBinding.tvPublish.setBackgroundResource(R.drawable.selector_main_color_corner_bg)
            viewBinding.tvPublish.setTextColor(Color.WHITE)
        } else {
            viewBinding.tvPublish.isEnabled = false
            viewBinding.tvPublish.setBackgroundResource(R.drawable.shape_fff4f4f4_round)
            viewBinding.tvPublish.setTextColor(Color.parseColor("#ff838892"))
        }
    }

    private fun hasSensitiveWord(): Boolean {
        if (sensitiveWords.isEmpty()) {
            return false
        }

        val text = viewBinding.etContent.text?.toString() ?: ""
        if (text.isEmpty()) {
            return false
        }
        // Plain substring test. For example, with a stored "abc" and the text "ab", this returns
        // false and the button unlocks.
        return sensitiveWords.any { text.indexOf(it) >= 0 }
    }

    override fun onBackPressed() {
        // Cancels the upload before the draft dialog, whichever choice the user then makes.
        publishJob?.cancel()
        if (handleBack()) {
            return
        }
        super.onBackPressed()
    }

    private fun handleBack(): Boolean {
        val content = viewBinding.etContent.text?.toString() ?: ""
        val poi = selectedPoi
        if (imageAdapter.getImageUris().isEmpty()
            && content.isEmpty() && poi == null
        ) {
            // With no images, no text and no place, the normal back behavior runs with no prompt.
            return false
        }
        DorbetiaDialog.Builder(this,
            content = getString(R.string.live2_weibo_keep_edited_content),
            positiveText = getString(R.string.live2_weibo_keep),
            negativeText = getString(R.string.live2_weibo_not_keep),
            onPositive2 = { dialog, which ->
                saveData(imageAdapter.getSaveJson(), content, poi)
                finish()
            },
            onNegative2 = { dialog, which ->
                finish()
            }).show()
        return true
    }

    private fun saveData(imageJson: String, content: String, poi: PointOfInterest?) {
        try {
            JSONObject().apply {
                put("image", imageJson)
                put("content", content)
                // Gson writes a null place as the text "null", and resetData reads that back as
                // null.
                put("poi", GsonHelper.getGson().toJson(poi))
            }.apply {
                MMKVUtils.getInstance().put(KEY_WEIBO_NEWS, toString())
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun resetData() {
        var imageJson = ""
        var content = ""
        var poi: PointOfInterest? = null
        // The draft is read and then cleared at once, so it is restored a single time unless it is
        // saved again on exit.
        val saveJson =
            MMKVUtils.getInstance().getString(KEY_WEIBO_NEWS, "") ?: ""
        MMKVUtils.getInstance().put(KEY_WEIBO_NEWS, "")
        if (saveJson.isNotEmpty()) {
            try {
                // Malformed JSON is printed and leaves all three values empty.
                JSONObject(saveJson).apply {
                    imageJson = optString("image")
                    try {
                        content = optString("content")
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    try {
                        val poiJson = optString("poi")
                        if (poiJson.isNotEmpty()) {
                            poi = GsonHelper.getGson().fromJson(poiJson, PointOfInterest::class.java)
                        }
                    } catch (ex: Throwable) {
                        ex.printStackTrace()
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        // The adapter always receives the image JSON, even when it is empty, and the pre-upload
        // for restored images starts at once.
        imageAdapter.setSaveJson(imageJson)
        preUploadHelper.uploadImage(imageAdapter.getImageUris())

        if (content.isNotEmpty()) {
            viewBinding.etContent.setText(content)
        }

        if (poi != null) {
            updatePoi(poi)
        }
    }

    override fun onDestroy() {
        // Unregisters keyboard callbacks and ends the publish state before the animation and
        // upload helpers are torn down.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        onPublishFinish()
        preUploadHelper.close()
        cancelAnim()
        UploadImageHelper.clear()
        super.onDestroy()
    }

    override fun isAutoSize() = true

    override fun onClickAdd() {
        // Adding is blocked while a publish is in progress.
        if (isLoading()) {
            return
        }
        toImageSelector()
    }

    private fun toImageSelector() {
        val requestConfig = RequestConfig.Builder().apply {
            // Asks for at most 9 minus the number already selected. With 4 chosen, that is 5.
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
        val imageSelector = ImageSelectorHelper.getImageSelector(this, requestConfig)
        imageSelector.forResult(object : OnResultCallback {
            override fun onResult(images: List<ImageInfo>) {
                onSelectImage(images)
            }

            // Cancelling with nothing to keep closes the page, so backing out of the first
            // selector leaves the screen.
            override fun onCancel() {
                val content = viewBinding.etContent.text?.toString() ?: ""

                // 没有图片、内容和位置时关闭页面
                if (!imageAdapter.hasImage() && content.isEmpty() && selectedPoi == null) {
                    finish()
                }
            }
        })
    }

    private fun onSelectImage(images: List<ImageInfo>) {
        val imageInfos = arrayListOf<SendImageInfo>()
        imageInfos.addAll(imageAdapter.getItems())
        images.forEach {
            imageInfos.add(SendImageInfo(it.id, it.uri))
        }
        // Builds existing items plus new ones, then appends an item with id -1 and Uri.EMPTY when
        // the total is under 9. For example, 2 existing plus 3 new gives 5, then 6 items.
        if (imageInfos.size < 9) {
            imageInfos.add(SendImageInfo(-1L, Uri.EMPTY))
        }
        imageAdapter.setItems(imageInfos)
        // Pre-uploads the full current list of URIs.
        preUploadHelper.uploadImage(imageAdapter.getImageUris())
        updatePublishButton()
    }

    override fun onDelete(item: SendImageInfo) {
        imageAdapter.removeItem(item.id)
        updatePublishButton()
    }

    override fun onItemClick(position: Int) {
        val imageUris = imageAdapter.getImageUris()
        // Passes every image URI as a string together with the clicked position.
        val imgs = Array(imageUris.size) { imageUris[it].toString() }
        ImagePreviewActivity.start(this, imgs, position)
    }

    companion object {
        private const val KEY_WEIBO_NEWS = "key_weibo_news"
        private const val KEY_SOURCE = "key_source"
        private const val MAX_CHARACTERS = 2000
        private const val TAG = "SendWeiboActivity"
        /**
         * The publish timeout in milliseconds used by publishTask.
         */
        private const val PUBLISH_MAX_TIME = 10000L

        fun start(context: Context, source: WeiboReportSource) {
            val intent = Intent(context, SendWeiboActivity::class.java)
            // Stored as a Serializable extra, which onCreate reads back.
            intent.putExtra(KEY_SOURCE, source)
            context.safeStartActivity(intent)
        }

        /**
         * A non-empty stored string counts as a saved draft.
         */
        private fun hasSaveData(): Boolean {
            val saveJson = MMKVUtils.getInstance().getString(KEY_WEIBO_NEWS, "") ?: ""
            return saveJson.isNotEmpty()
        }
    }

    /**
     * Volatile because it is written inside the upload coroutine and read by publishTask on the
     * main looper.
     */
    @Volatile
    private var uploadJobCompleted = false
    /**
     * Set by publishTask, checked when the coroutine starts and reset for each publish.
     */
    private var uploadTimeout = false
    private val permission by lazy { CompliancePermission(this) }

    /**
     * Runs PUBLISH_MAX_TIME after a publish unless it is removed first. It does nothing once the
     * upload has completed. Otherwise it cancels both jobs, ends the loading state, and shows and
     * reports the timeout.
     */
    private val publishTask = Runnable {
        if (uploadJobCompleted) {
            return@Runnable
        }
        uploadTimeout = true
        publishJob?.cancel()
        sendWeiboJob?.cancel()
        onPublishFinish()
        ToastUtils.showShort(R.string.live2_weibo_publish_overtime_error)
        WeiboSaUtil.reportPostResult(source, false, "发布超时")
    }
}
