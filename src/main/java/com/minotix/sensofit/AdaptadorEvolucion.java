/*
 * Binds evolution items to rows of item_evolucion, showing the name, text, value and image of each
 * item. It also starts a background count that fills the row's progress bar from 0 to 100. Each
 * getView call rebinds shared view fields and then calls progressBar, which copies the current bar
 * into a local before its thread starts. The arrow in every row opens the Menu activity.
 */
package com.minotix.sensofit;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class AdaptadorEvolucion extends ArrayAdapter <EvolucionVO> {




	
	TextView nombre,valor,texto;
	private ProgressBar progressBar;
	ImageView imagen,flecha;
	RelativeLayout relative;
	Singleton cant_personas = Singleton.getInstance();
	Singleton_perfil datos= Singleton_perfil.getInstance();
	List<EvolucionVO> lista;
	LayoutInflater inflater;
	Context context;
	private SQLiteDatabase db;

	/**
	 * Created along with the adapter, so its posts run on the thread that built it, normally the
	 * UI thread, where the bar may be updated.
	 */
	private Handler handler = new Handler();
	
	public AdaptadorEvolucion(Context context, List<EvolucionVO> lista) {
		super(context, R.layout.item_evolucion, lista);
		this.lista=lista;
		this.inflater = LayoutInflater.from(context);	
		this.context=context;
	}

	@Override
	public View getView(int posi, View convertView, final ViewGroup parent) {
		View rowView =convertView;

		
		if (rowView==null){
			rowView= inflater.inflate(R.layout.item_evolucion, parent, false);
		}
		
		 // Row views are kept in shared fields, so they always refer to the row bound last; the
		 // progress thread keeps its own row's bar.
		 progressBar = (ProgressBar) rowView.findViewById(R.id.progressBar1);

		 
		 nombre=(TextView) rowView.findViewById(R.id.textView);
		 imagen=(ImageView) rowView.findViewById(R.id.imageButton);
		 texto=(TextView) rowView.findViewById(R.id.textView2);
		 valor=(TextView) rowView.findViewById(R.id.textView3);
		 
		 nombre.setText("  "+getItem(posi).nombre_e);
		 texto.setText("  "+getItem(posi).texto_e);
		 valor.setText("  "+getItem(posi).valor_e);
		 imagen.setBackgroundResource(getItem(posi).imagen_e);

		 flecha=(ImageView) rowView.findViewById(R.id.imageView);

		 
		 // A new counting thread starts on each bind and fills this row's bar from 0 to 100.
		 progressBar();
		 // Starts Menu with FLAG_ACTIVITY_NEW_TASK because the adapter's context need not be an
		 // activity.
		 flecha.setOnClickListener(new View.OnClickListener() 
		    {
			
				@Override
				public void onClick(View view) {

						Intent i = new Intent(parent.getContext(), Menu.class);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(i);
					
				}
		    	
		    });

		
		

		
		return rowView;

	}

	@Override
	public int getCount() {
		return lista.size();
	}
	

	
	/**
	 * The item id is simply the list position.
	 */
	public long getItemId(int posi) {
		return posi;
	}

	public void progressBar() {
		// Copied to a local so the thread keeps the bar of the row bound when it started, even
		// after later binds move the field.
		final ProgressBar barra = progressBar;
		new Thread(new Runnable() {
			public void run() {
				int progressStatus = 0;
				// 100 steps with a 200 ms pause each, so a full fill takes about 20 seconds; an
				// interrupt only cuts that pause short, and counting goes on.
				while (progressStatus < 100) {
					progressStatus += 1;
					final int valor = progressStatus;

					// Update the progress bar on the UI thread
					handler.post(new Runnable() {
						public void run() {
							barra.setProgress(valor);
							
						}
					});
					try {
						// Sleep for 200 milliseconds.
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
}
