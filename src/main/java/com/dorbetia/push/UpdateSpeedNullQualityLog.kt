/*
 * Formats a speed update log line that carries only the type and states that quality is null.
 */
package com.dorbetia.push

private class UpdateSpeedNullQualityLog(
    private val type: Int,
) : () -> Any{
    override fun invoke(): Any {
        return "onUpdateSpeed: type=${type}, quality==null"
    }
}
