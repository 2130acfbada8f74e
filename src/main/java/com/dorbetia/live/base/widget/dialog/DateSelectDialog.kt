/*
 * A full-screen dialog that picks a year and month, plus a day when a positive day is passed,
 * using number pickers. create() puts the start values into the arguments. initView sets the
 * ranges and values, and shows and pads the day picker only for day > 0. bindListener keeps the
 * day picker's maximum in line with the month and, for February, with leap years. Confirm reports
 * the year, the month counted from 1 and the day picker's value, then dismisses.
 */
package com.dorbetia.live.base.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dorbetia.android.utils.dp
import com.dorbetia.android.utils.getDp
import com.dorbetia.live.base.databinding.DialogDateSelectBinding

/**
 * 年月信息选择
 */
class DateSelectDialog : FullScreenDialogFragment() {
    companion object {
        @JvmStatic
        fun create(year: Int, month: Int, day: Int = 0) = DateSelectDialog().apply {
            arguments = Bundle().apply {
                putInt("year", year)
                putInt("month", month)
                putInt("day", day)
            }
        }
    }

    private var onDataSelectListener: ((year: Int, month: Int, day: Int) -> Unit)? = null

    private val binding: DialogDateSelectBinding
        get() = mBinding as DialogDateSelectBinding

    fun setOnDataSelectListener(listener: (year: Int, month: Int, day: Int) -> Unit) {
        onDataSelectListener = listener
    }

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return DialogDateSelectBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // Bundle.getInt returns 0 for a missing key, so the 2020 and 1 fallbacks apply only when
        // arguments is null.
        val year = arguments?.getInt("year") ?: 2020
        val month = arguments?.getInt("month") ?: 1
        val day = arguments?.getInt("day") ?: 0
        // The ranges are set before the values because NumberPicker clamps a value into its
        // current range.
        binding.npYear.maxValue = 2100
        binding.npYear.minValue = 1900
        binding.npMonth.minValue = 1
        binding.npMonth.maxValue = 12

        binding.npYear.value = year
        binding.npMonth.value = month

        if (day > 0) {
            view?.setPadding(10.dp, 30.dp, 10.dp, 30.dp)
            binding.btConfirm.setPaddingRelative(20.dp, 0, 0, 0)
            binding.npDay.visibility = View.VISIBLE
            binding.tvDay.visibility = View.VISIBLE
            binding.npDay.minValue = 1
            // The month length is set before the day value, so the value is clamped against it:
            // day 31 in April becomes 30.
            setMaxDayWhenMonthChange(month)
            binding.npDay.value = day
        }
    }

    override fun bindListener() {
        binding.btConfirm.setOnClickListener {
            val month = binding.npMonth.value
            val year = binding.npYear.value
            // The day picker's value is read and reported even when the picker is hidden.
            val day = binding.npDay.value
            onDataSelectListener?.invoke(year, month, day)
            dismissAllowingStateLoss()
        }
        binding.btCancel.setOnClickListener { dismissAllowingStateLoss() }

        // Only February depends on the year. The Gregorian test below treats 2000 and 2024 as leap
        // years and 1900 as not.
        binding.npYear.setOnValueChangedListener { _, _, newVal ->
            if(binding.npDay.visibility == View.GONE) return@setOnValueChangedListener

            if (binding.npMonth.value == 2) {
                when {
                    newVal % 4 == 0 && (newVal % 100 != 0 || newVal % 400 == 0) -> {
                        if (binding.npDay.maxValue != 29) {
                            binding.npDay.maxValue = 29
                        }
                    }
                    else -> {
                        if (binding.npDay.maxValue != 28) {
                            binding.npDay.maxValue = 28
                        }
                    }
                }
            }
        }

        binding.npMonth.setOnValueChangedListener { _, _, newVal ->
            if(binding.npDay.visibility == View.GONE) return@setOnValueChangedListener

            setMaxDayWhenMonthChange(newVal)
        }

    }

    /**
     * Lowering maxValue pulls a larger current day down to it, so moving 31 January to February
     * 2023 shows 28.
     */
    private fun setMaxDayWhenMonthChange(month: Int) = binding.apply {
        when (month) {
            1, 3, 5, 7, 8, 10, 12 -> {
                npDay.maxValue = 31
            }
            2 -> {
                if (npYear.value % 4 == 0 && (npYear.value % 100 != 0 || npYear.value % 400 == 0)) {
                    npDay.maxValue = 29
                } else {
                    npDay.maxValue = 28
                }
            }
            4, 6, 9, 11 -> {
                npDay.maxValue = 30
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Once the activity is created, the dialog window is resized to wrap its content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun observe() {}
}
