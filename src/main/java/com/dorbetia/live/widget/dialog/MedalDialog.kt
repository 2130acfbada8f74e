/*
 * Full-screen centered dialog showing one medal. It reads an IconItem from its arguments, which
 * newInstance stores under "item", and shows the item's description, its expiry and its big image.
 * onCreate must read the item before initView uses it. An expire of 0 is shown as permanent. Any
 * other expire is treated as seconds and shown as a day.
 */
package com.dorbetia.live.widget.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.base.bean.IconItem
import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.live.databinding.DialogMedalBinding
import com.dorbetia.resource.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.text.SimpleDateFormat
import java.util.Date

class MedalDialog : FullScreenDialogFragment() {
    private lateinit var binding: DialogMedalBinding
    private lateinit var iconItem: IconItem
    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        binding = DialogMedalBinding.inflate(inflater, container, false)
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val iconItem: IconItem? = arguments?.getParcelable("item")
        // The !! throws if the dialog was created without an "item" argument, so build it through
        // newInstance.
        this.iconItem = iconItem!!
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun initView() {
        setGravity(Gravity.CENTER)
        // 去掉标题中所有的 : 号
        val title2 = getString(R.string.account_car_validity)
        // A title of "Valid: " becomes "Valid", because the colon is removed and the text is
        // trimmed.
        binding!!.tvTitle2.text = title2.replace(":", "").trim()
        binding!!.tvContent1.text = iconItem.desc

        // 勋章接口返回的字段里的expire是秒，需要*1000
        binding!!.tvContent2.text = if (iconItem.expire == 0L)
            getString(R.string.account_card_permanent)
        else longToDate(iconItem.expire * 1000)

        val medalIG = binding!!.ivMedal
        // Loads the big image at the 480 width variant given by QiniuUtils.getVersionUrl.
        ImageUtils.loadImage(medalIG, QiniuUtils.getVersionUrl(iconItem.bigImg, QiniuUtils.WIDTH_480))
    }

    override fun bindListener() {
        binding!!.ivClose.setOnClickListener {
            dismiss()
            // Reports the click to the Sensors Data auto-track helper after the dialog is
            // dismissed.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    companion object {
        fun newInstance(iconItem: IconItem): MedalDialog {
            val dialog = MedalDialog()
            val bundle = Bundle()
            bundle.putParcelable("item", iconItem)
            dialog.arguments = bundle
            return dialog
        }
    }

    private fun longToDate(time: Long): String {
        val date = Date(time)
        // SimpleDateFormat uses the device's default time zone and locale, so the shown day can
        // differ between devices for the same timestamp.
        val format: String = SimpleDateFormat("yyyy-MM-dd").format(date)
        return format
    }
}
