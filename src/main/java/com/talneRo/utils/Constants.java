/*
 * Holds fixed values used across the application: currency codes and ids, date patterns, call
 * limits, crypto and server endpoints, socket and notification status codes, permission and intent
 * request codes, RecyclerView view types and preference keys. Every field is public static final
 * and read directly without an instance. Several endpoint fields take a system property when one
 * is set and otherwise fall back to a built-in default. ROOT_APP_FILE is built from the external
 * storage directory and the application's name resource when the class is initialized.
 */
package com.talneRo.utils;

import android.os.Environment;

import com.talneRo.R;
import com.talneRo.base.YSignApplication;

import java.io.File;

public class Constants {

    //popups
    public static final String[] NOTIF_AND_SOUNDS_ARRAY = {"sound", "vibration", "push_notification", "message_preview"};

    //Default definisions
    public static final String DEVICE = "android";

    //Random constants
    public static final String USD_CODE = "USD";
    /**
     * Currency codes pair with the symbols below: USD with "$" and EUR with "€".
     */
    public static final String EUR_CODE = "EUR";
    public static final String YSIGN_CODE = "YSN";
    public static final String ETHEREUM_CODE = "ETH";
    public static final String BITCOIN_CODE = "BTC";
    public static final String EOS_CODE = "EOS";
    /**
     * Numeric ids 1 to 4 follow the same coin order as the codes above: YSN, ETH, BTC, EOS.
     */
    public static final int YSIGN_ID = 1;
    public static final int ETHEREUM_ID = 2;
    public static final int BITCOIN_ID = 3;
    public static final int EOS_ID = 4;
    public static final String USD_SYMBOL = "$";
    public static final String EUR_SYMBOL = "€";
    public static final int LOAD_ITEMS_PER_SCROLL = 100;


    //Date and time formats
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * These are SimpleDateFormat-style patterns with HH as 24-hour time. DATE_FORMAT and
     * DATABASE_DATE_TIME_FORMAT put the year first while DATE_TIME_FORMAT puts the day first, so a
     * string written with one pattern must be parsed with that same pattern.
     */
    public static final String TIME_FORMAT = "HH:mm";
    public static final String DATE_TIME_FORMAT = "dd-MM-yyyy HH:mm";
    public static final String DATABASE_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";


    //Call durations
    public static final long MAX_RINGING_DURATION = 45 * 1000;
    /**
     * Durations are in milliseconds: ringing is 45 × 1000 = 45,000 ms (45 s) and a call is 60 × 60
     * × 1000 = 3,600,000 ms (one hour). Each product is computed as an int and then widened to
     * long, and both fit in an int.
     */
    public static final long MAX_CALL_DURATION = 60 * 60 * 1000;

    //Crypto
    public static final String ETHERSCAN_API_BASE_URL = System.getProperty("ETHERSCAN_API_BASE_URL", "https://api.etherscan.io/");
    /**
     * Query parameter names and option values for the Etherscan account API; the prebuilt URLs
     * below embed the same values literally, so changing a constant here does not change them.
     */
    public static final String ETHERSCAN_API_KEY = "apikey";
    public static final String ETHERSCAN_API_KEY_VALUE = "YOUR_ETHERSCAN_API_KEY";
    public static final String ACTION_OPTION_TOKEN_TX_LIST = "tokentx";
    public static final String ACTION_OPTION_TX_LIST = "txlist";
    public static final String START_BLOCK = "startblock";
    public static final String END_BLOCK = "endblock";
    public static final String SORT = "sort";
    public static final String SORT_OPTION_ASC = "asc";
    public static final String SORT_OPTION_DESC = "desc";
    public static final String ACTION = "action";
    public static final String ADDRESS = "address";
    public static final String CONTRACT_ADDRESS = "contractaddress";
    /**
     * Relative path with no leading slash, meant to follow ETHERSCAN_API_BASE_URL, whose default
     * ends in "/". The token list asks for the tokentx action sorted descending, and the plain
     * list below asks for txlist.
     */
    public static final String ETHERSCAN_ERC20_API_URL = "api?module=account&action=tokentx&startblock=0&endblock=999999999&sort=desc&apikey=YOUR_ETHERSCAN_API_KEY";
    public static final String ETHERSCAN_ETH_API_URL = "api?module=account&action=txlist&startblock=0&endblock=99999999&sort=desc&apikey=YOUR_ETHERSCAN_API_KEY";
    public static final String YSN_CONTRACT_ADDRESS = "0xe02506134dde171d9fc5d1fbc408da9b2c0633f7";
    /**
     * System.getProperty is read once, when the class is initialized; it returns the given default
     * when the property is unset, and setting the property later has no effect on this field.
     */
    public static final String CRYPTO_API_BASE_URL = System.getProperty("CRYPTO_API_BASE_URL", "https://api.coincap.io/v2/");
    public static final String GWEI_CODE = "GWEI";
    public static final String WEB3J_ETHER_URL = System.getProperty("WEB3J_ETHER_URL", "http://203.0.113.20:9200?auth_token=YOUR_AUTH_TOKEN");
    public static final String YSIGN = "ySign";
    public static final String ETHEREUM = "Ethereum";
    public static final String BITCOIN = "Bitcoin";
    public static final String BITCOIN_API_BASE_URL = System.getProperty("BITCOIN_API_BASE_URL", "http://203.0.113.10:4000/v1/btc/");
    public static final String EOS = "Eos";
    public static final String BTC_FEE_ADDRESS = "bc1qqy3dtysup79nc89axjwm0wq6zrmw5864x8y773";
    public static final String ETHER_FEE_ADDRESS = "0xf0D4cF29CAF929bDb4702e4a28C8C2d27729ef57";
    /**
     * Gas price and limit are kept as Strings, so callers must parse them before any arithmetic.
     */
    public static final String TRANSACTION_GAS_PRICE = "1.5";
    public static final String TRANSACTION_GAS_LIMIT = "50";
    public static final String SOCKET_COINCUP_URL = System.getProperty("SOCKET_COINCUP_URL", "wss://ws.coincap.io/prices?assets=bitcoin,ethereum,eos");
    /**
     * Explorer base paths end in "/tx/", so a transaction id can be concatenated directly to form
     * a full path.
     */
    public static final String ETHERSCAN_TRX_DETAILS_BASE_URL = "https://etherscan.io/tx/";
    public static final String BLOCKCHAIN_TRX_DETAILS_BASE_URL = "https://www.blockchain.com/btc/tx/";

    //Default api definitions

    public static final String MY_API_BASE_URL = System.getProperty("MY_API_BASE_URL", "https://app-server.example:4000/");
    /**
     * User ids are 6 characters and their keys 12, exactly twice as long.
     */
    public static final int USER_ID_LENGTH = 6;
    public static final int USER_ID_KEY_LENGTH = 12;

    //socket
    public static final String SOCKET_URL = System.getProperty("SOCKET_URL", "https://app-server.example:4000/");
    /**
     * Call presence states 0 to 3 and unseen-message states 5 and 6 are distinct. MISS_CALL_FROM
     * and MSG_FROM reuse 2 and 1, so these values only carry meaning together with the field they
     * are stored in.
     */
    public static final int IN_CALL_WITH_THIS_USER = 1;
    public static final int IN_CALL_WITH_OTHER_USER = 2;
    public static final int I_AM_ONLINE = 3;
    public static final int NOT_IN_CALL = 0;
    public static final int UNSEEN_MESSAGE = 5;
    public static final int MULTI_UNSEEN_MESSAGES = 6;
    public static final int MISS_CALL_FROM = 2;
    public static final int MSG_FROM = 1;

    //QR CODE
    public static final int QR_CODE_SIZE = 300;

    //Permission requests
    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 1000;
    /**
     * Permission request codes 1000 to 1006 are all distinct, which lets the Android permission
     * result callback tell the requests apart by code.
     */
    public static final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 1001;
    public static final int MY_PERMISSIONS_REQUEST = 1002;
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1003;
    public static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1004;

    public static final int MY_PERMISSIONS_REQUEST_READ_AND_WRITE_EXTERNAL_STORAGE = 1005;
    public static final int MY_PERMISSIONS_REQUEST_READ_AND_WRITE_EXTERNAL_STORAGE_WALLET = 1006;

    /**
     * Permission kinds 1 to 4 form their own small range, separate from the request codes above.
     */
    public static final int CAMERA = 1;
    public static final int READ_EXTERNAL_STORAGE = 2;
    public static final int WRITE_EXTERNAL_STORAGE = 3;
    public static final int RECORD_AUDIO = 4;

    public static final String NONE = "none";

    //Misc
    public static final int YES = 1;
    /**
     * Three-state flag: 0 means no, 1 means yes, and 2 means yes but still needing generation.
     */
    public static final int NO = 0;
    public static final int YES_NEED_GENERATE = 2;

    //RecyclerView
    public static final int TYPE_HEADER = 1;
    /**
     * Header and item types share values across lists: the header types are both 1, and TYPE_ITEM,
     * TYPE_SETTINGS_ITEM and TYPE_SETTINGS_ITEM_COPY are all 2. A RecyclerView adapter tells rows
     * apart only by the number it returns, so one adapter should only mix types whose values
     * differ.
     */
    public static final int TYPE_SETTINGS_HEADER = 1;
    public static final int TYPE_ITEM = 2;

    public static final int TYPE_SETTINGS_ITEM = 2;
    public static final int TYPE_NEW_MESSAGES = 8;
    public static final int TYPE_SETTINGS_ITEM_COPY = 2;
    public static final int TYPE_PEER_INFO_MESSAGE = 7;
    public static final int TYPE_MSG_TEXT = 0;
    public static final int TYPE_MSG_IMG = 1;
    public static final int TYPE_MSG_FILE = 2;

    /**
     * Chat row types 1 to 6, 9 and 10, together with TYPE_PEER_INFO_MESSAGE (7) and
     * TYPE_NEW_MESSAGES (8), cover 1 through 10 with no value repeated. This lets one message
     * adapter use all of them.
     */
    public static final int TYPE_MY_MESSAGE = 1;
    public static final int TYPE_FRIEND_MESSAGE = 2;
    public static final int TYPE_MY_IMG_MESSAGE = 3;
    public static final int TYPE_FRIEND_IMG_MESSAGE = 4;
    public static final int TYPE_MY_FILE_MESSAGE = 5;
    public static final int TYPE_FRIEND_FILE_MESSAGE = 6;
    public static final int TYPE_MY_REPLY_MESSAGE = 9;
    public static final int TYPE_FRIEND_REPLY_MESSAGE = 10;

    public static final int TYPE_DRAWER_HEADER = 1;
    public static final int TYPE_DRAWER_ITEM = 2;
    public static final String EVERYONE = "everyone";

    //Notification types
    public static final int MESSAGE_NOTIFICATION = 1;
    /**
     * Notification kinds run from 1 to 6 without gaps.
     */
    public static final int CALL_NOTIFICATION = 2;
    public static final int MISS_CALL_NOTIFICATION = 3;
    public static final int MESSAGE_IMG_REQUEST_NOTIFICATION = 4;
    public static final int SEND_CRYPTO_IN_CHAT_NOTIFICATION  = 5;

    public static final int MESSAGE_I_AM_ONLINE_NOTIFICATION = 6;

    //Status call type
    public static final int STATUS_CALL_IN = 0;
    public static final int STATUS_RECEIVE_CALL = 1;
    public static final int STATUS_MISS_CALL = 2;

    //Camera actions
    public static final int NONE_CAMERA = 0;
    /**
     * BOTH_CAMERAS (3) equals FRONT_CAMERA | BACK_CAMERA (1 | 2) as bits, and NONE_CAMERA is 0.
     */
    public static final int FRONT_CAMERA = 1;
    public static final int BACK_CAMERA = 2;
    public static final int BOTH_CAMERAS = 3;

    //Friend request Typs
    public static final int ME = 0;
    public static final int FRIEND = 1;

    /**
     * Activity request codes are all different, so each result can be routed back to the request
     * that started it.
     */
    public static final int INTENT_REQUEST_ADD_NEW_CONTACT = 2674;
    public static final int INTENT_REQUEST_APP_SETTINGS = 2778;
    public static final int CODE_DRAW_OVER_OTHER_APP_PERMISSION = 2084;
    public static final int INTENT_SCAN_QR_CODE = 2686;
    public static final int INTENT_REQUEST_SEND_ETH_TRANSACTION = 2676;
    public static final int INTENT_REQUEST_SEND_YSN_TRANSACTION = 2677;
    public static final int INTENT_REQUEST_SEND_BTC_TRANSACTION = 2678;
    public static final int INTENT_REQUEST_SEND_PICTURE = 2878;

    //Contact Block
    public static final int CONTACT_BLOCKED = 1;
    /**
     * Block state is tri-valued: -1 means no contact record exists, 0 means not blocked and 1
     * means blocked.
     */
    public static final int CONTACT_NOT_EXIST = -1;
    public static final int CONTACT_NOT_BLOCKED = 0;

    //Contact Show in List
    public static final int CONTACT_VISIBLE = 1;
    public static final int CONTACT_UNVISIBLE = 0;

    //Preferences Params
    public static final String CONTACTS = "contacts";
    public static final String WALLET = "wallet";
    public static final String WALLET_FOLDER = "ySign Wallet";
    public static final String DOCUMENTS_FOLDER = "ySign Documents";
    public static final String IMAGES_FOLDER = "ySign Images";
    public static final String CONTACTS_FOLDER = "ySign Contacts";
    /**
     * These four keys are the same strings, in the same order, as NOTIF_AND_SOUNDS_ARRAY above, so
     * the two must be changed together.
     */
    public static final String SOUND = "sound";
    public static final String VIBRATION = "vibration";
    public static final String PUSH_NOTIFICATION = "push_notification";
    public static final String MESSAGE_PREVIEW = "message_preview";
    /**
     * These prefixes end in an underscore, so appending an identifier yields a distinct key per
     * category.
     */
    public static final String MESSAGE = "Message_";
    public static final String CALL = "Call_";
    public static final String EVENTS = "Events_";
    public static final String ENGLISH = "en";
    public static final String GERMAN = "de";
    /**
     * Stored as an int, so it cannot hold a fractional percentage.
     */
    public static final int TRANSACTION_PERCENT_FEE = 1;


    /**
     * Evaluated during class initialization, which any read of a non-constant field triggers, such
     * as the property-based URLs or the arrays. The application instance must therefore be
     * available before the first such read. Plain String and int literals are inlined at compile
     * time and do not trigger it.
     */
    public static final String ROOT_APP_FILE = Environment.getExternalStorageDirectory() + File.separator + YSignApplication.getApp().getString(R.string.app_name);


    //Transaction expiration in milliseconds
    public static final int TX_EXPIRATION_IN_MILSEC = 30000;
    //Files types
    public static final String PHOTO = "photo";

    /**
     * All members are static, so creating an instance adds nothing.
     */
    public Constants() {
    }
}
