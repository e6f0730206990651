/*
 * Binds the list-item layout item_customer_manager_activity, a RelativeLayout root holding a
 * LinearLayout, five TextViews and an ImageView. Both inflate overloads inflate the layout and
 * funnel into bind, which also accepts a view the caller already has. bind resolves the seven
 * children by id in a fixed order and aborts at the first missing one with that view's resource
 * name. A binding is built only when every lookup succeeds, so all eight of its fields are
 * non-null and final. Holding the binding lets callers reach these views without repeated
 * findViewById searches.
 */
package com.example.tuitui99.databinding;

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

import com.example.tuitui99.R;

public final class ItemCustomerManagerActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout centerContentCustomer;

  @NonNull
  public final TextView customerManagerContent;

  @NonNull
  public final TextView customerManagerIntention;

  @NonNull
  public final TextView customerManagerName;

  @NonNull
  public final TextView customerManagerPhone;

  @NonNull
  public final TextView customerManagerStatus;

  @NonNull
  public final ImageView dfphoto;

  private ItemCustomerManagerActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout centerContentCustomer, @NonNull TextView customerManagerContent,
      @NonNull TextView customerManagerIntention, @NonNull TextView customerManagerName,
      @NonNull TextView customerManagerPhone, @NonNull TextView customerManagerStatus,
      @NonNull ImageView dfphoto) {
    this.rootView = rootView;
    this.centerContentCustomer = centerContentCustomer;
    this.customerManagerContent = customerManagerContent;
    this.customerManagerIntention = customerManagerIntention;
    this.customerManagerName = customerManagerName;
    this.customerManagerPhone = customerManagerPhone;
    this.customerManagerStatus = customerManagerStatus;
    this.dfphoto = dfphoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerManagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout parameters during inflation; the
    // root is added to it in the next step only when attachToParent is true, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.item_customer_manager_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerManagerActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run from center_content_customer through the customer_manager_ views to dfphoto.
    // Each failed check breaks out with id still holding the failing lookup, so if
    // customer_manager_phone and dfphoto are both missing, the exception names
    // customer_manager_phone and dfphoto is never searched.
    missingId: {
      id = R.id.center_content_customer;
      LinearLayout centerContentCustomer = rootView.findViewById(id);
      if (centerContentCustomer == null) {
        break missingId;
      }

      id = R.id.customer_manager_content;
      TextView customerManagerContent = rootView.findViewById(id);
      if (customerManagerContent == null) {
        break missingId;
      }

      id = R.id.customer_manager_intention;
      TextView customerManagerIntention = rootView.findViewById(id);
      if (customerManagerIntention == null) {
        break missingId;
      }

      id = R.id.customer_manager_name;
      TextView customerManagerName = rootView.findViewById(id);
      if (customerManagerName == null) {
        break missingId;
      }

      id = R.id.customer_manager_phone;
      TextView customerManagerPhone = rootView.findViewById(id);
      if (customerManagerPhone == null) {
        break missingId;
      }

      id = R.id.customer_manager_status;
      TextView customerManagerStatus = rootView.findViewById(id);
      if (customerManagerStatus == null) {
        break missingId;
      }

      // dfphoto is the last check; reaching it means the six earlier views were found.
      id = R.id.dfphoto;
      ImageView dfphoto = rootView.findViewById(id);
      if (dfphoto == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException rather than the missing-view exception.
      return new ItemCustomerManagerActivityBinding((RelativeLayout) rootView,
          centerContentCustomer, customerManagerContent, customerManagerIntention,
          customerManagerName, customerManagerPhone, customerManagerStatus, dfphoto);
    }
    // getResourceName turns the numeric id into its full resource name, which is more useful in
    // the error than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
