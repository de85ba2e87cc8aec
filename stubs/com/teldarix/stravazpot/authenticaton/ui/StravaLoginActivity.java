package com.teldarix.stravazpot.authenticaton.ui;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Strava client's StravaLoginActivity (Strava sign-in is a web service that is
 * not reached from here): it signs no one in and closes at once with RESULT_CANCELED.
 */
public class StravaLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
