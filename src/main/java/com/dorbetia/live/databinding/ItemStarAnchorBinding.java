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
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemStarAnchorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivTask;

  @NonNull
  public final FontTextView tvExp;

  @NonNull
  public final FontTextView tvExpGain;

  @NonNull
  public final FontTextView tvTaskLevel;

  @NonNull
  public final FontTextView tvTaskName;

  private ItemStarAnchorBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDone,
      @NonNull ImageView ivTask, @NonNull FontTextView tvExp, @NonNull FontTextView tvExpGain,
      @NonNull FontTextView tvTaskLevel, @NonNull FontTextView tvTaskName) {
    this.rootView = rootView;
    this.ivDone = ivDone;
    this.ivTask = ivTask;
    this.tvExp = tvExp;
    this.tvExpGain = tvExpGain;
    this.tvTaskLevel = tvTaskLevel;
    this.tvTaskName = tvTaskName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStarAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStarAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_star_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStarAnchorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_done;
      ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.iv_task;
      ImageView ivTask = ViewBindings.findChildViewById(rootView, id);
      if (ivTask == null) {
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

      id = R.id.tv_task_name;
      FontTextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      return new ItemStarAnchorBinding((LinearLayout) rootView, ivDone, ivTask, tvExp, tvExpGain,
          tvTaskLevel, tvTaskName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
