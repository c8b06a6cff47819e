/*
 * Binds the study-course layout, whose LinearLayout root holds one required RecyclerView found by
 * id in bind. Both inflate overloads inflate that layout and pass its root to bind, which throws
 * an exception naming the id if the list view is absent.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;

public final class CeAppFragmentStudycourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView ceAppRvStudycourseFragment;

  private CeAppFragmentStudycourseBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView ceAppRvStudycourseFragment) {
    this.rootView = rootView;
    this.ceAppRvStudycourseFragment = ceAppRvStudycourseFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeAppFragmentStudycourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeAppFragmentStudycourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. parent only supplies layout
    // params, and it receives the root through addView when attachToParent is true, which then
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.ce_app_fragment_studycourse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeAppFragmentStudycourseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With a single lookup, the id reported on failure can only be ce_app_rv_studycourseFragment.
    missingId: {
      id = R.id.ce_app_rv_studycourseFragment;
      RecyclerView ceAppRvStudycourseFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceAppRvStudycourseFragment == null) {
        break missingId;
      }

      // Casts to LinearLayout only after the lookup succeeds. Any other root type throws
      // ClassCastException here.
      return new CeAppFragmentStudycourseBinding((LinearLayout) rootView,
          ceAppRvStudycourseFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
