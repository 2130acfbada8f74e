/*
 * Lazy message supplier returning a fixed task-launch log text.
 */
package com.dorbetia.live.fansclub

internal object ShowTaskLaunchLog : Function0<Any?> {

    override fun invoke() = "showTaskLaunch: "
}
