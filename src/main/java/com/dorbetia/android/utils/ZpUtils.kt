package com.dorbetia.android.utils

import android.app.Application
import com.dorbetia.android.AndroidCommInit

object ZpUtils {
    /** The application given to [AndroidCommInit.init]. */
    @JvmStatic
    val app: Application
        get() = AndroidCommInit.getApplication()
}
