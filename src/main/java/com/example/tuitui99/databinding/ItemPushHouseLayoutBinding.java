/*
 * Holds the three text views of item_push_house_layout, whose root is a RelativeLayout, so they
 * are found once per inflated tree. Either inflate overload feeds its tree to bind. bind checks
 * house_content, house_items and house_topic in that order and throws a NullPointerException
 * naming the first one absent.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class ItemPushHouseLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView houseContent;
    @NonNull
    public final TextView houseItems;
    @NonNull
    public final TextView houseTopic;

    /**
     * Private. Instances come only from bind, so none of the fields can be null.
     */
    private ItemPushHouseLayoutBinding(@NonNull RelativeLayout rootView,
                                       @NonNull TextView houseContent, @NonNull TextView houseItems, @NonNull TextView houseTopic) {
        this.rootView = rootView;
        this.houseContent = houseContent;
        this.houseItems = houseItems;
        this.houseTopic = houseTopic;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPushHouseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPushHouseLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root, which bind needs. A
        // given parent only supplies layout params unless attachToParent asks for addView.
        View root = inflater.inflate(R.layout.item_push_house_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPushHouseLayoutBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so the shared throw below reports which view was missing.
        // Example: if house_content and house_items are found, a missing house_topic leaves id at
        // R.id.house_topic.
        int id = R.id.house_content;
        missingId: {
            TextView houseContent = rootView.findViewById(id);
            if (houseContent == null) {
                break missingId;
            }

            id = R.id.house_items;
            TextView houseItems = rootView.findViewById(id);
            if (houseItems == null) {
                break missingId;
            }

            id = R.id.house_topic;
            TextView houseTopic = rootView.findViewById(id);
            if (houseTopic == null) {
                break missingId;
            }

            // Casting to RelativeLayout fails with ClassCastException if the layout root is
            // another type.
            return new ItemPushHouseLayoutBinding((RelativeLayout) rootView, houseContent, houseItems,
                    houseTopic);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
