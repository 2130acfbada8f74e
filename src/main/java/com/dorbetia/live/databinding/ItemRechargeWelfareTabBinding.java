/*
 * Wraps the item_recharge_welfare_tab layout, a FrameLayout root with a single text view, in a
 * typed holder. inflate loads the layout and calls bind, which finds tv_tab under the root and
 * throws a NullPointerException naming tv_tab when it is absent.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemRechargeWelfareTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FontTextView tvTab;

  private ItemRechargeWelfareTabBinding(@NonNull FrameLayout rootView,
      @NonNull FontTextView tvTab) {
    this.rootView = rootView;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeWelfareTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the root tag are dropped and nothing is attached;
    // the container that later adds the view supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeWelfareTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recharge_welfare_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeWelfareTabBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.tv_tab;
      FontTextView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      // The cast requires the given root to be a FrameLayout; binding to a root of another type
      // throws ClassCastException here.
      return new ItemRechargeWelfareTabBinding((FrameLayout) rootView, tvTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
