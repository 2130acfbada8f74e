/*
 * Holds the PK face bundle entities in two companion-level collections shared by all instances. A
 * map keyed by id serves lookups, and a list kept in received order serves filtering by user type.
 * setAll replaces both. getLocalBundleIds combines the preset sticker ids with the ids whose files
 * FaceBundleDownloadUtils reports as present.
 */
package com.dorbetia.live.push.dao

import com.dorbetia.live.bean.pkbundle.LiveFaceUserEnum
import com.dorbetia.live.bean.pkbundle.PkBundleEntity
import com.dorbetia.live.push.const_.PkBeautifyConstant
import com.dorbetia.live.push.const_.PkPunishmentConstant
import com.dorbetia.live.push.utils.FaceBundleDownloadUtils
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic

class PkBundleDAO {
    companion object {
        @JvmStatic
        val map = ConcurrentHashMap<Int, PkBundleEntity>()
        /**
         * Only setAll fills this list, and put alone updates just the map.
         */
        val list: MutableList<PkBundleEntity> = arrayListOf()
    }

    fun setAll(list: List<PkBundleEntity>) {
        clear()
        list.forEach {
            put(it)
        }
        PkBundleDAO.list.addAll(list)
    }

    fun clear() {
        map.clear()
        list.clear()
    }

    fun put(entity: PkBundleEntity) {
        map[entity.id] = entity
    }

    fun getBundleEntity(id: Int): PkBundleEntity? {
        return map[id]
    }

    /**
     * 获取本地已经下载好的以及预制的bundle列表
     */
    fun getLocalBundleIds(): List<Int> {
        val localBundleList = ArrayList<Int>()
        localBundleList.addAll(PkPunishmentConstant.defaultBundleList)
        localBundleList.addAll(PkBeautifyConstant.defaultBundleList)
        // Each key is looked up again, and the null check skips entries removed in the meantime.
        map.keys().iterator().forEach {
            map[it]?.let { entity ->
                if (FaceBundleDownloadUtils.checkIsExist(entity.url, entity.id)) {
                    localBundleList.add(entity.id)
                }
            }
        }
        return localBundleList
    }

    /**
     * 按使用者类型筛选bundle
     */
    fun getBundleListByType(type: LiveFaceUserEnum): List<PkBundleEntity> {

        // Keeps the entities whose user equals type.value, in list order.
        return arrayListOf<PkBundleEntity>().also {
            list.forEach { pkBundleEntity ->
                if (pkBundleEntity.user == type.value) {
                    it.add(pkBundleEntity)
                }
            }
        }
    }
}
