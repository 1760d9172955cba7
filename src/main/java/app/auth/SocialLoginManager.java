/*
 * Signs a user into Firebase with a Google or Facebook account and reports the outcome to a
 * LoginListener. A login method starts the provider's UI. The host activity must pass its
 * onActivityResult calls here: request code 2 goes to Google handling and every other code goes to
 * the Facebook CallbackManager. Either path turns the provider result into a Firebase
 * AuthCredential, signs in, and ends in notifySuccess or notifyFailure. Those close the progress
 * dialog and call the listener unless the activity is finishing or destroyed. The listener should
 * be set before a login starts, because with none set the outcomes are dropped.
 */
package app.auth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import app.util.AppLists;
import app.util.Logger;
import app.util.SystemUtils;

import java.util.Arrays;

public class SocialLoginManager {
    /**
     * Source labels passed as the first listener argument to tell which provider produced a
     * result. They are static, so every instance shares them.
     */
    private static String googleSource = strings.StringDecoder.decode(new byte[]{}, "");
    private static String facebookSource = strings.StringDecoder.decode(new byte[]{}, "");
    /**
     * Receives Facebook activity results only when onActivityResult forwards them. The callback
     * registered in the constructor is attached to it.
     */
    private CallbackManager callbackManager = CallbackManager.Factory.create();
    private Activity activity;
    private String sourceTag = strings.StringDecoder.decode(new byte[]{}, "");
    private LoginListener listener;
    private FirebaseAuth firebaseAuth = null;
    private GoogleSignInClient googleClient = null;
    /**
     * The progress dialog of the login in progress. Each show replaces this reference, and
     * dismissProgress closes the one currently held.
     */
    private Dialog progressDialog = null;
    public void setListener(LoginListener listener) {
        this.listener=listener;
    }
    /**
     * Requesting an ID token for webClientId makes the signed-in Google account carry the ID token
     * that authenticateWithGoogle needs. The Facebook callback is registered on the LoginManager
     * singleton each time an instance is built.
     */
    public SocialLoginManager(Activity activity, String webClientId) {
        this.activity = activity;
        firebaseAuth = FirebaseAuth.getInstance();
        GoogleSignInOptions googleOptions= new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(webClientId)
                .requestEmail()
                .build();
        googleClient = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(activity, googleOptions);
        // The callback is a raw FacebookCallback, so onSuccess receives an Object and casts it to
        // LoginResult.
        com.facebook.login.LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback() {
            @Override
            public void onSuccess(Object loginResult) {
                onLoginResult((LoginResult)loginResult);
            }

            public void onLoginResult(LoginResult loginResult) {
                // Any exception while starting the Firebase sign-in is reported as a Facebook
                // failure instead of escaping the callback.
                try {
                    authenticateWithFacebook(loginResult.getAccessToken());
                } catch (Exception error){
                    notifyFailure(facebookSource, strings.StringDecoder.decode(new byte[]{}, ""));
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
                notifyFailure(facebookSource, strings.StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }
    /**
     * Starts the Facebook login UI with two read permissions. The result returns through
     * onActivityResult to the callback registered in the constructor. No progress dialog is shown
     * until a token arrives.
     */
    public void loginWithFacebook(){
        sourceTag = strings.StringDecoder.decode(new byte[]{}, "");
        com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(
                strings.StringDecoder.decode(new byte[]{}, ""),
                strings.StringDecoder.decode(new byte[]{}, "")
        ));
    }
    /**
     * Shows the progress dialog and launches Google sign-in with request code 2, which
     * onActivityResult matches to send the result to Google handling.
     */
    public void loginWithGoogle(){
        sourceTag = strings.StringDecoder.decode(new byte[]{}, "");
        progressDialog = AppLists.showProgressDialog(activity);
        Intent signInIntent = googleClient.getSignInIntent();
        activity.startActivityForResult(signInIntent, 2);
    }
    private void dismissProgress(){
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices check isFinishing
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        } else {
            if (activity.isFinishing()) {
                return;
            }
        }
        // The field is null until a login shows a dialog, and only a showing dialog is dismissed,
        // so repeated calls do nothing.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
    /**
     * Drops the result when the activity is going away. Otherwise it closes the dialog and passes
     * the source label and value to the listener. dismissProgress repeats the same activity check.
     */
    public void notifySuccess(String target, String token){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        } else {
            if (activity.isFinishing()) {
                return;
            }
        }
        dismissProgress();
        if(listener!=null){
            listener.onLoginSuccess(target,token);
        }
    }
    /**
     * Shows the progress dialog, builds a Firebase credential from the Facebook access token
     * string, and signs in asynchronously. The completion handler reports source 3.
     */
    private void authenticateWithFacebook(final AccessToken token){
        Logger.log(strings.StringDecoder.decode(new byte[]{}, "")+token);
        progressDialog = AppLists.showProgressDialog(activity);
        AuthCredential credential = com.google.firebase.auth.FacebookAuthProvider.getCredential(token.getToken());
        // The Facebook user ID is stored before the Firebase sign-in completes, so it is saved
        // even when that sign-in fails.
        SystemUtils.saveString(activity, strings.StringDecoder.decode(new byte[]{}, ""), token.getUserId());
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(new tasks.OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(tasks.Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // The listener receives the Facebook user ID, not the access token, as
                            // its second argument.
                            notifySuccessBySource(3,token.getUserId());
                        } else {
                            notifyFailure(facebookSource, strings.StringDecoder.decode(new byte[]{}, ""));
                        }
                    }
                });
    }
    private void authenticateWithGoogle(final GoogleSignInAccount account){
        // The credential is built from the account's ID token alone, with a null access token.
        AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
        if (credential != null){
            firebaseAuth.signInWithCredential(credential)
                    .addOnCompleteListener(new tasks.OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(tasks.Task<AuthResult> task) {
                            if (task.isSuccessful()){
                                // Reports source 2, with the Google account ID as the second
                                // listener argument.
                                notifySuccessBySource(2,account.getId());
                            } else {
                                notifyFailure(googleSource, strings.StringDecoder.decode(new byte[]{}, ""));
                            }
                        }
                    });
        } else {
            notifyFailure(googleSource, strings.StringDecoder.decode(new byte[]{}, ""));
        }
    }
    private void notifyFailure(String target, String msg){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        } else {
            if (activity.isFinishing()) {
                return;
            }
        }
        dismissProgress();
        if(listener!=null){
            listener.onLoginFailure(target,msg);
        }
    }
    /**
     * Maps the numeric source to its label so notifySuccess names the provider: for example, 3
     * gives facebookSource and 2 gives googleSource.
     */
    private void notifySuccessBySource(int source,String token){
        String target="";
        switch (source){
            case 2:
                target=googleSource;
                break;
            case 3:
                target=facebookSource;
                break;
        }
        notifySuccess(target,token);
    }
    /**
     * Logs the current Firebase user's details when one is signed in, then signs out of Firebase.
     * The Google client and the Facebook login state are not changed here.
     */
    public void logout(){
        if (firebaseAuth!=null){
            FirebaseUser user = firebaseAuth.getCurrentUser();
            if (user!=null){
                Logger.log(strings.StringDecoder.decode(new byte[]{}, ""),
                        strings.StringDecoder.decode(new byte[]{}, "")+user.getEmail()+
                                strings.StringDecoder.decode(new byte[]{}, "")+user.getPhoneNumber()+
                                strings.StringDecoder.decode(new byte[]{}, "")+user.getProviderId()+
                                strings.StringDecoder.decode(new byte[]{}, "")+user.getUid());
            }
            firebaseAuth.signOut();
        }
    }
    /**
     * Must be called from the host activity's onActivityResult. Code 2 matches loginWithGoogle.
     * getResult throws ApiException when Google sign-in did not succeed, and the catch reports
     * that as a Google failure. Every other code goes to the Facebook CallbackManager.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode==2){
            tasks.Task<GoogleSignInAccount> task = com.google.android.gms.auth.api.signin.GoogleSignIn.getSignedInAccountFromIntent(data);
            try{
                GoogleSignInAccount account = task.getResult(com.google.android.gms.common.api.ApiException.class);
                authenticateWithGoogle(account);
            } catch(Exception e){
                notifyFailure(googleSource, strings.StringDecoder.decode(new byte[]{}, ""));
            }
        } else{
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
