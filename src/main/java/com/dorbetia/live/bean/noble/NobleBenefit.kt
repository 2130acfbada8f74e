/*
 * Noble benefits reuse the streamer level benefit shape unchanged.
 */
package com.dorbetia.live.bean.noble

import com.dorbetia.live.bean.fans.StreamerLevelBenefit

class NobleBenefit : StreamerLevelBenefit()
