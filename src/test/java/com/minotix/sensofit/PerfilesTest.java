/*
 * Robolectric tests of the profile screens, run with native graphics so bitmaps hold real pixels:
 * the start list, creation and its checks, photo picking, opening, deleting, editing and the
 * schema upgrade. Each test seeds rows through AppTest helpers or direct SQLite updates. It then
 * drives screens by clicks and dialogs and reads the results back from the usuarios table through
 * perfiles() and claves(). The private helpers build on each other: escribir uses tocar and the
 * latest dialog, rellenar uses escribir, and foto fakes a gallery or camera result. tono reduces a
 * pixel to a pure colour, so lossy JPEG still compares equal.
 */
package com.minotix.sensofit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profiles listed, created, given a photo, opened, deleted and edited. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PerfilesTest extends AppTest {

	/** The host's external storage has its Pictures folder, as a phone's has. */
	@Before
	public void carpetaPictures() {
		// The photo tests expect files under Pictures, so the folder is made first. mkdirs
		// returning false when it already exists is ignored.
		new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES).mkdirs();
	}

	@Test
	public void inicioListaLosPerfilesGuardados() throws Exception {
		guardarPerfil("0", "Ana", "Femenino", "70", "60");
		guardarPerfil("1", "Luis", "Masculino", "90", "80");
		guardarPerfil("2", "Eva", "Femenino", "65", "60");
		guardarPerfil("3", "Max", "Masculino", "80", "75");
		// A text file with a .jpg name gives a path that exists but does not decode as an image.
		File texto = new File(app.getCacheDir(), "no_imagen.jpg");
		FileOutputStream out = new FileOutputStream(texto);
		out.write("no es una imagen".getBytes("UTF-8"));
		out.close();
		File jpg = new File(app.getCacheDir(), "max.jpg");
		out = new FileOutputStream(jpg);
		lleno(Color.BLUE).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		// Rows 0 to 2 end up with the stored default, "vacio" and the undecodable file. The loop
		// below expects each of them to show the usuario drawable, while row 3's real JPEG appears
		// as a bitmap.
		ponerFoto("1", "vacio");
		ponerFoto("2", texto.getPath());
		ponerFoto("3", jpg.getPath());
		Inicio inicio = abrirInicio();
		View fila = fila(inicio, 1);
		// The list shows names with a leading space.
		assertEquals(" Luis", ((TextView) fila.findViewById(R.id.nombre1)).getText().toString());
		assertEquals("P1", ((TextView) fila.findViewById(R.id.p1)).getText().toString());
		for (int i = 0; i < 3; i++) {
			ImageView foto = (ImageView) fila(inicio, i).findViewById(R.id.foto);
			assertEquals("fila " + i, R.drawable.usuario, shadowOf(foto.getDrawable()).getCreatedFromResId());
		}
		ImageView foto = (ImageView) fila(inicio, 3).findViewById(R.id.foto);
		// The JPEG is lossy, so the blue is compared after tono rounds each channel.
		assertEquals(Color.BLUE, tono(((BitmapDrawable) foto.getDrawable()).getBitmap()));
	}

	@Test
	public void crearGuardaElPerfilYVuelveAInicio() {
		guardarPerfil("0", "Ana", "Femenino", "70", "60");
		Inicio inicio = abrirInicio();
		tocar(inicio, R.id.button);
		Crear_Usuario c = siguiente(inicio, Crear_Usuario.class);
		assertEquals("P1", ((TextView) c.findViewById(R.id.textView)).getText().toString());
		// button3 and button4 set the singleton's ritmo at once. rellenar later taps button5,
		// which is stored as "intensa".
		tocar(c, R.id.button3);
		assertEquals("poca", Singleton_perfil.getInstance().getRitmo());
		tocar(c, R.id.button4);
		assertEquals("moderada", Singleton_perfil.getInstance().getRitmo());
		rellenar(c, "Eva", "Gómez");
		tocar(c, R.id.button);

		List<PerfilParser> perfiles = perfiles();
		assertEquals(2, perfiles.size());
		PerfilParser p = perfiles.get(1);
		// Persona 1 follows Ana's 0. Sexo Femenino and act_fis Normal come from items 0 and 2 of
		// the two lists rellenar picks. foto stays "null" because no photo was chosen.
		assertEquals("1|Eva|Gómez|28|Femenino|Normal|68|165|eva@correo.com|intensa|60|null",
				p.persona + "|" + p.nombre + "|" + p.apellido + "|" + p.edad + "|" + p.sexo + "|" + p.act_fis + "|"
						+ p.peso_actual + "|" + p.estatura + "|" + p.email + "|" + p.ritmo + "|" + p.peso_meta + "|"
						+ p.foto);
		// A new profile starts with six "no" medals, five "no-0-0/0/0" medals, 0 points and device
		// "nada".
		String premios = p.premio1 + p.premio2 + p.premio3 + p.premio4 + p.premio5 + p.premio6 + "|" + p.premio7
				+ p.premio8 + p.premio9 + p.premio10 + p.premio11;
		assertEquals("nononononono|no-0-0/0/0no-0-0/0/0no-0-0/0/0no-0-0/0/0no-0-0/0/0", premios);
		assertEquals("0", p.puntos);
		assertEquals("nada", p.dispositivo);

		Inicio despues = siguiente(c, Inicio.class);
		assertEquals(" Eva", ((TextView) fila(despues, 1).findViewById(R.id.nombre1)).getText().toString());
		assertEquals("P1", ((TextView) fila(despues, 1).findViewById(R.id.p1)).getText().toString());
	}

	@Test
	public void crearExigeNombreApellidoYUnEmailValido() {
		Inicio inicio = abrirInicio();
		tocar(inicio, R.id.button);
		Crear_Usuario c = siguiente(inicio, Crear_Usuario.class);

		// The email field is a Button that opens a dialog. An address the dialog rejects sets the
		// error on the dialog's EditText, keeps the dialog open and leaves the button text as it
		// was.
		Button boton = (Button) c.findViewById(R.id.editText8);
		String antes = boton.getText().toString();
		Dialog email = escribir(c, R.id.editText8, "ana@correo");
		EditText campo = (EditText) email.findViewById(R.id.editText);
		assertEquals("Email no válido", campo.getError().toString());
		assertTrue(email.isShowing());
		assertEquals(antes, boton.getText().toString());
		// Mixed case, a hyphen and several dot-separated labels are accepted and copied unchanged
		// to the button.
		campo.setText("Ana.Ruiz@Correo-1.Example.COM");
		email.findViewById(R.id.textView2).performClick();
		assertFalse(email.isShowing());
		assertEquals("Ana.Ruiz@Correo-1.Example.COM", boton.getText().toString());

		tocar(c, R.id.editText3);
		// Backing out of the age dialog leaves age empty, so saving puts the error on the age
		// button itself.
		ShadowDialog.getLatestDialog().onBackPressed();
		tocar(c, R.id.button);
		assertEquals("Escribe tu edad", ((Button) c.findViewById(R.id.editText3)).getError().toString());

		rellenar(c, "", "Gómez");
		EditText nombre = (EditText) c.findViewById(R.id.editText);
		EditText apellido = (EditText) c.findViewById(R.id.editText2);
		tocar(c, R.id.button);
		assertEquals("Escribe tu nombre", nombre.getError().toString());
		nombre.setText("Eva");
		apellido.setText("");
		tocar(c, R.id.button);
		assertEquals("Escribe tu apellido", apellido.getError().toString());
		// While any check fails, no row is written and no activity is started.
		assertEquals(0, perfiles().size());
		assertNull(shadowOf(c).getNextStartedActivity());

		apellido.setText("Gómez");
		tocar(c, R.id.button);
		assertEquals(1, perfiles().size());
	}

	@Test
	public void fotoDeGaleriaYCamaraEnAmbasPantallas() {
		guardarPerfil("0", "Ana", "Femenino", "70", "60");
		Inicio inicio = abrirInicio();
		tocar(inicio, R.id.button);
		Crear_Usuario c = siguiente(inicio, Crear_Usuario.class);
		// The new profile, persona 1, saves to i1.jpg. Its second pick overwrites the same file
		// with the new colour.
		String ruta1 = Environment.getExternalStorageDirectory().getPath() + "/Pictures/i1.jpg";
		foto(c, 1, Color.RED);
		assertEquals(Color.RED, guardada(ruta1));
		foto(c, 0, Color.BLUE);
		assertEquals(Color.BLUE, guardada(ruta1));
		rellenar(c, "Eva", "Gómez");
		tocar(c, R.id.button);
		assertEquals(ruta1, perfiles().get(1).foto);

		perfil p = abrirPerfil(0);
		// Editing Ana, persona 0, writes i0.jpg. Row 1's path stays as it was.
		String ruta0 = Environment.getExternalStorageDirectory().getPath() + "/Pictures/i0.jpg";
		foto(p, 0, Color.GREEN);
		assertEquals(Color.GREEN, guardada(ruta0));
		foto(p, 1, Color.RED);
		assertEquals(Color.RED, guardada(ruta0));
		tocar(p, R.id.button);
		assertEquals(ruta0, perfiles().get(0).foto);
		assertEquals(ruta1, perfiles().get(1).foto);
	}

	@Test
	public void tocarUnPerfilLoCargaYAbreMenu() {
		guardarPerfil("0", "Ana", "Femenino", "70", "60");
		guardarPerfil("1", "Luis", "Masculino", "90", "80");
		abrirMenu(1);
		Singleton_perfil datos = Singleton_perfil.getInstance();
		// Opening row 1 loads Luis into Singleton_perfil. Its id is "2" while its persona is "1".
		assertEquals("1|2|Luis|Masculino|90|80|null|0|nada", datos.getPersona() + "|" + datos.getId() + "|"
				+ datos.getNombre() + "|" + datos.getSexo() + "|" + datos.getPeso_actual() + "|"
				+ datos.getPeso_meta() + "|" + datos.getFoto() + "|" + datos.getPunto() + "|" + datos.getDispositivo());
	}

	@Test
	public void borrarDosVecesEnLaMismaPantallaYEditarElQueQueda() {
		guardarPerfil("0", "Ana", "Femenino", "70", "60");
		guardarPerfil("1", "Luis", "Masculino", "90", "80");
		guardarPerfil("2", "Eva", "Femenino", "65", "60");
		guardarPerfil("3", "Max", "Masculino", "80", "75");
		Inicio inicio = abrirInicio();
		// Row 0's x1 is tapped twice on the same screen, deleting Ana and then Luis. The remaining
		// rows are renumbered to personas 0 and 1, and the adapter shrinks to 2.
		fila(inicio, 0).findViewById(R.id.x1).performClick();
		fila(inicio, 0).findViewById(R.id.x1).performClick();
		assertEquals("0 Eva|1 Max|", claves());
		assertEquals(2, inicio.sesiones.getAdapter().getCount());
		assertEquals(" Max", ((TextView) fila(inicio, 1).findViewById(R.id.nombre1)).getText().toString());
		assertEquals("P1", ((TextView) fila(inicio, 1).findViewById(R.id.p1)).getText().toString());

		// Max is opened from row 1 after the deletions. Saving the edit writes to his new key 1.
		fila(inicio, 1).findViewById(R.id.fondo).performClick();
		Menu menu = siguiente(inicio, Menu.class);
		tocar(menu, R.id.button5);
		perfil p = siguiente(menu, perfil.class);
		((EditText) p.findViewById(R.id.editText)).setText("Maximo");
		tocar(p, R.id.button);
		assertEquals("0 Eva|1 Maximo|", claves());
	}

	@Test
	public void editarMuestraLosDatosYGuardaEnSuFila() {
		guardarPerfil("0", "Ana", "Femenino", "70", "60");
		guardarPerfil("1", "Luis", "Masculino", "90", "80");
		perfil p = abrirPerfil(1);
		// Loaded weights end in " Kg" and height in " cms". Values not passed to guardarPerfil
		// come from its fixed ones.
		String[] esperado = { "P1", "Luis", "Pérez", "30", "Masculino", "Normal", "90 Kg", "170 cms", "a@b.com", "80 Kg" };
		int[] ids = { R.id.textView, R.id.editText, R.id.editText2, R.id.editText3, R.id.textView11, R.id.editText5,
				R.id.editText6, R.id.editText7, R.id.editText8, R.id.editText9 };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(esperado[i], ((TextView) p.findViewById(ids[i])).getText().toString());
		}
		View moderada = p.findViewById(R.id.button4);
		// The stored ritmo "moderada" colours button4 naranja. button3 keeps a background that is
		// not a ColorDrawable.
		assertEquals(app.getResources().getColor(R.color.naranja), ((ColorDrawable) moderada.getBackground()).getColor());
		assertFalse(p.findViewById(R.id.button3).getBackground() instanceof ColorDrawable);

		escribir(p, R.id.editText3, "31");
		escribir(p, R.id.editText8, "luis@mail.Example.com");
		tocar(p, R.id.button);
		assertEquals("31", perfiles().get(1).edad);
		assertEquals("luis@mail.Example.com", perfiles().get(1).email);
		// Saving row 1 leaves row 0's age untouched.
		assertEquals("30", perfiles().get(0).edad);
		siguiente(p, Menu.class);
	}

	@Test
	public void editarAtrasPreguntaSiGuardaNoDescartaYNombreVacioNoGuarda() {
		guardarPerfil("0", "Ana", "Femenino", "70", "60");
		perfil p = abrirPerfil(0);
		EditText nombre = (EditText) p.findViewById(R.id.editText);
		nombre.setText("");
		// An empty name blocks saving and starts no activity.
		tocar(p, R.id.button);
		assertEquals("Escribe tu nombre", nombre.getError().toString());
		assertNull(shadowOf(p).getNextStartedActivity());

		nombre.setText("Anita");
		AlertDialog pregunta = atras(p);
		assertEquals("¿Deseas guardar los cambios antes de salir?", shadowOf(pregunta).getMessage().toString());
		// The negative answer discards the edit but still goes to Menu. The table keeps "Ana".
		pregunta.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		esperar();
		assertEquals("Ana", perfiles().get(0).nombre);
		Menu menu = siguiente(p, Menu.class);

		tocar(menu, R.id.button5);
		p = siguiente(menu, perfil.class);
		((EditText) p.findViewById(R.id.editText)).setText("Anita");
		// The positive answer saves the edit before going to Menu.
		atras(p).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		esperar();
		assertEquals("Anita", perfiles().get(0).nombre);
		siguiente(p, Menu.class);
	}

	@Test
	public void pesoMetaDelPerfilSeEditaYSeGuarda() {
		guardarPerfil("0", "Ana", "Femenino", "70", "60");
		perfil p = abrirPerfil(0);
		// An empty goal weight keeps the dialog open with an error on its field.
		Dialog d = escribir(p, R.id.editText9, "");
		assertEquals("Escribe tu peso meta", ((EditText) d.findViewById(R.id.editText)).getError().toString());
		assertTrue(d.isShowing());
		((EditText) d.findViewById(R.id.editText)).setText("55");
		d.findViewById(R.id.textView2).performClick();
		assertFalse(d.isShowing());
		// The accepted value goes to the singleton at once and shows as "55  Kg" with two spaces.
		// The table changes only after button.
		assertEquals("55", Singleton_perfil.getInstance().getPeso_meta());
		assertEquals("55  Kg", ((Button) p.findViewById(R.id.editText9)).getText().toString());
		tocar(p, R.id.button);
		assertEquals("55", perfiles().get(0).peso_meta);
	}

	@Test
	public void atrasYRegresarDeMenuVuelvenAInicio() {
		guardarPerfil("0", "Ana", "Femenino", "70", "60");
		Menu menu = abrirMenu(0);
		// Back and the textView6 label both finish Menu and start Inicio.
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
		siguiente(menu, Inicio.class);
		menu = abrirMenu(0);
		tocar(menu, R.id.textView6);
		assertTrue(menu.isFinishing());
		siguiente(menu, Inicio.class);
	}

	/** A raised schema version drops both tables and builds them again. */
	@Test
	public void actualizarLaBaseRehaceAmbasTablas() {
		guardarPerfil("0", "Ana", "Femenino", "70", "60");
		guardarMedicion("1", "1/1/2020", "70.0", "8", "35.0", "25.0", "52.0", "4.0");
		handler_sqlite h = new handler_sqlite(app);
		SQLiteDatabase db = h.getWritableDatabase();
		// Upgrading from 1 to 2 leaves both tables empty. The insert after closing shows they
		// exist again rather than being only dropped.
		h.onUpgrade(db, 1, 2);
		assertEquals(0, DatabaseUtils.queryNumEntries(db, "usuarios") + DatabaseUtils.queryNumEntries(db, "mediciones"));
		h.cerrar();
		guardarPerfil("0", "Eva", "Femenino", "65", "60");
		assertEquals("Eva", perfiles().get(0).nombre);
	}

	private perfil abrirPerfil(int posicion) {
		Menu menu = abrirMenu(posicion);
		tocar(menu, R.id.button5);
		return siguiente(menu, perfil.class);
	}

	private static void tocar(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** Opens a value dialog by its button, types the value and taps its close label. */
	private static Dialog escribir(Activity a, int boton, String valor) {
		// The value dialog is read as the latest dialog, so it must be the one this click opened.
		// It is returned because a rejected value keeps it open for checks.
		tocar(a, boton);
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.editText)).setText(valor);
		d.findViewById(R.id.textView2).performClick();
		return d;
	}

	/** Fills every field of Crear_Usuario: Femenino, Normal, intensa. */
	private static void rellenar(Crear_Usuario c, String nombre, String apellido) {
		// Age, height, email, weight and goal go through their dialogs. Sex item 0, activity item
		// 2 and button5 follow. Name and surname are set directly since they are plain fields.
		escribir(c, R.id.editText3, "28");
		escribir(c, R.id.editText7, "165");
		escribir(c, R.id.editText8, "eva@correo.com");
		escribir(c, R.id.editText6, "68");
		escribir(c, R.id.editText9, "60");
		tocar(c, R.id.textView11);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		tocar(c, R.id.editText5);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		tocar(c, R.id.button5);
		((EditText) c.findViewById(R.id.editText)).setText(nombre);
		((EditText) c.findViewById(R.id.editText2)).setText(apellido);
	}

	/**
	 * Picks a photo through the screen's cambiar_foto: item 0 answers the gallery with an image of
	 * the given colour, item 1 the camera with such a thumbnail; checks the screen shows it.
	 */
	private static void foto(Activity a, int item, int color) {
		tocar(a, R.id.button2);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		ShadowActivity.IntentForResult pedido = shadowOf(a).getNextStartedActivityForResult();
		Intent respuesta = new Intent();
		if (item == 0) {
			assertEquals(Intent.ACTION_PICK, pedido.intent.getAction());
			// The colour becomes the URI's last segment, so each colour gets its own URI. For
			// example, Color.RED gives ".../media/-65536". The PNG bytes registered there are what
			// the screen reads back.
			Uri uri = Uri.parse("content://media/internal/images/media/" + color);
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			lleno(color).compress(Bitmap.CompressFormat.PNG, 100, png);
			shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
			respuesta.setData(uri);
		} else {
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pedido.intent.getAction());
			// The camera path returns the bitmap itself in the "data" extra instead of a URI.
			respuesta.putExtra("data", lleno(color));
		}
		// The result is delivered for the very intent the screen started, then the shown photo is
		// checked.
		shadowOf(a).receiveResult(pedido.intent, Activity.RESULT_OK, respuesta);
		ImageView vista = (ImageView) a.findViewById(R.id.foto);
		assertEquals(color, tono(((BitmapDrawable) vista.getDrawable()).getBitmap()));
	}

	private static AlertDialog atras(perfil p) {
		p.onBackPressed();
		// Back on perfil shows an AlertDialog asking about saving, which is returned for its
		// buttons.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The tone of the photo saved at the given path, which must exist. */
	private static int guardada(String ruta) {
		assertTrue("no file " + ruta, new File(ruta).isFile());
		return tono(BitmapFactory.decodeFile(ruta));
	}

	private static Bitmap lleno(int color) {
		// 40x40 pixels in one colour, large enough for a middle pixel to survive JPEG.
		Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		return b;
	}

	/** The colour of the middle pixel, each channel rounded to 0 or 255 (JPEG is lossy). */
	private static int tono(Bitmap b) {
		int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
		// A JPEG blue pixel of (3, 1, 250) becomes (0, 0, 255), which equals Color.BLUE.
		return Color.rgb(Color.red(p) > 127 ? 255 : 0, Color.green(p) > 127 ? 255 : 0, Color.blue(p) > 127 ? 255 : 0);
	}

	/** The table's persona keys and names, in table order, e.g. "0 Ana|1 Luis|". */
	private String claves() {
		StringBuilder s = new StringBuilder();
		for (PerfilParser p : perfiles()) {
			s.append(p.persona).append(' ').append(p.nombre).append('|');
		}
		return s.toString();
	}

	private void ponerFoto(String persona, String foto) {
		handler_sqlite h = new handler_sqlite(app);
		ContentValues v = new ContentValues();
		v.put("foto", foto);
		// The foto column is updated for the one row matching the persona, bypassing the screens.
		h.getWritableDatabase().update("usuarios", v, "persona=?", new String[] { persona });
		h.cerrar();
	}

}
