/*
 * Binds the item_withdraw_money_header layout: a ConstraintLayout root with a LinearLayout, two
 * nested ConstraintLayout containers, a Space and seven FontTextView fields named tv1 to tv7.
 * Either inflate overload inflates the layout and passes the result to bind. bind checks all
 * eleven children by id in declaration order and builds the binding only when every one of them is
 * present, so a binding with a null field cannot be produced.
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

public final class ItemWithdrawMoneyHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llCollapse;

  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final ConstraintLayout llDesc;

  /**
   * Declared as androidx.legacy.widget.Space. If the view with id space is any other class, the
   * assignment in bind throws ClassCastException.
   */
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

  @NonNull
  public final FontTextView tv5;

  @NonNull
  public final FontTextView tv6;

  @NonNull
  public final FontTextView tv7;

  /**
   * Takes all twelve views in the order bind finds them. Being private, it is reached only after
   * every lookup has succeeded.
   */
  private ItemWithdrawMoneyHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llCollapse, @NonNull ConstraintLayout llContainer,
      @NonNull ConstraintLayout llDesc, @NonNull Space space, @NonNull FontTextView tv1,
      @NonNull FontTextView tv2, @NonNull FontTextView tv3, @NonNull FontTextView tv4,
      @NonNull FontTextView tv5, @NonNull FontTextView tv6, @NonNull FontTextView tv7) {
    this.rootView = rootView;
    this.llCollapse = llCollapse;
    this.llContainer = llContainer;
    this.llDesc = llDesc;
    this.space = space;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawMoneyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawMoneyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout parameters suited to
    // parent. The attach step is left to addView below, so bind always receives the inflated root
    // rather than parent.
    View root = inflater.inflate(R.layout.item_withdraw_money_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawMoneyHeaderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // The eleven lookups run from ll_collapse through tv7. For example, if tv1 to tv4 exist but
    // tv5 does not, id ends as R.id.tv5, the lookups for tv6 and tv7 are skipped, and the
    // exception names tv5.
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

      id = R.id.tv5;
      FontTextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      FontTextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      FontTextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      return new ItemWithdrawMoneyHeaderBinding((ConstraintLayout) rootView, llCollapse, llContainer,
          llDesc, space, tv1, tv2, tv3, tv4, tv5, tv6, tv7);
    }
    // Reached only through a break, so id holds the R.id of the view that was just found missing;
    // getResourceName turns it into the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
