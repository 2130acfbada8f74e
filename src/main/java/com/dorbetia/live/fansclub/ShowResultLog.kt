/*
 * Lazy message supplier returning a fixed result log text.
 */
package com.dorbetia.live.fansclub

internal object ShowResultLog : Function0<Any?> {

    override fun invoke() = "showResult: []"
}
