/*
 * Binds the item_zp_refresh_header layout: a FrameLayout root holding a LiveLoadingView, a
 * LinearLayout and two FontTextViews. inflate creates the tree and passes it to bind. bind finds
 * the four children in order and builds the binding only when all are present. Otherwise it
 * throws, naming the first missing id.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.design.widget.LiveLoadingView;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemZpRefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LiveLoadingView ivLoading;

  /**
   * Looked up by its own id like the other children; bind does not check whether it contains
   * iv_loading or the text views.
   */
  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final FontTextView tvText;

  @NonNull
  public final FontTextView tvTips;

  private ItemZpRefreshHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull LiveLoadingView ivLoading, @NonNull LinearLayout llLoading,
      @NonNull FontTextView tvText, @NonNull FontTextView tvTips) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.llLoading = llLoading;
    this.tvText = tvText;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZpRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZpRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is added manually when attachToParent is
    // true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_zp_refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZpRefreshHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookup order is iv_loading, ll_loading, tv_text, tv_tips, and id is updated before each
    // step. For example, with the first two present and tv_text absent, the break leaves id as
    // R.id.tv_text, and tv_tips is never searched.
    missingId: {
      id = R.id.iv_loading;
      // Finds views among the descendants of rootView, excluding rootView itself.
      LiveLoadingView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.tv_text;
      FontTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      FontTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups succeed, so a wrong root type shows up
      // as a ClassCastException, not a missing-view error.
      return new ItemZpRefreshHeaderBinding((FrameLayout) rootView, ivLoading, llLoading, tvText,
          tvTips);
    }
    // The resource name, in package:id/entry form, makes the message point at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
