package com.dorbetia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.film.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.sawa.base.view.LivingAnimView;

public final class ItemPlaylistViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView authorIcon;

  @NonNull
  public final FontTextView authorName;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LivingAnimView livingAnim;

  @NonNull
  public final FontTextView videoAlreadyFinish;

  @NonNull
  public final FontTextView videoDuration;

  @NonNull
  public final FontTextView videoTitle;

  @NonNull
  public final FontTextView videoWaitingPlay;

  private ItemPlaylistViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView authorIcon,
      @NonNull FontTextView authorName, @NonNull ImageView coverImage,
      @NonNull LivingAnimView livingAnim, @NonNull FontTextView videoAlreadyFinish,
      @NonNull FontTextView videoDuration, @NonNull FontTextView videoTitle,
      @NonNull FontTextView videoWaitingPlay) {
    this.rootView = rootView;
    this.authorIcon = authorIcon;
    this.authorName = authorName;
    this.coverImage = coverImage;
    this.livingAnim = livingAnim;
    this.videoAlreadyFinish = videoAlreadyFinish;
    this.videoDuration = videoDuration;
    this.videoTitle = videoTitle;
    this.videoWaitingPlay = videoWaitingPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_playlist_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.author_icon;
      ImageView authorIcon = ViewBindings.findChildViewById(rootView, id);
      if (authorIcon == null) {
        break missingId;
      }

      id = R.id.author_name;
      FontTextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.living_anim;
      LivingAnimView livingAnim = ViewBindings.findChildViewById(rootView, id);
      if (livingAnim == null) {
        break missingId;
      }

      id = R.id.video_already_finish;
      FontTextView videoAlreadyFinish = ViewBindings.findChildViewById(rootView, id);
      if (videoAlreadyFinish == null) {
        break missingId;
      }

      id = R.id.video_duration;
      FontTextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.video_title;
      FontTextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      id = R.id.video_waiting_play;
      FontTextView videoWaitingPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoWaitingPlay == null) {
        break missingId;
      }

      return new ItemPlaylistViewBinding((LinearLayout) rootView, authorIcon, authorName,
          coverImage, livingAnim, videoAlreadyFinish, videoDuration, videoTitle, videoWaitingPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
