/*
 * Describes one shop entry: its name, caption text, image resource id, price and type string, each
 * kept in a field with a getter and a setter.
 */
package com.ixsazo.runners;

public class LocalMarket {

	
	private String localName;
	private String bottomText;
	private int localImage;
	/**
	 * Price is public, so it can be read or set directly as well as through setPrice and getPrice.
	 */
	public float price;
	private String tipo;
	
	public String getLocalName(){
		return localName;
	}
	
	public void setPrice(float p)
	{
		price = p;
	}
	
	public void setTipo(String ti)
	{
		tipo = ti;
	}
	
	public String getTipo()
	{
		return tipo;
	}
	
	public float getPrice()
	{
		return price;
	}
	
	public void setLocalName(String localName){
		this.localName=localName;
	}
	
	public void setBottomText(String t)
	{
		bottomText = t;
	}
	
	public String getBottomText()
	{
		return bottomText;
	}
	
	public int getLocalImage(){
		return localImage;
	}
	
	public void setLocalImage(int i){
		localImage=i;
	}

	
}
