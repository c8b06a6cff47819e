/*
 * Holds typed references to the ce_app_activity_warmpromptdetail layout: a LinearLayout root and
 * an ExpandableListView. bind checks only for the list, since the empty field is the root itself.
 * A binding is returned once the list is found.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;

public final class CeAppActivityWarmpromptdetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView ceAppElvWarmpromptdetail;

  /**
   * Refers to the same LinearLayout as rootView, so anything done to it applies to the whole
   * layout.
   */
  @NonNull
  public final LinearLayout empty;

  private CeAppActivityWarmpromptdetailBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView ceAppElvWarmpromptdetail, @NonNull LinearLayout empty) {
    this.rootView = rootView;
    this.ceAppElvWarmpromptdetail = ceAppElvWarmpromptdetail;
    this.empty = empty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeAppActivityWarmpromptdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeAppActivityWarmpromptdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout params, and addView below
    // attaches when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.ce_app_activity_warmpromptdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeAppActivityWarmpromptdetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only id lookup, so a NullPointerException from bind always names
      // ce_app_elv_warmpromptdetail.
      id = R.id.ce_app_elv_warmpromptdetail;
      ExpandableListView ceAppElvWarmpromptdetail = ViewBindings.findChildViewById(rootView, id);
      if (ceAppElvWarmpromptdetail == null) {
        break missingId;
      }

      // Cast from the view passed in, not found by id, so a root of another type throws
      // ClassCastException here.
      LinearLayout empty = (LinearLayout) rootView;

      return new CeAppActivityWarmpromptdetailBinding((LinearLayout) rootView, ceAppElvWarmpromptdetail,
          empty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
