/*
 * Supplies title-bold and content typefaces from TypeFaceHelper, fetched anew on every read.
 */
package com.dorbetia.base.font

import android.graphics.Typeface
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper

object FontManager {
    val titleBold: Typeface?
        get() = TypeFaceHelper.getCurrentTitleTypeface()

    val content: Typeface?
        get() = TypeFaceHelper.getCurrentTypeface()
}
