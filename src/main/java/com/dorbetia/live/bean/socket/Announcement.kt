package com.dorbetia.live.bean.socket

/**
 * 房间公告，作为一条消息显示在公屏中
 */
class Announcement(val message: String) : BaseSocketData()
