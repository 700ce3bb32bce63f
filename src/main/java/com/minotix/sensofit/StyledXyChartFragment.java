/*
 * Builds one styled XY chart of a single body measurement over time from the readings stored in
 * the local database. onCreateView reads every reading through handler_sqlite. The Singleton's
 * evolution flag picks which field is plotted, and its organizar value picks how many days before
 * the last reading are kept (none, 30, 90 or 8). Each branch adds invisible top and origin points,
 * then one point per reading that has a value, labelled with the value, a month abbreviation from
 * fecha and the day; the weight branch also ends with the profile's goal weight. The fields fecha,
 * fecha1, diferencia, x and y are scratch state shared by all the loops.
 */
package com.minotix.sensofit;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.ToggleButton;

import it.bradipao.lib.descharts.StyledChartPoint;
import it.bradipao.lib.descharts.StyledChartPointSerie;
import it.bradipao.lib.descharts.StyledXyChartView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * A Fragment whose work is all in onCreateView, so the chart is rebuilt from the database each
 * time the framework asks for the view.
 */
public class StyledXyChartFragment extends Fragment {
	/**
	 * Profile singleton; here only getPeso_meta is read, as the goal weight that the weight chart
	 * ends on.
	 */
	Singleton_perfil datos= Singleton_perfil.getInstance();
	/**
	 * Supplies the chosen metric (getBandera_evolucion) and the time window (getOrganizar) that
	 * decide what onCreateView draws.
	 */
	Singleton bandera_evolucion=Singleton.getInstance();
	
	Spinner spS1size;
	Spinner spS2size;
	Spinner spBorderC;
	Spinner spBorderW;
	Spinner spAxisC;
	Spinner spAxisW;
	Spinner spGridC;
	Spinner spGridW;
	Spinner spTextC;
	Spinner spTextS;
	Spinner spBkgC;
	CheckBox cbUseDip;
	CheckBox cbS1dip;
	CheckBox cbS2dip;
	CheckBox cbUseAA;
	ToggleButton tbXtextBottom;
	ToggleButton tbYtextLeft;
	ToggleButton tbXtext;
	ToggleButton tbYtext;
	ToggleButton tbS1;
	ToggleButton tbS2;
	ToggleButton tbBorder;
	ToggleButton tbAxis;
	ToggleButton tbGrid;
	private StyledXyChartView vChart;
	private View rootView;
	List<PerfilParser> lista_datos;
	List<MedicionesParser>lista_medicion;
	/**
	 * Date of the row being drawn; fecha1 below is always re-parsed from the last row of the list.
	 */
	Date fecha;
	Date fecha1;
	/**
	 * Scratch coordinates; y also outlives each loop, because the trailing points of several
	 * branches reuse the last parsed value.
	 */
	float x=0.0f;
	float y=0.0f;
	/**
	 * Dates are day/month/year, the same layout the loops assume when they split on "/", so
	 * words[0] is the day and words[1] the month.
	 */
	SimpleDateFormat formateador1=new SimpleDateFormat("dd/MM/yyyy");
	/**
	 * Whole days from the current row back to the last row; when a date fails to parse it keeps
	 * the previous row's value.
	 */
	long diferencia=0;
	/**
	 * 24*60*60*1000 = 86,400,000 still fits in an int before it is widened; dividing by it
	 * truncates, so a 36-hour gap counts as 1 day.
	 */
	final long MILLSECS_PER_DAY = 24 * 60 * 60 * 1000; // Milisegundos al día
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The database is opened, both lists read and the database closed before any view work;
		// the lists then stay in fields for the rest of the method.
		handler_sqlite consul1= new handler_sqlite(getActivity());
		consul1.abrir();
		lista_medicion=consul1.leer_mediciones();
		lista_datos=consul1.leer();
		consul1.cerrar();

		// attachToRoot is false because the framework attaches the returned view to container
		// itself.
		rootView = inflater.inflate(R.layout.fr_styledxychart, container, false);

		/* access chart */
		vChart = (StyledXyChartView) rootView.findViewById(R.id.chart);

		/* serie de puntos */
		StyledChartPointSerie mSerie = new StyledChartPointSerie(2f);
		//Primer punto vacio//
		mSerie.addPoint(new StyledChartPoint(0f,
				0f,
				Color.TRANSPARENT,
				Color.TRANSPARENT,
				Color.TRANSPARENT,
				0f,"","",""));
		// The same series object is filled with more points below and handed to addSerie again
		// just before returning.
		vChart.addSerie(mSerie);
		////////Para peso////
		// Puntos y líneas de la gráfica para peso, recorremos la lista con todos los datos para obtener el máximo y graficarlos
		boolean band=true;
		// con ends the scan loop, num holds the running maximum as a string, i indexes the scan
		// and cont is the x coordinate of the next point.
		boolean con=true;
		String num="0.0";
		String num1="";
		int i=0;
		int cont=0;
		// Weight branch; only the branch whose metric name matches runs, and each one adds its own
		// top and origin points to mSerie.
		if(bandera_evolucion.getBandera_evolucion()=="peso"){
			// Scan for the largest weight. Empty entries are skipped, and with no readings the loop
			// does not run. num starts at "0.0", so with all weights empty the top stays 0.
			while(con&&i<lista_medicion.size()){
				if(!lista_medicion.get(i).getPeso().equals("")){
					num1=lista_medicion.get(i).getPeso();
					if(Double.parseDouble(num1)>=Double.parseDouble(num)){
						num=num1;
					}
				}

				i++;
				if(i==lista_medicion.size()){
					con=false;
				}

			}
			// The goal weight raises the top when it is at least the largest reading, so the goal
			// point stays inside the range. Example: readings 70.5 and 72.0 with goal 68 leave num
			// at 72.0 and the top point at 82; a goal of 75 gives 85.
			if(Double.parseDouble(datos.getPeso_meta())>=Double.parseDouble(num)){
				num=datos.getPeso_meta();
			}

			//Agregamos un punto vacio al principio//
			mSerie.addPoint(new StyledChartPoint(0f,Float.parseFloat(num)+10f,
					Color.TRANSPARENT,
					Color.TRANSPARENT,
					Color.TRANSPARENT,
					0f, "","",""));
			// Together with the point above, this invisible point spans the series' y values from
			// 0 up to 10 above the largest value.
			mSerie.addPoint(new StyledChartPoint(0f, //Comienza el punto en X=0
					0f,
					Color.TRANSPARENT,
					Color.TRANSPARENT,
					Color.TRANSPARENT,
					0f,  "","", ""));

			
			// Each pass recomputes diferencia for the row before any skip, so the field always
			// reflects the row in hand.
			for(int k=0;k<lista_medicion.size();k++){//recorrer toda la lista
				// The split comes before the empty-weight check, so every row needs a date with at
				// least two "/" parts, or words[1] throws; a month that is not an integer makes
				// fecha throw.
				String[] words=lista_medicion.get(k).getFecha().split("/");
				String mes=words[1];
				String mes1=fecha(mes);
				try {
					//días entre esta medición y la última
					fecha=formateador1.parse(lista_medicion.get(k).getFecha());
					// The last list element is the reference reading; a row dated after it gives a
					// negative diferencia, which passes every window. Example: a row 14 days
					// before the last gives 14, kept for mes and meses and dropped for semana.
					fecha1=formateador1.parse(lista_medicion.get(lista_medicion.size()-1).getFecha());
					diferencia=(fecha1.getTime()-fecha.getTime())/MILLSECS_PER_DAY;
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// A reading with no weight is skipped, as the scan above does.
				if(lista_medicion.get(k).getPeso().equals("")){
					continue;
				}
				// The first row with a weight is always consumed as the start point at x=0 with a
				// transparent fill, whichever filter applies.
				if (band) {	//primer dato
					y = Float.parseFloat(lista_medicion.get(k).getPeso());					
				    String[] word=lista_medicion.get(k).getFecha().split("/");
				    String mes_s=fecha(word[1]);
				  //Obtenemos lo necesario para organizar las gráficas	//
					if(bandera_evolucion.getOrganizar().equals("ninguno")){
				     mSerie.addPoint(
				        new StyledChartPoint(cont, y, 
				        Color.TRANSPARENT, 
				        0x881AB7CC,
				        0xFF682368, 
				        5f, lista_medicion.get(k).getPeso(), mes_s, word[0]));}
					
					// The four organizar checks are separate ifs over distinct values, so at most
					// one point is added per row, and any other organizar value adds none.
					if(bandera_evolucion.getOrganizar().equals("mes")&&diferencia<=30){
					     mSerie.addPoint(
					        new StyledChartPoint(cont, y, 
					        Color.TRANSPARENT, 
					        0x881AB7CC,
					        0xFF682368, 
					        5f, lista_medicion.get(k).getPeso(), mes_s, word[0]));}
					
					if(bandera_evolucion.getOrganizar().equals("meses")&&diferencia<=90){
					     mSerie.addPoint(
					        new StyledChartPoint(cont, y, 
					        Color.TRANSPARENT, 
					        0x881AB7CC,
					        0xFF682368, 
					        5f, lista_medicion.get(k).getPeso(), mes_s, word[0]));}
					
					// semana keeps rows up to 8 whole days before the last reading.
					if(bandera_evolucion.getOrganizar().equals("semana")&&diferencia<=8){
					     mSerie.addPoint(
					        new StyledChartPoint(cont, y, 
					        Color.TRANSPARENT, 
					        0x881AB7CC,
					        0xFF682368, 
					        5f, lista_medicion.get(k).getPeso(), mes_s, word[0]));}
			
				    
					// band is cleared even when the window filtered this first point out, so the
					// next drawn reading gets the later-point colours and never the transparent
					// first style.
					band = false;
				} else {
					y = Float.parseFloat(lista_medicion.get(k).getPeso());
					// cont advances before the window checks, so filtered rows still take an x
					// slot. Example: rows A, B, C with only A outside the window: A is consumed as
					// first and not drawn, B lands at x=10 and C at x=20.
					cont+=10;
					
					  if(bandera_evolucion.getOrganizar().equals("ninguno")){
				     mSerie.addPoint(
				        new StyledChartPoint(cont, y, 
				        0xFF1AB7CC, 
				        0x881AB7CC,
				        0xFF006797,
				        5f, lista_medicion.get(k).getPeso(), mes1, words[0]));}
					
					if(bandera_evolucion.getOrganizar().equals("mes")&&diferencia<=30){
					     mSerie.addPoint(
					        new StyledChartPoint(cont, y, 
					        0xFF1AB7CC, 
					        0x881AB7CC,
					        0xFF006797,
					        5f, lista_medicion.get(k).getPeso(), mes1, words[0]));}
					
					if(bandera_evolucion.getOrganizar().equals("meses")&&diferencia<=90){
					     mSerie.addPoint(
					        new StyledChartPoint(cont, y, 
					        0xFF1AB7CC, 
					        0x881AB7CC,
					        0xFF006797,
					        5f, lista_medicion.get(k).getPeso(), mes1, words[0]));}
					
					if(bandera_evolucion.getOrganizar().equals("semana")&&diferencia<=8){
					     mSerie.addPoint(
					        new StyledChartPoint(cont, y, 
					        0xFF1AB7CC, 
					        0x881AB7CC,
					        0xFF006797,
					        5f, lista_medicion.get(k).getPeso(), mes1, words[0]));}
					
				}												
			}
			
			// Goal point sits 5 past the last reading's x at the goal weight, in green, labelled
			// with the goal value.
			mSerie.addPoint(// Para agregar el punto del objetivo 
		        new StyledChartPoint(cont+5, Float.parseFloat(datos.getPeso_meta()), 
		        0x55EDEDED, 0x55EDEDED,
		        0xFF8CC63F,
		        5f, datos.getPeso_meta(), "",""));

	      // Zero-size, unlabelled point 10 past the last x at the goal height, so the series
	      // extends beyond the goal point at the same level.
	      mSerie.addPoint(
		        new StyledChartPoint(cont+10, Float.parseFloat(datos.getPeso_meta()), 
		        0x55EDEDED, 0x55EDEDED,
		        0xFF8CC63F,
		        0f, "","", ""));
		}//Fin grafica peso		
		////////Para grasa visceral////
		if(bandera_evolucion.getBandera_evolucion()=="grasavi"){
		// Shared counters are reset here, since the weight branch may have left values in them.
		boolean band1=true;
		con=true;
		num="0.0";
		i=0;
		cont=0;
		// As for the other metrics, the top comes from the largest visceral fat value; empty
		// entries are skipped, and with none the top stays 0.
		while(i<lista_medicion.size()){
			if(lista_medicion.get(i).getGrasa_visceral().equals("")){
				i++;
			}else{
				if(Double.parseDouble(lista_medicion.get(i).getGrasa_visceral())>=Double.parseDouble(num)){
					num=lista_medicion.get(i).getGrasa_visceral();
				}
				i++;
			}
		}
		// Top point 10 above the largest visceral fat value, invisible like the origin point after
		// it.
		mSerie.addPoint(new StyledChartPoint(0f,Float.parseFloat(num)+10f,
				Color.TRANSPARENT,
				Color.TRANSPARENT,
				Color.TRANSPARENT,
				0f, "","",""));
		mSerie.addPoint(new StyledChartPoint(0f, //Comienza el punto en X=0
				0f,
				Color.TRANSPARENT,
				Color.TRANSPARENT,
				Color.TRANSPARENT,
				0f,  "","", ""));
		
		for(int k=0;k<lista_medicion.size();k++){//recorrer toda la lista		    
			try {
				//días entre esta medición y la última
				fecha=formateador1.parse(lista_medicion.get(k).getFecha());
				fecha1=formateador1.parse(lista_medicion.get(lista_medicion.size()-1).getFecha());
				diferencia=(fecha1.getTime()-fecha.getTime())/MILLSECS_PER_DAY;
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if(!lista_medicion.get(k).getGrasa_visceral().equals("")){
				// The first row with a value is always drawn at x=0, unlike the later rows, which
				// use cont.
				if (band1) {	//primer dato
					y = Float.parseFloat(lista_medicion.get(k).getGrasa_visceral());
					String[] word=lista_medicion.get(k).getFecha().split("/");
					String mes_s=fecha(word[1]);
					// Drawn only when it lies within the chosen window, as for weight.
					if(bandera_evolucion.getOrganizar().equals("ninguno")||bandera_evolucion.getOrganizar().equals("mes")&&diferencia<=30
							||bandera_evolucion.getOrganizar().equals("meses")&&diferencia<=90||bandera_evolucion.getOrganizar().equals("semana")&&diferencia<=8){
					mSerie.addPoint(
				        new StyledChartPoint(0f, y, 
				        Color.TRANSPARENT, 
				        0x881AB7CC,
				        0xFF682368, 
				        5f, lista_medicion.get(k).getGrasa_visceral()+"%", mes_s, word[0]));}
					// Cleared whether or not the window let the first point through.
					band1 = false;
				} else {
					String[] words=lista_medicion.get(k).getFecha().split("/");
					String dia=words[0];
					String mes=words[1];
					// The last row's date is split for every later row, to compute x below.
					String[] words2=lista_medicion.get(lista_medicion.size()-1).getFecha().split("/");
					String dia2=words2[0];
					String mes2=words2[1];
					String mes1=fecha(mes);
					
					if(bandera_evolucion.getOrganizar().equals("ninguno")){
					}
					// A row further back than the chosen window of days (30, 90 or 8) before the
					// last reading is skipped, as for weight.
					if(bandera_evolucion.getOrganizar().equals("mes")&&diferencia>30){
						continue;
					}
					if(bandera_evolucion.getOrganizar().equals("meses")&&diferencia>90){
						continue;
					}
					if(bandera_evolucion.getOrganizar().equals("semana")&&diferencia>8){
						continue;
																}
					
					// x counts 30 days per month plus the day gap to the last reading, e.g. day 10
					// of month 2 against day 25 of month 3 gives (2-3)*30+(10-25) = -45; the added
					// point takes cont for its x.
					float mes1n=(Float.parseFloat(mes)-Float.parseFloat(mes2))*30;
					float dia1=(Float.parseFloat(dia)-Float.parseFloat(dia2));
					x=mes1n+dia1; 
					// The filters above skip rows instead of ending the loop, so k is still in range.
					if(k>=lista_medicion.size()){//se termina el recorrido
						continue;
					}
					y = Float.parseFloat(lista_medicion.get(k).getGrasa_visceral());
					// Here cont advances only after the window checks, so skipped rows leave no
					// gap, unlike in the weight branch.
					cont+=10;
					mSerie.addPoint(
					        new StyledChartPoint(cont, y, 
					        0xFF1AB7CC, 
					        0x881AB7CC,
					        0xFF006797,
					        5f, lista_medicion.get(k).getGrasa_visceral()+"%", mes1, words[0]));
					
				}
			}
			
		}

		
		}//Fin if Grasa visceral
		////////Para IMC////
		if(bandera_evolucion.getBandera_evolucion()=="imc"){
		// Each reading's IMC from its weight and the profile's height; readings with no weight are
		// skipped. The top is 10 above the largest; the first reading sits at x=0 and each later
		// one 10 further, kept when it lies within the chosen window of days before the last
		// reading, as for weight.
		float tope=0f;
		for(int k=0;k<lista_medicion.size();k++){
			if(lista_medicion.get(k).getPeso().equals("")){
				continue;
			}
			// Every row with a weight must also carry a numeric IMC, since it is parsed here; with
			// no such rows tope stays 0 and the top point sits at 10.
			tope=Math.max(tope,Float.parseFloat(lista_medicion.get(k).getImc()));
		}
		mSerie.addPoint(new StyledChartPoint(0f,tope+10f,
				Color.TRANSPARENT,
				Color.TRANSPARENT,
				Color.TRANSPARENT,
				0f, "","",""));
		mSerie.addPoint(new StyledChartPoint(0f, //Comienza el punto en X=0
				0f,
				Color.TRANSPARENT,
				Color.TRANSPARENT,
				Color.TRANSPARENT,
				0f,  "","", ""));
		for(int k=0;k<lista_medicion.size();k++){//recorrer toda la lista
			if(lista_medicion.get(k).getPeso().equals("")){
				continue;
			}
			String[] words=lista_medicion.get(k).getFecha().split("/");
			String imc=lista_medicion.get(k).getImc();
			try {
				fecha=formateador1.parse(lista_medicion.get(k).getFecha());
				fecha1=formateador1.parse(lista_medicion.get(lista_medicion.size()-1).getFecha());
				diferencia=(fecha1.getTime()-fecha.getTime())/MILLSECS_PER_DAY;
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Read once per row and tested against the same four windows as the other branches.
			String organizar=bandera_evolucion.getOrganizar();
			if(organizar.equals("ninguno")||organizar.equals("mes")&&diferencia<=30
					||organizar.equals("meses")&&diferencia<=90||organizar.equals("semana")&&diferencia<=8){
				// x is k*10 from the row's index in the whole list, so rows skipped for an empty
				// weight or for the window still leave gaps; the transparent first style goes to
				// index 0 only, even when that row is skipped.
				mSerie.addPoint(
				        new StyledChartPoint(k*10, Float.parseFloat(imc), 
				        k==0 ? Color.TRANSPARENT : 0xFF1AB7CC, 
				        0x881AB7CC,
				        k==0 ? 0xFF682368 : 0xFF006797, 
				        5f, imc, fecha(words[1]), words[0]));
			}
		}
		}//Fin if IMC
		/////////Para musculo///////
		if(bandera_evolucion.getBandera_evolucion()=="musculo"){
			// Muscle branch, laid out like the weight branch but with its own counters and without
			// a goal.
			boolean band2=true;
			boolean con2=true;			
			num="0.0";
			int i1=0;
			int cont2=0;
			// Same maximum scan as for weight; empty values are skipped and with none the top
			// point sits at 10.
			while(con2&&i1<lista_medicion.size()){
				if(!lista_medicion.get(i1).getMusculo().equals("")){
					num1=lista_medicion.get(i1).getMusculo();
					if(Double.parseDouble(num1)>=Double.parseDouble(num)){
						num=num1;
					}
				}

				i1++;
				if(i1==lista_medicion.size()){
					con2=false;
				}

			}
			mSerie.addPoint(new StyledChartPoint(0f,Float.parseFloat(num)+10f,
					Color.TRANSPARENT,
					Color.TRANSPARENT,
					Color.TRANSPARENT,
					0f, "","",""));
			mSerie.addPoint(new StyledChartPoint(0f, //Comienza el punto en X=0
					0f,
					Color.TRANSPARENT,
					Color.TRANSPARENT,
					Color.TRANSPARENT,
					0f,  "","", ""));

			for(int k=0;k<lista_medicion.size();k++){//recorrer toda la lista
				String[] words=lista_medicion.get(k).getFecha().split("/");
				String mes=words[1];
				String mes1=fecha(mes);
				try {
					
					fecha=formateador1.parse(lista_medicion.get(k).getFecha());
					fecha1=formateador1.parse(lista_medicion.get(lista_medicion.size()-1).getFecha());
					diferencia=(fecha1.getTime()-fecha.getTime())/MILLSECS_PER_DAY;
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
				// Rows without a muscle value are skipped after diferencia has already been
				// recomputed for them.
				if(!lista_medicion.get(k).getMusculo().equals("")){
					if (band2) {	//primer dato
						y = Float.parseFloat(lista_medicion.get(k).getMusculo());						
						String[] word=lista_medicion.get(k).getFecha().split("/");
						String mes_s=fecha(word[1]);
						
						if(bandera_evolucion.getOrganizar().equals("ninguno")){
						mSerie.addPoint(
					        new StyledChartPoint(cont2, y, 
					        Color.TRANSPARENT, 
					        0x881AB7CC,
					        0xFF682368, 
					        5f, lista_medicion.get(k).getMusculo()+"%", mes_s, word[0]));}
						
						if(bandera_evolucion.getOrganizar().equals("mes")&&diferencia<=30){
							mSerie.addPoint(
						        new StyledChartPoint(cont2, y, 
						        Color.TRANSPARENT, 
						        0x881AB7CC,
						        0xFF682368, 
						        5f, lista_medicion.get(k).getMusculo()+"%", mes_s, word[0]));}
						
						if(bandera_evolucion.getOrganizar().equals("meses")&&diferencia<=90){
							mSerie.addPoint(
						        new StyledChartPoint(cont2, y, 
						        Color.TRANSPARENT, 
						        0x881AB7CC,
						        0xFF682368, 
						        5f, lista_medicion.get(k).getMusculo()+"%", mes_s, word[0]));}
						
						if(bandera_evolucion.getOrganizar().equals("semana")&&diferencia<=8){
							mSerie.addPoint(
						        new StyledChartPoint(cont2, y, 
						        Color.TRANSPARENT, 
						        0x881AB7CC,
						        0xFF682368, 
						        5f, lista_medicion.get(k).getMusculo()+"%", mes_s, word[0]));}
						
						// Cleared regardless of the window, as in the weight branch.
						band2 = false;
					} else {
						y = Float.parseFloat(lista_medicion.get(k).getMusculo());
						// Advances before the window checks, so filtered rows still leave a
						// 10-unit gap on x.
						cont2+=10;
						if(bandera_evolucion.getOrganizar().equals("ninguno")){
						mSerie.addPoint(
					        new StyledChartPoint(cont2, y, 
					        0xFF1AB7CC, 
					        0x881AB7CC,
					        0xFF006797, 
					        5f, lista_medicion.get(k).getMusculo()+"%", mes1, words[0]));}
					
					   if(bandera_evolucion.getOrganizar().equals("mes")&&diferencia<=30){
						mSerie.addPoint(
							        new StyledChartPoint(cont2, y, 
							        0xFF1AB7CC, 
							        0x881AB7CC,
							        0xFF006797, 
							        5f, lista_medicion.get(k).getMusculo()+"%", mes1, words[0]));}
					  	if(bandera_evolucion.getOrganizar().equals("meses")&&diferencia<=90){
						mSerie.addPoint(
							        new StyledChartPoint(cont2, y, 
							        0xFF1AB7CC, 
							        0x881AB7CC,
							        0xFF006797, 
							        5f, lista_medicion.get(k).getMusculo()+"%", mes1, words[0]));}
					   	if(bandera_evolucion.getOrganizar().equals("semana")&&diferencia<=8){
						mSerie.addPoint(
							        new StyledChartPoint(cont2, y, 
							        0xFF1AB7CC, 
							        0x881AB7CC,
							        0xFF006797, 
							        5f, lista_medicion.get(k).getMusculo()+"%", mes1, words[0]));}
						
					}
				}

			}
		
			// Zero-size trailing point 10 past the last x at the last parsed y; with no muscle
			// readings y keeps whatever value it held before.
			mSerie.addPoint(
		        new StyledChartPoint(cont2+10, y, 
		        0x55EDEDED, 0x55EDEDED,
		        0xFF8CC63F, 
		        0f, "", "",""));
		}//Fin musculo
		
		//Para grasa/////
		if(bandera_evolucion.getBandera_evolucion()=="grasa"){
		// Total fat branch, the same layout as the muscle branch with its own counters.
		boolean band3=true;
		boolean con3=true;
		String num2="0.0";
		String num12="";
		int i2=0;
		int cont3=0;
		// Largest total fat value, skipping empty strings; num2 starts at "0.0".
		while(con3&&i2<lista_medicion.size()){
			if(!lista_medicion.get(i2).getGrasa_total().equals("")){
				num12=lista_medicion.get(i2).getGrasa_total();
				if(Double.parseDouble(num12)>=Double.parseDouble(num2)){
					num2=num12;
				}
			}

			i2++;
			if(i2==lista_medicion.size()){
				con3=false;
			}

		}
		
		mSerie.addPoint(new StyledChartPoint(0f,Float.parseFloat(num2)+10f,
				Color.TRANSPARENT,
				Color.TRANSPARENT,
				Color.TRANSPARENT,
				0f, "", "",""));
		mSerie.addPoint(new StyledChartPoint(0f, //Comienza el punto en X=0
				0f,
				Color.TRANSPARENT,
				Color.TRANSPARENT,
				Color.TRANSPARENT,
				0f,  "","", ""));


		for(int k=0;k<lista_medicion.size();k++){//recorrer toda la lista
			String[] words=lista_medicion.get(k).getFecha().split("/");
			String mes=words[1];
			String mes1=fecha(mes);
			try {
				
				fecha=formateador1.parse(lista_medicion.get(k).getFecha());
				fecha1=formateador1.parse(lista_medicion.get(lista_medicion.size()-1).getFecha());
				diferencia=(fecha1.getTime()-fecha.getTime())/MILLSECS_PER_DAY;
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			// Only rows with a total fat value are drawn; the first one is styled as the start
			// point.
			if(!lista_medicion.get(k).getGrasa_total().equals("")){
				if (band3) {	//primer dato
					y = Float.parseFloat(lista_medicion.get(k).getGrasa_total());					
					String[] word=lista_medicion.get(k).getFecha().split("/");
					String mes_s=fecha(word[1]);
					
					if(bandera_evolucion.getOrganizar().equals("ninguno")){
					mSerie.addPoint(
				        new StyledChartPoint(cont3, y, 
				        Color.TRANSPARENT, 
				        0x881AB7CC,
				        0xFF682368, 
				        5f, lista_medicion.get(k).getGrasa_total()+"%", mes_s, word[0]));}
					
					if(bandera_evolucion.getOrganizar().equals("mes")&&diferencia<=30){
					mSerie.addPoint(
				        new StyledChartPoint(cont3, y, 
				        Color.TRANSPARENT, 
				        0x881AB7CC,
				        0xFF682368, 
				        5f, lista_medicion.get(k).getGrasa_total()+"%", mes_s, word[0]));}
					
					if(bandera_evolucion.getOrganizar().equals("meses")&&diferencia<=90){
					mSerie.addPoint(
				        new StyledChartPoint(cont3, y, 
				        Color.TRANSPARENT, 
				        0x881AB7CC,
				        0xFF682368, 
				        5f, lista_medicion.get(k).getGrasa_total()+"%", mes_s, word[0]));}
					
					if(bandera_evolucion.getOrganizar().equals("semana")&&diferencia<=8){
					mSerie.addPoint(
				        new StyledChartPoint(cont3, y, 
				        Color.TRANSPARENT, 
				        0x881AB7CC,
				        0xFF682368, 
				        5f, lista_medicion.get(k).getGrasa_total()+"%", mes_s, word[0]));}
					
					// Cleared regardless of the window, as in the weight branch.
					band3 = false;
				} else {
					y = Float.parseFloat(lista_medicion.get(k).getGrasa_total());
					// Advances before the window checks, so filtered rows still take an x slot.
					cont3+=10;
					if(bandera_evolucion.getOrganizar().equals("ninguno")){
					mSerie.addPoint(
				        new StyledChartPoint(cont3, y, 
				        0xFF1AB7CC,
				        0x881AB7CC,
				        0xFF006797,
				        5f,  lista_medicion.get(k).getGrasa_total()+"%", mes1, words[0]));}
					
					
					if(bandera_evolucion.getOrganizar().equals("mes")&&diferencia<=30){
						mSerie.addPoint(
						        new StyledChartPoint(cont3, y, 
						        0xFF1AB7CC,
						        0x881AB7CC,
						        0xFF006797,
						        5f,  lista_medicion.get(k).getGrasa_total()+"%", mes1, words[0]));}
					
					if(bandera_evolucion.getOrganizar().equals("meses")&&diferencia<=90){
						mSerie.addPoint(
						        new StyledChartPoint(cont3, y, 
						        0xFF1AB7CC,
						        0x881AB7CC,
						        0xFF006797,
						        5f,  lista_medicion.get(k).getGrasa_total()+"%", mes1, words[0]));}
					
					if(bandera_evolucion.getOrganizar().equals("semana")&&diferencia<=8){
						mSerie.addPoint(
						        new StyledChartPoint(cont3, y, 
						        0xFF1AB7CC,
						        0x881AB7CC,
						        0xFF006797,
						        5f,  lista_medicion.get(k).getGrasa_total()+"%", mes1, words[0]));}
					
					
				}
			}

		}

		
		// Zero-size trailing point 10 past the last x at the last parsed y.
		mSerie.addPoint(
		        new StyledChartPoint(cont3+10, y, 
		        0x55EDEDED, 0x55EDEDED,
		        0xFF8CC63F,
		        0f, "", "",""));
		}//Fin Grasa
		
		////Para agua//////
	    if(bandera_evolucion.getBandera_evolucion()=="agua"){
		// Water branch, the same layout as the muscle branch with its own counters.
		boolean band4=true;
		boolean con4=true;		
		String num3="0.0";
		String num13="";
		int i3=0;
		int cont4=0;
		// Largest water value, skipping empty strings; num3 starts at "0.0".
		while(con4&&i3<lista_medicion.size()){
			if(!lista_medicion.get(i3).getAgua().equals("")){
				num13=lista_medicion.get(i3).getAgua();
				if(Double.parseDouble(num13)>=Double.parseDouble(num3)){
					num3=num13;
				}
			}

			i3++;
			if(i3==lista_medicion.size()){
				con4=false;
			}

		}
		
		mSerie.addPoint(new StyledChartPoint(0f,Float.parseFloat(num3)+10f,
				Color.TRANSPARENT,
				Color.TRANSPARENT,
				Color.TRANSPARENT,
				0f,"",  "",""));
		mSerie.addPoint(new StyledChartPoint(0f, //Comienza el punto en X=0
				0f,
				Color.TRANSPARENT,
				Color.TRANSPARENT,
				Color.TRANSPARENT,
				0f,  "","", ""));


		for(int k=0;k<lista_medicion.size();k++){//recorrer toda la lista
			String[] words=lista_medicion.get(k).getFecha().split("/");
			String mes=words[1];
			String mes1=fecha(mes);
			try {
				
				fecha=formateador1.parse(lista_medicion.get(k).getFecha());
				fecha1=formateador1.parse(lista_medicion.get(lista_medicion.size()-1).getFecha());
				diferencia=(fecha1.getTime()-fecha.getTime())/MILLSECS_PER_DAY;
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			// Only rows with a water value are drawn; the first one is styled as the start point.
			if(!lista_medicion.get(k).getAgua().equals("")){
				if (band4) {	//primer dato
					y = Float.parseFloat(lista_medicion.get(k).getAgua());					
					String[] word=lista_medicion.get(k).getFecha().split("/");
					String mes_s=fecha(word[1]);
					
					if(bandera_evolucion.getOrganizar().equals("ninguno")){
					mSerie.addPoint(
				        new StyledChartPoint(cont4, y, 
				        Color.TRANSPARENT, 
				        0x881AB7CC,
				        0xFF682368, 
				        5f, lista_medicion.get(k).getAgua()+"%", mes_s, word[0]));}
					
					if(bandera_evolucion.getOrganizar().equals("mes")&&diferencia<=30){
					mSerie.addPoint(
				        new StyledChartPoint(cont4, y, 
				        Color.TRANSPARENT, 
				        0x881AB7CC,
				        0xFF682368, 
				        5f, lista_medicion.get(k).getAgua()+"%", mes_s, word[0]));}
					
					if(bandera_evolucion.getOrganizar().equals("meses")&&diferencia<=90){
					mSerie.addPoint(
				        new StyledChartPoint(cont4, y, 
				        Color.TRANSPARENT, 
				        0x881AB7CC,
				        0xFF682368, 
				        5f, lista_medicion.get(k).getAgua()+"%", mes_s, word[0]));}
					
					if(bandera_evolucion.getOrganizar().equals("semana")&&diferencia<=8){
					mSerie.addPoint(
				        new StyledChartPoint(cont4, y, 
				        Color.TRANSPARENT, 
				        0x881AB7CC,
				        0xFF682368, 
				        5f, lista_medicion.get(k).getAgua()+"%", mes_s, word[0]));}
					
					// Cleared regardless of the window, as in the weight branch.
					band4 = false;
				} else {
					y = Float.parseFloat(lista_medicion.get(k).getAgua());
					// Advances before the window checks, so filtered rows still take an x slot.
					cont4+=10;
					if(bandera_evolucion.getOrganizar().equals("ninguno")){
					mSerie.addPoint(
				        new StyledChartPoint(cont4, y, 
				        0xFF1AB7CC,
				        0x881AB7CC,
				        0xFF006797,
				        5f,  lista_medicion.get(k).getAgua()+"%", mes1, words[0]));}
					
					if(bandera_evolucion.getOrganizar().equals("mes")&&diferencia<=30){
						mSerie.addPoint(
						        new StyledChartPoint(cont4, y, 
						        0xFF1AB7CC,
						        0x881AB7CC,
						        0xFF006797,
						        5f,  lista_medicion.get(k).getAgua()+"%", mes1, words[0]));}
					
					if(bandera_evolucion.getOrganizar().equals("meses")&&diferencia<=90){
						mSerie.addPoint(
						        new StyledChartPoint(cont4, y, 
						        0xFF1AB7CC,
						        0x881AB7CC,
						        0xFF006797,
						        5f,  lista_medicion.get(k).getAgua()+"%", mes1, words[0]));}
					
					if(bandera_evolucion.getOrganizar().equals("semana")&&diferencia<=8){
						mSerie.addPoint(
						        new StyledChartPoint(cont4, y, 
						        0xFF1AB7CC,
						        0x881AB7CC,
						        0xFF006797,
						        5f,  lista_medicion.get(k).getAgua()+"%", mes1, words[0]));}
					
					
				}
			}

		}

		
		// Zero-size trailing point 10 past the last x at the last parsed y.
		mSerie.addPoint(
		        new StyledChartPoint(cont4+10, y, 
		        0x55EDEDED, 0x55EDEDED,
		        0xFF8CC63F,
		        0f, "", "",""));
		}//Fin Agua
		
		/////Para hueso//////
	    if(bandera_evolucion.getBandera_evolucion()=="hueso"){
		// Bone branch, laid out like the visceral fat branch: the first point is window-checked
		// once, and later rows are skipped with continue.
		boolean band5=true;
		boolean con5=true;
		String num4="0.0";
		String num14="";
		int i4=0;
		// Starts at 10, so the first drawn bone reading sits at x=10 instead of 0 as in the other
		// branches.
		int cont5=10;
		// Largest bone value, skipping empty strings; num4 starts at "0.0".
		while(con5&&i4<lista_medicion.size()){
			if(!lista_medicion.get(i4).getHueso().equals("")){
				num14=lista_medicion.get(i4).getHueso();
				if(Double.parseDouble(num14)>=Double.parseDouble(num4)){
					num4=num14;
				}
			}

			i4++;
			if(i4==lista_medicion.size()){
				con5=false;
			}

		}
		
		mSerie.addPoint(new StyledChartPoint(0f,Float.parseFloat(num4)+10f,
				Color.TRANSPARENT,
				Color.TRANSPARENT,
				Color.TRANSPARENT,
				0f, "", "",""));
		mSerie.addPoint(new StyledChartPoint(0f, //Comienza el punto en X=0
				0f,
				Color.TRANSPARENT,
				Color.TRANSPARENT,
				Color.TRANSPARENT,
				0f,  "","", ""));


		for(int k=0;k<lista_medicion.size();k++){//recorrer toda la lista
			try {
				//días entre esta medición y la última
				fecha=formateador1.parse(lista_medicion.get(k).getFecha());
				fecha1=formateador1.parse(lista_medicion.get(lista_medicion.size()-1).getFecha());
				diferencia=(fecha1.getTime()-fecha.getTime())/MILLSECS_PER_DAY;
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Only rows with a bone value are drawn; diferencia was already recomputed above.
			if(!lista_medicion.get(k).getHueso().equals("")){
				if (band5) {	//primer dato
					y = Float.parseFloat(lista_medicion.get(k).getHueso());					
					String[] word=lista_medicion.get(k).getFecha().split("/");
					String mes_s=fecha(word[1]);
					// Drawn only when it lies within the chosen window, as for weight.
					if(bandera_evolucion.getOrganizar().equals("ninguno")||bandera_evolucion.getOrganizar().equals("mes")&&diferencia<=30
							||bandera_evolucion.getOrganizar().equals("meses")&&diferencia<=90||bandera_evolucion.getOrganizar().equals("semana")&&diferencia<=8){
					mSerie.addPoint(
				        new StyledChartPoint(cont5, y, 
				        Color.TRANSPARENT, 
				        0x881AB7CC,
				        0xFF682368, 
				        5f, lista_medicion.get(k).getHueso()+"%", mes_s, word[0]));}
					
					// Cleared whether or not the window let the first point through.
					band5 = false;
				} else {					
					String[] wordss=lista_medicion.get(k).getFecha().split("/");
					String diaA=wordss[0];
					String mesA=wordss[1];
					// dia2s and mes2s come from the last reading.
					String[] words2s=lista_medicion.get(lista_medicion.size()-1).getFecha().split("/");
					String dia2s=words2s[0];
					String mes2s=words2s[1];
					String mes12=fecha(mesA);
					
					if(bandera_evolucion.getOrganizar().equals("ninguno")){
					}
					// A row further back than the chosen window of days before the last reading is
					// skipped, as for weight.
					if(bandera_evolucion.getOrganizar().equals("mes")&&diferencia>30){
						continue;
					}
					if(bandera_evolucion.getOrganizar().equals("meses")&&diferencia>90){
						continue;
					}
					if(bandera_evolucion.getOrganizar().equals("semana")&&diferencia>8){
						continue;
																}
					
					// Same 30-days-per-month gap as in the visceral fat branch; the point below
					// takes cont5 for its x, not this value.
					float mes2n=(Float.parseFloat(mesA)-Float.parseFloat(mes2s))*30;
					float dia1=(Float.parseFloat(diaA)-Float.parseFloat(dia2s));
					x=mes2n+dia1;
					y = Float.parseFloat(lista_medicion.get(k).getHueso());
					// Advances only after the window checks, so skipped rows leave no gap on x.
					cont5+=10;
					mSerie.addPoint(
				        new StyledChartPoint(cont5, y, 
				        0xFF1AB7CC,
				        0x881AB7CC,
				        0xFF006797,
				        5f,  lista_medicion.get(k).getHueso()+"%", mes12, wordss[0]));
					
				}
			}

		}

		
		// Zero-size trailing point 10 past the last x at the last parsed bone value.
		mSerie.addPoint(
		        new StyledChartPoint(cont5+10, y, 
		        0x55EDEDED, 0x55EDEDED,
		        0xFF8CC63F,
		        0f, "","", ""));
		}//Fin Hueso
		
		// Hands the filled series to the chart again before the view is returned.
		vChart.addSerie(mSerie);

		/* return view */
		return rootView;
	}
	/**
	 * Maps a month number string to a three-letter Spanish abbreviation; "03" parses to 3 and
	 * gives "Mar", a number outside 1 to 12 gives an empty string, and text that is not an integer
	 * makes Integer.parseInt throw NumberFormatException. The parameter shadows the Date field of
	 * the same name.
	 */
	public String fecha (String fecha){
		String mes="";
		if(Integer.parseInt(fecha)==1){
			mes="Ene";
		}
		if(Integer.parseInt(fecha)==2){
			mes="Feb";
		}
		if(Integer.parseInt(fecha)==3){
			mes="Mar";
		}
		if(Integer.parseInt(fecha)==4){
			mes="Abr";
		}
		if(Integer.parseInt(fecha)==5){
			mes="May";
		}
		if(Integer.parseInt(fecha)==6){
			mes="Jun";
		}
		if(Integer.parseInt(fecha)==7){
			mes="Jul";
		}
		if(Integer.parseInt(fecha)==8){
			mes="Ago";
		}
		if(Integer.parseInt(fecha)==9){
			mes="Sep";
		}
		if(Integer.parseInt(fecha)==10){
			mes="Oct";
		}
		if(Integer.parseInt(fecha)==11){
			mes="Nov";
		}
		if(Integer.parseInt(fecha)==12){
			mes="Dic";
		}
		return mes;
	}

}
