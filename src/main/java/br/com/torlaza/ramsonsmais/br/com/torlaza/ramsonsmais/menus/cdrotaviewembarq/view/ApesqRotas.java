/*
 * Collects the route search criteria and forwards them to ARotasView. Each date field gets its own
 * picker dialog, created once in onCreate and opened on tap, which writes the date as yyyyMMdd;
 * the search button checks both dates are filled and then starts the result screen, passing the
 * user's cpf along from its own intent.
 */
package br.com.torlaza.ramsonsmais.br.com.torlaza.ramsonsmais.menus.cdrotaviewembarq.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import br.com.torlaza.ramsonsmais.R;

/**
 * The route search: a period (yyyyMMdd, from date pickers), a status and, optionally, the client's
 * CPF/CNPJ; opens ARotasView with them ("tx1", "tx2", "tx3", "tx4") and the user's "cpf".
 */
public class ApesqRotas extends Activity {

    /**
     * Fields, not locals, because the click listener reads them after onCreate returns.
     */
    private TextView startDateField;
    private TextView endDateField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apesq_rotas);

        startDateField = findViewById(R.id.txtPesqDataIni);
        endDateField = findViewById(R.id.txtPesqDataFim);
        final Spinner statusSpinner = findViewById(R.id.spnPesqStatus);
        final EditText cgcField = findViewById(R.id.edtPesqCgc);

        pickDateInto(startDateField);
        pickDateInto(endDateField);

        findViewById(R.id.btnPesqRotas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start date is checked first, so a tap with both empty marks only the start
                // field; picking a date later clears the error.
                if (startDateField.getText().toString().isEmpty()) {
                    startDateField.setError("Campo vazio Informe as data");
                } else if (endDateField.getText().toString().isEmpty()) {
                    endDateField.setError("Campo vazio Informe as data");
                } else {
                    Intent intent = new Intent(ApesqRotas.this, ARotasView.class);
                    intent.putExtra("cpf", getIntent().getStringExtra("cpf"));
                    intent.putExtra("tx1", startDateField.getText().toString());
                    intent.putExtra("tx2", endDateField.getText().toString());
                    // The spinner's selected text itself is sent as the status, so its entries are
                    // the exact values ARotasView receives.
                    intent.putExtra("tx3", statusSpinner.getSelectedItem().toString());
                    // The CPF/CNPJ is trimmed and may be empty, since it is optional.
                    intent.putExtra("tx4", cgcField.getText().toString().trim());
                    startActivity(intent);
                }
            }
        });
    }

    /** A tap on the field opens a date picker that writes the chosen day as yyyyMMdd. */
    private void pickDateInto(final TextView field) {
        // The picker first opens on today's date.
        Calendar today = Calendar.getInstance();
        final DatePickerDialog picker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0, hence month + 1; Locale.ROOT keeps the digits
                // ASCII. For example month index 2 and day 7 write 0307 after the four-digit year.
                field.setText(String.format(Locale.ROOT, "%04d%02d%02d", year, month + 1, dayOfMonth));
                field.setError(null);
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        field.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.show();
            }
        });
    }
}
