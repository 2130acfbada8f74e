/*
 * Shows the headdress store as a two-column grid, fed by shared LiveData on
 * DecorationMallActivity, with a header that shows the diamond balance or a login prompt.
 * Arguments are read in onCreate. When the view is created, the fragment registers with EventBus,
 * renders any list that is already loaded, and then observes the list and the requesting flag.
 * Pull-to-refresh only posts a request flag back to the activity's LiveData. EventBus events keep
 * the header and adapter in step with login and balance changes.
 */
package com.dorbetia.honour.decoration.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.app.api.ILoginService
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.honour.databinding.FragmentAvatarFrameBinding
import com.dorbetia.honour.decoration.bean.DecorationStoreItem
import com.dorbetia.honour.decoration.bean.DecorationType
import com.dorbetia.honour.decoration.bean.HeaddressItem
import com.dorbetia.honour.decoration.ui.DecorationMallActivity
import com.dorbetia.honour.decoration.ui.DecorationStoreItemAdapter
import com.dorbetia.honour.decoration.utils.HonourTrackUtils
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.DiamondsUpdateEvent
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.fragment.LazyFragment
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.resource.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AvatarFrameFragment : LazyFragment() {

    private val binding: FragmentAvatarFrameBinding by viewBinding()

    /**
     * A decorId to pre-select, where 0 means none. It is cleared after the first non-empty list is
     * applied, so later refreshes do not select and scroll again.
     */
    private var selectId = 0
    /**
     * The list instance last rendered. It is compared by reference, so the observer's first
     * delivery of the list that initViews already showed is skipped.
     */
    private var appliedItems: List<HeaddressItem>? = null
    /**
     * Lazy on the fragment, so one adapter is kept across view recreations of the same fragment
     * instance.
     */
    private val adapter by lazy { DecorationStoreItemAdapter(childFragmentManager, DecorationType.Headdress) }

    /**
     * Source label passed to tracking, the diamond purchase page and login. If it is empty,
     * lazyInit replaces it with "其他".
     */
    private var from = ""

    companion object {
        private const val KEY_SELECT_ID = "key_select_id"
        private const val KEY_FROM = "key_from"

        /**
         * @param selectId 之前选中的值,用于跳转页面默认选中头像框
         */
        fun newInstance(selectId: Int = 0, from: String): AvatarFrameFragment {
            return AvatarFrameFragment().apply {
                arguments = Bundle().also {
                    it.putInt(KEY_SELECT_ID, selectId)
                    it.putString(KEY_FROM,from)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            selectId = getInt(KEY_SELECT_ID, 0)
            // If no arguments exist, selectId stays 0 and from stays empty.
            from = getString(KEY_FROM,"")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so the handlers, which write to
        // binding, only run while the view exists.
        EventBus.getDefault().register(this)
        initViews()
        bind()
        observe()
    }

    private fun initViews() {
        val context = context ?: return
        initLoginTips()
        binding.recyclerView.let {
            it.setHasFixedSize(true)
            it.layoutManager = GridLayoutManager(context, 2)
            it.adapter = adapter
            (it.itemAnimator as DefaultItemAnimator).apply {
                supportsChangeAnimations = false
            }
        }
        // Shows the spinner at once if a request was already running before this view existed. A
        // null value counts as not requesting.
        DecorationMallActivity.requestingLiveData.value?.let { requesting ->
            if (requesting) {
                binding.layoutPullRefresh.isRefreshing = true
            }
        }

        // Renders data loaded before this view existed. The observer registered later skips it
        // because appliedItems holds the same instance.
        val value = DecorationMallActivity.headdressListLiveData.value
        if (value != null) {
            updateItems(value)
        }
    }

    private fun initLoginTips() {
        // Logged in means balance shown and a recharge button. Logged out means a tip is shown and
        // the button leads to login.
        if (DataJavaModule.isLogin()) {
            binding.layoutLoginTips.visibility = View.VISIBLE
            binding.tvNotLoginTips.visibility = View.GONE
            binding.tvBalance.text = DataJavaModule.getUserInfo().diamonds.toString()
            binding.tvStatus.setText(R.string.live_room_charge)
        }else{
            binding.layoutLoginTips.visibility = View.GONE
            binding.tvNotLoginTips.visibility = View.VISIBLE
            binding.tvStatus.setText(R.string.live2_not_login_status_button)
        }
    }

    private fun bind() {
        binding.tvStatus.setOnClickListener {
            // Login state is checked at click time, so the action is right even if the header text
            // is stale.
            if (DataJavaModule.isLogin()) {
                ServiceProviders.getService(IAppUiService::class.java)?.showBuyDiamondPage(it.context,from = "装饰商城-头像框", isDialog = true)
            }else{
                ServiceProviders.getService(ILoginService::class.java)?.toLogin(from = "装饰商城-头像框")
            }
        }
        binding.layoutPullRefresh.setOnRefreshListener {
            // Only signals a request. The spinner is cleared by the requestingLiveData observer
            // below.
            DecorationMallActivity.requestToGetLiveData.postValue(true)
        }
    }

    private fun observe() {
        DecorationMallActivity.headdressListLiveData.observe(viewLifecycleOwner) { headdressItems ->
            if (headdressItems !== appliedItems) {
                updateItems(headdressItems)
            }
        }
        DecorationMallActivity.requestingLiveData.observe(viewLifecycleOwner) { requesting ->
            if (binding.layoutPullRefresh.isRefreshing != requesting) {
                binding.layoutPullRefresh.isRefreshing = requesting
            }
        }
    }

    private fun updateItems(items: List<HeaddressItem>) {
        appliedItems = items
        // An empty list keeps selectId pending and leaves the adapter's old items in place behind
        // the no-content state.
        if (items.isEmpty()) {
            binding.layoutState.setState(CommonStateLayout.State.NoContentState())
            return
        }
        binding.layoutState.setState(CommonStateLayout.State.ContentState)
        val storeItems = arrayListOf<DecorationStoreItem>()
        var selectIndex = -1
        // Example: selectId 1005 with decorIds [1001, 1005, 1009] gives selectIndex 1, marks that
        // item selected and scrolls to position 1. With no match, the index stays -1 and nothing
        // scrolls.
        items.forEachIndexed { index, headdressItem ->
            val select = selectId == headdressItem.decorId
            if (select) {
                selectIndex = index
            }
            storeItems.add(DecorationStoreItem.from(headdressItem, select))
        }
        selectId = 0
        adapter.setItems(storeItems)
        if (selectIndex >= 0) {
            binding.recyclerView.scrollToPosition(selectIndex)
        }
    }

    override fun lazyInit() {
        if(from.isEmpty()){
            from = "其他"
        }
        HonourTrackUtils.trackDecorationMallAvatarPageShow(from);
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdateEvent(event: UserInfoUpdateEvent) {
        // Only a login change rebuilds the header, but the adapter is told about every user info
        // update.
        if(event.isLoginChange){
            initLoginTips()
        }
        adapter.loginChanged();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdate(event: DiamondsUpdateEvent) {
        val userInfo = DataJavaModule.getUserInfo()
        // When logged out, the balance stays untouched because its layout is hidden.
        if (!userInfo.isLogin) return
        binding.tvBalance.text = userInfo.diamonds.toString()
    }
}
