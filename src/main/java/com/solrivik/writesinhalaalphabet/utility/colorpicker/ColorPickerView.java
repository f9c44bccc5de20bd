package com.solrivik.writesinhalaalphabet.utility.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A wheel of colour dots in rings: the hue follows the angle, the saturation the distance from the
 * centre, and the lightness is shared by all dots. Ring 0 is the single dot at the centre and ring i
 * holds 6 * i dots. The selected dot is ringed; a touch selects the dot nearest to it.
 */
public class ColorPickerView extends View {

    /** The wheel shapes; the circle is the one drawn. */
    public enum WHEEL_TYPE {
        CIRCLE
    }

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private float lightness = 1f;
    private int selectedRing;
    private int selectedDot;
    private OnColorSelectedListener onColorSelectedListener;

    public ColorPickerView(Context context) {
        super(context);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(4f);
        markerPaint.setColor(Color.BLACK);
    }

    /** Number of rings, the centre dot included; at least 2. */
    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        onColorSelectedListener = listener;
    }

    /** Takes the colour's lightness and selects the dot nearest its hue and saturation. */
    public void setInitialColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        lightness = hsv[2];
        double angle = Math.toRadians(hsv[0]);
        selectNearest((float) (hsv[1] * Math.cos(angle)), (float) (hsv[1] * Math.sin(angle)));
    }

    public float getLightness() {
        return lightness;
    }

    /** Sets the lightness of every dot, 0 to 1, and so of the selection. */
    public void setLightness(float lightness) {
        this.lightness = lightness;
        invalidate();
        notifySelection();
    }

    public int getSelectedColor() {
        return dotColor(selectedRing, selectedDot);
    }

    private static int dotsInRing(int ring) {
        return ring == 0 ? 1 : 6 * ring;
    }

    private float saturation(int ring) {
        return ring / (float) (density - 1);
    }

    private double angle(int ring, int dot) {
        return 2 * Math.PI * dot / dotsInRing(ring);
    }

    private int dotColor(int ring, int dot) {
        float hue = (float) Math.toDegrees(angle(ring, dot));
        return Color.HSVToColor(new float[]{hue, saturation(ring), lightness});
    }

    /** Selects the dot nearest to (x, y) on the unit disc, y pointing up. */
    private void selectNearest(float x, float y) {
        double best = Double.MAX_VALUE;
        for (int ring = 0; ring < density; ring++) {
            for (int dot = 0; dot < dotsInRing(ring); dot++) {
                double dx = saturation(ring) * Math.cos(angle(ring, dot)) - x;
                double dy = saturation(ring) * Math.sin(angle(ring, dot)) - y;
                if (dx * dx + dy * dy < best) {
                    best = dx * dx + dy * dy;
                    selectedRing = ring;
                    selectedDot = dot;
                }
            }
        }
        invalidate();
    }

    private void notifySelection() {
        if (onColorSelectedListener != null) {
            onColorSelectedListener.onColorSelected(getSelectedColor());
        }
    }

    /** Distance between rings, in pixels. */
    private float ringSpacing() {
        return Math.min(getWidth(), getHeight()) / 2f / (density - 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            size = Math.min(size, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float spacing = ringSpacing();
        float radius = spacing * 0.45f;
        for (int ring = 0; ring < density; ring++) {
            for (int dot = 0; dot < dotsInRing(ring); dot++) {
                float x = getWidth() / 2f + (float) (ring * spacing * Math.cos(angle(ring, dot)));
                float y = getHeight() / 2f - (float) (ring * spacing * Math.sin(angle(ring, dot)));
                dotPaint.setColor(dotColor(ring, dot));
                canvas.drawCircle(x, y, radius, dotPaint);
                if (ring == selectedRing && dot == selectedDot) {
                    canvas.drawCircle(x, y, radius + 3f, markerPaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float outerRadius = ringSpacing() * (density - 1);
        selectNearest((event.getX() - getWidth() / 2f) / outerRadius,
                (getHeight() / 2f - event.getY()) / outerRadius);
        notifySelection();
        return true;
    }
}
