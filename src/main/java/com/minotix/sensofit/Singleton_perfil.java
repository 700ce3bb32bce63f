/*
 * Lazily creates its single instance and holds the open profile as text fields. Every String field
 * starts as an empty string, so a getter returns null only after a setter has been given null.
 * Readers such as MedicionesParser.getImc parse these values when they need them. No method here
 * locks except getInstance.
 */
package com.minotix.sensofit;

/**
 * Process-wide copy of the open profile, as stored in the usuarios table, plus the sync flag and the goal percentage that Menu computes.
 */
public class Singleton_perfil {

	/**
	 * AppTest clears this field by reflection under the name instancia; renaming it breaks every
	 * test's fresh start.
	 */
	private static Singleton_perfil instancia;

	/**
	 * Row id of the open profile; the chart test sets it to "1" and then "2" to choose whose
	 * readings the chart loads.
	 */
	private String id = "";
	private String persona = "";
	private String nombre = "";
	private String apellido = "";
	private String edad = "";
	private String sexo = "";
	private String act_fis = "";
	/**
	 * Current and goal weight as text, for example "74" and "60" for the tests' Ana.
	 */
	private String peso_actual = "";
	/**
	 * MedicionesParser.getImc appends ".0" and divides by 100, so this must be whole-number text:
	 * "170" gives 1.7 m, while "170.5" becomes "170.5.0" and fails to parse.
	 */
	private String estatura = "";
	private String email = "";
	private String ritmo = "";
	private String peso_meta = "";
	private String foto = "";
	/**
	 * Eleven independent premio values with one getter and one setter each.
	 */
	private String premio1 = "";
	private String premio2 = "";
	private String premio3 = "";
	private String premio4 = "";
	private String premio5 = "";
	private String premio6 = "";
	private String premio7 = "";
	private String premio8 = "";
	private String premio9 = "";
	private String premio10 = "";
	private String premio11 = "";
	/**
	 * Named punto here, while PerfilParser names the same column puntos.
	 */
	private String punto = "";
	private String dispositivo = "";
	/**
	 * Text flag, empty until Menu sets it.
	 */
	private String sincronizar = "";
	/**
	 * Whole percent, 0 until set; for the tests' Ana, (80 − 74) / (80 − 60) gives 30.
	 */
	private int porcentaje;

	/**
	 * synchronized so two threads calling first at once cannot build two instances; the instance
	 * then lives for the process.
	 */
	public static synchronized Singleton_perfil getInstance() {
		if (instancia == null) {
			instancia = new Singleton_perfil();
		}
		return instancia;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPersona() {
		return persona;
	}

	public void setPersona(String persona) {
		this.persona = persona;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getApellido() {
		return apellido;
	}

	public void setApellido(String apellido) {
		this.apellido = apellido;
	}

	public String getEdad() {
		return edad;
	}

	public void setEdad(String edad) {
		this.edad = edad;
	}

	public String getSexo() {
		return sexo;
	}

	public void setSexo(String sexo) {
		this.sexo = sexo;
	}

	public String getAct_fis() {
		return act_fis;
	}

	public void setAct_fis(String act_fis) {
		this.act_fis = act_fis;
	}

	public String getPeso_actual() {
		return peso_actual;
	}

	public void setPeso_actual(String peso_actual) {
		this.peso_actual = peso_actual;
	}

	public String getEstatura() {
		return estatura;
	}

	public void setEstatura(String estatura) {
		this.estatura = estatura;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getRitmo() {
		return ritmo;
	}

	public void setRitmo(String ritmo) {
		this.ritmo = ritmo;
	}

	public String getPeso_meta() {
		return peso_meta;
	}

	public void setPeso_meta(String peso_meta) {
		this.peso_meta = peso_meta;
	}

	public String getFoto() {
		return foto;
	}

	public void setFoto(String foto) {
		this.foto = foto;
	}

	public String getPremio1() {
		return premio1;
	}

	public void setPremio1(String premio1) {
		this.premio1 = premio1;
	}

	public String getPremio2() {
		return premio2;
	}

	public void setPremio2(String premio2) {
		this.premio2 = premio2;
	}

	public String getPremio3() {
		return premio3;
	}

	public void setPremio3(String premio3) {
		this.premio3 = premio3;
	}

	public String getPremio4() {
		return premio4;
	}

	public void setPremio4(String premio4) {
		this.premio4 = premio4;
	}

	public String getPremio5() {
		return premio5;
	}

	public void setPremio5(String premio5) {
		this.premio5 = premio5;
	}

	public String getPremio6() {
		return premio6;
	}

	public void setPremio6(String premio6) {
		this.premio6 = premio6;
	}

	public String getPremio7() {
		return premio7;
	}

	public void setPremio7(String premio7) {
		this.premio7 = premio7;
	}

	public String getPremio8() {
		return premio8;
	}

	public void setPremio8(String premio8) {
		this.premio8 = premio8;
	}

	public String getPremio9() {
		return premio9;
	}

	public void setPremio9(String premio9) {
		this.premio9 = premio9;
	}

	public String getPremio10() {
		return premio10;
	}

	public void setPremio10(String premio10) {
		this.premio10 = premio10;
	}

	public String getPremio11() {
		return premio11;
	}

	public void setPremio11(String premio11) {
		this.premio11 = premio11;
	}

	public String getPunto() {
		return punto;
	}

	public void setPunto(String punto) {
		this.punto = punto;
	}

	public String getDispositivo() {
		return dispositivo;
	}

	public void setDispositivo(String dispositivo) {
		this.dispositivo = dispositivo;
	}

	public String getSincronizar() {
		return sincronizar;
	}

	public void setSincronizar(String sincronizar) {
		this.sincronizar = sincronizar;
	}

	public int getPorcentaje() {
		return porcentaje;
	}

	public void setPorcentaje(int porcentaje) {
		this.porcentaje = porcentaje;
	}
}
