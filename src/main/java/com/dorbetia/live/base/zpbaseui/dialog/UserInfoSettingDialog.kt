/*
 * Shows a bottom-sheet privacy dialog whose rows are switches for hiding the live page, the social
 * page, the follow list and the fans list, plus a plain row that opens the block list. Callers set
 * flags through the builder methods and then show, and initView turns those flags into SettingItem
 * rows for SettingAdapter. When a switch flips, its item is updated and onCheckChanged sends the
 * new state by id either to AccountViewModel or to a caller callback. The dialog is subscribed to
 * EventBus from onViewCreated until onDestroyView, and each UserInfoUpdateEvent rebuilds the list.
 * Logged-out users get a state layout whose button routes to login.
 */
package com.dorbetia.live.base.zpbaseui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.R
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.databinding.DialogUserInfoSettingBinding
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.viewmodel.AccountViewModel
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.base.zpbaseui.widget.CommonRegularItemView
import com.dorbetia.live.base.zpbaseui.widget.CommonRegularOptionItemView
import com.dorbetia.router.RouterHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserInfoSettingDialog : BaseBottomDialogFragment() {

    companion object {
        /**
         * Each id names a row in onCheckChanged and also serves as its RecyclerView view type, so
         * each value must be distinct; only BLACK_LIST gets a different holder.
         */
        private const val FOLLOW_LIST = 1
        private const val FANS_LIST = 2
        private const val BLACK_LIST = 3

        private const val LIVE_PAGE = 5
        private const val WEIBO_PAGE = 6

        private const val TAG = "UserInfoSettingDialog"
    }

    /**
     * These flags are read only when initView builds the rows, so they must be set before the
     * dialog's view is created.
     */
    private var showFansFollow = true
    private var showBlackList = false
    private var showLivePageItem = false
    private var isLivePageHide = false
    private var livePageItemClick: ((isChecked: Boolean) -> Unit)? = null
    private var showWeiboPageItem = false
    private var isWeiboPageHide = false
    private var weiboPageItemClick: ((isChecked: Boolean) -> Unit)? = null
    /**
     * Set only through fixHeight(); it decides both the value returned by dialogHeight and whether
     * initView installs the height cap.
     */
    private var fixHeight = false

    private val binding by viewBinding<DialogUserInfoSettingBinding>()
    private val accountViewModel = AccountViewModel()

    private val adapter = SettingAdapter()

    override fun getLayoutResId() = R.layout.dialog_user_info_setting

    /**
     * Returns 0 when fixHeight() was called; otherwise the height wraps its content and the layout
     * listener in initView caps it.
     */
    override fun dialogHeight() = if (fixHeight) {
        0
    } else {
        ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view comes from the viewBinding delegate, not from the given inflater.
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration is paired with the unregister in onDestroyView, so updates are only
        // received while this view exists.
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        // Without an attached context the method returns before anything is built.
        val context = context ?: return
        binding.layoutTop.bothDirection()
        binding.layoutTop
            .title(getString(com.dorbetia.resource.R.string.live_user_setting_privacy))
            .endIcon(com.dorbetia.resource.R.drawable.ic_common_close) {
                dismissAllowingStateLoss()
            }
            .endIconShowGone(true)
            .startIconShowGone(false)

        // When logged in, rows are added in a fixed order: live page, social page, follow, fans,
        // block list, each only if its flag is set.
        if (DataJavaModule.isLogin()) {
            val datas = arrayListOf<SettingItem>()
            if (showLivePageItem) {
                datas.add(
                    SettingItem(
                        id = LIVE_PAGE,
                        title = getString(com.dorbetia.resource.R.string.live2_private_settings_hide_live_page),
                        desc = "",
                        on = isLivePageHide
                    )
                )
            }
            if (showWeiboPageItem) {
                datas.add(
                    SettingItem(
                        id = WEIBO_PAGE,
                        title = getString(com.dorbetia.resource.R.string.live2_private_settings_hide_social_page),
                        desc = "",
                        on = isWeiboPageHide
                    )
                )
            }
            if (showFansFollow) {
                datas.add(
                    SettingItem(
                        id = FOLLOW_LIST,
                        title = getString(com.dorbetia.resource.R.string.live2_weibo_hide_follow_list),
                        desc = getString(com.dorbetia.resource.R.string.live_setting_hide_follow_desc),
                        on = !DataJavaModule.getUserInfo().isShowFollowList
                    )
                )
                datas.add(
                    SettingItem(
                        id = FANS_LIST,
                        title = getString(com.dorbetia.resource.R.string.live2_weibo_hide_fans_list),
                        desc = getString(com.dorbetia.resource.R.string.live_setting_hide_fans_desc),
                        on = !DataJavaModule.getUserInfo().isShowFansList,
                    )
                )
            }
            if (showBlackList) {
                datas.add(
                    SettingItem(
                        id = BLACK_LIST,
                        title = getString(com.dorbetia.resource.R.string.live2_media_black_list),
                        desc = "",
                        on = false
                    )
                )
            }

            // setItems replaces the whole list, so calling initView again after an update event
            // does not duplicate rows.
            adapter.setItems(datas)
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            binding.recyclerView.adapter = adapter

            binding.recyclerView.visibility = View.VISIBLE
            binding.layoutState.visibility = View.GONE
        } else {
            binding.recyclerView.visibility = View.INVISIBLE
            binding.layoutState.visibility = View.VISIBLE
        }

        // Limit the dialog to 60% of the screen height by shrinking the list
        if (!fixHeight) {
            // Waits for the first layout so that the measured heights are real.
            binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed at once, so the cap runs once per initView call.
                    binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Example: with a 2000 px screen the cap is 1200; if clRoot measures 1500, the
                    // list shrinks by 300 px.
                    val max = resources.displayMetrics.heightPixels * 0.6f
                    val current = binding.clRoot.height
                    if (max > 0 && current > max) {
                        val params = binding.recyclerView.layoutParams
                        params.height = binding.recyclerView.height - (current - max.toInt())
                        binding.recyclerView.layoutParams = params
                    }
                }
            })
        }
    }

    override fun bindListener() {
        binding.layoutState.setOnButtonClick {
            // The route carries a fixed from value identifying this entry point.
            RouterHolder.routeAction(
                "/login",
                mapOf("from" to "隐私设置#登录")
            )
        }
    }

    /**
     * Stores the list flags and shows the dialog under TAG; call fixHeight and the setup methods
     * before this, because they only set fields.
     */
    fun show(
        fm: FragmentManager,
        showFansFollow: Boolean = true,
        showBlackList: Boolean = false,
    ) {
        this.showFansFollow = showFansFollow
        this.showBlackList = showBlackList
        this.showAllowingStateLoss(fm, TAG)
    }

    /**
     * Returns this so it can be chained before show.
     */
    fun fixHeight(): UserInfoSettingDialog {
        fixHeight = true
        return this
    }

    /**
     * Adds the live-page row with its starting state; onItemClick receives true when the user
     * chooses to hide the page.
     */
    fun setupLivePageItem(
        hideLivePage: Boolean,
        onItemClick: (checked: Boolean) -> Unit
    ): UserInfoSettingDialog {
        showLivePageItem = true
        isLivePageHide = hideLivePage
        livePageItemClick = onItemClick
        return this
    }

    fun setupWeiboPageItem(
        hideWeiboPage: Boolean,
        onItemClick: (checked: Boolean) -> Unit
    ): UserInfoSettingDialog {
        showWeiboPageItem = true
        isWeiboPageHide = hideWeiboPage
        weiboPageItemClick = onItemClick
        return this
    }

    /**
     * item.on is already the new state; BLACK_LIST is not matched here, so the block-list row
     * sends nothing.
     */
    private fun onCheckChanged(item: SettingItem) {
        when (item.id) {
            FOLLOW_LIST -> {
                accountViewModel.isHideFollowList(item.on)
            }
            FANS_LIST -> {
                accountViewModel.isHideFansList(item.on)
            }
            LIVE_PAGE -> {
                livePageItemClick?.invoke(item.on)
            }
            WEIBO_PAGE -> {
                weiboPageItemClick?.invoke(item.on)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdateEvent(event: UserInfoUpdateEvent) {
        // Rebuilds every row so the follow and fans switches match the refreshed user info.
        initView()
    }

    private class SettingItem(
        val id: Int,
        val title: String,
        val desc: String,
        var on: Boolean
    )

    /**
     * Holds its own copy of the rows; each row's id is returned as its view type.
     */
    private inner class SettingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val items = arrayListOf<SettingItem>()

        fun setItems(items: List<SettingItem>) {
            this.items.clear()
            this.items += items
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // Each view is built in code with full width and wrapping height.
            return if (viewType == BLACK_LIST) {
                BlackVH(CommonRegularItemView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                })
            } else {
                SettingVH(CommonRegularOptionItemView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                })
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is SettingVH -> holder.bind(items[position])
                is BlackVH -> holder.bind(items[position])
            }
        }

        override fun getItemCount() = items.size

        override fun getItemViewType(position: Int): Int {
            return items[position].id
        }
    }

    private inner class SettingVH(
        val view: CommonRegularOptionItemView
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Stays null until the first bind, so switch events before then are ignored.
         */
        var item: SettingItem? = null

        init {
            // The listener is set once per holder and reads the currently bound item, so a
            // recycled holder reports changes for the row it now shows.
            view.onCheckedListener = (object : CommonRegularOptionItemView.OnCheckedListener {
                override fun onChecked(isChecked: Boolean) {
                    item?.let {
                        // Writing back to the item lets a later rebind, for example after
                        // scrolling, show the latest state.
                        it.on = isChecked
                        onCheckChanged(it)
                    }
                }
            })
        }

        fun bind(item: SettingItem) {
            this@SettingVH.item = item
            view
                .setCheck(item.on)
                .title(item.title)
                .subtitle(item.desc)
                .subtitleShowGone(item.desc.isNotEmpty())
                .dividerPart()
        }
    }

    private inner class BlackVH(val item: CommonRegularItemView) :
        RecyclerView.ViewHolder(item) {
        init {
            item.setOnClickListener {
                // Routes without checking login; the row exists only in the logged-in branch of
                // initView.
                RouterHolder.routeToPage("/toLiveMediaBlackActivity")
            }
        }

        fun bind(data: SettingItem) {
            item.title(data.title)
        }
    }
}
