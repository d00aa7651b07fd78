/*
 * Runs a Volley GET request for a URL and hands a successful response to whichever screen built
 * the helper, picked by the request number. Each constructor stores one caller and leaves the
 * others null. While the request runs, a progress dialog may appear after a short delay, and it is
 * dismissed on success or on error. On error the home screen also shows a toast. The service
 * constructor creates no dialog, so requests made from it never show one.
 */
package com.welvazo.vadivelucomedy.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.welvazo.vadivelucomedy.R;
import com.welvazo.vadivelucomedy.activities.ActivityHome;
import com.welvazo.vadivelucomedy.activities.ActivitySplash;
import com.welvazo.vadivelucomedy.activities.AppClass;
import com.welvazo.vadivelucomedy.activities.MyFirebaseInstanceIDService;

public class WebAPIHelperPost {

    private ActivitySplash activitySplash;
    private ActivityHome activityHome;
    private MyFirebaseInstanceIDService myFirebaseInstanceIDService;
    private MyProgressDialog progressdialog;
    /**
     * Picks the success branch: 1 sends the raw response to the splash screen, 2 tells the home
     * screen to refresh, and any other value does nothing with the response.
     */
    private int requestNumber = -1;
    private String url;
    /**
     * When false, the delayed show is skipped, but the dialog is still dismissed at the end.
     */
    boolean loadingMessage = true;
    boolean isConnected = true;

    public WebAPIHelperPost(int requestNumber, ActivitySplash activitySplash, boolean loadingMessage) {
        this.activitySplash = activitySplash;
        this.requestNumber = requestNumber;
        this.loadingMessage = loadingMessage;
        progressdialog = new MyProgressDialog(activitySplash);
    }

    public WebAPIHelperPost(int requestNumber, ActivityHome activityHome, boolean loadingMessage) {
        this.activityHome = activityHome;
        this.requestNumber = requestNumber;
        this.loadingMessage = loadingMessage;
        progressdialog = new MyProgressDialog(activityHome);
    }

    /**
     * Leaves progressdialog null, so the show and dismiss calls below are both skipped for this
     * caller.
     */
    public WebAPIHelperPost(int requestNumber, MyFirebaseInstanceIDService myFirebaseInstanceIDService, boolean loadingMessage) {
        this.myFirebaseInstanceIDService = myFirebaseInstanceIDService;
        this.requestNumber = requestNumber;
        this.loadingMessage = loadingMessage;
    }

    public void callRequest(String urlname) {
        // Only spaces are encoded, so "a b" becomes "a%20b"; other reserved characters pass
        // through unchanged.
        this.url = urlname.replaceAll(" ", "%20");
        // A Handler made this way uses the calling thread's Looper, so callRequest must run on a
        // Looper thread such as the UI thread.
        Handler handler = new Handler();
        // The 100 ms delay means a response that arrives sooner cancels the pending show below, so
        // the dialog never flashes up.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (loadingMessage && progressdialog != null) {
                    progressdialog.show();
                }
            }
        }, 100);
        StringRequest postRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // An exception thrown by the screen callback is caught and printed,
                            // and the finally block still removes the pending show and dismisses
                            // the dialog.
                            switch (requestNumber) {
                                case 1:
                                    activitySplash.viewData(response);
                                    break;
                                case 2:
                                    activityHome.setData();
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Passing null removes every pending callback on this handler,
                            // including the delayed show.
                            handler.removeCallbacksAndMessages(null);
                            if (progressdialog != null) {
                                progressdialog.dismiss();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("volly error:", error.getMessage());
                        handler.removeCallbacksAndMessages(null);
                        if (progressdialog != null)
                            progressdialog.dismiss();
                        // Only the home screen gets a visible message; the splash and service
                        // callers get no notice of the failure.
                        if (activityHome != null)
                            Toast.makeText(activityHome, "Your Internet Connection Slow.", Toast.LENGTH_LONG).show();
                    }
                });
        // Adds the request to the queue held by AppClass under the tag "comedy".
        AppClass.getInstance().addToRequestQueue(postRequest, "comedy");
    }

    public class MyProgressDialog extends AlertDialog {
        protected MyProgressDialog(Context context) {
            super(context);
            // The transparent window background leaves only the progress layout visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        public void show() {
            super.show();
            // The content view is set after super.show(), so the progress layout replaces the
            // content the dialog lays out when it is first shown.
            setContentView(R.layout.dialog_progress);
        }
    }
}
