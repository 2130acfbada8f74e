/*
 * Holds typed references to the views of the item_classify layout: a FrameLayout root containing
 * an ImageView, a ConstraintLayout and a FontTextView. Both inflate overloads lead into bind,
 * which looks up each child by id. It builds the instance only when all three are found, and
 * otherwise throws before any object exists. The fields are final, so a binding always refers to
 * the one view tree it was created from.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;

public final class ItemClassifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClassify;

  @NonNull
  public final ConstraintLayout layoutBg;

  @NonNull
  public final FontTextView tvClassify;

  private ItemClassifyBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClassify,
      @NonNull ConstraintLayout layoutBg, @NonNull FontTextView tvClassify) {
    this.rootView = rootView;
    this.ivClassify = ivClassify;
    this.layoutBg = layoutBg;
    this.tvClassify = tvClassify;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view. Attaching is done separately below so that bind always
    // receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.item_classify, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassifyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookups run in this order, so only the first missing view is reported. For example, with
      // both layout_bg and tv_classify absent, the message names layout_bg and tv_classify is
      // never looked up.
      id = R.id.iv_classify;
      ImageView ivClassify = ViewBindings.findChildViewById(rootView, id);
      if (ivClassify == null) {
        break missingId;
      }

      id = R.id.layout_bg;
      ConstraintLayout layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.tv_classify;
      FontTextView tvClassify = ViewBindings.findChildViewById(rootView, id);
      if (tvClassify == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type fails here
      // with ClassCastException.
      return new ItemClassifyBinding((FrameLayout) rootView, ivClassify, layoutBg, tvClassify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
