/*
 * Lazily creates its single instance and holds one medal's values as plain text fields. Each field
 * starts as an empty string and is replaced only through its setter, with no locking beyond
 * getInstance.
 */
package com.minotix.sensofit;

/**
 * Process-wide description of one medal: its art code, its four texts and the points total.
 */
public class Singleton_premio_obtenido {

	/**
	 * AppTest clears this field by reflection under the name instancia.
	 */
	private static Singleton_premio_obtenido instancia;

	/**
	 * Art code held as text, empty until set.
	 */
	private String foto = "";
	private String texto1 = "";
	private String texto2 = "";
	private String texto3 = "";
	private String texto4 = "";
	private String puntos = "";

	public static synchronized Singleton_premio_obtenido getInstance() {
		if (instancia == null) {
			instancia = new Singleton_premio_obtenido();
		}
		return instancia;
	}

	public String getFoto() {
		return foto;
	}

	public void setFoto(String foto) {
		this.foto = foto;
	}

	public String getTexto1() {
		return texto1;
	}

	public void setTexto1(String texto1) {
		this.texto1 = texto1;
	}

	public String getTexto2() {
		return texto2;
	}

	public void setTexto2(String texto2) {
		this.texto2 = texto2;
	}

	public String getTexto3() {
		return texto3;
	}

	public void setTexto3(String texto3) {
		this.texto3 = texto3;
	}

	public String getTexto4() {
		return texto4;
	}

	public void setTexto4(String texto4) {
		this.texto4 = texto4;
	}

	public String getPuntos() {
		return puntos;
	}

	public void setPuntos(String puntos) {
		this.puntos = puntos;
	}
}
