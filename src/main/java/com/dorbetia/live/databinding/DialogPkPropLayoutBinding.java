/*
 * Gives typed, non-null access to ten views of the dialog_pk_prop_layout layout, whose top view is
 * a PkPropRelativeLayout. Both inflate overloads inflate the layout and pass the result to bind.
 * bind looks up each child by ID and stops at the first one it cannot find; otherwise it passes
 * all of them to the private constructor. A caller keeps the returned object and reads its public
 * final fields, which never change after construction.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.CircleIndicator;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.ZPViewPager2;
import com.dorbetia.live.gift.view.PkPropRelativeLayout;
import com.dorbetia.live.widget.StrokeTextView;

public final class DialogPkPropLayoutBinding implements ViewBinding {
  @NonNull
  private final PkPropRelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final LinearLayout layoutCharge;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final PkPropRelativeLayout pkPropLayout;

  @NonNull
  public final FontTextView pkPropTitle;

  @NonNull
  public final StrokeTextView propComboTv;

  @NonNull
  public final ZPViewPager2 propViewpager;

  @NonNull
  public final FontTextView tvCharge;

  @NonNull
  public final TextView tvDiamondCount;

  private DialogPkPropLayoutBinding(@NonNull PkPropRelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull CircleIndicator indicator,
      @NonNull LinearLayout layoutCharge, @NonNull LinearLayout llBottom,
      @NonNull PkPropRelativeLayout pkPropLayout, @NonNull FontTextView pkPropTitle,
      @NonNull StrokeTextView propComboTv, @NonNull ZPViewPager2 propViewpager,
      @NonNull FontTextView tvCharge, @NonNull TextView tvDiamondCount) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.indicator = indicator;
    this.layoutCharge = layoutCharge;
    this.llBottom = llBottom;
    this.pkPropLayout = pkPropLayout;
    this.pkPropTitle = pkPropTitle;
    this.propComboTv = propComboTv;
    this.propViewpager = propViewpager;
    this.tvCharge = tvCharge;
    this.tvDiamondCount = tvDiamondCount;
  }

  @Override
  @NonNull
  public PkPropRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkPropLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout params, so callers with a container
    // at hand should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkPropLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, and that
    // root is what bind needs; the parent still supplies layout params. attachToParent true needs
    // a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_pk_prop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkPropLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before the lookup, so a break leaves id naming the first
    // missing view in this order; a layout missing both indicator and ll_bottom reports indicator.
    missingId: {
      id = R.id.content_layout;
      // findChildViewById searches below rootView but never rootView itself, which is why the root
      // is taken by cast further down instead of by ID.
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.layout_charge;
      LinearLayout layoutCharge = ViewBindings.findChildViewById(rootView, id);
      if (layoutCharge == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // The root is the pk_prop_layout view; a root of any other type fails here with
      // ClassCastException, not with the missing-ID exception.
      PkPropRelativeLayout pkPropLayout = (PkPropRelativeLayout) rootView;

      id = R.id.pk_prop_title;
      FontTextView pkPropTitle = ViewBindings.findChildViewById(rootView, id);
      if (pkPropTitle == null) {
        break missingId;
      }

      id = R.id.prop_combo_tv;
      StrokeTextView propComboTv = ViewBindings.findChildViewById(rootView, id);
      if (propComboTv == null) {
        break missingId;
      }

      id = R.id.prop_viewpager;
      ZPViewPager2 propViewpager = ViewBindings.findChildViewById(rootView, id);
      if (propViewpager == null) {
        break missingId;
      }

      id = R.id.tv_charge;
      FontTextView tvCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tv_diamond_count;
      TextView tvDiamondCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondCount == null) {
        break missingId;
      }

      return new DialogPkPropLayoutBinding((PkPropRelativeLayout) rootView, contentLayout,
          indicator, layoutCharge, llBottom, pkPropLayout, pkPropTitle, propComboTv,
          propViewpager, tvCharge, tvDiamondCount);
    }
    // This is reached only on a break. It names the missing view's resource, for example
    // "com.dorbetia.live:id/indicator".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
