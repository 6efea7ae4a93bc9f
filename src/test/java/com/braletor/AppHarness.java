package com.braletor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braletor.activity.CheckPermissionsActivity;
import com.braletor.activity.MainActivity;

import com.braletor.engine_common.event.EventBus;
import com.braletor.presenter.LayaPresenter;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import stubserver.GameServer;

/** Plays the host's part: starts the launcher activity, answers its permission request, follows it to the game. */
public final class AppHarness {

    /** A pay request of the H5 game: role 3/r42 buys gold_60, priced 500 by the game. */
    public static final String PAY = "{\"roleInfo\":{\"server_id\":3,\"role_id\":\"r42\",\"role_name\":\"Hero\",\"role_level\":12,"
            + "\"vip_level\":2},\"orderInfo\":{\"iap_id\":\"gold_60\",\"cp_order_id\":\"cp-1\",\"extra_params\":\"x\","
            + "\"real_currency_amount\":500,\"real_currency_type\":\"CNY\",\"goods_name\":\"60金币\"}}";

    public static CheckPermissionsActivity launcher() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(CheckPermissionsActivity.class, intent).setup().get();
    }

    /** Answers the launcher's permission request with the given result for every permission. */
    public static void answerPermissions(CheckPermissionsActivity launcher, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(launcher.getApplication()).grantPermissions(request.requestedPermissions);
        }
        launcher.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Starts the game server stand-in and the app, grants every permission and returns the game activity. */
    public static MainActivity launchGame() {
        return gameController().get();
    }

    /** launchGame(), once the engine has the game URL. */
    public static MainActivity loadedGame() {
        MainActivity game = launchGame();
        waitFor(() -> game.mWebUrl != null);
        return game;
    }

    /** launchGame(), keeping the controller that drives the game activity's lifecycle. */
    public static ActivityController<MainActivity> gameController() {
        GameServer.start();
        CheckPermissionsActivity launcher = launcher();
        answerPermissions(launcher, PackageManager.PERMISSION_GRANTED);
        Intent next = handedOver(launcher);
        if (next == null || !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("the launcher did not start MainActivity: " + next);
        }
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    /** The activity the launcher started, past the system's permission prompt; null if none. */
    public static Intent handedOver(CheckPermissionsActivity launcher) {
        Intent next;
        do {
            next = shadowOf(launcher).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /** The engine's view, once the game URL has been loaded. */
    public static TextView engineView(MainActivity game) {
        ViewGroup content = game.findViewById(android.R.id.content);
        return (TextView) content.getChildAt(0);
    }

    /** Starts the game server stand-in on this data instead of stubs/server/data.json. */
    public static void serverData(String json) throws IOException {
        File data = File.createTempFile("data", ".json");
        Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("stub.data", data.getPath());
    }

    /** Plays the H5 game's init and login in the loaded game; the login callback's JSON. */
    public static JSONObject initAndLogin(MainActivity game) throws JSONException {
        LayaPresenter.init();
        LayaPresenter.login();
        return new JSONObject(call("sdkLoginCallback", 1));
    }

    /** What the stand-in of that tag logged, in order. */
    public static List<String> logged(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /** The scripts the engine ran, in order. */
    public static List<String> jsRun() {
        return logged("ConchJNI").stream().filter(m -> m.startsWith("RunJS: "))
                .map(m -> m.substring("RunJS: ".length())).collect(Collectors.toList());
    }

    /** The string argument of the n-th call of jksdk.SDKManager.function that the engine ran, once there. */
    public static String call(String function, int n) {
        String prefix = "jksdk.SDKManager." + function + "('";
        Supplier<List<String>> calls = () -> jsRun().stream().filter(js -> js.startsWith(prefix)).collect(Collectors.toList());
        waitFor(() -> calls.get().size() >= n);
        String js = calls.get().get(n - 1);
        return js.substring(prefix.length(), js.length() - 2);
    }

    /** "id data" of each of these events fired on the EventBus from now on. */
    public static List<String> events(int... ids) {
        List<String> seen = new ArrayList<>();
        for (int id : ids) {
            EventBus.getInstance().addListener(id, (event, data) -> seen.add(event + " " + data));
        }
        return seen;
    }

    /** The server stand-in's answer to the last request on that path. */
    public static JSONObject answered(String path) throws JSONException {
        String entry = new ArrayList<>(GameServer.RECEIVED).stream().filter(r -> r.startsWith(path + " ")).reduce((a, b) -> b).orElseThrow();
        return new JSONObject(entry.substring(entry.lastIndexOf(" -> ") + 4));
    }

    /** Runs the main looper until the condition holds (network answers arrive through it). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
