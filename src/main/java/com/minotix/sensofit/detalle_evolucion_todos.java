/*
 * Shows how one body metric evolved, chosen by the getBandera_evolucion flag on Singleton:
 * musculo, grasa, agua, hueso, grasavi or imc. onCreate binds the views, puts a
 * StyledXyChartFragment in the container, and loads every record from handler_sqlite into
 * lista_medicion. Only after that does it call configuracion, which reads that list. configuracion
 * writes the current value from Singleton_mediciones, the first value and its date, the
 * accumulated and latest change, two day counts and a trend image. ver_por resets the chart's
 * ordering mode, lista and grafica swap the chart and the record list, landscape opens
 * detalle_evolucion_land and back opens evolucion.
 */
package com.minotix.sensofit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.GregorianCalendar;
import java.util.List;

/**
 * Every figure on screen is computed once, in onCreate through configuracion. Later calls to lista
 * reload lista_medicion but do not recompute those figures, and ver_por only changes the ordering
 * mode and the chart.
 */
public class detalle_evolucion_todos extends Activity {
	
	/**
	 * One ImageView per scale. configuracion shows progressBar1 for grasa, progressBar2 for
	 * musculo and progressBar3 for agua. It hides all three for grasavi and imc, and leaves them
	 * as they are for hueso.
	 */
	ImageView progressBar1,progressBar2,progressBar3;
	TextView nombre1,valor1,t1,t2,t3,t4;
	TextView peso_acu,peso_inicio,texto1;
	TextView fecha1,fecha2,fecha3;
	TextView peso_ultimo;
	ImageView image1;
	/**
	 * The text of fecha is set by ver_por to the chosen ordering. lista and grafica are shown one
	 * at a time, and each hides itself and shows the other when its handler runs.
	 */
	Button fecha,lista,grafica;
	private int progressStatus1 = 0;
	private Handler handler = new Handler();
	/**
	 * Profile data: configuracion reads getSexo to pick the musculo band and the agua image.
	 */
	Singleton_perfil datos= Singleton_perfil.getInstance();
	/**
	 * Current measurement as numbers, unlike the strings in MedicionesParser. It feeds valor1 and
	 * chooses the scale markers.
	 */
	Singleton_mediciones mediciones= Singleton_mediciones.getInstance();
	/**
	 * organizar and bandera_evolucion both come from Singleton.getInstance. organizar receives the
	 * screen width and the chart ordering mode. bandera_evolucion supplies the metric flag tested
	 * by every branch of configuracion and by both day counters.
	 */
	Singleton organizar= Singleton.getInstance();
	Singleton bandera_evolucion= Singleton.getInstance();
	FrameLayout container;
	RelativeLayout relativeLayout2;
	ListView lista_datos;
	AdaptadorLista adaptador;
	ImageView evolucion;
	/**
	 * Scale markers: im to im3 belong to the grasa scale, im4 to im6 to the musculo scale, and im7
	 * and im8 are the agua images for female and other profiles.
	 */
	ImageView im,im1,im2,im3,im4,im5,im6,im7,im8;
	
	
	/**
	 * Filled in onCreate and again in lista. configuracion treats index 0 as the first reading and
	 * the last index as the latest. It parses each metric string with Double.parseDouble, so an
	 * empty or non-numeric value there throws NumberFormatException.
	 */
	List<MedicionesParser> lista_medicion;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detalle_imc);
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int width = displaymetrics.widthPixels;
		// Stores the display width in pixels on the shared Singleton through setResolucion.
		organizar.setResolucion(width);
		progressBar1=(ImageView) findViewById(R.id.progressBar1);
		progressBar2=(ImageView) findViewById(R.id.progressBar2);
		progressBar3=(ImageView) findViewById(R.id.progressBar3);
		image1=(ImageView) findViewById(R.id.image1);
		im=(ImageView)findViewById(R.id.im);
		im1=(ImageView)findViewById(R.id.im1);
		im2=(ImageView)findViewById(R.id.im2);
		im3=(ImageView)findViewById(R.id.im3);
		im4=(ImageView)findViewById(R.id.im4);
		im5=(ImageView)findViewById(R.id.im5);
		im6=(ImageView)findViewById(R.id.im6);
		im7=(ImageView)findViewById(R.id.im7);
		im8=(ImageView)findViewById(R.id.im8);
		evolucion=(ImageView)findViewById(R.id.imageView);
		
	
		
		
		texto1=(TextView)findViewById(R.id.texto1);
		nombre1=(TextView)findViewById(R.id.nombre1);
		valor1=(TextView)findViewById(R.id.valor1);
		
		peso_inicio=(TextView)findViewById(R.id.textView6);
		
		fecha1=(TextView)findViewById(R.id.textView1);
		fecha2=(TextView)findViewById(R.id.textView12);
		fecha3=(TextView)findViewById(R.id.textView13);
		peso_acu=(TextView)findViewById(R.id.textView7);
		peso_ultimo=(TextView)findViewById(R.id.textView8);
		t1=(TextView)findViewById(R.id.textView3);
		t2=(TextView)findViewById(R.id.textView4);
		t3=(TextView)findViewById(R.id.textView5);
		t4=(TextView)findViewById(R.id.textView10);
		fecha=(Button)findViewById(R.id.button);
		lista=(Button)findViewById(R.id.button1);
		grafica=(Button)findViewById(R.id.button2);
		lista_datos=(ListView)findViewById(R.id.listView1);
		// The record list starts hidden and the chart visible. lista and grafica swap them,
		// together with the two buttons set just below.
		lista_datos.setVisibility(View.INVISIBLE);
		container=(FrameLayout)findViewById(R.id.container);
		
		relativeLayout2=(RelativeLayout)findViewById(R.id.relativeLayout2);
		// Starts with no ordering, which matches the Ninguno entry that ver_por preselects while
		// item is 0.
		organizar.setOrganizar("ninguno");
		adaptador= new AdaptadorLista(this,lista_medicion);
		
		lista.setVisibility(View.VISIBLE);
		grafica.setVisibility(View.INVISIBLE);
		
		bandera_evolucion.setOrganizar("ninguno");
		// The chart fragment is committed before the records load and receives nothing from this
		// activity.
		FragmentTransaction tx = getFragmentManager().beginTransaction();
		tx.replace(R.id.container, new StyledXyChartFragment());
		tx.commit();
		
		
		// The records must be read before configuracion runs at the end of onCreate. Every one of
		// the six metric branches calls get(0) on this list, so an empty table throws
		// IndexOutOfBoundsException there.
		handler_sqlite base = new handler_sqlite(this);
		 base.abrir();
		 lista_medicion = base.leer_mediciones();
		 base.cerrar();
		
		
		
		// The medium face goes on headings, values and the fecha button; the thin face goes on the
		// t labels and the three date fields.
		Typeface font=Typeface.createFromAsset(getAssets(), "HELVETICAMED.TTF");
		Typeface font1=Typeface.createFromAsset(getAssets(), "HELVETICANEUE-THIN_0.OTF");
		texto1.setTypeface(font);
		nombre1.setTypeface(font);
		valor1.setTypeface(font);
		t1.setTypeface(font1);
		t2.setTypeface(font1);
		t3.setTypeface(font1);
		t4.setTypeface(font1);
		peso_acu.setTypeface(font);
		peso_inicio.setTypeface(font);
		peso_ultimo.setTypeface(font);
		fecha.setTypeface(font);
		fecha1.setTypeface(font1);
		fecha2.setTypeface(font1);
		fecha3.setTypeface(font1);
		configuracion();
		
		
	}
	/**
	 * Each of the six branches is a separate if on the flag, and only the one whose literal
	 * matches runs. If none matches, the views keep their layout content. The musculo, grasa and
	 * agua branches follow one shape: pick a scale marker, sum consecutive differences into
	 * acumulado, compare the last two readings for the latest change and the trend, then fill
	 * dates and labels.
	 */
	public void configuracion()
	{
		// Shared by all branches, but aux, aux1, md, dif and variacion hold different readings in
		// each branch, so read each branch's own assignments before relying on them.
		Double paso,aux,aux1,dif,variacion;
		Double md;
		if(bandera_evolucion.getBandera_evolucion()=="musculo")
		{
			Double  acumulado=0.0;
			progressBar1.setVisibility(View.INVISIBLE);
			progressBar2.setVisibility(View.VISIBLE);
			progressBar3.setVisibility(View.INVISIBLE);
			
			im.setVisibility(View.INVISIBLE);
			im1.setVisibility(View.INVISIBLE);
			im2.setVisibility(View.INVISIBLE);
			im3.setVisibility(View.INVISIBLE);
			
			im7.setVisibility(View.INVISIBLE);
			im8.setVisibility(View.INVISIBLE);
			// Female profiles use the bands up to 32, from 33 to below 38, and above. Other
			// profiles use up to 43, from 44 to below 55, and above. For example, a female reading
			// of 35 shows im5 and a male reading of 60 shows im6.
			if(datos.getSexo().equals("Femenino")){
				if(mediciones.getMusculo() <= 32 )
				{
					
					im4.setVisibility(View.VISIBLE);
					im5.setVisibility(View.INVISIBLE);
					im6.setVisibility(View.INVISIBLE);
				}
				else
					if(mediciones.getMusculo()>=33 && mediciones.getMusculo()<38 )
					{
						im4.setVisibility(View.INVISIBLE);
						im5.setVisibility(View.VISIBLE);
						im6.setVisibility(View.INVISIBLE);
					}
					else
					{
						im4.setVisibility(View.INVISIBLE);
						im5.setVisibility(View.INVISIBLE);
						im6.setVisibility(View.VISIBLE);
					}
						
			}
			else
			{
				if(mediciones.getMusculo() <= 43 )
				{
					
					im4.setVisibility(View.VISIBLE);
					im5.setVisibility(View.INVISIBLE);
					im6.setVisibility(View.INVISIBLE);
				}
				else
					if(mediciones.getMusculo()>=44 && mediciones.getMusculo()<55 )
					{
						im4.setVisibility(View.INVISIBLE);
						im5.setVisibility(View.VISIBLE);
						im6.setVisibility(View.INVISIBLE);
					}
					else
					{
						im4.setVisibility(View.INVISIBLE);
						im5.setVisibility(View.INVISIBLE);
						im6.setVisibility(View.VISIBLE);
					}
			}
			
			// With two or more records the change is taken over the list. With fewer, the else arm
			// reads index 0 as both first and last.
			if(lista_medicion.size()>1)
			{
				for(int i=0;i<lista_medicion.size()-1;i++)
				{
					// Sums consecutive differences (later minus earlier), which telescopes to
					// last minus first. For example, readings 30, 31.5, 32 give
					// (31.5-30)+(32-31.5) = 2.0.
					paso=Double.parseDouble(lista_medicion.get(i+1).getMusculo())-Double.parseDouble(lista_medicion.get(i).getMusculo());
					acumulado=acumulado+paso;
				}
					
				aux=Double.parseDouble(lista_medicion.get(0).getMusculo());
				aux1=Double.parseDouble(lista_medicion.get(lista_medicion.size()-1).getMusculo());
				// md is the second-to-last reading and aux1 the last, so dif is the change over
				// the most recent step (last minus second-to-last), rounded to one decimal. For
				// example, md=31.46 and aux1=32 give dif=0.5.
				md=Double.parseDouble(lista_medicion.get(lista_medicion.size()-2).getMusculo());
				
				 // Rounds to one decimal: 1.96 becomes Math.round(19.6)/10 = 2.0.
				 acumulado=Math.round(acumulado * 10d) / 10d;
				
				// In either arm, dif is last minus second-to-last and variacion is its negation. A
				// rise from 31 to 32 gives variacion -1, which shows the bien image below.
				if(md>aux1)
				{
					dif=aux1-md;
					
					dif=Math.round(dif * 10d) / 10d;
					
					
					variacion=md-aux1;
					
				}
				else
				{
					dif=aux1-md;
					dif=Math.round(dif * 10d) / 10d;
					variacion=md-aux1;
					
				}
				peso_acu.setText(acumulado+"%");
				peso_ultimo.setText(dif+"%");
				
			}
			else
			{
				// Single record: aux equals aux1, so dif and variacion are 0, both labels show
				// 0.0% and the trend image is hidden.
				aux=Double.parseDouble(lista_medicion.get(0).getMusculo());
				aux1=Double.parseDouble(lista_medicion.get(lista_medicion.size()-1).getMusculo());
				dif=aux-aux1;
				dif=Math.round(dif * 10d) / 10d;
				peso_acu.setText(dif+"%");
				
				if(aux>aux1)
				{
					dif=aux-aux1;
					dif=Math.round(dif * 10d) / 10d;
					variacion=aux-aux1;
					
				}
				else
				{
					dif=aux1-aux;
					dif=Math.round(dif * 10d) / 10d;
					variacion=aux-aux1;
					
				}
				
				peso_ultimo.setText(dif+"%");
			}
			// Dates are stored as day/month/year, so a first record of 5/3/2020 shows as Mar 5 de
			// 2020. A date without two slashes makes separated[2] throw.
			String[] separated = lista_medicion.get(0).getFecha().split("/");
			
			fecha1.setText(fecha(separated[1])+" "+separated[0]+" de "+separated[2]);
			fecha2.setText("en "+configuracion_fechas()+" días");
			fecha3.setText("en "+configuracion_fechas1()+" días");
			// aux and aux1 are the first and last readings in both size branches, and acumulado the
			// accumulated change between them.
			if(aux<aux1)
				texto1.setText("Incremento acumulado de un "+acumulado+"%");
			else
				texto1.setText("Reducción acumulada de un "+Math.abs(acumulado)+"%");
			// When variacion is 0 the trend image is hidden. A negative value shows bien and a
			// positive value shows mal.
			if(variacion==0)
			evolucion.setVisibility(View.INVISIBLE);
			if(variacion<0)
			evolucion.setBackgroundResource(R.drawable.bien);
			if(variacion>0)
			evolucion.setBackgroundResource(R.drawable.mal);
			
			// The headline value comes from Singleton_mediciones, while peso_inicio below shows
			// the first list record's stored string as is, without rounding.
			valor1.setText(mediciones.getMusculo() +"%");
			t1.setText("Músculo inicial");
			t2.setText("Evolución acumulada");
			peso_inicio.setText(lista_medicion.get(0).getMusculo() +"%");
			image1.setBackgroundResource(R.drawable.ico_musculo);
			nombre1.setText("Músculo");
		}
		// The fat scale ignores sex. Below 18.5 shows im, 18.5 to under 24 shows im2, 24 to under
		// 28 shows im1, and 28 or more shows im3. For example, 25 shows im1.
		if(bandera_evolucion.getBandera_evolucion()=="grasa")
		{
			Double  acumulado=0.0;
			progressBar1.setVisibility(View.VISIBLE);
			progressBar2.setVisibility(View.INVISIBLE);
			progressBar3.setVisibility(View.INVISIBLE);
			
			im4.setVisibility(View.INVISIBLE);
			im5.setVisibility(View.INVISIBLE);
			im6.setVisibility(View.INVISIBLE);
			im7.setVisibility(View.INVISIBLE);
			im8.setVisibility(View.INVISIBLE);
			
			// These bounds cover every value except NaN, so exactly one image stays visible.
			if(mediciones.getGrasa_total() < 18.5)
			{
				im.setVisibility(View.VISIBLE);
				im1.setVisibility(View.INVISIBLE);
				im2.setVisibility(View.INVISIBLE);
				im3.setVisibility(View.INVISIBLE);
			}
			if(mediciones.getGrasa_total() >=18.5 && mediciones.getGrasa_total() < 24) 
			{
				im.setVisibility(View.INVISIBLE);
				im1.setVisibility(View.INVISIBLE);
				im2.setVisibility(View.VISIBLE);
				im3.setVisibility(View.INVISIBLE);
			}
			if(mediciones.getGrasa_total() >=24 && mediciones.getGrasa_total() < 28)
			{
				im.setVisibility(View.INVISIBLE);
				im1.setVisibility(View.VISIBLE);
				im2.setVisibility(View.INVISIBLE);
				im3.setVisibility(View.INVISIBLE);
			}
			if(mediciones.getGrasa_total() >= 28)
			{
				im.setVisibility(View.INVISIBLE);
				im1.setVisibility(View.INVISIBLE);
				im2.setVisibility(View.INVISIBLE);
				im3.setVisibility(View.VISIBLE);
			}
			if(lista_medicion.size()>1)
			{
				for(int i=0;i<lista_medicion.size()-1;i++)
				{
					paso=Double.parseDouble(lista_medicion.get(i+1).getGrasa_total())-Double.parseDouble(lista_medicion.get(i).getGrasa_total());
					acumulado=acumulado+paso;
				}
				// aux is the last reading and md the second-to-last. Unlike the musculo branch,
				// aux1 ends as md minus aux, and that is the value the trend test reads.
				aux=Double.parseDouble(lista_medicion.get(lista_medicion.size()-1).getGrasa_total());
				md=Double.parseDouble(lista_medicion.get(lista_medicion.size()-2).getGrasa_total());
				
				 acumulado=Math.round(acumulado * 10d) / 10d;
				
				if(md>aux)
				{
					aux1=md-aux;
					aux1=Math.round(aux1 * 10d) / 10d;
					// The rounded value is overwritten at once, so aux1 keeps the unrounded
					// second-to-last minus last reading, as in the other arm.
					aux1=md-aux;
					
				}
				else
				{
					aux1=aux-md;
					aux1=Math.round(aux1 * 10d) / 10d;
					aux1=md-aux;
					
				}
				// Neither grasa label carries a unit in this arm. peso_ultimo shows last minus
				// second-to-last, so 24.3 after 25.0 gives Math.round(-6.99...)/10 = -0.7.
				peso_acu.setText(acumulado+"");
				peso_ultimo.setText(Math.round((aux-md) * 10d) / 10d+"");
				
			}
			else
			{
				// Single record: aux1 ends as aux minus itself, which is 0. The trend image is
				// hidden and both labels show 0.0%.
				aux=Double.parseDouble(lista_medicion.get(0).getGrasa_total());
				aux1=Double.parseDouble(lista_medicion.get(lista_medicion.size()-1).getGrasa_total());
				dif=aux-aux1;
				dif=Math.round(dif * 10d) / 10d;
				peso_acu.setText(dif+"%");
				
				if(aux>aux1)
				{
					dif=aux-aux1;
					dif=Math.round(dif * 10d) / 10d;
					aux1=aux-aux1;
					
				}
				else
				{
					dif=aux1-aux;
					dif=Math.round(dif * 10d) / 10d;
					aux1=aux-aux1;
					
				}
				
				peso_ultimo.setText(dif+"%");
			}
			String[] separated = lista_medicion.get(0).getFecha().split("/");
			
			fecha1.setText(fecha(separated[1])+" "+separated[0]+" de "+separated[2]);
			fecha2.setText("en "+configuracion_fechas()+" días");
			fecha3.setText("en "+configuracion_fechas1()+" días");
			
			// aux1 is second-to-last minus last. A drop from 25 to 24 gives 1 and shows mal; a
			// rise gives a negative value and shows bien.
			if(aux1==0)
			evolucion.setVisibility(View.INVISIBLE);
			if(aux1<0)
			evolucion.setBackgroundResource(R.drawable.bien);
			if(aux1>0)
			evolucion.setBackgroundResource(R.drawable.mal);
			
			// Clears texto1, which only the musculo branch fills.
			texto1.setText("");
			valor1.setText(mediciones.getGrasa_total() +"%");
			t1.setText("Grasa total inicial");
			t2.setText("Evolución acumulada");
			peso_inicio.setText(lista_medicion.get(0).getGrasa_total() +"%");
			image1.setBackgroundResource(R.drawable.ico_grasatotal);
			nombre1.setText("Grasa total");
		}
		// Agua has no value bands: the profile's sex alone picks im7 for Femenino and im8
		// otherwise.
		if(bandera_evolucion.getBandera_evolucion()=="agua")
		{
			Double  acumulado=0.0;
			progressBar1.setVisibility(View.INVISIBLE);
			progressBar2.setVisibility(View.INVISIBLE);
			progressBar3.setVisibility(View.VISIBLE);
			
			im.setVisibility(View.INVISIBLE);
			im1.setVisibility(View.INVISIBLE);
			im2.setVisibility(View.INVISIBLE);
			im3.setVisibility(View.INVISIBLE);
			
			im4.setVisibility(View.INVISIBLE);
			im5.setVisibility(View.INVISIBLE);
			im6.setVisibility(View.INVISIBLE);
			if(datos.getSexo().equals("Femenino")){
				
				im7.setVisibility(View.VISIBLE);
				im8.setVisibility(View.INVISIBLE);
			}
			else
			{
				
				im7.setVisibility(View.INVISIBLE);
				im8.setVisibility(View.VISIBLE);
			}
			if(lista_medicion.size()>1)
			{
				for(int i=0;i<lista_medicion.size()-1;i++)
				{
					paso=Double.parseDouble(lista_medicion.get(i+1).getAgua())-Double.parseDouble(lista_medicion.get(i).getAgua());
					acumulado=acumulado+paso;
				}
				// Same computation as grasa, with % appended to both labels. aux1 ends as
				// second-to-last minus last.
				aux=Double.parseDouble(lista_medicion.get(lista_medicion.size()-1).getAgua());
				md=Double.parseDouble(lista_medicion.get(lista_medicion.size()-2).getAgua());
				
				 acumulado=Math.round(acumulado * 10d) / 10d;
				
				if(md>aux)
				{
					aux1=md-aux;
					aux1=Math.round(aux1 * 10d) / 10d;
					aux1=md-aux;
					
				}
				else
				{
					aux1=aux-md;
					aux1=Math.round(aux1 * 10d) / 10d;
					aux1=md-aux;
					
				}
				peso_acu.setText(acumulado+"%");
				peso_ultimo.setText(Math.round((aux-md) * 10d) / 10d+"%");
				
			}
			else
			{
				aux=Double.parseDouble(lista_medicion.get(0).getAgua());
				aux1=Double.parseDouble(lista_medicion.get(lista_medicion.size()-1).getAgua());
				dif=aux-aux1;
				dif=Math.round(dif * 10d) / 10d;
				peso_acu.setText(dif+"%");
				
				if(aux>aux1)
				{
					dif=aux-aux1;
					dif=Math.round(dif * 10d) / 10d;
					aux1=aux-aux1;
					
				}
				else
				{
					dif=aux1-aux;
					dif=Math.round(dif * 10d) / 10d;
					aux1=aux-aux1;
					
				}
				
				peso_ultimo.setText(dif+"%");
			}
			String[] separated = lista_medicion.get(0).getFecha().split("/");
			
			fecha1.setText(fecha(separated[1])+" "+separated[0]+" de "+separated[2]);
			fecha2.setText("en "+configuracion_fechas()+" días");
			fecha3.setText("en "+configuracion_fechas1()+" días");
			// Same trend rule as grasa: zero hides the image, negative shows bien and positive
			// shows mal.
			if(aux1==0)
			evolucion.setVisibility(View.INVISIBLE);
			if(aux1<0)
			evolucion.setBackgroundResource(R.drawable.bien);
			if(aux1>0)
			evolucion.setBackgroundResource(R.drawable.mal);
			
			texto1.setText("");
			valor1.setText(mediciones.getAgua()+"%");
			t1.setText("Agua inicial");
			t2.setText("Evolución acumulada");
			peso_inicio.setText(lista_medicion.get(0).getAgua()+"%");
			image1.setBackgroundResource(R.drawable.ico_agua);
			nombre1.setText("Agua");
		}
		// Hueso changes no progress bar or scale marker, so those keep their state from the
		// layout.
		if(bandera_evolucion.getBandera_evolucion()=="hueso")
		{
			Double  acumulado=0.0;
			if(lista_medicion.size()>1)
			{
				for(int i=0;i<lista_medicion.size()-1;i++)
				{
					paso=Double.parseDouble(lista_medicion.get(i+1).getHueso())-Double.parseDouble(lista_medicion.get(i).getHueso());
					acumulado=acumulado+paso;
				}
				Double j=Double.parseDouble(lista_medicion.get(0).getHueso());
				aux=Double.parseDouble(lista_medicion.get(lista_medicion.size()-1).getHueso());
				md=Double.parseDouble(lista_medicion.get(lista_medicion.size()-2).getHueso());
				aux1=j-aux;
				// aux1 ends as second-to-last minus last, which is the value the trend test below
				// uses. acumulado is rounded only in the displayed text, which is in Kg.
				aux1=md-aux;
				peso_acu.setText(Math.round(acumulado * 10d) / 10d+"Kg");
				peso_ultimo.setText(Math.round((aux-md) * 10d) / 10d+"Kg");
				
			}
			else
			{
				// Single record: both labels show 0.0Kg and aux1 becomes 0, which hides the trend
				// image.
				aux=Double.parseDouble(lista_medicion.get(0).getHueso());
				aux1=Double.parseDouble(lista_medicion.get(lista_medicion.size()-1).getHueso());
				dif=(aux-aux1);
				
				peso_acu.setText((aux-aux1)+"Kg");
				peso_ultimo.setText((aux-aux1)+"Kg");
				aux1=aux-aux1;
			}
			String[] separated = lista_medicion.get(0).getFecha().split("/");
			
			fecha1.setText(fecha(separated[1])+" "+separated[0]+" de "+separated[2]);
			fecha2.setText("en "+configuracion_fechas()+" días");
			fecha3.setText("en "+configuracion_fechas1()+" días");
			
			if(aux1==0)
			evolucion.setVisibility(View.INVISIBLE);
			if(aux1<0)
			evolucion.setBackgroundResource(R.drawable.bien);
			if(aux1>0)
			evolucion.setBackgroundResource(R.drawable.mal);
			
			texto1.setText("");
			valor1.setText(mediciones.getHueso()+"Kg");
			t1.setText("Hueso inicial");
			t2.setText("Hueso acumulado");
			peso_inicio.setText(lista_medicion.get(0).getHueso()+"Kg");
			image1.setBackgroundResource(R.drawable.ico_huesos);
			nombre1.setText("Hueso");
		}
		if(bandera_evolucion.getBandera_evolucion()=="grasavi")
		{
			// grasavi and imc get their numbers through valor and sin_escala instead of a
			// computation of their own.
			sin_escala("%");
			valor1.setText(mediciones.getGrasa_visceral()+"%");
			t1.setText("Grasa visceral inicial");
			image1.setBackgroundResource(R.drawable.ico_grasatotal);
			nombre1.setText("Grasa visceral");
		}
		if(bandera_evolucion.getBandera_evolucion()=="imc")
		{
			// IMC values take no unit suffix.
			sin_escala("");
			// Rounded as evolucion shows it: 25.61 shows as 26.0.
			valor1.setText((double)Math.round(mediciones.getImc())+"");
			t1.setText("IMC inicial");
			image1.setBackgroundResource(R.drawable.ico_peso);
			nombre1.setText("IMC");
		}
		
	}
	/**
	 * The selected reading's visceral fat, or its IMC.
	 */
	public String valor(MedicionesParser medicion)
	{
		// Returns the stored string unparsed; sin_escala does the parsing.
		if(bandera_evolucion.getBandera_evolucion()=="imc")
			return medicion.getImc();
		return medicion.getGrasa_visceral();
	}
	/**
	 * For grasavi and imc, which have no scale in the layout: hides the bars, then shows the first
	 * reading with its date, the accumulated change (last minus first) and the last change (last
	 * minus second-to-last) with their day counts, and the trend mark as the agua branch sets it.
	 */
	public void sin_escala(String unidad)
	{
		progressBar1.setVisibility(View.INVISIBLE);
		progressBar2.setVisibility(View.INVISIBLE);
		progressBar3.setVisibility(View.INVISIBLE);
		// With one record, ultimo is 0 and Math.max keeps the previous index at 0, so aux1 is 0
		// and the trend image is hidden. An empty list makes ultimo -1, and get(0) throws.
		int ultimo=lista_medicion.size()-1;
		Double inicial=Double.parseDouble(valor(lista_medicion.get(0)));
		Double aux=Double.parseDouble(valor(lista_medicion.get(ultimo)));
		// aux1 is previous minus last: 25 then 24 gives 1, which shows mal below, while
		// peso_ultimo shows its negation, -1.0.
		Double aux1=Double.parseDouble(valor(lista_medicion.get(Math.max(ultimo-1,0))))-aux;
		// The accumulated change is last minus first, rounded to one decimal: 22.0 to 24.46 shows
		// 2.5.
		peso_acu.setText(Math.round((aux-inicial) * 10d) / 10d+unidad);
		peso_ultimo.setText(Math.round(-aux1 * 10d) / 10d+unidad);
		String[] separated = lista_medicion.get(0).getFecha().split("/");
		
		fecha1.setText(fecha(separated[1])+" "+separated[0]+" de "+separated[2]);
		fecha2.setText("en "+configuracion_fechas()+" días");
		fecha3.setText("en "+configuracion_fechas1()+" días");
		if(aux1==0)
		evolucion.setVisibility(View.INVISIBLE);
		if(aux1<0)
		evolucion.setBackgroundResource(R.drawable.bien);
		if(aux1>0)
		evolucion.setBackgroundResource(R.drawable.mal);
		
		texto1.setText("");
		t2.setText("Evolución acumulada");
		// Shows the first stored string unparsed, with the unit appended.
		peso_inicio.setText(valor(lista_medicion.get(0))+unidad);
	}
	
	int item=0;
	/**
	 * Opens a single-choice dialog whose initial selection is the field item. The listener
	 * parameter shadows that field, so each choice is stored through detalle_evolucion_todos.this
	 * and the dialog reopens on it.
	 */
	public void ver_por(View view)
	{
		
		 // Positions 0 to 3 match the item values handled in onClick and the mode strings ninguno,
		 // meses, mes and semana.
		 CharSequence[] items = { "Ninguno","3 meses", "Último mes", "Última semana"};
		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
		 builder.setTitle("Organizar por:")
		           .setSingleChoiceItems(items,item,
		                   new DialogInterface.OnClickListener() {
		                       @Override
		                       public void onClick(DialogInterface dialogInterface, int item) {
		                		   // Each arm dismisses the dialog, labels the fecha button,
		                		   // writes its mode on organizar and commits a fresh
		                		   // StyledXyChartFragment in place of the current one. The arms
		                		   // differ only in label, mode string and stored index.
		                		   if(item==0){
		                			   dialogInterface.dismiss();
		                			   fecha.setText("  Ninguno");
		                			   organizar.setOrganizar("ninguno");
		                			   FragmentTransaction tx = getFragmentManager().beginTransaction();
		        						tx.replace(R.id.container, new StyledXyChartFragment());
		        						tx.commit();
		                			   detalle_evolucion_todos.this.item=0;
		                		   }
		                		   if(item==1)
		                		   {
		                			   dialogInterface.dismiss();
		                			   fecha.setText("  3 meses");
		                			   organizar.setOrganizar("meses");
		                			   FragmentTransaction tx = getFragmentManager().beginTransaction();
		        						tx.replace(R.id.container, new StyledXyChartFragment());
		        						tx.commit();
		                			   detalle_evolucion_todos.this.item=1;
		                		   }
		                		   
		                		   if(item==2)
		                		   {
		                			   dialogInterface.dismiss();
		                			   fecha.setText("  Último mes");
		                			   organizar.setOrganizar("mes");
		                			   FragmentTransaction tx = getFragmentManager().beginTransaction();
		        						tx.replace(R.id.container, new StyledXyChartFragment());
		        						tx.commit();
		                			   detalle_evolucion_todos.this.item=2;
		                		   }
		                		   if(item==3)
		                		   {
		                			   dialogInterface.dismiss();
		                			   fecha.setText("  Última semana");
		                			   organizar.setOrganizar("semana");
		                			   FragmentTransaction tx = getFragmentManager().beginTransaction();
		        						tx.replace(R.id.container, new StyledXyChartFragment());
		        						tx.commit();
		                			   detalle_evolucion_todos.this.item=3;
		                		   }
		                       }
		                   });
		        
		         builder.create().show();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// A landscape change starts detalle_evolucion_land and finishes this activity. A portrait
		// change does nothing.
		super.onConfigurationChanged(newConfig);

		//checks the orientation of the screen
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			
			 Intent vent= new Intent(this, detalle_evolucion_land.class);
			 startActivity(vent);
			 finish();

		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
			

		}
	}
	/**
	 * Maps a month number to its three-letter Spanish abbreviation: "03" parses to 3 and returns
	 * Mar. Numbers outside 1 to 12 return an empty string, and non-numeric text throws
	 * NumberFormatException.
	 */
	public String fecha(String fecha)
	{
		int x=0;
		String cad = "";
		x=Integer.parseInt(fecha);
		if(x == 1)
			cad="Ene";
		if(x == 2)
			cad="Feb";
		if(x == 3)
			cad="Mar";
		if(x == 4)
			cad="Abr";
		if(x == 5)
			cad="May";
		if(x == 6)
			cad="Jun";
		if(x == 7)
			cad="Jul";
		if(x == 8)
			cad="Ago";
		if(x ==9)
			cad="Sep";
		if(x == 10)
			cad="Oct";
		if(x == 11)
			cad="Nov";
		if(x ==12)
			cad="Dic";
		
		return cad;
	}
	/**
	 * Calendar days from the date desde to the date hasta, each split from day/month/year. For
	 * example, 28/12/2020 to 2/1/2021 gives 5.
	 */
	public int dias_entre(String[] desde, String[] hasta)
	{
		// GregorianCalendar months start at 0, hence the -1. Both dates are midnight in the
		// default time zone.
		GregorianCalendar inicio=new GregorianCalendar(Integer.parseInt(desde[2]),Integer.parseInt(desde[1])-1,Integer.parseInt(desde[0]));
		GregorianCalendar fin=new GregorianCalendar(Integer.parseInt(hasta[2]),Integer.parseInt(hasta[1])-1,Integer.parseInt(hasta[0]));
		// Dividing by one day in milliseconds as a float and then rounding absorbs a
		// daylight-saving hour: a 23-hour span gives 0.958, which rounds to 1. If desde is later
		// than hasta the count is negative.
		return Math.round((fin.getTimeInMillis()-inicio.getTimeInMillis())/86400000f);
	}
	/**
	 * Counts the calendar days from the first record with a non-empty value for the selected
	 * metric up to the last record. For example, 5/1/2020 to 20/3/2020 gives 75. Lists of size 0
	 * or 1 return 0.
	 */
	public int configuracion_fechas()
	{
		int dias=0;
		if(lista_medicion.size()<=1)
			dias=0;
		else
		{
			// For peso, grasavi and imc, the count runs from the first record to the last without
			// checking for empty values.
			if(bandera_evolucion.getBandera_evolucion()=="peso"||bandera_evolucion.getBandera_evolucion()=="grasavi"||bandera_evolucion.getBandera_evolucion()=="imc")
			{
				String[] separated = lista_medicion.get(0).getFecha().split("/");
				String[] separated1 = lista_medicion.get(lista_medicion.size()-1).getFecha().split("/");
				String[] separated2 = lista_medicion.get(lista_medicion.size()-2).getFecha().split("/");
				
				dias=dias_entre(separated,separated1);
				
			}
			if(bandera_evolucion.getBandera_evolucion()=="musculo")
			{
				// Finds the first record whose muscle value is not empty. Setting x to the size
				// ends the loop right after that match, and if every value is empty, dias stays 0.
				for(int x=0;x<lista_medicion.size();x++)
				{
	
					if(lista_medicion.get(x).getMusculo().equals(""))
					{
						
						
					}
					else
					{
						String[] separated = lista_medicion.get(x).getFecha().split("/");
						String[] separated1 = lista_medicion.get(lista_medicion.size()-1).getFecha().split("/");
						dias=dias_entre(separated,separated1);
						x=lista_medicion.size();
					}
					
				}
				
				
				
				
			}
			// Same first-non-empty search on the total-fat value; the agua and hueso blocks below
			// repeat it on their own values.
			if(bandera_evolucion.getBandera_evolucion()=="grasa")
			{
				for(int x=0;x<lista_medicion.size();x++)
				{
	
					if(lista_medicion.get(x).getGrasa_total().equals(""))
					{
						
					}
					else
					{
						String[] separated = lista_medicion.get(x).getFecha().split("/");
						String[] separated1 = lista_medicion.get(lista_medicion.size()-1).getFecha().split("/");
						dias=dias_entre(separated,separated1);
						x=lista_medicion.size();
					}
					
				}
				
			}
			if(bandera_evolucion.getBandera_evolucion()=="agua")
			{
				for(int x=0;x<lista_medicion.size();x++)
				{
	
					if(lista_medicion.get(x).getAgua().equals(""))
					{
						
					}
					else
					{
						String[] separated = lista_medicion.get(x).getFecha().split("/");
						String[] separated1 = lista_medicion.get(lista_medicion.size()-1).getFecha().split("/");
						dias=dias_entre(separated,separated1);
						x=lista_medicion.size();
					}
					
				}
				
			}
			if(bandera_evolucion.getBandera_evolucion()=="hueso")
			{
				for(int x=0;x<lista_medicion.size();x++)
				{
	
					if(lista_medicion.get(x).getHueso().equals(""))
					{
						
					}
					else
					{
						String[] separated = lista_medicion.get(x).getFecha().split("/");
						String[] separated1 = lista_medicion.get(lista_medicion.size()-1).getFecha().split("/");
						dias=dias_entre(separated,separated1);
						x=lista_medicion.size();
					}
					
				}
				
			}
		}
		return dias;
	}
	/**
	 * Counts the calendar days between the last two records. When either of those records has an
	 * empty value for the metric, both dates come from the last record, so the result is 0.
	 */
	public int configuracion_fechas1()
	{
		int dias=0;
		if(lista_medicion.size()<=1)
				dias=0;
		else
		{
			// For peso, grasavi and imc, the count runs from the second-to-last date to the last
			// one, with no check for empty values.
			if(bandera_evolucion.getBandera_evolucion()=="peso"||bandera_evolucion.getBandera_evolucion()=="grasavi"||bandera_evolucion.getBandera_evolucion()=="imc")
			{
				String[] separated = lista_medicion.get(lista_medicion.size()-1).getFecha().split("/");
				String[] separated2 = lista_medicion.get(lista_medicion.size()-2).getFecha().split("/");
				
				dias=dias_entre(separated2,separated);
			}
			if(bandera_evolucion.getBandera_evolucion()=="musculo")
			{
				// contar counts how many of the last two records hold a muscle value. The real gap
				// is measured only when both do.
				int contar=0;
				if(lista_medicion.get(lista_medicion.size()-2).getMusculo().equals(""))
				{
					
				}
				else
					contar++;
				if(lista_medicion.get(lista_medicion.size()-1).getMusculo().equals(""))
				{
					
				}
				else
					contar++;
				if(contar < 2)
				{
					String[] separated = lista_medicion.get(lista_medicion.size()-1).getFecha().split("/");
					String[] separated2 = lista_medicion.get(lista_medicion.size()-1).getFecha().split("/");
					if(Integer.parseInt(separated[0]) >= Integer.parseInt(separated2[0]))
					{
						dias=Integer.parseInt(separated[0])-Integer.parseInt(separated2[0]);
					}
					else
					{
						dias=Integer.parseInt(separated2[0])-Integer.parseInt(separated[0]);
					}
					int mes=(Integer.parseInt(separated2[1])-Integer.parseInt(separated[1]))*30;
					int  ano=(Integer.parseInt(separated2[2])-Integer.parseInt(separated[2]))*30;
					dias=dias+mes+ano;
				}
				else
				{
					// Both records have a value, so the count runs from the second-to-last date to
					// the last. For example, 28/2/2021 to 7/3/2021 gives 7.
					String[] separated = lista_medicion.get(lista_medicion.size()-2).getFecha().split("/");
					String[] separated2 = lista_medicion.get(lista_medicion.size()-1).getFecha().split("/");
					dias=dias_entre(separated,separated2);
				}
				
			}
			// The grasa, agua and hueso blocks repeat the musculo logic, each on its own value.
			if(bandera_evolucion.getBandera_evolucion()=="grasa")
			{
				int contar=0;
				if(lista_medicion.get(lista_medicion.size()-2).getGrasa_total().equals(""))
				{
					
				}
				else
					contar++;
				if(lista_medicion.get(lista_medicion.size()-1).getGrasa_total().equals(""))
				{
					
				}
				else
					contar++;
				if(contar < 2)
				{
					String[] separated = lista_medicion.get(lista_medicion.size()-1).getFecha().split("/");
					String[] separated2 = lista_medicion.get(lista_medicion.size()-1).getFecha().split("/");
					if(Integer.parseInt(separated[0]) >= Integer.parseInt(separated2[0]))
					{
						dias=Integer.parseInt(separated[0])-Integer.parseInt(separated2[0]);
					}
					else
					{
						dias=Integer.parseInt(separated2[0])-Integer.parseInt(separated[0]);
					}
					int mes=(Integer.parseInt(separated2[1])-Integer.parseInt(separated[1]))*30;
					int  ano=(Integer.parseInt(separated2[2])-Integer.parseInt(separated[2]))*30;
					dias=dias+mes+ano;
				}
				else
				{
					String[] separated = lista_medicion.get(lista_medicion.size()-2).getFecha().split("/");
					String[] separated2 = lista_medicion.get(lista_medicion.size()-1).getFecha().split("/");
					dias=dias_entre(separated,separated2);
				}
				
			}
			if(bandera_evolucion.getBandera_evolucion()=="agua")
			{
				int contar=0;
				if(lista_medicion.get(lista_medicion.size()-2).getAgua().equals(""))
				{
					
				}
				else
					contar++;
				if(lista_medicion.get(lista_medicion.size()-1).getAgua().equals(""))
				{
					
				}
				else
					contar++;
				if(contar < 2)
				{
					String[] separated = lista_medicion.get(lista_medicion.size()-1).getFecha().split("/");
					String[] separated2 = lista_medicion.get(lista_medicion.size()-1).getFecha().split("/");
					if(Integer.parseInt(separated[0]) >= Integer.parseInt(separated2[0]))
					{
						dias=Integer.parseInt(separated[0])-Integer.parseInt(separated2[0]);
					}
					else
					{
						dias=Integer.parseInt(separated2[0])-Integer.parseInt(separated[0]);
					}
					int mes=(Integer.parseInt(separated2[1])-Integer.parseInt(separated[1]))*30;
					int  ano=(Integer.parseInt(separated2[2])-Integer.parseInt(separated[2]))*30;
					dias=dias+mes+ano;
				}
				else
				{
					String[] separated = lista_medicion.get(lista_medicion.size()-2).getFecha().split("/");
					String[] separated2 = lista_medicion.get(lista_medicion.size()-1).getFecha().split("/");
					dias=dias_entre(separated,separated2);
				}
				
			}
			if(bandera_evolucion.getBandera_evolucion()=="hueso")
			{
				int contar=0;
				if(lista_medicion.get(lista_medicion.size()-2).getHueso().equals(""))
				{
					
				}
				else
					contar++;
				if(lista_medicion.get(lista_medicion.size()-1).getHueso().equals(""))
				{
					
				}
				else
					contar++;
				if(contar < 2)
				{
					String[] separated = lista_medicion.get(lista_medicion.size()-1).getFecha().split("/");
					String[] separated2 = lista_medicion.get(lista_medicion.size()-1).getFecha().split("/");
					if(Integer.parseInt(separated[0]) >= Integer.parseInt(separated2[0]))
					{
						dias=Integer.parseInt(separated[0])-Integer.parseInt(separated2[0]);
					}
					else
					{
						dias=Integer.parseInt(separated2[0])-Integer.parseInt(separated[0]);
					}
					int mes=(Integer.parseInt(separated2[1])-Integer.parseInt(separated[1]))*30;
					int  ano=(Integer.parseInt(separated2[2])-Integer.parseInt(separated[2]))*30;
					dias=dias+mes+ano;
				}
				else
				{
					String[] separated = lista_medicion.get(lista_medicion.size()-2).getFecha().split("/");
					String[] separated2 = lista_medicion.get(lista_medicion.size()-1).getFecha().split("/");
					dias=dias_entre(separated,separated2);
				}
				
			}
			
		}
		return dias;
	}
	@Override
	public void onBackPressed() {
		// The default handling finishes this activity; evolucion is then started as a new
		// activity, so back always lands there.
		super.onBackPressed();
		Intent vent= new Intent(this, evolucion.class);
		 startActivity(vent);
		 finish();
	}
	/**
	 * Reloads the records so the list shows the current table, and replaces the lista_medicion
	 * that configuracion used. The figures already on screen are not recomputed, and the chart
	 * container is only hidden, not removed.
	 */
	public void lista(View view)
	{
		lista.setVisibility(View.INVISIBLE);
		grafica.setVisibility(View.VISIBLE);
		handler_sqlite base = new handler_sqlite(this);
		 base.abrir();
		 lista_medicion = base.leer_mediciones();
		 base.cerrar();
		 lista_datos.setVisibility(View.VISIBLE);
		 container.setVisibility(View.INVISIBLE);
		 // A new AdaptadorLista is built on each call over the freshly read list.
		 lista_datos.setAdapter(new AdaptadorLista(this,lista_medicion));
	}
	/**
	 * Restores the chart view and commits a new StyledXyChartFragment, so the chart is built again
	 * each time the user comes back from the list.
	 */
	public void grafica(View view)
	{
		lista.setVisibility(View.VISIBLE);
		grafica.setVisibility(View.INVISIBLE);
		lista_datos.setVisibility(View.INVISIBLE);
		 container.setVisibility(View.VISIBLE);
		 FragmentTransaction tx = getFragmentManager().beginTransaction();
			tx.replace(R.id.container, new StyledXyChartFragment());
			tx.commit();
		
		 
	}

}
