/*
 * Returns the same fixed Chinese label for hardware decoding on every call.
 */
package com.dorbetia.live.fragment

object HardDecodeLabel : Function0<String> {

    override fun invoke(): String {
        return "硬解码"
    }

}
