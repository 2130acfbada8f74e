/*
 * Icon, title string resource and click action for one chat menu cell.
 */
package com.dorbetia.weibo.widget.chat

import android.view.View

data class MenuData(val iconRes: Int, val titleRes: Int, val click: View.OnClickListener)
