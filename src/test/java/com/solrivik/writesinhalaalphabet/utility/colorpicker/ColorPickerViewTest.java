/*
 * Checks the colour wheel inside a picker dialog built with a circle wheel, density 12 and a
 * lightness slider only. Each dialog is built on a fresh app from AppDriver, and every colour
 * reported to the listener is stored in selected. The find and touch helpers are static because
 * the letter screen tests also use them to reach the wheel inside their colour dialog.
 */
package com.solrivik.writesinhalaalphabet.utility.colorpicker;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.solrivik.writesinhalaalphabet.AppDriver;
import com.solrivik.writesinhalaalphabet.utility.colorpicker.builder.ColorPickerDialogBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The colour wheel's rules: initial colour, touch to colour, lightness. */
@RunWith(RobolectricTestRunner.class)
public class ColorPickerViewTest {

    /**
     * Every colour reported by the dialog's listener, in order; tests read the last one.
     */
    private final List<Integer> selected = new ArrayList<>();

    /**
     * Depth-first search that returns the view itself when it matches, else the first match among
     * its children, or null when there is none.
     */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Sends only a down event, which is enough for the wheel to select a dot and report it.
     */
    public static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /**
     * Idling after show lets the dialog lay out, so the wheel's width and height are known before
     * tests compute touch points from them.
     */
    private AlertDialog showDialog(int initialColor) {
        AlertDialog dialog = ColorPickerDialogBuilder.with(AppDriver.start())
                .initialColor(initialColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .lightnessSliderOnly()
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                        selected.add(selectedColor);
                    }
                })
                .build();
        dialog.show();
        AppDriver.idle();
        return dialog;
    }

    @Test
    public void initialColourSelectsTheNearestDotAndKeepsItsLightness() {
        ColorPickerView wheel = find(showDialog(Color.BLUE).getWindow().getDecorView(), ColorPickerView.class);
        assertEquals(Color.BLUE, wheel.getSelectedColor());

        // Saturation 0.52 lies nearest ring 6 of 11; ring 6 has a dot every 10 degrees.
        wheel = find(showDialog(Color.HSVToColor(new float[]{101f, 0.52f, 0.6f})).getWindow().getDecorView(),
                ColorPickerView.class);
        assertEquals(Color.HSVToColor(new float[]{100f, 6 / 11f, 0.6f}), wheel.getSelectedColor());
    }

    @Test
    public void touchSelectsTheDotNearestToIt() {
        // The dialog opens on black, which would set the lightness to zero and turn every
        // selection black, so the slider is moved to 100 first.
        ColorPickerView wheel = find(showDialog(Color.BLACK).getWindow().getDecorView(), ColorPickerView.class);
        SeekBar slider = find(wheel.getRootView(), SeekBar.class);
        slider.setProgress(100);
        // The points are the centre (white), the right edge (hue 0, red), half a radius right and
        // 0.866 of a radius up, which is 60 degrees (yellow), and the left edge, 180 degrees
        // (cyan).
        float middle = wheel.getWidth() / 2f;
        // Hue 0 points right and grows counter-clockwise; the outer ring has a dot every 60 / 11 degrees.
        float[][] touches = {{middle, middle}, {wheel.getWidth() - 1, middle},
                {middle * 1.5f, middle * (1 - 0.866f)}, {0, middle}};
        int[] colours = {Color.WHITE, Color.RED, Color.YELLOW, Color.CYAN};
        for (int i = 0; i < touches.length; i++) {
            touch(wheel, touches[i][0], touches[i][1]);
            assertEquals(colours[i], wheel.getSelectedColor());
            assertEquals(colours[i], (int) selected.get(selected.size() - 1));
        }
    }

    /**
     * Red opens with the slider at 100; moving it to 50 keeps hue and saturation, halves the
     * value, and reports the darker colour to the listener.
     */
    @Test
    public void lightnessSliderDarkensTheSelection() {
        ColorPickerView wheel = find(showDialog(Color.RED).getWindow().getDecorView(), ColorPickerView.class);
        SeekBar slider = find(wheel.getRootView(), SeekBar.class);
        assertEquals(100, slider.getProgress());
        slider.setProgress(50);
        assertEquals(Color.HSVToColor(new float[]{0f, 1f, 0.5f}), wheel.getSelectedColor());
        assertEquals(wheel.getSelectedColor(), (int) selected.get(selected.size() - 1));
    }
}
