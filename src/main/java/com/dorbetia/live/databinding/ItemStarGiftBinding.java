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
import com.dorbetia.live.base.widget.FontButton;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemStarGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontButton btGift;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final FontTextView tvExp;

  @NonNull
  public final FontTextView tvExpGain;

  @NonNull
  public final FontTextView tvTaskLevel;

  private ItemStarGiftBinding(@NonNull LinearLayout rootView, @NonNull FontButton btGift,
      @NonNull ImageView ivDone, @NonNull ImageView ivGift, @NonNull FontTextView tvExp,
      @NonNull FontTextView tvExpGain, @NonNull FontTextView tvTaskLevel) {
    this.rootView = rootView;
    this.btGift = btGift;
    this.ivDone = ivDone;
    this.ivGift = ivGift;
    this.tvExp = tvExp;
    this.tvExpGain = tvExpGain;
    this.tvTaskLevel = tvTaskLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStarGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStarGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_star_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStarGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_gift;
      FontButton btGift = ViewBindings.findChildViewById(rootView, id);
      if (btGift == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_exp;
      FontTextView tvExp = ViewBindings.findChildViewById(rootView, id);
      if (tvExp == null) {
        break missingId;
      }

      id = R.id.tv_exp_gain;
      FontTextView tvExpGain = ViewBindings.findChildViewById(rootView, id);
      if (tvExpGain == null) {
        break missingId;
      }

      id = R.id.tv_task_level;
      FontTextView tvTaskLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskLevel == null) {
        break missingId;
      }

      return new ItemStarGiftBinding((LinearLayout) rootView, btGift, ivDone, ivGift, tvExp,
          tvExpGain, tvTaskLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
