/*
 * Lazily creates its single instance and holds one pass's medals as parallel arrays: index i of
 * foto and texto1 to texto4 describes the same medal, so the setters should be given arrays of
 * equal length. posicion selects an index into them. Setters keep the caller's array itself, so
 * later changes to that array show through the getters.
 */
package com.minotix.sensofit;

/**
 * Process-wide list of the medals awarded in one pass, as parallel arrays, the points total and the position that premio_obtenido shows.
 */
public class Singleton_premio {

	/**
	 * AppTest clears this field by reflection under the name instancia.
	 */
	private static Singleton_premio instancia;

	/**
	 * The arrays start empty, so their length is 0 before any set, not null.
	 */
	private String[] foto = new String[0];
	private String[] texto1 = new String[0];
	private String[] texto2 = new String[0];
	private String[] texto3 = new String[0];
	private String[] texto4 = new String[0];
	private String puntos = "";
	/**
	 * Index into the arrays, 0 until set.
	 */
	private int posicion;

	public static synchronized Singleton_premio getInstance() {
		if (instancia == null) {
			instancia = new Singleton_premio();
		}
		return instancia;
	}

	public String[] getFoto() {
		return foto;
	}

	public void setFoto(String[] foto) {
		this.foto = foto;
	}

	public String[] getTexto1() {
		return texto1;
	}

	public void setTexto1(String[] texto1) {
		this.texto1 = texto1;
	}

	public String[] getTexto2() {
		return texto2;
	}

	public void setTexto2(String[] texto2) {
		this.texto2 = texto2;
	}

	public String[] getTexto3() {
		return texto3;
	}

	public void setTexto3(String[] texto3) {
		this.texto3 = texto3;
	}

	public String[] getTexto4() {
		return texto4;
	}

	public void setTexto4(String[] texto4) {
		this.texto4 = texto4;
	}

	public String getPuntos() {
		return puntos;
	}

	public void setPuntos(String puntos) {
		this.puntos = puntos;
	}

	public int getPosicion() {
		return posicion;
	}

	public void setPosicion(int posicion) {
		this.posicion = posicion;
	}
}
