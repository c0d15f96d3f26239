/*
 * Empty Activity that ConfigCallback opens after a success status or a 505 code.
 */
package com.Tara567app.matka.activityclass;

import android.app.Activity;

public class SignInActivity extends Activity {
}
