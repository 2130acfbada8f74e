/*
 * Loads the report categories allowed for a user type and submits a report about a user. Each
 * method sends one request through a Retrofit proxy and passes its LiveData's errorLiveData to the
 * observer, so a screen watches both the value and the error of the same field. The type id given
 * to reportUser is expected to be taken from the list that getSupportReportTypes posted for the
 * same user type.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.api.ReportUserApi
import com.dorbetia.live.base.api.ZvodRetrofit
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.network.api.ReportOffenceType

class ReportUserViewModel : RxViewModel() {

    var getSupportReportTypeLiveData = RxLiveData<List<ReportOffenceType>>()
    /**
     * Typed Any so the success body is posted unchanged; an emission can be read as the report
     * having been accepted.
     */
    var reportUserLiveData = RxLiveData<Any>()

    private val reportUserApi = ZvodRetrofit().proxy(ReportUserApi::class.java)

    fun getSupportReportTypes(type: UserType) {
        reportUserApi.getSupportReportTypes(type.type)
                .subscribe(object : RxObserver<List<ReportOffenceType>>(getSupportReportTypeLiveData.errorLiveData) {
                    override fun onNext(t: List<ReportOffenceType>) {
                        getSupportReportTypeLiveData.postValue(t)
                    }
                })
    }

    /**
     * 举报用户：
     *
     * target : 举报对象
     * type : [type] 参数是通过 [getSupportReportTypeLiveData] 依赖 userType 获取到的
     * where : 举报场景
     * contact ：额外备注
     * content : 举报详情
     * images ：举证截图
     */
    fun reportUser(
            target: String,
            type: Int,
            where: String,
            contact: String,
            content: String,
            images: List<String>,
            userType: UserType) {
        // The UserType is reduced to its type field here, the same mapping getSupportReportTypes
        // uses, which keeps the user type consistent with the offence type chosen from that list.
        reportUserApi.reportUser(target, type, where, contact, content, images, userType.type)
                .subscribe(object : RxObserver<Any>(reportUserLiveData.errorLiveData) {
                    override fun onNext(t: Any) {
                        reportUserLiveData.postValue(t)
                    }
                })
    }
}
