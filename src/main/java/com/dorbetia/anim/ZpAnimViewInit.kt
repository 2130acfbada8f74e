/*
 * Hands the Application to ZpAnimViewContext for the animation library.
 */
package com.dorbetia.anim

import android.app.Application
import com.dorbetia.anim.utils.ZpAnimViewContext

object ZpAnimViewInit {

    fun init(context: Application) {
        ZpAnimViewContext.init(context)
    }
}
