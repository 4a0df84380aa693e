/*
 * Drives the app under Robolectric and reads TinyDB directly to check what was stored. start
 * launches MainActivity, which seeds the built-in units, then builds AddUnitActivity from the
 * intent it started; choose selects a spinner row and runs the main looper, and fill types the
 * three fields and presses the add button. The tests cover the one-time seeding, the spinner and
 * abbreviation button, saving a custom unit and the inputs that are refused.
 */
package com.brivevik.andrea.torqueconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddUnitActivityTest {
    private final TinyDB tinydb = new TinyDB(RuntimeEnvironment.getApplication());

    // Starts the app from its launcher and opens the screen that it starts.
    private AddUnitActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return Robolectric.buildActivity(AddUnitActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private void choose(AddUnitActivity activity, int position) {
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(position);
        // The selection reaches the activity through the main looper, so idling it lets btnSelUnit
        // update before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void fill(AddUnitActivity activity, String name, String abbreviation, String value) {
        ((EditText) activity.findViewById(R.id.editTextName)).setText(name);
        ((EditText) activity.findViewById(R.id.editTextAbbreviazioni)).setText(abbreviation);
        ((EditText) activity.findViewById(R.id.editTextValori)).setText(value);
        activity.findViewById(R.id.btnAddUnit).performClick();
    }

    @Test
    public void startStoresTheBuiltInUnitsOnceAndOpensAddUnit() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(AddUnitActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(5, ((List) tinydb.getObject("listaAbbreviazioni", ArrayList.class)).size());
        assertEquals(1.0, ((List) tinydb.getObject("listaValori", ArrayList.class)).get(0));

        // Overwriting listaNomi and relaunching shows that seeding depends only on the key being
        // present.
        tinydb.putObject("listaNomi", Arrays.asList("Kept", "Kept"));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(Arrays.asList("Kept", "Kept"), tinydb.getObject("listaNomi", ArrayList.class));
    }

    @Test
    public void listsTheBuiltInUnitsButTheLastAndShowsTheChosenAbbreviation() {
        AddUnitActivity activity = start();
        Spinner spinner = activity.findViewById(R.id.spinner);
        // Five units are seeded but only four are listed, with underscores shown as spaces.
        assertEquals(4, spinner.getCount());
        assertEquals("Newton metre", spinner.getItemAtPosition(0));
        choose(activity, 2);
        Button btnSelUnit = activity.findViewById(R.id.btnSelUnit);
        assertEquals("lbf ft", btnSelUnit.getText().toString());
        btnSelUnit.performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void savesACustomUnitAndListsItNextTime() {
        AddUnitActivity activity = start();
        choose(activity, 2);
        fill(activity, "Half_foot", "hlbf_ft", "2");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(Arrays.asList("Half_foot"), tinydb.getObject("listaCustomNomi", ArrayList.class));
        assertEquals(Arrays.asList("hlbf_ft"), tinydb.getObject("listaCustomAbbreviazioni", ArrayList.class));
        // The value 2 is counted in the chosen unit, lbf_ft with factor 0.737562, so the stored
        // factor is 0.737562 / 2 = 0.368781 per newton metre.
        assertEquals(Arrays.asList(0.737562 / 2), tinydb.getObject("listaCustomValori", ArrayList.class));

        AddUnitActivity next = start();
        // Custom units follow the four built-ins and are shown as stored, underscores kept.
        assertEquals("Half_foot", ((Spinner) next.findViewById(R.id.spinner)).getItemAtPosition(4));
        choose(next, 4);
        assertEquals("hlbf_ft", ((Button) next.findViewById(R.id.btnSelUnit)).getText().toString());
    }

    @Test
    public void aBlankFieldOrAZeroOrNonNumericValueSavesNothing() {
        AddUnitActivity activity = start();
        // A value of only a space counts as a blank field.
        fill(activity, "Unit", "u", " ");
        assertEquals("Please complete all the fields", ShadowToast.getTextOfLatestToast());
        // A lone dot is not a number and gets the same message as zero.
        fill(activity, "Unit", "u", ".");
        assertEquals("Please enter a number other than 0", ShadowToast.getTextOfLatestToast());
        fill(activity, "Unit", "u", "0");
        assertEquals("Please enter a number other than 0", ShadowToast.getTextOfLatestToast());
        // None of the three attempts finishes the screen or stores a custom list.
        assertFalse(activity.isFinishing());
        assertNull(tinydb.getObject("listaCustomNomi", ArrayList.class));
    }
}
