/*
 * Marker for camera push controllers; it adds nothing to IRoomPushController.
 */
package com.dorbetia.live.room.controller

interface ICameraPushController : IRoomPushController
