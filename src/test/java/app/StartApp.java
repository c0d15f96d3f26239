/*
 * Runs the app end to end under Robolectric against a local AppServer, then prints the visible
 * text, the toasts and the next started screen. The server must be started and app.baseUrl set
 * before the activity is created, because its onCreate may enqueue a request that reads the
 * property.
 */
package app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app: the server stand-in on 127.0.0.1 (-Dport, a free one by default; -Dtraining=true
 * turns its training on), the base URL pointed at it, and the screen named by -Dscreen
 * (WelcomeActivity by default) opened under Robolectric. Prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port.
        AppServer server = AppServer.start(Integer.getInteger("port", 0));
        server.training = Boolean.getBoolean("training");
        System.setProperty("app.baseUrl", server.baseUrl());
        String screen = System.getProperty("screen", "WelcomeActivity");
        // AddCoinActivity sits under a differently cased package, so the screen name alone decides
        // which package prefix is used.
        String packageName = screen.equals("AddCoinActivity") ? "com.tara567.matka" : "com.Tara567app.matka";
        Activity activity = Robolectric.setupActivity(Class.forName(packageName + ".activityclass." + screen).asSubclass(Activity.class));
        System.out.println("Opened " + screen + " against " + server.baseUrl());
        // Idles the main looper every 50 ms for up to three seconds, so responses that OkHttp
        // delivers in the background are posted back and run. The loop stops early once the
        // activity is finishing.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end && !activity.isFinishing(); Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs anything posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
        print(activity.getWindow().getDecorView());
        System.out.println(ShadowToast.shownToastCount() + " toasts, the latest: " + ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns null when the activity started nothing.
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println(next == null ? "No other screen opened" : "Opened next: " + next.getComponent().getShortClassName());
        server.stop();
    }

    /**
     * Walks the view tree depth first and prints only TextViews that are currently shown. Buttons
     * and edit texts extend TextView, so they are printed too.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("Shows " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
