/*
 * Binds the view_search_tip layout: a LinearLayout root with two FlexboxLayouts for history and
 * hot-word tags and two included title sections. bind resolves the FlexboxLayouts directly. For
 * each title it first finds the included root view and then wraps it in an
 * ItemSearchTipTitleBinding, so callers reach the title's own views through nested bindings rather
 * than through this class.
 */
package com.dorbetia.music.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.music.impl.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ViewSearchTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout tagsHistory;

  @NonNull
  public final FlexboxLayout tagsHotWords;

  /**
   * Created by passing the view found under ID titleHistory to ItemSearchTipTitleBinding.bind, so
   * this class holds no direct reference to that view.
   */
  @NonNull
  public final ItemSearchTipTitleBinding titleHistory;

  @NonNull
  public final ItemSearchTipTitleBinding titleHotWords;

  private ViewSearchTipBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout tagsHistory, @NonNull FlexboxLayout tagsHotWords,
      @NonNull ItemSearchTipTitleBinding titleHistory,
      @NonNull ItemSearchTipTitleBinding titleHotWords) {
    this.rootView = rootView;
    this.tagsHistory = tagsHistory;
    this.tagsHotWords = tagsHotWords;
    this.titleHistory = titleHistory;
    this.titleHotWords = titleHotWords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_search_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tagsHistory;
      FlexboxLayout tagsHistory = ViewBindings.findChildViewById(rootView, id);
      if (tagsHistory == null) {
        break missingId;
      }

      id = R.id.tagsHotWords;
      FlexboxLayout tagsHotWords = ViewBindings.findChildViewById(rootView, id);
      if (tagsHotWords == null) {
        break missingId;
      }

      id = R.id.titleHistory;
      // The included view is fetched as a plain View. The null check here runs before
      // ItemSearchTipTitleBinding.bind sees it, so a missing include is reported by this class
      // with the titleHistory ID.
      View titleHistory = ViewBindings.findChildViewById(rootView, id);
      if (titleHistory == null) {
        break missingId;
      }
      ItemSearchTipTitleBinding binding_titleHistory = ItemSearchTipTitleBinding.bind(titleHistory);

      id = R.id.titleHotWords;
      View titleHotWords = ViewBindings.findChildViewById(rootView, id);
      if (titleHotWords == null) {
        break missingId;
      }
      // titleHotWords goes through the same two steps. By this point the nested binding for
      // titleHistory has already been built.
      ItemSearchTipTitleBinding binding_titleHotWords = ItemSearchTipTitleBinding.bind(titleHotWords);

      // The root cast requires a LinearLayout; both nested bindings are passed in their own
      // fields, not as raw views.
      return new ViewSearchTipBinding((LinearLayout) rootView, tagsHistory, tagsHotWords,
          binding_titleHistory, binding_titleHotWords);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
