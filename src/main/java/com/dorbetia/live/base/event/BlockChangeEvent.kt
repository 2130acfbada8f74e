package com.dorbetia.live.base.event

/**
 * @param isBlock: true屏蔽;false取消屏蔽
 */
class BlockChangeEvent(val isBlock: Boolean, val userId: String)
