/*
 * Draws falling red packets on a transparent TextureView added over this layout. Once the view's
 * surface exists, a background thread loops over the packets: it clears the canvas, draws each
 * packet from a bitmap cache and moves it down and left. It drops packets that fall past the
 * bottom and adds a new one while fewer than mCount are shown and none would overlap. Clearing
 * isRunning ends the loop, and the thread then releases the surface and empties the list and
 * cache.
 */
package com.dorbetia.live.room.redpaper.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.widget.FrameLayout
import com.dorbetia.android.utils.getDp
import com.dorbetia.android.utils.getDpf
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.redpacket.R
import java.util.Random
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs

class RedPaperRainView : FrameLayout {


    private var mTextureView: TextureView? = null;
    private var mSurface: Surface? = null
    private var mThread: Thread? = null

    private val mBitmapMap = ConcurrentHashMap<Int, Bitmap>(); // 缓存图片
    var mScaleX = 1.0f
    var mScaleY = 1.0f
    @Volatile
    private var isRunning: Boolean = false

    var mCount:Int = 10

    var mResArr:Array<Int> = arrayOf(
        R.drawable.live_redpaper_rain_1,
        R.drawable.live_redpaper_rain_2,
        R.drawable.live_redpaper_rain_3,
        R.drawable.live_redpaper_rain_4
    )

    var mRedpacketList = ArrayList<RedpacketBean>();
    private val mPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributes: AttributeSet?) : this(context, attributes, 0)
    constructor(
        context: Context,
        attributes: AttributeSet?,
        styleId: Int
    ) : super(context, attributes, styleId)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // mScaleX comes from height over 800 and mScaleY from width over 720, so a 1440-wide view
        // gives mScaleY 2.0; each packet copies these values when it is created.
        mScaleX = measuredHeight/800f
        mScaleY = measuredWidth/720f
    }

    fun startRain(){
        isRunning = true
        if (mTextureView == null){
            mTextureView = TextureView(context)
        }
        mTextureView?.isOpaque = false
        mTextureView?.surfaceTextureListener = textureListener
        // The render thread is started only by the listener, once the surface texture is
        // available, so drawing never begins here.
        addView(mTextureView)
    }

    private val textureListener = object :
        TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(
            surfaceTexture: SurfaceTexture,
            width: Int,
            height: Int
        ) {
            mSurface = Surface(surfaceTexture)
            mThread = TextureThread().also { it.start() }
        }

        override fun onSurfaceTextureSizeChanged(
            surfaceTexture: SurfaceTexture,
            width: Int,
            height: Int
        ) {

        }

        override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
            isRunning = false
            // Joining waits for the loop to exit and release mSurface before the texture goes
            // away; returning true lets the TextureView release the SurfaceTexture itself.
            mThread?.join()
            return true
        }

        override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
        }
    }

    fun stopRain(){
        // The render thread sees the flag at its next loop check, then releases the surface and
        // clears the list and bitmap cache.
        isRunning = false
        removeView(mTextureView)
    }

    private fun getRandomTrackX(): Float {
        val nextInt: Int = rand.nextInt(4)
        // nextInt(4) gives one of four columns at 0.5, 0.83, 1.17 or 1.5 screen widths; at 1080 px
        // these are 540, 900, 1260 and 1620 px, and packets drift left from there.
        return getScreenWidth() * (0.5f + nextInt / 3.0f)
    }

    private fun getRandomRes(): Int {
        val nextInt: Int = rand.nextInt(4)
        return mResArr[nextInt]
    }

    //用来随机产生器
    val rand: Random = Random()

    /**
     * Each drawable is decoded once and reused from the concurrent map on later frames until the
     * render thread clears the map on exit.
     */
    private fun getBitmapFromRes(imageRes: Int): Bitmap? {
        var bitmap: Bitmap? = null
        if (mBitmapMap.containsKey(imageRes)) {
            bitmap = mBitmapMap[imageRes]
        } else {
            bitmap = BitmapFactory.decodeResource(resources, imageRes)
            mBitmapMap[imageRes] = bitmap
        }
        return bitmap
    }

    inner class TextureThread : Thread() {
        var canvas: Canvas? = null
        override fun run() {
            val height = 90
            // One packet is placed 90 dp above the top edge so the first frame has something to
            // draw.
            mRedpacketList.add(RedpacketBean(getRandomTrackX(), -height.getDpf(), getRandomRes(), rand.nextInt(3), mScaleX, mScaleY))
            while (this@RedPaperRainView.isRunning) {
                canvas = mSurface?.lockCanvas(null)
                //清屏
                canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

                //生成一个新的随机绘制位置
                val redpacketBean = RedpacketBean(getRandomTrackX(), -height.getDpf(), getRandomRes(), rand.nextInt(3), mScaleX, mScaleY)
                // Stays true only if the candidate is at least 90 dp away, either horizontally or
                // vertically, from every packet still on screen.
                var isEnough = true
                val iterator = mRedpacketList.iterator()
                while (iterator.hasNext()) {
                    val redpacketInfo = iterator.next()
                    canvas?.let {
                        it.drawBitmap(getBitmapFromRes(redpacketInfo.imageRes)!!, redpacketInfo.x, redpacketInfo.y, mPaint)
                    }
                    // 更新位置信息
                    redpacketInfo.refreshLocation()
                    // A packet is drawn and moved before this check, and once it passes the
                    // measured height it is removed and left out of the spacing test.
                    if (redpacketInfo.y > measuredHeight) {
                        iterator.remove()
                        continue
                    }

                    // 判断新增位置是否和以前的太近，如果太近则不生成
                    if (abs(redpacketBean.x - redpacketInfo.x) < height.getDp() && abs(redpacketBean.y - redpacketInfo.y) < height.getDp()) {
                        isEnough = false
                    }
                }

                //继续添加
                if (mRedpacketList.size < mCount && isEnough) {
                    mRedpacketList.add(redpacketBean)
                }

                //提交绘制
                canvas?.apply {
                    mSurface?.unlockCanvasAndPost(this)
                }

                // Each frame moves packets a fixed step, so the fall speed depends on how quickly
                // frames complete plus this 5 ms pause.
                sleep(5)
            }
            mSurface?.release()
            mRedpacketList.clear()
            mBitmapMap.clear()
        }
    }

    override fun onDetachedFromWindow() {
        isRunning = false
        super.onDetachedFromWindow()
    }

    data class RedpacketBean (
        // 红包出现的位置
        var x: Float,
        var y: Float,
        val imageRes: Int,
        val speed: Int,
        val scaleX: Float,
        val scaleY: Float
    ) {

        fun refreshLocation() {
            // Speeds 0, 1 and 2 step 3, 3.2 or 3.5 times scaleY on both axes per frame; with
            // scaleY 2.0, speed 2 moves 7 px left and 7 px down.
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
