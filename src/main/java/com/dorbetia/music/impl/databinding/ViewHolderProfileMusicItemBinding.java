/*
 * Inflates view_holder_profile_music_item and binds nine views under a ConstraintLayout root: two
 * LinearLayouts, two ImageViews, four FontTextViews and a RoundCornerImageView. Both inflate forms
 * pass through bind, which searches the ids in field order and throws on the first absent one. A
 * returned binding therefore always has every field set, and getRoot hands back the typed root.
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
import com.dorbetia.music.impl.R;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerImageView;

public final class ViewHolderProfileMusicItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; all nine public fields are descendants of this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * actionIconList and musicArtist are bound as containers; no children of theirs beyond the other
   * bound ids are referenced here.
   */
  @NonNull
  public final LinearLayout actionIconList;

  /**
   * Count and icon fields come in separate download and favorite pairs, each looked up by its own
   * id.
   */
  @NonNull
  public final FontTextView downloadCount;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final FontTextView favoriteCount;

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

  /**
   * Private, so the only way to get an instance is bind, which checks every view before calling
   * this.
   */
  private ViewHolderProfileMusicItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionIconList, @NonNull FontTextView downloadCount,
      @NonNull ImageView downloadIcon, @NonNull FontTextView favoriteCount,
      @NonNull ImageView favoriteIcon, @NonNull LinearLayout musicArtist,
      @NonNull FontTextView musicArtistName, @NonNull RoundCornerImageView musicIcon,
      @NonNull FontTextView musicName) {
    this.rootView = rootView;
    this.actionIconList = actionIconList;
    this.downloadCount = downloadCount;
    this.downloadIcon = downloadIcon;
    this.favoriteCount = favoriteCount;
    this.favoriteIcon = favoriteIcon;
    this.musicArtist = musicArtist;
    this.musicArtistName = musicArtistName;
    this.musicIcon = musicIcon;
    this.musicName = musicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderProfileMusicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params at inflation; whoever adds it later must
    // supply them or accept the receiving ViewGroup's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderProfileMusicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params without attachment; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.view_holder_profile_music_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderProfileMusicItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run from action_icon_list to music_name and stop at the first miss. For example,
    // with download_icon absent, the six later ids are never searched and download_icon is
    // reported.
    missingId: {
      id = R.id.action_icon_list;
      LinearLayout actionIconList = ViewBindings.findChildViewById(rootView, id);
      if (actionIconList == null) {
        break missingId;
      }

      id = R.id.download_count;
      FontTextView downloadCount = ViewBindings.findChildViewById(rootView, id);
      if (downloadCount == null) {
        break missingId;
      }

      id = R.id.download_icon;
      ImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.favorite_count;
      FontTextView favoriteCount = ViewBindings.findChildViewById(rootView, id);
      if (favoriteCount == null) {
        break missingId;
      }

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
      RoundCornerImageView musicIcon = ViewBindings.findChildViewById(rootView, id);
      if (musicIcon == null) {
        break missingId;
      }

      id = R.id.music_name;
      FontTextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ViewHolderProfileMusicItemBinding((ConstraintLayout) rootView, actionIconList,
          downloadCount, downloadIcon, favoriteCount, favoriteIcon, musicArtist, musicArtistName,
          musicIcon, musicName);
    }
    // getResourceName gives the package:type/entry name of the failed id, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
