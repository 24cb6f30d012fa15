/*
 * Reads the player name and the sound and vibration flags from the starting intent's extras, then
 * shows the name in the tlogged view.
 */
package com.ixsazo.runners;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The screen GameFinished and GameOver hand the player back to. It takes the same PLAYERNAME,
 * SONIDO and VIBRACION extras and shows the player's name.
 */
public class Headquarters extends Activity {

	String playername;
	boolean sonido, vibracion;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.headquarters);

		// A missing boolean extra reads as false. Sonido and vibracion are only stored here and
		// not used further in this class.
		Bundle valores = this.getIntent().getExtras();
		playername = valores.getString("PLAYERNAME");
		sonido = valores.getBoolean("SONIDO");
		vibracion = valores.getBoolean("VIBRACION");

		TextView tLogged = this.findViewById(R.id.tlogged);
		tLogged.setText(playername);
	}
}
