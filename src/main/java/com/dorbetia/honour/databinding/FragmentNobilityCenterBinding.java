/*
 * Binds the fragment_nobility_center layout to typed final fields: a buy control, an animation
 * view, a buy row, a benefit list and three text views. Both inflate overloads end in bind, which
 * finds the children under a root view and passes them to the private constructor. A binding
 * therefore exists only when all seven listed children were found. The root is exposed only
 * through getRoot, and the final fields tie one binding to one inflated view tree.
 */
package com.dorbetia.honour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.honour.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.animview.BzAnimView;

public final class FragmentNobilityCenterBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts the root to RelativeLayout, so a root of any
   * other class fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView btnBuy;

  @NonNull
  public final BzAnimView ivAnimView;

  @NonNull
  public final LinearLayout layoutBuy;

  @NonNull
  public final RecyclerView rvBenefit;

  @NonNull
  public final FontTextView tvPayTitle0;

  @NonNull
  public final FontTextView tvPayTitle1;

  @NonNull
  public final FontTextView tvRemainDays;

  private FragmentNobilityCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView btnBuy, @NonNull BzAnimView ivAnimView,
      @NonNull LinearLayout layoutBuy, @NonNull RecyclerView rvBenefit,
      @NonNull FontTextView tvPayTitle0, @NonNull FontTextView tvPayTitle1,
      @NonNull FontTextView tvRemainDays) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.ivAnimView = ivAnimView;
    this.layoutBuy = layoutBuy;
    this.rvBenefit = rvBenefit;
    this.tvPayTitle0 = tvPayTitle0;
    this.tvPayTitle1 = tvPayTitle1;
    this.tvRemainDays = tvRemainDays;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNobilityCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // params. The three-argument form with a parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNobilityCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, and the root is attached by hand afterwards, so the
    // parent still supplies the root's layout params. When attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_nobility_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNobilityCenterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Any failed lookup can break straight out of this labeled block to the error path, with id
    // still holding the resource being searched for. Checks run in field order and stop at the
    // first null, so later children are never searched.
    missingId: {
      id = R.id.btn_buy;
      FontTextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.iv_anim_view;
      BzAnimView ivAnimView = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimView == null) {
        break missingId;
      }

      id = R.id.layout_buy;
      LinearLayout layoutBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutBuy == null) {
        break missingId;
      }

      id = R.id.rv_benefit;
      RecyclerView rvBenefit = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefit == null) {
        break missingId;
      }

      id = R.id.tv_pay_title_0;
      FontTextView tvPayTitle0 = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTitle0 == null) {
        break missingId;
      }

      id = R.id.tv_pay_title_1;
      FontTextView tvPayTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_remain_days;
      FontTextView tvRemainDays = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainDays == null) {
        break missingId;
      }

      return new FragmentNobilityCenterBinding((RelativeLayout) rootView, btnBuy, ivAnimView,
          layoutBuy, rvBenefit, tvPayTitle0, tvPayTitle1, tvRemainDays);
    }
    // Example: if only tv_pay_title_1 is absent, the first five lookups succeed and id here is
    // R.id.tv_pay_title_1. getResourceName gives its package:type/entry form ending in
    // id/tv_pay_title_1, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
