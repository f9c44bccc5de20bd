/*
 * Collects the dialog settings in fields and in an AlertDialog.Builder, and creates one
 * ColorPickerView up front so that a listener can be attached to it at any point in the chain.
 * Nothing reaches the view's density or colour until build. Build applies them, stacks the view
 * and the optional slider in a vertical layout, and creates the dialog. The positive button reads
 * the view's selection only when it is pressed.
 */
package com.solrivik.writesinhalaalphabet.utility.colorpicker.builder;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.solrivik.writesinhalaalphabet.utility.colorpicker.ColorPickerView;
import com.solrivik.writesinhalaalphabet.utility.colorpicker.OnColorSelectedListener;

/**
 * Builds the colour dialog: a ColorPickerView wheel, with a lightness slider under it when asked.
 */
public class ColorPickerDialogBuilder {

    private final Context context;
    private final AlertDialog.Builder builder;
    private final ColorPickerView colorPickerView;
    /**
     * Stays 0 unless initialColor is called; the HSV of 0 is all zeros, so the wheel then opens at
     * lightness 0 with the centre dot selected.
     */
    private int initialColor;
    /**
     * Ring count passed to the view at build; 10 rings hold 1 + 6·(1+…+9) = 271 dots.
     */
    private int density = 10;
    private boolean isLightnessSliderEnabled = false;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
        colorPickerView = new ColorPickerView(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        this.initialColor = initialColor;
        return this;
    }

    /** CIRCLE, the only wheel type, is the one ColorPickerView draws. */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    /** Adds a lightness slider and no alpha slider. */
    public ColorPickerDialogBuilder lightnessSliderOnly() {
        isLightnessSliderEnabled = true;
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        colorPickerView.setOnColorSelectedListener(listener);
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Read when the button is pressed, so it carries the last touch and the slider's
                // lightness.
                int selectedColor = colorPickerView.getSelectedColor();
                // allColors holds only this one colour.
                listener.onClick(dialog, selectedColor, new Integer[]{selectedColor});
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        // Density is set first because setInitialColor searches the rings up to the density set at
        // that moment.
        colorPickerView.setDensity(density);
        colorPickerView.setInitialColor(initialColor);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(colorPickerView);
        if (isLightnessSliderEnabled) {
            SeekBar lightnessSlider = new SeekBar(context);
            lightnessSlider.setMax(100);
            // Set before the listener is attached, so the start value fires no callback; a
            // lightness of 0.5 gives progress 50.
            lightnessSlider.setProgress(Math.round(colorPickerView.getLightness() * 100));
            lightnessSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Every slider step recolours all dots and reports the new selection to the
                    // colour listener.
                    colorPickerView.setLightness(progress / 100f);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(lightnessSlider);
        }
        builder.setView(layout);
        return builder.create();
    }
}
