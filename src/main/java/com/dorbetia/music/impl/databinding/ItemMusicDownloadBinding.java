/*
 * Holds typed references to the item_music_download layout's root and its eleven child views, so
 * callers reach them without repeated lookups. Both inflate overloads end in bind, and a root that
 * was inflated elsewhere can be passed to bind directly. bind finds every child by ID and builds
 * the holder only when all of them are present. If any child is missing, it throws instead, naming
 * the first missing ID in lookup order.
 */
package com.dorbetia.music.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.round.BackgroundShapeFrameLayout;
import com.dorbetia.music.impl.R;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerImageView;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerView;

public final class ItemMusicDownloadBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same ConstraintLayout on
   * every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackgroundShapeFrameLayout disableTips;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final LinearLayout musicArtist;

  @NonNull
  public final FontTextView musicArtistName;

  @NonNull
  public final RoundCornerImageView musicIcon;

  @NonNull
  public final FontTextView musicName;

  @NonNull
  public final LinearLayout musicPublishList;

  @NonNull
  public final FontTextView tvProgress;

  @NonNull
  public final FontTextView tvProgressTitle;

  @NonNull
  public final RoundCornerView viewCover;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, so each
   * public field of an instance refers to a real view.
   */
  private ItemMusicDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackgroundShapeFrameLayout disableTips, @NonNull ImageView ivRemove,
      @NonNull ImageView ivState, @NonNull LinearLayout musicArtist,
      @NonNull FontTextView musicArtistName, @NonNull RoundCornerImageView musicIcon,
      @NonNull FontTextView musicName, @NonNull LinearLayout musicPublishList,
      @NonNull FontTextView tvProgress, @NonNull FontTextView tvProgressTitle,
      @NonNull RoundCornerView viewCover) {
    this.rootView = rootView;
    this.disableTips = disableTips;
    this.ivRemove = ivRemove;
    this.ivState = ivState;
    this.musicArtist = musicArtist;
    this.musicArtistName = musicArtistName;
    this.musicIcon = musicIcon;
    this.musicName = musicName;
    this.musicPublishList = musicPublishList;
    this.tvProgress = tvProgress;
    this.tvProgressTitle = tvProgressTitle;
    this.viewCover = viewCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until some parent adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent without attaching the view. Attaching then depends only on the attachToParent flag
    // below.
    View root = inflater.inflate(R.layout.item_music_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws after the root has already been added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemMusicDownloadBinding bind(@NonNull View rootView) {
    // Look up each required child; leave the block at the first missing one.
    int id;
    // id always holds the ID of the latest lookup, so after a break it is the ID of the view that
    // was not found. Lookups run in the fixed order shown, so if both disable_tips and viewCover
    // are absent, only disable_tips is reported.
    missingId: {
      id = R.id.disable_tips;
      BackgroundShapeFrameLayout disableTips = ViewBindings.findChildViewById(rootView, id);
      if (disableTips == null) {
        break missingId;
      }

      id = R.id.ivRemove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.ivState;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.music_artist;
      LinearLayout musicArtist = ViewBindings.findChildViewById(rootView, id);
      if (musicArtist == null) {
        break missingId;
      }

      id = R.id.music_artist_name;
      FontTextView musicArtistName = ViewBindings.findChildViewById(rootView, id);
      if (musicArtistName == null) {
        break missingId;
      }

      id = R.id.music_icon;
      RoundCornerImageView musicIcon = ViewBindings.findChildViewById(rootView, id);
      if (musicIcon == null) {
        break missingId;
      }

      id = R.id.music_name;
      FontTextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.music_publish_list;
      LinearLayout musicPublishList = ViewBindings.findChildViewById(rootView, id);
      if (musicPublishList == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      FontTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvProgressTitle;
      FontTextView tvProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTitle == null) {
        break missingId;
      }

      id = R.id.viewCover;
      RoundCornerView viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout, and any other root type raises
      // ClassCastException here. This point is reached only when all eleven lookups succeeded.
      return new ItemMusicDownloadBinding((ConstraintLayout) rootView, disableTips, ivRemove, ivState,
          musicArtist, musicArtistName, musicIcon, musicName, musicPublishList, tvProgress,
          tvProgressTitle, viewCover);
    }
    // getResourceName turns the int ID into its readable package:type/entry name, so the message
    // names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
