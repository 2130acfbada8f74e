/*
 * Arbitrates a view's visibility by priority. Each request is stored as a (visibility, priority)
 * record and is applied only when no record of higher priority exists. Withdrawing a priority
 * reapplies the highest remaining lower one. Implementers own the record list and supply
 * superSetVisibility to reach the real setter. init seeds the list with the starting visibility at
 * PRIORITY_NORMAL.
 */
package com.dorbetia.live.widget.room.visibility

import android.view.View
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.visibilityNames
import io.reactivex.Observable

/**
 * 直播间View显示隐藏
 */
interface IRoomVisibilityPriorityView {


    companion object {
        private const val TAG = "IRoomVisibilityPriorityView"

        /**
         * 普通状态，缺省优先级
         */
        const val PRIORITY_NORMAL = 0

        /**
         * 美颜编辑模式，
         */
        const val PRIORITY_BEAUTY_EDIT_MODE = 20
    }

    /**
     * Owned by each implementer; after setVisibilityPriority it holds at most one record per
     * priority, sorted ascending by priority.
     */
    val visibilities: MutableList<VisibilityPriority>

    data class VisibilityPriority(
        val visibility: Int,
        /**
         * 优先级，越大优先级越高
         */
        val priority: Int = 0,
    )

    /**
     * Must run once after visibilities exists; the unchecked cast throws ClassCastException if the
     * implementer is not a View.
     */
    fun init() {
        visibilities.add(VisibilityPriority((this as View).visibility, PRIORITY_NORMAL))
    }

    /**
     * Must apply the value straight to the underlying View, since implementers route their own
     * setVisibility back into setVisibilityPriority.
     */
    fun superSetVisibility(visibility: Int)

    /**
     * 设置显示
     */
    fun setVisibilityPriority(visibility: Int, priority: Int) {
        if (this !is View) return
        val currentVisibility = this.visibility
        // 找到优先级不低于传入优先级的记录中优先级最高的一条
        val visibilityPriority =
            visibilities.filter { it.priority >= priority }.maxByOrNull { it.priority }
        debugLog {
            if ((visibilityPriority as Any?) is Observable<*>) {
                throw RuntimeException("io.reactivex.Observable can not to json")
            }
            "setVisibility: 当前visibility=${(this).visibilityNames[currentVisibility]}, visibility=${(this).visibilityNames[visibility]}, priority=$priority. 旧数据=${disableHtmlGson.toJson(visibilityPriority)}"
        }
        // A request is applied when nothing at its priority or above is stored, or when the
        // highest such record shares its priority; a strictly higher record leaves the view
        // untouched.
        if (visibilityPriority == null) {
            debugLog { "visibilityPriority == null, 没有其他优先级" }
            superSetVisibility(visibility)
        } else if (visibilityPriority.priority == priority) {
            debugLog { "visibilityPriority.priority == priority, 相同优先级，用最新的" }
            superSetVisibility(visibility)
        } else if (visibilityPriority.priority > priority) {
            debugLog { "当前有更高优先级" }
            // 当前有更高优先级，不处理
        } else {
            debugLog { "else" }
        }
        // The request is recorded even when not applied, replacing any earlier one at the same
        // priority. Example: with (GONE,20) stored, setVisibilityPriority(VISIBLE,0) keeps the
        // view gone but stores (VISIBLE,0); removeVisibility(20) then shows it.
        visibilities.removeAll { it.priority == priority }
        visibilities.add(VisibilityPriority(visibility, priority))
        visibilities.sortBy { it.priority }
        debugLog {
            if (visibilities is Observable<*>) {
                throw RuntimeException("io.reactivex.Observable can not to json")
            }
            "visibilities=${disableHtmlGson.toJson(visibilities)}"
        }
    }

    /**
     * 撤销此优先级的设置
     */
    fun removeVisibility(priority: Int) {
        if (this !is View) return
        val currentVisibility = this.visibility
        if (visibilities.any { it.priority == priority }) {
            val remove = visibilities.removeAll { it.priority == priority }
            val higherPriority = visibilities.filter { it.priority > priority }
                .maxByOrNull { it.priority }
            val lowerPriority = visibilities.filter { it.priority < priority }
                .maxByOrNull { it.priority }
            debugLog {
                "removeVisibility: 当前visibility=${(this).visibilityNames[currentVisibility]}, remove=$remove, 更高优先级=$higherPriority, 更低=$lowerPriority"
            }
            // A remaining higher record already governs the view, so nothing is reapplied; removal
            // keeps the order, so skipping the sort is harmless. With no records left, the view
            // keeps its current visibility.
            if (higherPriority != null) {
                debugLog { "有更高优先级，不处理" }
                return
            } else if (lowerPriority != null) {
                debugLog { "有低优先级信息，恢复" }
                superSetVisibility(lowerPriority.visibility)
            } else {
                debugLog { "没有优先级记录" }
            }
            visibilities.sortBy { it.priority }
            debugLog {
                if (visibilities is Observable<*>) {
                    throw RuntimeException("io.reactivex.Observable can not to json")
                }
                "visibilities=${disableHtmlGson.toJson(visibilities)}"
            }
        } else {
            debugLog { "removeVisibility: 没有priority=${priority}记录" }
        }

    }

    /**
     * Passes the message lambda to L.d only for a View whose dev flag for TAG is set, tagged with
     * the class name plus the view tag if any.
     */
    private fun debugLog(function: () -> String) {
        if (this is View && DevConstants.containsDevFlag(TAG)) {
            L.d("${javaClass.simpleName}${if (tag != null) "-${tag}" else ""}", function)
        }
    }
}
