/*
 * Source-retained marker annotation; it leaves no trace in compiled classes.
 */
package com.dorbetia.live.base.utils.http

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class AstdHosts()
