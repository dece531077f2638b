/*
 * Launches the app through AppTestBase.launch, then prints the started activity's class name and
 * each visible, non-empty text on its screen, one indented line per text.
 */
package com.pribeto.zombieinfo;

import android.app.Activity;

import org.junit.Test;

/**
 * The README's start command: launches the app from the manifest's launcher under Robolectric and
 * prints what its screen shows. Not part of the test suite (surefire runs it only by name).
 */
public class AppLauncher extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity screen = launch();
        System.out.println("Started " + screen.getClass().getName());
        for (String text : texts(screen))
            System.out.println("  " + text);
    }
}
