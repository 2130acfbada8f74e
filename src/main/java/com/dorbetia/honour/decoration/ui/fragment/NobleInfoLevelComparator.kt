/*
 * Orders noble info items by ascending level, so sorting with it puts the lowest level first.
 */
package com.dorbetia.honour.decoration.ui.fragment

import com.dorbetia.honour.noble.bean.NobleInfoItem
import java.util.Comparator
import kotlin.comparisons.compareValues

/**
 * 自定义比较器 - 按照等级从小到大排序
 */
class NobleInfoLevelComparator : Comparator<NobleInfoItem> {
    override fun compare(first: NobleInfoItem, second: NobleInfoItem) = compareValues(first.level, second.level)
}
