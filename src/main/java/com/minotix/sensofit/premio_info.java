/*
 * Shows one award already earned, whose points, four texts and image code come from
 * Singleton_premio_obtenido, beside the user's photo from Singleton_perfil. onCreate picks a
 * layout by screen width, binds the views and applies two asset fonts. It then loads the photo,
 * hides the date and the TextView01 text, and calls configuracion to fill in the award. The button
 * handler medallas and the back key both open premios and finish this screen.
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

import com.squareup.picasso.Picasso;

public class premio_info extends Activity {

	ImageView circularImageView;
	Button medallas;
	private int dia;
	private int mes;
	private int year;

	TextView fecha, texto, texto1, texto2, texto3, texto4, texto5, texto6,
			acumulado;
	ImageView imagen;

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

		// Screens 480 pixels wide or less get premio_obtenido_, wider ones get premio_obtenido;
		// for example, 480 uses the small layout and 720 the regular one. Both layouts must define
		// every view id looked up below, or the setTypeface calls hit a null view.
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

		// Both font files must be present in assets, because createFromAsset throws when one is
		// missing.
		Typeface font = Typeface.createFromAsset(getAssets(), "HELVETICAMED.TTF");
		Typeface font1 = Typeface.createFromAsset(getAssets(),
				"HELVETICANEUE-THIN_0.OTF");

		texto5.setTypeface(font1);
		texto6.setTypeface(font1);
		texto.setTypeface(font1);

		acumulado.setTypeface(font);
		fecha.setTypeface(font);
		texto1.setTypeface(font, Typeface.BOLD);
		texto2.setTypeface(font, Typeface.BOLD);
		texto3.setTypeface(font1, Typeface.BOLD);
		texto4.setTypeface(font);
		medallas.setTypeface(font, Typeface.BOLD);

		// SE PONE FOTO DE PERFIL DEL USUARIO
		if (datos.getFoto() != null) {
			Bitmap bmp = BitmapFactory.decodeFile(datos.getFoto());
			if (bmp == null) {
				Picasso.with(this).load(R.drawable.usuario)
						.into(circularImageView);
			} else {
				circularImageView.setImageBitmap(bmp);
			}
		}

		// INVISIBLE hides the date but keeps its layout space.
		fecha.setHeight(10);
		fecha.setVisibility(View.INVISIBLE);
		texto.setVisibility(View.VISIBLE);
		texto.setVisibility(View.INVISIBLE);
		configuracion();

	}

	/**
	 * Takes a View so it can serve as a click handler. Finishing after starting premios takes this
	 * screen off the back stack.
	 */
	public void medallas(View t) {

		Intent intent = new Intent(premio_info.this, premios.class);
		startActivity(intent);
		finish();

	}

	@Override
	public void onBackPressed() {

		// The default back action finishes this activity, and premios is started in its place.
		super.onBackPressed();
		Intent intent = new Intent(premio_info.this, premios.class);
		startActivity(intent);
		finish();

	}

	/**
	 * getFoto from Singleton_premio_obtenido must not be null, since equals is called on it.
	 */
	public void configuracion() {

		// MUESTRA MEDALLAS OBTENIDAS//

		acumulado.setText(datos_premio.getPuntos());
		texto1.setText(datos_premio.getTexto1());
		texto2.setText(datos_premio.getTexto2());
		texto3.setText(datos_premio.getTexto3());
		texto4.setText(datos_premio.getTexto4());

		// Award codes map to drawables that are not numbered alike; for example, "2" shows
		// premio_7_g and "4" shows premio_2_g. Every check runs, and a code outside "1" to "11"
		// leaves the background unchanged.
		if (datos_premio.getFoto().equals("1")) {
			imagen.setBackgroundResource(R.drawable.premio_1_g);
		}
		if (datos_premio.getFoto().equals("2")) {
			imagen.setBackgroundResource(R.drawable.premio_7_g);
		}

		if (datos_premio.getFoto().equals("3")) {
			imagen.setBackgroundResource(R.drawable.premio_3_g);
		}

		if (datos_premio.getFoto().equals("4")) {
			imagen.setBackgroundResource(R.drawable.premio_2_g);
		}
		if (datos_premio.getFoto().equals("5")) {
			imagen.setBackgroundResource(R.drawable.premio_4_g);
		}

		if (datos_premio.getFoto().equals("6")) {
			imagen.setBackgroundResource(R.drawable.premio_6_g);
		}

		if (datos_premio.getFoto().equals("7")) {
			imagen.setBackgroundResource(R.drawable.premio_11_g);
		}
		if (datos_premio.getFoto().equals("8")) {
			imagen.setBackgroundResource(R.drawable.premio_12_g);
		}

		if (datos_premio.getFoto().equals("9")) {
			imagen.setBackgroundResource(R.drawable.premio_10_g);
		}

		if (datos_premio.getFoto().equals("10")) {
			imagen.setBackgroundResource(R.drawable.premio_8_g);
		}
		if (datos_premio.getFoto().equals("11")) {
			imagen.setBackgroundResource(R.drawable.premio_9_g);
		}
	}

}
