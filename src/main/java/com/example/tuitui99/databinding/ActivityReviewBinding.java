/*
 * Wraps the activity_review layout with typed references to its eight views: a Button, an
 * ImageView, two EditTexts, two TextViews and two LinearLayouts. inflate builds the tree and
 * delegates to bind, which looks up each ID in turn. It constructs the binding only when all eight
 * IDs resolve, and a missing one ends in a NullPointerException naming that ID.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class ActivityReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCommit;

  @NonNull
  public final ImageView imgBcards;

  /**
   * The EditText fields refer to the live widgets, so reading getText() from them gives whatever
   * is in the field at the moment of the call.
   */
  @NonNull
  public final EditText reviewCompanyName;

  @NonNull
  public final TextView reviewMsg;

  @NonNull
  public final EditText reviewName;

  @NonNull
  public final TextView reviewNameText;

  @NonNull
  public final LinearLayout userCompanynameLin;

  @NonNull
  public final LinearLayout userNameLin;

  /**
   * The constructor is private and only assigns the references; bind has already checked that none
   * of them is null.
   */
  private ActivityReviewBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCommit,
      @NonNull ImageView imgBcards, @NonNull EditText reviewCompanyName,
      @NonNull TextView reviewMsg, @NonNull EditText reviewName, @NonNull TextView reviewNameText,
      @NonNull LinearLayout userCompanynameLin, @NonNull LinearLayout userNameLin) {
    this.rootView = rootView;
    this.buttonCommit = buttonCommit;
    this.imgBcards = imgBcards;
    this.reviewCompanyName = reviewCompanyName;
    this.reviewMsg = reviewMsg;
    this.reviewName = reviewName;
    this.reviewNameText = reviewNameText;
    this.userCompanynameLin = userCompanynameLin;
    this.userNameLin = userNameLin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against a container until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only shapes the layout parameters, and
    // attaching is done below.
    View root = inflater.inflate(R.layout.activity_review, parent, false);
    // This branch needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReviewBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID set for the error below.
    int id;
    missingId: {
      id = R.id.button_commit;
      // Because findViewById is generic, a view under button_commit that is not a Button throws a
      // ClassCastException at this assignment.
      Button buttonCommit = rootView.findViewById(id);
      if (buttonCommit == null) {
        break missingId;
      }

      id = R.id.img_bcards;
      ImageView imgBcards = rootView.findViewById(id);
      if (imgBcards == null) {
        break missingId;
      }

      id = R.id.review_company_name;
      EditText reviewCompanyName = rootView.findViewById(id);
      if (reviewCompanyName == null) {
        break missingId;
      }

      id = R.id.review_msg;
      TextView reviewMsg = rootView.findViewById(id);
      if (reviewMsg == null) {
        break missingId;
      }

      id = R.id.review_name;
      EditText reviewName = rootView.findViewById(id);
      if (reviewName == null) {
        break missingId;
      }

      id = R.id.review_name_text;
      TextView reviewNameText = rootView.findViewById(id);
      if (reviewNameText == null) {
        break missingId;
      }

      id = R.id.user_companyname_lin;
      LinearLayout userCompanynameLin = rootView.findViewById(id);
      if (userCompanynameLin == null) {
        break missingId;
      }

      id = R.id.user_name_lin;
      LinearLayout userNameLin = rootView.findViewById(id);
      if (userNameLin == null) {
        break missingId;
      }

      // This cast requires the root of the tree to be a LinearLayout, or it throws a
      // ClassCastException.
      return new ActivityReviewBinding((LinearLayout) rootView, buttonCommit, imgBcards,
          reviewCompanyName, reviewMsg, reviewName, reviewNameText, userCompanynameLin, userNameLin);
    }
    // getResourceName maps the ID that failed back to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
