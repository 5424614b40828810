/*
 * Robolectric tests for the daily reminder. On the screen opened from home position 7, the switch
 * opens a time picker; the chosen time schedules a repeating RTC_WAKEUP alarm aimed at
 * MyBroadcastReceiver, and turning the switch off cancels it. Other tests fire the receiver
 * directly and read notification 200, whose text steps through a per-language list of affirmations
 * using a counter kept in preferences. Locale.setDefault is JVM-wide, so each test restores the
 * locale it found.
 */
package com.mivorio.dev759850.app918708;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is built, before any test changes the locale.
     */
    private final Locale defaultLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(defaultLocale);
    }

    @Test
    public void theSwitchSchedulesTheDailyAlarmAtThePickedTimeAndCancelsIt() {
        HomeActivity home = HomeActivityTest.startConsentedHome();
        HomeActivityTest.click(home.findViewById(R.id.recycler_view), 7);
        Intent open = shadowOf(home).getNextStartedActivity();
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class, open).setup().get();
        // Opening the screen creates the channel notificationId that the posted notifications use.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("notificationId"));

        ((SwitchCompat) screen.findViewById(R.id.switch1)).setChecked(true);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The picker is set to 7:30 and confirmed; the click listener runs on the main looper,
        // hence the idle.
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The alarm must be a wakeup alarm that repeats once a day.
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(MyBroadcastReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // The label and the toast read schedule_notification_at followed by hour, " : " and
        // minute, with no padding: 7 : 30.
        String scheduled = screen.getString(R.string.schedule_notification_at) + "7 : 30";
        assertEquals(scheduled, ((TextView) screen.findViewById(R.id.textView3)).getText().toString());
        assertEquals(scheduled, ShadowToast.getTextOfLatestToast());

        // A new screen from the same intent shows the stored time behind the text_setAlarm prefix,
        // so the chosen time outlives the screen that picked it.
        NotificationActivity reopened = Robolectric.buildActivity(NotificationActivity.class, open).setup().get();
        assertEquals(screen.getString(R.string.text_setAlarm) + "7 : 30",
                ((TextView) reopened.findViewById(R.id.textView3)).getText().toString());

        ((SwitchCompat) reopened.findViewById(R.id.switch1)).setChecked(false);
        // Unchecking cancels the alarm, stores value false in MySharedPreferences2, and shows the
        // cancelled toast.
        assertEquals(0, alarms.getScheduledAlarms().size());
        assertFalse(app.getSharedPreferences("MySharedPreferences2", Context.MODE_PRIVATE).getBoolean("value", true));
        assertEquals(screen.getString(R.string.cancelled_notifications), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancellingThePickerLeavesTheReminderOff() {
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        SwitchCompat reminder = screen.findViewById(R.id.switch1);
        // Cancelling the picker unchecks the switch and schedules nothing.
        reminder.setChecked(true);
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(reminder.isChecked());
        assertFalse(app.getSharedPreferences("MySharedPreferences2", Context.MODE_PRIVATE).getBoolean("value", true));
        assertEquals(0, shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
    }

    private Notification alarmFires() {
        // Sends the receiver its explicit broadcast, as the alarm would, then idles so it runs
        // before notification 200 is read.
        app.sendBroadcast(new Intent(app, MyBroadcastReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(200);
        assertEquals("notificationId", posted.getChannelId());
        assertEquals(app.getString(R.string.title_notification), posted.extras.getString(Notification.EXTRA_TITLE));
        return posted;
    }

    private static String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void eachAlarmPostsTheNextSpanishAffirmation() {
        // From empty preferences the Spanish list starts at its first entry, and each alarm moves
        // one entry on.
        Locale.setDefault(new Locale("es", "ES"));
        assertEquals("Hoy atraigo abundancia a mi vida", text(alarmFires()));
        assertEquals("El dinero llega a mí con facilidad", text(alarmFires()));
    }

    @Test
    public void pastTheEnglishListTheFixedTextIsPosted() {
        Locale.setDefault(Locale.ENGLISH);
        // With the counter at 6, the English list still posts one entry; the next alarm, past its
        // end, posts the fixed Spanish text even under an English locale.
        app.getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE).edit().putInt("key", 6).commit();
        assertEquals("I live in harmony with wealth", text(alarmFires()));
        assertEquals("Abro mi mente a la abundancia y la riqueza", text(alarmFires()));
    }
}
