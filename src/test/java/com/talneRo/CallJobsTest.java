/*
 * Runs the call features with two accounts: the app plays the first user, and a socket.io client
 * on the stub server plays Bob, whom setUp names and adds as a contact. Call screens and their
 * services are brought up through open, which creates the service, hands its binder to
 * bindService, lists it as running, builds the screen into the screen field and then delivers the
 * start the screen asked for; tests later pause, resume or destroy that controller. Bob's side
 * emits signalling events and reads his events and pushes through StubServer queues, while later
 * moves the main looper's clock for the call timer, hidden buttons and the ringing limit. Results
 * are read from the screens, the floating overlay, local broadcasts and the calls table.
 */
package com.talneRo;

import static com.talneRo.AppDriver.idle;
import static com.talneRo.AppDriver.tap;
import static com.talneRo.AppDriver.type;
import static com.talneRo.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talneRo.activities.CallsListActivity;
import com.talneRo.activities.ConnectionLostActivity;
import com.talneRo.activities.ContactsActivity;
import com.talneRo.activities.ICallSActivity;
import com.talneRo.activities.LoginActivity;
import com.talneRo.activities.ReceiveCallSActivity;
import com.talneRo.database.DataBaseYSignDatasHelper;
import com.talneRo.dialogs.DrawOverOtherApsDialog;
import com.talneRo.dialogs.ExplainPermissionDenyDialog;
import com.talneRo.dialogs.SendInSettingsPermissionDenyDialog;
import com.talneRo.models.CallModel;
import com.talneRo.models.ContactModel;
import com.talneRo.services.CallFloatingViewService;
import com.talneRo.services.ReceiveCallFloatingViewService;
import com.talneRo.utils.AndroidUtils;
import com.talneRo.utils.Constants;
import com.talneRo.utils.SharedPreferencesUtil;
import com.talneRo.webrtc.SignallingCallClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.webrtc.PeerConnection;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import io.socket.client.Socket;

/**
 * Jobs 35-38 (calls) with two accounts: the app is the first user's phone; the other user's phone
 * is a socket.io client on the stub server. Android's part for the call services (create, start,
 * bind, list as running) is played by {@link #open}.
 */
@RunWith(RobolectricTestRunner.class)
public class CallJobsTest {

    /**
     * Application whose shadow records started activities and services, permissions and broadcasts
     * for every test here.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The user id of the account the app logs in as.
     */
    private String myId;
    /**
     * Bob's user id; every call event is addressed between these two ids.
     */
    private String otherId;
    /**
     * Bob's phone; opened in setUp and closed in tearDown.
     */
    private Socket phone;
    /**
     * Controller of the call screen the latest open built; tests use it to pause, resume or
     * destroy that screen.
     */
    private ActivityController<? extends Activity> screen;

    @Before
    public void setUp() throws Exception {
        // The ringing animations repeat forever; Robolectric would step them within every idle.
        ShadowView.setUseRealViewAnimations(true);
        // Overlay, camera and microphone are allowed up front so call screens start without
        // permission dialogs; permissionPaths takes them back.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        JsonObject me = StubServer.register();
        JsonObject other = StubServer.register();
        myId = me.get("userId").getAsString();
        otherId = other.get("userId").getAsString();
        // "Bob" is the name the call screens and the floating view are expected to show.
        post(other, "user/set_name", "name", "Bob");
        // Bob becomes the only contact, so after login he is the first row on the contacts screen.
        post(me, "contacts/add", "contactId", otherId);
        phone = StubServer.connect();
    }

    @After
    public void tearDown() {
        // Closes Bob's socket so it does not stay connected into the next test.
        phone.close();
    }

    // Job 35: call a contact from the contacts screen; the other phone fetches the offer and answers.
    @Test
    public void callContactRingAnswerAndEnd() throws Exception {
        // Queues fill as events reach Bob's socket; poll waits up to 10 s for one.
        BlockingQueue<JSONObject> offers = StubServer.events(phone, "offer");
        BlockingQueue<JSONObject> ends = StubServer.events(phone, "end_call");
        CallFloatingViewService service = callBob();
        ICallSActivity call = (ICallSActivity) screen.get();
        assertEquals("Bob", text(call, R.id.name));
        // The foreground notification the service posts must use a channel of importance NONE.
        String channel = shadowOf(service).getLastForegroundNotification().getChannelId();
        assertEquals(NotificationManager.IMPORTANCE_NONE, app.getSystemService(NotificationManager.class).getNotificationChannel(channel).getImportance());
        // Before Bob fetches the offer the status reads call_text5.
        assertEquals(call.getString(R.string.call_text5), text(call, R.id.call_status));

        // The call first reaches Bob as a push of type "2" naming the caller.
        Map<String, String> push = push(otherId).get(0);
        assertEquals("2", push.get("notification_type"));
        assertEquals(myId, push.get("userId"));
        // Bob asks for the offer; it must arrive with type offer and an SDP body starting with its
        // v=0 line, and the status then reads call_text0.
        phone.emit("get_offer", event(otherId, myId));
        JSONObject offer = offers.poll(10, TimeUnit.SECONDS);
        assertEquals("offer", offer.getString("type"));
        assertTrue(offer.getString("sdp").startsWith("v=0"));
        waitUntil(() -> text(call, R.id.call_status).equals(call.getString(R.string.call_text0)));

        // A minimal SDP answer from Bob is enough for the status to reach call_text3.
        phone.emit("signal", event(otherId, myId).put("type", "answer").put("sdp", "v=0\r\n"));
        waitUntil(() -> text(call, R.id.call_status).equals(call.getString(R.string.call_text3)));
        // Three seconds on the looper clock must show as "00:03" in the call timer.
        later(3000);
        assertEquals("00:03", text(call, R.id.call_time));

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        tap(call.findViewById(R.id.microphone));
        tap(call.findViewById(R.id.speakers));
        // The two taps must leave the microphone muted and the speaker on.
        assertTrue(audio.isMicrophoneMute() && audio.isSpeakerphoneOn());
        tap(call.findViewById(R.id.video_call));
        // The video button must enable the service's local video track.
        assertTrue(service.geLocalVideo().enabled());
        tap(call.findViewById(R.id.rotate_camera));

        // Away from the call screen the floating view shows the call; tapping it reopens the screen.
        screen.pause();
        // Once paused, the overlay shows the name, two spaces and the running time, e.g. "Bob
        // 00:03".
        View floating = floatingView();
        assertEquals("Bob  00:03", ((TextView) floating).getText().toString());
        // Tapping the overlay starts ICallSActivity for Bob through the application.
        tap(floating);
        Intent reopen = shadowOf(app).getNextStartedActivity();
        assertEquals(ICallSActivity.class.getName(), reopen.getComponent().getClassName());
        assertEquals(otherId, ((ContactModel) reopen.getSerializableExtra("contact")).getUserId());
        // Resuming the screen removes the overlay.
        screen.resume();
        idle();
        assertNull(floatingView());

        // Ending must send end_call to Bob, finish the screen, unmute the microphone, clear the
        // busy marker and stop the service.
        tap(call.findViewById(R.id.end_call));
        assertNotNull(ends.poll(10, TimeUnit.SECONDS));
        assertTrue(call.isFinishing());
        assertFalse(audio.isMicrophoneMute());
        assertNull(SharedPreferencesUtil.isBusy(app));
        assertTrue(shadowOf(service).isStoppedBySelf());
        // The stored row records an outgoing call of 00:03 with a time in yyyy-MM-dd HH:mm:ss
        // form.
        CallModel row = calls().get(0);
        assertEquals(Constants.STATUS_CALL_IN, row.getCall_status());
        assertEquals("00:03", row.getCall_duration());
        assertTrue(row.getCall_time().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    // Job 36: an incoming call opens the receive screen; accept answers, decline rejects, a caller
    // who gives up leaves a missed call.
    @Test
    public void incomingCallAcceptDeclineAndMissed() throws Exception {
        BlockingQueue<JSONObject> ringing = StubServer.events(phone, "ringing");
        BlockingQueue<JSONObject> answers = StubServer.events(phone, "answer");
        BlockingQueue<JSONObject> rejected = StubServer.events(phone, "rejected");
        login();
        // an earlier call with Bob left its busy marker (the app was stopped during it)
        SharedPreferencesUtil.setBusyCallData(app, otherId);

        // incomingCall drives Bob's offer through the push to the receive screen.
        ReceiveCallSActivity call = incomingCall();
        assertEquals("Bob", text(call, R.id.name));
        assertEquals(call.getString(R.string.call_text1), text(call, R.id.call_status));
        // Showing the receive screen makes the app send ringing to Bob with its own id as from.
        assertEquals(myId, ringing.poll(10, TimeUnit.SECONDS).getString("from"));
        // video on and off before the media connects: away from the screen the proximity lock is free
        call.findViewById(R.id.accept_call).performClick();
        call.findViewById(R.id.video_call).performClick();
        call.findViewById(R.id.video_call).performClick();
        waitUntil(() -> !answers.isEmpty()); // an offer that comes after the tap is answered on the main looper
        assertTrue(answers.poll(10, TimeUnit.SECONDS).getString("sdp").startsWith("v=0"));
        waitUntil(() -> text(call, R.id.call_status).equals(call.getString(R.string.call_text3)));
        // While paused after connecting, the proximity wake lock must not be held.
        screen.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        screen.resume();
        // Two connected seconds before Bob ends the call are recorded as a received call of
        // "00:02".
        later(2000);
        phone.emit("end_call", event(otherId, myId));
        waitUntil(call::isFinishing);
        assertEquals(Constants.STATUS_RECEIVE_CALL, calls().get(0).getCall_status());
        assertEquals("00:02", calls().get(0).getCall_duration());

        // A second call, declined: Bob must get rejected from the app's id and the screen must
        // finish.
        ReceiveCallSActivity declined = incomingCall();
        assertNotNull(ringing.poll(10, TimeUnit.SECONDS));
        tap(declined.findViewById(R.id.decline_call));
        assertEquals(myId, rejected.poll(10, TimeUnit.SECONDS).getString("from"));
        assertTrue(declined.isFinishing());
        screen.pause().stop().destroy(); // as Android ends a finished screen: the keyguard is back
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        assertTrue(((ShadowKeyguardManager.ShadowKeyguardLock) Shadow.extract(keyguard.newKeyguardLock("test"))).isEnabled());

        // Registered before the third call so the missed-call broadcast is caught.
        List<Intent> broadcasts = broadcasts("unseenMsgOrMissCall");
        // The signalling client's socket from the declined call, checked to close once the next
        // call starts.
        Socket declinedCall = AppDriver.socket(SignallingCallClient.getInstance());
        ReceiveCallSActivity missed = incomingCall();
        waitUntil(() -> !declinedCall.connected()); // the next call closes the last one's connection
        assertNotNull(ringing.poll(10, TimeUnit.SECONDS));
        // Bob withdraws the offer before it is answered, which must leave a missed call.
        phone.emit("stop_offer", event(otherId, myId));
        waitUntil(missed::isFinishing);
        idle();
        // Exactly one missed-call broadcast, one unseen call, and three rows in all: received,
        // declined and missed.
        assertEquals(1, broadcasts.size());
        assertEquals(Constants.STATUS_MISS_CALL, calls().get(0).getCall_status());
        assertEquals(1, new DataBaseYSignDatasHelper(app).getUnseenCallsFromTableUsers());
        assertEquals(3, calls().size());
        // the phone heard stop_offer, so no missed-call push follows
        assertTrue(StubServer.pushes(myId).isEmpty());
        // The busy marker set before the first call is gone after the missed call.
        assertNull(SharedPreferencesUtil.isBusy(app));
    }

    // Job 37: a dropped call opens ConnectionLostActivity, which calls again or ends.
    @Test
    public void droppedCallOpensConnectionLost() throws Exception {
        // end_call is expected when the media connection drops.
        BlockingQueue<JSONObject> ends = StubServer.events(phone, "end_call");
        CallFloatingViewService service = callBob();
        answer();
        // the buttons hide 3 s after the video is turned on; a touch on the video brings them back
        Activity call = screen.get();
        tap(call.findViewById(R.id.video_call));
        later(3000);
        assertEquals(View.GONE, call.findViewById(R.id.buttons_call_holder).getVisibility());
        // A touch down at (1, 1) on the remote video brings the hidden buttons back.
        call.findViewById(R.id.remote_gl_surface_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.VISIBLE, call.findViewById(R.id.buttons_call_holder).getVisibility());
        service.onIceConnectionChange(PeerConnection.IceConnectionState.DISCONNECTED); // the media engine reports it
        idle();
        // The drop sends end_call to Bob, finishes the call screen and starts the lost screen with
        // FLAG_ACTIVITY_NEW_TASK.
        assertNotNull(ends.poll(10, TimeUnit.SECONDS));
        assertTrue(screen.get().isFinishing());
        Intent lostIntent = shadowOf(app).getNextStartedActivity();
        assertTrue((lostIntent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The lost screen is started from the captured intent and must name Bob.
        ConnectionLostActivity lost = AppDriver.start(lostIntent);
        assertEquals("Bob", text(lost, R.id.name));
        // Recall must start ICallSActivity for Bob again.
        tap(lost.findViewById(R.id.recall));
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(ICallSActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(otherId, ((ContactModel) again.getSerializableExtra("contact")).getUserId());

        // The same intent opens a second lost screen to check that its end button finishes it.
        ConnectionLostActivity lost2 = AppDriver.start(lostIntent);
        tap(lost2.findViewById(R.id.end_call));
        assertTrue(lost2.isFinishing());
    }

    // Job 38: outgoing, received and missed calls with times and durations, pages of 100, delete.
    @Test
    public void callsListShowsPagesAndDeletes() {
        login();
        DataBaseYSignDatasHelper db = new DataBaseYSignDatasHelper(app);
        ContactModel bob = new ContactModel();
        bob.setUserId(otherId);
        bob.setContactOwner(myId);
        // 103 rows with status i % 3; status 0 rows are from the app user, the rest from Bob.
        // Duration is i seconds as mm:ss and the day is 1 + i % 9, so i = 102 gives "01:42" on
        // 2023-05-04.
        for (int i = 0; i < 103; i++) {
            CallModel call = new CallModel();
            call.setContact_id(otherId);
            call.setCall_status(i % 3);
            call.setCall_from(i % 3 == 0 ? myId : otherId);
            call.setCall_to(i % 3 == 0 ? otherId : myId);
            call.setCall_duration(String.format("%02d:%02d", i / 60, i % 60));
            call.setCall_time("2023-05-0" + (1 + i % 9) + " 10:15:00");
            call.setCall_owner(myId);
            db.insertDataInTableCalls(call, bob);
        }
        CallsListActivity list = AppDriver.start(new Intent(app, CallsListActivity.class));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The first row is the last inserted one, i = 102, shown as dd-MM-yyyy HH:mm.
        View newest = rows.getChildAt(0);
        assertEquals("Bob", text(newest, R.id.name));
        assertEquals("01:42", text(newest, R.id.time));
        assertEquals("04-05-2023 10:15", text(newest, R.id.date));
        // Icons by status: row 0 has i = 102 (status 0), row 1 i = 101 (status 2), row 2 i = 100
        // (status 1).
        assertEquals(R.drawable.ic_i_call, icon(newest));
        assertEquals(R.drawable.ic_miss_call, icon(rows.getChildAt(1)));
        assertEquals(R.drawable.ic_i_receive_call, icon(rows.getChildAt(2)));
        // Only a first page of 100 rows loads; scrolling to position 99 loads the remaining 3.
        assertEquals(100, rows.getAdapter().getItemCount());
        rows.scrollToPosition(99);
        idle();
        assertEquals(103, rows.getAdapter().getItemCount());
        // a filter that matches no row, then cleared: the rows already loaded stay as they were
        SearchView search = (SearchView) ((Toolbar) list.findViewById(R.id.tool_bar)).getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("nobody", false);
        idle();
        assertEquals(0, rows.getAdapter().getItemCount());
        search.setQuery("", false);
        idle();
        assertEquals(103, rows.getAdapter().getItemCount());

        // Long click, then the popup's delete entry, then the dialog's positive button deletes the
        // row.
        newest.performLongClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.delete, 0);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(list.getString(R.string.calls_list_page_text_1), ShadowToast.getTextOfLatestToast());
        assertEquals(102, rows.getAdapter().getItemCount());
        // The table must also hold 102 rows, read as the pages at offsets 0 and 100.
        assertEquals(102, db.getLimitCallsFromCallsTable(0).size() + db.getLimitCallsFromCallsTable(100).size());

        // deleted under a search, the call stays deleted when the search is cleared
        search.setQuery("bob", false);
        // The clock is moved 100 ms, not just idled, so work the query schedules later has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The view holder is looked up by adapter position because the filtered rows replaced the
        // earlier children.
        rows.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.delete, 0);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        search.setQuery("", false);
        idle();
        // After the second delete and clearing the search, 101 rows remain.
        assertEquals(101, rows.getAdapter().getItemCount());
    }

    // The busy marker during a call: checkIsInCall, the contact row reopening the call, logout refused.
    @Test
    public void busyMarkerWhileACallServiceRuns() throws Exception {
        CallFloatingViewService service = callBob();
        // During the call checkIsInCall tells Bob's id apart from any other id.
        assertEquals(Constants.IN_CALL_WITH_THIS_USER, AndroidUtils.checkIsInCall(app, otherId));
        assertEquals(Constants.IN_CALL_WITH_OTHER_USER, AndroidUtils.checkIsInCall(app, "123456"));

        Activity contacts = AppDriver.start(new Intent(app, ContactsActivity.class));
        // While the call runs, Bob's call button reopens ICallSActivity.
        tap(((RecyclerView) contacts.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.call_btn));
        assertEquals(ICallSActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Logout is refused while the call service is listed as running.
        tap(contacts.findViewById(R.id.logout));
        assertEquals(contacts.getString(R.string.toast_cant_logout), ShadowToast.getTextOfLatestToast());

        tap(screen.get().findViewById(R.id.end_call));
        // Ending the call clears the marker and the service stops itself.
        assertEquals(Constants.NOT_IN_CALL, AndroidUtils.checkIsInCall(app, otherId));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    // Ringing is given up after 45 s: the offer is withdrawn and the other user gets a missed-call push.
    @Test
    public void unansweredCallStopsAfterTheRingingLimit() throws Exception {
        callBob();
        assertEquals("2", push(otherId).get(0).get("notification_type"));
        // One second short of MAX_RINGING_DURATION the screen is still open; one more second and
        // it finishes.
        later(Constants.MAX_RINGING_DURATION - 1000);
        assertFalse(screen.get().isFinishing());
        later(1000);
        assertTrue(screen.get().isFinishing());
        // The first push read after the limit must be of type "3", and the call is stored as
        // "00:00".
        assertEquals("3", push(otherId).get(0).get("notification_type"));
        assertEquals("00:00", calls().get(0).getCall_duration());
    }

    // Declined, busy and hung up by the peer reach the call screen, which then closes.
    @Test
    public void declinedBusyAndHungUpReachTheCallScreen() throws Exception {
        login();
        // The call screen is opened directly with bob() instead of from the contacts row.
        startCall();
        // Waits for Bob's push before he fetches the offer and rejects it.
        push(otherId);
        phone.emit("get_offer", event(otherId, myId));
        phone.emit("reject_offer", event(otherId, myId));
        Activity call = screen.get();
        // A rejected offer shows call_text2, and the screen closes 2 s later.
        waitUntil(() -> text(call, R.id.call_status).equals(call.getString(R.string.call_text2)));
        later(2000);
        assertTrue(call.isFinishing());

        // A third account; Bob's offer to it keeps him in another call when the app calls next.
        String third = StubServer.register().get("userId").getAsString();
        phone.emit("signal", event(otherId, third).put("type", "offer").put("sdp", "v=0\r\n"));
        // Waits until that offer's push reached the third account.
        push(third);
        Socket declinedCall = AppDriver.socket(SignallingCallClient.getInstance());
        startCall();
        waitUntil(() -> !declinedCall.connected());
        Activity busy = screen.get();
        // Calling Bob while he is in the other call shows call_text4, and the screen closes 2 s
        // later.
        waitUntil(() -> text(busy, R.id.call_status).equals(busy.getString(R.string.call_text4)));
        later(2000);
        assertTrue(busy.isFinishing());
        // Bob ends his call with the third account before the last case.
        phone.emit("end_call", event(otherId, third));

        startCall();
        // Finally a connected call ended by Bob must finish the screen.
        answer();
        phone.emit("end_call", event(otherId, myId));
        waitUntil(screen.get()::isFinishing);
    }

    // Overlay, camera and microphone permissions before a call, as the screens ask for them.
    @Test
    public void permissionPaths() {
        login();
        // Overlay off and camera and microphone denied, so the first screen asks for the overlay
        // setting.
        ShadowSettings.setCanDrawOverlays(false);
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(app, ICallSActivity.class).putExtra("contact", bob());
        ICallSActivity call = AppDriver.start(intent);
        // The overlay setting is requested through startActivityForResult; a cancelled result must
        // show SendInSettingsPermissionDenyDialog.
        Intent asked = shadowOf(call).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.getAction());
        shadowOf(call).receiveResult(asked, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(shows(call, SendInSettingsPermissionDenyDialog.class));
        ShadowSettings.setCanDrawOverlays(true);
        // With the overlay allowed and a rationale to show, denying both permissions for request
        // code 1002 must show ExplainPermissionDenyDialog and start no service.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        ICallSActivity call2 = AppDriver.start(intent);
        assertEquals(1002, shadowOf(call2).getLastRequestedPermission().requestCode);
        call2.onRequestPermissionsResult(1002, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        assertTrue(shows(call2, ExplainPermissionDenyDialog.class));
        assertNull(shadowOf(app).getNextStartedService());

        // Overlay off again: the receive screen and the contacts screen must each show their own
        // overlay dialog.
        ShadowSettings.setCanDrawOverlays(false);
        ReceiveCallSActivity receive = AppDriver.start(new Intent(app, ReceiveCallSActivity.class).putExtra("contact", bob()));
        assertTrue(shows(receive, SendInSettingsPermissionDenyDialog.class));
        Activity contacts = AppDriver.start(new Intent(app, ContactsActivity.class));
        assertTrue(shows(contacts, DrawOverOtherApsDialog.class));
    }

    /**
     * Logs in through the login screen and returns the contacts screen it starts.
     */
    private Activity login() {
        LoginActivity login = AppDriver.start(new Intent(app, LoginActivity.class));
        type(login.findViewById(R.id.user_id), myId);
        type(login.findViewById(R.id.password), StubServer.PASSWORD);
        tap(login.findViewById(R.id.login_btn));
        waitUntil(login::isFinishing);
        return AppDriver.next(login);
    }

    /** Logs in and calls Bob from his row on the contacts screen. */
    private CallFloatingViewService callBob() {
        Activity contacts = login();
        // Bob's row is the first child of the contacts list; the intent its call button starts is
        // handed to open.
        tap(((RecyclerView) contacts.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.call_btn));
        return open(shadowOf(app).getNextStartedActivity(), CallFloatingViewService.class);
    }

    private CallFloatingViewService startCall() {
        // Opens the call screen for Bob without the contacts screen; the caller must have logged
        // in first.
        return open(new Intent(app, ICallSActivity.class).putExtra("contact", bob()), CallFloatingViewService.class);
    }

    /** The other phone fetches the offer and answers; the call connects. */
    private void answer() throws Exception {
        // Waits for Bob's push, then Bob fetches the offer and answers, and waits for call_text3.
        push(otherId);
        phone.emit("get_offer", event(otherId, myId));
        phone.emit("signal", event(otherId, myId).put("type", "answer").put("sdp", "v=0\r\n"));
        Activity call = screen.get();
        waitUntil(() -> text(call, R.id.call_status).equals(call.getString(R.string.call_text3)));
    }

    /** The other phone calls; its push reaches the app, which opens the receive screen. */
    private ReceiveCallSActivity incomingCall() throws Exception {
        // Cleared so the wait below sees only the activity this push starts.
        shadowOf(app).clearNextStartedActivities();
        // Bob's offer makes the stub server keep a push for the app user; deliverPushes is retried
        // until at least one push has reached the push service.
        phone.emit("signal", event(otherId, myId).put("type", "offer").put("sdp", "v=0\r\n"));
        waitUntil(() -> {
            try {
                return AppDriver.deliverPushes(myId) > 0;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        open(shadowOf(app).getNextStartedActivity(), ReceiveCallFloatingViewService.class);
        return (ReceiveCallSActivity) screen.get();
    }

    /**
     * Android's part for a call screen and its service: the service is created and its binder handed
     * to bindService, the screen opens, then the start it asked for is delivered; it counts as running.
     */
    @SuppressWarnings("unchecked")
    private <S extends Service> S open(Intent screenIntent, Class<S> cls) {
        // The service is created before the screen so its binder is ready when the screen binds.
        S service = Robolectric.buildService(cls).create().get();
        Intent bind = new Intent(app, cls);
        // Any bindService for this service's intent gets this instance's binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), service.onBind(bind));
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, cls);
        // Replaces the running services list with this one service, so checks for a running call
        // service find it.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
        try {
            // setup takes the screen through create, start and resume.
            screen = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(screenIntent.getComponent().getClassName()), screenIntent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        idle();
        // The screen must have asked to start this service class; the start is then delivered by
        // hand with startId 1.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(cls.getName(), started.getComponent().getClassName());
        service.onStartCommand(started, 0, 1);
        idle();
        return service;
    }

    /** Lets the phone's clock run on; what is due by then has run. */
    private static void later(long millis) {
        // idleFor moves the looper clock and runs tasks due by then, e.g. later(3000) moves the
        // call timer on 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        idle();
    }

    private ContactModel bob() {
        ContactModel bob = new ContactModel();
        bob.setUserId(otherId);
        bob.setName("Bob");
        // An empty avatar URL for the contact passed to the call screens.
        bob.setAvatarURL("");
        return bob;
    }

    private View floatingView() {
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            // The overlay view is the one added with TYPE_APPLICATION_OVERLAY; null when no such
            // view exists.
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                return view;
            }
        }
        return null;
    }

    private List<CallModel> calls() {
        // The first page of calls, offset 0, with the newest row first as the list test shows.
        return new DataBaseYSignDatasHelper(app).getLimitCallsFromCallsTable(0);
    }

    private List<Intent> broadcasts(String action) {
        List<Intent> received = new ArrayList<>();
        // Intents are added as they arrive, so the returned list grows after this method returns.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(action));
        return received;
    }

    /** The pushes the stub server keeps for the user, once there are some. */
    private static List<Map<String, String>> push(String userId) {
        // Pushes are gathered across polls until some exist; waitUntil fails after 15 s.
        List<Map<String, String>> pushes = new ArrayList<>();
        waitUntil(() -> {
            try {
                pushes.addAll(StubServer.pushes(userId));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return !pushes.isEmpty();
        });
        return pushes;
    }

    private static JSONObject event(String from, String to) throws Exception {
        // The from/to payload of a signalling event; callers add type and sdp where needed.
        return new JSONObject().put("from", from).put("to", to);
    }

    private static void post(JsonObject user, String path, String key, String value) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty(key, value);
        // Posts one key and value as the given user, using the auth token from its register
        // answer.
        StubServer.request("POST", path, user.get("auth_token").getAsString(), body);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int icon(View row) {
        // The drawable resource id the call status icon was created from.
        return shadowOf(((ImageView) row.findViewById(R.id.call_status)).getDrawable()).getCreatedFromResId();
    }

    private static boolean shows(Activity activity, Class<?> dialog) {
        // True for any fragment of the given class on the activity, shown or not.
        return ((FragmentActivity) activity).getSupportFragmentManager().getFragments().stream().anyMatch(dialog::isInstance);
    }
}
