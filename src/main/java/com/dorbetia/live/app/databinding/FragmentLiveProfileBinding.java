/*
 * Inflates fragment_live_profile, whose root is a PullRefreshLayout, and binds six child views
 * plus two included layouts wrapped in ItemProfileInfoBinding and ItemProfileUnLoginBinding.
 * inflate() inflates detached, attaches only on request and calls bind(). bind finds each id in
 * order, binds each include as soon as it is found, and passes everything to the private
 * constructor. The root is stored twice, as rootView and as pullRefreshLayout. The first id that
 * cannot be found stops binding with a NullPointerException naming it.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;

public final class FragmentLiveProfileBinding implements ViewBinding {
  @NonNull
  private final PullRefreshLayout rootView;

  @NonNull
  public final FrameLayout flBanner;

  /**
   * Binding of the included layout found under id info; the constructor receives this binding, not
   * the included view.
   */
  @NonNull
  public final ItemProfileInfoBinding info;

  @NonNull
  public final ImageView liveBg;

  @NonNull
  public final FrameLayout liveUserInfo;

  @NonNull
  public final LinearLayout llBannerItems;

  @NonNull
  public final LinearLayout llItems;

  /**
   * Binding of the included layout found under id no_login, built the same way as info.
   */
  @NonNull
  public final ItemProfileUnLoginBinding noLogin;

  /**
   * Same object as rootView; bind takes it from the root itself instead of searching for it.
   */
  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  private FragmentLiveProfileBinding(@NonNull PullRefreshLayout rootView,
      @NonNull FrameLayout flBanner, @NonNull ItemProfileInfoBinding info,
      @NonNull ImageView liveBg, @NonNull FrameLayout liveUserInfo,
      @NonNull LinearLayout llBannerItems, @NonNull LinearLayout llItems,
      @NonNull ItemProfileUnLoginBinding noLogin, @NonNull PullRefreshLayout pullRefreshLayout,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.flBanner = flBanner;
    this.info = info;
    this.liveBg = liveBg;
    this.liveUserInfo = liveUserInfo;
    this.llBannerItems = llBannerItems;
    this.llItems = llItems;
    this.noLogin = noLogin;
    this.pullRefreshLayout = pullRefreshLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public PullRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; when attachToParent is true, the root is added below,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_live_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_banner;
      FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.info;
      // Held as a plain View because it is only handed to ItemProfileInfoBinding.bind, which
      // resolves the include's own children.
      View info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }
      // Built as soon as info is found, before live_bg and later ids are checked, so any failure
      // from the include's binding comes first.
      ItemProfileInfoBinding binding_info = ItemProfileInfoBinding.bind(info);

      id = R.id.live_bg;
      ImageView liveBg = ViewBindings.findChildViewById(rootView, id);
      if (liveBg == null) {
        break missingId;
      }

      id = R.id.live_user_info;
      FrameLayout liveUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (liveUserInfo == null) {
        break missingId;
      }

      id = R.id.ll_banner_items;
      LinearLayout llBannerItems = ViewBindings.findChildViewById(rootView, id);
      if (llBannerItems == null) {
        break missingId;
      }

      id = R.id.ll_items;
      LinearLayout llItems = ViewBindings.findChildViewById(rootView, id);
      if (llItems == null) {
        break missingId;
      }

      id = R.id.no_login;
      View noLogin = ViewBindings.findChildViewById(rootView, id);
      if (noLogin == null) {
        break missingId;
      }
      ItemProfileUnLoginBinding binding_noLogin = ItemProfileUnLoginBinding.bind(noLogin);

      // No lookup and no null check: the root view is cast directly, so this field can never
      // trigger the missing-id exception, but a root of another type fails here with
      // ClassCastException.
      PullRefreshLayout pullRefreshLayout = (PullRefreshLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root goes in twice, as the private rootView behind getRoot() and as the public
      // pullRefreshLayout field.
      return new FragmentLiveProfileBinding((PullRefreshLayout) rootView, flBanner, binding_info,
          liveBg, liveUserInfo, llBannerItems, llItems, binding_noLogin, pullRefreshLayout,
          scrollView);
    }
    // Reached only by break, with id holding the lookup that returned null; getResourceName makes
    // it readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
