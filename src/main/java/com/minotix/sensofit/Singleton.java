package com.minotix.sensofit;

/**
 * Process-wide settings shared between screens: the number of profiles, the screen width, the tablet flag, and the metric, filter and progress value that the evolution screens pass on.
 */
public class Singleton {

	private static Singleton instancia;

	private int cant_personas;
	private int resolucion;
	private String tablet = "";
	private String bandera_evolucion = "";
	private String organizar = "";
	private int valor_progress;

	public static synchronized Singleton getInstance() {
		if (instancia == null) {
			instancia = new Singleton();
		}
		return instancia;
	}

	public int getCant_personas() {
		return cant_personas;
	}

	public void setCant_personas(int cant_personas) {
		this.cant_personas = cant_personas;
	}

	public int getResolucion() {
		return resolucion;
	}

	public void setResolucion(int resolucion) {
		this.resolucion = resolucion;
	}

	public String getTablet() {
		return tablet;
	}

	public String getBandera_evolucion() {
		return bandera_evolucion;
	}

	public void setBandera_evolucion(String bandera_evolucion) {
		this.bandera_evolucion = bandera_evolucion;
	}

	public String getOrganizar() {
		return organizar;
	}

	public void setOrganizar(String organizar) {
		this.organizar = organizar;
	}

	public int getValor_progress() {
		return valor_progress;
	}

	public void setValor_progress(int valor_progress) {
		this.valor_progress = valor_progress;
	}
}
