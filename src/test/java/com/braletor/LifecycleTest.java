/*
 * Drives one game activity through pause, stop, an activity result, a new intent, a duplicate
 * launch, back and destroy, and checks each step is passed on: events -3, -1, -2, -7, -4, -13 and
 * -6 on the EventBus in that order, the result on -9, the engine's lifecycle log, the user
 * center's activity hooks and O7SDK calls. A duplicate started while the game lives finishes
 * itself without firing -6; a launch after destroy still captures and exits through its channel.
 */
package com.braletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.braletor.activity.MainActivity;
import com.braletor.engine_common.event.ActivityResult;
import com.braletor.engine_common.event.EventBus;
import com.braletor.presenter.LayaPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

    @Test
    public void theGamesLifecycleReachesTheSdksTheEngineAndTheEventBus() {
        // Registered before the game starts so events fired during setup are caught too.
        List<String> events = AppHarness.events(-3, -1, -2, -7, -4, -13, -6);
        List<ActivityResult> results = new ArrayList<>();
        // -9 carries an ActivityResult, kept as the object to read its fields.
        EventBus.getInstance().addListener(-9, (id, data) -> results.add((ActivityResult) data));
        ActivityController<MainActivity> controller = AppHarness.gameController();
        MainActivity game = controller.get();
        AppHarness.waitFor(() -> game.mWebUrl != null);

        controller.pause().stop();
        Intent request = new Intent("pick");
        Intent answer = new Intent("picked");
        game.startActivityForResult(request, 7);
        // receiveResult hands back the answer as if the started activity had returned it, so -9
        // and O7SDK see request code 7.
        shadowOf(game).receiveResult(request, Activity.RESULT_OK, answer);
        Intent reopened = new Intent("reopen");
        controller.newIntent(reopened);

        Intent again = new Intent(game, MainActivity.class);
        // create() only: the duplicate finishes itself during creation.
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class, again).create();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.get().isFinishing());
        second.destroy();
        // The duplicate's destroy must not fire -6; only the game's own destroy below does.
        assertFalse(events.contains("-6 null"));
        assertFalse(game.isFinishing());
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        // Back in the live game calls the channel's exit once.
        assertEquals(1, Collections.frequency(AppHarness.logged("GPApi"), "exit"));
        controller.destroy();
        assertTrue(events.contains("-6 null"));

        // launched again in the same process, the game runs and only its own presenter and channel answer
        MainActivity next = Robolectric.buildActivity(MainActivity.class, again).setup().get();
        AppHarness.waitFor(() -> next.mWebUrl != null);
        LayaPresenter.init();
        EventBus.getInstance().postEvent(-5000);
        AppHarness.call("lp_captureScreen", 1);
        next.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        // With -5000 posted once, a count of one means the destroyed game left nothing that ran
        // the capture script again.
        assertEquals(1, AppHarness.jsRun().stream().filter(js -> js.startsWith("jksdk.SDKManager.lp_captureScreen(")).count());
        // The second exit comes from the new game's back.
        assertEquals(2, Collections.frequency(AppHarness.logged("GPApi"), "exit"));

        // -13 appears twice: with the intent passed to newIntent, then with the duplicate's
        // intent, both before the first game's -6.
        assertEquals(Arrays.asList("-3 null", "-1 null", "-2 null", "-7 null", "-4 null", "-13 " + reopened, "-13 " + again, "-6 null"),
                events.subList(0, 8));
        assertEquals(1, results.size());
        assertEquals(7, results.get(0).requestCode);
        assertEquals(Activity.RESULT_OK, results.get(0).resultCode);
        assertEquals(answer, results.get(0).data);
        // Resume is in the pattern, so the expected list also shows the engine logged no onResume.
        assertEquals(Arrays.asList("onPause", "onStop", "onDestroy"), AppHarness.logged("LayaConch5").stream()
                .filter(m -> m.matches("on(Pause|Stop|Resume|Destroy)")).collect(Collectors.toList()));
        List<String> userCenter = AppHarness.logged("Initialization");
        for (String call : new String[] {"onActivityResume []", "onActivityPause []", "onPageEnd []", "onActivityStop []", "onActivityDestroy []"}) {
            assertTrue(call, userCenter.contains(call));
        }
        List<String> o7 = AppHarness.logged("O7SDK");
        // O7SDK gets the activity on resume and pause but nothing on destroy.
        assertTrue(o7.contains("onResume " + game) && o7.contains("onPause " + game) && o7.contains("onDestroy"));
        assertTrue(o7.contains("onActivityResult " + game + " 7 " + Activity.RESULT_OK + " " + answer));
    }
}
