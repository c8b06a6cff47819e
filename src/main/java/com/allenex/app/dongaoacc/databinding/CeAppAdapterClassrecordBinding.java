/*
 * Holds typed references to the ce_app_adapter_classrecord layout: a LinearLayout root holding
 * three BaseTextViews whose ids carry listentime, name and time. The one-argument inflate builds a
 * detached tree, while the three-argument overload lets a caller pass a parent for layout params.
 * bind fetches the three text views in a fixed order and builds the binding only when all three
 * are found.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;
import com.allenex.lib.base_module.view.BaseTextView;

public final class CeAppAdapterClassrecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTextView ceAppTvListentimeRecordAdapter;

  @NonNull
  public final BaseTextView ceAppTvNameRecordAdapter;

  @NonNull
  public final BaseTextView ceAppTvTimeRecordAdapter;

  private CeAppAdapterClassrecordBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTextView ceAppTvListentimeRecordAdapter,
      @NonNull BaseTextView ceAppTvNameRecordAdapter,
      @NonNull BaseTextView ceAppTvTimeRecordAdapter) {
    this.rootView = rootView;
    this.ceAppTvListentimeRecordAdapter = ceAppTvListentimeRecordAdapter;
    this.ceAppTvNameRecordAdapter = ceAppTvNameRecordAdapter;
    this.ceAppTvTimeRecordAdapter = ceAppTvTimeRecordAdapter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeAppAdapterClassrecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root has no container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeAppAdapterClassrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; addView below attaches when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.ce_app_adapter_classrecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeAppAdapterClassrecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups decides which id is named on failure. For example, if both the
      // listentime and time views are absent, the message names listentime, because the break
      // happens before time is searched.
      id = R.id.ce_app_tv_listentime_recordAdapter;
      BaseTextView ceAppTvListentimeRecordAdapter = ViewBindings.findChildViewById(rootView, id);
      if (ceAppTvListentimeRecordAdapter == null) {
        break missingId;
      }

      id = R.id.ce_app_tv_name_recordAdapter;
      BaseTextView ceAppTvNameRecordAdapter = ViewBindings.findChildViewById(rootView, id);
      if (ceAppTvNameRecordAdapter == null) {
        break missingId;
      }

      id = R.id.ce_app_tv_time_recordAdapter;
      BaseTextView ceAppTvTimeRecordAdapter = ViewBindings.findChildViewById(rootView, id);
      if (ceAppTvTimeRecordAdapter == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new CeAppAdapterClassrecordBinding((LinearLayout) rootView,
          ceAppTvListentimeRecordAdapter, ceAppTvNameRecordAdapter, ceAppTvTimeRecordAdapter);
    }
    // id holds the last id tried, which is the one whose lookup returned null, so getResourceName
    // turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
