/*
 * Runs the main screen of a body-composition app: it shows the newest stored measurements,
 * progress toward the goal weight and trend arrows, and it syncs with a Bluetooth scale. A sync
 * moves through activar_bluetooth, the activity results, dispositivos and connect or connectDevice
 * to BluetoothChatService; its callbacks reach mHandler, which sends the user profile frame
 * (enviardatos), starts a timeout timer, and turns the hex reply into values in calcular_datos.
 * After the user confirms, the reading is stored through handler_sqlite, then progress_bar
 * refreshes the screen and premiosobtenidos awards medals, saves them through actualizar and may
 * open the medal screen. State shared with other screens lives in the Singleton* objects, mostly
 * datos and mediciones. lista_medicion is reread from the database before each use.
 */
package com.minotix.sensofit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.com.kubosensofitprogramas.CircularProgressBar;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Menu extends Activity  {

	Bitmap bmp;  
	Button perfil;
	CircularProgressBar circular_progress;
	/**
	 * Process-wide singletons shared with other activities: datos holds the profile, goal weights,
	 * medal strings and sync flag; mediciones holds the newest body values; premio keeps only the
	 * last medal awarded; info_premio receives the full list of medals awarded in one pass.
	 */
	Singleton cant_personas = Singleton.getInstance();
	Singleton_perfil datos = Singleton_perfil.getInstance();
	Singleton_premio_obtenido premio = Singleton_premio_obtenido.getInstance();
	Singleton_premio info_premio = Singleton_premio.getInstance();
	Singleton_mediciones mediciones = Singleton_mediciones.getInstance();
	private SQLiteDatabase db;
	ListView sesiones;
	String address;
	public String[] nombre = {  "Isabel","Camila"};
	public String[] fotos = {  "R.drawable.usuario","R.drawable.usuario"};
	TextView valor1, valor2,valor3,valor_por,texto2,texto3, texto4,texto5,texto6,texto1,t3,t4,t5,t6,t7;
    AdaptadorSesion adapter;
    ImageView circularimage,image1,image2,image3;
    /**
     * Filled once in onCreate, with a 1-based month. They build "d/m/yyyy" strings with no zero
     * padding, and stored fecha values are compared to these strings as text, so both must use the
     * same format.
     */
    private int dia,mes,year;
    /**
     * Holds the hex text of the last reply from the scale. byteArrayToHexString writes it and the
     * MESSAGE_READ branch checks it against fixed replies.
     */
    String respuesta="vacio";
    /**
     * Set from the options menu to force the device list to open even when a scale address is
     * already saved. dispositivos or the REQUEST_DISCOVERABLE result clears it when it opens the
     * list.
     */
    Boolean nuevo_dispositivo=false;
    Boolean isTablet=false;
    // Intent request codes
    private static final int REQUEST_CONNECT_DEVICE = 2;
    private static final int REQUEST_ENABLE_BT = 3;
    private static final int REQUEST_DISCOVERABLE = 4;
    /**
     * Reloaded from handler_sqlite.leer_mediciones in several methods. Code throughout treats
     * element 0 as the first measurement and the last element as the newest, and parses its text
     * fields as numbers.
     */
    List<MedicionesParser> lista_medicion;
    List<SesionVO> listados = new ArrayList<SesionVO>();
    private Timer mTimer1;
    private TimerTask mTt1;
    /**
     * Created with the activity on the main thread, so Runnables posted from the Timer thread in
     * doTimerTask run on the UI thread, where dialogs and toasts may be touched.
     */
    private android.os.Handler mTimerHandler = new android.os.Handler();
  private ProgressDialog progressDialog;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		 DisplayMetrics displaymetrics = new DisplayMetrics();
		 getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		 int width = displaymetrics.widthPixels;
		 // Stores the screen width in pixels in the shared Singleton.
		 cant_personas.setResolucion(width);
		 circularimage = (ImageView) findViewById(R.id.foto);
		 texto1 = (TextView) findViewById(R.id.textView16);
		 texto2 = (TextView) findViewById(R.id.textView8);
		 texto4 = (TextView) findViewById(R.id.textView10);
		 texto5 = (TextView) findViewById(R.id.textView11);
		 texto6 = (TextView) findViewById(R.id.textView12);
		 valor1= (TextView) findViewById(R.id.textView13);
		 valor2 = (TextView) findViewById(R.id.textView14);
		 valor3 = (TextView) findViewById(R.id.textView15);
		 valor_por = (TextView) findViewById(R.id.textView9);
		 t7 = (TextView) findViewById(R.id.textView2);
		 t6 = (TextView) findViewById(R.id.textView3);
		 t5 = (TextView) findViewById(R.id.textView4);
		 t4 = (TextView) findViewById(R.id.textView5);
		 t3 = (TextView) findViewById(R.id.textView6);
		 circular_progress = (CircularProgressBar) findViewById(R.id.circularprogressbar1);
		 image1 =(ImageView)findViewById(R.id.imageView2);
		 image2 =(ImageView)findViewById(R.id.imageView3);
		 image3 =(ImageView)findViewById(R.id.imageView4);
		 perfil =(Button)findViewById(R.id.button5);
		// The profile button art depends on sex. Any value other than "Femenino" gets the male
		// button.
		if(datos.getSexo().equals("Femenino")){
			perfil.setBackgroundResource(R.drawable.btn_perfil_mujer);
		}else{
			perfil.setBackgroundResource(R.drawable.btn_perfil_hombre);
		}
		 // Runs before mediciones is filled from the newest row further down. The muscle, fat and
		 // water texts it sets therefore come from whatever mediciones already held, and the texts
		 // set later in onCreate replace them.
		 progress_bar();
		 handler_sqlite helper = new handler_sqlite(Menu.this);
			helper.abrir();
			lista_medicion = helper.leer_mediciones();
			helper.cerrar();
		 // "null" and "vacio" are the stored markers for no photo. decodeFile returns null for a
		 // missing or unreadable file, and that case also falls back to the default image.
		 if(datos.getFoto().equals("null")||datos.getFoto().equals("vacio")){
			 circularimage.setImageResource(R.drawable.usuario);
		 }else{
		     bmp=BitmapFactory.decodeFile(datos.getFoto()); 
			    if(bmp!=null){
			    	circularimage.setImageBitmap(bmp);
			    	bmp.isRecycled();
			    	bmp=null;
			    	
			    }else{
			    	circularimage.setImageResource(R.drawable.usuario);
			    }
		 }
		 // The current date is captured here and used later to stamp measurements and medal dates.
		 Calendar c = Calendar.getInstance();
		dia = c.get(Calendar.DATE);
		mes = c.get(Calendar.MONTH)+1;
		year = c.get(Calendar.YEAR);
		Typeface funcion = Typeface.createFromAsset(getAssets(),"HELVETICAMED.TTF");
		Typeface thinn = Typeface.createFromAsset(getAssets(),"HELVETICANEUE-THIN_0.OTF");

	    texto1.setTypeface(funcion,Typeface.BOLD);
	    texto2.setTypeface(funcion,Typeface.BOLD);
	    texto4.setTypeface(thinn,Typeface.BOLD);
	    texto5.setTypeface(thinn,Typeface.BOLD);
	    texto6.setTypeface(thinn,Typeface.BOLD);
	    valor1.setTypeface(funcion);
		 valor2.setTypeface(funcion);
		 valor3.setTypeface(funcion);
		 valor_por.setTypeface(funcion);
		 t7.setTypeface(funcion);
		 t6.setTypeface(funcion);
		 t5.setTypeface(funcion);
		 t4.setTypeface(funcion);
		 t3.setTypeface(funcion);
	    // Copies the newest stored row into mediciones. The row stores text, so a value that does
	    // not parse throws NumberFormatException at this point.
	    if(lista_medicion.size()!=0){
	    	mediciones.setHueso(Double.parseDouble(lista_medicion.get(lista_medicion.size()-1).getHueso()));
			mediciones.setGrasa_visceral(Integer.parseInt(lista_medicion.get(lista_medicion.size()-1).getGrasa_visceral()));
			mediciones.setMusculo(Double.parseDouble(lista_medicion.get(lista_medicion.size()-1).getMusculo()));
			mediciones.setGrasa_total(Double.parseDouble(lista_medicion.get(lista_medicion.size()-1).getGrasa_total()));
			mediciones.setAgua(Double.parseDouble(lista_medicion.get(lista_medicion.size()-1).getAgua()));
	    }
		 // With no measurements the three labels show zeros. The middle label has no "%" suffix in
		 // that case.
		 if(lista_medicion.size()==0){
			 valor1.setText("0.0" +"%");
			 valor2.setText("0.0");
			 valor3.setText("0.0"+"%");
		 }else{
			 valor1.setText(lista_medicion.get(lista_medicion.size()-1).getMusculo()+"%");
			 valor2.setText(lista_medicion.get(lista_medicion.size()-1).getGrasa_total()+"%");
			 valor3.setText(lista_medicion.get(lista_medicion.size()-1).getAgua()+"%");
			 // These strings become the baselines that actualizar compares against after the next
			 // sync to decide the trend arrows.
			 valor1_ant=lista_medicion.get(lista_medicion.size()-1).getMusculo();
			 valor2_ant=lista_medicion.get(lista_medicion.size()-1).getGrasa_total();
			 valor3_ant=lista_medicion.get(lista_medicion.size()-1).getAgua();
		 }
		 // Trend arrows need two rows. With zero or one row all three stay hidden.
		 if(lista_medicion.size()==0||lista_medicion.size()==1){
		     
		        image1.setVisibility(View.INVISIBLE);
		        image2.setVisibility(View.INVISIBLE);
		        image3.setVisibility(View.INVISIBLE);
		}else{
							// Each metric compares the second-to-last row with the newest. A drop
							// shows "mal", no change hides the arrow, a rise shows "bien". For
							// example, muscle going from 30.5 to 31.0 shows "bien".
							if(Double.parseDouble(lista_medicion.get(lista_medicion.size()-2).getMusculo())>Double.parseDouble(lista_medicion.get(lista_medicion.size()-1).getMusculo())){
								 image1.setVisibility(View.VISIBLE);
								 image1.setImageDrawable(getResources().getDrawable(R.drawable.mal));
							}
							if(Double.parseDouble(lista_medicion.get(lista_medicion.size()-2).getMusculo())==Double.parseDouble(lista_medicion.get(lista_medicion.size()-1).getMusculo())){
								 image1.setVisibility(View.INVISIBLE);
							}
							if(Double.parseDouble(lista_medicion.get(lista_medicion.size()-2).getMusculo())<Double.parseDouble(lista_medicion.get(lista_medicion.size()-1).getMusculo())){
								 image1.setVisibility(View.VISIBLE);
								 image1.setImageDrawable(getResources().getDrawable(R.drawable.bien));
							}
							if(Double.parseDouble(lista_medicion.get(lista_medicion.size()-2).getGrasa_total())>Double.parseDouble(lista_medicion.get(lista_medicion.size()-1).getGrasa_total())){
								 image2.setVisibility(View.VISIBLE);
								 image2.setImageDrawable(getResources().getDrawable(R.drawable.mal));
							}
							if(Double.parseDouble(lista_medicion.get(lista_medicion.size()-2).getGrasa_total())==Double.parseDouble(lista_medicion.get(lista_medicion.size()-1).getGrasa_total())){
								 image2.setVisibility(View.INVISIBLE);
							}
							if(Double.parseDouble(lista_medicion.get(lista_medicion.size()-2).getGrasa_total())<Double.parseDouble(lista_medicion.get(lista_medicion.size()-1).getGrasa_total())){
								 image2.setVisibility(View.VISIBLE);
								 image2.setImageDrawable(getResources().getDrawable(R.drawable.bien));
							}
							if(Double.parseDouble(lista_medicion.get(lista_medicion.size()-2).getAgua())>Double.parseDouble(lista_medicion.get(lista_medicion.size()-1).getAgua())){
								 image3.setVisibility(View.VISIBLE);
								 image3.setImageDrawable(getResources().getDrawable(R.drawable.mal));
							}
							if(Double.parseDouble(lista_medicion.get(lista_medicion.size()-2).getAgua())==Double.parseDouble(lista_medicion.get(lista_medicion.size()-1).getAgua())){
								 image3.setVisibility(View.INVISIBLE);
							}
							if(Double.parseDouble(lista_medicion.get(lista_medicion.size()-2).getAgua())<Double.parseDouble(lista_medicion.get(lista_medicion.size()-1).getAgua())){
								 image3.setVisibility(View.VISIBLE);
								 image3.setImageDrawable(getResources().getDrawable(R.drawable.bien));
							}
		
			}
		}
	
	
public void perfil(View v){
	Intent intent = new Intent(this,perfil.class);
	startActivity(intent);
	finish();
}
public void sincronizar(View v){
	activar_bluetooth();
}
public void evolucion(View v){
	// Without a stored measurement there is nothing to chart, so an alert is shown instead of
	// opening evolucion.
	if(lista_medicion.size()==0){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Menu.this);

		// set title
		alertDialogBuilder.setTitle("¡Alerta!");
 
		// set dialog message
		alertDialogBuilder.setMessage("Debes sincronizar por primera vez para poder acceder a esta información")
			.setCancelable(false)
			.setNeutralButton("Ok",new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog,int id) {
				    dialog.cancel();
				}
			});
		
		AlertDialog alertDialog = alertDialogBuilder.create();
		
		alertDialog.show();

		}else{
			Intent intent = new Intent(this,evolucion.class);
			startActivity(intent);
			finish();
		}
}
public void premios(View v){
	Intent intent = new Intent(this,premios.class);
	startActivity(intent);
	finish();
}
public void compartir(View v){
	// acu sums peso[i] − peso[i+1] over neighbouring rows, which adds up to first weight minus
	// newest weight. For 80, 78 and 77 that is 2 + 1 = 3 kg. With zero or one row it stays 0.
	double acum,acu=0;
	if(lista_medicion.size()!=0){
		if(lista_medicion.size()<=1){
			acu=0.0;
		}else{
			for (int in=0;in<=lista_medicion.size()-2;in++){
				acum=(Double.parseDouble(lista_medicion.get(in).getPeso())-Double.parseDouble(lista_medicion.get(in+1).getPeso()));
				acu=acu+acum;
			}
		}
	}
	// The list is reloaded only after acu has been computed, so acu uses the list as it was held
	// before this call.
	handler_sqlite helper = new handler_sqlite(Menu.this);
	helper.abrir();
	lista_medicion = helper.leer_mediciones();
	helper.cerrar();
	// Builds a plain-text ACTION_SEND intent. The shared text includes body values only when at
	// least one measurement exists.
	Intent i = new Intent(android.content.Intent.ACTION_SEND);
	  i.setType("text/plain");
	  if(lista_medicion.size()!=0){
		  i.putExtra(Intent.EXTRA_TEXT, "ÚLTIMA EVOLUCIÓN\nPeso actual:"+ datos.getPeso_actual()+ "Kg"+"\nPeso meta:"+ datos.getPeso_meta()+ "Kg" +"\nPérdida acumulada:" + acu+ "Kg" +"\nGrasa total:" +lista_medicion.get(lista_medicion.size()-1).getGrasa_total()+"%"+ "\nGrasa Visceral:" +lista_medicion.get(lista_medicion.size()-1).getGrasa_visceral() + "\nMúsculo:" +lista_medicion.get(lista_medicion.size()-1).getMusculo() +  "\nAgua:"+lista_medicion.get(lista_medicion.size()-1).getAgua()+"%" +  "\nHueso:"+lista_medicion.get(lista_medicion.size()-1).getHueso() +"Kg");
	  }else{
		  i.putExtra(Intent.EXTRA_TEXT, "ÚLTIMA EVOLUCIÓN"+"\n"+"Peso actual:"+datos.getPeso_actual()+ "Kg"+"\n"+"Peso meta:"+datos.getPeso_meta()+ "Kg");
	  }

	  startActivity(i);
}

/**
 * Returns to Inicio, then sends the ACTION_LOGOUT broadcast to any receiver registered for that
 * action.
 */
public void regresar1(View v){
	Intent intent = new Intent(this,Inicio.class);
	startActivity(intent);
	finish();
	Intent broadcastIntent = new Intent();
	broadcastIntent.setAction("ACTION_LOGOUT");
	sendBroadcast(broadcastIntent);
}
/**
 * Manual weight entry, using the same peso_meta layout as the goal dialog. It marks a sync as done
 * and runs the medal check without reading the scale.
 */
public void sincronizar_bascula(){

	 final Dialog dialog = new Dialog(this,R.style.ThemeTransparent);
	 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	 dialog.setCanceledOnTouchOutside(false);
	 dialog.setContentView(R.layout.peso_meta);
	 WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

		dialog.getWindow().setLayout(lp.width, lp.height);
		dialog.show();
	 View cerrar = dialog.findViewById(R.id.textView2);
	 final EditText peso_act = (EditText) dialog.findViewById(R.id.editText);
	  cerrar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					// An empty field only shows an error on the field, and the dialog stays open.
					if(peso_act.getText().toString().length()==0){
		    		peso_act.setError("Espacio en blanco");
		    				}else{
				datos.setPeso_actual(peso_act.getText().toString());
				datos.setPersona(""+ datos.getPersona());
				progress_bar();
				handler_sqlite helper = new handler_sqlite(Menu.this);
				helper.abrir();
				helper.cerrar();
				datos.setSincronizar("true");
				dialog.dismiss();
				premiosobtenidos();
			}
			 }
		});
	 }



/**
 * Computes the percentage of the weight goal reached as (first weight − current) / (first weight −
 * goal) × 100, truncated to int. For example, first 80, current 75 and goal 70 give 5/10 = 50%.
 */
public void progress_bar(){
	handler_sqlite helper = new handler_sqlite(this);
	helper.abrir();
	lista_medicion = helper.leer_mediciones();
	helper.cerrar();
	if(lista_medicion.size()==0){
		porcentaje=0;
		}else{
			// If the current weight is not below the first stored weight, progress is 0.
			if (Double.parseDouble(lista_medicion.get(0).peso)>Double.parseDouble(datos.getPeso_actual())){
			porcentaje1=Double.parseDouble(lista_medicion.get(0).peso)-Double.parseDouble(datos.getPeso_actual());
			}else{
				porcentaje1=0;
			}
			// When the first weight equals the goal, res is 0. A positive numerator then gives
			// Infinity, which the cast and the clamp below turn into 100, and 0/0 gives NaN, which
			// casts to 0.
			double res=Double.parseDouble(lista_medicion.get(0).peso)-Double.parseDouble(datos.getPeso_meta());
			porcentaje1=(porcentaje1/res);
			porcentaje1=(porcentaje1)*100;
			porcentaje = (int)porcentaje1;
			if(porcentaje>100){
				porcentaje=100;
			}
			// Being under the goal always counts as 100%, whatever the ratio above gave.
			if(Double.parseDouble(datos.getPeso_actual())<Double.parseDouble(datos.getPeso_meta())){
				porcentaje=100;
			}

			
		}
	// The percentage is kept in datos because premiosobtenidos reads it from there for the 50%,
	// 80% and 100% medals.
	datos.setPorcentaje(porcentaje);
	circular_progress.setTitle(datos.getPeso_actual());
	circular_progress.setSubTitle("Kg");
	circular_progress.setProgress(porcentaje);
	valor_por.setText( porcentaje + "% " + "de tu meta");
	texto1.setVisibility(View.GONE);
	if(lista_medicion.size()!=0){
		// Splits the newest fecha "d/m/yyyy" and maps the month number to a Spanish abbreviation.
		// A month text outside "1" to "12" leaves the abbreviation empty.
		String[] data = lista_medicion.get(lista_medicion.size()-1).getFecha().split("/"); 
		String mes ="";
		if(data[1].equals("1")){
			mes="Ene";
		}
		if(data[1].equals("2")){
			mes="Feb";
		}
		if(data[1].equals("3")){
			mes="Mar";
		}
		if(data[1].equals("4")){
			mes="Abr";
		}
		if(data[1].equals("5")){
			mes="May";
		}
		if(data[1].equals("6")){
			mes="Jun";
		}
		if(data[1].equals("7")){
			mes="Jul";
		}
		if(data[1].equals("8")){
			mes="Ago";
		}
		if(data[1].equals("9")){
			mes="Sep";
		}
		if(data[1].equals("10")){
			mes="Oct";
		}
		if(data[1].equals("11")){
			mes="Nov";
		}
		if(data[1].equals("12")){
			mes="Dic";
		}
			texto2.setVisibility(View.VISIBLE);
		texto2.setText("Última sesión"+" (" + data[0]+" " + mes + ") "+": "+lista_medicion.get(lista_medicion.size()-1).getPeso()+"Kg");
		 valor1.setText(mediciones.getMusculo()+"%");
		 valor2.setText(mediciones.getGrasa_total()+"%");
		 valor3.setText(mediciones.getAgua()+"%");
	
	}else{
		texto2.setVisibility(View.INVISIBLE);
	}
	
	// Animates the ring from 0 to the percentage. The listener methods are empty, so nothing
	// depends on the animation's progress.
	circular_progress.animateProgressTo(0, porcentaje,
			new CircularProgressBar.ProgressAnimationListener() {

		@Override
		public void onAnimationStart() {
			
		}
		@Override
		public void onAnimationProgress(int progress) {
			
		}

		@Override
		public void onAnimationFinish() {
			
		}
	});
	
	
		}

/**
 * porcentaje1 is the double step used while computing porcentaje, the int shown on the ring.
 */
double porcentaje1=0;
int porcentaje=0;
String premios ="";
Boolean bandera = false;
Double valor_ritmo = 0.0;
/**
 * Parallel arrays with 12 slots, filled in order by premiosobtenidos through its local cont. Slot
 * k of each array describes the k-th medal awarded in one pass, and unused slots stay empty
 * strings.
 */
String[] foto = {"", "", "", "", "", "", "", "", "", "", "", ""};
String[] text1 = {"", "", "", "", "", "", "", "", "", "", "", ""};
String[] text2 = {"", "", "", "", "", "", "", "", "", "", "", ""};
String[] text3 = {"", "", "", "", "", "", "", "", "", "", "", ""};
String[] text4 = {"", "", "", "", "", "", "", "", "", "", "", ""};
/**
 * Checks eleven medals in a fixed order after a sync. The one-time medals 1 to 6 are marked "true"
 * once awarded; the repeatable medals 7 to 11 are stored as "state-count-d/m/yyyy" and compare the
 * newest row with the row stored on that date. Each award adds points to total and fills the next
 * slot of the arrays.
 */
public void premiosobtenidos(){
	Date hoy = new Date();
	int cont=0;
	// Points start from the stored total and grow with each award. datos.getPunto must hold an
	// integer string.
	int total=Integer.parseInt(datos.getPunto());
	 bandera=false;
	 handler_sqlite helper = new handler_sqlite(this);
		helper.abrir();
		lista_medicion = helper.leer_mediciones();
		helper.cerrar();
		// Weight lost between the last two rows. For example, 80.0 then 77.5 gives 2.5, which
		// qualifies for medal 2.
		double acumulado;
		if(lista_medicion.size()<=1){
			acumulado=0;
		}else{
		acumulado=Double.parseDouble(lista_medicion.get(lista_medicion.size()-2).getPeso())-Double.parseDouble(lista_medicion.get(lista_medicion.size()-1).getPeso());
		}
		
		// Awarded on the first pass after a sync sets the flag. premio1 is set to "true" so it
		// never repeats.
		if(datos.getSincronizar()=="true"&&datos.getPremio1().equals("no")){
			premio.setFoto("1");
			premio.setTexto1("¡DESPEGASTE!");
			premio.setTexto2("Te damos la bienvenida a un nuevo estilo de vida fit");
			premio.setTexto3("Recibirás diferentes medallas según tu progreso.");
			premio.setTexto4("    ");
			foto[cont]="1";text1[cont]="¡DESPEGASTE!";text2[cont]="Te damos la bienvenida a un nuevo estilo de vida fit";
			text3[cont]="Recibirás diferentes medallas según tu progreso.";text4[cont]=" ";cont++;
			bandera = true;
			datos.setPremio1("true");
		}
		if(acumulado>=2&&datos.getPremio2().equals("no")){
			premio.setFoto("2");
			premio.setTexto1("  " );
			premio.setTexto2("Felicidades, perdiste tus primeros 2 kilos");
			premio.setTexto3("Continúa con determinación, tu siguiente medalla está muy cerca.");
			premio.setTexto4("Ganaste " + 10*2 + " puntos");
			foto[cont]="2";text1[cont]="  ";text2[cont]="Felicidades, perdiste tus primeros 2 kilos";
			text3[cont]="Continúa con determinación, tu siguiente medalla está muy cerca.";text4[cont]="Ganaste " + 10*2 + " puntos";cont++;
			bandera = true;
			datos.setPremio2("true");
			total=total+(10*2);

		}
		// Uses the percentage stored by the last progress_bar call, so progress_bar must run
		// before this method for these checks to see the new weight.
		if(datos.getPorcentaje()>=50&&datos.getPremio3().equals("no")){
			premio.setFoto("3");
			premio.setTexto1("  ");
			premio.setTexto2("Estás en el 50% de tu pérdida de peso total");
			premio.setTexto3("Sigue adelante hasta alcanzar tu meta.");
			premio.setTexto4("Ganaste " + 10*10 + " puntos");
			foto[cont]="3";text1[cont]="  ";text2[cont]="Estás en el 50% de tu pérdida de peso total";
			text3[cont]="Sigue adelante hasta alcanzar tu meta.";text4[cont]="Ganaste " + 10*10 + " puntos";cont++;
			bandera = true;
			datos.setPremio3("true");
			total=total+(10*10);
		}
		if(datos.getPorcentaje()>=80&&datos.getPremio4().equals("no")){
			premio.setFoto("4");
			premio.setTexto1("  ");
			premio.setTexto2("Estás en el 80% de tu pérdida de peso total");
			premio.setTexto3("Estás a solo un paso de llegar a tu meta.  No te detengas.");
			premio.setTexto4("Ganaste " + 10*20 + " puntos");
			foto[cont]="4";text1[cont]="  ";text2[cont]="Estás en el 80% de tu pérdida de peso total";
			text3[cont]="Estás a solo un paso de llegar a tu meta.  No te detengas.";text4[cont]="Ganaste " + 10*20 + " puntos";cont++;
			bandera = true;
			datos.setPremio4("true");
			total=total+(10*20);

		}
		// Reaching exactly 100% also seeds premio11 with today's date, which starts the 16-day
		// maintenance window for medal 11.
		if(datos.getPorcentaje()==100&&datos.getPremio5().equals("no")){
			premio.setFoto("5");
			premio.setTexto1("  " );
			premio.setTexto2("Felicidades, has alcanzado tu meta de pérdida de peso");
			premio.setTexto3("Ahora comienza el nuevo reto de mantener los resultados.");
			premio.setTexto4("Ganaste " + 10*50 + " puntos");
			foto[cont]="5";text1[cont]="  ";text2[cont]="Felicidades, has alcanzado tu meta de pérdida de peso";
			text3[cont]="Ahora comienza el nuevo reto de mantener los resultados.";text4[cont]="Ganaste " + 10*50 + " puntos";cont++;
			bandera = true;
			datos.setPremio5("true");
			datos.setPremio11("no-0-"+dia+"/"+mes+"/"+year);
			total=total+(10*50);
		}
		// Reads visceral fat from mediciones, which calcular_datos or onCreate filled, not from
		// the list.
		if(mediciones.getGrasa_visceral()<=10&&datos.getPremio6().equals("no")){
			premio.setFoto("6");
			premio.setTexto1("  " );
			premio.setTexto2("Ganaste la medalla que alegra el corazón");
			premio.setTexto3("Estás fuera del rango de alto riesgo cardiovascular. ¡Continúa cuidándote!");
			premio.setTexto4("Ganaste " + 10*6 + " puntos");
			foto[cont]="6";text1[cont]="  ";text2[cont]="Ganaste la medalla que alegra el corazón";
			text3[cont]="Estás fuera del rango de alto riesgo cardiovascular. ¡Continúa cuidándote!";text4[cont]="Ganaste " + 10*6 + " puntos";cont++;
			bandera = true;
			datos.setPremio6("true");
			total=total+(10*6);
		}
		// Medal 7 compares the weight on the stored date with the newest weight. The window counts
		// whole days: the millisecond difference is divided by 86,400,000 and truncated.
		if(datos.getSincronizar()=="true"&&lista_medicion.size()!=0){
			String v1=lista_medicion.get(lista_medicion.size()-1).getPeso();
			String v2 = "0.0";
			// s1[2] is the stored date. If it fails to parse, diferencia stays 0 and the medal is
			// skipped this time.
			String[] s1= datos.getPremio7().split("-");
			 SimpleDateFormat formateador1 = new SimpleDateFormat("dd/MM/yyyy");
			 long diferencia = 0;
				Date fecha;
				try {
					 fecha= formateador1.parse(s1[2]);
					 diferencia=(hoy.getTime() -fecha.getTime())/(1000*60*60*24);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// The stored date is only replaced when the medal is awarded, so until then the
				// window keeps growing from the same date.
				if(diferencia >=8){
				// Finds the first row whose fecha text equals the stored date. Setting i to the
				// size ends the loop. If no row matches, v2 stays "0.0" and the check below skips
				// the medal.
				for(int i =0;i<lista_medicion.size();i++){
					if(lista_medicion.get(i).getFecha().equals(s1[2])){
						v2=lista_medicion.get(i).getPeso();
						i = lista_medicion.size();
					}
					}
				if(Double.parseDouble(v2)!=0){
					Double t1= (Double.parseDouble(v2)-Double.parseDouble(v1));
					// The required loss depends on the chosen exercise level: 0.5 kg for "poca", 1
					// kg for "moderada", 1.5 kg for "intensa". A ritmo outside these three never
					// earns medal 7.
					if(datos.getRitmo().equals("poca")&& t1>=0.5){
						premio.setFoto("7");
	    				premio.setTexto1("¡VAS VOLANDO!");
	    				premio.setTexto2("Excelente, superaste tu meta de pérdida de peso semanal");
	    				premio.setTexto3("Continúa con determinación; tu siguiente medalla está muy cerca.");
	    				premio.setTexto4("Ganaste " + 10*6 + " puntos");
	    				foto[cont]="7";text1[cont]="¡VAS VOLANDO!";text2[cont]="Excelente, superaste tu meta de pérdida de peso semanal";
	    				text3[cont]="Continúa con determinación; tu siguiente medalla está muy cerca.";text4[cont]="Ganaste " + 10*6 + " puntos";cont++;
	    				bandera = true;
	    				// The count in the middle field is incremented, so "no-0-…" becomes
	    				// "true-1-…", and today's date starts the next window.
	    				s1= datos.getPremio7().split("-");
	    				int m=1;
	    				if(s1.length>1){
	    	    			m= Integer.parseInt(s1[1])+1;
	    				}
	    				datos.setPremio7("true-"+m+"-"+dia+"/"+mes+"/"+year);
						total=total +(10*6);
					}
					if(datos.getRitmo().equals("moderada")&& t1>=1){
						premio.setFoto("7");
	    				premio.setTexto1("¡VAS VOLANDO!");
	    				premio.setTexto2("Excelente, superaste tu meta de pérdida de peso semanal");
	    				premio.setTexto3("Continúa con determinación; tu siguiente medalla está muy cerca");
	    				premio.setTexto4("Ganaste " + 10*6 + " puntos");
	    				foto[cont]="7";text1[cont]="¡VAS VOLANDO!";text2[cont]="Excelente, superaste tu meta de pérdida de peso semanal";
	    				text3[cont]="Continúa con determinación; tu siguiente medalla está muy cerca.";text4[cont]="Ganaste " + 10*6 + " puntos";cont++;
	    				bandera = true;
	    				s1= datos.getPremio7().split("-");
	    				int m=1;
	    				if(s1.length>1){
	    	    			m= Integer.parseInt(s1[1])+1;
	    				}
	    				datos.setPremio7("true-"+m+"-"+dia+"/"+mes+"/"+year);
						total=total +(10*6);
					}
					if(datos.getRitmo().equals("intensa")&& t1>=1.5){
						premio.setFoto("7");
	    				premio.setTexto1("¡VAS VOLANDO!");
	    				premio.setTexto2("Excelente, superaste tu meta de pérdida de peso semanal");
	    				premio.setTexto3("Continúa con determinación; tu siguiente medalla está muy cerca");
	    				premio.setTexto4("Ganaste " + 10*6 + " puntos");
	    				foto[cont]="7";text1[cont]="¡VAS VOLANDO!";text2[cont]="Excelente, superaste tu meta de pérdida de peso semanal";
	    				text3[cont]="Continúa con determinación; tu siguiente medalla está muy cerca.";text4[cont]="Ganaste " + 10*6 + " puntos";cont++;
	    				bandera = true;
	        			int m= Integer.parseInt(datos.getPremio7().split("-")[1])+1;
	        			datos.setPremio7("true-"+m+"-"+dia+"/"+mes+"/"+year);
						total=total +(10*6);
					}
				}}
		}
		// Medal 8 needs at least 30 days since its stored date. Over that span, fat must drop by
		// 1.5 or more, muscle must rise by 1.5 or more, and weight must drop by at least 4 × the
		// ritmo value; for "moderada" that is 4 kg.
		if(datos.getSincronizar()=="true"&&lista_medicion.size()!=0){
			if(datos.getRitmo().equals("poca")){
				valor_ritmo = 0.5;
			}
			if(datos.getRitmo().equals("moderada")){
				valor_ritmo = 1.0;
			}
			if(datos.getRitmo().equals("intensa")){
				valor_ritmo =1.5;
			}
			String v1=lista_medicion.get(lista_medicion.size()-1).getGrasa_total();
			String v2=lista_medicion.get(lista_medicion.size()-1).getMusculo();
			String v3=lista_medicion.get(lista_medicion.size()-1).getPeso();
			String v4 = "0.0";
			String v5 = "0.0";
			String v6 = "0.0";
			String[] s1= datos.getPremio8().split("-");
			 SimpleDateFormat formateador1 = new SimpleDateFormat("dd/MM/yyyy");
			 long diferencia = 0;
				Date fecha;
				try {
					 fecha= formateador1.parse(s1[2]);
					 diferencia=(hoy.getTime() -fecha.getTime())/(1000*60*60*24);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if(diferencia >=30){
				for(int i =0;i<lista_medicion.size();i++){
					if(lista_medicion.get(i).getFecha().equals(s1[2])){
						v4=lista_medicion.get(i).getGrasa_total();
						v5=lista_medicion.get(i).getMusculo();
						v6=lista_medicion.get(i).getPeso();
						i = lista_medicion.size();
					}
					}
				if(Double.parseDouble(v4)!=0){
					Double t1= (Double.parseDouble(v4)-Double.parseDouble(v1));
					Double t2= (Double.parseDouble(v2)-Double.parseDouble(v5));
					Double t3= (Double.parseDouble(v6)-Double.parseDouble(v3));
					if(t1>=1.5&&t2>=1.5&&t3>=4*valor_ritmo){
						premio.setFoto("8");
	    				premio.setTexto1("¡BALANCE PERFECTO!");
	    				premio.setTexto2("Perdiste peso, quemaste grasa y creaste músculo");
	    				premio.setTexto3("Tu cuerpo tiene el engranaje ideal para perder peso sin parar.");
	    				premio.setTexto4("Ganaste 1000 puntos");
	    				foto[cont]="8";text1[cont]="¡BALANCE PERFECTO!";text2[cont]="Perdiste peso, quemaste grasa y creaste músculo";
	    				text3[cont]="Tu cuerpo tiene el engranaje ideal para perder peso sin parar.";text4[cont]="Ganaste " + 1000 + " puntos";cont++;
	    				bandera = true;
		    			int m= Integer.parseInt(datos.getPremio8().split("-")[1])+1;
		    			datos.setPremio8("true-"+m+"-"+dia+"/"+mes+"/"+year);
						total=total+1000;
					}
				}}
		}
		// Medal 9 needs at least 8 days and a drop in total fat of 0.5 or more since the stored
		// date.
		if(datos.getSincronizar()=="true"&&lista_medicion.size()!=0){
			String v1=lista_medicion.get(lista_medicion.size()-1).getGrasa_total();
			String v2 = "0.0";
			String[] s1= datos.getPremio9().split("-");
			 SimpleDateFormat formateador1 = new SimpleDateFormat("dd/MM/yyyy");
			 long diferencia = 0;
				Date fecha;
				try {
					 fecha= formateador1.parse(s1[2]);
					 diferencia=(hoy.getTime() -fecha.getTime())/(1000*60*60*24);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if(diferencia >=8){
					for(int i =0;i<lista_medicion.size();i++){
						if(lista_medicion.get(i).getFecha().equals(s1[2])){
							v2=lista_medicion.get(i).getGrasa_total();
							i = lista_medicion.size();
						}
						}
					if(Double.parseDouble(v2)!=0){
						Double t1= (Double.parseDouble(v2)-Double.parseDouble(v1));
						if(t1>=0.5){
							premio.setFoto("9");
		    				premio.setTexto1("¡ESTÁS QUE QUEMAS!");
		    				premio.setTexto2("Wow, superaste tu meta semanal de gasto calórico");
		    				premio.setTexto3("Estás rompiendo marcas. ¿Qué tal ganar esta medalla cada semana?");
		    				premio.setTexto4("Ganaste " + 10*6 + " puntos");
		    				foto[cont]="9";text1[cont]="¡ESTÁS QUE QUEMAS!";text2[cont]="Wow, superaste tu meta semanal de gasto calórico";
		    				text3[cont]="Estás rompiendo marcas. ¿Qué tal ganar esta medalla cada semana?";text4[cont]="Ganaste " + 10*6 + " puntos";cont++;
		    				bandera = true;
		        			int m= Integer.parseInt(datos.getPremio9().split("-")[1])+1;
		        			datos.setPremio9("true-"+m+"-"+dia+"/"+mes+"/"+year);
							total=total+(10*6);
						}
					}}
		}
		// Medal 10 needs at least 8 days and a rise in muscle of 0.5 or more since the stored
		// date.
		if(datos.getSincronizar()=="true"&&lista_medicion.size()!=0){
			String v1=lista_medicion.get(lista_medicion.size()-1).getMusculo();
			String v2 = "0.0";
			String[] s1= datos.getPremio10().split("-");
			 SimpleDateFormat formateador1 = new SimpleDateFormat("dd/MM/yyyy");
			 long diferencia = 0;
				Date fecha;
				try {
					 fecha= formateador1.parse(s1[2]);
					 diferencia=(hoy.getTime() -fecha.getTime())/(1000*60*60*24);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if(diferencia >=8){
					for(int i =0;i<lista_medicion.size();i++){
						if(lista_medicion.get(i).getFecha().equals(s1[2])){
							v2=lista_medicion.get(i).getMusculo();
							i = lista_medicion.size();
						}
						}
					if(Double.parseDouble(v2)!=0){
						// The subtraction is newest minus stored, the reverse of the fat and
						// weight medals, because here a rise is rewarded.
						Double t1= (Double.parseDouble(v1)-Double.parseDouble(v2));
						if(t1>=0.5){
							premio.setFoto("10");
							premio.setTexto1("¡TONIFICASTE!" );
							premio.setTexto2("Súper, tus músculos están respondiendo a tu esfuerzo");
							premio.setTexto3("Tonificar es vital para quemar grasa con mayor rapidez. ¡Sigue en forma!");
							premio.setTexto4("Ganaste " + 10*6 + " puntos");
							foto[cont]="10";text1[cont]="¡TONIFICASTE!";text2[cont]="Súper, tus músculos están respondiendo a tu esfuerzo";
							text3[cont]="Tonificar es vital para quemar grasa con mayor rapidez. ¡Sigue en forma!";text4[cont]="Ganaste " + 10*6 + " puntos";cont++;
							bandera = true;
		        			int m= Integer.parseInt(datos.getPremio10().split("-")[1])+1;
							datos.setPremio10("true-"+m+"-"+dia+"/"+mes+"/"+year);
							total=total+(10*6);
							
						}
					}}
		}
		// Medal 11 applies only after the goal medal. Weight must stay within ±0.5 kg of the
		// weight on the stored date after 16 or more days.
		if(datos.getSincronizar()=="true"&&datos.getPremio5().equals("true")){
			String v1=lista_medicion.get(lista_medicion.size()-1).getPeso();
			String v2 = "0.0";
			String[] s1= datos.getPremio11().split("-");
			 SimpleDateFormat formateador1 = new SimpleDateFormat("dd/MM/yyyy");
			 long diferencia = 0;
				Date fecha;
				try {
					 fecha= formateador1.parse(s1[2]);
					 diferencia=(hoy.getTime() -fecha.getTime())/(1000*60*60*24);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if(diferencia >=16){
					for(int i =0;i<lista_medicion.size();i++){
						if(lista_medicion.get(i).getFecha().equals(s1[2])){
							v2=lista_medicion.get(i).getPeso();
							i = lista_medicion.size();
						}
						
						}
					if(Double.parseDouble(v2)!=0){
						Double t1= (Double.parseDouble(v2)-Double.parseDouble(v1));
						if(t1<=0.5&&t1>=-0.5){
							premio.setFoto("11");
							premio.setTexto1("¡SIGUES EN TU LÍNEA!");
    						premio.setTexto2("Simplemente espectacular");
    						premio.setTexto3("Has alcanzado 2 semanas manteniendo los resultados obtenidos. ¡Sigue Fit!");
    						premio.setTexto4("Ganaste " + 10*10 + " puntos");
    						foto[cont]="11";text1[cont]="¡SIGUES EN TU LÍNEA!";text2[cont]="Simplemente espectacular";
    						text3[cont]="Has alcanzado 2 semanas manteniendo los resultados obtenidos. ¡Sigue Fit!";text4[cont]="Ganaste " + 10*10 + " puntos";cont++;
    						bandera = true;
		        			int m= Integer.parseInt(datos.getPremio11().split("-")[1])+1;
    						datos.setPremio11("true-"+m+"-"+dia+"/"+mes+"/"+year);
							total=total+(10*10);
							
							}
						
					}}
		}
	// The new total is copied to both premio objects and datos, and actualizar writes it to the
	// database before any screen change.
	premio.setPuntos(""+total);
	datos.setPunto(""+total);
	info_premio.setFoto(foto);
	info_premio.setPosicion(0);
	info_premio.setTexto1(text1);
	info_premio.setTexto2(text2);
	info_premio.setTexto3(text3);
	info_premio.setTexto4(text4);
	info_premio.setPuntos(""+total);
	actualizar();
	// The medal screen opens only if something was awarded in this pass. This activity finishes so
	// the medal screen replaces it.
	if(bandera){
		Intent intent = new Intent(this,premio_obtenido.class);
		startActivity(intent);
		finish();
	}
}
/**
 * Saves the current weight, the eleven medal strings and the points into the usuarios row matching
 * datos.getPersona. It then updates the trend arrows by comparing mediciones with the previous
 * values kept in the valorN_ant fields.
 */
public void actualizar(){
		
		String persona = datos.getPersona();
		String peso_act = datos.getPeso_actual();
		handler_sqlite helper = new handler_sqlite(this);
		helper.abrir();
		ContentValues values = new ContentValues();
		values.put("persona", persona);
		values.put("peso_act", peso_act);
		values.put("premio1",datos.getPremio1());
		values.put("premio2",datos.getPremio2());
		values.put("premio3",datos.getPremio3());
		values.put("premio4",datos.getPremio4());
		values.put("premio5",datos.getPremio5());
		values.put("premio6",datos.getPremio6());
		values.put("premio7",datos.getPremio7());
		values.put("premio8",datos.getPremio8());
		values.put("premio9",datos.getPremio9());
		values.put("premio10",datos.getPremio10());
		values.put("premio11",datos.getPremio11());
		values.put("puntos",datos.getPunto());
		db = helper.getWritableDatabase();
		db.update("usuarios", values, "persona=" + persona, null);
		helper.cerrar();
		 // An empty baseline means nothing to compare against yet, so the arrow is hidden and the
		 // current value becomes the baseline. Later calls compare and then move the baseline
		 // forward.
		 if(valor1_ant.equals("")){
				image1.setVisibility(View.INVISIBLE);
				valor1_ant=""+mediciones.getMusculo();
			}else{
			 if (mediciones.getMusculo() < Double.parseDouble(valor1_ant)){
				 image1.setVisibility(View.VISIBLE);
				 image1.setImageDrawable(getResources().getDrawable(R.drawable.mal));
			 }
			 if (mediciones.getMusculo()  == Double.parseDouble(valor1_ant)){
				 image1.setVisibility(View.INVISIBLE);
			 }
			 if (mediciones.getMusculo()  > Double.parseDouble(valor1_ant)){
				 image1.setVisibility(View.VISIBLE);
				 image1.setImageDrawable(getResources().getDrawable(R.drawable.bien));
			 }
			 valor1_ant=""+mediciones.getMusculo();
		}
		 if(valor2_ant.equals("")){
				image2.setVisibility(View.INVISIBLE);
				valor2_ant=""+ mediciones.getGrasa_total();
			}else{
			 
		 if (mediciones.getGrasa_total() < Double.parseDouble(valor2_ant)){
			 image2.setVisibility(View.VISIBLE);
			 image2.setImageDrawable(getResources().getDrawable(R.drawable.mal));
		 }
		 if (mediciones.getGrasa_total()  == Double.parseDouble(valor2_ant)){
			 image2.setVisibility(View.INVISIBLE);
		 }
		 if (  mediciones.getGrasa_total() > Double.parseDouble(valor2_ant)){
			 image2.setVisibility(View.VISIBLE);
			 image2.setImageDrawable(getResources().getDrawable(R.drawable.bien));
		 }
		 valor2_ant=""+mediciones.getGrasa_total();
							}
		 if(valor3_ant.equals("")){
				image3.setVisibility(View.INVISIBLE);
				valor3_ant=""+ mediciones.getAgua();
			}else{
				 
			 if(mediciones.getAgua()   < Double.parseDouble(valor3_ant)){
				 image3.setVisibility(View.VISIBLE);
				 image3.setImageDrawable(getResources().getDrawable(R.drawable.mal));
			 }
			 if (mediciones.getAgua() == Double.parseDouble(valor3_ant)){
				 image3.setVisibility(View.INVISIBLE);
			 }
			 if(mediciones.getAgua()  > Double.parseDouble(valor3_ant)){
				 image3.setVisibility(View.VISIBLE);
				 image3.setImageDrawable(getResources().getDrawable(R.drawable.bien));
			 }
			 valor3_ant=""+mediciones.getAgua();
			 }
	}
/**
 * Previous muscle, total fat and water values as text. onCreate seeds them from the newest row and
 * actualizar updates them. Empty means no baseline yet.
 */
String valor1_ant ="";
String valor2_ant ="";
String valor3_ant ="";
/**
 * First step of a sync. Without an adapter it only shows a toast. A disabled adapter is handled by
 * asking the user and continuing in onActivityResult. Otherwise it goes straight to dispositivos.
 */
public void activar_bluetooth(){
	
	mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	
	if (mBluetoothAdapter == null) {
		Toast toast =  Toast.makeText(getApplicationContext(),"Su dispositivo no cuenta con Bluetooth", Toast.LENGTH_LONG);
		 centerText(toast.getView());
		 toast.show();
        return;
    }
    // Se pide al usuario que active el Bluetooth si está desactivado
    if (!mBluetoothAdapter.isEnabled()) {
        Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
    } else {
    	dispositivos();
    }
	
}
@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
    case REQUEST_CONNECT_DEVICE:
        // Cuando nos devuelven el dispositivo al cual queremos conectarnos
        if (resultCode == Activity.RESULT_OK) {
            // Obtenemos la MAC
        	connectDevice(data);
        }
        break;
    case REQUEST_ENABLE_BT:
        // Cuando el usuario ha activado el Bluetooth
        if (resultCode == Activity.RESULT_OK) {
            // Configuramos el chat para conectarnos con el bluetooth
        	dispositivos();
        } else {
            // El usuario no ha activado el Bluetooth o se ha producido un error
        	
			Toast toast =  Toast.makeText(getApplicationContext(),"Bluetooth desactivado", Toast.LENGTH_LONG);
			 centerText(toast.getView());
			 toast.show();
        }
    break;
    // The discoverable request's resultCode is not checked, so this step runs even if the user
    // declined. It opens the device list when no scale address is saved or another scale was asked
    // for from the options menu, and otherwise connects to the saved one.
    case REQUEST_DISCOVERABLE:
    	String dispositivo = datos.getDispositivo();
		if(dispositivo.equals("nada")||dispositivo.equals(null)||datos.getDispositivo().isEmpty()||nuevo_dispositivo==true){
			Intent serverIntent = new Intent(this, DeviceListActivity.class);
			startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);
			nuevo_dispositivo=false;
		}else{
			connect();
		}
    }
}
/**
 * Creates a new BluetoothChatService bound to mHandler on every call. All later connect and write
 * calls use that instance.
 */
public void dispositivos(){
	mChatService = new BluetoothChatService(this,mHandler);
	mOutStringBuffer = new StringBuffer("");
	// If the phone is not discoverable, asks the user to make it discoverable for 1200 seconds,
	// and the flow resumes under REQUEST_DISCOVERABLE.
	if(mBluetoothAdapter.getScanMode() != BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE){
		Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
        discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 1200);
        startActivityForResult(discoverableIntent, REQUEST_DISCOVERABLE);
	}else{
		String dispositivo = datos.getDispositivo();
		// "nada" and the empty string mean no scale has been saved yet.
		if(dispositivo.equals("nada")||dispositivo.equals(null)||datos.getDispositivo().isEmpty()||nuevo_dispositivo==true){
			Intent serverIntent = new Intent(this, DeviceListActivity.class);
			startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);
			nuevo_dispositivo=false;
		}else{
			connect();
		}
	}
}
/**
 * Stores the chosen address in datos before connecting. The MESSAGE_DEVICE_NAME branch later
 * writes it to the database.
 */
private void connectDevice(Intent data) {
    // Obtenemos la MAC
    address = data.getExtras().getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);
    // Obtenemos el objeto BluetoothDevice con la MAC
    BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
    datos.setDispositivo(address);
    // Inicio el servicio bluetooth para poder conectarnos con el dispositivo
    mChatService.connect(device);
}

/**
 * Writes only when the service is connected; otherwise the message is dropped without notice.
 * The text is hex and is turned into raw bytes before writing.
 */
private void sendMessage(String message) {
    if (mChatService.getState()!= BluetoothChatService.STATE_CONNECTED) {
        return;
    }
    if (message.length() > 0) {
        byte[] send = hexStringToByteArray(message);
        mChatService.write(send);
        mOutStringBuffer.setLength(0);
    }
}
/**
 * Reads the string two characters at a time as hex digits. For example, "0AF3" gives {0x0A, 0xF3}.
 * An odd length makes charAt(i+1) throw on the last pair, and a non-hex character gives digit −1,
 * which corrupts that byte.
 */
public static byte[] hexStringToByteArray(String s) {
    int len = s.length();
    byte[] data = new byte[len / 2];
    for (int i = 0; i < len; i += 2) {
        data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                             + Character.digit(s.charAt(i+1), 16));
    }
    return data;
}
private BluetoothAdapter mBluetoothAdapter = null;
private BluetoothChatService mChatService = null;
// Nombre del dispositivo conectado
private String mConnectedDeviceName = null;
// Array de los mensajes
private ArrayAdapter<String> mConversationArrayAdapter;
// String buffer para los mensajes que queremos enviar
private StringBuffer mOutStringBuffer;
final static private String TAG = "BluetoothChat";
private static final boolean D = true;
/**
 * The msg.what codes that mHandler switches on. They must match the values the chat service uses
 * when it posts messages.
 */
public static final int MESSAGE_STATE_CHANGE = 1;
public static final int MESSAGE_READ = 2;
public static final int MESSAGE_WRITE = 3;
public static final int MESSAGE_DEVICE_NAME = 4;
public static final int MESSAGE_TOAST = 5;
public static final String DEVICE_NAME = "device_name";
public static final String TOAST = "toast";
/**
 * Receives the chat service's callbacks on the main thread and drives the rest of the sync. A
 * device name means the link is up, and a read carries the scale's reply.
 */
private final Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case MESSAGE_STATE_CHANGE:
            if(D) Log.i(TAG, "MESSAGE_STATE_CHANGE: " + msg.arg1);
            break;
        case MESSAGE_WRITE:
            break;
        // A reply ends the wait: the progress dialog and the timeout timer are stopped before
        // parsing. apagar is then called whether or not the reply was usable.
        case MESSAGE_READ:
            byte[] readBuf = (byte[]) msg.obj;
            // convert the received bytes to hex characters
            char[] hexChars=byteArrayToHexString(readBuf);
            progressDialog.dismiss();
            mTimer1.cancel();
            // When the reply's hex text equals either of these two fixed replies, it is not parsed
            // and the user is asked to try again.
            if(respuesta.equals("FD31000000000031")||respuesta.equals("FD33000000000033")){
            	Toast.makeText(Menu.this, "Vuelve a intentarlo", Toast.LENGTH_LONG).show();}else{
            calcular_datos(hexChars);}
            apagar();
            break;
        // Connection established. It shows a progress dialog that only a reply or the timeout
        // closes, sends the profile frame, and saves the device address in the usuarios row.
        case MESSAGE_DEVICE_NAME:
        	 progressDialog = ProgressDialog.show(Menu.this, "", "Loading...");
        	enviardatos();
            Toast.makeText(getApplicationContext(),"Conectado a: " + "Sensofit",Toast.LENGTH_SHORT).show();
            String persona= datos.getPersona();
            handler_sqlite helper = new handler_sqlite(Menu.this);
    		helper.abrir();
    		android.content.ContentValues values = new android.content.ContentValues();
    		values.put("persona",persona);
    		values.put("dispositivo", datos.getDispositivo());
    		db = helper.getWritableDatabase();
    		db.update("usuarios", values, "persona=" + persona, null);
    		helper.cerrar();
            break;
        case MESSAGE_TOAST:
        	Toast toast = Toast.makeText(getApplicationContext(),msg.getData().getString(TOAST),Toast.LENGTH_LONG);
			centerText(toast.getView());
			toast.show();
            break;
        }
    }
};
final char[] hexArray = {'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};
/**
 * Converts each byte to two uppercase hex characters, masking with 0xFF so negative bytes map
 * correctly; for example, (byte)0xF3 becomes "F3". It also saves the result in respuesta, which the
 * MESSAGE_READ branch then checks.
 */
public  char[] byteArrayToHexString(byte[] bytes){
    char[] hexChars = new char[bytes.length * 2];
    for( int j = 0; j < bytes.length; j++ ) {
        int v = bytes[j] & 0xFF;
        hexChars[j * 2] = hexArray[v >>> 4];
        hexChars[j * 2 + 1] = hexArray[v & 0x0F];
    }
    respuesta=new String(hexChars);
    return hexChars; 
}

/**
 * Builds the frame the scale receives on connect: "FE", then the person number, sex, exercise
 * level, height and age, the constant "01", and a running XOR checksum, each as two hex digits. It
 * starts the timeout timer after sending.
 */
public void enviardatos(){
	String genero="";
	String ejercicio="";
	String persona=String.format("%02x",Integer.parseInt(datos.getPersona()));
	String altura=String.format("%02x",Integer.parseInt(datos.getEstatura()));
	String edad = String.format("%02x",Integer.parseInt(datos.getEdad()));
	if(datos.getSexo().equals("Femenino")){
		genero="00";
	}else{
		genero="01";
	}
	if(datos.getRitmo().equals("poca")){
		ejercicio="00";
	}
	if(datos.getRitmo().equals("moderada")){
		ejercicio="01";
	}
	if(datos.getRitmo().equals("intensa")){
		ejercicio="02";
	}
	// Each field is one byte written as two hex digits, so the person number, height and age must
	// be integers from 0 to 255, and the sex and level codes must be set. A ritmo outside the three
	// known values leaves ejercicio empty, and BigInteger then throws NumberFormatException.
	String[] datos_configuracion = new String[]{persona,genero,ejercicio,altura,edad,"01"};
	BigInteger a;
	BigInteger uno;
	BigInteger dos;
	String checksum = "";
	// checksum: XOR of all configuration fields
	for (int i = 0; i <= datos_configuracion.length - 2; i++) {
		// Each step XORs the running value with the next field and stores the result in place of
		// that field, so the last step leaves the XOR of all six. For
		// "01","00","01","aa","1e","01" the running values are 01, 00, aa, b4, b5.
		uno = new BigInteger(datos_configuracion[i], 16);
		dos = new BigInteger(datos_configuracion[i+1], 16);
		a = uno.xor(dos);
		checksum = String.format("%02x", a);
		datos_configuracion[i+1] = checksum;
	}
	// For person 1, female, "moderada", height 170 and age 30, this gives "FE010001aa1e01b5".
	// hexStringToByteArray reads pairs, so every field, the checksum included, keeps two digits.
	String trama=("FE"+persona+genero+ejercicio+altura+edad+"01"+checksum);
	sendMessage(trama);
	doTimerTask();
}
/**
 * Timeout countdown, decremented every 100 ms by timer_. From 240 it reaches 1 after 239 ticks,
 * about 24 seconds. doTimerTask sets it back to 240 for each wait.
 */
int cont=240;
/**
 * Sends a fixed closing command, then asks the service to finish. This runs after both a reply and
 * a timeout.
 */
public void apagar(){
	String trama=("FD35000000000035");
	sendMessage(trama);
	mChatService.finalizar(this);
}
/**
 * Reconnects to the address saved in datos. It needs mBluetoothAdapter and mChatService, so it
 * must run after activar_bluetooth and dispositivos have set them.
 */
public void connect(){
	String address = datos.getDispositivo();
    // Obtenemos el objeto BluetoothDevice con la MAC
    BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
	mChatService.connect(device);
}
@Override
public void onBackPressed() {
	super.onBackPressed();
	Intent intent = new Intent(this,Inicio.class);
	startActivity(intent);
	finish();
	Intent broadcastIntent = new Intent();
	broadcastIntent.setAction("ACTION_LOGOUT");
	sendBroadcast(broadcastIntent);
}
@Override
public boolean onCreateOptionsMenu(android.view.Menu menu) {
	MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.option_menu, menu);
    return true;


}
@Override
public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
    case R.id.connect_scan:
    	// The flag is set before activar_bluetooth, so the device list opens whichever step
    	// (dispositivos or the REQUEST_DISCOVERABLE result) picks the scale.
    	nuevo_dispositivo=true;
    	activar_bluetooth();
        return true;
    // Requests discoverability on its own. It does not use startActivityForResult, so no sync step
    // follows.
    case R.id.discoverable:
        // Make this device discoverable
        Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
        discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 1200);
        startActivity(discoverableIntent);
        return true;
    }
    return false;
}
/**
 * Parses the scale reply as hex text. Weight is characters 8–11, total fat 12–15, bone 16–17,
 * muscle 18–21, visceral fat 22–23 and water 24–27, so at least 28 characters are needed. The
 * values are stored in datos and mediciones, and then the user is asked to save.
 */
public void calcular_datos(char[] hexChars){
	Boolean bascula = false;
	String peso =""+hexChars[8]+hexChars[9]+hexChars[10]+hexChars[11];
	//Convertimos la cadena en un entero de hexadecimal a decimal para poder hacer la operación y después volvemos a pasarlo a
	//cadena decimal
	int pesoi = Integer.parseInt(peso, 16);
	// Values arrive in tenths. Multiplying by 10, rounding and dividing again leaves one decimal
	// without floating-point noise: 0x02BC = 700 gives 70.0 kg.
	double pesod =(pesoi*0.1);
	pesod = Math.round(pesod * 10);
	pesod = pesod/10;
	datos.setPeso_actual(""+pesod);
	String grasa_vis =""+hexChars[22]+hexChars[23];
	int gvi = Integer.parseInt(grasa_vis, 16);
	mediciones.setGrasa_visceral(gvi);
	String musculo =""+hexChars[18]+hexChars[19]+hexChars[20]+hexChars[21];
	int mi = Integer.parseInt(musculo, 16);
	double md=(mi*0.1);
	md = Math.round(md * 10);
	md = md/10;
	mediciones.setMusculo(md);
	String grasa_total =""+hexChars[12]+hexChars[13]+hexChars[14]+hexChars[15];
	int gti = Integer.parseInt(grasa_total, 16);
	double gtd = (gti*0.1);
	gtd = Math.round(gtd * 10);
	gtd=gtd/10;
	mediciones.setGrasa_total(gtd);
	String agua =""+hexChars[24]+hexChars[25]+hexChars[26]+hexChars[27];
	int ai = Integer.parseInt(agua,16);
	double ad = (ai*0.1);
	ad = Math.round(ad * 10);
	ad=ad/10;
	mediciones.setAgua(ad);
	String hueso = ""+hexChars[16]+hexChars[17];
	int hi = Integer.parseInt(hueso,16);
	double hd=(hi*0.1);
	// Bone comes as tenths of a kilogram and is turned into a percentage of body weight. 0x1C = 28
	// gives 2.8 kg, and at 70.0 kg that is 4.0%. A weight of 0 gives a non-finite value here, but
	// that reading is rejected just below.
	hd=(hd/pesod)*100;
	hd = Math.round(hd * 10);
	hd=hd/10;
	mediciones.setHueso(hd);
	// Captured as final locals because the dialog callbacks run later and use these exact values.
	final String fecha = dia+"/"+mes+"/"+year;
	final String peso1 = datos.getPeso_actual();
	final String g_v = ""+ mediciones.getGrasa_visceral();
	final String mus =  ""+mediciones.getMusculo();
	final String g_t = ""+mediciones.getGrasa_total();
	final String ag = ""+ mediciones.getAgua();
	final String h = ""+mediciones.getHueso();
	final handler_sqlite helper = new handler_sqlite(this);
	helper.abrir();
	lista_medicion = helper.leer_mediciones();
	helper.cerrar();
	//si la balanza devuelve 0 quiere decir que ha habido un error
	if(pesod==0){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Menu.this);
		// set title
		alertDialogBuilder.setTitle("ALERTA");

		// set dialog message
		alertDialogBuilder
			.setMessage("Hubo un error en la sincronización, revisa la báscula.")
			.setCancelable(false)
			.setNeutralButton("Ok",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					dialog.dismiss();
					}
				});
		alertDialogBuilder.create().show();
	}
	//Si el la lista es igual a 0 la primera vez se guardan normalmente los datos
	else if(lista_medicion.size()==0)
		{if(Double.parseDouble(datos.getPeso_actual())<Double.parseDouble(datos.getPeso_meta())){
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Menu.this);
 
			// set title
			alertDialogBuilder.setTitle("ALERTA");
	 
			// set dialog message
			alertDialogBuilder
				.setMessage("Tu peso meta es mayor a tu peso inicial, es necesario que cambies tu peso meta.")
				.setCancelable(false)
				.setNeutralButton("Ok",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						dialog.dismiss();
						peso_meta();
					}
					});
			
			alertDialogBuilder.create().show();
		}else{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Menu.this);
		// set title
				alertDialogBuilder.setTitle("NUEVOS DATOS RECIBIDOS");
		 
				// set dialog message
				alertDialogBuilder
					.setMessage("¿Deseas guardarlos?")
					.setCancelable(false)
					.setPositiveButton("Si",new DialogInterface.OnClickListener() {
						// Saving the first row also stamps medals 7 to 11 as "no-0-<today>" in
						// both the database and datos. This starts all repeatable-medal windows on
						// the day of the first measurement.
						public void onClick(DialogInterface dialog,int id) {
							handler_sqlite helper1 = new handler_sqlite(Menu.this);
							helper1.abrir();
							helper1.insertar_medicion(datos.getId(),fecha,peso1,g_v,mus,g_t,ag,h);
							android.content.ContentValues values = new android.content.ContentValues();
							values.put("premio7","no-0-"+fecha);
							values.put("premio8","no-0-"+fecha);
							values.put("premio9","no-0-"+fecha);
							values.put("premio10","no-0-"+fecha);
							values.put("premio11","no-0-"+fecha);
							datos.setPremio7("no-0-"+fecha);
							datos.setPremio8("no-0-"+fecha);
							datos.setPremio9("no-0-"+fecha);
							datos.setPremio10("no-0-"+fecha);
							datos.setPremio11("no-0-"+fecha);
							db = helper.getWritableDatabase();
							db.update("usuarios", values, "persona=" + datos.getPersona(), null);
							helper1.cerrar();
							helper.cerrar();
							// The order matters: progress_bar updates the stored percentage that
							// premiosobtenidos reads for its goal medals.
							datos.setSincronizar("true");
							progress_bar();
							premiosobtenidos();
							dialog.dismiss();
						}
						});
				alertDialogBuilder.setNegativeButton("No",
		                new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) {
		        	dialog.dismiss();
		        }
		    });
			
			alertDialogBuilder.create().show();}
	}//else es por si por si no es la primera vez
		else
		{
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Menu.this);
		// set title
				alertDialogBuilder.setTitle("NUEVOS DATOS RECIBIDOS");
		 
				// set dialog message
				alertDialogBuilder
					.setMessage("Si guardas los datos ten en cuenta que se borrarán los de éste día. ¿Deseas guardarlos?")
					.setCancelable(false)
					.setPositiveButton("Si",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							// If the newest stored row has today's date, the new reading replaces
							// it. Otherwise it is simply appended.
							if(lista_medicion.get(lista_medicion.size()-1).getFecha().equals(fecha)){
								handler_sqlite helper1 = new handler_sqlite(Menu.this);
								helper1.abrir();
								db = helper.getWritableDatabase();
								// Deletes every measurement row for this user id, then inserts
								// again all rows except today's, and then the new reading. The
								// list is reloaded so it matches the table.
								db.delete("mediciones", "id=" + datos.getId(), null);
								final android.content.ContentValues values1 = new android.content.ContentValues();
								values1.put("peso", peso1);
								values1.put("grasa_visceral", g_v);
								values1.put("musculo", mus);
								values1.put("grasa_total", g_t);
								values1.put("agua", ag);
								values1.put("hueso", h);
								lista_medicion.remove(lista_medicion.size()-1);
								for(int i=0;i<lista_medicion.size();i++){
									helper.insertar_medicion(lista_medicion.get(i).getId(),lista_medicion.get(i).getFecha(),lista_medicion.get(i).getPeso(),lista_medicion.get(i).getGrasa_visceral(),lista_medicion.get(i).getMusculo(),lista_medicion.get(i).getGrasa_total(),lista_medicion.get(i).getAgua(),lista_medicion.get(i).getHueso());
								}
								helper.insertar_medicion(datos.getId(),fecha,peso1,g_v,mus,g_t,ag,h);
								lista_medicion = helper.leer_mediciones();
								helper1.cerrar();
							}else{
							helper.insertar_medicion(datos.getId(),fecha,peso1,g_v,mus,g_t,ag,h);}
							helper.cerrar();
							datos.setSincronizar("true");
							progress_bar();
							premiosobtenidos();
							dialog.dismiss();
						}
						});
				alertDialogBuilder.setNegativeButton("No",
		                new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) {
		        	dialog.dismiss();
		        }
		    });
			
			alertDialogBuilder.create().show();
		}
	}

/**
 * Starts a Timer that, after 1 ms and then every 100 ms, posts timer_ to the main thread. It runs
 * until the MESSAGE_READ branch or the timeout cancels mTimer1.
 */
public void doTimerTask(){
    cont=240;
    mTimer1 = new Timer();
    mTt1 = new TimerTask() {
        public void run() {
            mTimerHandler.post(new Runnable() {
                public void run(){    
                	timer_();
                }
            });
        }};

    mTimer1.schedule(mTt1, 1, 100);
}
/**
 * Counts down to the timeout. At 1 it stops the timer, closes the progress dialog, shows a toast
 * and calls apagar.
 */
public void timer_(){
	if(cont!=0)	
		{
		cont--;
		if(cont==1){
			mTimer1.cancel();
			progressDialog.dismiss();
			Toast toast =  Toast.makeText(getApplicationContext(),"Límite de tiempo superado,vuelve a intentarlo", Toast.LENGTH_LONG);
			 centerText(toast.getView());
			 toast.show();
					
					apagar();
			}
			 
		}
	}
/**
 * Walks the toast's view tree and centres every TextView it finds, so multi-line toast messages
 * are centred.
 */
void centerText(View view) {
    if (view instanceof TextView) {
        ((TextView)view).setGravity(Gravity.CENTER);
    } else if (view instanceof ViewGroup) {
        ViewGroup v = (ViewGroup)view;
        for (int i = 0, n = v.getChildCount(); i < n; ++i) {
            centerText(v.getChildAt(i));
        }
    }

}
/**
 * Asks for a new goal weight after a first reading came in below the old goal. It stores the value
 * in datos and in the usuarios row, and does not save the pending reading.
 */
public void peso_meta(){
	 final Dialog dialog = new Dialog(this,R.style.ThemeTransparent);
	 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	 dialog.setCanceledOnTouchOutside(false);
	 dialog.setContentView(R.layout.peso_meta);
	 WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.getWindow().setLayout(lp.width, lp.height);
		dialog.show();
		final TextView cerrar = (TextView) dialog.findViewById(R.id.textView2);
		final EditText peso_met = (EditText) dialog.findViewById(R.id.editText);
		TextView texto = (TextView) dialog.findViewById(R.id.textView);
		Typeface thinn = Typeface.createFromAsset(getAssets(),"HELVETICANEUE-THIN_0.OTF");
		cerrar.setTypeface(thinn,Typeface.BOLD);
		texto.setTypeface(thinn,Typeface.BOLD);
		peso_met.setTypeface(thinn,Typeface.BOLD);
		cerrar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					if(peso_met.getText().toString().length()==0)
		    		{
		    			peso_met.setError("Escribe tu peso meta");
		    		}else{
		    		// An empty entry keeps the dialog open with an error. Any other text is saved
		    		// as entered, without a numeric check, although other methods later parse it
		    		// with Double.parseDouble.
		    		datos.setPeso_meta(peso_met.getText().toString());
		    		handler_sqlite helper = new handler_sqlite(Menu.this);
		    		helper.abrir();
		    		android.content.ContentValues values = new android.content.ContentValues();
		    		values.put("peso_meta", datos.getPeso_meta());
		    		db = helper.getWritableDatabase();
		    		db.update("usuarios", values, "persona=" + datos.getPersona(), null);
		    		helper.cerrar();
					dialog.dismiss();
					
					
				}
			}
		});
		}
}
