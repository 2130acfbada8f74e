/*
 * Turns an already laid-out View into a fixed-size poster bitmap and publishes it through
 * posterBitmapLiveData. Loading and success states are posted around the rendering. The bitmap is
 * always 360 by 499 dp, whatever size the view has.
 */
package com.dorbetia.live.viewmodel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.dorbetia.android.utils.dp
import com.dorbetia.android.utils.dpf
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PosterViewModel : RxViewModel() {
    val posterBitmapLiveData: RxLiveData<Bitmap> by lazy { RxLiveData() }

    companion object {
        const val POSTER_WIDTH = 360
        const val POSTER_HEIGHT = 499
    }

    suspend fun getPosterBitmap(posterView: View) {
        postLoading()
        // The drawing runs on the IO dispatcher, and postValue hands the bitmap back to observers
        // without needing the main thread.
        withContext(Dispatchers.IO) {
            posterBitmapLiveData.postValue(convertViewToBitmap(posterView))
        }
        postSuccess()
    }

    private fun convertViewToBitmap(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(
            POSTER_WIDTH.dp,
            POSTER_HEIGHT.dp,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // The scale maps the view's pixel size onto the poster size. For example, at density 3 the
        // poster is 1080 px wide, so a 540 px wide view is drawn at 2x.
        canvas.scale(
            POSTER_WIDTH.dpf / view.width,
            POSTER_HEIGHT.dpf / view.height
        )
        view.draw(canvas)
        return bitmap
    }
}
