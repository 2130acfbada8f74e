/*
 * Binds the dialog_web layout: a FrameLayout root holding a close image and a SwipeRefreshLayout.
 * The inflate methods build the tree and pass its root to bind. bind looks up the two children by
 * id, reuses the root itself as the root field, and throws NullPointerException naming the first
 * id it cannot find.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;

public final class DialogWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Holds the same FrameLayout object that getRoot returns; bind does not look it up separately.
   */
  @NonNull
  public final FrameLayout root;

  private DialogWebBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.refreshLayout = refreshLayout;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the layout's own FrameLayout; attachToParent then adds
    // it to parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebBinding bind(@NonNull View rootView) {
    int id;
    // Only iv_close and refresh_layout are required, so only those two can trigger the error path
    // below.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The layout's root is used directly instead of being found by id, because the search covers
      // the views inside rootView. The cast throws ClassCastException if the root is not a
      // FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      // rootView is passed twice, as the private root and as the public root field, so both refer
      // to one view.
      return new DialogWebBinding((FrameLayout) rootView, ivClose, refreshLayout, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
