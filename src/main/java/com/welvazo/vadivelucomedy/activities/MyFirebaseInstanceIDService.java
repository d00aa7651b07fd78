/*
 * Sends a refreshed Firebase token to the server by passing it as the "token" query parameter of
 * the "token" path, using a kind-3 helper.
 */
package com.welvazo.vadivelucomedy.activities;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.welvazo.vadivelucomedy.R;
import com.welvazo.vadivelucomedy.utils.WebAPIHelperPost;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String token = FirebaseInstanceId.getInstance().getToken();
        new WebAPIHelperPost(3, this, false).callRequest(getString(R.string.server_url) + "token?token=" + token);
    }
}
