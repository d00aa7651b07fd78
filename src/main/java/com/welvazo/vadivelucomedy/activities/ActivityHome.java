/*
 * Shows the category channel names as a list. onCreate sends a kind-2 request to the base server
 * URL. setData builds the list rows from the categories that ActivitySplash put in the launching
 * intent.
 */
package com.welvazo.vadivelucomedy.activities;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.welvazo.vadivelucomedy.R;
import com.welvazo.vadivelucomedy.utils.Category;
import com.welvazo.vadivelucomedy.utils.WebAPIHelperPost;

import java.util.ArrayList;
import java.util.List;

public class ActivityHome extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new WebAPIHelperPost(2, this, true).callRequest(getString(R.string.server_url));
    }

    @SuppressWarnings("unchecked")
    public void setData() {
        List<String> names = new ArrayList<>();
        // The intent must carry the "categories" list that ActivitySplash.viewData puts there; the
        // rows keep the order of that list.
        for (Category category : (List<Category>) getIntent().getSerializableExtra("categories")) {
            names.add(category.channel_names);
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }
}
