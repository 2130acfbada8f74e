package com.dorbetia.live.push.activity.withdraw

import androidx.activity.viewModels
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.push.databinding.ActivityNewWithdrawBinding

class NewWithdrawActivity : RTLSupportActivity() {
    private val viewBinding: ActivityNewWithdrawBinding by viewBinding()
    private val viewModel by viewModels<WithdrawViewModel>()
}
