/*
 * Binds the social_chat_action_bar layout, a LinearLayout root, to sixteen public view fields.
 * SocialActivityWeiboChatBinding uses it for its action_bar include, passing in the view it found.
 * Every path creates the view tree first (inflate) or receives it (bind), then resolves fifteen
 * children by ID in declaration order. The root field is filled by casting the root rather than by
 * a lookup. The first missing child ends bind with a NullPointerException naming its ID, so a
 * returned binding always has every field set.
 */
package com.lorrelix.social.xjfad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.weibo.widget.CTextView;
import com.lorrelix.social.xjfad.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SocialChatActionBarBinding implements ViewBinding {
  /**
   * The LinearLayout bind received and getRoot returns; the public root field holds the same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FontTextView, not an image, although the field name suggests an icon; callers set text or
   * listeners on it as on any TextView.
   */
  @NonNull
  public final FontTextView backIcon;

  @NonNull
  public final ImageView callingIcon;

  @NonNull
  public final FontTextView chatMenu;

  @NonNull
  public final LinearLayout imState;

  @NonNull
  public final ConstraintLayout layoutUserIcon;

  @NonNull
  public final LinearLayout layoutUserName;

  @NonNull
  public final ConstraintLayout normalBar;

  @NonNull
  public final TextView onlineFlag;

  /**
   * An android.widget.Space, which only takes up layout room and draws nothing.
   */
  @NonNull
  public final Space onlineSpace;

  @NonNull
  public final FontTextView onlineTime;

  /**
   * Not looked up by ID; bind fills it by casting the root view, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView starIcon;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final CTextView stateMessage;

  /**
   * A CircleImageView from the de.hdodenhof library, which draws its image clipped to a circle.
   */
  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final FontTextView userName;

  /**
   * Arguments arrive in alphabetical field order, matching the order in which bind resolves them.
   * The constructor only stores them and is reachable solely through bind.
   */
  private SocialChatActionBarBinding(@NonNull LinearLayout rootView, @NonNull FontTextView backIcon,
      @NonNull ImageView callingIcon, @NonNull FontTextView chatMenu, @NonNull LinearLayout imState,
      @NonNull ConstraintLayout layoutUserIcon, @NonNull LinearLayout layoutUserName,
      @NonNull ConstraintLayout normalBar, @NonNull TextView onlineFlag,
      @NonNull Space onlineSpace, @NonNull FontTextView onlineTime, @NonNull LinearLayout root,
      @NonNull ImageView starIcon, @NonNull ImageView stateIcon, @NonNull CTextView stateMessage,
      @NonNull CircleImageView userIcon, @NonNull FontTextView userName) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.callingIcon = callingIcon;
    this.chatMenu = chatMenu;
    this.imState = imState;
    this.layoutUserIcon = layoutUserIcon;
    this.layoutUserName = layoutUserName;
    this.normalBar = normalBar;
    this.onlineFlag = onlineFlag;
    this.onlineSpace = onlineSpace;
    this.onlineTime = onlineTime;
    this.root = root;
    this.starIcon = starIcon;
    this.stateIcon = stateIcon;
    this.stateMessage = stateMessage;
    this.userIcon = userIcon;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialChatActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params for the root and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialChatActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads parent for layout params. The addView below attaches, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.social_chat_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialChatActionBarBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    // A break skips the return and leaves id at the lookup that failed. For example, if the ten
    // lookups through online_time succeed but star_icon is absent, the message names
    // R.id.star_icon, and state_icon through user_name are never searched.
    missingId: {
      id = R.id.back_icon;
      FontTextView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.calling_icon;
      ImageView callingIcon = ViewBindings.findChildViewById(rootView, id);
      if (callingIcon == null) {
        break missingId;
      }

      id = R.id.chat_menu;
      FontTextView chatMenu = ViewBindings.findChildViewById(rootView, id);
      if (chatMenu == null) {
        break missingId;
      }

      id = R.id.im_state;
      LinearLayout imState = ViewBindings.findChildViewById(rootView, id);
      if (imState == null) {
        break missingId;
      }

      id = R.id.layout_user_icon;
      ConstraintLayout layoutUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserIcon == null) {
        break missingId;
      }

      id = R.id.layout_user_name;
      LinearLayout layoutUserName = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserName == null) {
        break missingId;
      }

      id = R.id.normal_bar;
      ConstraintLayout normalBar = ViewBindings.findChildViewById(rootView, id);
      if (normalBar == null) {
        break missingId;
      }

      id = R.id.online_flag;
      TextView onlineFlag = ViewBindings.findChildViewById(rootView, id);
      if (onlineFlag == null) {
        break missingId;
      }

      id = R.id.online_space;
      Space onlineSpace = ViewBindings.findChildViewById(rootView, id);
      if (onlineSpace == null) {
        break missingId;
      }

      id = R.id.online_time;
      FontTextView onlineTime = ViewBindings.findChildViewById(rootView, id);
      if (onlineTime == null) {
        break missingId;
      }

      // The cast sits mid-sequence between online_time and star_icon and checks no ID; a
      // non-LinearLayout root throws ClassCastException here, before the later lookups.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.star_icon;
      ImageView starIcon = ViewBindings.findChildViewById(rootView, id);
      if (starIcon == null) {
        break missingId;
      }

      id = R.id.state_icon;
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.state_message;
      CTextView stateMessage = ViewBindings.findChildViewById(rootView, id);
      if (stateMessage == null) {
        break missingId;
      }

      id = R.id.user_icon;
      CircleImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_name;
      FontTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root view is passed twice, once as rootView for getRoot and once as the public root
      // field.
      return new SocialChatActionBarBinding((LinearLayout) rootView, backIcon, callingIcon,
          chatMenu, imState, layoutUserIcon, layoutUserName, normalBar, onlineFlag, onlineSpace,
          onlineTime, root, starIcon, stateIcon, stateMessage, userIcon, userName);
    }
    // Builds the message from the package:type/entry name of the failed ID rather than the raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
