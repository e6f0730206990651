package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

// it's main use are to create a binding instance and holds the references to the views in that layout.
public final class ItemPushAllLayoutBinding implements ViewBinding {
    // and this rootview is a relative layout
    @NonNull
    private final RelativeLayout rootView;

    // a check box and two text views
    @NonNull
    public final CheckBox allCheck;
    @NonNull
    public final TextView allContent;
    @NonNull
    public final TextView allTopic;

    /**
     * This is private, and only bind calls it, after all three views were found.
     */
    private ItemPushAllLayoutBinding(@NonNull RelativeLayout rootView,
                                     @NonNull CheckBox allCheck, @NonNull TextView allContent, @NonNull TextView allTopic) {
        this.rootView = rootView;
        this.allCheck = allCheck;
        this.allContent = allContent;
        this.allTopic = allTopic;
    }

    // here we are getting the root view of all layout
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    // inflate method are using to get the inflated layout from xml layout
    @NonNull
    public static ItemPushAllLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPushAllLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the root gets layout params built by the parent but the root
        // itself is returned.
        View root = inflater.inflate(R.layout.item_push_all_layout, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }
    // Here the views are bind to one layout and if there is no view they are given some error
    // in the form of exceptions.
    @NonNull
    public static ItemPushAllLayoutBinding bind(@NonNull View rootView) {
        // The first missing view ends the lookups, and id still holds that view's id for the
        // message.
        int id = R.id.all_check;
        missingId: {
            // A view with this id that is not a CheckBox makes this assignment throw
            // ClassCastException.
            CheckBox allCheck = rootView.findViewById(id);
            // reports the error..
            if (allCheck == null) {
                break missingId;
            }

            id = R.id.all_content;
            TextView allContent = rootView.findViewById(id);
            if (allContent == null) {
                break missingId;
            }

            id = R.id.all_topic;
            TextView allTopic = rootView.findViewById(id);
            if (allTopic == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws.
            return new ItemPushAllLayoutBinding((RelativeLayout) rootView, allCheck, allContent,
                    allTopic);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
