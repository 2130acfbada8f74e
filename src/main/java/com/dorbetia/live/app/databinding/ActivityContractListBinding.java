/*
 * Binds the activity_contract_list layout to typed fields. The root is a LinearLayout with five
 * required children: a text-view button, a ConstraintLayout content area, a CommonStateLayout, a
 * RecyclerView for the list and a tip text view. inflate creates the view tree and delegates to
 * bind, which resolves the five ids in order and either returns a fully populated binding or
 * throws naming the first missing id.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;

public final class ActivityContractListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView btContract;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final RecyclerView rvContract;

  @NonNull
  public final FontTextView tvTip;

  /**
   * Only bind calls this, after all five lookups have returned non-null views.
   */
  private ActivityContractListBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView btContract, @NonNull ConstraintLayout layoutContent,
      @NonNull CommonStateLayout layoutState, @NonNull RecyclerView rvContract,
      @NonNull FontTextView tvTip) {
    this.rootView = rootView;
    this.btContract = btContract;
    this.layoutContent = layoutContent;
    this.layoutState = layoutState;
    this.rvContract = rvContract;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContractListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContractListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the root is always what comes back;
    // attaching, if asked for, happens explicitly below.
    View root = inflater.inflate(R.layout.activity_contract_list, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContractListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A null lookup breaks out here with id still naming that view, and the constructor is
    // skipped.
    missingId: {
      id = R.id.bt_contract;
      FontTextView btContract = ViewBindings.findChildViewById(rootView, id);
      if (btContract == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_state;
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.rv_contract;
      // The assignment casts the found view, so a rv_contract view that is not a RecyclerView
      // throws ClassCastException instead of reaching the missing-id path.
      RecyclerView rvContract = ViewBindings.findChildViewById(rootView, id);
      if (rvContract == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      FontTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new ActivityContractListBinding((LinearLayout) rootView, btContract, layoutContent,
          layoutState, rvContract, tvTip);
    }
    // Example: if layout_state is absent, bt_contract and layout_content are found, id holds
    // R.id.layout_state, and its package-qualified name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
