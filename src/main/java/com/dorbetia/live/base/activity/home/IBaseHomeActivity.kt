package com.dorbetia.live.base.activity.home

/**
 * Has no members; it only marks a type.
 */
interface IBaseHomeActivity
