/*
 * Robolectric tests for MainActivity's form, which has an action field, two extra name/value field
 * pairs and a Send button. The tests check the layout, the intent a click on Send starts, a click
 * on Send when no activity can receive the intent, and the options menu.
 */
package de.dravilix.externaleventtester;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * The view with the given id must be an EditText, or the cast throws.
     */
    private void type(final int id, final String text)
    {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void launchShowsFieldsAndSend()
    {
        for (int id : new int[] {R.id.main_action, R.id.main_extra_para, R.id.main_extra_value,
                                 R.id.main_extra_para_2, R.id.main_extra_value_2})
        {
            assertTrue(activity.findViewById(id) instanceof EditText);
        }
        assertEquals("Send", ((Button) activity.findViewById(R.id.main_send)).getText().toString());
    }

    @Test
    public void sendCarriesOnlyCompleteExtras()
    {
        // The first extra gets a name but no value, while the second gets both, so only the second
        // pair should reach the intent.
        type(R.id.main_action, "de.test.ACTION");
        type(R.id.main_extra_para, "first");
        type(R.id.main_extra_para_2, "second");
        type(R.id.main_extra_value_2, "value");
        activity.findViewById(R.id.main_send).performClick();

        // Without activity checking, Robolectric records the started intent instead of resolving
        // it. Calling this takes the recorded intent off the queue.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("de.test.ACTION", sent.getAction());
        assertFalse(sent.hasExtra("first"));
        assertEquals("value", sent.getStringExtra("second"));
    }

    @Test
    public void sendWithoutReceiverIsIgnored()
    {
        // With checking on, a start whose intent matches no activity fails in Robolectric. The
        // test then requires that the click left no recorded intent and did not finish the
        // activity.
        shadowOf(activity.getApplication()).checkActivities(true);
        type(R.id.main_action, "de.test.NOBODY");
        activity.findViewById(R.id.main_send).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void optionsMenuHasSettings()
    {
        // The PopupMenu only supplies an empty Menu for the activity to fill, and the Send button
        // serves as its required anchor view.
        Menu menu = new PopupMenu(activity, activity.findViewById(R.id.main_send)).getMenu();
        assertTrue(activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu));
        MenuItem settings = menu.findItem(R.id.action_settings);
        assertEquals("Settings", settings.getTitle().toString());
        // Selecting Settings must report the item as handled.
        assertTrue(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, settings));
    }
}
