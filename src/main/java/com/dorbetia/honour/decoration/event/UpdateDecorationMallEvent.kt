package com.dorbetia.honour.decoration.event

/**
 * 装饰商城刷新事件，
 * 收到该事件后重新请求装饰商城数据
 */
class UpdateDecorationMallEvent
