/*
 * Private lambda yielding a fixed log message that names initView.
 */
package com.dorbetia.live.base.zpbaseui.widget

private val InitViewLog: () -> Any = {
    "initView: "
}
