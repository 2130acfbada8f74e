/*
 * Declares a class with no fields, so its instances carry only their type.
 */
package com.dorbetia.live.event.gift

class AllGiftsResultEvent
