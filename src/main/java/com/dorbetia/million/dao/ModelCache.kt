/*
 * Holds object lists for at most cacheMax model ids. The queue orders ids oldest first, so when it
 * is full the oldest id's map entry is dropped.
 */
package com.dorbetia.million.dao

import com.dorbetia.opengl3d.ObjInfo
import java.util.HashMap
import java.util.LinkedList

/**
 * 模型缓存列表
 */
object ModelCache {
    val cacheIdQueue: LinkedList<Int> = LinkedList()
    val objListCache: HashMap<Int, List<ObjInfo>> = HashMap()
    const val cacheMax = 2

    fun putObjList(modelId: Int, objList: List<ObjInfo>) {
        // A repeated id keeps its old list and its queue position, so eviction stays first-in,
        // first-out.
        if (objListCache.containsKey(modelId)) return
        //如果缓存数量达到上限，则移除最老的
        if (cacheIdQueue.size >= cacheMax) cacheIdQueue.poll()?.let {
            objListCache.remove(it)
        }
        objListCache[modelId] = objList
        cacheIdQueue.offer(modelId)
    }
}
