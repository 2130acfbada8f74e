/*
 * Binds the layout_emoji_panel layout to three typed children under a ConstraintLayout root: a
 * ViewPager2 pager, a FontTextView and a TabLayout. inflate builds the tree and hands it to bind.
 * bind finds the children by id in the order pager, state, tab, and either returns one object
 * holding all three or throws naming the first id it could not find. Nothing here links the tab
 * strip to the pager.
 */
package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.weibo.R;
import com.google.android.material.tabs.TabLayout;

public final class LayoutEmojiPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 emojiPager;

  @NonNull
  public final FontTextView emojiState;

  @NonNull
  public final TabLayout emojiTab;

  private LayoutEmojiPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 emojiPager, @NonNull FontTextView emojiState,
      @NonNull TabLayout emojiTab) {
    this.rootView = rootView;
    this.emojiPager = emojiPager;
    this.emojiState = emojiState;
    this.emojiTab = emojiTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmojiPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmojiPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching. If a parent is given, it only supplies
    // the root's layout params; attaching is done by addView below.
    View root = inflater.inflate(R.layout.layout_emoji_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmojiPanelBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id.
    int id;
    // Lookup order is pager, then state, then tab. When several are absent, the thrown message
    // names the first one in that order.
    missingId: {
      id = R.id.emoji_pager;
      ViewPager2 emojiPager = ViewBindings.findChildViewById(rootView, id);
      if (emojiPager == null) {
        break missingId;
      }

      id = R.id.emoji_state;
      FontTextView emojiState = ViewBindings.findChildViewById(rootView, id);
      if (emojiState == null) {
        break missingId;
      }

      id = R.id.emoji_tab;
      TabLayout emojiTab = ViewBindings.findChildViewById(rootView, id);
      if (emojiTab == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a ConstraintLayout; any other type fails
      // here with ClassCastException.
      return new LayoutEmojiPanelBinding((ConstraintLayout) rootView, emojiPager, emojiState,
          emojiTab);
    }
    // The id left by the break is turned into its resource name, so the exception reads as a name
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
