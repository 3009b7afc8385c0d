/*
 * Hosts one fixed web page in a WebView and lets embedded content switch into a full-screen custom
 * view. onCreate gives the WebView a chrome client and a client that keeps link navigation inside
 * the WebView, then loads the page if a network is reported, or opens the Ainternet screen if not.
 * The inner FullscreenChromeClient swaps the activity's content between the normal layout and a
 * black container holding the custom view, sharing customView, customViewCallback, normalContent
 * and fullscreenContainer with the activity. The options menu has one handled entry, which opens
 * the Amenu screen.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.cdrotaviewembarq.view;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import br.com.torlaza.ramsonsmais.Ainternet;
import br.com.torlaza.ramsonsmais.R;
import br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.principal.Amenu;

public class Asysentreg extends AppCompatActivity {

    private WebView webView;
    private FullscreenChromeClient chromeClient = null;

    /**
     * These fields are shared with FullscreenChromeClient; customView is non-null only while a
     * full-screen view is shown, and both the show and hide callbacks use that null check to tell
     * which mode is active.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    private View customView;
    private RelativeLayout normalContent;
    private FrameLayout fullscreenContainer;



    /**
     * Returns true only when an active network exists and is connected or connecting; a null
     * active network gives false. It is checked once, in onCreate, so losing the connection later
     * does not redirect.
     */
    public boolean isNetworkAvailable() {

        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.isConnectedOrConnecting();

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aw_system);
        final LinearLayout lvLayout = (LinearLayout) findViewById(R.id.lyymenu);

        webView = (WebView) findViewById(R.id.web);

        chromeClient = new FullscreenChromeClient();
        webView.setWebChromeClient(chromeClient);
        webView.getSettings().setBuiltInZoomControls(true);
        // Returning false lets the WebView load every clicked link itself, so navigation stays
        // inside this activity instead of being handed to another app.
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView v, String url) {
                return false;
            }
        });

        // JavaScript, DOM storage and the other settings below are applied only on the connected
        // path; offline, the WebView is left with just the chrome client, web client and zoom
        // setting above, and the Ainternet screen is launched on top.
        if (isNetworkAvailable()) {
            final WebSettings webSettings = webView.getSettings();
            webView.setFocusable(true);
            webView.setFocusableInTouchMode(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            // LOAD_NO_CACHE makes each load go to the network instead of reusing a cached copy.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
            // Wide viewport with overview mode lays the page out at its declared width and starts
            // zoomed out to fit the screen; pinch zoom stays available while the on-screen zoom
            // buttons are hidden.
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setDatabaseEnabled(true);
            webView.loadUrl("https://app.salesportal.example/sysentregacd/");

        } else {
            // This activity is not finished here, so coming back from Ainternet returns to the
            // unloaded WebView.
            Intent k = new Intent(Asysentreg.this, Ainternet.class);
            startActivity(k);

        }
    }

    // Chrome support
    public class FullscreenChromeClient extends WebChromeClient {

        /**
         * One MATCH_PARENT params object is reused for both the container and the custom view, so
         * both fill the screen.
         */
        FrameLayout.LayoutParams fullscreenLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {

            // if a view already exists then immediately terminate the new one
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }

            // normalContent is looked up here on each show and kept for the hide path, which
            // depends on a show having run first.
            normalContent = (RelativeLayout) findViewById(R.id.normalContent);
            normalContent.setVisibility(View.GONE);

            // Create a new layout to contain the custom view
            fullscreenContainer = new FrameLayout(Asysentreg.this);
            fullscreenContainer.setLayoutParams(fullscreenLayoutParams);
            fullscreenContainer.setBackgroundResource(android.R.color.black);

            view.setLayoutParams(fullscreenLayoutParams);

            fullscreenContainer.addView(view);
            customView = view;
            customViewCallback = callback;

            fullscreenContainer.setVisibility(View.VISIBLE);
            // Replacing the content view detaches the normal layout; only the normalContent
            // reference keeps it, so onHideCustomView can put it back.
            setContentView(fullscreenContainer);

        }

        @Override
        public void onHideCustomView() {

            // A hide with no view showing is ignored, so repeated hide calls do nothing.
            if (customView == null)
                return;

            customView.setVisibility(View.GONE);

            fullscreenContainer.removeView(customView);
            customView = null;

            fullscreenContainer.setVisibility(View.GONE);
            // The callback is told the view is gone only after it has been removed from the
            // container, then the normal layout is restored as the content view.
            customViewCallback.onCustomViewHidden();

            normalContent.setVisibility(View.VISIBLE);
            setContentView(normalContent);

        }

    }



    // MENU -----------------------------------------------------------------------------------------------------------------------------
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater mi = getMenuInflater();
        mi.inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * Only the amenu item is handled, by starting Amenu without finishing this screen; any other
     * item goes to the superclass and its result is returned.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.amenu:

                Intent oi = new Intent(Asysentreg.this, Amenu.class);
                startActivity(oi);

                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
    // MENU ---------------------------------------------------------------------------------------------------------------------------------
}
