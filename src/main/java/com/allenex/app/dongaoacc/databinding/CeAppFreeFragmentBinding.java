/*
 * Binds the free-course layout: its LinearLayout root is exposed both through getRoot and as the
 * ceCsFreeCourseFragment field, alongside a horizontal scroller, a RecyclerView and a RadioGroup
 * found by id. Either inflate overload inflates the layout and hands its root to bind. bind fills
 * the three looked-up views in order and throws an exception naming the first one that is absent.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;

public final class CeAppFreeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns the root itself here instead of searching for
   * it.
   */
  @NonNull
  public final LinearLayout ceCsFreeCourseFragment;

  @NonNull
  public final HorizontalScrollView ceHsFreeFreeCourseFragment;

  @NonNull
  public final RecyclerView ceRcvFreeCourseFragment;

  @NonNull
  public final RadioGroup ceRgFreeFreeCourseFragment;

  private CeAppFreeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ceCsFreeCourseFragment,
      @NonNull HorizontalScrollView ceHsFreeFreeCourseFragment,
      @NonNull RecyclerView ceRcvFreeCourseFragment, @NonNull RadioGroup ceRgFreeFreeCourseFragment) {
    this.rootView = rootView;
    this.ceCsFreeCourseFragment = ceCsFreeCourseFragment;
    this.ceHsFreeFreeCourseFragment = ceHsFreeFreeCourseFragment;
    this.ceRcvFreeCourseFragment = ceRcvFreeCourseFragment;
    this.ceRgFreeFreeCourseFragment = ceRgFreeFreeCourseFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeAppFreeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeAppFreeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout root itself. Attaching it afterwards
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.ce_app_free_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeAppFreeFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root itself fills this field, so it needs no lookup or null check. This cast runs
      // before any lookup and throws ClassCastException if the root is not a LinearLayout.
      LinearLayout ceCsFreeCourseFragment = (LinearLayout) rootView;

      // The order of checks sets which id is reported. For example, if both the scroller and the
      // RadioGroup are absent, the message names ce_hs_free_FreeCourseFragment.
      id = R.id.ce_hs_free_FreeCourseFragment;
      HorizontalScrollView ceHsFreeFreeCourseFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceHsFreeFreeCourseFragment == null) {
        break missingId;
      }

      id = R.id.ce_rcv_FreeCourseFragment;
      RecyclerView ceRcvFreeCourseFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceRcvFreeCourseFragment == null) {
        break missingId;
      }

      id = R.id.ce_rg_free_FreeCourseFragment;
      RadioGroup ceRgFreeFreeCourseFragment = ViewBindings.findChildViewById(rootView, id);
      if (ceRgFreeFreeCourseFragment == null) {
        break missingId;
      }

      return new CeAppFreeFragmentBinding((LinearLayout) rootView, ceCsFreeCourseFragment,
          ceHsFreeFreeCourseFragment, ceRcvFreeCourseFragment, ceRgFreeFreeCourseFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
