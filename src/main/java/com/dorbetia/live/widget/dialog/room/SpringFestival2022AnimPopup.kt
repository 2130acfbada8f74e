/*
 * Builds a popup that plays a festival animation and feeds it one rendered score image and one
 * text string. The constructor creates the AnimShowPopup only when the bean carries a file, then
 * renders the bean's text into scoreBitmap. The fetch callbacks read that field at the moment the
 * player asks, so the bitmap has to exist before show is called. The bitmap is recycled when the
 * player releases its resources, and again, guarded, when the popup is dismissed.
 */
package com.dorbetia.live.widget.dialog.room

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.text.TextPaint
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.bean.socket.SpringFestival2022
import com.dorbetia.live.widget.dialog.gift.AnimShowPopup
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource
import io.reactivex.Observable
import kotlin.math.max

/**
 * 春节动效弹窗
 */
class SpringFestival2022AnimPopup(context: Context, springFestival2022: SpringFestival2022) {
    /**
     * Null when the bean has no file, and show then does nothing.
     */
    private var animPopup: AnimShowPopup? = null

    /**
     * Shared by the fetch callbacks and the dismiss listener; it is set in init after the popup is
     * built and cleared on dismiss.
     */
    private var scoreBitmap: Bitmap? = null

    companion object {
        const val TAG = "SpringFestival2022AnimPopup"
    }

    init {
        springFestival2022.file?.let { resource ->
            animPopup = AnimShowPopup(context, resource, null).apply {
                setFetchResource(object : IFetchResource {
                    override fun fetchImage(
                        resource: Resource,
                        result: (Bitmap?) -> Unit
                    ) {
                        L.d(TAG) {
                            // The log-message lambda throws before Gson serialization when the
                            // value is an RxJava Observable; the cast to Any lets the type check
                            // compile against Resource.
                            if ((resource as Any) is Observable<*>) {
                                throw RuntimeException("io.reactivex.Observable can not to json")
                            }
                            "fetchImage: [resource=${disableHtmlGson.toJson(resource)}, result=$result]"
                        }
                        // Returns whatever scoreBitmap holds at call time, so an image requested
                        // after dismiss gets null.
                        result(scoreBitmap)
                    }

                    override fun fetchText(resource: Resource, result: (String?) -> Unit) {
                        L.d(TAG) {
                            if ((resource as Any) is Observable<*>) {
                                throw RuntimeException("io.reactivex.Observable can not to json")
                            }
                            "fetchText: [resource=${disableHtmlGson.toJson(resource)}, result=$result]"
                        }
                        result(springFestival2022.text)
                    }

                    override fun releaseResource(resources: MutableList<Resource>) {
                        L.d(TAG) {
                            if (resources is Observable<*>) {
                                throw RuntimeException("io.reactivex.Observable can not to json")
                            }
                            "releaseResource: [resources=${disableHtmlGson.toJson(resources)}]"
                        }
                        // Recycles the bitmap without clearing the field, which is why the dismiss
                        // listener checks isRecycled first.
                        scoreBitmap?.recycle()
                    }
                })
            }

            scoreBitmap = drawText(springFestival2022.text)

            animPopup?.addOnDismissListener {
                scoreBitmap?.let {
                    if (!it.isRecycled) {
                        it.recycle()
                    }
                    scoreBitmap = null
                }
            }
        }
    }

    fun drawText(text: String): Bitmap {
        val paint = TextPaint().apply {
            isAntiAlias = true
            isDither = true
            textAlign = Paint.Align.CENTER
            color = Color.parseColor("#FCC85D")
            typeface = TypeFaceHelper.getCurrentNumberBoldTypeface()
            textSize = 300f
        }

        // The square bitmap is sized from the largest bounds among the samples "0.0" through
        // "9.9", not from the actual text. If the largest sample measured 400 by 220, the side
        // would be 400, and 420 after the padding below.
        var maxSize = 0
        // Read only by the log line.
        var maxRect = Rect()
        repeat(10) {
            val bounds = Rect()
            paint.getTextBounds("$it.$it", 0, "$it.$it".length, bounds)
            val tempMaxSize = max(bounds.width(), bounds.height())
            if (tempMaxSize > maxSize) {
                maxRect = bounds
                maxSize = tempMaxSize
                L.d(TAG) {
                    "drawText: tempMaxSize > maxSize, bounds.width=${maxRect.width()}"
                }
            }
        }
        // Adds a 20-pixel margin around the largest measured sample.
        maxSize += 20

        val bitmap = Bitmap.createBitmap(maxSize, maxSize, Bitmap.Config.ARGB_8888)

        // The baseline below centres the glyphs vertically. With metrics top -320, ascent -280 and
        // bottom 80, the offset is (80 + 320 + 20) / 2 - 80 = 130, so the text sits 130 pixels
        // below the bitmap centre.
        val canvas = Canvas(bitmap)

        // 计算Baseline绘制的起点X轴坐标
        val baseX = bitmap.width / 2f
        // 计算Baseline绘制的起点Y轴坐标
        val baseY = bitmap.height / 2f +
                (paint.fontMetricsInt.bottom - Math.min(paint.fontMetricsInt.top, paint.fontMetricsInt.ascent) - (paint.fontMetricsInt.top - paint.fontMetricsInt.ascent) / 2f) / 2f - paint.fontMetricsInt.bottom

        canvas.drawColor(Color.TRANSPARENT)

        // The first pass paints solid text with a dark offset shadow. Clearing the layer before
        // the gradient pass keeps the second draw from adding another shadow on top.
        paint.setShadowLayer(5f, -10f, 10f, Color.parseColor("#b3000000"))
        canvas.drawText(text, baseX, baseY, paint)
        paint.clearShadowLayer()

        // With null positions, LinearGradient spreads the four stops evenly from the top edge to
        // the bottom edge of the bitmap, and CLAMP holds the end colours beyond them.
        val colors = listOf("#D18A37", "#FFC154", "#FFE5A0", "#FFC444").map {
            Color.parseColor(it)
        }.toIntArray()
        paint.shader =
            LinearGradient(0f, 0f, 0f, bitmap.height.toFloat(), colors, null, Shader.TileMode.CLAMP)
        canvas.drawText(text, baseX, baseY, paint)
        return bitmap
    }

    /**
     * scoreBitmap was already rendered during construction; this does nothing when no popup was
     * built.
     */
    fun show() {
        animPopup?.show()
    }
}
