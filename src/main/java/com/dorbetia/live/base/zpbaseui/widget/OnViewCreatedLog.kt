/*
 * Private lambda yielding a fixed onViewCreated message about an uninitialized builder.
 */
package com.dorbetia.live.base.zpbaseui.widget

private val OnViewCreatedLog: () -> Any = { "onViewCreated: !::builder.isInitialized" }
