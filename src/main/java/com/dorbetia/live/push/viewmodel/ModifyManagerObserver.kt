/*
 * Builds an observer that, on each emission, adds the id to managerDAO or removes it depending on
 * isCancel. It then posts a ModifyResult whose flag is the inverse of isCancel. The emitted Int is
 * not read, and errors go to the supplied LiveData.
 */
package com.dorbetia.live.push.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver
import com.dorbetia.live.push.bean.manager.ModifyResult

fun LivePushViewModel.modifyManagerObserver(
    isCancel: Boolean,
    id: String,
    data: MutableLiveData<Throwable>
): RxObserver<Int> {
    val model = this
    return object : RxObserver<Int>(errorLiveData = data) {
        override fun onNext(t: Int) {
            val isManager = !isCancel
            if (!isCancel) {
                model.managerDAO.put(id)
            } else {
                model.managerDAO.remove(id)
            }
            model.modifyManagerLiveData.postValue(
                ModifyResult(id, isManager)
            )
        }

    }
}
