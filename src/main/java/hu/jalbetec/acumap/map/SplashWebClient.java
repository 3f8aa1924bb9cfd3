/*
 * Handles splash WebView events: each finished page restarts the Start button delay, a load error
 * swaps in the bundled page, and links open outside the WebView.
 */
package hu.jalbetec.acumap.map;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SplashWebClient extends WebViewClient {
    final SplashFragment fragment;

    SplashWebClient(SplashFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.enableOkButton();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        // The fallback page's own finish then also triggers enableOkButton.
        fragment.webView.loadUrl("file:///android_asset/splash.html");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view,
                                            String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no installed app handles this link: stay on the page
        }

        // Returning true stops the WebView from navigating itself; a link that no installed app
        // handles is ignored.
        return true;
    }
}
