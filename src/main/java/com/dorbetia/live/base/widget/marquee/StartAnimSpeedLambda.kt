/*
 * Defers a startAnim message that embeds speedTime as the Float's string form.
 */
package com.dorbetia.live.base.widget.marquee

internal fun StartAnimSpeedLambda(speedTime: Float): () -> Any? =
    { "startAnim: speedTime=$speedTime" }
