/*
 * Sends analytics events for the programme list and detail pages. Each show call pushes the page's
 * source onto a stack, and the matching destroy call pops it. Click events read the top of that
 * stack, so they are tagged with the innermost open page. Detail pages also keep a nesting index
 * that keys each page's title. A persisted flag marks only the very first show of each page type.
 */
package com.dorbetia.live.programmes.sadata

import android.text.TextUtils
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.teledata.SaUtils
import java.util.Stack

object ProgrammesSaDataUtil {
    private const val MMKV_NAME = "ProgrammesSaDataUtil"
    private const val KEY_PROGRAMMES_LIST_FIRST_TIME = "key_programmes_list_first_time"
    /**
     * The stack holds one entry for each list page that is open. Show and destroy calls must come
     * in pairs, because pop or peek on an empty java.util.Stack throws EmptyStackException.
     */
    private val currentListPageShowFrom = Stack<String>()

    private const val KEY_PROGRAMMES_DETAIL_FIRST_TIME = "key_programmes_detail_first_time"
    /**
     * This is the depth of open detail pages. For example, opening detail A sets it to 1 and
     * opening B inside A sets it to 2. Destroying B removes title 2 and drops back to 1, so later
     * clicks report A's title again.
     */
    private var currentDetailPageIndex = 0
    private val currentDetailPageShowFrom = Stack<String>()
    private val currentDetailPageTitle: HashMap<Int, String> = HashMap()

    fun reportListPageShow(from: String) {
        currentListPageShowFrom.push(from)
        SaUtils.track(
            SaPage.ShowsListPageShow, SaData().apply {
                // The flag defaults to true and is written false after tracking. As a result, only
                // the first list show since install reports true.
                putBoolean(
                    SaCol.PROGRAMMES_IS_FIRST_TIME, MMKVUtils.getInstance(MMKV_NAME)
                        .getBoolean(KEY_PROGRAMMES_LIST_FIRST_TIME, true)
                )
                putString(SaCol.FROM, from)
            }
        )
        // This is written after the event is tracked, so the current show still sends the old
        // value.
        MMKVUtils.getInstance(MMKV_NAME).put(KEY_PROGRAMMES_LIST_FIRST_TIME, false)
    }

    fun reportListPageDestroy() {
        currentListPageShowFrom.pop()
    }

    fun reportListPageClick(operationType: String) {
        SaUtils.track(
            SaPage.ShowsListPageClick, SaData().apply {
                putString(SaCol.OPERATION_TYPE, operationType)
                putString(SaCol.FROM, currentListPageShowFrom.peek()?:"")
            }
        )
    }

    fun reportDetailPageShow(from: String) {
        currentDetailPageIndex++
        currentDetailPageShowFrom.push(from)
        SaUtils.track(
            SaPage.ShowDetailPageShow, SaData().apply {
                putBoolean(
                    SaCol.PROGRAMMES_IS_FIRST_TIME,
                    MMKVUtils.getInstance(MMKV_NAME)
                        .getBoolean(KEY_PROGRAMMES_DETAIL_FIRST_TIME, true)
                )
                putString(SaCol.FROM, from)
            }
        )
        MMKVUtils.getInstance(MMKV_NAME).put(KEY_PROGRAMMES_DETAIL_FIRST_TIME, false)
    }

    fun reportDetailPageDestroy() {
        currentDetailPageShowFrom.pop()
        // The title is removed before the index is decremented, so the entry that goes is the
        // closing page's title.
        currentDetailPageTitle.remove(currentDetailPageIndex)
        currentDetailPageIndex--
    }

    fun reportDetailPageTitle(title: String) {
        // Stores the title under the current depth. It should be called after
        // reportDetailPageShow, or it overwrites the parent page's title.
        currentDetailPageTitle[currentDetailPageIndex] = title
    }

    fun reportDetailPageClick(operationType: String) {
        SaUtils.track(
            SaPage.ShowDetailPageClick, SaData().apply {
                putString(SaCol.OPERATION_TYPE, operationType)
                putString(SaCol.PROGRAMMES_SCREEN_NAME, currentDetailPageTitle[currentDetailPageIndex] ?: "")
                putString(SaCol.FROM, currentDetailPageShowFrom.peek() ?:"")
            }
        )
    }

    fun reportJGPlaceClick(index: Int, type: String) {
        // Events with an empty or null type are dropped without tracking.
        if(TextUtils.isEmpty(type)) return
        SaUtils.track(
            SaPage.JGplaceClick, SaData().apply {
                putString(SaCol.PROGRAMMES_TYPE, type)
                putInt(SaCol.PROGRAMMES_PLACE, index)
            }
        )
    }
}
