package com.minotix.sensofit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.List;

/**
 * Launcher screen: lists the saved profiles through AdaptadorSesion and opens Crear_Usuario for a
 * new one.
 */
public class Inicio extends Activity {

	ListView sesiones;
	List<PerfilParser> lista;
	Singleton cant_personas = Singleton.getInstance();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inicio);
		sesiones = (ListView) findViewById(R.id.listView1);
		handler_sqlite helper = new handler_sqlite(this);
		helper.abrir();
		lista = helper.leer();
		helper.cerrar();
		sesiones.setAdapter(new AdaptadorSesion(this, lista));
	}

	/**
	 * The new profile takes the next position, so the count is the number of profiles listed now
	 * (deletes on this screen have already shortened the list).
	 */
	public void crear(View v) {
		cant_personas.setCant_personas(lista.size());
		Intent intent = new Intent(this, Crear_Usuario.class);
		startActivity(intent);
		finish();
	}

}
