/*
 * Screen with an amount field and an add button. Each click shows the progress bar and enqueues
 * addFund with the amount text as typed. A ResponseHandler of kind 2, given this activity, handles
 * the answer.
 */
package com.tara567.matka.activityclass;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import app.network.ResponseHandler;

import com.Tara567app.matka.R;

/** Asks the server to add the entered amount to the balance. */
public class AddCoinActivity extends Activity {
    public ProgressBar progressBar;
    public EditText amountInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_coin);
        progressBar = findViewById(R.id.progressBar);
        amountInput = findViewById(R.id.amountInput);
        findViewById(R.id.addButton).setOnClickListener(view -> {
            progressBar.setVisibility(View.VISIBLE);
            // Nothing is parsed or checked here, so any entered text is posted, and repeated
            // clicks send repeated requests.
            api.ApiClient.getService().addFund(amountInput.getText().toString()).enqueue(new ResponseHandler(this, this, 2));
        });
    }
}
