package com.dorbetia.android.utils

/**
 * Progress update listener
 */
interface OnProgressUpdateListener {
    /**
     * Has no default body, so every implementation must supply one.
     */
    fun onProgressUpdate(progress: Double)
}
