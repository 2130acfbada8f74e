package com.dorbetia.music.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;
import com.dorbetia.music.impl.R;

public final class ActivityMusicTagSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutMusicTagBinding layoutMusicTag;

  @NonNull
  public final NavigationBar zpuiNavigation;

  private ActivityMusicTagSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutMusicTagBinding layoutMusicTag, @NonNull NavigationBar zpuiNavigation) {
    this.rootView = rootView;
    this.layoutMusicTag = layoutMusicTag;
    this.zpuiNavigation = zpuiNavigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicTagSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicTagSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_music_tag_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicTagSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_music_tag;
      View layoutMusicTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusicTag == null) {
        break missingId;
      }
      LayoutMusicTagBinding binding_layoutMusicTag = LayoutMusicTagBinding.bind(layoutMusicTag);

      id = R.id.zpui_navigation;
      NavigationBar zpuiNavigation = ViewBindings.findChildViewById(rootView, id);
      if (zpuiNavigation == null) {
        break missingId;
      }

      return new ActivityMusicTagSettingBinding((LinearLayout) rootView, binding_layoutMusicTag,
          zpuiNavigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
