/*
 * An empty marker class whose only information is its type.
 */
package com.dorbetia.usertask.event

class AttendSuccessEvent
