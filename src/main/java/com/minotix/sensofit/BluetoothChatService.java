/*
 * Keeps one RFCOMM link open at a time. connect closes any earlier socket, and a connector thread
 * opens the new one. On success conectado stores the socket and output stream and starts a reader
 * thread that forwards each chunk it reads. write, the reader and finalizar share mSocket,
 * mOutStream and mState under the object's lock. Every state change is posted to the Handler as
 * MESSAGE_STATE_CHANGE, and every failure ends in fallo, which resets the state and posts a toast
 * text.
 */
package com.minotix.sensofit;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * Serial link to the scale that Menu drives. It connects an RFCOMM socket off the main thread,
 * then reads on its own thread, and reports every step to Menu's Handler with Menu's message codes.
 */
public class BluetoothChatService {

	/**
	 * Service record UUID handed to createRfcommSocketToServiceRecord; the scale must advertise it
	 * or connect fails.
	 */
	private static final UUID SERIAL_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	/**
	 * These numbers travel as arg1 of MESSAGE_STATE_CHANGE, so Menu's handler compares against
	 * these same values.
	 */
	public static final int STATE_NONE = 0;
	public static final int STATE_CONNECTING = 2;
	public static final int STATE_CONNECTED = 3;

	private final Handler mHandler;
	private int mState;
	private BluetoothSocket mSocket;
	private OutputStream mOutStream;

	public BluetoothChatService(Context context, Handler handler) {
		mHandler = handler;
		mState = STATE_NONE;
	}

	/**
	 * Posting while holding the lock keeps the queued state messages in the same order as the
	 * changes to mState.
	 */
	private synchronized void setState(int state) {
		mState = state;
		mHandler.obtainMessage(Menu.MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
	}

	public synchronized int getState() {
		return mState;
	}

	/**
	 * Opens the link in a new thread; the result arrives as messages.
	 */
	public synchronized void connect(final BluetoothDevice device) {
		// Closing first sets mSocket to null, so an earlier link's reader, if any, finds a
		// different socket in its catch and exits without reporting a loss.
		cerrarSocket();
		setState(STATE_CONNECTING);
		new Thread() {
			public void run() {
				BluetoothSocket socket = null;
				try {
					socket = device.createRfcommSocketToServiceRecord(SERIAL_UUID);
					// Blocks until the link is up or fails, which is why all of this runs on its
					// own thread.
					socket.connect();
					conectado(socket, device);
				} catch (IOException e) {
					// socket stays null when createRfcommSocketToServiceRecord itself threw, so
					// only a created socket is closed.
					if (socket != null) {
						try {
							socket.close();
						} catch (IOException e2) {
						}
					}
					fallo("No se pudo conectar con la báscula");
				}
			}
		}.start();
	}

	/**
	 * An IOException from either stream getter propagates to connect's catch, which closes the
	 * socket and reports the failure.
	 */
	private void conectado(final BluetoothSocket socket, BluetoothDevice device) throws IOException {
		final InputStream in = socket.getInputStream();
		synchronized (this) {
			mSocket = socket;
			mOutStream = socket.getOutputStream();
			setState(STATE_CONNECTED);
		}
		// Sent only after the state is already CONNECTED, so Menu gets the name after the state
		// change.
		Message msg = mHandler.obtainMessage(Menu.MESSAGE_DEVICE_NAME);
		Bundle bundle = new Bundle();
		bundle.putString(Menu.DEVICE_NAME, device.getName());
		msg.setData(bundle);
		mHandler.sendMessage(msg);
		new Thread() {
			public void run() {
				byte[] buffer = new byte[1024];
				while (true) {
					try {
						// Blocks until data arrives; -1 at end of stream is turned into an
						// IOException so both ends share one exit path.
						int bytes = in.read(buffer);
						if (bytes < 0) {
							throw new IOException("fin");
						}
						// buffer is reused by the next read, so the Handler gets its own copy of
						// just the bytes read: 5 bytes read give a 5-byte array with arg1 5.
						mHandler.obtainMessage(Menu.MESSAGE_READ, bytes, -1, Arrays.copyOf(buffer, bytes)).sendToTarget();
					} catch (IOException e) {
						synchronized (BluetoothChatService.this) {
							// Only the reader whose socket is still current reports a loss; after
							// finalizar or a newer connect it just returns.
							if (mSocket == socket) {
								cerrarSocket();
								fallo("Se perdió la conexión con la báscula");
							}
						}
						return;
					}
				}
			}
		}.start();
	}

	/**
	 * Called from worker threads; setState takes the lock itself.
	 */
	private void fallo(String texto) {
		setState(STATE_NONE);
		Message msg = mHandler.obtainMessage(Menu.MESSAGE_TOAST);
		Bundle bundle = new Bundle();
		bundle.putString(Menu.TOAST, texto);
		msg.setData(bundle);
		mHandler.sendMessage(msg);
	}

	public void write(byte[] out) {
		OutputStream stream;
		synchronized (this) {
			// Writes while not connected are dropped without any message.
			if (mState != STATE_CONNECTED) {
				return;
			}
			// The stream is copied under the lock and written outside it, so a slow write does not
			// hold up getState or the reader's check.
			stream = mOutStream;
		}
		try {
			stream.write(out);
			stream.flush();
			// Echoes the caller's own array, not a copy.
			mHandler.obtainMessage(Menu.MESSAGE_WRITE, -1, -1, out).sendToTarget();
		} catch (IOException e) {
			synchronized (this) {
				cerrarSocket();
			}
			fallo("Se perdió la conexión con la báscula");
		}
	}

	/**
	 * Closes the link; the reading thread then ends without reporting a loss.
	 */
	public synchronized void finalizar(Context context) {
		// The socket is closed before the state message, so the Handler sees STATE_NONE only once
		// the link is already down.
		cerrarSocket();
		setState(STATE_NONE);
	}

	/**
	 * Clears the fields before closing, so the reader's identity check fails for this socket;
	 * close errors are ignored, and calling it with no socket does nothing.
	 */
	private synchronized void cerrarSocket() {
		BluetoothSocket socket = mSocket;
		mSocket = null;
		mOutStream = null;
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}

}
