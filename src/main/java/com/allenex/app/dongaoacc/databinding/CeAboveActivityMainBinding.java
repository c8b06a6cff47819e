/*
 * Wraps a layout for which only the LinearLayout root is bound, with no child views looked up.
 * inflate creates the view from R.layout.ce_above_activity_main and hands it to bind, which simply
 * wraps it.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allenex.app.dongaoacc.R;

public final class CeAboveActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CeAboveActivityMainBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeAboveActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeAboveActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, and the view is added below only when requested, in which case parent
    // must be non-null.
    View root = inflater.inflate(R.layout.ce_above_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeAboveActivityMainBinding bind(@NonNull View rootView) {
    // With no child lookups, there is no missing-id path. The only checks are this null test and
    // the cast below, which throws ClassCastException for a non-LinearLayout root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CeAboveActivityMainBinding((LinearLayout) rootView);
  }
}
