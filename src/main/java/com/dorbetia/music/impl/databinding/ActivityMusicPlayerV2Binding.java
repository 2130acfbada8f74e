/*
 * Binds the activity_music_player_v2 layout: a FrameLayout root holding an ImageView, a
 * FrameLayout named fragmentContainer and a NavigationBar. Callers inflate or bind an existing
 * root; bind checks all three children before calling the private constructor, so no field is ever
 * null.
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

import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;
import com.dorbetia.music.impl.R;

public final class ActivityMusicPlayerV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btController;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final NavigationBar zpuiNavigation;

  private ActivityMusicPlayerV2Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView btController, @NonNull FrameLayout fragmentContainer,
      @NonNull NavigationBar zpuiNavigation) {
    this.rootView = rootView;
    this.btController = btController;
    this.fragmentContainer = fragmentContainer;
    this.zpuiNavigation = zpuiNavigation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicPlayerV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicPlayerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false yields the inflated root itself with parent-based layout
    // params; the addView below does the optional attaching.
    View root = inflater.inflate(R.layout.activity_music_player_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicPlayerV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before every lookup so the error path knows which one failed; the first
      // miss ends the search.
      id = R.id.btController;
      ImageView btController = ViewBindings.findChildViewById(rootView, id);
      if (btController == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.zpui_navigation;
      NavigationBar zpuiNavigation = ViewBindings.findChildViewById(rootView, id);
      if (zpuiNavigation == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the given view is not a FrameLayout.
      return new ActivityMusicPlayerV2Binding((FrameLayout) rootView, btController, fragmentContainer,
          zpuiNavigation);
    }
    // getResourceName expands id, e.g. for a missing zpui_navigation, into its full resource name
    // for the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
