/*
 * Binds the item_music_search layout: a ConstraintLayout root with two ImageViews, two
 * LinearLayouts, two FontTextViews and a RoundCornerImageView. bind resolves the seven children in
 * a fixed order and creates the holder only when all are present; otherwise it throws naming the
 * first absent one. The inflate overloads only produce the tree that bind receives.
 */
package com.dorbetia.filmMusic.impl.databinding;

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

import com.dorbetia.filmMusic.impl.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerImageView;

public final class ItemMusicSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView favoriteIcon;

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
  public final ImageView shareIcon;

  /**
   * Private; its only caller is bind, which reaches it only with all eight arguments non-null.
   */
  private ItemMusicSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView favoriteIcon, @NonNull LinearLayout musicArtist,
      @NonNull FontTextView musicArtistName, @NonNull RoundCornerImageView musicIcon,
      @NonNull FontTextView musicName, @NonNull LinearLayout musicPublishList,
      @NonNull ImageView shareIcon) {
    this.rootView = rootView;
    this.favoriteIcon = favoriteIcon;
    this.musicArtist = musicArtist;
    this.musicArtistName = musicArtistName;
    this.musicIcon = musicIcon;
    this.musicName = musicName;
    this.musicPublishList = musicPublishList;
    this.shareIcon = shareIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no container layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the inflated root as the value passed to bind. The addView that follows
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_music_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicSearchBinding bind(@NonNull View rootView) {
    int id;
    // With seven lookups in sequence, the order decides which id is reported. If both music_icon
    // and share_icon were absent, the break comes at music_icon, the fourth lookup, and share_icon
    // is never checked.
    missingId: {
      id = R.id.favorite_icon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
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
      // The generic lookup result is cast to RoundCornerImageView on assignment. A view of another
      // class under music_icon therefore throws ClassCastException rather than the missing-view
      // error.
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

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemMusicSearchBinding((ConstraintLayout) rootView, favoriteIcon, musicArtist,
          musicArtistName, musicIcon, musicName, musicPublishList, shareIcon);
    }
    // The message is the fixed prefix followed by the full resource name of the first missing id,
    // for example R.id.share_icon's name when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
