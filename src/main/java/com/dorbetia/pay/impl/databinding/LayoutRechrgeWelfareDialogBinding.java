/*
 * Binds layout_rechrge_welfare_dialog, whose ConstraintLayout root carries two ArcView
 * backgrounds, a LinearLayout of tabs, a RelativeLayout, three text views and a ViewPager2. Both
 * inflate overloads produce the view and hand it to bind, the only caller of the private
 * constructor. bind looks up the eight children in field order. It either returns a binding with
 * all of them set or throws a NullPointerException naming the first id it could not find. The
 * binding only holds references and sets no content, adapters or listeners on these views.
 */
package com.dorbetia.pay.impl.databinding;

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

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.pay.impl.R;
import com.dorbetia.pay.rechargewelfare.widget.ArcView;

public final class LayoutRechrgeWelfareDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ArcView bgLeft;

  @NonNull
  public final ArcView bgRight;

  /**
   * Found by id like the others; nothing is added to it here.
   */
  @NonNull
  public final LinearLayout llTabs;

  /**
   * Held as a RelativeLayout, the type that bind assigns its lookup to.
   */
  @NonNull
  public final RelativeLayout llTabsBg;

  @NonNull
  public final FontTextView tvConfirm;

  @NonNull
  public final FontTextView tvRecharge;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * ViewPager2 found by id; no adapter is set on it here.
   */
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
    // Inflates with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRechrgeWelfareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the optional addView below is the only attach; if
    // attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.layout_rechrge_welfare_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRechrgeWelfareDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bg_left;
      // Eight lookups follow in a fixed order, for example if bg_right and vp_welfare are both
      // missing, checking stops at bg_right and the message names it.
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

      // Reached only once all eight lookups succeed; the root must be a ConstraintLayout, or the
      // cast throws.
      return new LayoutRechrgeWelfareDialogBinding((ConstraintLayout) rootView, bgLeft, bgRight,
          llTabs, llTabsBg, tvConfirm, tvRecharge, tvTitle, vpWelfare);
    }
    // id holds the last value assigned before the break, which is the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
