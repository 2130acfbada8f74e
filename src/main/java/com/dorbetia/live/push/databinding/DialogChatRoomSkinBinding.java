/*
 * Binds the chat-room skin dialog layout. inflate builds the tree from
 * R.layout.dialog_chat_room_skin and hands its root to bind, which finds five required children in
 * order and builds the binding only when all of them are present. The layout_blur_bg child is an
 * included layout wrapped in LayoutChatRoomSkinDialogBgBinding. bgList and bgListScroll are looked
 * up separately by id as a LinearLayout and a HorizontalScrollView. A missing child makes bind
 * throw with that child's resource name.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;
import com.dorbetia.live.push.R;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerConstraintLayout;

public final class DialogChatRoomSkinBinding implements ViewBinding {
  @NonNull
  private final RoundCornerConstraintLayout rootView;

  @NonNull
  public final LinearLayout bgList;

  @NonNull
  public final HorizontalScrollView bgListScroll;

  /**
   * Nested binding for the included blur-background layout; its own views are reached through it,
   * not through this class.
   */
  @NonNull
  public final LayoutChatRoomSkinDialogBgBinding layoutBlurBg;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final NavigationBar zpuiNavigation;

  private DialogChatRoomSkinBinding(@NonNull RoundCornerConstraintLayout rootView,
      @NonNull LinearLayout bgList, @NonNull HorizontalScrollView bgListScroll,
      @NonNull LayoutChatRoomSkinDialogBgBinding layoutBlurBg, @NonNull ProgressBar loading,
      @NonNull NavigationBar zpuiNavigation) {
    this.rootView = rootView;
    this.bgList = bgList;
    this.bgListScroll = bgListScroll;
    this.layoutBlurBg = layoutBlurBg;
    this.loading = loading;
    this.zpuiNavigation = zpuiNavigation;
  }

  @Override
  @NonNull
  public RoundCornerConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatRoomSkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatRoomSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root here. Attaching, when requested, happens
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_chat_room_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatRoomSkinBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Each null lookup breaks to the throw after this block with id still set to the failing id,
    // so only the first absent id in this order is reported.
    missingId: {
      id = R.id.bg_list;
      LinearLayout bgList = ViewBindings.findChildViewById(rootView, id);
      if (bgList == null) {
        break missingId;
      }

      id = R.id.bg_list_scroll;
      HorizontalScrollView bgListScroll = ViewBindings.findChildViewById(rootView, id);
      if (bgListScroll == null) {
        break missingId;
      }

      id = R.id.layout_blur_bg;
      // Fetched as a View because it is an included layout, and its binding is built from this
      // root in the next step.
      View layoutBlurBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlurBg == null) {
        break missingId;
      }
      LayoutChatRoomSkinDialogBgBinding binding_layoutBlurBg = LayoutChatRoomSkinDialogBgBinding.bind(layoutBlurBg);

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.zpui_navigation;
      NavigationBar zpuiNavigation = ViewBindings.findChildViewById(rootView, id);
      if (zpuiNavigation == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a RoundCornerConstraintLayout; any other root type
      // throws ClassCastException here.
      return new DialogChatRoomSkinBinding((RoundCornerConstraintLayout) rootView, bgList,
          bgListScroll, binding_layoutBlurBg, loading, zpuiNavigation);
    }
    // If the scroll view is missing, for example, bgList has already passed, id equals
    // R.id.bg_list_scroll, and the message ends in "id/bg_list_scroll".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
