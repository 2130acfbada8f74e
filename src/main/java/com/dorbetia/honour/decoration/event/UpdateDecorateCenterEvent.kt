package com.dorbetia.honour.decoration.event

/**
 * 装饰中心刷新事件
 */
class UpdateDecorateCenterEvent
