/*
 * Holds typed references to the views of the social_activity_share_gif layout, whose root is a
 * ConstraintLayout. Both inflate overloads build the view tree and pass it to bind, which looks up
 * each required child by ID in field order and then calls the private constructor. A missing child
 * stops the lookups and throws a NullPointerException naming that ID, so a caller gets either a
 * binding with every field set or no binding at all.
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
import androidx.viewpager2.widget.ViewPager2;

import com.dorbetia.weibo.widget.CTextView;
import com.lorrelix.social.xjfad.R;

public final class SocialActivityShareGifBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final CTextView hotTab;

  @NonNull
  public final CTextView newTab;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final LinearLayout tabContent;

  @NonNull
  public final CTextView title;

  /**
   * Only bind calls this, so an instance exists only after every lookup has succeeded.
   */
  private SocialActivityShareGifBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull CTextView hotTab, @NonNull CTextView newTab,
      @NonNull ViewPager2 pager, @NonNull LinearLayout tabContent, @NonNull CTextView title) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.hotTab = hotTab;
    this.newTab = newTab;
    this.pager = pager;
    this.tabContent = tabContent;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialActivityShareGifBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialActivityShareGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; the inflater never
    // attaches, and the addView below does. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.social_activity_share_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialActivityShareGifBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    // Each break jumps past the return straight to the throw, leaving id at the lookup that
    // failed. For example, if back_icon is found but hot_tab is absent, id holds R.id.hot_tab, the
    // message ends with that ID's resource name, and the later lookups never run.
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.hot_tab;
      CTextView hotTab = ViewBindings.findChildViewById(rootView, id);
      if (hotTab == null) {
        break missingId;
      }

      id = R.id.new_tab;
      CTextView newTab = ViewBindings.findChildViewById(rootView, id);
      if (newTab == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_content;
      LinearLayout tabContent = ViewBindings.findChildViewById(rootView, id);
      if (tabContent == null) {
        break missingId;
      }

      id = R.id.title;
      CTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast throws ClassCastException if bind is given a root that is not a
      // ConstraintLayout.
      return new SocialActivityShareGifBinding((ConstraintLayout) rootView, backIcon, hotTab,
          newTab, pager, tabContent, title);
    }
    // getResourceName turns the int ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
