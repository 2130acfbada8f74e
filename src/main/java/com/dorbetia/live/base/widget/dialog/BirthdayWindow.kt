/*
 * A bottom-sheet picker for a year, a month and an optional day, built from three wheels that fill
 * in cascade. The year list comes from the minDate..maxDate range, the month list from the
 * selected year, and the day list from the selected year and month. create() stores the start
 * values and bounds before the dialog is shown. initView then styles the wheels, fills them in
 * year, month, day order, and hooks year changes to rebuild months and month changes to rebuild
 * days. Confirm dismisses the dialog and reports the three values only when every wheel has a
 * selection.
 */
package com.dorbetia.live.base.widget.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.dorbetia.android.utils.dpf
import com.dorbetia.android.utils.getDpf
import com.dorbetia.live.base.bean.Constants
import com.dorbetia.live.base.databinding.DialogBirthdaySelectorBinding
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.widget.wheel.IWheelEntity
import com.dorbetia.live.base.widget.wheel.WheelView
import com.dorbetia.resource.R
import java.util.Calendar

/**
 * 生日选择器
 */
class BirthdayWindow : BaseBottomDialogFragment() {

    companion object {
        @JvmStatic
        fun create(
            year: Int = 2000,
            month: Int = 1,
            day: Int = 1,
            showDay: Boolean = true,
            min: Long = Constants.MIN_TIME,
            max: Long = Calendar.getInstance().timeInMillis
        ) = BirthdayWindow().apply {
            this.initYear = year
            this.initMonth = month
            this.initDay = day
            this.showDay = showDay
            // min and max are epoch milliseconds stored in the two Calendars, which genYear,
            // genMoth and genDay all read as inclusive bounds.
            this.minDate.timeInMillis = min
            this.maxDate.timeInMillis = max
        }
    }

    /**
     * The delegate inflates the binding from the fragment's own layoutInflater, and onCreateView
     * returns its root as the dialog content.
     */
    private val binding: DialogBirthdaySelectorBinding by FragmentViewBindingDelegate(this) { DialogBirthdaySelectorBinding.inflate(layoutInflater) }

    /**
     * These are the start values, with month and day counted from 1. Each is turned into a 0-based
     * wheel position and clamped to its list size when first applied.
     */
    private var initYear = 2000
    private var initMonth = 1
    private var initDay = 1
    private var showDay = true

    /**
     * 最大时间
     */
    private var maxDate: Calendar = Calendar.getInstance()

    /**
     * 最小时间
     */
    private var minDate: Calendar = Calendar.getInstance()


    /**
     * 是否无限滚动
     */
    var wheelIsCyclic: Boolean = true

    /**
     * Receives the year, the month counted from 1 and the day, once per successful confirm.
     */
    private var onDataSelectListener: ((year: Int, month: Int, day: Int) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /**
     * configWheel reads wheelIsCyclic here, so changing it has effect only before initView runs.
     */
    private fun configWheel(view: WheelView<*>){
        view.apply {
            setTextSize(17.dpf, false)
            TypeFaceHelper.getCurrentTypeface()?.let { setTypeface(it, false) }
            setSelectedItemTextColor(Color.parseColor("#333333"))
            setNormalItemTextColor(Color.parseColor("#333333"))
            isAutoFitTextSize = true
            isCurved = false

            isCyclic = wheelIsCyclic
            setLineSpacing(8.toFloat(), true)
        }
    }

    fun show(fm: FragmentManager) {
        showAllowingStateLoss(fm, "BirthdayWindow")
    }

    /**
     * 生成年列表
     */
    private fun genYear() {
        val instance = Calendar.getInstance()
        instance.set(Calendar.MONTH, 0)
        instance.set(Calendar.DATE, 1)
        instance.set(Calendar.HOUR, 0)
        instance.set(Calendar.MINUTE, 0)
        instance.set(Calendar.SECOND, 0)
        val startYear = minDate.get(Calendar.YEAR)
        val endYear = maxDate.get(Calendar.YEAR)
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val years = mutableListOf<Date>()
        // Years are listed newest first, at most 100 counting back from the current year, and only
        // those within the years of minDate..maxDate. With minDate in 1990, the list runs from the
        // current year down to 1990.
        for (i in 0 until 100) {
            val year = currentYear - i
            if (year in startYear..endYear) {
                years.add(Date(year, getString(R.string.live2_format_year, year)))
            }
        }
        binding.year.setData(years)
        val selectedYear = initYear
        // The position counts back from the first listed year (the current year, or maxDate's year
        // if earlier) and is clamped to 0..99. If that year is Y, initYear Y-24 gives index 24.
        binding.year.setSelectedItemPosition(((minOf(currentYear, endYear) - selectedYear).coerceAtLeast(0)).coerceAtMost(99))
    }

    /**
     * 生成月列表
     */
    private fun genMoth() {
        val selectedYear = (binding.year.selectedItemData as Date?)?.date
        val instance = Calendar.getInstance()
        val currentYear = instance.get(Calendar.YEAR)
        val currentMonth = instance.get(Calendar.MONTH)
        // For the current year or later, only months up to the current one are offered.
        // currentMonth is 0-based, so in March limitMonth is 3. Earlier years get all 12 months.
        val getLimitMonth = {
            if (selectedYear != null && selectedYear >= currentYear) {
                currentMonth + 1
            } else {
                12
            }
        }
        val limitMonth = getLimitMonth()
        val months = mutableListOf<Date>()
        val instance1 = Calendar.getInstance()
        if (selectedYear != null) {
            instance1.set(Calendar.YEAR, selectedYear)
        }
        resetHms(minDate)
        // Months compare as year*100 + 0-based month, so March 2000 is 200002. A month is listed
        // only if it falls inclusively between the months of minDate and maxDate.
        val minYearMonth = getMonthInt(minDate)
        val maxYearMonth = getMonthInt(maxDate)
        for (i in 0 until limitMonth) {
            instance1.set(Calendar.MONTH, i)
            val time = getMonthInt(instance1)
            if (time in minYearMonth..maxYearMonth) {
                months.add(Date(i + 1, getString(R.string.social_format_month, i + 1)))
            }
        }
        // The previous month is read before setData replaces the list. A first build has none, so
        // the wheel opens on initMonth.
        val selectedMonth = binding.month.selectedItemData as Date?
        binding.month.setData(months)
        // 设置选中月份
        if (selectedMonth == null) {
            binding.month.setSelectedItemPosition(((initMonth - 1).coerceAtLeast(0)).coerceAtMost(limitMonth - 1))
        } else {
            // On a rebuild, the wheel keeps the same month or the first later one still listed,
            // else falls back to the last listed month. It then rebuilds the days for the new year
            // and month.
            val getIndexMonth = {
                val index = months.indexOfFirst { it.date >= selectedMonth.date }
                binding.month.setSelectedItemPosition(if (index >= 0) index else months.lastIndex)
                genDay()
            }
            getIndexMonth()
        }
    }

    /**
     * 生成日列表
     */
    private fun genDay() {
        // Nothing is built until both the year and month wheels have a selection.
        val selectedYear = (binding.year.selectedItemData as Date?)?.date
        val selectedMonth = (binding.month.selectedItemData as Date?)?.date
        if (selectedYear != null && selectedMonth != null) {
            // Days compare as year*10000 + 0-based month*100 + day, so 15 March 2000 is 20000215.
            // Only days between minDate and maxDate inclusive are listed.
            val minYearMonthDay = getDayInt(minDate)
            val maxYearMonthDay = getDayInt(maxDate)
            val instance = Calendar.getInstance()
            instance.set(selectedYear, selectedMonth - 1, 1)
            // getActualMaximum gives the real month length with leap years counted, for example 29
            // for February 2000.
            val actualMaximum = instance.getActualMaximum(Calendar.DAY_OF_MONTH)
            val days = mutableListOf<Date>()
            for (i in 0 until actualMaximum) {
                val dayInt = i + 1
                instance.set(Calendar.DAY_OF_MONTH, dayInt)
                val time = getDayInt(instance)
                if (time in minYearMonthDay..maxYearMonthDay) {
                    days.add(Date(dayInt, getString(R.string.live2_format_day, dayInt)))
                }
            }
            // 天数变化时才刷新日列表
            if (binding.day.data?.size != days.size) {
                // The old selection is read before setData replaces the list: a first list has
                // none, so the wheel opens on initDay.
                val selectedDay = binding.day.selectedItemData as Date?
                binding.day.setData(days)
                // The old day number maps to position day-1, which assumes the list starts at day
                // 1. If the number exceeds the new length, as when day 31 meets a 30-day month,
                // initDay is used instead.
                if (selectedDay?.date != null && selectedDay.date <= days.size) {
                    binding.day.setSelectedItemPosition(selectedDay.date - 1)
                } else {
                    binding.day.setSelectedItemPosition(((initDay - 1).coerceAtLeast(0)).coerceAtMost(days.size - 1))
                }
            }
        }
    }

    /**
     * 时分秒设置为0
     */
    private fun resetHms(date: Calendar) {
        date.set(Calendar.HOUR, 0)
        date.set(Calendar.MINUTE, 0)
        date.set(Calendar.SECOND, 0)
    }

    /**
     * 获取年月的int值
     */
    private fun getMonthInt(date: Calendar): Int {
        // MONTH is 0-based, so the values run from year*100 to year*100+11 and order by year, then
        // month.
        return date.get(Calendar.YEAR) * 100 + date.get(Calendar.MONTH)
    }

    /**
     * 获取年月日的int值
     */
    private fun getDayInt(date: Calendar): Int {
        // A 0-based month times 100 plus a day of at most 31 keeps each date distinct and in
        // calendar order.
        return date.get(Calendar.YEAR) * 10000 + date.get(Calendar.MONTH) * 100 + date.get(Calendar.DATE)
    }

    /**
     * If any wheel is empty, for example when no day lies within the bounds, the dialog stays open
     * and nothing is reported.
     */
    private fun onConfirm() {
        val year = binding.year.selectedItemData as Date?
        val month = binding.month.selectedItemData as Date?
        val day = binding.day.selectedItemData as Date?
        if (year == null || month == null || day == null) { // 避免空指针错误
            return
        }
        dismiss()
        onDataSelectListener?.invoke(year.date, month.date, day.date)
    }

    fun setOnDataSelectListener(listener: (year: Int, month: Int, day: Int) -> Unit) {
        onDataSelectListener = listener
    }

    /**
     * The day wheel is filled even when showDay is false, so confirm still reports a day then.
     */
    override fun initView() {
        binding.tvConfirm.setAntiShakeListener {
            onConfirm()
        }
        binding.tvCancel.setAntiShakeListener {
            dismiss()
        }
        configWheel(binding.day)
        configWheel(binding.year)
        configWheel(binding.month)

        genYear()
        genMoth()
        genDay()
        binding.day.isVisible = showDay
        // The listeners are attached after the first fill, so the initial genYear, genMoth and
        // genDay calls cannot trigger one another through them.
        binding.year.setOnItemSelectedListener { _, _, _ ->
            genMoth()
        }
        binding.month.setOnItemSelectedListener { _, _, _ ->
            genDay()
        }
    }

    override fun bindListener() {

    }

    /**
     * A wheel item. date holds the number (a year, a month counted from 1 or a day) and name holds
     * the formatted text shown on the wheel.
     */
    data class Date(val date: Int, val name: String) : IWheelEntity {
        override val wheelText: String
            get() = name
    }

    /**
     * The bottom sheet is only as tall as its content.
     */
    override fun dialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

}
