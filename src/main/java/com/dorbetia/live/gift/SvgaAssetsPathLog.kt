/*
 * Singleton that supplies a fixed log message, so every caller shares one instance.
 */
package com.dorbetia.live.gift

/**
 * initView: setSvgaAssetsPath
 */
internal object SvgaAssetsPathLog : () -> Any {
    override fun invoke(): Any {
        return "initView: setSvgaAssetsPath"
    }
}
