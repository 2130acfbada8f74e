/*
 * Keeps the ordered selection for the current request and announces each change in two ways.
 * sizeChangedLiveData is posted the new count. itemsChangedStateFlow gets a wrapper of only the
 * items whose checked state or position changed, so a list can refresh just those rows. List order
 * is selection order, and indexOf reports an item's place in it.
 */
package com.dorbetia.album.manager

import androidx.lifecycle.MutableLiveData
import com.dorbetia.album.bean.ImageInfo
import kotlinx.coroutines.flow.MutableStateFlow

object SelectImageManager {
    /**
     * Does not override equals, so the StateFlow treats every new wrapper as a change. Only
     * reusing EMPTY is conflated.
     */
    class ListWrapper(val items: List<ImageInfo>) {
        companion object {
            val EMPTY = ListWrapper(emptyList())
        }
    }
    val sizeChangedLiveData = MutableLiveData<Int>()
    val itemsChangedStateFlow = MutableStateFlow(ListWrapper.EMPTY)

    private val selectImages = ArrayList<ImageInfo>()

    fun clear() {
        selectImages.clear()
        // Observers receive null here, not 0. postValue delivers on the main thread later, so a
        // read straight after this may still see the old count.
        sizeChangedLiveData.postValue(null)
        itemsChangedStateFlow.value = ListWrapper.EMPTY
    }

    fun select(info: ImageInfo): Boolean {
        // The limit is checked before the duplicate test. At capacity, re-selecting an item that
        // is already chosen still returns false.
        if (selectImages.size >= AlbumManager.maxNum()) {
            return false
        }

        if (selectImages.contains(info)) return true
        selectImages.add(info)

        sizeChangedLiveData.postValue(selectImages.size)
        itemsChangedStateFlow.value = ListWrapper(listOf(info))
        return true
    }

    fun unselect(info: ImageInfo): Boolean {
        // Every item from the removed one onward is reported, because those after it move up one
        // place. For example, unselecting b from [a,b,c,d] reports [b,c,d].
        val indexInSelection = selectImages.indexOf(info)
        if (indexInSelection < 0) return false // not selected
        val changed = arrayListOf<ImageInfo>()
        if (indexInSelection < selectImages.size) {
            for (index in indexInSelection until selectImages.size) {
                changed.add(selectImages[index])
            }
        }
        selectImages.remove(info)

        sizeChangedLiveData.postValue(selectImages.size)
        if (changed.isNotEmpty()) {
            itemsChangedStateFlow.value = ListWrapper(changed)
        }
        return true
    }

    fun isSelect(info: ImageInfo): Boolean {
        return selectImages.contains(info)
    }

    fun indexOf(info: ImageInfo): Int {
        return selectImages.indexOf(info)
    }

    fun getResult(): List<ImageInfo> {
        return selectImages.toList()
    }
}
