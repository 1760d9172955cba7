/*
 * Callback for the result of a login, given as a source label and a value.
 */
package app.auth;

public interface LoginListener {
    void onLoginSuccess(String from, String token);
    void onLoginFailure(String from, String token);
}
