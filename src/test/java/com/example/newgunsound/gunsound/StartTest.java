/*
 * Finds the app's launcher activity through the package manager, starts it, clicks two category
 * buttons, and checks that each click opens GridActivity with the expected "category" extra.
 */
package com.example.newgunsound.gunsound;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;


import com.example.newgunsound.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensGridWithTheCategoryPicked() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first matching activity, so the test throws here if no launcher entry resolves
        // for this package.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        Activity start = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class)).setup().get();

        start.findViewById(R.id.pistols).performClick();
        Intent opened = shadowOf(start).getNextStartedActivity();
        assertEquals(GridActivity.class.getName(), opened.getComponent().getClassName());
        // The default of 0 differs from the expected 1, so a missing extra fails.
        assertEquals(1, opened.getIntExtra("category", 0));

        start.findViewById(R.id.shotguns).performClick();
        // Each call removes the intent it returns, so this reads the shotguns click's intent.
        assertEquals(5, shadowOf(start).getNextStartedActivity().getIntExtra("category", 0));
    }
}
