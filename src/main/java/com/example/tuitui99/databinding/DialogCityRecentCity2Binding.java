/*
 * Binds the dialog_city_recent_city2 layout to typed fields under a LinearLayout root: the
 * TextViews alVa, alpha and recentHint, and the MyGridView recentCity2. The inflate overloads
 * inflate the layout without attaching, optionally add it to the parent, and pass it to bind. bind
 * checks the four children in order and throws a NullPointerException naming the first missing id.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;
import com.example.tuitui99.citylist.MyGridView;

public final class DialogCityRecentCity2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alVa;

  @NonNull
  public final TextView alpha;

  @NonNull
  public final MyGridView recentCity2;

  @NonNull
  public final TextView recentHint;

  private DialogCityRecentCity2Binding(@NonNull LinearLayout rootView, @NonNull TextView alVa,
      @NonNull TextView alpha, @NonNull MyGridView recentCity2, @NonNull TextView recentHint) {
    this.rootView = rootView;
    this.alVa = alVa;
    this.alpha = alpha;
    this.recentCity2 = recentCity2;
    this.recentHint = recentHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCityRecentCity2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCityRecentCity2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout parameters only, so attachToParent true needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.dialog_city_recent_city2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCityRecentCity2Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error below.
    int id;
    // Lookup order is al_va, alpha, recent_city2, then recentHint. If alpha and recentHint are
    // both absent, the message names alpha.
    missingId: {
      id = R.id.al_va;
      TextView alVa = (TextView) rootView.findViewById(id);
      if (alVa == null) {
        break missingId;
      }

      id = R.id.alpha;
      TextView alpha = (TextView) rootView.findViewById(id);
      if (alpha == null) {
        break missingId;
      }

      id = R.id.recent_city2;
      MyGridView recentCity2 = (MyGridView) rootView.findViewById(id);
      if (recentCity2 == null) {
        break missingId;
      }

      id = R.id.recentHint;
      TextView recentHint = (TextView) rootView.findViewById(id);
      if (recentHint == null) {
        break missingId;
      }

      // All four lookups have succeeded by now, but the root must still be a LinearLayout or the
      // cast throws.
      return new DialogCityRecentCity2Binding((LinearLayout) rootView, alVa, alpha, recentCity2,
          recentHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
