/*
 * Lists stored user profiles in rows of sesion, each with a P-number, name and photo, and lets the
 * user pick or delete one. Picking a row opens the Menu activity and copies that profile's fields
 * into the shared Singleton_perfil. Deleting removes the user from the usuarios table and from the
 * list, then renumbers the remaining users. The constructor also reads every stored measurement
 * into lista1 through handler_sqlite.
 */
package com.minotix.sensofit;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class AdaptadorSesion extends ArrayAdapter <PerfilParser> {



	
	TextView nombre,persona;
	Button eliminar;
	RelativeLayout relative;
	Singleton cant_personas = Singleton.getInstance();
	Singleton_perfil datos= Singleton_perfil.getInstance();
	Singleton_mediciones mediciones=Singleton_mediciones.getInstance();
    private int year;
    private int mes;
    private int dia;
	List<PerfilParser> lista;
	LayoutInflater inflater;
	Context context;
	private SQLiteDatabase db;
	List<MedicionesParser> lista1;
	ImageView imagen;
	Bitmap bmp;

	public AdaptadorSesion(Context context, List<PerfilParser> lista) {
		super(context, R.layout.sesion, lista);
		this.lista=lista;
		this.inflater = LayoutInflater.from(context);	
		this.context=context;
		handler_sqlite usdbh =new handler_sqlite(context);
        usdbh.abrir();
        // The database is opened, read and closed in the constructor; getView does not use lista1.
        lista1=usdbh.leer_mediciones();
        usdbh.cerrar(); 
	}

	@Override
	public View getView(final int posi, View convertView, final ViewGroup parent) {
		View rowView =convertView;
		
		if (rowView==null){
			rowView= inflater.inflate(R.layout.sesion, parent, false);
		}
		
		
		 eliminar=(Button)rowView.findViewById(R.id.x1);
		 persona=(TextView) rowView.findViewById(R.id.p1);
		 nombre=(TextView) rowView.findViewById(R.id.nombre1);
		 relative=(RelativeLayout) rowView.findViewById(R.id.fondo);
		 imagen=(ImageView) rowView.findViewById(R.id.foto);
		 
		 Typeface font=Typeface.createFromAsset(parent.getContext().getAssets(), "HELVETICAMED.TTF");
		 nombre.setTypeface(font);
		 persona.setTypeface(font);
		 
		 nombre.setText(" "+getItem(posi).nombre);

		 // The label shows the row position, which matches the persona number after the
		 // renumbering done on delete.
		 persona.setText("P"+posi);
		 
		 // A photo path that is null, the text null or vacio, or a file that fails to decode all
		 // fall back to the default user image.
		 if(getItem(posi).foto!=null && !getItem(posi).foto.equals("null")&& !getItem(posi).foto.equals("vacio")){
			 	
			 // Decodifica la imagen
			 bmp=BitmapFactory.decodeFile(getItem(posi).foto);
			// Establece la imagen
			 if(bmp!=null){
				 imagen.setImageBitmap(bmp);
			
				 bmp.isRecycled();
				 bmp = null;
			 }
			 else{imagen.setImageResource(R.drawable.usuario);}
		 }
		 else
		 {
			 imagen.setImageResource(R.drawable.usuario);
		 }



		 relative.setOnClickListener(new View.OnClickListener() 
		    {
			
				@Override
				public void onClick(View view) {

						// Menu is created only after this handler returns on the UI thread, so the
						// profile fields copied below are already in place by then.
						Intent i = new Intent(parent.getContext(), Menu.class);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(i);
						// persona is the row position as text, matching the renumbered stored
						// value.
						datos.setPersona(posi+"");
						datos.setNombre(getItem(posi).nombre);
						datos.setApellido(getItem(posi).apellido);
						datos.setEdad(getItem(posi).edad);
						datos.setSexo(getItem(posi).sexo);
						datos.setAct_fis(getItem(posi).act_fis);
						datos.setPeso_actual(getItem(posi).peso_actual);
						datos.setEstatura(getItem(posi).estatura);
						datos.setEmail(getItem(posi).email);
						datos.setRitmo(getItem(posi).ritmo);
						datos.setPeso_meta(getItem(posi).peso_meta);
						datos.setFoto(getItem(posi).foto);
						
						datos.setPremio1(getItem(posi).premio1);
						datos.setPremio2(getItem(posi).premio2);
						datos.setPremio3(getItem(posi).premio3);
						datos.setPremio4(getItem(posi).premio4);
						datos.setPremio5(getItem(posi).premio5);
						datos.setPremio6(getItem(posi).premio6);
						datos.setPremio7(getItem(posi).premio7);
						datos.setPremio8(getItem(posi).premio8);
						datos.setPremio9(getItem(posi).premio9);
						datos.setPremio10(getItem(posi).premio10);
						datos.setPremio11(getItem(posi).premio11);
						datos.setPunto(getItem(posi).puntos);
						datos.setDispositivo(getItem(posi).dispositivo);
						
						datos.setId(getItem(posi).id);
				}
		    	
		    });
		 
		 eliminar.setOnClickListener(new View.OnClickListener() 
		    {
			
				@Override
				public void onClick(View view) {

					// Opens the database for this click only and closes it after the renumbering
					// loop.
					handler_sqlite usdbh =new handler_sqlite(parent.getContext());
			        usdbh.abrir();
			        db=usdbh.getWritableDatabase();

					// Deletes by the stored persona value; for users 0, 1 and 2, deleting position
					// 1 removes row 1, and the loop then changes 2 to 1 while 0 stays 0.
					db.delete("usuarios", "persona=?", new String[]{getItem(posi).persona});

			    	// Removing by position and notifying rebinds the rows, so each row's listeners
			    	// capture its new position.
			    	lista.remove(posi);notifyDataSetChanged();
			    	
			    	// Renumber the remaining users by their new position, in the table and in the
			    	// listed profiles, so a later delete on this screen matches the right row.
			    	for(int k=0;k<lista.size();k++)
			    	{
			    		String per=lista.get(k).persona;
			    		lista.get(k).persona=""+k;
			    		ContentValues valores = new ContentValues();
				        valores.put("persona", ""+k);
				        db=usdbh.getWritableDatabase();
				        db.update("usuarios", valores, "persona=?", new String[]{per});	
			    	}
			        
			        usdbh.cerrar();

				}
		    	
		    });

		return rowView;

	}

	@Override
	public int getCount() {
		return lista.size();
	}
	

	
	public long getItemId(int posi) {
		return posi;
	}

}
