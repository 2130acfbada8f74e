/*
 * Holds typed references to the views of the item_profit_guild_header layout, so callers reach
 * them without their own id lookups. Either inflate overload loads the layout and hands its root
 * to bind. bind looks up each required child by id in a fixed order and builds the holder only
 * when all eight are found. Otherwise it throws a NullPointerException naming the first absent id.
 * Every field is final and set once in the private constructor, so a binding always points at one
 * view tree.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemProfitGuildHeaderBinding implements ViewBinding {
  /**
   * Root of the inflated tree: the same view that bind was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llCollapse;

  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final ConstraintLayout llDesc;

  @NonNull
  public final Space space;

  @NonNull
  public final FontTextView tv1;

  @NonNull
  public final FontTextView tv2;

  @NonNull
  public final FontTextView tv3;

  @NonNull
  public final FontTextView tv4;

  /**
   * Private so that instances come only from bind, which has already checked that none of the
   * arguments is null.
   */
  private ItemProfitGuildHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llCollapse, @NonNull ConstraintLayout llContainer,
      @NonNull ConstraintLayout llDesc, @NonNull Space space, @NonNull FontTextView tv1,
      @NonNull FontTextView tv2, @NonNull FontTextView tv3, @NonNull FontTextView tv4) {
    this.rootView = rootView;
    this.llCollapse = llCollapse;
    this.llContainer = llContainer;
    this.llDesc = llDesc;
    this.space = space;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfitGuildHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout params on the layout's root tag are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfitGuildHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because the parent is still used to
    // build layout params and inflate then returns the layout's own root instead of the parent,
    // which is what bind needs. When attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.item_profit_guild_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfitGuildHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.ll_collapse;
      LinearLayout llCollapse = ViewBindings.findChildViewById(rootView, id);
      if (llCollapse == null) {
        break missingId;
      }

      id = R.id.ll_container;
      ConstraintLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      ConstraintLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv1;
      FontTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      FontTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      FontTextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      FontTextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast throws ClassCastException if the given
      // root is not a ConstraintLayout.
      return new ItemProfitGuildHeaderBinding((ConstraintLayout) rootView, llCollapse, llContainer,
          llDesc, space, tv1, tv2, tv3, tv4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
