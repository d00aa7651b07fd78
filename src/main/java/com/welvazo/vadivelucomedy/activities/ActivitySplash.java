/*
 * Fetches the category list and opens the home screen with it. onCreate requests the server's
 * "categories" path with a kind-1 helper. viewData parses the JSON array reply and starts
 * ActivityHome.
 */
package com.welvazo.vadivelucomedy.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.welvazo.vadivelucomedy.R;
import com.welvazo.vadivelucomedy.utils.Category;
import com.welvazo.vadivelucomedy.utils.WebAPIHelperPost;

import java.util.ArrayList;
import java.util.Arrays;

public class ActivitySplash extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new WebAPIHelperPost(1, this, true).callRequest(getString(R.string.server_url) + "categories");
    }

    public void viewData(String response) {
        Category[] categories = new Gson().fromJson(response, Category[].class);
        // The array is copied into an ArrayList so the extra has a Serializable type; finish then
        // closes the splash so Back does not return to it.
        startActivity(new Intent(this, ActivityHome.class)
                .putExtra("categories", new ArrayList<>(Arrays.asList(categories))));
        finish();
    }
}
