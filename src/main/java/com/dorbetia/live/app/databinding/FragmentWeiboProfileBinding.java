/*
 * Binds the fragment_weibo_profile layout, whose root is a ScrollView. bind finds plain views by
 * id. For the included layouts at R.id.no_login and R.id.user_info, it passes each found view to
 * that layout's own binding's bind and stores the nested binding as a field. The root is exposed
 * both through getRoot() and through the scrollView field, and both refer to the same object. If
 * any looked-up id is absent, bind throws and no instance is built.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;

public final class FragmentWeiboProfileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Holds a nested binding for the included layout, not a View, so the views inside that include
   * are reached through this object.
   */
  @NonNull
  public final ItemProfileUnLoginBinding noLogin;

  /**
   * The same object as rootView: bind obtains it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout settings;

  @NonNull
  public final ItemProfileWeiboInfoBinding userInfo;

  @NonNull
  public final LinearLayout weiboBg;

  @NonNull
  public final FrameLayout weiboUserInfo;

  private FragmentWeiboProfileBinding(@NonNull ScrollView rootView,
      @NonNull ItemProfileUnLoginBinding noLogin, @NonNull ScrollView scrollView,
      @NonNull LinearLayout settings, @NonNull ItemProfileWeiboInfoBinding userInfo,
      @NonNull LinearLayout weiboBg, @NonNull FrameLayout weiboUserInfo) {
    this.rootView = rootView;
    this.noLogin = noLogin;
    this.scrollView = scrollView;
    this.settings = settings;
    this.userInfo = userInfo;
    this.weiboBg = weiboBg;
    this.weiboUserInfo = weiboUserInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeiboProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeiboProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_weibo_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeiboProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.no_login;
      View noLogin = ViewBindings.findChildViewById(rootView, id);
      if (noLogin == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so an exception from it ends this bind
      // before settings is searched.
      ItemProfileUnLoginBinding binding_noLogin = ItemProfileUnLoginBinding.bind(noLogin);

      // Taken from the root itself rather than by id. A root that is not a ScrollView throws
      // ClassCastException here, after no_login has already been found.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.settings;
      LinearLayout settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.user_info;
      // Looked up as a plain View because it is only passed to ItemProfileWeiboInfoBinding.bind;
      // the nested binding, not this view, is stored.
      View userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }
      ItemProfileWeiboInfoBinding binding_userInfo = ItemProfileWeiboInfoBinding.bind(userInfo);

      id = R.id.weibo_bg;
      LinearLayout weiboBg = ViewBindings.findChildViewById(rootView, id);
      if (weiboBg == null) {
        break missingId;
      }

      id = R.id.weibo_user_info;
      FrameLayout weiboUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (weiboUserInfo == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and scrollView point to one
      // view.
      return new FragmentWeiboProfileBinding((ScrollView) rootView, binding_noLogin, scrollView,
          settings, binding_userInfo, weiboBg, weiboUserInfo);
    }
    // Reached only by a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
