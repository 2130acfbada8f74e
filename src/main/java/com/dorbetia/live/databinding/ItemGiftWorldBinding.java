/*
 * Binds the item_gift_world layout, rooted in a ConstraintLayout, to five typed children: a
 * FrameLayout, two ImageViews, a BzAnimView and a MarqueeRecyclerView. inflate builds the tree
 * detached, optionally attaches it, and always delegates to bind. bind resolves the children in a
 * fixed order. A layout change that drops or retypes any of them therefore surfaces as an
 * exception at bind time, not when the field is first used.
 */
package com.dorbetia.live.databinding;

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

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.animview.BzAnimView;
import com.dorbetia.live.widget.marquee.MarqueeRecyclerView;

public final class ItemGiftWorldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAction;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final BzAnimView ivAnimView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final MarqueeRecyclerView rvMarquee;

  private ItemGiftWorldBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flAction,
      @NonNull ImageView ivAction, @NonNull BzAnimView ivAnimView, @NonNull ImageView ivBg,
      @NonNull MarqueeRecyclerView rvMarquee) {
    this.rootView = rootView;
    this.flAction = flAction;
    this.ivAction = ivAction;
    this.ivAnimView = ivAnimView;
    this.ivBg = ivBg;
    this.rvMarquee = rvMarquee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftWorldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout params from the XML are dropped and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftWorldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // must receive. With true, inflate would hand back the parent instead.
    View root = inflater.inflate(R.layout.item_gift_world, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftWorldBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fl_action;
      // Searches only the descendants of rootView. A view with this id that is not a FrameLayout
      // triggers ClassCastException at this assignment.
      FrameLayout flAction = ViewBindings.findChildViewById(rootView, id);
      if (flAction == null) {
        break missingId;
      }

      id = R.id.iv_action;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.iv_anim_view;
      BzAnimView ivAnimView = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimView == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.rv_marquee;
      MarqueeRecyclerView rvMarquee = ViewBindings.findChildViewById(rootView, id);
      if (rvMarquee == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemGiftWorldBinding((ConstraintLayout) rootView, flAction, ivAction, ivAnimView,
          ivBg, rvMarquee);
    }
    // getResourceName turns the int id into its readable name. For example, a missing rv_marquee
    // yields a message ending in id/rv_marquee.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
