/*
 * Holds one live-streaming contract as parsed by Gson, with SerializedName mapping the snake_case
 * JSON keys, and turns its raw fields into display text. Status codes from the companion object
 * map to localized labels, second-based timestamps become a dotted date range, and the rates and
 * base salary become percent and salary strings. Parcelable is written by hand: writeToParcel and
 * CREATOR must handle the eleven fields in the same order.
 */
package com.dorbetia.live.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.annotations.SerializedName
import java.util.Date

data class LiveContract(
    val status: Int,//状态
    val no: String,//合约号
    @SerializedName("start_time")
    val startTime: Long,//合同开始时间
    @SerializedName("end_time")
    val endTime: Long,//合同结束时间
    val rate1: Int,//厅费默认
    val rate2: Int,//厅费最大
    @SerializedName("base_salary")
    val baseSalary: Int,//底薪
    val file: String,//合约pdf文件
    val buid: String,//机构名
    val name: String,//姓名
    @SerializedName("id_card")
    val idCard: String//身份证号
) : Parcelable{
    val statusStr: String
        get(){
            return when(status){
                // Codes 0, 1, 2 and 4 share one label, and any unknown code falls back to that
                // same label.
                STATUS_INIT, STATUS_PENDING_USER, STATUS_PENDING_PLATFORM, STATUS_ERROR-> getStringGlobal(
                    R.string.live_contract_status_during)
                STATUS_PENDING_TIMEOUT->getStringGlobal(R.string.live_contract_status_timeout)
                STATUS_DURING->getStringGlobal(R.string.live_contract_status_during_end)
                STATUS_CANCEL_USER, STATUS_CANCEL_PLATFORM->getStringGlobal(R.string.live_contract_status_cancel)
                STATUS_EXPIRED->getStringGlobal(R.string.live_contract_status_expired)
                else->getStringGlobal(R.string.live_contract_status_during)
            }
        }
    /**
     * Only status 5 enables the contract; every other code, including expired or cancelled, gives
     * false.
     */
    val statusEnable: Boolean get() = status == STATUS_DURING
    val effectTime: String get() {
        // The timestamps are seconds, so they are multiplied by 1000L for Date's milliseconds,
        // giving text such as "yyyy.MM.dd-yyyy.MM.dd".
        return "${TimeUtils.date2String(Date(startTime *1000L) ,"yyyy.MM.dd")}-${
            TimeUtils.date2String(
                Date(
                    endTime *1000L
                ), "yyyy.MM.dd"
            )
        }"
    }
    val baseSalaryStr: String get() {
        // A zero base salary shows the no-salary string rather than a formatted amount of 0.
        return if(baseSalary == 0){
            getStringGlobal(R.string.live_contract_base_salary_no)
        }else{
            getStringGlobal(R.string.live_contract_base_salary, baseSalary)
        }
    }
    val giftPer: String get() {
        // A rate2 of zero means a single rate: rate1 30 with rate2 0 gives "30%", and rate1 30
        // with rate2 50 gives "30% - 50%".
        return if(rate2 == 0){
            "$rate1%"
        }else{
            "$rate1% - $rate2%"
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order must match the read order in createFromParcel exactly, or fields are read
     * into the wrong slots.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            writeInt(status)
            writeString(no)
            writeLong(startTime)
            writeLong(endTime)
            writeInt(rate1)
            writeInt(rate2)
            writeInt(baseSalary)
            writeString(file)
            writeString(buid)
            writeString(name)
            writeString(idCard)
        }
    }

    companion object {
        const val STATUS_INIT = 0//待签署
        const val STATUS_PENDING_USER = 1//待签署
        const val STATUS_PENDING_PLATFORM = 2//待平台签署
        const val STATUS_PENDING_TIMEOUT = 3//签署已失效
        const val STATUS_ERROR = 4//签署异常
        const val STATUS_DURING = 5//执行中
        const val STATUS_CANCEL_USER = 6//已取消
        const val STATUS_CANCEL_PLATFORM = 7//已终止
        const val STATUS_EXPIRED = 8//已过期

        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveContract> {
            override fun createFromParcel(parcel: Parcel): LiveContract {
                return LiveContract(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<LiveContract?> {
                return arrayOfNulls(size)
            }
        }
    }
}
