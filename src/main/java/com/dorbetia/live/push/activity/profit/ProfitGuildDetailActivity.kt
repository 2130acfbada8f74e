/*
 * Shows a guild's per-streamer income for one month as a table that is fetched in pages of 20
 * rows, with pull-to-refresh, load-more and a month picker. The month lives only in the tvTime
 * text, which initView fills with the current month and request turns into the query argument.
 * Responses from ProfitViewModel arrive through observer and are merged into items by submit,
 * which also decides between the inner table, the empty-state outer table and the no-content view.
 * Network failures go to showError, which keeps existing rows and only swaps in the no-network
 * state when nothing has been loaded.
 */
package com.dorbetia.live.push.activity.profit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.live.activity.ProfileActivity
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.widget.dialog.BirthdayWindow
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.bean.profit.GuildStreamerIncomeItem
import com.dorbetia.live.bean.profit.GuildStreamerStateRecordRsp
import com.dorbetia.live.bean.profit.baseSalaryString
import com.dorbetia.live.bean.profit.flowString
import com.dorbetia.live.bean.profit.levelSalaryString
import com.dorbetia.live.databinding.ActivityProfitGuildDetailBinding
import com.dorbetia.live.push.viewmodel.ProfitViewModel
import com.dorbetia.live.widget.table.TableCell
import com.dorbetia.live.widget.table.TableViewAdapter
import com.dorbetia.resource.R
import java.util.Calendar
import java.util.Locale

class ProfitGuildDetailActivity : RTLSupportActivity() {
    /**
     * The first access inflates the layout and also sets it as the content view, so binding must
     * be touched before any view is used.
     */
    private val binding: ActivityProfitGuildDetailBinding by lazy {
        ActivityProfitGuildDetailBinding.inflate(layoutInflater).also { binding ->
            setContentView(binding.root)
        }
    }
    private val viewModel: ProfitViewModel by lazy {
        ViewModelProvider(this)[ProfitViewModel::class.java].with<ProfitViewModel>(this, UiDelegateImpl(this))
    }
    /**
     * Stays null until initView runs, so submit and showError return early if a response arrives
     * before then.
     */
    private var adapter: TableViewAdapter<GuildStreamerIncomeItem>? = null

    /**
     * Every row loaded for the current month, across all pages; its size is the offset sent with
     * the next page request.
     */
    private val items = mutableListOf<GuildStreamerIncomeItem>()
    /**
     * Turned false by submit when a page adds no new rows, which stops load-more; showError and
     * refresh requests reset or bypass it.
     */
    private var hasMore = true

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, ProfitGuildDetailActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        observer()
        // The first load runs with hasMore still true and items empty, so it asks for offset 0.
        request(false)
    }

    private fun initView() {
        getZPNavigationBar()?.title(R.string.live2_profit_streamer_overview)

        val now = Calendar.getInstance()
        val year = now[Calendar.YEAR]
        // Calendar.MONTH is zero-based, so adding 1 gives the month number that "%02d" pads, for
        // example 3 becomes "03".
        val month = now[Calendar.MONTH] + 1
        binding.tvTime.text = String.format(Locale.US, "%d-%02d", year, month)
        binding.llActiveTime.setAntiShakeListener {
            clickMonth()
        }


        // These titles are also the keys that mapItemToTableCell compares against, so the two
        // string lists must stay in step.
        val headerMap: List<ProfitCellHeader> = listOf(
            R.string.live2_profit_col_streamer,
            R.string.live2_profit_col_active_days,
            R.string.live2_profit_col_flow,
            R.string.live2_profit_base_income,
            R.string.live2_profit_level_income,
        ).map {
            ProfitCellHeader(getString(it))
        }
        adapter = TableViewAdapter(
            initialHeader = headerMap,
            mapItemToCellView = { item, colTitle ->
                mapItemToTableCell(colTitle.colTitle, item)
            }
        )
        // Load-more goes through request, which does nothing once hasMore is false.
        binding.tableInner.loadMoreListener = {
            request(false)
        }

        // Clearing first makes the refresh ask for offset 0, and isRefresh lets it through even
        // when hasMore is false.
        binding.layoutRefresh.setOnRefreshListener {
            items.clear()
            request(true)
        }

    }

    /**
     * Picks the cell type by comparing the column title with the localized header strings; an
     * unknown title falls back to showing active days.
     */
    private fun mapItemToTableCell(colName: String, item: GuildStreamerIncomeItem): TableCell =
        when (colName) {
            getString(R.string.live2_profit_col_streamer) -> {
                // The click looks the row up by position in the adapter's current items rather
                // than using the item captured here, and does nothing when that row has no
                // account.
                ProfitCellAvatar(
                    url = item.account?.icon ?: "",
                    colTitle = colName,
                    clickListener = { position ->
                        adapter?.items?.get(position)?.account?.let { account ->
                            ProfileActivity.startToLive(this, account.accountId)
                        }
                    }
                )
            }
            getString(R.string.live2_profit_col_active_days) -> {
                ProfitCellText(item.activeDays.toString(), colName)
            }
            getString(R.string.live2_profit_col_flow) -> {
                ProfitCellText(item.flowString(), colName)
            }
            getString(R.string.live2_profit_base_income) -> {
                ProfitCellText(item.baseSalaryString(), colName)
            }
            getString(R.string.live2_profit_level_income) -> {
                ProfitCellText(item.levelSalaryString(), colName)
            }
            else -> {
                ProfitCellText(item.activeDays.toString(), colName)
            }
        }

    /**
     * Both the success and the error path stop the refresh spinner before updating the table or
     * the state view.
     */
    private fun observer() {
        viewModel.guildStreamerLiveData.observe(this,
            DefaultObserver { income ->
                binding.layoutRefresh.isRefreshing = false
                submit(income)
            }
        )
        viewModel.guildStreamerLiveData.errorLiveData.observe(this,
            DefaultObserver {
                binding.layoutRefresh.isRefreshing = false
                showError()
            }
        )
    }

    private fun submit(data: GuildStreamerStateRecordRsp) {
        val adapter = adapter ?: return
        // Offset 0 marks a first page, so the rows already held are dropped and the new ones
        // replace them.
        if (data.offset == 0) {
            this.items.clear()
        }
        // Rows already held, compared by their toString text, are skipped; a page that holds only
        // such duplicates therefore counts as empty.
        val items = data.items.filter { newRecord ->
            this.items.none {
                it.toString() == newRecord.toString()
            }
        }
        this.items += items
        // Only newly added rows count, so a page of 0 rows or only duplicates ends paging.
        hasMore = items.isNotEmpty()
        if (this.items.isEmpty()) {
            binding.state.setState(
                CommonStateLayout.State.NoContentState(text = getString(R.string.live2_profit_data_empty))
            )
            // With no rows, the inner table is emptied and the outer table is bound to the empty
            // list, while the no-content state is shown.
            binding.tableInner.clean()
            binding.tableOuter.setAdapter(adapter, this.items)
        } else {
            binding.state.setState(CommonStateLayout.State.ContentState)
            binding.tableInner.setAdapter(adapter, this.items)
            // The no-more footer also shows when the total is less than one 20-row page.
            binding.tableInner.showNoMore(!hasMore || this.items.size < 20)
            binding.tableOuter.clean()
        }
    }

    private fun showError() {
        // Once rows are on screen a failed later page only shows a toast, and the table and
        // hasMore stay as they were.
        if (items.isNotEmpty()) {
            //不是首页显示网络错误，提示加载失败
            com.dorbetia.android.utils.Toasty.showShort(R.string.network_error)
            return
        }
        // Resetting hasMore lets a later load-more or refresh retry from offset 0 after a failed
        // first page.
        hasMore = true
        binding.tableInner.clean()
        val adapter = adapter ?: return
        binding.tableOuter.setAdapter(adapter, listOf())
        val error = CommonStateLayout.State.NoNetworkState(
            text = getString(R.string.network_error)
        )
        binding.state.setState(error)
    }


    private fun request(isRefresh: Boolean) {
        if (hasMore || isRefresh) {
            // Dropping the dash from the "%d-%02d" text gives the year digits followed by the
            // two-digit month.
            val text = binding.tvTime.text.toString().replace("-", "")
            viewModel.guildStreamerRecord(
                isRefresh,
                items.size,
                20,
                text
            )

        }
    }


    private fun clickMonth() {
        // The picker starts from the month in tvTime, so that text must keep the year-dash-month
        // form written by initView and the picker callback.
        val texts = binding.tvTime.text.split("-")
        val year = texts[0].toInt()
        val month = texts[1].toInt()
        // The day is fixed to 1 and ignored in the callback, because only year and month are used.
        val window: BirthdayWindow = BirthdayWindow.create(year, month, 1, false)
        window.setOnDataSelectListener { year, month, dayOfMonth ->
            val display = String.format(Locale.US, "%d-%02d", year, month)
            // Picking the month already shown only closes the window; a new month updates tvTime,
            // which request reads, and then starts the layout's refresh.
            if (!TextUtils.equals(binding.tvTime.text.toString(), display)) {
                binding.tvTime.text = display
                binding.layoutRefresh.startRefresh()
            }
            window.dismissAllowingStateLoss()
        }
        window.show(supportFragmentManager)
    }
}
