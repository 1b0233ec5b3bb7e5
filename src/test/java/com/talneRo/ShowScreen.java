package com.talneRo;

import static com.talneRo.AppDriver.find;
import static com.talneRo.AppDriver.next;
import static com.talneRo.AppDriver.screen;
import static com.talneRo.AppDriver.tap;
import static com.talneRo.AppDriver.type;
import static com.talneRo.AppDriver.waitUntil;

import android.app.Activity;
import android.content.Intent;
import com.talneRo.activities.FinishRegistrationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see the README): runs the app as a phone would, with the stub server behind it:
 * the Application and the launcher activity of the manifest. It prints what the screen shows and
 * saves a screenshot under target/screenshots/. With -Dstart.register=<password> it first signs up
 * through the app's screens, then starts the app again, which now opens the contacts screen. With
 * -Dstart.screen=<activity> (e.g. WalletActivity, an entry point no present screen opens) it then opens that screen.
 * Not matched by Surefire's default includes; run it with -Dtest=ShowScreen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowScreen {

    @Test
    public void show() throws Exception {
        Activity welcome = AppDriver.launch();
        print(welcome, "start");

        String password = System.getProperty("start.register");
        if (password != null && !password.isEmpty()) {
            tap(find(welcome, welcome.getString(R.string.act_sign_up)));
            Activity register = next(welcome);
            type(register.findViewById(R.id.password), password);
            type(register.findViewById(R.id.repeat_password), password);
            print(register, "register");
            tap(register.findViewById(R.id.register_btn));
            waitUntil(() -> register.isFinishing());
            Activity finish = next(register);
            print(finish, "finish_registration");
            if (!(finish instanceof FinishRegistrationActivity)) {
                return;
            }
            print(AppDriver.launch(), "start_again");
        }

        String screen = System.getProperty("start.screen");
        if (screen != null && !screen.isEmpty()) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName("com.talneRo.activities." + screen));
            print(AppDriver.start(intent), "screen");
        }
    }

    private static void print(Activity activity, String name) throws Exception {
        AppDriver.idle();
        System.out.print(screen(activity));
        System.out.println("(screenshot: " + AppDriver.screenshot(activity, name) + ")");
        System.out.flush();
    }
}
