/*
 * Shows why an account-cancellation request was refused, as a list of messages read from a JSON
 * status result in the "status" extra. onCreate parses that extra into statusResult and only then
 * runs initViews and bind. If the extra is missing, the empty layout is shown with no list and no
 * button handling. initViews fills the nested adapter from the result's note list and sets up the
 * RecyclerView. The confirm button and the back key take the same path, which runs
 * backToCancelAccountApplyActivity before the default back behavior.
 */
package com.dorbetia.live.cancel_account.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.dp
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.utils.LineItemDecoration
import com.dorbetia.live.base.utils.gson
import com.dorbetia.live.cancel_account.bean.CancelAccountStatusResult
import com.dorbetia.live.cancel_account.bean.CommonMessageItem
import com.dorbetia.resource.R
import com.dorbetia.setting.databinding.ActivityCancelAccountConditionsCheckFailBinding
import com.dorbetia.setting.databinding.ItemCancelAccountConditionsFailMsgItemBinding
import com.google.gson.reflect.TypeToken

class CancelAccountConditionsCheckFailActivity: RTLSupportActivity(), ICancelAccountActivity {
    private val binding by lazy { ActivityCancelAccountConditionsCheckFailBinding.inflate(layoutInflater) }
    /**
     * Assigned only when the "status" extra is present, so initViews must not run before that
     * assignment or reading it throws.
     */
    private lateinit var statusResult: CancelAccountStatusResult
    private val adapter = CommonMessageAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        intent?.extras?.let {
            it.getString("status")?.let { status ->
                statusResult = gson.fromJson(status, object : TypeToken<CancelAccountStatusResult>(){}.type)
                initViews()
                bind()
            }
        }
    }

    private fun initViews() = binding.apply {
        toolbar.zpuiNavigation.title(R.string.live2_cancel_account_title)
        // A null note list becomes an empty list, which shows no rows instead of failing.
        adapter.setList(statusResult.note ?: emptyList())
        recyclerView.layoutManager = LinearLayoutManager(getContext())
        // Going by the argument names, rows are 12dp apart, with 24dp above the first row and 12dp
        // below the last.
        recyclerView.addItemDecoration(LineItemDecoration(12.dp, 0, showFirstTop = true, showLastBottom = true, firstTopHeight = 24.dp, lastBottomHeight = 12.dp))
        recyclerView.adapter = adapter
    }

    private fun bind() = binding.apply {
        btnConfirm.setOnClickListener {
            // Confirm reuses the back path so the same step runs before the screen closes.
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        backToCancelAccountApplyActivity()
        super.onBackPressed()
    }

    class CommonMessageAdapter: RecyclerView.Adapter<CommonMessageAdapter.VH>() {

        private var mList: List<CommonMessageItem> = emptyList()

        inner class VH(val binding: ItemCancelAccountConditionsFailMsgItemBinding): RecyclerView.ViewHolder(binding.root) {
            private var item: CommonMessageItem? = null
            fun onBindView(item: CommonMessageItem) = binding.apply {
                this@VH.item = item
                textView.text = item.content
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(ItemCancelAccountConditionsFailMsgItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int = mList.size

        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.onBindView(getItem(position))
        }

        fun setList(list: List<CommonMessageItem>) {
            // toMutableList copies the list, so later changes to the caller's list do not reach
            // the adapter; every row is then redrawn.
            mList = list.toMutableList()
            notifyDataSetChanged()
        }

        fun getItem(position: Int): CommonMessageItem {
            return mList[position]
        }
    }
}
