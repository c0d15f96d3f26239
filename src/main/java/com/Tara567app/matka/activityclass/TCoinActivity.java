/*
 * Screen for sending points to another user. It binds its views, shows the saved balance, and
 * wires two buttons that each show the progress bar and start an asynchronous server call. Verify
 * sends the entered user id to transferVerify with a TransferVerifyCallback. Transfer sends the id
 * and the amount to transferPoints with a ResponseHandler of kind 0. Both callbacks receive this
 * activity.
 */
package com.Tara567app.matka.activityclass;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.network.ResponseHandler;
import app.network.TransferVerifyCallback;

import com.Tara567app.matka.R;

/** Transfers points: the recipient's user id is verified first, then the amount is sent. */
public class TCoinActivity extends Activity {
    public ProgressBar progressBar;
    public LinearLayout amountLayout;
    public EditText amountInput;
    public EditText userIdInput;
    public Button transferButton;
    public Button verifyButton;
    public TextView userNameText;
    public TextView balanceText;
    /**
     * Holds the last value passed to updateBalance, starting from the saved preference.
     */
    public int balance;
    /**
     * Recorded from the amount field just before each transfer request is sent.
     */
    public int transferAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tcoin);
        progressBar = findViewById(R.id.progressBar);
        amountLayout = findViewById(R.id.amountLayout);
        amountInput = findViewById(R.id.amountInput);
        userIdInput = findViewById(R.id.userIdInput);
        transferButton = findViewById(R.id.transferButton);
        verifyButton = findViewById(R.id.verifyButton);
        userNameText = findViewById(R.id.userNameText);
        balanceText = findViewById(R.id.balanceText);
        // The balance is stored as a string preference that defaults to "0". A non-numeric saved
        // value throws NumberFormatException and aborts onCreate.
        updateBalance(Integer.parseInt(com.bumptech.glide.AppSettings.getPreferences(this).getString("balance", "0")));
        verifyButton.setOnClickListener(view -> {
            progressBar.setVisibility(View.VISIBLE);
            // The user id is sent as typed, with no trimming or empty check.
            api.ApiClient.getService().transferVerify(userIdInput.getText().toString()).enqueue(new TransferVerifyCallback(this, this));
        });
        transferButton.setOnClickListener(view -> {
            String amount = amountInput.getText().toString();
            // The amount is parsed before the request, so an empty or non-numeric amount throws
            // NumberFormatException on the click and no request goes out. The raw text, not the
            // parsed int, is what gets posted.
            transferAmount = Integer.parseInt(amount);
            progressBar.setVisibility(View.VISIBLE);
            api.ApiClient.getService().transferPoints(userIdInput.getText().toString(), amount).enqueue(new ResponseHandler(this, this, 0));
        });
    }

    /** Keeps the balance and shows it. */
    public void updateBalance(int balance) {
        this.balance = balance;
        balanceText.setText(String.valueOf(balance));
    }
}
