/*
 * Gives typed access to the views of activity_message_settings. inflate creates the tree and hands
 * its root to bind, which finds each child by id, stores it in a final field and returns the
 * binding. The fields fall into sets sharing a prefix: open_im has a name and a comment text,
 * while only_friend, only_streamer and stranger each also have a plain View switch and a
 * FrameLayout with a matching name. Alongside these sit a LiveSwitch, back and close images, a
 * notification tip area, a pull-to-refresh container and a title. bind is all-or-nothing: a
 * binding exists only when every listed id was found, otherwise an exception names the first
 * missing one.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.design.widget.LiveSwitch;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;

public final class ActivityMessageSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout, so any other root class fails
   * there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only field typed as LiveSwitch; the other switch fields are declared as plain View, so
   * LiveSwitch's own methods can be reached without a cast only through this one.
   */
  @NonNull
  public final LiveSwitch imSwitch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView llToOpen;

  @NonNull
  public final FontTextView onlyFriendImComment;

  @NonNull
  public final FontTextView onlyFriendImName;

  /**
   * Held as a plain View, so bind accepts any element class under this id; a caller that needs
   * more than View methods must cast it.
   */
  @NonNull
  public final View onlyFriendSwitch;

  @NonNull
  public final FrameLayout onlyFriendSwitchFrame;

  @NonNull
  public final FontTextView onlyStreamerImComment;

  @NonNull
  public final FontTextView onlyStreamerImName;

  @NonNull
  public final View onlyStreamerSwitch;

  @NonNull
  public final FrameLayout onlyStreamerSwitchFrame;

  @NonNull
  public final FontTextView openImComment;

  @NonNull
  public final FontTextView openImName;

  /**
   * Its id is R.id.pullRefreshLayout, in camel case unlike the other ids in this binding, so the
   * layout must keep that exact spelling for the lookup to succeed.
   */
  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final RelativeLayout rlNotificationTip;

  /**
   * A LinearLayout found by id below the root; it is a separate view from rootView even though
   * both share the LinearLayout type.
   */
  @NonNull
  public final LinearLayout settingContent;

  @NonNull
  public final FontTextView strangerImComment;

  @NonNull
  public final FontTextView strangerImName;

  @NonNull
  public final View strangerSwitch;

  @NonNull
  public final FrameLayout strangerSwitchFrame;

  @NonNull
  public final FontTextView tvNotificationTip;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Private: instances come only from bind, which passes in views it has already checked for null.
   */
  private ActivityMessageSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LiveSwitch imSwitch, @NonNull ImageView ivBack, @NonNull ImageView ivClose,
      @NonNull ImageView llToOpen, @NonNull FontTextView onlyFriendImComment,
      @NonNull FontTextView onlyFriendImName, @NonNull View onlyFriendSwitch,
      @NonNull FrameLayout onlyFriendSwitchFrame, @NonNull FontTextView onlyStreamerImComment,
      @NonNull FontTextView onlyStreamerImName, @NonNull View onlyStreamerSwitch,
      @NonNull FrameLayout onlyStreamerSwitchFrame, @NonNull FontTextView openImComment,
      @NonNull FontTextView openImName, @NonNull PullRefreshLayout pullRefreshLayout,
      @NonNull RelativeLayout rlNotificationTip, @NonNull LinearLayout settingContent,
      @NonNull FontTextView strangerImComment, @NonNull FontTextView strangerImName,
      @NonNull View strangerSwitch, @NonNull FrameLayout strangerSwitchFrame,
      @NonNull FontTextView tvNotificationTip, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.imSwitch = imSwitch;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.llToOpen = llToOpen;
    this.onlyFriendImComment = onlyFriendImComment;
    this.onlyFriendImName = onlyFriendImName;
    this.onlyFriendSwitch = onlyFriendSwitch;
    this.onlyFriendSwitchFrame = onlyFriendSwitchFrame;
    this.onlyStreamerImComment = onlyStreamerImComment;
    this.onlyStreamerImName = onlyStreamerImName;
    this.onlyStreamerSwitch = onlyStreamerSwitch;
    this.onlyStreamerSwitchFrame = onlyStreamerSwitchFrame;
    this.openImComment = openImComment;
    this.openImName = openImName;
    this.pullRefreshLayout = pullRefreshLayout;
    this.rlNotificationTip = rlNotificationTip;
    this.settingContent = settingContent;
    this.strangerImComment = strangerImComment;
    this.strangerImName = strangerImName;
    this.strangerSwitch = strangerSwitch;
    this.strangerSwitchFrame = strangerSwitchFrame;
    this.tvNotificationTip = tvNotificationTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the root is added by hand afterwards, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_message_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageSettingsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in the order listed and stop at the first miss, so with several ids absent only
    // the earliest in this order is reported.
    missingId: {
      id = R.id.im_switch;
      // Unchecked generic lookup: the result type is taken from the variable, so an element of
      // another class under this id throws ClassCastException here instead of returning null.
      LiveSwitch imSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imSwitch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_to_open;
      ImageView llToOpen = ViewBindings.findChildViewById(rootView, id);
      if (llToOpen == null) {
        break missingId;
      }

      id = R.id.only_friend_im_comment;
      FontTextView onlyFriendImComment = ViewBindings.findChildViewById(rootView, id);
      if (onlyFriendImComment == null) {
        break missingId;
      }

      id = R.id.only_friend_im_name;
      FontTextView onlyFriendImName = ViewBindings.findChildViewById(rootView, id);
      if (onlyFriendImName == null) {
        break missingId;
      }

      id = R.id.only_friend_switch;
      // Assigned to View, so this lookup cannot fail on the element's class and breaks out only
      // when the id is absent; the same holds for the other two switch views.
      View onlyFriendSwitch = ViewBindings.findChildViewById(rootView, id);
      if (onlyFriendSwitch == null) {
        break missingId;
      }

      id = R.id.only_friend_switch_frame;
      FrameLayout onlyFriendSwitchFrame = ViewBindings.findChildViewById(rootView, id);
      if (onlyFriendSwitchFrame == null) {
        break missingId;
      }

      id = R.id.only_streamer_im_comment;
      FontTextView onlyStreamerImComment = ViewBindings.findChildViewById(rootView, id);
      if (onlyStreamerImComment == null) {
        break missingId;
      }

      id = R.id.only_streamer_im_name;
      FontTextView onlyStreamerImName = ViewBindings.findChildViewById(rootView, id);
      if (onlyStreamerImName == null) {
        break missingId;
      }

      id = R.id.only_streamer_switch;
      View onlyStreamerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (onlyStreamerSwitch == null) {
        break missingId;
      }

      id = R.id.only_streamer_switch_frame;
      FrameLayout onlyStreamerSwitchFrame = ViewBindings.findChildViewById(rootView, id);
      if (onlyStreamerSwitchFrame == null) {
        break missingId;
      }

      id = R.id.open_im_comment;
      FontTextView openImComment = ViewBindings.findChildViewById(rootView, id);
      if (openImComment == null) {
        break missingId;
      }

      id = R.id.open_im_name;
      FontTextView openImName = ViewBindings.findChildViewById(rootView, id);
      if (openImName == null) {
        break missingId;
      }

      id = R.id.pullRefreshLayout;
      // Looked up with the camel-case id, so renaming it in the layout to match the other ids
      // would make this lookup break out.
      PullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_notification_tip;
      RelativeLayout rlNotificationTip = ViewBindings.findChildViewById(rootView, id);
      if (rlNotificationTip == null) {
        break missingId;
      }

      id = R.id.setting_content;
      LinearLayout settingContent = ViewBindings.findChildViewById(rootView, id);
      if (settingContent == null) {
        break missingId;
      }

      id = R.id.stranger_im_comment;
      FontTextView strangerImComment = ViewBindings.findChildViewById(rootView, id);
      if (strangerImComment == null) {
        break missingId;
      }

      id = R.id.stranger_im_name;
      FontTextView strangerImName = ViewBindings.findChildViewById(rootView, id);
      if (strangerImName == null) {
        break missingId;
      }

      id = R.id.stranger_switch;
      View strangerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (strangerSwitch == null) {
        break missingId;
      }

      id = R.id.stranger_switch_frame;
      FrameLayout strangerSwitchFrame = ViewBindings.findChildViewById(rootView, id);
      if (strangerSwitchFrame == null) {
        break missingId;
      }

      id = R.id.tv_notification_tip;
      FontTextView tvNotificationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type
      // (FontTextView, View, FrameLayout), so a swap would still compile but would wire the wrong
      // views to the fields.
      return new ActivityMessageSettingsBinding((LinearLayout) rootView, imSwitch, ivBack, ivClose,
          llToOpen, onlyFriendImComment, onlyFriendImName, onlyFriendSwitch,
          onlyFriendSwitchFrame, onlyStreamerImComment, onlyStreamerImName, onlyStreamerSwitch,
          onlyStreamerSwitchFrame, openImComment, openImName, pullRefreshLayout, rlNotificationTip,
          settingContent, strangerImComment, strangerImName, strangerSwitch, strangerSwitchFrame,
          tvNotificationTip, tvTitle);
    }
    // Example: with im_switch and iv_back present but iv_close absent, the block breaks with id =
    // R.id.iv_close, and the message ends with that id's full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
