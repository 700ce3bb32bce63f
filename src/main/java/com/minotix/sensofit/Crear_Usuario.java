/*
 * Collects a new user profile on a form screen and stores it in SQLite through handler_sqlite.
 * Each field is filled by its own dialog or button handler, which writes the value into the shared
 * Singleton_perfil, shows it on the form and sets that field's flag. A photo from the gallery or
 * camera is scaled and saved as a JPEG named after the current person count from the shared
 * Singleton. crear checks the text fields and flags in a fixed order and, once all eight checks
 * pass, inserts the row, increments that count and moves on to Inicio. The count is read before
 * the increment, so the "P" label, the image file name and the row key all use the same number.
 */
package com.minotix.sensofit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.List;

public class Crear_Usuario extends Activity {
	/**
	 * Request codes passed to startActivityForResult; onActivityResult compares against them to
	 * tell a gallery pick from a camera capture.
	 */
	private int SELECT_IMAGE=237487,TAKE_PICTURE=829038;
	ImageView circularImageView;
	
	TextView t1,t2,t3,t4,t5,t6,t7,t8,per;
	Button intensa, moderada, poca,edad_,sexo_,act_fis_,peso_actual_,estatura_,email_,peso_meta_,cambiar,crear, btnfoto;
    EditText nombre_, apellido_;
    /**
     * Set by any of the three pace buttons; crear counts it as the eighth required check.
     */
    Boolean bandera_ritmo=false;
    private int dia,mes, year;
    
    /**
     * Holds the 320x320 copy of the chosen photo, which guardarImagen recycles once it has been
     * written.
     */
    Bitmap foto_;
    /**
     * Path returned by guardarImagen; crear_usuario stores it as the profile photo, and it stays
     * null if no photo was taken or picked.
     */
    String url_foto;
    /**
     * Shared profile holder: the dialogs write into it, and crear and crear_usuario read from it.
     */
    Singleton_perfil datos=Singleton_perfil.getInstance();
    /**
     * Shared person counter; its current value numbers the profile, its label and its image file
     * until crear increments it after a successful insert.
     */
    Singleton cant_personas=Singleton.getInstance();
    List<PerfilParser> lista;
    
    /**
     * Each flag turns true when its dialog accepts a value.
     */
    Boolean bandera_edad=false,bandera_estatura=false,bandera_email=false,bandera_peso_actual=false,bandera_peso_meta=false;

	/**
	 * Binds every view, marks the photo as "vacio" in the profile, records today's date for the
	 * creation stamp and applies the two asset fonts.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crear_usuario);
		
		circularImageView=(ImageView)findViewById(R.id.foto);
		poca=(Button)findViewById(R.id.button3);
		per = (TextView)findViewById(R.id.textView);
		t1=(TextView)findViewById(R.id.textView5);
		t2=(TextView)findViewById(R.id.textView6);
		t3=(TextView)findViewById(R.id.textView7);
		t4=(TextView)findViewById(R.id.textView8);
		t5=(TextView)findViewById(R.id.textView9);
		t6=(TextView)findViewById(R.id.textView10);
		t7=(TextView)findViewById(R.id.textView4);
		t8=(TextView)findViewById(R.id.text);		
		moderada=(Button)findViewById(R.id.button4);
		intensa=(Button)findViewById(R.id.button5);
		nombre_=(EditText)findViewById(R.id.editText);
		apellido_=(EditText)findViewById(R.id.editText2);
		edad_=(Button)findViewById(R.id.editText3);
		act_fis_=(Button)findViewById(R.id.editText5);
		peso_actual_=(Button)findViewById(R.id.editText6);
		estatura_=(Button)findViewById(R.id.editText7);
		email_=(Button)findViewById(R.id.editText8);
		peso_meta_=(Button)findViewById(R.id.editText9);
		sexo_=(Button)findViewById(R.id.textView11);
		cambiar=(Button)findViewById(R.id.button2);
		
		crear=(Button)findViewById(R.id.button);
		
		// Shows the number the new profile will get; for example, a count of 3 displays "P3".
		per.setText("P"+cant_personas.getCant_personas());
				
		// Placeholder photo value; crear_usuario later replaces it with the saved image path.
		datos.setFoto("vacio");
		
		// Calendar.MONTH is zero-based, so one is added to get the calendar month number used in
		// the stored date.
		Calendar c = Calendar.getInstance();
        dia=c.get(Calendar.DATE);
        mes= c.get(Calendar.MONTH)+1;
        year=c.get(Calendar.YEAR);
		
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
		estatura_.setTypeface(font1, Typeface.BOLD);
		email_.setTypeface(font1,Typeface.BOLD);
		peso_meta_.setTypeface(font1, Typeface.BOLD);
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
		

        
	}
	/**
	 * Handles results from the two intents launched by cambiar_foto. Any exception, including a
	 * null data intent on the gallery path, is caught by the outer catch and ignored.
	 */
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);

	    try {
	    // Gallery path: the full decoded bitmap is displayed, while a 320x320 copy is what gets
	    // saved to storage.
	    if (requestCode == SELECT_IMAGE && resultCode == RESULT_OK) {
	        final Uri selectedImage = data.getData();
	        try {
	            final InputStream is = getContentResolver().openInputStream(selectedImage);
	            final BufferedInputStream bis = new BufferedInputStream(is);
	            final Bitmap bitmap = BitmapFactory.decodeStream(bis);
	            bis.close();
	            circularImageView=(ImageView)findViewById(R.id.foto);
	            circularImageView.setImageBitmap(bitmap);
	            foto_=bitmap;
	            // Scales to exactly 320 by 320 whatever the source proportions, with filtering
	            // turned off.
	            foto_=Bitmap.createScaledBitmap(foto_, 320, 320, false);
	            url_foto=guardarImagen(foto_);

	        }
	        catch (final FileNotFoundException e) {
	        }
	    }

	    // Camera path: with no output Uri given, the camera returns a thumbnail bitmap in the
	    // "data" extra.
	    if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK){
	        // This is a small bitmap. To work with full size images you will need to hold on to the Uri object
	        // and perform a new ContentResolver.Query to the MediaStore
	        
	        if(data != null){
		        if (data.hasExtra("data")) {
		            Uri selectedImage = data.getData();
		            // This Uri text is overwritten in crear_usuario, which stores url_foto
		            // instead.
		            datos.setFoto(""+selectedImage);
		            circularImageView=(ImageView)findViewById(R.id.foto);
		            circularImageView.setImageBitmap((Bitmap) data.getParcelableExtra("data"));
		            foto_=(Bitmap) data.getParcelableExtra("data");
		            foto_=Bitmap.createScaledBitmap(foto_, 320, 320, false);
		            url_foto=guardarImagen(foto_);
		        }	
	        }else{
	        	// Reached when the camera returns OK with no data intent; the default user
	        	// drawable is shown and no file is saved.
	        	circularImageView=(ImageView)findViewById(R.id.foto);
	            Bitmap imageOriginal = BitmapFactory.decodeResource(getResources(), R.drawable.usuario);
	            circularImageView.setImageBitmap(imageOriginal);
	        }

	    }
	    }catch (Exception e)
        {
        }
	}

	/**
	 * Opens a two-item chooser; the request code sent with each intent decides which branch of
	 * onActivityResult handles the result.
	 */
	public void cambiar_foto(View v){
        try {
            // Mostar menu
            final CharSequence[] items = {"Seleccionar de la galería", "Hacer una foto"};
            AlertDialog.Builder builder = new AlertDialog.Builder(Crear_Usuario.this);
            builder.setTitle("Seleccionar una foto");

            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    // Item indexes follow the items array: 0 opens the image picker on the
                    // internal media store, and 1 opens the camera.
                    switch (item) {
                        case 0:
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
                            intent.setType("image/*");
                            startActivityForResult(intent, SELECT_IMAGE);
                            break;
                        case 1:
                            Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(cameraIntent, TAKE_PICTURE);
                            break;
                    }
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }catch (Exception e)
        {
        }
	 }
	
		/**
		 * Resolves a content Uri to a file path by querying the MediaStore DATA column and reading
		 * it from the first row.
		 */
		private String getPath(Uri uri) {
	        String[] projection = { MediaStore.Images.Media.DATA };
	        Cursor cursor = managedQuery(uri, projection, null, null, null);
	        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	        cursor.moveToFirst();
	        return cursor.getString(column_index);
		}
	
	/*** Ritmo al cual la persona desea llegar a su meta 
	 * @param v Buton presionado 
	 */
	public void actividad1(View v){
		// The three pace buttons act as a radio group: the pressed one is highlighted and the
		// other two are reset, and the chosen pace is stored as "poca".
		poca.setBackgroundResource(R.drawable.btn_ritmo_press);
		poca.setTextColor(getResources().getColor(R.color.White));
		moderada.setTextColor(getResources().getColor(R.color.letra));
		intensa.setTextColor(getResources().getColor(R.color.letra));
		moderada.setBackgroundResource(R.drawable.btn_ritmo);
		intensa.setBackgroundResource(R.drawable.btn_ritmo);
		datos.setRitmo("poca");
		bandera_ritmo=true;
		Toast.makeText(getApplicationContext(), "Meta de pérdida de kilos semanal: 0,5 a 0,9 kilos.", Toast.LENGTH_SHORT).show();
	}
	
	
	/*** Ritmo al cual la persona desea llegar a su meta 
	 * @param v Buton presionado 
	 */
	public void actividad2(View v){
		// Same pattern as actividad1, storing the pace "moderada".
		moderada.setBackgroundResource(R.drawable.btn_ritmo_press);
		moderada.setTextColor(getResources().getColor(R.color.White));
		poca.setTextColor(getResources().getColor(R.color.letra));
		intensa.setTextColor(getResources().getColor(R.color.letra));
		poca.setBackgroundResource(R.drawable.btn_ritmo);
		intensa.setBackgroundResource(R.drawable.btn_ritmo);
		datos.setRitmo("moderada");
		bandera_ritmo=true;
		Toast.makeText(getApplicationContext(), "Meta de pérdida de kilos semanal: 1 a 1,4 kilos.", Toast.LENGTH_SHORT).show();
	}
	
	
	/*** Ritmo al cual la persona desea llegar a su meta 
	 * @param v Buton presionado 
	 */
	public void actividad3(View v){
		// Same pattern as actividad1, storing the pace "intensa".
		intensa.setBackgroundResource(R.drawable.btn_ritmo_press);
		moderada.setBackgroundResource(R.drawable.btn_ritmo);
		intensa.setTextColor(getResources().getColor(R.color.White));
		moderada.setTextColor(getResources().getColor(R.color.letra));
		poca.setTextColor(getResources().getColor(R.color.letra));
		poca.setBackgroundResource(R.drawable.btn_ritmo);
		datos.setRitmo("intensa");
		bandera_ritmo=true;
		Toast.makeText(getApplicationContext(), "Meta de pérdida de kilos semanal: 1,5 o más kilos.", Toast.LENGTH_SHORT).show();
	}
	
	
	/*** Method llamro por el boton crear
	 * @param v Bton Crear del layout crear_usuario
	 */
	public void crear(View v){
        // Each passing check adds one, and only a total of 8 creates the user: name, surname, age,
        // current weight, height, email, goal weight and pace.
        int cont=0;
		
		// Name and surname are checked independently, so both can show errors at once.
		if (nombre_.getText().toString().length() == 0) {
			nombre_.setError("Escribe tu nombre");
		}else{
			datos.setNombre(nombre_.getText().toString());
			nombre_.setError(null);
            cont++;
		}
		
		if (apellido_.getText().toString().length() == 0) {
			apellido_.setError("Escribe tu apellido");
		}else{
			datos.setApellido(apellido_.getText().toString());
			apellido_.setError(null);
            cont++;
		}
		
		// From age onward the checks are nested, so only the first missing value is reported. For
		// example, with everything filled except email, cont stops at 2 + 3 = 5 and only the email
		// error appears.
		if (bandera_edad==false) {
			Toast.makeText(getApplicationContext(), "Escribe tu edad", Toast.LENGTH_LONG).show();
			edad_.setError("Escribe tu edad");
		}else{
			datos.setEdad(edad_.getText().toString());
			edad_.setError(null);
            cont++;

			if (bandera_peso_actual==false) {
				Toast.makeText(getApplicationContext(), "Escribe tu peso actual", Toast.LENGTH_LONG).show();
				peso_actual_.setError("Escribe tu peso actual");
			}else{
				// The accepted weight was already stored by its dialog, so this writes the same
				// value back; the flag is what proves it was entered.
				datos.setPeso_actual(datos.getPeso_actual());
				peso_actual_.setError(null);
                cont++;

				if (bandera_estatura==false) {
					Toast.makeText(getApplicationContext(), "Escribe tu estatura", Toast.LENGTH_LONG).show();
					estatura_.setError("Escribe tu estatura");
				}else{
					datos.setEstatura(datos.getEstatura());
					estatura_.setError(null);
                    cont++;

					if (bandera_email==false) {
						Toast.makeText(getApplicationContext(), "Escribe tu email", Toast.LENGTH_LONG).show();
						email_.setError("Escribe tu email");
					}else{
						datos.setEmail(email_.getText().toString());
						email_.setError(null);
                        cont++;

						if (bandera_peso_meta==false) {
							Toast.makeText(getApplicationContext(), "Escribe tu peso meta", Toast.LENGTH_LONG).show();
							peso_meta_.setError("Escribe tu peso meta");
						}else{
							datos.setPeso_meta(datos.getPeso_meta());
							peso_meta_.setError(null);
                            cont++;

							// The pace adds the eighth point only when every earlier nested check
							// has passed. Sex and physical activity are not checked and are read
							// from their buttons as they stand.
							if(bandera_ritmo==true){
                                cont++;
							}else{
								Toast.makeText(getApplicationContext(), "Selecciona el ritmo al que deseas adelgazar",Toast.LENGTH_LONG).show();	
							}
						}
					}
				}
			}
		}
		// crear_usuario must run before the count is incremented, so the row key matches the
		// displayed "P" number and the image file name.
		if(cont==8){
			crear_usuario();
			cant_personas.setCant_personas(cant_personas.getCant_personas()+1);
	       Intent intent = new Intent(this, Inicio.class);
	       startActivity(intent);
	       finish();
           // Sent after Inicio has been started and this activity finished; any receiver
           // registered for ACTION_LOGOUT reacts to it.
           Intent broadcastIntent = new Intent();
           broadcastIntent.setAction("ACTION_LOGOUT");
           sendBroadcast(broadcastIntent);

		}
	}
	
	
	/*** Method para elegir el sexo de perfil se muestra a travez de un dialog box.
	 * @param v
	 */
    public void elegir_sexo(View v){
	    final CharSequence[] items = {"Femenino", "Masculino"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Index 1 ("Masculino") is preselected only visually; nothing is stored until an item is
        // tapped, and the tap both sets the button text and stores it.
        builder.setTitle("Selecciona tu sexo")
                .setSingleChoiceItems(items, 1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int item) {
                        if (item == 0) {
                            dialogInterface.dismiss();
                            sexo_.setText("Femenino");
                            datos.setSexo(sexo_.getText().toString());
                        }
                        if (item == 1) {
                            dialogInterface.dismiss();
                            sexo_.setText("Masculino");
                            datos.setSexo(sexo_.getText().toString());
                        }
                    }
                });

        builder.create().show();
    }
	
	
	/*** Method para elegir la actividad fisica que realiza la persona
	 * @param v
	 */
    public void actividad_fisica(View v){
	    final CharSequence[] items = {"Muy Frecuente", "Frecuente", "Normal","Poca","Muy Poca"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Five levels with index 1 preselected only visually; tapping an item dismisses the
        // dialog, sets the button text and stores the chosen label as the activity level.
        builder.setTitle("Actividad física:")
                .setSingleChoiceItems(items, 1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int item) {
                        if (item == 0) {
                            dialogInterface.dismiss();
                            act_fis_.setText("Muy Frecuente");
                            datos.setAct_fis(act_fis_.getText().toString());
                        }
                        if (item == 1) {
                            dialogInterface.dismiss();
                            act_fis_.setText("Frecuente");
                            datos.setAct_fis(act_fis_.getText().toString());
                        }
                        if (item == 2) {
                            dialogInterface.dismiss();
                            act_fis_.setText("Normal");
                            datos.setAct_fis(act_fis_.getText().toString());
                        }
                        if (item == 3) {
                            dialogInterface.dismiss();
                            act_fis_.setText("Poca");
                            datos.setAct_fis(act_fis_.getText().toString());
                        }
                        if (item == 4) {
                            dialogInterface.dismiss();
                            act_fis_.setText("Muy Poca");
                            datos.setAct_fis(act_fis_.getText().toString());
                        }
                    }
                });
        builder.create().show();
    }
	
	
	/**Method usado por el Metodo crear, ingresa los datos a Sqlite del usuario.
	 */
	public void crear_usuario(){
		// Gathers the row values: name, surname, sex and activity come from the form widgets, and
		// the rest from the shared profile.
		String ritmo,nombre,apellido,edad,act_fis,peso,estatura,email,peso_meta,persona,sexo,fecha,foto;	
		nombre=nombre_.getText().toString();
		persona=""+cant_personas.getCant_personas();
		apellido=apellido_.getText().toString();
		edad=datos.getEdad();
		sexo=sexo_.getText().toString();
		act_fis=act_fis_.getText().toString();
		peso=datos.getPeso_actual();
		estatura=datos.getEstatura();
		email=datos.getEmail();
		peso_meta=datos.getPeso_meta();
		ritmo=datos.getRitmo();
		// Numbers are not zero-padded; for example, day 5 and Calendar month 2 give "5/3/"
		// followed by the year.
		fecha=dia+"/"+mes+"/"+year;
		// String concatenation turns a null url_foto into the text "null", which replaces the
		// "vacio" placeholder.
		datos.setFoto(""+url_foto);
		foto=datos.getFoto();
		
		
		// Uses the count before crear increments it.
		datos.setPersona(""+cant_personas.getCant_personas());
		// Opens the database, inserts the row and closes it in that order. The trailing arguments
		// are fixed starting values for the columns this screen does not fill.
		handler_sqlite handler = new handler_sqlite(this);
		handler.abrir();
		handler.insertar(persona,nombre, apellido, edad, sexo, act_fis, peso, estatura, email, ritmo, peso_meta,foto,"no","no","no","no","no","no","no-0-0/0/0","no-0-0/0/0","no-0-0/0/0","no-0-0/0/0","no-0-0/0/0","0","nada");
		handler.cerrar();
	}
	
	
	/** Edad
	 * @param v
	 */
	    public void edad(View v){
	        // Modal input dialog. Touches outside it do not close it; the close label rejects an
	        // empty value, and the back key closes it without one.
	        final Dialog dialog = new Dialog(this,  R.style.ThemeTransparent );
	        // A new dialog and typeface are created on every tap, so no earlier input carries
	        // over.
	        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.setCanceledOnTouchOutside(false);
	        dialog.setContentView(R.layout.editar_datos);

			dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			dialog.show();
	        final EditText edad1_ = (EditText)dialog.findViewById(R.id.editText);
	        TextView texto=(TextView)dialog.findViewById(R.id.textView);
	        TextView cerrar = (TextView)dialog.findViewById(R.id.textView2);

			Typeface font1 = Typeface.createFromAsset(getAssets(), "HELVETICANEUE-THIN_0.OTF");

			cerrar.setTypeface(font1, Typeface.BOLD);
			texto.setTypeface(font1, Typeface.BOLD);
			edad1_.setTypeface(font1, Typeface.BOLD);

			texto.setText("Ingresa "+"tu edad");
	        // Empty input shows an error and leaves the dialog open. Otherwise the age is stored
	        // in the profile, mirrored on the form button and flagged, and the dialog closes.
	        cerrar.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	if (edad1_.getText().toString().length() == 0) {
						edad1_.setError("Escribe tu edad");
					}else{
						datos.setEdad(edad1_.getText().toString());
				        edad_.setText(edad1_.getText().toString());
				        bandera_edad=true;
				        dialog.dismiss();
					}
	
	            }
	        });
	    }

	    
	/** Estatura
	 * @param v
	 */
	    public void estatura(View v){
	        final Dialog dialog = new Dialog(this,  R.style.ThemeTransparent );
	        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.setCanceledOnTouchOutside(false);
	        dialog.setContentView(R.layout.editar_datos);

			dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			dialog.show();
	        final EditText estatura1_ = (EditText)dialog.findViewById(R.id.editText);
	        TextView texto=(TextView)dialog.findViewById(R.id.textView);
	        TextView cerrar = (TextView)dialog.findViewById(R.id.textView2);

			Typeface font1 = Typeface.createFromAsset(getAssets(), "HELVETICANEUE-THIN_0.OTF");

			cerrar.setTypeface(font1, Typeface.BOLD);
			texto.setTypeface(font1, Typeface.BOLD);
			estatura1_.setTypeface(font1, Typeface.BOLD);

			// Only the dialog's own empty check applies to this text; the number is kept as typed.
			texto.setText("Ingresa " + "tu estatura en cms (sin coma ni punto)");
	        cerrar.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	  // Same flow as the age dialog, except the profile keeps the raw text while
	            	  // the button shows it with "  cms" appended, for example "170  cms".
	            	  if (estatura1_.getText().toString().length() == 0) {
	  					estatura1_.setError("Escribe tu estatura");
	  				}else{
	  					datos.setEstatura(estatura1_.getText().toString());
	  			        estatura_.setText(estatura1_.getText().toString()+"  cms");
	  			        bandera_estatura=true;
	  			        dialog.dismiss();
	  				}
	            }
	        });
	    }

	    
	/** Email
	 * @param v
	 */
	    public void email(View v){
	        // Uses the editar_datos1 layout instead of editar_datos.
	        final Dialog dialog = new Dialog(this,  R.style.ThemeTransparent );
	        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.setCanceledOnTouchOutside(false);
	        dialog.setContentView(R.layout.editar_datos1);
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			dialog.show();
	        final EditText email1_ = (EditText)dialog.findViewById(R.id.editText);
	        TextView texto=(TextView)dialog.findViewById(R.id.textView);
	        TextView cerrar = (TextView)dialog.findViewById(R.id.textView2);

			Typeface font1 = Typeface.createFromAsset(getAssets(), "HELVETICANEUE-THIN_0.OTF");

			cerrar.setTypeface(font1, Typeface.BOLD);
			texto.setTypeface(font1, Typeface.BOLD);
			email1_.setTypeface(font1, Typeface.BOLD);

			texto.setText("Ingresa " + "tu email");
	        cerrar.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	// Empty input is ignored with no error shown. The emptiness test runs before
	            	// trimming, so spaces-only input passes it, trims to "", fails the pattern and
	            	// shows "Email no válido".
	            	if (email1_.getText().toString().length() == 0) {
					}else{
						String email = email1_.getText().toString().trim();
						String emailPattern = "[a-zA-Z0-9._-]+@([a-zA-Z0-9-]+\\.)+[a-zA-Z]+";
						if(email.matches(emailPattern))
						{
							// The trimmed address is what gets stored and displayed.
							datos.setEmail(email);
					        email_.setText(email);
					        bandera_email=true;
					        dialog.dismiss();
						}else
						{
							email1_.setError("Email no válido");
						}
					}
	
	            }
	        });
	    }
	    
	/** Peso Actual
	 * @param v
	 */
	    public void peso_actual(View v){
            // Same flow as the age dialog, with the value shown with "  Kg" appended.
            final Dialog dialog = new Dialog(this,  R.style.ThemeTransparent );
	        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.setCanceledOnTouchOutside(false);
	        dialog.setContentView(R.layout.editar_datos);
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			dialog.show();
	        final EditText peso_act1 = (EditText) dialog.findViewById(R.id.editText);
	        TextView texto = (TextView) dialog.findViewById(R.id.textView);
	        TextView cerrar = (TextView) dialog.findViewById(R.id.textView2);

			Typeface font1 = Typeface.createFromAsset(getAssets(), "HELVETICANEUE-THIN_0.OTF");

			cerrar.setTypeface(font1, Typeface.BOLD);
			texto.setTypeface(font1, Typeface.BOLD);
			peso_act1.setTypeface(font1, Typeface.BOLD);

			texto.setText("¿Cuál crees que es tu peso actual?(Kg)");
	        cerrar.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	  // An accepted value closes the input dialog, stores the weight in the
	            	  // profile and sets its flag.
	            	  if (peso_act1.getText().toString().length() == 0) {
	  					peso_act1.setError("Escribe tu peso actual");
	  				}else{
	  					datos.setPeso_actual(peso_act1.getText().toString());
	  			        peso_actual_.setText(peso_act1.getText().toString()+"  Kg");
	  			        bandera_peso_actual=true;
	  			        dialog.dismiss();
	  				}
	            	  
	            	  // This notice sits outside the if/else, so it appears on every press of the
	            	  // close label, whether or not a value was accepted; it cannot be cancelled
	            	  // and only its Ok button closes it.
	            	  AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Crear_Usuario.this);
	                  alertDialogBuilder.setMessage("Este valor es de referencia y posiblemente cambie al usar tu báscula por primera vez.");
	                  alertDialogBuilder.setCancelable(false);
	                  alertDialogBuilder.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
	                      @Override
	                      public void onClick(DialogInterface dialog, int id) {
	                          dialog.dismiss();
	                      }
	                  });

	                  AlertDialog alertDialog = alertDialogBuilder.create();
	                  alertDialog.show();
	            }
	        });
	    }

	    
		/** Peso Meta
		 * @param v
		 */
	    public void peso_meta(View v){
            // Uses the peso_meta layout, and unlike the other dialogs no prompt text is set in
            // code.
            final Dialog dialog = new Dialog(this,  R.style.ThemeTransparent );
	        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.setCanceledOnTouchOutside(false);
	        dialog.setContentView(R.layout.peso_meta);
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			dialog.show();

	        TextView cerrar=(TextView)dialog.findViewById(R.id.textView2);
	        final EditText peso_met=(EditText)dialog.findViewById(R.id.editText);
	        TextView texto=(TextView)dialog.findViewById(R.id.textView);

			Typeface font1 = Typeface.createFromAsset(getAssets(), "HELVETICANEUE-THIN_0.OTF");

			cerrar.setTypeface(font1, Typeface.BOLD);
			texto.setTypeface(font1, Typeface.BOLD);
			peso_met.setTypeface(font1, Typeface.BOLD);

	        // Empty input keeps the dialog open with an error. Otherwise the goal weight is
	        // stored, shown with "  Kg", flagged, and the dialog closes.
	        cerrar.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                if (peso_met.getText().toString().length() == 0) {
						peso_met.setError("Escribe tu peso meta");
					}else{
						datos.setPeso_meta(peso_met.getText().toString());
				        peso_meta_.setText(peso_met.getText().toString()+"  Kg");
				        bandera_peso_meta=true;
				        dialog.dismiss();
					}


	            }
	        });
	    }
	    
        /**
         * Metodo para guardar la imagen de un usuario en la memoria del celular.
         *
         * @param imagen bitmap de la imagen
         */
        private String guardarImagen(Bitmap imagen) {
            // The file is named after the current person count, so a count of 3 gives
            // Pictures/i3.jpg under external storage, and saving again before the count changes
            // writes over the same file.
            String fileName = Environment.getExternalStorageDirectory().getPath()+"/Pictures/i"+cant_personas.getCant_personas()+".jpg";
            try {
                FileOutputStream out = new FileOutputStream(fileName);
                // Writes the image as JPEG at quality 90.
                imagen.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();

                // The bitmap is recycled after writing, so callers must not draw or reuse it
                // afterwards.
                if(imagen != null){
                    imagen.recycle();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            // The path is returned even when writing failed and only a stack trace was printed, so
            // the caller cannot tell whether the file exists.
            return fileName;
        }

    /**
     * Leaving the form by the back key returns to Inicio without creating a user, and the person
     * count is not changed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
		Intent intent = new Intent(this, Inicio.class);
		startActivity(intent);
		finish();
    }


}
