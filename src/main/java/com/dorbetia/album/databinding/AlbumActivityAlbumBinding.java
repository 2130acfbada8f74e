package com.dorbetia.album.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.album.R;

public final class AlbumActivityAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView albumRecyclerView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutAlbum;

  @NonNull
  public final FrameLayout layoutAlbumList;

  @NonNull
  public final FrameLayout layoutNext;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvNext;

  private AlbumActivityAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView albumRecyclerView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivClose, @NonNull LinearLayout layoutAlbum,
      @NonNull FrameLayout layoutAlbumList, @NonNull FrameLayout layoutNext,
      @NonNull ProgressBar loading, @NonNull RecyclerView recyclerView, @NonNull TextView tvAlbum,
      @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.albumRecyclerView = albumRecyclerView;
    this.ivArrow = ivArrow;
    this.ivClose = ivClose;
    this.layoutAlbum = layoutAlbum;
    this.layoutAlbumList = layoutAlbumList;
    this.layoutNext = layoutNext;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.tvAlbum = tvAlbum;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.album_activity_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumActivityAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.album_recycler_view;
      RecyclerView albumRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (albumRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_album;
      LinearLayout layoutAlbum = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlbum == null) {
        break missingId;
      }

      id = R.id.layout_album_list;
      FrameLayout layoutAlbumList = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlbumList == null) {
        break missingId;
      }

      id = R.id.layout_next;
      FrameLayout layoutNext = ViewBindings.findChildViewById(rootView, id);
      if (layoutNext == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_album;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      return new AlbumActivityAlbumBinding((ConstraintLayout) rootView, albumRecyclerView, ivArrow,
          ivClose, layoutAlbum, layoutAlbumList, layoutNext, loading, recyclerView, tvAlbum, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
