/*
 * Keeps one Volley request queue for the whole app. onCreate stores the application in a static
 * field and builds the queue, so getInstance and addToRequestQueue work only after the application
 * is created.
 */
package com.welvazo.vadivelucomedy.activities;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class AppClass extends Application {

    private static AppClass instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        requestQueue = Volley.newRequestQueue(this);
    }

    public static AppClass getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        // The tag lets callers find or cancel these requests as a group.
        request.setTag(tag);
        requestQueue.add(request);
    }
}
