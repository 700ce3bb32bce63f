package com.minotix.sensofit;

/**
 * One row of the mediciones table, as handler_sqlite.leer_mediciones reads it; every value is text.
 */
public class MedicionesParser {

	String id;
	String fecha;
	String peso;
	String grasa_visceral;
	String musculo;
	String grasa_total;
	String agua;
	String hueso;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFecha() {
		return fecha;
	}

	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	public String getPeso() {
		return peso;
	}

	public void setPeso(String peso) {
		this.peso = peso;
	}

	public String getGrasa_visceral() {
		return grasa_visceral;
	}

	public void setGrasa_visceral(String grasa_visceral) {
		this.grasa_visceral = grasa_visceral;
	}

	public String getMusculo() {
		return musculo;
	}

	public void setMusculo(String musculo) {
		this.musculo = musculo;
	}

	public String getGrasa_total() {
		return grasa_total;
	}

	public void setGrasa_total(String grasa_total) {
		this.grasa_total = grasa_total;
	}

	public String getAgua() {
		return agua;
	}

	public void setAgua(String agua) {
		this.agua = agua;
	}

	public String getHueso() {
		return hueso;
	}

	public void setHueso(String hueso) {
		this.hueso = hueso;
	}

	/**
	 * The reading's IMC, computed as evolucion computes it: weight over the square of the open
	 * profile's height in metres; here rounded to one decimal.
	 */
	public String getImc() {
		double estatura = Double.parseDouble(Singleton_perfil.getInstance().getEstatura() + ".0") / 100;
		return "" + Math.round(Double.parseDouble(peso) / (estatura * estatura) * 10d) / 10d;
	}
}
