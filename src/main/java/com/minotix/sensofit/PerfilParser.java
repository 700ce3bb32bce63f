/*
 * Plain row holder with setters and no getters. Its fields are package-private, so code in the
 * same package can read them directly. Every column, numeric or not, is kept as a String, so
 * parsing and its failures belong to whoever reads the values.
 */
package com.minotix.sensofit;

/**
 * One row of the usuarios table, as handler_sqlite.leer reads it.
 */
public class PerfilParser {

	/**
	 * Row id of the stored profile, as text.
	 */
	String id;
	/**
	 * Persona key given when the profile was stored; the tests store "0" for the first profile and
	 * "1" for the second.
	 */
	String persona;
	String nombre;
	String apellido;
	/**
	 * Age, current weight, height and goal weight are numbers held as text; an empty or
	 * non-numeric value only fails when a reader parses it.
	 */
	String edad;
	String sexo;
	String act_fis;
	String peso_actual;
	String estatura;
	String email;
	String ritmo;
	String peso_meta;
	String foto;
	/**
	 * Eleven independent premio columns, each with its own setter and no shared logic.
	 */
	String premio1;
	String premio2;
	String premio3;
	String premio4;
	String premio5;
	String premio6;
	String premio7;
	String premio8;
	String premio9;
	String premio10;
	String premio11;
	/**
	 * Named puntos here, while Singleton_perfil calls the same value punto.
	 */
	String puntos;
	String dispositivo;

	public void setId(String id) {
		this.id = id;
	}

	public void setPersona(String persona) {
		this.persona = persona;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public void setApellido(String apellido) {
		this.apellido = apellido;
	}

	public void setEdad(String edad) {
		this.edad = edad;
	}

	public void setSexo(String sexo) {
		this.sexo = sexo;
	}

	public void setAct_fis(String act_fis) {
		this.act_fis = act_fis;
	}

	public void setPeso_actual(String peso_actual) {
		this.peso_actual = peso_actual;
	}

	public void setEstatura(String estatura) {
		this.estatura = estatura;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setRitmo(String ritmo) {
		this.ritmo = ritmo;
	}

	public void setPeso_meta(String peso_meta) {
		this.peso_meta = peso_meta;
	}

	public void setFoto(String foto) {
		this.foto = foto;
	}

	public void setPremio1(String premio1) {
		this.premio1 = premio1;
	}

	public void setPremio2(String premio2) {
		this.premio2 = premio2;
	}

	public void setPremio3(String premio3) {
		this.premio3 = premio3;
	}

	public void setPremio4(String premio4) {
		this.premio4 = premio4;
	}

	public void setPremio5(String premio5) {
		this.premio5 = premio5;
	}

	public void setPremio6(String premio6) {
		this.premio6 = premio6;
	}

	public void setPremio7(String premio7) {
		this.premio7 = premio7;
	}

	public void setPremio8(String premio8) {
		this.premio8 = premio8;
	}

	public void setPremio9(String premio9) {
		this.premio9 = premio9;
	}

	public void setPremio10(String premio10) {
		this.premio10 = premio10;
	}

	public void setPremio11(String premio11) {
		this.premio11 = premio11;
	}

	public void setPuntos(String puntos) {
		this.puntos = puntos;
	}

	public void setDispositivo(String dispositivo) {
		this.dispositivo = dispositivo;
	}
}
