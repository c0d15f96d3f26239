/*
 * Handles the answer to the transfer-recipient check on TCoinActivity. On a successful status it
 * hides the verify button, reveals the amount input and transfer button, shows the recipient's
 * name and focuses the amount field. Code "505" clears the stored session and sends the user to
 * sign-in, while HTTP and network errors only show a toast. `context` is used for toasts, session
 * clearing and the sign-in intent, and `activity` for every view change.
 */
package app.network;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.Tara567app.matka.R;
import com.Tara567app.matka.activityclass.SignInActivity;
import com.Tara567app.matka.activityclass.TCoinActivity;
import com.Tara567app.matka.responseclass.DataVerifyTransferCoin;

import retrofit2.Call;
import retrofit2.Callback;

public final class TransferVerifyCallback implements Callback {
    public final TCoinActivity activity;
    public final TCoinActivity context;

    public TransferVerifyCallback(TCoinActivity activity, TCoinActivity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        // A network failure logs the error, shows the generic message and hides the progress bar,
        // leaving the verify state unchanged.
        support.Logs.printError("transferVerify Error ", throwable, System.out);
        Toast.makeText(context, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onResponse(Call call, retrofit2.Response response) {
        boolean isSuccessful = response.rawResponse.isSuccessful();
        TCoinActivity tCoinActivity = this.context;
        TCoinActivity tCoinActivity2 = this.activity;
        if (isSuccessful) {
            // A null code, status or data, or a null name holder in the data, throws
            // NullPointerException here or below.
            DataVerifyTransferCoin dataVerifyTransferCoin = (DataVerifyTransferCoin) response.body;
            // The redirect returns, so the status check and message below do not run.
            if (dataVerifyTransferCoin.getCode().equalsIgnoreCase("505")) {
                com.bumptech.glide.AppSettings.clearSession(tCoinActivity);
                Toast.makeText(tCoinActivity, dataVerifyTransferCoin.getMessage(), Toast.LENGTH_SHORT).show();
                tCoinActivity2.startActivity(new Intent(tCoinActivity, SignInActivity.class));
                tCoinActivity2.finish();
                return;
            }
            // The UI switches to the amount step only when the status equals the localized success
            // string. Any other status keeps the verify button visible.
            if (dataVerifyTransferCoin.getStatus().equalsIgnoreCase(tCoinActivity2.getString(R.string.success))) {
                tCoinActivity2.amountLayout.setVisibility(View.VISIBLE);
                tCoinActivity2.amountInput.setVisibility(View.VISIBLE);
                tCoinActivity2.transferButton.setVisibility(View.VISIBLE);
                tCoinActivity2.verifyButton.setVisibility(View.GONE);
                tCoinActivity2.userNameText.setText(dataVerifyTransferCoin.getData().getName());
                tCoinActivity2.userNameText.setVisibility(View.VISIBLE);
                tCoinActivity2.amountInput.requestFocus();
            }
            // The server's message is shown whether the status was success or not.
            Toast.makeText(tCoinActivity2, dataVerifyTransferCoin.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            // An HTTP error status skips the body and shows the fixed server-error text.
            Toast.makeText(tCoinActivity, tCoinActivity2.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
        }
        // The progress bar is hidden on every path but the redirect.
        tCoinActivity2.progressBar.setVisibility(View.GONE);
    }
}
