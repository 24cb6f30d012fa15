package com.ixsazo.runners;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for a halloffame document whose worldscore entries hold player and score elements.
 * It collects names and scores into parallel arrays.
 */
public class HallHandler extends DefaultHandler {

	private boolean in_outertag = false;
	private boolean in_innertag = false;
	private boolean in_mytag = false;
	private boolean in_playername = false;
	private boolean in_score = false;
	private ParsedHall myParsedExampleDataSet = new ParsedHall();
	// The text of the current element as read so far; the parser may deliver it in several chunks.
	private String texto = "";

	public String[] jugadores;
	public String[] score;
	
	/**
	 * The slot the next player fills; startDocument sets it back to 0 for each document.
	 */
	int mycounter = 0;

	public ParsedHall getParsedData() {
		return this.myParsedExampleDataSet;
	}

	@Override
	public void startDocument() throws SAXException {
		// Both arrays are recreated for each document with room for ten entries; slots that are
		// never filled stay null.
		jugadores = new String[10];
		score = new String[10];
		mycounter = 0;
		
		this.myParsedExampleDataSet = new ParsedHall();
	}

	@Override
	public void endDocument() throws SAXException {
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		texto = "";
		// Matching uses localName, which the parser fills in only when it reports namespaces.
		if (localName.equals("halloffame")) {
			this.in_outertag = true;
		} else if (localName.equals("worldscore")) {
			this.in_innertag = true;
		} else if (localName.equals("score")) {
			
			this.in_score = true;
		} else 	
		if (localName.equals("player")) {
			this.in_playername = true;
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {

		if (localName.equals("halloffame")) {
			this.in_outertag = false;
		} else if (localName.equals("worldscore")) {
			this.in_innertag = false;
		} else if (localName.equals("score")) {
			
			this.in_score = false;
			if (mycounter < score.length && score[mycounter] != null)
				mycounter++;
		}else 
		if (localName.equals("player")) {
			this.in_playername= false;
		}
		
		
	}

	@Override
	public void characters(char ch[], int start, int length) {
		texto += new String(ch, start, length);

		// A name fills the current slot without advancing. Its score then fills the same slot, and
		// mycounter advances when the score closes, so each player must come before its score. For
		// example, player "A" then score "500" gives jugadores[0]="A", score[0]="500" and a counter of 1.
		if (this.in_playername) {
			jugadores[mycounter] = texto;
			
		}
		if (this.in_score) {
			score[mycounter] = texto;
		}
		
	}
	
	public String[] arrayScores()
	{
		return score;
	}
	
	public String[] arrayJugadores()
	{
		return jugadores;
	}
	
	

}
