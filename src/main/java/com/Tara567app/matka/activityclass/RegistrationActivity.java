/*
 * Empty Activity subclass that sets no layout and adds nothing to Activity.
 */
package com.Tara567app.matka.activityclass;

import android.app.Activity;

public class RegistrationActivity extends Activity {
}
