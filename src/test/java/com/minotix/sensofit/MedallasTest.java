/*
 * Robolectric tests that store one profile with chosen medal fields, then drive the menu, medal,
 * medal-detail and sync screens by clicks and check which drawable, text or next activity each
 * step produces. guardarConMedallas writes the table row that the screens read, so each test calls
 * it before opening any screen. abre checks the activity an action started. The premio_info case
 * at the end also relies on the shared Singleton_premio_obtenido.
 */
package com.minotix.sensofit;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The medal screens and the sincronizar screen. */
public class MedallasTest extends AppTest {

	/** Stores Ana's profile with the given eleven medal fields and points. */
	private void guardarConMedallas(String puntos, String... premios) {
		// The table is opened before insertar and closed after it, so each call leaves no
		// connection open.
		handler_sqlite h = new handler_sqlite(app);
		h.abrir();
		// The row belongs to persona "0". The eleven medal fields come from premios[0] to
		// premios[10], so fewer than eleven varargs throw ArrayIndexOutOfBoundsException. Points
		// and the device value "nada" follow them.
		h.insertar("0", "Ana", "Pérez", "30", "Femenino", "Normal", "74", "170", "a@b.com", "moderada", "60", "null",
				premios[0], premios[1], premios[2], premios[3], premios[4], premios[5], premios[6], premios[7],
				premios[8], premios[9], premios[10], puntos, "nada");
		h.cerrar();
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so each call consumes one started
	 * activity. If nothing was started, the chain throws NullPointerException rather than failing
	 * the assertion.
	 */
	private void abre(Activity desde, Class<?> clase) {
		assertEquals(clase.getName(), shadowOf(desde).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void premiosMuestraLasMedallasYSuInformacion() {
		// Fields 1 and 5 are "true" and field 8 is "true-2-1/1/2014". The expected art below shows
		// exactly slots 1, 5 and 8 with _g drawables and every other slot with _ng.
		guardarConMedallas("1500", "true", "no", "no", "no", "true", "no", "no-0-0/0/0", "true-2-1/1/2014",
				"no-0-0/0/0", "no-0-0/0/0", "no-0-0/0/0");
		Menu menu = abrirMenu(0);
		menu.findViewById(R.id.textView4).performClick();
		premios p = siguiente(menu, premios.class);
		// Slot k expects arte[k]. Drawable numbers do not follow slot order: slot 2 shows premio_7
		// and slot 8 shows premio_12.
		int[] ranuras = { R.id.premio_f1, R.id.premio_f2, R.id.premio_f3, R.id.premio_f4, R.id.premio_f5,
				R.id.premio_f6, R.id.premio_f7, R.id.premio_f8, R.id.premio_f9, R.id.premio_f10, R.id.premio_f11 };
		int[] arte = { R.drawable.premio_1_g, R.drawable.premio_7_ng, R.drawable.premio_3_ng, R.drawable.premio_2_ng,
				R.drawable.premio_4_g, R.drawable.premio_6_ng, R.drawable.premio_11_ng, R.drawable.premio_12_g,
				R.drawable.premio_10_ng, R.drawable.premio_8_ng, R.drawable.premio_9_ng };
		for (int k = 0; k < ranuras.length; k++) {
			assertEquals("slot " + (k + 1), arte[k], fondo(p, ranuras[k]));
		}
		assertTrue(p.findViewById(R.id.text1).getVisibility() != TextView.VISIBLE);
		assertEquals(TextView.VISIBLE, p.findViewById(R.id.text2).getVisibility());
		assertEquals("2", texto(p, R.id.text2));

		// Slot 2 is not earned, so its click shows a dialog with the medal's condition instead of
		// starting premio_info. button1 dismisses it.
		p.findViewById(R.id.premio_f2).performClick();
		Dialog info = ShadowDialog.getLatestDialog();
		assertEquals("Éste premio lo obtienes al perder los primeros 2 kilos.",
				((TextView) info.findViewById(R.id.textView)).getText().toString());
		info.findViewById(R.id.button1).performClick();
		assertFalse(info.isShowing());

		// Slot 5 is earned, so it opens premio_info with the large drawable, the medal texts and
		// the stored points 1500.
		p.findViewById(R.id.premio_f5).performClick();
		premio_info i = siguiente(p, premio_info.class);
		assertEquals(R.drawable.premio_4_g, fondo(i, R.id.imageView));
		assertEquals("Felicidades, has alcanzado tu meta de pérdida de peso", texto(i, R.id.textView7));
		assertEquals("Ganaste 500 puntos", texto(i, R.id.textView9));
		assertEquals("1500", texto(i, R.id.textView5));
		// Back from premio_info starts premios again, and the button below does the same.
		i.onBackPressed();
		p = siguiente(i, premios.class);

		p.findViewById(R.id.premio_f8).performClick();
		i = siguiente(p, premio_info.class);
		assertEquals(R.drawable.premio_12_g, fondo(i, R.id.imageView));
		assertEquals("¡BALANCE PERFECTO!", texto(i, R.id.textView6));
		i.findViewById(R.id.button).performClick();
		p = siguiente(i, premios.class);
		p.onBackPressed();
		abre(p, Menu.class);

		// premio_info built on its own takes the medal from Singleton_premio_obtenido. Here "7"
		// selects premio_11_g, another case where the index and the drawable number differ.
		Singleton_premio_obtenido.getInstance().setFoto(String.valueOf(7));
		i = Robolectric.buildActivity(premio_info.class).setup().get();
		assertEquals(R.drawable.premio_11_g, fondo(i, R.id.imageView));
	}

	@Test
	public void medallaNueveDiceCalorico() {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -10);
		// Dates are day/month/year without zero padding. The month adds 1 to Calendar's zero-based
		// value.
		String hace10 = c.get(Calendar.DATE) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR);
		// Going 9 days forward from ten days back gives yesterday.
		c.add(Calendar.DATE, 9);
		String ayer = c.get(Calendar.DATE) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR);
		// Medals 1 to 6 are already "true", and medal 9's field carries the date of the first
		// measurement below.
		guardarConMedallas("0", "true", "true", "true", "true", "true", "true", "no-0-0/0/0", "no-0-0/0/0",
				"no-0-" + hace10, "no-0-0/0/0", "no-0-0/0/0");
		guardarMedicion("1", hace10, "74", "9", "35.0", "27.0", "50.0", "2.0");
		guardarMedicion("1", ayer, "74", "9", "35.0", "26.0", "50.0", "2.0");
		Menu menu = abrirMenu(0);
		// The sync dialog takes the weight 74. Its textView2 label ends in premio_obtenido, which
		// must show medal 9's texts.
		menu.sincronizar_bascula();
		Dialog dialogo = ShadowDialog.getLatestDialog();
		((EditText) dialogo.findViewById(R.id.editText)).setText("74");
		dialogo.findViewById(R.id.textView2).performClick();
		premio_obtenido o = siguiente(menu, premio_obtenido.class);
		assertEquals("¡ESTÁS QUE QUEMAS!", texto(o, R.id.textView6));
		assertEquals("Wow, superaste tu meta semanal de gasto calórico", texto(o, R.id.textView7));
	}

	@Test
	public void sincronizarMuestraLaFechaYAbrePremios() {
		sincronizar s = Robolectric.buildActivity(sincronizar.class).setup().get();
		// The Spanish month name is lower case, so the first letter is upper-cased to match the
		// screen. The pattern has no space after the comma.
		String hoy = new SimpleDateFormat("MMMM d,yyyy", new Locale("es")).format(new Date());
		assertEquals(hoy.substring(0, 1).toUpperCase() + hoy.substring(1), texto(s, R.id.textView3));
		s.findViewById(R.id.button).performClick();
		abre(s, premios.class);
		// The button starts premios without finishing sincronizar. Back, by contrast, leads to
		// Menu.
		assertFalse(s.isFinishing());
		s.onBackPressed();
		abre(s, Menu.class);
	}

}
