package com.veldavan.face.ocr.ui

import android.app.Application
import android.app.Fragment
import com.veldavan.face.ocr.OCRCustomConfigUtil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The OCR screen ends its flow when the content fragment it is given can't be made. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OCRContentFragmentFailTest {
    class NeedsAnArgument(val side: Int) : Fragment()

    @Test
    fun aFragmentWithNoPlainConstructorEndsTheFlow() {
        OCRCustomConfigUtil.getInstance().setOcrContentFragment(NeedsAnArgument::class.java)

        val activity = Robolectric.buildActivity(OCRActivity::class.java).setup().get()

        assertTrue(activity.isFinishing)
    }
}
