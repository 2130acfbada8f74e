/*
 * Binds the view_music_drainage layout, whose views are inflated straight into a parent supplied
 * by the caller, so that parent itself becomes the binding's root. inflate adds the layout's views
 * to the parent and then calls bind on that parent, which searches it for the avatar ImageView and
 * the FontTextView. If either is absent, bind fails with the missing ID.
 */
package com.dorbetia.music.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.music.impl.R;

public final class ViewMusicDrainageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final FontTextView tvText;

  private ViewMusicDrainageBinding(@NonNull View rootView, @NonNull ImageView ivAvatar,
      @NonNull FontTextView tvText) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMusicDrainageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The inflated views go into parent, and parent is what bind receives, so null is rejected up
    // front with the parameter name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_music_drainage, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMusicDrainageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvText;
      FontTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View, including the caller's parent of any type,
      // can serve as root.
      return new ViewMusicDrainageBinding(rootView, ivAvatar, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
