/*
 * Builds a debug menu whose single item opens a second list of the salary status's agreement
 * names. Picking a name calls agree on the view model with that name and true. The builder owns
 * its own StreamerWithdrawViewModel, whose agreeResultLiveData is observed on the host activity.
 * Any result shows a toast and finishes the activity, so the screen must be opened again to load
 * fresh data.
 */
package com.dorbetia.live.push.activity.withdraw

import android.content.Context

import androidx.live.lifecycle.DefaultObserver

import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.base.utils.getActivity
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.push.bean.profit.SalaryStatus
import com.dorbetia.live.push.bean.withdraw.AgreeResult
import com.dorbetia.live.push.viewmodel.StreamerWithdrawViewModel

/**
 * 取消签约操作列表弹窗
 */
object StreamerWithdrawDebugDialog {

    class Builder(val context: Context, salaryStatus: SalaryStatus) {
        val builder: MaterialDialog.Builder = MaterialDialog.Builder(context)
        private val streamerWithdrawViewModel =
            StreamerWithdrawViewModel().apply {
                // Requires the context to resolve to an activity; otherwise the non-null assertion
                // throws while the Builder is being constructed.
                val activity = context.getActivity()!!
                this.agreeResultLiveData.observe(activity,
                    DefaultObserver<AgreeResult> {
                        toast("请重新进入界面，获取最新数据")
                        activity.finish()
                    })
            }

        init {
            builder.items("取消签约")
                .itemsCallback { dialog, itemView, position, text ->
                    if (text == "取消签约") {
                        // An empty agreement list opens an empty second dialog.
                        val items = salaryStatus.getAgreements().map {
                            it.name
                        }
                        MaterialDialog.Builder(context)
                            .items(items)
                            .itemsCallback { dialog, itemView, position, text ->
                                streamerWithdrawViewModel.agree(text.toString(), true)
                            }
                            .show()
                    }
                }
        }

        fun show(): MaterialDialog {
            return builder.show()
        }
    }
}
