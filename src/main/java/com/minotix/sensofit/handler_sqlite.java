/*
 * Keeps user profiles and body measurements in a local SQLite database of two tables, usuarios and
 * mediciones, where every column except the autoincrement _id is text. insertar and
 * insertar_medicion each add one row per call. leer maps every usuarios row to a PerfilParser by
 * column position. leer_mediciones returns only the measurement rows whose id equals the id held
 * by Singleton_perfil at call time, so that id must be set first. Each method gets the database
 * from the helper when it runs, and cerrar closes it.
 */
package com.minotix.sensofit;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class handler_sqlite extends SQLiteOpenHelper {

	Singleton total_registros = Singleton.getInstance();
	/**
	 * Profile singleton that leer_mediciones reads for the id that filters measurement rows; its
	 * id must be set before that call.
	 */
	Singleton_perfil datos = Singleton_perfil.getInstance();

	public handler_sqlite(Context ctx) {

		// Opens the database named "Usuarios_sensofit" at schema version 1. Raising the version
		// makes the framework call onUpgrade on the next open, and that deletes every stored row.
		super(ctx, "Usuarios_sensofit", null, 1);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// Column order fixes the positions that leer reads: _id is 0, persona is 1, and so on up
		// to dispositivo at 25. Adding or reordering columns here shifts every index there.
		String query = "CREATE TABLE usuarios(_id INTEGER PRIMARY KEY AUTOINCREMENT,persona TEXT,nombre TEXT,apellido TEXT,edad TEXT,sexo TEXT,act_fis TEXT,peso_act TEXT,estatura TEXT,email TEXT,ritmo TEXT,peso_meta TEXT,foto TEXT,premio1 TEXT,premio2 TEXT,premio3 TEXT,premio4 TEXT,premio5 TEXT,premio6 TEXT,premio7 TEXT,premio8 TEXT,premio9 TEXT,premio10 TEXT,premio11 TEXT, puntos TEXT, dispositivo TEXT);";

		db.execSQL(query);

		// There is no primary key or uniqueness rule, so any number of rows may share an id.
		// leer_mediciones matches id as text against the current profile id.
		String query1 = "CREATE TABLE mediciones(id TEXT,fecha TEXT,peso TEXT,grasa_visceral TEXT,musculo TEXT,grasa_total TEXT,agua TEXT,hueso TEXT);";

		db.execSQL(query1);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Upgrades keep no data: both tables and all their rows are dropped, then rebuilt empty by
		// onCreate.
		db.execSQL("DROP TABLE IF EXISTS usuarios");
		db.execSQL("DROP TABLE IF EXISTS mediciones");
		onCreate(db);
	}

	public void insertar(String persona, String nombre, String apellido,
			String edad, String sexo, String act_fis, String peso_act,
			String estatura, String email, String ritmo, String peso_meta,
			String foto, String premio1, String premio2, String premio3,
			String premio4, String premio5, String premio6, String premio7,
			String premio8, String premio9, String premio10, String premio11,
			String puntos, String dispositivo) {

		// Each key must match a usuarios column name. _id is left out so SQLite assigns the next
		// value, and a null argument is stored as SQL NULL.
		ContentValues valores = new ContentValues();
		valores.put("persona", persona);
		valores.put("nombre", nombre);
		valores.put("apellido", apellido);
		valores.put("edad", edad);
		valores.put("sexo", sexo);
		valores.put("act_fis", act_fis);
		valores.put("peso_act", peso_act);
		valores.put("estatura", estatura);
		valores.put("email", email);
		valores.put("ritmo", ritmo);
		valores.put("peso_meta", peso_meta);
		valores.put("foto", foto);
		valores.put("premio1", premio1);
		valores.put("premio2", premio2);
		valores.put("premio3", premio3);
		valores.put("premio4", premio4);
		valores.put("premio5", premio5);
		valores.put("premio6", premio6);
		valores.put("premio7", premio7);
		valores.put("premio8", premio8);
		valores.put("premio9", premio9);
		valores.put("premio10", premio10);
		valores.put("premio11", premio11);
		valores.put("puntos", puntos);
		valores.put("dispositivo", dispositivo);
		// insert signals failure by returning -1 instead of throwing; that value is not read here.
		getWritableDatabase().insert("usuarios", null, valores);

	}

	/**
	 * Adds one measurement row. For leer_mediciones to find it, id must equal the profile id that
	 * Singleton_perfil holds at read time.
	 */
	public void insertar_medicion(String id, String fecha, String peso,
			String grasa_visceral, String musculo, String grasa_total,
			String agua, String hueso) {

		ContentValues valores = new ContentValues();
		valores.put("id", id);
		valores.put("fecha", fecha);
		valores.put("peso", peso);
		valores.put("grasa_visceral", grasa_visceral);
		valores.put("musculo", musculo);
		valores.put("grasa_total", grasa_total);
		valores.put("agua", agua);
		valores.put("hueso", hueso);

		getWritableDatabase().insert("mediciones", null, valores);

	}

	/**
	 * Opening for write creates the file and runs onCreate on first use, or onUpgrade after a
	 * version change, before any read or insert.
	 */
	public void abrir() {

		this.getWritableDatabase();

	}

	/**
	 * Closes the open database; a later getReadableDatabase or getWritableDatabase call reopens
	 * it.
	 */
	public void cerrar() {

		close();
	}

	/**
	 * Returns the profile rows in the order SQLite yields them, one PerfilParser each; an empty
	 * table gives an empty list, not null.
	 */
	public List<PerfilParser> leer() {
		String query = "select * from usuarios";
		Cursor c = getReadableDatabase().rawQuery(query, null);
		PerfilParser perfil;
		List<PerfilParser> listaPerfil = new ArrayList<PerfilParser>();
		if (c.getCount() != 0) {
			if (c.moveToFirst()) {
				do {
					perfil = new PerfilParser();
					// select * returns columns in CREATE TABLE order, so index 0 is the integer
					// _id, read here as text.
					perfil.setId(c.getString(0));
					perfil.setPersona(c.getString(1));
					perfil.setNombre(c.getString(2));
					perfil.setApellido(c.getString(3));
					perfil.setEdad(c.getString(4));
					perfil.setSexo(c.getString(5));
					perfil.setAct_fis(c.getString(6));
					perfil.setPeso_actual(c.getString(7));
					perfil.setEstatura(c.getString(8));
					perfil.setEmail(c.getString(9));
					perfil.setRitmo(c.getString(10));
					perfil.setPeso_meta(c.getString(11));
					perfil.setFoto(c.getString(12));
					perfil.setPremio1(c.getString(13));
					perfil.setPremio2(c.getString(14));
					perfil.setPremio3(c.getString(15));
					perfil.setPremio4(c.getString(16));
					perfil.setPremio5(c.getString(17));
					perfil.setPremio6(c.getString(18));
					perfil.setPremio7(c.getString(19));
					perfil.setPremio8(c.getString(20));
					perfil.setPremio9(c.getString(21));
					perfil.setPremio10(c.getString(22));
					perfil.setPremio11(c.getString(23));
					perfil.setPuntos(c.getString(24));
					perfil.setDispositivo(c.getString(25));

					listaPerfil.add(perfil);
				} while (c.moveToNext());
			}
		}
		// Closed after the loop in both the empty and the non-empty case.
		c.close();
		return listaPerfil;

	}
	public List<MedicionesParser> leer_mediciones() {
		// The id is bound as a parameter and compared with the TEXT column, so a profile id of 3
		// matches rows stored as "3" but not "03".
		Cursor c = getReadableDatabase()
				.rawQuery(
						"SELECT * FROM mediciones WHERE id=?",
						new String[] { String.valueOf(datos.getId()) });
		MedicionesParser medicion;
		List<MedicionesParser> lista_medicion = new ArrayList<MedicionesParser>();
		if(c.getCount()!=0){
			   if (c.moveToFirst()) {
					do {
						medicion = new MedicionesParser();
						 
						// Indexes follow the mediciones column order: id is 0, fecha 1, peso 2,
						// and so on through hueso at 7.
						medicion.setId(c.getString(0));
						 
						medicion.setFecha(c.getString(1));
						 
						medicion.setPeso(c.getString(2));
						 
						medicion.setGrasa_visceral(c.getString(3));
						 
						medicion.setMusculo(c.getString(4)); 
						 
						medicion.setGrasa_total(c.getString(5));
						 
						medicion.setAgua(c.getString(6)); 
						 
						medicion.setHueso(c.getString(7));
						 
						lista_medicion.add(medicion);
						
					} while (c.moveToNext());
				}
		}
		c.close();
	   
		 return lista_medicion;
		 
	}
}
