/*
 * Creates Glide request builders typed as GlideRequest rather than the plain RequestBuilder, and
 * keeps this manager's default options typed as GlideOptions. In this class, new builders are
 * created only in as. Every asX, load and download override calls the RequestManager version and
 * casts the result. Those casts hold because the base class builds its requests through the
 * overridden as. setRequestOptions wraps any plain RequestOptions before storing them, and the
 * constructor only forwards its arguments to RequestManager.
 */
package com.dorbetia.live.app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * RequestManager that hands out {@link GlideRequest} builders and keeps its
 * request options as {@link GlideOptions}.
 */
public class GlideRequests extends RequestManager {
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Each builder receives this manager, so it starts with the manager's default options and
        // listeners. resourceClass fixes what the request decodes to, for example Bitmap.class for
        // asBitmap.
        return new GlideRequest<ResourceType>(this.glide, this, resourceClass, this.context);
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized GlideRequests applyDefaultRequestOptions(RequestOptions requestOptions) {
        // RequestManager returns this same manager, so the cast only restores the subclass type
        // for chained calls. The method stays synchronized, as in the base class.
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized GlideRequests setDefaultRequestOptions(RequestOptions requestOptions) {
        // Replaces the defaults, where applyDefaultRequestOptions merges into them. The same cast
        // as above keeps chaining typed as GlideRequests.
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    @Override
    @SuppressWarnings("unchecked")
    public GlideRequests addDefaultRequestListener(RequestListener<Object> requestListener) {
        // Adds the listener to this manager's defaults, so requests it builds afterwards report to
        // it.
        return (GlideRequests) super.addDefaultRequestListener(requestListener);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Bitmap> asBitmap() {
        // The base implementation calls as(Bitmap.class) and adds bitmap decoding on that builder,
        // so the object returned is already a GlideRequest.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> asDrawable() {
        // Most load overloads below go through this Drawable builder in the base class, which is
        // why each can be cast to GlideRequest<Drawable>.
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
        // Takes a raw or drawable resource id boxed as Integer; a null model is allowed by the
        // annotation.
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @Override
    @CheckResult
    @Deprecated
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable Object model) {
        // Catch-all for model types without their own overload; the loader is chosen from the
        // model's runtime class.
        return (GlideRequest<Drawable>) super.load(model);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.downloadOnly();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<File> download(@Nullable Object model) {
        // Produces the downloaded File for the model instead of a decoded image.
        return (GlideRequest<File>) super.download(model);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // Options that are already GlideOptions are stored as given. Any other RequestOptions are
        // copied into a fresh GlideOptions with apply, so the stored value is always a
        // GlideOptions. For example, a plain RequestOptions with centerCrop set becomes a
        // GlideOptions that carries centerCrop.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }
}
