/*
 * Gives typed access to the fragment_weibo_flow layout's send button, tab indicator, top bar
 * container and ViewPager2, under a CoordinatorLayout root. inflate builds the tree and passes it
 * to bind. bind finds each required child before creating the instance. Callers drive the screen
 * through these fields and return getRoot as the fragment's content.
 */
package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dorbetia.weibo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentWeiboFlowBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ConstraintLayout topbar;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentWeiboFlowBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView btnSend, @NonNull MagicIndicator indicator,
      @NonNull ConstraintLayout topbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.indicator = indicator;
    this.topbar = topbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeiboFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root's layout params unresolved until the caller adds it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeiboFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied here through addView, not by the inflater. A null parent with true
    // throws at that call.
    View root = inflater.inflate(R.layout.fragment_weibo_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeiboFlowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block exits through a break on the first null lookup. The code after the block
    // then turns the current id into the exception message.
    missingId: {
      id = R.id.btn_send;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.topbar;
      ConstraintLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This cast assumes the layout's root is a CoordinatorLayout. Another root type fails with a
      // ClassCastException.
      return new FragmentWeiboFlowBinding((CoordinatorLayout) rootView, btnSend, indicator, topbar,
          viewPager);
    }
    // For example, with btn_send and indicator found but topbar missing, the message names the
    // topbar id, and view_pager is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
