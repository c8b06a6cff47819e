/*
 * Binds the ce_classification_activity_main layout to typed fields: the root itself, exposed
 * twice, and a ListView named user_category_lv. inflate builds the view tree and passes its root
 * to bind. The only lookup in bind is for the ListView; if it is absent, bind throws a
 * NullPointerException naming user_category_lv.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;

public final class CeClassificationActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot. It holds the same object as classification, because both come from the
   * same root view in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id. bind assigns the root view here, so classification and getRoot return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout classification;

  @NonNull
  public final ListView userCategoryLv;

  /**
   * Private; bind is the only caller.
   */
  private CeClassificationActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout classification, @NonNull ListView userCategoryLv) {
    this.rootView = rootView;
    this.classification = classification;
    this.userCategoryLv = userCategoryLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeClassificationActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot false makes the inflater return this layout's root rather than parent.
   * attachToParent true requires a non-null parent for the later addView.
   */
  @NonNull
  public static CeClassificationActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ce_classification_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeClassificationActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Unlike the child views, classification needs no search. It is the root cast directly, so a
    // root that is not a LinearLayout fails here with ClassCastException before any lookup runs.
    missingId: {
      LinearLayout classification = (LinearLayout) rootView;

      // The one required child. If it is absent, id is left set for the error path.
      id = R.id.user_category_lv;
      ListView userCategoryLv = ViewBindings.findChildViewById(rootView, id);
      if (userCategoryLv == null) {
        break missingId;
      }

      return new CeClassificationActivityMainBinding((LinearLayout) rootView, classification,
          userCategoryLv);
    }
    // Only user_category_lv can be missing here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
