/*
 * Edits one person's profile, held in the single Singleton_perfil instance, and writes it back to
 * the usuarios table through handler_sqlite. onCreate binds the views, fills them from datos
 * through configuracion, and reads the measurement list. Each field button opens a dialog or
 * chooser whose handler writes the choice both to the button label and to datos. The photo chooser
 * starts a gallery or camera activity, and onActivityResult scales the image, saves it as a JPEG
 * and keeps its path in datos. A save, through regresar or the Si answer of onBackPressed, needs a
 * non-empty name and surname, then calls actualizar, raises the person count, opens Menu and sends
 * an ACTION_LOGOUT broadcast.
 */
package com.minotix.sensofit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.List;

public class perfil extends Activity {
	TextView per;
	Button poca, moderada,intensa;
	Button edad_,sexo_,act_fis_,peso_actual_,peso_meta_,estatura_,email_;
	Button btnfoto,cambiar,crear;
	TextView t1,t2,t3,t4,t5,t6,t7,t8;
	EditText nombre_,apellido_;
	private SQLiteDatabase db;
	Bitmap bmp;
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult to tell a
	 * gallery pick from a camera capture, so the two values must stay distinct.
	 */
	private int SELECT_IMAGE = 237487;
	private int TAKE_PICTURE = 829038;
	ImageView circularImageView;
	List<MedicionesParser> lista_medicion;
	private int dia,mes,year;
	/**
	 * Each bandera_ flag is set to true when its editing dialog opens, and the shown code never
	 * sets one back to false.
	 */
	Boolean bandera_edad=false;
	Boolean bandera_estatura=false;
	Boolean bandera_email=false;
	Boolean bandera_peso_actual=false;
	Boolean bandera_peso_meta=false;
	/**
	 * datos is the instance returned by getInstance. Every handler writes into it, and actualizar
	 * reads most of the row's columns back from it.
	 */
	Singleton_perfil datos=Singleton_perfil.getInstance();
	/**
	 * The person count in this instance goes up by one on each save that passes validation.
	 */
	Singleton cant_personas=Singleton.getInstance();
	String peso_anterior="0.0";
	@Override
    public void onCreate(Bundle savedInstanceState) {
  	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.perfil);
	  
	    circularImageView = (ImageView) findViewById(R.id.foto);
		
		
		
	   
	    poca= (Button)findViewById(R.id.button3);
	    moderada= (Button)findViewById(R.id.button4);
	    per=(TextView) findViewById(R.id.textView);
	    intensa= (Button)findViewById(R.id.button5);
	    
	   
	    nombre_= (EditText)findViewById(R.id.editText);
	    apellido_=(EditText)findViewById(R.id.editText2);
	    edad_= (Button)findViewById(R.id.editText3);
	    sexo_= (Button)findViewById(R.id.textView11);
	    act_fis_= (Button)findViewById(R.id.editText5);
	    peso_actual_= (Button)findViewById(R.id.editText6);
	    estatura_= (Button)findViewById(R.id.editText7);
	    email_= (Button)findViewById(R.id.editText8);
	    peso_meta_= (Button)findViewById(R.id.editText9);
	    
	   
	    // The header shows "P" followed by the persona value, so persona "2" shows as "P2".
	    per.setText("P"+datos.getPersona());
	    
	    t1=(TextView) findViewById(R.id.textView5);
	    t2=(TextView) findViewById(R.id.textView6); 
	    t3=(TextView) findViewById(R.id.textView7); 
	    t4=(TextView) findViewById(R.id.textView8); 
	    t5=(TextView) findViewById(R.id.textView9); 
	    t6=(TextView) findViewById(R.id.textView10); 
	    t7=(TextView) findViewById(R.id.textView4);
	    t8=(TextView) findViewById(R.id.text);
	    
	    
	    cambiar=(Button) findViewById(R.id.button2);
	    crear=(Button) findViewById(R.id.button);
	    // Calendar.MONTH is zero-based (January is 0), so the +1 turns March into mes 3.
	    Calendar c = Calendar.getInstance();
		dia = c.get(Calendar.DATE);
		mes = c.get(Calendar.MONTH)+1;
		year = c.get(Calendar.YEAR);
		
		
		configuracion();
		
		 Typeface font = Typeface.createFromAsset(getAssets(), "HELVETICAMED.TTF"); 
	     Typeface font1 = Typeface.createFromAsset(getAssets(), "HELVETICANEUE-THIN_0.OTF"); 
		
		 per.setTypeface(font); 
		 nombre_.setTypeface(font1, Typeface.BOLD); 
		 apellido_.setTypeface(font1, Typeface.BOLD); 
		 crear.setTypeface(font);
		 cambiar.setTypeface(font1);
		 edad_.setTypeface(font1, Typeface.BOLD);
		 sexo_.setTypeface(font1, Typeface.BOLD);
		 act_fis_.setTypeface(font1, Typeface.BOLD);
		 peso_actual_.setTypeface(font1, Typeface.BOLD);
		 peso_meta_.setTypeface(font1, Typeface.BOLD);
		 estatura_.setTypeface(font1, Typeface.BOLD);
		 email_.setTypeface(font1, Typeface.BOLD);
		 poca.setTypeface(font);
		 moderada.setTypeface(font);
		 intensa.setTypeface(font);
		 t1.setTypeface(font);
		 t2.setTypeface(font);
		 t3.setTypeface(font);
		 t4.setTypeface(font);
		 t5.setTypeface(font);
		 t6.setTypeface(font);
		 t7.setTypeface(font);
		  t8.setTypeface(font);
		
		
	    
	  // The measurement list is read once for each creation, with the helper opened and closed
	  // around the read; this class does not refresh lista_medicion later.
	  handler_sqlite helper= new handler_sqlite(perfil.this);
	  helper.abrir();
	  
	  lista_medicion = helper.leer_mediciones();
	 
	  helper.cerrar();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try{
		if (requestCode == SELECT_IMAGE && resultCode == RESULT_OK) { 
			// The gallery result carries the chosen image as a content URI, which is opened
			// through the ContentResolver rather than as a file.
			Uri selectedImage = data.getData(); 
			
			InputStream is;
			Bitmap bitmap=null;
			
			try {
				is = getContentResolver().openInputStream(selectedImage);
				BufferedInputStream bis = new BufferedInputStream(is);
				bitmap = BitmapFactory.decodeStream(bis);
				bis.close();
				// The full-size decoded bitmap is shown first. A copy scaled to exactly 320x320
				// without filtering is then saved, so the aspect ratio is not kept: a 640x480
				// image is stretched to 320x320.
				circularImageView = (ImageView) findViewById(R.id.foto);
				circularImageView.setImageBitmap(bitmap);
				
					bitmap = Bitmap.createScaledBitmap(bitmap, 320, 320, false);
					 // The saved path goes into datos.foto, where configuracion decodes it on the
					 // next load and actualizar writes it to the foto column.
					 String ur=guardarImagen(bitmap);
					 datos.setFoto(""+ur);
				
			} catch (FileNotFoundException e) {
				
				
			}
			
			
		}
		
		    // A camera intent started without an output URI returns only a small thumbnail bitmap,
		    // in the "data" extra.
		    if(requestCode == TAKE_PICTURE && resultCode == RESULT_OK){
			
		    	
		    	 // With no result data, the default usuario drawable is shown and datos.foto is
		    	 // left unchanged.
		    	 if(data!=null){
					    
					    
		    		 if (data.hasExtra("data")) {
						    circularImageView = (ImageView) findViewById(R.id.foto);
						    circularImageView.setImageBitmap((Bitmap) data.getParcelableExtra("data"));
						    // The extra is read a second time to make the scaled copy that is
						    // saved, while the original stays in the view.
						    Bitmap foto_=Bitmap.createScaledBitmap((Bitmap) data.getParcelableExtra("data"), 320, 320, false);
						    String ur=guardarImagen(foto_);
						    datos.setFoto(""+ur);
		    		 }
						    
					}else{
							circularImageView = (ImageView) findViewById(R.id.foto);
							  Bitmap  name = BitmapFactory.decodeResource(getResources(),
								        R.drawable.usuario);
							
							circularImageView.setImageBitmap(name);

					}	
			
			}
			
			
		}catch (Exception e)
		{
			
		}
		
		
		
		}
	/**
	 * Item 0 opens the media picker and item 1 the camera. Their results return to
	 * onActivityResult under SELECT_IMAGE or TAKE_PICTURE.
	 */
	public void cambiar_foto(View v){
		try{
		CharSequence[] items = new CharSequence[]{"Seleccionar de la galería", "Hacer una foto"};
		AlertDialog.Builder builder = new AlertDialog.Builder(perfil.this);
		builder.setTitle("Seleccionar una foto");
		builder.setItems(items, new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int item) {
		    	
		    	switch (item) {
		    	
		    	case 0: Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
		        i.setType("image/*");
		        startActivityForResult(i, SELECT_IMAGE);
		        break;
		        
				case 1: Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		        startActivityForResult(cameraIntent, TAKE_PICTURE);
		    	break;
		        
		    	}
		    	
		    }
		});
		AlertDialog alert = builder.create();
		alert.show();
		
	
		}catch(Exception e){}
		
	}
	/**
	 * Resolves a media content URI to a file path by reading the DATA column of the first row.
	 * managedQuery ties the cursor to this activity's lifecycle.
	 */
	private String getPath(Uri uri) {
		String[] proyection = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(uri, proyection, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
		}
	/**
	 * The three ritmo handlers follow one rule: the chosen button gets the pressed background and
	 * white text, and the other two get the plain background and the letra color.
	 */
	public void actividad1(View v){
		
		
		poca.setBackgroundResource(R.drawable.btn_ritmo_press);
		moderada.setBackgroundResource(R.drawable.btn_ritmo);
		intensa.setBackgroundResource(R.drawable.btn_ritmo);
		
		poca.setTextColor(getResources().getColor(R.color.White));
		moderada.setTextColor(getResources().getColor(R.color.letra));
		intensa.setTextColor(getResources().getColor(R.color.letra));
		
		// These literals must match exactly the strings configuracion compares against ("poca",
		// "moderada", "intensa"), or the choice will not be shown again on the next load.
		datos.setRitmo("poca");
		Toast.makeText(getApplicationContext(), "Meta de pérdida de kilos semanal: 0,5 a 0,9 kilos.", Toast.LENGTH_LONG).show();

		
	}
	public void actividad2(View v){
		
		moderada.setBackgroundResource(R.drawable.btn_ritmo_press);
		moderada.setTextColor(getResources().getColor(R.color.White));
		poca.setTextColor(getResources().getColor(R.color.letra));
		intensa.setTextColor(getResources().getColor(R.color.letra));
		poca.setBackgroundResource(R.drawable.btn_ritmo);
		intensa.setBackgroundResource(R.drawable.btn_ritmo);
		datos.setRitmo("moderada");
		Toast.makeText(getApplicationContext(), "Meta de pérdida de kilos semanal: 1 a 1,4 kilos.", Toast.LENGTH_LONG).show();
	}
	public void actividad3(View v){
		
		intensa.setBackgroundResource(R.drawable.btn_ritmo_press);
		moderada.setBackgroundResource(R.drawable.btn_ritmo);
		poca.setBackgroundResource(R.drawable.btn_ritmo);
		intensa.setTextColor(getResources().getColor(R.color.White));
		moderada.setTextColor(getResources().getColor(R.color.letra));
		poca.setTextColor(getResources().getColor(R.color.letra));
		datos.setRitmo("intensa");
		Toast.makeText(getApplicationContext(), "Meta de pérdida de kilos semanal: 1,5 o más kilos.", Toast.LENGTH_LONG).show();
	}
	/**
	 * Copies every field of datos into the views and appends units to the numeric ones, so a peso
	 * actual of "70" shows as "70 Kg" and an estatura of "172" as "172 cms".
	 */
	public void configuracion(){
		
	
		nombre_.setText(datos.getNombre());
		apellido_.setText(datos.getApellido());
		edad_.setText(""+datos.getEdad());
		sexo_.setText(datos.getSexo());
		act_fis_.setText(datos.getAct_fis());
		peso_actual_.setText(datos.getPeso_actual()+" Kg");
		estatura_.setText(datos.getEstatura()+" cms");
		email_.setText(datos.getEmail());
		peso_meta_.setText(datos.getPeso_meta()+" Kg");
		// The strings "null" and "vacio" both mean there is no photo. Any other value is treated
		// as a file path, and if decodeFile returns null because the file is missing or
		// unreadable, the usuario drawable is used.
		if(!datos.getFoto().equals("null")&&!datos.getFoto().equals("vacio")){
		bmp=BitmapFactory.decodeFile(datos.getFoto());
		
		
		if(bmp!=null){
			
		
		circularImageView.setImageBitmap(bmp);
		
		
			bmp.isRecycled();
		// Only this field's reference is cleared. The ImageView keeps its own reference to the
		// bitmap it shows.
		bmp=null;
		
		}else{
			
			circularImageView.setImageResource(R.drawable.usuario);
		}
			
		}else{
			
			
			circularImageView.setImageResource(R.drawable.usuario);
		}
		
		// A stored ritmo is painted with the naranja color, not the btn_ritmo_press drawable that
		// actividad1–3 use. An unknown value resets all three backgrounds and leaves the text
		// colors alone.
		if(datos.getRitmo().equals("poca")){
			
			poca.setBackgroundColor(getResources().getColor(R.color.naranja));
			moderada.setBackgroundResource(R.drawable.btn_ritmo);
			intensa.setBackgroundResource(R.drawable.btn_ritmo);
			poca.setTextColor(getResources().getColor(R.color.White));
		 	moderada.setTextColor(getResources().getColor(R.color.letra));
			intensa.setTextColor(getResources().getColor(R.color.letra));
			
		}else{if(datos.getRitmo().equals("moderada")){
		
				moderada.setBackgroundColor(getResources().getColor(R.color.naranja));
				poca.setBackgroundResource(R.drawable.btn_ritmo);
				intensa.setBackgroundResource(R.drawable.btn_ritmo);
				moderada.setTextColor(getResources().getColor(R.color.White));
				intensa.setTextColor(getResources().getColor(R.color.letra));
				poca.setTextColor(getResources().getColor(R.color.letra));
		}else{
			if(datos.getRitmo().equals("intensa")){
			
				intensa.setBackgroundColor(getResources().getColor(R.color.naranja));
				moderada.setBackgroundResource(R.drawable.btn_ritmo);
				poca.setBackgroundResource(R.drawable.btn_ritmo);
				intensa.setTextColor(getResources().getColor(R.color.White));
				moderada.setTextColor(getResources().getColor(R.color.letra));
				poca.setTextColor(getResources().getColor(R.color.letra));

			}else{
				intensa.setBackgroundResource(R.drawable.btn_ritmo);
				moderada.setBackgroundResource(R.drawable.btn_ritmo);
				poca.setBackgroundResource(R.drawable.btn_ritmo);
			}
			
			}
			
			
			
		}
	
		
	}
	/**
	 * Saves only when both name and surname are non-empty (cont reaches 2). Each empty field gets
	 * an inline error, and then nothing is written and the screen stays open.
	 */
	public void regresar(View v){
		
	    int cont=0;
	  
		
		if(nombre_.getText().toString().length()==0){
			nombre_.setError("Escribe tu nombre");
		}else{
			
			datos.setNombre(nombre_.getText().toString());
			nombre_.setError(null);
			cont++;
		}
		if(apellido_.getText().toString().length()==0){
			apellido_.setError("Escribe tu apellido");
		}else{
			
			
			datos.setApellido(apellido_.getText().toString());
			apellido_.setError(null);
			cont++;
		}
		
		if(cont==(2)){
			
			// The row is updated before the count is raised and Menu is started. finish() then
			// removes this screen from the back stack.
			actualizar();
			
			cant_personas.setCant_personas(cant_personas.getCant_personas()+1);
			
			Intent intent = new Intent(this,Menu.class);
		startActivity(intent);
		finish();
		// The broadcast carries only the action string ACTION_LOGOUT, with no extras.
		Intent broadcastIntent = new Intent();
		broadcastIntent.setAction("ACTION_LOGOUT");
	    sendBroadcast(broadcastIntent);

			
		}
	
}
	
	
	/**
	 * The list always preselects index 1 (Masculino), whatever the stored value is. Picking an
	 * item dismisses the dialog, then writes the label and copies it into datos.
	 */
	public void elegir_sexo(View v){
		CharSequence[] items = new CharSequence[]{"Femenino", "Masculino"};
		AlertDialog.Builder builder = new AlertDialog.Builder(perfil.this);
		builder.setTitle("Selecciona tu sexo").setSingleChoiceItems(items, 1, new DialogInterface.OnClickListener() {

				
		    public void onClick(DialogInterface dialogInterface, int item) {
		    	if(item==0)	{
		    		dialogInterface.dismiss();
		    		  sexo_.setText("Femenino");
		    		  datos.setSexo(sexo_.getText().toString());
		    	}
		    	if(item==1)	{
		    		dialogInterface.dismiss();
		    		sexo_.setText("Masculino");
		    		datos.setSexo(sexo_.getText().toString());
		    	}
		    }

				});
				AlertDialog alert = builder.create();
				alert.show();
	}
	/**
	 * Builds one row from mixed sources: nombre, apellido, sexo and act_fis come from on-screen
	 * text, and the other columns come from datos. Only the row whose persona matches is updated,
	 * and no row is inserted when none matches.
	 */
	public void actualizar(){
		
		String nombre= nombre_.getText().toString();
		String persona=datos.getPersona();
		String apellido= apellido_.getText().toString();
		String edad=datos.getEdad();
		String sexo=sexo_.getText().toString();
		// The activity label is read from the button. Every dialog branch sets it and
		// datos.act_fis together, so the two match after a choice.
		String act=act_fis_.getText().toString();
		String peso=datos.getPeso_actual();
		String estatura=datos.getEstatura();
		String email=datos.getEmail();
		String pesometa=datos.getPeso_meta();
		String ritmo1=datos.getRitmo();
		String foto=datos.getFoto();
		
		
		handler_sqlite helper= new handler_sqlite(perfil.this);
		helper.abrir();
		

		  
		  
		  ContentValues valores = new ContentValues();
		  
		
		  
		  
		  valores.put("persona", persona);
		  valores.put("nombre", nombre);
		  valores.put("apellido", apellido);
		  valores.put("edad", edad);
		  valores.put("sexo", sexo);
		  valores.put("act_fis", act);
		  valores.put("peso_act", peso);
		  valores.put("estatura", estatura);
		  valores.put("email", email);
		  valores.put("ritmo", ritmo1);
		  valores.put("peso_meta", pesometa);
		  valores.put("foto", foto);

		  // The database handle is kept in the db field but is closed through helper.cerrar(), so
		  // it is not used after this method returns.
		  db = helper.getWritableDatabase();
		  
		  db.update("usuarios", valores, "persona=?", new String[]{persona});
		  
		  helper.cerrar();
	}
	/**
	 * Five levels map index to label in order, from "Muy Frecuente" at 0 to "Muy Poca" at 4, and
	 * index 1 ("Frecuente") is always preselected. Each branch sets the label first and then
	 * copies the label into datos, so both hold the same text.
	 */
	public void actividad_fisica(View v){
		CharSequence[] items = new CharSequence[]{"Muy Frecuente", "Frecuente", "Normal",
				"Poca", "Muy Poca"};
		AlertDialog.Builder builder = new AlertDialog.Builder(perfil.this);
		builder.setTitle("Actividad física:").setSingleChoiceItems(items, 1, new DialogInterface.OnClickListener() {

				
		    public void onClick(DialogInterface dialogInterface, int item) {
		    	if(item==0)	{
		    		dialogInterface.dismiss();
		    		act_fis_.setText("Muy Frecuente");
		    		datos.setAct_fis(act_fis_.getText().toString());
		    	
		    	}
		    	if(item==1)	{
		    		dialogInterface.dismiss();
		    		act_fis_.setText("Frecuente");
		    		datos.setAct_fis(act_fis_.getText().toString());
		    	}
		    	if(item==2)	{
		    		dialogInterface.dismiss();
		    		act_fis_.setText("Normal");
		    		datos.setAct_fis(act_fis_.getText().toString());
		    	}
		    	if(item==3)	{
		    		dialogInterface.dismiss();
		    		act_fis_.setText("Poca");
		    		datos.setAct_fis(act_fis_.getText().toString());
		    	}

		    	if(item==4)	{
		    		dialogInterface.dismiss();
		    		act_fis_.setText("Muy Poca");
		    		datos.setAct_fis(act_fis_.getText().toString());
		    	}
		    }

				});
				AlertDialog alert = builder.create();
				alert.show();
	}
	 
	/**
	 * Opens the shared editar_datos layout as a borderless dialog. The only check is that the
	 * field is non-empty, and the text then goes to datos and to the button exactly as typed.
	 */
	public void edad(View v){
		Dialog dialog = new Dialog(perfil.this,R.style.ThemeTransparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Touching outside cannot close the dialog; the cerrar view closes it only after the
		// input passes its check, and the back key closes it without one.
		dialog.setCanceledOnTouchOutside(false);
		 dialog.setContentView(R.layout.editar_datos);
		 dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	    
		 dialog.show();
	    
		// The dialog views are local and read inside the click listener, so they must stay
		// effectively final.
		EditText edad1_ = (EditText)dialog.findViewById(R.id.editText);
		TextView texto= (TextView)dialog.findViewById(R.id.textView);
		TextView cerrar= (TextView)dialog.findViewById(R.id.textView2);
	    
		Typeface font = Typeface.createFromAsset(getAssets(), "HELVETICANEUE-THIN_0.OTF"); 
	    
		cerrar.setTypeface(font, Typeface.BOLD);
		texto.setTypeface(font, Typeface.BOLD);
		edad1_.setTypeface(font, Typeface.BOLD);
			
		texto.setText("Ingresa tu edad");
		
		bandera_edad=true;
	    
		cerrar.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
	    
					
				if(edad1_.getText().toString().length()==0){
					edad1_.setError("Escribe tu edad");
				}else{
					
								 datos.setEdad(edad1_.getText().toString());
								 edad_.setText(edad1_.getText().toString());
								 
								 dialog.dismiss();
								  
				}				
			}
					});
			
		}

	/**
	 * Same dialog pattern as edad, prompting for a whole number of centimetres. A non-empty entry
	 * such as 172 is stored as "172" and shown on the button as "172  cms".
	 */
	public void estatura(View v){
		Dialog dialog = new Dialog(perfil.this,R.style.ThemeTransparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		 dialog.setContentView(R.layout.editar_datos);
		 dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	    
		 dialog.show();
	    
		EditText estatura1_ = (EditText)dialog.findViewById(R.id.editText);
		TextView texto= (TextView)dialog.findViewById(R.id.textView);
		TextView cerrar= (TextView)dialog.findViewById(R.id.textView2);
	    
		Typeface font = Typeface.createFromAsset(getAssets(), "HELVETICANEUE-THIN_0.OTF"); 
	    
		cerrar.setTypeface(font, Typeface.BOLD);
		texto.setTypeface(font, Typeface.BOLD);
		estatura1_.setTypeface(font, Typeface.BOLD);
			
		texto.setText("Ingresa tu estatura en cms (sin coma ni punto)");
		bandera_estatura=true;
	    
		cerrar.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
	    
					
				if(estatura1_.getText().toString().length()==0){
					estatura1_.setError("Escribe tu estatura");
				}else{
					
								 datos.setEstatura(estatura1_.getText().toString());
								 estatura_.setText(estatura1_.getText().toString()+"  cms");
								 
								 dialog.dismiss();
								  
				}				
			}
					});
			
		}

	/**
	 * Uses the editar_datos1 layout. An empty field leaves the dialog open without any error
	 * message, while a non-empty one must pass the pattern below.
	 */
	public void email(View v){
		Dialog dialog = new Dialog(perfil.this,R.style.ThemeTransparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		 dialog.setContentView(R.layout.editar_datos1);
		 dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	    
	
		 dialog.show();
	    
		EditText email1_ = (EditText)dialog.findViewById(R.id.editText);
		TextView texto= (TextView)dialog.findViewById(R.id.textView);
		TextView cerrar= (TextView)dialog.findViewById(R.id.textView2);
	    
		Typeface font = Typeface.createFromAsset(getAssets(), "HELVETICANEUE-THIN_0.OTF"); 
	    
		cerrar.setTypeface(font, Typeface.BOLD);
		texto.setTypeface(font, Typeface.BOLD);
		email1_.setTypeface(font, Typeface.BOLD);
			
		texto.setText("Ingresa tu email");
		bandera_email=true;
	    
		cerrar.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
	    
					
				if(email1_.getText().toString().length()==0){
					
				}else{
					
					
					String email = email1_.getText().toString().trim(); 
					String emailPattern = "[a-zA-Z0-9._-]+@([a-zA-Z0-9-]+\\.)+[a-zA-Z]+";
			
		            if (email.matches(emailPattern)) {
						
					 // Only the trimmed text is stored and shown, so surrounding spaces never
					 // reach datos.
					 datos.setEmail(email);
					 email_.setText(email);	 
					 dialog.dismiss();
		            }else{
		            	email1_.setError("Email no válido");
		            	
		            }
							  
				}				
			}
					});
			
		}

	
	/**
	 * No prompt text is set here, so the dialog shows whatever the peso_meta layout defines. A
	 * value such as 60 is stored as "60" and shown as "60  Kg".
	 */
	public void peso_meta(View v){
		Dialog dialog = new Dialog(perfil.this,R.style.ThemeTransparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		 dialog.setContentView(R.layout.peso_meta);
		 dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	    
		 dialog.show();
	    
		EditText peso_met = (EditText)dialog.findViewById(R.id.editText);
		TextView texto= (TextView)dialog.findViewById(R.id.textView);
		TextView cerrar= (TextView)dialog.findViewById(R.id.textView2);
	    
		Typeface font = Typeface.createFromAsset(getAssets(), "HELVETICANEUE-THIN_0.OTF"); 
	    
		cerrar.setTypeface(font, Typeface.BOLD);
		texto.setTypeface(font, Typeface.BOLD);
		peso_met.setTypeface(font, Typeface.BOLD);
		
		bandera_peso_meta=true;
	    
		cerrar.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				if(peso_met.getText().toString().length()==0){
					peso_met.setError("Escribe tu peso meta");
				}else{
									 datos.setPeso_meta(peso_met.getText().toString());
									 peso_meta_.setText(peso_met.getText().toString()+"  Kg");
									 dialog.dismiss();
				}
			}
					});
			
		}

	
	/**
	 * Stores a non-empty weight in datos and on the button. It then closes the edit dialog before
	 * opening a non-cancelable notice with one Ok button, so the notice sits directly over the
	 * activity.
	 */
	public void peso_actual(View v){
		Dialog dialog = new Dialog(perfil.this,R.style.ThemeTransparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		 dialog.setContentView(R.layout.editar_datos);
		 dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	    
		 dialog.show();
	    
		EditText peso_act1_ = (EditText)dialog.findViewById(R.id.editText);
		TextView texto= (TextView)dialog.findViewById(R.id.textView);
		TextView cerrar= (TextView)dialog.findViewById(R.id.textView2);
	    
		Typeface font = Typeface.createFromAsset(getAssets(), "HELVETICANEUE-THIN_0.OTF"); 
	    
		cerrar.setTypeface(font, Typeface.BOLD);
		texto.setTypeface(font, Typeface.BOLD);
		peso_act1_.setTypeface(font, Typeface.BOLD);
		
		texto.setText("¿Cuál crees que es tu peso actual?(Kg)");
		
		bandera_peso_actual=true;
	    
		cerrar.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
	    
					
				if(peso_act1_.getText().toString().length()==0){
					peso_act1_.setError("Escribe tu peso actual");
				}else{
					
								 datos.setPeso_actual(peso_act1_.getText().toString());
								 peso_actual_.setText(peso_act1_.getText().toString()+"  Kg");
								 dialog.dismiss();
								  AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(perfil.this);

								// set dialog message
								alertDialogBuilder
									.setMessage("Este valor es de referencia y posiblemente cambie al usar tu báscula por primera vez.")
									
									.setCancelable(false)
									.setNeutralButton("Ok",new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,int id) {
										  dialog.dismiss();
										}
									  });
									
								// create alert dialog
								AlertDialog alertDialog = alertDialogBuilder.create();
								alertDialog.show();
								  
				}				
			}
					});
			
		}
	/**
	 * Replaces the default back behavior with a non-cancelable question, so the user must answer
	 * Si or No before leaving.
	 */
	@Override
	public void onBackPressed() {
		
		
		 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(perfil.this);

			// set dialog message
			alertDialogBuilder
				.setMessage("¿Deseas guardar los cambios antes de salir?")
				
				.setCancelable(false)
				.setPositiveButton("Si",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						   
						
					    dialog.dismiss();
						int cont=0;
						if(nombre_.getText().toString().length()==0){
							nombre_.setError("Escribe tu nombre");
						}else{
							datos.setNombre(nombre_.getText().toString());
							nombre_.setError(null);
							cont++;
						}
						if(apellido_.getText().toString().length()==0){
							apellido_.setError("Escribe tu apellido");
						}else{
							datos.setApellido(apellido_.getText().toString());
							apellido_.setError(null);
							cont++;
						}
						
						// Repeats regresar's validation and save steps, so changes to one path
						// must be made in the other too. If a field is empty, the question is
						// already dismissed, and the user stays on the screen with the errors
						// shown.
						if(cont==2){
							actualizar();
							
							cant_personas.setCant_personas(cant_personas.getCant_personas()+1);
							
							Intent intent = new Intent(perfil.this,Menu.class);
							startActivity(intent);
							finish();
							Intent broadcastIntent = new Intent();
							broadcastIntent.setAction("ACTION_LOGOUT");
						    sendBroadcast(broadcastIntent);

					  }
					    
					}
				  })
				 .setNegativeButton("No",new DialogInterface.OnClickListener() {
					// Leaves without writing the row. Values the field dialogs already put into
					// datos stay in that instance even though the database row is not updated.
					public void onClick(DialogInterface dialog,int id) {
						dialog.dismiss();
						Intent intent = new Intent(perfil.this,Menu.class);
						startActivity(intent);
						finish();
						
				  }  
					    
			});
				
			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
		
	}
	/**
	 * Writes the bitmap as a JPEG at quality 90 to <external storage>/Pictures/i<persona>.jpg, so
	 * persona 3 gives i3.jpg and each new photo overwrites that person's file. The bitmap is
	 * recycled afterwards, so callers pass the scaled copy and must not use it again.
	 */
	private String guardarImagen(Bitmap imagen){

        File filepath = Environment.getExternalStorageDirectory();
        String rutafoto=filepath.getPath()+"/Pictures/i"+datos.getPersona()+".jpg";
		FileOutputStream out = null;
		try{
			out = new FileOutputStream(rutafoto);
			imagen.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			
			 if (imagen != null) {
				 imagen.recycle();
			    }
		}catch(IOException e){
			e.printStackTrace();
		}
        // The path is returned whether or not the write succeeded, since an IOException is only
        // printed.
        return rutafoto;
	
    }

}
