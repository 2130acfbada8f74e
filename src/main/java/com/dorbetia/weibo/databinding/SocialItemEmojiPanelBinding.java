/*
 * Binds the social_item_emoji_panel layout, which is one RecyclerView serving as both the root and
 * the recyclerView field. inflate builds it and forwards it to bind, which only null-checks and
 * casts. No adapter or layout manager is set here.
 */
package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.weibo.R;

public final class SocialItemEmojiPanelBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView; both names point at the one RecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private SocialItemEmojiPanelBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialItemEmojiPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialItemEmojiPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does when attachToParent is true, and in that
    // case parent must be non-null.
    View root = inflater.inflate(R.layout.social_item_emoji_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialItemEmojiPanelBinding bind(@NonNull View rootView) {
    // With no child ids to search, a null root is the only missing-view case, and it is reported
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView recyclerView = (RecyclerView) rootView;

    return new SocialItemEmojiPanelBinding((RecyclerView) rootView, recyclerView);
  }
}
