/*
 * Binds the views of the activity_about_us layout to typed fields. inflate builds the view tree
 * and passes its root to bind, which looks up seven views by id and builds the binding only if
 * every one is found. getRoot returns that root for the caller to display. If any view is missing,
 * bind throws a NullPointerException naming the first missing id.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; bind casts its argument to
   * LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout layoutItems;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FontTextView tvCopyright;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final FontTextView tvSocialSdk;

  /**
   * Private so instances come only from bind, which has already null-checked every view it passes
   * in.
   */
  private ActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent,
      @NonNull ImageView ivQrCode, @NonNull LinearLayout layoutItems,
      @NonNull NestedScrollView scrollView, @NonNull FontTextView tvCopyright,
      @NonNull TextView tvVersion, @NonNull FontTextView tvSocialSdk) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivQrCode = ivQrCode;
    this.layoutItems = layoutItems;
    this.scrollView = scrollView;
    this.tvCopyright = tvCopyright;
    this.tvVersion = tvVersion;
    this.tvSocialSdk = tvSocialSdk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent only supplies layout
    // params and the explicit addView below does the attaching; a true flag therefore needs a
    // non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // A failed lookup breaks out of this block, skipping the return and landing on the throw;
    // lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.layout_items;
      LinearLayout layoutItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutItems == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      FontTextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_social_sdk;
      FontTextView tvSocialSdk = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialSdk == null) {
        break missingId;
      }

      return new ActivityAboutUsBinding((LinearLayout) rootView, flContent, ivQrCode, layoutItems,
          scrollView, tvCopyright, tvVersion, tvSocialSdk);
    }
    // Example: if only tv_version is absent, the five earlier lookups succeed, id still holds
    // R.id.tv_version, and getResourceName gives a name of the form package:id/tv_version for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
