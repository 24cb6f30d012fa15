/*
 * Shows the game over screen, plays its tune once when sound is on, and sends the player back to
 * Headquarters. The player name and the sound and vibration flags come from the intent extras and
 * are passed on unchanged. Back asks for confirmation before closing.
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

public class GameOver extends Activity {

	MediaPlayer sGameover;
	String playername;
	boolean sonido,vibracion;
	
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
									// Only the positive button finishes; the negative button has
									// no listener and just dismisses the dialog.
									finish();
								}

							}).show();
	

	}

	@Override
	public boolean onTrackballEvent(MotionEvent tra) {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gameover);
	
		Intent myGame = this.getIntent();
		Bundle valores = myGame.getExtras();
		playername = valores.getString("PLAYERNAME");
		sonido = valores.getBoolean("SONIDO");
		vibracion = valores.getBoolean("VIBRACION");
		
				
		Button bContinue = this.findViewById(R.id.bgameover);
		if(sonido)
		{
		// With sonido false no player exists, so every lifecycle method tests both sonido and null
		// before using it.
		sGameover = MediaPlayer.create(this, R.raw.militarystatealt);
		sGameover.setLooping(false);
		sGameover.start();
		}
		bContinue.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if(sonido && sGameover != null)
				{
					if(sGameover.isPlaying())
						sGameover.stop();
				}
				continueGame(playername);
				finish();
			}

		});
	
	}
	
	
	public void continueGame(String playername) {
		Intent headquarters = new Intent(this, Headquarters.class);
		headquarters.putExtra("PLAYERNAME", playername);
		headquarters.putExtra("SONIDO", sonido);
		headquarters.putExtra("VIBRACION", vibracion);
		// The flags go on to Headquarters so the next screen keeps the player's sound and
		// vibration choices.
		startActivity(headquarters);

	}

	@Override
	public void onResume() {
		super.onResume();
		// Restarts the tune when the screen returns and it is not playing, including after it has
		// reached its end.
		if(sonido && sGameover != null && !sGameover.isPlaying())
			sGameover.start();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The isPlaying check means pause is called only while the tune is actually playing.
		if(sonido && sGameover != null && sGameover.isPlaying())
			sGameover.pause();
	}

	@Override
	public void onStop() {
		super.onStop();
		if(sonido && sGameover != null && sGameover.isPlaying())
			sGameover.pause();
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
        if (sonido && sGameover != null) {
	        if (sGameover.isPlaying()) {
				sGameover.stop();
			}
			sGameover.release();
			sGameover = null; 			
        }
        
	}


}
