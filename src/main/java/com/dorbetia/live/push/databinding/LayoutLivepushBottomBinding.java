/*
 * Binds the layout_livepush_bottom tree, a ConstraintLayout root, to ten final child fields: image
 * buttons, plain Views used as red-dot markers, a FontTextView and two LinearLayouts. inflate
 * creates the tree and passes it to bind. bind looks up the children in a fixed order and stops at
 * the first one that is absent. The private constructor runs only after all ten lookups succeed,
 * so every public field is non-null for the life of the binding.
 */
package com.dorbetia.live.push.databinding;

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
import com.dorbetia.live.push.R;
import android.widget.LinearLayout;

public final class LayoutLivepushBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView collapseBtn;

  @NonNull
  public final ImageView connectMicBtn;

  @NonNull
  public final ImageView livePushPlayMessage;

  /**
   * Typed only as View, so callers can change visibility or background but get no image or text
   * API from this field.
   */
  @NonNull
  public final View pointAudienceCall;

  @NonNull
  public final View pushPlayMessageRedPoint;

  @NonNull
  public final FontTextView tvPartyModeInviting;

  @NonNull
  public final LinearLayout llConnectMic;

  @NonNull
  public final LinearLayout llRoomBg;

  @NonNull
  public final View collapseBtnRedDot;

  @NonNull
  public final ImageView redPaper;

  private LayoutLivepushBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView collapseBtn, @NonNull ImageView connectMicBtn,
      @NonNull ImageView livePushPlayMessage, @NonNull View pointAudienceCall,
      @NonNull View pushPlayMessageRedPoint, @NonNull FontTextView tvPartyModeInviting,
      @NonNull LinearLayout llConnectMic, @NonNull LinearLayout llRoomBg,
      @NonNull View collapseBtnRedDot, @NonNull ImageView redPaper) {
    this.rootView = rootView;
    this.collapseBtn = collapseBtn;
    this.connectMicBtn = connectMicBtn;
    this.livePushPlayMessage = livePushPlayMessage;
    this.pointAudienceCall = pointAudienceCall;
    this.pushPlayMessageRedPoint = pushPlayMessageRedPoint;
    this.tvPartyModeInviting = tvPartyModeInviting;
    this.llConnectMic = llConnectMic;
    this.llRoomBg = llRoomBg;
    this.collapseBtnRedDot = collapseBtnRedDot;
    this.redPaper = redPaper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLivepushBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLivepushBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach, and addView below does the attaching, so parent
    // must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_livepush_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLivepushBottomBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // The lookup order below sets which id is reported: if both llConnectMic and redPaper are
    // absent, the message names llConnectMic, since it is checked earlier.
    missingId: {
      id = R.id.collapse_btn;
      ImageView collapseBtn = ViewBindings.findChildViewById(rootView, id);
      if (collapseBtn == null) {
        break missingId;
      }

      id = R.id.connect_mic_btn;
      ImageView connectMicBtn = ViewBindings.findChildViewById(rootView, id);
      if (connectMicBtn == null) {
        break missingId;
      }

      id = R.id.live_push_play_message;
      ImageView livePushPlayMessage = ViewBindings.findChildViewById(rootView, id);
      if (livePushPlayMessage == null) {
        break missingId;
      }

      id = R.id.point_audience_call;
      View pointAudienceCall = ViewBindings.findChildViewById(rootView, id);
      if (pointAudienceCall == null) {
        break missingId;
      }

      id = R.id.push_play_message_red_point;
      View pushPlayMessageRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (pushPlayMessageRedPoint == null) {
        break missingId;
      }

      id = R.id.tv_party_mode_inviting;
      FontTextView tvPartyModeInviting = ViewBindings.findChildViewById(rootView, id);
      if (tvPartyModeInviting == null) {
        break missingId;
      }

      // These ids are camelCase while the earlier ones are snake_case; the generated R.id field
      // names follow the ids exactly as they are declared in the layout.
      id = R.id.llConnectMic;
      LinearLayout llConnectMic = ViewBindings.findChildViewById(rootView, id);
      if (llConnectMic == null) {
        break missingId;
      }

      id = R.id.llRoomBg;
      LinearLayout llRoomBg = ViewBindings.findChildViewById(rootView, id);
      if (llRoomBg == null) {
        break missingId;
      }

      id = R.id.collapseBtnRedDot;
      View collapseBtnRedDot = ViewBindings.findChildViewById(rootView, id);
      if (collapseBtnRedDot == null) {
        break missingId;
      }

      id = R.id.redPaper;
      ImageView redPaper = ViewBindings.findChildViewById(rootView, id);
      if (redPaper == null) {
        break missingId;
      }

      // Constructor arguments are passed in declaration order; the cast throws ClassCastException
      // unless the layout root is a ConstraintLayout.
      return new LayoutLivepushBottomBinding((ConstraintLayout) rootView, collapseBtn, connectMicBtn,
          livePushPlayMessage, pointAudienceCall, pushPlayMessageRedPoint, tvPartyModeInviting,
          llConnectMic, llRoomBg, collapseBtnRedDot, redPaper);
    }
    // Reached only via break. The failed id is turned into its resource name so the exception
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
