/*
 * Reads the red-packet send conditions from system config key "redpacketConditionList", or an
 * empty list if none is set. Before returning the list, it fills the current user's nickname into
 * the content of each comment-type condition.
 */
package com.dorbetia.live.widget.dialog.redpaper

import com.dorbetia.live.base.bean.redpacket.LiveRedpacketConditionItem
import com.dorbetia.live.base.config.utils.SysConfigUtil
import com.dorbetia.live.base.dao.DataJavaModule

/**
 * desc: 获取红包发送条件Provider
 */
internal object ConditionListProvider : () -> ArrayList<LiveRedpacketConditionItem> {
    override fun invoke(): ArrayList<LiveRedpacketConditionItem> {
        val conditionList: ArrayList<LiveRedpacketConditionItem> =
            SysConfigUtil.get<ArrayList<LiveRedpacketConditionItem>>("redpacketConditionList") ?: arrayListOf()
        //评论
        for (conditionItem in conditionList) {
            if (conditionItem.typeValue == LiveRedpacketConditionItem.TYPE_COMMENT) {
                // The content is used as a format string and the nickname fills its placeholder;
                // this changes the item itself.
                conditionItem.content =
                    String.format(conditionItem.content, DataJavaModule.getUserInfo().nickname)
            }
        }
        return conditionList
    }
}
