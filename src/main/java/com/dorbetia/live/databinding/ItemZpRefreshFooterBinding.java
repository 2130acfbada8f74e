/*
 * Binds the item_zp_refresh_footer layout, a ConstraintLayout root with a LiveLoadingView and a
 * FontTextView that are both required; inflate builds the tree and hands it to bind, which returns
 * a binding only when both are found.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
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
    // Inflates detached so parent supplies LayoutParams only; the root joins parent solely through
    // the addView below, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_zp_refresh_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZpRefreshFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // iv_loading is checked before tv_text, so if both are missing the exception names iv_loading.
    missingId: {
      id = R.id.iv_loading;
      // Assignment casts to LiveLoadingView; an element of another class under iv_loading throws
      // ClassCastException instead of breaking out.
      LiveLoadingView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tv_text;
      FontTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemZpRefreshFooterBinding((ConstraintLayout) rootView, ivLoading, tvText);
    }
    // getResourceName supplies the readable id for the exception message, for example
    // package:id/tv_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
