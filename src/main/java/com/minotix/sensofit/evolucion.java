/*
 * Shows a body-composition summary screen. onCreate reads every stored measurement record from
 * SQLite and takes the current profile and latest readings from shared singletons. It sorts BMI,
 * visceral fat, total fat, muscle and bone into ranges and makes one arrow image visible in each
 * row. It also compares records in the list to show the accumulated change in muscle and weight
 * with a bien or mal drawable. A background task then fills the value labels and steps the weight
 * progress bar. Tapping a row stores a tag in a shared singleton and replaces this screen with a
 * detail screen; Back returns to Menu.
 */
package com.minotix.sensofit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

public class evolucion extends Activity {

	TextView nombre1,nombre2,nombre3,nombre4,nombre5,nombre6,nombre7;
	/**
	 * Arrows 1-4 belong to BMI, 5, 6 and 19 to visceral fat, 7-10 to total fat, 11-13 to muscle,
	 * 14-15 to the sex marker and 16-18 to bone.
	 */
	ImageView flechita1,flechita2,flechita3,flechita4,flechita5,flechita6,flechita7,flechita8,flechita9,flechita10,flechita11,flechita12;
	ImageView flechita13,flechita14,flechita15,flechita16,flechita17,flechita18,flechita19,image1,image2;
	/**
	 * Filled once in onCreate from the database; the accumulated-change code indexes into it by
	 * position.
	 */
	List<MedicionesParser> lista_medicion;
	TextView texto1,texto2,texto3,texto4,texto5;
	TextView valor1,valor2,valor3,valor4,valor5,valor6,valor7,t;
	private ProgressBar progressBar1,progressBar3,progressBar4,progressBar5,progressBar6;
	/**
	 * Only progressStatus3 is ever written, by progress3.
	 */
	private int progressStatus1 = 0,progressStatus3 = 0,progressStatus4=0,progressStatus5=0,progressStatus6=0;
	/**
	 * Shared with other screens: the row handlers write a tag and, for most rows, a progress value
	 * into it before opening a detail screen.
	 */
	Singleton bandera_evolucion = Singleton.getInstance();
	private Handler handler = new Handler();
	Singleton_perfil datos = Singleton_perfil.getInstance();
	/**
	 * Holds the latest readings that the range checks and value labels use; onCreate also writes
	 * the computed BMI into it.
	 */
	Singleton_mediciones mediciones = Singleton_mediciones.getInstance();
	/**
	 * imc keeps full precision for the range checks, and imc_ holds the rounded whole number that
	 * goes on the label.
	 */
	double imc = 0,estatura=0,imc_ = 0;
	/**
	 * The Boolean locals named band in onCreate hide this field inside that method.
	 */
	int band = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.evolucion);
		progressBar1 = (ProgressBar)findViewById(R.id.progressBar1);	
		texto1 = (TextView) findViewById(R.id.texto1);
		texto2 = (TextView) findViewById(R.id.texto2);
		texto4 = (TextView) findViewById(R.id.texto4);
		texto3 = (TextView) findViewById(R.id.texto3);
		texto5 = (TextView) findViewById(R.id.texto5);
		nombre1 = (TextView)findViewById(R.id.nombre1);
    nombre2 = (TextView)findViewById(R.id.nombre2);
    nombre3 = (TextView)findViewById(R.id.nombre3);
    nombre4 = (TextView)findViewById(R.id.nombre4);
    nombre5 = (TextView)findViewById(R.id.nombre5);
    nombre6 = (TextView)findViewById(R.id.nombre6);
    nombre7 = (TextView)findViewById(R.id.nombre7);    
		
		valor1 = (TextView) findViewById(R.id.valor1);
		valor2 = (TextView) findViewById(R.id.valor2);
		valor3 = (TextView) findViewById(R.id.valor3);
		valor4 = (TextView) findViewById(R.id.valor4);
		valor5 = (TextView) findViewById(R.id.valor5);
		valor6 = (TextView) findViewById(R.id.valor6);
		valor7 = (TextView) findViewById(R.id.valor7);
		t  = (TextView)findViewById(R.id.textView2);
		flechita1 = (ImageView) findViewById(R.id.flechita1);
		flechita2 = (ImageView) findViewById(R.id.flechita2);
		flechita3 = (ImageView) findViewById(R.id.flechita3);
		flechita4 = (ImageView) findViewById(R.id.flechita4);
		flechita5 = (ImageView) findViewById(R.id.flechita5);
		flechita6 = (ImageView) findViewById(R.id.flechita6);
		flechita7 = (ImageView) findViewById(R.id.flechita7);
		flechita8 = (ImageView) findViewById(R.id.flechita8);
		flechita9 = (ImageView) findViewById(R.id.flechita9);
		flechita10 = (ImageView) findViewById(R.id.flechita10);
		flechita11 = (ImageView) findViewById(R.id.flechita11);
		flechita12 = (ImageView) findViewById(R.id.flechita12);
		flechita13 = (ImageView) findViewById(R.id.flechita13);
		flechita14 = (ImageView) findViewById(R.id.flechita14);
		flechita15 = (ImageView) findViewById(R.id.flechita15);
		flechita16 = (ImageView) findViewById(R.id.flechita16);
		flechita17 = (ImageView) findViewById(R.id.flechita17);
		flechita18 = (ImageView) findViewById(R.id.flechita18);
		flechita19 = (ImageView) findViewById(R.id.flechita19);
	    image1 = (ImageView) findViewById(R.id.imagen1);
	    image2 = (ImageView) findViewById(R.id.im2);
		
		flechita1.setVisibility(View.INVISIBLE);
		flechita2.setVisibility(View.INVISIBLE);
		flechita3.setVisibility(View.INVISIBLE);
		flechita4.setVisibility(View.INVISIBLE);
		flechita5.setVisibility(View.INVISIBLE);
		flechita6.setVisibility(View.INVISIBLE);
		flechita7.setVisibility(View.INVISIBLE);
		flechita8.setVisibility(View.INVISIBLE);
		flechita9.setVisibility(View.INVISIBLE);
		flechita10.setVisibility(View.INVISIBLE);
		flechita11.setVisibility(View.INVISIBLE);
		flechita12.setVisibility(View.INVISIBLE);
		flechita13.setVisibility(View.INVISIBLE);
		flechita14.setVisibility(View.INVISIBLE);
		flechita15.setVisibility(View.INVISIBLE);
		flechita16.setVisibility(View.INVISIBLE);
		flechita17.setVisibility(View.INVISIBLE);
		flechita18.setVisibility(View.INVISIBLE);
		flechita19.setVisibility(View.INVISIBLE);
		
		// The list is read in full before the helper is closed, so later indexing does not touch
		// the database.
		handler_sqlite helper=new handler_sqlite(this);
		helper.abrir();
		lista_medicion=helper.leer_mediciones();
		helper.cerrar();
		
		Typeface font = Typeface.createFromAsset(getAssets(), "HELVETICAMED.TTF");
		Typeface font1 = Typeface.createFromAsset(getAssets(), "HELVETICANEUE-THIN_0.OTF");
		t.setTypeface(font1);
		nombre1.setTypeface(font);
    nombre2.setTypeface(font);
    nombre3.setTypeface(font);
    nombre4.setTypeface(font);
    nombre5.setTypeface(font);
    nombre6.setTypeface(font);
    nombre7.setTypeface(font);
    texto1.setTypeface(font1);
    texto2.setTypeface(font1);
    texto4.setTypeface(font1);
    texto3.setTypeface(font1);
    texto5.setTypeface(font1);				
		valor1.setTypeface(font);
		valor2.setTypeface(font);
		valor3.setTypeface(font);
		valor4.setTypeface(font);
		valor5.setTypeface(font);
		valor6.setTypeface(font);
		valor7.setTypeface(font);
	
		// The height is taken in centimetres and turned into metres: "170" becomes "170.0", which
		// parses to 170.0 and divides to 1.7.
		estatura = Double.parseDouble(datos.getEstatura()+".0")/100;
				
		//IMC==============================================================================================	
		imc = Double.parseDouble(datos.getPeso_actual())/(estatura*estatura);
		// The unrounded BMI is stored in the shared readings before any rounding, so other screens
		// get full precision.
		mediciones.setImc(imc);
		// Only the label shows the rounded value (24.22 shows as 24.0). The range checks below use
		// the unrounded imc.
		imc_ = (int) Math.round(imc);
		valor2.setText(imc_+"");

		// Each BMI range sets all four arrows, so the arrows always match the range that was hit.
		// The ranges are half-open ([18.5, 25), [25, 30), from 30 up), so every value lands in one.
		if (imc<18.5) {
			// Example: 80 kg at 1.75 m gives 80 / 3.0625 = 26.12, which skips this branch and
			// matches the [25, 30) one. It shows "Sobrepeso" with flechita2, and the label reads
			// 26.0.
			texto2.setText("Bajo peso");
			flechita1.setVisibility(View.VISIBLE);
			flechita2.setVisibility(View.INVISIBLE);
			flechita3.setVisibility(View.INVISIBLE);
			flechita4.setVisibility(View.INVISIBLE);
		}
		if (imc>=18.5&&imc<25) {	
			texto2.setText("Peso saludable");
			flechita3.setVisibility(View.VISIBLE);
			flechita1.setVisibility(View.INVISIBLE);
			flechita2.setVisibility(View.INVISIBLE);
			flechita4.setVisibility(View.INVISIBLE);
		}
		if (imc>=25&&imc<30) {	
			texto2.setText("Sobrepeso");
			flechita2.setVisibility(View.VISIBLE);
			flechita3.setVisibility(View.INVISIBLE);
		    flechita1.setVisibility(View.INVISIBLE);
			flechita4.setVisibility(View.INVISIBLE);
		}
		if (imc>=30) {
			texto2.setText("Obesidad");
			flechita4.setVisibility(View.VISIBLE);
			flechita2.setVisibility(View.INVISIBLE);
			flechita3.setVisibility(View.INVISIBLE);
			flechita1.setVisibility(View.INVISIBLE);
		}
		
		//GRASA VISCERAL==============================================================================================
		
		if (mediciones.getGrasa_visceral()<=9) {
			// Visceral fat is a whole number: up to 9 is "Normal", 10 to 14 is "Poco Alto" and
			// anything above falls through to "Alto".
			texto3.setText("Normal");
			flechita5.setVisibility(View.VISIBLE);
			flechita6.setVisibility(View.INVISIBLE);
			flechita19.setVisibility(View.INVISIBLE);
		}
		else if (mediciones.getGrasa_visceral()>=10&&mediciones.getGrasa_visceral()<=14) {
			texto3.setText("Poco Alto");
			flechita6.setVisibility(View.VISIBLE);
			flechita5.setVisibility(View.INVISIBLE);
			flechita19.setVisibility(View.INVISIBLE);
		}
		else {
			texto3.setText("Alto");
			flechita6.setVisibility(View.INVISIBLE);
			flechita5.setVisibility(View.INVISIBLE);
			flechita19.setVisibility(View.VISIBLE);
		}
		//EVOLUCION ACUMULADA========================================================================================
				
		int i = 0;
		// These indexes scan for the first record whose muscle or visceral fat field is not empty.
		// The loops stop only at such a record; Menu opens this screen only with a stored reading
		// and reads the newest one's fields as numbers, so the newest record always stops them.
		// The accumulated muscle change starts at i.
		int j = 0;
		// These Boolean locals hide the int field band for the rest of onCreate.
		Boolean band  = true;
		Boolean band1  = true;
			
		while (band) {
			// An empty string marks a record with no muscle value; i moves past each such record
			// in order from index 0.
			if(lista_medicion.get(i).getMusculo().equals("")){
				i++;
			}else{
				band = false;
			}
		}
				
		// Same scan over the visceral fat field, leaving j at the first record that has one.
		while (band1) {
			if(lista_medicion.get(j).getGrasa_visceral().equals("")){
				j++;
			}else{
				band1 = false;
			}
		}
			
	 	// The accumulated change compares the first record with a muscle value, found above, and
	 	// the last record in the list.
	 	Double v1 = Double.parseDouble(lista_medicion.get(i).getMusculo());
	 	// The end point is the last record in the list, whatever its position relative to i.
	 	Double v2 = Double.parseDouble(lista_medicion.get(lista_medicion.size()-1).getMusculo());
	 	Double vt = 0.0;
	 	// Example: v1 = 35.2 and v2 = 37.46 give 2.26; times 10 rounds to 23, and dividing by 10
	 	// gives 2.3, so the label reads "Evolución acumulada: 2.3%" with the bien drawable.
	 	if(v1<v2){
	 		vt = v2 - v1;
	 		vt=Double.valueOf(Math.round(vt*10))/10;
	 		texto4.setText("Evolución acumulada: "+vt+"%");
	 		image1.setBackgroundResource(R.drawable.bien);
	 	}else if (v1>v2) {
	 		vt=Double.valueOf(Math.round(Double.valueOf(v1-v2)*10))/10;
	 		texto4.setText("Evolución acumulada: "+vt+"%");
	 		image1.setBackgroundResource(R.drawable.mal);
		}else{
			// With equal values the label prints a literal 0 and the icon is hidden instead of
			// getting a drawable.
			vt = Double.valueOf(Math.round(Double.valueOf(v2-v1)*10));
			vt=vt/10;
			texto4.setText("Evolución acumulada: "+0+"%");
			image1.setVisibility(View.INVISIBLE);
		}
	 	
	 	// Unlike muscle, weight always starts from index 0 and does not use the scan result i.
	 	Double P1 = Double.parseDouble(lista_medicion.get(0).getPeso());
	 	Double P2 = Double.parseDouble(lista_medicion.get(lista_medicion.size()-1).getPeso());
	 	Double Pt = 0.0;
	 	// Example: P1 = 80 and P2 = 82.35 give 2.35; times 10 rounds to 24, so the label reads
	 	// "2.4Kg" with bien. A drop from 80 to 77.35 shows "2.7Kg" with mal.
	 	if(P1<P2){
	 		Pt = P2 - P1;
	 		Pt=Double.valueOf(Math.round(Pt*10))/10;
	 		texto1.setText("Evolución acumulada: "+Pt+"Kg");
	 		image2.setBackgroundResource(R.drawable.bien);
	 	}else if (P1>P2) {
	 		Pt=Double.valueOf(Math.round(Double.valueOf(P1-P2)*10))/10;
	 		texto1.setText("Evolución acumulada: "+Pt+"Kg");
	 		image2.setBackgroundResource(R.drawable.mal);
		}else{
			Pt = Double.valueOf(Math.round(Double.valueOf(P1-P2)*10));
			Pt=Pt/10;
			texto1.setText("Evolución acumulada: "+0+"Kg");
			image2.setVisibility(View.INVISIBLE);
		}

		//GRASA T=============================================================================================
	if (mediciones.getGrasa_total()<18.5) {
		texto5.setText("Delgado");
		flechita7.setVisibility(View.VISIBLE);
		flechita8.setVisibility(View.INVISIBLE);
		flechita9.setVisibility(View.INVISIBLE);
		flechita10.setVisibility(View.INVISIBLE);
	}
	if (mediciones.getGrasa_total()>=18.5 && mediciones.getGrasa_total()<24) {
		texto5.setText("Adecuado");
		flechita7.setVisibility(View.INVISIBLE);
		flechita8.setVisibility(View.VISIBLE);
		flechita9.setVisibility(View.INVISIBLE);
		flechita10.setVisibility(View.INVISIBLE);
	}
	if (mediciones.getGrasa_total()>=24 && mediciones.getGrasa_total()<28) {
		texto5.setText("Ligeramente obeso");
		flechita7.setVisibility(View.INVISIBLE);
		flechita8.setVisibility(View.INVISIBLE);
		flechita9.setVisibility(View.VISIBLE);
		flechita10.setVisibility(View.INVISIBLE);
	}
	if (mediciones.getGrasa_total()>=28) {
		texto5.setText("Obeso");
		flechita7.setVisibility(View.INVISIBLE);
		flechita8.setVisibility(View.INVISIBLE);
		flechita9.setVisibility(View.INVISIBLE);
		flechita10.setVisibility(View.VISIBLE);
	}
	//MUSCULO=====================================================================================================
			if (datos.getSexo().equals("Femenino")) {
				// Female muscle scale: below 33 is low, 33 up to below 38 is medium, everything
				// else is high.
				if (mediciones.getMusculo()<33) {
					//mostrar flecha bajo
					flechita12.setVisibility(View.VISIBLE);
					flechita11.setVisibility(View.INVISIBLE);
					flechita13.setVisibility(View.INVISIBLE);
				}
				else if (mediciones.getMusculo()>=33&&mediciones.getMusculo()<38) {
					//mostrar flecha medio
					flechita12.setVisibility(View.INVISIBLE);
					flechita11.setVisibility(View.VISIBLE);
					flechita13.setVisibility(View.INVISIBLE);
				}
				else{
					//mostrar alto
					flechita12.setVisibility(View.INVISIBLE);
					flechita11.setVisibility(View.INVISIBLE);
					flechita13.setVisibility(View.VISIBLE);
				}	
				 // flechita14 marks the female scale and flechita15 the male one; each branch
				 // shows one and hides the other.
				 flechita14.setVisibility(View.VISIBLE);
				 flechita15.setVisibility(View.INVISIBLE);
				//HUESO===============================================================================================
				if (mediciones.getHueso()<1.9) {
					//mostrar bajo
					flechita18.setVisibility(View.VISIBLE);
					flechita17.setVisibility(View.INVISIBLE);
					flechita16.setVisibility(View.INVISIBLE);
				}
				else if (mediciones.getHueso()>=1.9&&mediciones.getHueso()<2.5) {
					//mostrar medio
					flechita18.setVisibility(View.INVISIBLE);
					flechita17.setVisibility(View.VISIBLE);
					flechita16.setVisibility(View.INVISIBLE);
				}
				else{
					//mostrar alto
					flechita18.setVisibility(View.INVISIBLE);
					flechita17.setVisibility(View.INVISIBLE);
					flechita16.setVisibility(View.VISIBLE);
				}
			}else{// masculino
				
				// Male muscle scale: below 44 is low, 44 up to below 55 is medium, everything
				// else is high.
				if (mediciones.getMusculo()<44) {
					//mostrar flecha bajo
					flechita12.setVisibility(View.VISIBLE);
					flechita11.setVisibility(View.INVISIBLE);
					flechita13.setVisibility(View.INVISIBLE);
				}
				else if (mediciones.getMusculo()>=44&&mediciones.getMusculo()<55) {
					//mostrar flecha medio
					flechita12.setVisibility(View.INVISIBLE);
					flechita11.setVisibility(View.VISIBLE);
					flechita13.setVisibility(View.INVISIBLE);
				}
				else{
					//mostrar alto
					flechita12.setVisibility(View.INVISIBLE);
					flechita11.setVisibility(View.INVISIBLE);
					flechita13.setVisibility(View.VISIBLE);
				}	
				flechita15.setVisibility(View.VISIBLE);
				flechita14.setVisibility(View.INVISIBLE);
				//HUESO===============================================================================================
				if (mediciones.getHueso()<2.6) {
					//mostrar bajo
					flechita18.setVisibility(View.VISIBLE);
					flechita17.setVisibility(View.INVISIBLE);
					flechita16.setVisibility(View.INVISIBLE);
				}
				else if (mediciones.getHueso()>=2.6&&mediciones.getHueso()<3.2) {
					//mostrar medio
					flechita18.setVisibility(View.INVISIBLE);
					flechita17.setVisibility(View.VISIBLE);
					flechita16.setVisibility(View.INVISIBLE);
				}
				else{
					//mostrar alto
					flechita18.setVisibility(View.INVISIBLE);
					flechita17.setVisibility(View.INVISIBLE);
					flechita16.setVisibility(View.VISIBLE);
				}
				
			}
			// Started only after every range label and arrow has been set, so the animation runs
			// over a finished screen.
			new BackgroundAsyncTask1().execute();
			}
	
	/**
	 * Sets progressStatus3 to 26 on a new thread and posts the bar update through a Handler
	 * created on the calling thread, so the bar is changed on that thread. The thread then sleeps
	 * 200 ms and ends.
	 */
	public void progress3() {
		final Handler handler = new Handler();
		new Thread(new Runnable() {
		  public void run() {
			  progressStatus3 = 26;
		   handler.post(new Runnable() {
		    public void run() {
		    	progressBar3.setProgress(progressStatus3);
		    }
		   });

		   try {
		    Thread.sleep(200);
		   } catch (InterruptedException e) {
		    e.printStackTrace();
		   }
		  }
		 }).start();
		}
	
	
	/**
	 * Fills the value labels before the background work starts, then counts myProgress up to the
	 * profile percentage. Of its fields, only myProgress and band1 are used.
	 */
	public class BackgroundAsyncTask1 extends AsyncTask<Void, Integer, Void> {
		int agua;
		int g_t;
		int musculo;
		int myProgress;
		int myProgress2;
		int myProgress3;
		int myProgress4;
		Boolean band1 = true;
		Boolean band2 = true;
		Boolean band3 = true;
		Boolean band4 = true;
		Boolean band5 = true;
		Boolean band6 = true;
		 
	    /**
	     * AsyncTask runs this on the UI thread before doInBackground, so setting the labels
	     * directly is allowed here.
	     */
	    @Override
	    protected void onPreExecute() {

	    	
	    	myProgress = 0;
	    	valor1.setText(datos.getPeso_actual()+"Kg");
			
			valor3.setText(mediciones.getGrasa_visceral()+"%");
			
			valor4.setText(mediciones.getMusculo()+"%");
			
			valor5.setText(mediciones.getGrasa_total()+"%");
			
			valor6.setText(mediciones.getAgua()+"%");
			
			valor7.setText(mediciones.getHueso()+"Kg");
			

	    }

	    @Override
	    protected void onPostExecute(Void result) {
	        
	    }

	    @Override
	    protected void onProgressUpdate(Integer... values) {
	    	
	    }

		@Override
		protected Void doInBackground(Void... params) {
			// animate the weight progress bar up to the profile percentage
			while (band1) {
				// Counts up one step per 30 ms until it equals the profile percentage; a target of
				// 60 takes about 60 steps, or roughly 1.8 s. publishProgress reaches the empty
				// onProgressUpdate.
				if(myProgress != datos.getPorcentaje()){
					  myProgress++;
					  publishProgress(myProgress);
					  progressBar1.setProgress(myProgress);
				  }else{
					  band1 = false;
			  	}
		    	SystemClock.sleep(30);
			}
	    	
			return null;
		}
	}
	
	public void peso(View  v){
		// peso is the only handler that opens detalle_evolucion. It passes the profile percentage
		// as the progress value.
		bandera_evolucion.setValor_progress(datos.getPorcentaje());
		bandera_evolucion.setBandera_evolucion("peso");
		Intent intent = new Intent(this, detalle_evolucion.class);
	    startActivity(intent);
	    finish();
	}
	
	public void imc(View v){
		// No progress value is set here, so the singleton keeps whatever value an earlier call
		// left in it.
		bandera_evolucion.setBandera_evolucion("imc");
		Intent intent= new Intent(this, detalle_evolucion_todos.class);
		startActivity(intent);
		finish();
		
	}
	public void grasavi(View v){
		bandera_evolucion.setValor_progress(mediciones.getGrasa_visceral());
		bandera_evolucion.setBandera_evolucion("grasavi");
		Intent intent= new Intent(this, detalle_evolucion_todos.class);
		startActivity(intent);
		finish();
	}
	public void musculo(View v){
		// intValue cuts off the fraction rather than rounding, so 37.8 is passed as 37.
		bandera_evolucion.setValor_progress(mediciones.getMusculo().intValue());
		bandera_evolucion.setBandera_evolucion("musculo");
		Intent intent= new Intent(this, detalle_evolucion_todos.class);
		startActivity(intent);
		finish();
	}
	
	/**
	 * Like the other handlers, finish() removes this screen, so Back on the detail screen does not
	 * return here.
	 */
	public void grasa(View v){
		bandera_evolucion.setValor_progress(mediciones.getGrasa_total().intValue());
		bandera_evolucion.setBandera_evolucion("grasa");
		Intent intent= new Intent(this, detalle_evolucion_todos.class);
		startActivity(intent);
		finish();
	}
	
	public void agua(View v){
		bandera_evolucion.setValor_progress(mediciones.getAgua().intValue());
		bandera_evolucion.setBandera_evolucion("agua");
		Intent intent= new Intent(this, detalle_evolucion_todos.class);
		startActivity(intent);
		finish();
	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed() already finishes this activity; Menu is then started explicitly.
		super.onBackPressed();
		Intent intent = new Intent(this, Menu.class);
	    startActivity(intent);
	    finish();
	}
}
