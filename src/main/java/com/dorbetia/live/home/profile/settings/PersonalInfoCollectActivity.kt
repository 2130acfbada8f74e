/*
 * Builds a fixed, read-only list of the personal data the app collects, grouped into four
 * sections. onCreate sets the bound layout as content, and then initViews fills each section.
 * Items for a section are gathered in one reusable list, ViewHolder inflates each one as a row in
 * that section's container, and the list is cleared before the next section. Tapping a row opens
 * PersonalInfoDetailsActivity with that row's Item. The rows exist only in the view tree; no
 * adapter or other state holds them.
 */
package com.dorbetia.live.home.profile.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.dorbetia.android.utils.dp
import com.dorbetia.live.app.databinding.ActivityPersonalInfoCollectBinding
import com.dorbetia.live.app.databinding.ItemSettingWithSwitchBinding
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.activity.RTLSupportActivity

import java.io.Serializable

class PersonalInfoCollectActivity : RTLSupportActivity() {
    companion object {
        /**
         * Opens the screen from any activity with no extras, since all content is hard-coded in
         * initViews.
         */
        fun start(activity: Activity){
            activity.startActivity(Intent(activity, PersonalInfoCollectActivity::class.java))
        }
    }

    /**
     * One row: the gather type plus Chinese display text for the title, purpose and usage scene.
     * It is Serializable so the whole object can be handed to the details screen. Only the OS
     * version and Android ID entries set pageTitle.
     */
    data class Item(
        val type: ComplianceGatherTypeEnum,
        val title: String,
        val purpose: String,
        val useScene: String,
        val pageTitle: String? = null
    ) : Serializable

    /**
     * The delegate is told not to set the content view, so onCreate does it itself.
     */
    private val binding: ActivityPersonalInfoCollectBinding by viewBinding(setContentView = false)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before initViews, which inflates rows into containers held by this
        // binding.
        setContentView(binding.root)
        initViews()
    }

    private fun initViews(){
        // The bar may be null, and then no title or back action is set.
        zpNavigationBar?.apply {
            title("个人信息收集清单")
            startIcon { finish() }
        }

        val dataItemList = mutableListOf<Item>()

        // 账号信息
        dataItemList.add(
            Item(ComplianceGatherTypeEnum.ICON, "头像", "用于注册账号及使用需要登录账号的相关功能", "首次注册账号及后续修改资料时")
        )
        dataItemList.add(
            Item(ComplianceGatherTypeEnum.NICKNAME, "昵称", "用于注册账号及使用需要登录账号的相关功能", "首次注册账号及后续修改资料时")
        )
        dataItemList.add(
            Item(ComplianceGatherTypeEnum.SEX, "性别", "用户自行设置，完善个人账号信息", "修改资料时")
        )
        dataItemList.add(
            Item(ComplianceGatherTypeEnum.BORN, "出生日期", "用户自行设置，完善个人账号信息", "修改资料时")
        )
        dataItemList.add(
            Item(ComplianceGatherTypeEnum.ADDR, "地址", "用户自行设置，完善个人账号信息", "修改资料时")
        )

        dataItemList.add(
            Item(ComplianceGatherTypeEnum.PHONE, "手机号", "用于辅助进行身份验证", "发布文字、图片等内容，进行收益提现需要进行身份验证时")
        )
        dataItemList.add(
            Item(ComplianceGatherTypeEnum.IDCARD, "身份证明信息", "用于辅助进行身份验证", "发布文字、图片等内容，进行收益提现需要进行身份验证时")
        )
        dataItemList.add(
            Item(ComplianceGatherTypeEnum.REALNAME, "真实姓名", "用于辅助进行身份验证", "发布文字、图片等内容，进行收益提现需要进行身份验证时")
        )

        // Creating each ViewHolder attaches its row at once, so rows appear in list order; the
        // values returned by map are not used.
        dataItemList.map {
            ViewHolder(binding.layoutAccountInfo).bind(it)
        }
        // The list is reused, so without clearing it this section's items would also be added to
        // the next container.
        dataItemList.clear()

        dataItemList.add(
            Item(ComplianceGatherTypeEnum.COIN, "钻石", "实现消费打赏功能，保障账户安全", "每次充值和消费时")
        )
        dataItemList.add(
            Item(ComplianceGatherTypeEnum.GEM, "宝石", "直播相关的收益发放", "每次获取直播收益时")
        )
        dataItemList.add(
            Item(ComplianceGatherTypeEnum.CASH, "可提现金额", "直播相关的收益结算与提取", "每次直播收益结算和提取时")
        )

        dataItemList.map {
            ViewHolder(binding.layoutVirtualProperty).bind(it)
        }
        dataItemList.clear()

        dataItemList.add(
            Item(ComplianceGatherTypeEnum.IP, "IP地址", "保障账号安全", "每次启动时")
        )
        dataItemList.add(
            Item(ComplianceGatherTypeEnum.DYNAMIC, "动态发布记录","实现动态发布功能","每次顺利发布动态时")
        )
        dataItemList.add(
            Item(ComplianceGatherTypeEnum.STREAMER, "开播记录", "实现开播功能", "每次成功开播时")
        )
        dataItemList.add(
            Item(ComplianceGatherTypeEnum.SITE, "位置信息", "将直播推荐给附近分类，获取附近的直播", "每次成功开播、进入“附近”分类且开启位置时")
        )

        dataItemList.add(
            Item(ComplianceGatherTypeEnum.FOLLOW, "关注记录", "推荐用户可能感兴趣的直播、动态", "每次进行关注时")
        )
        dataItemList.add(
            Item(ComplianceGatherTypeEnum.SEARCH, "搜索记录", "推荐用户可能感兴趣的直播", "每次完成搜索时")
        )
        dataItemList.add(
            Item(ComplianceGatherTypeEnum.WATCH, "直播浏览记录", "推荐用户可能感兴趣的直播", "每次浏览直播间时")
        )

        dataItemList.map {
            ViewHolder(binding.layoutAccountUseInfo).bind(it)
        }
        dataItemList.clear()

        dataItemList.add(
            Item(ComplianceGatherTypeEnum.DEV_MODEL, "设备型号", "保障账号安全", "每次启动时")
        )
        dataItemList.add(
            Item(ComplianceGatherTypeEnum.OS_VERSION, "操作系统版本", "保障账号安全", "每次启动时", "操作系统收集情况")
        )
        dataItemList.add(
            Item(ComplianceGatherTypeEnum.ANDROID_ID, "设备标识-Android ID", "保障账号安全", "每次启动时", "Android ID收集情况")
        )

        dataItemList.map {
            ViewHolder(binding.layoutDeviceInfo).bind(it)
        }
        dataItemList.clear()
    }


    /**
     * It is an inner class so it can use the activity's layoutInflater and launch the details
     * screen from the activity.
     */
    private inner class ViewHolder(parent: ViewGroup) {
        /**
         * attachToParent is true, so inflating appends the row to parent right away.
         */
        val binding = ItemSettingWithSwitchBinding.inflate(layoutInflater, parent, true)
        fun bind(item: Item) {
            binding.title.text = item.title
            // Hides the description and the switch of the shared row layout and shows ivNext,
            // which turns the row into a plain navigation entry.
            binding.desc.isVisible = false
            binding.ivNext.isVisible = true
            binding.liveSwitch.isVisible = false
            binding.root.minHeight = 52.dp
            binding.root.setOnClickListener {
                PersonalInfoDetailsActivity.start(this@PersonalInfoCollectActivity, item)
            }
        }
    }
}
