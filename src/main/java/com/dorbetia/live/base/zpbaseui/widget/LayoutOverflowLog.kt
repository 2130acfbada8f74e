/*
 * Private lambda yielding a fixed message: a view exceeds its parent's bounds.
 */
package com.dorbetia.live.base.zpbaseui.widget

private val LayoutOverflowLog: () -> Any = { "shapeLayout.onLayoutChange: view超出父布局范围" }
