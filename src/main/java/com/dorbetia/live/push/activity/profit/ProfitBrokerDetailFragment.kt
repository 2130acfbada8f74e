/*
 * Shows a paged table of streamer records in one of two modes, settle or income, chosen by an int
 * kept in the fragment's arguments. onViewCreated builds the column headers and a TableViewAdapter
 * whose cell factory turns a record and a column title into a cell, and it wires the inner table's
 * load-more callback to lazyInit. lazyInit and loadData ask ProfitViewModel for pages of 20,
 * starting at the number of rows already held. Responses and errors come back through two LiveData
 * observers, which call loadFinishListener and then submit or showError. These steps share the
 * items list, the hasMore flag and the adapter.
 */
package com.dorbetia.live.push.activity.profit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.activity.ProfileActivity
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.fragment.LazyFragment
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.bean.profit.BrokerStreamerRecordItem
import com.dorbetia.live.bean.profit.BrokerStreamerRecordRsp
import com.dorbetia.live.bean.profit.evaluateIncomeString
import com.dorbetia.live.bean.profit.evaluateString
import com.dorbetia.live.bean.profit.flowString
import com.dorbetia.live.databinding.FragmentProfitBrokerBinding
import com.dorbetia.live.push.viewmodel.ProfitViewModel
import com.dorbetia.live.widget.table.ColumnCell
import com.dorbetia.live.widget.table.TableCell
import com.dorbetia.live.widget.table.TableViewAdapter
import com.dorbetia.resource.R

class ProfitBrokerDetailFragment : LazyFragment() {

    companion object {

        private const val KEY_TYPE = "arg_type"

        const val TYPE_SETTLE = 1
        const val TYPE_INCOME = 2

        /**
         * Sets both the field and the argument; the getter of type prefers the argument, so the
         * mode is still known when Android recreates the fragment from its arguments.
         */
        fun create(type: Int): ProfitBrokerDetailFragment {
            return ProfitBrokerDetailFragment().apply {
                this.type = type
                arguments = Bundle()
                    .apply {
                        putInt(KEY_TYPE, type)
                    }
            }
        }
    }

    /**
     * Lazy, so requireContext runs only on first use, from observer after the view exists, and
     * never before the fragment is attached.
     */
    private val viewModel: ProfitViewModel by lazy {
        ViewModelProvider(this)[ProfitViewModel::class.java]
            .with<ProfitViewModel>(this, UiDelegateImpl(requireContext())) as ProfitViewModel
    }

    private val binding by FragmentViewBindingDelegate(this) {
        FragmentProfitBrokerBinding.inflate(layoutInflater)
    }

    private var type: Int = TYPE_SETTLE
        get() = arguments?.getInt(KEY_TYPE, field) ?: field
    private val items = mutableListOf<BrokerStreamerRecordItem>()
    /**
     * Becomes false once a page adds no new rows; lazyInit then stops asking for more until
     * showError resets it.
     */
    private var hasMore = true
    private var adapter: TableViewAdapter<BrokerStreamerRecordItem>? = null
    /**
     * Called on every response and every error, before the table changes.
     */
    var loadFinishListener: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The same title strings are matched again in mapItemToTableCell, so a column added here
        // needs a matching branch there.
        val colNames = if (type == TYPE_INCOME) {
            listOf(
                R.string.live2_profit_col_streamer,
                R.string.live2_profit_col_flow_per_day,
                R.string.live2_profit_col_incr_fan_num,
                R.string.live2_profit_col_evaluate,
                R.string.live2_profit_col_evaluate_income,
            )
        } else {
            listOf(
                R.string.live2_profit_col_streamer,
                R.string.live2_profit_col_active_days,
                R.string.live2_profit_col_flow_per_day,
                R.string.live2_profit_col_incr_fan_num,
                R.string.live2_profit_col_last_evaluate_day,
            )
        }
        val ers = colNames.map { ProfitCellHeader(getString(it)) }
        adapter = TableViewAdapter(
            ers,
            { item: BrokerStreamerRecordItem, column: ColumnCell -> mapItemToTableCell(column.colTitle, item) }
        )
        binding.tableInner.loadMoreListener = ::lazyInit
        observer()
    }

    /**
     * Picks the cell by comparing the localized column title, computed with getString on each
     * call; any title without a branch falls back to an active-days text cell.
     */
    private fun mapItemToTableCell(colName: String, item: BrokerStreamerRecordItem): TableCell {
        val name = colName
        when(name) {
            getString(R.string.live2_profit_col_streamer) -> {
                // A null account or icon gives an empty url, and ProfitCellAvatar then shows its
                // placeholder because the url does not start with "http".
                return ProfitCellAvatar(item.account?.icon ?: "", colName, ::clickAvatar)
            }
            getString(R.string.live2_profit_col_active_days) -> {
                return ProfitCellText(item.activeDays.toString(), colName)
            }
            getString(R.string.live2_profit_col_flow_per_day) -> {
                return ProfitCellText(item.flowString(), colName)
            }
            getString(R.string.live2_profit_col_incr_fan_num) -> {
                return ProfitCellText(item.incrFanNum.toString(), colName)
            }
            getString(R.string.live2_profit_col_last_evaluate_day) -> {
                return ProfitCellText(item.lastEvaluateDay.toString(), colName)
            }
            getString(R.string.live2_profit_col_evaluate) -> {
                return ProfitCellText(item.evaluateString(), colName)
            }
            getString(R.string.live2_profit_col_evaluate_income) -> {
                return ProfitCellText(item.evaluateIncomeString(), colName)
            }
        }
        return ProfitCellText(item.activeDays.toString(), colName)
    }

    private fun clickAvatar(position: Int) {
        // position indexes the adapter's item list; nothing happens when that row has no account.
        adapter?.items?.get(position)?.account?.also {
            ProfileActivity.startToLive(requireContext(), it.accountId)
        }
    }

    private fun observer() {
        viewModel.brokerStreamerLiveData
            .observe(viewLifecycleOwner, DefaultObserver { rsp ->
                loadFinishListener?.invoke()
                submit(rsp)
            })
        viewModel.brokerStreamerLiveData
            .errorLiveData
            .observe(viewLifecycleOwner, DefaultObserver {
                loadFinishListener?.invoke()
                // In debug builds a settle-mode error fills the table with 99 made-up rows (i from
                // 1 to 99, so the first row has activeDays 2 and evaluate 1234), while income mode
                // still shows the error.
                if (DevConstants.DEBUG) {
                    if (type == TYPE_INCOME) {
                        showError()
                        return@DefaultObserver
                    }
                    submit(
                        BrokerStreamerRecordRsp(
                            buildList {
                                for (i in 1 until 100) {
                                    add(
                                        BrokerStreamerRecordItem().apply {
                                            activeDays = i + 1
                                            evaluate = i * 1234
                                            incrFanNum = i * 10
                                            lastEvaluateDay = 0
                                            flowPerDay = i * 30
                                            evaluateIncome = i * 2000
                                        }
                                    )
                                }
                            }
                        )
                    )
                    return@DefaultObserver
                }
                showError()
            })
    }

    /**
     * A new record is kept only if its toString differs from that of every held record, so a page
     * that repeats earlier rows adds nothing and sets hasMore to false.
     */
    private fun submit(rsp: BrokerStreamerRecordRsp) {
        adapter?.also { adapter ->
            val list = rsp.items.filter { newItem ->
                items.all { it.toString() != newItem.toString() }
            }
            items.addAll(list)
            hasMore = list.isNotEmpty()
            // With no rows at all, the inner table is cleared and the outer one gets the adapter
            // with an empty list, next to the empty-data state.
            if (items.isEmpty()) {
                binding.tableInner.clean()
                binding.tableOuter.setAdapter(adapter, items)
                binding.layoutState.setState(
                    CommonStateLayout.State.NoContentState(
                        text = getString(R.string.live2_profit_data_empty))
                )
            } else {
                binding.layoutState.setState(CommonStateLayout.State.ContentState)
                binding.tableInner.setAdapter(adapter, items)
                // The no-more footer is shown unless the last page added rows and at least 20 are
                // held; a first page of 15 rows shows it, while 20 rows keeps load-more active.
                binding.tableInner.showNoMore(!(hasMore && items.size >= 20))
                binding.tableOuter.clean()
            }
        }
    }

    /**
     * If rows are already shown, an error only raises a toast; otherwise hasMore is reset so a
     * later load-more can retry, and the outer table shows just headers under the no-network
     * state.
     */
    private fun showError() {
        if (items.isNotEmpty()) {
            Toasty.showShort(R.string.network_error)
        } else {
            hasMore = true
            binding.tableInner.clean()
            adapter?.also { adapter ->
                binding.tableOuter.setAdapter(adapter, emptyList())
                binding.layoutState.setState(
                    CommonStateLayout.State.NoNetworkState(
                        text = getString(R.string.network_error))
                )
            }
        }
    }

    override fun lazyInit() {
        if (!hasMore) {
            return
        }
        loadData(false)
    }

    /**
     * The offset is items.size, so clearing on refresh restarts at 0; the page size of 20 matches
     * the threshold used in submit.
     */
    fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            items.clear()
        }
        viewModel.brokerStreamerRecord(isRefresh, items.size, 20, type)
    }
}
