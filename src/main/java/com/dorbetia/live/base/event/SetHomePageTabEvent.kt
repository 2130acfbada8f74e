/*
 * Class with no fields, so instances carry nothing beyond their type.
 */
package com.dorbetia.live.base.event

class SetHomePageTabEvent
