package com.elrilor.exam.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elrilor.exam.StandIn;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user does: the stand-in server on loopback, then the launcher activity that the
 * manifest names, under Robolectric. Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @ClassRule
    public static final StandIn STAND_IN = new StandIn();

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is null when the manifest declares no launcher activity, and the line below then
        // throws a NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // One second for the first requests to answer.
        Screen.show(activity, 1000, "start.png");
    }
}
