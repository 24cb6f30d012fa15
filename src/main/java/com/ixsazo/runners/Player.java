/*
 * Holds the player's name, password, life, score, credits and firing flag, starting with 100 life
 * and zero score and credits.
 */
package com.ixsazo.runners;

public class Player {

	String name;
	int life =100;
	int score = 0;
	float credits = 0;
	boolean fire = false;
	String password = " ";
	public String getPassword(){
		return password;
	}
	public void setPassword(String newpass){
		password = newpass;
	}
	
	public boolean isFiring(){
		return fire;
	}
	
	public void setFiring(boolean disparar){
		fire = disparar;
	}
	
	public boolean imDead(){
		if(life<=0)
			return true;
		else 
			return false;
			
	}
	
	public boolean imAlive(){
		if(life>0)
			return true;
		else 
			return false;
			
	}
	
	public void recibeDisparo(int damage){
		// Life is floored at zero: with 10 life a hit of 25 leaves 0, so imDead becomes true and
		// imAlive false.
		life = life - damage;
		if(life < 0)
			life = 0;
	}
	
	public void setLife(int li){
		// Unlike recibeDisparo, setLife takes any value without clamping.
		life = li;
	}
	
	public int getLife(){
		return life;
	}
	
	public void setName(String name){
		this.name = name;
	}
	
	public void setScore(int scr){
		score = scr;
	}
	
	public void setCredits(float cre){
		credits = cre;
	}
	
	public String getName(){
		return name;
	}
	
	public int getScore(){
		return score;
	}
	
	public float getCredits(){
		return credits;
	}
	
	
	
}
