/*
 * Binds the ce_app_item_continu layout: a LinearLayout root with five BaseTextView fields and two
 * inner LinearLayout containers. Either inflate overload inflates the layout and passes its root
 * to bind. bind looks up all seven views by id in a fixed order, stops at the first one that is
 * absent and throws an exception naming it. Only a fully found set reaches the private
 * constructor, so every public field refers to a view in that hierarchy.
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

/**
 * All fields are final and set once, so a binding stays tied to the one hierarchy it was built
 * from. A new view needs a new call to bind.
 */
public final class CeAppItemContinuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTextView ceContinuItemBegin;

  @NonNull
  public final BaseTextView ceContinuItemFinish;

  @NonNull
  public final BaseTextView ceContinuItemStart;

  @NonNull
  public final BaseTextView ceContinuItemStudyStatus;

  @NonNull
  public final BaseTextView ceContinuItemYear;

  @NonNull
  public final LinearLayout ceContinuLlBegin;

  @NonNull
  public final LinearLayout ceContinuLlStartandfinish;

  /**
   * Parameter order must match the argument order in bind. Five of the parameters share the
   * BaseTextView type, so a swap would still compile but wire the wrong views.
   */
  private CeAppItemContinuBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTextView ceContinuItemBegin, @NonNull BaseTextView ceContinuItemFinish,
      @NonNull BaseTextView ceContinuItemStart, @NonNull BaseTextView ceContinuItemStudyStatus,
      @NonNull BaseTextView ceContinuItemYear, @NonNull LinearLayout ceContinuLlBegin,
      @NonNull LinearLayout ceContinuLlStartandfinish) {
    this.rootView = rootView;
    this.ceContinuItemBegin = ceContinuItemBegin;
    this.ceContinuItemFinish = ceContinuItemFinish;
    this.ceContinuItemStart = ceContinuItemStart;
    this.ceContinuItemStudyStatus = ceContinuItemStudyStatus;
    this.ceContinuItemYear = ceContinuItemYear;
    this.ceContinuLlBegin = ceContinuLlBegin;
    this.ceContinuLlStartandfinish = ceContinuLlStartandfinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeAppItemContinuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeAppItemContinuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item root. parent only supplies layout params
    // until addView, and addView requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ce_app_item_continu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeAppItemContinuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if ce_continu_item_start is found but ce_continu_item_studyStatus is not, id holds
    // R.id.ce_continu_item_studyStatus at the break, and the later checks never run.
    missingId: {
      id = R.id.ce_continu_item_begin;
      BaseTextView ceContinuItemBegin = ViewBindings.findChildViewById(rootView, id);
      if (ceContinuItemBegin == null) {
        break missingId;
      }

      id = R.id.ce_continu_item_finish;
      BaseTextView ceContinuItemFinish = ViewBindings.findChildViewById(rootView, id);
      if (ceContinuItemFinish == null) {
        break missingId;
      }

      id = R.id.ce_continu_item_start;
      BaseTextView ceContinuItemStart = ViewBindings.findChildViewById(rootView, id);
      if (ceContinuItemStart == null) {
        break missingId;
      }

      id = R.id.ce_continu_item_studyStatus;
      BaseTextView ceContinuItemStudyStatus = ViewBindings.findChildViewById(rootView, id);
      if (ceContinuItemStudyStatus == null) {
        break missingId;
      }

      id = R.id.ce_continu_item_year;
      BaseTextView ceContinuItemYear = ViewBindings.findChildViewById(rootView, id);
      if (ceContinuItemYear == null) {
        break missingId;
      }

      // The two containers are looked up after the text views, so a layout missing both a text
      // view and a container reports the text view.
      id = R.id.ce_continu_ll_begin;
      LinearLayout ceContinuLlBegin = ViewBindings.findChildViewById(rootView, id);
      if (ceContinuLlBegin == null) {
        break missingId;
      }

      id = R.id.ce_continu_ll_startandfinish;
      LinearLayout ceContinuLlStartandfinish = ViewBindings.findChildViewById(rootView, id);
      if (ceContinuLlStartandfinish == null) {
        break missingId;
      }

      return new CeAppItemContinuBinding((LinearLayout) rootView, ceContinuItemBegin,
          ceContinuItemFinish, ceContinuItemStart, ceContinuItemStudyStatus, ceContinuItemYear,
          ceContinuLlBegin, ceContinuLlStartandfinish);
    }
    // Resolves the integer id to its full resource name, so the message identifies the view by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
