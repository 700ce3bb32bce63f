/*
 * Lazily creates its single instance and exposes plain getters and setters with no locking beyond
 * getInstance. The boxed fields start at 0.0, so a read before any set gives zero rather than
 * null.
 */
package com.minotix.sensofit;

/**
 * Process-wide copy of the newest body values of the open profile, and its body mass index.
 */
public class Singleton_mediciones {

	/**
	 * AppTest clears this field by reflection under the name instancia, so renaming it breaks the
	 * test setup.
	 */
	private static Singleton_mediciones instancia;

	/**
	 * Boxed Doubles: a setter given null stores null, and a caller that unboxes it then throws.
	 */
	private Double hueso = 0.0;
	private Double musculo = 0.0;
	private Double grasa_total = 0.0;
	private Double agua = 0.0;
	private Double imc = 0.0;
	/**
	 * A whole number, 0 until set.
	 */
	private int grasa_visceral;

	public static synchronized Singleton_mediciones getInstance() {
		if (instancia == null) {
			instancia = new Singleton_mediciones();
		}
		return instancia;
	}

	public Double getHueso() {
		return hueso;
	}

	public void setHueso(Double hueso) {
		this.hueso = hueso;
	}

	public Double getMusculo() {
		return musculo;
	}

	public void setMusculo(Double musculo) {
		this.musculo = musculo;
	}

	public Double getGrasa_total() {
		return grasa_total;
	}

	public void setGrasa_total(Double grasa_total) {
		this.grasa_total = grasa_total;
	}

	public Double getAgua() {
		return agua;
	}

	public void setAgua(Double agua) {
		this.agua = agua;
	}

	public Double getImc() {
		return imc;
	}

	public void setImc(Double imc) {
		this.imc = imc;
	}

	public int getGrasa_visceral() {
		return grasa_visceral;
	}

	public void setGrasa_visceral(int grasa_visceral) {
		this.grasa_visceral = grasa_visceral;
	}
}
