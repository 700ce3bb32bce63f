package com.minotix.sensofit;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the app's tests: a fresh database and fresh process-wide holders, a stored
 * profile, and moving from one screen to the next the way the app starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected Application app;

	@Before
	public void limpiar() throws Exception {
		app = RuntimeEnvironment.getApplication();
		app.deleteDatabase("Usuarios_sensofit");
		for (Class<?> c : new Class<?>[] { Singleton.class, Singleton_perfil.class, Singleton_mediciones.class,
				Singleton_premio.class, Singleton_premio_obtenido.class }) {
			Field f = c.getDeclaredField("instancia");
			f.setAccessible(true);
			f.set(null, null);
		}
	}

	/** Stores a profile as Crear_Usuario does, with the given persona key. */
	protected void guardarPerfil(String persona, String nombre, String sexo, String peso, String meta) {
		handler_sqlite h = new handler_sqlite(app);
		h.abrir();
		h.insertar(persona, nombre, "Pérez", "30", sexo, "Normal", peso, "170", "a@b.com", "moderada", meta, "null",
				"no", "no", "no", "no", "no", "no", "no-0-0/0/0", "no-0-0/0/0", "no-0-0/0/0", "no-0-0/0/0",
				"no-0-0/0/0", "0", "nada");
		h.cerrar();
	}

	/** Stores a reading for the profile whose id is given. */
	protected void guardarMedicion(String id, String fecha, String peso, String gv, String musculo, String grasa,
			String agua, String hueso) {
		handler_sqlite h = new handler_sqlite(app);
		h.abrir();
		h.insertar_medicion(id, fecha, peso, gv, musculo, grasa, agua, hueso);
		h.cerrar();
	}

	protected Inicio abrirInicio() {
		return Robolectric.buildActivity(Inicio.class).setup().get();
	}

	/** The row views of Inicio's profile list, laid out. */
	protected View fila(Inicio inicio, int posicion) {
		ListView lista = (ListView) inicio.findViewById(R.id.listView1);
		lista.measure(0, 0);
		lista.layout(0, 0, 320, 2000);
		return lista.getChildAt(posicion);
	}

	/** Opens Menu for the listed profile at the given position, by tapping its row. */
	protected Menu abrirMenu(int posicion) {
		Inicio inicio = abrirInicio();
		fila(inicio, posicion).findViewById(R.id.fondo).performClick();
		return siguiente(inicio, Menu.class);
	}

	/** Builds the screen that the given one started last, checking that it is of the given class. */
	protected <T extends Activity> T siguiente(Activity desde, Class<T> clase) {
		Intent intent = shadowOf(desde).getNextStartedActivity();
		assertNotNull("no screen was started", intent);
		assertEquals(clase.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(clase, intent).setup().get();
	}

	/** The usuarios table, in table order. */
	protected List<PerfilParser> perfiles() {
		handler_sqlite h = new handler_sqlite(app);
		List<PerfilParser> l = h.leer();
		h.cerrar();
		return l;
	}

	/** The readings of the profile open in Singleton_perfil. */
	protected List<MedicionesParser> mediciones() {
		handler_sqlite h = new handler_sqlite(app);
		List<MedicionesParser> l = h.leer_mediciones();
		h.cerrar();
		return l;
	}

	protected String texto(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The drawable resource a view's background was made from, 0 when it has none. */
	protected int fondo(Activity a, int id) {
		Drawable d = a.findViewById(id).getBackground();
		return d == null ? 0 : shadowOf(d).getCreatedFromResId();
	}

	protected void esperar() {
		shadowOf(Looper.getMainLooper()).idle();
	}

}
