/*
 * Draws falling red-packet images on a transparent TextureView that is added as a child of this
 * layout. startRain attaches the view, and once its surface is ready the listener starts a
 * TextureThread. Each frame, that thread clears the canvas, draws and moves every packet, drops
 * those below the view and may add a new one. isRunning is the shared stop signal: stopRain and
 * detaching clear it, and the thread then releases the surface and texture and empties the packet
 * list and the bitmap cache.
 */
package com.dorbetia.live.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.widget.FrameLayout
import androidx.annotation.DrawableRes

import com.dorbetia.live.R
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.getScreenWidth

import java.util.Random
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs

class RedPaperRainView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, styleId: Int = 0)
    : FrameLayout(context, attributeSet, styleId) {

    private var mTextureView: TextureView? = null
    private var mSurface: Surface? = null
    private var mSurfaceTexture: SurfaceTexture? = null
    /**
     * Decoded bitmaps keyed by drawable id, filled lazily from the drawing thread.
     */
    private val mBitmapMap = ConcurrentHashMap<Int, Bitmap>()
    @Volatile
    private var isRunning = false
    var mScaleX = 1f
    var mScaleY = 1f
    /**
     * Upper limit on packets on screen; a new one is added only while the list is smaller.
     */
    var mCount = 10
    var mResArr = arrayOf(R.drawable.live_redpaper_rain_1, R.drawable.live_redpaper_rain_2, R.drawable.live_redpaper_rain_3, R.drawable.live_redpaper_rain_4)
    var mRedpacketList = arrayListOf<RedpacketBean>()
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Each new packet copies these factors, so a later measure affects only packets created
        // afterwards.
        mScaleX = measuredHeight / 800f
        mScaleY = measuredWidth / 720f
    }

    fun startRain() {
        isRunning = true
        if (mTextureView == null)
            mTextureView = TextureView(context)
        mTextureView?.isOpaque = false
        mTextureView?.surfaceTextureListener = textureListener
        addView(mTextureView)
    }

    fun stopRain() {
        removeView(mTextureView)
        isRunning = false
    }

    private var textureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        }

        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            // Returning false leaves releasing the SurfaceTexture to this code; the drawing thread
            // releases it after its loop ends.
            return false
        }

        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            mSurface = Surface(surface)
            mSurfaceTexture = surface
            TextureThread().start()
        }
    }

    inner class TextureThread : Thread() {
        var canvas: Canvas? = null
        /**
         * Captured when the thread is built, so it releases the texture this run started with even
         * if the field is replaced later.
         */
        private val surfaceTexture = mSurfaceTexture
        override fun run() {
            // Starts 90dp above the top edge so that the first packet slides into view.
            val defaultItem = RedpacketBean(getRandomTrackX(), -dp2px(90).toFloat(), getRandomRes(), rand.nextInt(3), mScaleX, mScaleY)
            mRedpacketList.add(defaultItem)
            while (isRunning) {
                canvas = mSurface?.lockCanvas(null)
                canvas?.drawColor(0, PorterDuff.Mode.CLEAR)
                val testItem = RedpacketBean(getRandomTrackX(), -dp2px(90).toFloat(), getRandomRes(), rand.nextInt(3), mScaleX, mScaleY)
                var canAdd = true
                for (redpacketBean in mRedpacketList) {
                    canvas?.apply {
                        val bitmap = getBitmapFromRes(redpacketBean.imageRes)!!
                        drawBitmap(bitmap, redpacketBean.x, redpacketBean.y, mPaint)
                    }
                    // Moves after drawing, so the overlap test below compares the candidate
                    // against the moved positions.
                    redpacketBean.refreshLocation()
                    // the new packet is only added if it doesn't overlap an existing one
                    if (abs(testItem.x - redpacketBean.x) < dp2px(90) && abs(testItem.y - redpacketBean.y) < dp2px(90)) {
                        canAdd = false
                    }
                }
                // height is this view's height; a packet is dropped once its top edge passes the
                // bottom.
                mRedpacketList.removeAll { it.y > height }
                if (mRedpacketList.size < mCount && canAdd) mRedpacketList.add(testItem)

                canvas?.let {
                    mSurface?.unlockCanvasAndPost(it)
                }

                sleep(5)
            }
            mSurface?.release()
            surfaceTexture?.release()
            mRedpacketList.clear()
            mBitmapMap.clear()
        }
    }

    val rand = Random()
    private fun getRandomTrackX(): Float {
        val index = rand.nextInt(4)
        // Index 0 to 3 gives 0.5, about 0.83, about 1.17 or 1.5 times the screen width, so on a
        // 1080 px screen x is 540, 900, 1260 or 1620; packets drift left as they fall.
        return getScreenWidth() * (0.5f + index / 3f)
    }

    private fun getRandomRes(): Int {
        val index = rand.nextInt(4)
        return mResArr[index]
    }

    private fun getBitmapFromRes(@DrawableRes imageRes: Int): Bitmap? {
        // Each drawable is decoded once and reused on every frame.
        return if (mBitmapMap.containsKey(imageRes)) {
            mBitmapMap[imageRes]
        } else {
            val bitmap = BitmapFactory.decodeResource(resources, imageRes)
            mBitmapMap[imageRes] = bitmap
            bitmap
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the drawing thread even if the view leaves the window without stopRain.
        isRunning = false
        super.onDetachedFromWindow()
    }


    data class RedpacketBean(var x: Float, var y: Float, val imageRes: Int, val speed: Int, val scaleX: Float, val scaleY: Float) {
        /**
         * Moves down-left by the same amount on both axes each frame: 3, 3.2 or 3.5 times scaleY
         * for speed 0, 1 or 2, so speed 2 with scaleY 1.5 moves 5.25 px. Any other speed leaves
         * the packet still.
         */
        fun refreshLocation() {
            when (speed) {
                0 -> {
                    x -= 3 * scaleY
                    y += 3 * scaleY
                }
                1 -> {
                    x -= 3.2f * scaleY
                    y += 3.2f * scaleY
                }
                2 -> {
                    x -= 3.5f * scaleY
                    y += 3.5f * scaleY
                }
            }
        }
    }
}
