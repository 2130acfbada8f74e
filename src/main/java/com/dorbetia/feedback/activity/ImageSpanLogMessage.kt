/*
 * Builds an image-span log line; msg.element is read at invoke time, so the line shows the
 * reference's latest value.
 */
package com.dorbetia.feedback.activity

import kotlin.jvm.internal.Ref

internal class ImageSpanLogMessage(
    private val start: Int,
    private val end: Int,
    private val msg: Ref.ObjectRef<String>
) : () -> Any? {

    override fun invoke(): Any? {
        return "ImageSpan: start=$start, end=$end ${msg.element}"
    }
}
