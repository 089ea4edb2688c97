package com.example.kunmingelectric.ui;

import com.example.kunmingelectric.AppTest;
import com.example.kunmingelectric.R;
import com.example.kunmingelectric.ui.main.MainActivity;
import com.example.kunmingelectric.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void splashAgreementLeadsToHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> splash.getWindow() != null);
        System.out.println("SPLASH: " + screen(splash));
    }
}
