/*
 * Steps through a list of awards held as parallel arrays in Singleton_premio, starting at the
 * position stored there. onCreate picks a layout by screen width, binds views and fonts, copies
 * the arrays, and shows the user's photo and today's date. It then draws the current award with
 * configuracion. Each button press either advances the shared position and redraws, or, at the
 * last index or before an empty foto entry, opens premios and finishes. Back opens Menu instead.
 */
package com.minotix.sensofit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;

public class premio_obtenido extends Activity {

	Bitmap bmp;
	ImageView circularImageView;
	Button medallas;
	private int dia;
	private int mes;
	private int year;

	TextView fecha, texto, texto1, texto2, texto3, texto4, texto5, texto6,
			acumulado;
	ImageView imagen;

	/**
	 * Parallel arrays copied from Singleton_premio and indexed by its position. foto sets the
	 * length and the end test, so each text array must be at least as long.
	 */
	String[] text1, text2, text3, text4, foto;
	String mes_;
	Singleton_perfil datos = Singleton_perfil.getInstance();
	Singleton_premio_obtenido datos_premio = Singleton_premio_obtenido
			.getInstance();
	Singleton_premio info_premio = Singleton_premio.getInstance();

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int width = displaymetrics.widthPixels;

		if (width <= 480) {
			setContentView(R.layout.premio_obtenido_);
		} else {
			setContentView(R.layout.premio_obtenido);
		}
		circularImageView = (ImageView) findViewById(R.id.foto);

		medallas = (Button) findViewById(R.id.button);
		fecha = (TextView) findViewById(R.id.textView3);
		imagen = (ImageView) findViewById(R.id.imageView);
		texto1 = (TextView) findViewById(R.id.textView6);
		texto2 = (TextView) findViewById(R.id.textView7);
		texto3 = (TextView) findViewById(R.id.textView8);
		texto4 = (TextView) findViewById(R.id.textView9);
		texto5 = (TextView) findViewById(R.id.textView2);
		texto6 = (TextView) findViewById(R.id.textView4);
		acumulado = (TextView) findViewById(R.id.textView5);
		texto = (TextView) findViewById(R.id.TextView01);

		Typeface font = Typeface.createFromAsset(getAssets(), "HELVETICAMED.TTF");
		Typeface font1 = Typeface.createFromAsset(getAssets(),
				"HELVETICANEUE-THIN_0.OTF");

		texto5.setTypeface(font1);
		texto6.setTypeface(font1);

		acumulado.setTypeface(font);
		fecha.setTypeface(font);
		texto1.setTypeface(font, Typeface.BOLD);
		texto2.setTypeface(font, Typeface.BOLD);
		texto3.setTypeface(font1, Typeface.BOLD);
		texto4.setTypeface(font);
		medallas.setTypeface(font, Typeface.BOLD);

		foto = info_premio.getFoto();
		text1 = info_premio.getTexto1();
		text2 = info_premio.getTexto2();
		text3 = info_premio.getTexto3();
		text4 = info_premio.getTexto4();
		// SE PONE FOTO DE PERFIL DEL USUARIO
		
		if (datos.getFoto().equals("null") || (datos.getFoto().equals("vacio"))) {
			circularImageView.setImageResource(R.drawable.usuario);
		} else {

			bmp = BitmapFactory.decodeFile(datos.getFoto());
			if (bmp != null) {
				circularImageView.setImageBitmap(bmp);
				
				bmp.isRecycled();
				// Only the field's reference is dropped; the ImageView keeps showing the bitmap.
				bmp = null;

			}else{
				circularImageView.setImageResource(R.drawable.usuario);
			}
		
		}

		// Short month names from Calendar.MONTH, JANUARY as "Ene". The text reads as month, space, day,
		// comma, year with no space after the comma, for example "Oct 3,<year>".
		final Calendar c = Calendar.getInstance();
		dia = c.get(Calendar.DATE);
		mes = c.get(Calendar.MONTH);
		year = c.get(Calendar.YEAR);

		if (mes == Calendar.JANUARY)
			mes_ = "Ene";
		if (mes == Calendar.FEBRUARY)
			mes_ = "Feb";
		if (mes == Calendar.MARCH)
			mes_ = "Mar";
		if (mes == Calendar.APRIL)
			mes_ = "Abr";
		if (mes == Calendar.MAY)
			mes_ = "May";
		if (mes == Calendar.JUNE)
			mes_ = "Jun";
		if (mes == Calendar.JULY)
			mes_ = "Jul";
		if (mes == Calendar.AUGUST)
			mes_ = "Ago";
		if (mes == Calendar.SEPTEMBER)
			mes_ = "Sep";
		if (mes == Calendar.OCTOBER)
			mes_ = "Oct";
		if (mes == Calendar.NOVEMBER)
			mes_ = "Nov";
		if (mes == Calendar.DECEMBER)
			mes_ = "Dic";

		fecha.setText(mes_ + " " + dia + "," + year);

		// The singleton's position must be a valid index into foto when this screen opens.
		configuracion(info_premio.getPosicion());
		texto.setVisibility(View.INVISIBLE);

	}

	/**
	 * Example with foto {"1","3",""}: at position 0 the next entry is "3", so the position moves
	 * to 1 and the award is redrawn. At position 1 the next entry is "", so premios opens. At the
	 * last index, premios opens without reading past the end.
	 */
	public void medallas(View t) {

		if (info_premio.getPosicion() == foto.length - 1) {

			Intent intent = new Intent(premio_obtenido.this, premios.class);
			startActivity(intent);
			finish();

		} else if (foto[info_premio.getPosicion() + 1].equals("")) {
			Intent intent = new Intent(premio_obtenido.this, premios.class);
			startActivity(intent);
			finish();
		} else {
			// The new position is written back to the singleton, so configuracion and later
			// screens read it.
			info_premio.setPosicion(info_premio.getPosicion() + 1);
			configuracion(info_premio.getPosicion());
		}

	}

	/**
	 * Back goes to Menu, not to premios as the button does; super.onBackPressed finishes this
	 * activity.
	 */
	@Override
	public void onBackPressed() {

		super.onBackPressed();
		Intent intent = new Intent(premio_obtenido.this, Menu.class);
		startActivity(intent);
		finish();

	}

	public void configuracion(int posicion) {

		// Mirrors the end test in medallas, so the label tells what the next press does: leave to
		// see all medals, or step to the next one. Callers pass the singleton's current position.
		if (info_premio.getPosicion() == foto.length - 1) {
			medallas.setText("Ver todas las medallas");
		} else if (foto[posicion + 1].equals("")) {
			medallas.setText("Ver todas las medallas");
		} else {
			medallas.setText("Ver la siguiente medalla");
		}

		// MUESTRA MEDALLAS OBTENIDAS//
		acumulado.setText(info_premio.getPuntos());
		texto1.setText(text1[posicion]);
		texto2.setText(text2[posicion]);
		texto3.setText(text3[posicion]);
		texto4.setText(text4[posicion]);

		// Same code-to-drawable mapping as premio_info. A code that matches none leaves the
		// background from the award shown before.
		if (foto[posicion] == "1") {
			imagen.setBackgroundResource(R.drawable.premio_1_g);
		}
		if (foto[posicion] == "2") {
			imagen.setBackgroundResource(R.drawable.premio_7_g);
		}

		if (foto[posicion] == "3") {
			imagen.setBackgroundResource(R.drawable.premio_3_g);
		}

		if (foto[posicion] == "4") {
			imagen.setBackgroundResource(R.drawable.premio_2_g);
		}
		if (foto[posicion] == "5") {
			imagen.setBackgroundResource(R.drawable.premio_4_g);
		}

		if (foto[posicion] == "6") {
			imagen.setBackgroundResource(R.drawable.premio_6_g);
		}

		if (foto[posicion] == "7") {
			imagen.setBackgroundResource(R.drawable.premio_11_g);
		}
		if (foto[posicion] == "8") {
			imagen.setBackgroundResource(R.drawable.premio_12_g);
		}

		if (foto[posicion] == "9") {
			imagen.setBackgroundResource(R.drawable.premio_10_g);
		}

		if (foto[posicion] == "10") {
			imagen.setBackgroundResource(R.drawable.premio_8_g);
		}
		if (foto[posicion] == "11") {
			imagen.setBackgroundResource(R.drawable.premio_9_g);
		}
	}
}
