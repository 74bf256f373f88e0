package kr.co.veldarel.veldarel_admin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    private ApiStubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start(StandIn.shippedData());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginShowsForm() throws Exception {
        final LoginAc activity = Robolectric.setupActivity(LoginAc.class);
        StandIn.waitUntil(() -> activity.findViewById(R.id.login_container).getVisibility() == View.VISIBLE);
    }
}
