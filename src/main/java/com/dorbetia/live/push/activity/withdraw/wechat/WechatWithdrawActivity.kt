/*
 * Lets a streamer withdraw an amount, passed in hundredths and shown divided by 100, to a bound
 * WeChat account, and manage those bound accounts. request() asks WithdrawViewModel for the WeChat
 * bindings, and the observers in observe() rebuild one row per account. bindAccountItems, the
 * children of layoutWechatAccount and selectIndex are kept aligned by index. New accounts arrive
 * as WeChat BaseResp events on EventBus. The auth code is exchanged through WechatApi for a token
 * and the user's profile, then bound, and a successful bind re-runs request(). The loading
 * overlay's visibility doubles as the busy flag that click handlers check.
 */
package com.dorbetia.live.push.activity.withdraw.wechat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.getDp
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.successData
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.design.dialog.LiveCenterDialog
import com.dorbetia.live.push.R
import com.dorbetia.live.push.activity.ProfitActivity
import com.dorbetia.live.push.activity.withdraw.WithdrawSuccessActivity
import com.dorbetia.live.push.activity.withdraw.WithdrawViewModel
import com.dorbetia.live.push.activity.withdraw.api.WechatApi
import com.dorbetia.live.push.activity.withdraw.bean.StreamerWithdrawBindingType
import com.dorbetia.live.push.activity.withdraw.bean.StreamerWithdrawBindingTypeEnum
import com.dorbetia.live.push.databinding.ActivityWechatWithdrawBinding
import com.dorbetia.live.push.databinding.ItemWechatAccountBinding
import com.dorbetia.network.Network
import com.dorbetia.network.api.LiveGiftStreamerWithdrawSalaryV2RspMsg
import com.dorbetia.network.api.StreamerWithdrawResultEnum
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 提现到微信钱包
 **/
class WechatWithdrawActivity : RTLSupportActivity() {
    companion object {
        const val KEY_WITHDRAW_MONEY = "key_withdraw_money"

        /**
         * The amount travels as an Int extra and is read back in onCreate, defaulting to 0 when
         * absent.
         */
        fun getIntent(context: Context, withdrawMoney: Int): Intent {
            return Intent(context, WechatWithdrawActivity::class.java).apply {
                putExtra(KEY_WITHDRAW_MONEY, withdrawMoney)
            }
        }
    }

    private var withdrawMoney = 0

    /**
     * Created on first use; needs SysProperties.wechatWithdrawConfig to hold a value, since the
     * `!!` throws on null. The app is registered with the configured appId before any call.
     */
    private val wxApi by lazy(LazyThreadSafetyMode.NONE) {
        val wechatWithdrawConfig = SysProperties.wechatWithdrawConfig.get()!!
        val wxApi = WXAPIFactory.createWXAPI(this, wechatWithdrawConfig.appId, true)
        wxApi.registerApp(wechatWithdrawConfig.appId)
        wxApi
    }

    internal val wechatApi by lazy(LazyThreadSafetyMode.NONE) {
        Network.proxy(WechatApi::class.java)
    }

    private lateinit var viewBinding: ActivityWechatWithdrawBinding

    private val viewModel: WithdrawViewModel by viewModels()

    /**
     * Each item is inserted at the same index as its view in layoutWechatAccount, so a row's child
     * index equals its list index.
     */
    private val bindAccountItems = mutableListOf<BindAccountItem>()

    /**
     * -1 means no account is selected; otherwise it indexes bindAccountItems.
     */
    private var selectIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityWechatWithdrawBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        withdrawMoney = intent?.getIntExtra(KEY_WITHDRAW_MONEY, 0) ?: 0
        initViews()
        bind()
        observe()
        request()
        // Registration lets onBaseResp receive WeChat responses; onDestroy unregisters.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initViews() {
        zpNavigationBar?.title(com.dorbetia.resource.R.string.live2_wechat_withdraw)

        // For example, 123456 becomes 1234.56 and is shown as "1,234.56". Locale.ENGLISH keeps the
        // comma grouping and dot decimal whatever the device locale.
        val money = withdrawMoney / 100.0
        viewBinding.tvWithdrawMoney.text = DecimalFormat("###,##0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(money)

        // Hidden until the binding query shows whether any accounts exist.
        viewBinding.tvConfirm.isVisible = false

        clearAccountItems()
    }

    /**
     * Calls remove on every item, then empties the list so indexes start fresh.
     */
    private fun clearAccountItems() {
        bindAccountItems.forEach {
            it.remove()
        }
        bindAccountItems.clear()
    }

    /**
     * Shown but unclickable, the state used while accounts exist but none is selected.
     */
    private fun disableConfirm() {
        viewBinding.tvConfirm.isVisible = true
        viewBinding.tvConfirm.isEnabled = false
        viewBinding.tvConfirm.setBackgroundResource(R.drawable.shape_withdraw_confirm_disable)
        viewBinding.tvConfirm.setTextColor(ContextCompat.getColor(this, com.dorbetia.base.library.R.color.white_tran_05))
    }

    private fun enableConfirm() {
        viewBinding.tvConfirm.isVisible = true
        viewBinding.tvConfirm.isEnabled = true
        viewBinding.tvConfirm.setBackgroundResource(R.drawable.shape_withdraw_confirm_enable)
        viewBinding.tvConfirm.setTextColor(Color.WHITE)
    }

    private fun bind() {
        viewBinding.ivAddAccount.setOnClickListener {
            // Ignored while a request is in flight.
            if (isLoading()) return@setOnClickListener
            if (checkInstallWechat()) {
                WechatRpIdentityReadmeActivity.start(this)
            }
        }
        viewBinding.tvConfirm.setOnClickListener {
            if (selectIndex == -1) {
                showTipDialog(getString(com.dorbetia.resource.R.string.live2_withdraw_not_select_account))
                return@setOnClickListener
            }
            // Returns silently if the index is out of range or the account or its id is missing.
            val selectAccounts = bindAccountItems.getOrNull(selectIndex)?.account?.id ?: return@setOnClickListener
            showLoading()
            viewModel.withdrawSalary(selectAccounts, withdrawMoney)
        }
    }

    private fun observe() {
        viewModel.withdrawBindTypesLiveData.observeState(this) {
            onSuccess {
                hideLoading()
                initAccountItems(it)
            }
            onError {
                hideLoading()
            }
        }
        // A successful bind does not hide the overlay; request() keeps it up until the refreshed
        // list arrives.
        viewModel.bindAccountResultLiveData.observeState(this) {
            onSuccess {
                request()
            }
            onError {
                hideLoading()
            }
        }
        viewModel.delAccountLiveData.observeState(this) {
            onSuccess {
                hideLoading()
                deleteAccount(it)
            }
            onError {
                hideLoading()
            }
        }
        viewModel.withdrawResultLiveData.observeState(this) {
            onSuccess {
                hideLoading()
                handleWithdrawResult(it)
            }
            onError {
                hideLoading()
                // Withdraw errors are handed to AuditPunishUtil instead of being shown here.
                AuditPunishUtil.withdrawSalary(it)
            }
        }
    }

    /**
     * On OK, the amount is returned to the caller and the success screen gets the tax and actual
     * amounts from the response. The selection is still readable after finish(), because finish()
     * only schedules teardown.
     */
    internal fun handleWithdrawResult(it: LiveGiftStreamerWithdrawSalaryV2RspMsg) {
        if (it.result == StreamerWithdrawResultEnum.OK) {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra(KEY_WITHDRAW_MONEY, withdrawMoney)
            })
            finish()
            val selectAccounts = bindAccountItems.getOrNull(selectIndex)?.account
            WithdrawSuccessActivity.start(
                this,
                type = StreamerWithdrawBindingTypeEnum.WECHAT,
                account = selectAccounts?.name ?: "",
                money = withdrawMoney,
                tax = it.taxAmount,
                actual = it.amount
            )
            ProfitActivity.refreshEvent.value = true
        } else {
            // Any other result shows the server's message and leaves the screen open.
            Toasty.showShort(it.msg)
        }
    }

    /**
     * Rebuilds every row from the response and clears the selection, so confirm starts disabled,
     * or hidden when there are no accounts.
     */
    internal fun initAccountItems(it: StreamerWithdrawBindingType) {
        clearAccountItems()
        selectIndex = -1
        if (it.accounts.isNotEmpty()) {
            it.accounts.forEachIndexed { index, wechatAccount ->
                addAccount(index)
                bindAccountItems[index].bindAccount(wechatAccount)
            }
            disableConfirm()
        } else {
            viewBinding.tvConfirm.isVisible = false
        }
        // With maxCount 3, two accounts show the add button and three hide it.
        viewBinding.layoutAddAccount.isVisible = it.accounts.size < it.maxCount
    }

    private fun addAccount(viewIndex: Int) {
        // Inflated without attaching, then inserted at viewIndex with a fixed 52dp height and an
        // 8dp gap below.
        val viewBind = ItemWechatAccountBinding.inflate(LayoutInflater.from(this), viewBinding.layoutWechatAccount, false)
        viewBinding.layoutWechatAccount.addView(viewBind.root, viewIndex, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 52.getDp()).apply {
            bottomMargin = 8.getDp()
        })
        val item = BindAccountItem(viewBind)
        bindAccountItems.add(viewIndex, item)
        viewBind.root.setOnClickListener {
            if (isLoading()) return@setOnClickListener
            // Looked up at click time, because deleting earlier rows shifts this row's position.
            val index = viewBinding.layoutWechatAccount.indexOfChild(viewBind.root)
            // Tapping the selected row again clears the selection and disables confirm.
            if (selectIndex == index) {
                item.unselect()
                selectIndex = -1
                disableConfirm()
                return@setOnClickListener
            }
            // Otherwise the previous row, if any, is unselected before this one becomes the
            // selection.
            enableConfirm()
            bindAccountItems.getOrNull(selectIndex)?.unselect()
            item.select()
            selectIndex = index
        }
        viewBind.ivDelete.setOnClickListener {
            if (isLoading()) return@setOnClickListener
            // Only sends the request; the row is removed when delAccountLiveData succeeds and
            // calls deleteAccount.
            val selectAccounts = item.account?.id ?: return@setOnClickListener
            showLoading()
            viewModel.delBindWithdrawAccount(selectAccounts)
        }
    }

    internal fun deleteAccount(id: Int) {
        // An id that matches no row leaves everything unchanged.
        val deleteIndex = bindAccountItems.indexOfFirst { it.account?.id == id }
        if (deleteIndex >= 0) {
            val deleteItem = bindAccountItems.removeAt(deleteIndex)
            // Animates the removal and the rows below moving up.
            TransitionManager.beginDelayedTransition(viewBinding.root as ViewGroup)
            deleteItem.remove()
            // Shown again after any deletion, without checking against maxCount.
            if (viewBinding.layoutAddAccount.visibility != View.VISIBLE) {
                viewBinding.layoutAddAccount.isVisible = true
            }
            // Example: with selectIndex 2, deleting index 0 makes it 1, and deleting index 2
            // clears it.
            if (deleteIndex == selectIndex) {
                selectIndex = -1
                disableConfirm()
            } else if (deleteIndex < selectIndex) {
                // the selected item moved up by one
                selectIndex--
            }
            // Hidden once the last account is gone.
            viewBinding.tvConfirm.isVisible = bindAccountItems.isNotEmpty()
        }
    }

    /**
     * The overlay stays visible until the withdrawBindTypesLiveData observer hides it.
     */
    internal fun request() {
        showLoading()
        viewModel.queryWithdrawBinding(StreamerWithdrawBindingTypeEnum.WECHAT)
    }

    private fun checkInstallWechat(): Boolean {
        if (!wxApi.isWXAppInstalled) {
            Toasty.showShort(com.dorbetia.resource.R.string.live2_withdraw_to_install_wechat)
            return false
        }
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaseResp(resp: BaseResp) {
        // Responses that are not SendAuth.Resp, or carry a null code, count as an empty code and
        // take the cancel path.
        val code = if (resp is SendAuth.Resp) {
            resp.code ?: ""
        } else {
            ""
        }
        if (code.isEmpty()) {
            // 取消授权
            hideLoading()
        } else {
            // 获取 accessToken 和 openid
            showLoading()
            getUserInfo(code)
        }
    }

    private fun getUserInfo(code: String) {
        // Runs in lifecycleScope, so leaving the screen cancels the exchange.
        lifecycleScope.launch {
            val config = SysProperties.wechatWithdrawConfig.get()!!
            // The token call runs through safeApiCall; successData() yields null on failure, which
            // hides the overlay and stops.
            val accessToken = safeApiCall {
                ZpResult.Success(wechatApi.getAccessToken(
                    appId = config.appId,
                    secret = config.appSecret,
                    code = code,
                    grantType = "authorization_code"
                ))
            }.successData()
            if (accessToken == null) {
                hideLoading()
                return@launch
            }
            // Profile is requested with the token's accessToken and openid.
            val userInfo = safeApiCall {
                ZpResult.Success(wechatApi.getUserInfo(
                    accessToken = accessToken.accessToken,
                    openid = accessToken.openid
                ))
            }.successData()
            if (userInfo == null) {
                hideLoading()
                return@launch
            }
            // The WeChat nickname, openid and avatar URL become the bound account. The overlay
            // stays up until bindAccountResultLiveData reports back.
            viewModel.bindWithdrawAccount(
                StreamerWithdrawBindingTypeEnum.WECHAT,
                name = userInfo.nickname,
                account = userInfo.openid,
                icon = userInfo.headImgUrl
            )
        }
    }

    /**
     * The overlay's visibility is the only busy flag; there is no separate loading state.
     */
    private fun isLoading() = viewBinding.loading.isVisible

    private fun showLoading() {
        viewBinding.loading.isVisible = true
    }

    internal fun hideLoading() {
        viewBinding.loading.isVisible = false
    }

    /**
     * Modal notice with a single confirm button.
     */
    private fun showTipDialog(msg: String) {
        LiveCenterDialog.show(
            supportFragmentManager,
            message = msg,
            positiveStr = getString(com.dorbetia.resource.R.string.live_decoration_confirm)
        )
    }
}
