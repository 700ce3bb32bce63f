package com.minotix.sensofit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Reuses the premio_obtenido layout but fills in only the date.
 */
public class sincronizar extends Activity {

	ImageView circularImageView;

	TextView fecha;

	private int dia, mes, year;

	String mes_;
	Singleton_perfil datos = Singleton_perfil.getInstance();

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.premio_obtenido);
		circularImageView = (ImageView) findViewById(R.id.foto);
		fecha = (TextView) findViewById(R.id.textView3);

		final Calendar c = Calendar.getInstance();
		dia = c.get(Calendar.DATE);
		mes = c.get(Calendar.MONTH);
		year = c.get(Calendar.YEAR);

		// Full month names, from a zero-based Calendar.MONTH: 0 is "Enero" and 11 is "Diciembre".
		if (mes == 0)
			mes_ = "Enero";
		if (mes == 1)
			mes_ = "Febrero";
		if (mes == 2)
			mes_ = "Marzo";
		if (mes == 3)
			mes_ = "Abril";
		if (mes == 4)
			mes_ = "Mayo";
		if (mes == 5)
			mes_ = "Junio";
		if (mes == 6)
			mes_ = "Julio";
		if (mes == 7)
			mes_ = "Agosto";
		if (mes == 8)
			mes_ = "Septiembre";
		if (mes == 9)
			mes_ = "Octubre";
		if (mes == 10)
			mes_ = "Noviembre";
		if (mes == 11)
			mes_ = "Diciembre";

		fecha.setText(mes_ + " " + dia + "," + year);

	}

	/**
	 * Opens the award list without finishing, so Back from that list returns here.
	 */
	public void medallas(View t) {

		Intent intent = new Intent(sincronizar.this, premios.class);
		startActivity(intent);

	}

	/**
	 * Back leads to Menu and finishes this screen.
	 */
	@Override
	public void onBackPressed() {

		super.onBackPressed();
		Intent intent = new Intent(sincronizar.this, Menu.class);
		startActivity(intent);
		finish();

	}

}
