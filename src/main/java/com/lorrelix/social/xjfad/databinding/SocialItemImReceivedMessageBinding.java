/*
 * Binds the social_item_im_received_message layout, a ConstraintLayout holding a date CTextView, a
 * CircleImageView icon, a FrameLayout messageContainer and six ViewStubs. bind looks up all nine
 * ids in field order, and returns a binding only when every one is present under the root. If any
 * is absent it throws, naming the first missing id. Inflate delegates to bind right after
 * inflation, which is the point at which all six stubs are certain to still be in the hierarchy.
 */
package com.lorrelix.social.xjfad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.weibo.widget.CTextView;
import com.lorrelix.social.xjfad.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every field is final and non-null, and each is assigned once from the arguments bind passes to
 * the private constructor.
 */
public final class SocialItemImReceivedMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CTextView date;

  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final FrameLayout messageContainer;

  /**
   * Holds the ViewStub object. Once a stub is inflated it leaves the view tree, so this reference
   * no longer reaches a view in the layout.
   */
  @NonNull
  public final ViewStub stubGif;

  @NonNull
  public final ViewStub stubImage;

  @NonNull
  public final ViewStub stubRequestFriends;

  @NonNull
  public final ViewStub stubSystemMessage;

  @NonNull
  public final ViewStub stubText;

  @NonNull
  public final ViewStub stubVoice;

  private SocialItemImReceivedMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CTextView date, @NonNull CircleImageView icon,
      @NonNull FrameLayout messageContainer, @NonNull ViewStub stubGif,
      @NonNull ViewStub stubImage, @NonNull ViewStub stubRequestFriends,
      @NonNull ViewStub stubSystemMessage, @NonNull ViewStub stubText, @NonNull ViewStub stubVoice) {
    this.rootView = rootView;
    this.date = date;
    this.icon = icon;
    this.messageContainer = messageContainer;
    this.stubGif = stubGif;
    this.stubImage = stubImage;
    this.stubRequestFriends = stubRequestFriends;
    this.stubSystemMessage = stubSystemMessage;
    this.stubText = stubText;
    this.stubVoice = stubVoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialItemImReceivedMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialItemImReceivedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root inflated here is handed directly to bind, before any stub can be inflated.
    View root = inflater.inflate(R.layout.social_item_im_received_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialItemImReceivedMessageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error below.
    int id;
    missingId: {
      id = R.id.date;
      CTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.icon;
      CircleImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Checked before the stubs, so a missing message_container is reported even when stubs are
      // also missing.
      id = R.id.message_container;
      FrameLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      // Each stub is required. Calling bind on a view where a stub was already inflated can
      // therefore fail here, because the stub has been replaced in its parent.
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

      id = R.id.stub_system_message;
      ViewStub stubSystemMessage = ViewBindings.findChildViewById(rootView, id);
      if (stubSystemMessage == null) {
        break missingId;
      }

      id = R.id.stub_text;
      ViewStub stubText = ViewBindings.findChildViewById(rootView, id);
      if (stubText == null) {
        break missingId;
      }

      // stub_voice is checked last, so it is named only when all eight earlier lookups succeeded.
      id = R.id.stub_voice;
      ViewStub stubVoice = ViewBindings.findChildViewById(rootView, id);
      if (stubVoice == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; the nine looked-up views are passed on in field
      // order.
      return new SocialItemImReceivedMessageBinding((ConstraintLayout) rootView, date, icon,
          messageContainer, stubGif, stubImage, stubRequestFriends, stubSystemMessage, stubText,
          stubVoice);
    }
    // For example, with stub_image and stub_text both missing, id holds R.id.stub_image here,
    // since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
