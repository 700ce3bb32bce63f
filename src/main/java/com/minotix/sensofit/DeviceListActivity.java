/*
 * onCreate lists the bonded devices, starts a discovery and registers a receiver for found devices
 * and for the end of discovery. Each found device goes through agregar. If discovery finishes with
 * nothing listed, a message appears in vacio. Tapping a row cancels discovery, cuts the address
 * from the row text and finishes with RESULT_OK. onDestroy cancels discovery and unregisters the
 * receiver that onCreate registered.
 */
package com.minotix.sensofit;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Scale chooser that Menu opens for a result: it lists the paired devices and those a discovery
 * finds, and returns the chosen one's address under EXTRA_DEVICE_ADDRESS.
 */
public class DeviceListActivity extends Activity {

	/**
	 * Intent extra key under which the opener reads the chosen address.
	 */
	public static String EXTRA_DEVICE_ADDRESS = "device_address";

	private BluetoothAdapter mBtAdapter;
	private ArrayAdapter<String> mDispositivos;
	private TextView vacio;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_list);
		// Set before anything else, so leaving without a tap returns RESULT_CANCELED.
		setResult(Activity.RESULT_CANCELED);
		vacio = (TextView) findViewById(R.id.vacio);
		mDispositivos = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		ListView lista = (ListView) findViewById(R.id.dispositivos);
		lista.setAdapter(mDispositivos);
		lista.setOnItemClickListener(mDeviceClickListener);

		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		registerReceiver(mReceiver, filter);

		mBtAdapter = BluetoothAdapter.getDefaultAdapter();
		for (BluetoothDevice device : mBtAdapter.getBondedDevices()) {
			agregar(device);
		}
		mBtAdapter.startDiscovery();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mBtAdapter != null) {
			mBtAdapter.cancelDiscovery();
		}
		unregisterReceiver(mReceiver);
	}

	/**
	 * Each row is the name, a line break and the 17-character address.
	 */
	private void agregar(BluetoothDevice device) {
		String fila = device.getName() + "\n" + device.getAddress();
		// A bonded device can also be found by discovery; getPosition compares rows by equals, so
		// the same name and address is listed once.
		if (mDispositivos.getPosition(fila) < 0) {
			mDispositivos.add(fila);
		}
		// Any added row hides the empty-list text.
		vacio.setVisibility(View.GONE);
	}

	private final AdapterView.OnItemClickListener mDeviceClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> av, View v, int position, long id) {
			mBtAdapter.cancelDiscovery();
			String fila = mDispositivos.getItem(position);
			// Six two-digit hex pairs and five colons make 17 characters, so taking the last 17
			// yields the address whatever the name's length, given agregar's row format.
			String address = fila.substring(fila.length() - 17);
			Intent intent = new Intent();
			intent.putExtra(EXTRA_DEVICE_ADDRESS, address);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	};

	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				agregar(device);
			} else if (mDispositivos.getCount() == 0) {
				vacio.setText("No se encontraron dispositivos");
			}
		}
	};

}
