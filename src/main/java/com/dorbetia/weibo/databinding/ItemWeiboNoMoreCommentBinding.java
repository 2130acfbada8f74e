/*
 * Binds the item_weibo_no_more_comment layout, a ConstraintLayout root with one FontTextView with
 * id tv_tip. inflate produces the root and passes it to bind. bind finds tv_tip by id and builds
 * the instance, or throws if tv_tip is absent, so a binding never holds a null view.
 */
package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.weibo.R;

public final class ItemWeiboNoMoreCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView tvTip;

  private ItemWeiboNoMoreCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView tvTip) {
    this.rootView = rootView;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeiboNoMoreCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached and its layout attributes are not applied as
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeiboNoMoreCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment happens below and needs parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_weibo_no_more_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeiboNoMoreCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Looked up beneath the root by id; a null result leaves the block with id still set to
      // R.id.tv_tip.
      id = R.id.tv_tip;
      FontTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new ItemWeiboNoMoreCommentBinding((ConstraintLayout) rootView, tvTip);
    }
    // Turns the numeric id into a resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
