/*
 * Orders waiting files so that higher priority values come first.
 */
package com.dorbetia.live.base.widget.animview.svga

/**
 * 按优先级降序排列
 */
class SortWaitingByPriorityComparator<T> : Comparator<FileInfo> {
    override fun compare(left: FileInfo, right: FileInfo): Int {
        // The arguments are swapped to reverse the order: priorities 5 and 2 sort as 5, then 2.
        return compareValues(right.priority, left.priority)
    }
}
