/*
 * Draws floating like icons: each addLike call queues one icon, which grows in at the bottom, then
 * rises to the top and fades out. addLike always moves the work to the main thread, where
 * addLikeImpl takes a LikeData from the shared pool, picks a random bitmap and a start x, and
 * requests a redraw. onDraw draws every queued icon, collects expired ones in tempList, then
 * removes and recycles them after the loop. It keeps requesting frames while any icon remains. The
 * list, pool, paint and matrix are only touched on the main thread.
 */
package com.dorbetia.live.widget.room

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.core.math.MathUtils
import androidx.core.view.ViewCompat
import com.dorbetia.live.R
import java.util.Random
import kotlin.math.PI
import kotlin.math.sin

class LikeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): View(context, attrs, defStyleAttr) {
    private val bitmaps = ArrayList<Bitmap>() // 点赞图片集
    private val interpolators = ArrayList<Interpolator>()

    private val line = LinearInterpolator()
    private val acc = AccelerateInterpolator()
    private val dce = DecelerateInterpolator()
    private val accdec = AccelerateDecelerateInterpolator()


    private val random = Random()
    private val uiHandler = Handler(Looper.getMainLooper())
    private val likeDataList = ArrayList<LikeData>()
    private val tempList = ArrayList<LikeData>()

    private val paint = Paint()
    private val drawMatrix = Matrix()
    private var lastClickTimestamp = 0L
    private var likeTimestamp = 0L
    /**
     * Bottom-centre spot, sized by the first bitmap, where every icon starts its grow phase before
     * sliding to its own start point.
     */
    private val defaultPointF = PointF()

    /**
     * Kept as one object so a pending extra like can be cancelled with removeCallbacks.
     */
    private val addLikeRunnable = Runnable {
        addLikeImpl(false)
    }

    var startX = 0f
        set(value) {
            field = value

            if (width != 0 && height != 0) {
                setDefaultPointF()
            }
        }

    init {
        bitmaps.add(BitmapFactory.decodeResource(resources, R.drawable.live_pl_0))
        bitmaps.add(BitmapFactory.decodeResource(resources, R.drawable.live_pl_1))
        bitmaps.add(BitmapFactory.decodeResource(resources, R.drawable.live_pl_2))
        bitmaps.add(BitmapFactory.decodeResource(resources, R.drawable.live_pl_3))
        bitmaps.add(BitmapFactory.decodeResource(resources, R.drawable.live_pl_4))
        interpolators.add(line)
        interpolators.add(acc)
        interpolators.add(dce)
        interpolators.add(accdec)
        interpolators.add(line)

        paint.isAntiAlias = true
        paint.isDither = true
    }

    /**
     * With width 300, height 400 and a 50×60 bitmap, the point is (125, 340).
     */
    private fun setDefaultPointF() {
        val bitmap = bitmaps[0]
        defaultPointF.set(
            (width - bitmap.width) / 2f,
            (height - bitmap.height).toFloat()
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        setDefaultPointF()
    }

    override fun onDraw(canvas: Canvas) {
        if (likeDataList.isEmpty()) return
        // Expired items are gathered here and removed only after the loop, so the list is not
        // changed while it is being iterated.
        tempList.clear()
        val timer = SystemClock.elapsedRealtime()
        for (data in likeDataList) {
            drawLike(canvas, data, timer)
        }
        for (item in tempList) {
            likeDataList.remove(item)
            item.recycler()
        }
        tempList.clear()
        if (likeDataList.isNotEmpty()) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    private fun drawLike(canvas: Canvas, data: LikeData, timer: Long) {
        drawMatrix.reset()
        // The clock starts on the first frame that draws the item, not when it was added.
        if (data.startTimestamp == 0L) data.startTimestamp = timer
        val elapsed = timer - data.startTimestamp
        // ANIM_TIME 3500 is the 500 ms grow phase plus the 3000 ms rise.
        if (elapsed > ANIM_TIME) { //超过动画时间, 从队列中移除
            tempList.add(data)
            return
        }
        val bitmap = bitmaps[data.bitmapIndex]
        var interpolatedValue = 0f
        var pointF: PointF
        val interpolator = line
        if (elapsed <= 500L) { //500ms内, 放大过程
            // At 250 ms, p is 0.5, scale is 0.6 and alpha is 153; the icon scales about its bottom
            // centre and moves halfway from defaultPointF to its start point.
            val p = MathUtils.clamp(elapsed / 500f, 0f, 1f)
            val scale = 0.2f + 0.8f * p //放大过程为:从0.2倍到1.0倍
            paint.alpha = (255 * scale).toInt()
            drawMatrix.setScale(scale, scale, bitmap.width / 2f, bitmap.height.toFloat())
            pointF = evaluate(p, defaultPointF, data.startPoint)
        } else { //放大之后的点UI
            val realElapsed = elapsed - 500
            // Since expired items stop at 3500 ms, realElapsed stays within 0 to 3000, so the rise
            // reaches the top exactly at the end.
            interpolatedValue = interpolator.getInterpolation(MathUtils.clamp(realElapsed / 3000f, 0f, 1f))
            if (realElapsed > 1500L) {
                // The fade runs over the last 1500 ms: at realElapsed 2250, alpha is 0.5, so paint
                // alpha is 127.
                val alpha = 1 - (realElapsed - 1500) / 1500f
                paint.alpha = (255 * alpha).toInt()
            } else {
                paint.alpha = 255
            }
            pointF = evaluate(interpolatedValue, data.startPoint, data.endPoint)
        }
        drawMatrix.postTranslate(pointF.x, pointF.y)
        canvas.drawBitmap(bitmap,drawMatrix,paint)
    }

    /**
     * A straight-line blend: 0 gives the start point and 1 gives the end point, with a new PointF
     * allocated on each call.
     */
    private fun evaluate(interpolatedValue: Float, startPoint: PointF, endPoint: PointF): PointF {
        val pointF = PointF()
        pointF.x = startPoint.x + (endPoint.x - startPoint.x) * interpolatedValue
        pointF.y = startPoint.y + (endPoint.y - startPoint.y) * interpolatedValue
        return pointF
    }


    /**
     * 添加一个点赞
     */
    fun addLike(click: Boolean = false) {
        if (Looper.getMainLooper().thread != Thread.currentThread()) {
            uiHandler.post {
                addLikeImpl(click)
            }
        } else {
            addLikeImpl(click)
        }
    }

    private fun addLikeImpl(click: Boolean) {
        // Likes added before the view has a size are dropped, since positions depend on width and
        // height.
        if (bitmaps.isEmpty() || interpolators.isEmpty()) return
        if (width == 0 || height == 0) return
        // Any new like cancels a pending extra like from an earlier quick double click.
        uiHandler.removeCallbacks(addLikeRunnable)
        val data = LikeDataPool.get()
        val ranBit = random.nextInt(bitmaps.size)
        data.bitmapIndex = ranBit
        val elapsedRealTime = SystemClock.elapsedRealtime()
        var shake = false
        // Clicks are paired: the first stores its time, and the second clears it and sets shake if
        // it came within 500 ms. So clicks at 0 and 300 ms add an extra like 250 ms later, and a
        // third click starts a new pair.
        if (click) {
            if (lastClickTimestamp == 0L) {
                lastClickTimestamp = elapsedRealTime
            } else {
                if (elapsedRealTime - lastClickTimestamp < 500) {
                    shake = true
                }
                lastClickTimestamp = 0L
            }
        }
        if (likeTimestamp == 0L) {
            likeTimestamp = elapsedRealTime
        }
        val delta = (elapsedRealTime - likeTimestamp)
        // The sine has a 1 s period, measured from the first like ever added: delta 0 gives 0.5,
        // 250 ms gives 1, and 750 ms gives 0.
        val fraction = (sin(delta / 1000.0 * 2 * PI) + 1).toFloat() / 2f
        // With width 300, startX 20 and a bitmap 50 wide, the range is 230, so fraction 0.5 puts x
        // at 135.
        val xRange = (width - startX - bitmaps[0].width).toInt()
        val x = startX + fraction * xRange

        data.startPoint.x = x
        data.startPoint.y = (height - bitmaps[0].height).toFloat()
        data.endPoint.x = x
        data.endPoint.y = 0f
        likeDataList.add(data)
        if (shake) {
            //快速连击时延迟补发一个点赞
            uiHandler.postDelayed(addLikeRunnable, 250L)
        }
        ViewCompat.postInvalidateOnAnimation(this)
    }

    /**
     * The pool is one object shared by every instance, so detaching this view also empties it for
     * the others.
     */
    override fun onDetachedFromWindow() {
        uiHandler.removeCallbacksAndMessages(null)
        LikeDataPool.clear()
        likeDataList.clear()
        super.onDetachedFromWindow()
    }

    class LikeData {
        var bitmapIndex = 0
        var interpolatorIndex = 0
        var startTimestamp = 0L
        var startPoint = PointF()
        var endPoint = PointF()

        /**
         * Resets every field and puts the item back in the pool; the caller must not keep using
         * it.
         */
        fun recycler() {
            bitmapIndex = 0
            interpolatorIndex = 0
            startTimestamp = 0L
            startPoint.x = 0f
            startPoint.y = 0f
            endPoint.x = 0f
            endPoint.y = 0f
            LikeDataPool.recycler(this)
        }
    }

    /**
     * Holds at most 20 items and drops the rest. get hands out the oldest item, or a new one when
     * the pool is empty. The pool has no locking, so it relies on main-thread callers.
     */
    object LikeDataPool {
        private const val MAX_POOL_SIZE = 20
        private val caches = ArrayList<LikeData>()
        fun get(): LikeData {
            if (caches.isEmpty()) return LikeData()
            return caches.removeAt(0)
        }
        fun recycler(data: LikeData) {
            if (caches.size >= MAX_POOL_SIZE) return
            caches.add(data)
        }
        fun clear() {
            caches.clear()
        }
    }

    companion object {
        private const val TAG = "LikeLayout"
        private const val ANIM_TIME = 3500
    }
}
