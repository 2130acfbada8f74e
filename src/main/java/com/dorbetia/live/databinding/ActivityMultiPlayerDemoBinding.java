package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.widget.player.MultiPlayerView;
import com.dorbetia.player.api.databinding.IncludePlayerDemoBinding;

public final class ActivityMultiPlayerDemoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnExoPlayer;

  @NonNull
  public final Button btnZegoPlayer;

  @NonNull
  public final IncludePlayerDemoBinding include;

  @NonNull
  public final View mask;

  @NonNull
  public final MultiPlayerView multiPlayView;

  private ActivityMultiPlayerDemoBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnExoPlayer, @NonNull Button btnZegoPlayer,
      @NonNull IncludePlayerDemoBinding include, @NonNull View mask,
      @NonNull MultiPlayerView multiPlayView) {
    this.rootView = rootView;
    this.btnExoPlayer = btnExoPlayer;
    this.btnZegoPlayer = btnZegoPlayer;
    this.include = include;
    this.mask = mask;
    this.multiPlayView = multiPlayView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiPlayerDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiPlayerDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_multi_player_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiPlayerDemoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_exo_player;
      Button btnExoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (btnExoPlayer == null) {
        break missingId;
      }

      id = R.id.btn_zego_player;
      Button btnZegoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (btnZegoPlayer == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      IncludePlayerDemoBinding binding_include = IncludePlayerDemoBinding.bind(include);

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.multi_play_view;
      MultiPlayerView multiPlayView = ViewBindings.findChildViewById(rootView, id);
      if (multiPlayView == null) {
        break missingId;
      }

      return new ActivityMultiPlayerDemoBinding((FrameLayout) rootView, btnExoPlayer, btnZegoPlayer,
          binding_include, mask, multiPlayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
