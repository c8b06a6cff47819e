/*
 * Wraps the item layout's inflated view tree and hands out typed references to its five required
 * child views, so callers need no repeated findViewById calls. Both inflate overloads end in bind,
 * which looks each child up once, in a fixed order, and builds the immutable instance only if
 * every child is present. A missing child ends binding with a NullPointerException naming that
 * child's resource, and a root that is not a LinearLayout fails the cast in bind.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;

public final class CeAppItemFlowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTextView ceAppContentCEFlowActivity;

  @NonNull
  public final TextView ceAppLineCEFlowActivity;

  @NonNull
  public final BaseImageView ceAppPicCEFlowActivity;

  @NonNull
  public final BaseTextView ceAppTitleCEFlowActivity;

  @NonNull
  public final LinearLayout llLine;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private CeAppItemFlowBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTextView ceAppContentCEFlowActivity, @NonNull TextView ceAppLineCEFlowActivity,
      @NonNull BaseImageView ceAppPicCEFlowActivity,
      @NonNull BaseTextView ceAppTitleCEFlowActivity, @NonNull LinearLayout llLine) {
    this.rootView = rootView;
    this.ceAppContentCEFlowActivity = ceAppContentCEFlowActivity;
    this.ceAppLineCEFlowActivity = ceAppLineCEFlowActivity;
    this.ceAppPicCEFlowActivity = ceAppPicCEFlowActivity;
    this.ceAppTitleCEFlowActivity = ceAppTitleCEFlowActivity;
    this.llLine = llLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeAppItemFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeAppItemFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attachToParent to false lets the inflater build layout
    // params from the parent without adding the view; the next lines do the adding.
    View root = inflater.inflate(R.layout.ce_app_item_flow, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeAppItemFlowBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it names the child that was absent;
    // lookups stop at the first miss, so only that one is reported.
    int id;
    missingId: {
      id = R.id.ce_app_content_CEFlowActivity;
      BaseTextView ceAppContentCEFlowActivity = ViewBindings.findChildViewById(rootView, id);
      if (ceAppContentCEFlowActivity == null) {
        break missingId;
      }

      id = R.id.ce_app_line_CEFlowActivity;
      TextView ceAppLineCEFlowActivity = ViewBindings.findChildViewById(rootView, id);
      if (ceAppLineCEFlowActivity == null) {
        break missingId;
      }

      id = R.id.ce_app_pic_CEFlowActivity;
      BaseImageView ceAppPicCEFlowActivity = ViewBindings.findChildViewById(rootView, id);
      if (ceAppPicCEFlowActivity == null) {
        break missingId;
      }

      id = R.id.ce_app_title_CEFlowActivity;
      BaseTextView ceAppTitleCEFlowActivity = ViewBindings.findChildViewById(rootView, id);
      if (ceAppTitleCEFlowActivity == null) {
        break missingId;
      }

      id = R.id.ll_line;
      LinearLayout llLine = ViewBindings.findChildViewById(rootView, id);
      if (llLine == null) {
        break missingId;
      }

      return new CeAppItemFlowBinding((LinearLayout) rootView, ceAppContentCEFlowActivity,
          ceAppLineCEFlowActivity, ceAppPicCEFlowActivity, ceAppTitleCEFlowActivity, llLine);
    }
    // getResourceName gives the full "package:id/name" form, so a missing ll_line yields a message
    // ending in ":id/ll_line".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
