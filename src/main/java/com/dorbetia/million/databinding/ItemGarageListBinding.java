package com.dorbetia.million.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.animview.BzMp4View;
import com.dorbetia.million.R;
import com.dorbetia.million.widget.GasProgressView;

public final class ItemGarageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clExtra;

  @NonNull
  public final View dividerTitle;

  @NonNull
  public final GasProgressView gasProgress;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final ImageView ivExtraBg;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final BzMp4View mp4Car;

  @NonNull
  public final FontTextView tvCarName;

  @NonNull
  public final FontTextView tvDate;

  @NonNull
  public final FontTextView tvDesc;

  @NonNull
  public final FontTextView tvOnlooker;

  @NonNull
  public final FontTextView tvPermanentTip;

  @NonNull
  public final FontTextView tvSelect;

  private ItemGarageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clExtra,
      @NonNull View dividerTitle, @NonNull GasProgressView gasProgress, @NonNull ImageView ivCar,
      @NonNull ImageView ivExtraBg, @NonNull LinearLayout llPrice, @NonNull BzMp4View mp4Car,
      @NonNull FontTextView tvCarName, @NonNull FontTextView tvDate, @NonNull FontTextView tvDesc,
      @NonNull FontTextView tvOnlooker, @NonNull FontTextView tvPermanentTip,
      @NonNull FontTextView tvSelect) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clExtra = clExtra;
    this.dividerTitle = dividerTitle;
    this.gasProgress = gasProgress;
    this.ivCar = ivCar;
    this.ivExtraBg = ivExtraBg;
    this.llPrice = llPrice;
    this.mp4Car = mp4Car;
    this.tvCarName = tvCarName;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvOnlooker = tvOnlooker;
    this.tvPermanentTip = tvPermanentTip;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGarageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGarageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_garage_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGarageListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_extra;
      ConstraintLayout clExtra = ViewBindings.findChildViewById(rootView, id);
      if (clExtra == null) {
        break missingId;
      }

      id = R.id.divider_title;
      View dividerTitle = ViewBindings.findChildViewById(rootView, id);
      if (dividerTitle == null) {
        break missingId;
      }

      id = R.id.gas_progress;
      GasProgressView gasProgress = ViewBindings.findChildViewById(rootView, id);
      if (gasProgress == null) {
        break missingId;
      }

      id = R.id.iv_car;
      ImageView ivCar = ViewBindings.findChildViewById(rootView, id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.iv_extra_bg;
      ImageView ivExtraBg = ViewBindings.findChildViewById(rootView, id);
      if (ivExtraBg == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.mp4_car;
      BzMp4View mp4Car = ViewBindings.findChildViewById(rootView, id);
      if (mp4Car == null) {
        break missingId;
      }

      id = R.id.tv_car_name;
      FontTextView tvCarName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarName == null) {
        break missingId;
      }

      id = R.id.tv_date;
      FontTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_onlooker;
      FontTextView tvOnlooker = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlooker == null) {
        break missingId;
      }

      id = R.id.tv_permanent_tip;
      FontTextView tvPermanentTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPermanentTip == null) {
        break missingId;
      }

      id = R.id.tv_select;
      FontTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      return new ItemGarageListBinding((ConstraintLayout) rootView, clContainer, clExtra,
          dividerTitle, gasProgress, ivCar, ivExtraBg, llPrice, mp4Car, tvCarName, tvDate, tvDesc,
          tvOnlooker, tvPermanentTip, tvSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
