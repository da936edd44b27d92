/*
 * Static checks on grades, weights, credits and strings, each returning true when the value is
 * acceptable.
 */
package com.selleren.utils;

public class Validacion {

	
	public static Boolean Validar_Nota(double valor){
		
		// Both bounds are inclusive, so 0 and 20 pass.
		if ((valor>=0)&&(valor<=20)){
			return true;
		}
		else
			return false;

	}
	
	
	public static Boolean Validar_Peso(double valor){
	
		// A weight of 0 fails and 100 passes.
		if ((valor>0)&&(valor<=100)){
			return true;			
		}
		else
			return false;
		
	}
	
	
	public static Boolean Validar_Creditos(float valor){
		
		if ((valor>=0)&&(valor<10)){
			return true;			
		}		
		else{
			return false;
		}		
	}	
	
	
	/**
	 * The string must not be null, or length() throws.
	 */
	public static Boolean Validar_Cadena(String string){
		
		if (string.length()>0)
			return true;
		else
			return false;		
	}

	public static Boolean Validar_CadenaNota(String string){
		if (string.length()>=0)
		return true;
		else
			return false;
		}
	
}
