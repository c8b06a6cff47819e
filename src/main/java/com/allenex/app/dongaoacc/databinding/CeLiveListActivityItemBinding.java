/*
 * Binds the twenty-one child views of one ce_live_list_activity_item row to typed fields under a
 * LinearLayout root, so code that fills a row can reach them without searching by id. inflate
 * builds the row, adds it to a parent when asked, and passes it to bind. bind can also be used on
 * a row view that already exists. It checks the children in a fixed order and throws naming the
 * first missing one; otherwise it calls the private constructor with all of them.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;
import com.allenex.lib.base_module.view.BaseTextView;

/**
 * Every field besides rootView comes from a child lookup by id, so none of them is the root
 * itself.
 */
public final class CeLiveListActivityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btState, btTime, btvState and btvTime all have the BaseTextView type, and each is looked up by
   * its own id, so the two similarly named pairs are separate fields.
   */
  @NonNull
  public final BaseTextView btState;

  @NonNull
  public final BaseTextView btTime;

  @NonNull
  public final BaseTextView btvState;

  @NonNull
  public final BaseTextView btvTime;

  @NonNull
  public final View divisionLine;

  /**
   * Found by id among the root's descendants, so it is a different object from rootView even
   * though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout liveListItem;

  @NonNull
  public final ImageView liveListItemAvatar;

  @NonNull
  public final ImageView liveListItemClock;

  @NonNull
  public final RelativeLayout liveListItemFree;

  /**
   * The view with id live_list_item_liveStudentNum must be a BaseTextView, or bind fails with a
   * ClassCastException when assigning the lookup result.
   */
  @NonNull
  public final BaseTextView liveListItemLiveStudentNum;

  @NonNull
  public final RelativeLayout liveListItemLock;

  @NonNull
  public final TextView liveListItemName;

  @NonNull
  public final TextView liveListItemTime;

  @NonNull
  public final TextView liveListItemTitle;

  @NonNull
  public final LinearLayout liveListItemType;

  @NonNull
  public final ImageView liveListItemTypeImage;

  @NonNull
  public final TextView liveListItemTypeText;

  @NonNull
  public final LinearLayout llDownLectureNotes;

  @NonNull
  public final LinearLayout llQuestionnaire;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final View vertical;

  /**
   * Private so that only bind creates instances, and only after every lookup has returned a
   * non-null view; argument order follows field order.
   */
  private CeLiveListActivityItemBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTextView btState, @NonNull BaseTextView btTime, @NonNull BaseTextView btvState,
      @NonNull BaseTextView btvTime, @NonNull View divisionLine,
      @NonNull LinearLayout liveListItem, @NonNull ImageView liveListItemAvatar,
      @NonNull ImageView liveListItemClock, @NonNull RelativeLayout liveListItemFree,
      @NonNull BaseTextView liveListItemLiveStudentNum, @NonNull RelativeLayout liveListItemLock,
      @NonNull TextView liveListItemName, @NonNull TextView liveListItemTime,
      @NonNull TextView liveListItemTitle, @NonNull LinearLayout liveListItemType,
      @NonNull ImageView liveListItemTypeImage, @NonNull TextView liveListItemTypeText,
      @NonNull LinearLayout llDownLectureNotes, @NonNull LinearLayout llQuestionnaire,
      @NonNull RelativeLayout rlBottom, @NonNull View vertical) {
    this.rootView = rootView;
    this.btState = btState;
    this.btTime = btTime;
    this.btvState = btvState;
    this.btvTime = btvTime;
    this.divisionLine = divisionLine;
    this.liveListItem = liveListItem;
    this.liveListItemAvatar = liveListItemAvatar;
    this.liveListItemClock = liveListItemClock;
    this.liveListItemFree = liveListItemFree;
    this.liveListItemLiveStudentNum = liveListItemLiveStudentNum;
    this.liveListItemLock = liveListItemLock;
    this.liveListItemName = liveListItemName;
    this.liveListItemTime = liveListItemTime;
    this.liveListItemTitle = liveListItemTitle;
    this.liveListItemType = liveListItemType;
    this.liveListItemTypeImage = liveListItemTypeImage;
    this.liveListItemTypeText = liveListItemTypeText;
    this.llDownLectureNotes = llDownLectureNotes;
    this.llQuestionnaire = llQuestionnaire;
    this.rlBottom = rlBottom;
    this.vertical = vertical;
  }

  /**
   * Returns the row's LinearLayout root, narrowing the View type declared by ViewBinding so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeLiveListActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the row is inflated with no container to generate layout params for it,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeLiveListActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params while attachToRoot stays false, so the inflated
    // row root comes back and attaching is done separately below.
    View root = inflater.inflate(R.layout.ce_live_list_activity_item, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeLiveListActivityItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each step sets id before looking up its view, so on a break id still holds the missing
      // one. The checks follow the alphabetical order of the ids, so with both bt_time and
      // vertical absent the message names bt_time.
      id = R.id.bt_state;
      // findChildViewById returns null when the root is not a ViewGroup, so a bare View passed as
      // the root fails here, on bt_state, before any other check.
      BaseTextView btState = ViewBindings.findChildViewById(rootView, id);
      if (btState == null) {
        break missingId;
      }

      id = R.id.bt_time;
      BaseTextView btTime = ViewBindings.findChildViewById(rootView, id);
      if (btTime == null) {
        break missingId;
      }

      id = R.id.btv_state;
      BaseTextView btvState = ViewBindings.findChildViewById(rootView, id);
      if (btvState == null) {
        break missingId;
      }

      id = R.id.btv_time;
      BaseTextView btvTime = ViewBindings.findChildViewById(rootView, id);
      if (btvTime == null) {
        break missingId;
      }

      id = R.id.division_line;
      View divisionLine = ViewBindings.findChildViewById(rootView, id);
      if (divisionLine == null) {
        break missingId;
      }

      id = R.id.live_list_item;
      LinearLayout liveListItem = ViewBindings.findChildViewById(rootView, id);
      if (liveListItem == null) {
        break missingId;
      }

      id = R.id.live_list_item_avatar;
      ImageView liveListItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (liveListItemAvatar == null) {
        break missingId;
      }

      id = R.id.live_list_item_clock;
      ImageView liveListItemClock = ViewBindings.findChildViewById(rootView, id);
      if (liveListItemClock == null) {
        break missingId;
      }

      id = R.id.live_list_item_free;
      RelativeLayout liveListItemFree = ViewBindings.findChildViewById(rootView, id);
      if (liveListItemFree == null) {
        break missingId;
      }

      id = R.id.live_list_item_liveStudentNum;
      BaseTextView liveListItemLiveStudentNum = ViewBindings.findChildViewById(rootView, id);
      if (liveListItemLiveStudentNum == null) {
        break missingId;
      }

      id = R.id.live_list_item_lock;
      RelativeLayout liveListItemLock = ViewBindings.findChildViewById(rootView, id);
      if (liveListItemLock == null) {
        break missingId;
      }

      id = R.id.live_list_item_name;
      TextView liveListItemName = ViewBindings.findChildViewById(rootView, id);
      if (liveListItemName == null) {
        break missingId;
      }

      id = R.id.live_list_item_time;
      TextView liveListItemTime = ViewBindings.findChildViewById(rootView, id);
      if (liveListItemTime == null) {
        break missingId;
      }

      id = R.id.live_list_item_title;
      TextView liveListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveListItemTitle == null) {
        break missingId;
      }

      id = R.id.live_list_item_type;
      LinearLayout liveListItemType = ViewBindings.findChildViewById(rootView, id);
      if (liveListItemType == null) {
        break missingId;
      }

      id = R.id.live_list_item_type_image;
      ImageView liveListItemTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (liveListItemTypeImage == null) {
        break missingId;
      }

      id = R.id.live_list_item_type_text;
      TextView liveListItemTypeText = ViewBindings.findChildViewById(rootView, id);
      if (liveListItemTypeText == null) {
        break missingId;
      }

      id = R.id.ll_down_lectureNotes;
      LinearLayout llDownLectureNotes = ViewBindings.findChildViewById(rootView, id);
      if (llDownLectureNotes == null) {
        break missingId;
      }

      id = R.id.ll_questionnaire;
      LinearLayout llQuestionnaire = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionnaire == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.vertical;
      View vertical = ViewBindings.findChildViewById(rootView, id);
      if (vertical == null) {
        break missingId;
      }

      // The root is cast only after all twenty-one lookups succeed, so a root of another type with
      // all children present throws ClassCastException instead of the missing-view error.
      return new CeLiveListActivityItemBinding((LinearLayout) rootView, btState, btTime, btvState,
          btvTime, divisionLine, liveListItem, liveListItemAvatar, liveListItemClock,
          liveListItemFree, liveListItemLiveStudentNum, liveListItemLock, liveListItemName,
          liveListItemTime, liveListItemTitle, liveListItemType, liveListItemTypeImage,
          liveListItemTypeText, llDownLectureNotes, llQuestionnaire, rlBottom, vertical);
    }
    // getResourceName turns the numeric id into a name of the form package:id/rl_bottom for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a binding never holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
