package com.dorbetia.live.app.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * RequestOptions kept by {@link GlideRequests}: every default option set on the manager is held
 * as a GlideOptions.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
