/*
 * Holds typed references into the social_item_live_system layout: a ConstraintLayout root
 * containing a CircleImageView, two FontTextViews, a plain unread-dot view, an ImageView arrow, a
 * LinearLayout and a divider. Both inflate overloads end in bind, which resolves the seven
 * children by ID in declaration order and either returns a holder with every field set or throws
 * naming the first ID it could not find.
 */
package com.lorrelix.social.xjfad.databinding;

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
import com.lorrelix.social.xjfad.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SocialItemLiveSystemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final FontTextView lastMsgText;

  @NonNull
  public final FontTextView name;

  /**
   * Typed only as View, so only generic View operations such as visibility apply without a cast.
   */
  @NonNull
  public final View unreadDot;

  /**
   * An ImageView here, whereas the view_next child in the quiet layout binding is a plain View.
   */
  @NonNull
  public final ImageView viewNext;

  @NonNull
  public final LinearLayout wrap;

  private SocialItemLiveSystemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull CircleImageView icon,
      @NonNull FontTextView lastMsgText, @NonNull FontTextView name, @NonNull View unreadDot,
      @NonNull ImageView viewNext, @NonNull LinearLayout wrap) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.icon = icon;
    this.lastMsgText = lastMsgText;
    this.name = name;
    this.unreadDot = unreadDot;
    this.viewNext = viewNext;
    this.wrap = wrap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialItemLiveSystemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialItemLiveSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; the addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.social_item_live_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialItemLiveSystemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Order is bottom_line, icon, last_msg_text, name, unread_dot, view_next, wrap; e.g. if name
    // and wrap are both missing, name is reported because the block exits at the fourth lookup.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.icon;
      CircleImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.last_msg_text;
      FontTextView lastMsgText = ViewBindings.findChildViewById(rootView, id);
      if (lastMsgText == null) {
        break missingId;
      }

      id = R.id.name;
      FontTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.unread_dot;
      View unreadDot = ViewBindings.findChildViewById(rootView, id);
      if (unreadDot == null) {
        break missingId;
      }

      id = R.id.view_next;
      ImageView viewNext = ViewBindings.findChildViewById(rootView, id);
      if (viewNext == null) {
        break missingId;
      }

      // Last check; passing it means all seven children exist under the root.
      id = R.id.wrap;
      LinearLayout wrap = ViewBindings.findChildViewById(rootView, id);
      if (wrap == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new SocialItemLiveSystemBinding((ConstraintLayout) rootView, bottomLine, icon,
          lastMsgText, name, unreadDot, viewNext, wrap);
    }
    // getResourceName turns the integer ID left in id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
