package com.minotix.sensofit;

/**
 * One row of AdaptadorEvolucion: a name, a text, a value and a drawable id.
 */
public class EvolucionVO {

	String nombre_e;
	String texto_e;
	String valor_e;
	int imagen_e;

}
