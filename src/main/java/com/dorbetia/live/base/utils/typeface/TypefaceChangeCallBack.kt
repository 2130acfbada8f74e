/*
 * Contract for objects supplying a current body and title typeface.
 */
package com.dorbetia.live.base.utils.typeface

import android.graphics.Typeface

interface TypefaceChangeCallBack {
    fun getCurrentTypeFace(): Typeface?
    fun getCurrentTitleTypeFace(): Typeface?
}
