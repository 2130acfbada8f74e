/*
 * Binds one inflated item_search_video layout, rooted in a ConstraintLayout, by resolving its
 * twelve required child views once and keeping them in final fields. Callers go through an inflate
 * overload or call bind on an existing view; bind checks each id in turn, and only a complete set
 * reaches the private constructor, while any absent view ends in an exception naming its id. The
 * binding holds no state beyond these references, and getRoot returns the root it was built from.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.GradientView;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerFrameLayout;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerImageView;

public final class ItemSearchVideoBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind; kept private so callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerFrameLayout addVideo;

  @NonNull
  public final FontTextView addVideoText;

  @NonNull
  public final LinearLayout collectionInfo;

  @NonNull
  public final GradientView durationMask;

  @NonNull
  public final RoundCornerImageView ownerIcon;

  @NonNull
  public final FontTextView ownerName;

  @NonNull
  public final RoundCornerImageView videoCover;

  @NonNull
  public final FontTextView videoDuration;

  @NonNull
  public final FontTextView videoPlayCount;

  @NonNull
  public final FontTextView videoTitle;

  @NonNull
  public final FontTextView videoType;

  @NonNull
  public final RoundCornerFrameLayout videoTypeBg;

  /**
   * Parameter order must match the argument order in bind: several neighbours share a type, such
   * as the run of FontTextView parameters, so swapping two of them still compiles but binds fields
   * to the wrong views.
   */
  private ItemSearchVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerFrameLayout addVideo, @NonNull FontTextView addVideoText,
      @NonNull LinearLayout collectionInfo, @NonNull GradientView durationMask,
      @NonNull RoundCornerImageView ownerIcon, @NonNull FontTextView ownerName,
      @NonNull RoundCornerImageView videoCover, @NonNull FontTextView videoDuration,
      @NonNull FontTextView videoPlayCount, @NonNull FontTextView videoTitle,
      @NonNull FontTextView videoType, @NonNull RoundCornerFrameLayout videoTypeBg) {
    this.rootView = rootView;
    this.addVideo = addVideo;
    this.addVideoText = addVideoText;
    this.collectionInfo = collectionInfo;
    this.durationMask = durationMask;
    this.ownerIcon = ownerIcon;
    this.ownerName = ownerName;
    this.videoCover = videoCover;
    this.videoDuration = videoDuration;
    this.videoPlayCount = videoPlayCount;
    this.videoTitle = videoTitle;
    this.videoType = videoType;
    this.videoTypeBg = videoTypeBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached item with no LayoutParams from a parent, for callers that will add the
    // root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams here; attachment is done explicitly below, so a
    // null parent works only while attachToParent is false.
    View root = inflater.inflate(R.layout.item_search_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup skip the constructor call and fall through to the
    // exception with id still set to the id that failed.
    missingId: {
      id = R.id.add_video;
      // Assignment casts the found view to RoundCornerFrameLayout, so an element of another class
      // under add_video throws ClassCastException instead of returning null.
      RoundCornerFrameLayout addVideo = ViewBindings.findChildViewById(rootView, id);
      if (addVideo == null) {
        break missingId;
      }

      id = R.id.add_video_text;
      FontTextView addVideoText = ViewBindings.findChildViewById(rootView, id);
      if (addVideoText == null) {
        break missingId;
      }

      id = R.id.collection_info;
      LinearLayout collectionInfo = ViewBindings.findChildViewById(rootView, id);
      if (collectionInfo == null) {
        break missingId;
      }

      id = R.id.duration_mask;
      GradientView durationMask = ViewBindings.findChildViewById(rootView, id);
      if (durationMask == null) {
        break missingId;
      }

      id = R.id.owner_icon;
      RoundCornerImageView ownerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ownerIcon == null) {
        break missingId;
      }

      id = R.id.owner_name;
      FontTextView ownerName = ViewBindings.findChildViewById(rootView, id);
      if (ownerName == null) {
        break missingId;
      }

      id = R.id.video_cover;
      RoundCornerImageView videoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      id = R.id.video_duration;
      FontTextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.video_play_count;
      FontTextView videoPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayCount == null) {
        break missingId;
      }

      id = R.id.video_title;
      FontTextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      id = R.id.video_type;
      FontTextView videoType = ViewBindings.findChildViewById(rootView, id);
      if (videoType == null) {
        break missingId;
      }

      id = R.id.video_type_bg;
      // Checked last: if only video_type_bg is missing, eleven lookups succeed before the break
      // and the exception names video_type_bg.
      RoundCornerFrameLayout videoTypeBg = ViewBindings.findChildViewById(rootView, id);
      if (videoTypeBg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all twelve views are found, so a missing
      // child is reported before a wrong root type.
      return new ItemSearchVideoBinding((ConstraintLayout) rootView, addVideo, addVideoText,
          collectionInfo, durationMask, ownerIcon, ownerName, videoCover, videoDuration,
          videoPlayCount, videoTitle, videoType, videoTypeBg);
    }
    // Converts the numeric id into its full resource name so the message identifies the view, for
    // example package:id/owner_name when owner_name is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
