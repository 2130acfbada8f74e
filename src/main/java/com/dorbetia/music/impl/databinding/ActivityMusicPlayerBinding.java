/*
 * Binds the activity_music_player layout, whose FrameLayout root must contain an ImageView, a
 * ViewPager2 and a NavigationBar. inflate builds the tree and hands it to bind, which finds each
 * child and only then calls the private constructor.
 */
package com.dorbetia.music.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;
import com.dorbetia.music.impl.R;

public final class ActivityMusicPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btController;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final NavigationBar zpuiNavigation;

  private ActivityMusicPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btController, @NonNull ViewPager2 viewPager,
      @NonNull NavigationBar zpuiNavigation) {
    this.rootView = rootView;
    this.btController = btController;
    this.viewPager = viewPager;
    this.zpuiNavigation = zpuiNavigation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the root that bind expects, not parent;
    // attachToParent is honoured separately by addView.
    View root = inflater.inflate(R.layout.activity_music_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The three lookups run in order with id updated first; if btController is missing, the
      // block is left at once and the later two are never looked up.
      id = R.id.btController;
      ImageView btController = ViewBindings.findChildViewById(rootView, id);
      if (btController == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.zpui_navigation;
      NavigationBar zpuiNavigation = ViewBindings.findChildViewById(rootView, id);
      if (zpuiNavigation == null) {
        break missingId;
      }

      return new ActivityMusicPlayerBinding((FrameLayout) rootView, btController, viewPager,
          zpuiNavigation);
    }
    // Only reached via break, with id naming the missing view, turned into package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
