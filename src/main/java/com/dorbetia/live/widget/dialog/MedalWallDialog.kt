/*
 * Bottom sheet that holds an AchievementFragment. create packs the medal list, the self flag and
 * the accountId into arguments. initView unpacks them and swaps the fragment into wall_container.
 */
package com.dorbetia.live.widget.dialog

import android.os.Bundle
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.IconItem
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.fragment.AchievementFragment

class MedalWallDialog : BaseBottomDialogFragment() {

    companion object {
        /**
         * create and initView share these two keys. accountId uses the literal "accountId" in both
         * places.
         */
        const val KEY_DATA = "data"
        const val KEY_SELF = "self"

        fun create(dataList: java.util.ArrayList<IconItem>, isSelf: Boolean, accountId: String?): MedalWallDialog {
            val dialog = MedalWallDialog()
            val bundle = Bundle()
            bundle.putParcelableArrayList(KEY_DATA, dataList)
            bundle.putBoolean(KEY_SELF, isSelf)
            bundle.putString("accountId", accountId)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun dialogHeight(): Int {
        // Takes 70% of the screen height, so a 2000 px display gives a 1400 px sheet.
        return (resources.displayMetrics.heightPixels * 0.7F).toInt()
    }

    override fun getLayoutResId(): Int = R.layout.dialog_medal_wall

    override fun initView() {
        // Missing arguments fall back to an empty list and false, so the fragment is still
        // created.
        val data = arguments?.getParcelableArrayList<IconItem>(KEY_DATA) ?: java.util.ArrayList()
        val self = arguments?.getBoolean(KEY_SELF) ?: false
        replaceFragment(data, self, arguments?.getString("accountId"))
    }

    override fun bindListener() {

    }

    private fun replaceFragment(data: ArrayList<IconItem>, self: Boolean, accountId: String?) {
        val fragment = AchievementFragment.create(data, self, accountId, true)
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.wall_container, fragment)
        // Commits even after state is saved, without throwing; the change may then be lost if the
        // dialog is restored.
        transaction.commitAllowingStateLoss()
    }
}
