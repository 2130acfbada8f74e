/*
 * Ties the outer sent-message row to fifteen typed child views: date, avatar, status and error
 * views, a progress group, a message container and five ViewStubs. inflate builds the tree and
 * passes the root to bind. bind looks up each child in declaration order and returns a binding
 * only when all fifteen are present; otherwise it throws with the first missing id's resource
 * name. The binding stores the stubs themselves, not the views they would inflate to.
 */
package com.lorrelix.social.xjfad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public final class SocialItemImSendMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CTextView date;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final FrameLayout messageContainer;

  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressCount;

  @NonNull
  public final ImageView readState;

  @NonNull
  public final FrameLayout sendMsgState;

  /**
   * Holds the ViewStub itself. Once its inflate method runs, the stub removes itself from the
   * tree, and this field still points at the detached stub rather than the view that replaced it.
   * A second inflate call on the same stub throws IllegalStateException.
   */
  @NonNull
  public final ViewStub stubGif;

  @NonNull
  public final ViewStub stubImage;

  @NonNull
  public final ViewStub stubRequestFriends;

  @NonNull
  public final ViewStub stubText;

  @NonNull
  public final ViewStub stubVoice;

  @NonNull
  public final FontTextView tvError;

  /**
   * Parameter order matches the order bind passes the views in, positionally. Reordering one side
   * without the other would put views into the wrong fields wherever types match, for example
   * stubGif and stubImage.
   */
  private SocialItemImSendMessageBinding(@NonNull ConstraintLayout rootView, @NonNull CTextView date,
      @NonNull ImageView errorIcon, @NonNull CircleImageView icon,
      @NonNull FrameLayout messageContainer, @NonNull LinearLayout progress,
      @NonNull ProgressBar progressBar, @NonNull TextView progressCount,
      @NonNull ImageView readState, @NonNull FrameLayout sendMsgState, @NonNull ViewStub stubGif,
      @NonNull ViewStub stubImage, @NonNull ViewStub stubRequestFriends,
      @NonNull ViewStub stubText, @NonNull ViewStub stubVoice, @NonNull FontTextView tvError) {
    this.rootView = rootView;
    this.date = date;
    this.errorIcon = errorIcon;
    this.icon = icon;
    this.messageContainer = messageContainer;
    this.progress = progress;
    this.progressBar = progressBar;
    this.progressCount = progressCount;
    this.readState = readState;
    this.sendMsgState = sendMsgState;
    this.stubGif = stubGif;
    this.stubImage = stubImage;
    this.stubRequestFriends = stubRequestFriends;
    this.stubText = stubText;
    this.stubVoice = stubVoice;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialItemImSendMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialItemImSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the root's layout params. A true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.social_item_im_send_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialItemImSendMessageBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.date;
      CTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      // The lookup result is cast to CircleImageView, so an icon declared as a plain ImageView in
      // the layout throws ClassCastException here.
      CircleImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message_container;
      FrameLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_count;
      TextView progressCount = ViewBindings.findChildViewById(rootView, id);
      if (progressCount == null) {
        break missingId;
      }

      id = R.id.read_state;
      ImageView readState = ViewBindings.findChildViewById(rootView, id);
      if (readState == null) {
        break missingId;
      }

      id = R.id.send_msg_state;
      FrameLayout sendMsgState = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgState == null) {
        break missingId;
      }

      // A stub is found only while it is still in the tree. Because a ViewStub leaves the tree
      // when inflated, binding a root after one of its stubs was inflated fails at that stub's
      // lookup.
      id = R.id.stub_gif;
      ViewStub stubGif = ViewBindings.findChildViewById(rootView, id);
      if (stubGif == null) {
        break missingId;
      }

      id = R.id.stub_image;
      ViewStub stubImage = ViewBindings.findChildViewById(rootView, id);
      if (stubImage == null) {
        break missingId;
      }

      id = R.id.stub_request_friends;
      ViewStub stubRequestFriends = ViewBindings.findChildViewById(rootView, id);
      if (stubRequestFriends == null) {
        break missingId;
      }

      id = R.id.stub_text;
      ViewStub stubText = ViewBindings.findChildViewById(rootView, id);
      if (stubText == null) {
        break missingId;
      }

      id = R.id.stub_voice;
      ViewStub stubVoice = ViewBindings.findChildViewById(rootView, id);
      if (stubVoice == null) {
        break missingId;
      }

      id = R.id.tv_error;
      FontTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a ConstraintLayout.
      return new SocialItemImSendMessageBinding((ConstraintLayout) rootView, date, errorIcon, icon,
          messageContainer, progress, progressBar, progressCount, readState, sendMsgState, stubGif,
          stubImage, stubRequestFriends, stubText, stubVoice, tvError);
    }
    // Checks stop at the first gap, so a layout missing both date and tv_error reports only date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
