package com.dorbetia.live.base.activity

/**
 * Activity 标示此Activity来自未登录态
 */
interface ILoginActivity
