/*
 * Wraps the contact_record_activity layout, a LinearLayout root holding two ListViews,
 * contact_list and record_list. inflate creates the tree and passes it to bind, which looks up the
 * two lists in that order and throws a NullPointerException naming the first one absent.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class ContactRecordActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView contactList;

    @NonNull
    public final ListView recordList;

    /**
     * Private; only bind creates instances, once both lists were found.
     */
    private ContactRecordActivityBinding(@NonNull LinearLayout rootView, @NonNull ListView contactList,
            @NonNull ListView recordList) {
        this.rootView = rootView;
        this.contactList = contactList;
        this.recordList = recordList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attaching; the caller places getRoot() itself.
     */
    @NonNull
    public static ContactRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactRecordActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params at this step; attachment follows below and needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.contact_record_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactRecordActivityBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.contact_list;
            // Both fields are ListViews, so a view with this id of another type fails with
            // ClassCastException on assignment.
            ListView contactList = rootView.findViewById(id);
            if (contactList == null) {
                break missingId;
            }

            id = R.id.record_list;
            ListView recordList = rootView.findViewById(id);
            if (recordList == null) {
                break missingId;
            }

            return new ContactRecordActivityBinding((LinearLayout) rootView, contactList, recordList);
        }
        // If only record_list is absent, id holds R.id.record_list and its resource name ends the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
