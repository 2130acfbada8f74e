/*
 * Shows a streamer's record totals for either the current month or the current day, chosen by
 * fragmentId: 1 means the month request, and any other value means the day request. onViewCreated
 * registers the observer before requestData calls LiveRecordViewModel, and each report fills six
 * record items from its total. Month results are also forwarded to the activity-scoped
 * LiveDateRecordViewModel, so other parts of the same activity can read them. fragmentId is set by
 * the owner and survives recreation through the saved state bundle.
 */
package com.dorbetia.live.home.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.live.app.databinding.LiveRecordItemviewLayoutBinding
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.home.viewmodel.LiveDateRecordViewModel
import com.dorbetia.live.home.viewmodel.LiveRecordViewModel
import java.util.Calendar

class StreamerRecordFragment : BaseFragment() {

    /**
     * curDate holds the eight-digit year-month-day string of the last day request, and curMonth
     * holds the year-month string with a dash.
     */
    private var curDate: String? = null
    private var curMonth: String? = null
    /**
     * Must be set before the view is created. After recreation, the value saved under POSITION_KEY
     * replaces it in onCreateView.
     */
    var fragmentId = 0

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(POSITION_KEY, fragmentId)
    }

    private val mBinding by FragmentViewBindingDelegate(this, viewBindingFactory = {
        LiveRecordItemviewLayoutBinding.inflate(
            layoutInflater
        )
    })

    /**
     * Scoped to this fragment, so each fragment instance has its own report LiveData.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(LiveRecordViewModel::class.java)
    }

    /**
     * Scoped to the host activity, so it is shared with anything else in that activity that gets
     * the same view model.
     */
    private val dateRecordViewModel by lazy {
        ViewModelProvider(requireActivity()).get(LiveDateRecordViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        if (savedInstanceState != null) {
            fragmentId = savedInstanceState.getInt(POSITION_KEY)
        }
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observe()
        requestData()
    }

    fun requestData() {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, hence the +1. A month of 3 is then padded to "03", while
        // 10 to 12 stay unpadded.
        val month = Calendar.getInstance().get(Calendar.MONTH) + 1
        val firstWord = if (month > 9) month.toString() else "0$month"
        curMonth = "$year-$firstWord"

        if (fragmentId == 1) {
            // The month request joins year and padded month with no separator, e.g. the year
            // followed by "03".
            requestMonthData("$year$firstWord")
        } else {
            val day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            // The day is zero-padded the same way: day 7 appends "07" and day 15 appends "15",
            // giving an eight-digit string.
            curDate = if (day > 9) "$year$firstWord$day" else "$year$firstWord" + "0$day"
            requestWeekData(curDate!!)
        }
    }

    fun observe() {
        // Bound to viewLifecycleOwner, so updates stop once the fragment's view is destroyed.
        viewModel.streamerReportLiveData.observe(viewLifecycleOwner, DefaultObserver { it ->
            mBinding.itemDuration.setRecordItemValue(it.total.formatDuration())
            mBinding.itemNewFans.setRecordItemValue(it.total.fans())
            mBinding.itemAudience.setRecordItemValue(it.total.audiences())
            mBinding.itemGemstone.setRecordItemValue(it.total.gem)
            mBinding.itemLove.setRecordItemValue(it.total.freeGift())
            mBinding.itemExp.setRecordItemValue(it.total.exp())

            // Only month reports are forwarded to the shared activity-scoped view model.
            if (fragmentId == 1) {
                dateRecordViewModel.postRecordResult(it)
            }
        })
    }

    fun requestMonthData(data: String) {
        viewModel.getStreamerReport(data)
    }

    fun requestWeekData(data: String) {
        viewModel.getStreamerWeekReport(data)
    }

    companion object {
        const val POSITION_KEY = "POSITION_KEY"
    }
}
