/*
 * Shows the stored measurement history in a landscape layout, switching between a chart fragment
 * in the container frame and a list of measurements read through handler_sqlite. Before each new
 * StyledXyChartFragment is committed, the chosen period is written to a Singleton through
 * setOrganizar. The chart fragment is always replaced with a new one rather than updated in place.
 * Rotating the screen or pressing back starts another activity and finishes this one.
 */
package com.minotix.sensofit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class detalle_evolucion_land extends Activity {
	RelativeLayout relativeLayout2;
	private int progressStatus1 = 0;
	private Handler handler = new Handler();
	Singleton_perfil datos = Singleton_perfil.getInstance();
	Singleton_mediciones mediciones= Singleton_mediciones.getInstance();
	AdaptadorLista adaptador;
	TextView t4;
	ListView lista_datos;
	Button fecha;
	Button lista;
	Button grafica;
	FrameLayout container;
	List<MedicionesParser> lista_medicion;
	Singleton organizar = Singleton.getInstance();
	Singleton bandera_evolucion = Singleton.getInstance();
	/**
	 * Index of the period last picked in the dialog, from 0 to 3. It is passed to
	 * setSingleChoiceItems so the dialog reopens with that entry checked.
	 */
	int item = 0;
 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detalle_land);
		
		
		fecha= (Button)findViewById(R.id.button);
		lista= (Button)findViewById(R.id.button1);
		grafica= (Button)findViewById(R.id.button2);
		lista_datos= (ListView)findViewById(R.id.listView1);
		// Starts in chart mode: the list is hidden, the lista button is shown and the grafica
		// button is hidden, the same state that grafica() sets.
		lista_datos.setVisibility(View.INVISIBLE);
		container=(FrameLayout)findViewById(R.id.container);
		
		
		// The period resets to "ninguno" each time the activity is created, before the first chart
		// fragment is committed below.
		organizar.setOrganizar("ninguno");
		adaptador= new AdaptadorLista(this, lista_medicion);

		lista.setVisibility(View.VISIBLE);
		grafica.setVisibility(View.INVISIBLE);
		bandera_evolucion.setOrganizar("ninguno");
		
		// replace, not add, so the container holds a single chart fragment.
		FragmentTransaction tx = getFragmentManager().beginTransaction();
		tx.replace(R.id.container, new StyledXyChartFragment());
		tx.commit();
		
		// The database is opened, read and closed around this one call. lista() repeats the same
		// sequence.
		handler_sqlite bd_sqlite=new handler_sqlite(this);
		bd_sqlite.abrir();
		lista_medicion = bd_sqlite.leer_mediciones();
		bd_sqlite.cerrar();
		
		
		
		configuracion();

	} 
	
	public void configuracion(){
	}
	
	
	public void ver_por(View v){
	
	//mensaje con opciones AlertDialog para elegir el periodo que muestra la grafica
		final CharSequence[] items = {"Ninguno", "Últimos 3 meses", "Último mes", "Última semana"};
	   
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle("Organizar por:").setSingleChoiceItems(items, item, new DialogInterface.OnClickListener() {
	    
	    // The parameter item hides the field of the same name, so each branch writes the field
	    // through detalle_evolucion_land.this. For example, choosing "Último mes" gives item 2:
	    // the button shows that label, the period key becomes "mes", a new chart is committed, and
	    // the next dialog preselects entry 2.
	    public void onClick(DialogInterface dialogInterface, int item) {
    		
			if (item == 0) {
				  dialogInterface.dismiss();
				  
				 fecha.setText("  Ninguno");
				 organizar.setOrganizar("ninguno");
				 
				 
				 FragmentTransaction tx = getFragmentManager().beginTransaction();
				tx.replace(R.id.container, new StyledXyChartFragment());
				tx.commit();
				detalle_evolucion_land.this.item = 0;
				 }
				
				if (item == 1) {
					  dialogInterface.dismiss();
					 
					 fecha.setText(" Últimos 3 meses");
					 organizar.setOrganizar("meses");
					 
					 FragmentTransaction tx = getFragmentManager().beginTransaction();
						tx.replace(R.id.container, new StyledXyChartFragment());
						tx.commit();
					 detalle_evolucion_land.this.item = 1;
					 
					 }
				
				if (item == 2) {
					  dialogInterface.dismiss();
					 
					 fecha.setText("  Último mes");
					 organizar.setOrganizar("mes");
					 
					 FragmentTransaction tx = getFragmentManager().beginTransaction();
						tx.replace(R.id.container, new StyledXyChartFragment());
						tx.commit();
					 detalle_evolucion_land.this.item = 2;
					 
					 }
				
				if (item == 3) {
					  dialogInterface.dismiss();
					 
					 fecha.setText("  Última semana");
					 organizar.setOrganizar("semana");
					 
					 FragmentTransaction tx = getFragmentManager().beginTransaction();
						tx.replace(R.id.container, new StyledXyChartFragment());
						tx.commit();
					 detalle_evolucion_land.this.item = 3;
					 
					 }
				}

		});

	AlertDialog alert = builder.create();

	alert.show();
	
	}
	
	/**
	 * Landscape goes to evolucion. Portrait goes to detalle_evolucion when getBandera_evolucion is
	 * "peso", otherwise to detalle_evolucion_todos. Each path calls finish so this activity does
	 * not stay behind the new one.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
		//Checks the orientation of the screen
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        		
        	Intent intent = new Intent(this,evolucion.class);
			startActivity(intent);
			finish();
        }
        else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
        	if (bandera_evolucion.getBandera_evolucion().equals("peso")){
        		Intent intent= new Intent(this, detalle_evolucion.class);
        		startActivity(intent);
        		finish();
        	}
        	else {
        		Intent intent= new Intent(this, detalle_evolucion_todos.class);
        		startActivity(intent);
        		finish();
        	}
        }
    }
	
	public void onBackPressed(){
		super.onBackPressed();
		
		// Back always returns to evolucion as a new activity instead of only popping this one.
		Intent intent= new Intent(this,evolucion.class);
		
		startActivity(intent);
		finish();
		
	}
	
	
	/**
	 * Rows are read again on every call, so the list shows the database as it is when the button
	 * is pressed. A new adapter is set each time.
	 */
	public void lista(View v){
		lista.setVisibility(View.INVISIBLE);
		grafica.setVisibility(View.VISIBLE);
		
		handler_sqlite bd_sqlite=new handler_sqlite(this);
		bd_sqlite.abrir();
		lista_medicion = bd_sqlite.leer_mediciones();
		bd_sqlite.cerrar();
		
		lista_datos.setVisibility(View.VISIBLE);
		container.setVisibility(View.INVISIBLE);
		
		lista_datos.setAdapter(new AdaptadorLista(this, lista_medicion));
	}
	
	
	
	/**
	 * Swaps back to chart mode and commits a new fragment, so the chart uses the period currently
	 * stored in the Singleton.
	 */
	public void grafica(View v){
		lista.setVisibility(View.VISIBLE);
		grafica.setVisibility(View.INVISIBLE);
		
		lista_datos.setVisibility(View.INVISIBLE);
		container.setVisibility(View.VISIBLE);
		
		FragmentTransaction tx = getFragmentManager().beginTransaction();
		tx.replace(R.id.container, new StyledXyChartFragment());
		tx.commit();
	}
}
