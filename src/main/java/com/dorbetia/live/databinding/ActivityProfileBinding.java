/*
 * Binds the views of the activity_profile layout to typed public fields, so callers reach each
 * view without repeating lookups. Callers either use one of the inflate methods, which inflate the
 * layout and hand the new root to bind, or call bind directly on a tree that is already inflated.
 * bind looks up 42 descendant views by ID in a fixed order and throws a NullPointerException
 * naming the first ID it cannot find, so a binding object exists only when every field is filled.
 * All fields are final and set once in the private constructor, so one binding always describes
 * one view tree.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dorbetia.live.R;
import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed FrameLayout because bind casts the
   * root it receives to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView bgAvatar;

  /**
   * Typed as plain View, so a view of any class carrying this ID satisfies the lookup in bind; the
   * same holds for bgView.
   */
  @NonNull
  public final View bgToolbar;

  @NonNull
  public final View bgView;

  @NonNull
  public final LiveButton btnGoLive;

  @NonNull
  public final LiveButton btnSendWeiBo;

  @NonNull
  public final LiveButton btnUploadFilm;

  @NonNull
  public final LiveButton btnUploadMusic;

  @NonNull
  public final BZAvatarView bzivAvatar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutCert;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final FrameLayout layoutToolbar;

  @NonNull
  public final FrameLayout layoutTop;

  @NonNull
  public final LinearLayout layoutUserInfo;

  @NonNull
  public final LinearLayoutCompat llCommunicate;

  @NonNull
  public final LinearLayoutCompat llEdit;

  /**
   * The view found under this ID must be a FrameLayout or a subclass, whatever its prefix
   * suggests, or the typed assignment in bind fails.
   */
  @NonNull
  public final FrameLayout llEmpty;

  @NonNull
  public final LinearLayoutCompat llFollow;

  @NonNull
  public final LinearLayoutCompat llMessage;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final LinearLayout tabFans;

  @NonNull
  public final LinearLayout tabFollow;

  @NonNull
  public final FontTextView tvCert;

  @NonNull
  public final FontTextView tvFans;

  @NonNull
  public final FontTextView tvFansCount;

  @NonNull
  public final FontTextView tvFollow;

  @NonNull
  public final FontTextView tvFollowCount;

  @NonNull
  public final FontTextView tvId;

  @NonNull
  public final FontTextView tvIdDesc;

  @NonNull
  public final FontTextView tvIpLocation;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityProfileBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView bgAvatar, @NonNull View bgToolbar, @NonNull View bgView,
      @NonNull LiveButton btnGoLive, @NonNull LiveButton btnSendWeiBo,
      @NonNull LiveButton btnUploadFilm, @NonNull LiveButton btnUploadMusic,
      @NonNull BZAvatarView bzivAvatar, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ImageView ivBack, @NonNull ImageView ivCert, @NonNull ImageView ivCopy,
      @NonNull ImageView ivFollow, @NonNull ImageView ivMore, @NonNull FrameLayout layoutBottom,
      @NonNull LinearLayout layoutCert, @NonNull ConstraintLayout layoutContent,
      @NonNull CommonStateLayout layoutState, @NonNull FrameLayout layoutToolbar,
      @NonNull FrameLayout layoutTop, @NonNull LinearLayout layoutUserInfo,
      @NonNull LinearLayoutCompat llCommunicate, @NonNull LinearLayoutCompat llEdit,
      @NonNull FrameLayout llEmpty, @NonNull LinearLayoutCompat llFollow,
      @NonNull LinearLayoutCompat llMessage, @NonNull LinearLayout llTab,
      @NonNull MagicIndicator magicIndicator, @NonNull LinearLayout tabFans,
      @NonNull LinearLayout tabFollow, @NonNull FontTextView tvCert, @NonNull FontTextView tvFans,
      @NonNull FontTextView tvFansCount, @NonNull FontTextView tvFollow,
      @NonNull FontTextView tvFollowCount, @NonNull FontTextView tvId,
      @NonNull FontTextView tvIdDesc, @NonNull FontTextView tvIpLocation,
      @NonNull FontTextView tvName, @NonNull FontTextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bgAvatar = bgAvatar;
    this.bgToolbar = bgToolbar;
    this.bgView = bgView;
    this.btnGoLive = btnGoLive;
    this.btnSendWeiBo = btnSendWeiBo;
    this.btnUploadFilm = btnUploadFilm;
    this.btnUploadMusic = btnUploadMusic;
    this.bzivAvatar = bzivAvatar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.ivBack = ivBack;
    this.ivCert = ivCert;
    this.ivCopy = ivCopy;
    this.ivFollow = ivFollow;
    this.ivMore = ivMore;
    this.layoutBottom = layoutBottom;
    this.layoutCert = layoutCert;
    this.layoutContent = layoutContent;
    this.layoutState = layoutState;
    this.layoutToolbar = layoutToolbar;
    this.layoutTop = layoutTop;
    this.layoutUserInfo = layoutUserInfo;
    this.llCommunicate = llCommunicate;
    this.llEdit = llEdit;
    this.llEmpty = llEmpty;
    this.llFollow = llFollow;
    this.llMessage = llMessage;
    this.llTab = llTab;
    this.magicIndicator = magicIndicator;
    this.tabFans = tabFans;
    this.tabFollow = tabFollow;
    this.tvCert = tvCert;
    this.tvFans = tvFans;
    this.tvFansCount = tvFansCount;
    this.tvFollow = tvFollow;
    this.tvFollowCount = tvFollowCount;
    this.tvId = tvId;
    this.tvIdDesc = tvIdDesc;
    this.tvIpLocation = tvIpLocation;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same FrameLayout that was passed to bind, narrowed from View so callers need no
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to resolve the root's layout_ attributes
   * against, so the root's own layout parameters are not applied until it is added somewhere.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here because inflate with attachToRoot set returns the parent instead
    // of the layout root, and bind needs the root itself; passing parent still lets the inflater
    // build matching LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a view is missing the exception is thrown with
    // the root already attached to parent.
    return bind(root);
  }

  /**
   * Works on any tree inflated from this layout, whether or not it came from the inflate methods
   * here; rootView must be a FrameLayout.
   */
  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that could not be found.
    int id;
    missingId: {
      // findChildViewById returns an unchecked generic type, so assigning to a typed local checks
      // the class here: a view with the right ID but a different class throws ClassCastException
      // instead of reaching the null branch. The lookup order also decides which ID is reported:
      // if both bgAvatar and viewPager were absent, only bgAvatar would be named.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bgAvatar;
      ImageView bgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bgAvatar == null) {
        break missingId;
      }

      // Because the local is a plain View, only the ID's presence is checked here, not the class.
      id = R.id.bgToolbar;
      View bgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bgToolbar == null) {
        break missingId;
      }

      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btnGoLive;
      LiveButton btnGoLive = ViewBindings.findChildViewById(rootView, id);
      if (btnGoLive == null) {
        break missingId;
      }

      id = R.id.btnSendWeiBo;
      LiveButton btnSendWeiBo = ViewBindings.findChildViewById(rootView, id);
      if (btnSendWeiBo == null) {
        break missingId;
      }

      id = R.id.btnUploadFilm;
      LiveButton btnUploadFilm = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadFilm == null) {
        break missingId;
      }

      id = R.id.btnUploadMusic;
      LiveButton btnUploadMusic = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadMusic == null) {
        break missingId;
      }

      id = R.id.bzivAvatar;
      BZAvatarView bzivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bzivAvatar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCert;
      ImageView ivCert = ViewBindings.findChildViewById(rootView, id);
      if (ivCert == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ivFollow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutCert;
      LinearLayout layoutCert = ViewBindings.findChildViewById(rootView, id);
      if (layoutCert == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // The CommonStateLayout type is enforced by the assignment here, the same as for the other
      // custom widget classes such as LiveButton, BZAvatarView and FontTextView.
      id = R.id.layoutState;
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      FrameLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      FrameLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layoutUserInfo;
      LinearLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.llCommunicate;
      LinearLayoutCompat llCommunicate = ViewBindings.findChildViewById(rootView, id);
      if (llCommunicate == null) {
        break missingId;
      }

      id = R.id.llEdit;
      LinearLayoutCompat llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      FrameLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.llFollow;
      LinearLayoutCompat llFollow = ViewBindings.findChildViewById(rootView, id);
      if (llFollow == null) {
        break missingId;
      }

      id = R.id.llMessage;
      LinearLayoutCompat llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.llTab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.tabFans;
      LinearLayout tabFans = ViewBindings.findChildViewById(rootView, id);
      if (tabFans == null) {
        break missingId;
      }

      id = R.id.tabFollow;
      LinearLayout tabFollow = ViewBindings.findChildViewById(rootView, id);
      if (tabFollow == null) {
        break missingId;
      }

      id = R.id.tvCert;
      FontTextView tvCert = ViewBindings.findChildViewById(rootView, id);
      if (tvCert == null) {
        break missingId;
      }

      id = R.id.tvFans;
      FontTextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tvFansCount;
      FontTextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      FontTextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvFollowCount;
      FontTextView tvFollowCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowCount == null) {
        break missingId;
      }

      id = R.id.tvId;
      FontTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvIdDesc;
      FontTextView tvIdDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvIdDesc == null) {
        break missingId;
      }

      id = R.id.tvIpLocation;
      FontTextView tvIpLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvIpLocation == null) {
        break missingId;
      }

      id = R.id.tvName;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // viewPager is the last lookup, so reaching the constructor call means all 42 lookups have
      // succeeded.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root of the wrong class fails here
      // with ClassCastException rather than with the missing-view message.
      return new ActivityProfileBinding((FrameLayout) rootView, appBarLayout, bgAvatar, bgToolbar,
          bgView, btnGoLive, btnSendWeiBo, btnUploadFilm, btnUploadMusic, bzivAvatar,
          collapsingToolbarLayout, ivBack, ivCert, ivCopy, ivFollow, ivMore, layoutBottom,
          layoutCert, layoutContent, layoutState, layoutToolbar, layoutTop, layoutUserInfo,
          llCommunicate, llEdit, llEmpty, llFollow, llMessage, llTab, magicIndicator, tabFans,
          tabFollow, tvCert, tvFans, tvFansCount, tvFollow, tvFollowCount, tvId, tvIdDesc,
          tvIpLocation, tvName, tvTitle, viewPager);
    }
    // Only reached by a break, with id set to the ID that failed; getResourceName turns that int
    // into the package:type/entry form, for example a name ending in id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object; a
    // caller that wants to recover must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
