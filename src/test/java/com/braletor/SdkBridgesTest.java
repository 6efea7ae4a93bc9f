/*
 * Each test drives one bridge directly: the map bridge against Robolectric's shadowed
 * LocationManager, the O7 bridge through a whole activity lifecycle, and the user-center bridge
 * through calls that the Initialization stub logs under its tag. A plain Activity built before
 * each test gives the context and has SdkConfig loaded from it first.
 */
package com.braletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.braletor.engine_common.SdkImpl.MapImpl;
import com.braletor.engine_common.SdkImpl.O7SdkImpl;
import com.braletor.engine_common.SdkImpl.UserCenterChina;
import com.braletor.engine_common.listener.ILoaderLister;
import com.braletor.engine_common.listener.ISensorListener;
import com.braletor.engine_common.utils.SdkConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The map, O7 and user-center bridges as SdkConfig.properties switches them on. */
@RunWith(RobolectricTestRunner.class)
public class SdkBridgesTest {

    private Activity activity;

    @Before
    public void loadSdkConfig() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkConfig.init(activity);
    }

    @Test
    public void theMapSendsEachFixAsJsonUntilStopped() throws Exception {
        // The fixes come from the shadowed LocationManager, so both location permissions are
        // granted before the map starts.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        List<String> fixes = new ArrayList<>();
        MapImpl.getInstance().init(activity, "licence", fixes::add);
        MapImpl.getInstance().startLocation(1000, false, 0, Criteria.ACCURACY_FINE, true, false, false, 0, false, false, false, 0);

        LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).simulateLocation(fix(31.25, 121.5));
        // Idling the main looper runs whatever delivery the fix posted, so the list is counted
        // only after the listener has had its turn.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fixes.size());
        // Each fix arrives as a JSON string, and 31.25 and 121.5 must come back exactly, since the
        // delta is 0.
        JSONObject first = new JSONObject(fixes.get(0));
        assertEquals(31.25, first.getDouble("latitude"), 0);
        assertEquals(121.5, first.getDouble("longitude"), 0);

        // A second fix is simulated and idled the same way after stopLocation; the count must stay
        // 1, so the map no longer forwards fixes.
        MapImpl.getInstance().stopLocation();
        shadowOf(locations).simulateLocation(fix(31.3, 121.6));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fixes.size());
    }

    @Test
    public void o7GetsTheLifecycleAndAnswersBack() {
        // initApplication and the lifecycle calls must log under O7SDK in call order. Only each
        // line's first word is compared, so whatever follows it may vary.
        O7SdkImpl o7 = O7SdkImpl.getInstance();
        o7.initApplication(activity.getApplication());
        o7.onCreate(activity, null);
        o7.onResume(activity);
        o7.onPause(activity);
        o7.onActivityResult(activity, 7, Activity.RESULT_OK, null);
        o7.onDestroy();

        // onBackPressed answers false here and logs last, after onDestroy.
        assertFalse(o7.onBackPressed());
        assertNotNull(O7SdkImpl.getTopExceptionHandler());
        assertEquals(Arrays.asList("onCreate", "onResume", "onPause", "onActivityResult", "onDestroy", "onBackPressed"),
                AppHarness.logged("O7SDK").stream().map(m -> m.split(" ")[0]).collect(Collectors.toList()));
    }

    @Test
    public void theUserCentersOtherCallsReachItsSdk() {
        // The log must match exactly, so each call logs one line in the order made, and nothing
        // else logs under Initialization during this test.
        UserCenterChina userCenter = UserCenterChina.getInstance();
        userCenter.setLoaderListener(new ILoaderLister() {
            public void onSuccess() { }
            public void onFail() { }
        });
        userCenter.setSensorListener(new ISensorListener() {
            public void onGravity(String values) { }
            public void onGyroscope(String values) { }
        });
        userCenter.startGravitySensor();
        userCenter.startGyroscopeSensor();
        userCenter.startVibrate(200);
        userCenter.accountAuthToGameTime();
        userCenter.payRequest("o-1");
        userCenter.paySuccess("o-1");
        userCenter.payFail("o-1");
        userCenter.payCancel("o-1");
        userCenter.alterCurrency("gold", 10);
        userCenter.postCrashLog("crash");
        userCenter.postErrorLog("error");
        userCenter.operateFinal("op");
        userCenter.customizeEvent("event");
        userCenter.adCustomizeEvent("ad");
        userCenter.goToWeb("https://game.example/");
        userCenter.gotoMarket();
        userCenter.restartApp();

        // The stub logs the name plus Arrays.toString of the arguments, so startVibrate(200) gives
        // "startVibrate [200]". A call without arguments gives "gotoMarket []", which is trimmed
        // to "gotoMarket". A listener line is cut after "Listener" because the object's text
        // varies.
        assertEquals(Arrays.asList("setLoaderListener", "setSensorListener", "startGravitySensor", "startGyroscopeSensor", "startVibrate [200]",
                "accountAuthToGameTime", "payRequest [o-1]", "paySuccess [o-1]", "payFail [o-1]", "payCancel [o-1]", "alterCurrency [gold, 10]",
                "postCrashLog [crash]", "postErrorLog [error]", "operateFinal [op]", "customizeEvent [event]", "adCustomizeEvent [ad]",
                "goToWeb [https://game.example/]", "gotoMarket", "restartApp"),
                AppHarness.logged("Initialization").stream().map(m -> m.replaceAll("(Listener) .*", "$1").replace(" []", ""))
                        .collect(Collectors.toList()));
    }

    /**
     * Builds a GPS-provider fix at the given coordinates, with 5 metres accuracy and stamped with
     * the current time.
     */
    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
