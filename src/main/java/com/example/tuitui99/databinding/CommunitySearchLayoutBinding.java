/*
 * Binds the community_search_layout tree, a LinearLayout root with an EditText and a ListView, to
 * typed fields. inflate builds the tree and hands it to bind, and bind looks up search_edit and
 * then search_list, throwing a NullPointerException that names the first one not found.
 */
package com.example.tuitui99.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.tuitui99.R;

public final class CommunitySearchLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText searchEdit;

    @NonNull
    public final ListView searchList;

    /**
     * Private; only bind calls it, after both lookups succeeded.
     */
    private CommunitySearchLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText searchEdit,
            @NonNull ListView searchList) {
        this.rootView = rootView;
        this.searchEdit = searchEdit;
        this.searchList = searchList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommunitySearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommunitySearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A given parent only supplies layout params here; the root is attached below only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.community_search_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommunitySearchLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.search_edit;
            // The result of findViewById is cast to the declared type, so a view with this id that
            // is not an EditText raises ClassCastException instead of reaching the null check.
            EditText searchEdit = rootView.findViewById(id);
            if (searchEdit == null) {
                break missingId;
            }

            id = R.id.search_list;
            ListView searchList = rootView.findViewById(id);
            if (searchList == null) {
                break missingId;
            }

            return new CommunitySearchLayoutBinding((LinearLayout) rootView, searchEdit, searchList);
        }
        // If search_edit is absent, id still holds R.id.search_edit, search_list is never looked
        // up and the message names search_edit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
