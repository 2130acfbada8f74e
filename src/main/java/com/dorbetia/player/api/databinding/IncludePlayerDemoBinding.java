package com.dorbetia.player.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.player.api.R;

public final class IncludePlayerDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChangeFlv;

  @NonNull
  public final Button btnChangeVisible;

  @NonNull
  public final Button btnClearPlayInfo;

  @NonNull
  public final Button btnRelease;

  @NonNull
  public final Button btnReloadSource;

  @NonNull
  public final Button btnSetMute;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ProgressBar viewLoading;

  private IncludePlayerDemoBinding(@NonNull LinearLayout rootView, @NonNull Button btnChangeFlv,
      @NonNull Button btnChangeVisible,
      @NonNull Button btnClearPlayInfo, @NonNull Button btnRelease, @NonNull Button btnReloadSource,
      @NonNull Button btnSetMute, @NonNull TextView textView, @NonNull ProgressBar viewLoading) {
    this.rootView = rootView;
    this.btnChangeFlv = btnChangeFlv;
    this.btnChangeVisible = btnChangeVisible;
    this.btnClearPlayInfo = btnClearPlayInfo;
    this.btnRelease = btnRelease;
    this.btnReloadSource = btnReloadSource;
    this.btnSetMute = btnSetMute;
    this.textView = textView;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePlayerDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePlayerDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_player_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePlayerDemoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_change_flv;
      Button btnChangeFlv = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeFlv == null) {
        break missingId;
      }

      id = R.id.btn_change_visible;
      Button btnChangeVisible = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeVisible == null) {
        break missingId;
      }

      id = R.id.btn_clear_play_info;
      Button btnClearPlayInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnClearPlayInfo == null) {
        break missingId;
      }

      id = R.id.btn_release;
      Button btnRelease = ViewBindings.findChildViewById(rootView, id);
      if (btnRelease == null) {
        break missingId;
      }

      id = R.id.btn_reload_source;
      Button btnReloadSource = ViewBindings.findChildViewById(rootView, id);
      if (btnReloadSource == null) {
        break missingId;
      }

      id = R.id.btn_set_mute;
      Button btnSetMute = ViewBindings.findChildViewById(rootView, id);
      if (btnSetMute == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.view_loading;
      ProgressBar viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      return new IncludePlayerDemoBinding((LinearLayout) rootView, btnChangeFlv, btnChangeVisible,
          btnClearPlayInfo, btnRelease, btnReloadSource, btnSetMute, textView, viewLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
