/*
 * Starts the app through AppDriver as the launcher would and checks the home screen: HomeFragment
 * in the container, the toolbar title, every entry shown and an AdView in the ad container. It
 * then draws the whole window into a bitmap and writes it as a PNG so the screen can be looked at,
 * which depends on the native graphics mode set on the class.
 */
package com.solrivik.writesinhalaalphabet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.solrivik.writesinhalaalphabet.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Starts the app from its launcher intent, checks the home screen and writes what it shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void launcherShowsHomeScreen() throws Exception {
        MainActivity activity = AppDriver.start();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // A second lookup must return the same toolbar, so only one view carries that id.
        assertSame(toolbar, activity.findViewById(R.id.toolbar));
        // The action bar and the toolbar both show the app name, which ties the toolbar to the
        // action bar title.
        assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle());
        assertEquals(activity.getString(R.string.app_name), toolbar.getTitle());
        int[] entries = {R.id.vowels_rlay, R.id.consonant_rlay, R.id.game_rlay, R.id.about_rlay,
                R.id.share_rlay, R.id.more_app_rlay, R.id.rate_rlayout};
        for (int entry : entries) {
            assertTrue(activity.findViewById(entry).isShown());
        }
        assertTrue(((ViewGroup) activity.findViewById(R.id.admob_ads)).getChildAt(0) instanceof AdView);

        // The decor view already has its size from the layout done when the activity was set up,
        // so its width and height give the bitmap size.
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative, so the file lands under target in whatever directory the test runs
        // from, and the println reports the full path.
        File png = new File("target/home-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen written to " + png.getAbsolutePath());
    }
}
