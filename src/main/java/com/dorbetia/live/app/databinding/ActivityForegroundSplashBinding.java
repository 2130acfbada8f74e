/*
 * Wraps the activity_foreground_splash layout, a FrameLayout root whose only bound child is a
 * SplashView, and gives callers a typed reference to that child. inflate creates the layout and
 * calls bind, which throws a NullPointerException naming splash_view if that child is absent.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.app.splash.SplashView;

public final class ActivityForegroundSplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SplashView splashView;

  private ActivityForegroundSplashBinding(@NonNull FrameLayout rootView,
      @NonNull SplashView splashView) {
    this.rootView = rootView;
    this.splashView = splashView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForegroundSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForegroundSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise the addView call below
    // dereferences it.
    View root = inflater.inflate(R.layout.activity_foreground_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForegroundSplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.splash_view;
      SplashView splashView = ViewBindings.findChildViewById(rootView, id);
      if (splashView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, but only after the
      // splash_view check has passed; only a missing splash_view produces the NullPointerException
      // below.
      return new ActivityForegroundSplashBinding((FrameLayout) rootView, splashView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
