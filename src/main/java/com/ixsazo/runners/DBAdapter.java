/*
 * Stores a game's player profiles, settings, level results and weapons in a local SQLite database
 * named data, with four tables created together on first use. Callers construct a DBAdapter, call
 * open to get the writable database, run the insert, query, update or delete methods, then call
 * close. Profiles, level rows and weapon rows are linked only by the name column, so deleteProfile
 * clears a name from all three. The options table holds settings with no name and is addressed by
 * row id 1.
 */
package com.ixsazo.runners;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBAdapter  {

	public static final String KEY_NAME = "name";
	public static final String KEY_ROWID = "_id";
	public static final String KEY_PASSWORD = "password";
	public static final String KEY_LEVEL = "level";
	public static final String KEY_SCORE = "score";
	public static final String KEY_CREDITS = "credits";
	public static final String KEY_LIFE = "life";
	public static final String KEY_SONIDO = "sonido";
	public static final String KEY_VIBRACION = "vibracion";
	public static final String KEY_IDWEAPON = "idweapon";
	public static final String KEY_DAMAGE = "damage";
	public static final String KEY_CHARGERS = "chargers";
	public static final String KEY_AMMO = "ammo";
	
	private static final String DATABASE_NAME = "data";
	private static final String DATABASE_TABLE = "users";
	private static final String OPTIONS_TABLE = "options";
	private static final String LEVELS_TABLE = "levels";
	private static final String WEAPONS_TABLE = "weapons";
	
	private static final int DATABASE_VERSION = 1;
	
	/**
	 * The unique constraint on name makes a second insertRow with the same name fail, so insert
	 * returns -1 instead of a row id.
	 */
	private static final String DATABASE_CREATE =
		"create table users (_id integer primary key autoincrement, "
			+ "name varchar(60) unique not null, password text not null, "
			+ "level integer not null, score integer not null, "
			+ "credits integer not null, life integer not null);";

	private static final String TABLE_OPTIONS_CREATE =
			"create table options (_id integer primary key autoincrement, "
				+ "sonido integer not null, "
				+ "vibracion integer not null);";
	
	/**
	 * Levels has no unique column, so one name can have many rows, one for each result inserted.
	 */
	private static final String TABLE_LEVELS_CREATE =
			"create table levels (_id integer primary key autoincrement, "
				+ "name text not null, "
				+ "level integer not null, "
				+ "score integer not null);";
	
	/**
	 * Rows are looked up by the pair of name and idweapon in getWeaponsbyNameAndId and
	 * updateWeapon, but the schema does not make that pair unique.
	 */
	private static final String TABLE_WEAPONS_CREATE =
			"create table weapons (_id integer primary key autoincrement, "
				+ "name varchar(60) not null, "
				+ "idweapon integer not null, "
				+ "damage integer not null, "
				+ "level integer not null, "
				+ "chargers integer not null, "
				+ "ammo integer not null);";
	
	private final Context context;
	
	private DatabaseHelper DBHelper;
	/**
	 * Null until open succeeds; every data method below reads it, so open must be called first.
	 */
	private SQLiteDatabase db;

	public DBAdapter(Context ctx) 
	{
		context = ctx;
		// Creating the helper does not open or create the database file; that happens on the first
		// getWritableDatabase call in open.
		DBHelper = new DatabaseHelper(context);
	}
		
	private static class DatabaseHelper extends SQLiteOpenHelper 
	{
		DatabaseHelper(Context context) 
		{
			// The helper calls onCreate when no database file exists, and onUpgrade when the
			// stored version is lower than DATABASE_VERSION.
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) 
		{

			db.execSQL(DATABASE_CREATE);
			db.execSQL(TABLE_OPTIONS_CREATE);
			db.execSQL(TABLE_LEVELS_CREATE);
			db.execSQL(TABLE_WEAPONS_CREATE);
		
		}
		
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, 
		int newVersion) 
		{
			// Dropping and recreating every table discards all stored profiles, levels, weapons
			// and options whenever the version rises.
			db.execSQL("DROP TABLE IF EXISTS users");
			db.execSQL("DROP TABLE IF EXISTS options");
			db.execSQL("DROP TABLE IF EXISTS levels");
			db.execSQL("DROP TABLE IF EXISTS weapons");
			onCreate(db);
		}
	}
	
	/**
	 * Returns this so it can be chained, as in new DBAdapter(ctx).open(). A failure is printed and
	 * rethrown to the caller.
	 */
	public DBAdapter open() throws SQLException 
	{
		
		try{
		db = DBHelper.getWritableDatabase();
		}catch(Exception e)
		{
			e.printStackTrace();
			throw e;
		}
		return this;
	}

	public void close() 
	{
		// This closes the helper's database, but db still refers to it, so open must run again
		// before the adapter is used further.
		DBHelper.close();
	}
	
	public long insertRowOptions(int sonido, int vibracion)
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_SONIDO, sonido);
		initialValues.put(KEY_VIBRACION, vibracion);		
		// insert returns the new row id, or -1 when the row cannot be written.
		return db.insert(OPTIONS_TABLE, null, initialValues);
	}
	
	public long insertRow(String name, String password, Integer level, Integer score, Integer credits, Integer life) 
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_NAME, name);
		initialValues.put(KEY_PASSWORD, password);
		initialValues.put(KEY_LEVEL, level);
		initialValues.put(KEY_SCORE, score);
		initialValues.put(KEY_CREDITS, credits);
		initialValues.put(KEY_LIFE, life);
		return db.insert(DATABASE_TABLE, null, initialValues);
	}
	
	public long insertLevel(String name, int level, int score)
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_NAME, name);
		initialValues.put(KEY_LEVEL, level);
		initialValues.put(KEY_SCORE, score);
		return db.insert(LEVELS_TABLE, null, initialValues);
	}
	
	public long insertWeapon(String name, int idweapon, int damage, int level, int chargers, int ammo)
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_NAME, name);
		initialValues.put(KEY_IDWEAPON, idweapon);
		initialValues.put(KEY_DAMAGE, damage);
		initialValues.put(KEY_LEVEL, level);
		initialValues.put(KEY_CHARGERS, chargers);
		initialValues.put(KEY_AMMO, ammo);
		return db.insert(WEAPONS_TABLE, null, initialValues);
	}
	
	public Cursor getAllLevels()
	{
		// Returns all rows, unfiltered and unsorted, with the cursor positioned before the first
		// row.
		return db.query(LEVELS_TABLE, new String[] {KEY_ROWID, KEY_NAME, KEY_LEVEL, KEY_SCORE}, null, null, null, null, null);			
	}
	
	public Cursor getWeaponsbyNameAndId(String myName, int idweapon) throws SQLException{
		
		// The name is bound as a parameter, while idweapon, an int, is joined into the clause.
		// moveToFirst leaves the cursor on the first match, or past the end when nothing matched,
		// so callers must check getCount before reading columns.
		Cursor mCursor = db.query(true, WEAPONS_TABLE, new String[] { KEY_ROWID, KEY_NAME, KEY_IDWEAPON,
				KEY_DAMAGE, KEY_LEVEL, KEY_CHARGERS, KEY_AMMO}, KEY_NAME + "=? AND " + KEY_IDWEAPON + " = " + idweapon, new String[] { String.valueOf(myName) }, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	
	}
	
	public Cursor getWeaponsbyName(String myName) throws SQLException {

		Cursor mCursor = db.query(true, WEAPONS_TABLE, new String[] { KEY_ROWID, KEY_NAME, KEY_IDWEAPON,
				KEY_DAMAGE, KEY_LEVEL, KEY_CHARGERS, KEY_AMMO}, KEY_NAME + "=?", new String[] { String.valueOf(myName) }, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}
	
	public Cursor getLevelbyName(String myName) throws SQLException {
		// Rows are ordered by level descending, so the cursor opens on the name's highest level;
		// for rows with levels 2, 5 and 3 it starts on 5.
		Cursor mCursor = db.query(true, LEVELS_TABLE, new String[] { KEY_ROWID, KEY_NAME, KEY_LEVEL, KEY_SCORE}, KEY_NAME + "=?", new String[] { String.valueOf(myName) }, null, null, KEY_LEVEL + " DESC", null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	public boolean deleteRow(long rowId) 
	{
		// True only when at least one row was deleted; an unknown id gives false.
		return db.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
	}
	
	public void deleteProfile(String usuario) 
	{
		// The three deletes are independent and their counts are ignored, so a name that is
		// missing from a table is simply skipped there.
		db.delete(DATABASE_TABLE, KEY_NAME + "=?", new String[] { String.valueOf(usuario) });
		db.delete(LEVELS_TABLE, KEY_NAME + "=?", new String[] { String.valueOf(usuario) });
		db.delete(WEAPONS_TABLE, KEY_NAME + "=?", new String[] { String.valueOf(usuario) });
	}

	public Cursor getAllOptionsRows() 
	{
		return db.query(OPTIONS_TABLE, new String[] {
				KEY_ROWID, KEY_SONIDO, KEY_VIBRACION }, null, null, null,
				null, null);
	}
	
	public Cursor getAllRows() 
	{
		return db.query(DATABASE_TABLE, new String[] {
				KEY_ROWID, KEY_NAME, KEY_PASSWORD, KEY_LEVEL, KEY_SCORE, KEY_CREDITS, KEY_LIFE }, null, null, null,
				null, null);
	}
	
	public Cursor getRowbyName(String myName) throws SQLException {
		
		// Because name is unique in users, this cursor holds at most one row.
		Cursor mCursor = db.query(true, DATABASE_TABLE, new String[] { KEY_ROWID, KEY_NAME, KEY_PASSWORD, KEY_LEVEL, KEY_SCORE, KEY_CREDITS, KEY_LIFE },
				KEY_NAME + "=?", new String[] { String.valueOf(myName) }, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	
	}
		
	public Cursor getRow(long rowId) throws SQLException {
		// The cursor holds at most one row because _id is the primary key.
		Cursor mCursor = db.query(true, DATABASE_TABLE, new String[] { KEY_ROWID,
				KEY_NAME, KEY_PASSWORD, KEY_LEVEL, KEY_SCORE, KEY_CREDITS, KEY_LIFE  }, KEY_ROWID + "=" + rowId, null, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	public boolean updatePassword(String name, String password) {
		ContentValues args = new ContentValues();
		args.put(KEY_PASSWORD, password);
		// Each update method returns true when one or more rows matched; a name with no profile
		// gives false and writes nothing.
		return db.update(DATABASE_TABLE, args, "name = ?", new String[] { String.valueOf(name) }) > 0;
	}
	
	public boolean updateWeapon(String name, int idweapon, int charger, int ammo) {
		ContentValues args = new ContentValues();
		args.put(KEY_CHARGERS, charger);
		args.put(KEY_AMMO, ammo);
		return db.update(WEAPONS_TABLE, args, KEY_NAME + "=? AND " + KEY_IDWEAPON + " = " + idweapon, new String[] { String.valueOf(name) }) > 0;
	}
		
	public boolean updateScore(String name, int score) {
		ContentValues args = new ContentValues();
		args.put(KEY_SCORE, score);
		return db.update(DATABASE_TABLE, args, KEY_NAME + "=?", new String[] { String.valueOf(name) }) > 0;
	}

	
	public boolean updateMoney(String name, int money) {
		ContentValues args = new ContentValues();
		args.put(KEY_CREDITS, money);
		return db.update(DATABASE_TABLE, args, KEY_NAME + "=?", new String[] { String.valueOf(name) }) > 0;
	}
	
	public boolean updateSonido(int sonido) {
		ContentValues args = new ContentValues();
		args.put(KEY_SONIDO, sonido);
		// Only the options row with _id 1 is changed, so insertRowOptions must have created that
		// row first, or this returns false.
		return db.update(OPTIONS_TABLE, args, KEY_ROWID + "=" + 1, null) > 0;
	}
	
	public boolean updateVibracion(int vibracion) {
		ContentValues args = new ContentValues();
		args.put(KEY_VIBRACION, vibracion);
		return db.update(OPTIONS_TABLE, args, KEY_ROWID + "=" + 1, null) > 0;
	}
	
	public boolean updateLife(String name, int life) {
		ContentValues args = new ContentValues();
		args.put(KEY_LIFE, life);
		return db.update(DATABASE_TABLE, args, KEY_NAME + "=?", new String[] { String.valueOf(name) }) > 0;
	}
	
	public boolean updateRow(long rowId, String name, Integer level, Integer score, Integer credits, int life) {
		ContentValues args = new ContentValues();
		args.put(KEY_NAME, name);
		args.put(KEY_LEVEL, level);
		args.put(KEY_SCORE, score);
		args.put(KEY_CREDITS, credits);
		args.put(KEY_LIFE, life);
		// The password column is not touched here and keeps its value; only updatePassword changes
		// it.
		return db.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
	}
}
