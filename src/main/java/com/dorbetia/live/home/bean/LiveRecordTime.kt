/*
 * Holds one selectable record period: month flag, label and date string.
 */
package com.dorbetia.live.home.bean

class LiveRecordTime(val isMonth: Boolean, var text: String, var dateStr: String)
