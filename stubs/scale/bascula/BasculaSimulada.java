/*
 * Stand-in for the Bluetooth body-composition scale, a device that is not rebuilt here. It takes
 * the RFCOMM socket that Robolectric hands the app, reads the frames the app writes and answers
 * them as the scale would. Compiled with the tests and the start command only.
 */
package bascula;

import android.bluetooth.BluetoothSocket;

import com.minotix.sensofit.Menu;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

public class BasculaSimulada {

	private final double peso, grasa, hueso, musculo, agua;
	private final int grasaVisceral;
	private volatile boolean fallo;
	private InputStream entrada;
	private OutputStream salida;

	/**
	 * Weight, total fat, bone (kg), muscle, visceral fat and water of the reading it gives.
	 */
	public BasculaSimulada(double peso, double grasa, double hueso, double musculo, int grasaVisceral, double agua) {
		this.peso = peso;
		this.grasa = grasa;
		this.hueso = hueso;
		this.musculo = musculo;
		this.grasaVisceral = grasaVisceral;
		this.agua = agua;
	}

	/**
	 * While set, a profile frame is answered with the error frame.
	 */
	public void setFallo(boolean fallo) {
		this.fallo = fallo;
	}

	public void conectar(BluetoothSocket socket) {
		entrada = shadowOf(socket).getOutputStreamSink();
		salida = shadowOf(socket).getInputStreamFeeder();
		Thread hilo = new Thread() {
			public void run() {
				byte[] buffer = new byte[1024];
				try {
					int n;
					while ((n = entrada.read(buffer)) > 0) {
						byte[] respuesta = responder(buffer, n);
						if (respuesta != null) {
							salida.write(respuesta);
							salida.flush();
						}
					}
				} catch (IOException e) {
				}
			}
		};
		hilo.setDaemon(true);
		hilo.start();
	}

	public void detener() {
		try {
			entrada.close();
			salida.close();
		} catch (IOException e) {
		}
	}

	/**
	 * A profile frame starts with FE and ends with the XOR of the fields between; the closing
	 * frame (FD35...) and anything else get no answer.
	 */
	byte[] responder(byte[] trama, int n) {
		if ((trama[0] & 0xFF) != 0xFE || n < 3) {
			return null;
		}
		int xor = 0;
		for (int i = 1; i < n - 1; i++) {
			xor ^= trama[i] & 0xFF;
		}
		if (fallo || xor != (trama[n - 1] & 0xFF)) {
			return Menu.hexStringToByteArray("FD31000000000031");
		}
		String hex = "CF000000" + campo(peso * 10, 4) + campo(grasa * 10, 4) + campo(hueso * 10, 2)
				+ campo(musculo * 10, 4) + campo(grasaVisceral, 2) + campo(agua * 10, 4);
		return Menu.hexStringToByteArray(hex);
	}

	private static String campo(double valor, int digitos) {
		String hex = Long.toHexString(Math.round(valor)).toUpperCase();
		while (hex.length() < digitos) {
			hex = "0" + hex;
		}
		return hex;
	}

}
