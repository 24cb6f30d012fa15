/*
 * Feeds hand-built XML strings through the platform SAX parser with namespaces on, then checks the
 * arrays HallHandler and SignalsHandler expose afterwards. Hall documents hold player and score
 * pairs in a ten-slot array filled from slot zero. Signal documents carry a user status, a counter
 * and date, from, message and id records. Entities and character references check that text split
 * across several characters() callbacks is joined.
 */
package com.ixsazo.runners;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/** The readers of the server's hall-of-fame and signal XML, under a namespace-aware SAX parser. */
public class XmlReadersTest {

	private static void parse(String xml, DefaultHandler handler) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// With namespace awareness on, the parser reports local names; without it, SAX passes an
		// empty localName to the handler.
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new InputSource(new StringReader(xml)), handler);
	}

	private static String hall(String... playersAndScores) {
		StringBuilder xml = new StringBuilder("<halloffame>");
		// Arguments come in name, score pairs, so the count must be even.
		for (int i = 0; i < playersAndScores.length; i += 2) {
			xml.append("<worldscore><player>").append(playersAndScores[i]).append("</player><score>")
					.append(playersAndScores[i + 1]).append("</score></worldscore>");
		}
		return xml.append("</halloffame>").toString();
	}

	@Test
	public void hallOfFameReadsPlayersAndScoresInOrder() throws Exception {
		HallHandler handler = new HallHandler();
		parse(hall("ripley", "900", "hicks", "700", "hudson", "500"), handler);
		// Three entries fill slots 0 to 2 in document order, and the other seven stay null, so
		// both arrays have length ten.
		assertArrayEquals(new String[] { "ripley", "hicks", "hudson", null, null, null, null, null, null, null },
				handler.arrayJugadores());
		assertArrayEquals(new String[] { "900", "700", "500", null, null, null, null, null, null, null },
				handler.arrayScores());
	}

	@Test
	public void theSameHallHandlerReadsASecondDocumentFromSlotZero() throws Exception {
		HallHandler handler = new HallHandler();
		// Ten entries fill every slot. The second parse must restart at slot zero and leave slot 1
		// null, so per-document state is reset between parses.
		parse(hall("a", "10", "b", "9", "c", "8", "d", "7", "e", "6", "f", "5", "g", "4", "h", "3", "i", "2", "j", "1"),
				handler);
		parse(hall("vasquez", "1200"), handler);
		assertEquals("vasquez", handler.arrayJugadores()[0]);
		assertEquals("1200", handler.arrayScores()[0]);
		assertNull(handler.arrayJugadores()[1]);
	}

	private static String signal(String date, String from, String message, String id) {
		return "<signal><date>" + date + "</date><from>" + from + "</from><message>" + message
				+ "</message><id>" + id + "</id></signal>";
	}

	@Test
	public void signalsAreReadUpToTheCounter() throws Exception {
		SignalsHandler handler = new SignalsHandler();
		// The record before the counter has to be dropped: only records after it are kept, and the
		// counter's value 2 sizes every array.
		parse("<signals><user>OK</user>" + signal("2026-12-01", "early", "dropped", "9")
				+ "<counter>2</counter>" + signal("2026-12-14", "hicks", "Hold the line", "41")
				+ signal("2026-12-15", "ripley", "Get away from her", "42") + "</signals>", handler);

		assertTrue(handler.usuarioValido());
		assertEquals(2, handler.totalRegistros());
		assertEquals(handler.totalRegistros(), handler.arrayIdes().length);
		assertArrayEquals(new String[] { "2026-12-14", "2026-12-15" }, handler.arrayFecha());
		assertArrayEquals(new String[] { "hicks", "ripley" }, handler.arrayDe());
		assertArrayEquals(new String[] { "Hold the line", "Get away from her" }, handler.arrayMensajes());
		assertArrayEquals(new String[] { "41", "42" }, handler.arrayIdes());
	}

	@Test
	public void textThatTheParserDeliversInChunksIsKeptWhole() throws Exception {
		SignalsHandler signals = new SignalsHandler();
		// The entity and character references make the parser deliver each of these texts in
		// several characters() calls, so handlers must append rather than overwrite; for example
		// "4&#49;" must come back as 41.
		parse("<signals><counter>2</counter>" + signal("2026-12-14", "hicks &amp; co", "Tom &amp; Jerry", "4&#49;")
				+ signal("2026-12-15", "ripley", "Get away", "42") + "</signals>", signals);
		assertArrayEquals(new String[] { "hicks & co", "ripley" }, signals.arrayDe());
		assertArrayEquals(new String[] { "Tom & Jerry", "Get away" }, signals.arrayMensajes());
		assertArrayEquals(new String[] { "41", "42" }, signals.arrayIdes());

		HallHandler hall = new HallHandler();
		parse(hall("bishop &amp; co", "9&#48;0", "hicks", "700"), hall);
		assertEquals("bishop & co", hall.arrayJugadores()[0]);
		assertEquals("900", hall.arrayScores()[0]);
		assertEquals("700", hall.arrayScores()[1]);
	}

	@Test
	public void onlyTheTextOkMakesTheUserValid() throws Exception {
		SignalsHandler handler = new SignalsHandler();
		// The leading space makes the user text " OK", which must not count, because the
		// comparison is exact and not trimmed.
		parse("<signals><user> OK</user><counter>0</counter></signals>", handler);
		assertFalse(handler.usuarioValido());
	}
}
