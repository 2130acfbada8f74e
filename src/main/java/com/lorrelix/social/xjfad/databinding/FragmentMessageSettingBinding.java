/*
 * Holds typed references to the views of the message-setting layout, whose root is a ScrollView.
 * Callers either inflate the layout, and both inflate overloads end in bind, or call bind directly
 * on a view that already holds this layout. bind looks up four option items and the title bar by
 * ID and builds the holder only when all of them are found. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.lorrelix.social.xjfad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.zpbaseui.widget.CommonRegularOptionItemView;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;
import com.lorrelix.social.xjfad.R;

public final class FragmentMessageSettingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CommonRegularOptionItemView layoutOnlyFriends;

  @NonNull
  public final CommonRegularOptionItemView layoutOnlyStreamers;

  @NonNull
  public final CommonRegularOptionItemView layoutOpenChat;

  @NonNull
  public final CommonRegularOptionItemView layoutStranger;

  @NonNull
  public final NavigationBar titleBar;

  private FragmentMessageSettingBinding(@NonNull ScrollView rootView,
      @NonNull CommonRegularOptionItemView layoutOnlyFriends,
      @NonNull CommonRegularOptionItemView layoutOnlyStreamers,
      @NonNull CommonRegularOptionItemView layoutOpenChat,
      @NonNull CommonRegularOptionItemView layoutStranger, @NonNull NavigationBar titleBar) {
    this.rootView = rootView;
    this.layoutOnlyFriends = layoutOnlyFriends;
    this.layoutOnlyStreamers = layoutOnlyStreamers;
    this.layoutOpenChat = layoutOpenChat;
    this.layoutStranger = layoutStranger;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a parent only supplies layout parameters; the view is added
    // below only when attachToParent is true, which requires a non-null parent because addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_message_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labeled block
    // leaves id on the view that was not found, e.g. if layout_open_chat is absent, the first two
    // lookups succeed and the exception names layout_open_chat.
    missingId: {
      id = R.id.layout_only_friends;
      CommonRegularOptionItemView layoutOnlyFriends = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnlyFriends == null) {
        break missingId;
      }

      id = R.id.layout_only_streamers;
      CommonRegularOptionItemView layoutOnlyStreamers = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnlyStreamers == null) {
        break missingId;
      }

      id = R.id.layout_open_chat;
      CommonRegularOptionItemView layoutOpenChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenChat == null) {
        break missingId;
      }

      id = R.id.layout_stranger;
      CommonRegularOptionItemView layoutStranger = ViewBindings.findChildViewById(rootView, id);
      if (layoutStranger == null) {
        break missingId;
      }

      id = R.id.title_bar;
      NavigationBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to ScrollView here; a root of another class fails with ClassCastException
      // instead of the missing-ID error.
      return new FragmentMessageSettingBinding((ScrollView) rootView, layoutOnlyFriends,
          layoutOnlyStreamers, layoutOpenChat, layoutStranger, titleBar);
    }
    // Reached only through a break; resolves the numeric ID to its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
