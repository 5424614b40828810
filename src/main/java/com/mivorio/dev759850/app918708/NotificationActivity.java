/*
 * Lets the user switch a daily reminder on or off and choose its time. onCreate loads a banner ad,
 * ensures the notification channel exists and restores the switch and label from the
 * "MySharedPreferences2" store. After that, each toggle runs triggerPicker. Turning it on opens a
 * time picker whose choice is saved and passed to setAlarm, which schedules MyBroadcastReceiver
 * through AlarmManager. Turning it off, or cancelling the picker, stores the off state and cancels
 * that alarm.
 */
package com.mivorio.dev759850.app918708;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Calendar;

public class NotificationActivity extends AppCompatActivity {

    TextView textView3;
    /**
     * Last time picked in this activity instance; both start at 0 and are not read back from
     * preferences, so the picker first opens at 0:00 after each launch.
     */
    int hour;
    int minute;
    boolean isActive;
    SwitchCompat switchCompat;
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        // The completion callback is empty, so the banner request below goes ahead without waiting
        // for initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // On API 26 and later, notifications from MyBroadcastReceiver need the "notificationId"
        // channel created here.
        createNotificationChannel();
        switchCompat = findViewById(R.id.switch1);

        textView3 = findViewById(R.id.textView3);
        final SharedPreferences sharedPreferences = getSharedPreferences("MySharedPreferences2",
                Context.MODE_PRIVATE);


        isActive = sharedPreferences.getBoolean("value", false);
        // Set before the listener is attached, so restoring a saved on state doesn't open the time
        // picker.
        switchCompat.setChecked(isActive);

        if (!isActive) {
            textView3.setVisibility(View.INVISIBLE);
        } else {
            textView3.setVisibility(View.VISIBLE);
            int hora = sharedPreferences.getInt("hour", 0);
            int minuto = sharedPreferences.getInt("minute", 0);
            // Hour and minute are printed without padding, so a saved 8:05 shows as 8 : 5.
            textView3.setText(getResources().getString(R.string.text_setAlarm) + hora + " : " + minuto);
        }


        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                triggerPicker(isChecked);
            }
        });
    }


    public void triggerPicker(boolean isChecked) {
        final SharedPreferences sharedPreferences = getSharedPreferences("MySharedPreferences2",
                Context.MODE_PRIVATE);
        if (isChecked) {
            SharedPreferences.Editor editor2 = sharedPreferences.edit();
            // Saved as on as soon as the switch turns on, before any time is chosen. Cancelling the
            // picker turns the switch, and so this value, off again.
            editor2.putBoolean("value", true);
            editor2.apply();
            TimePickerDialog timePickerDialog = new TimePickerDialog(this,
                    new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int min) {
                            hour = hourOfDay;
                            minute = min;
                            SharedPreferences.Editor editor = sharedPreferences.edit();

                            editor.putInt("hour", hour);
                            editor.putInt("minute", minute);
                            editor.apply();

                            setAlarm(hour, minute);
                        }
                    }, 6, 0, true);
            // Replaces the 6:00 passed to the constructor with the hour and minute fields before
            // the dialog shows, so 6:00 is never displayed.
            timePickerDialog.updateTime(hour, minute);
            timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Unchecking the switch fires the change listener again with false, which runs
                    // the else branch below: the flag is stored as false and the alarm is
                    // cancelled.
                    switchCompat.setChecked(false);
                }
            });
            timePickerDialog.show();
        } else {

            textView3.setVisibility(View.INVISIBLE);
            SharedPreferences.Editor editor2 = sharedPreferences.edit();
            editor2.putBoolean("value", false);
            editor2.apply();


            AlarmManager alarmManager = (AlarmManager) getSystemService(
                    ALARM_SERVICE);

            // It keeps track of the broadcaster
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this,
                    0,
                    new Intent(this, MyBroadcastReceiver.class),
                    PendingIntent.FLAG_UPDATE_CURRENT);

            try {
                // AlarmManager matches PendingIntents by intent and request code, not by flags, so
                // this finds the alarm setAlarm scheduled with flags 0. If none is scheduled,
                // cancel does nothing and the toast still shows.
                alarmManager.cancel(pendingIntent);
                Toast.makeText(this, getResources().getString(R.string.cancelled_notifications),
                        Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(this,
                        "AlarmManager update was not canceled." + e.toString(),
                        Toast.LENGTH_SHORT).show();
            }
        }


    }


    /**
     * Schedules a daily broadcast to MyBroadcastReceiver and shows the time in a toast and in
     * textView3. Rescheduling with an equal PendingIntent replaces the earlier alarm rather than
     * adding a second one.
     */
    public void setAlarm(int hour, int minute) {

        PendingIntent pendingIntent = PendingIntent.getBroadcast(this,
                0,
                new Intent(this, MyBroadcastReceiver.class),
                0);

        AlarmManager alarmManager = (AlarmManager) getSystemService(
                ALARM_SERVICE);


        // Set the alarm to start at approximately time.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Only hour and minute are replaced; seconds and milliseconds stay from now. If that time
        // already passed today, the first trigger moves to tomorrow: choosing 8:30 at 10:00 fires
        // first at 8:30 the next day, then about daily.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        // Picking the current minute, such as 10:00 at 10:00:30, keeps the current seconds, so by
        // this comparison the time has usually just passed and moves to tomorrow.
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }

        // With setInexactRepeating(), you have to use one of the AlarmManager interval
        // constants.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
        // The label here uses schedule_notification_at, while onCreate restores it with
        // text_setAlarm, so its wording can change after the activity is recreated.
        Toast.makeText(this, getResources().getString(R.string.schedule_notification_at) + hour + " : " + minute, Toast.LENGTH_LONG).show();
        textView3.setVisibility(View.VISIBLE);
        textView3.setText(getResources().getString(R.string.schedule_notification_at) + hour + " : " + minute);

    }

    /**
     * Runs on every onCreate; creating a channel whose id already exists does not add a second
     * channel.
     */
    public void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("notificationId", "LemubitReminderChannel", importance);
            channel.setDescription("Channel for Lemubit Reminder");
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
