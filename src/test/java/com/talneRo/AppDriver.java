package com.talneRo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.PicassoProvider;
import com.talneRo.firebase.FirebaseMessagingListenerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.socket.client.Socket;

/**
 * Plays the phone for the start command and the tests: starts activities as Android would, follows
 * the screens they open, waits for the stub server's answers, reads and taps the screen, and hands
 * the pushes the server kept for the user to the app's push service, as Firebase would.
 */
public class AppDriver {

    private static android.app.Application picassoApp;

    /** Starts an activity from its intent (resumed and visible). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        if (picassoApp != RuntimeEnvironment.getApplication()) {
            // Android creates the manifest's providers when the app starts; Robolectric does not
            Robolectric.setupContentProvider(PicassoProvider.class);
            picassoApp = RuntimeEnvironment.getApplication();
        }
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's launcher activity, started as the home screen would; the screen it hands over to, if it does. */
    public static Activity launch() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Activity launcher = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        return launcher.isFinishing() ? next(launcher) : launcher;
    }

    /** Starts the activity the given one asked for last (startActivity or startActivityForResult). */
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        return start(intent);
    }

    /** Runs the crop screen the picker started as its user would: lets the picture load, taps Done (or goes back), hands its result back. */
    public static Intent crop(Activity picker, boolean done) {
        ShadowActivity.IntentForResult asked = shadowOf(picker).getNextStartedActivityForResult();
        Activity crop = start(asked.intent);
        waitUntil(() -> ((ImageView) crop.findViewById(com.yalantis.ucrop.R.id.image_view_crop)).getDrawable() != null);
        if (done) {
            shadowOf(crop).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop);
        } else {
            crop.onBackPressed();
        }
        waitUntil(crop::isFinishing);
        shadowOf(picker).receiveResult(asked.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        idle();
        return shadowOf(crop).getResultIntent();
    }

    /** Turns the phone: Android makes the activity anew from its saved state; the new one, resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T activity) {
        activity.recreate();
        idle();
        for (Activity resumed : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (resumed != activity && resumed.getClass() == activity.getClass()) {
                return (T) resumed;
            }
        }
        throw new AssertionError(activity.getClass().getSimpleName() + " was not made anew");
    }

    /** Takes the user's steps, and lets the screen finish what they set going, before any answer from the network is let in. */
    public static void beforeAnswers(Runnable steps) {
        synchronized (Looper.getMainLooper().getQueue()) {
            steps.run();
            idle();
        }
    }

    /** Writes a plain picture as the camera or gallery would. */
    public static Uri image(File file, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers from the stub server come on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void type(EditText field, String text) {
        field.setText(text);
        idle();
    }

    public static void tap(View view) {
        view.performClick();
        idle();
    }

    /** The button (or other text view) showing the text, anywhere on the activity's screen. */
    public static <T extends TextView> T find(Activity activity, String text) {
        List<TextView> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        for (TextView view : found) {
            if (text.contentEquals(view.getText())) {
                @SuppressWarnings("unchecked")
                T result = (T) view;
                return result;
            }
        }
        throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName() + ":\n" + screen(activity));
    }

    /** The visible texts of the screen in reading order, buttons marked. */
    public static String screen(Activity activity) {
        return screen(activity.getWindow().getDecorView(), activity.getClass().getName()) + dialogs(activity);
    }

    private static String screen(View root, String title) {
        List<TextView> found = new ArrayList<>();
        collect(root, found);
        List<String[]> lines = new ArrayList<>();
        for (TextView view : found) {
            CharSequence text = view.getText();
            if (!view.getGlobalVisibleRect(new android.graphics.Rect())
                    || text.length() == 0 && (!(view instanceof EditText) || view.getHint() == null)) {
                continue;
            }
            int[] xy = new int[2];
            view.getLocationOnScreen(xy);
            String shown = text.length() > 0 ? text.toString() : "(" + view.getHint() + ")";
            String kind = view instanceof Button ? "[button] " : view instanceof EditText ? "[field] " : "";
            lines.add(new String[]{String.format("%06d%06d", xy[1], xy[0]), kind + shown});
        }
        lines.sort(Comparator.comparing((String[] line) -> line[0]));
        StringBuilder out = new StringBuilder("=== " + title + " ===\n");
        for (String[] line : lines) {
            out.append(line[1]).append('\n');
        }
        return out.toString();
    }

    /** The dialogs shown over the activity. */
    private static String dialogs(Activity activity) {
        StringBuilder out = new StringBuilder();
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
                if (dialog != null && dialog.isShowing()) {
                    out.append(screen(dialog.getWindow().getDecorView(), "dialog " + fragment.getClass().getSimpleName()));
                }
            }
        }
        return out.toString();
    }

    private static void collect(View view, List<TextView> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), found);
            }
        }
    }

    /** Draws the activity's window into target/screenshots/<name>.png. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return file;
    }

    /** The connection a signalling client (chat or call) holds now. */
    public static Socket socket(Object client) {
        try {
            Field field = client.getClass().getDeclaredField("socket");
            field.setAccessible(true);
            return (Socket) field.get(client);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Delivers the pushes the stub server kept for the user to the app's push service; returns how many. */
    public static int deliverPushes(String userId) throws IOException {
        List<Map<String, String>> pushes = StubServer.pushes(userId);
        FirebaseMessagingListenerService service = Robolectric.setupService(FirebaseMessagingListenerService.class);
        for (Map<String, String> data : pushes) {
            service.onMessageReceived(new RemoteMessage.Builder(userId).setData(data).build());
            idle();
        }
        return pushes.size();
    }
}
