/*
 * Shows a grid of eleven medal slots and explains each one when tapped. onCreate binds the slot
 * views, reads measurement and profile lists through handler_sqlite, and then calls premios().
 * premios() reads each award string from the Singleton_perfil instance and picks an earned or
 * unearned drawable, adding a count label for slots 7 to 11. Tapping slot n calls
 * informacion_premio(n). For an earned medal that method writes a picture id and four texts into
 * the Singleton_premio_obtenido instance and replaces this screen with premio_info; otherwise it
 * opens a dialog stating how the medal is earned. Pressing Back leads to Menu.
 */
package com.minotix.sensofit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class premios extends Activity{
	
	/**
	 * Profile source for this screen. Each getPremioN() string counts as earned only when its text
	 * before the first '-' equals "true", and getPunto() supplies the points handed to the detail
	 * screen.
	 */
	Singleton_perfil datos = Singleton_perfil.getInstance();
	/**
	 * Shared holder that informacion_premio fills with the points, a picture id and four texts of
	 * an earned medal, always before it starts premio_info.
	 */
	Singleton_premio_obtenido premio_ob = Singleton_premio_obtenido.getInstance();
	List<MedicionesParser> lista_medicion;
	List<PerfilParser> lista_datos;
	
	
	
	RelativeLayout premio_faltantes;
	/**
	 * Eleven tappable slots. Slot n passes n to informacion_premio, but the drawable each slot
	 * shows follows another numbering: slot 2 uses premio_7, slot 4 uses premio_2, slot 7 uses
	 * premio_11, and so on.
	 */
	RelativeLayout premio1,premio2,premio3,premio4,premio5,premio6,premio7,premio8,premio9,premio10,premio11;
	/**
	 * text1 to text5 are the count labels for slots 7 to 11, in that order. premio is the screen
	 * title, the only view that gets the thin font in onCreate.
	 */
	TextView text1,text2,text3,text4,text5,premio;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        // The layout must be set before any findViewById below; otherwise those lookups find
        // nothing.
        setContentView(R.layout.premios);
        
        premio_faltantes = (RelativeLayout)findViewById(R.id.premios_faltantes);
        premio = (TextView)findViewById(R.id.textView2);
        
        premio1 = (RelativeLayout)findViewById(R.id.premio_f1);
        premio2 = (RelativeLayout)findViewById(R.id.premio_f2);
        premio3 = (RelativeLayout)findViewById(R.id.premio_f3);
        premio4 = (RelativeLayout)findViewById(R.id.premio_f4);
        premio5 = (RelativeLayout)findViewById(R.id.premio_f5);
        premio6 = (RelativeLayout)findViewById(R.id.premio_f6);
        premio7 = (RelativeLayout)findViewById(R.id.premio_f7);
        premio8 = (RelativeLayout)findViewById(R.id.premio_f8);
        premio9 = (RelativeLayout)findViewById(R.id.premio_f9);
        premio10 = (RelativeLayout)findViewById(R.id.premio_f10);
        premio11 = (RelativeLayout)findViewById(R.id.premio_f11);
        
        text1 = (TextView)findViewById(R.id.text1);
        text2 = (TextView)findViewById(R.id.text2);
        text3 = (TextView)findViewById(R.id.text3);
        text4 = (TextView)findViewById(R.id.text4);
        text5 = (TextView)findViewById(R.id.text5);
        
        // The helper is opened before both reads and closed right after them, so the connection is
        // not held while the screen is shown.
        handler_sqlite gestor = new handler_sqlite(premios.this);

	    gestor.abrir();
	    lista_medicion = gestor.leer_mediciones();
	    lista_datos = gestor.leer();
	    gestor.cerrar();
        
	    // premios() has to run after every slot view and label is bound, because it sets their
	    // backgrounds and visibility directly.
	    premios();
	    
	    
	    
	    // Only the title gets this font here. Each dialog in informacion_premio loads the same
	    // asset file again when it opens.
	    Typeface font1 = Typeface.createFromAsset(getAssets(), "HELVETICANEUE-THIN_0.OTF");
	    
	    premio.setTypeface(font1);
	    
	    // Each listener captures a fixed 1-based slot number. informacion_premio re-reads that
	    // slot's award string at tap time, so the branch it takes follows the profile as it is
	    // then, not as it was in onCreate.
	    premio1.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				informacion_premio(1);
			}
		});
	    
        premio2.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				informacion_premio(2);
			}
		});
        
        premio3.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				informacion_premio(3);
			}
		});
        
        premio4.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				informacion_premio(4);
			}
		});
        
        premio5.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				informacion_premio(5);
			}
		});
        
        premio6.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				informacion_premio(6);
			}
		});
        
        premio7.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				informacion_premio(7);
			}
		});
        
        premio8.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				informacion_premio(8);
			}
		});
        
        premio9.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				informacion_premio(9);
			}
		});
        
        premio10.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				informacion_premio(10);
			}
		});
        
        // Slot 11 is the highest number that is wired. For any other number, informacion_premio
        // only stores the points.
        premio11.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				informacion_premio(11);
			}
		});
        
	}
	/**
	 * super.onBackPressed() already finishes this activity by default. Starting Menu explicitly
	 * makes Back land on Menu instead of whatever screen sits below in the back stack.
	 */
	@Override
	public void onBackPressed()
	{
	    super.onBackPressed();
	    Intent intent = new Intent(this, Menu.class);
		startActivity(intent);
		finish();
	}
	/**
	 * Sets each slot background by testing whether the text before the first '-' equals "true";
	 * the test is case-sensitive, so "TRUE" counts as unearned. Slots 1 to 6 use only that flag,
	 * while slots 7 to 11 also read the text after the '-' as a count. For example, "true-3" on
	 * slot 7 gives premio_11_g with label "3", and "false-0" gives premio_11_ng with the label
	 * hidden.
	 */
	public void premios(){
		// When no '-' is present, split returns the whole string as element 0, so slots 1 to 6
		// also work with a plain "true" or "false".
		String premio1 = datos.getPremio1().split("-")[0];
		if (premio1.equals("true")){
			this.premio1.setBackgroundResource(R.drawable.premio_1_g);
		}else{
			this.premio1.setBackgroundResource(R.drawable.premio_1_ng);							    	
		} 
		String premio2 = datos.getPremio2().split("-")[0];
		if (premio2.equals("true")){
			this.premio2.setBackgroundResource(R.drawable.premio_7_g);
		}else{
			this.premio2.setBackgroundResource(R.drawable.premio_7_ng);							    	
		}
		String premio3 = datos.getPremio3().split("-")[0];
		if (premio3.equals("true")){
			this.premio3.setBackgroundResource(R.drawable.premio_3_g);
		}else{
			this.premio3.setBackgroundResource(R.drawable.premio_3_ng);							    	
		}
		String premio4 = datos.getPremio4().split("-")[0];
		if (premio4.equals("true")){
			this.premio4.setBackgroundResource(R.drawable.premio_2_g);
		}else{
			this.premio4.setBackgroundResource(R.drawable.premio_2_ng);							    	
		}
		String premio5 = datos.getPremio5().split("-")[0];
		if (premio5.equals("true")){
			this.premio5.setBackgroundResource(R.drawable.premio_4_g);
		}else{
			this.premio5.setBackgroundResource(R.drawable.premio_4_ng);							    	
		}
		String premio6 = datos.getPremio6().split("-")[0];
		if (premio6.equals("true")){
			this.premio6.setBackgroundResource(R.drawable.premio_6_g);
		}else{
			this.premio6.setBackgroundResource(R.drawable.premio_6_ng);							    	
		}
		// Slots 7 to 11 need a '-' followed by non-empty text. split drops trailing empty strings,
		// so "true" or "true-" gives a one-element array, and campos[1] then throws
		// ArrayIndexOutOfBoundsException.
		String campos[] = datos.getPremio7().split("-");
		String premio7 = campos[0];
		String cant = campos[1];
		if (premio7.equals("true")){
			this.premio7.setBackgroundResource(R.drawable.premio_11_g);
			// The count label appears only for an earned medal.
			this.text1.setVisibility(View.VISIBLE);
			this.text1.setText(cant+"");
		}else{
			this.premio7.setBackgroundResource(R.drawable.premio_11_ng);	
			// INVISIBLE rather than GONE, so the hidden label still takes its space and the slot
			// layout does not shift.
			this.text1.setVisibility(View.INVISIBLE); 				    	
		}
		// The array is reused with the same two-field rule. From here on the slots pair with the
		// labels in order: premio8 with text2, through premio11 with text5.
		campos = datos.getPremio8().split("-");
		String premio8 = campos[0];
		String cant1 = campos[1];
		if (premio8.equals("true")){
			this.premio8.setBackgroundResource(R.drawable.premio_12_g);
			this.text2.setVisibility(View.VISIBLE);
			this.text2.setText(cant1+"");
		}else{
			this.premio8.setBackgroundResource(R.drawable.premio_12_ng);							    	
			this.text2.setVisibility(View.INVISIBLE);
		}
		campos = datos.getPremio9().split("-");
		String premio9 = campos[0];
		String cant2 = campos[1];
		if (premio9.equals("true")){
			this.premio9.setBackgroundResource(R.drawable.premio_10_g);
			this.text3.setVisibility(View.VISIBLE);
			this.text3.setText(cant2+"");
		}else{
			this.premio9.setBackgroundResource(R.drawable.premio_10_ng);			
			this.text3.setVisibility(View.INVISIBLE);				    	
		}
		campos = datos.getPremio10().split("-");
		String premio10 = campos[0];
		String cant3 = campos[1];
		if (premio10.equals("true")){
			this.premio10.setBackgroundResource(R.drawable.premio_8_g);
			this.text4.setVisibility(View.VISIBLE);
			this.text4.setText(cant3+"");
		}else{
			this.premio10.setBackgroundResource(R.drawable.premio_8_ng);							    	
			this.text4.setVisibility(View.INVISIBLE);
		}
		// Anything after a second '-' is ignored. For example, "true-4-x" splits into three parts,
		// and text5 still shows "4".
		campos = datos.getPremio11().split("-");
		String premio11 = campos[0];
		String cant4 = campos[1];
		if (premio11.equals("true")){
			this.premio11.setBackgroundResource(R.drawable.premio_9_g);
			this.text5.setVisibility(View.VISIBLE);
			this.text5.setText(cant4+"");
		}else{
			this.premio11.setBackgroundResource(R.drawable.premio_9_ng);			
			this.text5.setVisibility(View.INVISIBLE);				    	
		}
	}
		
	/**
	 * Called from the slot listeners with a 1-based slot number. The points are copied first on
	 * every call, even for numbers outside 1 to 11, where nothing else happens. Only the flag
	 * before the first '-' is read here, so the count part need not be present. Each branch either
	 * fills premio_ob and swaps to premio_info, or opens a dialog that explains the requirement.
	 */
	public void informacion_premio(int numero){
		// String concatenation turns whatever getPunto returns into text; a value of 40 is stored
		// as "40".
		premio_ob.setPuntos(datos.getPunto()+"");

			if (numero == 1){	
				String premio1X[] = datos.getPremio1().split("-");
				String premio1 = premio1X[0];
				if (premio1.equals("true")){
					// The picture id stored is the slot number as text, not the drawable number
					// that the grid shows for that slot; for slot 1 the two happen to match.
					premio_ob.setFoto("1");
					premio_ob.setTexto1("¡DESPEGASTE!");
				    premio_ob.setTexto2("Te damos la bienvenida a un nuevo estilo de vida fit");
				    premio_ob.setTexto3("Recibirás diferentes medallas según tu progreso.");
				    premio_ob.setTexto4("    ");
				    // All four texts are set before startActivity. finish() then removes this
				    // screen, so pressing Back in premio_info does not return here.
				    Intent intent = new Intent(this, premio_info.class);
			    	startActivity(intent);
			    	finish();
				}else{
					// Dialog for a medal not yet earned. The transparent style and the missing
					// title leave only the info_medalla layout visible.
					final Dialog dialog = new Dialog(this, R.style.ThemeTransparent);
					// requestWindowFeature has to come before setContentView, because Android
					// rejects feature requests once content has been added.
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

					// Touches outside the dialog do not close it, so the close button or Back is
					// the way out.
					dialog.setCanceledOnTouchOutside(false);

					dialog.setContentView(R.layout.info_medalla);
					dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT,
					                LayoutParams.WRAP_CONTENT);
					dialog.show();
					// The views are looked up on the dialog, not the activity, because they belong
					// to info_medalla. The lookup works after show() because the content was set
					// earlier.
					TextView texto = (TextView) dialog.findViewById(R.id.textView);
					Button cerrar = (Button) dialog.findViewById(R.id.button1);
					// The font is loaded from assets again on every dialog open and applied in
					// bold to both the message and the button.
					Typeface font = Typeface.createFromAsset(getAssets(), "HELVETICANEUE-THIN_0.OTF");
					cerrar.setTypeface(font, Typeface.BOLD);
					texto.setTypeface(font, Typeface.BOLD);
					texto.setText("Éste premio lo obtienes al usar la báscula por primera vez.");
					// dialog is final so that this anonymous listener can capture it and dismiss
					// it.
					cerrar.setOnClickListener(new View.OnClickListener() {

					    @Override
					    public void onClick(View v) {
					        dialog.dismiss();
					    }
					});
				}
			}	
			// Each number has its own if rather than else-if. Since numero holds one value, at
			// most one block runs.
			if (numero == 2){			
				String premio2X[] = datos.getPremio2().split("-");
				String premio2 = premio2X[0];
				if (premio2.equals("true")){
					premio_ob.setFoto("2");
					// Slots 2 to 6 store a blank heading in Texto1, while slots 1 and 7 to 11
					// store a headline.
					premio_ob.setTexto1("  ");
				    premio_ob.setTexto2("Felicidades, perdiste tus primeros 2 kilos");
				    premio_ob.setTexto3("Continúa con determinación, tu siguiente medalla está muy cerca.");
				    // The points appear here only as fixed text; this method adds nothing to the
				    // profile's points.
				    premio_ob.setTexto4("Ganaste 20 puntos");
				    Intent intent = new Intent(this, premio_info.class);
				    startActivity(intent);
				    finish();
				}else{
					final Dialog dialog = new Dialog(this, R.style.ThemeTransparent);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

					dialog.setCanceledOnTouchOutside(false);

					dialog.setContentView(R.layout.info_medalla);
					dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT,
					                LayoutParams.WRAP_CONTENT);
					dialog.show();
					TextView texto = (TextView) dialog.findViewById(R.id.textView);
					Button cerrar = (Button) dialog.findViewById(R.id.button1);
					Typeface font = Typeface.createFromAsset(getAssets(), "HELVETICANEUE-THIN_0.OTF");
					cerrar.setTypeface(font, Typeface.BOLD);
					texto.setTypeface(font, Typeface.BOLD);
					texto.setText("Éste premio lo obtienes al perder los primeros 2 kilos.");
					cerrar.setOnClickListener(new View.OnClickListener() {

					    @Override
					    public void onClick(View v) {
					        dialog.dismiss();
					    }
					});
				}
			}		
				
			if (numero == 3){			
				// Slot 3 is one of the slots whose grid drawable, premio_3, matches its own
				// number, like slots 1 and 6.
				String premio3X[] = datos.getPremio3().split("-");
				String premio3 = premio3X[0];
				if (premio3.equals("true")){
					premio_ob.setFoto("3");
					premio_ob.setTexto1("  ");
				    premio_ob.setTexto2("Estás en el 50% de tu pérdida de peso total");
				    premio_ob.setTexto3("Sigue adelante hasta alcanzar tu meta.");
				    premio_ob.setTexto4("Ganaste 100 puntos");
				    Intent intent = new Intent(this, premio_info.class);
					startActivity(intent);
					finish();
				}else{
					final Dialog dialog = new Dialog(this, R.style.ThemeTransparent);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

					dialog.setCanceledOnTouchOutside(false);

					dialog.setContentView(R.layout.info_medalla);
					dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT,
					                LayoutParams.WRAP_CONTENT);
					dialog.show();
					TextView texto = (TextView) dialog.findViewById(R.id.textView);
					Button cerrar = (Button) dialog.findViewById(R.id.button1);
					Typeface font = Typeface.createFromAsset(getAssets(), "HELVETICANEUE-THIN_0.OTF");
					cerrar.setTypeface(font, Typeface.BOLD);
					texto.setTypeface(font, Typeface.BOLD);
					texto.setText("Éste premio lo obtienes al tener el 50% de tu pérdida de peso total.");
					cerrar.setOnClickListener(new View.OnClickListener() {

					    @Override
					    public void onClick(View v) {
					        dialog.dismiss();
					    }
					});
				}
			}	
				
			if (numero == 4){			
				// Slot 4 is drawn with premio_2 in the grid but stores picture id "4", so the grid
				// icon and the detail picture follow different numbers.
				String premio4X[] = datos.getPremio4().split("-");
				String premio4 = premio4X[0];
				if (premio4.equals("true")){
					premio_ob.setFoto("4");
					premio_ob.setTexto1("  ");
				    premio_ob.setTexto2("Estás en el 80% de tu pérdida de peso total");
				    premio_ob.setTexto3("Estás a solo un paso de llegar a tu meta.  No te detengas.");
				    premio_ob.setTexto4("Ganaste 200 puntos");
				    Intent intent = new Intent(this, premio_info.class);
					startActivity(intent);
					finish();
				}else{
					final Dialog dialog = new Dialog(this, R.style.ThemeTransparent);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

					dialog.setCanceledOnTouchOutside(false);

					dialog.setContentView(R.layout.info_medalla);
					dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT,
					                LayoutParams.WRAP_CONTENT);
					dialog.show();
					TextView texto = (TextView) dialog.findViewById(R.id.textView);
					Button cerrar = (Button) dialog.findViewById(R.id.button1);
					Typeface font = Typeface.createFromAsset(getAssets(), "HELVETICANEUE-THIN_0.OTF");
					cerrar.setTypeface(font, Typeface.BOLD);
					texto.setTypeface(font, Typeface.BOLD);
					texto.setText("Éste premio lo obtienes al tener el 80% de tu pérdida de peso total.");
					cerrar.setOnClickListener(new View.OnClickListener() {

					    @Override
					    public void onClick(View v) {
					        dialog.dismiss();
					    }
					});
				}
			}
				
				
			if (numero == 5){			
				// Slot 5 is shown with premio_4 in the grid, and its picture id here is "5".
				String premio5X[] = datos.getPremio5().split("-");
				String premio5 = premio5X[0];
				if (premio5.equals("true")){
					premio_ob.setFoto("5");
					premio_ob.setTexto1("  ");
				    premio_ob.setTexto2("Felicidades, has alcanzado tu meta de pérdida de peso");
				    premio_ob.setTexto3("Ahora comienza el nuevo reto de mantener los resultados.");
				    premio_ob.setTexto4("Ganaste 500 puntos");
				    Intent intent = new Intent(this, premio_info.class);
					startActivity(intent);
					finish();
				}else{
					final Dialog dialog = new Dialog(this, R.style.ThemeTransparent);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

					dialog.setCanceledOnTouchOutside(false);

					dialog.setContentView(R.layout.info_medalla);
					dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT,
					                LayoutParams.WRAP_CONTENT);
					dialog.show();
					TextView texto = (TextView) dialog.findViewById(R.id.textView);
					Button cerrar = (Button) dialog.findViewById(R.id.button1);
					Typeface font = Typeface.createFromAsset(getAssets(), "HELVETICANEUE-THIN_0.OTF");
					cerrar.setTypeface(font, Typeface.BOLD);
					texto.setTypeface(font, Typeface.BOLD);
					texto.setText("Éste premio lo obtienes al alcanzar tu meta de pérdida de peso.");
					cerrar.setOnClickListener(new View.OnClickListener() {

					    @Override
					    public void onClick(View v) {
					        dialog.dismiss();
					    }
					});
					
				}
			}
				
			if (numero == 6){			
				// Slot 6 uses premio_6 in the grid and id "6" here, so both numberings agree for
				// it.
				String premio6X[] = datos.getPremio6().split("-");
				String premio6 = premio6X[0];
				if (premio6.equals("true")){
					premio_ob.setFoto("6");
					premio_ob.setTexto1("  ");
				    premio_ob.setTexto2("Ganaste la medalla que alegra el corazón");
				    premio_ob.setTexto3("Estás fuera del rango de alto riesgo cardiovascular. ¡Continúa cuidándote!");
				    premio_ob.setTexto4("Ganaste 60 puntos");
				    Intent intent = new Intent(this, premio_info.class);
					startActivity(intent);
					finish();
				}else{
					final Dialog dialog = new Dialog(this, R.style.ThemeTransparent);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

					dialog.setCanceledOnTouchOutside(false);

					dialog.setContentView(R.layout.info_medalla);
					dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT,
					                LayoutParams.WRAP_CONTENT);
					dialog.show();
					TextView texto = (TextView) dialog.findViewById(R.id.textView);
					Button cerrar = (Button) dialog.findViewById(R.id.button1);
					Typeface font = Typeface.createFromAsset(getAssets(), "HELVETICANEUE-THIN_0.OTF");
					cerrar.setTypeface(font, Typeface.BOLD);
					texto.setTypeface(font, Typeface.BOLD);
					texto.setText("Éste premio lo obtienes al tener un valor en grasa visceral de 10% o menos.");
					cerrar.setOnClickListener(new View.OnClickListener() {

					    @Override
					    public void onClick(View v) {
					        dialog.dismiss();
					    }
					});
				}
			}
				
				
			if (numero == 7){			
				// Only field 0 is read here. The count that premios() shows in text1 for this slot
				// is not passed to premio_ob.
				String premio7X[] = datos.getPremio7().split("-");
				String premio7 = premio7X[0];
				if (premio7.equals("true")){
					premio_ob.setFoto("7");
					premio_ob.setTexto1("¡VAS VOLANDO!");
				    premio_ob.setTexto2("Excelente, superaste tu meta de pérdida de peso semanal");
				    premio_ob.setTexto3("Continúa con determinación; tu siguiente medalla está muy cerca");
				    premio_ob.setTexto4("Ganaste 60 puntos");
				    Intent intent = new Intent(this, premio_info.class);
					startActivity(intent);
					finish();
				}else{
					// Same unearned dialog as the other slots; only the message text differs.
					final Dialog dialog = new Dialog(this, R.style.ThemeTransparent);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

					dialog.setCanceledOnTouchOutside(false);

					dialog.setContentView(R.layout.info_medalla);
					dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT,
					                LayoutParams.WRAP_CONTENT);
					dialog.show();
					TextView texto = (TextView) dialog.findViewById(R.id.textView);
					Button cerrar = (Button) dialog.findViewById(R.id.button1);
					Typeface font = Typeface.createFromAsset(getAssets(), "HELVETICANEUE-THIN_0.OTF");
					cerrar.setTypeface(font, Typeface.BOLD);
					texto.setTypeface(font, Typeface.BOLD);
					texto.setText("Éste premio lo obtienes al superar tu meta de pérdida de peso semanal.");
					cerrar.setOnClickListener(new View.OnClickListener() {

					    @Override
					    public void onClick(View v) {
					        dialog.dismiss();
					    }
					});
					
				}
			}
				
			if (numero == 8){			
				// Slot 8's count is shown in text2 by premios(), and its grid drawable is
				// premio_12.
				String premio8X[] = datos.getPremio8().split("-");
				String premio8 = premio8X[0];
				if (premio8.equals("true")){
					premio_ob.setFoto("8");
					premio_ob.setTexto1("¡BALANCE PERFECTO!");
				    premio_ob.setTexto2("Perdiste peso, quemaste grasa y creaste músculo");
				    premio_ob.setTexto3("Tu cuerpo tiene el engranaje ideal para perder peso sin parar");
				    premio_ob.setTexto4("Ganaste 1000 puntos");
				    Intent intent = new Intent(this, premio_info.class);
					startActivity(intent);
					finish();
				}else{
					final Dialog dialog = new Dialog(this, R.style.ThemeTransparent);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

					dialog.setCanceledOnTouchOutside(false);

					dialog.setContentView(R.layout.info_medalla);
					dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT,
					                LayoutParams.WRAP_CONTENT);
					dialog.show();
					TextView texto = (TextView) dialog.findViewById(R.id.textView);
					Button cerrar = (Button) dialog.findViewById(R.id.button1);
					Typeface font = Typeface.createFromAsset(getAssets(), "HELVETICANEUE-THIN_0.OTF");
					cerrar.setTypeface(font, Typeface.BOLD);
					texto.setTypeface(font, Typeface.BOLD);
					texto.setText("Éste premio lo obtienes con disminución de grasa mayor a 1,5%, aumento de músculo mayor a 1,5% y pérdida de peso en el mes según el ritmo programado.");
					cerrar.setOnClickListener(new View.OnClickListener() {

					    @Override
					    public void onClick(View v) {
					        dialog.dismiss();
					    }
					});
					
				}
			}
				
			if (numero == 9){			
				// Slot 9 is drawn with premio_10 in the grid, and its count label is text3.
				String premio9X[] = datos.getPremio9().split("-");
				String premio9 = premio9X[0];
				if (premio9.equals("true")){
					premio_ob.setFoto("9");
					premio_ob.setTexto1("¡ESTÁS QUE QUEMAS!");
				    premio_ob.setTexto2("Wow, superaste tu meta semanal de gasto calórico");
				    premio_ob.setTexto3("Estás rompiendo marcas. ¿Qué tal ganar esta medalla cada semana?");
				    premio_ob.setTexto4("Ganaste 60 puntos");
				    Intent intent = new Intent(this, premio_info.class);
					startActivity(intent);
					finish();
				}else{

					final Dialog dialog = new Dialog(this, R.style.ThemeTransparent);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

					dialog.setCanceledOnTouchOutside(false);

					dialog.setContentView(R.layout.info_medalla);
					dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT,
					                LayoutParams.WRAP_CONTENT);
					dialog.show();
					TextView texto = (TextView) dialog.findViewById(R.id.textView);
					Button cerrar = (Button) dialog.findViewById(R.id.button1);
					Typeface font = Typeface.createFromAsset(getAssets(), "HELVETICANEUE-THIN_0.OTF");
					cerrar.setTypeface(font, Typeface.BOLD);
					texto.setTypeface(font, Typeface.BOLD);
					texto.setText("Éste premio lo obtienes al tener una disminución en grasa de 0,5% o más.");
					cerrar.setOnClickListener(new View.OnClickListener() {

					    @Override
					    public void onClick(View v) {
					        dialog.dismiss();
					    }
					});
				}
			}
				
			if (numero == 10){			
				// Slot 10 is drawn with premio_8 in the grid, and its count label is text4.
				String premio10X[] = datos.getPremio10().split("-");
				String premio10 = premio10X[0];
				if (premio10.equals("true")){
					premio_ob.setFoto("10");
					premio_ob.setTexto1("¡TONIFICASTE!");
				    premio_ob.setTexto2("Súper, tus músculos están respondiendo a tu esfuerzo");
				    premio_ob.setTexto3("Tonificar es vital para quemar grasa con mayor rapidez. ¡Sigue en forma!");
				    premio_ob.setTexto4("Ganaste 60 puntos");
				    Intent intent = new Intent(this, premio_info.class);
					startActivity(intent);
					finish();
				}else{
					final Dialog dialog = new Dialog(this, R.style.ThemeTransparent);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

					dialog.setCanceledOnTouchOutside(false);

					dialog.setContentView(R.layout.info_medalla);
					dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT,
					                LayoutParams.WRAP_CONTENT);
					dialog.show();
					TextView texto = (TextView) dialog.findViewById(R.id.textView);
					Button cerrar = (Button) dialog.findViewById(R.id.button1);
					Typeface font = Typeface.createFromAsset(getAssets(), "HELVETICANEUE-THIN_0.OTF");
					cerrar.setTypeface(font, Typeface.BOLD);
					texto.setTypeface(font, Typeface.BOLD);
					texto.setText("Éste premio lo obtienes al tener un incremento en músculo de 0,5% o más.");
					cerrar.setOnClickListener(new View.OnClickListener() {

					    @Override
					    public void onClick(View v) {
					        dialog.dismiss();
					    }
					});
					
				}
			}
				
				
			if (numero == 11){			
				// Slot 11 is drawn with premio_9 in the grid, and its count label is text5. This
				// is the last branch, so any number above 11 falls through with only the points
				// stored.
				String premio11X[] = datos.getPremio11().split("-");
				String premio11 = premio11X[0];
				if (premio11.equals("true")){
					premio_ob.setFoto("11");
					premio_ob.setTexto1("¡SIGUES EN TU LÍNEA!");
				    premio_ob.setTexto2("Simplemente espectacular");
				    premio_ob.setTexto3("Has alcanzado 2 semanas manteniendo los resultados obtenidos. ¡Sigue Fit!");
				    premio_ob.setTexto4("Ganaste 100 puntos");
				    Intent intent = new Intent(this, premio_info.class);
					startActivity(intent);
					finish();
				}else{
					final Dialog dialog = new Dialog(this, R.style.ThemeTransparent);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

					dialog.setCanceledOnTouchOutside(false);

					dialog.setContentView(R.layout.info_medalla);
					dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT,
					                LayoutParams.WRAP_CONTENT);
					dialog.show();
					TextView texto = (TextView) dialog.findViewById(R.id.textView);
					Button cerrar = (Button) dialog.findViewById(R.id.button1);
					Typeface font = Typeface.createFromAsset(getAssets(), "HELVETICANEUE-THIN_0.OTF");
					cerrar.setTypeface(font, Typeface.BOLD);
					texto.setTypeface(font, Typeface.BOLD);
					texto.setText("Éste premio lo obtienes una vez hayas alcanzado tu meta de peso y lo mantengas estable durante 2 semanas con un margen de error de 500 gramos o menos..");
					cerrar.setOnClickListener(new View.OnClickListener() {

					    @Override
					    public void onClick(View v) {
					        dialog.dismiss();
					    }
					});
					
				}
			}
		}
}
