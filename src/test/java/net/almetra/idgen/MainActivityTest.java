/*
 * Robolectric tests that start MainActivity through the package's launch intent, choose a birth
 * date, sex and citizenship, press the generate button, and check the 13-digit number shown.
 * launch() also checks that the result field starts hidden; generate() ticks the radio buttons,
 * clicks, and checks the format and checksum.
 */
package net.almetra.idgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the activity the way the launcher does: from the manifest's MAIN/LAUNCHER entry. */
    private MainActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("net.almetra.idgen");
        // Fails if the launcher entry resolves to any activity other than MainActivity.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.idNum).getVisibility());
        return activity;
    }

    private String generate(MainActivity activity, int sex, int citizenship) {
        ((RadioButton) activity.findViewById(sex)).setChecked(true);
        ((RadioButton) activity.findViewById(citizenship)).setChecked(true);
        activity.findViewById(R.id.Gen).performClick();
        EditText idNum = activity.findViewById(R.id.idNum);
        assertEquals(View.VISIBLE, idNum.getVisibility());
        String id = idNum.getText().toString();
        assertTrue(id, id.matches("\\d{13}"));
        int sum = 0;
        for (int i = 0; i < 13; i++) {
            // Digits are read from the right, so the last digit of the number is at i = 0.
            int digit = id.charAt(12 - i) - '0';
            // Luhn-style sum: every second digit from the right is doubled and its digits are
            // added, e.g. 7 gives 14, which adds 1 + 4 = 5.
            sum += i % 2 == 0 ? digit : digit * 2 / 10 + digit * 2 % 10;
        }
        // The total must be a multiple of 10, so the last digit acts as a check digit.
        assertEquals(id, 0, sum % 10);
        return id;
    }

    @Test
    public void generatesIdFromPickedDateGenderAndCitizenship() {
        MainActivity activity = launch();
        Spinner day = activity.findViewById(R.id.day);
        Spinner month = activity.findViewById(R.id.month);
        Spinner year = activity.findViewById(R.id.year);
        assertEquals(31, day.getCount());
        assertEquals(12, month.getCount());
        // With the year at index year - 1950, 77 entries span 1950 to 2026.
        assertEquals(77, year.getCount());
        // Day and month indices are the value minus one; 2003 sits at index 53.
        day.setSelection(7 - 1);
        month.setSelection(11 - 1);
        year.setSelection(2003 - 1950);

        String female = generate(activity, R.id.selfemale, R.id.selSA);
        // yymmdd for 7 November 2003.
        assertEquals("031107", female.substring(0, 6));
        assertTrue(female, Integer.parseInt(female.substring(6, 10)) < 5000);
        assertEquals("08", female.substring(10, 12));

        // Same activity, so the picked date carries over.
        String male = generate(activity, R.id.selMale, R.id.selAbr);
        assertEquals("031107", male.substring(0, 6));
        assertTrue(male, Integer.parseInt(male.substring(6, 10)) >= 5000);
        // Citizenship changes the second-to-last pair from "08" to "18".
        assertEquals("18", male.substring(10, 12));
    }

    @Test
    public void showsNothingWithoutCitizenship() {
        MainActivity activity = launch();
        ((RadioButton) activity.findViewById(R.id.selMale)).setChecked(true);
        activity.findViewById(R.id.Gen).performClick();
        // With no citizenship chosen, the click leaves the field hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.idNum).getVisibility());
    }
}
