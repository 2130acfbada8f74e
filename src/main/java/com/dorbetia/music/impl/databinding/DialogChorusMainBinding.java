package com.dorbetia.music.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.music.impl.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogChorusMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FontTextView buttonEnableUtil;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FrameLayout flEnableUtil;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final FrameLayout musicLyricContainer;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final LayoutChorusSettingBarBinding settingBar;

  @NonNull
  public final ViewPager2 viewPager;

  private DialogChorusMainBinding(@NonNull FrameLayout rootView,
      @NonNull FontTextView buttonEnableUtil, @NonNull ImageView close,
      @NonNull FrameLayout flEnableUtil, @NonNull LinearLayout llContent,
      @NonNull ProgressBar loadingProgress, @NonNull MagicIndicator magicIndicator,
      @NonNull FrameLayout musicLyricContainer, @NonNull ImageView setting,
      @NonNull LayoutChorusSettingBarBinding settingBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.buttonEnableUtil = buttonEnableUtil;
    this.close = close;
    this.flEnableUtil = flEnableUtil;
    this.llContent = llContent;
    this.loadingProgress = loadingProgress;
    this.magicIndicator = magicIndicator;
    this.musicLyricContainer = musicLyricContainer;
    this.setting = setting;
    this.settingBar = settingBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChorusMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChorusMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_chorus_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChorusMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_enable_util;
      FontTextView buttonEnableUtil = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnableUtil == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.fl_enable_util;
      FrameLayout flEnableUtil = ViewBindings.findChildViewById(rootView, id);
      if (flEnableUtil == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.music_lyric_container;
      FrameLayout musicLyricContainer = ViewBindings.findChildViewById(rootView, id);
      if (musicLyricContainer == null) {
        break missingId;
      }

      id = R.id.setting;
      ImageView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.setting_bar;
      View settingBar = ViewBindings.findChildViewById(rootView, id);
      if (settingBar == null) {
        break missingId;
      }
      LayoutChorusSettingBarBinding binding_settingBar = LayoutChorusSettingBarBinding.bind(settingBar);

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new DialogChorusMainBinding((FrameLayout) rootView, buttonEnableUtil, close,
          flEnableUtil, llContent, loadingProgress, magicIndicator, musicLyricContainer, setting,
          binding_settingBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
