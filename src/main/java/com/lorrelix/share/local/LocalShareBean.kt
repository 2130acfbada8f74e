/*
 * Target app package, plus an optional activity class for an explicit share intent.
 */
package com.lorrelix.share.local

data class LocalShareBean(val packageName: String, val shareClazz: String?)
