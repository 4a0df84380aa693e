/*
 * Seeds the three unit lists through TinyDB on first launch, then opens AddUnitActivity and
 * finishes, so this activity never shows a screen of its own.
 */
package com.brivevik.andrea.torqueconverter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TinyDB tinydb = new TinyDB(getApplicationContext());

        // The built-in units, stored once: each value is how many of the unit make one newton metre.
        if (tinydb.getObject("listaNomi", ArrayList.class) == null) {
            // Only listaNomi is checked, so once it exists none of the three lists is written
            // again, even if they were changed; the three lists line up by index.
            tinydb.putObject("listaNomi", Arrays.asList("Newton_metre", "Kilogram-force_metre", "Pound-force_foot", "Pound-force_inch", "Dyne_centimetre"));
            tinydb.putObject("listaAbbreviazioni", Arrays.asList("N_m", "kgf_m", "lbf_ft", "lbf_in", "dyn_cm"));
            tinydb.putObject("listaValori", Arrays.asList(1.0, 0.101972, 0.737562, 8.85075, 1.0E7));
        }
        startActivity(new Intent(this, AddUnitActivity.class));
        finish();
    }
}
