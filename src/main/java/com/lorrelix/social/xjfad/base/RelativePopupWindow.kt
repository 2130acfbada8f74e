package com.lorrelix.social.xjfad.base

import android.content.Context
import android.widget.PopupWindow

/**
 * Base of the module's popups that are placed relative to a view of the activity.
 */
open class RelativePopupWindow(context: Context) : PopupWindow(context)
