package com.minotix.sensofit;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PerfilesTest extends AppTest {

	@Test
	public void inicioListaLosPerfilesGuardados() {
		guardarPerfil("0", "Ana", "Femenino", "70", "60");
		guardarPerfil("1", "Luis", "Masculino", "90", "80");
		Inicio inicio = abrirInicio();
		View fila = fila(inicio, 1);
		assertEquals(" Luis", ((TextView) fila.findViewById(R.id.nombre1)).getText().toString());
		assertEquals("P1", ((TextView) fila.findViewById(R.id.p1)).getText().toString());
	}

}
