/*
 * Receives push messages and device tokens from Firebase Cloud Messaging. For each incoming
 * message, the data payload supplies a title and body. showNotification turns these into one
 * expandable notification that opens the Splash activity. A new token is saved through
 * SharedPrefsUtils.
 */
package com.allelia.chrdirectory.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.allelia.chrdirectory.R;
import com.allelia.chrdirectory.activities.Splash;
import com.allelia.chrdirectory.util.SharedPrefsUtils;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private int flag =0;
    private String title = "";
    private String body = "";

    private String TAG = MyFirebaseMessagingService.class.getSimpleName();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // A missing key leaves the title or body empty, not the one of the last message.
        title = "";
        body = "";
        // Only the data map is read here, so a title or body sent solely in the notification
        // payload is not used.
        if (remoteMessage.getData().get("title") != null) {
            title = remoteMessage.getData().get("title");
        }
        if (remoteMessage.getData().get("body") != null) {
            body = remoteMessage.getData().get("body");
        }

        showNotification(title, body);
    }

    private void showNotification(String ContentTitle, String ContentText) {

        String id = "default";

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O. Creating the "default" channel again with the same
        // id leaves its existing importance unchanged, and the builder below posts to it by that
        // id.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){

            NotificationChannel mChannel = new NotificationChannel(id, id, NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(mChannel);

        }
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.bigText(ContentText);
        bigText.setBigContentTitle(ContentTitle);
        bigText.setSummaryText(ContentText);

        Bitmap icon = BitmapFactory.decodeResource(this.getResources(),
                R.mipmap.ic_launcher);

        // Each builder call overwrites the earlier value, so the later setPriority(3) replaces
        // PRIORITY_DEFAULT. On O and later, the channel's importance decides instead. The vibrate
        // array alternates off and on durations in milliseconds.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,id)
                .setSmallIcon(R.drawable.noti)
                .setAutoCancel(true)
                .setLargeIcon(icon)
                .setContentTitle(ContentTitle)
                .setStyle(bigText)
                .setTicker(ContentTitle)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setVibrate(new long[] { 0, 100, 50, 100 })
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setLights(0xFF9F2161, 300, 100)
                .setPriority(3)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setContentText(ContentText);

        Intent resultIntent = new Intent(this, Splash.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // addParentStack places any parent activities declared for Splash in the manifest ahead of
        // it, so Back follows that chain.
        stackBuilder.addParentStack(Splash.class);
        stackBuilder.addNextIntent(resultIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across messages and
        // updates its extras rather than adding another.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(resultPendingIntent);
        // The notification id is fixed at 0, so each new message replaces the one already shown
        // instead of stacking.
        mNotificationManager.notify(0, builder.build());
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token");
        // Saves every refreshed token. The log line above records only that a refresh happened,
        // not the token itself.
        SharedPrefsUtils.setFcm(getApplicationContext(),token);
    }
}
