/*
 * Holds a reward's display name, icon and price as read-only values; each Reward carries one in
 * its description field.
 */
package com.dorbetia.live.bean.payNoticeDialog

class RewardDesc(
    val name: String,
    val icon: String,
    val price: Int
)
