/*
 * Binds measurement records to rows of lista_mediciones. Each row shows a date and a single
 * measurement chosen by the evolution flag held in the shared Singleton. getView sets the date
 * icon and font on every row, then one of six branches writes the date, the value with its unit
 * and a matching icon.
 */
package com.minotix.sensofit;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class AdaptadorLista extends ArrayAdapter <MedicionesParser> {




	
	TextView medicion,valor_fecha;
	ImageView image,fecha;
	Singleton bandera = Singleton.getInstance();
	Singleton_perfil datos= Singleton_perfil.getInstance();
	Singleton_mediciones mediciones=Singleton_mediciones.getInstance();
	List<MedicionesParser> lista;
	List<MedicionesParser> lista1;
	LayoutInflater inflater;
	Context context;

	public AdaptadorLista(Context context, List<MedicionesParser> lista) {
		super(context, R.layout.lista_mediciones, lista);
		this.lista=lista;
		this.inflater = LayoutInflater.from(context);	
		this.context=context;
	}

	@Override
	public View getView(int posi, View convertView, final ViewGroup parent) {
		View rowView =convertView;

		
		if (rowView==null){
			rowView= inflater.inflate(R.layout.lista_mediciones, parent, false);
		}
		
		valor_fecha=(TextView) rowView.findViewById(R.id.textView2);
		image=(ImageView) rowView.findViewById(R.id.imageView1);
		medicion=(TextView) rowView.findViewById(R.id.textView1);

		fecha=(ImageView) rowView.findViewById(R.id.imageView2);
		// The date icon is the same for every row, whatever the flag.
		fecha.setBackgroundResource(R.drawable.ico_peq_fecha);
		 
		// The font is loaded from assets again on each bind.
		Typeface font=Typeface.createFromAsset(parent.getContext().getAssets(), "HELVETICAMED.TTF");
		valor_fecha.setTypeface(font);
		medicion.setTypeface(font);
		// The branches are independent checks of the same flag. peso and musculo show kilograms,
		// agua and grasavi a percent sign, grasa the bare value, and imc the text from getImc. If
		// the flag matches none of them, a recycled row keeps its previous text and icon.
		if(bandera.getBandera_evolucion()=="peso")
		{valor_fecha.setText(""+getItem(posi).fecha);
		medicion.setText(""+getItem(posi).peso+" Kg");
		image.setBackgroundResource(R.drawable.ico_peq_peso);
		}
		if(bandera.getBandera_evolucion()=="grasa")
		{valor_fecha.setText(""+getItem(posi).fecha);
		medicion.setText(""+getItem(posi).grasa_total);
		image.setBackgroundResource(R.drawable.ico_peq_grasa);
		}
		if(bandera.getBandera_evolucion()=="musculo")
		{valor_fecha.setText(""+getItem(posi).fecha);
		medicion.setText(""+getItem(posi).musculo+" Kg");
		image.setBackgroundResource(R.drawable.ico_peq_musculo);
		}
		if(bandera.getBandera_evolucion()=="agua")
		{valor_fecha.setText(""+getItem(posi).fecha);
		medicion.setText(""+getItem(posi).agua+" %");
		image.setBackgroundResource(R.drawable.ico_peq_agua);
		}
		if(bandera.getBandera_evolucion()=="grasavi")
		{valor_fecha.setText(""+getItem(posi).fecha);
		medicion.setText(""+getItem(posi).grasa_visceral+" %");
		image.setBackgroundResource(R.drawable.ico_peq_grasa);
		}
		if(bandera.getBandera_evolucion()=="imc")
		{valor_fecha.setText(""+getItem(posi).fecha);
		medicion.setText(getItem(posi).getImc());
		image.setBackgroundResource(R.drawable.ico_peq_peso);
		}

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
