/*
 * Supplies the message of a load error when the function is invoked.
 */
package com.dorbetia.live.widget.exoplayer.listener

import java.io.IOException

/**
 * @see BzAnalyticsListener.onLoadError
 */
class LoadErrorMessage(
    private val error: IOException?
): () -> String {

    /**
     * A null error or a null message yields the literal text null.
     */
    override fun invoke(): String = "${error?.message}"
}
