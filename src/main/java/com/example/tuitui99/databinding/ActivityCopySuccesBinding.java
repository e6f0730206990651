/*
 * Holds references to seven child views of the activity_copy_succes layout, four TextViews and
 * three ImageViews, exposed as final public fields next to the private root. bind locates them by
 * id one after another. It returns a fully populated holder only when every lookup succeeds, and
 * otherwise throws with the name of the first id not found. The inflate overloads only produce a
 * root for bind, optionally adding it to a parent first.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class ActivityCopySuccesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView codeRoom;

  @NonNull
  public final TextView editRoom;

  @NonNull
  public final ImageView oneImg;

  @NonNull
  public final TextView shareRoom;

  @NonNull
  public final ImageView threeImg;

  @NonNull
  public final TextView tuisongRoom;

  @NonNull
  public final ImageView twoImg;

  /**
   * Private, so the only way to get an instance is through bind, which ensures every argument
   * passed here is non-null.
   */
  private ActivityCopySuccesBinding(@NonNull LinearLayout rootView, @NonNull TextView codeRoom,
      @NonNull TextView editRoom, @NonNull ImageView oneImg, @NonNull TextView shareRoom,
      @NonNull ImageView threeImg, @NonNull TextView tuisongRoom, @NonNull ImageView twoImg) {
    this.rootView = rootView;
    this.codeRoom = codeRoom;
    this.editRoom = editRoom;
    this.oneImg = oneImg;
    this.shareRoom = shareRoom;
    this.threeImg = threeImg;
    this.tuisongRoom = tuisongRoom;
    this.twoImg = twoImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCopySuccesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCopySuccesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_copy_succes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCopySuccesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // findViewById searches the whole subtree under the root, so these views need not be direct
      // children; only the id and a compatible type matter.
      id = R.id.code_room;
      TextView codeRoom = rootView.findViewById(id);
      if (codeRoom == null) {
        break missingId;
      }

      id = R.id.edit_room;
      TextView editRoom = rootView.findViewById(id);
      if (editRoom == null) {
        break missingId;
      }

      id = R.id.one_img;
      ImageView oneImg = rootView.findViewById(id);
      if (oneImg == null) {
        break missingId;
      }

      id = R.id.share_room;
      TextView shareRoom = rootView.findViewById(id);
      if (shareRoom == null) {
        break missingId;
      }

      id = R.id.three_img;
      ImageView threeImg = rootView.findViewById(id);
      if (threeImg == null) {
        break missingId;
      }

      id = R.id.tuisong_room;
      TextView tuisongRoom = rootView.findViewById(id);
      if (tuisongRoom == null) {
        break missingId;
      }

      id = R.id.two_img;
      ImageView twoImg = rootView.findViewById(id);
      if (twoImg == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which is the alphabetical order of the
      // fields. Several parameters share a type, so a swapped pair would still compile and quietly
      // bind the wrong views.
      return new ActivityCopySuccesBinding((LinearLayout) rootView, codeRoom, editRoom, oneImg,
          shareRoom, threeImg, tuisongRoom, twoImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
