/*
 * Wraps the views of the add_customer_activity layout in one object, so callers reach each widget
 * through a typed final field instead of repeated lookups. Callers get an instance through
 * inflate, which builds the view tree and passes it to bind, or through bind alone when the tree
 * already exists. The constructor is private, so those are the only ways in. bind resolves each
 * widget once and stops at the first absent id with a NullPointerException naming it. It hands the
 * included section to AddCustomerBaseBinding, whose fields are then reached through
 * addCustomerHidden.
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
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class AddCustomerActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept as LinearLayout because bind casts the root to that type, so
   * getRoot returns it with no further cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addCustomerCommunity;

  @NonNull
  public final TextView addCustomerDomin;

  /**
   * Not a raw view: bind wraps the view found under add_customer_hidden in its own binding, so its
   * four children are read as addCustomerHidden.addCustomerDate and so on.
   */
  @NonNull
  public final AddCustomerBaseBinding addCustomerHidden;

  @NonNull
  public final TextView addCustomerHousetype;

  @NonNull
  public final TextView addCustomerIntention;

  @NonNull
  public final EditText addCustomerName;

  @NonNull
  public final EditText addCustomerPhone;

  @NonNull
  public final EditText addCustomerQQnumber;

  @NonNull
  public final TextView addCustomerRooms;

  @NonNull
  public final Button addCustomerSave;

  @NonNull
  public final ToggleButton addCustomerSex;

  @NonNull
  public final TextView customerNan;

  @NonNull
  public final TextView customerNv;

  @NonNull
  public final EditText highPrice;

  @NonNull
  public final EditText highSquare;

  @NonNull
  public final EditText lowPrice;

  @NonNull
  public final EditText lowSquare;

  @NonNull
  public final TextView middleView1;

  @NonNull
  public final TextView middleView2;

  @NonNull
  public final ImageView phoneBook;

  @NonNull
  public final TextView shoujihaoma;

  /**
   * Private so that every instance comes from bind, which has already checked that each argument
   * was found; the constructor only stores references and checks nothing itself.
   */
  private AddCustomerActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addCustomerCommunity, @NonNull TextView addCustomerDomin,
      @NonNull AddCustomerBaseBinding addCustomerHidden, @NonNull TextView addCustomerHousetype,
      @NonNull TextView addCustomerIntention, @NonNull EditText addCustomerName,
      @NonNull EditText addCustomerPhone, @NonNull EditText addCustomerQQnumber,
      @NonNull TextView addCustomerRooms, @NonNull Button addCustomerSave,
      @NonNull ToggleButton addCustomerSex, @NonNull TextView customerNan,
      @NonNull TextView customerNv, @NonNull EditText highPrice, @NonNull EditText highSquare,
      @NonNull EditText lowPrice, @NonNull EditText lowSquare, @NonNull TextView middleView1,
      @NonNull TextView middleView2, @NonNull ImageView phoneBook, @NonNull TextView shoujihaoma) {
    this.rootView = rootView;
    this.addCustomerCommunity = addCustomerCommunity;
    this.addCustomerDomin = addCustomerDomin;
    this.addCustomerHidden = addCustomerHidden;
    this.addCustomerHousetype = addCustomerHousetype;
    this.addCustomerIntention = addCustomerIntention;
    this.addCustomerName = addCustomerName;
    this.addCustomerPhone = addCustomerPhone;
    this.addCustomerQQnumber = addCustomerQQnumber;
    this.addCustomerRooms = addCustomerRooms;
    this.addCustomerSave = addCustomerSave;
    this.addCustomerSex = addCustomerSex;
    this.customerNan = customerNan;
    this.customerNv = customerNv;
    this.highPrice = highPrice;
    this.highSquare = highSquare;
    this.lowPrice = lowPrice;
    this.lowSquare = lowSquare;
    this.middleView1 = middleView1;
    this.middleView2 = middleView2;
    this.phoneBook = phoneBook;
    this.shoujihaoma = shoujihaoma;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root width and height attributes are not turned into
   * LayoutParams; use the three-argument form when the view will go into a ViewGroup.
   */
  @NonNull
  public static AddCustomerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCustomerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams that fit parent
    // but leaves attaching to the next step, where addView does it; a true attachToParent
    // therefore needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.add_customer_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCustomerActivityBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block and set before each lookup, so when a break leaves
    // the block it still holds the id of the view that was not found, and the code after the block
    // can report it.
    int id;
    missingId: {
      id = R.id.add_customer_community;
      // findViewById searches rootView and its descendants and returns null when no view has the
      // id; the order of these checks decides which id is reported when several are absent.
      TextView addCustomerCommunity = rootView.findViewById(id);
      if (addCustomerCommunity == null) {
        break missingId;
      }

      id = R.id.add_customer_domin;
      TextView addCustomerDomin = rootView.findViewById(id);
      if (addCustomerDomin == null) {
        break missingId;
      }

      id = R.id.add_customer_hidden;
      View addCustomerHidden = rootView.findViewById(id);
      if (addCustomerHidden == null) {
        break missingId;
      }
      // Binding the included layout here means a missing child inside it, such as
      // add_customer_date, throws from AddCustomerBaseBinding.bind with that child's name before
      // any of the remaining ids below are checked.
      AddCustomerBaseBinding binding_addCustomerHidden = AddCustomerBaseBinding.bind(addCustomerHidden);

      id = R.id.add_customer_housetype;
      TextView addCustomerHousetype = rootView.findViewById(id);
      if (addCustomerHousetype == null) {
        break missingId;
      }

      id = R.id.add_customer_intention;
      TextView addCustomerIntention = rootView.findViewById(id);
      if (addCustomerIntention == null) {
        break missingId;
      }

      id = R.id.add_customer_name;
      EditText addCustomerName = rootView.findViewById(id);
      if (addCustomerName == null) {
        break missingId;
      }

      id = R.id.add_customer_phone;
      EditText addCustomerPhone = rootView.findViewById(id);
      if (addCustomerPhone == null) {
        break missingId;
      }

      id = R.id.add_customer_QQnumber;
      EditText addCustomerQQnumber = rootView.findViewById(id);
      if (addCustomerQQnumber == null) {
        break missingId;
      }

      id = R.id.add_customer_rooms;
      TextView addCustomerRooms = rootView.findViewById(id);
      if (addCustomerRooms == null) {
        break missingId;
      }

      id = R.id.add_customer_save;
      Button addCustomerSave = rootView.findViewById(id);
      if (addCustomerSave == null) {
        break missingId;
      }

      id = R.id.add_customer_sex;
      ToggleButton addCustomerSex = rootView.findViewById(id);
      if (addCustomerSex == null) {
        break missingId;
      }

      id = R.id.customer_nan;
      TextView customerNan = rootView.findViewById(id);
      if (customerNan == null) {
        break missingId;
      }

      id = R.id.customer_nv;
      TextView customerNv = rootView.findViewById(id);
      if (customerNv == null) {
        break missingId;
      }

      id = R.id.high_price;
      EditText highPrice = rootView.findViewById(id);
      if (highPrice == null) {
        break missingId;
      }

      id = R.id.high_square;
      EditText highSquare = rootView.findViewById(id);
      if (highSquare == null) {
        break missingId;
      }

      id = R.id.low_price;
      EditText lowPrice = rootView.findViewById(id);
      if (lowPrice == null) {
        break missingId;
      }

      id = R.id.low_square;
      EditText lowSquare = rootView.findViewById(id);
      if (lowSquare == null) {
        break missingId;
      }

      id = R.id.middle_view1;
      TextView middleView1 = rootView.findViewById(id);
      if (middleView1 == null) {
        break missingId;
      }

      id = R.id.middle_view2;
      TextView middleView2 = rootView.findViewById(id);
      if (middleView2 == null) {
        break missingId;
      }

      id = R.id.phone_book;
      ImageView phoneBook = rootView.findViewById(id);
      if (phoneBook == null) {
        break missingId;
      }

      id = R.id.shoujihaoma;
      TextView shoujihaoma = rootView.findViewById(id);
      if (shoujihaoma == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout, and then no binding is returned.
      return new AddCustomerActivityBinding((LinearLayout) rootView, addCustomerCommunity,
          addCustomerDomin, binding_addCustomerHidden, addCustomerHousetype, addCustomerIntention,
          addCustomerName, addCustomerPhone, addCustomerQQnumber, addCustomerRooms, addCustomerSave,
          addCustomerSex, customerNan, customerNv, highPrice, highSquare, lowPrice, lowSquare,
          middleView1, middleView2, phoneBook, shoujihaoma);
    }
    // getResourceName gives the full package:type/entry name, so a missing add_customer_save view
    // is reported as the package name followed by :id/add_customer_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
