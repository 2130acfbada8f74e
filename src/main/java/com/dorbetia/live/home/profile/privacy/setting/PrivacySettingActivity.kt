/*
 * Shows five device permissions (phone, file, location, camera and microphone), each with a title,
 * a linked subtitle and an action, and whether each is granted. initData builds local defaults
 * keyed by type. The view model's authorities data then overwrites those defaults by type, and
 * refreshItems sorts them by weight into the five fixed item views. Tapping a subtitle opens its
 * link in a web page. Tapping the action either calls PermissionUtil.gotoPermission or requests
 * the permission. onResume re-reads the grant states once the first data has arrived.
 */
package com.dorbetia.live.home.profile.privacy.setting

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.app.databinding.ActivityPrivacySettingBinding
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.utils.PermissionUtil
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.base.utils.rx.CompliancePermission
import com.dorbetia.live.home.profile.privacy.setting.bean.AuthorityItem
import com.dorbetia.live.web.WebHelper
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.toGone

class PrivacySettingActivity : RTLSupportActivity() {

    /**
     * First access inflates the layout and sets its root as the content view.
     */
    private val viewBinding: ActivityPrivacySettingBinding by lazy {
        ActivityPrivacySettingBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    private val viewModel: PrivacySettingViewModel by viewModels()
    /**
     * Keyed by AuthorityItem.type and filled by initData, then read by the observer and
     * refreshItems.
     */
    private lateinit var itemModelMap: Map<String, AuthorityItem>
    private lateinit var itemViews: List<PrivacySettingItemView>

    private val compliancePermission: CompliancePermission by lazy {
        CompliancePermission(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)

        viewBinding.ivBack.setOnClickListener {
            finish()
        }

        // List position sets display order, so refreshItems binds the highest-weight item to
        // item1.
        itemViews = listOf(
            viewBinding.item1,viewBinding.item2,viewBinding.item3,viewBinding.item4,viewBinding.item5
        )
        itemViews.forEach {
            it.onSubTitleClick = { itemModel ->
                WebHelper.openWebActivity(this, itemModel.link)
            }
            it.onOperationClick = { itemMode ->
                if (it.isAuthorityEnable) {
                    PermissionUtil.gotoPermission(this)
                }else {
                    // The result is not handled here, so the item views change only on the next
                    // refreshItems call.
                    compliancePermission.requirePermission(itemMode.type, PermSceneEnum.PRIVACY_SETTING_CLICK, 1, true).subscribe()
                }
            }
        }

        viewModel.authoritiesLiveData.observe(this) {
            viewBinding.loading.toGone()
            // A null value throws here. Types missing from itemModelMap are ignored, and null text
            // fields become empty strings. Server weights replace the defaults, so a camera weight
            // of 6 would move camera to item1 and push phone to item2.
            for ((type, authority) in it!!) {
                itemModelMap[type]?.apply {
                    this.title = authority.title ?: ""
                    this.subTitle = authority.subTitle ?: ""
                    this.link = authority.link ?: ""
                    this.weight = authority.weight
                }
            }
            refreshItems()
        }
        // The observer is registered above, but LiveData delivers only once the activity is
        // started, so itemModelMap is already built by then.
        initData()
        viewModel.loadData()

        // Passes the {AppName} token paired with the app name to getString2.
        viewBinding.tvPrivacySettingDesc.text = getString2(R.string.live2_privacy_setting_desc, "{AppName}" to getString(R.string.app_name))
    }

    private fun initData() {
        // The default weights 5 to 1 give the order phone, file, location, camera, microphone.
        // Each link depends on whether the build flavor is QazLive.
        itemModelMap = listOf(
            AuthorityItem(
                type = "phone",
                title = getString(R.string.privacy_setting_permission_phone_title,  getString(R.string.badamlive_b_l)),
                subTitle = getString(R.string.privacy_setting_permission_phone_sub_title),
                link = if (DevConstants.FLAVOR == Flavor.QazLive) "https://docs-hk.example/doc/use_phone_info_rule_qazlive" else "https://docs.example/doc/use_phone_info_rule",
                weight = 5
            ),
            AuthorityItem(
                type = "file",
                title = getString(R.string.privacy_setting_permission_file_title, getString(R.string.badamlive_b_l)),
                subTitle = getString(R.string.privacy_setting_permission_file_sub_title),
                link = if (DevConstants.FLAVOR == Flavor.QazLive) "https://docs-hk.example/doc/use_store_rule_qazlive" else "https://docs.example/doc/use_store_rule",
                weight = 4
            ),
            AuthorityItem(
                type = "location",
                title = getString(R.string.privacy_setting_permission_location_title, getString(R.string.badamlive_b_l)),
                subTitle = getString(R.string.privacy_setting_permission_location_sub_title),
                link = if (DevConstants.FLAVOR == Flavor.QazLive) "https://docs-hk.example/doc/use_location_rule_qazlive" else "https://docs.example/doc/use_location_rule",
                weight = 3
            ),
            AuthorityItem(
                type = "camera",
                title = getString(R.string.privacy_setting_permission_camera_title, getString(R.string.badamlive_b_l)),
                subTitle = getString(R.string.privacy_setting_permission_camera_sub_title),
                link = if (DevConstants.FLAVOR == Flavor.QazLive) "https://docs-hk.example/doc/use_camera_rule_qazlive" else "https://docs.example/doc/use_camera_rule",
                weight = 2
            ),
            AuthorityItem(
                type = "microphone",
                title = getString(R.string.privacy_setting_permission_microphone_title, getString(R.string.badamlive_b_l)),
                subTitle = getString(R.string.privacy_setting_permission_microphone_sub_title),
                link = if (DevConstants.FLAVOR == Flavor.QazLive) "https://docs-hk.example/doc/use_microphone_rule_qazlive" else "https://docs.example/doc/use_microphone_rule",
                weight = 1
            )
        ).associateBy { it.type }
    }

    override fun onResume() {
        super.onResume()
        // While loading is still visible, no data has arrived yet, and the observer performs the
        // first refresh.
        if (viewBinding.loading.visibility != View.VISIBLE) {
            refreshItems()
        }
    }

    // Items are shown by descending weight, each bound to the item view at the same position
    private fun refreshItems() {
        // Beyond the fifth, getOrNull drops items, and fewer items leave the trailing views
        // untouched. sortedByDescending is stable, so equal weights keep insertion order.
        itemModelMap.values.sortedByDescending { it.weight }.forEachIndexed { index, item ->
            itemViews.getOrNull(index)?.apply {
                this.authorityItem = item
                // Checked again on every refresh, so changes made in system settings appear after
                // the activity resumes.
                this.isAuthorityEnable =
                    CompliancePermission.checkPermission(
                        CompliancePermission.getPermission(
                            item.type
                        )
                    )
            }
        }
    }

}
