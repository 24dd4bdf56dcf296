package de.dravilix.externaleventtester;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends Activity implements View.OnClickListener
{
    private static final String TAG = MainActivity.class.getSimpleName();

    private EditText                mAction       = null;
    private EditText                mExtraPara1   = null;
    private EditText                mExtraData1   = null;
    private EditText                mExtraPara2   = null;
    private EditText                mExtraData2   = null;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mAction = findViewById(R.id.main_action);
        mExtraPara1 = findViewById(R.id.main_extra_para);
        mExtraData1 = findViewById(R.id.main_extra_value);
        mExtraPara2 = findViewById(R.id.main_extra_para_2);
        mExtraData2 = findViewById(R.id.main_extra_value_2);
        Button send = findViewById(R.id.main_send);
        send.setOnClickListener(this);
    }

    private void SendIntent()
    {
        Intent i = new Intent(mAction.getText().toString());
        String extra_para = mExtraPara1.getText().toString();
        String extra_value = mExtraData1.getText().toString();
        if ((extra_para.length() > 0) && (extra_value.length() > 0))
        {
            i.putExtra(extra_para, extra_value);
        }
        extra_para = mExtraPara2.getText().toString();
        extra_value = mExtraData2.getText().toString();
        if ((extra_para.length() > 0) && (extra_value.length() > 0))
        {
            i.putExtra(extra_para, extra_value);
        }

        try
        {
            startActivity(i);
        }
        catch (Exception e)
        {
            // unable to start activity - ignored
        }
    }

    @Override
    public void onClick(final View v)
    {
        if (v.getId() == R.id.main_send)
        {
            SendIntent();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu)
    {
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        if (item.getItemId() == R.id.action_settings)
        {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    public static void getReminders(Context cx)
    {
        String[] REMINDER_PROJECTION = new String[] {
                Reminders.EVENT_ID,      // 0
                Reminders.MINUTES,       // 1
                Reminders.METHOD         // 2
        };

         Uri.Builder builder = Reminders.CONTENT_URI.buildUpon();

         ContentResolver resolver = cx.getContentResolver();
         Cursor cursor =
                             resolver.query(builder.build(),
                                                 REMINDER_PROJECTION,
                                                 null,
                                                 null,
                                                 null);

         if (cursor.moveToFirst())
         {
            // The column indices for the projection array above.
            final int PROJECTION_EVENT_ID_INDEX = cursor.getColumnIndex(REMINDER_PROJECTION[0]);
            final int PROJECTION_MINUTES_INDEX  = cursor.getColumnIndex(REMINDER_PROJECTION[1]);
            final int PROJECTION_METHOD_INDEX   = cursor.getColumnIndex(REMINDER_PROJECTION[2]);

            do
            {
                 @SuppressWarnings("unused") int eID = cursor.getInt(PROJECTION_EVENT_ID_INDEX);
                 @SuppressWarnings("unused") int minutes = cursor.getInt(PROJECTION_MINUTES_INDEX);
                 @SuppressWarnings("unused") int method = cursor.getInt(PROJECTION_METHOD_INDEX);
            } while (cursor.moveToNext());
        }
         cursor.close();
    }

    public static void getEvents(Context cx, int calID)
    {
        String[] EVENT_PROJECTION = new String[] {
                Events.CALENDAR_ID,   // 0
                Events.TITLE,         // 1
                Events.DESCRIPTION,   // 2
                Events.HAS_ALARM,     // 3
                Events.DTSTART        // 4
        };

        Uri.Builder builder = Events.CONTENT_URI.buildUpon();

        ContentResolver resolver = cx.getContentResolver();
        String sel = Events.CALENDAR_ID + " = "+ Integer.toString(calID);
        Cursor cursor =
                    resolver.query(builder.build(),
                                         EVENT_PROJECTION,
                                         sel,
                                         null,
                                         null);
 
        if (cursor.moveToFirst())
        {
            // The column indices for the projection array above.
            final int PROJECTION_CALENDAR_ID_INDEX = cursor.getColumnIndex(EVENT_PROJECTION[0]);
            final int PROJECTION_TITLE_INDEX       = cursor.getColumnIndex(EVENT_PROJECTION[1]);
            final int PROJECTION_DESCRIPTION_INDEX = cursor.getColumnIndex(EVENT_PROJECTION[2]);
            final int PROJECTION_HASALARM_INDEX    = cursor.getColumnIndex(EVENT_PROJECTION[3]);
            final int PROJECTION_DTSTART_INDEX     = cursor.getColumnIndex(EVENT_PROJECTION[4]);

            do
            {
                @SuppressWarnings("unused") String cal_id = cursor.getString(PROJECTION_CALENDAR_ID_INDEX);
                String title              = cursor.getString(PROJECTION_TITLE_INDEX);
                @SuppressWarnings("unused") String description = cursor.getString(PROJECTION_DESCRIPTION_INDEX);
                int hasAlarm              = cursor.getInt(PROJECTION_HASALARM_INDEX);
                long dtstart              = cursor.getLong(PROJECTION_DTSTART_INDEX);
                if (hasAlarm > 0)
                {
                    Date date = new Date(dtstart);
                    SimpleDateFormat sdf = new SimpleDateFormat();
                    String dateString = sdf.format(date);
                    Log.d(TAG, "*** getEvents() *** HasAlarm => "+title);
                    Log.d(TAG, "*** getEvents() *** AlarmAt => "+dateString);
                }

            } while (cursor.moveToNext());
        }
        cursor.close();
     }

    public void getCalendar(Context cx)
    {
        String[] CALENDAR_PROJECTION = new String[] {
                Calendars._ID,                    // 0
                Calendars.NAME,                   // 1
                Calendars.CALENDAR_DISPLAY_NAME   // 2
        };

        Uri.Builder builder = Calendars.CONTENT_URI.buildUpon();

        ContentResolver resolver = cx.getContentResolver();
        Cursor cursor =
                            resolver.query(builder.build(),
                                         CALENDAR_PROJECTION,
                                         null,
                                         null,
                                         null);
 
        if (cursor.moveToFirst())
        {
            // The column indices for the projection array above.
            final int PROJECTION_ID_INDEX               = cursor.getColumnIndex(CALENDAR_PROJECTION[0]);
            final int PROJECTION_NAME_INDEX             = cursor.getColumnIndex(CALENDAR_PROJECTION[1]);
            final int PROJECTION_DISPLAY_NAME_INDEX     = cursor.getColumnIndex(CALENDAR_PROJECTION[2]);

            do
            {
                int calID  = cursor.getInt(PROJECTION_ID_INDEX);
                @SuppressWarnings("unused") String name = cursor.getString(PROJECTION_NAME_INDEX);
                @SuppressWarnings("unused") String displayName  = cursor.getString(PROJECTION_DISPLAY_NAME_INDEX);

                getEvents(cx, calID);

            } while (cursor.moveToNext());
        }
        cursor.close();
    }

}
