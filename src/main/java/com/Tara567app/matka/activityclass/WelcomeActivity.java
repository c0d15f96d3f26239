/*
 * First screen. It sets its layout and keeps the progress bar in a public field where response
 * callbacks can reach it. It then shows the bar and enqueues the playTraining call with a
 * ResponseHandler of kind 1, given this activity twice.
 */
package com.Tara567app.matka.activityclass;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import app.network.ResponseHandler;

import com.Tara567app.matka.R;

/** The launcher: asks the server whether play training is on, then moves on. */
public class WelcomeActivity extends Activity {
    public ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        api.ApiClient.getService().playTraining().enqueue(new ResponseHandler(this, this, 1));
    }
}
