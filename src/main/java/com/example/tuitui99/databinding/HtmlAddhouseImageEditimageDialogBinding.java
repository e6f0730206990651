/*
 * Gives typed access to the seven views of a tree inflated from
 * html_addhouse_image_editimage_dialog, whose root is a LinearLayout. Either inflate overload
 * inflates that layout and calls bind. bind fetches each id in turn and throws on the first absent
 * one; otherwise it passes all seven to the private constructor, and the resulting fields never
 * change afterwards.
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

public final class HtmlAddhouseImageEditimageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView CheckDated;

  @NonNull
  public final Button editimageDel;

  @NonNull
  public final Button editimageFengmianBtn;

  @NonNull
  public final ImageView editimageRedcha;

  @NonNull
  public final Button editimageShunxu;

  @NonNull
  public final EditText editimageTitle;

  @NonNull
  public final ImageView editimageTupian;

  /**
   * Assigns without checks; bind is the only caller and has already ruled out null for each view.
   */
  private HtmlAddhouseImageEditimageDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView CheckDated, @NonNull Button editimageDel,
      @NonNull Button editimageFengmianBtn, @NonNull ImageView editimageRedcha,
      @NonNull Button editimageShunxu, @NonNull EditText editimageTitle,
      @NonNull ImageView editimageTupian) {
    this.rootView = rootView;
    this.CheckDated = CheckDated;
    this.editimageDel = editimageDel;
    this.editimageFengmianBtn = editimageFengmianBtn;
    this.editimageRedcha = editimageRedcha;
    this.editimageShunxu = editimageShunxu;
    this.editimageTitle = editimageTitle;
    this.editimageTupian = editimageTupian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlAddhouseImageEditimageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's own layout_* attributes are dropped and attaching is
    // left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlAddhouseImageEditimageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the dialog's root rather than parent, which
    // bind and the LinearLayout cast rely on; a true attachToParent with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.html_addhouse_image_editimage_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlAddhouseImageEditimageDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id on the first missing view; e.g. if
    // editimage_title is absent, the error names it and editimage_tupian is never checked.
    missingId: {
      id = R.id.CheckDated;
      TextView CheckDated = rootView.findViewById(id);
      if (CheckDated == null) {
        break missingId;
      }

      id = R.id.editimage_del;
      Button editimageDel = rootView.findViewById(id);
      if (editimageDel == null) {
        break missingId;
      }

      id = R.id.editimage_fengmian_btn;
      Button editimageFengmianBtn = rootView.findViewById(id);
      if (editimageFengmianBtn == null) {
        break missingId;
      }

      id = R.id.editimage_redcha;
      ImageView editimageRedcha = rootView.findViewById(id);
      if (editimageRedcha == null) {
        break missingId;
      }

      id = R.id.editimage_shunxu;
      Button editimageShunxu = rootView.findViewById(id);
      if (editimageShunxu == null) {
        break missingId;
      }

      id = R.id.editimage_title;
      EditText editimageTitle = rootView.findViewById(id);
      if (editimageTitle == null) {
        break missingId;
      }

      id = R.id.editimage_tupian;
      ImageView editimageTupian = rootView.findViewById(id);
      if (editimageTupian == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; otherwise the cast throws ClassCastException.
      return new HtmlAddhouseImageEditimageDialogBinding((LinearLayout) rootView, CheckDated,
          editimageDel, editimageFengmianBtn, editimageRedcha, editimageShunxu, editimageTitle,
          editimageTupian);
    }
    // Converts the numeric id to its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
