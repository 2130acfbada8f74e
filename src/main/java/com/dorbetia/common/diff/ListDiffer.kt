package com.dorbetia.common.diff

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Helper for computing the difference between two lists via [DiffUtil] on a background
 * thread.
 *
 * The computed changes are returned as a [Result], which can be dispatched to an adapter
 * via [Result.dispatchUpdatesTo].
 */
class ListDiffer<T> {
    /**
     * This is bumped by every submitList. A finished diff is applied only if no newer submitList
     * started while it ran.
     */
    private var maxScheduledGeneration = 0
    private var list: List<T>? = null

    /**
     * Read-only wrapper around [list] for public API access
     */
    private var readOnlyList: List<T> = emptyList()

    /**
     * Get the current List.
     *
     *
     * If a `null` List, or no List has been submitted, an empty list will be returned.
     *
     *
     * The returned list may not be mutated - mutations to content must be done through
     * [submitList].
     *
     * @return The list currently being displayed.
     *
     * @see submitList
     */
    val currentList: List<T>
        get() = readOnlyList

    /**
     * Replaces the list without diffing, and the Result always maps to notifyDataSetChanged. The
     * generation is not bumped, so a diff still running can later replace this list.
     */
    fun submitListForRefresh(
        //Diff差异计算列表
        newList: List<T>?
    ): ListDiffer.Result? {
        if (newList === list) {
            // nothing to do
            return null
        }

        list = newList

        readOnlyList = if (newList != null) Collections.unmodifiableList(newList) as List<T> else emptyList()


        return Result(null, Op.Changed)
    }

    /**
     * Op is used only when Result holds no DiffResult.
     */
    sealed class Op {
        class Removed(val start: Int, val count: Int): Op()
        class Inserted(val start: Int, val count: Int): Op()
        object Changed: Op()
    }

    data class Result(private val diffResult: DiffUtil.DiffResult?, private val op: Op) {
        fun dispatchUpdatesTo(adapter: RecyclerView.Adapter<*>) {
            // A non-null DiffResult takes precedence over op.
            if (diffResult != null) {
                diffResult.dispatchUpdatesTo(adapter)
            } else if (op is Op.Inserted) {
                adapter.notifyItemRangeInserted(op.start, op.count)
            } else if (op is Op.Removed) {
                adapter.notifyItemRangeRemoved(op.start, op.count)
            } else {
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Set the new list to be displayed.
     *
     *
     * If a List is already being displayed, a diff will be computed on a background thread.
     * Returns null if nothing changed or if a newer list was submitted before the diff finished.
     *
     * @param newList The new List.
     */
    suspend fun submitList(
        //Diff差异计算列表
        newList: List<T>?,
        diffCallback: DiffUtil.ItemCallback<T>,
    ): ListDiffer.Result? {
        // incrementing generation means any currently-running diffs are discarded when they finish
        val runGeneration = ++maxScheduledGeneration
        // Captured before the suspend point, so the diff compares against the list as of this
        // call.
        val oldList = list
        if (newList === list) {
            // nothing to do
            return null
        }

        // Null clears everything, e.g. a 5-item list yields Removed(0, 5).
        if (newList == null) {
            val countRemoved = list?.size ?: 0
            list = null
            readOnlyList = emptyList()
            return Result(null, Op.Removed(0, countRemoved))
        }

        // The first non-null list skips DiffUtil and is reported as one range insert of its full
        // size.
        if (list == null) {
            list = newList

            // fast simple first insert
            readOnlyList = Collections.unmodifiableList(newList) as List<T>

            return Result(null, Op.Inserted(0, newList.size))
        }

        // Runs on Dispatchers.Default and reads both lists off the caller's thread, so neither
        // should be mutated meanwhile.
        val diffResult = withContext(Dispatchers.Default) {
            @Suppress("UNCHECKED_CAST") val oldList = oldList ?: emptyList<T>()
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    return oldList.size
                }

                override fun getNewListSize(): Int {
                    return newList.size
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldItem = oldList[oldItemPosition]
                    val newItem = newList[newItemPosition]
                    // Two nulls count as the same item and a null never matches a non-null, so
                    // diffCallback only ever sees non-null pairs.
                    if (oldItem == null || newItem == null) {
                        return oldItem == null && newItem == null
                    }
                    return diffCallback.areItemsTheSame(oldItem, newItem)
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldItem = oldList[oldItemPosition]
                    val newItem = newList[newItemPosition]
                    // DiffUtil asks this only for pairs that areItemsTheSame matched, which never
                    // mixes null and non-null.
                    return if (oldItem != null && newItem != null) {
                        diffCallback.areContentsTheSame(oldItem, newItem)
                    } else if (oldItem == null && newItem == null) {
                        true
                    } else {
                        // fast-fail
                        throw AssertionError()
                    }
                }

                // Only matched pairs with differing contents get here, and two nulls always
                // compare equal, so both items are non-null.
                override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                    val oldItem = oldList[oldItemPosition]
                    val newItem = newList[newItemPosition]
                    return if (oldItem != null && newItem != null) {
                        diffCallback.getChangePayload(oldItem, newItem)
                    } else {
                        throw AssertionError()
                    }
                }
            })
        }

        // If a newer submitList started during the diff, this result is dropped and list stays
        // untouched.
        if (maxScheduledGeneration == runGeneration) {
            list = newList
            readOnlyList = Collections.unmodifiableList(newList) as List<T>
            return Result(diffResult, Op.Changed)
        }
        return null
    }
}
