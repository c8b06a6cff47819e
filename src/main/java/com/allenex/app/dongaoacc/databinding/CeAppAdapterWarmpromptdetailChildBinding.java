/*
 * Binds the child row of the warm-prompt detail list, exposing three text views under a
 * LinearLayout root. inflate produces the tree, and bind checks in a fixed order that each child
 * exists under it before calling the private constructor. So every public field is non-null once a
 * binding is returned. A missing child ends bind with a NullPointerException carrying that child's
 * resource name.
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

public final class CeAppAdapterWarmpromptdetailChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTextView ceAppAdapterElvChildContent;

  @NonNull
  public final BaseTextView ceAppAdapterElvChildTitle;

  @NonNull
  public final BaseTextView ceAppAdapterElvExplain;

  private CeAppAdapterWarmpromptdetailChildBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTextView ceAppAdapterElvChildContent,
      @NonNull BaseTextView ceAppAdapterElvChildTitle,
      @NonNull BaseTextView ceAppAdapterElvExplain) {
    this.rootView = rootView;
    this.ceAppAdapterElvChildContent = ceAppAdapterElvChildContent;
    this.ceAppAdapterElvChildTitle = ceAppAdapterElvChildTitle;
    this.ceAppAdapterElvExplain = ceAppAdapterElvExplain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeAppAdapterWarmpromptdetailChildBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_* attributes have no parent to resolve
    // against, so they are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeAppAdapterWarmpromptdetailChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, which bind needs. The
    // addView below does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.ce_app_adapter_warmpromptdetail_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeAppAdapterWarmpromptdetailChildBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // not found. The throw below turns it into a readable name.
    missingId: {
      id = R.id.ce_app_adapter_elv_child_content;
      BaseTextView ceAppAdapterElvChildContent = ViewBindings.findChildViewById(rootView, id);
      if (ceAppAdapterElvChildContent == null) {
        break missingId;
      }

      id = R.id.ce_app_adapter_elv_child_title;
      BaseTextView ceAppAdapterElvChildTitle = ViewBindings.findChildViewById(rootView, id);
      if (ceAppAdapterElvChildTitle == null) {
        break missingId;
      }

      id = R.id.ce_app_adapter_elv_explain;
      BaseTextView ceAppAdapterElvExplain = ViewBindings.findChildViewById(rootView, id);
      if (ceAppAdapterElvExplain == null) {
        break missingId;
      }

      // This is reached only when all three lookups succeeded. The cast requires the root to be a
      // LinearLayout.
      return new CeAppAdapterWarmpromptdetailChildBinding((LinearLayout) rootView,
          ceAppAdapterElvChildContent, ceAppAdapterElvChildTitle, ceAppAdapterElvExplain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
