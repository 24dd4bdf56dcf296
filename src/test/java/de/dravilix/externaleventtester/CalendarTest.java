/*
 * Robolectric tests that fill a stub calendar provider with two calendars and then check what
 * MainActivity's calendar readers log under the "MainActivity" tag. Each calendar gets one event
 * with an alarm, a start time and a reminder, plus one quiet event. The provider is registered
 * before each test and its database is closed after it. The expected log is built from the same
 * day offsets that were seeded.
 */
package de.dravilix.externaleventtester;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest
{
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private CalendarProviderStub provider;

    /**
     * Builds ContentValues from alternating column/value arguments, storing every value as a
     * String, inserts them through the activity's resolver and returns the new row id read from
     * the returned URI. An odd argument count runs past the array, and a non-String column name
     * fails the cast.
     */
    private long put(final Uri uri, final Object... pairs)
    {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2)
        {
            values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        return Long.parseLong(activity.getContentResolver().insert(uri, values).getLastPathSegment());
    }

    @Before
    public void fillCalendar()
    {
        provider = Robolectric.setupContentProvider(CalendarProviderStub.class, CalendarContract.AUTHORITY);
        for (String cal : new String[] {"home", "work"})
        {
            // In the fresh tables, "home" gets calendar id 1 and "work" gets id 2. Each alarmed
            // event therefore starts 1 or 2 days after the epoch (86400000 or 172800000 ms), which
            // are the times the assertion expects.
            long calID = put(Calendars.CONTENT_URI, Calendars.NAME, cal, Calendars.CALENDAR_DISPLAY_NAME, cal);
            long eventID = put(Events.CONTENT_URI, Events.CALENDAR_ID, calID, Events.TITLE, cal + " alarm",
                               Events.HAS_ALARM, 1, Events.DTSTART, calID * 86400000L);
            put(Events.CONTENT_URI, Events.CALENDAR_ID, calID, Events.TITLE, cal + " quiet", Events.HAS_ALARM, 0);
            put(Reminders.CONTENT_URI, Reminders.EVENT_ID, eventID, Reminders.MINUTES, 10, Reminders.METHOD, 1);
        }
        // The activity is built before this setup runs, so anything it logged during creation is
        // cleared here and cannot reach the assertions.
        ShadowLog.clear();
    }

    @After
    public void closeCalendar()
    {
        provider.shutdown();
    }

    @Test
    public void getCalendarLogsAlarmEventsOfEveryCalendar()
    {
        activity.getCalendar(activity);

        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MainActivity"))
        {
            logged.add(item.msg);
        }
        // The expected times use the default SimpleDateFormat pattern, locale and time zone, so
        // they match only if the logged times are formatted the same way.
        SimpleDateFormat sdf = new SimpleDateFormat();
        // Each alarmed event must log exactly two lines, home before work. Quiet events must log
        // nothing.
        assertEquals(Arrays.asList(
                "*** getEvents() *** HasAlarm => home alarm",
                "*** getEvents() *** AlarmAt => " + sdf.format(new Date(86400000L)),
                "*** getEvents() *** HasAlarm => work alarm",
                "*** getEvents() *** AlarmAt => " + sdf.format(new Date(2 * 86400000L))), logged);
    }

    @Test
    public void getRemindersReadsStoredReminders()
    {
        // This test makes no assertion, so it passes whenever getReminders returns without
        // throwing.
        MainActivity.getReminders(activity);
    }
}
