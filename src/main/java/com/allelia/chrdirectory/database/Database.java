/*
 * Stores a church directory's content in one SQLite file (members, families, committees, parish
 * details, prayer meetings, news, flash news, devotions, doctrine, history, lectionary and special
 * occasions) and gives the rest of the app insert, update, delete and query calls over it. A
 * Database is built from a Context, which records the shared DB_PATH. openToRead or openToWrite
 * then builds the inner SQLiteHelper and obtains the SQLiteDatabase handle that every data method
 * uses, and close releases it. openToRead also copies the bundled CHURCH.sqlite asset into place
 * when no database can yet be opened there. Member rows carry precomputed sines and cosines of
 * their coordinates, so the nearness queries can rank members with plain arithmetic in SQL.
 */
package com.allelia.chrdirectory.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Each open call builds a new helper and handle and stores them in the two fields, so close and
 * every data method act on the most recent one only.
 */
public class Database {

	/**
	 * Container class of all Database Column Names
	 */

	public static final String MYDATABASE_NAME = "CHURCH.sqlite";
	/**
	 * Table names used by every statement below; they have to match both the SCRIPT_CREATE strings
	 * and the tables inside the bundled file, since a mismatch only shows up as an error when a
	 * statement runs.
	 */
	public static final String MYDATABASE_TABLE_DirectorymapIndex = "directory_map_index";
	public static final String MYDATABASE_TABLE_LECTIONARY = "LECTIONARY";
	public static final String MYDATABASE_TABLE_SPECIALOCCASION = "SPECIALOCCASION";

	public static final String MYDATABASE_TABLE_ACHANS_MESSAGES = "MESSAGES";
	public static final String MYDATABASE_TABLE_PARISH = "PARISH";
	public static final String MYDATABASE_TABLE_COMMITTEE = "COMMITTEE";
	public static final String MYDATABASE_TABLE_FAMILY = "FAMILY";
	public static final String MYDATABASE_TABLE_MEMBERS = "MEMBERS";
	public static final String MYDATABASE_TABLE_PRAYER_MEETING = "PRAYER_MEETING";

	public static final String MYDATABASE_TABLE_NEWS_EVENTS = "NEWS_EVENTS";
	public static final String MYDATABASE_TABLE_FLASHNEWS = "FLASHNEWS";
	public static final String MYDATABASE_TABLE_DAILYDEVOTION = "DAILYDEVOTION";
	public static final String MYDATABASE_TABLE_WORSHIP_DOCTRINE = "WORSHIP_DOCTRINE";
	public static final String MYDATABASE_TABLE_CHURCH_HISTORY = "CHURCH_HISTORY";

	/**
	 * Schema version passed to each SQLiteHelper by both openToRead and openToWrite.
	 */
	public static final int MYDATABASE_VERSION = 1;
	/**
	 * Static and written by every constructor from Context.getDatabasePath, so it holds the app's
	 * private path for CHURCH.sqlite; checkDataBase and copyDataBase read it, so a Database must
	 * have been constructed before they run.
	 */
	public static String DB_PATH;

	/**
	 * These scripts run only from SQLiteHelper.onCreate; a file copied from the assets keeps
	 * whatever tables it was shipped with, so edits here do not reach such a file.
	 */
	private static final String SCRIPT_CREATE_PARISH = "create table PARISH (parish_id string, parish_name string, parish_vicar_id string, parish_assist_id string, parish_address string, parish_image string, parish_website string, parish_email string, parish_phone varchar, parish_phone1 varchar, parish_landline1 varchar, parish_landline2 varchar, parish_latitude string, parish_longitude string, parish_last_modified string);";

	private static final String SCRIPT_CREATE_FLASHNEWS = "create table FLASHNEWS (flash_id string,flash_content string, flash_status string, flash_last_updated string);";
	private static final String SCRIPT_CREATE_DEVOTION = "create table DAILYDEVOTION (id string,title string, date string, content string, prayer string,scriptures string, last_updated string);";
	private static final String SCRIPT_CREATE_NEWSEVENT = "create table NEWS_EVENTS (news_id string, news_date string, news_year string, news_title string, news_content string, news_time_stamp string, news_last_updated string);";
	private static final String SCRIPT_CREATE_PRAYER_MEETING = "create table PRAYER_MEETING (pm_id string, pm_hof_id string, pm_hof_name string, pm_hof_image string, pm_prayer_group string, pm_date string, pm_timestamp integer, pm_hof_address string, pm_hof_phone1 string, pm_hof_phone2 string, pm_hof_latitude string, pm_hof_longitude string, pm_last_modified string);";
	/**
	 * The four sin_ and cos_ columns hold trig values of lat and lon in radians, written by
	 * Member_Insert and Member_Update and read by queueAllMembers and getMembersWithin.
	 */
	private static final String SCRIPT_CREATE_DIRECTORY = "create table MEMBERS (id string,internal_id string,name string, relation_id string, relationship string, address string,telephone string,secondary string,home_address varchar,email string,prayer_group_id string, prayer_group string, image string,family_photo string,lat string, lon string, sin_lat_rad string, sin_lon_rad string, cos_lat_rad string, cos_lon_rad string);";
	private static final String SCRIPT_CREATE_WORSHIP_DOCTRINE = "create table WORSHIP_DOCTRINE (doc_id string, doc_title string, doc_content string, doc_last_updated string);";
	private static final String SCRIPT_CREATE_FAMILY = "create table FAMILY (id string,internal_id string,name string, relation_id string, relationship string, relationship_sort_order string, telephone string,email string);";
	private static final String SCRIPT_CREATE_MESSAGES = "create table MESSAGES (message_id string, vicar_message string, asst_vicar_message string, message_last_modified string);";
	/**
	 * SPECIALOCCASION, directory_map_index and LECTIONARY are the only tables here with an
	 * autoincrement primary key; the other scripts declare no key, so nothing at the SQL level
	 * stops two rows from sharing an id.
	 */
	private static final String SCRIPT_CREATE_SPECIALOCCASION = "create table SPECIALOCCASION (id integer primary key autoincrement, tittle string, readings string);";
	private static final String SCRIPT_CREATE_DIRECTORYMAPINDEX = "create table directory_map_index (id integer primary key autoincrement, parishmap_key string, parishmap_value string);";
	private static final String SCRIPT_CREATE_LECTIONARY = "create table LECTIONARY (id integer primary key autoincrement, month string, date string, tittle string, lesson1 string, gospel1 string, reading1 string, lesson2 string, gospel2 string, reading2 string);";
	private static final String SCRIPT_CREATE_CHURCH_HISTORY = "create table CHURCH_HISTORY (church_hist_id string, church_hist_content string, church_hist_last_modified string);";
	private static final String SCRIPT_CREATE_COMMITTEE = "create table COMMITTEE (committee_mem_id string, committee_mem_name string, committee_mem_phone string, committee_mem_phone1 string, committee_mem_email1 string, committee_mem_email2 string, committee_mem_type string, committee_cat_id string, committee_cat_name string, committee_cat_pos_id string, committee_cat_sort_order string, committee_cat_pos_sort_order string, committee_cat_pos_name string);";

	/**
	 * Column names shared by ContentValues keys, selections and projections; some tables reuse a
	 * name (ID and DEVOTION_ID are both id, DATE and DEVOTION_DATE are both date), so one constant
	 * can address columns in different tables.
	 */
	public static final String ID = "id";
	public static final String IMAGE = "image";
	public static final String NAME = "name";
	/**
	 * Key and value columns of directory_map_index; update_directory_mapindex matches rows on KEY.
	 */
	public static final String KEY = "parishmap_key";
	public static final String VALUE = "parishmap_value";
	public static final String DATE = "date";
	public static final String LAST_MODIFIED = "last_modified";
	public static final String READINGS = "readings";
	public static final String MONTH = "month";
	public static final String TITTLE = "tittle";
	public static final String LESSON1 = "lesson1";
	public static final String LESSON2 = "lesson2";
	public static final String GOSPEL1 = "gospel1";
	public static final String GOSPEL2 = "gospel2";
	public static final String READING1 = "reading1";
	public static final String READING2 = "reading2";

	public static final String CHURCH_HIST_ID = "church_hist_id";
	public static final String CHURCH_HIST_CONTENT = "church_hist_content";
	public static final String CHURCH_HIST_LAST_MODIFIED = "church_hist_last_modified";

	public static final String COMMITTEE_CAT_ID = "committee_cat_id";
	public static final String COMMITTEE_CAT_SORT_ORDER = "committee_cat_sort_order";
	public static final String COMMITTEE_CAT_NAME = "committee_cat_name";
	public static final String COMMITTEE_MEM_ID = "committee_mem_id";
	public static final String COMMITTEE_MEM_NAME = "committee_mem_name";
	public static final String COMMITTEE_CAT_POS_ID = "committee_cat_pos_id";
	public static final String COMMITTEE_CAT_POS_NAME = "committee_cat_pos_name";
	public static final String COMMITTEE_MEM_PHONE = "committee_mem_phone";
	public static final String COMMITTEE_MEM_PHONE1 = "committee_mem_phone1";
	public static final String COMMITTEE_MEM_TYPE = "committee_mem_type";
	public static final String COMMITTEE_CAT_POS_SORT_ORDER = "committee_cat_pos_sort_order";
	public static final String COMMITTEE_MEM_EMAIL1 = "committee_mem_email1";
	public static final String COMMITTEE_MEM_EMAIL2 = "committee_mem_email2";

	public static final String TELEPHONE = "telephone";
	public static final String SECONDARY = "secondary";
	public static final String LAT = "lat";
	public static final String LON = "lon";
	public static final String COS_LAT_RAD = "cos_lat_rad";
	public static final String SIN_LAT_RAD = "sin_lat_rad";
	public static final String COS_LON_RAD = "cos_lon_rad";
	public static final String SIN_LON_RAD = "sin_lon_rad";

	public static final String ASSOCIATE_VICAR_MESSAGE = "asst_vicar_message";
	public static final String VICAR_MESSAGE = "vicar_message";

	public static final String PARISH_ID = "parish_id";
	public static final String PARISH_NAME = "parish_name";
	public static final String PARISH_VICAR_ID = "parish_vicar_id";
	public static final String PARISH_ASSIST_VICAR_ID = "parish_assist_id";
	public static final String PARISH_ADDRESS = "parish_address";
	public static final String PARISH_WEBSITE = "parish_website";
	public static final String PARISH_EMAIL = "parish_email";
	public static final String PARISH_PHONE = "parish_phone";
	public static final String PARISH_PHONE1 = "parish_phone1";
	public static final String PARISH_LANDLINE1 = "parish_landline1";
	public static final String PARISH_LANDLINE2 = "parish_landline2";
	public static final String PARISH_IMAGE = "parish_image";
	public static final String PARISH_LATITUDE = "parish_latitude";
	public static final String PARISH_LONGITUDE = "parish_longitude";
	public static final String PARISH_MODIFIED = "parish_last_modified";

	public static final String DEVOTION_ID = "id";
	public static final String DEVOTION_DATE = "date";
	public static final String ACHANS_MESSAGE_ID = "message_id";
	public static final String ACHANS_MESSAGE_MODIFIED = "message_last_modified";
	public static final String DEVOTION_TITLE = "title";
	public static final String DEVOTION_CONTENT = "content";
	public static final String DEVOTION_PRAYER = "prayer";
	public static final String DEVOTION_SCRIPTURES = "scriptures";
	public static final String DEVOTION_LAST_UPDATED = "last_updated";

	/**
	 * @Doctrine Scripts
	 */

	public static final String DOCTRINE_ID = "doc_id";
	public static final String DOCTRINE_TITLE = "doc_title";
	/**
	 * Names the doc_content column, which insert_doctrine and update_doctrine fill from their url
	 * argument.
	 */
	public static final String DOCTRINE_URL = "doc_content";
	public static final String DOCTRINE_LAST_UPDATED = "doc_last_updated";

	/**
	 * @Flash News
	 */

	public static final String FLASH_ID = "flash_id";
	public static final String FLASH_CONTENT = "flash_content";
	public static final String FLASH_STATUS = "flash_status";
	public static final String FLASH_LAST_UPDATED = "flash_last_updated";

	/**
	 * @Prayer Meeting Scripts
	 */

	public static final String PRAYER_MEET_ID = "pm_id";
	public static final String PRAYER_MEET_HOF = "pm_hof_id";
	public static final String PRAYER_HOF_NAME = "pm_hof_name";
	public static final String PRAYER_HOF_IMAGE = "pm_hof_image";
	public static final String PRAYER_MEET_GROUP = "pm_prayer_group";
	public static final String PRAYER_MEET_DATE = "pm_date";
	/**
	 * The only column declared integer in PRAYER_MEETING; insertMeeting and updateMeeting pass a
	 * long here, while get_Meeting filters on pm_date rather than on this column.
	 */
	public static final String PRAYER_MEET_TIMESTAMP = "pm_timestamp";
	public static final String PRAYER_MEET_HOF_ADDRESS = "pm_hof_address";
	public static final String PRAYER_HOF_PHONE1 = "pm_hof_phone1";
	public static final String PRAYER_HOF_PHONE2 = "pm_hof_phone2";
	public static final String PRAYER_HOF_LATITUDE = "pm_hof_latitude";
	public static final String PRAYER_HOF_LONGITUDE = "pm_hof_longitude";
	public static final String PRAYER_MEET_LAST_MODIFIED = "pm_last_modified";

	/**
	 * @News Scripts
	 */

	public static final String NEWS_TITLE = "news_title";
	/**
	 * Names the news_content column, which insert_news and update_news fill from their news
	 * argument.
	 */
	public static final String NEWS_URL = "news_content";
	public static final String NEWS_ID = "news_id";
	public static final String NEWS_DATE = "news_date";
	public static final String NEWS_YEAR = "news_year";
	public static final String NEWS_TIME_STAMP = "news_time_stamp";
	public static final String NEWS_LAST_UPDATED = "news_last_updated";

	/**
	 * @Family
	 */

	public static final String RELATION_ID = "relation_id";
	public static final String RELATIONSHIP = "relationship";
	public static final String RELATIONSHIP_SORT_ORDER = "relationship_sort_order";

	/**
	 * @Directory Scripts
	 */

	public static final String PRAYER_GROUP_ID = "prayer_group_id";
	public static final String PRAYER_GROUP = "prayer_group";
	public static final String INTERNAL_ID = "internal_id";
	public static final String ADDRESS = "address";
	public static final String HOME_ADDRESS = "home_address";
	public static final String EMAIL = "email";
	public static final String FAMILY_PHOTO = "family_photo";

	private Context context;
	/**
	 * Handle used by every data method; it stays null until openToRead or openToWrite runs, so any
	 * insert, update, delete or query made before that throws NullPointerException.
	 */
	private SQLiteDatabase sqLiteDatabase;
	/**
	 * Helper that owns sqLiteDatabase; also null until an open method runs, so close must not be
	 * called before one.
	 */
	private SQLiteHelper sqLiteHelper;

	/**
	 * Only records the context and the database path; nothing is opened, created or copied until
	 * openToRead or openToWrite.
	 */
	public Database(Context c) {
		this.context = c;
		DB_PATH = context.getDatabasePath("CHURCH.sqlite").toString();
	}

	/**
	 * On a fresh install this is the call that puts the bundled file in place: createDataBase
	 * copies the asset when nothing can be opened at DB_PATH, and only then is a readable handle
	 * taken. Returns this so calls can be chained, as in new Database(c).openToRead().get_news().
	 */
	public Database openToRead() throws SQLException {
		sqLiteHelper = new SQLiteHelper(context, MYDATABASE_NAME, null,
				MYDATABASE_VERSION);

		// The empty catch covers only IOException; a failed copy inside createDataBase is rethrown
		// as an Error, which passes this catch and reaches the caller.
		try {
			sqLiteHelper.createDataBase();
		} catch (IOException e) {

		}

		// SQLiteOpenHelper normally hands back a writable handle here as well, which is why write
		// methods can also run after openToRead.
		sqLiteDatabase = sqLiteHelper.getReadableDatabase();
		return this;
	}

	/**
	 * Skips createDataBase, so call order matters on a fresh install: if this runs before any
	 * openToRead, SQLiteOpenHelper creates the file and runs onCreate, giving empty tables, and
	 * later openToRead calls find an openable file and do not copy the asset.
	 */
	public Database openToWrite() throws SQLException {
		sqLiteHelper = new SQLiteHelper(context, MYDATABASE_NAME, null,
				MYDATABASE_VERSION);
		sqLiteDatabase = sqLiteHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Closes the helper and its handle; sqLiteDatabase still refers to the closed handle, so an
	 * open method has to run again before any further data call.
	 */
	public void close() {
		sqLiteHelper.close();
	}

	/**
	 * Adds one MEMBERS row and returns its rowid, or -1 if the insert fails. lat must not be null,
	 * and when it is non-empty lon must parse as a double too, or Double.parseDouble throws
	 * NumberFormatException before anything is written.
	 */
	public long Member_Insert(String id, String internal_id, String name,
			String relation_id, String relationship, String address,
			String telephone, String secondary, String home_address,
			String email, String prayer_group_id, String prayer_group,
			String image, String family_photo, String lat, String lon) {

		ContentValues contentValues = new ContentValues();
		contentValues.put(ID, id);
		contentValues.put(INTERNAL_ID, internal_id);
		contentValues.put(NAME, name);
		contentValues.put(RELATION_ID, relation_id);
		contentValues.put(RELATIONSHIP, relationship);
		contentValues.put(ADDRESS, address);
		contentValues.put(TELEPHONE, telephone);
		contentValues.put(SECONDARY, secondary);
		contentValues.put(EMAIL, email);
		contentValues.put(HOME_ADDRESS, home_address);
		contentValues.put(PRAYER_GROUP_ID, prayer_group_id);
		contentValues.put(PRAYER_GROUP, prayer_group);
		contentValues.put(IMAGE, image);
		contentValues.put(FAMILY_PHOTO, family_photo);
		contentValues.put(LAT, lat);
		contentValues.put(LON, lon);

		// An empty lat marks a member without a location: the four trig columns get empty strings,
		// which SQLite arithmetic treats as 0, so such a row's distance_acos comes out as 0 and it
		// sorts after every member within 90 degrees of arc of the caller.
		if (lat.equals("")) {

			contentValues.put(COS_LAT_RAD, "");
			contentValues.put(SIN_LAT_RAD, "");
			contentValues.put(COS_LON_RAD, "");
			contentValues.put(SIN_LON_RAD, "");

		} else {

			// Worked example: lat 60 and lon 0 give deg2rad(60) ≈ 1.0472, so cos_lat_rad ≈ 0.5,
			// sin_lat_rad ≈ 0.8660, cos_lon_rad = 1 and sin_lon_rad = 0. Storing these per row
			// means the distance queries need only multiplication and addition in SQL.
			contentValues.put(COS_LAT_RAD,
					Math.cos(deg2rad(Double.parseDouble(lat))));
			contentValues.put(SIN_LAT_RAD,
					Math.sin(deg2rad(Double.parseDouble(lat))));

			contentValues.put(COS_LON_RAD,
					Math.cos(deg2rad(Double.parseDouble(lon))));
			contentValues.put(SIN_LON_RAD,
					Math.sin(deg2rad(Double.parseDouble(lon))));

		}

		return sqLiteDatabase.insert(MYDATABASE_TABLE_MEMBERS, null,
				contentValues);
	}

	/**
	 * Rewrites every MEMBERS row whose id equals the given id, recomputing the trig columns under
	 * the same rules and preconditions as Member_Insert. Returns the number of rows changed; 0
	 * means no row had that id, and nothing is inserted in that case.
	 */
	public long Member_Update(

	String id, String internal_id, String name, String relation_id,
			String relationship, String address, String telephone,
			String secondary, String home_address, String email,
			String prayer_group_id, String prayer_group, String image,
			String family_photo, String lat, String lon) {

		ContentValues contentValues = new ContentValues();
		contentValues.put(ID, id);
		contentValues.put(INTERNAL_ID, internal_id);
		contentValues.put(NAME, name);
		contentValues.put(RELATION_ID, relation_id);
		contentValues.put(RELATIONSHIP, relationship);
		contentValues.put(ADDRESS, address);
		contentValues.put(TELEPHONE, telephone);
		contentValues.put(SECONDARY, secondary);
		contentValues.put(EMAIL, email);
		contentValues.put(HOME_ADDRESS, home_address);
		contentValues.put(PRAYER_GROUP_ID, prayer_group_id);
		contentValues.put(PRAYER_GROUP, prayer_group);
		contentValues.put(IMAGE, image);
		contentValues.put(FAMILY_PHOTO, family_photo);
		contentValues.put(LAT, lat);
		contentValues.put(LON, lon);

		if (lat.equals("")) {

			contentValues.put(COS_LAT_RAD, "");
			contentValues.put(SIN_LAT_RAD, "");
			contentValues.put(COS_LON_RAD, "");
			contentValues.put(SIN_LON_RAD, "");

		} else {

			contentValues.put(COS_LAT_RAD,
					Math.cos(deg2rad(Double.parseDouble(lat))));
			contentValues.put(SIN_LAT_RAD,
					Math.sin(deg2rad(Double.parseDouble(lat))));

			contentValues.put(COS_LON_RAD,
					Math.cos(deg2rad(Double.parseDouble(lon))));
			contentValues.put(SIN_LON_RAD,
					Math.sin(deg2rad(Double.parseDouble(lon))));

		}

		return sqLiteDatabase
				.update(MYDATABASE_TABLE_MEMBERS, contentValues, ID
						+ " = ?", new String[] { String.valueOf(id) });
	}

	/**
	 * Returns every member sorted by name; the projection leaves out the trig columns, so the
	 * cursor carries only the raw lat and lon strings.
	 */
	public Cursor getallMembers() {
		String[] columns = new String[] { ID, INTERNAL_ID, NAME, RELATION_ID,
				RELATIONSHIP, ADDRESS, TELEPHONE, SECONDARY, EMAIL,
				HOME_ADDRESS, PRAYER_GROUP_ID, PRAYER_GROUP, IMAGE,
				FAMILY_PHOTO, LAT, LON };

		return sqLiteDatabase.query(MYDATABASE_TABLE_MEMBERS, columns, null,
				null, null, null, NAME + " ASC");

	}

	/**
	 * Arguments are the sine and cosine of the caller's own latitude and longitude in radians, for
	 * example Math.cos(deg2rad(lat)). The expression sinφ1·sinφ2 + cosφ1·cosφ2·(sinλ1·sinλ2 +
	 * cosλ1·cosλ2) equals sinφ1·sinφ2 + cosφ1·cosφ2·cos(λ1−λ2), the cosine of the central angle
	 * between caller and member, so a larger value means nearer and DESC lists the nearest first.
	 */
	public Cursor queueAllMembers(double cosLatitude, double sinLatitude,
			double cosLongitude, double sinLongitude) {

		// Worked example: a member at exactly the caller's coordinates gives sin²φ + cos²φ·(sin²λ
		// + cos²λ) = 1, the largest possible value, and one at the opposite point of the globe
		// gives −1. The doubles are spliced into the SQL text as Java prints them, and rows are
		// further limited to headid = '0'.
		return sqLiteDatabase.rawQuery("SELECT * ,(" + sinLatitude
				+ "*\"sin_lat_rad\"+" + cosLatitude + "*\"cos_lat_rad\"*("
				+ sinLongitude + "*\"sin_lon_rad\"+" + cosLongitude
				+ "*\"cos_lon_rad\")) AS \"distance_acos\" FROM "
				+ MYDATABASE_TABLE_MEMBERS + " where headid = '0'"
				+ " ORDER BY \"distance_acos\" DESC ", null);

	}

	/**
	 * Looks up by id; as MEMBERS declares no unique key, the cursor can hold more than one row,
	 * and it is empty for an unknown id.
	 */
	public Cursor getMember(String id) {
		String[] columns = new String[] { ID, INTERNAL_ID, NAME, RELATION_ID,
				RELATIONSHIP, ADDRESS, TELEPHONE, SECONDARY, EMAIL,
				HOME_ADDRESS, PRAYER_GROUP_ID, PRAYER_GROUP, IMAGE,
				FAMILY_PHOTO, LAT, LON };
		return sqLiteDatabase.query(MYDATABASE_TABLE_MEMBERS, columns, ID
				+ " = ?", new String[] { String.valueOf(id) }, null, null, null);

	}

	/**
	 * Matches on internal_id rather than id, so it returns every member row that shares the given
	 * internal_id.
	 */
	public Cursor getHeadMember(String id) {
		String[] columns = new String[] { ID, INTERNAL_ID, NAME, RELATION_ID,
				RELATIONSHIP, ADDRESS, TELEPHONE, SECONDARY, EMAIL,
				HOME_ADDRESS, PRAYER_GROUP_ID, PRAYER_GROUP, IMAGE,
				FAMILY_PHOTO, LAT, LON };
		return sqLiteDatabase.query(MYDATABASE_TABLE_MEMBERS, columns,
				INTERNAL_ID + " = ?", new String[] { String.valueOf(id) },
				null, null, null);

	}

	/**
	 * Grouping by prayer_group gives one row per group name; if a name occurs with more than one
	 * prayer_group_id, the id returned comes from one of that group's rows with no rule for which,
	 * and no ordering is requested.
	 */
	public Cursor getDistinctPrayerGroup() {
		String[] columns = new String[] { PRAYER_GROUP_ID, PRAYER_GROUP };
		return sqLiteDatabase.query(true, MYDATABASE_TABLE_MEMBERS, columns,
				null, null, PRAYER_GROUP, null, null, null);

	}

	/**
	 * minDistanceAcos is the lower bound on the same cosine value that is computed as
	 * distance_acos. Rows with a value greater than minDistanceAcos lie within the angle
	 * acos(minDistanceAcos). Worked example: a 5 km radius on a 6371 km sphere is 5/6371 ≈ 0.000785
	 * rad, so minDistanceAcos ≈ 0.99999969. A larger minDistanceAcos gives a smaller radius.
	 * minDistanceAcos is placed into the SQL text exactly as given.
	 */
	public Cursor getMembersWithin(String minDistanceAcos, double cosLatitude, double sinLatitude,
			double cosLongitude, double sinLongitude) {
		// The WHERE clause restates the distance_acos expression instead of using the alias, so a
		// change to the select expression must be copied there or the filter and the ordering will
		// measure different things. Rows without a location have distance_acos 0 and are dropped
		// whenever minDistanceAcos is 0 or more.
		return sqLiteDatabase.rawQuery("SELECT * ," + "(" + sinLatitude
				+ "*\"sin_lat_rad\"+" + cosLatitude + "*\"cos_lat_rad\"*("
				+ sinLongitude + "*\"sin_lon_rad\"+" + cosLongitude
				+ "*\"cos_lon_rad\")) AS \"distance_acos\"" + " FROM "
				+ MYDATABASE_TABLE_MEMBERS + " WHERE " + "("
				+ sinLatitude + " * \"sin_lat_rad\" +" + cosLatitude
				+ "* \"cos_lat_rad\" * (+" + sinLongitude
				+ "* \"sin_lon_rad\" + " + cosLongitude
				+ "* \"cos_lon_rad\")) >" + minDistanceAcos + "" + " AND headid = '0'"
				+ " ORDER BY \"distance_acos\" DESC ", null);

	}

	/**
	 * Returns name, prayer group and image only for rows whose relation_id is the value '1',
	 * sorted by name; rows with any other relation_id are left out.
	 */
	public Cursor getallMemberName() {
		String[] columns = new String[] { NAME, PRAYER_GROUP, IMAGE };

		return sqLiteDatabase.query(MYDATABASE_TABLE_MEMBERS, columns,
				RELATION_ID + "=" + "'1'", null, null, null, NAME + " ASC");

	}

	/**
	 * Removes every MEMBERS row with that id and returns how many went; 0 for an unknown id.
	 */
	public int Delete_Members(String id) {
		return sqLiteDatabase.delete(MYDATABASE_TABLE_MEMBERS, ID + "=?",
				new String[] { String.valueOf(id) });
	}

	/**
	 * Keeps rows whose lat is not the empty string; a NULL lat is dropped as well, because NULL <>
	 * '' is not true in SQL. Grouping by id gives one row per id even when an id was inserted
	 * twice, and the result is sorted by name.
	 */
	public Cursor queueAllMembersHaveLocation() {

		String[] columns = new String[] { ID, INTERNAL_ID, NAME, RELATION_ID,
				RELATIONSHIP, ADDRESS, TELEPHONE, SECONDARY, EMAIL,
				HOME_ADDRESS, PRAYER_GROUP_ID, PRAYER_GROUP, IMAGE,
				FAMILY_PHOTO, LAT, LON };

		return sqLiteDatabase.query(MYDATABASE_TABLE_MEMBERS, columns, LAT
				+ " <> ''", null, ID, null, NAME + " ASC");

	}

	/**
	 * Adds a FAMILY row without looking for an existing id, so inserting the same id twice leaves
	 * two rows, both of which Family_Update and Delete_Family will then touch.
	 */
	public long Family_Insert(String id, String internal_id, String name,
			String relation_id, String relationship,
			String relationship_sort_order, String telephone, String email) {

		ContentValues contentValues = new ContentValues();
		contentValues.put(ID, id);
		contentValues.put(INTERNAL_ID, internal_id);
		contentValues.put(NAME, name);
		contentValues.put(RELATION_ID, relation_id);
		contentValues.put(RELATIONSHIP, relationship);
		contentValues.put(RELATIONSHIP_SORT_ORDER, relationship_sort_order);
		contentValues.put(TELEPHONE, telephone);
		contentValues.put(EMAIL, email);

		return sqLiteDatabase.insert(MYDATABASE_TABLE_FAMILY, null,
				contentValues);

	}

	/**
	 * Returns the count of FAMILY rows whose id matched; it never inserts, so 0 tells the caller
	 * no such row exists.
	 */
	public long Family_Update(String id, String internal_id, String name,
			String relation_id, String relationship,
			String relationship_sort_order, String telephone, String email) {

		ContentValues contentValues = new ContentValues();
		contentValues.put(ID, id);
		contentValues.put(INTERNAL_ID, internal_id);
		contentValues.put(NAME, name);
		contentValues.put(RELATION_ID, relation_id);
		contentValues.put(RELATIONSHIP, relationship);
		contentValues.put(RELATIONSHIP_SORT_ORDER, relationship_sort_order);
		contentValues.put(TELEPHONE, telephone);
		contentValues.put(EMAIL, email);

		return sqLiteDatabase.update(MYDATABASE_TABLE_FAMILY, contentValues, ID
				+ " = ?", new String[] { String.valueOf(id) });

	}

	/**
	 * Fetches every FAMILY row sharing the given internal_id, ordered by relationship_sort_order;
	 * getFamilyMember below uses the same projection and order but matches on id.
	 */
	public Cursor getFamily(String id) {
		String[] columns = new String[] { ID, INTERNAL_ID, NAME, RELATION_ID,
				RELATIONSHIP, RELATIONSHIP_SORT_ORDER, TELEPHONE, EMAIL };

		return sqLiteDatabase.query(MYDATABASE_TABLE_FAMILY, columns,
				INTERNAL_ID + "=?", new String[] { String.valueOf(id) }, null,
				null, RELATIONSHIP_SORT_ORDER + " ASC");

	}

	public Cursor getFamilyMember(String id) {
		String[] columns = new String[] { ID, INTERNAL_ID, NAME, RELATION_ID,
				RELATIONSHIP, RELATIONSHIP_SORT_ORDER, TELEPHONE, EMAIL };

		return sqLiteDatabase.query(MYDATABASE_TABLE_FAMILY, columns, ID + "=?",
				new String[] { String.valueOf(id) }, null, null,
				RELATIONSHIP_SORT_ORDER + " ASC");

	}

	public int Delete_Family(String id) {
		return sqLiteDatabase.delete(MYDATABASE_TABLE_FAMILY, ID + "=?",
				new String[] { String.valueOf(id) });
	}

	/**
	 * MESSAGES declares no key and has no update method here, so insert_message adds a row
	 * alongside any already present.
	 */
	public long insert_message(String MessageId, String Vicar,
			String Asst_Vicar, String last_modified) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(ACHANS_MESSAGE_ID, MessageId);
		contentValues.put(VICAR_MESSAGE, Vicar);
		contentValues.put(ASSOCIATE_VICAR_MESSAGE, Asst_Vicar);
		contentValues.put(ACHANS_MESSAGE_MODIFIED, last_modified);

		return sqLiteDatabase.insert(MYDATABASE_TABLE_ACHANS_MESSAGES, null,
				contentValues);
	}

	/**
	 * Empties MESSAGES entirely; calling this before insert_message is the way this class offers
	 * to replace the message content instead of adding to it.
	 */
	public int delete_message() {

		return sqLiteDatabase.delete(MYDATABASE_TABLE_ACHANS_MESSAGES, null,
				null);

	}

	/**
	 * Returns every MESSAGES row with no ordering requested, so after a delete_message and one
	 * insert_message the cursor holds that single row.
	 */
	public Cursor getachenMessage() {

		String[] columns = new String[] { ACHANS_MESSAGE_ID, VICAR_MESSAGE,
				ASSOCIATE_VICAR_MESSAGE, ACHANS_MESSAGE_MODIFIED };

		return sqLiteDatabase.query(MYDATABASE_TABLE_ACHANS_MESSAGES, columns,
				null, null, null, null, null);

	}

	/**
	 * timestamp is the only long argument and is stored in the integer pm_timestamp column; all
	 * the other values are stored as given.
	 */
	public long insertMeeting(String id, String hof_id, String hof_name,
			String prayer_group, String hof_image, String date, long timestamp,
			String address, String tel1, String tel2, String latitude,
			String longitude, String last_modified) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(PRAYER_MEET_ID, id);
		contentValues.put(PRAYER_MEET_HOF, hof_id);
		contentValues.put(PRAYER_HOF_NAME, hof_name);
		contentValues.put(PRAYER_MEET_GROUP, prayer_group);
		contentValues.put(PRAYER_HOF_IMAGE, hof_image);
		contentValues.put(PRAYER_MEET_DATE, date);
		contentValues.put(PRAYER_MEET_TIMESTAMP, timestamp);
		contentValues.put(PRAYER_MEET_HOF_ADDRESS, address);
		contentValues.put(PRAYER_HOF_PHONE1, tel1);
		contentValues.put(PRAYER_HOF_PHONE2, tel2);
		contentValues.put(PRAYER_HOF_LATITUDE, latitude);
		contentValues.put(PRAYER_HOF_LONGITUDE, longitude);
		contentValues.put(PRAYER_MEET_LAST_MODIFIED, last_modified);

		return sqLiteDatabase.insert(MYDATABASE_TABLE_PRAYER_MEETING, null,
				contentValues);
	}

	/**
	 * Matches rows on pm_id and rewrites every column, pm_id included from the same id, so the key
	 * itself does not change; returns the count of rows changed.
	 */
	public long updateMeeting(String id, String hof_id, String hof_name,
			String prayer_group, String hof_image, String date, long timestamp,
			String address, String tel1, String tel2, String latitude,
			String longitude, String last_modified) {

		ContentValues contentValues = new ContentValues();
		contentValues.put(PRAYER_MEET_ID, id);
		contentValues.put(PRAYER_MEET_HOF, hof_id);
		contentValues.put(PRAYER_HOF_NAME, hof_name);
		contentValues.put(PRAYER_MEET_GROUP, prayer_group);
		contentValues.put(PRAYER_HOF_IMAGE, hof_image);
		contentValues.put(PRAYER_MEET_DATE, date);
		contentValues.put(PRAYER_MEET_TIMESTAMP, timestamp);
		contentValues.put(PRAYER_MEET_HOF_ADDRESS, address);
		contentValues.put(PRAYER_HOF_PHONE1, tel1);
		contentValues.put(PRAYER_HOF_PHONE2, tel2);
		contentValues.put(PRAYER_HOF_LATITUDE, latitude);
		contentValues.put(PRAYER_HOF_LONGITUDE, longitude);
		contentValues.put(PRAYER_MEET_LAST_MODIFIED, last_modified);

		return sqLiteDatabase.update(MYDATABASE_TABLE_PRAYER_MEETING,
				contentValues, PRAYER_MEET_ID + "=?",
				new String[] { String.valueOf(id) });

	}

	public int Delete_Meeting(String id) {
		return sqLiteDatabase.delete(MYDATABASE_TABLE_PRAYER_MEETING,
				PRAYER_MEET_ID + "=?", new String[] { String.valueOf(id) });
	}

	/**
	 * Returns every prayer meeting sorted by pm_hof_name.
	 */
	public Cursor queue_meeting() {

		String[] columns = new String[] { PRAYER_MEET_ID, PRAYER_MEET_HOF,
				PRAYER_HOF_NAME, PRAYER_HOF_IMAGE, PRAYER_MEET_DATE,
				PRAYER_MEET_TIMESTAMP, PRAYER_MEET_HOF_ADDRESS,
				PRAYER_HOF_PHONE1, PRAYER_HOF_PHONE2, PRAYER_HOF_LATITUDE,
				PRAYER_HOF_LONGITUDE, PRAYER_MEET_LAST_MODIFIED,
				PRAYER_MEET_GROUP };

		return sqLiteDatabase.query(MYDATABASE_TABLE_PRAYER_MEETING, columns,
				null, null, null, null, PRAYER_HOF_NAME + " ASC");

	}

	/**
	 * Despite the parameter name this filters on pm_date, not pm_timestamp, as a prefix: a % is
	 * appended, so an argument X returns meetings whose pm_date starts with X, and an empty string
	 * returns all of them. A % or _ inside the argument also acts as a LIKE wildcard.
	 */
	public Cursor get_Meeting(String timestamp) {

		String[] columns = new String[] { PRAYER_MEET_ID, PRAYER_MEET_HOF,
				PRAYER_HOF_NAME, PRAYER_HOF_IMAGE, PRAYER_MEET_DATE,
				PRAYER_MEET_TIMESTAMP, PRAYER_MEET_HOF_ADDRESS,
				PRAYER_HOF_PHONE1, PRAYER_HOF_PHONE2, PRAYER_HOF_LATITUDE,
				PRAYER_HOF_LONGITUDE, PRAYER_MEET_LAST_MODIFIED,
				PRAYER_MEET_GROUP };

		return sqLiteDatabase.query(MYDATABASE_TABLE_PRAYER_MEETING, columns,
				PRAYER_MEET_DATE + " LIKE ?", new String[] { timestamp + "%" },
				null, null, PRAYER_HOF_NAME + " ASC");

	}

	/**
	 * Parameter order puts last_update before timestamp, while the columns are news_time_stamp and
	 * news_last_updated; values are keyed by column name, so callers only need to follow the
	 * signature's order.
	 */
	public long insert_news(String id, String date, String year, String title,
			String news, String last_update, String timestamp) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(NEWS_ID, id);
		contentValues.put(NEWS_DATE, date);
		contentValues.put(NEWS_YEAR, year);
		contentValues.put(NEWS_TITLE, title);
		contentValues.put(NEWS_URL, news);
		contentValues.put(NEWS_TIME_STAMP, timestamp);
		contentValues.put(NEWS_LAST_UPDATED, last_update);

		return sqLiteDatabase
				.insert(MYDATABASE_TABLE_NEWS_EVENTS, null, contentValues);
	}

	public long update_news(String id, String date, String year, String title,
			String news, String last_update, String timestamp) {

		ContentValues contentValues = new ContentValues();
		contentValues.put(NEWS_ID, id);
		contentValues.put(NEWS_DATE, date);
		contentValues.put(NEWS_YEAR, year);
		contentValues.put(NEWS_TITLE, title);
		contentValues.put(NEWS_URL, news);
		contentValues.put(NEWS_TIME_STAMP, timestamp);
		contentValues.put(NEWS_LAST_UPDATED, last_update);

		return sqLiteDatabase.update(MYDATABASE_TABLE_NEWS_EVENTS,
				contentValues, NEWS_ID + "=?",
				new String[] { String.valueOf(id) });

	}

	public int delete_news(String id) {
		return sqLiteDatabase.delete(MYDATABASE_TABLE_NEWS_EVENTS, NEWS_ID
				+ "=?", new String[] { String.valueOf(id) });
	}

	/**
	 * Sorted by news_year descending only; rows sharing a year come back in no defined order.
	 */
	public Cursor get_news() {

		String[] columns = new String[] { NEWS_ID, NEWS_DATE, NEWS_YEAR,
				NEWS_TITLE, NEWS_URL, NEWS_TIME_STAMP, NEWS_LAST_UPDATED };

		return sqLiteDatabase.query(MYDATABASE_TABLE_NEWS_EVENTS, columns,
				null, null, null, null, NEWS_YEAR + " DESC");

	}

	/**
	 * The int is written straight into a quoted literal, so id 7 produces the selection news_id=
	 * '7'.
	 */
	public Cursor getnewsById(int id) {

		String[] columns = new String[] { ID, NEWS_ID, NEWS_DATE, NEWS_TITLE,
				NEWS_URL, NEWS_TIME_STAMP, NEWS_LAST_UPDATED };

		return sqLiteDatabase.query(MYDATABASE_TABLE_NEWS_EVENTS, columns,
				NEWS_ID + "= '" + id + "'", null, null, null, null);

	}

	/**
	 * @call the functions from doctrine
	 */

	public long insert_doctrine(String id, String title, String url,
			String last_update) {
		// Doctrine rows follow the same pattern as news: insert, then update and delete matched on
		// doc_id.
		ContentValues contentValues = new ContentValues();
		contentValues.put(DOCTRINE_ID, id);
		contentValues.put(DOCTRINE_TITLE, title);
		contentValues.put(DOCTRINE_URL, url);
		contentValues.put(DOCTRINE_LAST_UPDATED, last_update);

		return sqLiteDatabase.insert(MYDATABASE_TABLE_WORSHIP_DOCTRINE, null,
				contentValues);
	}

	public long update_doctrine(String id, String title, String url,
			String last_update) {

		ContentValues contentValues = new ContentValues();
		contentValues.put(DOCTRINE_ID, id);
		contentValues.put(DOCTRINE_TITLE, title);
		contentValues.put(DOCTRINE_URL, url);
		contentValues.put(DOCTRINE_LAST_UPDATED, last_update);

		return sqLiteDatabase.update(MYDATABASE_TABLE_WORSHIP_DOCTRINE,
				contentValues, DOCTRINE_ID + "=?",
				new String[] { String.valueOf(id) });

	}

	public int delete_doctrine(String id) {
		return sqLiteDatabase.delete(MYDATABASE_TABLE_WORSHIP_DOCTRINE,
				DOCTRINE_ID + "=?", new String[] { String.valueOf(id) });
	}

	/**
	 * Orders by doc_last_updated descending, which compares the stored values as they are, so
	 * newest-first holds only if the format callers store sorts that way.
	 */
	public Cursor get_doctrine() {

		String[] columns = new String[] { DOCTRINE_ID, DOCTRINE_TITLE,
				DOCTRINE_URL, DOCTRINE_LAST_UPDATED };

		return sqLiteDatabase.query(MYDATABASE_TABLE_WORSHIP_DOCTRINE, columns,
				null, null, null, null, DOCTRINE_LAST_UPDATED + " DESC");

	}

	public Cursor getdoctrineById(int id) {

		String[] columns = new String[] { DOCTRINE_ID, DOCTRINE_TITLE,
				DOCTRINE_URL, DOCTRINE_LAST_UPDATED };

		// As in getnewsById, the int id becomes a quoted literal, so 3 gives doc_id= '3'.
		return sqLiteDatabase.query(MYDATABASE_TABLE_WORSHIP_DOCTRINE, columns,
				DOCTRINE_ID + "= '" + id + "'", null, null, null, null);

	}

	/**
	 * 
	 * @Church History
	 */

	public long insert_history(String id, String content, String last_update) {
		// CHURCH_HISTORY has no update or single-row delete; content is replaced by calling
		// DeleteHistory, which empties the table, and then insert_history.
		ContentValues contentValues = new ContentValues();
		contentValues.put(CHURCH_HIST_ID, id);
		contentValues.put(CHURCH_HIST_CONTENT, content);
		contentValues.put(CHURCH_HIST_LAST_MODIFIED, last_update);

		return sqLiteDatabase.insert(MYDATABASE_TABLE_CHURCH_HISTORY, null,
				contentValues);
	}

	public int DeleteHistory() {
		return sqLiteDatabase.delete(MYDATABASE_TABLE_CHURCH_HISTORY, null,
				null);
	}

	/**
	 * Returns every history row with no ordering requested.
	 */
	public Cursor get_history() {

		String[] columns = new String[] { CHURCH_HIST_ID, CHURCH_HIST_CONTENT,
				CHURCH_HIST_LAST_MODIFIED };

		return sqLiteDatabase.query(MYDATABASE_TABLE_CHURCH_HISTORY, columns,
				null, null, null, null, null);

	}

	/**
	 * @Move to Flashnews Functions
	 */
	public long insert_flashnews(String id, String content, String status,
			String last_update) {
		// status is stored as given; only rows stored with status 1 are later returned by
		// get_flashnews.
		ContentValues contentValues = new ContentValues();
		contentValues.put(FLASH_ID, id);
		contentValues.put(FLASH_CONTENT, content);
		contentValues.put(FLASH_STATUS, status);
		contentValues.put(FLASH_LAST_UPDATED, last_update);

		return sqLiteDatabase.insert(MYDATABASE_TABLE_FLASHNEWS, null,
				contentValues);
	}

	public long update_flashnews(String id, String content, String status,
			String last_update) {

		ContentValues contentValues = new ContentValues();
		contentValues.put(FLASH_ID, id);
		contentValues.put(FLASH_CONTENT, content);
		contentValues.put(FLASH_STATUS, status);
		contentValues.put(FLASH_LAST_UPDATED, last_update);

		return sqLiteDatabase.update(MYDATABASE_TABLE_FLASHNEWS,
				contentValues, FLASH_ID + "=?",
				new String[] { String.valueOf(id) });

	}

	public int delete_flashnews(String id) {
		return sqLiteDatabase.delete(MYDATABASE_TABLE_FLASHNEWS, FLASH_ID
				+ "=?", new String[] { String.valueOf(id) });
	}

	/**
	 * Returns only rows whose flash_status equals '1' and leaves flash_id out of the projection;
	 * an item stored with any other status stays hidden from this query.
	 */
	public Cursor get_flashnews() {

		String[] columns = new String[] { FLASH_CONTENT, FLASH_STATUS,
				FLASH_LAST_UPDATED };

		return sqLiteDatabase.query(MYDATABASE_TABLE_FLASHNEWS, columns,
				FLASH_STATUS + "='" + 1 + "'", null, null, null, null);

	}

	/**
	 * @Daily Devotion
	 */

	public long insert_devotion(String id, String title, String date,
			String content, String scriptures, String prayer, String last_update) {
		// scriptures comes before prayer in the signature but after it in the table script; values
		// are keyed by column name, so only the signature order matters to callers.
		ContentValues contentValues = new ContentValues();
		contentValues.put(DEVOTION_ID, id);
		contentValues.put(DEVOTION_DATE, date);
		contentValues.put(DEVOTION_CONTENT, content);
		contentValues.put(DEVOTION_TITLE, title);
		contentValues.put(DEVOTION_PRAYER, prayer);
		contentValues.put(DEVOTION_SCRIPTURES, scriptures);
		contentValues.put(DEVOTION_LAST_UPDATED, last_update);

		return sqLiteDatabase.insert(MYDATABASE_TABLE_DAILYDEVOTION, null,
				contentValues);
	}

	public long update_devotion(String id, String title, String date,
			String content, String scriptures, String prayer, String last_update) {

		ContentValues contentValues = new ContentValues();
		contentValues.put(DEVOTION_ID, id);
		contentValues.put(DEVOTION_DATE, date);
		contentValues.put(DEVOTION_CONTENT, content);
		contentValues.put(DEVOTION_TITLE, title);
		contentValues.put(DEVOTION_PRAYER, prayer);
		contentValues.put(DEVOTION_SCRIPTURES, scriptures);
		contentValues.put(DEVOTION_LAST_UPDATED, last_update);

		return sqLiteDatabase.update(MYDATABASE_TABLE_DAILYDEVOTION,
				contentValues, DEVOTION_ID + "=?",
				new String[] { String.valueOf(id) });

	}

	public int delete_devotion(String id) {
		return sqLiteDatabase.delete(MYDATABASE_TABLE_DAILYDEVOTION, DEVOTION_ID
				+ "=?", new String[] { String.valueOf(id) });
	}

	/**
	 * Returns every devotion sorted by title.
	 */
	public Cursor get_devotion() {

		String[] columns = new String[] { DEVOTION_ID, DEVOTION_TITLE,
				DEVOTION_DATE, DEVOTION_CONTENT, DEVOTION_PRAYER,
				DEVOTION_SCRIPTURES, DEVOTION_LAST_UPDATED };

		return sqLiteDatabase.query(MYDATABASE_TABLE_DAILYDEVOTION, columns,
				null, null, null, null, DEVOTION_TITLE + " ASC");

	}

	/**
	 * Prefix match on the date column, as in get_Meeting: a % is appended, so an empty string
	 * returns every devotion and % or _ in the argument act as wildcards.
	 */
	public Cursor get_devotion(String date) {

		String[] columns = new String[] { DEVOTION_ID, DEVOTION_TITLE,
				DEVOTION_DATE, DEVOTION_CONTENT, DEVOTION_PRAYER,
				DEVOTION_SCRIPTURES, DEVOTION_LAST_UPDATED };

		return sqLiteDatabase.query(MYDATABASE_TABLE_DAILYDEVOTION, columns,
				DEVOTION_DATE + " LIKE ?", new String[] { date + "%" }, null,
				null, DEVOTION_TITLE + " ASC");

	}

	/**
	 * @Move to Specialoccasion Functions
	 */
	public long insert_speciloccasion(String tittle, String readings) {
		// id is not supplied, so SQLite's autoincrement assigns it; repeated titles are allowed
		// and simply add more readings rows.
		ContentValues contentValues = new ContentValues();
		contentValues.put(TITTLE, tittle);
		contentValues.put(READINGS, readings);
		return sqLiteDatabase.insert(MYDATABASE_TABLE_SPECIALOCCASION, null,
				contentValues);
	}

	public int Delete_SpecialOccasion() {
		return sqLiteDatabase.delete(MYDATABASE_TABLE_SPECIALOCCASION, null,
				null);
	}

	/**
	 * Grouping by tittle yields each title once, in ascending order, even when several readings
	 * rows share it.
	 */
	public Cursor get_specialoccasions() {

		String[] columns = new String[] { TITTLE };

		return sqLiteDatabase.query(MYDATABASE_TABLE_SPECIALOCCASION, columns,
				null, null, TITTLE, null, TITTLE + " ASC");

	}

	/**
	 * Returns every readings row whose title matches exactly.
	 */
	public Cursor get_specialoccasions(String tittle) {

		String[] columns = new String[] { TITTLE, READINGS };
		return sqLiteDatabase.query(MYDATABASE_TABLE_SPECIALOCCASION, columns,
				TITTLE + "= ?", new String[] { String.valueOf(tittle) }, null,
				null, null);

	}

	/**
	 * COMMITTEE rows are only added here or removed wholesale by delete_Committee; there is no
	 * update, so changes mean clearing and reinserting.
	 */
	public long insertCommittee(String mem_id, String mem_name, String phone,
			String phone1, String email1, String email2, String cat_id,
			String cat_name, String cat_pos_id, String cat_po_name,
			String cat_sort_order, String cat_pos_sort_order, String type) {

		ContentValues contentValues = new ContentValues();
		contentValues.put(COMMITTEE_MEM_ID, mem_id);
		contentValues.put(COMMITTEE_MEM_NAME, mem_name);
		contentValues.put(COMMITTEE_MEM_PHONE, phone);
		contentValues.put(COMMITTEE_MEM_PHONE1, phone1);
		contentValues.put(COMMITTEE_MEM_EMAIL1, email1);
		contentValues.put(COMMITTEE_MEM_EMAIL2, email2);
		contentValues.put(COMMITTEE_MEM_TYPE, type);
		contentValues.put(COMMITTEE_CAT_ID, cat_id);
		contentValues.put(COMMITTEE_CAT_NAME, cat_name);
		contentValues.put(COMMITTEE_CAT_POS_ID, cat_pos_id);
		contentValues.put(COMMITTEE_CAT_POS_NAME, cat_po_name);
		contentValues.put(COMMITTEE_CAT_SORT_ORDER, cat_sort_order);
		contentValues.put(COMMITTEE_CAT_POS_SORT_ORDER, cat_pos_sort_order);

		return sqLiteDatabase
				.insert(MYDATABASE_TABLE_COMMITTEE, null, contentValues);

	}

	public int delete_Committee() {
		return sqLiteDatabase.delete(MYDATABASE_TABLE_COMMITTEE, null, null);
	}

	/**
	 * One row per committee_cat_name, with no ordering requested.
	 */
	public Cursor getDistinctCommittee() {
		String[] columns = new String[] { COMMITTEE_CAT_NAME };

		return sqLiteDatabase.query(true, MYDATABASE_TABLE_COMMITTEE, columns,
				null, null, COMMITTEE_CAT_NAME, null, null, null);

	}

	/**
	 * Sorted by committee_cat_sort_order, with ties broken by committee_cat_pos_sort_order;
	 * neither sort column needs to be in the projection for SQLite to order by it.
	 */
	public Cursor getCommitteeMembers() {
		String[] columns = new String[] { COMMITTEE_MEM_ID, COMMITTEE_MEM_NAME,
				COMMITTEE_MEM_PHONE, COMMITTEE_MEM_PHONE1, COMMITTEE_MEM_EMAIL1,
				COMMITTEE_MEM_EMAIL2, COMMITTEE_CAT_ID, COMMITTEE_CAT_NAME,
				COMMITTEE_CAT_POS_ID, COMMITTEE_CAT_POS_NAME,
				COMMITTEE_MEM_TYPE };

		return sqLiteDatabase.query(MYDATABASE_TABLE_COMMITTEE, columns, null,
				null, null, null, COMMITTEE_CAT_SORT_ORDER + " ASC,"
						+ COMMITTEE_CAT_POS_SORT_ORDER + " ASC");

	}

	/**
	 * @Move to Leactionary Functions
	 */

	public long insert_lectionary(String month, String date, String tittle,
			String lesson1, String lesson2, String gospel1, String gospel2,
			String reading1, String reading2) {
		// id is left to autoincrement, so insertion order fixes the id order that both lectionary
		// reads sort by.
		ContentValues contentValues = new ContentValues();
		contentValues.put(MONTH, month);
		contentValues.put(DATE, date);
		contentValues.put(TITTLE, tittle);
		contentValues.put(LESSON1, lesson1);
		contentValues.put(LESSON2, lesson2);
		contentValues.put(GOSPEL1, gospel1);
		contentValues.put(GOSPEL2, gospel2);
		contentValues.put(READING1, reading1);
		contentValues.put(READING2, reading2);
		return sqLiteDatabase.insert(MYDATABASE_TABLE_LECTIONARY, null,
				contentValues);
	}

	public int delete_lectionary() {
		return sqLiteDatabase.delete(MYDATABASE_TABLE_LECTIONARY, null, null);
	}

	/**
	 * One row per month; the ordering uses an id from each month's rows, so when a month's rows
	 * were inserted together the months come out in insertion order.
	 */
	public Cursor Get_Lectionary_Month() {

		String[] columns = new String[] { MONTH };

		return sqLiteDatabase.query(MYDATABASE_TABLE_LECTIONARY, columns, null,
				null, MONTH, null, ID + " ASC");

	}

	/**
	 * Returns all rows for the given month in id order, which is their insertion order.
	 */
	public Cursor Get_Lectionary_Weeks(String month) {

		String[] columns = new String[] { DATE, TITTLE, LESSON1, LESSON2,
				GOSPEL1, GOSPEL2, READING1, READING2 };

		return sqLiteDatabase.query(MYDATABASE_TABLE_LECTIONARY, columns,
				MONTH + "=?", new String[] { String.valueOf(month) }, null,
				null, ID + " ASC");

	}

	/**
	 * Adds a PARISH row without any key check; the table is cleared as a whole by delete_parish.
	 */
	public long insert_parish(String id, String name, String vicar_id,
			String assit_vicar_id, String address, String image, String email,
			String website, String phone, String phone1, String landline1,
			String landline2, String latitude, String longitude,
			String last_modified) {

		ContentValues contentValues = new ContentValues();
		contentValues.put(PARISH_ID, id);
		contentValues.put(PARISH_NAME, name);
		contentValues.put(PARISH_VICAR_ID, vicar_id);
		contentValues.put(PARISH_ASSIST_VICAR_ID, assit_vicar_id);
		contentValues.put(PARISH_ADDRESS, address);
		contentValues.put(PARISH_IMAGE, image);
		contentValues.put(PARISH_EMAIL, email);
		contentValues.put(PARISH_WEBSITE, website);
		contentValues.put(PARISH_PHONE, phone);
		contentValues.put(PARISH_PHONE1, phone1);
		contentValues.put(PARISH_LANDLINE1, landline1);
		contentValues.put(PARISH_LANDLINE2, landline2);
		contentValues.put(PARISH_LATITUDE, latitude);
		contentValues.put(PARISH_LONGITUDE, longitude);
		contentValues.put(PARISH_MODIFIED, last_modified);
		return sqLiteDatabase.insert(MYDATABASE_TABLE_PARISH, null,
				contentValues);
	}

	public int delete_parish() {

		return sqLiteDatabase.delete(MYDATABASE_TABLE_PARISH, null, null);

	}

	public Cursor get_Parish() {
		String[] columns = new String[] { PARISH_ID, PARISH_NAME,
				PARISH_VICAR_ID, PARISH_ASSIST_VICAR_ID, PARISH_ADDRESS,
				PARISH_IMAGE, PARISH_EMAIL, PARISH_WEBSITE, PARISH_PHONE,
				PARISH_PHONE1, PARISH_LANDLINE1, PARISH_LANDLINE2,
				PARISH_LATITUDE, PARISH_LONGITUDE, PARISH_MODIFIED };

		return sqLiteDatabase.query(MYDATABASE_TABLE_PARISH, columns, null,
				null, null, null, null);

	}

	/**
	 * Returns only the latitude and longitude of each parish row, with no ordering requested.
	 */
	public Cursor get_Parish_Location() {
		String[] columns = new String[] { PARISH_LATITUDE, PARISH_LONGITUDE };

		return sqLiteDatabase.query(MYDATABASE_TABLE_PARISH, columns, null,
				null, null, null, null);

	}

	/**
	 * Adds a key/value row without looking for an existing key, so the same key inserted twice
	 * leaves two rows.
	 */
	public long insert_directory_mapindex(String key, String value) {
		ContentValues cv = new ContentValues();
		cv.put(KEY, key);
		cv.put(VALUE, value);

		return sqLiteDatabase.insert(MYDATABASE_TABLE_DirectorymapIndex, null,
				cv);

	}

	/**
	 * Overwrites every row whose parishmap_key equals key and returns how many matched; 0 means
	 * the key is absent and nothing was written.
	 */
	public long update_directory_mapindex(String key, String value) {

		ContentValues cv = new ContentValues();
		cv.put(KEY, key);
		cv.put(VALUE, value);
		return sqLiteDatabase.update(MYDATABASE_TABLE_DirectorymapIndex, cv,
				KEY + " = ?", new String[] { String.valueOf(key) });

	}

	/**
	 * Returns every key/value pair with no ordering requested.
	 */
	public Cursor get_DirectoryMapIndex() {

		String[] columns = new String[] { KEY, VALUE };

		return sqLiteDatabase.query(MYDATABASE_TABLE_DirectorymapIndex,
				columns, null, null, null, null, null);

	}

	/**
	 * Empties directory_map_index and returns the number of rows removed.
	 */
	public int Delete_DirectoryIndex() {
		return sqLiteDatabase.delete(MYDATABASE_TABLE_DirectorymapIndex, null,
				null);
	}

	/**
	 * @SQLHELPER
	 */

	public class SQLiteHelper extends SQLiteOpenHelper {

		/**
		 * Inner, non-static class: copyDataBase reads the enclosing Database's context, so a
		 * helper can only be built through a Database instance.
		 */
		public SQLiteHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);

		}

		/**
		 * Checks whether the database file can already be opened.
		 * */
		private boolean checkDataBase() {
			// Opening read-only is only a probe: any failure, such as a missing file, leaves
			// checkDB null and gives false, and on success the handle is closed at once.
			SQLiteDatabase checkDB = null;
			try {
				checkDB = SQLiteDatabase.openDatabase(DB_PATH, null,
						SQLiteDatabase.OPEN_READONLY);

			} catch (Exception e) {
				// database does't exist yet.
			}

			if (checkDB != null) {

				checkDB.close();

			}

			return checkDB != null ? true : false;
		}

		/**
		 * Creates a empty database on the system and rewrites it with your own
		 * database.
		 * */

		public void createDataBase() throws IOException {

			// When the probe fails, getReadableDatabase first makes SQLiteOpenHelper create the
			// file, running onCreate, and copyDataBase then closes that handle and overwrites the
			// same path with the asset's bytes.
			boolean dbExist = checkDataBase();

			if (dbExist) {
				// do nothing - database already exist
			} else {

				// By calling this method and empty database will be created
				// into
				// the default system path

				this.getReadableDatabase();

				try {

					copyDataBase();

				} catch (IOException e) {

					// Rethrowing as an Error lets the failure pass catch (IOException) blocks such
					// as the one in openToRead.
					throw new Error("Error copying database");
				}
			}

		}

		/**
		 * Copies your database from your local assets-folder to the just
		 * created empty database in the system folder, from where it can be
		 * accessed and handled. This is done by transfering bytestream.
		 * */

		private void copyDataBase() throws IOException {

			// Open and close the database so the empty database exists in
			// internal storage.

			getReadableDatabase().close();

			// Open your local db as the input stream

			InputStream myInput = context.getAssets().open(MYDATABASE_NAME);

			// Path to the just created empty db

			String outFileName = DB_PATH;

			// Open the empty db as the output stream

			OutputStream myOutput = new FileOutputStream(outFileName);

			// transfer bytes from the inputfile to the outputfile

			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at the end of the stream, which ends the loop, and each pass writes
			// only the bytes actually read; for example a 2500-byte asset is written as 1024, 1024
			// and 452 bytes.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}

			// Close the streams

			myOutput.flush();

			myOutput.close();

			myInput.close();

		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs when SQLiteOpenHelper finds the file's stored version is 0, creating one table
			// for each table-name constant in the class.
			db.execSQL(SCRIPT_CREATE_DIRECTORY);

			// MEMBERS TABLES
			db.execSQL(SCRIPT_CREATE_FAMILY);
			db.execSQL(SCRIPT_CREATE_DIRECTORYMAPINDEX);
			db.execSQL(SCRIPT_CREATE_LECTIONARY);
			db.execSQL(SCRIPT_CREATE_SPECIALOCCASION);
			db.execSQL(SCRIPT_CREATE_MESSAGES);
			db.execSQL(SCRIPT_CREATE_PARISH);
			db.execSQL(SCRIPT_CREATE_COMMITTEE);

			// EVENTS
			db.execSQL(SCRIPT_CREATE_PRAYER_MEETING);
			db.execSQL(SCRIPT_CREATE_NEWSEVENT);
			db.execSQL(SCRIPT_CREATE_FLASHNEWS);

			// DEVOTION
			db.execSQL(SCRIPT_CREATE_DEVOTION);
			db.execSQL(SCRIPT_CREATE_WORSHIP_DOCTRINE);

			db.execSQL(SCRIPT_CREATE_CHURCH_HISTORY);

		}

		/**
		 * Left empty, so raising MYDATABASE_VERSION would let the open succeed and record the new
		 * version while leaving every table as it was.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}
	}

	/**
	 * Converts degrees to radians: 180 gives π and 60 gives about 1.0472. Callers of the distance
	 * queries should convert their own coordinates with it so their values match the columns
	 * Member_Insert computes.
	 */
	public static double deg2rad(double deg) {
		return (deg * Math.PI / 180.0);
	}

}
