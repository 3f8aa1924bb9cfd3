package hu.jalbetec.acumap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;

import hu.jalbetec.acumap.ear.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its launcher does, under Robolectric, and prints what the start screen shows.
 * Not one of the tests: run it with mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Starts whichever activity the manifest names as launcher, so renaming it needs no change
        // here.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        // Runs the posted tasks so the printout shows the screen as it is after startup.
        shadowOf(Looper.getMainLooper()).idle();

        WebView webView = activity.findViewById(R.id.webView);
        Button start = activity.findViewById(R.id.okButton);
        System.out.println("Title:  " + activity.getTitle());
        System.out.println("Page:   " + shadowOf(webView).getLastLoadedUrl());
        // Disabled here means no onPageFinished has arrived yet.
        System.out.println("Button: " + start.getText() + (start.isEnabled() ? " (enabled)" : " (disabled until the page has finished)"));
    }
}
