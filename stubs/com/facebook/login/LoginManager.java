// Stand-in for the Facebook Login SDK (com.facebook.login): sign-in is an activity started for result; the host answers it.
// Contract with the host (Robolectric or a test): logInWithReadPermissions(activity, permissions) calls
// activity.startActivityForResult(new Intent(ACTION_LOGIN) with EXTRA_PERMISSIONS (ArrayList<String>), LOGIN_REQUEST_CODE)
// where LOGIN_REQUEST_CODE = 0xFB01 (64257), ACTION_LOGIN = "com.facebook.login.action.LOGIN",
// EXTRA_PERMISSIONS = "com.facebook.login.extra.PERMISSIONS". The host answers through onActivityResult, which reaches
// CallbackManager.onActivityResult: RESULT_OK with String extras EXTRA_ACCESS_TOKEN = "com.facebook.login.extra.ACCESS_TOKEN"
// and EXTRA_USER_ID = "com.facebook.login.extra.USER_ID" -> onSuccess(LoginResult); RESULT_CANCELED -> onCancel();
// anything else (e.g. RESULT_OK without token or user id) -> onError(FacebookException).
package com.facebook.login;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    public static final int LOGIN_REQUEST_CODE = 0xFB01;
    public static final String ACTION_LOGIN = "com.facebook.login.action.LOGIN";
    public static final String EXTRA_PERMISSIONS = "com.facebook.login.extra.PERMISSIONS";
    public static final String EXTRA_ACCESS_TOKEN = "com.facebook.login.extra.ACCESS_TOKEN";
    public static final String EXTRA_USER_ID = "com.facebook.login.extra.USER_ID";

    private static LoginManager instance;

    private FacebookCallback<LoginResult> callback;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        this.callback = callback;
        callbackManager.register(LOGIN_REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                deliver(callback, resultCode, data);
            }
        });
    }

    /** Logs in with read permissions. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putStringArrayListExtra(EXTRA_PERMISSIONS,
                permissions != null ? new ArrayList<String>(permissions) : new ArrayList<String>());
        try {
            // The host must answer this intent; the real SDK starts its own login screen or the
            // Facebook app.
            activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
        } catch (final ActivityNotFoundException e) {
            final FacebookCallback<LoginResult> cb = callback;
            if (cb != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onError(new FacebookException("no login activity: " + e.getMessage()));
                    }
                });
            }
        }
    }

    private static void deliver(FacebookCallback<LoginResult> callback, int resultCode, Intent data) {
        if (callback == null) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
            return;
        }
        String token = data != null ? data.getStringExtra(EXTRA_ACCESS_TOKEN) : null;
        String userId = data != null ? data.getStringExtra(EXTRA_USER_ID) : null;
        if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(userId)) {
            callback.onSuccess(new LoginResult(new AccessToken(token, userId)));
        } else {
            callback.onError(new FacebookException("login failed: result code " + resultCode
                    + (TextUtils.isEmpty(token) ? ", no access token" : "")
                    + (TextUtils.isEmpty(userId) ? ", no user id" : "")));
        }
    }
}
