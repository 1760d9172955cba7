/*
 * Robolectric tests of Google and Facebook sign-in as the game starts them through the
 * CocosNativeCallAndroid calls. Each login call makes MainActivity start a sign-in activity for a
 * result; answer plays the host's side of that result, and the test then checks the login flag,
 * the progress dialog, toasts and the recorded scripts. A successful Google sign-in also feeds the
 * user-info call, and after sign-out that call sends nothing.
 */
package com.lorsalin.lottery;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static com.lorsalin.lottery.own.protocol.CocosNativeCallAndroid.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends GameTestBase {

    // Scripts are hidden strings: the CocosBridge line's placeholder around the argument.
    private static String js(int line, String arg) {
        return "CocosBridge.java:" + line + arg + "CocosBridge.java:" + line;
    }

    // Answers the sign-in activity the stand-in started, as the host.
    private void answer(int resultCode, Intent data) {
        // Idles first so the login call's posted work has started the sign-in activity, then takes
        // that request and feeds resultCode and data back through the shadow to the activity's
        // onActivityResult; the second idle runs callbacks posted from there.
        idle();
        IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(asked.intent, resultCode, data);
        idle();
    }

    @Test
    public void googleSignInReachesTheGameThenUserInfoAndSignOut() {
        startGame();
        // MainActivity saves the instance-id token under one hidden key, this reads another: a hidden string stops it.
        assertEquals("", lottery_getFirebaseToken_lottery());
        // Nobody is signed in before the first login call.
        assertFalse(lottery_firebaseIsLogin_lottery());

        lottery_googleLogin_lottery();
        idle();
        // Peek rather than take, so answer can still consume the same request.
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, shadowOf(activity).peekNextStartedActivityForResult().intent.getAction());
        // A progress dialog stays up while the sign-in activity is pending and is gone once the
        // result is handled.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        answer(Activity.RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT_ID, "g-7")
                .putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "id-7").putExtra(GoogleSignIn.EXTRA_EMAIL, "ann@example.com")
                .putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, "Ann").putExtra(GoogleSignIn.EXTRA_PHOTO_URL, "https://example.com/a.png"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(lottery_firebaseIsLogin_lottery());

        // The recorder still holds the login script sent on success, so the expected list has that
        // first, then the profile with name, email and photo URL from the sign-in extras.
        lottery_getFirebaseUserInfo_lottery();
        idle();
        // type: the hidden Google source; email: the account id
        assertEquals(Arrays.asList(js(33, "{\"email\":\"g-7\",\"type\":\"SocialLoginManager.java:29\"}"),
                js(46, "{\"name\":\"Ann\",\"email\":\"ann@example.com\",\"avatar\":\"https://example.com/a.png\"}")),
                scripts());

        // Cleared so the check below sees only what sign-out and the second user-info call send,
        // which is nothing once no user remains.
        clearScripts();
        lottery_firebaseSignOut_lottery();
        idle();
        assertFalse(lottery_firebaseIsLogin_lottery());
        lottery_getFirebaseUserInfo_lottery();
        idle();
        assertEquals(Collections.emptyList(), scripts());
    }

    @Test
    public void facebookSignInReachesTheGame() {
        startGame();
        lottery_facebookLogin_lottery();
        idle();
        IntentForResult asked = shadowOf(activity).peekNextStartedActivityForResult();
        assertEquals(LoginManager.ACTION_LOGIN, asked.intent.getAction());
        // The result comes back under this request code, which answer reuses from the recorded
        // start.
        assertEquals(LoginManager.LOGIN_REQUEST_CODE, asked.requestCode);
        answer(Activity.RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "fb-token")
                .putExtra(LoginManager.EXTRA_USER_ID, "fb-9"));
        // type: the hidden Facebook source; email: the user id
        assertEquals(Collections.singletonList(js(33, "{\"email\":\"fb-9\",\"type\":\"SocialLoginManager.java:30\"}")),
                scripts());
        assertTrue(lottery_firebaseIsLogin_lottery());
    }

    @Test
    public void cancelledOrFailedSignInsToastAndSendNothing() {
        startGame();
        lottery_googleLogin_lottery();
        answer(Activity.RESULT_CANCELED, null);
        // Toast counts build up over the test: 1 after the Google cancel, 2 after the account
        // without a token, 3 after the Facebook error, still 3 after the Facebook cancel.
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // an account without an id token: Firebase refuses the credential
        lottery_googleLogin_lottery();
        answer(Activity.RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT_ID, "g-1"));
        assertEquals(2, ShadowToast.shownToastCount());

        // Facebook: no access token is an error; cancelling is silent
        lottery_facebookLogin_lottery();
        answer(Activity.RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_USER_ID, "fb-1"));
        assertEquals(3, ShadowToast.shownToastCount());
        lottery_facebookLogin_lottery();
        answer(Activity.RESULT_CANCELED, null);
        assertEquals(3, ShadowToast.shownToastCount());

        // No failed or cancelled sign-in sent a script, and the login flag never turned true.
        assertEquals(Collections.emptyList(), scripts());
        assertFalse(lottery_firebaseIsLogin_lottery());
    }
}
