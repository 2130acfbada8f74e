/*
 * Wraps the item_fansclub_rank_empty layout, a FrameLayout holding one CommonStateLayout. Either
 * inflate overload loads the layout and calls bind. bind returns the holder once layout_state is
 * found beneath the root, and otherwise throws with that id's resource name.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;

public final class ItemFansclubRankEmptyBinding implements ViewBinding {
  /**
   * bind casts the supplied root to FrameLayout, so the layout's top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonStateLayout layoutState;

  private ItemFansclubRankEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull CommonStateLayout layoutState) {
    this.rootView = rootView;
    this.layoutState = layoutState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFansclubRankEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are built from the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFansclubRankEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent is used only for LayoutParams; the addView call needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_fansclub_rank_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFansclubRankEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // With a single required child, the only possible error names layout_state.
    missingId: {
      id = R.id.layout_state;
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      return new ItemFansclubRankEmptyBinding((FrameLayout) rootView, layoutState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
