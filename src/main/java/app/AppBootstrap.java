/*
 * Keeps a static reference to the running application and one Volley request queue that screens
 * add their requests to.
 */
package app;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application: holds the one Volley queue that screens share.
 */
public class AppBootstrap extends Application {

    private static AppBootstrap instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // The reference is set only here, so getInstance returns null before the application has
        // started.
        instance = this;
    }

    public static synchronized AppBootstrap getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        if (requestQueue == null) {
            // Created on the first request with the application context, so the queue is not tied
            // to any one screen.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(request);
    }
}
