/*
 * Holds the sound and vibration settings as two flags, both on by default, each set and read
 * through its own pair of methods.
 */
package com.ixsazo.runners;

public class GameOptions {

	boolean vibrar=true;
	boolean sonido =true;
		
	public void setVibrar(boolean vibra)
	{
		if(vibra==true)
			vibrar=true;
		else
			vibrar=false;
	}
	
	public boolean hayVibracion()
	{
		return vibrar;
	}
	
	public void setSonido(boolean haysonido)
	{
				
		if(haysonido==true)
			sonido=true;
		else
			sonido=false;
	}
	
	public boolean haySonido()
	{
		return sonido;
	}
	
}
