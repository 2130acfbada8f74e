/*
 * Holds typed references to the item_music_favorite layout's ConstraintLayout root and seven child
 * views. The inflate overloads inflate the layout and end in bind, and bind resolves each child by
 * ID before building the holder. The first ID that cannot be found makes bind throw instead of
 * returning an incomplete holder.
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

public final class ItemMusicFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackgroundShapeFrameLayout disableTips;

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
  public final ImageView removeIcon;

  /**
   * Private and reached only from bind once all seven lookups have succeeded, so none of the
   * public fields is ever null.
   */
  private ItemMusicFavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackgroundShapeFrameLayout disableTips, @NonNull LinearLayout musicArtist,
      @NonNull FontTextView musicArtistName, @NonNull RoundCornerImageView musicIcon,
      @NonNull FontTextView musicName, @NonNull LinearLayout musicPublishList,
      @NonNull ImageView removeIcon) {
    this.rootView = rootView;
    this.disableTips = disableTips;
    this.musicArtist = musicArtist;
    this.musicArtistName = musicArtistName;
    this.musicIcon = musicIcon;
    this.musicName = musicName;
    this.musicPublishList = musicPublishList;
    this.removeIcon = removeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added to the parent only when
    // attachToParent is true, and that happens before bind checks the children.
    View root = inflater.inflate(R.layout.item_music_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicFavoriteBinding bind(@NonNull View rootView) {
    // Look up each required child; leave the block at the first missing one.
    int id;
    // Because id is reassigned before each lookup, after a break it identifies the view that was
    // not found. For example, a layout lacking only remove_icon passes six checks and then reports
    // remove_icon.
    missingId: {
      id = R.id.disable_tips;
      BackgroundShapeFrameLayout disableTips = ViewBindings.findChildViewById(rootView, id);
      if (disableTips == null) {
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

      id = R.id.remove_icon;
      ImageView removeIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException. Argument order
      // must match the constructor's parameter order.
      return new ItemMusicFavoriteBinding((ConstraintLayout) rootView, disableTips, musicArtist,
          musicArtistName, musicIcon, musicName, musicPublishList, removeIcon);
    }
    // Reached only by a break, so id is always the failed lookup's ID. The message names it by
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
