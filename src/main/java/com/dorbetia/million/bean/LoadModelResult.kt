/*
 * Reports the load of one model id as a status code, together with the loaded groups when there
 * are any.
 */
package com.dorbetia.million.bean

import com.dorbetia.opengl3d.ObjModelGroup

class LoadModelResult(
    val code: Int,
    val modelId: Int,
    val objModelGroupList: List<ObjModelGroup>?
) {
    /**
     * A code other than these three makes all three status checks return false.
     */
    companion object {
        const val SUCCESS = 0
        const val FAILED = -1
        const val LOADING = 1
    }

    fun isFailed() = code == FAILED

    fun isSuccess() = code == SUCCESS

    fun isLoading() = code == LOADING
}
