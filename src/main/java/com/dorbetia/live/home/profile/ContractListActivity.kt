/*
 * Lists contracts from ContractViewModel and opens ContractDetailActivity for the tapped one. In
 * onCreate, initView requests the list and attaches the adapter, bindListener sets the item
 * callback, and observe subscribes to contractLiveData. A success replaces the adapter's whole
 * list, or shows a no-content state when the list is empty. An error shows a no-network state that
 * carries the server message when there is one. Each tapped contract travels to the detail screen
 * as the Parcelable "contract" extra.
 */
package com.dorbetia.live.home.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.app.R
import com.dorbetia.live.app.databinding.ActivityContractListBinding
import com.dorbetia.live.app.databinding.ItemContractBinding
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.blankj.utilcode.util.ClipboardUtils
import com.dorbetia.live.base.utils.LiveAppIdConstants
import com.dorbetia.live.base.utils.Utils
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.home.bean.LiveContract
import com.dorbetia.live.home.viewmodel.ContractViewModel
import com.blankj.utilcode.util.ActivityUtils

class ContractListActivity : RTLSupportActivity() {

    private val binding by lazy { ActivityContractListBinding.inflate(layoutInflater) }
    /**
     * Obtained through ViewModelProvider on this activity, so it is scoped to the activity and
     * survives configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(ContractViewModel::class.java) }
    private val adapter by lazy { ContractAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        bindListener()
        observe()
    }

    private fun initView() = binding.apply {
        setTitle(com.dorbetia.resource.R.string.live_contract_title)
        // The request goes out before observe runs in onCreate; the observer registered there is
        // what receives the result.
        viewModel.getContractList()
        rvContract.adapter = adapter
    }

    private fun bindListener() = binding.apply {
        btContract.setOnClickListener {
            Utils.joinQQGroup(LiveAppIdConstants.qq.group0.code)
        }
        // The tapped contract is put under the "contract" key, which is the key
        // ContractDetailActivity reads.
        adapter.onItemClickListener = {
            val intent = Intent(this@ContractListActivity, ContractDetailActivity::class.java)
            intent.putExtra("contract", it)
            ActivityUtils.startActivity(intent)
        }
    }

    private fun observe() {
        viewModel.contractLiveData.observeState(this@ContractListActivity) {
            onSuccess {
                binding.apply {
                    // An empty result hides the content and shows the no-content state, but the
                    // adapter's earlier items are left in place.
                    if (it.isEmpty()) {
                        layoutState.visibility = View.VISIBLE
                        layoutState.setState(CommonStateLayout.State.NoContentState())
                        layoutContent.visibility = View.GONE
                    } else {
                        layoutState.visibility = View.GONE
                        layoutContent.visibility = View.VISIBLE
                        // Clearing before addAll replaces the rows rather than appending them, so
                        // repeated successes never duplicate contracts; with no diff computed,
                        // every row is redrawn.
                        adapter.list.clear()
                        adapter.list.addAll(it)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            onError {
                binding.apply {
                    // Content visibility is not touched here, so it stays as the last success left
                    // it.
                    layoutState.visibility = View.VISIBLE
                    // Only a ServerException passes its message to the state, with an empty string
                    // for a null message; other errors use the default text.
                    if (it is ServerException) {
                        layoutState.setState(CommonStateLayout.State.NoNetworkState(text = it.message ?: ""))
                    } else {
                        layoutState.setState(CommonStateLayout.State.NoNetworkState())
                    }
                }
            }
        }
    }

    inner class ContractAdapter(val list: ArrayList<LiveContract> = arrayListOf()) : RecyclerView.Adapter<ContractAdapter.ContractVH>() {

        /**
         * Declared lateinit so the adapter can exist before bindListener assigns the callback;
         * clicks are ignored until then through the isInitialized check.
         */
        lateinit var onItemClickListener: (contract: LiveContract) -> Unit

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContractVH {
            val binding = ItemContractBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ContractVH(binding)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: ContractVH, position: Int) {
            val binding = holder.binding
            val contract = list[position]
            val statusEnable = contract.statusEnable
            binding.apply {
                tvStatus.text = contract.statusStr
                tvStatus.setTextColor(ContextCompat.getColor(context, if (statusEnable) R.color.live_contract_enable_color else R.color.live_contract_disable_color))
                tvStatus.setBackgroundResource(if (statusEnable) R.drawable.shape_contract_status_enable else R.drawable.shape_contract_status_disable)
                tvNo.text = contract.no
                tvEffectTime.text = contract.effectTime
                tvGift.text = contract.giftPer
                tvOther.text = contract.baseSalaryStr
                // Listeners are reassigned on every bind, so a recycled holder always acts on its
                // current contract.
                btCopy.setOnClickListener {
                    ClipboardUtils.copyText(contract.no)
                    Toasty.showShort(com.dorbetia.resource.R.string.live_copy_success)
                }
                root.setOnClickListener {
                    if (::onItemClickListener.isInitialized) onItemClickListener.invoke(contract)
                }
            }
        }

        inner class ContractVH(val binding: ItemContractBinding) : RecyclerView.ViewHolder(binding.root)
    }

}
