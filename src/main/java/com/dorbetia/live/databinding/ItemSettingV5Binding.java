package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.design.widget.LiveSwitch;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemSettingV5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LiveSwitch lantarexSwitch;

  @NonNull
  public final FontTextView tvContent;

  @NonNull
  public final FontTextView tvName;

  private ItemSettingV5Binding(@NonNull LinearLayout rootView, @NonNull LiveSwitch lantarexSwitch,
      @NonNull FontTextView tvContent, @NonNull FontTextView tvName) {
    this.rootView = rootView;
    this.lantarexSwitch = lantarexSwitch;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingV5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setting_v5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingV5Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lantarex_switch;
      LiveSwitch lantarexSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lantarexSwitch == null) {
        break missingId;
      }

      id = R.id.tv_content;
      FontTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemSettingV5Binding((LinearLayout) rootView, lantarexSwitch, tvContent, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
