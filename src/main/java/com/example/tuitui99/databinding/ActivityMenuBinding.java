/*
 * Collects the seven required child views of the activity_menu layout into one object under a
 * RelativeLayout root: a RecyclerView, three TextViews, a RoundImageView and the two LinearLayouts
 * ziLin and zxKf. Each inflate overload creates the tree and passes it to bind. bind walks the ids
 * from menu_list_view to zx_kf and stops at the first absent one, so a holder exists only once
 * every lookup has succeeded. The fields are final, so a binding never points at a different view
 * after construction.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;
import com.example.tuitui99.customView.RoundImageView;

public final class ActivityMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView menuListView;

  @NonNull
  public final TextView newUserCompany;

  @NonNull
  public final TextView newUserName;

  @NonNull
  public final TextView newUserPhone;

  @NonNull
  public final RoundImageView newUserPhoto;

  @NonNull
  public final LinearLayout ziLin;

  @NonNull
  public final LinearLayout zxKf;

  private ActivityMenuBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView menuListView,
      @NonNull TextView newUserCompany, @NonNull TextView newUserName,
      @NonNull TextView newUserPhone, @NonNull RoundImageView newUserPhoto,
      @NonNull LinearLayout ziLin, @NonNull LinearLayout zxKf) {
    this.rootView = rootView;
    this.menuListView = menuListView;
    this.newUserCompany = newUserCompany;
    this.newUserName = newUserName;
    this.newUserPhone = newUserPhone;
    this.newUserPhoto = newUserPhoto;
    this.ziLin = ziLin;
    this.zxKf = zxKf;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_menu, parent, false);
    // A true attachToParent needs a non-null parent, since the inflater did not attach and this
    // call does.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.menu_list_view;
      // If the layout reuses an id, findViewById returns the first match found in its tree search,
      // so a duplicate id could bind a different view than intended.
      RecyclerView menuListView = rootView.findViewById(id);
      if (menuListView == null) {
        break missingId;
      }

      id = R.id.new_user_company;
      TextView newUserCompany = rootView.findViewById(id);
      if (newUserCompany == null) {
        break missingId;
      }

      id = R.id.new_user_name;
      TextView newUserName = rootView.findViewById(id);
      if (newUserName == null) {
        break missingId;
      }

      id = R.id.new_user_phone;
      TextView newUserPhone = rootView.findViewById(id);
      if (newUserPhone == null) {
        break missingId;
      }

      id = R.id.new_user_photo;
      // The type comes from the imported RoundImageView; if the layout gives this id to a view of
      // another type, the assignment fails with a ClassCastException.
      RoundImageView newUserPhoto = rootView.findViewById(id);
      if (newUserPhoto == null) {
        break missingId;
      }

      id = R.id.zi_lin;
      LinearLayout ziLin = rootView.findViewById(id);
      if (ziLin == null) {
        break missingId;
      }

      id = R.id.zx_kf;
      LinearLayout zxKf = rootView.findViewById(id);
      if (zxKf == null) {
        break missingId;
      }

      return new ActivityMenuBinding((RelativeLayout) rootView, menuListView, newUserCompany,
          newUserName, newUserPhone, newUserPhoto, ziLin, zxKf);
    }
    // Example: if a tree lacks only new_user_phone, the block exits after the fourth lookup with
    // id set to that value, and later ids such as zi_lin are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
