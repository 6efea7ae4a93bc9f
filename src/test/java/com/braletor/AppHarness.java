package com.braletor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braletor.activity.CheckPermissionsActivity;
import com.braletor.activity.MainActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import stubserver.GameServer;

/** Plays the host's part: starts the launcher activity, answers its permission request, follows it to the game. */
public final class AppHarness {

    public static CheckPermissionsActivity launcher() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(CheckPermissionsActivity.class, intent).setup().get();
    }

    /** Answers the launcher's permission request with the given result for every permission. */
    public static void answerPermissions(CheckPermissionsActivity launcher, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, result);
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(launcher.getApplication()).grantPermissions(request.requestedPermissions);
        }
        launcher.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Starts the game server stand-in and the app, grants every permission and returns the game activity. */
    public static MainActivity launchGame() {
        GameServer.start();
        CheckPermissionsActivity launcher = launcher();
        answerPermissions(launcher, PackageManager.PERMISSION_GRANTED);
        Intent next = handedOver(launcher);
        if (next == null || !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("the launcher did not start MainActivity: " + next);
        }
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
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
