/*
 * Wraps an inflated item_follow_layout view tree so callers reach its two text views through final
 * fields instead of repeated lookups. Both inflate overloads end in bind, which resolves the
 * children once. bind is the only path to the private constructor, so every instance holds views
 * that were found under the given root.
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

// binding class for item_follow_layout
public final class ItemFollowLayoutBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    // both child views are text views
    @NonNull
    public final TextView followContents;
    @NonNull
    public final TextView followTime;

    /**
     * Private so that only bind creates instances, and only after both lookups have succeeded.
     */
    private ItemFollowLayoutBinding(@NonNull LinearLayout rootView,
                                    @NonNull TextView followContents, @NonNull TextView followTime) {
        this.rootView = rootView;
        this.followContents = followContents;
        this.followTime = followTime;
    }

    // getting the view of the layout
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    // inflater method to get the inflated view from the xml layout
    @NonNull
    public static ItemFollowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has no parent to build layout params for the layout's
        // root element, and the tree stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFollowLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to supply layout params, since attachToRoot is false here and
        // attaching is done below by addView. Calling with attachToParent true and a null parent
        // therefore fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.item_follow_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // looks up every child view by id and throws if one is missing
    @NonNull
    public static ItemFollowLayoutBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null the message below
        // names that view. follow_contents is checked before follow_time.
        int id = R.id.follow_contents;
        missingId: {
            TextView followContents = rootView.findViewById(id);
            if (followContents == null) {
                break missingId;
            }

            id = R.id.follow_time;
            TextView followTime = rootView.findViewById(id);
            if (followTime == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a LinearLayout, even
            // when both children were found.
            return new ItemFollowLayoutBinding((LinearLayout) rootView, followContents, followTime);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
