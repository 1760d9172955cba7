/*
 * Turns each Firebase data message into a local notification. The message data is parsed into a
 * PushPayload, an analytics receive event is logged for its type, and a notification is built only
 * when the type passes a check and a stored switch is on. The notification's tap and delete
 * actions are broadcasts to LotteryFireBaseNotifBroadcast carrying actions 10 and 11. Its title
 * and body are picked from per-locale maps.
 */
package com.lorsalin.rename;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lorsalin.lottery.game.GameConfig;
import com.lorsalin.scratch.day.win.lottery.R;
import com.umeng.analytics.MobclickAgent;

import app.tracking.EventIds;
import app.util.AnalyticsHelper;
import app.util.SystemUtils;

import push.PushPayload;

import strings.StringDecoder;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class LotteryFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The Umeng resume/pause pair brackets the handling, and onPause runs even when the try
        // block fails.
        MobclickAgent.onResume(this);
        super.onMessageReceived(remoteMessage);
        try {
            String json = remoteMessage.getData().toString();
            // Gson parses the string form of the data map. Any parse or null failure is caught
            // below, and no notification is shown.
            PushPayload payload = GameConfig.gson.fromJson(json, PushPayload.class);
            AnalyticsHelper.onEvent(this, EventIds.notificationReceiveKey, payload.getType());
            // The stored flag defaults to true, so notifications show until that setting has been
            // saved as false.
            if(!TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), payload.getType()) && SystemUtils.loadBoolean(this, StringDecoder.decode(new byte[]{}, ""), true)) {
                showNotification(payload);
            }
        } catch (Exception e) {
        }
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    private void showNotification(PushPayload payload) {
        NotificationManager mNotificationManager = getSystemService(NotificationManager.class);
        // This random id is kept only if notificationIdFor throws, for example when the type is
        // null.
        int id = new Random(System.nanoTime()).nextInt();
        try {
            id = notificationIdFor(payload);
        } catch (Exception ex) {
        }

        // The package name serves as the channel id here and again when the channel is created
        // below, so both refer to the same channel.
        final String CHANNEL_ID = getPackageName();
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        mBuilder.setContentTitle(localizedText(payload.getTitle()));
        mBuilder.setContentText(localizedText(payload.getBody()));

        // The message type is passed along as the payload string that the tap broadcast forwards
        // to MainActivity.
        mBuilder.setContentIntent(createTapIntent(this, payload.getType()));
        mBuilder.setDeleteIntent(createDismissIntent(this));

        mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        mBuilder.setAutoCancel(true);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setWhen(System.currentTimeMillis());

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            try{
                // The cast throws if the launcher drawable is not a BitmapDrawable. The catch then
                // leaves any settings not yet applied, including the small icon set above.
                Bitmap bm = ((BitmapDrawable) ContextCompat.getDrawable(this, R.mipmap.ic_launcher)).getBitmap();
                mBuilder.setLargeIcon(bm);
                mBuilder.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
                mBuilder.setSmallIcon(R.drawable.notify_small);
            }catch (Exception ex){ }
        }

        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        // Sound plays only from hour 8 through 23. Messages arriving between 00:00 and 07:59 are
        // silent.
        if(hour > 7){
            mBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            String name = getString(com.ads.R.string.app_name);
            // Creating a channel whose id already exists does not replace its importance, so
            // calling this on every message is harmless.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            if(mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
        }

        Notification notification = mBuilder.build();
        // A negative id, such as a negative hashCode, is swapped for a random one, so those
        // notifications never replace earlier ones.
        mNotificationManager.notify(id < 0 ? new Random(System.nanoTime()).nextInt() : id, notification);
    }

    /**
     * The same type always gives the same id. Example: two messages of one type with a
     * non-negative hash notify under one id, so the second replaces the first.
     */
    public static int notificationIdFor(PushPayload payload) {
        return payload.getType().hashCode();
    }

    private PendingIntent createTapIntent(Context context, String payload_id){

        Intent intent = new Intent();
        intent.setClass(context, LotteryFireBaseNotifBroadcast.class);

        intent.putExtra(StringDecoder.decode(new byte[]{}, ""), 10);

        if(payload_id != null) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, ""), payload_id);
        }
        return PendingIntent.getBroadcast(context,
                (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private PendingIntent createDismissIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LotteryFireBaseNotifBroadcast.class);

        intent.putExtra(StringDecoder.decode(new byte[]{}, ""), 11);

        return PendingIntent.getBroadcast(context,
                (int) (System.currentTimeMillis() + 1), intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Tries the full locale string in lower case first (zh_CN becomes "zh_cn"), then the language
     * ("zh"), then a decoded fallback key. It returns null for a null or empty map, and "" when no
     * key matches.
     */
    private String localizedText(Map<String, String> translations) {
        if (translations == null) {
            return null;
        }

        if (translations.isEmpty()) {
            return null;
        }

        Locale locale = Locale.getDefault();
        String localeString = locale.toString().toLowerCase();
        String languageString = locale.getLanguage();
        String result = "";
        if (translations.containsKey(localeString)) {
            result = translations.get(localeString);
        } else if (translations.containsKey(languageString)) {
            result = translations.get(languageString);
        } else if (translations.containsKey(StringDecoder.decode(new byte[]{}, ""))) {
            result = translations.get(StringDecoder.decode(new byte[]{}, ""));
        }
        return result;
    }

}
