/*
 * Wraps the fragment_nobility_center layout, whose root is a RelativeLayout, and exposes its seven
 * child views as non-null typed fields. Both inflate methods inflate the layout and hand the
 * result to bind. bind checks each required id in a fixed order. A returned instance therefore has
 * every view, and a missing one raises an exception naming its id.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.animview.BzAnimView;

public final class FragmentNobilityCenterBinding implements ViewBinding {
  /**
   * The root as passed to bind, kept as a RelativeLayout for getRoot.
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

  /**
   * Private, so the fully checked path through bind is the only way to get an instance.
   */
  private FragmentNobilityCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView btnBuy, @NonNull BzAnimView ivAnimView, @NonNull LinearLayout layoutBuy,
      @NonNull RecyclerView rvBenefit, @NonNull FontTextView tvPayTitle0,
      @NonNull FontTextView tvPayTitle1, @NonNull FontTextView tvRemainDays) {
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

  /**
   * Detached inflate: the root is parented nowhere and has no container layout params.
   */
  @NonNull
  public static FragmentNobilityCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNobilityCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root for bind. The
    // optional parent still provides layout params, and any attaching happens in the step below.
    View root = inflater.inflate(R.layout.fragment_nobility_center, parent, false);
    // A null parent with attachToParent true ends in a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNobilityCenterBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still holds the id of the first view that was not found.
    missingId: {
      id = R.id.btn_buy;
      // findViewById looks through rootView and its descendants, and the assignment casts the
      // result; a view of the wrong type under this id throws ClassCastException instead.
      FontTextView btnBuy = rootView.findViewById(id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.iv_anim_view;
      BzAnimView ivAnimView = rootView.findViewById(id);
      if (ivAnimView == null) {
        break missingId;
      }

      id = R.id.layout_buy;
      LinearLayout layoutBuy = rootView.findViewById(id);
      if (layoutBuy == null) {
        break missingId;
      }

      id = R.id.rv_benefit;
      RecyclerView rvBenefit = rootView.findViewById(id);
      if (rvBenefit == null) {
        break missingId;
      }

      id = R.id.tv_pay_title_0;
      FontTextView tvPayTitle0 = rootView.findViewById(id);
      if (tvPayTitle0 == null) {
        break missingId;
      }

      id = R.id.tv_pay_title_1;
      FontTextView tvPayTitle1 = rootView.findViewById(id);
      if (tvPayTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_remain_days;
      FontTextView tvRemainDays = rootView.findViewById(id);
      if (tvRemainDays == null) {
        break missingId;
      }

      // This cast requires the bound tree's root to be a RelativeLayout.
      return new FragmentNobilityCenterBinding((RelativeLayout) rootView, btnBuy, ivAnimView,
          layoutBuy, rvBenefit, tvPayTitle0, tvPayTitle1, tvRemainDays);
    }
    // Reached only when a required view is missing; id holds its resource id.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with the full resource name, for example "com.dorbetia.live:id/btn_buy" when btn_buy
    // is the first view absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
