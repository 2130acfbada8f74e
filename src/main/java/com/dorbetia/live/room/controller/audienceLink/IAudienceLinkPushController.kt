/*
 * Marks the push-side controller type; it adds no members to IAudienceLinkController.
 */
package com.dorbetia.live.room.controller.audienceLink

interface IAudienceLinkPushController : IAudienceLinkController
