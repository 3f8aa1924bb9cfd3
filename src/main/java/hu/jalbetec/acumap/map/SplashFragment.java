/*
 * Shows a splash web page above a Start button. onCreateView sets up the WebView with JavaScript
 * and zoom, hands it the screen width in dp through a JavaScript interface and keeps Start
 * disabled. onResume then loads a remote page when a network is connected, or the bundled page
 * otherwise. SplashWebClient calls enableOkButton when a page finishes, and EnableButtonTask
 * enables the button 2 seconds later.
 */
package hu.jalbetec.acumap.map;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import hu.jalbetec.acumap.DeviceId;
import hu.jalbetec.acumap.DisplayWidth;
import hu.jalbetec.acumap.ear.R;

/**
 * Shows a web page with information or ads and a Start button.
 */
public class SplashFragment extends Fragment {
    protected View rootView;
    private View separatorView;
    WebView webView;
    Button okButton;

    private int screenHeightDp;
    private int screenWidthDp;

    private void initWebView() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        int densityDpi = metrics.densityDpi;
        if (densityDpi == 0) { // avoid division by 0
            densityDpi = 1;
        }

        // The Dp fields hold raw pixels until the next two lines convert them.
        this.screenHeightDp = metrics.heightPixels;
        this.screenWidthDp = metrics.widthPixels;

        // 160 is the default density
        this.screenHeightDp = (this.screenHeightDp * DisplayMetrics.DENSITY_DEFAULT) / densityDpi;
        this.screenWidthDp =  (this.screenWidthDp  * DisplayMetrics.DENSITY_DEFAULT) / densityDpi;

        // Pass the width to the JavaScript interface
        this.webView.addJavascriptInterface(new DisplayWidth(this.screenWidthDp), "JSWebView");
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the result is null, so offline devices fall back to the bundled
        // page.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void loadContent() {
        if (isNetworkAvailable()) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

            // The query carries the device ID, the app name and the dp sizes computed in
            // initWebView, so initWebView must have run first.
            final String adUrl = "https://www.ads.example/acumap_ad/acumap.php?uuid=" + DeviceId.getDeviceId()+ "&app=" + getString(R.string.app_name) + "&height=" + this.screenHeightDp + "&width=" + this.screenWidthDp;

            webView.loadUrl(adUrl);
        } else {
            webView.loadUrl("file:///android_asset/splash.html");
        }
    }

    // Disables the 'Start' button and re-enables it after a delay.
    final void enableOkButton() {
        // A Handler created this way binds to the calling thread's looper, so EnableButtonTask
        // runs on the UI thread that called this method.
        okButton.setEnabled(false);
        (new Handler()).postDelayed(new EnableButtonTask(this), 2000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_splash, container, false);
        webView = (WebView)rootView.findViewById(R.id.webView);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);

        initWebView();

        webView.setWebViewClient(new SplashWebClient(this));

        separatorView = rootView.findViewById(R.id.separator);

        okButton = (Button)rootView.findViewById(R.id.okButton);
        // The button stays disabled until a page has finished loading and the delay in
        // enableOkButton has passed.
        okButton.setEnabled(false);

        okButton.setOnClickListener(new OkClickListener(this));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning to the splash screen checks connectivity again.
        loadContent();
    }
}
