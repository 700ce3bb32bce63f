/*
 * Drives the evolution screens under Robolectric. Most tests store a profile and its readings
 * through AppTest, open Menu by tapping the profile's row, and tap through to evolucion and its
 * detail screens. They then check texts, marks, progress bars and the labelled chart points, read
 * by reflection. Helpers open the next started screen, tap summary panels, answer the ver_por
 * dialog and read list rows. AsyncTasks run inline and esperar drains the main looper, so results
 * are in place before each assertion. Chart tests that need no screen set Singleton's metric and
 * filter, then host StyledXyChartFragment directly.
 */
package com.minotix.sensofit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The evolution summary, its detail screens, charts, lists and filters. */
public class EvolucionTest extends AppTest {

	/**
	 * Labels of Ana's full weight chart: her four readings oldest first, then the goal 60 as the
	 * last point.
	 */
	private static final String[] PESOS = { "80", "78", "75.5", "74", "60" };

	/** The progress-bar AsyncTasks run on the calling thread, so no test waits on a worker. */
	@Before
	public void tareasEnEsteHilo() {
		// Runnable::run executes each task on the thread that submits it.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/**
	 * Ana (Femenino, 170 cm, goal 60 kg) weighs 74 kg; four readings 100, 60 and 15 days before the
	 * newest, and the newest.
	 */
	private Menu menuDeAna() {
		// The first stored profile: its persona is "0", it is listed at position 0, and the
		// readings below use "1" as its profile id.
		guardarPerfil("0", "Ana", "Femenino", "74", "60");
		guardarMedicion("1", "5/3/2014", "80", "10", "33.0", "29.0", "48.0", "1.8");
		guardarMedicion("1", "14/4/2014", "78", "11", "34.0", "28.0", "49.0", "1.9");
		guardarMedicion("1", "29/5/2014", "75.5", "12", "34.5", "27.0", "49.5", "2.0");
		guardarMedicion("1", "13/6/2014", "74", "12", "35.0", "26.0", "50.0", "2.0");
		return abrirMenu(0);
	}

	private evolucion abrirEvolucion(Menu menu) {
		// With a reading stored, this opens evolucion; sinLecturaMenuPideSincronizar covers the
		// case without one.
		menu.findViewById(R.id.textView3).performClick();
		evolucion e = siguiente(menu, evolucion.class);
		// Lets posted progress-bar work finish before the summary is checked.
		esperar();
		return e;
	}

	/** Taps the summary panel (its android:onClick) that holds the given view. */
	private void tocarPanel(Activity a, int id) {
		View v = a.findViewById(id);
		// Walks up from the given view to the first ancestor with a click listener, which is the
		// panel that android:onClick is attached to.
		while (!v.hasOnClickListeners()) {
			v = (View) v.getParent();
		}
		v.performClick();
	}

	/**
	 * Runs the same checks as siguiente, but returns the controller so a test can rotate the
	 * screen, and drains the looper after setup.
	 */
	private <T extends Activity> ActivityController<T> controlador(Activity desde, Class<T> clase) {
		Intent intent = shadowOf(desde).getNextStartedActivity();
		assertNotNull("no screen was started", intent);
		assertEquals(clase.getName(), intent.getComponent().getClassName());
		ActivityController<T> c = Robolectric.buildActivity(clase, intent).setup();
		esperar();
		return c;
	}

	private boolean visible(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/**
	 * The labelled points of the chart on screen, read from the stand-in view's series (the
	 * fragment adds its one series twice).
	 */
	private List<String> puntos(Activity a) throws Exception {
		// Reads the chart view's private series, points and valueLabel fields by name, so renaming
		// any of them breaks these checks.
		Object serie = ((List<?>) campo(a.findViewById(R.id.chart), "series")).get(0);
		List<String> etiquetas = new ArrayList<String>();
		for (Object punto : (List<?>) campo(serie, "points")) {
			String etiqueta = (String) campo(punto, "valueLabel");
			// Points with an empty label are skipped, so only labelled values are compared.
			if (etiqueta.length() > 0) {
				etiquetas.add(etiqueta);
			}
		}
		return etiquetas;
	}

	private Object campo(Object o, String nombre) throws Exception {
		// getDeclaredField finds only fields declared on the object's own class, not inherited
		// ones.
		Field f = o.getClass().getDeclaredField(nombre);
		f.setAccessible(true);
		return f.get(o);
	}

	/** Opens ver_por, answers it with the given choice and returns the choice it opened on. */
	private int elegir(Activity a, int opcion) {
		a.findViewById(R.id.button).performClick();
		AlertDialog dialogo = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// Read before the click, this is the option the dialog opened on; the reopening tests
		// check it against the previous choice.
		int marcada = dialogo.getListView().getCheckedItemPosition();
		shadowOf(dialogo).clickOnItem(opcion);
		esperar();
		return marcada;
	}

	/** Taps lista and returns the text of the given row's value and date. */
	private String fila(Activity a, int posicion) {
		// button1 switches to the list: listView1 must then be visible and the chart container
		// hidden.
		a.findViewById(R.id.button1).performClick();
		assertTrue(visible(a, R.id.listView1));
		assertTrue(!visible(a, R.id.container));
		ListView lista = (ListView) a.findViewById(R.id.listView1);
		// A null convertView makes the adapter build a fresh row for this position.
		View fila = lista.getAdapter().getView(posicion, null, lista);
		return ((TextView) fila.findViewById(R.id.textView1)).getText() + " "
				+ ((TextView) fila.findViewById(R.id.textView2)).getText();
	}

	private void girar(ActivityController<?> c, int orientacion) {
		// Copies the current configuration and changes only its orientation; the detail screens
		// finish on rotation, which girar checks with isFinishing.
		Configuration conf = new Configuration(c.get().getResources().getConfiguration());
		conf.orientation = orientacion;
		c.configurationChange(conf);
		assertTrue(c.get().isFinishing());
	}

	@Test
	public void resumenDeEvolucion() {
		evolucion e = abrirEvolucion(menuDeAna());
		// The summary shows IMC 26.0, while the chart point for the same 74 kg at 170 cm is 25.6;
		// the test pins both.
		assertEquals("26.0", texto(e, R.id.valor2));
		assertEquals("Sobrepeso", texto(e, R.id.texto2));
		assertTrue(visible(e, R.id.flechita2) && !visible(e, R.id.flechita3));
		assertEquals("Poco Alto", texto(e, R.id.texto3));
		assertTrue(visible(e, R.id.flechita6));
		assertEquals("Ligeramente obeso", texto(e, R.id.texto5));
		assertTrue(visible(e, R.id.flechita9));
		// female muscle 35 is medium, bone 2.0 is medium, on the female scale
		assertTrue(visible(e, R.id.flechita11) && visible(e, R.id.flechita14) && !visible(e, R.id.flechita15));
		assertTrue(visible(e, R.id.flechita17));
		// 80 − 74 gives 6.0 kg accumulated; muscle 33.0 to 35.0 gives 2.0%.
		assertEquals("Evolución acumulada: 6.0Kg", texto(e, R.id.texto1));
		assertEquals(R.drawable.mal, fondo(e, R.id.im2));
		assertEquals("Evolución acumulada: 2.0%", texto(e, R.id.texto4));
		assertEquals(R.drawable.bien, fondo(e, R.id.imagen1));
		// Every value comes from the newest reading of 13/6/2014.
		assertEquals(Arrays.asList("74Kg", "12%", "35.0%", "26.0%", "50.0%", "2.0Kg"),
				Arrays.asList(texto(e, R.id.valor1), texto(e, R.id.valor3), texto(e, R.id.valor4),
						texto(e, R.id.valor5), texto(e, R.id.valor6), texto(e, R.id.valor7)));
		// (80 - 74) / (80 - 60) of the goal
		assertEquals(30, ((ProgressBar) e.findViewById(R.id.progressBar1)).getProgress());
	}

	/** Female muscle 32.5 is low, male 43.5 too; the change starts at the first reading with muscle. */
	@Test
	public void musculoEntreTramosYPrimeraLecturaSinMusculo() {
		// The first reading's muscle is empty, so the change runs from 33.0 to 32.5, shown as 0.5%
		// and marked mal.
		guardarPerfil("0", "Ana", "Femenino", "74", "60");
		guardarMedicion("1", "5/3/2014", "80", "10", "", "29.0", "48.0", "2.0");
		guardarMedicion("1", "14/4/2014", "78", "11", "33.0", "28.0", "49.0", "2.0");
		guardarMedicion("1", "13/6/2014", "74", "12", "32.5", "26.0", "50.0", "2.0");
		evolucion e = abrirEvolucion(abrirMenu(0));
		assertEquals("Evolución acumulada: 0.5%", texto(e, R.id.texto4));
		assertEquals(R.drawable.mal, fondo(e, R.id.imagen1));
		assertTrue(visible(e, R.id.flechita12) && !visible(e, R.id.flechita11) && !visible(e, R.id.flechita13));
		// Luis is stored second, so he is listed at position 1 and his readings use profile id
		// "2".
		guardarPerfil("1", "Luis", "Masculino", "90", "80");
		guardarMedicion("2", "13/6/2014", "90", "15", "43.5", "30.0", "55.0", "2.0");
		e = abrirEvolucion(abrirMenu(1));
		assertTrue(visible(e, R.id.flechita12) && !visible(e, R.id.flechita11) && !visible(e, R.id.flechita13));
	}

	/** Hosts the chart for the given metric and filter on a bare screen. */
	private Activity grafica(String metrica, String organizar) {
		// The chart takes its metric and filter from Singleton, so both are set before the
		// fragment is committed.
		Singleton.getInstance().setBandera_evolucion(metrica);
		Singleton.getInstance().setOrganizar(organizar);
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		// commitNow adds the fragment at once, so the chart exists when this returns.
		a.getFragmentManager().beginTransaction().add(android.R.id.content, new StyledXyChartFragment()).commitNow();
		return a;
	}

	/** The top of the chart's range: the y of its second, transparent point. */
	private float tope(Activity a) throws Exception {
		Object serie = ((List<?>) campo(a.findViewById(R.id.chart), "series")).get(0);
		// Returns the y of the point at index 1 of the first series.
		return (Float) campo(((List<?>) campo(serie, "points")).get(1), "y");
	}

	@Test
	public void graficasSinLecturasOConCamposVacios() throws Exception {
		Singleton_perfil.getInstance().setId("1");
		Singleton_perfil.getInstance().setPeso_meta("60");
		Singleton_perfil.getInstance().setEstatura("170");
		for (String metrica : new String[] { "grasavi", "imc", "musculo", "grasa", "agua", "hueso" }) {
			// With no readings stored, no metric gives any labelled point.
			assertEquals(metrica, 0, puntos(grafica(metrica, "ninguno")).size());
		}
		// Weight alone still shows the goal from peso_meta.
		assertEquals(Arrays.asList("60"), puntos(grafica("peso", "ninguno")));
		// This reading has an empty weight and visceral fat, so the weight chart holds only 78 and
		// 74 and then the goal 60.
		guardarMedicion("1", "5/3/2014", "", "", "33.0", "29.0", "48.0", "1.8");
		guardarMedicion("1", "14/4/2014", "78", "11", "34.0", "28.0", "49.0", "1.9");
		guardarMedicion("1", "13/6/2014", "74", "14", "35.0", "26.0", "50.0", "2.0");
		assertEquals(Arrays.asList("78", "74", "60"), puntos(grafica("peso", "ninguno")));
		// At 1.7 m: 78 / 2.89 = 26.99, which rounds to 27.0; 74 / 2.89 = 25.61, which rounds to
		// 25.6.
		assertEquals(Arrays.asList("27.0", "25.6"), puntos(grafica("imc", "ninguno")));
		Activity a = grafica("grasavi", "ninguno");
		assertEquals(Arrays.asList("11%", "14%"), puntos(a));
		// With the highest value at 14, the range top is pinned at 24.
		assertEquals(24f, tope(a), 0f);
		// Switching the open id to "2" limits the chart to that profile's single reading, whose
		// visceral fat is empty, so no point remains.
		Singleton_perfil.getInstance().setId("2");
		guardarMedicion("2", "13/6/2014", "74", "", "35.0", "26.0", "50.0", "2.0");
		assertEquals(0, puntos(grafica("grasavi", "ninguno")).size());
	}

	@Test
	public void verPorFiltraGrasaVisceralYHuesoPorDias() throws Exception {
		evolucion e = abrirEvolucion(menuDeAna());
		tocarPanel(e, R.id.nombre3);
		detalle_evolucion_todos d = controlador(e, detalle_evolucion_todos.class).get();
		// Option 1 (three months) drops the reading from 100 days before; option 2 (last month)
		// also drops the one from 60 days before.
		elegir(d, 1);
		assertEquals(Arrays.asList("11%", "12%", "12%"), puntos(d));
		elegir(d, 2);
		assertEquals(Arrays.asList("12%", "12%"), puntos(d));
		// The hueso filters read Ana's readings through Singleton_perfil's id: "meses" keeps the
		// newest three, and "semana" keeps only the newest.
		assertEquals(Arrays.asList("1.9%", "2.0%", "2.0%"), puntos(grafica("hueso", "meses")));
		assertEquals(Arrays.asList("2.0%"), puntos(grafica("hueso", "semana")));
	}

	/** Each bound row's own thread fills that row's bar. */
	@Test
	public void adaptadorEvolucionAnimaLaBarraDeCadaFila() throws Exception {
		Activity pantalla = Robolectric.buildActivity(Activity.class).setup().get();
		AdaptadorEvolucion adaptador = new AdaptadorEvolucion(pantalla,
				Arrays.asList(new EvolucionVO(), new EvolucionVO()));
		ListView lista = new ListView(pantalla);
		View fila0 = adaptador.getView(0, null, lista);
		View fila1 = adaptador.getView(1, null, lista);
		// The rows' threads are real ones, so the test sleeps on wall time; esperar then runs the
		// updates they posted.
		Thread.sleep(700);
		esperar();
		assertTrue(((ProgressBar) fila0.findViewById(R.id.progressBar1)).getProgress() > 0);
		assertTrue(((ProgressBar) fila1.findViewById(R.id.progressBar1)).getProgress() > 0);
	}

	@Test
	public void sinLecturaMenuPideSincronizar() {
		// A profile with no readings.
		guardarPerfil("0", "Ana", "Femenino", "74", "60");
		Menu menu = abrirMenu(0);
		menu.findViewById(R.id.textView3).performClick();
		assertEquals("Debes sincronizar por primera vez para poder acceder a esta información",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Only the dialog appears; Menu starts no screen.
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void hombreUsaSuEscalaDeMusculoYHueso() {
		// 90 kg at 1.7 m gives 31.1; with one reading, the accumulated weight is 0 kg and its mark
		// im2 stays hidden.
		guardarPerfil("0", "Luis", "Masculino", "90", "80");
		guardarMedicion("1", "13/6/2014", "90", "15", "50.0", "30.0", "55.0", "2.0");
		evolucion e = abrirEvolucion(abrirMenu(0));
		assertEquals("Alto", texto(e, R.id.texto3));
		assertEquals("Obeso", texto(e, R.id.texto5));
		// male muscle 50 is medium (high for a woman), bone 2.0 is low (medium for a woman)
		assertTrue(visible(e, R.id.flechita11) && visible(e, R.id.flechita15) && !visible(e, R.id.flechita14));
		assertTrue(visible(e, R.id.flechita18) && !visible(e, R.id.flechita17));
		assertEquals("Evolución acumulada: 0Kg", texto(e, R.id.texto1));
		assertTrue(!visible(e, R.id.im2));
	}

	@Test
	public void detalleDePesoConGraficaYLista() throws Exception {
		evolucion e = abrirEvolucion(menuDeAna());
		tocarPanel(e, R.id.nombre1);
		detalle_evolucion d = controlador(e, detalle_evolucion.class).get();
		assertEquals("30% de tu meta de 60Kg", texto(d, R.id.texto1));
		assertEquals("74Kg", texto(d, R.id.valor1));
		assertEquals("80Kg", texto(d, R.id.textView6));
		assertEquals("Mar 5 de 2014", texto(d, R.id.textView1));
		// The whole change is 74 − 80 over 100 days; the last is 74 − 75.5 = −1.5 over the 15 days
		// since 29/5.
		assertEquals("-6.0Kg", texto(d, R.id.textView7));
		assertEquals("en 100 días", texto(d, R.id.textView12));
		assertEquals("-1.5Kg", texto(d, R.id.textView8));
		assertEquals("en 15 días", texto(d, R.id.textView13));
		assertEquals(R.drawable.mal, fondo(d, R.id.imageView));
		assertEquals(30, ((ProgressBar) d.findViewById(R.id.progressBar1)).getProgress());
		assertEquals(Arrays.asList(PESOS), puntos(d));
		// The list is oldest first: row 0 is 5/3/2014 and row 3 is the newest.
		assertEquals("80 Kg 5/3/2014", fila(d, 0));
		assertEquals("74 Kg 13/6/2014", fila(d, 3));
		// button2 switches back from the list to the chart.
		d.findViewById(R.id.button2).performClick();
		esperar();
		assertTrue(visible(d, R.id.container) && !visible(d, R.id.listView1));
		assertEquals(Arrays.asList(PESOS), puntos(d));
		d.onBackPressed();
		// Back starts evolucion again rather than only finishing this screen.
		siguiente(d, evolucion.class);
	}

	@Test
	public void verPorFiltraLaGraficaDePesoYReabreEnLaEleccion() throws Exception {
		evolucion e = abrirEvolucion(menuDeAna());
		tocarPanel(e, R.id.nombre1);
		detalle_evolucion d = controlador(e, detalle_evolucion.class).get();
		// Each call returns the previous choice, so the dialog reopens on the last option picked;
		// option 3 leaves only the newest reading and the goal.
		assertEquals(0, elegir(d, 1));
		assertEquals("  3 meses", texto(d, R.id.button));
		assertEquals(Arrays.asList("78", "75.5", "74", "60"), puntos(d));
		assertEquals(1, elegir(d, 2));
		assertEquals(Arrays.asList("75.5", "74", "60"), puntos(d));
		assertEquals(2, elegir(d, 3));
		assertEquals(Arrays.asList("74", "60"), puntos(d));
		assertEquals(3, elegir(d, 0));
		assertEquals(Arrays.asList(PESOS), puntos(d));
		assertEquals(0, elegir(d, 0));
	}

	/** Opens the given panel's detail, checks its summary, mark, chart, list and weekly filter. */
	private detalle_evolucion_todos detalle(evolucion e, int panel, String nombre, String valor, String inicial,
			String acumulado, int marca, int barra, String fila, String... puntos) throws Exception {
		tocarPanel(e, panel);
		detalle_evolucion_todos d = controlador(e, detalle_evolucion_todos.class).get();
		assertEquals(nombre, texto(d, R.id.nombre1));
		assertEquals(valor, texto(d, R.id.valor1));
		assertEquals(inicial, texto(d, R.id.textView6));
		assertEquals(acumulado, texto(d, R.id.textView7));
		assertEquals("Mar 5 de 2014", texto(d, R.id.textView1));
		assertEquals("en 100 días", texto(d, R.id.textView12));
		assertEquals("en 15 días", texto(d, R.id.textView13));
		assertTrue(visible(d, marca) && visible(d, barra));
		assertEquals(Arrays.asList(puntos), puntos(d));
		assertEquals(fila, fila(d, 0));
		d.findViewById(R.id.button2).performClick();
		elegir(d, 3);
		assertEquals(Arrays.asList(puntos[3]), puntos(d));
		return d;
	}

	@Test
	public void detallesDeMusculoGrasaYAgua() throws Exception {
		evolucion e = abrirEvolucion(menuDeAna());
		// Muscle rose from 33.0 to 35.0, giving 2.0% in all; the last step, 34.5 to 35.0, gives
		// 0.5%.
		detalle_evolucion_todos d = detalle(e, R.id.nombre4, "Músculo", "35.0%", "33.0%", "2.0%", R.id.im5,
				R.id.progressBar2, "33.0 Kg 5/3/2014", "33.0%", "34.0%", "34.5%", "35.0%");
		// a rise: the whole rise in words, the last step, and the rising mark
		assertEquals("Incremento acumulado de un 2.0%", texto(d, R.id.texto1));
		assertEquals("0.5%", texto(d, R.id.textView8));
		assertEquals(R.drawable.bien, fondo(d, R.id.imageView));
		assertTrue(!visible(d, R.id.im4) && !visible(d, R.id.im6));
		d.onBackPressed();
		e = siguiente(d, evolucion.class);
		// Fat fell from 29.0 to 26.0, giving −3.0 in all and −1.0 on the last step, shown without
		// a percent sign.
		d = detalle(e, R.id.nombre5, "Grasa total", "26.0%", "29.0%", "-3.0", R.id.im1, R.id.progressBar1,
				"29.0 5/3/2014", "29.0%", "28.0%", "27.0%", "26.0%");
		assertEquals("-1.0", texto(d, R.id.textView8));
		assertTrue(!visible(d, R.id.im2) && !visible(d, R.id.im3));
		d.onBackPressed();
		e = siguiente(d, evolucion.class);
		// Water rose from 48.0 to 50.0, giving 2.0%.
		d = detalle(e, R.id.nombre6, "Agua", "50.0%", "48.0%", "2.0%", R.id.im7, R.id.progressBar3,
				"48.0 % 5/3/2014", "48.0%", "49.0%", "49.5%", "50.0%");
		assertEquals(R.drawable.bien, fondo(d, R.id.imageView));
	}

	@Test
	public void hombreMarcasDeMusculoMedioGrasaAltaYAgua() {
		// One male reading: muscle 50, fat 30 and water 55 select marks im5, im3 and im8.
		guardarPerfil("0", "Luis", "Masculino", "90", "80");
		guardarMedicion("1", "13/6/2014", "90", "15", "50.0", "30.0", "55.0", "2.0");
		evolucion e = abrirEvolucion(abrirMenu(0));
		tocarPanel(e, R.id.nombre4);
		detalle_evolucion_todos d = siguiente(e, detalle_evolucion_todos.class);
		assertTrue(visible(d, R.id.im5) && !visible(d, R.id.im4) && !visible(d, R.id.im6));
		d.onBackPressed();
		e = siguiente(d, evolucion.class);
		tocarPanel(e, R.id.nombre5);
		d = siguiente(e, detalle_evolucion_todos.class);
		assertTrue(visible(d, R.id.im3) && !visible(d, R.id.im2));
		d.onBackPressed();
		e = siguiente(d, evolucion.class);
		tocarPanel(e, R.id.nombre6);
		d = siguiente(e, detalle_evolucion_todos.class);
		assertTrue(visible(d, R.id.im8) && !visible(d, R.id.im7));
		// female muscle 35 is medium too, whatever her fat
		guardarPerfil("1", "Ana", "Femenino", "74", "60");
		guardarMedicion("2", "13/6/2014", "74", "12", "35.0", "20.0", "50.0", "2.0");
		e = abrirEvolucion(abrirMenu(1));
		tocarPanel(e, R.id.nombre4);
		d = siguiente(e, detalle_evolucion_todos.class);
		assertTrue(visible(d, R.id.im5) && !visible(d, R.id.im6));
	}

	@Test
	public void verPorDeLosOtrosDetallesReabreEnLaEleccion() throws Exception {
		evolucion e = abrirEvolucion(menuDeAna());
		tocarPanel(e, R.id.nombre4);
		detalle_evolucion_todos d = controlador(e, detalle_evolucion_todos.class).get();
		assertEquals(0, elegir(d, 1));
		// Three months drops the oldest reading; the last month also drops the one from 60 days
		// before.
		assertEquals(Arrays.asList("34.0%", "34.5%", "35.0%"), puntos(d));
		assertEquals(1, elegir(d, 2));
		assertEquals(Arrays.asList("34.5%", "35.0%"), puntos(d));
		assertEquals(2, elegir(d, 3));
		assertEquals(3, elegir(d, 0));
		assertEquals("  Ninguno", texto(d, R.id.button));
		// After Ninguno was picked, the dialog reopens on option 0.
		assertEquals(0, elegir(d, 0));
	}

	/** Name, value, initial value with its date, accumulated and last change with their days. */
	private List<String> resumen(Activity d) {
		// Order: name, value, initial value, its date, accumulated change, its days, last change,
		// its days.
		return Arrays.asList(texto(d, R.id.nombre1), texto(d, R.id.valor1), texto(d, R.id.textView6),
				texto(d, R.id.textView1), texto(d, R.id.textView7), texto(d, R.id.textView12),
				texto(d, R.id.textView8), texto(d, R.id.textView13));
	}

	private boolean sinEscalas(Activity d) {
		return !visible(d, R.id.progressBar1) && !visible(d, R.id.progressBar2) && !visible(d, R.id.progressBar3);
	}

	@Test
	public void detalleDeGrasaVisceral() throws Exception {
		evolucion e = abrirEvolucion(menuDeAna());
		tocarPanel(e, R.id.nombre3);
		detalle_evolucion_todos d = controlador(e, detalle_evolucion_todos.class).get();
		// Opening a detail finishes evolucion, and Singleton carries the visceral value 12 on to
		// the detail screen.
		assertTrue(e.isFinishing());
		assertEquals(12, Singleton.getInstance().getValor_progress());
		assertEquals(Arrays.asList("Grasa visceral", "12%", "10%", "Mar 5 de 2014", "2.0%", "en 100 días", "0.0%",
				"en 15 días"), resumen(d));
		assertTrue(sinEscalas(d) && !visible(d, R.id.imageView));
		assertEquals(Arrays.asList("10%", "11%", "12%", "12%"), puntos(d));
		assertEquals("10 % 5/3/2014", fila(d, 0));
	}

	/** IMC at 170 cm: 80, 78, 75.5 and 74 kg give 27.7, 27.0, 26.1 and 25.6. */
	@Test
	public void detalleDeImcConSuGraficaFiltrada() throws Exception {
		evolucion e = abrirEvolucion(menuDeAna());
		tocarPanel(e, R.id.nombre2);
		detalle_evolucion_todos d = controlador(e, detalle_evolucion_todos.class).get();
		// The changes use the one-decimal values: 25.6 − 27.7 = −2.1 and 25.6 − 26.1 = −0.5, while
		// the headline value reads 26.0.
		assertEquals(Arrays.asList("IMC", "26.0", "27.7", "Mar 5 de 2014", "-2.1", "en 100 días", "-0.5", "en 15 días"),
				resumen(d));
		assertTrue(sinEscalas(d));
		assertEquals(R.drawable.mal, fondo(d, R.id.imageView));
		assertEquals(Arrays.asList("27.7", "27.0", "26.1", "25.6"), puntos(d));
		elegir(d, 2);
		assertEquals(Arrays.asList("26.1", "25.6"), puntos(d));
		// The list still holds every reading after the filter: row 1 is the second reading, 27.0.
		assertEquals("27.0 14/4/2014", fila(d, 1));
	}

	/** Readings either side of a new year count the days between; a rise in fat shows positive, rounded, with its mark. */
	@Test
	public void cambioDeAnoYSubidaDeGrasa() throws Exception {
		guardarPerfil("0", "Luis", "Masculino", "90", "80");
		// From 20/12/2014 to 10/1/2015 is 11 + 10 = 21 days.
		guardarMedicion("1", "20/12/2014", "90", "15", "50.0", "30.0", "55.0", "2.0");
		guardarMedicion("1", "10/1/2015", "91", "15", "50.0", "30.3", "55.0", "2.0");
		evolucion e = abrirEvolucion(abrirMenu(0));
		tocarPanel(e, R.id.nombre1);
		detalle_evolucion d = controlador(e, detalle_evolucion.class).get();
		assertEquals(Arrays.asList("1.0Kg", "en 21 días", "1.0Kg", "en 21 días"), Arrays.asList(texto(d, R.id.textView7),
				texto(d, R.id.textView12), texto(d, R.id.textView8), texto(d, R.id.textView13)));
		d.onBackPressed();
		e = siguiente(d, evolucion.class);
		tocarPanel(e, R.id.nombre5);
		detalle_evolucion_todos g = controlador(e, detalle_evolucion_todos.class).get();
		assertEquals(Arrays.asList("Grasa total", "30.3%", "30.0%", "Dic 20 de 2014", "0.3", "en 21 días", "0.3",
				"en 21 días"), resumen(g));
		assertEquals(R.drawable.bien, fondo(g, R.id.imageView));
	}

	@Test
	public void girarAbreLaVistaApaisadaYVuelve() throws Exception {
		evolucion e = abrirEvolucion(menuDeAna());
		tocarPanel(e, R.id.nombre1);
		ActivityController<detalle_evolucion> peso = controlador(e, detalle_evolucion.class);
		girar(peso, Configuration.ORIENTATION_LANDSCAPE);
		ActivityController<detalle_evolucion_land> land = controlador(peso.get(), detalle_evolucion_land.class);
		// The landscape screen shows the same weight chart and list as the portrait one.
		assertEquals(Arrays.asList(PESOS), puntos(land.get()));
		assertEquals("78 Kg 14/4/2014", fila(land.get(), 1));
		land.get().findViewById(R.id.button2).performClick();
		// The landscape screen opens its dialog on option 0, whatever was chosen before.
		assertEquals(0, elegir(land.get(), 2));
		assertEquals("  Último mes", texto(land.get(), R.id.button));
		assertEquals(Arrays.asList("75.5", "74", "60"), puntos(land.get()));
		girar(land, Configuration.ORIENTATION_PORTRAIT);
		peso = controlador(land.get(), detalle_evolucion.class);
		peso.get().onBackPressed();
		e = siguiente(peso.get(), evolucion.class);
		tocarPanel(e, R.id.nombre4);
		ActivityController<detalle_evolucion_todos> musculo = controlador(e, detalle_evolucion_todos.class);
		girar(musculo, Configuration.ORIENTATION_LANDSCAPE);
		land = controlador(musculo.get(), detalle_evolucion_land.class);
		assertEquals(Arrays.asList("33.0%", "34.0%", "34.5%", "35.0%"), puntos(land.get()));
		girar(land, Configuration.ORIENTATION_PORTRAIT);
		// Rotating back from a muscle chart returns to detalle_evolucion_todos, still showing
		// muscle.
		assertEquals("Músculo", texto(controlador(land.get(), detalle_evolucion_todos.class).get(), R.id.nombre1));
	}

	@Test
	public void adaptadorEvolucionLigaFilasYSuFlechaAbreMenu() throws Exception {
		Activity pantalla = Robolectric.buildActivity(Activity.class).setup().get();
		EvolucionVO vo = new EvolucionVO();
		vo.nombre_e = "Peso";
		vo.texto_e = "Evolución acumulada";
		vo.valor_e = "74Kg";
		vo.imagen_e = R.drawable.ico_peso;
		AdaptadorEvolucion adaptador = new AdaptadorEvolucion(pantalla, Arrays.asList(vo));
		ListView lista = new ListView(pantalla);
		View fila = adaptador.getView(0, null, lista);
		// The adapter prefixes each text with two spaces.
		assertEquals("  Peso", ((TextView) fila.findViewById(R.id.textView)).getText().toString());
		assertEquals("  Evolución acumulada", ((TextView) fila.findViewById(R.id.textView2)).getText().toString());
		assertEquals("  74Kg", ((TextView) fila.findViewById(R.id.textView3)).getText().toString());
		assertEquals(R.drawable.ico_peso,
				shadowOf(fila.findViewById(R.id.imageButton).getBackground()).getCreatedFromResId());
		// Tapping the row's arrow starts Menu with FLAG_ACTIVITY_NEW_TASK set.
		fila.findViewById(R.id.imageView).performClick();
		Intent intent = shadowOf(pantalla).getNextStartedActivity();
		assertEquals(Menu.class.getName(), intent.getComponent().getClassName());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

}
