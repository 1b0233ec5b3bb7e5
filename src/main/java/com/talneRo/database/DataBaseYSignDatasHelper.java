/*
 * Stores the app's local data in one SQLite database: users, contacts, blocked contacts, calls,
 * chats, messages, notification settings, wallets and pending transactions, with one public method
 * per read or write. Most queries are scoped to the current user, whose id the methods read
 * through SharedPreferencesUtil using the stored context. The child tables point at users.userId
 * through foreign keys that onConfigure switches on. Each method opens its own handle into the
 * shared db field, runs its statements and usually closes it before returning, so callers need
 * nothing beyond construction. Readers fill models by cursor column position, which ties them to
 * the column order of the CREATE statements.
 */
package com.talneRo.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.common.collect.Lists;
import com.talneRo.models.CallModel;
import com.talneRo.models.ChatModel;
import com.talneRo.models.ContactModel;
import com.talneRo.models.HistoryTransactionModel;
import com.talneRo.models.MessagesModel;
import com.talneRo.models.NotificationsAndSoundModel;
import com.talneRo.models.SeenModel;
import com.talneRo.models.WalletsDBModel;
import com.talneRo.models.response.LoginData;
import com.talneRo.utils.Constants;
import com.talneRo.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * As a SQLiteOpenHelper subclass, the framework calls onConfigure on every open, and calls
 * onCreate or onUpgrade on the first open or after a version change. This happens the first time a
 * method asks for a readable or writable database.
 */
public class DataBaseYSignDatasHelper extends SQLiteOpenHelper {

    /**
     * File name of the database. Changing it makes the helper open a new, empty file, and the old
     * data stays in the old one.
     */
    private static final String DATABASE_NAME = "ySign.db";
    /**
     * Compared by the framework with the version stored in the file. Each step up to this number
     * needs its own `oldVersion < n` block in onUpgrade. For example, a device at version 1 runs
     * both the version-2 and version-3 blocks.
     */
    private static final int DATABASE_VERSION = 3;
    /**
     * Shared handle that each method reassigns from getReadableDatabase or getWritableDatabase.
     * Most methods close it at the end, so no method may rely on a handle left open by an earlier
     * call.
     */
    private SQLiteDatabase db;
    /**
     * Kept only so methods can read the current user id through SharedPreferencesUtil when they
     * scope queries.
     */
    private Context context;

    //Users
    private static final String TABLE_USERS = "users";

    /**
     * Primary key name used by every table. Several update and delete methods append a numeric id
     * straight after this name in their WHERE clause instead of binding it.
     */
    private static final String COLUMN_ID = "id";  // Primary Key
    private static final String COLUMN_USER_NAME = "name";
    private static final String COLUMN_USER_ID = "userId";
    private static final String COLUMN_AUTH_TOKEN = "auth_token";
    private static final String COLUMN_KEY = "user_key";
    private static final String COLUMN_AVATAR_URL = "avatarURL";  // Column 5
    private static final String COLUMN_APP_PASSWORD = "app_password";  // Column 6
    private static final String COLUMN_T_AND_C_READED = "terms_and_conditions_readed";  // Column 7
    private static final String COLUMN_UNSEEN_MESSAGES = "unseen_messages";  // Column 8
    private static final String COLUMN_UNSEEN_CALLS = "unseen_calls";  // Column 9
    private static final String COLUMN_WALLET_PIN = "wallet_pin";  // Column 10

    /**
     * userId and user_key are both UNIQUE. Every owner column in the other tables references
     * userId, so with foreign keys on, the owner's users row must exist before owner-scoped rows
     * can be inserted. Deleting or renaming that users row cascades to them.
     */
    private static final String CREATE_TABLE_USERS = "CREATE TABLE " + TABLE_USERS + " ( " +
            COLUMN_ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE DEFAULT 1, " +
            COLUMN_USER_ID + " TEXT NOT NULL UNIQUE, " +
            COLUMN_AUTH_TOKEN + " TEXT  NOT NULL, " +
            COLUMN_KEY + " TEXT NOT NULL UNIQUE, " +
            COLUMN_USER_NAME + " TEXT NOT NULL, " +
            COLUMN_AVATAR_URL + " TEXT NOT NULL, " +
            COLUMN_APP_PASSWORD + " TEXT NOT NULL DEFAULT '', " +
            COLUMN_T_AND_C_READED + " INTEGER NOT NULL DEFAULT 0, " +
            COLUMN_UNSEEN_MESSAGES + " INTEGER NOT NULL DEFAULT 0, " +
            COLUMN_UNSEEN_CALLS + " INTEGER NOT NULL DEFAULT 0, " +
            COLUMN_WALLET_PIN + " TEXT NOT NULL DEFAULT '' " +
            " )";

    //Contacts
    public static final String TABLE_CONTACTS = "contacts";

    /**
     * Holds the same "userId" string as COLUMN_USER_ID. In contacts, blocked_contacts, calls and
     * messages it stores the other party's id, which is why the join queries prefix it with the
     * table name.
     */
    private static final String COLUMN_CONTACT_ID = "userId";
    private static final String COLUMN_CONTACT_NAME = "name";
    private static final String COLUMN_CONTACT_PICTURE_URI = "avatarURL";  // Column 3
    private static final String COLUMN_CONTACT_OWNER = "contact_owner";  // Column 4
    /**
     * Only rows with value 1 are returned by getAllContactsFromContactsTable and compared by the
     * contact sync. The default 0 hides any row inserted without this column.
     */
    private static final String COLUMN_CONTACT_VISIBLE = "visible_contact";
    private static final String COLUMN_CONTACT_USERNAME = "username";  // Column 6
    private static final String COLUMN_CONTACT_INVITED_FOR_PHOTO_SEND = "invited_for_photo_send";  // Column 7

    /**
     * Nothing in the schema keeps one row per owner and contact id. That pairing holds only
     * through the update-then-insert methods, and plain inserts can add duplicates. Readers rely
     * on positions 0 id, 1 userId, 2 name, 3 avatarURL, 4 owner, 5 visible, 6 username, 7 invited.
     */
    private static final String CREATE_TABLE_CONTACTS = "CREATE TABLE " + TABLE_CONTACTS + " ( " +
            COLUMN_ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE DEFAULT 1, " +
            COLUMN_CONTACT_ID + " TEXT NOT NULL, " +
            COLUMN_CONTACT_NAME + " TEXT NOT NULL DEFAULT '', " +
            COLUMN_CONTACT_PICTURE_URI + " TEXT  NOT NULL, " +
            COLUMN_CONTACT_OWNER + " TEXT  NOT NULL, " +
            COLUMN_CONTACT_VISIBLE + " INTEGER NOT NULL DEFAULT 0, " +
            COLUMN_CONTACT_USERNAME + " TEXT NOT NULL DEFAULT '', " +
            COLUMN_CONTACT_INVITED_FOR_PHOTO_SEND + " INTEGER NOT NULL DEFAULT 0, " +
            " FOREIGN KEY (" + COLUMN_CONTACT_OWNER + ") REFERENCES " + TABLE_USERS + "(" + COLUMN_USER_ID + ") ON UPDATE CASCADE ON DELETE CASCADE" +
            " )";

    //BlockedContacts
    public static final String TABLE_BLOCKED_CONTACTS = "blocked_contacts";

    /**
     * Here userId is UNIQUE across the whole table, not per owner, so one contact id can be
     * blocked under only one owner at a time. Positions are 0 id, 1 userId, 2 name, 3 avatarURL, 4
     * owner, 5 username, with no visible or invite column.
     */
    private static final String CREATE_TABLE_BLOCKED_CONTACTS = "CREATE TABLE " + TABLE_BLOCKED_CONTACTS + " ( " +
            COLUMN_ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE DEFAULT 1, " +
            COLUMN_CONTACT_ID + " TEXT NOT NULL UNIQUE, " +
            COLUMN_CONTACT_NAME + " TEXT  NOT NULL, " +
            COLUMN_CONTACT_PICTURE_URI + " TEXT  NOT NULL, " +
            COLUMN_CONTACT_OWNER + " TEXT NOT NULL, " +
            COLUMN_CONTACT_USERNAME + " TEXT  NOT NULL DEFAULT '', " +
            " FOREIGN KEY (" + COLUMN_CONTACT_OWNER + ") REFERENCES " + TABLE_USERS + "(" + COLUMN_USER_ID + ") ON UPDATE CASCADE ON DELETE CASCADE" +
            " )";

    //Calls
    private static final String TABLE_CALLS = "calls";

    private static final String COLUMN_CALL_FROM = "call_from";  // Column 2
    private static final String COLUMN_CALL_TO = "call_to";  // Column 3
    private static final String COLUMN_CALL_STATUS = "call_status";  // Column 4
    private static final String COLUMN_DURATION = "call_duration";  // Column 5
    private static final String COLUMN_CALL_TIME = "call_time";  // Column 6
    private static final String COLUMN_CALL_OWNER = "call_owner";  // Column 7

    /**
     * Eight columns at positions 0 to 7. In the calls-contacts joins, the contacts columns follow
     * from position 8, so contact name is 10, avatar 11 and username 14.
     */
    private static final String CREATE_TABLE_CALLS = "CREATE TABLE " + TABLE_CALLS + " ( " +
            COLUMN_ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE DEFAULT 1, " +
            COLUMN_CONTACT_ID + " TEXT NOT NULL, " +
            COLUMN_CALL_FROM + " TEXT NOT NULL, " +
            COLUMN_CALL_TO + " TEXT NOT NULL, " +
            COLUMN_CALL_STATUS + " INTEGER NOT NULL DEFAULT 0, " +
            COLUMN_DURATION + " TEXT NOT NULL, " +
            COLUMN_CALL_TIME + " TEXT NOT NULL, " +
            COLUMN_CALL_OWNER + " TEXT NOT NULL, " +
            " FOREIGN KEY (" + COLUMN_CALL_OWNER + ") REFERENCES " + TABLE_USERS + "(" + COLUMN_USER_ID + ") ON UPDATE CASCADE ON DELETE CASCADE" +
            " )";

    //Chat
    private static final String TABLE_CHAT = "chat";

    private static final String COLUMN_CHAT_OWNER = "chat_owner";
    private static final String COLUMN_CHAT_WITH_CONTACT_ID = "chat_with_contact_id";
    private static final String COLUMN_CHAT_LAST_MESSAGE = "chat_last_message";
    private static final String COLUMN_CHAT_LAST_MESSAGE_TIME = "chat_last_message_time";
    private static final String COLUMN_CHAT_LAST_MESSAGE_SEEN = "chat_last_message_seen";  // Column 5

    /**
     * Despite its name, chat_last_message_seen holds a count of unseen messages.
     * updateMsgAndTimeInTableChat adds to it, and the clear and seen methods overwrite it. Chat
     * columns occupy positions 0 to 5, and joined contacts columns start at 6.
     */
    private static final String CREATE_TABLE_CHAT = "CREATE TABLE " + TABLE_CHAT + " ( " +
            COLUMN_ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE DEFAULT 1, " +
            COLUMN_CHAT_OWNER + " TEXT NOT NULL, " +
            COLUMN_CHAT_WITH_CONTACT_ID + " TEXT NOT NULL, " +
            COLUMN_CHAT_LAST_MESSAGE + " TEXT NOT NULL DEFAULT '', " +
            COLUMN_CHAT_LAST_MESSAGE_TIME + " TEXT NOT NULL DEFAULT '', " +
            COLUMN_CHAT_LAST_MESSAGE_SEEN + " INTEGER NOT NULL DEFAULT 0, " +
            " FOREIGN KEY (" + COLUMN_CHAT_OWNER + ") REFERENCES " + TABLE_USERS + "(" + COLUMN_USER_ID + ") ON UPDATE CASCADE ON DELETE CASCADE" +
            " )";

    //Messages
    private static final String TABLE_MESSAGES = "messages";

    private static final String COLUMN_MESSAGE_FROM = "message_from";  // Column 2
    private static final String COLUMN_MESSAGE_TO = "message_to";  // Column 3
    private static final String COLUMN_MESSAGE_TEXT = "message_text";  // Column 4
    private static final String COLUMN_MESSAGE_TIME = "message_time";  // Column 5
    private static final String COLUMN_MESSAGE_LIKES = "message_likes";  // Column 6
    private static final String COLUMN_MESSAGE_SEEN = "message_seen";  // Column 7
    private static final String COLUMN_MESSAGE_OWNER = "message_owner";  // Column 8
    private static final String COLUMN_IS_MESSAGE_TEXT_IMG_FILE = "is_message_text_img_file";  // Column 9
    private static final String COLUMN_MESSAGE_IMG = "message_img";  // Column 10
    private static final String COLUMN_MESSAGE_DATA_URI = "message_data_uri";  // Column 11
    private static final String COLUMN_MESSAGE_IS_REPLY = "message_is_reply";  // Column 12
    private static final String COLUMN_MESSAGE_REPLY_USER_ID = "message_reply_user_id";  // Column 13
    private static final String COLUMN_MESSAGE_REPLY_TEXT = "message_reply_text";  // Column 14

    /**
     * The three reply columns come last, which is where ALTER TABLE ADD COLUMN places them on an
     * upgraded database. This keeps positions 12 to 14 valid for the readers on both fresh and
     * upgraded installs.
     */
    private static final String CREATE_TABLE_MESSAGES = "CREATE TABLE " + TABLE_MESSAGES + " ( " +
            COLUMN_ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE DEFAULT 1, " +
            COLUMN_CONTACT_ID + " TEXT NOT NULL, " +
            COLUMN_MESSAGE_FROM + " TEXT NOT NULL, " +
            COLUMN_MESSAGE_TO + " TEXT NOT NULL, " +
            COLUMN_MESSAGE_TEXT + " TEXT NOT NULL DEFAULT '', " +
            COLUMN_MESSAGE_TIME + " TEXT NOT NULL, " +
            COLUMN_MESSAGE_LIKES + " INTEGER NOT NULL DEFAULT 0, " +
            COLUMN_MESSAGE_SEEN + " INTEGER NOT NULL DEFAULT 0, " +
            COLUMN_MESSAGE_OWNER + " TEXT NOT NULL, " +
            COLUMN_IS_MESSAGE_TEXT_IMG_FILE + " INTEGER NOT NULL DEFAULT 0, " +
            COLUMN_MESSAGE_IMG + " BLOOB NOT NULL DEFAULT '', " +
            COLUMN_MESSAGE_DATA_URI + " TEXT NOT NULL DEFAULT '', " +
            COLUMN_MESSAGE_IS_REPLY + " INTEGER NOT NULL DEFAULT 0, " +
            COLUMN_MESSAGE_REPLY_USER_ID + " TEXT NOT NULL DEFAULT '', " +
            COLUMN_MESSAGE_REPLY_TEXT + " TEXT NOT NULL DEFAULT '', " +
            " FOREIGN KEY (" + COLUMN_MESSAGE_OWNER + ") REFERENCES " + TABLE_USERS + "(" + COLUMN_USER_ID + ") ON UPDATE CASCADE ON DELETE CASCADE" +
            " )";

    //NotifAndSounds
    private static final String TABLE_NOTIFICATIONS = "notifications_and_sounds";

    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_VALUE = "value";

    /**
     * Has no owner column, so these settings are shared by every user on the device. Seeded rows
     * get value 1 from the default.
     */
    private static final String CREATE_TABLE_NOTIFICATIONS = "CREATE TABLE " + TABLE_NOTIFICATIONS + " ( " +
            COLUMN_ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE DEFAULT 1, " +
            COLUMN_NAME + " TEXT NOT NULL, " +
            COLUMN_VALUE + " INTEGER NOT NULL DEFAULT 1 " +
            " )";

    //Wallets
    private static final String TABLE_WALLETS = "wallets";

    private static final String COLUMN_WALLET_OWNER = "wallet_owner";
    private static final String COLUMN_WALLET_ADDRESS_BTC = "wallet_addres_btc";
    private static final String COLUMN_WALLET_ADDRESS_ETH = "wallet_addres_eth";
    private static final String COLUMN_WALLET_ADDRESS_EOS = "wallet_addres_eos";
    private static final String COLUMN_WALLET_ADDRESS_YSIGN = "wallet_addres_ysign";
    private static final String COLUMN_WALLET_FILENAME_BTC = "wallet_filename_btc";
    private static final String COLUMN_WALLET_FILENAME_ETH = "wallet_filename_eth";
    private static final String COLUMN_WALLET_FILENAME_EOS = "wallet_filename_eos";
    private static final String COLUMN_WALLET_FILENAME_YSIGN = "wallet_filename_ysign";
    private static final String COLUMN_PRIVATE_KEY_BTC = "wallet_private_key_btc";
    private static final String COLUMN_PRIVATE_KEY_ETH = "wallet_private_key_eth";
    private static final String COLUMN_PRIVATE_KEY_EOS = "wallet_private_key_eos";
    private static final String COLUMN_PRIVATE_KEY_YSIGN = "wallet_private_key_ysign";
    private static final String COLUMN_WALLET_SHOWING_CURRENCY = "wallet_showing_currency";
    private static final String COLUMN_WALLET_PRIVATE_KEY_DIALOG_CONFIRMED_BTC = "wallet_private_key_dialog_confirmed_btc";
    private static final String COLUMN_WALLET_PRIVATE_KEY_DIALOG_CONFIRMED_ETH = "wallet_private_key_dialog_confirmed_eth";
    private static final String COLUMN_WALLET_PRIVATE_KEY_DIALOG_CONFIRMED_EOS = "wallet_private_key_dialog_confirmed_eos";
    private static final String COLUMN_WALLET_PRIVATE_KEY_DIALOG_CONFIRMED_YSIGN = "wallet_private_key_dialog_confirmed_ysign";
    private static final String COLUMN_WALLET_SECURITY_PHRASE_DIALOG_CONFIRMED = "wallet_security_phrase_dialog_confirmed";

    /**
     * Nothing in the schema limits an owner to one wallet row. The getters keep the last matching
     * row, and the setters update every row of the owner. The showing currency starts as 'EUR',
     * matching the fallback in getShowingCurrencyFromTableWallet.
     */
    private static final String CREATE_TABLE_WALLETS = "CREATE TABLE " + TABLE_WALLETS + " ( " +
            COLUMN_ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE DEFAULT 1, " +
            COLUMN_WALLET_OWNER + " TEXT NOT NULL, " +
            COLUMN_WALLET_ADDRESS_BTC + " TEXT NOT NULL DEFAULT '', " +
            COLUMN_WALLET_ADDRESS_ETH + " TEXT NOT NULL DEFAULT '', " +
            COLUMN_WALLET_ADDRESS_EOS + " TEXT NOT NULL DEFAULT '', " +
            COLUMN_WALLET_ADDRESS_YSIGN + " TEXT NOT NULL DEFAULT '', " +
            COLUMN_WALLET_FILENAME_BTC + " TEXT NOT NULL DEFAULT '', " +
            COLUMN_WALLET_FILENAME_ETH + " TEXT NOT NULL DEFAULT '', " +
            COLUMN_WALLET_FILENAME_EOS + " TEXT NOT NULL DEFAULT '', " +
            COLUMN_WALLET_FILENAME_YSIGN + " TEXT NOT NULL DEFAULT '', " +
            COLUMN_PRIVATE_KEY_BTC + " TEXT NOT NULL DEFAULT '', " +
            COLUMN_PRIVATE_KEY_ETH + " TEXT NOT NULL DEFAULT '', " +
            COLUMN_PRIVATE_KEY_EOS + " TEXT NOT NULL DEFAULT '', " +
            COLUMN_PRIVATE_KEY_YSIGN + " TEXT NOT NULL DEFAULT '', " +
            COLUMN_WALLET_SHOWING_CURRENCY + " TEXT NOT NULL DEFAULT 'EUR', " +
            COLUMN_WALLET_PRIVATE_KEY_DIALOG_CONFIRMED_BTC + " INTEGER NOT NULL DEFAULT 0, " +
            COLUMN_WALLET_PRIVATE_KEY_DIALOG_CONFIRMED_ETH + " INTEGER NOT NULL DEFAULT 0, " +
            COLUMN_WALLET_PRIVATE_KEY_DIALOG_CONFIRMED_EOS + " INTEGER NOT NULL DEFAULT 0, " +
            COLUMN_WALLET_PRIVATE_KEY_DIALOG_CONFIRMED_YSIGN + " INTEGER NOT NULL DEFAULT 0, " +
            COLUMN_WALLET_SECURITY_PHRASE_DIALOG_CONFIRMED + " INTEGER NOT NULL DEFAULT 0, " +
            " FOREIGN KEY (" + COLUMN_WALLET_OWNER + ") REFERENCES " + TABLE_USERS + "(" + COLUMN_USER_ID + ") ON UPDATE CASCADE ON DELETE CASCADE" +
            " )";

    //Pending transactions
    private static final String TABLE_PENDING_TRANSACTIONS = "pending_transactions";

    private static final String COLUMN_TRANSACTION_OWNER = "transaction_owner";
    private static final String COLUMN_TRANSACTION_CURRENCY = "transaction_currency";
    private static final String COLUMN_TRANSACTION_HASH = "transaction_hash";
    private static final String COLUMN_TRANSACTION_AMOUNT = "transaction_amount";
    private static final String COLUMN_TRANSACTION_FROM = "transaction_from";
    private static final String COLUMN_TRANSACTION_TO = "transaction_to";
    private static final String COLUMN_TRANSACTION_NONCE = "transaction_nonce";
    private static final String COLUMN_TRANSACTION_TIMESTEMP = "transaction_timestemp";
    private static final String COLUMN_TRANSACTION_INPUT = "transaction_input";

    /**
     * Hash is not unique, so one row per hash is kept only by the update-first path in
     * insertNewPendingTransactionInTable. Currency defaults to 'ETH' and input to '0x'. Readers
     * rely on positions 0 id, 1 owner, 2 currency, then 3 to 9 as listed.
     */
    private static final String CREATE_TABLE_PENDING_TRANSACTIONS = "CREATE TABLE " + TABLE_PENDING_TRANSACTIONS + " ( " +
            COLUMN_ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE DEFAULT 1, " +
            COLUMN_TRANSACTION_OWNER + " TEXT NOT NULL, " +
            COLUMN_TRANSACTION_CURRENCY + " TEXT NOT NULL DEFAULT 'ETH', " +
            COLUMN_TRANSACTION_HASH + " TEXT NOT NULL DEFAULT '', " +
            COLUMN_TRANSACTION_AMOUNT + " TEXT NOT NULL DEFAULT '', " +
            COLUMN_TRANSACTION_FROM + " TEXT NOT NULL DEFAULT '', " +
            COLUMN_TRANSACTION_TO + " TEXT NOT NULL DEFAULT '', " +
            COLUMN_TRANSACTION_NONCE + " TEXT NOT NULL DEFAULT '', " +
            COLUMN_TRANSACTION_TIMESTEMP + " TEXT NOT NULL DEFAULT '', " +
            COLUMN_TRANSACTION_INPUT + " TEXT NOT NULL DEFAULT '0x', " +
            " FOREIGN KEY (" + COLUMN_TRANSACTION_OWNER + ") REFERENCES " + TABLE_USERS + "(" + COLUMN_USER_ID + ") ON UPDATE CASCADE ON DELETE CASCADE" +
            " )";


    /**
     * Runs on every open, before onCreate or onUpgrade. SQLite leaves foreign keys off for each
     * new connection, so without this call the owner checks and ON DELETE/UPDATE CASCADE clauses
     * would not be enforced.
     */
    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        db.setForeignKeyConstraintsEnabled(true);
    }

    /**
     * Opens nothing. SQLiteOpenHelper defers opening and creation until the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public DataBaseYSignDatasHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Creates users first, then every table that references it.
        db.execSQL(CREATE_TABLE_USERS);
        db.execSQL(CREATE_TABLE_CONTACTS);
        db.execSQL(CREATE_TABLE_BLOCKED_CONTACTS);
        db.execSQL(CREATE_TABLE_CALLS);
        db.execSQL(CREATE_TABLE_CHAT);
        db.execSQL(CREATE_TABLE_MESSAGES);
        db.execSQL(CREATE_TABLE_NOTIFICATIONS);
        db.execSQL(CREATE_TABLE_WALLETS);
        db.execSQL(CREATE_TABLE_PENDING_TRANSACTIONS);

        // Gets the database being created instead of calling getWritableDatabase. Asking the
        // helper for a database from inside onCreate would re-enter it while it is still opening,
        // and the framework rejects that.
        insertInitDataInTableNotifAndSounds(db);

        // Stored for completeness only, since every public method replaces this field before use.
        this.db = db;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("onUpgrade", "old version: " + oldVersion + "new version: " + newVersion);
        // The version blocks are independent ifs, not else-ifs, so an older database runs every
        // later step in order. From version 1 both blocks run; from version 2 only the ALTERs run.
        if (oldVersion < 2) {
            setSeenMsgOnDef(db);
        }
        // Each ALTER adds a NOT NULL column with a default, so existing messages get 0 for the
        // reply flag and '' for the reply user and text.
        if (oldVersion < 3) {
            db.execSQL(DATABASE_ALTER_VERSION_2_TO_VERSION_3_IS_REPLY);
            db.execSQL(DATABASE_ALTER_VERSION_2_TO_VERSION_3_REPLY_USER_ID);
            db.execSQL(DATABASE_ALTER_VERSION_2_TO_VERSION_3_REPLY_TEXT);
        }
    }

    /**
     * Passing a null where clause makes both updates reset the unseen counters for every chat and
     * every user, of all owners.
     */
    private void setSeenMsgOnDef(SQLiteDatabase db) {
        ContentValues cv = new ContentValues();
        ContentValues cvUser = new ContentValues();
        cv.put(COLUMN_CHAT_LAST_MESSAGE_SEEN, 0);
        cvUser.put(COLUMN_UNSEEN_MESSAGES, 0);
        db.update(TABLE_CHAT, cv, null, null);
        db.update(TABLE_USERS, cvUser, null, null);
    }

    /**
     * These three definitions must stay identical in type and default to the matching
     * CREATE_TABLE_MESSAGES columns, or upgraded and fresh databases would differ.
     */
    private static final String DATABASE_ALTER_VERSION_2_TO_VERSION_3_IS_REPLY = "ALTER TABLE " +
            TABLE_MESSAGES + " ADD COLUMN " + COLUMN_MESSAGE_IS_REPLY +
            " INTEGER NOT NULL DEFAULT 0 ";

    private static final String DATABASE_ALTER_VERSION_2_TO_VERSION_3_REPLY_USER_ID = "ALTER TABLE " +
            TABLE_MESSAGES + " ADD COLUMN " + COLUMN_MESSAGE_REPLY_USER_ID +
            " TEXT NOT NULL DEFAULT '' ";

    private static final String DATABASE_ALTER_VERSION_2_TO_VERSION_3_REPLY_TEXT = "ALTER TABLE " +
            TABLE_MESSAGES + " ADD COLUMN " + COLUMN_MESSAGE_REPLY_TEXT +
            " TEXT NOT NULL DEFAULT '' ";

    //Geting info for tables
    public boolean isTablePopulated(String tableName) {
        // The table name is concatenated into the SQL, so it must be one of the TABLE_ constants.
        // Returns true only when the query yields at least one row; an empty table gives false.
        db = this.getReadableDatabase();

        boolean hasData = false;
        String query = "SELECT " + COLUMN_ID + " from " + tableName;

        Cursor cursor = db.rawQuery(query, null);
        if (cursor != null && cursor.getCount() > 0) {
            hasData = true;
            cursor.close();
        }
        return hasData;
    }

    /**
     * Returns the cursor's row count, for example 0 for an empty table and 3 for three rows. The
     * table name is concatenated just as in isTablePopulated.
     */
    public int numberOfItemsInTable(String tableName) {
        db = this.getReadableDatabase();
        String query = "select " + COLUMN_ID + " from " + tableName;
        Cursor cursor = db.rawQuery(query, null);
        cursor.moveToLast();
        int totalNumber = cursor.getCount();
        cursor.close();
        db.close();
        return totalNumber;
    }

    //Table - Users
    public long insertDataInTableUsers(LoginData loginData) {
        // Plain insert of a logged-in user. The app password, terms flag, both counters and wallet
        // pin take their column defaults. Returns the new row id, or -1 when the insert fails, for
        // example when the userId or user_key is already stored.
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Lower-cases the id because every owner-scoped query lower-cases the preference user id
        // before comparing.
        values.put(COLUMN_USER_ID, loginData.getUserId().toLowerCase());
        values.put(COLUMN_AUTH_TOKEN, loginData.getAuth_token());
        values.put(COLUMN_KEY, loginData.getKey());
        values.put(COLUMN_USER_NAME, loginData.getName());
        values.put(COLUMN_KEY, loginData.getKey());
        values.put(COLUMN_AVATAR_URL, loginData.getAvatarURL());

        long id = db.insert(TABLE_USERS, null, values);
        db.close();
        return id;
    }

    /**
     * Upsert keyed on the lower-cased userId. If no row changes, it inserts with REPLACE, and
     * because user_key is UNIQUE, a different row holding the same key is replaced. This path
     * stores the wallet pin as received, without the lower-casing and trimming that
     * updateWalletPinInTableUsersByUserId applies.
     */
    public void updateOrInsertNewUserInTableUsers(LoginData loginData) {
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_USER_ID, loginData.getUserId().toLowerCase());
        values.put(COLUMN_AUTH_TOKEN, loginData.getAuth_token());
        values.put(COLUMN_KEY, loginData.getKey());
        values.put(COLUMN_USER_NAME, loginData.getName());
        values.put(COLUMN_KEY, loginData.getKey());
        values.put(COLUMN_AVATAR_URL, loginData.getAvatarURL());
        values.put(COLUMN_WALLET_PIN, loginData.getWallet_pin());

        // A count above 0 means the user row already existed and now holds the new values, so the
        // insert is skipped.
        int update = db.update(TABLE_USERS, values, COLUMN_USER_ID + " = ? ", new String[]{loginData.getUserId().toLowerCase()});
        boolean updateResult = update > 0;

        if (!updateResult) {
            long insert = db.insertWithOnConflict(TABLE_USERS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            updateResult = insert > 0;
            if (!updateResult) {
                Log.e("neuspesno insert", " insert neee");
            }
        }
        db.close();
    }

    /**
     * Stores the password lower-cased and trimmed, so " AbC1 " is saved as "abc1". Any comparison
     * against getAppPasswordFromTableUsers must normalize its input the same way. Nothing changes
     * when the current user has no users row.
     */
    public void updateAppPasswordInTableUsersByUserId(String appPassword) {
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_APP_PASSWORD, appPassword.toLowerCase().trim());

        db.update(TABLE_USERS, values, COLUMN_USER_ID + " = ? ", new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase()});
        db.close();
    }

    /**
     * userId is unique in users, so the loop sees at most one row. Returns "" when the current
     * user has no row.
     */
    public String getAppPasswordFromTableUsers() {
        db = this.getReadableDatabase();

        String app_pass = "";
        String query = "SELECT " + COLUMN_APP_PASSWORD + " FROM " + TABLE_USERS + " WHERE "
                + COLUMN_USER_ID + " = ? ";

        Cursor cursor = db.rawQuery(query, new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase()});

        if (cursor.moveToFirst()) {
            do {
                app_pass = cursor.getString(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return app_pass;
    }

    /**
     * Normalizes the pin like the app password, trimmed and lower-cased, and writes it only to the
     * current user's row.
     */
    public void updateWalletPinInTableUsersByUserId(String walletPin) {
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_WALLET_PIN, walletPin.toLowerCase().trim());

        db.update(TABLE_USERS, values, COLUMN_USER_ID + " = ? ", new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase()});
        db.close();
    }

    /**
     * Returns the current user's pin, or "" when no row matches. An empty result cannot be told
     * apart from the column's default ''.
     */
    public String getWalletPinFromTableUsers() {
        db = this.getReadableDatabase();

        String wallet_pin = "";
        String query = "SELECT " + COLUMN_WALLET_PIN + " FROM " + TABLE_USERS + " WHERE "
                + COLUMN_USER_ID + " = ? ";

        Cursor cursor = db.rawQuery(query, new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase()});

        if (cursor.moveToFirst()) {
            do {
                wallet_pin = cursor.getString(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return wallet_pin;
    }

    /**
     * Overwrites the terms flag of the current user's row with the given integer.
     */
    public void updateTAndCInTableUsersByUserId(int tAndCreaded) {
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_T_AND_C_READED, tAndCreaded);

        db.update(TABLE_USERS, values, COLUMN_USER_ID + " = ? ", new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase()});
        db.close();
    }

    /**
     * Returns the stored flag, or 0 when the current user has no row, which matches the column
     * default.
     */
    public int getTAndCReadedFromTableUsers() {
        db = this.getReadableDatabase();

        int tandc = 0;
        String query = "SELECT " + COLUMN_T_AND_C_READED + " FROM " + TABLE_USERS + " WHERE "
                + COLUMN_USER_ID + " = ? ";

        Cursor cursor = db.rawQuery(query, new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase()});

        if (cursor.moveToFirst()) {
            do {
                tandc = cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return tandc;
    }

    /**
     * Sets the unseen-message total to the given value outright rather than adding to it, so
     * callers pass the full new total.
     */
    public void updateUnseenMsgsInTableUsersByUserId(int unseenSms) {
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_UNSEEN_MESSAGES, unseenSms);

        db.update(TABLE_USERS, values, COLUMN_USER_ID + " = ? ", new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase()});
        db.close();
    }

    /**
     * Returns the current user's unseen-message total, or 0 when no row matches.
     */
    public int getUnseenMsgsFromTableUsers() {
        db = this.getReadableDatabase();

        int unseenSms = 0;
        String query = "SELECT " + COLUMN_UNSEEN_MESSAGES + " FROM " + TABLE_USERS + " WHERE "
                + COLUMN_USER_ID + " = ? ";

        Cursor cursor = db.rawQuery(query, new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase()});

        if (cursor.moveToFirst()) {
            do {
                unseenSms = cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return unseenSms;
    }

    /**
     * Like the message counter, this replaces the stored unseen-call total with the value passed
     * in.
     */
    public void updateUnseenCallsInTableUsersByUserId(int unseenCalls) {
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_UNSEEN_CALLS, unseenCalls);

        db.update(TABLE_USERS, values, COLUMN_USER_ID + " = ? ", new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase()});
        db.close();
    }

    /**
     * Returns the current user's unseen-call total, or 0 when no row matches.
     */
    public int getUnseenCallsFromTableUsers() {
        db = this.getReadableDatabase();

        int unseenCalls = 0;
        String query = "SELECT " + COLUMN_UNSEEN_CALLS + " FROM " + TABLE_USERS + " WHERE "
                + COLUMN_USER_ID + " = ? ";

        Cursor cursor = db.rawQuery(query, new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase()});

        if (cursor.moveToFirst()) {
            do {
                unseenCalls = cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return unseenCalls;
    }

    //Table - Contacts
    public long insertDataInTableCotacts(ContactModel model, String contactOwner) {
        // Plain insert with no duplicate check. visible_contact keeps its default 0, so the row
        // stays out of getAllContactsFromContactsTable until a later write sets it to 1. Returns
        // the row id, or -1 on failure, for example when the owner has no users row.
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_CONTACT_ID, model.getUserId().toLowerCase());
        values.put(COLUMN_CONTACT_NAME, model.getName());
        values.put(COLUMN_CONTACT_PICTURE_URI, model.getAvatarURL());
        values.put(COLUMN_CONTACT_OWNER, contactOwner.toLowerCase());
        values.put(COLUMN_CONTACT_USERNAME, model.getUsername());

        long id = db.insert(TABLE_CONTACTS, null, values);
        db.close();
        return id;
    }

    /**
     * Deleting with a null where clause removes every owner's contacts, not only contactOwner's.
     * The rows inserted after it set neither visibility nor username, so they start hidden with
     * username ''.
     */
    public void clearTableAndInsertListOfDataInTableCotacts(ArrayList<ContactModel> contactModels, String contactOwner) {
        db = this.getWritableDatabase();
        db.delete(TABLE_CONTACTS, null, null);

        for (ContactModel model : contactModels) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_CONTACT_ID, model.getUserId().toLowerCase());
            values.put(COLUMN_CONTACT_NAME, model.getName());
            values.put(COLUMN_CONTACT_PICTURE_URI, model.getAvatarURL());
            values.put(COLUMN_CONTACT_OWNER, contactOwner.toLowerCase());

            db.insert(TABLE_CONTACTS, null, values);
        }
        db.close();
    }

    /**
     * Single-contact upsert keyed on owner and lower-cased contact id. Username is written only
     * when non-null, so an existing username survives an update without one, and new rows get ''.
     * Returns true when the update changed rows or the insert returned a positive row id.
     */
    public boolean updateOrInsertNewContactInTableCotacts(ContactModel model, String contactOwner) {
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_CONTACT_ID, model.getUserId().toLowerCase());
        values.put(COLUMN_CONTACT_NAME, model.getName());
        values.put(COLUMN_CONTACT_PICTURE_URI, model.getAvatarURL());
        values.put(COLUMN_CONTACT_OWNER, contactOwner.toLowerCase());
        values.put(COLUMN_CONTACT_VISIBLE, model.getVisible_contact());
        if (model.getUsername() != null)
            values.put(COLUMN_CONTACT_USERNAME, model.getUsername());

        // Zero changed rows means no contact row exists for this owner and id, and only then is a
        // new row inserted.
        int update = db.update(TABLE_CONTACTS, values, COLUMN_CONTACT_OWNER + " = ? AND "
                + COLUMN_CONTACT_ID + " = ? ", new String[]{contactOwner, model.getUserId().toLowerCase()});
        boolean updateResult = update > 0;

        if (!updateResult) {
            // The only unique column in contacts is id, which is not supplied, so REPLACE finds no
            // conflict here and behaves as a plain insert.
            long insert = db.insertWithOnConflict(TABLE_CONTACTS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            updateResult = insert > 0;
        }
        db.close();
        return updateResult;
    }

    /**
     * Batch form of the single-contact upsert over one database handle. The username column is
     * never written, so existing usernames are kept and newly inserted rows get ''.
     */
    public void updateOrInsertContactsInTableCotacts(ArrayList<ContactModel> contacts, String contactOwner) {
        db = this.getWritableDatabase();

        for (ContactModel model : contacts) {

            ContentValues values = new ContentValues();
            values.put(COLUMN_CONTACT_ID, model.getUserId().toLowerCase());
            values.put(COLUMN_CONTACT_NAME, model.getName());
            values.put(COLUMN_CONTACT_PICTURE_URI, model.getAvatarURL());
            values.put(COLUMN_CONTACT_OWNER, contactOwner.toLowerCase());
            values.put(COLUMN_CONTACT_VISIBLE, model.getVisible_contact());

            int update = db.update(TABLE_CONTACTS, values, COLUMN_CONTACT_OWNER + " = ? AND "
                    + COLUMN_CONTACT_ID + " = ? ", new String[]{contactOwner, model.getUserId().toLowerCase()});
            boolean updateResult = update > 0;

            if (!updateResult) {
                long insert = db.insertWithOnConflict(TABLE_CONTACTS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                updateResult = insert > 0;
                if (!updateResult) {
                    Log.e("neuspesno insert", " insert neee");
                }
            }
        }
        db.close();
    }

    /**
     * Syncs the current user's visible contacts with the incoming list. Step one reads the stored
     * visible rows, step two deletes those missing from the list, and step three upserts every
     * incoming contact. For example, with stored {a, b} and incoming {B, c}, a is deleted, b is
     * updated and c is inserted. Hidden rows are never read, so step two cannot delete them.
     */
    public void updateInsertOrRemoveContactsInTableCotacts(ArrayList<ContactModel> contacts, String contactOwner) {
        ArrayList<ContactModel> listContacts = Lists.newArrayList();

        db = this.getWritableDatabase();

        //Get all conracts from table and save them in one arraylist
        String query = "SELECT * FROM " + TABLE_CONTACTS + " WHERE " +
                COLUMN_CONTACT_OWNER + " = ? " +
                "AND " + COLUMN_CONTACT_VISIBLE + " = 1 ORDER BY " + COLUMN_CONTACT_ID + " COLLATE NOCASE ASC ";

        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(SharedPreferencesUtil.getUserId(context))});

        if (cursor.moveToFirst()) {
            do {
                ContactModel contactModel = new ContactModel();

                contactModel.setId(cursor.getInt(0));
                contactModel.setUserId(cursor.getString(1));
                contactModel.setName(cursor.getString(2));
                contactModel.setAvatarURL(cursor.getString(3));
                contactModel.setContactOwner(cursor.getString(4));
                contactModel.setUsername(cursor.getString(6));
                contactModel.setIvite_for_photo_send(cursor.getInt(7));

                listContacts.add(contactModel);
            } while (cursor.moveToNext());
        }

        //delete from database all contacts that are not in new contact list
        for (ContactModel storedContact : listContacts) {
            // Case-insensitive match by scanning the whole incoming list for each stored contact,
            // so work grows with stored count times incoming count.
            boolean exists = false;
            for (ContactModel model : contacts) {
                if (storedContact.getUserId().toLowerCase().equals(model.getUserId().toLowerCase())) {
                    exists = true;
                }
            }
            if (!exists) {
                db.delete(TABLE_CONTACTS,
                        COLUMN_CONTACT_OWNER + " = ? AND "
                                + COLUMN_CONTACT_ID + " = ? ", new String[]{String.valueOf(contactOwner), storedContact.getUserId().toLowerCase()});
            }
        }

        //Update or insert contact in db
        for (ContactModel model : contacts) {

            ContentValues values = new ContentValues();
            values.put(COLUMN_CONTACT_ID, model.getUserId().toLowerCase());
            values.put(COLUMN_CONTACT_NAME, model.getName());
            values.put(COLUMN_CONTACT_PICTURE_URI, model.getAvatarURL());
            values.put(COLUMN_CONTACT_OWNER, contactOwner.toLowerCase());
            values.put(COLUMN_CONTACT_VISIBLE, model.getVisible_contact());

            int update = db.update(TABLE_CONTACTS, values, COLUMN_CONTACT_OWNER + " = ? AND "
                    + COLUMN_CONTACT_ID + " = ? ", new String[]{contactOwner, model.getUserId().toLowerCase()});
            boolean updateResult = update > 0;

            if (!updateResult) {
                long insert = db.insertWithOnConflict(TABLE_CONTACTS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                updateResult = insert > 0;
                if (!updateResult) {
                    Log.e("neuspesno insert", " insert neee");
                }
            }
        }

        db.close();
    }

    /**
     * Upserts contacts that came from a file. Visibility is forced to Constants.CONTACT_VISIBLE
     * whatever the model holds, and the username is written on both update and insert.
     */
    public void updateOrInsertNewContactFromFileInTableCotacts(ArrayList<ContactModel> contacts, String contactOwner) {
        db = this.getWritableDatabase();

        for (ContactModel model : contacts) {

            ContentValues values = new ContentValues();
            values.put(COLUMN_CONTACT_ID, model.getUserId().toLowerCase());
            values.put(COLUMN_CONTACT_NAME, model.getName());
            values.put(COLUMN_CONTACT_PICTURE_URI, model.getAvatarURL());
            values.put(COLUMN_CONTACT_OWNER, contactOwner.toLowerCase());
            values.put(COLUMN_CONTACT_VISIBLE, Constants.CONTACT_VISIBLE);
            values.put(COLUMN_CONTACT_USERNAME, model.getUsername());

            int update = db.update(TABLE_CONTACTS, values, COLUMN_CONTACT_OWNER + " = ? AND "
                    + COLUMN_CONTACT_ID + " = ? ", new String[]{contactOwner, model.getUserId().toLowerCase()});
            boolean updateResult = update > 0;

            if (!updateResult) {
                long insert = db.insertWithOnConflict(TABLE_CONTACTS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                updateResult = insert > 0;
                if (!updateResult) {
                    Log.e("neuspesno insert", " insert neee");
                }
            }
        }
        db.close();
    }

    /**
     * Returns the current user's visible contacts sorted by userId ignoring case. Position 5 is
     * not read because the filter fixes it at 1. An empty table gives an empty list, never null.
     */
    public ArrayList<ContactModel> getAllContactsFromContactsTable() {
        ArrayList<ContactModel> contactModels = Lists.newArrayList();
        db = this.getReadableDatabase();

        String query = "SELECT * FROM " + TABLE_CONTACTS + " WHERE " +
                COLUMN_CONTACT_OWNER + " = ? " +
                "AND " + COLUMN_CONTACT_VISIBLE + " = 1 ORDER BY " + COLUMN_CONTACT_ID + " COLLATE NOCASE ASC ";

        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(SharedPreferencesUtil.getUserId(context))});

        if (cursor.moveToFirst()) {
            do {
                ContactModel contactModel = new ContactModel();

                contactModel.setId(cursor.getInt(0));
                contactModel.setUserId(cursor.getString(1));
                contactModel.setName(cursor.getString(2));
                contactModel.setAvatarURL(cursor.getString(3));
                contactModel.setContactOwner(cursor.getString(4));
                contactModel.setUsername(cursor.getString(6));
                contactModel.setIvite_for_photo_send(cursor.getInt(7));

                contactModels.add(contactModel);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return contactModels;
    }

    /**
     * Replaces a null username with "" on the caller's model itself, then trims it. For example, "
     * ann " is stored as "ann".
     */
    public void updateUsernameInTableContactsByUserId(ContactModel model) {
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        if (model.getUsername() == null)
            model.setUsername("");
        values.put(COLUMN_CONTACT_USERNAME, model.getUsername().trim());

        db.update(TABLE_CONTACTS, values, COLUMN_CONTACT_OWNER + " = ? AND "
                + COLUMN_CONTACT_ID + " = ? ", new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase(), model.getUserId().toLowerCase()});
        db.close();
    }

    /**
     * Clears the model's username first, so it reads "" when no row matches. Returns the same
     * instance it was given, now filled in.
     */
    public ContactModel getUernameFromTableContacts(ContactModel model) {
        model.setUsername("");
        db = this.getReadableDatabase();

        String query = "SELECT " + COLUMN_CONTACT_USERNAME + " FROM " + TABLE_CONTACTS + " WHERE " +
                COLUMN_CONTACT_OWNER + " = ? " +
                "AND " + COLUMN_CONTACT_ID + " = ? ";
        Cursor cursor = db.rawQuery(query, new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase(), model.getUserId().toLowerCase()});

        if (cursor.moveToFirst()) {
            do {
                model.setUsername(cursor.getString(0));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return model;
    }

    /**
     * Writes the model's invite flag to the current user's row for that contact. Nothing changes
     * when no such row exists.
     */
    public void updateInviteForPhotoInTableContactsByUserId(ContactModel model) {
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_CONTACT_INVITED_FOR_PHOTO_SEND, model.getIvite_for_photo_send());

        db.update(TABLE_CONTACTS, values, COLUMN_CONTACT_OWNER + " = ? AND "
                + COLUMN_CONTACT_ID + " = ? ", new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase(), model.getUserId().toLowerCase()});
        db.close();
    }

    /**
     * Resets the flag to 0 before the lookup, so a contact with no row reports 0. Mutates and
     * returns the caller's model.
     */
    public ContactModel getInviteForPhotoFromTableContacts(ContactModel model) {
        model.setIvite_for_photo_send(0);
        db = this.getReadableDatabase();

        String query = "SELECT " + COLUMN_CONTACT_INVITED_FOR_PHOTO_SEND + " FROM " + TABLE_CONTACTS + " WHERE " +
                COLUMN_CONTACT_OWNER + " = ? " +
                "AND " + COLUMN_CONTACT_ID + " = ? ";
        Cursor cursor = db.rawQuery(query, new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase(), model.getUserId().toLowerCase()});

        if (cursor.moveToFirst()) {
            do {
                model.setIvite_for_photo_send(cursor.getInt(0));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return model;
    }

    /**
     * Sets the model's id to 0 first and leaves it there when no row matches, so 0 tells callers
     * the contact is absent.
     */
    public ContactModel getIdFromTableContacts(ContactModel model) {
        model.setId(0);
        db = this.getReadableDatabase();

        String query = "SELECT " + COLUMN_ID + " FROM " + TABLE_CONTACTS + " WHERE " +
                COLUMN_CONTACT_OWNER + " = ? " +
                "AND " + COLUMN_CONTACT_ID + " = ? ";
        Cursor cursor = db.rawQuery(query, new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase(), model.getUserId().toLowerCase()});

        if (cursor.moveToFirst()) {
            do {
                model.setId(cursor.getInt(0));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return model;
    }

    /**
     * Writes the display name column, not the username column. It matches only on contact id, so
     * the row for that contact is renamed under every owner. Returns true if any row changed.
     */
    public boolean editContactUsernameFromTableContactsByContactId(ContactModel model) {
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_CONTACT_NAME, model.getName());

        int update = db.update(TABLE_CONTACTS, values, COLUMN_CONTACT_ID + " = ?",
                new String[]{model.getUserId().toLowerCase()});
        boolean updateResult = update > 0;

        db.close();
        return updateResult;
    }

    /**
     * Deletes only the current user's row for this contact id and reports whether at least one row
     * went.
     */
    public boolean deleteContactFromTableContactsByContactId(ContactModel model) {
        db = this.getWritableDatabase();

        int delete = db.delete(TABLE_CONTACTS, COLUMN_CONTACT_ID + " = ?" + " AND "
                + COLUMN_CONTACT_OWNER + " = ?",
                new String[]{model.getUserId().toLowerCase(), SharedPreferencesUtil.getUserId(context).toLowerCase()});
        boolean deleteResult = delete > 0;

        db.close();
        return deleteResult;
    }

    /**
     * Looks in contacts first, including hidden rows, and falls back to blocked_contacts. Blocked
     * rows have no visibility or invite columns, so those fields get Constants.CONTACT_VISIBLE and
     * 0, and the username comes from position 5 instead of 6. Returns null when the id is in
     * neither table.
     */
    public ContactModel getUserByUserIdFromTableContactAndBlockedContact(String userId) {
        ContactModel model = new ContactModel();
        db = this.getReadableDatabase();

        String query = "SELECT * FROM " + TABLE_CONTACTS + " WHERE " +
                COLUMN_CONTACT_OWNER + " = ? " +
                "AND " + COLUMN_CONTACT_ID + " = ? ";
        Cursor cursor = db.rawQuery(query, new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase(), userId.toLowerCase()});

        if (cursor.moveToFirst()) {
            do {
                model.setId(cursor.getInt(0));
                model.setUserId(cursor.getString(1));
                model.setName(cursor.getString(2));
                model.setAvatarURL(cursor.getString(3));
                model.setContactOwner(cursor.getString(4));
                model.setVisible_contact(cursor.getInt(5));
                model.setUsername(cursor.getString(6));
                model.setIvite_for_photo_send(cursor.getInt(7));
            } while (cursor.moveToNext());
        } else {
            query = "SELECT * FROM " + TABLE_BLOCKED_CONTACTS + " WHERE " +
                    COLUMN_CONTACT_OWNER + " = ? " +
                    "AND " + COLUMN_CONTACT_ID + " = ? ";

            cursor = db.rawQuery(query, new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase(), userId.toLowerCase()});

            if (cursor.moveToFirst()) {
                do {
                    model.setId(cursor.getInt(0));
                    model.setUserId(cursor.getString(1));
                    model.setName(cursor.getString(2));
                    model.setAvatarURL(cursor.getString(3));
                    model.setContactOwner(cursor.getString(4));
                    model.setVisible_contact(Constants.CONTACT_VISIBLE);
                    model.setUsername(cursor.getString(5));
                    model.setIvite_for_photo_send(0);
                } while (cursor.moveToNext());
            } else {
                model = null;
            }
        }

        cursor.close();
        db.close();
        return model;
    }

    /**
     * Contacts are checked before blocked contacts, so an id present in both tables reports
     * CONTACT_NOT_BLOCKED. An id in neither keeps the starting CONTACT_NOT_EXIST.
     */
    public int isUserInTableContactOrBlockedContactOrNotExist(String userId) {
        int status = Constants.CONTACT_NOT_EXIST;
        db = this.getReadableDatabase();

        String query = "SELECT * FROM " + TABLE_CONTACTS + " WHERE " +
                COLUMN_CONTACT_OWNER + " = ? " +
                "AND " + COLUMN_CONTACT_ID + " = ? ";
        Cursor cursor = db.rawQuery(query, new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase(), userId.toLowerCase()});

        if (cursor.moveToFirst()) {
            do {
                status = Constants.CONTACT_NOT_BLOCKED;
            } while (cursor.moveToNext());
        } else {
            query = "SELECT * FROM " + TABLE_BLOCKED_CONTACTS + " WHERE " +
                    COLUMN_CONTACT_OWNER + " = ? " +
                    "AND " + COLUMN_CONTACT_ID + " = ? ";

            cursor = db.rawQuery(query, new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase(), userId.toLowerCase()});

            if (cursor.moveToFirst()) {
                do {
                    status = Constants.CONTACT_BLOCKED;
                } while (cursor.moveToNext());
            }
        }

        cursor.close();
        db.close();
        return status;
    }

    /**
     * Matches on contact id alone, across all owners. When several rows match, the last one read
     * wins, and no match gives 0.
     */
    public int getIsContactVisibleFromTableContacts(String userId) {
        int visible_contact = 0;
        db = this.getReadableDatabase();

        String query = "SELECT " + COLUMN_CONTACT_VISIBLE + " FROM " + TABLE_CONTACTS + " WHERE " +
                "" + COLUMN_CONTACT_ID + " = ? ";
        Cursor cursor = db.rawQuery(query, new String[]{userId.toLowerCase()});

        if (cursor.moveToFirst()) {
            do {
                visible_contact = cursor.getInt(0);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return visible_contact;
    }

    //Table - BlockedContacts
    public long insertDataInTableBlockedCotacts(ContactModel model, String contactOwner) {
        // Since userId is UNIQUE in this table, blocking an id already blocked under any owner
        // fails and returns -1.
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_CONTACT_ID, model.getUserId().toLowerCase());
        values.put(COLUMN_CONTACT_NAME, model.getName());
        values.put(COLUMN_CONTACT_PICTURE_URI, model.getAvatarURL());
        values.put(COLUMN_CONTACT_OWNER, contactOwner.toLowerCase());
        values.put(COLUMN_CONTACT_USERNAME, model.getUsername());

        long id = db.insert(TABLE_BLOCKED_CONTACTS, null, values);
        db.close();
        return id;
    }

    /**
     * Empties the whole blocked table for every owner, then inserts the list under the current
     * preference user. The username falls back to its default ''.
     */
    public void clearTableAndInsertListOfDataInTableBlockedCotacts(ArrayList<ContactModel> contacts) {
        db = this.getWritableDatabase();
        db.delete(TABLE_BLOCKED_CONTACTS, null, null);

        for (ContactModel model : contacts) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_CONTACT_ID, model.getUserId().toLowerCase());
            values.put(COLUMN_CONTACT_NAME, model.getName());
            values.put(COLUMN_CONTACT_PICTURE_URI, model.getAvatarURL());
            values.put(COLUMN_CONTACT_OWNER, SharedPreferencesUtil.getUserId(context).toLowerCase());

            db.insert(TABLE_BLOCKED_CONTACTS, null, values);
        }
        db.close();
    }

    /**
     * Same three-step sync as the contacts version, with no visibility filter, so every stored
     * blocked row of the current user is compared. The upsert never writes username, so existing
     * values are kept.
     */
    public void updateInsertOrRemoveBlockedContactInTableBlockedCotacts(ArrayList<ContactModel> blockedContacts, String contactOwner) {
        ArrayList<ContactModel> listBlockedContacts = Lists.newArrayList();

        db = this.getWritableDatabase();

        //Get all conracts from table and save them in one arraylist
        String query = "SELECT * FROM " + TABLE_BLOCKED_CONTACTS + " WHERE " +
                COLUMN_CONTACT_OWNER + " = ?";

        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(SharedPreferencesUtil.getUserId(context))});

        if (cursor.moveToFirst()) {
            do {
                ContactModel contactModel = new ContactModel();

                contactModel.setId(cursor.getInt(0));
                contactModel.setUserId(cursor.getString(1));
                contactModel.setName(cursor.getString(2));
                contactModel.setAvatarURL(cursor.getString(3));
                contactModel.setContactOwner(cursor.getString(4));
                contactModel.setUsername(cursor.getString(5));

                listBlockedContacts.add(contactModel);
            } while (cursor.moveToNext());
        }

        //delete from database all blocked contacts that are not in new blocked contact list
        for (ContactModel storedContact : listBlockedContacts) {
            boolean exists = false;
            for (ContactModel model : blockedContacts) {
                if (storedContact.getUserId().toLowerCase().equals(model.getUserId().toLowerCase())) {
                    exists = true;
                }
            }
            if (!exists) {
                db.delete(TABLE_BLOCKED_CONTACTS,
                        COLUMN_CONTACT_OWNER + " = ? AND "
                                + COLUMN_CONTACT_ID + " = ? ", new String[]{String.valueOf(contactOwner), storedContact.getUserId().toLowerCase()});
            }
        }

        //Update or insert blocked contact in db
        for (ContactModel model : blockedContacts) {

            ContentValues values = new ContentValues();
            values.put(COLUMN_CONTACT_ID, model.getUserId().toLowerCase());
            values.put(COLUMN_CONTACT_NAME, model.getName());
            values.put(COLUMN_CONTACT_PICTURE_URI, model.getAvatarURL());
            values.put(COLUMN_CONTACT_OWNER, contactOwner.toLowerCase());

            int update = db.update(TABLE_BLOCKED_CONTACTS, values, COLUMN_CONTACT_OWNER + " = ? AND "
                    + COLUMN_CONTACT_ID + " = ? ", new String[]{contactOwner, model.getUserId().toLowerCase()});
            boolean updateResult = update > 0;

            if (!updateResult) {
                // userId is unique here, so REPLACE overwrites a row with the same contact id even
                // when it belongs to another owner.
                long insert = db.insertWithOnConflict(TABLE_BLOCKED_CONTACTS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                updateResult = insert > 0;
                if (!updateResult) {
                    Log.e("neuspesno insert", " insert neee");
                }
            }
        }
        db.close();
    }

    /**
     * The query has no ORDER BY, and the list is reversed after reading, so callers get the rows
     * in the opposite order to the one the scan returned.
     */
    public ArrayList<ContactModel> getAllContactsFromBlockedContactsTable() {
        ArrayList<ContactModel> contactModels = Lists.newArrayList();
        db = this.getReadableDatabase();

        String query = "SELECT * FROM " + TABLE_BLOCKED_CONTACTS + " WHERE " +
                COLUMN_CONTACT_OWNER + " = ?";

        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(SharedPreferencesUtil.getUserId(context))});

        if (cursor.moveToFirst()) {
            do {
                ContactModel contactModel = new ContactModel();

                contactModel.setId(cursor.getInt(0));
                contactModel.setUserId(cursor.getString(1));
                contactModel.setName(cursor.getString(2));
                contactModel.setAvatarURL(cursor.getString(3));
                contactModel.setContactOwner(cursor.getString(4));
                contactModel.setUsername(cursor.getString(5));

                contactModels.add(contactModel);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        Collections.reverse(contactModels);
        return contactModels;
    }

    /**
     * Removes the block only for the current user and reports whether a row was deleted.
     */
    public boolean deleteContactFromTableBlockedContactsByContactId(ContactModel model) {
        db = this.getWritableDatabase();

        int delete = db.delete(TABLE_BLOCKED_CONTACTS, COLUMN_CONTACT_ID + " = ?" + " AND "
                + COLUMN_CONTACT_OWNER + " = ?",
                new String[]{model.getUserId().toLowerCase(), SharedPreferencesUtil.getUserId(context).toLowerCase()});
        boolean deleteResult = delete > 0;

        db.close();
        return deleteResult;
    }

    //Table - Calls
    public long insertDataInTableCalls(CallModel callModel) {
        // Plain insert of one call that returns its row id or -1. The call appears in the call
        // lists only if contacts holds a row with the same contact id for the same owner, because
        // those lists use an inner join.
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_CONTACT_ID, callModel.getContact_id().toLowerCase());
        values.put(COLUMN_CALL_FROM, callModel.getCall_from());
        values.put(COLUMN_CALL_TO, callModel.getCall_to());
        values.put(COLUMN_CALL_STATUS, callModel.getCall_status());
        values.put(COLUMN_DURATION, callModel.getCall_duration());
        values.put(COLUMN_CALL_TIME, callModel.getCall_time());
        values.put(COLUMN_CALL_OWNER, callModel.getCall_owner().toLowerCase());

        long id = db.insert(TABLE_CALLS, null, values);
        db.close();
        return id;
    }

    /**
     * The contacts table has no unique column but id, so the contact insert adds a new row even
     * when the contact is already stored. The call is inserted only when that contact insert
     * returns a positive id. Otherwise the method returns -1 without touching calls.
     */
    public long insertDataInTableCallsIfNotExistInContacts(CallModel callModel, ContactModel contactModel) {
        long id = -1;
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_CONTACT_ID, contactModel.getUserId().toLowerCase());
        values.put(COLUMN_CONTACT_NAME, contactModel.getName());
        values.put(COLUMN_CONTACT_PICTURE_URI, contactModel.getAvatarURL());
        values.put(COLUMN_CONTACT_OWNER, contactModel.getContactOwner().toLowerCase());

        long contactRowId = db.insertWithOnConflict(TABLE_CONTACTS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        boolean contactInserted = contactRowId > 0;
        if (contactInserted) {
            values = new ContentValues();
            values.put(COLUMN_CONTACT_ID, callModel.getContact_id().toLowerCase());
            values.put(COLUMN_CALL_FROM, callModel.getCall_from());
            values.put(COLUMN_CALL_TO, callModel.getCall_to());
            values.put(COLUMN_CALL_STATUS, callModel.getCall_status());
            values.put(COLUMN_DURATION, callModel.getCall_duration());
            values.put(COLUMN_CALL_TIME, callModel.getCall_time());
            values.put(COLUMN_CALL_OWNER, callModel.getCall_owner().toLowerCase());

            id = db.insert(TABLE_CALLS, null, values);
        }

        db.close();
        return id;
    }

    /**
     * Ensures a contact row exists, then always inserts the call. The contact step updates userId
     * to its own value, so a non-zero count proves the row exists without changing it. The call
     * row is inserted whatever the contact outcome, and its id is returned.
     */
    public long insertDataInTableCalls(CallModel callModel, ContactModel contactModel) {
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_CONTACT_ID, contactModel.getUserId().toLowerCase());

        int update = db.update(TABLE_CONTACTS, values, COLUMN_CONTACT_OWNER + " = ? AND "
                + COLUMN_CONTACT_ID + " = ? ", new String[]{contactModel.getContactOwner().toLowerCase(), contactModel.getUserId().toLowerCase()});
        boolean hasContact = update > 0;

        // Runs only when the probe matched no row. It adds name, avatar and owner so the new
        // contact row satisfies the NOT NULL columns, and visibility stays 0.
        if (!hasContact) {
            values.put(COLUMN_CONTACT_NAME, contactModel.getName());
            values.put(COLUMN_CONTACT_PICTURE_URI, contactModel.getAvatarURL());
            values.put(COLUMN_CONTACT_OWNER, contactModel.getContactOwner().toLowerCase());

            long contactRowId = db.insertWithOnConflict(TABLE_CONTACTS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            hasContact = contactRowId > 0;
        }

        values = new ContentValues();
        values.put(COLUMN_CONTACT_ID, callModel.getContact_id().toLowerCase());
        values.put(COLUMN_CALL_FROM, callModel.getCall_from());
        values.put(COLUMN_CALL_TO, callModel.getCall_to());
        values.put(COLUMN_CALL_STATUS, callModel.getCall_status());
        values.put(COLUMN_DURATION, callModel.getCall_duration());
        values.put(COLUMN_CALL_TIME, callModel.getCall_time());
        values.put(COLUMN_CALL_OWNER, callModel.getCall_owner().toLowerCase());

        long id = db.insert(TABLE_CALLS, null, values);

        db.close();
        return id;
    }

    /**
     * Matches on row id only, with the id concatenated into the clause and no owner check. Only
     * status and duration change.
     */
    public void updateCallStatusAndDurationInTableCallsById(long callID, CallModel callModel) {
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_CALL_STATUS, callModel.getCall_status());
        values.put(COLUMN_DURATION, callModel.getCall_duration());

        db.update(TABLE_CALLS, values, COLUMN_ID + " = " + callID, null);
        db.close();
    }

    /**
     * Inner join, so each call is listed once per matching contacts row of the current user. A
     * call without such a row is left out. Contact fields come from positions 10, 11 and 14
     * because the eight call columns come first. The list is reversed after reading.
     */
    public ArrayList<CallModel> getAllCallsFromCallsTable() {
        ArrayList<CallModel> callModels = Lists.newArrayList();
        db = this.getReadableDatabase();

        String query = "SELECT * FROM " + TABLE_CALLS + " INNER JOIN " + TABLE_CONTACTS + " ON " + TABLE_CALLS + "." + COLUMN_CONTACT_ID + " = "
                + TABLE_CONTACTS + "." + COLUMN_CONTACT_ID + " WHERE " + TABLE_CONTACTS + "." + COLUMN_CONTACT_OWNER + " = ? AND "
                + TABLE_CALLS + "." + COLUMN_CALL_OWNER + " = ?";

        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(SharedPreferencesUtil.getUserId(context)),
                String.valueOf(SharedPreferencesUtil.getUserId(context))});

        if (cursor.moveToFirst()) {
            do {
                CallModel model = new CallModel();
                model.setId(cursor.getInt(0));
                model.setContact_id(cursor.getString(1));
                model.setCall_from(cursor.getString(2));
                model.setCall_to(cursor.getString(3));
                model.setCall_status(cursor.getInt(4));
                model.setCall_duration(cursor.getString(5));
                model.setCall_time(cursor.getString(6));
                model.setCall_owner(cursor.getString(7));
                model.setContact_name(cursor.getString(10));
                model.setAvatarURL(cursor.getString(11));
                model.setContact_username(cursor.getString(14));

                callModels.add(model);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        Collections.reverse(callModels);
        return callModels;
    }

    /**
     * Returns one page of at most 100 joined calls, newest id first, without reversing. Offset 0
     * gives the newest 100, offset 100 the next 100. Offset is concatenated into the SQL, so it
     * must be a plain integer.
     */
    public ArrayList<CallModel> getLimitCallsFromCallsTable(int offset) {
        ArrayList<CallModel> callModels = Lists.newArrayList();
        db = this.getReadableDatabase();

        String query = "SELECT * FROM " + TABLE_CALLS + " INNER JOIN " + TABLE_CONTACTS + " ON " + TABLE_CALLS + "." + COLUMN_CONTACT_ID + " = "
                + TABLE_CONTACTS + "." + COLUMN_CONTACT_ID + " WHERE " + TABLE_CONTACTS + "." + COLUMN_CONTACT_OWNER + " = ? AND "
                + TABLE_CALLS + "." + COLUMN_CALL_OWNER + " = ?  ORDER BY " + COLUMN_ID + " COLLATE NOCASE DESC "
                + " LIMIT 100 OFFSET " + offset;

        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(SharedPreferencesUtil.getUserId(context)),
                String.valueOf(SharedPreferencesUtil.getUserId(context))});

        if (cursor.moveToFirst()) {
            do {
                CallModel model = new CallModel();
                model.setId(cursor.getInt(0));
                model.setContact_id(cursor.getString(1));
                model.setCall_from(cursor.getString(2));
                model.setCall_to(cursor.getString(3));
                model.setCall_status(cursor.getInt(4));
                model.setCall_duration(cursor.getString(5));
                model.setCall_time(cursor.getString(6));
                model.setCall_owner(cursor.getString(7));
                model.setContact_name(cursor.getString(10));
                model.setAvatarURL(cursor.getString(11));
                model.setContact_username(cursor.getString(14));

                callModels.add(model);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return callModels;
    }

    /**
     * Reads one call by id through the same join and column positions as the list readers. When
     * nothing matches, a new CallModel with none of its setters called is returned, not null.
     */
    public CallModel getCallFromCallsTable(long callID) {
        CallModel model = new CallModel();
        db = this.getReadableDatabase();

        String query = "SELECT * FROM " + TABLE_CALLS + " INNER JOIN " + TABLE_CONTACTS + " ON " + TABLE_CALLS + "." + COLUMN_CONTACT_ID + " = "
                + TABLE_CONTACTS + "." + COLUMN_CONTACT_ID + " WHERE " + TABLE_CONTACTS + "." + COLUMN_CONTACT_OWNER + " = ? AND "
                + TABLE_CALLS + "." + COLUMN_CALL_OWNER + " = ?"
                + " AND " + TABLE_CALLS + "." + COLUMN_ID + " = " + callID;

        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(SharedPreferencesUtil.getUserId(context)),
                String.valueOf(SharedPreferencesUtil.getUserId(context))});

        if (cursor.moveToFirst()) {
            do {
                model.setId(cursor.getInt(0));
                model.setContact_id(cursor.getString(1));
                model.setCall_from(cursor.getString(2));
                model.setCall_to(cursor.getString(3));
                model.setCall_status(cursor.getInt(4));
                model.setCall_duration(cursor.getString(5));
                model.setCall_time(cursor.getString(6));
                model.setCall_owner(cursor.getString(7));
                model.setContact_name(cursor.getString(10));
                model.setAvatarURL(cursor.getString(11));
                model.setContact_username(cursor.getString(14));

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return model;
    }

    /**
     * Deletes only when the call belongs to the current user, and returns whether a row went.
     */
    public boolean deleteCallFromTableCallsById(int call_id) {
        db = this.getWritableDatabase();

        int delete = db.delete(TABLE_CALLS,
                COLUMN_CALL_OWNER + " =  ?" + " AND "
                        + COLUMN_ID + " = " + call_id, new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase()});
        boolean deleteResult = delete > 0;

        db.close();
        return deleteResult;
    }

    //Table - Chat
    public long insertDataInTableChat(ChatModel chatModel) {
        // Inserts a chat with only owner and partner set, so the last message and time start as ''
        // and the unseen count as 0.
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_CHAT_OWNER, chatModel.getChat_owner().toLowerCase());
        values.put(COLUMN_CHAT_WITH_CONTACT_ID, chatModel.getChat_with_contact_id().toLowerCase());

        long id = db.insert(TABLE_CHAT, null, values);
        if (id != -1)
            Log.e("call id", String.valueOf(id));
        db.close();
        return id;
    }

    /**
     * Creates a contact row owned by the preference user, then the chat, but only when that
     * contact insert returned a positive id. Otherwise it returns -1. As in the call variant, the
     * contact insert cannot hit a unique conflict and always adds a row.
     */
    public long insertDataInTableChatIfNotExistInContacts(ChatModel chatModel, ContactModel contactModel) {
        long id = -1;
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_CONTACT_ID, contactModel.getUserId().toLowerCase());
        values.put(COLUMN_CONTACT_NAME, contactModel.getName());
        values.put(COLUMN_CONTACT_PICTURE_URI, contactModel.getAvatarURL());
        values.put(COLUMN_CONTACT_OWNER, SharedPreferencesUtil.getUserId(context).toLowerCase());

        long contactRowId = db.insertWithOnConflict(TABLE_CONTACTS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        boolean contactInserted = contactRowId > 0;
        if (contactInserted) {

            values = new ContentValues();
            values.put(COLUMN_CHAT_OWNER, chatModel.getChat_owner().toLowerCase());
            values.put(COLUMN_CHAT_WITH_CONTACT_ID, chatModel.getChat_with_contact_id().toLowerCase());

            id = db.insert(TABLE_CHAT, null, values);
        }

        db.close();
        return id;
    }

    /**
     * Ensures both a contact row and a chat row exist for this pair. Existence is probed by
     * updates that write the key columns back to their own values, and a zero count leads to an
     * insert. A new chat gets the model's message time, while its text stays '' and its unseen
     * count 0.
     */
    public void updateOrInsertNewChatInTableChat(ChatModel chatModel, ContactModel contactModel) {
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_CONTACT_ID, contactModel.getUserId().toLowerCase());

        int update = db.update(TABLE_CONTACTS, values, COLUMN_CONTACT_OWNER + " = ? AND "
                + COLUMN_CONTACT_ID + " = ? ", new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase(), contactModel.getUserId().toLowerCase()});
        boolean hasContact = update > 0;
        if (!hasContact) {
            values.put(COLUMN_CONTACT_NAME, contactModel.getName());
            values.put(COLUMN_CONTACT_PICTURE_URI, contactModel.getAvatarURL());
            values.put(COLUMN_CONTACT_OWNER, SharedPreferencesUtil.getUserId(context).toLowerCase());

            long contactRowId = db.insertWithOnConflict(TABLE_CONTACTS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            hasContact = contactRowId > 0;
        }

        values = new ContentValues();

        values.put(COLUMN_CHAT_OWNER, chatModel.getChat_owner().toLowerCase());
        values.put(COLUMN_CHAT_WITH_CONTACT_ID, chatModel.getChat_with_contact_id().toLowerCase());

        // Sets owner and partner to the values already matched, so the only effect is the count of
        // matching rows.
        update = db.update(TABLE_CHAT, values, COLUMN_CHAT_OWNER + " = ? AND "
                + COLUMN_CHAT_WITH_CONTACT_ID + " = ? ", new String[]{chatModel.getChat_owner().toLowerCase(), chatModel.getChat_with_contact_id().toLowerCase()});
        boolean updateResult = update > 0;

        if (!updateResult) {
            values.put(COLUMN_CHAT_LAST_MESSAGE_TIME, chatModel.getMsg_time());

            long insert = db.insertWithOnConflict(TABLE_CHAT, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            updateResult = insert > 0;
            if (!updateResult) {
                Log.e("neuspesno insert", " insert neee");
            }
        }
        db.close();
    }

    /**
     * Adds the model's msg_seen value, used here as an increment, to the stored unseen count, then
     * writes the new last message and time. The read and write happen in two steps on the same
     * handle.
     */
    public void updateMsgAndTimeInTableChat(ChatModel chatModel) {
        db = this.getWritableDatabase();

        //get old unseen messages count before update data in db table
        int newMsgCount = chatModel.getMsg_seen();
        int oldUnseenMsgCount = 0;
        String query = "SELECT " + COLUMN_CHAT_LAST_MESSAGE_SEEN + " FROM " + TABLE_CHAT + " WHERE "
                + COLUMN_CHAT_OWNER + " = ? "
                + "AND " + COLUMN_CHAT_WITH_CONTACT_ID + " = ? ";

        Cursor cursor = db.rawQuery(query, new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase(), chatModel.getChat_with_contact_id().toLowerCase()});
        if (cursor.moveToFirst()) {
            do {
                oldUnseenMsgCount = cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        // For example, a stored count of 2 and an incoming value of 1 store 3. When no chat row
        // exists, the sum is computed, but the update changes nothing.
        newMsgCount = newMsgCount + oldUnseenMsgCount;

        ContentValues values = new ContentValues();
        values.put(COLUMN_CHAT_LAST_MESSAGE, chatModel.getMsg());
        values.put(COLUMN_CHAT_LAST_MESSAGE_TIME, chatModel.getMsg_time());
        values.put(COLUMN_CHAT_LAST_MESSAGE_SEEN, newMsgCount);

        db.update(TABLE_CHAT, values, COLUMN_CHAT_OWNER + " = ? AND "
                + COLUMN_CHAT_WITH_CONTACT_ID + " = ? ", new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase(), chatModel.getChat_with_contact_id().toLowerCase()});
        db.close();
    }

    /**
     * Updates only the last message text and time. The unseen count is left as it is, unlike the
     * ChatModel overload.
     */
    public void updateMsgAndTimeInTableChat(MessagesModel messagesModel) {
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_CHAT_LAST_MESSAGE, messagesModel.getMsg_text());
        values.put(COLUMN_CHAT_LAST_MESSAGE_TIME, messagesModel.getMsg_time());

        db.update(TABLE_CHAT, values, COLUMN_CHAT_OWNER + " = ? AND "
                + COLUMN_CHAT_WITH_CONTACT_ID + " = ? ", new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase(), messagesModel.getChat_with_contact_id().toLowerCase()});
        db.close();
    }

    /**
     * Returns the stored unseen count for this partner, or 0 when no chat row exists.
     */
    public int getNumberOfUnseenMessagesFromTableChat(String chatWithId) {
        int unSeenMsg = 0;
        db = this.getReadableDatabase();

        //get all unseen messages count
        String query = "SELECT " + COLUMN_CHAT_LAST_MESSAGE_SEEN + " FROM " + TABLE_CHAT + " WHERE "
                + COLUMN_CHAT_OWNER + " = ? "
                + "AND " + COLUMN_CHAT_WITH_CONTACT_ID + " = ? ";

        Cursor cursor = db.rawQuery(query, new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase(), chatWithId.toLowerCase()});
        if (cursor.moveToFirst()) {
            do {
                unSeenMsg = cursor.getInt(0);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return unSeenMsg;
    }

    /**
     * Returns the unseen count, then sets it to 0 in the same call. For example, a chat holding 4
     * returns 4 and is left at 0, and a missing chat returns 0.
     */
    public int getNumberOfUnseenMessagesAndClearUnseenFromTableChat(String chatWithId) {
        int unSeenMsg = 0;
        db = this.getReadableDatabase();

        //get all unseen messages count
        String query = "SELECT " + COLUMN_CHAT_LAST_MESSAGE_SEEN + " FROM " + TABLE_CHAT + " WHERE "
                + COLUMN_CHAT_OWNER + " = ? "
                + "AND " + COLUMN_CHAT_WITH_CONTACT_ID + " = ? ";

        Cursor cursor = db.rawQuery(query, new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase(), chatWithId.toLowerCase()});
        if (cursor.moveToFirst()) {
            do {
                unSeenMsg = cursor.getInt(0);
            } while (cursor.moveToNext());
        }

        ContentValues values = new ContentValues();
        values.put(COLUMN_CHAT_LAST_MESSAGE_SEEN, 0);

        db.update(TABLE_CHAT, values, COLUMN_CHAT_OWNER + " = ? AND "
                + COLUMN_CHAT_WITH_CONTACT_ID + " = ? ", new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase(), chatWithId.toLowerCase()});

        cursor.close();
        db.close();
        return unSeenMsg;
    }

    /**
     * Overwrites the unseen count with the given value instead of adding to it, unlike
     * updateMsgAndTimeInTableChat.
     */
    public void updateSeenInTableChat(SeenModel seenModel) {
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_CHAT_LAST_MESSAGE_SEEN, seenModel.getSeen());

        db.update(TABLE_CHAT, values, COLUMN_CHAT_OWNER + " = ? AND "
                + COLUMN_CHAT_WITH_CONTACT_ID + " = ? ", new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase(), seenModel.getContact_id().toLowerCase()});
        db.close();
    }

    /**
     * Reads the chat row for this partner and the current user without a join, so no contact
     * fields are set. With no match, an unfilled ChatModel comes back, not null.
     */
    public ChatModel getChatsItemFromChatTable(ContactModel contactModel) {
        ChatModel model = new ChatModel();
        db = this.getReadableDatabase();

        String query = "SELECT * FROM " + TABLE_CHAT + " WHERE " + TABLE_CHAT + "." + COLUMN_CHAT_OWNER + " = ? AND "
                + TABLE_CHAT + "." + COLUMN_CHAT_WITH_CONTACT_ID + " = ?";

        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(SharedPreferencesUtil.getUserId(context)),
                String.valueOf(contactModel.getUserId())});

        if (cursor.moveToFirst()) {
            do {
                model.setId(cursor.getInt(0));
                model.setChat_owner(cursor.getString(1));
                model.setChat_with_contact_id(cursor.getString(2));
                model.setMsg(cursor.getString(3));
                model.setMsg_time(cursor.getString(4));
                model.setMsg_seen(cursor.getInt(5));

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return model;
    }


    /**
     * Inner-joins chats with the current user's contacts, so a chat shows only when its partner
     * has a contacts row. The chat-creating helpers insert that row for this reason. Rows sort by
     * datetime() of the last message time ascending and are then reversed, so the latest comes
     * first. A time that datetime() cannot parse, such as the default '', becomes NULL, sorts
     * first and so ends last.
     */
    public ArrayList<ChatModel> getChatsListFromChatTable() {
        ArrayList<ChatModel> chatModels = Lists.newArrayList();
        db = this.getReadableDatabase();

        String query = "SELECT * FROM " + TABLE_CHAT + " INNER JOIN " + TABLE_CONTACTS + " ON " + TABLE_CHAT + "." + COLUMN_CHAT_WITH_CONTACT_ID + " = "
                + TABLE_CONTACTS + "." + COLUMN_CONTACT_ID + " WHERE " + TABLE_CHAT + "." + COLUMN_CHAT_OWNER + " = ? AND "
                + TABLE_CONTACTS + "." + COLUMN_CONTACT_OWNER + " = ?  ORDER BY datetime(" + TABLE_CHAT + "." + COLUMN_CHAT_LAST_MESSAGE_TIME + ") ASC ";

        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(SharedPreferencesUtil.getUserId(context)),
                String.valueOf(SharedPreferencesUtil.getUserId(context))});

        if (cursor.moveToFirst()) {
            do {
                ChatModel model = new ChatModel();
                model.setId(cursor.getInt(0));
                model.setChat_owner(cursor.getString(1));
                model.setChat_with_contact_id(cursor.getString(2));
                model.setMsg(cursor.getString(3));
                model.setMsg_time(cursor.getString(4));
                model.setMsg_seen(cursor.getInt(5));
                model.setChat_with_contact_name(cursor.getString(8));
                model.setAvatarURL(cursor.getString(9));
                model.setChat_with_contact_username(cursor.getString(12));

                chatModels.add(model);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        Collections.reverse(chatModels);
        return chatModels;
    }

    /**
     * Deletes the chat row only if the current user owns it. Its messages stay in the messages
     * table.
     */
    public boolean deleteChatConversationFromTableChatById(int chat_id) {
        db = this.getWritableDatabase();

        int delete = db.delete(TABLE_CHAT,
                COLUMN_CHAT_OWNER + " =  ?" + " AND "
                        + COLUMN_ID + " = " + chat_id, new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase()});
        boolean deleteResult = delete > 0;

        db.close();
        return deleteResult;
    }

    //Table - Messages
    public long insertDataInTableMessages(MessagesModel messagesModel) {
        // The contact id and owner are stored exactly as passed, while the message readers compare
        // against lower-cased arguments, so callers must pass lower-case ids for the rows to be
        // found again. Returns the new row id, or -1 on failure.
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_CONTACT_ID, messagesModel.getChat_with_contact_id());
        values.put(COLUMN_MESSAGE_FROM, messagesModel.getMsg_from());
        values.put(COLUMN_MESSAGE_TO, messagesModel.getMsg_to());
        values.put(COLUMN_MESSAGE_TEXT, messagesModel.getMsg_text());
        values.put(COLUMN_MESSAGE_TIME, messagesModel.getMsg_time());
        values.put(COLUMN_MESSAGE_OWNER, messagesModel.getMsg_owner());
        values.put(COLUMN_IS_MESSAGE_TEXT_IMG_FILE, messagesModel.getIs_message_text_img_file());
        if (messagesModel.getMsg_data_uri() != null) {
            // The image bytes are stored only when a data URI is present and the type is
            // Constants.TYPE_MSG_IMG. Other rows keep the default ''.
            if (messagesModel.getIs_message_text_img_file() == Constants.TYPE_MSG_IMG)
                values.put(COLUMN_MESSAGE_IMG, messagesModel.getMessage_img());
            values.put(COLUMN_MESSAGE_DATA_URI, messagesModel.getMsg_data_uri());
        }

        // Only a non-empty reply text marks the message as a reply. Otherwise the flag stays 0 and
        // both reply columns stay ''.
        if (messagesModel.getMsg_reply_text() != null && !messagesModel.getMsg_reply_text().isEmpty()) {
            values.put(COLUMN_MESSAGE_IS_REPLY, 1);
            values.put(COLUMN_MESSAGE_REPLY_USER_ID, messagesModel.getMsg_reply_user_id());
            values.put(COLUMN_MESSAGE_REPLY_TEXT, messagesModel.getMsg_reply_text());
        }

        long id = db.insert(TABLE_MESSAGES, null, values);

        db.close();
        return id;
    }

    /**
     * Returns every message between the current user and this contact, in whatever order the
     * unordered query returns them. All fifteen positions are read, matching
     * CREATE_TABLE_MESSAGES.
     */
    public ArrayList<MessagesModel> getMessagesListFromMessageTable(String contact_id) {
        ArrayList<MessagesModel> messagesModels = Lists.newArrayList();
        db = this.getReadableDatabase();

        String query = "SELECT * FROM " + TABLE_MESSAGES + " WHERE " + TABLE_MESSAGES + "." + COLUMN_MESSAGE_OWNER + " = ? AND "
                + TABLE_MESSAGES + "." + COLUMN_CONTACT_ID + " = ?  ";

        Cursor cursor = db.rawQuery(query, new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase(), contact_id.toLowerCase()});

        if (cursor.moveToFirst()) {
            do {
                MessagesModel model = new MessagesModel();
                model.setId(cursor.getInt(0));
                model.setChat_with_contact_id(cursor.getString(1));
                model.setMsg_from(cursor.getString(2));
                model.setMsg_to(cursor.getString(3));
                model.setMsg_text(cursor.getString(4));
                model.setMsg_time(cursor.getString(5));
                model.setMsg_likes(cursor.getInt(6));
                model.setMsg_seen(cursor.getInt(7));
                model.setMsg_owner(cursor.getString(8));
                model.setIs_message_text_img_file(cursor.getInt(9));
                model.setMessage_img(cursor.getBlob(10));
                model.setMsg_data_uri(cursor.getString(11));
                model.setMessage_reply(cursor.getInt(12));
                model.setMsg_reply_user_id(cursor.getString(13));
                model.setMsg_reply_text(cursor.getString(14));

                messagesModels.add(model);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return messagesModels;
    }

    /**
     * Returns one page of up to 100 messages, newest id first. Offset 0 gives the newest 100,
     * offset 100 the previous 100, and offset is concatenated into the SQL.
     */
    public ArrayList<MessagesModel> getLimitedMessagesListFromMessageTable(String contact_id, int offset, boolean isFromAdapter) {
        ArrayList<MessagesModel> messagesModels = Lists.newArrayList();
        db = this.getReadableDatabase();

        String query = "SELECT * FROM " + TABLE_MESSAGES + " WHERE " + TABLE_MESSAGES + "." + COLUMN_MESSAGE_OWNER + " = ? AND "
                + TABLE_MESSAGES + "." + COLUMN_CONTACT_ID + " = ?  "
                + " ORDER BY " + COLUMN_ID + " COLLATE NOCASE DESC "
                + " LIMIT 100 OFFSET " + offset;

        Cursor cursor = db.rawQuery(query, new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase(), contact_id.toLowerCase()});

        if (cursor.moveToFirst()) {
            do {
                MessagesModel model = new MessagesModel();
                model.setId(cursor.getInt(0));
                model.setChat_with_contact_id(cursor.getString(1));
                model.setMsg_from(cursor.getString(2));
                model.setMsg_to(cursor.getString(3));
                model.setMsg_text(cursor.getString(4));
                model.setMsg_time(cursor.getString(5));
                model.setMsg_likes(cursor.getInt(6));
                model.setMsg_seen(cursor.getInt(7));
                model.setMsg_owner(cursor.getString(8));
                model.setIs_message_text_img_file(cursor.getInt(9));
                model.setMessage_img(cursor.getBlob(10));
                model.setMsg_data_uri(cursor.getString(11));
                model.setMessage_reply(cursor.getInt(12));
                model.setMsg_reply_user_id(cursor.getString(13));
                model.setMsg_reply_text(cursor.getString(14));

                messagesModels.add(model);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        if (isFromAdapter) //query returns newest first; reverse to chronological order
            Collections.reverse(messagesModels);

        return messagesModels;
    }

    /**
     * Returns only the texts of the newest limit messages, regardless of their seen flag. For ids
     * 7 to 10 and limit 3, the query yields 10, 9, 8 and the result is [8, 9, 10]. A limit of 0
     * gives an empty list, and in SQLite a negative limit removes the bound.
     */
    public ArrayList<String> getUnseenMessagesListFromMessageTable(String contact_id, int limit) {
        ArrayList<String> messageTexts = Lists.newArrayList();
        Log.e("limit", "limit: " + limit);
        db = this.getReadableDatabase();

        String query = "SELECT " + COLUMN_MESSAGE_TEXT + " FROM " + TABLE_MESSAGES + " WHERE " + TABLE_MESSAGES + "." + COLUMN_MESSAGE_OWNER + " = ? AND "
                + TABLE_MESSAGES + "." + COLUMN_CONTACT_ID + " = ?  "
                + " ORDER BY " + COLUMN_ID + " COLLATE NOCASE DESC "
                + " LIMIT " + limit;

        Cursor cursor = db.rawQuery(query, new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase(), contact_id.toLowerCase()});

        //walk backwards so the list ends with the newest message
        if (cursor.moveToLast()) {
            do {
                messageTexts.add(cursor.getString(0));
            } while (cursor.moveToPrevious());
        }

        cursor.close();
        db.close();

        return messageTexts;
    }

    /**
     * Deletes one message by id, concatenated into the clause, and only if the current user owns
     * it. Returns whether a row went.
     */
    public boolean deleteMessageFromTableMessagesById(long messageId) {
        db = this.getWritableDatabase();

        int delete = db.delete(TABLE_MESSAGES,
                COLUMN_MESSAGE_OWNER + " =  ?" + " AND "
                        + COLUMN_ID + " = " + messageId, new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase()});
        boolean deleteResult = delete > 0;

        db.close();
        return deleteResult;
    }

    /**
     * Deletes the whole conversation with this contact for the current user. The contact id is
     * bound as given, not lower-cased, so it must match the stored form.
     */
    public boolean deleteAllMessagesFromTableMessagesByContactId(String contactId) {
        db = this.getWritableDatabase();

        int delete = db.delete(TABLE_MESSAGES,
                COLUMN_MESSAGE_OWNER + " =  ?" + " AND "
                        + COLUMN_CONTACT_ID + " = ?",
                new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase(), String.valueOf(contactId)});
        boolean deleteResult = delete > 0;

        db.close();
        return deleteResult;
    }

    //Table - NotificationsAndSounds
    public void insertInitDataInTableNotifAndSounds(SQLiteDatabase db) {
        // A single ContentValues is reused, with each put replacing the previous name. So each
        // insert carries one name, and value falls back to its default 1.
        ContentValues values = new ContentValues();
        for (String name : Constants.NOTIF_AND_SOUNDS_ARRAY) {
            values.put(COLUMN_NAME, name);
            db.insert(TABLE_NOTIFICATIONS, null, values);
        }
    }

    /**
     * Updates the setting by row id alone, with the id concatenated into the clause. Returns
     * whether a row changed.
     */
    public boolean editNotifValueFromTableNotificationsById(NotificationsAndSoundModel model) {
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_VALUE, model.getValue());

        int update = db.update(TABLE_NOTIFICATIONS, values, COLUMN_ID + " = " + model.getId(), null);
        boolean updateResult = update > 0;

        db.close();
        return updateResult;
    }

    /**
     * Returns every settings row in the order the unordered query yields them, with id, name and
     * value at positions 0 to 2.
     */
    public ArrayList<NotificationsAndSoundModel> getAllDataFromNotifTable() {
        ArrayList<NotificationsAndSoundModel> notificationsAndSoundModelArrayList = Lists.newArrayList();
        db = this.getReadableDatabase();

        String query = "SELECT * FROM " + TABLE_NOTIFICATIONS;

        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                NotificationsAndSoundModel model = new NotificationsAndSoundModel();
                model.setId(cursor.getInt(0));
                model.setName(cursor.getString(1));
                model.setValue(cursor.getInt(2));

                notificationsAndSoundModelArrayList.add(model);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return notificationsAndSoundModelArrayList;
    }

    //Table - Wallets
    public void updateOrInsertNewWalletsInTableWallets(WalletsDBModel walletModel) {
        // Writes only the wallet fields that are non-null on the model, so a partial model leaves
        // the other stored values untouched on update. The EOS and YSign filenames, the EOS and
        // YSign keys, and the confirmation flags are never written here. When no row of the
        // current user exists, the insert creates one, and unset fields take their defaults.
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_WALLET_OWNER, walletModel.getWallet_owner().toLowerCase());

        if (walletModel.getWallet_addres_btc() != null)
            values.put(COLUMN_WALLET_ADDRESS_BTC, walletModel.getWallet_addres_btc());

        if (walletModel.getWallet_filename_btc() != null)
            values.put(COLUMN_WALLET_FILENAME_BTC, walletModel.getWallet_filename_btc());

        if (walletModel.getWallet_addres_eth() != null)
            values.put(COLUMN_WALLET_ADDRESS_ETH, walletModel.getWallet_addres_eth());

        if (walletModel.getWallet_filename_eth() != null)
            values.put(COLUMN_WALLET_FILENAME_ETH, walletModel.getWallet_filename_eth());

        if (walletModel.getWallet_addres_eos() != null)
            values.put(COLUMN_WALLET_ADDRESS_EOS, walletModel.getWallet_addres_eos());

        if (walletModel.getWallet_addres_ysign() != null)
            values.put(COLUMN_WALLET_ADDRESS_YSIGN, walletModel.getWallet_addres_ysign());

        if (walletModel.getWallet_private_key_btc() != null)
            values.put(COLUMN_PRIVATE_KEY_BTC, walletModel.getWallet_private_key_btc());

        if (walletModel.getWallet_private_key_eth() != null)
            values.put(COLUMN_PRIVATE_KEY_ETH, walletModel.getWallet_private_key_eth());

        // The match uses the preference user id, while the owner value written comes from the
        // model, so both should name the same user.
        int update = db.update(TABLE_WALLETS, values, COLUMN_WALLET_OWNER + " = ? ", new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase()});
        boolean updateResult = update > 0;

        if (!updateResult) {
            // The wallets table has no unique column but id, so REPLACE here adds a row just like
            // a plain insert.
            db.insertWithOnConflict(TABLE_WALLETS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
        db.close();
    }

    /**
     * Only updates. When no wallet row exists for the current user, nothing is stored;
     * updateOrInsertNewWalletsInTableWallets creates that row.
     */
    public void updateETHWalletAddressTableWallets(String wallet_addres_eth) {
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_WALLET_ADDRESS_ETH, wallet_addres_eth);

        db.update(TABLE_WALLETS, values, COLUMN_WALLET_OWNER + " = ? ", new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase()});
        db.close();
    }

    /**
     * Returns the ETH address of the current user's last matching wallet row, or "" when there is
     * none.
     */
    public String getETHWalletAddressFromTableWallet() {
        String addressETH = "";
        db = this.getReadableDatabase();

        String query = "SELECT " + COLUMN_WALLET_ADDRESS_ETH + " FROM " + TABLE_WALLETS + " WHERE " +
                COLUMN_WALLET_OWNER + " = ? ";
        Cursor cursor = db.rawQuery(query, new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase()});

        if (cursor.moveToFirst()) {
            do {
                addressETH = cursor.getString(0);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return addressETH;
    }

    /**
     * Replaces the ETH filename on every wallet row of the current user, and does nothing when
     * there are none.
     */
    public void updateETHWalletFilenameTableWallets(String wallet_filename_eth) {
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_WALLET_FILENAME_ETH, wallet_filename_eth);

        db.update(TABLE_WALLETS, values, COLUMN_WALLET_OWNER + " = ? ", new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase()});
        db.close();
    }

    /**
     * Returns the ETH filename, or "" when the current user has no wallet row, matching the column
     * default.
     */
    public String getETHWalletFilenameFromTableWallet() {
        String filenameETH = "";
        db = this.getReadableDatabase();

        String query = "SELECT " + COLUMN_WALLET_FILENAME_ETH + " FROM " + TABLE_WALLETS + " WHERE " +
                COLUMN_WALLET_OWNER + " = ? ";
        Cursor cursor = db.rawQuery(query, new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase()});

        if (cursor.moveToFirst()) {
            do {
                filenameETH = cursor.getString(0);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return filenameETH;
    }

    /**
     * Overwrites the ETH key column for the current user's wallet rows. With no row, nothing is
     * stored.
     */
    public void updateETHWalletPrivateKeyTableWallets(String wallet_private_key_eth) {
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_PRIVATE_KEY_ETH, wallet_private_key_eth);

        db.update(TABLE_WALLETS, values, COLUMN_WALLET_OWNER + " = ? ", new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase()});
        db.close();
    }

    /**
     * Returns the stored ETH key string, or "" when no wallet row exists.
     */
    public String getETHWalletPrivateKeyFromTableWallet() {
        String privateKeyETH = "";
        db = this.getReadableDatabase();

        String query = "SELECT " + COLUMN_PRIVATE_KEY_ETH + " FROM " + TABLE_WALLETS + " WHERE " +
                COLUMN_WALLET_OWNER + " = ? ";
        Cursor cursor = db.rawQuery(query, new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase()});

        if (cursor.moveToFirst()) {
            do {
                privateKeyETH = cursor.getString(0);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return privateKeyETH;
    }

    /**
     * Stores the ETH key-dialog flag as given. The getter treats a missing row as 0.
     */
    public void updateETHWalletDialogPKShownInTableWallets(int shown) {
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_WALLET_PRIVATE_KEY_DIALOG_CONFIRMED_ETH, shown);

        db.update(TABLE_WALLETS, values, COLUMN_WALLET_OWNER + " = ? ", new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase()});
        db.close();
    }

    /**
     * Returns the ETH key-dialog flag, or 0 when the current user has no wallet row.
     */
    public int getETHWalletDialogPKShownFromTableWallet() {
        int shown = 0;
        db = this.getReadableDatabase();

        String query = "SELECT " + COLUMN_WALLET_PRIVATE_KEY_DIALOG_CONFIRMED_ETH + " FROM " + TABLE_WALLETS + " WHERE " +
                COLUMN_WALLET_OWNER + " = ? ";
        Cursor cursor = db.rawQuery(query, new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase()});

        if (cursor.moveToFirst()) {
            do {
                shown = cursor.getInt(0);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return shown;
    }

    /**
     * Logs the address, then updates the BTC address of the current user's wallet rows only; a
     * missing row means nothing is written.
     */
    public void updateBTCWalletAddressTableWallets(String address) {
        Log.e("dbWall", "WALLET(); " + address);
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_WALLET_ADDRESS_BTC, address);

        db.update(TABLE_WALLETS, values, COLUMN_WALLET_OWNER + " = ? ", new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase()});
        db.close();
    }

    /**
     * Returns the BTC address, or "" when there is no wallet row for the current user.
     */
    public String getBTCWalletAddressFromTableWallet() {
        String addressBTC = "";
        db = this.getReadableDatabase();

        String query = "SELECT " + COLUMN_WALLET_ADDRESS_BTC + " FROM " + TABLE_WALLETS + " WHERE " +
                COLUMN_WALLET_OWNER + " = ? ";
        Cursor cursor = db.rawQuery(query, new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase()});

        if (cursor.moveToFirst()) {
            do {
                addressBTC = cursor.getString(0);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return addressBTC;
    }

    /**
     * Updates the BTC filename only if the current user already has a wallet row.
     */
    public void updateBTCWalletFilenameTableWallets(String wallet_filename_btc) {
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_WALLET_FILENAME_BTC, wallet_filename_btc);

        db.update(TABLE_WALLETS, values, COLUMN_WALLET_OWNER + " = ? ", new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase()});
        db.close();
    }

    /**
     * Returns the BTC filename, or "" when nothing matches.
     */
    public String getBTCWalletFilenameFromTableWallet() {
        String filenameBTC = "";
        db = this.getReadableDatabase();

        String query = "SELECT " + COLUMN_WALLET_FILENAME_BTC + " FROM " + TABLE_WALLETS + " WHERE " +
                COLUMN_WALLET_OWNER + " = ? ";
        Cursor cursor = db.rawQuery(query, new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase()});

        if (cursor.moveToFirst()) {
            do {
                filenameBTC = cursor.getString(0);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return filenameBTC;
    }

    /**
     * Writes the BTC key column for the current user's wallet rows. It does not insert a row when
     * none exists.
     */
    public void updateBTCWalletPrivateKeyTableWallets(String wallet_private_key_btc) {
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_PRIVATE_KEY_BTC, wallet_private_key_btc);

        db.update(TABLE_WALLETS, values, COLUMN_WALLET_OWNER + " = ? ", new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase()});
        db.close();
    }

    /**
     * Returns the BTC key string, or "" when the current user has no wallet row.
     */
    public String getBTCWalletPrivateKeyFromTableWallet() {
        String privateKeyBTC = "";
        db = this.getReadableDatabase();

        String query = "SELECT " + COLUMN_PRIVATE_KEY_BTC + " FROM " + TABLE_WALLETS + " WHERE " +
                COLUMN_WALLET_OWNER + " = ? ";
        Cursor cursor = db.rawQuery(query, new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase()});

        if (cursor.moveToFirst()) {
            do {
                privateKeyBTC = cursor.getString(0);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return privateKeyBTC;
    }

    /**
     * Stores the BTC key-dialog flag as given, with the same missing-row behavior as the other
     * single-column setters.
     */
    public void updateBTCWalletDialogPKShownInTableWallets(int shown) {
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_WALLET_PRIVATE_KEY_DIALOG_CONFIRMED_BTC, shown);

        db.update(TABLE_WALLETS, values, COLUMN_WALLET_OWNER + " = ? ", new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase()});
        db.close();
    }

    /**
     * Returns the BTC key-dialog flag, or 0 when no row matches.
     */
    public int getBTCWalletDialogPKShownFromTableWallet() {
        int shown = 0;
        db = this.getReadableDatabase();

        String query = "SELECT " + COLUMN_WALLET_PRIVATE_KEY_DIALOG_CONFIRMED_BTC + " FROM " + TABLE_WALLETS + " WHERE " +
                COLUMN_WALLET_OWNER + " = ? ";
        Cursor cursor = db.rawQuery(query, new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase()});

        if (cursor.moveToFirst()) {
            do {
                shown = cursor.getInt(0);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return shown;
    }

    /**
     * Stores the display currency code exactly as passed, with no check against known codes.
     */
    public void updateShowingCurrencyTableWallets(String showingCurrency) {
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_WALLET_SHOWING_CURRENCY, showingCurrency);

        db.update(TABLE_WALLETS, values, COLUMN_WALLET_OWNER + " = ? ", new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase()});
        db.close();
    }

    /**
     * Starts from "EUR", the column default, so a user with no wallet row gets the same answer as
     * a fresh row.
     */
    public String getShowingCurrencyFromTableWallet() {
        String showingCurrency = "EUR";
        db = this.getReadableDatabase();

        String query = "SELECT " + COLUMN_WALLET_SHOWING_CURRENCY + " FROM " + TABLE_WALLETS + " WHERE " +
                COLUMN_WALLET_OWNER + " = ? ";
        Cursor cursor = db.rawQuery(query, new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase()});

        if (cursor.moveToFirst()) {
            do {
                showingCurrency = cursor.getString(0);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return showingCurrency;
    }

    /**
     * Stores the phrase-confirmation flag on the current user's wallet rows. With none, nothing is
     * written.
     */
    public void updateSecurityPhraseConfirmedInTableWallets(int confirmed) {
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_WALLET_SECURITY_PHRASE_DIALOG_CONFIRMED, confirmed);

        db.update(TABLE_WALLETS, values, COLUMN_WALLET_OWNER + " = ? ", new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase()});
        db.close();
    }

    /**
     * Returns the phrase-confirmation flag, or 0 when the current user has no wallet row.
     */
    public int getSecurityPhraseConfirmedFromTableWallet() {
        int confirmed = 0;
        db = this.getReadableDatabase();

        String query = "SELECT " + COLUMN_WALLET_SECURITY_PHRASE_DIALOG_CONFIRMED + " FROM " + TABLE_WALLETS + " WHERE " +
                COLUMN_WALLET_OWNER + " = ? ";
        Cursor cursor = db.rawQuery(query, new String[]{SharedPreferencesUtil.getUserId(context).toLowerCase()});

        if (cursor.moveToFirst()) {
            do {
                confirmed = cursor.getInt(0);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return confirmed;
    }

    //Pending transactions
    public void insertNewPendingTransactionInTable(HistoryTransactionModel pendingTransaction, String currencyCode) {
        // Upsert keyed on hash alone, not owner or currency. A second call with the same hash
        // overwrites the stored row, including its owner and currency. With no match, the row is
        // inserted, and REPLACE cannot conflict because hash is not unique.
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_TRANSACTION_OWNER, SharedPreferencesUtil.getUserId(context).toLowerCase());
        values.put(COLUMN_TRANSACTION_CURRENCY, currencyCode);
        values.put(COLUMN_TRANSACTION_HASH, pendingTransaction.getHash());
        values.put(COLUMN_TRANSACTION_AMOUNT, pendingTransaction.getValue());
        values.put(COLUMN_TRANSACTION_FROM, pendingTransaction.getFrom());
        values.put(COLUMN_TRANSACTION_TO, pendingTransaction.getTo());
        values.put(COLUMN_TRANSACTION_NONCE, pendingTransaction.getNonce());
        values.put(COLUMN_TRANSACTION_TIMESTEMP, pendingTransaction.getTimeStamp());
        values.put(COLUMN_TRANSACTION_TIMESTEMP, pendingTransaction.getTimeStamp());
        values.put(COLUMN_TRANSACTION_INPUT, pendingTransaction.getInput());

        int update = db.update(TABLE_PENDING_TRANSACTIONS, values,
                COLUMN_TRANSACTION_HASH + " = ? ", new String[]{String.valueOf(pendingTransaction.getHash())});
        boolean updateResult = update > 0;

        if (!updateResult) {
            long insert = db.insertWithOnConflict(TABLE_PENDING_TRANSACTIONS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            updateResult = insert > 0;
            if (!updateResult) {
                Log.e("neuspesno insert", " insert neee");
            }
        }
        db.close();
    }

    /**
     * Returns the current user's pending transactions for exactly one currency code, newest row id
     * first. Each model is marked pending, and the id, owner and currency columns are not copied
     * into it.
     */
    public ArrayList<HistoryTransactionModel> getAllPendingTrxByCurrencyCode(String currencyCode) {

        ArrayList<HistoryTransactionModel> pendingHistoryTransactionsModelArrayList = Lists.newArrayList();
        db = this.getReadableDatabase();

        // Holds a single bound equality. Unlike the delete method, "YSN" matches only rows stored
        // as "YSN" here.
        String currencies = COLUMN_TRANSACTION_CURRENCY + " = ? ";

        String query = "SELECT * FROM " + TABLE_PENDING_TRANSACTIONS + " WHERE "
                + COLUMN_TRANSACTION_OWNER + " = ? "
                + "AND " + currencies
                + " ORDER BY " + COLUMN_ID + " COLLATE NOCASE DESC ";

        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(SharedPreferencesUtil.getUserId(context)),
                String.valueOf(currencyCode)});

        if (cursor.moveToFirst()) {
            do {
                HistoryTransactionModel model = new HistoryTransactionModel();
                //id=0 user=1 currency=2
                model.setHash(cursor.getString(3));
                model.setValue(cursor.getString(4));
                model.setFrom(cursor.getString(5));
                model.setTo(cursor.getString(6));
                model.setNonce(cursor.getString(7));
                model.setTimeStamp(cursor.getString(8));
                model.setInput(cursor.getString(9));
                model.setPending(true);
                pendingHistoryTransactionsModelArrayList.add(model);

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return pendingHistoryTransactionsModelArrayList;
    }

    /**
     * Deletes each listed hash of the current user, limited to the given currency. Bound arguments
     * go in the order hash, owner, then the currency when one is bound. For "BTC" a call binds
     * [hash, owner, "BTC"].
     */
    public void deleteTransactionByHashFromPendingTable(List<HistoryTransactionModel> transactionModelList, String currencyCode) {
        db = this.getWritableDatabase();

        String currencies = COLUMN_TRANSACTION_CURRENCY + " = ?";
        List<String> currencyArgs = Lists.newArrayList(currencyCode);
        // For "YSN" the filter becomes an inline IN list covering "YSN" and "ETH", and the
        // currency argument is removed. The bound count then falls to two, matching the two
        // placeholders left.
        if (currencyCode.equals("YSN")) {
            currencies = COLUMN_TRANSACTION_CURRENCY + " IN ('YSN', 'ETH')";
            currencyArgs.clear();
        }

        for (HistoryTransactionModel historyTransactionModel : transactionModelList) {
            List<String> args = Lists.newArrayList(String.valueOf(historyTransactionModel.getHash()),
                    SharedPreferencesUtil.getUserId(context).toLowerCase());
            args.addAll(currencyArgs);
            db.delete(TABLE_PENDING_TRANSACTIONS, COLUMN_TRANSACTION_HASH + " = ? "
                    + "AND " + COLUMN_TRANSACTION_OWNER + " = ? AND "
                    + currencies, args.toArray(new String[0]));
        }

        db.close();
    }

}
