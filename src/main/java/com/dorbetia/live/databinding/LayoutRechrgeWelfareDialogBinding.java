/*
 * Wraps the views of the layout_rechrge_welfare_dialog layout so callers get typed, non-null
 * references instead of repeated id lookups. A caller either inflates the layout through one of
 * the inflate overloads, both of which end in bind, or passes an already inflated root straight to
 * bind. bind resolves eight child ids under the root and builds the binding only when every one is
 * found. Otherwise it throws, naming the first absent id. The fields are final, so a binding keeps
 * pointing at the views it was built from.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.pay.rechargewelfare.widget.ArcView;

public final class LayoutRechrgeWelfareDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the passed view to ConstraintLayout, so a root of any
   * other class fails with ClassCastException before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ArcView bgLeft;

  @NonNull
  public final ArcView bgRight;

  @NonNull
  public final LinearLayout llTabs;

  @NonNull
  public final RelativeLayout llTabsBg;

  @NonNull
  public final FontTextView tvConfirm;

  @NonNull
  public final FontTextView tvRecharge;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final ViewPager2 vpWelfare;

  private LayoutRechrgeWelfareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ArcView bgLeft, @NonNull ArcView bgRight, @NonNull LinearLayout llTabs,
      @NonNull RelativeLayout llTabsBg, @NonNull FontTextView tvConfirm,
      @NonNull FontTextView tvRecharge, @NonNull FontTextView tvTitle,
      @NonNull ViewPager2 vpWelfare) {
    this.rootView = rootView;
    this.bgLeft = bgLeft;
    this.bgRight = bgRight;
    this.llTabs = llTabs;
    this.llTabsBg = llTabsBg;
    this.tvConfirm = tvConfirm;
    this.tvRecharge = tvRecharge;
    this.tvTitle = tvTitle;
    this.vpWelfare = vpWelfare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRechrgeWelfareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRechrgeWelfareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by addView below, so attachToParent true requires a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_rechrge_welfare_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always runs, so a layout lacking any required id fails here with the exception from
    // bind.
    return bind(root);
  }

  @NonNull
  public static LayoutRechrgeWelfareDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Leaving this block by break skips the return, and id still holds the id whose lookup
    // returned null.
    missingId: {
      id = R.id.bg_left;
      // findChildViewById searches the root's descendants by id. A view with this id but another
      // class would fail at this assignment with ClassCastException.
      ArcView bgLeft = ViewBindings.findChildViewById(rootView, id);
      if (bgLeft == null) {
        break missingId;
      }

      id = R.id.bg_right;
      ArcView bgRight = ViewBindings.findChildViewById(rootView, id);
      if (bgRight == null) {
        break missingId;
      }

      id = R.id.ll_tabs;
      LinearLayout llTabs = ViewBindings.findChildViewById(rootView, id);
      if (llTabs == null) {
        break missingId;
      }

      id = R.id.ll_tabs_bg;
      RelativeLayout llTabsBg = ViewBindings.findChildViewById(rootView, id);
      if (llTabsBg == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      FontTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      FontTextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_welfare;
      ViewPager2 vpWelfare = ViewBindings.findChildViewById(rootView, id);
      if (vpWelfare == null) {
        break missingId;
      }

      return new LayoutRechrgeWelfareDialogBinding((ConstraintLayout) rootView, bgLeft, bgRight,
          llTabs, llTabsBg, tvConfirm, tvRecharge, tvTitle, vpWelfare);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a failed
    // tv_title lookup yields a name ending in "id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
