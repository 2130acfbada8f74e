/*
 * Empty marker class with no fields; its type alone is the signal.
 */
package com.dorbetia.live.base.event

class AppResumeEvent
