/*
 * Remembers the first SaCol seen for each column name and throws when a later constant reuses that
 * name with a different SaColType.
 */
package com.dorbetia.live.base.sa

import java.util.HashMap

/**
 * 神策 [SaCol] 列帮助类
 */
object SaColHelper {
    private val saColMap = HashMap<String, SaCol>()

    /**
     * 检查 [SaCol] 的定义，如果存在名称一样但类型不同的则抛出 RuntimeException
     *
     * @return 总是返回 false
     */
    fun checkConflict(saCol: SaCol) : Boolean {
        val col = saColMap[saCol.colName]
        if (col == null) {
            saColMap[saCol.colName] = saCol
        }
        else {
            if (col.type != saCol.type) throw RuntimeException("SaCol: 存在冲突元素 A:{'${saCol.colName}', ${saCol.type}}, B:{'${col.colName}', ${col.type}}")
        }
        return false
    }
}
