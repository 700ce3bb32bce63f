/*
 * Shows today's date, with full Spanish month names, in the premio_obtenido layout and sets
 * nothing else in it. The button opens premios without finishing, so this screen stays beneath it.
 * Back finishes this screen and opens Menu.
 */
package com.minotix.sensofit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;

public class sincronizar extends Activity {

	ImageView circularImageView;

	TextView fecha;

	private int dia, mes, year;

	String mes_;
	Singleton_perfil datos = Singleton_perfil.getInstance();

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Always uses the wide layout, with no screen-width check, so textView3 must exist in it.
		setContentView(R.layout.premio_obtenido);
		circularImageView = (ImageView) findViewById(R.id.foto);
		fecha = (TextView) findViewById(R.id.textView3);

		final Calendar c = Calendar.getInstance();
		dia = c.get(Calendar.DATE);
		mes = c.get(Calendar.MONTH);
		year = c.get(Calendar.YEAR);

		// Full month names, from Calendar.MONTH: JANUARY is "Enero" and DECEMBER is "Diciembre".
		if (mes == Calendar.JANUARY)
			mes_ = "Enero";
		if (mes == Calendar.FEBRUARY)
			mes_ = "Febrero";
		if (mes == Calendar.MARCH)
			mes_ = "Marzo";
		if (mes == Calendar.APRIL)
			mes_ = "Abril";
		if (mes == Calendar.MAY)
			mes_ = "Mayo";
		if (mes == Calendar.JUNE)
			mes_ = "Junio";
		if (mes == Calendar.JULY)
			mes_ = "Julio";
		if (mes == Calendar.AUGUST)
			mes_ = "Agosto";
		if (mes == Calendar.SEPTEMBER)
			mes_ = "Septiembre";
		if (mes == Calendar.OCTOBER)
			mes_ = "Octubre";
		if (mes == Calendar.NOVEMBER)
			mes_ = "Noviembre";
		if (mes == Calendar.DECEMBER)
			mes_ = "Diciembre";

		// Reads as month, space, day, comma and year with no space after the comma, for example
		// "Marzo 5,<year>".
		fecha.setText(mes_ + " " + dia + "," + year);

	}

	public void medallas(View t) {

		Intent intent = new Intent(sincronizar.this, premios.class);
		// There is no finish here, so leaving premios returns to this screen.
		startActivity(intent);

	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		Intent intent = new Intent(sincronizar.this, Menu.class);
		startActivity(intent);
		finish();

	}

}
