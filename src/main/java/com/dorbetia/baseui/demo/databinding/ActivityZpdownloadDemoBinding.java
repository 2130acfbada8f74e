package com.dorbetia.baseui.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.baseui.demo.R;
import com.dorbetia.live.base.widget.animview.BzAnimView;

public final class ActivityZpdownloadDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BzAnimView animView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final Button btnPlayMp4Url;

  @NonNull
  public final Button btnPlaySvgaUrl;

  private ActivityZpdownloadDemoBinding(@NonNull LinearLayout rootView,
      @NonNull BzAnimView animView, @NonNull Button btnCancel, @NonNull Button btnDelete,
      @NonNull Button btnDownload, @NonNull Button btnPlay, @NonNull Button btnPlayMp4Url,
      @NonNull Button btnPlaySvgaUrl) {
    this.rootView = rootView;
    this.animView = animView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnDownload = btnDownload;
    this.btnPlay = btnPlay;
    this.btnPlayMp4Url = btnPlayMp4Url;
    this.btnPlaySvgaUrl = btnPlaySvgaUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZpdownloadDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZpdownloadDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_zpdownload_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZpdownloadDemoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.anim_view;
      BzAnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_download;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      Button btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_play_mp4_url;
      Button btnPlayMp4Url = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayMp4Url == null) {
        break missingId;
      }

      id = R.id.btn_play_svga_url;
      Button btnPlaySvgaUrl = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaySvgaUrl == null) {
        break missingId;
      }

      return new ActivityZpdownloadDemoBinding((LinearLayout) rootView, animView, btnCancel,
          btnDelete, btnDownload, btnPlay, btnPlayMp4Url, btnPlaySvgaUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
