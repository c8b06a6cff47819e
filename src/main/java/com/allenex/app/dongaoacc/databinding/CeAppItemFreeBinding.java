/*
 * Binds the free-item layout: inflate creates the RelativeLayout tree, and bind resolves its
 * image, teacher text and title children once and keeps them in final fields. The root itself is
 * also exposed as ceAppRlFreeitem, so that field and getRoot return the same object. Binding fails
 * fast with a NullPointerException naming the first child that cannot be found.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;

public final class CeAppItemFreeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseImageView ceAppCourseImgFreeitem;

  @NonNull
  public final BaseTextView ceAppCourseTeacherFreeitem;

  /**
   * Same instance as rootView, so layout or listener changes made through it apply to the whole
   * item.
   */
  @NonNull
  public final RelativeLayout ceAppRlFreeitem;

  @NonNull
  public final BaseTextView ceAppTitleFreeitem;

  private CeAppItemFreeBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseImageView ceAppCourseImgFreeitem,
      @NonNull BaseTextView ceAppCourseTeacherFreeitem, @NonNull RelativeLayout ceAppRlFreeitem,
      @NonNull BaseTextView ceAppTitleFreeitem) {
    this.rootView = rootView;
    this.ceAppCourseImgFreeitem = ceAppCourseImgFreeitem;
    this.ceAppCourseTeacherFreeitem = ceAppCourseTeacherFreeitem;
    this.ceAppRlFreeitem = ceAppRlFreeitem;
    this.ceAppTitleFreeitem = ceAppTitleFreeitem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeAppItemFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeAppItemFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is left to the explicit addView below so
    // the view is added at most once.
    View root = inflater.inflate(R.layout.ce_app_item_free, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeAppItemFreeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ce_app_courseImg_freeitem;
      BaseImageView ceAppCourseImgFreeitem = ViewBindings.findChildViewById(rootView, id);
      if (ceAppCourseImgFreeitem == null) {
        break missingId;
      }

      id = R.id.ce_app_courseTeacher_freeitem;
      BaseTextView ceAppCourseTeacherFreeitem = ViewBindings.findChildViewById(rootView, id);
      if (ceAppCourseTeacherFreeitem == null) {
        break missingId;
      }

      // The root layout itself doubles as ce_app_rl_freeitem.
      RelativeLayout ceAppRlFreeitem = (RelativeLayout) rootView;

      // findChildViewById searches only below the root and would not match the root's own id,
      // which is why the alias above is taken from rootView instead of being looked up.
      id = R.id.ce_app_title_freeitem;
      BaseTextView ceAppTitleFreeitem = ViewBindings.findChildViewById(rootView, id);
      if (ceAppTitleFreeitem == null) {
        break missingId;
      }

      return new CeAppItemFreeBinding((RelativeLayout) rootView, ceAppCourseImgFreeitem,
          ceAppCourseTeacherFreeitem, ceAppRlFreeitem, ceAppTitleFreeitem);
    }
    // id still holds the failed lookup, for example the title id when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
