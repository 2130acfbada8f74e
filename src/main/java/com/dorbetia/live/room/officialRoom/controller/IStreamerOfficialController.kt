package com.dorbetia.live.room.officialRoom.controller

/**
 * 主播端公告
 */
interface IStreamerOfficialController
