package com.dorbetia.live.bean.call

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A PK record is in its punishment phase from the punishment-select state on; a finished call is not. */
class PkPunishingStatusTest {
    @Test
    fun aFinishedCallIsNotPunishingButPunishmentSelectIs() {
        assertFalse(LivePkRecordItem().apply { status = CallStatusEnum.FINISHED }.isPunishing())
        assertTrue(LivePkRecordItem().apply { status = CallStatusEnum.PK_PUNISH_SELECT }.isPunishing())
    }
}
