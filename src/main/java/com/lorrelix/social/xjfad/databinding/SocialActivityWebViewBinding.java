/*
 * Holds typed references to the views of the social_activity_web_view layout, whose root is a
 * LinearLayout. The inflate overloads create the view tree and hand it to bind. bind resolves the
 * five children by ID in a fixed order and only then calls the private constructor. The first
 * absent child ends the resolution with a NullPointerException that names its ID.
 */
package com.lorrelix.social.xjfad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.lorrelix.social.xjfad.R;

public final class SocialActivityWebViewBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout, and the value getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final FontTextView title;

  @NonNull
  public final WebView webView;

  /**
   * Reached only from bind after all five lookups succeed, so no field is ever null.
   */
  private SocialActivityWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionBar, @NonNull ImageView back,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull FontTextView title,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.back = back;
    this.refreshLayout = refreshLayout;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, nothing is attached and the root's layout attributes are not turned into
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params and does not attach. Attaching is done by
    // the explicit addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.social_activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialActivityWebViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    // A break skips the return, so id still names the failed lookup. For example, if action_bar
    // and back are found but refresh_layout is absent, the exception reports R.id.refresh_layout
    // and title and web_view are not searched.
    missingId: {
      id = R.id.action_bar;
      LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, even when every
      // child was found.
      return new SocialActivityWebViewBinding((LinearLayout) rootView, actionBar, back,
          refreshLayout, title, webView);
    }
    // Converts the numeric ID into its package:type/entry name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
