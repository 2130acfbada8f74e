/*
 * Binds the social_item_live_like_entrance layout, a ConstraintLayout holding a divider view,
 * three FontTextViews, a FrameLayout and an ImageView, to public final fields. Inflation always
 * passes through bind, which checks the six children in a fixed order and either returns a fully
 * populated holder or throws before any holder exists, so callers never see a field set to null.
 */
package com.lorrelix.social.xjfad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.lorrelix.social.xjfad.R;

public final class SocialItemLiveLikeEntranceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final FontTextView count;

  @NonNull
  public final FrameLayout icons;

  @NonNull
  public final FontTextView lastMsgText;

  @NonNull
  public final ImageView likesIcon;

  @NonNull
  public final FontTextView name;

  private SocialItemLiveLikeEntranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull FontTextView count, @NonNull FrameLayout icons,
      @NonNull FontTextView lastMsgText, @NonNull ImageView likesIcon, @NonNull FontTextView name) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.count = count;
    this.icons = icons;
    this.lastMsgText = lastMsgText;
    this.likesIcon = likesIcon;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialItemLiveLikeEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialItemLiveLikeEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given for layout params only; attachToParent true adds the root through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.social_item_live_like_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialItemLiveLikeEntranceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Children are tried in the order bottom_line, count, icons, last_msg_text, likes_icon, name;
    // if both count and name are missing, the exception names count, because the search stops at
    // the second lookup.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      // From here on, id is overwritten before each lookup, so at any break it holds exactly the
      // ID whose lookup returned null.
      id = R.id.count;
      FontTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.icons;
      FrameLayout icons = ViewBindings.findChildViewById(rootView, id);
      if (icons == null) {
        break missingId;
      }

      id = R.id.last_msg_text;
      FontTextView lastMsgText = ViewBindings.findChildViewById(rootView, id);
      if (lastMsgText == null) {
        break missingId;
      }

      id = R.id.likes_icon;
      ImageView likesIcon = ViewBindings.findChildViewById(rootView, id);
      if (likesIcon == null) {
        break missingId;
      }

      id = R.id.name;
      FontTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root cast throws ClassCastException for a
      // non-ConstraintLayout root.
      return new SocialItemLiveLikeEntranceBinding((ConstraintLayout) rootView, bottomLine, count,
          icons, lastMsgText, likesIcon, name);
    }
    // The resource name, not the raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
