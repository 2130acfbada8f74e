/*
 * Binds the dialog_search_video layout: a RoundCornerConstraintLayout root with ten required
 * children, covering a close button, a search bar (icon, edit field, divider, container), a
 * navigation row and a refreshable list inside a state layout with a loading view. bind looks the
 * children up in a fixed order and throws at the first one absent, naming it by resource name. The
 * constructor just stores the found references. inflate is the usual entry, and bind also accepts
 * an already-inflated tree of this layout.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.adapter.ZpRefreshLayout;
import com.dorbetia.live.R;
import com.dorbetia.live.base.design.widget.LiveLoadingView;
import com.dorbetia.live.base.widget.FontEditText;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerConstraintLayout;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerLinearLayout;

public final class DialogSearchVideoBinding implements ViewBinding {
  /**
   * getRoot returns this concrete type, so callers get the corner-rounding layout without a cast.
   */
  @NonNull
  private final RoundCornerConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final CommonStateLayout contentState;

  @NonNull
  public final LiveLoadingView loadingProgress;

  @NonNull
  public final LinearLayout navigation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ZpRefreshLayout refreshLayout;

  @NonNull
  public final RoundCornerLinearLayout searchContent;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View searchDivider;

  @NonNull
  public final FontEditText searchEdit;

  @NonNull
  public final ImageView searchIcon;

  /**
   * Private, so every instance comes from bind with all ten references already checked non-null.
   */
  private DialogSearchVideoBinding(@NonNull RoundCornerConstraintLayout rootView,
      @NonNull ImageView close, @NonNull CommonStateLayout contentState,
      @NonNull LiveLoadingView loadingProgress, @NonNull LinearLayout navigation,
      @NonNull RecyclerView recyclerView, @NonNull ZpRefreshLayout refreshLayout,
      @NonNull RoundCornerLinearLayout searchContent, @NonNull View searchDivider,
      @NonNull FontEditText searchEdit, @NonNull ImageView searchIcon) {
    this.rootView = rootView;
    this.close = close;
    this.contentState = contentState;
    this.loadingProgress = loadingProgress;
    this.navigation = navigation;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchContent = searchContent;
    this.searchDivider = searchDivider;
    this.searchEdit = searchEdit;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public RoundCornerConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. Only the addView below attaches it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_search_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // The ten lookups run from close to search_icon. For example, if close, content_state and
    // loading_progress are found but navigation is not, the break leaves id equal to
    // R.id.navigation, and later lookups never run.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The ids in this layout are underscored (content_state) while the fields are camelCase
      // (contentState). Id-based lookups elsewhere must use the underscored form.
      id = R.id.content_state;
      CommonStateLayout contentState = ViewBindings.findChildViewById(rootView, id);
      if (contentState == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      LiveLoadingView loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.navigation;
      LinearLayout navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The field type ZpRefreshLayout comes from a separate adapter package. The inflated view's
      // class must match it, since findChildViewById's generic return is assigned without an
      // explicit cast.
      id = R.id.refresh_layout;
      ZpRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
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

      id = R.id.search_edit;
      FontEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // The root is cast only after all ten children are found. A root that is not a
      // RoundCornerConstraintLayout throws ClassCastException at this point.
      return new DialogSearchVideoBinding((RoundCornerConstraintLayout) rootView, close,
          contentState, loadingProgress, navigation, recyclerView, refreshLayout, searchContent,
          searchDivider, searchEdit, searchIcon);
    }
    // Reached only by a break, so id is the first id in lookup order whose view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
