/*
 * Binds the views of the fragment_chorus_choose_music layout, whose root is a ConstraintLayout, to
 * nine typed final fields. inflate creates the view tree and bind finds each required child by ID
 * in a fixed order, then casts the root and calls the private constructor. The search-related
 * views and the list, refresh, loading and state views must all be present; the first one missing
 * stops binding with an exception naming its ID.
 */
package com.dorbetia.music.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.adapter.ZpRefreshLayout;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.textbanner.TextBannerView;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;
import com.dorbetia.music.impl.R;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerLinearLayout;

public final class FragmentChorusChooseMusicBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot as a ConstraintLayout rather than a plain
   * View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonStateLayout contentState;

  /**
   * Typed as a plain FrameLayout in this layout, unlike the loading view of the same ID in the
   * dialog binding, since each binding takes its field types from its own layout.
   */
  @NonNull
  public final FrameLayout loadingProgress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ZpRefreshLayout refreshLayout;

  @NonNull
  public final TextBannerView searchBanner;

  @NonNull
  public final RoundCornerLinearLayout searchContent;

  /**
   * Declared as a plain View, so any view type with this ID satisfies the binding.
   */
  @NonNull
  public final View searchDivider;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final FontTextView tvSearch;

  private FragmentChorusChooseMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonStateLayout contentState, @NonNull FrameLayout loadingProgress,
      @NonNull RecyclerView recyclerView, @NonNull ZpRefreshLayout refreshLayout,
      @NonNull TextBannerView searchBanner, @NonNull RoundCornerLinearLayout searchContent,
      @NonNull View searchDivider, @NonNull ImageView searchIcon, @NonNull FontTextView tvSearch) {
    this.rootView = rootView;
    this.contentState = contentState;
    this.loadingProgress = loadingProgress;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchBanner = searchBanner;
    this.searchContent = searchContent;
    this.searchDivider = searchDivider;
    this.searchIcon = searchIcon;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChorusChooseMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChorusChooseMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so the inflater only uses the parent for layout params; a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_chorus_choose_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChorusChooseMusicBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id naming the view just looked up, so the code after the
    // block reports exactly that ID.
    missingId: {
      id = R.id.content_state;
      CommonStateLayout contentState = ViewBindings.findChildViewById(rootView, id);
      if (contentState == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      // findChildViewById is generic, so a view with this ID but of another type throws
      // ClassCastException at this assignment rather than reaching the null check.
      FrameLayout loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      ZpRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_banner;
      TextBannerView searchBanner = ViewBindings.findChildViewById(rootView, id);
      if (searchBanner == null) {
        break missingId;
      }

      id = R.id.search_content;
      RoundCornerLinearLayout searchContent = ViewBindings.findChildViewById(rootView, id);
      if (searchContent == null) {
        break missingId;
      }

      id = R.id.search_divider;
      View searchDivider = ViewBindings.findChildViewById(rootView, id);
      if (searchDivider == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      FontTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root cast throws if the layout's root is
      // not a ConstraintLayout.
      return new FragmentChorusChooseMusicBinding((ConstraintLayout) rootView, contentState,
          loadingProgress, recyclerView, refreshLayout, searchBanner, searchContent, searchDivider,
          searchIcon, tvSearch);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows, for
    // example, search_icon instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
