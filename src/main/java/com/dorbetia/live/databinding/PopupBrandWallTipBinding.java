/*
 * Binds the popup_brand_wall_tip layout, whose BubbleLayout root holds a LinearLayout and three
 * FontTextViews. inflate builds the tree and passes its root to bind. bind resolves the children
 * in order and builds the binding only when all are found; otherwise it throws, naming the first
 * missing ID. The pkPropEntryTipLayout field is not looked up as a child: it is the root itself,
 * so it and getRoot() return the same object.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.BubbleLayout;
import com.dorbetia.live.base.widget.FontTextView;

public final class PopupBrandWallTipBinding implements ViewBinding {
  @NonNull
  private final BubbleLayout rootView;

  @NonNull
  public final LinearLayout llLook;

  /**
   * Holds the same view as rootView, because bind assigns it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final BubbleLayout pkPropEntryTipLayout;

  @NonNull
  public final FontTextView tvExpDiamond;

  @NonNull
  public final FontTextView tvExpHeart;

  @NonNull
  public final FontTextView tvExpLook;

  private PopupBrandWallTipBinding(@NonNull BubbleLayout rootView, @NonNull LinearLayout llLook,
      @NonNull BubbleLayout pkPropEntryTipLayout, @NonNull FontTextView tvExpDiamond,
      @NonNull FontTextView tvExpHeart, @NonNull FontTextView tvExpLook) {
    this.rootView = rootView;
    this.llLook = llLook;
    this.pkPropEntryTipLayout = pkPropEntryTipLayout;
    this.tvExpDiamond = tvExpDiamond;
    this.tvExpHeart = tvExpHeart;
    this.tvExpLook = tvExpLook;
  }

  @Override
  @NonNull
  public BubbleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBrandWallTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBrandWallTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind sees the layout root. Manual attachment follows
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_brand_wall_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBrandWallTipBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.ll_look;
      LinearLayout llLook = ViewBindings.findChildViewById(rootView, id);
      if (llLook == null) {
        break missingId;
      }

      // The value comes from casting the root, not from a lookup, so it has no null check. A root
      // that is not a BubbleLayout throws ClassCastException here, after ll_look is checked and
      // before tv_exp_diamond and the later views are checked.
      BubbleLayout pkPropEntryTipLayout = (BubbleLayout) rootView;

      id = R.id.tv_exp_diamond;
      FontTextView tvExpDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvExpDiamond == null) {
        break missingId;
      }

      id = R.id.tv_exp_heart;
      FontTextView tvExpHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvExpHeart == null) {
        break missingId;
      }

      id = R.id.tv_exp_look;
      FontTextView tvExpLook = ViewBindings.findChildViewById(rootView, id);
      if (tvExpLook == null) {
        break missingId;
      }

      return new PopupBrandWallTipBinding((BubbleLayout) rootView, llLook, pkPropEntryTipLayout,
          tvExpDiamond, tvExpHeart, tvExpLook);
    }
    // id holds whichever of ll_look, tv_exp_diamond, tv_exp_heart or tv_exp_look was being checked
    // when the lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
