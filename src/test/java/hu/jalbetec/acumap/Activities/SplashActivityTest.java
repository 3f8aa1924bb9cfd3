/*
 * Checks the start screen under Robolectric: which page its WebView loads online and offline, the
 * fallback after a load error, links that leave the app, and the start button, which is enabled
 * two seconds after the page has finished and opens the first map. Each test gets a fresh
 * activity. The WebViewClient is taken from the WebView's shadow, so the tests call its callbacks
 * directly rather than loading real pages.
 */
package hu.jalbetec.acumap.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import hu.jalbetec.acumap.DeviceId;
import hu.jalbetec.acumap.ear.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The page expected when there is no network or a load has failed.
     */
    private static final String LOCAL_PAGE = "file:///android_asset/splash.html";

    private final Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
    private final WebView webView = activity.findViewById(R.id.webView);
    private final WebViewClient client = shadowOf(webView).getWebViewClient();
    private final Button start = activity.findViewById(R.id.okButton);

    @Test
    public void onlineLoadsTheAdPageForThisDeviceAndScreen() {
        // Height and width are matched as any digits because they depend on the emulated screen,
        // while uuid must equal DeviceId.getDeviceId().
        assertTrue(shadowOf(webView).getLastLoadedUrl(), shadowOf(webView).getLastLoadedUrl().matches(
                "https://www\\.ads\\.example/acumap_ad/acumap\\.php\\?uuid=" + DeviceId.getDeviceId() + "&app=AcuMap&height=\\d+&width=\\d+"));
    }

    @Test
    public void offlineLoadsTheLocalPage() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The field activity was built while online, so this test builds a second one after
        // removing the active network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        WebView offline = Robolectric.buildActivity(SplashActivity.class).setup().get().findViewById(R.id.webView);
        assertEquals(LOCAL_PAGE, shadowOf(offline).getLastLoadedUrl());
    }

    @Test
    public void startIsEnabledTwoSecondsAfterThePageHasFinished() {
        // Idling five seconds first shows that the button is not enabled by a timer started at
        // creation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(start.isEnabled());
        client.onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        // Still disabled at 1999 ms after onPageFinished and enabled at 2000 ms, so the delay is
        // exactly two seconds counted from onPageFinished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertFalse(start.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(start.isEnabled());
    }

    @Test
    public void aFailedPageFallsBackToTheLocalPage() {
        // A host lookup error on the loaded page must switch the WebView to the local page.
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "no host", shadowOf(webView).getLastLoadedUrl());
        assertEquals(LOCAL_PAGE, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aLinkInThePageOpensOutsideTheApp() {
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://www.example.org/ear"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.example.org/ear", intent.getDataString());

        // checkActivities(true) makes startActivity throw ActivityNotFoundException when nothing
        // handles the intent, so a true result for an unhandled scheme shows the client deals with
        // that case without the exception escaping.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, "unhandled:ear"));
    }

    @Test
    public void startOpensTheMapScreenOnTheFirstMap() {
        client.onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        // Two seconds after onPageFinished the button is enabled, so performClick takes effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        start.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapViewsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Ear", intent.getStringExtra("MAPNAME"));
    }
}
