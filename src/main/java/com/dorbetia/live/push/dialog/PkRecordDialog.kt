/*
 * Lists the PK records of one room in a bottom dialog. initView attaches the adapter and requests
 * the first page. Pull to refresh repeats that request, and the adapter's load-more callback asks
 * for the next page. Results return through pkRecordListLiveData as a pair of the full list and a
 * more-available flag. observe passes both to the adapter, redraws the list and stops the refresh
 * spinner.
 */
package com.dorbetia.live.push.dialog

import _kotlin.ranges.coerceAtMost
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.live.lifecycle.DefaultObserver
import androidx.lifecycle.ViewModelProvider
import com.dorbetia.android.utils.getDp
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.utils.getScreenHeight
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.push.R
import com.dorbetia.live.push.databinding.DialogPkRecordBinding
import com.dorbetia.live.push.ui.adapter.PkRecordAdapter
import com.dorbetia.live.push.viewmodel.StreamerCallViewModel
import com.dorbetia.network.api.LivePkRecordItem

class PkRecordDialog(
    private val roomId: Int
) : BaseBottomDialogFragment() {

    private val callViewModel: StreamerCallViewModel by lazy {
        // Scoped to this dialog, so the record list is not shared with the host activity.
        ViewModelProvider(this)[StreamerCallViewModel::class.java]
    }

    private var mAccountList: List<LivePkRecordItem>? = null

    private val mAdapter: PkRecordAdapter by lazy {
        // mAccountList is never assigned here, so the adapter starts empty and gets its data only
        // from observe.
        PkRecordAdapter(mAccountList ?: emptyList(), roomId)
    }

    private val viewBinding: DialogPkRecordBinding by viewBinding()

    override fun dialogHeight(): Int {
        // Caps the height at 70% of the screen. With a 1000 px screen the cap is 700, so 700 is
        // used whenever 360 dp comes to more than that.
        return 360.getDp().coerceAtMost(getScreenHeight() * 0.7f)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_pk_record
    }

    override fun initView() {
        viewBinding.setAdapter(mAdapter)
        callViewModel.refreshPkRecordList()
    }

    override fun bindListener() {
        viewBinding.ivBack.setOnClickListener {
            dismissAllowingStateLoss()
        }
        viewBinding.rflPkRecord.apply {
            setOnRefreshListener {
                callViewModel.refreshPkRecordList()
            }
        }
        mAdapter.onLoadMoreListener = {
            callViewModel.loadMorePkRecordList()
        }
    }

    override fun observe() {
        callViewModel.pkRecordListLiveData.observe(this, DefaultObserver {
            mAdapter.list = it.first
            mAdapter.loadMoreEnable = it.second
            mAdapter.notifyDataSetChanged()
            viewBinding.rflPkRecord.isRefreshing = false
        })
    }

    override fun useDataBinding(): Boolean {
        return true
    }

}
