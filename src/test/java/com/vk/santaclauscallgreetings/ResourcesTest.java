package com.vk.santaclauscallgreetings;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The build links the app's resources with the libraries' and Robolectric reads them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void linkedResourcesAreRead() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Santa Claus Call", app.getString(R.string.app_name));
        assertEquals(app.getResources().getDimensionPixelSize(com.google.android.material.R.dimen.design_fab_size_normal),
                app.getResources().getDimensionPixelSize(R.dimen.design_fab_size_normal));
    }
}
