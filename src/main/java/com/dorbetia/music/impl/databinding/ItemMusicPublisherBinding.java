/*
 * Holds typed references to the item_music_publisher layout's LinearLayout root and its four child
 * views. The inflate overloads end in bind, which looks up each child by ID and returns a complete
 * holder or throws on the first missing view.
 */
package com.dorbetia.music.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.music.impl.R;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMusicPublisherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerFrameLayout followButton;

  @NonNull
  public final FontTextView followText;

  @NonNull
  public final CircleImageView imageIcon;

  @NonNull
  public final FontTextView publishName;

  /**
   * Callable only from bind after all four lookups have returned non-null.
   */
  private ItemMusicPublisherBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerFrameLayout followButton, @NonNull FontTextView followText,
      @NonNull CircleImageView imageIcon, @NonNull FontTextView publishName) {
    this.rootView = rootView;
    this.followButton = followButton;
    this.followText = followText;
    this.imageIcon = imageIcon;
    this.publishName = publishName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicPublisherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicPublisherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is left to the attachToParent branch
    // below.
    View root = inflater.inflate(R.layout.item_music_publisher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicPublisherBinding bind(@NonNull View rootView) {
    // Look up each required child; leave the block at the first missing one.
    int id;
    // id tracks the latest lookup, so a break leaves it set to the missing view's ID.
    // follow_button is checked first and publish_name last.
    missingId: {
      id = R.id.follow_button;
      RoundCornerFrameLayout followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.follow_text;
      FontTextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.image_icon;
      CircleImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.publish_name;
      FontTextView publishName = ViewBindings.findChildViewById(rootView, id);
      if (publishName == null) {
        break missingId;
      }

      // Unlike the other item layouts in this package, this root is cast to LinearLayout, so any
      // other root type raises ClassCastException.
      return new ItemMusicPublisherBinding((LinearLayout) rootView, followButton, followText,
          imageIcon, publishName);
    }
    // Converts the failed int ID to its resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
