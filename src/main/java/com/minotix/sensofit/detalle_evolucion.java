/*
 * Shows the user's weight evolution: onCreate binds the views, puts a chart fragment in the
 * container, reads the measurements through handler_sqlite and then calls configuracion, which
 * must run after lista_medicion is loaded because it indexes the list directly. configuracion
 * fills the starting weight, the total and latest change, a trend arrow and two day counts, which
 * come from configuracion_fechas and configuracion_fechas1, both built on dias_entre over
 * day/month/year dates. ver_por stores a grouping key in the shared Singleton and commits a new
 * chart fragment, while lista and grafica switch between a ListView of measurements and the chart.
 * BackgroundAsyncTask animates the progress bar up to a target read from the same Singleton.
 */
package com.minotix.sensofit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.GregorianCalendar;
import java.util.List;

/**
 * View fields are assigned only in onCreate, and every other method reads them, so none of these
 * methods works before onCreate has run.
 */
public class detalle_evolucion extends Activity {

	private ProgressBar progressBar1;
	ImageView image1, evolucion;
	TextView texto1, nombre1, valor1, peso_inicio, fecha1, fecha2, fecha3,
			peso_acu, peso_ultimo, t1, t2, t3, t4;
	Button fecha, lista, grafica;
	ListView lista_datos;
	FrameLayout container;
	private int progressStatus1 = 0;
	private Handler handler = new Handler();

	/**
	 * Profile singleton whose goal percentage, goal weight and current weight are printed in the
	 * summary texts.
	 */
	Singleton_perfil datos = Singleton_perfil.getInstance();
	Singleton_mediciones mediciones = Singleton_mediciones.getInstance();
	/**
	 * organizar and bandera_evolucion both come from Singleton.getInstance(); this activity writes
	 * the screen width and the chart grouping key through organizar and reads the metric key and
	 * the progress target through bandera_evolucion.
	 */
	Singleton organizar = Singleton.getInstance();
	Singleton bandera_evolucion = Singleton.getInstance();
	/**
	 * Measurements as returned by leer_mediciones; index 0 is shown as the starting weight and the
	 * last index as the latest one.
	 */
	List<MedicionesParser> lista_medicion;
	RelativeLayout relativeLayout2;
	AdaptadorLista adaptador;
	/**
	 * Index of the last option picked in the ver_por dialog, passed back as the checked entry when
	 * the dialog opens again; 0 is the first entry, "Ninguno".
	 */
	int item = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detalle_evolucion);

		// Obtenemos la alto y el ancho de la pantalla
		DisplayMetrics displaymetrics = new DisplayMetrics();
		// Width in pixels is stored in the Singleton before the chart fragment is created further
		// down.
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int width = displaymetrics.widthPixels;
		organizar.setResolucion(width);

		// Inicializamos las variables
		progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
		image1 = (ImageView) findViewById(R.id.image1);
		evolucion = (ImageView) findViewById(R.id.imageView);
		texto1 = (TextView) findViewById(R.id.texto1);
		nombre1 = (TextView) findViewById(R.id.nombre1);
		valor1 = (TextView) findViewById(R.id.valor1);
		peso_inicio = (TextView) findViewById(R.id.textView6);
		fecha1 = (TextView) findViewById(R.id.textView1);
		fecha2 = (TextView) findViewById(R.id.textView12);
		fecha3 = (TextView) findViewById(R.id.textView13);
		peso_acu = (TextView) findViewById(R.id.textView7);
		peso_ultimo = (TextView) findViewById(R.id.textView8);
		t1 = (TextView) findViewById(R.id.textView3);
		t2 = (TextView) findViewById(R.id.textView4);
		t3 = (TextView) findViewById(R.id.textView5);
		t4 = (TextView) findViewById(R.id.textView10);
		fecha = (Button) findViewById(R.id.button);
		lista = (Button) findViewById(R.id.button1);
		grafica = (Button) findViewById(R.id.button2);
		lista_datos = (ListView) findViewById(R.id.listView1);
		// The chart is the starting view, so the list is hidden and only the lista button is
		// visible; lista and grafica keep the two buttons in opposite states.
		lista_datos.setVisibility(View.INVISIBLE);
		container = (FrameLayout) findViewById(R.id.container);
		relativeLayout2 = (RelativeLayout) findViewById(R.id.relativeLayout2);
		// Resetting the key on every creation makes the chart start ungrouped, matching the
		// default item = 0.
		organizar.setOrganizar("ninguno");
		adaptador = new AdaptadorLista(detalle_evolucion.this, lista_medicion);
		lista.setVisibility(View.VISIBLE);
		grafica.setVisibility(View.INVISIBLE);
		bandera_evolucion.setOrganizar("ninguno");
		FragmentTransaction tx = getFragmentManager().beginTransaction();
		tx.replace(R.id.container, new StyledXyChartFragment());
		tx.commit();

		// Objetos-Instancia
		handler_sqlite handler = new handler_sqlite(this);
		// Trabajando sobre la base de datos
		handler.abrir();
		// The database is opened, read once and closed again; the list is kept in the field for
		// configuracion.
		lista_medicion = handler.leer_mediciones();
		handler.cerrar();

		// Establecer tipografía
		Typeface type = Typeface.createFromAsset(getAssets(),
				"HELVETICAMED.TTF");
		Typeface type1 = Typeface.createFromAsset(getAssets(),
				"HELVETICANEUE-THIN_0.OTF");

		texto1.setTypeface(type);
		nombre1.setTypeface(type);
		valor1.setTypeface(type);
		t1.setTypeface(type1);
		t2.setTypeface(type1);
		t3.setTypeface(type1);
		t4.setTypeface(type1);
		peso_acu.setTypeface(type);
		peso_inicio.setTypeface(type);
		peso_ultimo.setTypeface(type);
		fecha.setTypeface(type);
		fecha1.setTypeface(type1);
		fecha2.setTypeface(type1);
		fecha3.setTypeface(type1);

		// Called last because it reads lista_medicion and the typefaced views set above.
		configuracion();
	}

	public void configuracion() {

		texto1.setText("" + datos.getPorcentaje() + "% de tu meta de "
				+ datos.getPeso_meta() + "Kg");
		valor1.setText("" + datos.getPeso_actual() + "Kg");
		image1.setBackgroundResource(R.drawable.ico_peso);
		peso_inicio.setText("" + lista_medicion.get(0).getPeso() + "Kg");
		// Dates are day/month/year, so "10/1/2014" splits to ["10","1","2014"] and fecha1 reads
		// "Ene 10 de 2014"; at least one measurement is needed, since get(0) on an empty list
		// throws IndexOutOfBoundsException.
		String[] fechainicio = lista_medicion.get(0).getFecha().split("/");
		fecha1.setText("" + fecha(fechainicio[1]) + " " + fechainicio[0]
				+ " de " + fechainicio[2]);
		fecha2.setText("en " + configuracion_fechas() + " días");
		fecha3.setText("en " + configuracion_fechas1() + " días");
		t1.setText("Peso inicial");

		Double acumulado = 0.0, promedio = 0.0, promedio1 = 0.0, ultimo_peso_acu = 0.0;
		// With two or more measurements, the loop adds each weight minus the one before. The sum
		// collapses to the last weight minus the first. For 80, 79, 77.5 it gives -1.0 - 1.5 = -2.5.
		if (lista_medicion.size() > 1) {

			for (int i = 0; i < (lista_medicion.size() - 1); i++) {

				promedio = Double.parseDouble(lista_medicion.get(i + 1)
						.getPeso())
						- Double.parseDouble(lista_medicion.get(i).getPeso());
				acumulado = acumulado + promedio;

			}
			// After the loop, promedio holds the latest weight and ultimo_peso_acu the one before
			// it, used below for the last change and the arrow.
			promedio1 = Double.parseDouble(lista_medicion.get(0).getPeso());
			promedio = Double.parseDouble(lista_medicion.get(
					lista_medicion.size() - 1).getPeso());
			ultimo_peso_acu = Double.parseDouble(lista_medicion.get(
					lista_medicion.size() - 2).getPeso());
		} else {
			// With a single measurement the first and last entries are the same, so acumulado is 0
			// and promedio and ultimo_peso_acu both hold that one weight.
			acumulado = Double.parseDouble(lista_medicion.get(0).getPeso())
					- Double.parseDouble(lista_medicion
							.get(lista_medicion.size() - 1).getPeso());
			promedio = Double.parseDouble(lista_medicion.get(
					lista_medicion.size() - 1).getPeso());
			ultimo_peso_acu = Double.parseDouble(lista_medicion.get(
					lista_medicion.size() - 1).getPeso());
		}

		// Rounds to one decimal; the cast to double keeps the fraction in the division, so -2.46
		// becomes round(-24.6) = -25, then -2.5.
		acumulado = ((double) Math.round(acumulado * 10) / 10);
		peso_acu.setText(String.valueOf(acumulado) + "Kg");
		// Latest change is the latest weight minus the previous one, for 79 then 77.5 it gives
		// -1.5; with one measurement it is 0.
		Double ultimo = promedio - ultimo_peso_acu;
		ultimo = ((double) Math.round(ultimo * 10) / 10);
		peso_acu.setText(String.valueOf(acumulado) + "Kg");
		peso_ultimo.setText(String.valueOf(ultimo) + "Kg");

		// p has the opposite sign of ultimo: for 77.5 then 78, p = -0.5 and the bien image is
		// used; for 79 then 77.5, p = 1.5 and mal is used; equal weights hide the arrow.
		Double p = ultimo_peso_acu - promedio;
		if (p == 0.0) {

			evolucion.setVisibility(View.INVISIBLE);

		}

		if (p < 0) {

			evolucion.setBackgroundResource(R.drawable.bien);

		}

		if (p > 0) {

			evolucion.setBackgroundResource(R.drawable.mal);

		}

		// Cuadro de mostrar detalles-Evolución

		nombre1.setText("Peso");
		progressBar1.setProgressDrawable(getResources().getDrawable(
				R.drawable.progressbar3));
		// Starts the bar animation; configuracion runs once per onCreate, so one task is started
		// per creation.
		new BackgroundAsyncTask().execute();

	}

	/**
	 * Opens a single-choice dialog preselected on the field item; picking an entry changes the
	 * chart grouping.
	 */
	public void ver_por(View view) {
		// Array de organizaciones

		final CharSequence[] items = { "Ninguno", "3 meses", "Último mes",
				"Última semana" };

		// Creamos el constructor
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Organizar por:")
				.setSingleChoiceItems(items, item,
						new DialogInterface.OnClickListener() {

							// The parameter item is the index the user tapped, in the order of the
							// items array. Each branch stores the matching key in the shared
							// Singleton, replaces the chart fragment and keeps the choice in the
							// field item, so the dialog reopens on it.
							public void onClick(DialogInterface dialog,
									int item) {
								// after selection of the option, the dialog
								// should be dismissed explicitly by this
								if (item == 0) {

									dialog.dismiss();
									fecha.setText("  Ninguno");
									organizar.setOrganizar("ninguno");
									FragmentTransaction tx = getFragmentManager()
											.beginTransaction();
									// A new fragment instance replaces the current one after the
									// key has been stored, so the fragment is built after the
									// Singleton already holds the new choice.
									tx.replace(R.id.container,
											new StyledXyChartFragment());
									tx.commit();
									// The qualified name is needed because the listener parameter
									// item shadows the field.
									detalle_evolucion.this.item = 0;

								}

								if (item == 1) {

									dialog.dismiss();
									fecha.setText("  3 meses");
									organizar.setOrganizar("meses");
									FragmentTransaction tx = getFragmentManager()
											.beginTransaction();
									tx.replace(R.id.container,
											new StyledXyChartFragment());
									tx.commit();
									detalle_evolucion.this.item = 1;

								}

								if (item == 2) {

									dialog.dismiss();
									fecha.setText("  Último mes");
									organizar.setOrganizar("mes");
									FragmentTransaction tx = getFragmentManager()
											.beginTransaction();
									tx.replace(R.id.container,
											new StyledXyChartFragment());
									tx.commit();
									detalle_evolucion.this.item = 2;

								}

								if (item == 3) {

									dialog.dismiss();
									fecha.setText("  Última semana");
									organizar.setOrganizar("semana");
									FragmentTransaction tx = getFragmentManager()
											.beginTransaction();
									tx.replace(R.id.container,
											new StyledXyChartFragment());
									tx.commit();
									detalle_evolucion.this.item = 3;

								}

							}
						});

		// Creamos el AlertDialog
		AlertDialog alertDialog = builder.create();
		alertDialog.show();

	}

	/**
	 * Android calls this only for configuration changes the activity declares it handles itself;
	 * on landscape it hands over to detalle_evolucion_land and finishes, while portrait leaves the
	 * current screen as it is.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Intent intent1 = new Intent(this,
					com.minotix.sensofit.detalle_evolucion_land.class);
			startActivity(intent1);
			finish();
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

		}
	}

	/**
	 * Fills progressBar1 step by step: the loop runs on a worker thread and each value reaches the
	 * bar on the UI thread through onProgressUpdate.
	 */
	public class BackgroundAsyncTask extends AsyncTask<Void, Integer, Void> {

		int myProgress;

		@Override
		protected void onPostExecute(Void result) {

		}

		@Override
		protected void onPreExecute() {

			// Reset on the UI thread before doInBackground starts, so each run counts up from 0.
			myProgress = 0;
		}

		@Override
		protected Void doInBackground(Void... params) {

			// The target is read again on every pass; with a target of 60 the bar gets 60 updates
			// 25 ms apart, about 1.5 seconds, and with a target of 0 or less the loop does not
			// run.
			while (myProgress < bandera_evolucion.getValor_progress()) {
				myProgress++;
				// The worker thread must not touch progressBar1 directly, so values go through
				// publishProgress.
				publishProgress(myProgress);
				SystemClock.sleep(25);
			}

			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			progressBar1.setProgress(values[0]);
		}
	}

	/**
	 * Turns a month number into a Spanish three-letter abbreviation; "3" and "03" both give "Mar",
	 * numbers outside 1 to 12 give an empty string and non-numeric text throws
	 * NumberFormatException.
	 */
	public String fecha(String fecha) {
		String mes = "";
		int numero_mes = Integer.parseInt(fecha);

		if (numero_mes == 1) {

			mes = "Ene";
		}
		if (numero_mes == 2) {

			mes = "Feb";
		}
		if (numero_mes == 3) {

			mes = "Mar";
		}
		if (numero_mes == 4) {

			mes = "Abr";
		}
		if (numero_mes == 5) {

			mes = "May";
		}
		if (numero_mes == 6) {

			mes = "Jun";
		}
		if (numero_mes == 7) {

			mes = "Jul";
		}
		if (numero_mes == 8) {

			mes = "Ago";
		}
		if (numero_mes == 9) {

			mes = "Sep";
		}
		if (numero_mes == 10) {

			mes = "Oct";
		}
		if (numero_mes == 11) {

			mes = "Nov";
		}
		if (numero_mes == 12) {

			mes = "Dic";
		}

		return mes;
	}

	/**
	 * Calendar days from the date desde to the date hasta, each split from day/month/year. For
	 * example, from "28/12/2014" to "2/1/2015" it gives 5.
	 */
	public int dias_entre(String[] desde, String[] hasta) {
		// GregorianCalendar months start at 0, hence the -1; both dates use the default time zone
		// at midnight.
		GregorianCalendar inicio = new GregorianCalendar(Integer.parseInt(desde[2]),
				Integer.parseInt(desde[1]) - 1, Integer.parseInt(desde[0]));
		GregorianCalendar fin = new GregorianCalendar(Integer.parseInt(hasta[2]),
				Integer.parseInt(hasta[1]) - 1, Integer.parseInt(hasta[0]));
		// Dividing by the milliseconds in a day and rounding absorbs a one-hour daylight-saving
		// shift, 23 hours gives 0.958 and rounds to 1; the result is negative when hasta is before
		// desde.
		return Math.round((fin.getTimeInMillis() - inicio.getTimeInMillis()) / 86400000f);
	}

	/**
	 * Counts calendar days between the first measurement and the latest one. For example, from
	 * "10/1/2014" to "5/3/2014" it gives 54. With fewer than two measurements it returns 0.
	 */
	public int configuracion_fechas() {
		// Días entre la primera medición válida y la última
		String[] p1 = {};

		String[] g1 = {};

		String[] h1 = {};

		int sum_primera = 0;

		// Each branch below tests the key with ==, which compares references, so a branch runs
		// only when getBandera_evolucion returns the same String object as the literal; if none
		// runs, the result stays 0.
		if (lista_medicion.size() > 1) {

			// For weight, every measurement is taken to have a value, so the span runs from the
			// first entry to the last.
			if (bandera_evolucion.getBandera_evolucion() == "peso") {

				p1 = lista_medicion.get(0).getFecha().split("/");

				g1 = lista_medicion.get(lista_medicion.size() - 1).getFecha()
						.split("/");

				h1 = lista_medicion.get(lista_medicion.size() - 2).getFecha()
						.split("/");

				sum_primera = dias_entre(p1, g1);

			}

			if (bandera_evolucion.getBandera_evolucion() == "musculo") {

				// Scans from index 0 for the first measurement with a muscle value and counts days
				// from it to the last entry; setting i to the size ends the loop after that first
				// hit, and with no value found the result stays 0.
				for (int i = 0; i < lista_medicion.size(); i++) {

					if (!lista_medicion.get(i).getMusculo().equals("")) {

						p1 = lista_medicion.get(i).getFecha().split("/");

						g1 = lista_medicion.get(lista_medicion.size() - 1)
								.getFecha().split("/");

						sum_primera = dias_entre(p1, g1);
						i = lista_medicion.size();

					}

				}

			}

			if (bandera_evolucion.getBandera_evolucion() == "grasa") {

				// Same scan as the muscle branch, keyed on the total-fat field.
				for (int i = 0; i < lista_medicion.size(); i++) {

					if (!lista_medicion.get(i).getGrasa_total().equals("")) {

						p1 = lista_medicion.get(i).getFecha().split("/");

						g1 = lista_medicion.get(lista_medicion.size() - 1)
								.getFecha().split("/");

						sum_primera = dias_entre(p1, g1);
						i = lista_medicion.size();

					}

				}

			}

			if (bandera_evolucion.getBandera_evolucion() == "agua") {

				// Same scan as the muscle branch, keyed on the water field.
				for (int i = 0; i < lista_medicion.size(); i++) {

					if (!lista_medicion.get(i).getAgua().equals("")) {

						p1 = lista_medicion.get(i).getFecha().split("/");

						g1 = lista_medicion.get(lista_medicion.size() - 1)
								.getFecha().split("/");

						sum_primera = dias_entre(p1, g1);
						i = lista_medicion.size();

					}

				}

			}

			if (bandera_evolucion.getBandera_evolucion() == "hueso") {

				// Same scan as the muscle branch, keyed on the bone field.
				for (int i = 0; i < lista_medicion.size(); i++) {

					if (!lista_medicion.get(i).getHueso().equals("")) {

						p1 = lista_medicion.get(i).getFecha().split("/");

						g1 = lista_medicion.get(lista_medicion.size() - 1)
								.getFecha().split("/");

						sum_primera = dias_entre(p1, g1);
						i = lista_medicion.size();

					}

				}

			}

		} else {

			sum_primera = 0;

		}

		return sum_primera;
	}

	/**
	 * Counts calendar days between the last two measurements. For example, from "20/2/2014" to
	 * "5/3/2014" it gives 13.
	 */
	public int configuracion_fechas1() {
		// Días entre las dos últimas mediciones
		String[] g1 = {};

		String[] h1 = {};

		int dia2 = 0, mes2 = 0, ano2 = 0, sum_primera = 0;

		if (lista_medicion.size() > 1) {

			// For weight the span is simply the second-to-last date to the last one.
			if (bandera_evolucion.getBandera_evolucion() == "peso") {

				g1 = lista_medicion.get(lista_medicion.size() - 1).getFecha()
						.split("/");

				h1 = lista_medicion.get(lista_medicion.size() - 2).getFecha()
						.split("/");

				sum_primera = dias_entre(h1, g1);

			}

			if (bandera_evolucion.getBandera_evolucion() == "musculo") {

				// Counts how many of the last two measurements carry a muscle value, from 0 to 2.
				int bandera2 = 0;

				if (!lista_medicion.get(lista_medicion.size() - 2).getMusculo()
						.equals("")) {

					bandera2++;
				}

				if (!lista_medicion.get(lista_medicion.size() - 1).getMusculo()
						.equals("")) {

					bandera2++;
				}

				if (bandera2 < 2) {

					// With fewer than two values, g1 and h1 both come from the last measurement,
					// so dia2, mes2 and ano2 are all 0 and the method returns 0.
					g1 = lista_medicion.get(lista_medicion.size() - 1)
							.getFecha().split("/");

					h1 = lista_medicion.get(lista_medicion.size() - 1)
							.getFecha().split("/");

					if (Integer.parseInt(g1[0]) >= Integer.parseInt(h1[0])) {

						dia2 = Integer.parseInt(g1[0]) - Integer.parseInt(h1[0]);

					} else {

						dia2 = Integer.parseInt(h1[0]) - Integer.parseInt(g1[0]);

					}

					mes2 = (Integer.parseInt(h1[1]) - Integer.parseInt(g1[1])) * 30;

					ano2 = (Integer.parseInt(h1[2]) - Integer.parseInt(g1[2])) * 30;

					sum_primera = dia2 + mes2 + ano2;

				} else {

					// Both last measurements have muscle values, so the real calendar span between
					// them is returned.
					g1 = lista_medicion.get(lista_medicion.size() - 2)
							.getFecha().split("/");

					h1 = lista_medicion.get(lista_medicion.size() - 1)
							.getFecha().split("/");

					sum_primera = dias_entre(g1, h1);

				}

			}

			if (bandera_evolucion.getBandera_evolucion() == "grasa") {

				// Same rule as the muscle branch, applied to the total-fat field.
				int bandera2 = 0;

				if (!lista_medicion.get(lista_medicion.size() - 2)
						.getGrasa_total().equals("")) {

					bandera2++;
				}

				if (!lista_medicion.get(lista_medicion.size() - 1)
						.getGrasa_total().equals("")) {

					bandera2++;
				}

				if (bandera2 < 2) {

					g1 = lista_medicion.get(lista_medicion.size() - 1)
							.getFecha().split("/");

					h1 = lista_medicion.get(lista_medicion.size() - 1)
							.getFecha().split("/");

					if (Integer.parseInt(g1[0]) >= Integer.parseInt(h1[0])) {

						dia2 = Integer.parseInt(g1[0]) - Integer.parseInt(h1[0]);

					} else {

						dia2 = Integer.parseInt(h1[0]) - Integer.parseInt(g1[0]);

					}

					mes2 = (Integer.parseInt(h1[1]) - Integer.parseInt(g1[1])) * 30;

					ano2 = (Integer.parseInt(h1[2]) - Integer.parseInt(g1[2])) * 30;

					sum_primera = dia2 + mes2 + ano2;

				} else {

					g1 = lista_medicion.get(lista_medicion.size() - 2)
							.getFecha().split("/");

					h1 = lista_medicion.get(lista_medicion.size() - 1)
							.getFecha().split("/");

					sum_primera = dias_entre(g1, h1);

				}

			}

			if (bandera_evolucion.getBandera_evolucion() == "agua") {

				// Same rule as the muscle branch, applied to the water field.
				int bandera2 = 0;

				if (!lista_medicion.get(lista_medicion.size() - 2).getAgua()
						.equals("")) {

					bandera2++;
				}

				if (!lista_medicion.get(lista_medicion.size() - 1).getAgua()
						.equals("")) {

					bandera2++;
				}

				if (bandera2 < 2) {

					g1 = lista_medicion.get(lista_medicion.size() - 1)
							.getFecha().split("/");

					h1 = lista_medicion.get(lista_medicion.size() - 1)
							.getFecha().split("/");

					if (Integer.parseInt(g1[0]) >= Integer.parseInt(h1[0])) {

						dia2 = Integer.parseInt(g1[0]) - Integer.parseInt(h1[0]);

					} else {

						dia2 = Integer.parseInt(h1[0]) - Integer.parseInt(g1[0]);

					}

					mes2 = (Integer.parseInt(h1[1]) - Integer.parseInt(g1[1])) * 30;

					ano2 = (Integer.parseInt(h1[2]) - Integer.parseInt(g1[2])) * 30;

					sum_primera = dia2 + mes2 + ano2;

				} else {

					g1 = lista_medicion.get(lista_medicion.size() - 2)
							.getFecha().split("/");

					h1 = lista_medicion.get(lista_medicion.size() - 1)
							.getFecha().split("/");

					sum_primera = dias_entre(g1, h1);

				}

			}

			if (bandera_evolucion.getBandera_evolucion() == "hueso") {

				// Same rule as the muscle branch, applied to the bone field.
				int bandera2 = 0;

				if (!lista_medicion.get(lista_medicion.size() - 2).getHueso()
						.equals("")) {

					bandera2++;
				}

				if (!lista_medicion.get(lista_medicion.size() - 1).getHueso()
						.equals("")) {

					bandera2++;
				}

				if (bandera2 < 2) {

					g1 = lista_medicion.get(lista_medicion.size() - 1)
							.getFecha().split("/");

					h1 = lista_medicion.get(lista_medicion.size() - 1)
							.getFecha().split("/");

					if (Integer.parseInt(g1[0]) >= Integer.parseInt(h1[0])) {

						dia2 = Integer.parseInt(g1[0]) - Integer.parseInt(h1[0]);

					} else {

						dia2 = Integer.parseInt(h1[0]) - Integer.parseInt(g1[0]);

					}

					mes2 = (Integer.parseInt(h1[1]) - Integer.parseInt(g1[1])) * 30;

					ano2 = (Integer.parseInt(h1[2]) - Integer.parseInt(g1[2])) * 30;

					sum_primera = dia2 + mes2 + ano2;

				} else {

					g1 = lista_medicion.get(lista_medicion.size() - 2)
							.getFecha().split("/");

					h1 = lista_medicion.get(lista_medicion.size() - 1)
							.getFecha().split("/");

					sum_primera = dias_entre(g1, h1);

				}

			}

		} else {

			sum_primera = 0;

		}
		return sum_primera;
	}

	@Override
	public void onBackPressed() {

		// super.onBackPressed finishes this activity by default; the evolucion screen is then
		// started in its place.
		super.onBackPressed();
		Intent intent = new Intent(detalle_evolucion.this,
				com.minotix.sensofit.evolucion.class);
		startActivity(intent);
		finish();

	}

	/**
	 * Reads the measurements again from the database so the list shows the current rows, then
	 * shows it in place of the chart container and swaps the two buttons.
	 */
	public void lista(View view) {

		lista.setVisibility(View.INVISIBLE);
		grafica.setVisibility(View.VISIBLE);

		// Objetos-Instancia
		handler_sqlite handler = new handler_sqlite(this);
		// Trabajando sobre la base de datos
		handler.abrir();
		lista_medicion = handler.leer_mediciones();

		handler.cerrar();

		lista_datos.setVisibility(View.VISIBLE);
		container.setVisibility(View.INVISIBLE);
		lista_datos.setAdapter(new AdaptadorLista(detalle_evolucion.this,
				lista_medicion));

	}

	/**
	 * Switches back to the chart and commits a new fragment, which is created while the Singleton
	 * holds the current grouping key.
	 */
	public void grafica(View view) {

		lista.setVisibility(View.VISIBLE);
		grafica.setVisibility(View.INVISIBLE);
		lista_datos.setVisibility(View.INVISIBLE);
		container.setVisibility(View.VISIBLE);
		FragmentTransaction tx = getFragmentManager().beginTransaction();
		tx.replace(R.id.container, new StyledXyChartFragment());
		tx.commit();

	}

}
