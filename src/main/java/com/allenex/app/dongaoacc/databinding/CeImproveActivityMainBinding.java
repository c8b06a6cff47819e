/*
 * Holds typed references to the views of the ce_improve_activity_main layout so callers can reach
 * them without searching by id. A caller gets an instance either from one of the two inflate
 * methods, which both end in bind, or by calling bind on a view tree that already exists. bind
 * looks up every required child in a fixed order and fails on the first one it cannot find, naming
 * it by resource name. Otherwise it passes all of them to the private constructor. Every field is
 * final and set once, so a binding keeps pointing at the same views for its whole life.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.newVersion.view.CEEditTextWithDel;
import com.allenex.app.dongaoacc.newVersion.view.CELimitScrollEditText;

/**
 * Implements ViewBinding so generic code can call getRoot, and the root must be a LinearLayout
 * because bind casts the view it receives.
 */
public final class CeImproveActivityMainBinding implements ViewBinding {
  /**
   * Outermost view of the layout; it is private and reached only through getRoot, which narrows
   * the ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CEEditTextWithDel editTextWithDelText;

  /**
   * The delete buttons, images, RelativeLayout containers and texts come in sets suffixed One to
   * Four, and each field is filled from its own id.
   */
  @NonNull
  public final Button improveImageDeleteFour;

  @NonNull
  public final Button improveImageDeleteOne;

  @NonNull
  public final Button improveImageDeleteThree;

  @NonNull
  public final Button improveImageDeleteTwo;

  @NonNull
  public final ImageView improveImageFour;

  @NonNull
  public final ImageView improveImageOne;

  @NonNull
  public final RelativeLayout improveImageRFour;

  @NonNull
  public final RelativeLayout improveImageROne;

  @NonNull
  public final RelativeLayout improveImageRThree;

  @NonNull
  public final RelativeLayout improveImageRTwo;

  @NonNull
  public final ImageView improveImageThree;

  @NonNull
  public final ImageView improveImageTwo;

  @NonNull
  public final ImageView improvePhoto;

  @NonNull
  public final ScrollView improveScrollview;

  @NonNull
  public final Button improveSubmit;

  @NonNull
  public final TextView improveTextFour;

  @NonNull
  public final TextView improveTextOne;

  @NonNull
  public final TextView improveTextThree;

  @NonNull
  public final TextView improveTextTwo;

  @NonNull
  public final View improveViewOne;

  @NonNull
  public final View improveViewThree;

  @NonNull
  public final View improveViewTwo;

  /**
   * The same object as rootView: bind fills it by casting the root rather than by an id lookup, so
   * it can never cause a missing-view error.
   */
  @NonNull
  public final LinearLayout improveactivity;

  /**
   * The view with this id must be a CELimitScrollEditText, otherwise the assignment in bind fails
   * with a ClassCastException, because findChildViewById returns an unchecked generic type.
   */
  @NonNull
  public final CELimitScrollEditText limitScrollEditText;

  /**
   * Private so that instances only come from bind, which has already checked every view for null;
   * the argument order follows the field order.
   */
  private CeImproveActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull CEEditTextWithDel editTextWithDelText, @NonNull Button improveImageDeleteFour,
      @NonNull Button improveImageDeleteOne, @NonNull Button improveImageDeleteThree,
      @NonNull Button improveImageDeleteTwo, @NonNull ImageView improveImageFour,
      @NonNull ImageView improveImageOne, @NonNull RelativeLayout improveImageRFour,
      @NonNull RelativeLayout improveImageROne, @NonNull RelativeLayout improveImageRThree,
      @NonNull RelativeLayout improveImageRTwo, @NonNull ImageView improveImageThree,
      @NonNull ImageView improveImageTwo, @NonNull ImageView improvePhoto,
      @NonNull ScrollView improveScrollview, @NonNull Button improveSubmit,
      @NonNull TextView improveTextFour, @NonNull TextView improveTextOne,
      @NonNull TextView improveTextThree, @NonNull TextView improveTextTwo,
      @NonNull View improveViewOne, @NonNull View improveViewThree, @NonNull View improveViewTwo,
      @NonNull LinearLayout improveactivity, @NonNull CELimitScrollEditText limitScrollEditText) {
    this.rootView = rootView;
    this.editTextWithDelText = editTextWithDelText;
    this.improveImageDeleteFour = improveImageDeleteFour;
    this.improveImageDeleteOne = improveImageDeleteOne;
    this.improveImageDeleteThree = improveImageDeleteThree;
    this.improveImageDeleteTwo = improveImageDeleteTwo;
    this.improveImageFour = improveImageFour;
    this.improveImageOne = improveImageOne;
    this.improveImageRFour = improveImageRFour;
    this.improveImageROne = improveImageROne;
    this.improveImageRThree = improveImageRThree;
    this.improveImageRTwo = improveImageRTwo;
    this.improveImageThree = improveImageThree;
    this.improveImageTwo = improveImageTwo;
    this.improvePhoto = improvePhoto;
    this.improveScrollview = improveScrollview;
    this.improveSubmit = improveSubmit;
    this.improveTextFour = improveTextFour;
    this.improveTextOne = improveTextOne;
    this.improveTextThree = improveTextThree;
    this.improveTextTwo = improveTextTwo;
    this.improveViewOne = improveViewOne;
    this.improveViewThree = improveViewThree;
    this.improveViewTwo = improveViewTwo;
    this.improveactivity = improveactivity;
    this.limitScrollEditText = limitScrollEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and no container supplies layout params; the
   * caller must place getRoot in a hierarchy itself.
   */
  @NonNull
  public static CeImproveActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeImproveActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets LayoutInflater build layout params for
    // the root from parent without adding it. That way the inflated root, not parent, is what
    // comes back and goes to bind.
    View root = inflater.inflate(R.layout.ce_improve_activity_main, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeImproveActivityMainBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Each step assigns id before its lookup, so after any break id still holds the view that was
    // not found. The success path returns from inside the block, so the code after it runs only
    // after a break.
    missingId: {
      // Lookups follow the alphabetical order of the id names. If improve_image_delete_one and
      // improve_submit were both absent, the error would name improve_image_delete_one because it
      // is checked first.
      id = R.id.editTextWithDelText;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, and returns null when the root is not a ViewGroup.
      CEEditTextWithDel editTextWithDelText = ViewBindings.findChildViewById(rootView, id);
      if (editTextWithDelText == null) {
        break missingId;
      }

      id = R.id.improve_image_delete_four;
      Button improveImageDeleteFour = ViewBindings.findChildViewById(rootView, id);
      if (improveImageDeleteFour == null) {
        break missingId;
      }

      id = R.id.improve_image_delete_one;
      Button improveImageDeleteOne = ViewBindings.findChildViewById(rootView, id);
      if (improveImageDeleteOne == null) {
        break missingId;
      }

      id = R.id.improve_image_delete_three;
      Button improveImageDeleteThree = ViewBindings.findChildViewById(rootView, id);
      if (improveImageDeleteThree == null) {
        break missingId;
      }

      id = R.id.improve_image_delete_two;
      Button improveImageDeleteTwo = ViewBindings.findChildViewById(rootView, id);
      if (improveImageDeleteTwo == null) {
        break missingId;
      }

      id = R.id.improve_image_four;
      ImageView improveImageFour = ViewBindings.findChildViewById(rootView, id);
      if (improveImageFour == null) {
        break missingId;
      }

      id = R.id.improve_image_one;
      ImageView improveImageOne = ViewBindings.findChildViewById(rootView, id);
      if (improveImageOne == null) {
        break missingId;
      }

      id = R.id.improve_image_r_four;
      RelativeLayout improveImageRFour = ViewBindings.findChildViewById(rootView, id);
      if (improveImageRFour == null) {
        break missingId;
      }

      id = R.id.improve_image_r_one;
      RelativeLayout improveImageROne = ViewBindings.findChildViewById(rootView, id);
      if (improveImageROne == null) {
        break missingId;
      }

      id = R.id.improve_image_r_three;
      RelativeLayout improveImageRThree = ViewBindings.findChildViewById(rootView, id);
      if (improveImageRThree == null) {
        break missingId;
      }

      id = R.id.improve_image_r_two;
      RelativeLayout improveImageRTwo = ViewBindings.findChildViewById(rootView, id);
      if (improveImageRTwo == null) {
        break missingId;
      }

      id = R.id.improve_image_three;
      ImageView improveImageThree = ViewBindings.findChildViewById(rootView, id);
      if (improveImageThree == null) {
        break missingId;
      }

      id = R.id.improve_image_two;
      ImageView improveImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (improveImageTwo == null) {
        break missingId;
      }

      id = R.id.improve_photo;
      ImageView improvePhoto = ViewBindings.findChildViewById(rootView, id);
      if (improvePhoto == null) {
        break missingId;
      }

      id = R.id.improve_scrollview;
      ScrollView improveScrollview = ViewBindings.findChildViewById(rootView, id);
      if (improveScrollview == null) {
        break missingId;
      }

      id = R.id.improve_submit;
      Button improveSubmit = ViewBindings.findChildViewById(rootView, id);
      if (improveSubmit == null) {
        break missingId;
      }

      id = R.id.improve_text_four;
      TextView improveTextFour = ViewBindings.findChildViewById(rootView, id);
      if (improveTextFour == null) {
        break missingId;
      }

      id = R.id.improve_text_one;
      TextView improveTextOne = ViewBindings.findChildViewById(rootView, id);
      if (improveTextOne == null) {
        break missingId;
      }

      id = R.id.improve_text_three;
      TextView improveTextThree = ViewBindings.findChildViewById(rootView, id);
      if (improveTextThree == null) {
        break missingId;
      }

      id = R.id.improve_text_two;
      TextView improveTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (improveTextTwo == null) {
        break missingId;
      }

      id = R.id.improve_view_one;
      View improveViewOne = ViewBindings.findChildViewById(rootView, id);
      if (improveViewOne == null) {
        break missingId;
      }

      id = R.id.improve_view_three;
      View improveViewThree = ViewBindings.findChildViewById(rootView, id);
      if (improveViewThree == null) {
        break missingId;
      }

      id = R.id.improve_view_two;
      View improveViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (improveViewTwo == null) {
        break missingId;
      }

      // The root stands for improveactivity, so it is cast rather than looked up. A root that is
      // not a LinearLayout fails here with a ClassCastException instead of the missing-view error.
      LinearLayout improveactivity = (LinearLayout) rootView;

      id = R.id.limitScrollEditText;
      CELimitScrollEditText limitScrollEditText = ViewBindings.findChildViewById(rootView, id);
      if (limitScrollEditText == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as improveactivity.
      return new CeImproveActivityMainBinding((LinearLayout) rootView, editTextWithDelText,
          improveImageDeleteFour, improveImageDeleteOne, improveImageDeleteThree,
          improveImageDeleteTwo, improveImageFour, improveImageOne, improveImageRFour,
          improveImageROne, improveImageRThree, improveImageRTwo, improveImageThree, improveImageTwo,
          improvePhoto, improveScrollview, improveSubmit, improveTextFour, improveTextOne,
          improveTextThree, improveTextTwo, improveViewOne, improveViewThree, improveViewTwo,
          improveactivity, limitScrollEditText);
    }
    // getResourceName turns the numeric id into its full name, of the form
    // package:id/improve_submit, so the message identifies the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with an empty
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
