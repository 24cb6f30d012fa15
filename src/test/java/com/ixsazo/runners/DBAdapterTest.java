/*
 * Exercises DBAdapter against Robolectric's SQLite: profile rows keyed by name and row id,
 * per-player level and weapon rows, and a single options row. Each test opens a fresh adapter on
 * the application context, so row ids start at 1 and no rows carry over. Cursors are read through
 * helpers that look columns up by the adapter's key constants.
 */
package com.ixsazo.runners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The saved game, on Robolectric's default SQLite. */
@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest {

	private DBAdapter db;

	@Before
	public void open() {
		// open() returns a DBAdapter, and that returned object is the one every call in the test
		// uses.
		db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
	}

	/**
	 * getColumnIndexOrThrow fails on a misspelled column instead of returning -1. The cursor must
	 * already sit on a row: the by-name and by-id getters are read without moving them, while
	 * getAllOptionsRows is moved to first explicitly.
	 */
	private static int intOf(Cursor c, String column) {
		return c.getInt(c.getColumnIndexOrThrow(column));
	}

	private static String textOf(Cursor c, String column) {
		return c.getString(c.getColumnIndexOrThrow(column));
	}

	@Test
	public void profilesKeepWhatTheUpdatesWrite() {
		// insertRow returns the new row id, 1 then 2. A second profile named ripley is refused
		// with -1, so names are unique.
		assertEquals(1, db.insertRow("ripley", "secret", 1, 0, 50, 100));
		assertEquals(2, db.insertRow("hicks", "pulse", 1, 0, 50, 100));
		assertEquals(-1, db.insertRow("ripley", "other", 2, 10, 10, 10));

		// Each by-name update changes one column and returns true only when a row matched.
		assertTrue(db.updatePassword("ripley", "newpass"));
		assertTrue(db.updateScore("ripley", 900));
		assertTrue(db.updateMoney("ripley", 300));
		assertTrue(db.updateLife("ripley", 40));
		Cursor ripley = db.getRowbyName("ripley");
		assertEquals("newpass", textOf(ripley, DBAdapter.KEY_PASSWORD));
		assertEquals(900, intOf(ripley, DBAdapter.KEY_SCORE));
		assertEquals(300, intOf(ripley, DBAdapter.KEY_CREDITS));
		assertEquals(40, intOf(ripley, DBAdapter.KEY_LIFE));

		// updateRow addresses the row by id and replaces name, level, score, credits and life, but
		// leaves the password, which is still pulse.
		assertTrue(db.updateRow(2, "hudson", 3, 700, 20, 60));
		Cursor hudson = db.getRow(2);
		assertEquals("hudson", textOf(hudson, DBAdapter.KEY_NAME));
		assertEquals("pulse", textOf(hudson, DBAdapter.KEY_PASSWORD));
		assertEquals(3, intOf(hudson, DBAdapter.KEY_LEVEL));
		assertEquals(700, intOf(hudson, DBAdapter.KEY_SCORE));
		assertEquals(20, intOf(hudson, DBAdapter.KEY_CREDITS));
		assertEquals(60, intOf(hudson, DBAdapter.KEY_LIFE));
		// Still two rows, because the update renamed hicks to hudson rather than adding a row.
		assertEquals(2, db.getAllRows().getCount());

		// For an unknown name every update reports false instead of inserting.
		assertFalse(db.updatePassword("nobody", "x"));
		assertFalse(db.updateScore("nobody", 1));
		assertFalse(db.updateMoney("nobody", 1));
		assertFalse(db.updateLife("nobody", 1));
	}

	@Test
	public void deletingAProfileRemovesOnlyThatPlayersRows() {
		db.insertRow("ripley", "secret", 1, 0, 50, 100);
		long hicks = db.insertRow("hicks", "pulse", 1, 0, 50, 100);
		for (String name : new String[] { "ripley", "hicks" }) {
			db.insertLevel(name, 1, 100);
			db.insertWeapon(name, 1, 10, 1, 3, 30);
		}

		// deleteProfile removes the profile, level and weapon rows for that name only.
		db.deleteProfile("ripley");
		assertEquals(0, db.getRowbyName("ripley").getCount());
		assertEquals(0, db.getLevelbyName("ripley").getCount());
		assertEquals(0, db.getWeaponsbyName("ripley").getCount());
		assertEquals(1, db.getRowbyName("hicks").getCount());
		assertEquals(1, db.getLevelbyName("hicks").getCount());
		assertEquals(1, db.getWeaponsbyName("hicks").getCount());

		// deleteRow by id returns true the first time and false once the row is gone.
		assertTrue(db.deleteRow(hicks));
		assertFalse(db.deleteRow(hicks));
	}

	@Test
	public void optionsLiveInRowOne() {
		// Before the options row exists there is nothing to update, so the call returns false.
		assertFalse(db.updateSonido(0));
		db.insertRowOptions(1, 1);
		assertTrue(db.updateSonido(0));
		Cursor options = db.getAllOptionsRows();
		options.moveToFirst();
		// insertRowOptions(1, 1) creates row id 1 with sonido and vibracion both on. updateSonido
		// changes only its own column.
		assertEquals(1, intOf(options, DBAdapter.KEY_ROWID));
		assertEquals(0, intOf(options, DBAdapter.KEY_SONIDO));
		assertEquals(1, intOf(options, DBAdapter.KEY_VIBRACION));

		assertTrue(db.updateVibracion(0));
		options = db.getAllOptionsRows();
		options.moveToFirst();
		assertEquals(0, intOf(options, DBAdapter.KEY_VIBRACION));
	}

	@Test
	public void levelsComeHighestFirst() {
		db.insertLevel("ripley", 1, 300);
		db.insertLevel("ripley", 3, 900);
		db.insertLevel("ripley", 2, 500);
		db.insertLevel("hicks", 5, 2000);

		// Rows come ordered by level descending, so the first row is level 3 with 900 even though
		// it was inserted second. The hicks row is excluded here but counted by getAllLevels,
		// giving 4.
		Cursor ripley = db.getLevelbyName("ripley");
		assertEquals(3, ripley.getCount());
		assertEquals(3, intOf(ripley, DBAdapter.KEY_LEVEL));
		assertEquals(900, intOf(ripley, DBAdapter.KEY_SCORE));
		assertEquals(4, db.getAllLevels().getCount());
	}

	@Test
	public void updatingAWeaponChangesOnlyItsChargersAndAmmo() {
		db.insertWeapon("ripley", 1, 10, 1, 3, 30);
		db.insertWeapon("ripley", 2, 25, 2, 2, 8);
		db.insertWeapon("hicks", 1, 10, 1, 3, 30);

		// updateWeapon(name, id, chargers, ammo) touches only that player's weapon with that id.
		// Its damage and level stay 10 and 1, and the other rows keep their chargers.
		assertTrue(db.updateWeapon("ripley", 1, 5, 12));
		Cursor rifle = db.getWeaponsbyNameAndId("ripley", 1);
		assertEquals(1, rifle.getCount());
		assertEquals(5, intOf(rifle, DBAdapter.KEY_CHARGERS));
		assertEquals(12, intOf(rifle, DBAdapter.KEY_AMMO));
		assertEquals(10, intOf(rifle, DBAdapter.KEY_DAMAGE));
		assertEquals(1, intOf(rifle, DBAdapter.KEY_LEVEL));

		assertEquals(2, intOf(db.getWeaponsbyNameAndId("ripley", 2), DBAdapter.KEY_CHARGERS));
		assertEquals(3, intOf(db.getWeaponsbyNameAndId("hicks", 1), DBAdapter.KEY_CHARGERS));
		// An id the player doesn't have yields an empty cursor rather than an error.
		assertEquals(0, db.getWeaponsbyNameAndId("ripley", 7).getCount());
	}
}
