/*
 * Handles the answer to a config request for a WelcomeActivity. A failure or a non-2xx status
 * shows an error toast. Code 505 clears every saved setting and opens sign-in, and a success
 * status also opens sign-in. The progress bar is hidden on every path except the early 505 return,
 * which finishes the activity instead.
 */
package app.network;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.Tara567app.matka.R;
import com.Tara567app.matka.activityclass.SignInActivity;
import com.Tara567app.matka.activityclass.WelcomeActivity;
import com.Tara567app.matka.responseclass.DataMain;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * The two fields may be the same activity: one serves as Context, the other for views.
 */
public final class ConfigCallback implements Callback {
    public final WelcomeActivity activity;
    public final WelcomeActivity context;

    public ConfigCallback(WelcomeActivity activity, WelcomeActivity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        support.Logs.printError("getConfig Error ", throwable, System.out);
        Toast.makeText(context, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onResponse(Call call, retrofit2.Response response) {
        // Only a 2xx raw response is read. Its body is cast to DataMain, so the call must have
        // been made with that body type.
        if (response.rawResponse.isSuccessful()) {
            DataMain dataMain = (DataMain) response.body;
            // The check ignores case. A null code, or a null status below, throws
            // NullPointerException here.
            if (dataMain.getCode().equalsIgnoreCase("505")) {
                com.bumptech.glide.AppSettings.clearSession(context);
                Toast.makeText(context, dataMain.getMessage(), Toast.LENGTH_SHORT).show();
                activity.startActivity(new Intent(context, SignInActivity.class));
                activity.finish();
                return;
            }
            // The status is compared with the localized success string, not with a literal.
            if (dataMain.getStatus().equalsIgnoreCase(activity.getString(R.string.success))) {
                activity.startActivity(new Intent(context, SignInActivity.class));
                activity.finish();
            }
            // This runs even after finish, so the server's message is shown whether or not the
            // status was success.
            Toast.makeText(activity, dataMain.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, activity.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
        }
        activity.progressBar.setVisibility(View.GONE);
    }
}
