/*
 * Lets the anchor edit a room introduction, turn it on or off, and see the text previewed as a
 * chat message. Current values are read from LiveDAO.titleCover, and initViews fills the views
 * from them. bind wires the switch, confirm button, text watcher and focus handling, and observe
 * reacts to the view model's results. Each text change and each title-cover emission re-runs
 * updateEnableView and updateComment. A custom drawable draws an edit icon below the text field;
 * while the field has focus, a transparent spacer of the same height takes its place.
 */
package com.dorbetia.live.push.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorbetia.android.binding.viewBinding
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.getDp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.library.log.L
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.design.widget.LiveSwitch
import com.dorbetia.live.base.utils.BzKeyboardUtils
import com.dorbetia.live.base.utils.debugScreenHeightLongClick
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.scale
import com.dorbetia.live.base.utils.setTextColorRes
import com.dorbetia.live.base.utils.ext.getToastOrMessage
import com.dorbetia.live.base.zpbaseui.dialog.CommonLoadingDialog
import com.dorbetia.live.bean.socket.Comment
import com.dorbetia.live.dao.AccountDAO
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.fragment.adapter.SocketMessageAdapterKt
import com.dorbetia.live.push.R
import com.dorbetia.live.push.databinding.ActivityPushIntroductionBinding
import com.dorbetia.live.push.viewmodel.LivePushViewModel
import com.dorbetia.network.api.LiveRoomTitleCoverRspMsg
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.dorbetia.sawa.base.extension.Replacement
import com.dorbetia.sawa.base.extension.getDrawableGlobal
import com.dorbetia.sawa.base.extension.getGlobalVisibleRect
import com.dorbetia.sawa.base.extension.getParentView
import com.dorbetia.sawa.base.extension.getString2

class PushIntroductionActivity: RTLSupportActivity() {
    companion object {
        private const val TAG = "PushIntroductionActivity"
        /**
         * 限制数量
         */
        private const val MAX_TEXT_NUM = 200
    }
    internal val binding by viewBinding<ActivityPushIntroductionBinding>()
    private val pushViewModel by viewModels<LivePushViewModel>()
    /**
     * onCreate puts the signed-in account into this DAO before the first preview comment is built.
     */
    private val accountDAO = AccountDAO.getInstance(0)
    /**
     * Re-read on every access rather than cached, so initViews(false) applies whatever LiveDAO
     * holds when the title-cover data emits.
     */
    private val titleCover: LiveRoomTitleCoverRspMsg get() = LiveDAO.titleCover

    /**
     * Lazy because it needs binding.rvMessage; first created when initViews(true) assigns it to
     * the list.
     */
    private val adapter by lazy { SocketMessageAdapterKt(binding.rvMessage, this, 0, 0, isAnchor = true, isAudienceLink = { false }, preview = true) }

    /**
     * Icon side is 16dp; the bounds are set later by the edit text's layout listener, once its
     * width is known.
     */
    private val bottomDrawable = BottomIconDrawable(R.drawable.ic_push_intro_edit, getDp(16))
    /**
     * Same height as the icon's bounds (size + 2dp), so swapping it in on focus keeps the field's
     * bottom drawable padding unchanged.
     */
    private val transDrawable = ColorDrawable(Color.TRANSPARENT).apply {
        setBounds(
            Rect(0, 0, bottomDrawable.size,
            bottomDrawable.size + getDp(2))
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setTitle(com.dorbetia.resource.R.string.live2_push_introduction)
        zpNavigationBar?.debugScreenHeightLongClick()

        val account = AccountServiceWrapper.get().getAccountInfo()
        accountDAO.put(AccountItem(
            account.accountId,
            account.nickname,
            account.icon
        ).apply {
            // Role is set before the item is stored, so the preview is built from this stored
            // account entry.
            role = 2
        })

        // The first pass uses cached values; getRoomTitleCover then refreshes them, and its
        // emission calls initViews(false).
        initViews(true)
        bind()
        observe()
        pushViewModel.getRoomTitleCover()
    }

    /**
     * Only the isInit branch does one-time setup; later calls just re-apply text and switch state.
     * In onCreate the text watcher isn't attached yet, so the explicit updateEnableView and
     * updateComment calls below are what refresh state there.
     */
    private fun initViews(isInit: Boolean) = binding.apply {
        editText.setText(titleCover.intro)
        liveSwitch.setCheck(titleCover.openIntro)
        if (isInit) {
            ivPreviewBg.setImageResource(if (GlobalDirectionUtil.isRtl()) R.drawable.bg_push_introduction_preview_3x else R.drawable.bg_push_introduction_preview_zh_3x)

            // Width is 267/360 of screen width, e.g. a 1080px screen gives 1080 / 360 * 267 =
            // 801px.
            rvMessage.layoutParams.width = (getScreenWidth() / 360f * 267).toInt()
            // Posted so the global rects are measured after layout.
            rvMessage.post {
                val rvMessageRect = rvMessage.getGlobalVisibleRect()
                val parentRect = rvMessage.getParentView().getGlobalVisibleRect()
                val gap = parentRect.bottom - rvMessageRect.bottom
                if (gap < getDp(50)) {
                    // If the list ends less than 50dp above its parent's bottom, it is shrunk by
                    // the shortfall. Example at 3x density: 50dp = 150px, gap 60px, height 300px
                    // gives target 300 - 90 = 210 and scale 0.7.
                    val targetHeigh = rvMessageRect.height() - (getDp(50) - gap)
                    val scale = targetHeigh.toFloat() / rvMessageRect.height()
                    rvMessage.scale(scale, Gravity.START)
                    L.d(PushIntroductionActivity.TAG) {
                        "rvMessage.bottom - parent.bottom < 50dp, " +
                                "rvMessage.height=${rvMessageRect.height()}, " +
                                "targetHeigh=$targetHeigh, scale=$scale"
                    }
                }
            }
            val layoutManager = LinearLayoutManager(getContext())
            rvMessage.adapter = adapter
            rvMessage.layoutManager = layoutManager
            editText.setCompoundDrawablesRelative(null, null, null, bottomDrawable)
        }
        updateEnableView()

        updateComment()
    }

    private fun bind() = binding.apply {
        liveSwitch.onCheckListener = LiveSwitch.OnCheckListener { _, isChecked ->
            pushViewModel.modifyIntro(isChecked)
        }

        btnConfirm.setOnClickListener {
            editText.clearFocus()
            // Unchanged text only shows a toast and sends no request.
            if (titleCover.intro == editText.text.toString()) {
                Toasty.showShort(com.dorbetia.resource.R.string.live2_push_introduction_modify_same_msg)
                return@setOnClickListener
            }
            val text = editText.text.toString()
            pushViewModel.modifyIntro(true, text)
        }

        if (DevConstants.isDevBuild()) {
            editText.setBackgroundColor(Color.parseColor("#1019CAAD"))
        }

        viewEditMask.setOnClickListener {
            L.d(PushIntroductionActivity.TAG) { "viewEditMask onClick" }
            toggleEdit()
        }

        editText.addOnLayoutChangeListener{ view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (left != oldLeft || right != oldRight) {
                // Bounds span the full field width and the icon height plus 2dp; draw() places the
                // icon at the start or end edge within this width.
                bottomDrawable.bounds = Rect(
                    0,
                    0,
                    right - left,
                    bottomDrawable.size + getDp(2)
                )
                editText.setCompoundDrawablesRelative(null, null, null, bottomDrawable)
                // Re-layout so the field picks up padding for the new bounds.
                editText.requestLayout()
            }
            if (bottom != oldBottom || top != oldTop) {
                // Posted so both rects reflect the finished layout. The mask fills the space from
                // the field's bottom to layoutEdit's bottom, so a tap there opens editing through
                // toggleEdit; negative gaps become 0.
                view.post {
                    val v = viewEditMask
                    val editTextRect = editText.getGlobalVisibleRect()
                    val layoutEditRect = layoutEdit.getGlobalVisibleRect()
                    v.layoutParams.height = (layoutEditRect.bottom - editTextRect.bottom).coerceAtLeast(0)
                    // Re-assigning the same params object makes the view apply the changed height.
                    v.layoutParams = v.layoutParams
                }
            }
        }

        editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                editText.setCompoundDrawablesRelative(null, null, null, transDrawable)
            } else {
                editText.setCompoundDrawablesRelative(null, null, null, bottomDrawable)
            }
        }

        editText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val string = s.toString()
                L.d(PushIntroductionActivity.TAG) { "afterText: length=${string.length}" }
                // Trims anything past 200 characters, e.g. 205 typed chars delete range 200..205.
                // The delete re-enters afterTextChanged, which then sees length 200 and leaves the
                // text alone.
                if (string.length > MAX_TEXT_NUM) {
                    // 限制为200个字符以内
                    s?.delete(MAX_TEXT_NUM, string.length)
                    Toasty.showShort(com.dorbetia.resource.R.string.live2_push_introduction_msg_oversize)
                }
                updateEnableView()
                updateComment()
            }
        })

        // A tap outside the field drops focus and hides the keyboard; this also brings the edit
        // icon back through the focus listener.
        layoutContainer.setOnClickListener {
            L.d(PushIntroductionActivity.TAG) { "layoutContainer onClick" }
            if (editText.hasFocus()) {
                editText.clearFocus()
                BzKeyboardUtils.hideSoftInput(this@PushIntroductionActivity)
            }
        }
    }

    private fun observe() {
        pushViewModel.liveRoomTitleCoverData.observe(this) {
            initViews(false)
        }
        // One dialog is shared by both observers, so either request shows or hides the same
        // loading state.
        val loadingDialog = CommonLoadingDialog()
        val showLoading: (Boolean) -> Unit = { isLoading ->
            if (isLoading) {
                loadingDialog.show(this)
            } else {
                loadingDialog.dismiss()
            }
        }
        pushViewModel.modifyOpenIntroLiveData.observeState(this) {
            onLoading(showLoading)
            onSuccess {
                if (!it.success) {
                    // 开启填写失败
                    openFail(this@PushIntroductionActivity)
                }
                // Re-run after any success so the button and field follow the switch state,
                // including after openFail.
                updateEnableView()
            }
            onError {
                Toasty.showShort(it.getToastOrMessage())
                openFail(this@PushIntroductionActivity)
            }
        }
        pushViewModel.modifyIntroLiveData.observeState(this) {
            onLoading(showLoading)
            onSuccess {
                if (it.success) {
                    Toasty.showShort(com.dorbetia.resource.R.string.live2_push_introduction_modify_success)
                } else {
                    Toasty.showShort(com.dorbetia.resource.R.string.live2_push_introduction_modify_fail_because_sensitive)
                    // The request failed on sensitive words: each returned word is colored red in
                    // the field's text.
                    val sensitiveColor = Color.parseColor("#ef4949")
                    //填充敏感词
                    var text: CharSequence = binding.editText.text.toString()
                    it.sensitive.forEach { word ->
                        text = getString2(text, Replacement(word, word, sensitiveColor))
                    }
                    // setText fires the watcher, so the button state and preview are refreshed
                    // from the new text.
                    binding.editText.setText(text)
                }
            }
            onError {
                Toasty.showShort(it.getToastOrMessage())
            }
        }
    }

    /**
     * Flips the switch from its current state rather than restoring a saved value, so it undoes
     * one toggle.
     */
    private fun openFail(activity: PushIntroductionActivity) {
        activity.binding.liveSwitch.setCheck(!activity.binding.liveSwitch.isChecked)
    }

    /**
     * Does nothing while the switch is off, since the field is then disabled.
     */
    private fun toggleEdit() {
        if (binding.editText.isEnabled) {
            binding.editText.requestFocus()
            BzKeyboardUtils.showSoftInput(binding.editText.context)
        }
    }


    /**
     * 更新是否可点击
     */
    internal fun updateEnableView() = binding.apply {
        // Confirm needs the switch on and a non-empty text; when the switch is off, the field is
        // disabled and its text color is dimmed.
        btnConfirm.isEnabled = liveSwitch.isChecked && editText.text.toString().isNotEmpty()
        editText.isEnabled = liveSwitch.isChecked
        editText.setTextColorRes(
            if (editText.isEnabled) com.dorbetia.base.library.R.color.T_200 else com.dorbetia.base.library.R.color.T_400
        )
    }

    /**
     * 刷新评论
     */
    private fun updateComment() {
        // The preview is cleared and refilled with this one comment on each call, using the plain
        // text of the field.
        val comment = Comment(
            AccountServiceWrapper.get().getLiveAccountID(),
            binding.editText.text.toString()
        )
        adapter.clearMessage()
        adapter.add(comment)
    }

    /**
     * 绘制底部图标
     */
    private class BottomIconDrawable(val bitmap: Bitmap, val size: Int): Drawable() {
        /**
         * Casts the loaded resource to BitmapDrawable, so a resource of another drawable type
         * fails here with a ClassCastException.
         */
        constructor(
            drawableRes: Int,
            size: Int
        ): this(
            (getDrawableGlobal(drawableRes) as BitmapDrawable).bitmap,
            size
        )

        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        override fun draw(canvas: Canvas) {
            val debugBg = DevConstants.containsDevFlag("Drawable")
            if (debugBg) {
                paint.color = Color.parseColor("#FBD786")
                canvas.drawRect(bounds, paint)
            }
            // Bottom-aligns the icon and shifts it to the far edge in RTL. Example: bounds 300x50,
            // size 48 give top 2 and dst (0,2,48,50); in RTL the offset 252 moves it to
            // (252,2,300,50).
            val offset = bounds.width() - size
            val src = Rect(0, 0, bitmap.width, bitmap.height)
            val top = (bounds.height() - size).coerceAtLeast(0)
            val dst = Rect(0, top, size, top + size)
                .apply { this.offset(if (GlobalDirectionUtil.isRtl()) offset else 0, 0) }
            canvas.drawBitmap(bitmap, src, dst, paint)
            if (debugBg) {
                paint.color = Color.parseColor("#40f7797d")
                canvas.drawRect(dst, paint)
            }
        }

        /**
         * Alpha and color filters are ignored; the icon is always drawn with the plain paint.
         */
        override fun setAlpha(alpha: Int) {}

        override fun setColorFilter(colorFilter: ColorFilter?) {}

        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }

}
