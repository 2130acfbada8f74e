/*
 * Plain holder for one reward's icon and description text, both empty by default.
 */
package com.dorbetia.setting.bean.game

class RewardItem {
    var icon: String = ""
    var desc: String = ""
}
