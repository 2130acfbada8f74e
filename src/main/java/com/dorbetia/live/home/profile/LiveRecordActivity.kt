/*
 * Shows a streamer's live-broadcast records: a week/month report pager at the top and a per-day
 * list for a chosen month below it. Period choices made in dialogs go into LiveDateRecordViewModel
 * through setTime or setDateListTime. The observers in observe() read the resulting LiveData back,
 * update the labels and the cached curWeek, curMonth and curMonthDateList strings, and request new
 * data from the pager adapter or the view model. Month strings use the "yyyy-MM" form, which the
 * month picker later splits back into numbers.
 */
package com.dorbetia.live.home.profile

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.live.app.databinding.ActivityLiveRecordBinding
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.widget.dialog.DateSelectDialog
import com.dorbetia.live.home.bean.LiveRecordTime
import com.dorbetia.live.home.bean.StreamerReportResult
import com.dorbetia.live.home.profile.adapter.DayRecordAdapter
import com.dorbetia.live.home.profile.adapter.StreamerReportAdapter
import com.dorbetia.live.home.viewmodel.LiveDateRecordViewModel
import com.dorbetia.live.kz.R
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

class LiveRecordActivity : RTLSupportActivity() {

    private val binding by lazy { ActivityLiveRecordBinding.inflate(layoutInflater) }
    private val adapter by lazy { DayRecordAdapter() }
    private val streamerReportAdapter by lazy { StreamerReportAdapter(this) }
    internal val dateRecordViewModel: LiveDateRecordViewModel by lazy {
        ViewModelProvider(this).get(
            LiveDateRecordViewModel::class.java
        )
    }
    /**
     * Label of the period shown on the week page, restored into tvDateSelect when that page is
     * selected again.
     */
    private var curWeek: String? = null
    /**
     * "yyyy-MM" label of the month page; it is kept apart from curMonthDateList so the report
     * pager and the day list can show different months.
     */
    private var curMonth: String? = null
    private var curMonthDateList: String? = null
    /**
     * Produces the compact yyyyMMdd strings passed as dateStr for week requests.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd")
    /**
     * Last result shown in the day list; it stays null until the first update, and the
     * streamerReportLiveData observer checks it to accept only that first value.
     */
    private var dateListResult: StreamerReportResult? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.rvDayRecord.isFocusable = false
        binding.rvDayRecord.adapter = adapter

        // Calendar.MONTH is zero-based, hence the +1. Single-digit months are padded, so month 3
        // gives "-03" and the label matches the "yyyy-MM" form that selectDateDialogClick splits.
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val month = Calendar.getInstance().get(Calendar.MONTH) + 1
        curMonth =
            year.toString() + "-" + if (month > 9) month.toString() else "0$month"
        curMonthDateList = curMonth
        curWeek = getString(R.string.live_record_current_week)
        binding.tvDateSelect.text = curWeek
        binding.tvDateSelectDateList.text = curMonth

        //周报月报切换
        binding.recordPager.adapter = streamerReportAdapter
        // titles must be filled before the tab loop below, which reads titles[i] for each tab.
        titles.add(getString(R.string.live_push_record_week))
        titles.add(getString(R.string.live_push_record_month))
        binding.recordPager.offscreenPageLimit = 1
        TabLayoutMediator(
            binding.pagerTablayout, binding.recordPager.content()
        ) { tab, position ->
            tab.text =
                if (position == 0) getString(R.string.live_push_record_week) else getString(
                    R.string.live_push_record_month
                )
        }.attach()

        // Replaces each tab's view with the custom layout. The first tab is marked selected by
        // hand because the selection listener is added afterwards and never sees the initial
        // selection. Any exception is swallowed, leaving that tab with its default view.
        val tabSize: Int = streamerReportAdapter.itemCount
        for (i in 0 until tabSize) {
            try {
                val tab = binding.pagerTablayout.getTabAt(i)
                if (tab != null) {
                    val v: TabLayout.TabView = tab.view
                    v.setPadding(0, 0, 0, 0)
                    tab.setCustomView(R.layout.live_record_tab_item_layout)
                    if (i == 0) {
                        tab.customView!!.findViewById<View>(R.id.tab_text).isSelected = true
                    }
                    tab.customView!!.findViewById<TextView>(R.id.tab_text).text = titles[i]
                }
            } catch (e: Exception) {
            }
        }
        // Keeps the custom text's selected state in step with the tab and moves the pager to the
        // tapped tab.
        binding.pagerTablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                try {
                    tab.customView!!.findViewById<View>(R.id.tab_text).isSelected = true
                    binding.recordPager.currentItem = tab.position
                } catch (ignored: Exception) {
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                try {
                    tab.customView!!.findViewById<View>(R.id.tab_text).isSelected = false
                } catch (ignored: Exception) {
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.recordPager.currentItem = 0
        binding.recordPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) = Unit

            // Page 0 is the week report, and any other page is the month report, so the top label
            // always names the period of the visible page.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    binding.tvDateSelect.text = curWeek
                } else {
                    binding.tvDateSelect.text = curMonth
                }
            }

            override fun onPageScrollStateChanged(state: Int) = Unit
        })

        // 全面屏适配
        if (isFullScreen && adjustToolbarMarginTop) {
            val statusBarHeight = BarUtils.getStatusBarHeight()
            binding.titleLayout.setPadding(0, statusBarHeight, 0, 0)
            binding.titleLayout.layoutParams.height = statusBarHeight + 48.dp2px()
        }
        bindListener()
        observe()
    }

    private val titles = ArrayList<String>()
    fun bindListener() {
        binding.ivBack.setOnClickListener { view ->
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        binding.ivRecordDetail.setOnClickListener { view ->
            LiveRecordDetailDialog().show(supportFragmentManager, "liveRecordDetailDialog")
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        binding.dateSelectLayout.setOnClickListener { view ->
            selectDateDialogClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        binding.dateSelectDateListLayout.setOnClickListener { view ->
            selectDateDialogClick(true)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Stores the result, replaces the whole list, and scrolls back to the top so a new month
     * starts at its first item.
     */
    private fun updateDateList(record: StreamerReportResult) {
        dateListResult = record
        adapter.setList(record.items)
        binding.rvDayRecord.scrollToPosition(0)
    }

    fun observe() {
        // Values from this stream fill the list only while nothing has been shown. After either
        // stream has filled it, later values here are ignored, so they cannot overwrite a month
        // picked in the list selector.
        dateRecordViewModel.streamerReportLiveData.observe(this, DefaultObserver {
            if (dateListResult == null) {
                updateDateList(it)
            }
        })
        dateRecordViewModel.dateListRecordLiveData.observe(this, DefaultObserver {
            updateDateList(it)
        })
        // isMonth decides which cached label is updated and whether the adapter is asked for month
        // or week data for dateStr. tvDateSelect is updated whichever page is visible.
        dateRecordViewModel.dateLiveDate.observe(this, DefaultObserver {
            if (it.isMonth) {
                curMonth = it.text
                binding.tvDateSelect.text = it.text
                streamerReportAdapter.requestMonthData(it.dateStr)
            } else {
                curWeek = it.text
                binding.tvDateSelect.text = it.text
                streamerReportAdapter.requestWeekData(it.dateStr)
            }
        })
        // The list selector's month updates only its own label and cache, then requests the report
        // for that month's dateStr.
        dateRecordViewModel.dateListTime.observe(this, DefaultObserver {
            curMonthDateList = it.text
            binding.tvDateSelectDateList.text = it.text
            dateRecordViewModel.getStreamerReport(it.dateStr)
        })
    }

    /**
     * 上周，本周
     */
    private fun selectWeek() {
        // Offers two choices, and the dialog's which index follows this array order: 0 is the
        // current week and 1 is the last week.
        val ss = arrayOf(
            getString(R.string.live_record_current_week),
            getString(R.string.live_record_last_week)
        )
        val builder =
            AlertDialog.Builder(this)
        builder.setAdapter(
            ArrayAdapter<Any>(
                this,
                R.layout.item_personal_info_gender, com.im.R.id.tv_text,
                ss
            )
        ) { dialog, which ->
            val instance = Calendar.getInstance()
            // The current week is sent as today's yyyyMMdd. The last week is sent as the same
            // weekday seven days earlier, formatted before the calendar is moved forward again.
            if (which == 0) {
                val dateStr = dateFormat.format(instance.time)
                val str = getString(R.string.live_record_current_week)
                dateRecordViewModel.setTime(LiveRecordTime(false, str, dateStr))
            } else {
                instance.add(Calendar.DATE, -7)
                val str = dateFormat.format(instance.time)
                instance.add(Calendar.DATE, 7)

                val string = getString(R.string.live_record_last_week)
                dateRecordViewModel.setTime(LiveRecordTime(false, string, str))
            }
            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
        }
        builder.show()
    }

    /**
     * 选择年月
     */
    private fun selectDateDialogClick(fromDateList: Boolean = false) {
        // The week picker opens only when the top selector is tapped while the week page is
        // showing. The list selector and the month page both use the month picker.
        if (binding.recordPager.currentItem != 1 && !fromDateList) {
            selectWeek()
        } else {
            val curMonthStr = if (fromDateList) curMonthDateList else curMonth
            // A null cache ends the call without a dialog. Otherwise "yyyy-MM" is split so the
            // picker opens on the current year and month.
            if (curMonthStr == null) return
            val split = curMonthStr.split("-")
            val dataSelectDialog = DateSelectDialog.create(split[0].toInt(), split[1].toInt())
            dataSelectDialog.setOnDataSelectListener { year, month, _ ->
                val monthStr = if (month > 9) month.toString() else "0$month"
                // Month 7 gives the label "<year>-07" and the dateStr "<year>07". isMonth is true,
                // so the dateLiveDate observer routes this to the month request.
                val time = LiveRecordTime(true, "$year-$monthStr", "$year$monthStr")
                if (fromDateList) {
                    dateRecordViewModel.setDateListTime(time)
                } else {
                    dateRecordViewModel.setTime(time)
                }
            }
            dataSelectDialog.show(supportFragmentManager, "dateSelectDialog")
        }
    }
}
