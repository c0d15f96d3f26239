/*
 * Runs the transfer, welcome and add-fund screens under Robolectric against a local AppServer.
 * After each request it checks views, toasts, saved settings and the server's balance. Before each
 * test a new server starts, its address goes into the app.baseUrl property, System.out is captured
 * and a balance of 500 is saved; afterwards output is restored and the server stopped. Failures
 * are made by pointing app.baseUrl at a path answered with HTTP 404, or at a stopped server.
 */
package app.network;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.Tara567app.matka.R;
import com.Tara567app.matka.activityclass.RegistrationActivity;
import com.Tara567app.matka.activityclass.SignInActivity;
import com.Tara567app.matka.activityclass.TCoinActivity;
import com.Tara567app.matka.activityclass.WelcomeActivity;
import com.bumptech.glide.AppSettings;
import com.tara567.matka.activityclass.AddCoinActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private AppServer server;
    /**
     * Holds what the app prints; the error tests look here for lines such as transferVerify Error
     * java.net.ConnectException.
     */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final PrintStream out = System.out;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the server take any free port, and baseUrl then reports the one chosen.
        server = AppServer.start(0);
        System.setProperty("app.baseUrl", server.baseUrl());
        System.setOut(new PrintStream(log, true));
        // Matches the server's starting balance, so screen and server agree before any transfer.
        AppSettings.saveBalance(RuntimeEnvironment.getApplication(), "500");
    }

    @After
    public void stopServer() {
        System.setOut(out);
        server.stop();
    }

    /**
     * Checks done, idles the main looper so posted callbacks run, then sleeps 20 ms, for up to 5
     * seconds; the last assert fails the test if done never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Starts and stops a server so app.baseUrl names a local port with nothing listening, which
     * makes requests fail with ConnectException.
     */
    private static void unreachable() throws IOException {
        AppServer gone = AppServer.start(0);
        gone.stop();
        System.setProperty("app.baseUrl", gone.baseUrl());
    }

    /**
     * The bar must show right after the click; await then waits until it hides or, when the
     * session has ended, until the screen finishes.
     */
    private static void click(TCoinActivity activity, View button, String userId, String amount) throws InterruptedException {
        activity.userIdInput.setText(userId);
        activity.amountInput.setText(amount);
        button.performClick();
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        await(() -> activity.progressBar.getVisibility() == View.GONE || activity.isFinishing());
    }

    private static SharedPreferences settings() {
        return AppSettings.getPreferences(RuntimeEnvironment.getApplication());
    }

    private static void assertOpened(Activity activity, Class<?> next) {
        assertEquals(next.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void verifyThenTransferMovesPoints() throws Exception {
        TCoinActivity activity = Robolectric.setupActivity(TCoinActivity.class);
        assertEquals("500", activity.balanceText.getText().toString());
        // The verify button sends only the id; 1001 is a known account on the server.
        click(activity, activity.verifyButton, "1001", "");
        assertEquals("User found.", ShadowToast.getTextOfLatestToast());
        assertEquals("Asha", activity.userNameText.getText().toString());
        assertTrue(activity.userNameText.isShown() && activity.amountInput.isShown() && activity.transferButton.isShown());
        assertEquals(View.GONE, activity.verifyButton.getVisibility());

        // 120 taken from 500 leaves 380, which must match on screen, in saved settings and on the
        // server.
        click(activity, activity.transferButton, "1001", "120");
        assertEquals("120 points sent to Asha.", ShadowToast.getTextOfLatestToast());
        assertEquals("380", activity.balanceText.getText().toString());
        assertEquals("380", settings().getString("balance", null));
        assertEquals(380, server.balance());
        assertEquals("", activity.amountInput.getText().toString() + activity.userIdInput.getText());
        assertEquals(View.VISIBLE, activity.verifyButton.getVisibility());
    }

    @Test
    public void transferScreenShowsRefusalsAndErrors() throws Exception {
        TCoinActivity activity = Robolectric.setupActivity(TCoinActivity.class);
        // 999 is unknown, so the server's message is toasted and no name is shown.
        click(activity, activity.verifyButton, "999", "");
        assertEquals("No user has that id.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.userNameText.isShown());
        // 900 exceeds the balance of 500; on refusal the inputs keep 1001 and 900, read together
        // as 1001900, and the balance stays 500.
        click(activity, activity.transferButton, "1001", "900");
        assertEquals("Your balance does not cover 900 points.", ShadowToast.getTextOfLatestToast());
        assertEquals("1001900", activity.userIdInput.getText().toString() + activity.amountInput.getText());
        assertEquals(500, activity.balance);

        // Prefixing missing/ sends every call to a path the server answers with HTTP 404, which
        // this screen reports as server_error.
        System.setProperty("app.baseUrl", server.baseUrl() + "missing/");
        click(activity, activity.verifyButton, "1001", "");
        assertEquals(activity.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
        // Cleared so the next assert can't pass on the previous click's toast.
        ShadowToast.reset();
        click(activity, activity.transferButton, "1001", "10");
        assertEquals(activity.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());

        // From here every call fails in transport, which shows something_went_wrong and prints the
        // call name, Error and the exception.
        unreachable();
        ShadowToast.reset();
        click(activity, activity.verifyButton, "1001", "");
        assertEquals(activity.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(activity, activity.transferButton, "1001", "10");
        assertEquals(activity.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        assertTrue(log.toString().contains("transferVerify Error java.net.ConnectException"));
        assertTrue(log.toString().contains("transferPoints Error java.net.ConnectException"));
    }

    @Test
    public void endedSessionSignsInAgain() throws Exception {
        // From here every answer carries code 505, which sends both buttons to SignInActivity and
        // removes the saved balance.
        server.endSession();
        TCoinActivity verifying = Robolectric.setupActivity(TCoinActivity.class);
        click(verifying, verifying.verifyButton, "1001", "");
        assertOpened(verifying, SignInActivity.class);
        assertNull(settings().getString("balance", null));

        // Saved again after the verify path removed it, so the transfer path's removal is checked
        // on its own; the screen's own balance stays 500.
        AppSettings.saveBalance(RuntimeEnvironment.getApplication(), "500");
        TCoinActivity transferring = Robolectric.setupActivity(TCoinActivity.class);
        click(transferring, transferring.transferButton, "1001", "10");
        assertOpened(transferring, SignInActivity.class);
        assertNull(settings().getString("balance", null));
        assertEquals(500, transferring.balance);
    }

    @Test
    public void welcomeInTrainingOpensRegistration() throws Exception {
        // playTraining now answers code 100, which leads to RegistrationActivity and saves
        // developerMode as false; the default of true in the check shows the key was written.
        server.training = true;
        WelcomeActivity activity = Robolectric.setupActivity(WelcomeActivity.class);
        await(activity::isFinishing);
        assertOpened(activity, RegistrationActivity.class);
        assertFalse(settings().getBoolean("developerMode", true));
    }

    @Test
    public void welcomeOtherwiseSavesDataAndSignsIn() throws Exception {
        WelcomeActivity activity = Robolectric.setupActivity(WelcomeActivity.class);
        await(activity::isFinishing);
        assertOpened(activity, SignInActivity.class);
        // getConfig's message is the last toast, playTraining's data string is saved under
        // playTraining, and developerMode turns true.
        assertEquals("Configuration loaded.", ShadowToast.getTextOfLatestToast());
        assertEquals("balance 500", settings().getString("playTraining", null));
        assertTrue(settings().getBoolean("developerMode", false));
    }

    @Test
    public void welcomeErrors() throws Exception {
        System.setProperty("app.baseUrl", server.baseUrl() + "missing/");
        WelcomeActivity activity = Robolectric.setupActivity(WelcomeActivity.class);
        // HTTP 404 on this screen hides the bar without a toast and leaves the screen open, unlike
        // the transfer screen's server_error toast.
        await(() -> activity.progressBar.getVisibility() == View.GONE);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        unreachable();
        WelcomeActivity offline = Robolectric.setupActivity(WelcomeActivity.class);
        await(() -> offline.progressBar.getVisibility() == View.GONE);
        assertEquals(offline.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());

        // Driving ConfigCallback directly reaches answers the server cannot give: a failure with a
        // message, and an HTTP 500 with no body.
        ConfigCallback config = new ConfigCallback(offline, offline);
        offline.progressBar.setVisibility(View.VISIBLE);
        config.onFailure(null, new IOException("down"));
        assertTrue(log.toString().contains("getConfig Error java.io.IOException: down"));
        okhttp3.Request request = new okhttp3.Request.Builder().url(server.baseUrl()).build();
        config.onResponse(null, new retrofit2.Response(new okhttp3.Response.Builder().request(request).protocol(okhttp3.Protocol.HTTP_1_1).code(500).message("Error").build(), null));
        assertEquals(offline.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, offline.progressBar.getVisibility());

        // Back at a working URL, code 505 on the welcome screen also signs in again and removes
        // the saved balance.
        server.endSession();
        System.setProperty("app.baseUrl", server.baseUrl());
        WelcomeActivity ended = Robolectric.setupActivity(WelcomeActivity.class);
        await(ended::isFinishing);
        assertOpened(ended, SignInActivity.class);
        assertNull(settings().getString("balance", null));
    }

    @Test
    public void addFundReportsRefusalAndFailure() throws Exception {
        AddCoinActivity activity = Robolectric.setupActivity(AddCoinActivity.class);
        activity.amountInput.setText("25");
        activity.findViewById(R.id.addButton).performClick();
        await(() -> activity.progressBar.getVisibility() == View.GONE);
        assertEquals("25 points added.", ShadowToast.getTextOfLatestToast());
        // -5 is refused with HTTP status 400 and shown as server_error, so the server stays at
        // 525.
        activity.amountInput.setText("-5");
        activity.findViewById(R.id.addButton).performClick();
        await(() -> activity.progressBar.getVisibility() == View.GONE);
        assertEquals(activity.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
        assertEquals(525, server.balance());

        unreachable();
        // No server listens now, so the failure shows something_went_wrong and prints addFund
        // Error with the exception.
        activity.findViewById(R.id.addButton).performClick();
        await(() -> activity.progressBar.getVisibility() == View.GONE);
        assertEquals(activity.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        assertTrue(log.toString().contains("addFund Error java.net.ConnectException"));
    }
}
