package com.solrivik.writesinhalaalphabet.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

/**
 * The drawing settings that outlive a letter screen: brush size position, brush colour and the
 * guide type, kept in the app's SharedPreferences.
 */
public class SharedPreference {

    private static final String PREFERENCE_NAME = "write_sinhala_alphabet";
    private static final String STROKE_SIZE_POSITION = "stroke_size_position";
    private static final String COLOR = "color";
    private static final String CONTENT_STROKE_TYPE = "content_stroke_type";

    private final SharedPreferences preferences;

    public SharedPreference(Context context) {
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /** Index into the brush sizes, 0..4; 40 px at first. */
    public int getStrokeSizePosition() {
        return preferences.getInt(STROKE_SIZE_POSITION, 1);
    }

    public void setStrokeSizePosition(int position) {
        preferences.edit().putInt(STROKE_SIZE_POSITION, position).apply();
    }

    public int getColor() {
        return preferences.getInt(COLOR, Color.BLUE);
    }

    public void setColor(int color) {
        preferences.edit().putInt(COLOR, color).apply();
    }

    /** A StrokeType ordinal; DOT at first. */
    public int getContentStrokeType() {
        return preferences.getInt(CONTENT_STROKE_TYPE, StrokeType.DOT.ordinal());
    }

    public void setContentStrokeType(int strokeType) {
        preferences.edit().putInt(CONTENT_STROKE_TYPE, strokeType).apply();
    }
}
