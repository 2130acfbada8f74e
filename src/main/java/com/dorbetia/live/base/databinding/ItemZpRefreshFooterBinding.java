/*
 * Binds the item_zp_refresh_footer layout: a ConstraintLayout root holding a LiveLoadingView and a
 * FontTextView. inflate builds the view tree and bind finds both children in a fixed order. bind
 * throws an exception naming the first id it cannot find.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.design.widget.LiveLoadingView;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemZpRefreshFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LiveLoadingView ivLoading;

  @NonNull
  public final FontTextView tvText;

  private ItemZpRefreshFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiveLoadingView ivLoading, @NonNull FontTextView tvText) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZpRefreshFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZpRefreshFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only to get its layout params; the view is added just when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_zp_refresh_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZpRefreshFooterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so after a break it names the view that was missing.
    // For example, if iv_loading is found but tv_text is not, id equals R.id.tv_text and the
    // message names tv_text.
    missingId: {
      id = R.id.iv_loading;
      // Searches the children of rootView, not rootView itself.
      LiveLoadingView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tv_text;
      FontTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both children
      // were found.
      return new ItemZpRefreshFooterBinding((ConstraintLayout) rootView, ivLoading, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives a name such as package:id/tv_text; if the id has no resource name,
    // that call throws its own exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
