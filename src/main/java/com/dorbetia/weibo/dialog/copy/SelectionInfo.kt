/*
 * Mutable holder for a selected string and its start and end offsets.
 */
package com.dorbetia.weibo.dialog.copy

internal class SelectionInfo {
    var mSelectionContent: String? = null
    var mStart = 0
    var mEnd = 0
}
