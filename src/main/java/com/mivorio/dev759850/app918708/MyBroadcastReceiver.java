/*
 * Posts a motivational-message notification each time its broadcast arrives. onReceive rebuilds
 * the message list from a raw JSON resource chosen by device language. It reads a counter from the
 * "MySharedPreferences" store to pick an entry, then saves the counter plus one so the next
 * broadcast shows the following message. The notification goes on the "notificationId" channel
 * that NotificationActivity creates, under a fixed id.
 */
package com.mivorio.dev759850.app918708;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBroadcastReceiver extends BroadcastReceiver {

    private List<String> list;

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Reset on each broadcast so names from an earlier call are never appended a second time.
        list = new ArrayList<>();
        addMenuItemsFromJson(context);
        SharedPreferences sharedPreferences = context.getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE);
        int key = sharedPreferences.getInt("key", 0);

        // Kept when the counter has run past the list or the list is empty. For example, with 30
        // names the first 30 broadcasts show entries 0 to 29, and from the 31st on this text
        // shows, because the counter keeps rising.
        String notificationText = "Abro mi mente a la abundancia y la riqueza";
        try {
            notificationText = list.get(key);
        } catch (IndexOutOfBoundsException e) {
            // do nothing
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "notificationId")
                .setSmallIcon(android.R.drawable.btn_star_big_on)
                .setContentTitle(context.getResources().getString(R.string.title_notification))
                .setContentText(notificationText)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setSound(Uri.parse("android.resource://" + context.getPackageName() + "/raw/ok"));

        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Advanced even when the fallback text was used, so the counter never returns to 0 by
        // itself.
        editor.putInt("key", key + 1);
        editor.apply();


        // Id 200 is reused on every broadcast, so a new notification replaces the earlier one
        // instead of stacking.
        NotificationManagerCompat mNotifyMgr = NotificationManagerCompat.from(context);
        // Builds the notification and issues it.
        mNotifyMgr.notify(200, mBuilder.build());
    }

    /**
     * Appends each element's "name" in array order. Bad JSON, a non-object element or a missing
     * name stops the loop, keeps the names already added, logs the error and shows a toast.
     */
    public void addMenuItemsFromJson(Context context) {
        try {
            String jsonDataString = readJsonDataFromFile(context);
            JSONArray menuItemsJsonArray = new JSONArray(jsonDataString);

            for (int i = 0; i < menuItemsJsonArray.length(); ++i) {

                JSONObject menuItemObject = menuItemsJsonArray.getJSONObject(i);

                String name = menuItemObject.getString("name");
                list.add(name);
            }
        } catch (IOException | JSONException e) {
            Log.e(NotificationActivity.class.getName(), "Unable to parse JSON file.", e);
            Toast.makeText(context, "Se acabo la fila jeje", Toast.LENGTH_SHORT).show();
        }
    }


    public String readJsonDataFromFile(Context context) throws IOException {
        InputStream inputStream = null;
        StringBuilder builder = new StringBuilder();

        try {
            String line = null;
            // English and every unlisted language read menu_items_json_en; only Spanish reads
            // menu_items_json. The position of default among the cases doesn't affect matching.
            switch (Locale.getDefault().getLanguage()) {
                case "en":
                    inputStream = context.getResources().openRawResource(R.raw.menu_items_json_en);
                    break;
                default:
                    inputStream = context.getResources().openRawResource(R.raw.menu_items_json_en);
                    break;
                case "es":
                    inputStream = context.getResources().openRawResource(R.raw.menu_items_json);
                    break;
            }

            // Lines are appended without separators, which JSON tolerates since line breaks
            // between tokens are only whitespace.
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } finally {
            // Closing the raw stream in finally releases it even if reading throws; the reader
            // only wraps this stream.
            if (inputStream != null) {
                inputStream.close();
            }
        }

        return new String(builder);
    }
}
