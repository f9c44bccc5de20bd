/*
 * Shows one letter from the vowel or consonant set named in the arguments, with its picture,
 * description, an optional dotted or line tracing guide and a PhotoEditor drawing surface for
 * tracing over it. onCreate picks five parallel arrays for the set, and onCreateView binds the
 * views, sets up the brush from SharedPreference and shows the starting position. Each shown
 * letter is also spoken through MainActivity. Clicks move the position with wraparound, clear the
 * drawing, cycle brush size, cycle guide type or toggle hiding. Brush size, colour and guide type
 * are stored in SharedPreference, while the hidden flag lives only in this instance, and the
 * banner ad follows the fragment lifecycle.
 */
package com.solrivik.writesinhalaalphabet.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdView;
import com.solrivik.writesinhalaalphabet.MainActivity;
import com.solrivik.writesinhalaalphabet.R;
import com.solrivik.writesinhalaalphabet.drawview.ColorPickerDialog;
import com.solrivik.writesinhalaalphabet.utility.AppConstant;
import com.solrivik.writesinhalaalphabet.utility.SharedPreference;
import com.solrivik.writesinhalaalphabet.utility.StrokeType;
import com.solrivik.writesinhalaalphabet.utility.Utility;
import com.solrivik.writesinhalaalphabet.utility.colorpicker.ColorPickerView;
import com.solrivik.writesinhalaalphabet.utility.colorpicker.OnColorSelectedListener;
import com.solrivik.writesinhalaalphabet.utility.colorpicker.builder.ColorPickerClickListener;
import com.solrivik.writesinhalaalphabet.utility.colorpicker.builder.ColorPickerDialogBuilder;
import com.squareup.picasso.Picasso;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;

public class ContentFragment extends Fragment implements View.OnClickListener, ColorPickerDialog.OnColorChangedListener {

    /**
     * Argument keys: BUNDLE_KEY carries the set name read in onCreate, and BUNDLE_INDEX_KEY the
     * starting position within that set.
     */
    public static final String BUNDLE_KEY = "content_bundle_key";
    public static final String BUNDLE_INDEX_KEY = "content_bundle_index_key";
    /**
     * Index shared by all five parallel arrays; navigation keeps it between 0 and content.length -
     * 1 by wrapping at both ends.
     */
    private int contentPosition = 0;

    /**
     * Kept only in this field, so hiding the letter and guide lasts for this instance and a new
     * fragment starts with them shown.
     */
    private boolean isContentHidden = false;

    ImageView nextImg,previousImg,playImg,colorImg, clearImg, contentStrokeTypeImg, contentStrokeVisibleImg;
    ImageView pencilStrokeImg;
    private ImageView contentStrokeImg;
    private ImageView contentImg;

    RelativeLayout adsLayout, contentStrokeVisibleRlayout,contentStrokeTypeRlayout,
                        contentStrokeVisibleParentRlayout,contentStrokeTypeParentRlayout;
    TextView descTxt;

    SharedPreference sharedPreference;

    /**
     * Parallel arrays chosen in onCreate: entry i of content, sound, contentDottedStroke and
     * contentLineStroke, together with descContent, all belong to the same letter.
     */
    int[] content, sound , contentDottedStroke,contentLineStroke;
    String[] descContent;
    private PhotoEditor mPhotoEditor;
    private PhotoEditorView mPhotoEditorView;
    /**
     * Brush widths indexed by the stored stroke size position; changeStroke cycles through these
     * five.
     */
    private  float[] strokeSizes = new float[]{20.0f,40.0f,60.0f,80.0f,100.0f};

    private AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreference = new SharedPreference(getActivity());

        Bundle bundle = getArguments();

        // Arguments are required in practice, because onCreateView indexes content and content is
        // only assigned here.
        if (bundle != null) {

            String fragmentType = bundle.getString(BUNDLE_KEY);
            contentPosition  = bundle.getInt(BUNDLE_INDEX_KEY);

            // BUNDLE_KEY must be present, since equals is called on it, and must be "consonant" or
            // "vowel"; any other value leaves every array null.
            if (fragmentType.equals("consonant")) {

                content = AppConstant.consonant;
                sound = AppConstant.consonantSound;
                descContent = AppConstant.consonantDesc;
                contentDottedStroke = AppConstant.consonantDottedStroke;
                contentLineStroke = AppConstant.consonantLineStroke;

            } else if (fragmentType.equals("vowel")) {

                content = AppConstant.vowels;
                sound = AppConstant.vowelsSound;
                descContent = AppConstant.vowelsDesc;
                contentDottedStroke = AppConstant.vowelsDottedStroke;
                contentLineStroke = AppConstant.vowelsLineStroke;

            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_content, container, false);

        findViewById(view);

        // The builder takes mPhotoEditorView, so findViewById has to run before this.
        mPhotoEditor = new PhotoEditor.Builder(getActivity(), mPhotoEditorView)
                .setPinchTextScalable(true) // set flag to make text scalable when pinch
                .build();

        mPhotoEditor.setBrushDrawingMode(true);

        // Brush size and colour come from stored preferences, so choices made earlier carry over
        // to each new letter screen.
        mPhotoEditor.setBrushSize( strokeSizes[sharedPreference.getStrokeSizePosition()]);

        mPhotoEditor.setBrushColor(sharedPreference.getColor());

        // Both toggle icons are set before showContentStroke so they match the stored guide type
        // and the current hidden flag.
        setContentStrokeType();
        setContentStrokeVisibility();


        showContentStroke(contentPosition);

        Picasso.get().load(content[contentPosition]).into(contentImg);

        descTxt.setText(descContent[contentPosition]);

        // The letter is spoken as soon as the screen is built, not only on the play button.
        play(contentPosition);

        adView = Utility.loadBannerAd(adsLayout, getActivity());
        return view;
    }

    @Override
    public void onResume() {

        // Refreshes the pencil icon from the stored size position each time the fragment comes
        // back to the foreground.
        setStrokeImage();

        // loadBannerAd may hand back null, so every ad lifecycle call is guarded.
        if(adView != null) {
            adView.resume();
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        if(adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if(adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Navigation moves first and then clears the drawing, so tracing from the previous letter
        // does not stay over the new one.
        if (v == previousImg) {
            setPreviousContent();
            mPhotoEditor.clearAllViews();
        } else if (v == playImg) {
            play(contentPosition);
        }else if (v == nextImg) {
            setNextContent();
            mPhotoEditor.clearAllViews();
        } else if (v == colorImg) {
            showColorPicker();
        } else if(v == clearImg) {
            mPhotoEditor.clearAllViews();
        }else if(v == pencilStrokeImg) {
            // changeStroke stores the new position before setStrokeImage reads it back, which
            // keeps the icon in step with the brush.
            changeStroke();
            setStrokeImage();
        }else if(v == contentStrokeVisibleRlayout){

            // Flips the in-memory flag, then redraws the eye icon and the letter and guide images
            // from it.
            isContentHidden = !isContentHidden;
            setContentStrokeVisibility();
            showContentStroke(contentPosition);

        }else if(v == contentStrokeTypeRlayout){

            // Reads the stored type, writes the next one in the cycle, then redraws the icon and
            // the guide from the newly stored value.
            StrokeType currentType = StrokeType.getStrokeType(sharedPreference.getContentStrokeType());

            // Cycle DOT -> LINE -> NONE -> DOT
            if(currentType == StrokeType.DOT){
                sharedPreference.setContentStrokeType(StrokeType.LINE.ordinal());
            }else if(currentType == StrokeType.LINE){
                sharedPreference.setContentStrokeType(StrokeType.NONE.ordinal());
            }else if(currentType == StrokeType.NONE){
                sharedPreference.setContentStrokeType(StrokeType.DOT.ordinal());
            }

            setContentStrokeType();
            showContentStroke(contentPosition);
        }

    }

    /**
     * Binds every view the fragment uses and sends clicks from eight controls to onClick, which
     * tells them apart by object identity.
     */
    private void findViewById(View v) {
        mPhotoEditorView = v.findViewById(R.id.photoEditorView);
        contentImg = v.findViewById(R.id.content_img);
        descTxt = v.findViewById(R.id.descr_txt);
        colorImg = v.findViewById(R.id.color_img);
        clearImg = v.findViewById(R.id.clear_img);
        pencilStrokeImg = v.findViewById(R.id.stroke_img);
        nextImg = v.findViewById(R.id.next_img);
        previousImg = v.findViewById(R.id.previous_img);
        playImg = v.findViewById(R.id.play_img);
        contentStrokeImg = v.findViewById(R.id.stroke_content_img);
        contentStrokeVisibleRlayout = v.findViewById(R.id.visibility_rlayouy);
        contentStrokeVisibleParentRlayout = v.findViewById(R.id.visibility_parent_rlayouy);
        contentStrokeVisibleImg = v.findViewById(R.id.visibility_img);
        contentStrokeTypeRlayout = v.findViewById(R.id.stroke_type_rlayouy);
        contentStrokeTypeParentRlayout = v.findViewById(R.id.stroke_type_parent_rlayouy);
        contentStrokeTypeImg = v.findViewById(R.id.stroke_type_img);
        adsLayout = v.findViewById(R.id.admob_ads);
        colorImg.setOnClickListener(this);
        clearImg.setOnClickListener(this);
        pencilStrokeImg.setOnClickListener(this);
        nextImg.setOnClickListener(this);
        previousImg.setOnClickListener(this);
        playImg.setOnClickListener(this);
        contentStrokeVisibleRlayout.setOnClickListener(this);
        contentStrokeTypeRlayout.setOnClickListener(this);
    }

    private void setStrokeImage(){
        int strokeSizePosition = sharedPreference.getStrokeSizePosition();
        // STROKE_IMAGE is indexed by the same position as strokeSizes, so it needs an entry for
        // each brush size.
        pencilStrokeImg.setImageResource(AppConstant.STROKE_IMAGE[strokeSizePosition]);
    }

    private void setNextContent() {
        // prepareAddAdCount runs on every step forward or back; the cast needs the host to be
        // MainActivity.
        if (getActivity() != null) {
            MainActivity activity = (MainActivity) getActivity();
            activity.prepareAddAdCount();
        }
        // Wraps forward: with 10 entries, position 9 goes to 0, and any lower position moves up by
        // one.
        if (contentPosition >= content.length - 1) {
            contentPosition = 0;
        } else {
            contentPosition++;
        }
        showContentStroke(contentPosition);
        Picasso.get().load(content[contentPosition]).into(contentImg);
        descTxt.setText(descContent[contentPosition]);
        play(contentPosition);
    }

    private void setPreviousContent() {
        if (getActivity() != null) {
            MainActivity activity = (MainActivity) getActivity();
            activity.prepareAddAdCount();
        }
        // Wraps backward: position 0 goes to the last index, for example 9 with 10 entries.
        if (contentPosition == 0) {
            contentPosition = content.length - 1;
        } else {
            contentPosition--;
        }
        showContentStroke(contentPosition);
        Picasso.get().load(content[contentPosition]).into(contentImg);
        descTxt.setText(descContent[contentPosition]);
        play(contentPosition);
    }

    /**
     * Looks up the sound resource for the position and passes it to MainActivity.speak; nothing is
     * spoken while the fragment is detached.
     */
    private void play(int position) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.speak(sound[position]);
        }
    }

    private void showColorPicker() {
        // Returns without a dialog when detached, because the builder needs an activity.
        if(getActivity() == null || sharedPreference == null){
            return;
        }
        // Only the positive button has an effect: it sets the brush and stores the colour, which
        // then seeds initialColor here and the brush in onCreateView. Live selection and cancel do
        // nothing, so cancelling keeps the old colour.
        ColorPickerDialogBuilder
                .with(getActivity())
                .setTitle("Pick a Color")
                .initialColor(sharedPreference.getColor())
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .lightnessSliderOnly()
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        mPhotoEditor.setBrushColor(selectedColor);
                        sharedPreference.setColor(selectedColor);
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .build()
                .show();
    }

    /**
     * Required by ColorPickerDialog.OnColorChangedListener but empty; colour changes reach the
     * brush only through the builder dialog in showColorPicker.
     */
    @Override
    public void colorChanged(int color) {

    }

    private void setContentStrokeType(){
        // Maps the stored ordinal through StrokeType.getStrokeType to the icon for a dotted, line
        // or hidden guide.
        StrokeType strokeType = StrokeType.getStrokeType(sharedPreference.getContentStrokeType());
        if(strokeType == StrokeType.DOT){
            contentStrokeTypeImg.setImageResource(R.drawable.dotted_arrow);
        }else if(strokeType == StrokeType.LINE){
            contentStrokeTypeImg.setImageResource(R.drawable.curve_arrow);
        }else if(strokeType == StrokeType.NONE){
            contentStrokeTypeImg.setImageResource(R.drawable.hide_arrow);
        }
    }

    private void setContentStrokeVisibility(){
        contentStrokeVisibleImg.setImageResource( isContentHidden ? R.drawable.ic_hide : R.drawable.ic_show );
    }

    /**
     * Sets visibility for the letter image, the guide image and the type selector. Hidden mode
     * hides all three; otherwise the letter shows and the guide depends on the data and the stored
     * type.
     */
    private void showContentStroke(int position){

        if(!isContentHidden){
            contentImg.setVisibility(View.VISIBLE);
            // Guides appear only when a line guide array exists with one entry per letter; only
            // the line array is checked, and failing the check hides both the guide and its type
            // selector.
            if(contentLineStroke == null || contentLineStroke.length != content.length){
                contentStrokeImg.setVisibility(View.GONE);
                contentStrokeTypeParentRlayout.setVisibility(View.GONE);
                return;
            }
            contentStrokeTypeParentRlayout.setVisibility(View.VISIBLE);
            int strokeImageId;
            StrokeType strokeType = StrokeType.getStrokeType(sharedPreference.getContentStrokeType());
            // NONE keeps the type selector visible so the user can cycle back, but hides the guide
            // image and loads nothing.
            if(strokeType==StrokeType.NONE){
                contentStrokeImg.setVisibility(View.GONE);
                return;
            }else{
                contentStrokeImg.setVisibility(View.VISIBLE);
            }
            // LINE loads the line guide for this position; any other type reaching here loads the
            // dotted guide.
            strokeImageId = strokeType == StrokeType.LINE ? contentLineStroke[position] : contentDottedStroke[position];
            Picasso.get().load(strokeImageId).into(contentStrokeImg);
        }else{
            contentStrokeImg.setVisibility(View.GONE);
            contentStrokeTypeParentRlayout.setVisibility(View.GONE);
            contentImg.setVisibility(View.GONE);
        }

    }

    private void changeStroke(){

        // Advances the stored size position with wraparound: 2 becomes 3 (80.0f), and 4, the last
        // index, becomes 0 (20.0f).
        int strokePos = sharedPreference.getStrokeSizePosition();

        if(strokePos >= strokeSizes.length - 1){
            strokePos = 0;
        }else{
            strokePos = strokePos + 1;
        }

        // Stored before the brush is changed so setStrokeImage and later screens read the same
        // position.
        sharedPreference.setStrokeSizePosition(strokePos);

        mPhotoEditor.setBrushSize( strokeSizes[strokePos]);

    }

}
