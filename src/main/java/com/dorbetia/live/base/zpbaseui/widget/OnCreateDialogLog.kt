/*
 * Private lambda yielding a fixed onCreateDialog message about an uninitialized builder.
 */
package com.dorbetia.live.base.zpbaseui.widget

private val OnCreateDialogLog: () -> Any = { "onCreateDialog: !::builder.isInitialized" }
