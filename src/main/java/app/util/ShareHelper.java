/*
 * Builds and launches share intents, optionally aimed at one installed app, copies text to the
 * clipboard, and keeps a 3.5-second cooldown flag after each launched share. shareWithPackage gets
 * an intent from findShareIntentForPackage or createShareIntent, adds the message and opens a
 * chooser. restartCooldown then clears cooldownOver, and startCooldown schedules its reset on the
 * shared Handler. isCooldownOver exposes the flag and recycle cancels a pending reset; all of this
 * state is static, so every caller shares one cooldown.
 */
package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.ads.R;

import java.util.List;

import strings.StringDecoder;

public class ShareHelper {

    public static final String FACEBOOK_LABEL = "Facebook";
    public static final String INSTAGRAM_LABEL = "Instagram";
    public static final String GOOGLE_LABEL = "Google";
    public static final String MORE_LABEL = "More";
    public static final String WHATSAPP_LABEL = "Whatsapp";

    /**
     * Not final because the static initializer below replaces it.
     */
    public static String facebookPackage = "com.facebook.katana";
    public static final String googlePlusPackage = "com.google.android.apps.plus";
    public static final String instagramPackage = "com.instagram.android";
    public static final String whatsappPackage = "com.whatsapp";

    private static String plainTextType = "text/plain";
    private static String imageType = "image/*";

    static {
        // These three fields are reassigned when the class loads, after their declarations, so the
        // methods only ever see the values returned by StringDecoder.decode.
        facebookPackage = StringDecoder.decode(new byte[]{}, "");
        plainTextType = StringDecoder.decode(new byte[]{}, "");
        imageType = StringDecoder.decode(new byte[]{}, "");
    }

    public static boolean shareInProgress = false;
    public static String lastSharedText = null;
    public static String sharedTitle = "";
    public static String sharedSubject = "";
    public static String sharedMessage = "";

    /**
     * Starts false and becomes true only when the runnable posted by startCooldown runs.
     */
    private static boolean cooldownOver = false;
    private static Runnable pendingReset;

    /**
     * The no-argument constructor binds to the Looper of whichever thread first loads this class,
     * so that thread must have a Looper, and the reset runs on it.
     */
    private static final Handler handler = new Handler();

    /**
     * Returns without a toast when no ClipboardManager is available; a null or empty notice also
     * suppresses the toast. The clip label comes from StringDecoder.decode.
     */
    public static void copyToClipboard(Context activity, String content, String notice) {
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        ClipData clip = ClipData.newPlainText(StringDecoder.decode(new byte[]{}, ""), content);
        if (clipboard == null) return;
        clipboard.setPrimaryClip(clip);
        if (!TextUtils.isEmpty(notice)) {
            Toast.makeText(activity, notice, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns false when activity is null or when a non-null pack has no matching share target. A
     * null pack falls back to a plain-text intent with no component, so any handler can answer.
     * The cooldown restarts only after a chooser has actually been started.
     */
    public static boolean shareWithPackage(Activity activity, String pack, String message) {
        if (activity == null) return false;
        Intent share;
        if (pack != null) {
            share = ShareHelper.findShareIntentForPackage(activity, pack);
        } else {
            share = ShareHelper.createShareIntent(activity, ShareHelper.plainTextType);
        }

        if (share == null) return false;

        share.putExtra(StringDecoder.decode(new byte[]{}, ""), message);
        // Request code 10 is what the activity's onActivityResult will receive for this share.
        activity.startActivityForResult(Intent.createChooser(share, activity.getText(R.string.app_name)), 10);
        restartCooldown(activity);
        return true;
    }

    // Clears the cooldown flag and starts the timer again
    private static void restartCooldown(Activity activity) {
        cooldownOver = false;
        ShareHelper.startCooldown();
    }

    /**
     * Both extras hold the app name under keys from StringDecoder.decode; FLAG_ACTIVITY_NEW_TASK
     * lets the intent start from a non-Activity context.
     */
    private static Intent createShareIntent(Context context, String shareType) {
        Intent it = new Intent(StringDecoder.decode(new byte[]{}, ""));
        it.setType(shareType);
        it.putExtra(StringDecoder.decode(new byte[]{}, ""), context.getString(R.string.app_name));
        it.putExtra(StringDecoder.decode(new byte[]{}, ""), context.getString(R.string.app_name));
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return it;
    }

    /**
     * Queries activities for an image intent and a plain-text intent, image matches first, and
     * returns an intent pinned to the first activity whose package equals configuredShareApp, or
     * null. Because image results come first, an app handling both types is matched through its
     * image activity, yet the returned intent still carries the plain-text type.
     */
    public static Intent findShareIntentForPackage(Context context, String configuredShareApp) {
        final Intent checkIntent = ShareHelper.createShareIntent(context, ShareHelper.plainTextType);
        List<ResolveInfo> resolveInfos = context.getPackageManager()
                .queryIntentActivities(checkIntent, 0);

        final Intent imageOnlyIntent = ShareHelper.createShareIntent(context, ShareHelper.imageType);
        List<ResolveInfo> imageOnlyResolveInfos = context.getPackageManager()
                .queryIntentActivities(imageOnlyIntent, 0);

        imageOnlyResolveInfos.addAll(resolveInfos);

        for (ResolveInfo activity : imageOnlyResolveInfos) {
            ActivityInfo activityInfo = activity.activityInfo;
            if (TextUtils.equals(configuredShareApp, activityInfo.packageName)) {
                Intent shareIntent;
                if (TextUtils.equals(configuredShareApp, ShareHelper.facebookPackage)) {
                    // Facebook gets a fresh plain-text intent
                    shareIntent = ShareHelper.createShareIntent(context, ShareHelper.plainTextType);
                } else {
                    // The copy keeps checkIntent's type, flags and extras without altering the
                    // intent used for the query.
                    shareIntent = new Intent(checkIntent);
                }
                // Setting the component makes the intent explicit, so it resolves only to the
                // matched activity.
                shareIntent.setComponent(new ComponentName(activityInfo.applicationInfo.packageName,
                        activityInfo.name));
                return shareIntent;
            }
        }
        return null;
    }

    public static boolean isCooldownOver() {
        return cooldownOver;
    }

    //Cooldown timer handling
    public static void startCooldown() {
        // Cancelling the earlier reset first means repeated calls restart the full window instead
        // of letting an older timer end it early.
        ShareHelper.recycle();
        pendingReset = new Runnable() {
            @Override
            public void run() {
                cooldownOver = true;
            }
        };
        // Marks the cooldown as over after 3.5 seconds
        handler.postDelayed(pendingReset, 3500);
    }

    /**
     * Does nothing when no reset is pending; it never changes cooldownOver, so a cancelled
     * cooldown stays false until startCooldown runs again.
     */
    public static void recycle() {
        if (pendingReset != null) {
            handler.removeCallbacks(pendingReset);
            pendingReset = null;
        }
    }
}
