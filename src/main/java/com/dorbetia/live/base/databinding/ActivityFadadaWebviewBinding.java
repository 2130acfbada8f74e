/*
 * Provides typed access to the activity_fadada_webview layout: a LinearLayout root with a
 * RelativeLayout title bar, a LinearLayout named main_left_button and a WebView. inflate creates
 * the tree and hands it to bind. bind resolves the three ids and fails with a NullPointerException
 * naming the first one it cannot find.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.R;

public final class ActivityFadadaWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainLeftButton;

  @NonNull
  public final RelativeLayout mainTitleBar;

  @NonNull
  public final WebView mainWebview;

  private ActivityFadadaWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLeftButton, @NonNull RelativeLayout mainTitleBar,
      @NonNull WebView mainWebview) {
    this.rootView = rootView;
    this.mainLeftButton = mainLeftButton;
    this.mainTitleBar = mainTitleBar;
    this.mainWebview = mainWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFadadaWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFadadaWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params are built for it. Attaching is left to the
    // addView step below.
    View root = inflater.inflate(R.layout.activity_fadada_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFadadaWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is stored in the shared id variable before its lookup. The checks run
      // main_left_button, main_title_bar, then main_webview, and the first one that fails ends the
      // block.
      id = R.id.main_left_button;
      LinearLayout mainLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (mainLeftButton == null) {
        break missingId;
      }

      id = R.id.main_title_bar;
      RelativeLayout mainTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleBar == null) {
        break missingId;
      }

      id = R.id.main_webview;
      WebView mainWebview = ViewBindings.findChildViewById(rootView, id);
      if (mainWebview == null) {
        break missingId;
      }

      // All three views were found, so the constructor receives only non-null arguments. rootView
      // must be a LinearLayout, or the cast throws.
      return new ActivityFadadaWebviewBinding((LinearLayout) rootView, mainLeftButton, mainTitleBar,
          mainWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
