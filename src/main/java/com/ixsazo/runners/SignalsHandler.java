package com.ixsazo.runners;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Collects the signal records from a SAX parse into four parallel arrays, one slot per signal in
 * document order.
 */
public class SignalsHandler extends DefaultHandler{

	 // ===========================================================
	 // Fields
	 // ===========================================================
	
	 private boolean in_user = false;
	 private boolean in_signal = false;
	 private boolean in_date = false;
	 private boolean in_from = false;
	 private boolean in_message = false;
	 private boolean in_counter = false;
	 private boolean in_id = false;
	 
	 private boolean usuario = false;
	 public String[] adate;
	 public String[] afrom;
	 public String[] amessage;
	 public String[] aid;
	 int mycounter = 0;
	 private int totalderegistros = 0;
	 // The text of the current element as read so far; the parser may deliver it in several chunks.
	 private String texto = "";
	 
	 public int totalRegistros()
	 {
		 return totalderegistros;
	 }

	  // ===========================================================
	  // Methods
	  // ===========================================================
	  @Override
	  public void startDocument() throws SAXException {

	  }

	  @Override
	  public void endDocument() throws SAXException {

	  }

	  /** Gets be called on opening tags like:
	   * <tag>
	   * Can provide attribute(s), when xml was like:
	   * <tag attribute="attributeValue">*/
	  @Override
	  public void startElement(String namespaceURI, String localName,
	            String qName, Attributes atts) throws SAXException {
	        texto = "";
	        if (localName.equals("user")) {
	            this.in_user = true;
	        }		 				        
	        else 
	        if (localName.equals("counter")) {
	            this.in_counter = true;
	        }
	        else 
	        if (localName.equals("signal")) {
	            this.in_signal = true;
	        }
	        else if (localName.equals("date")) {
	        	in_date = true;
	    	}
	        else if (localName.equals("from")) {
	        	in_from = true;
	    	}
	        else if (localName.equals("message")) {
	        	in_message = true;
		    }
	        else if (localName.equals("id")) {
	        	in_id = true;
		    }	        
	}

		  /** Gets be called on closing tags like:
		   * </tag> */
		  @Override
		  public void endElement(String namespaceURI, String localName, String qName)
		            throws SAXException {
		        if (localName.equals("user")) {
		            this.in_user = false;
		        }
				else if (localName.equals("counter")) {
			        this.in_counter = false;
			    }
			    else if (localName.equals("signal")) {
			        this.in_signal = false;
			    }
			    else if (localName.equals("date")) {
			        this.in_date = false;
			    }
			    else if (localName.equals("from")) {
			        this.in_from = false;
			    }
			    else if (localName.equals("message")) {
			        this.in_message = false;
			    }
			    else if (localName.equals("id")) {
			        this.in_id = false;
			        // A signal's record ends with its id, once the id has text.
			        if (in_signal && indiceValido() && aid[mycounter] != null)
			        	mycounter++;
			    }
		  }		  

		  @Override
		  public void characters(char[] ch, int start, int length) {
			  texto += new String(ch, start, length);
			  if (in_user)
			  {
				  // Chequeo que sea OK
				  // Only the exact text "OK" counts. Surrounding whitespace makes the user
				  // invalid.
				  if (texto.equals("OK"))
					  usuario = true;
				  else
					  usuario = false;
			  }
			  if (in_counter)
			  {
				  // A negative counter gives empty arrays. Text that is not a number makes
				  // parseInt throw NumberFormatException, which stops the parse.
				  // Convierto a integer
				  totalderegistros = Math.max(0, Integer.parseInt(texto));
				// Cantidad de registros recibidos
				  adate = new String[totalderegistros];
				  afrom = new String[totalderegistros];
				  amessage = new String[totalderegistros];
				  aid = new String[totalderegistros];
			  }
			  // Text is kept only inside a signal, and only after a counter has sized the arrays.
			  // Signals beyond the counter value are dropped.
			  if (in_signal && indiceValido())
			  {
				  if (in_date) {
					  adate[mycounter] = texto;
				  }
				  if (in_from) {
					  afrom[mycounter] = texto;
				  }
				  if (in_message) {
					  amessage[mycounter] = texto;
				  }
				  
				  // The slot index advances when the id closes. Date, from and message must come
				  // before id in each signal, or they land in the next slot.
				  if (in_id) {
					  aid[mycounter] = texto;
				  }				  
			  }				  
		  }
		  
		  /**
		   * Bounds every write by all four arrays, which stay null until a counter element is
		   * read.
		   */
		  private boolean indiceValido()
		  {
			  return adate != null && afrom != null && amessage != null && aid != null
					  && mycounter >= 0 && mycounter < adate.length
					  && mycounter < afrom.length && mycounter < amessage.length
					  && mycounter < aid.length;
		  }
		  
		  public boolean usuarioValido()
		  {
			  return usuario;
		  }
		  
		  /**
		   * The getters return the same arrays the handler fills. They are null if no counter was
		   * read, and slots for signals never received stay null.
		   */
		  public String[] arrayMensajes()
		  {
			  return amessage;
		  }
		  
		  public String[] arrayDe()
		  {
			  return afrom;
		  }
		  
		  public String[] arrayFecha()
		  {
			  return adate;
		  }
		  
		  public String[] arrayIdes()
		  {
			  return aid;
		  }
}
