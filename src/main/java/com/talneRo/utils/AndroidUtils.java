/*
 * Static helpers with no state except the two limits at the top; screens and services call each
 * one on its own. A few depend on other parts of the app: checkIsInCall and
 * getNotifTextsOnAppLanguage read SharedPreferencesUtil, and setInboxStyleNotif reads the chat
 * database. The two chat date methods share formatForChat, so both show only a time for today's
 * dates.
 */
package com.talneRo.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.NotificationCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talneRo.R;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.models.ContactModel;
import com.talneRo.models.ImportContactsFileModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Helpers shared by the screens: toasts, dialogs, dates, contact names, keyboard, notification texts,
 * wallet amounts, files and QR codes.
 */
public class AndroidUtils {

    // a file sent in the chat is read into memory whole, so it is kept small
    private static final long MAX_FILE_SIZE = 10 * 1024 * 1024;
    /**
     * Wallet amounts are cut, not rounded, to this many decimals in trimAndRoundDecimalForWallet.
     */
    private static final int WALLET_DECIMALS = 8;

    public static void informUser(Context context, @StringRes int resId) {
        informUserMessage(context, context.getString(resId));
    }

    public static void informUserMessage(final Context context, final String message) {
        // A toast must be shown from the main looper; from any other thread it is posted to a
        // handler on that looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
        }
    }

    public static boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches by fully qualified class name; on newer Android versions this list holds only
        // the app's own services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * NOT_IN_CALL without a busy marker, IN_CALL_WITH_THIS_USER when the marker names userId, else
     * IN_CALL_WITH_OTHER_USER.
     */
    public static int checkIsInCall(Context context, String userId) {
        String busyWith = SharedPreferencesUtil.isBusy(context);
        if (busyWith == null) {
            return Constants.NOT_IN_CALL;
        }
        // The comparison ignores case, so a stored id that differs from userId only in letter case
        // still counts as this user.
        return busyWith.equalsIgnoreCase(userId) ? Constants.IN_CALL_WITH_THIS_USER : Constants.IN_CALL_WITH_OTHER_USER;
    }

    /** The nickname the user gave the contact, else its name, else its user id. */
    public static String getNameUsernameForShow(ContactModel contact) {
        // An empty string is treated like null: an empty nickname with a set name returns the
        // name.
        if (contact.getUsername() != null && !contact.getUsername().isEmpty()) {
            return contact.getUsername();
        }
        if (contact.getName() != null && !contact.getName().isEmpty()) {
            return contact.getName();
        }
        return contact.getUserId();
    }

    /** views[0] gets the name (or the user id), views[1] the nickname as "- nick -" or is hidden. */
    public static void setNameUsernameForShow(ContactModel contact, TextView... views) {
        boolean hasName = contact.getName() != null && !contact.getName().isEmpty();
        // views must hold at least one view; a call with no views throws on views[0].
        views[0].setText(hasName ? contact.getName() : contact.getUserId());
        // With a single view the nickname is never shown.
        if (views.length > 1) {
            if (contact.getUsername() != null && !contact.getUsername().isEmpty()) {
                views[1].setText("- " + contact.getUsername() + " -");
                views[1].setVisibility(View.VISIBLE);
            } else {
                views[1].setVisibility(View.GONE);
            }
        }
    }

    /** "yyyy-MM-dd HH:mm:ss" to the time for today, else date and time. */
    public static String getChatDateTimeString(Context context, String dateTime) {
        if (dateTime == null) {
            return "";
        }
        try {
            // Locale.ROOT parses the digits the same way on any device locale; text that does not
            // parse is returned unchanged.
            Date date = new SimpleDateFormat(Constants.DATABASE_DATE_TIME_FORMAT, Locale.ROOT).parse(dateTime);
            return formatForChat(date);
        } catch (ParseException e) {
            return dateTime;
        }
    }

    /** An epoch time stamp in seconds (Etherscan) or milliseconds, formatted as in the chat. */
    public static String getChatDateTimeStringMillisec(Context context, String timeStamp) {
        try {
            long time = Long.parseLong(timeStamp.trim());
            // Values below 100000000000 are taken as seconds: 1600000000 becomes 1600000000000 ms,
            // while 1600000000000 is used as it is.
            return formatForChat(new Date(time < 100000000000L ? time * 1000 : time));
        } catch (NullPointerException | NumberFormatException e) {
            return "";
        }
    }

    private static String formatForChat(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        // "Today" means the same year and day of year in the device's default time zone.
        boolean today = now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
        return new SimpleDateFormat(today ? Constants.TIME_FORMAT : Constants.DATE_TIME_FORMAT, Locale.ROOT).format(date);
    }

    /** A confirmation dialog whose negative button only closes it; callers add the positive one. */
    public static AlertDialog.Builder createDialogBuilder(Context context, @StringRes int message, @StringRes int negativeText) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(negativeText, (dialog, which) -> dialog.dismiss());
    }

    public static void hideSoftKeyboard(Activity activity) {
        // With no focused view, the decor view supplies the window token that
        // hideSoftInputFromWindow needs.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        hideSoftKeyboard(activity);
    }

    /**
     * A notification text in the user's app language: MSG_FROM (1) the title before a sender's name,
     * MISS_CALL_FROM (2) the missed call title, I_AM_ONLINE (3) the "I am online" text, 4 the request
     * to send photos.
     */
    public static String getNotifTextsOnAppLanguage(Context context, int which) {
        // Works on a copy, so the passed context's own configuration is left untouched while the
        // copy gets the user's language.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(SharedPreferencesUtil.getUserLang(context).toLowerCase()));
        Context localized = context.createConfigurationContext(configuration);
        switch (which) {
            case Constants.MSG_FROM:
                return localized.getString(R.string.notif_text_msg_from);
            case Constants.MISS_CALL_FROM:
                return localized.getString(R.string.notif_text_miss_call_from);
            case Constants.I_AM_ONLINE:
                return localized.getString(R.string.notif_text_i_am_online);
            // Every other value, including 4, falls through to the photo request text.
            default:
                return localized.getString(R.string.notif_text_img_request);
        }
    }

    /** The contact's unseen messages, oldest first, as lines of the notification. */
    public static NotificationCompat.InboxStyle setInboxStyleNotif(Context context, DataBaseYSignDatasHelper db, String contactId) {
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        // The unseen count serves as the number of messages to fetch for the notification lines.
        int unseen = db.getNumberOfUnseenMessagesFromTableChat(contactId);
        for (String line : db.getUnseenMessagesListFromMessageTable(contactId, unseen)) {
            // Newlines become <br /> because HTML parsing would otherwise collapse them into
            // spaces.
            inboxStyle.addLine(Html.fromHtml(line.replace("\n", "<br />")));
        }
        return inboxStyle;
    }

    /** A String.format pattern that shows every decimal the value has. */
    public static String setNumberOfDecimalPlaces(BigDecimal value) {
        // For example, 1.2500 strips to scale 2 and gives "%.2f", and 100 strips to 1E+2 with
        // scale -2, which is clamped to "%.0f".
        return "%." + Math.max(0, value.stripTrailingZeros().scale()) + "f";
    }

    public static String trimAndRoundDecimalForWallet(double value) {
        // Truncates toward zero at 8 decimals: 0.123456789 gives 0.12345678, 1.5 gives "1.5", and
        // 0.000000001 becomes zero, which returns "0".
        BigDecimal rounded = BigDecimal.valueOf(value).setScale(WALLET_DECIMALS, RoundingMode.DOWN).stripTrailingZeros();
        return rounded.signum() == 0 ? "0" : rounded.toPlainString();
    }

    public static void setSearchView(Context context, SearchView searchView) {
        // The inner text field is looked up by its appcompat id and styled only if found.
        TextView text = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        if (text != null) {
            text.setTextColor(Color.WHITE);
            text.setHintTextColor(Color.LTGRAY);
        }
        // Removes the default width cap so the expanded search field can use the full width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
    }

    /** The number of emoji when the text holds nothing else (spaces aside), else 0. */
    public static int detectEmojis(String text) {
        if (text == null) {
            return 0;
        }
        int emojis = 0;
        int i = 0;
        while (i < text.length()) {
            // Walks by code point, so an emoji made of a surrogate pair is counted once.
            int codePoint = text.codePointAt(i);
            i += Character.charCount(codePoint);
            // Joiners, variation selectors, skin-tone modifiers and whitespace are skipped: a
            // thumbs-up with a skin tone counts 1, while a joined sequence of three people counts
            // 3.
            if (Character.isWhitespace(codePoint) || codePoint == 0x200D || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                    || (codePoint >= 0x1F3FB && codePoint <= 0x1F3FF)) {
                continue;
            }
            boolean emoji = (codePoint >= 0x1F000 && codePoint <= 0x1FAFF) || (codePoint >= 0x2600 && codePoint <= 0x27BF);
            if (!emoji) {
                // Any other character, such as a letter or digit, makes the whole text count as 0;
                // an empty text also gives 0.
                return 0;
            }
            emojis++;
        }
        return emojis;
    }

    /** The exported contacts files in the app's contacts folder. */
    public static ArrayList<ImportContactsFileModel> getContactsFolders() {
        ArrayList<ImportContactsFileModel> files = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable, which gives an empty
        // list.
        File[] list = new File(Constants.ROOT_APP_FILE + File.separator + Constants.CONTACTS_FOLDER).listFiles();
        if (list != null) {
            for (File file : list) {
                if (file.isFile()) {
                    // Subfolders are skipped; the size is shown in KB with one decimal, so 1536
                    // bytes gives "1.5 KB".
                    files.add(new ImportContactsFileModel(file.getName(), String.format(Locale.ROOT, "%.1f KB", file.length() / 1024.0), file.getAbsolutePath()));
                }
            }
        }
        return files;
    }

    public static MultipartBody.Part convertBitmapAndSetMultipartName(Context context, Bitmap bitmap, String partName) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Compresses to JPEG at quality 90 in memory; the part's file name is partName plus
        // ".jpg".
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), bytes.toByteArray());
        return MultipartBody.Part.createFormData(partName, partName + ".jpg", body);
    }

    public static boolean isFileInSizeLimit(Context context, Uri uri) {
        // The size is read first from the content resolver's SIZE column; try-with-resources
        // closes the cursor.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                // The limit is inclusive: exactly 10485760 bytes passes.
                return cursor.getLong(0) <= MAX_FILE_SIZE;
            }
        } catch (RuntimeException e) {
            // not a content uri: measured below
        }
        if (uri.getPath() != null && "file".equals(uri.getScheme())) {
            return new File(uri.getPath()).length() <= MAX_FILE_SIZE;
        }
        // A size that cannot be found is rejected.
        return false;
    }

    public static Bitmap generateQRCodeBitmapFromText(String text) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, Constants.QR_CODE_SIZE, Constants.QR_CODE_SIZE);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major index: set modules become black pixels and every other pixel is white.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
