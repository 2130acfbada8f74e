package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;

public final class ItemProfitDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btProfitType;

  @NonNull
  public final CommonStateLayout layoutState;

  private ItemProfitDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btProfitType, @NonNull CommonStateLayout layoutState) {
    this.rootView = rootView;
    this.btProfitType = btProfitType;
    this.layoutState = layoutState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfitDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfitDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profit_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfitDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_profit_type;
      ImageView btProfitType = ViewBindings.findChildViewById(rootView, id);
      if (btProfitType == null) {
        break missingId;
      }

      id = R.id.layout_state;
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      return new ItemProfitDetailHeaderBinding((LinearLayout) rootView, btProfitType, layoutState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
