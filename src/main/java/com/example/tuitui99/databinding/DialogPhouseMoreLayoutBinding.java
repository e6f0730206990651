/*
 * Wraps the dialog_phouse_more_layout view tree in an object whose final fields point at fifteen
 * child views plus the RelativeLayout root. Callers either inflate the layout through one of the
 * two inflate methods or pass an existing tree to bind. Both paths end in bind, which looks up
 * every id in a fixed order and calls the private constructor only after all of them resolve, so a
 * returned instance never holds a null view. A tree that lacks any of the ids makes bind throw
 * instead of returning a partial binding.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;
import com.example.tuitui99.customView.MyGridView;

public final class DialogPhouseMoreLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClear;

  /**
   * The four MyGridView fields are looked up by id like the stock widgets. Bind checks only that
   * each id resolves, so a view of another class under the same id fails at the assignment with a
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final MyGridView gvPhousePrice;

  @NonNull
  public final MyGridView gvPhouseRoom;

  @NonNull
  public final MyGridView gvPhouseSort;

  @NonNull
  public final MyGridView gvPhouseSquare;

  @NonNull
  public final ScrollView reportScrollview;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRoom;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvSquare;

  /**
   * view1 to view4 are typed as plain View, so a widget of any class under those ids satisfies
   * bind.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Private, so instances come only from bind, after each argument has been checked against null.
   */
  private DialogPhouseMoreLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClear,
      @NonNull MyGridView gvPhousePrice, @NonNull MyGridView gvPhouseRoom,
      @NonNull MyGridView gvPhouseSort, @NonNull MyGridView gvPhouseSquare,
      @NonNull ScrollView reportScrollview, @NonNull EditText searchEdit,
      @NonNull TextView tvPrice, @NonNull TextView tvRoom, @NonNull TextView tvSort,
      @NonNull TextView tvSquare, @NonNull View view1, @NonNull View view2, @NonNull View view3,
      @NonNull View view4) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.gvPhousePrice = gvPhousePrice;
    this.gvPhouseRoom = gvPhouseRoom;
    this.gvPhouseSort = gvPhouseSort;
    this.gvPhouseSquare = gvPhouseSquare;
    this.reportScrollview = reportScrollview;
    this.searchEdit = searchEdit;
    this.tvPrice = tvPrice;
    this.tvRoom = tvRoom;
    this.tvSort = tvSort;
    this.tvSquare = tvSquare;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhouseMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhouseMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach set to false. With true it would return the parent
    // rather than the new root, and bind must search the new tree. Passing the parent still lets
    // the inflater build layout params suited to it.
    View root = inflater.inflate(R.layout.dialog_phouse_more_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhouseMoreLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The checks run top to bottom and stop at the first miss. For example, if btn_clear resolves
    // but gv_phouse_price does not, id is left at R.id.gv_phouse_price at the break, and the
    // twelve later ids are never searched.
    missingId: {
      id = R.id.btn_clear;
      Button btnClear = rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.gv_phouse_price;
      MyGridView gvPhousePrice = rootView.findViewById(id);
      if (gvPhousePrice == null) {
        break missingId;
      }

      id = R.id.gv_phouse_room;
      MyGridView gvPhouseRoom = rootView.findViewById(id);
      if (gvPhouseRoom == null) {
        break missingId;
      }

      id = R.id.gv_phouse_sort;
      MyGridView gvPhouseSort = rootView.findViewById(id);
      if (gvPhouseSort == null) {
        break missingId;
      }

      id = R.id.gv_phouse_square;
      MyGridView gvPhouseSquare = rootView.findViewById(id);
      if (gvPhouseSquare == null) {
        break missingId;
      }

      id = R.id.report_scrollview;
      ScrollView reportScrollview = rootView.findViewById(id);
      if (reportScrollview == null) {
        break missingId;
      }

      id = R.id.search_edit;
      EditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_room;
      TextView tvRoom = rootView.findViewById(id);
      if (tvRoom == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = rootView.findViewById(id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tv_square;
      TextView tvSquare = rootView.findViewById(id);
      if (tvSquare == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast requires the root of the passed
      // tree to be a RelativeLayout and throws ClassCastException otherwise.
      return new DialogPhouseMoreLayoutBinding((RelativeLayout) rootView, btnClear, gvPhousePrice,
          gvPhouseRoom, gvPhouseSort, gvPhouseSquare, reportScrollview, searchEdit, tvPrice,
          tvRoom, tvSort, tvSquare, view1, view2, view3, view4);
    }
    // Turns the numeric id into its resource name so the exception message shows a readable name
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
