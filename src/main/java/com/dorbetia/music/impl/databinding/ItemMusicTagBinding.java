/*
 * Inflates the item_music_tag layout and keeps typed references to its title image, tag layout and
 * title text, so callers need no repeated lookups. Both inflate overloads end in bind, which needs
 * a LinearLayout root holding all three child ids. A binding therefore exists only when the layout
 * matches, and the one-argument form inflates with no parent.
 */
package com.dorbetia.music.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.music.impl.R;
import com.dorbetia.music.tag.MusicTagWrapLayout;

public final class ItemMusicTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final MusicTagWrapLayout musicTagLayout;

  @NonNull
  public final FontTextView tvTitle;

  private ItemMusicTagBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTitle,
      @NonNull MusicTagWrapLayout musicTagLayout, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.ivTitle = ivTitle;
    this.musicTagLayout = musicTagLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent without
    // adding the view to it; attachToParent true with a null parent throws from parent.addView.
    View root = inflater.inflate(R.layout.item_music_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicTagBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Ids are checked in a fixed order among rootView's descendants, not rootView itself, and the
    // first one not found ends the search, so only that id is reported.
    missingId: {
      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.music_tag_layout;
      MusicTagWrapLayout musicTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (musicTagLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ItemMusicTagBinding((LinearLayout) rootView, ivTitle, musicTagLayout, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
