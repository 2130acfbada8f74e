package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;

public final class DialogPushStreamerUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView btnKnowMore;

  @NonNull
  public final ImageView ivIco;

  @NonNull
  public final LinearLayout layoutNewDivision;

  @NonNull
  public final LinearLayout layoutNewLevel;

  @NonNull
  public final RecyclerView rvBenefit;

  @NonNull
  public final FontTextView tvDesc;

  @NonNull
  public final FontTextView tvDescNewDivision;

  @NonNull
  public final FontTextView tvLevel;

  private DialogPushStreamerUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView btnKnowMore, @NonNull ImageView ivIco,
      @NonNull LinearLayout layoutNewDivision, @NonNull LinearLayout layoutNewLevel,
      @NonNull RecyclerView rvBenefit, @NonNull FontTextView tvDesc,
      @NonNull FontTextView tvDescNewDivision, @NonNull FontTextView tvLevel) {
    this.rootView = rootView;
    this.btnKnowMore = btnKnowMore;
    this.ivIco = ivIco;
    this.layoutNewDivision = layoutNewDivision;
    this.layoutNewLevel = layoutNewLevel;
    this.rvBenefit = rvBenefit;
    this.tvDesc = tvDesc;
    this.tvDescNewDivision = tvDescNewDivision;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPushStreamerUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPushStreamerUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_push_streamer_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPushStreamerUpgradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_know_more;
      FontTextView btnKnowMore = ViewBindings.findChildViewById(rootView, id);
      if (btnKnowMore == null) {
        break missingId;
      }

      id = R.id.iv_ico;
      ImageView ivIco = ViewBindings.findChildViewById(rootView, id);
      if (ivIco == null) {
        break missingId;
      }

      id = R.id.layout_new_division;
      LinearLayout layoutNewDivision = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewDivision == null) {
        break missingId;
      }

      id = R.id.layout_new_level;
      LinearLayout layoutNewLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewLevel == null) {
        break missingId;
      }

      id = R.id.rv_benefit;
      RecyclerView rvBenefit = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefit == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc_new_division;
      FontTextView tvDescNewDivision = ViewBindings.findChildViewById(rootView, id);
      if (tvDescNewDivision == null) {
        break missingId;
      }

      id = R.id.tv_level;
      FontTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      return new DialogPushStreamerUpgradeBinding((LinearLayout) rootView, btnKnowMore, ivIco,
          layoutNewDivision, layoutNewLevel, rvBenefit, tvDesc, tvDescNewDivision, tvLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
