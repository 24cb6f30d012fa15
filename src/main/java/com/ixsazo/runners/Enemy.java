/*
 * Holds one enemy's position, size, health, damage, points and its visible, attacking and gone
 * flags. setSkill fills in life, damage and points from a table of levels, and quitarVida lowers
 * life until isDead reports true.
 */
package com.ixsazo.runners;

public class Enemy {

	int nivel;
	float x = 0;
	float y = 0;
	int life;
	int width = 256;
	int height = 150;
	int damage;
	boolean visible = false;
	boolean attacking = false;
	boolean gone = false;
	int puntos; 
	
	public int getLevel()
	{
		return nivel;
	}
	
	public void setSkill(int level){
		nivel = level;
		// Levels 1 to 6 each have their own stats. Level 4 gives 80 life, 4 damage and 280 points,
		// while any other value, such as 0 or 7, falls back to the level 1 stats.
		switch(level)
		{
			case 1:
				life = 60;
				damage = 2;
				puntos = 120;
				break;
			case 2:
				life = 60;
				damage = 3;
				puntos = 160;
				break;
			case 3:
				life = 80;
				damage = 3;
				puntos = 230;
				break;
			case 4: 
				life = 80;
				damage = 4;
				puntos = 280;
				break;
			case 5: 
				life = 120;
				damage = 5;
				puntos = 360;
				break;
			case 6:
				life= 140;
				damage = 8;
				puntos = 600;
				break;
			default: 
				life = 60;
				damage = 2;
				puntos = 120;
				break;
		}
	}
	
	public boolean isGone()
	{
		return gone;
	}
	
	public void setGone()
	{
		gone = true;
	}
	
	public boolean isAttacking(){
		return attacking;
	}
	
	public boolean notAttacking(){
		return !attacking;
	}
	
	public void setAttack(boolean atacar){
		attacking = atacar;
	
	}
	
	public boolean isVisible(){
		return visible;
	}
	
	public boolean getVisibility(){
		return visible;
	}
	
	public void setVisible(){
		visible = true;
	}
	
	public void setInvisible(){
		visible = false;
	}
	
	public int getLife()
	{
		return life;
	}
	
	public void quitarVida(int v){
		// Life is not clamped, so it can go below zero; isDead and isAlive both test against zero
		// and always give opposite answers.
		life = life - v;
	}
	
	public void setWidth(int w){
		width = w;
	}
	
	public void setHeight(int h){
		height = h;
	}
	
	public int getWidth()
	{
		return width;
	}
	
	public int getHeight()
	{
		return height;
	}
	
	public void setDamage(int dano){
		damage = dano;
	}
	
	public int getDamage()
	{
		return damage;
	}
	
	public void setX(float x){
		this.x = x;
	}
	
	public void setY(float y){
		this.y = y;
	}
	
	public float getX(){
		return x;	
	}
	
	public float getY(){
		return y;	
	}
	
	public int getPuntos(){
		return puntos;
	}
	
	public boolean isDead(){
		if(life<=0)
			return true;
		else
			return false;
	}
	
	public boolean isAlive(){
		if(life>0)
			return true;
		else
			return false;
	}
	
}
