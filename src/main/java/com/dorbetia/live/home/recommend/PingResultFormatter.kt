/*
 * Pings the given string with Utils.ping and returns the input and the result, success and error
 * fields, comma-separated.
 */
package com.dorbetia.live.home.recommend

import com.dorbetia.live.base.utils.Utils

private object PingResultFormatter : (String) -> String {
    override fun invoke(it: String): String {
        val result = Utils.ping(it)
        return "$it, ${result.result}, ${result.successMsg}, ${result.errorMsg}"
    }
}
