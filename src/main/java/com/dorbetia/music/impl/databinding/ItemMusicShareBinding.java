/*
 * Binds the item_music_share layout to typed fields for its icon and name views. inflate creates
 * the view tree and passes its root to bind, which finds each child by ID and wraps them with the
 * ConstraintLayout root. Callers with an already inflated view can call bind directly.
 */
package com.dorbetia.music.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.music.impl.R;

public final class ItemMusicShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final FontTextView shareName;

  private ItemMusicShareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView shareIcon,
      @NonNull FontTextView shareName) {
    this.rootView = rootView;
    this.shareIcon = shareIcon;
    this.shareName = shareName;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root still gets layout params from parent, then adds it by
    // hand only when asked; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_music_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicShareBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out on the first null leaves
    // id naming the missing view for the exception message.
    missingId: {
      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.share_name;
      FontTextView shareName = ViewBindings.findChildViewById(rootView, id);
      if (shareName == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemMusicShareBinding((ConstraintLayout) rootView, shareIcon, shareName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
