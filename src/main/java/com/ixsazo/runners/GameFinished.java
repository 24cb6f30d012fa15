/*
 * Shows the screen after a finished game and plays its tune once when sound is on. It reads the
 * player name and the sound and vibration flags from the launching intent. The continue button
 * stops the tune, starts Headquarters with the same three extras, and finishes. The back key asks
 * for confirmation before finishing.
 */
package com.ixsazo.runners;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public class GameFinished extends Activity {

	MediaPlayer sGameover;
	String playername;
	boolean sonido, vibracion;
	

	@Override
	public void onBackPressed() {
			new AlertDialog.Builder(this)
					.setIcon(R.drawable.icon)
					.setTitle(getString(R.string.exitgame))
					.setMessage(getString(R.string.areyousure))
					.setNegativeButton(R.string.noo, null)
					.setPositiveButton(R.string.yess,
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									finish();
								}

							}).show();
	

	}

	@Override
	public boolean onTrackballEvent(MotionEvent tra) {
		// Returning true consumes every trackball event, so none of them reaches the rest of this
		// screen.
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gamefinished);

		Intent myGame = this.getIntent();
		Bundle valores = myGame.getExtras();
		playername = valores.getString("PLAYERNAME");
		sonido = valores.getBoolean("SONIDO");
		vibracion = valores.getBoolean("VIBRACION");

		Button bContinue = this.findViewById(R.id.backhead);
		
		if(sonido)
		{
			// The player is created only when sonido is true, which is why every later use checks
			// sonido first.
			sGameover = MediaPlayer.create(this, R.raw.pilotshymn);
			sGameover.setLooping(false);
			sGameover.start();
		}
		
		bContinue.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if(sonido && sGameover != null && sGameover.isPlaying())
				{
					sGameover.stop();
				}
				continueGame(playername);
				// Finishing after starting Headquarters removes this screen from the back stack.
				finish();
			}

		});

	}

	public void continueGame(String playername) {
		Intent headquarters = new Intent(this, Headquarters.class);
		headquarters.putExtra("PLAYERNAME", playername);
		headquarters.putExtra("SONIDO", sonido);
		headquarters.putExtra("VIBRACION", vibracion);
		startActivity(headquarters);

	}

	@Override
	public void onResume() {
		super.onResume();		
		if(sonido && !sGameover.isPlaying())
		sGameover.start();
	}

	@Override
	public void onPause() {
		super.onPause();
		if(sonido)
		sGameover.pause();
	}

	@Override
	public void onStop() {
		super.onStop();
		if(sonido)
		sGameover.pause();
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
        if (sonido && sGameover != null) {
	        if (sGameover.isPlaying()) {
				sGameover.stop();
			}
			// Releasing frees the native player, and setting the field to null keeps the null
			// check above from passing again.
			sGameover.release();
			sGameover = null; 			
        }
        
	}
	
	
}
