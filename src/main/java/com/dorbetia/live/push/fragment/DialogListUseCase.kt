package com.dorbetia.live.push.fragment

import android.util.Log
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment

/**
 * 弹框队列管理器
 *
 * - 添加一个弹框到队列
 * - 如果当前没有正在显示的弹框，立即显示这个弹框
 * - 如果当前有正在正在显示的弹框，将这个弹框放进等待队列中
 * - 第一个显示的弹框消失后，如果队列中还有弹框，弹出下一个显示，如果队列为空，则结束
 */
class DialogListUseCase<T : BaseDialogFragment, K>(
    private val show: T.() -> Unit
) {

    /**
     * Together with showingDialog this marks the dialog on screen; the dismiss listener sets both
     * back to null.
     */
    private var key: K? = null
    private var showingDialog: T? = null
    /**
     * mutableMapOf keeps insertion order, so the queue is first in, first out; re-adding a queued
     * key replaces its dialog but keeps its original place.
     */
    private val dialogList = mutableMapOf<K, T>()

    /**
     * A dialog is shown at once only when none is showing; otherwise it waits under its key.
     */
    fun addDialog(key: K, dialog: T) {
        if (showingDialog == null) {
            log {
                "show dialog directly, key=${key}"
            }
            show(dialog, key)
        } else {
            log {
                "add dialog to queue, key=${key}"
            }
            dialogList[key] = dialog
        }
    }

    private fun onCurrentDismissed() {
        if (dialogList.isNotEmpty()) {
            val iterator = dialogList.iterator()
            // The first entry in iteration order is the oldest one queued.
            val next = iterator.next()
            iterator.remove()
            log {
                "show next dialog from queue, key=${next.key}"
            }
            show(next.value, next.key)
        }
    }

    private fun show(dialog: T, key: K) {
        showingDialog = dialog
        this.key = key
        log {
            "showing dialog, key=${key} this.key=${this.key}"
        }
        // The listener is attached before show is invoked, so each dismissal clears the state and
        // moves on to the next queued dialog.
        showingDialog?.addOnDismissListener {
            log {
                "dialog dismissed, key=${key}"
            }
            showingDialog = null
            this@DialogListUseCase.key = null
            onCurrentDismissed()
        }
        show.invoke(dialog)
    }

    fun removeDialog(key: K) {
        log {
            "removeDialog, this.key=${this.key} key=$key"
        }
        // For the showing key, dismissing fires the listener, which shows the next dialog; other
        // keys are simply dropped from the queue.
        if (this.key == key) {
            log {
                "remove showing dialog, this.key=${this.key} key=$key"
            }
            val dialog = showingDialog
            if (dialog != null && dialog.isAdded) {
                showingDialog?.dismissAllowingStateLoss()
            }
        } else {
            dialogList.remove(key)
            log {
                "remove dialog from queue, key=${key}"
            }
        }
    }

    fun clear(): List<K> {
        // Only queued keys are returned, not the key of the showing dialog.
        val keys = dialogList.keys.toList()
        // The queue is emptied before the dismiss, so the dismiss listener finds nothing to show
        // next.
        dialogList.clear()
        showingDialog?.let {
            if (it.isAdded) {
                showingDialog?.dismissAllowingStateLoss()
            }
        }
        key = null
        showingDialog = null
        log {
            "clear, this.key = null"
        }
        log {
            "clear all dialogs $keys"
        }
        return keys
    }

    fun size(): Int {
        // The showing dialog counts only while it is added, e.g. two queued plus one added gives
        // 3.
        return if (showingDialog?.isAdded == true) dialogList.size + 1 else dialogList.size
    }

    private fun log(msg: () -> String) {
        // The message lambda is only evaluated in debug builds.
        if (DevConstants.DEBUG) {
            Log.d(
                "DialogListUseCase",
                "Thread=${Thread.currentThread().name} ${msg()}"
            )
        }
    }
}
