package com.dalvirex.meirong;

import android.app.Activity;

import com.dalvirex.meirong.activity.LoginActivity;
import com.dalvirex.meirong.activity.Start2Activity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTestBase {

    @Test
    public void withoutServerAndLoginTheLauncherEndsOnLogin() throws Exception {
        server.stop();
        server = null;
        Activity launcher = launch();
        assertEquals(Start2Activity.class, launcher.getClass());
        assertEquals(LoginActivity.class, next(launcher).getClass());
    }
}
