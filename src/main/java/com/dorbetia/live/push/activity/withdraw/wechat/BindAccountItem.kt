/*
 * Wraps one inflated account row, keeping the account it currently shows and switching the row
 * between its selected and unselected look. bindAccount stores the account, resets the row to
 * unselected, then loads the icon and name. select and unselect change only the background and the
 * check image. remove clears the stored account and detaches the root view.
 */
package com.dorbetia.live.push.activity.withdraw.wechat

import android.view.View
import com.dorbetia.live.extension.remove
import com.dorbetia.live.push.R
import com.dorbetia.live.push.activity.withdraw.bean.StreamerWithdrawBindingAccount
import com.dorbetia.live.push.databinding.ItemWechatAccountBinding
import com.bumptech.glide.Glide

class BindAccountItem(val binding: ItemWechatAccountBinding) {
    var account: StreamerWithdrawBindingAccount? = null

    fun bindAccount(account: StreamerWithdrawBindingAccount) {
        this.account = account
        // Each bind resets to unselected, so a reused row does not keep a previous selection.
        binding.selectBg.visibility = View.GONE
        binding.ivSelect.setImageResource(R.drawable.ic_wechat_account_unselect)
        // A null icon is passed as an empty string, so the load call always gets a non-null model.
        Glide.with(binding.ivIcon)
            .load(account.icon ?: "")
            .placeholder(com.dorbetia.resource.R.drawable.ic_live_avatar)
            .into(binding.ivIcon)
        binding.tvName.text = account.name
    }

    fun select() {
        binding.selectBg.visibility = View.VISIBLE
        binding.ivSelect.setImageResource(R.drawable.ic_wechat_account_select)
    }

    fun unselect() {
        binding.selectBg.visibility = View.GONE
        binding.ivSelect.setImageResource(R.drawable.ic_wechat_account_unselect)
    }

    fun remove() {
        account = null
        binding.root.remove()
    }
}
