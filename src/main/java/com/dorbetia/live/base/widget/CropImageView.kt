/*
 * Shows an image behind a darkened mask with a clear crop frame, lets the user pan, pinch, zoom
 * and rotate it, and renders the framed region to a bitmap. onSizeChanged and the mode setter run
 * initMode, which places targetBounds and then calls initScale to fit the image so it covers the
 * frame. Touches post onto scaleMatrix; on release checkMatrixBounds animates it back into limits,
 * and zoom buttons step it with AutoScaleRunnable. Every path that ends back in STATE_IDLE calls
 * toPreviewState, which after a delay fades the mask darker and overlays a placeholder bitmap. The
 * shared state field decides how drawMask and drawPreview paint, and doingAnim blocks touches
 * while an animation runs.
 */
package com.dorbetia.live.base.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat

import com.dorbetia.library.log.L
import com.google.android.material.animation.MatrixEvaluator

import kotlin.math.sqrt

/**
 * The view serves as its own touch listener and scale-gesture listener, both registered in the
 * init block at the end.
 */
class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), ScaleGestureDetector.OnScaleGestureListener,
    View.OnTouchListener {
    /**
     * The unrotated drawable last given to setImageDrawable; replaceDrawable derives each rotated
     * bitmap from it, so repeated rotations start from this source rather than from an earlier
     * rotated copy.
     */
    private var originDrawable: Drawable? = null
    /**
     * The crop frame in view coordinates. It stays empty until initMode runs with a non-zero view
     * size, and getResult returns null while it is empty.
     */
    private val targetBounds: RectF = RectF()
    /**
     * One of the STATE_* constants. It picks the mask colour in drawMask and gates drawPreview.
     */
    private var state = 0

    /**
     * 初始缩放值
     */
    private var initScale = 1f

    /**
     * 最大缩放值
     */
    private var maxScale: Float = 1f

    /**
     * Fed every event from onTouch and calls back into onScale.
     */
    private val scaleGestureDetector = ScaleGestureDetector(context, this)
    /**
     * The working drawable-to-view transform. Pans, pinches and auto-scale steps post onto it and
     * push it with setFinalMatrix. During the recover animation the view shows interpolated
     * copies, and this matrix is only overwritten when that animation ends.
     */
    private val scaleMatrix = Matrix()
    /**
     * Scratch buffer that the scale getter fills on each read.
     */
    private val matrixValues = FloatArray(9)
    private var doingAnim // 是否正在进行动画效果，触摸事件需要等待动画执行完成才能继续
            = false
    /**
     * Turns true once the finger has moved at least touchSlop from the down point; MOVE events
     * before that do not translate the image.
     */
    private var isCanDrag = false
    /**
     * Position of the previous event, updated at the end of every onTouch call, so a drag applies
     * only the per-event delta.
     */
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Where the current gesture began; used only for the touch-slop test.
     */
    private var downX = 0f
    private var downY = 0f
    private val touchSlop: Int
    /**
     * Set when a second pointer goes down. Until the next ACTION_DOWN, MOVE events only scale and
     * never drag.
     */
    private var isScaleStart = false
    private val clearXfermode: PorterDuffXfermode
    /**
     * Keeps initMode to one run per mode; the mode setter clears it so a mode change can recompute
     * the frame.
     */
    private var isInitMode = false
    private val paint: Paint = Paint()
    private var previewAnimator: ValueAnimator? = null
    /**
     * Animated from 0.4 to 1. In STATE_TO_PREVIEW it is the mask alpha, and in STATE_PREVIEW it is
     * the placeholder bitmap's alpha.
     */
    private var previewAlpha = 0.4f
    private var recoverAnimator: ValueAnimator? = null
    private var autoScaleRunnable: AutoScaleRunnable? = null
    /**
     * Placeholder drawn under the frame in preview; stays null in MODE_AVATAR.
     */
    private var previewBitmap: Bitmap? = null
    /**
     * Kept within (-360, 360) by % 360. For example, four left rotations give -90, -180, -270 and
     * then 0.
     */
    private var rotateAngle = 0

    /**
     * Clearing isInitMode first lets initMode rerun for the new mode. If the view has no size yet,
     * initMode returns early and onSizeChanged finishes the setup later.
     */
    var mode: Int = MODE_AVATAR
        set(value) {
            if (field != value) {
                field = value
                isInitMode = false
                rotateAngle = 0
                replaceDrawable()
                initMode()
            }
        }


    /**
     * This is the first point where width and height are known. Because initMode runs once per
     * mode, later size changes leave targetBounds as it is.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        L.i(TAG) { "onSizeChanged" }
        initMode()
    }

    /**
     * Keeps the caller's drawable as the source, reapplies the current rotation through
     * replaceDrawable (which calls super directly so originDrawable is not overwritten), and then
     * refits the image.
     */
    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        L.i(TAG) { "setImageDrawable" }
        originDrawable = drawable
        replaceDrawable()
        initScale()
    }

    /**
     * 根据当前模式初始化参数
     */
    private fun initMode() {
        if (isInitMode) {
            return
        }
        // Both dimensions are needed because every frame layout is derived from the view size.
        val width = width
        val height = height
        if (width == 0 || height == 0) {
            return
        }
        L.i(TAG) { "initMode" }
        isInitMode = true
        when (mode) {
            MODE_AVATAR -> {
                // Square frame: view width minus 15dp on each side, centred vertically. For
                // example, with width 1080, height 1920 and a 45px margin, size is 990 and top is
                // 465.
                val margin = dp2px(15).toFloat()
                val size = width - margin * 2
                val left = margin
                val top = (height - size) / 2f
                val right = margin + size
                val bottom = top + size
                targetBounds[left, top, right] = bottom
            }
            MODE_PERSONAL_BG -> {
                val margin = dp2px(15).toFloat()
                val width2 = width - margin * 2
                // The frame height keeps a 147:330 ratio to its width, so a width of 990 gives
                // about 441. The leftover height is split with 197/493 of it above the frame.
                val height2 = width2 / 330f * 147f
                val left = margin
                val top = (height - height2) / (150f + 265f + 78f) * 197f
                val right = margin + width2
                val bottom = top + height2
                targetBounds[left, top, right] = bottom
            }
            MODE_ROOM_COVER -> {
                val margin = dp2px(55).toFloat()
                val width2 = width - margin * 2
                val height2 = width2
                // Square frame with 55dp side margins; 170/390 of the leftover height goes above
                // it.
                val top = (height - height2) / (170f + 220f) * 170f
                targetBounds[margin, top, margin + width2] = top + height2
            }
        }
        // initScale and initPreviewBitmap come last because both read the targetBounds just
        // computed.
        initScale()
        initPreviewBitmap()
    }

    /**
     * 缩放初始化
     */
    private fun initScale() {
        // With no drawable nothing is fitted and the matrix keeps its previous value.
        getDrawableSize()?.let { drawableSize ->
            val width = width
            val height = height
            if (width == 0 || height == 0) {
                return
            }
            L.i(TAG) { "initScale" }
            val targetWidth = targetBounds.width()
            val targetHeight = targetBounds.height()
            val drawableWidth = drawableSize.first
            val drawableHeight = drawableSize.second

            // 计算缩小比例，使宽和高完全覆盖剪切框
            val initScale = 1 / Math.min(
                drawableWidth * 1.0f / targetWidth,
                drawableHeight * 1.0f / targetHeight
            )
            // 移动到剪切框中心
            val tx = targetBounds.left + (targetWidth - drawableWidth * initScale) / 2f
            // tx and ty centre the scaled image on the frame. For example, a 2000x1000 image in a
            // 990x990 frame has ratios 2.02 and 1.01; the minimum gives initScale ≈ 0.99, so the
            // image becomes 1980x990 and tx = left - 495.
            val ty = targetBounds.top + (targetHeight - drawableHeight * initScale) / 2f
            this.initScale = initScale
            // The maximum is 6 but never below initScale. An image that needs more than 6x to
            // cover the frame therefore gets maxScale equal to initScale, which makes zoomIn
            // return at once.
            maxScale =
                Math.max(SCALE_MAX, initScale)
            // Resetting drops any earlier pan or zoom, so a rotation or a new image always starts
            // from the fitted position.
            scaleMatrix.reset()
            scaleMatrix.postScale(initScale, initScale, 0f, 0f)
            scaleMatrix.postTranslate(tx, ty)
            setFinalMatrix(scaleMatrix)
            // Returning to idle starts the delayed switch to preview.
            state = STATE_IDLE
            toPreviewState()
        }
    }

    /**
     * Each bitmap is as wide as the frame and has a fixed dp height, so it must be rebuilt
     * whenever targetBounds changes; MODE_AVATAR leaves it null.
     */
    private fun initPreviewBitmap() {
        previewBitmap = null
        when (mode) {
            MODE_PERSONAL_BG -> {
                val w = targetBounds.width().toInt()
                val h = dp2px(118)
                val previewBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(previewBitmap)
                drawPersonalBgPreview(canvas, w.toFloat(), h.toFloat())
                this.previewBitmap = previewBitmap
            }
            MODE_ROOM_COVER -> {
                val w = targetBounds.width().toInt()
                val h = dp2px(60)
                val previewBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(previewBitmap)
                drawRoomCoverPreview(canvas, w.toFloat(), h.toFloat())
                this.previewBitmap = previewBitmap
            }
        }
    }

    /**
     * Draws flat placeholder shapes with fixed dp offsets measured from the right edge: a filled
     * rectangle starting 18dp down, a circle reaching above that rectangle, and small blocks.
     */
    private fun drawPersonalBgPreview(canvas: Canvas, w: Float, h: Float) {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.isDither = true
        val colorBg = Color.parseColor("#f5f5f5")
        val colorAvatar = Color.parseColor("#cfcfcf")
        paint.color = colorBg
        val rect = RectF()

        val leaveMargin = dp2px(18)
        val avatarRadius = dp2px(33)
        val avatarBorder = dp2px(2)
        val levelWidth = dp2px(58)
        val levelHeight = dp2px(12)
        val starSize = dp2px(33)
        val coupleWidth = dp2px(85.5f)
        val coupleHeight = dp2px(20)

        rect.top = leaveMargin.toFloat()
        rect.bottom = h
        rect.left = 0f
        rect.right = w

        canvas.drawRect(rect, paint)

        val cx = w - dp2px(48)
        val cy = dp2px(1) + avatarRadius
        val r = avatarRadius.toFloat()
        paint.color = colorAvatar
        canvas.drawCircle(cx, cy.toFloat(), r, paint)

        // A stroke in the background colour outlines the circle where it overlaps the rectangle.
        paint.color = colorBg
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = avatarBorder.toFloat()
        canvas.drawCircle(cx, cy.toFloat(), r, paint)

        // level
        rect.right = w - dp2px(19)
        rect.left = rect.right - levelWidth
        rect.top = dp2px(78).toFloat()
        rect.bottom = rect.top + levelHeight
        paint.color = colorAvatar
        paint.style = Paint.Style.FILL
        canvas.drawRect(rect, paint)
        // The second block shares the first one's right edge, is starSize wide and sits at 94dp.
        rect.left = rect.right - starSize
        rect.top = dp2px(94).toFloat()
        rect.bottom = rect.top + levelHeight
        canvas.drawRect(rect, paint)

        // couple
        rect.right = w - dp2px(91)
        rect.left = rect.right - coupleWidth
        rect.top = dp2px(30).toFloat()
        rect.bottom = rect.top + coupleHeight
        canvas.drawRect(rect, paint)
        // The second block has the same width and top and sits 93dp further left.
        rect.right = w - dp2px(184)
        rect.left = rect.right - coupleWidth
        canvas.drawRect(rect, paint)

    }

    /**
     * Draws two blocks on a filled background, both right-aligned 1dp from the bitmap's edge.
     */
    private fun drawRoomCoverPreview(canvas: Canvas, w: Float, h: Float) {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.isDither = true
        paint.color = -0x1000000
        canvas.drawPaint(paint)

        paint.color = Color.parseColor("#29ffffff")
        val rect = RectF()

        val titleWidth = dp2px(161.5f)
        val titleHeight = dp2px(20)

        val dateWidth = dp2px(105f)
        val dateHeight = dp2px(20)

        // title
        rect.right = w - dp2px(1)
        rect.left = rect.right - titleWidth
        rect.top = dp2px(11.5f).toFloat()
        rect.bottom = rect.top + titleHeight
        canvas.drawRect(rect, paint)

        // date
        rect.left = rect.right - dateWidth
        rect.top = dp2px(39.5f).toFloat()
        rect.bottom = rect.top + dateHeight
        canvas.drawRect(rect, paint)

    }

    /**
     * Reading MSCALE_X alone is enough because scaleMatrix only ever receives uniform scales and
     * translations; rotation is baked into the bitmap. During the recover animation this still
     * returns the scale from before the animation.
     */
    private val scale: Float
        get() {
            scaleMatrix.getValues(matrixValues)
            return matrixValues[Matrix.MSCALE_X]
        }

    /**
     * 获取图片变换后的矩形
     *
     * @return
     */
    private val matrixRectF: RectF
        get() {
            // The drawable's rectangle mapped through scaleMatrix, which is where the image
            // currently sits on screen. It is an empty rect when there is no drawable.
            val rectF = RectF()
            getDrawableSize()?.let{ drawableSize->
                val w: Int = drawableSize.first
                val h: Int = drawableSize.second
                rectF.set(0f, 0f, w.toFloat(), h.toFloat())
                scaleMatrix.mapRect(rectF)
            }
            return rectF
        }

    /**
     * ===============================绘制Mask相关=================================
     */
    override fun onDraw(canvas: Canvas) {
        // The mask and preview are painted over the image that super has just drawn.
        super.onDraw(canvas)
        drawMask(canvas)
        drawPreview(canvas)
    }

    /**
     * 绘制遮罩
     *
     * @param canvas
     */
    private fun drawMask(canvas: Canvas) {
        // The offscreen layer limits CLEAR to the mask pixels. Without it, the hole would erase
        // the image underneath as well.
        val count = canvas.saveLayer(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            null,
            Canvas.ALL_SAVE_FLAG
        )
        // Idle, motion, recover and auto-scale use COLOR_MASK. The transition uses black at the
        // animated alpha, and preview uses fully opaque black.
        if (state == STATE_TO_PREVIEW || state == STATE_PREVIEW) {
            paint.color = Color.BLACK
            if (state == STATE_PREVIEW) {
                paint.alpha = 255
            } else {
                paint.alpha = (previewAlpha * 255).toInt()
            }
        } else {
            paint.alpha = 255
            paint.color = COLOR_MASK
        }
        // draw Mask
        canvas.drawPaint(paint)
        // reset paint
        paint.xfermode = clearXfermode
        paint.alpha = 255
        paint.color = Color.TRANSPARENT
        // clear transparent area
        if (mode == MODE_AVATAR) {
            // The avatar frame is a square centred in the view, so a circle at the view centre
            // with radius targetBounds.width()/2 fits inside it exactly.
            canvas.drawCircle(
                width / 2f,
                height / 2f,
                targetBounds.width() / 2,
                paint
            )
        } else {
            canvas.drawRect(targetBounds, paint)
        }
        // Restoring composites the masked layer onto the canvas that already holds the image.
        canvas.restoreToCount(count)
        // Resetting the xfermode lets drawPreview and the next drawMask fill blend normally.
        paint.xfermode = null
    }

    private fun drawPreview(canvas: Canvas) {
        if (state != STATE_PREVIEW) return

        val bitmap = previewBitmap ?: return

        // Only the alpha matters here: drawBitmap takes the paint's alpha, not the colour left by
        // drawMask.
        paint.alpha = (previewAlpha * 255).toInt()
        // The bitmap starts at the frame's bottom-left corner. For MODE_PERSONAL_BG it is moved up
        // 18dp, the same offset at which its filled rectangle begins, so that rectangle meets the
        // frame's bottom edge.
        canvas.drawBitmap(
            bitmap,
            targetBounds.left,
            if (mode == MODE_PERSONAL_BG) {
                targetBounds.bottom - dp2px(18)
            } else {
                targetBounds.bottom
            },
            paint
        )
    }

    /**
     * ===============================功能按钮调用方法=================================
     */
    /**
     * 放大图片
     */
    fun zoomIn() {
        // Steps scale up by 1.5x, capped at maxScale. For example, 1.0 aims for 1.5, and 5.0 aims
        // for 6.0.
        if (drawable == null) return
        removeAllAnim()

        val scale = scale
        if (scale >= maxScale) return
        var newScale = scale * SCALE_RATIO
        if (newScale >= maxScale) {
            newScale = maxScale
        }

        // doingAnim makes onTouch swallow events until the runnable finishes.
        doingAnim = true
        val runnable = AutoScaleRunnable(
            newScale,
            width / 2f,
            height / 2f
        )
        autoScaleRunnable = runnable
        // The first step runs after about one 16ms frame.
        ViewCompat.postOnAnimationDelayed(this, runnable, 16)
        // The auto-scale state prevents the preview from showing, and the invalidate redraws the
        // mask in its normal colour.
        state = STATE_AUTO_SCALE
        ViewCompat.postInvalidateOnAnimation(this)
    }

    /**
     * 缩小图片
     */
    fun zoomOut() {
        // Steps scale down by dividing by 1.5, never below initScale, so the image keeps covering
        // the frame.
        if (drawable == null) return
        removeAllAnim()

        val scale = scale
        if (scale <= initScale) return
        var newScale = scale / SCALE_RATIO
        if (newScale <= initScale) {
            newScale = initScale
        }

        doingAnim = true
        val runnable = AutoScaleRunnable(
            newScale,
            width / 2f,
            height / 2f
        )
        autoScaleRunnable = runnable
        ViewCompat.postOnAnimationDelayed(this, runnable, 16)
        state = STATE_AUTO_SCALE
        ViewCompat.postInvalidateOnAnimation(this)
    }

    /**
     * 向左旋转90度
     */
    fun leftRotate() {
        // Rotates the bitmap rather than scaleMatrix, then refits, which discards the current pan
        // and zoom.
        if (drawable == null) return
        removeAllAnim()

        rotateAngle = (rotateAngle - 90) % 360
        replaceDrawable()
        initScale()
    }

    /**
     * 向右旋转90度
     */
    fun rightRotate() {
        if (drawable == null) return
        removeAllAnim()

        rotateAngle = (rotateAngle + 90) % 360
        replaceDrawable()
        initScale()
    }

    /**
     * Any non-zero angle requires originDrawable to be a BitmapDrawable; the cast throws for other
     * types.
     */
    private fun replaceDrawable() {
        val originDrawable = this.originDrawable ?: return
        if (rotateAngle == 0) {
            super.setImageDrawable(originDrawable)
        } else {
            val originBitmap = (originDrawable as BitmapDrawable).bitmap

            val w: Int
            val h: Int
            // For 90 or 270 degrees the sides swap; for example, 2000x1000 becomes 1000x2000.
            // createBitmap sizes its output from the mapped bounds and moves them to the origin,
            // so w and h only set the pivot.
            if (rotateAngle % 180 == 0) {
                w = originBitmap.width
                h = originBitmap.height
            } else {
                w = originBitmap.height
                h = originBitmap.width
            }

            val matrix = Matrix()
            matrix.postRotate(rotateAngle.toFloat(), w / 2f, h / 2f)
            val bitmap = Bitmap.createBitmap(
                originBitmap, 0, 0,
                originBitmap.width, originBitmap.height, matrix, true
            )
            val drawable = BitmapDrawable(resources, bitmap)
            super.setImageDrawable(drawable)
        }
    }

    /**
     * ===============================Transform相关=================================
     */
    private fun getDrawableSize(): Pair<Int, Int>? {
        // Intrinsic sizes are the drawable's own; for drawables without one they are -1.
        val d =
            drawable ?: return null
        val w = d.intrinsicWidth
        val h = d.intrinsicHeight
        return Pair(w, h)
    }

    /**
     * 动态设置Matrix
     * 需要在多处调用，所以独立出来
     *
     * @param originMatrix
     */
    private fun setFinalMatrix(originMatrix: Matrix) {
        setImageMatrix(originMatrix)
    }

    /**
     * The output has the frame's size in view pixels, not source pixels. A 990x990 frame gives a
     * 990x990 bitmap whatever the image's resolution.
     */
    fun getResult(): Bitmap? {
        // 裁剪框大小为0
        if (targetBounds.width() <= 0f || targetBounds.height() <= 0f) return null
        val w = width
        val h = height
        // CropImageView大小为0
        if (w == 0) return null
        if (h == 0) return null
        // 图片为空
        val d = drawable ?: return null
        val bitmap = Bitmap.createBitmap(
            targetBounds.width().toInt(),
            targetBounds.height().toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        val matrixRectF = matrixRectF
        val scale = scale
        // 裁剪框的左，上 到图片左，上 的距离
        val tx = matrixRectF.left - targetBounds.left
        val ty = matrixRectF.top - targetBounds.top
        val matrix = Matrix()
        // This rebuilds scaleMatrix shifted by the frame's top-left corner, so the frame's corner
        // lands at (0,0). Drawing relies on the drawable's bounds being its intrinsic size, which
        // ImageView sets for the MATRIX scale type.
        matrix.setScale(scale, scale)
        matrix.postTranslate(tx, ty)
        canvas.concat(matrix)
        d.draw(canvas)
        return bitmap
    }

    /**
     * ===============================Gesture相关=================================
     */
    override fun onDetachedFromWindow() {
        // Cancelling first stops queued runnables and animators from touching the view after it
        // leaves the window.
        removeAllAnim()
        super.onDetachedFromWindow()
    }

    /**
     * Stops the recover animator, any auto-scale step and the pending or running preview switch,
     * and re-enables touches. It does not reset state.
     */
    private fun removeAllAnim() {
        cancelAnimator(recoverAnimator)
        recoverAnimator = null
        autoScaleRunnable?.let { removeCallbacks(it) }
        autoScaleRunnable = null
        doingAnim = false
        removeToPreviewStateTask()
    }

    /**
     * 按比例放大小自动动画任务
     */
    private inner class AutoScaleRunnable(
        val targetScale: Float,
        val px: Float,
        val py: Float
    ) :
            Runnable {
        /**
         * 放大时递增的差值
         */
        private val BIGGER = 1.07f

        /**
         * 缩小时递减的差值
         */
        private val SMALLER = 0.93f

        /**
         * 缩放的真实值
         */
        private var tmpScale: Float


        /**
         * Each frame multiplies the scale by 1.07 or 0.93 around the pivot until the target is
         * passed, then applies a correcting factor. For example, going from 1.0 to 1.5, six steps
         * reach 1.07^6 ≈ 1.5007, so the last step multiplies by about 0.9995.
         */
        override fun run() {
            // 进行缩放
            state = STATE_AUTO_SCALE
            scaleMatrix.postScale(tmpScale, tmpScale, px, py)
            // Re-clamping after every step keeps the frame covered, or the image centred, while
            // the scale moves.
            checkBorderAndCenterWhenScale()
            setFinalMatrix(scaleMatrix)
            val currentScale = scale
            if ((tmpScale > 1f && currentScale < targetScale)
                || (tmpScale < 1f && targetScale < currentScale)
            ) {
                ViewCompat.postOnAnimationDelayed(this@CropImageView, this, 16)
            } else {
                // This factor lands exactly on targetScale, whichever way the last step overshot.
                val deltaScale = targetScale / currentScale
                scaleMatrix.postScale(deltaScale, deltaScale, px, py)
                checkBorderAndCenterWhenScale()
                setFinalMatrix(scaleMatrix)
                doingAnim = false
                state = STATE_IDLE
                toPreviewState()
            }
        }

        init {
            // The direction is chosen once, from the scale at construction time.
            tmpScale = if (scale < targetScale) {
                BIGGER
            } else {
                SMALLER
            }
        }
    }

    /**
     * Pinch factors are applied without limits; checkMatrixBounds pulls the result back when the
     * finger lifts.
     */
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        if (drawable == null) return true
        val scale = detector.scaleFactor
        scaleMatrix.postScale(scale, scale, detector.focusX, detector.focusY)
        setFinalMatrix(scaleMatrix)
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {}
    /**
     * While doingAnim is set, every event is consumed and ignored, so a gesture that starts
     * mid-animation is lost. Every path returns true, so this listener keeps receiving the rest of
     * each gesture.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (doingAnim) return true
        scaleGestureDetector.onTouchEvent(event)
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Moving to STATE_MOTION cancels the preview switch, and the invalidate repaints
                // the mask in its normal colour.
                state = STATE_MOTION
                removeToPreviewStateTask()

                downX = x
                downY = y
                isCanDrag = false
                isScaleStart = false
                ViewCompat.postInvalidateOnAnimation(this)
            }
            MotionEvent.ACTION_UP -> {
                isCanDrag = false
                // Both UP and CANCEL start the recover animation, which ends in idle and schedules
                // the preview again.
                checkMatrixBounds()
            }
            // ACTION_POINTER_UP is not handled, so dragging stays off until the next ACTION_DOWN.
            MotionEvent.ACTION_POINTER_DOWN -> isScaleStart = true
            MotionEvent.ACTION_MOVE -> {
                if (isScaleStart) {
                    isCanDrag = false
                    return true
                }
                if (!isCanDrag) {
                    val dx = x - downX
                    val dy = y - downY
                    // Distance from the down point, compared against the platform touch slop.
                    isCanDrag = sqrt((dx * dx + dy * dy).toDouble()) >= touchSlop
                }
                if (isCanDrag) {
                    // Because lastX and lastY are set at the end of each call, including DOWN, the
                    // first drag event moves the image by the full distance since the previous
                    // event.
                    val deltaX = x - lastX
                    val deltaY = y - lastY
                    if (drawable != null) {
                        scaleMatrix.postTranslate(deltaX, deltaY)
                        setFinalMatrix(scaleMatrix)
                    }
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                isCanDrag = false
                checkMatrixBounds()
            }
        }
        lastX = x
        lastY = y
        return true
    }

    /**
     * Builds a target matrix that clamps the scale to [initScale, maxScale] around the view
     * centre, then shifts it so the image covers or centres on the frame. It animates from the
     * current matrix with MatrixEvaluator over RECOVER_ANIM_TIME. For example, a scale of 8 with a
     * maximum of 6 gives deltaScale 0.75.
     */
    private fun checkMatrixBounds() {

        val drawableSize = getDrawableSize() ?:return

        state = STATE_RECOVER
        cancelAnimator(recoverAnimator)
        recoverAnimator = null
        doingAnim = true
        val scale = scale
        val deltaScale: Float
        deltaScale = if (scale > maxScale) {
            maxScale / scale
        } else if (scale < initScale) {
            initScale / scale
        } else {
            1.0f
        }
        // These copies keep the animation from changing scaleMatrix until it ends.
        val startMatrix = Matrix(scaleMatrix)
        val endMatrix = Matrix(startMatrix)
        endMatrix.postScale(deltaScale, deltaScale, width / 2f, height / 2f)
        val endMatrixRectF = RectF()
        val dWidth = drawableSize.first.toFloat()
        val dHeight = drawableSize.second.toFloat()
        endMatrixRectF.set(0f, 0f, dWidth, dHeight)
        endMatrix.mapRect(endMatrixRectF)
        val targetWidth = targetBounds.width()
        val targetHeight = targetBounds.height()
        var deltaX = 0f
        var deltaY = 0f
        // An image at least as wide as the frame is pulled only enough to close a gap; for
        // example, a left edge 30px inside the frame gives deltaX = -30. A narrower image is
        // centred instead.
        if (endMatrixRectF.width() >= targetWidth) {
            if (endMatrixRectF.left > targetBounds.left) {
                deltaX = targetBounds.left - endMatrixRectF.left
            } else if (endMatrixRectF.right < targetBounds.right) {
                deltaX = targetBounds.right - endMatrixRectF.right
            }
        } else {
            deltaX =
                targetBounds.left + (targetWidth - endMatrixRectF.width()) / 2f - endMatrixRectF.left
        }
        if (endMatrixRectF.height() >= targetHeight) {
            if (endMatrixRectF.top > targetBounds.top) {
                deltaY = targetBounds.top - endMatrixRectF.top
            } else if (endMatrixRectF.bottom < targetBounds.bottom) {
                deltaY = targetBounds.bottom - endMatrixRectF.bottom
            }
        } else {
            deltaY =
                targetBounds.top + (targetHeight - endMatrixRectF.height()) / 2f - endMatrixRectF.top
        }
        endMatrix.postTranslate(deltaX, deltaY)
        val evaluator = MatrixEvaluator()
        val valueAnimator = ValueAnimator.ofObject(
            evaluator,
            startMatrix,
            endMatrix
        )
        // Each tick shows an interpolated matrix without changing scaleMatrix.
        valueAnimator.addUpdateListener { animation ->
            val endValue = animation.animatedValue as Matrix
            setFinalMatrix(endValue)
        }
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Committing endMatrix here makes later gestures continue from the recovered
                // position.
                scaleMatrix.set(endMatrix)
                setFinalMatrix(endMatrix)
                doingAnim = false
                state = STATE_IDLE
                toPreviewState()
            }
        })
        valueAnimator.duration = RECOVER_ANIM_TIME
        valueAnimator.start()
        recoverAnimator = valueAnimator
    }

    /**
     * 限制图片的缩放和平移的极限值
     */
    private fun checkBorderAndCenterWhenScale() {
        // Uses the same covering and centring rules as checkMatrixBounds, but applies them
        // immediately to scaleMatrix with no animation.
        val matrixRectF = matrixRectF
        var deltaX = 0f
        var deltaY = 0f
        val targetWidth = targetBounds.width()
        val targetHeight = targetBounds.height()
        if (matrixRectF.width() >= targetWidth) {
            if (matrixRectF.left > targetBounds.left) {
                deltaX = targetBounds.left - matrixRectF.left
            } else if (matrixRectF.right < targetBounds.right) {
                deltaX = targetBounds.right - matrixRectF.right
            }
        } else {
            val centerLeft = targetBounds.left + (targetWidth - matrixRectF.width()) / 2f
            deltaX = centerLeft - matrixRectF.left
        }
        if (matrixRectF.height() >= targetHeight) {
            if (matrixRectF.top > targetBounds.top) {
                deltaY = targetBounds.top - matrixRectF.top
            } else if (matrixRectF.bottom < targetBounds.bottom) {
                deltaY = targetBounds.bottom - matrixRectF.bottom
            }
        } else {
            val centerTop = targetBounds.top + (targetHeight - matrixRectF.height()) / 2f
            deltaY = centerTop - matrixRectF.top
        }
        scaleMatrix.postTranslate(deltaX, deltaY)
    }

    /**
     * Any earlier pending task is removed first, so the delay counts from the most recent return
     * to idle. Outside idle nothing is scheduled.
     */
    private fun toPreviewState() {
        removeToPreviewStateTask()
        if (state == STATE_IDLE) {
            handler.postDelayed(toPreviewStateTask, TO_PREVIEW_STATE_DELAY)
        }
    }

    /**
     * First the mask alpha rises from 0.4 to 1 over PREVIEW_ANIM_TIME; when that ends,
     * startPreviewAnim fades in the placeholder bitmap.
     */
    private val toPreviewStateTask = Runnable {
        state = STATE_TO_PREVIEW
        previewAlpha = 0.4f
        val animator = ValueAnimator.ofFloat(0.4f, 1f)
        animator.addUpdateListener { animation: ValueAnimator ->
            previewAlpha = animation.animatedValue as Float
            ViewCompat.postInvalidateOnAnimation(this@CropImageView)
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                startPreviewAnim()
            }
        })
        animator.duration = PREVIEW_ANIM_TIME
        animator.start()
        previewAnimator = animator
    }

    private fun removeToPreviewStateTask() {
        // Cancels the running fade and the pending task, so a new touch or zoom stops the whole
        // chain whichever step it has reached.
        cancelAnimator(previewAnimator)
        previewAnimator = null
        handler.removeCallbacks(toPreviewStateTask)
    }

    internal fun startPreviewAnim() {
        // In STATE_PREVIEW the mask is drawn fully opaque, and previewAlpha now controls the
        // bitmap.
        state = STATE_PREVIEW
        cancelAnimator(previewAnimator)
        previewAlpha = 0.4f
        val animator = ValueAnimator.ofFloat(0.4f, 1f)
        animator.addUpdateListener { animation: ValueAnimator ->
            previewAlpha = animation.animatedValue as Float
            ViewCompat.postInvalidateOnAnimation(this@CropImageView)
        }
        animator.duration = PREVIEW_ANIM_TIME
        animator.start()
        previewAnimator = animator
    }

    /**
     * Listeners are removed before cancel() because a cancelled animator still calls
     * onAnimationEnd. Otherwise a cancelled recover animation would overwrite scaleMatrix, and a
     * cancelled fade would start the preview.
     */
    private fun cancelAnimator(animator: ValueAnimator?) {
        animator?.run {
            removeAllUpdateListeners()
            removeAllListeners()
            cancel()
        }
    }

    companion object {
        private const val TAG = "CropImageView"

        const val MODE_AVATAR = 0
        const val MODE_PERSONAL_BG = 1
        const val MODE_ROOM_COVER = 2

        private val COLOR_MASK = Color.parseColor("#66000000")

        /**
         * 最大缩放值
         */
        private const val SCALE_MAX = 6.0f

        /**
         * Idle time before the preview switch starts.
         */
        private const val TO_PREVIEW_STATE_DELAY = 500L
        private const val PREVIEW_ANIM_TIME = 300L

        /**
         * 放大和缩小时的比率
         */
        private const val SCALE_RATIO = 1.5f

        /**
         * 动画恢复时间
         */
        private const val RECOVER_ANIM_TIME = 200L

        // 状态定义
        private const val STATE_IDLE = 0 // 空闲
        private const val STATE_MOTION = 1 // 用户对图片操作中
        private const val STATE_RECOVER = 2 // 图片缩放到中间
        private const val STATE_TO_PREVIEW = 3 // 调整为预览状态
        private const val STATE_PREVIEW = 4 // 预览状态
        private const val STATE_AUTO_SCALE = 5 // 自动缩放状态

        /**
         * Uses system display metrics and truncates toward zero.
         */
        private fun dp2px(dp: Float): Int {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                Resources.getSystem().displayMetrics
            ).toInt()
        }

        private fun dp2px(dp: Int): Int {
            return dp2px(
                dp.toFloat()
            )
        }
    }

    /**
     * The MATRIX scale type is required for setImageMatrix to take effect. This block runs after
     * all property initialisers above it, and it assigns touchSlop and clearXfermode.
     */
    init {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        clearXfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        scaleType = ImageView.ScaleType.MATRIX
        setOnTouchListener(this)
        paint.isAntiAlias = true
        paint.isDither = true
    }
}
