/*
 * Shows the start screen by adding a SplashFragment to the content area.
 */
package hu.jalbetec.acumap.Activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import hu.jalbetec.acumap.map.SplashFragment;

/**
 * The start screen
 */
public class SplashActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped after recreation, when the fragment manager has already restored the fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SplashFragment()).commit();
        }
    }
}
