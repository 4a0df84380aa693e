/*
 * Lets the user define a custom unit in terms of an existing one and saves it. onCreate loads the
 * built-in and custom unit lists from TinyDB and merges them into three spinner arrays that share
 * one index order. The unit button opens the spinner, and each selection stores that unit's value
 * in moltiplicatore. The add button reads moltiplicatore, so the unit used is whichever was last
 * selected, or 1.0 if no selection event has fired yet. After validating the fields, the add
 * button appends the new unit to the custom lists, saves them, and closes the screen.
 */
package com.brivevik.andrea.torqueconverter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;

public class AddUnitActivity extends AppCompatActivity {
    TinyDB tinydb;

    /**
     * The three custom lists are parallel: entry k of each describes the same unit. They are null
     * after onCreate if TinyDB returns nothing for them.
     */
    ArrayList<String> listaCustomNomi = new ArrayList<>();
    ArrayList<String> listaCustomAbbreviazioni = new ArrayList<>();
    ArrayList<Double> listaCustomValori = new ArrayList<>();

    /**
     * Built-in units as parallel name, abbreviation and value lists. Unlike the custom lists, they
     * are used without a null check.
     */
    ArrayList<String> listaNomi = new ArrayList<>();
    ArrayList<String> listaAbbreviazioni = new ArrayList<>();
    ArrayList<Double> listaValori = new ArrayList<>();

    /**
     * Spinner position i indexes all three arrays. Built-in units come first, then custom ones.
     */
    String[] arraySpinner;
    String[] arraySpinnerAbbreviazioni;
    Double[] arraySpinnerValori;

    Double moltiplicatore = 1.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_unit);

        final EditText editTextName = findViewById(R.id.editTextName);
        final EditText editTextAbbreviazioni = findViewById(R.id.editTextAbbreviazioni);
        final EditText editTextValori = findViewById(R.id.editTextValori);

        final Button btnSelUnit = findViewById(R.id.btnSelUnit);
        final Spinner spinner = findViewById(R.id.spinner);

        tinydb = new TinyDB(getApplicationContext());

        listaCustomNomi = (ArrayList) tinydb.getObject("listaCustomNomi", listaCustomNomi.getClass());
        listaCustomAbbreviazioni = (ArrayList) tinydb.getObject("listaCustomAbbreviazioni", listaCustomAbbreviazioni.getClass());
        listaCustomValori = (ArrayList) tinydb.getObject("listaCustomValori", listaCustomValori.getClass());

        listaNomi = (ArrayList) tinydb.getObject("listaNomi", listaNomi.getClass());
        listaAbbreviazioni = (ArrayList) tinydb.getObject("listaAbbreviazioni", listaAbbreviazioni.getClass());
        listaValori = (ArrayList) tinydb.getObject("listaValori", listaValori.getClass());

        if(listaCustomAbbreviazioni != null){
            // The size leaves out the last built-in unit. For example, 5 built-in and 2 custom
            // units give 6 slots: built-in units in 0..3 and custom units in 4..5.
            arraySpinner = new String[(listaAbbreviazioni.size() + listaCustomAbbreviazioni.size() - 1)];
            arraySpinnerValori = new Double[(listaAbbreviazioni.size() + listaCustomAbbreviazioni.size() - 1)];
            arraySpinnerAbbreviazioni = new String[(listaAbbreviazioni.size() + listaCustomAbbreviazioni.size() - 1)];
        } else{
            arraySpinner = new String[(listaAbbreviazioni.size() - 1)];
            arraySpinnerAbbreviazioni = new String[(listaAbbreviazioni.size() - 1)];
            arraySpinnerValori = new Double[(listaAbbreviazioni.size() - 1)];
        }

        // Aggiunge le unità alla lista degli Spinner
        // Il -1 esclude l'ultima unità della lista
        for (int i = 0; i < listaAbbreviazioni.size() - 1; i++) {
            arraySpinner[i] = listaNomi.get(i).replace("_", " ");
            arraySpinnerAbbreviazioni[i] = listaAbbreviazioni.get(i).replace("_", " ");
            arraySpinnerValori[i] = listaValori.get(i);
        }

        //Unità Custom
        if(listaCustomAbbreviazioni != null){
            // Custom units start at the first slot after the copied built-in ones.
            for (int i = listaAbbreviazioni.size() - 1; i < (listaCustomAbbreviazioni.size() + listaAbbreviazioni.size() - 1); i++) {
                // Maps spinner slot i back to a custom list index. With 5 built-in units, slot 4
                // reads custom entry 0.
                arraySpinner[i] = listaCustomNomi.get(i - listaAbbreviazioni.size() + 1);
                arraySpinnerAbbreviazioni[i] = listaCustomAbbreviazioni.get(i - listaAbbreviazioni.size() + 1);
                arraySpinnerValori[i] = listaCustomValori.get(i - listaAbbreviazioni.size() + 1);
            }
        }

        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, arraySpinner);
        spinner.setAdapter(adapter);
        btnSelUnit.setAllCaps(false);
        // The button first shows the selected unit's full name. The selection listener then
        // replaces it with the abbreviation.
        btnSelUnit.setText(spinner.getSelectedItem().toString());
        btnSelUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the spinner's dropdown, so the button stands in for the spinner as the
                // visible control.
                spinner.performClick();
            }
        });


        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                btnSelUnit.setText(arraySpinnerAbbreviazioni[spinner.getSelectedItemPosition()]);
                // Saves the chosen unit's value for the add handler, which divides it by the
                // entered number.
                moltiplicatore = arraySpinnerValori[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        Button btnAddUnit = findViewById(R.id.btnAddUnit);
        btnAddUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEmpty(editTextName) && !isEmpty(editTextAbbreviazioni) && !isEmpty(editTextValori)) {
                    double valore;
                    try {
                        // Non-numeric text falls through to 0, so the zero check below catches it
                        // too.
                        valore = Double.parseDouble(editTextValori.getText().toString());
                    } catch (NumberFormatException e) {
                        valore = 0;
                    }
                    // The value divides the selected unit's, so 0 or non-numeric text is refused.
                    if (valore == 0) {
                        Toast.makeText(AddUnitActivity.this, "Please enter a number other than 0", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The three custom lists are created together so that they stay the same
                    // length.
                    if(listaCustomNomi == null){
                        listaCustomNomi = new ArrayList<>();
                        listaCustomAbbreviazioni = new ArrayList<>();
                        listaCustomValori = new ArrayList<>();
                    }

                    listaCustomNomi.add(editTextName.getText().toString());
                    listaCustomAbbreviazioni.add(editTextAbbreviazioni.getText().toString());
                    // Stores the selected unit's value divided by the entered number, e.g. 1.0 / 2
                    // = 0.5.
                    listaCustomValori.add(moltiplicatore / valore);

                    // Writes the lists under the same keys onCreate reads, so the new unit appears
                    // in the spinner the next time this screen is built.
                    tinydb.putObject("listaCustomNomi", listaCustomNomi);
                    tinydb.putObject("listaCustomAbbreviazioni", listaCustomAbbreviazioni);
                    tinydb.putObject("listaCustomValori", listaCustomValori);

                    Toast.makeText(AddUnitActivity.this, "Saved", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Please complete all the fields", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private boolean isEmpty(EditText etText) {
        // Whitespace-only input counts as empty because the text is trimmed first.
        return etText.getText().toString().trim().length() == 0;
    }
}
