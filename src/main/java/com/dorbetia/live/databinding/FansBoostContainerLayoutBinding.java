/*
 * Binds the fans_boost_container_layout layout, a RelativeLayout root holding a content
 * FrameLayout, a FontTextView title and a Button, and exposes them as final fields. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up each child by id and
 * builds the binding only when all three are found; otherwise it throws a NullPointerException
 * naming the missing id.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class FansBoostContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout boostContentLayout;

  @NonNull
  public final FontTextView boostTitle;

  @NonNull
  public final Button btnFansBoostDebug;

  /**
   * Private so that instances come only from bind, which has already checked that every field is
   * non-null.
   */
  private FansBoostContainerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout boostContentLayout, @NonNull FontTextView boostTitle,
      @NonNull Button btnFansBoostDebug) {
    this.rootView = rootView;
    this.boostContentLayout = boostContentLayout;
    this.boostTitle = boostTitle;
    this.btnFansBoostDebug = btnFansBoostDebug;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FansBoostContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FansBoostContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params sized for that parent, but attachToRoot stays
    // false here. The single addView below is the only attach, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fans_boost_container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FansBoostContainerLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, so the first missing
    // view, in the order listed, is the one reported.
    missingId: {
      id = R.id.boost_content_layout;
      FrameLayout boostContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (boostContentLayout == null) {
        break missingId;
      }

      id = R.id.boost_title;
      FontTextView boostTitle = ViewBindings.findChildViewById(rootView, id);
      if (boostTitle == null) {
        break missingId;
      }

      id = R.id.btn_fans_boost_debug;
      Button btnFansBoostDebug = ViewBindings.findChildViewById(rootView, id);
      if (btnFansBoostDebug == null) {
        break missingId;
      }

      // The cast expects the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FansBoostContainerLayoutBinding((RelativeLayout) rootView, boostContentLayout,
          boostTitle, btnFansBoostDebug);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
