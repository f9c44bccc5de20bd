/*
 * Drives the letter screens from the home screen through a fresh MainActivity per test, tapping
 * buttons and then checking the container fragment, the shown images, the media player, the
 * strokes on the drawing board and saved settings. Helpers read an ImageView either by the
 * resource id its drawable came from or by comparing pixels, find the DrawingView inside
 * photoEditorView, and fake one stroke with a down, move and up event. Settings meant to outlive a
 * screen (stroke size, colour, guide type, ad count) are checked within one test by going back
 * home and opening the other section.
 */
package com.solrivik.writesinhalaalphabet;

import static com.solrivik.writesinhalaalphabet.AppDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.solrivik.writesinhalaalphabet.fragment.ContentFragment;
import com.solrivik.writesinhalaalphabet.fragment.HomeFragment;
import com.solrivik.writesinhalaalphabet.utility.AppConstant;
import com.solrivik.writesinhalaalphabet.utility.SharedPreference;
import com.solrivik.writesinhalaalphabet.utility.colorpicker.ColorPickerView;
import com.solrivik.writesinhalaalphabet.utility.colorpicker.ColorPickerViewTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import ja.burhanrashid52.photoeditor.DrawingView;

/** The letter screens, driven from the home screen as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContentFragmentTest {

    /**
     * Replaced in startApp before every test, so no state carries over from one test to the next.
     */
    private MainActivity activity;

    @Before
    public void startApp() {
        activity = AppDriver.start();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    /**
     * Reads the resource id Robolectric recorded when the drawable was created, so it only fits
     * images set from a drawable resource.
     */
    private int imageRes(int id) {
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Compares decoded pixels instead of resource ids, so the check holds however the image
     * reached the view; the cast requires the view to hold a BitmapDrawable.
     */
    private void assertImage(int drawable, int id) {
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) view(id)).getDrawable();
        assertTrue(BitmapFactory.decodeResource(activity.getResources(), drawable).sameAs(shown.getBitmap()));
    }

    /**
     * Checks both the source and the STARTED state; AppDriver gives every media source a 60 second
     * length, which is what lets the player get that far under Robolectric.
     */
    private void assertPlaying(int raw) {
        assertEquals(raw, shadowOf(activity.mediaPlayer).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.mediaPlayer).getState());
    }

    /**
     * The same index is read from all four parallel arrays, so a letter, its guide, its text and
     * its sound must sit at the same position in each.
     */
    private void assertLetter(int[] images, int[] guides, String[] descriptions, int[] sounds, int index) {
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ContentFragment);
        assertEquals(descriptions[index], ((TextView) view(R.id.descr_txt)).getText().toString());
        assertImage(images[index], R.id.content_img);
        assertImage(guides[index], R.id.stroke_content_img);
        assertPlaying(sounds[index]);
    }

    /**
     * Returns the first child of photoEditorView that is a DrawingView, since the strokes are
     * recorded there rather than on the editor view itself.
     */
    private DrawingView board() {
        ViewGroup photoEditorView = (ViewGroup) view(R.id.photoEditorView);
        for (int i = 0; ; i++) {
            if (photoEditorView.getChildAt(i) instanceof DrawingView) {
                return (DrawingView) photoEditorView.getChildAt(i);
            }
        }
    }

    /**
     * One down, move, up sequence makes exactly one stroke, which the tests rely on when they
     * count strokes after each call.
     */
    private void trace() {
        long now = SystemClock.uptimeMillis();
        float[][] points = {{60, 60}, {150, 120}, {200, 200}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            view(R.id.photoEditorView).dispatchTouchEvent(
                    MotionEvent.obtain(now, now, actions[i], points[i][0], points[i][1], 0));
        }
    }

    /**
     * Counts the paths held in the first part of the board's drawing path pair, which is where
     * each finished stroke ends up.
     */
    private int strokes() {
        return board().getDrawingPath().first.size();
    }

    @Test
    public void vowelsOpenOnTheFirstVowel() {
        click(activity, R.id.vowels_rlay);
        assertLetter(AppConstant.vowels, AppConstant.vowelsDottedStroke, AppConstant.vowelsDesc,
                AppConstant.vowelsSound, 0);
    }

    @Test
    public void consonantsOpenOnTheFirstConsonant() {
        click(activity, R.id.consonant_rlay);
        assertLetter(AppConstant.consonant, AppConstant.consonantDottedStroke, AppConstant.consonantDesc,
                AppConstant.consonantSound, 0);
    }

    /**
     * Previous from the first vowel wraps to the last one (length minus one) and next from the
     * last wraps back to 0. A stroke is drawn before each move so the zero counts show that moving
     * to another letter also clears the board.
     */
    @Test
    public void nextAndPreviousWrapAroundAndClearTheDrawing() {
        click(activity, R.id.vowels_rlay);
        trace();
        assertEquals(1, strokes());
        click(activity, R.id.previous_img);
        int last = AppConstant.vowels.length - 1;
        assertLetter(AppConstant.vowels, AppConstant.vowelsDottedStroke, AppConstant.vowelsDesc,
                AppConstant.vowelsSound, last);
        assertEquals(0, strokes());

        trace();
        click(activity, R.id.next_img);
        assertLetter(AppConstant.vowels, AppConstant.vowelsDottedStroke, AppConstant.vowelsDesc,
                AppConstant.vowelsSound, 0);
        assertEquals(0, strokes());
        click(activity, R.id.next_img);
        assertLetter(AppConstant.vowels, AppConstant.vowelsDottedStroke, AppConstant.vowelsDesc,
                AppConstant.vowelsSound, 1);
    }

    /**
     * Play is expected to end the running player and start a new one on the same sound; once that
     * sound completes, the activity drops its player reference to null.
     */
    @Test
    public void playStartsTheLetterSoundAgain() {
        click(activity, R.id.consonant_rlay);
        MediaPlayer first = activity.mediaPlayer;
        click(activity, R.id.play_img);
        assertNotSame(first, activity.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertPlaying(AppConstant.consonantSound[0]);

        shadowOf(activity.mediaPlayer).invokeCompletionListener();
        assertNull(activity.mediaPlayer);
    }

    /**
     * Settings saved before the screen opens are read when it opens: position 3 gives an 80 pixel
     * stroke, matching the 20, 40, 60, 80, 100 table used in the size test, and the paint takes
     * the saved colour as is.
     */
    @Test
    public void tracingDrawsInTheSavedColourAndSize() {
        SharedPreference preference = new SharedPreference(activity);
        preference.setColor(0xFF00AA00);
        preference.setStrokeSizePosition(3);
        click(activity, R.id.vowels_rlay);
        trace();
        assertEquals(1, strokes());
        assertEquals(0xFF00AA00, board().getDrawingPath().first.peek().getPaint().getColor());
        assertEquals(80f, board().getDrawingPath().first.peek().getPaint().getStrokeWidth(), 0f);
    }

    /**
     * Two traces give two strokes, and a single clear removes both of them.
     */
    @Test
    public void clearRemovesAllStrokes() {
        click(activity, R.id.vowels_rlay);
        trace();
        trace();
        assertEquals(2, strokes());
        click(activity, R.id.clear_img);
        assertEquals(0, strokes());
    }

    /**
     * The loop starts at step 2, so the screen must open on position 1 (40). Four taps then give
     * 60, 80 and 100 and wrap to position 0 (20), and the consonant screen opens on 20 with the
     * first icon, showing the choice is kept.
     */
    @Test
    public void sizeCyclesWithItsIconAndIsKept() {
        click(activity, R.id.vowels_rlay);
        float[] sizes = {20, 40, 60, 80, 100};
        for (int step = 2; step <= 5; step++) {
            click(activity, R.id.stroke_img);
            assertEquals(sizes[step % 5], board().getCurrentShapeBuilder().getShapeSize(), 0f);
            assertEquals(AppConstant.STROKE_IMAGE[step % 5], imageRes(R.id.stroke_img));
        }
        activity.onBackPressed();
        click(activity, R.id.consonant_rlay);
        assertEquals(20f, board().getCurrentShapeBuilder().getShapeSize(), 0f);
        assertEquals(AppConstant.STROKE_IMAGE[0], imageRes(R.id.stroke_img));
    }

    /**
     * With no colour saved the wheel opens on blue. A touch at the right edge, halfway down, lands
     * on hue 0 (red), and OK applies it. The second dialog opens on the saved red; its centre
     * touch would select white, but Cancel throws it away, and red is still there after reopening
     * from the consonant entry.
     */
    @Test
    public void colourDialogAppliesAndSavesOnOkOnly() {
        click(activity, R.id.vowels_rlay);
        click(activity, R.id.color_img);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Pick a Color", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText());
        ColorPickerView wheel = ColorPickerViewTest.find(dialog.getWindow().getDecorView(), ColorPickerView.class);
        assertEquals(Color.BLUE, wheel.getSelectedColor());
        ColorPickerViewTest.touch(wheel, wheel.getWidth() - 1, wheel.getHeight() / 2f);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertEquals(Color.RED, board().getCurrentShapeBuilder().getShapeColor());

        click(activity, R.id.color_img);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        wheel = ColorPickerViewTest.find(dialog.getWindow().getDecorView(), ColorPickerView.class);
        assertEquals(Color.RED, wheel.getSelectedColor());
        ColorPickerViewTest.touch(wheel, wheel.getWidth() / 2f, wheel.getHeight() / 2f);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.idle();
        assertEquals(Color.RED, board().getCurrentShapeBuilder().getShapeColor());

        activity.onBackPressed();
        click(activity, R.id.consonant_rlay);
        assertEquals(Color.RED, board().getCurrentShapeBuilder().getShapeColor());
    }

    /**
     * One tap hides the letter, its guide and the guide type row and switches the icon to ic_hide;
     * a second tap shows all three again with ic_show.
     */
    @Test
    public void visibilityHidesAndShowsTheLetter() {
        click(activity, R.id.vowels_rlay);
        click(activity, R.id.visibility_rlayouy);
        assertEquals(View.GONE, view(R.id.content_img).getVisibility());
        assertEquals(View.GONE, view(R.id.stroke_content_img).getVisibility());
        assertEquals(View.GONE, view(R.id.stroke_type_parent_rlayouy).getVisibility());
        assertEquals(R.drawable.ic_hide, imageRes(R.id.visibility_img));

        click(activity, R.id.visibility_rlayouy);
        assertEquals(View.VISIBLE, view(R.id.content_img).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.stroke_content_img).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.stroke_type_parent_rlayouy).getVisibility());
        assertEquals(R.drawable.ic_show, imageRes(R.id.visibility_img));
    }

    /**
     * The guide type cycles dotted, curve, hide and back to dotted. Hide removes only the guide
     * image and keeps the row visible. Two more taps after hide land on curve again, and the vowel
     * screen then opens with curve and its line guide, so the type is kept across sections.
     */
    @Test
    public void guideTypeCyclesAndIsKept() {
        click(activity, R.id.consonant_rlay);
        assertEquals(R.drawable.dotted_arrow, imageRes(R.id.stroke_type_img));
        click(activity, R.id.stroke_type_rlayouy);
        assertEquals(R.drawable.curve_arrow, imageRes(R.id.stroke_type_img));
        assertImage(AppConstant.consonantLineStroke[0], R.id.stroke_content_img);
        click(activity, R.id.stroke_type_rlayouy);
        assertEquals(R.drawable.hide_arrow, imageRes(R.id.stroke_type_img));
        assertEquals(View.GONE, view(R.id.stroke_content_img).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.stroke_type_parent_rlayouy).getVisibility());
        click(activity, R.id.stroke_type_rlayouy);
        click(activity, R.id.stroke_type_rlayouy);

        activity.onBackPressed();
        click(activity, R.id.vowels_rlay);
        assertEquals(R.drawable.curve_arrow, imageRes(R.id.stroke_type_img));
        assertImage(AppConstant.vowelsLineStroke[0], R.id.stroke_content_img);
    }

    /**
     * Opening vowels counts as step 1, and the loop adds steps up to one short of
     * INTERSTITIAL_AD_COUNT without a dialog, so the previous tap is the counted step that shows
     * one. After that the count starts again: opening consonants that many times minus one shows
     * nothing new, and opening the game counts as well, which brings the second dialog.
     */
    @Test
    public void interstitialShowsAtTheCountAndTheCountRestarts() {
        click(activity, R.id.vowels_rlay);
        for (int step = 2; step < AppConstant.INTERSTITIAL_AD_COUNT; step++) {
            click(activity, R.id.next_img);
        }
        assertNull(ShadowDialog.getLatestDialog());
        click(activity, R.id.previous_img);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        activity.onBackPressed();
        for (int step = 1; step < AppConstant.INTERSTITIAL_AD_COUNT; step++) {
            click(activity, R.id.consonant_rlay);
            activity.onBackPressed();
        }
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        click(activity, R.id.game_rlay);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    /**
     * Back is sent through the back dispatcher from a letter screen, the game and the about
     * screen, and each one must land on HomeFragment again.
     */
    @Test
    public void backReturnsHomeFromEveryScreen() {
        int[] entries = {R.id.vowels_rlay, R.id.game_rlay, R.id.about_rlay};
        for (int entry : entries) {
            click(activity, entry);
            activity.getOnBackPressedDispatcher().onBackPressed();
            AppDriver.idle();
            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        }
    }
}
