package com.dorbetia.common

/**
 * Marker interface for activities.
 */
interface IAutoFinishActivity
