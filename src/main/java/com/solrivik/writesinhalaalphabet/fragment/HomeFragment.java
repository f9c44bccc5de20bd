/*
 * Home screen that binds the menu tiles and hands each click to a MainActivity method, opening the
 * game or a letter set or running about, share, more-apps and rating actions. Opening the game or
 * a letter set first calls checkCountAndLoadAds, and both letter sets start at index 0. The
 * fragment's own toolbar becomes the host's action bar, and the banner ad follows the fragment
 * lifecycle. Private helpers copy a bundled CSV asset into the app data directory and report its
 * path to a host that implements OnFileSelectedListener. A public check reports whether any
 * network is connected.
 */
package com.solrivik.writesinhalaalphabet.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdView;
import com.solrivik.writesinhalaalphabet.MainActivity;
import com.solrivik.writesinhalaalphabet.R;
import com.solrivik.writesinhalaalphabet.utility.FileUtils;
import com.solrivik.writesinhalaalphabet.utility.Utility;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public class HomeFragment extends Fragment implements View.OnClickListener {

    ImageView vowelsImg, consonantImg, rateImg, shareImg, authaImg;

    RelativeLayout vowelsRlay, consonantRlay, adsLayout, aboutRlay, shareRlay, moreAppRlay,
            rateRlay, granthaRlay, garanthaConjCharRlay, spclCharRlay, gameRlay,authatRlay;

    private AdView adView;

    private Toolbar myToolbar;

    private static final int REQUEST_CODE_PICK_CSV = 2 ;

    /**
     * Creates the fragment with an empty arguments bundle; nothing in this class reads arguments.
     */
    public static HomeFragment newInstance() {

        Bundle args = new Bundle();

        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        // Lets this fragment take part in the host's options menu callbacks.
        setHasOptionsMenu(true);

        findViewById(view);

        // Installs the toolbar from this layout as the host's action bar; the cast needs an
        // AppCompatActivity.
        if(getActivity()!=null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(myToolbar);
        }

        adView = Utility.loadBannerAd(adsLayout, getActivity());

        return view;
    }


    /**
     * Binds the clickable tiles, the toolbar and the ad container; exactly seven tiles get this
     * fragment as click listener.
     */
    private void findViewById(View view) {

        vowelsImg = view.findViewById(R.id.vowels_img);
        consonantImg = view.findViewById(R.id.consonant_img);
        vowelsRlay = view.findViewById(R.id.vowels_rlay);
        consonantRlay = view.findViewById(R.id.consonant_rlay);
        adsLayout = view.findViewById(R.id.admob_ads);
        myToolbar = view.findViewById(R.id.toolbar);
        aboutRlay = view.findViewById(R.id.about_rlay);
        shareRlay = view.findViewById(R.id.share_rlay);
        moreAppRlay = view.findViewById(R.id.more_app_rlay);
        rateRlay = view.findViewById(R.id.rate_rlayout);
        gameRlay = view.findViewById(R.id.game_rlay);

        vowelsRlay.setOnClickListener(this);
        consonantRlay.setOnClickListener(this);
        aboutRlay.setOnClickListener(this);
        shareRlay.setOnClickListener(this);
        moreAppRlay.setOnClickListener(this);
        rateRlay.setOnClickListener(this);
        gameRlay.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Every branch casts the host to MainActivity and does nothing while detached; clicks from
        // any other view fall through all branches.
        FragmentActivity activity = getActivity();
        MainActivity mainActivity;
        // Game, vowels and consonants each call checkCountAndLoadAds before opening their screen.
        if (v == gameRlay) {
            if (activity != null) {
                mainActivity = (MainActivity) activity;
                mainActivity.checkCountAndLoadAds();
                mainActivity.loadMatchingGame();
            }

        } else if (v == vowelsRlay) {
            if (activity != null) {
                mainActivity = (MainActivity) activity;
                mainActivity.checkCountAndLoadAds();
                mainActivity.loadContent("vowel", 0);
            }
        } else if (v == consonantRlay) {
            if (activity != null) {
                mainActivity = (MainActivity) activity;
                mainActivity.checkCountAndLoadAds();
                mainActivity.loadContent("consonant", 0);
            }

        } else if (v == aboutRlay) {
            // About, share, more apps and rate go straight to MainActivity without the ad count
            // check.
            if (activity != null) {
                mainActivity = (MainActivity) activity;
                mainActivity.showAboutPage();
            }

        } else if (v == shareRlay) {
            if (activity != null) {
                mainActivity = (MainActivity) activity;
                mainActivity.appShare();
            }

        } else if (v == moreAppRlay) {
            if (activity != null) {
                mainActivity = (MainActivity) activity;
                mainActivity.moreApps();
            }

        } else if (v == rateRlay) {
            if (activity != null) {
                mainActivity = (MainActivity) activity;
                mainActivity.appRating();
            }

        }

    }

    @Override
    public void onResume() {
        // loadBannerAd may hand back null, so each lifecycle call to the ad is guarded.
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

    /**
     * Returns true at the first reported network in CONNECTED state; a null manager, a null array
     * or no connected network gives false.
     */
    public boolean isConnectingToInternet() {
        boolean connected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().
                getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        connected = true;
                        break;
                    }
                }
            }
        }
        return connected;

    }

    /**
     * Copies sinhala.csv from assets into the app data directory when no copy exists, then passes
     * its path to a host that implements OnFileSelectedListener. An existing file is reused
     * without copying.
     */
    private void createCombinationFile(){

        if(getContext()!=null) {

            String patternFileName = getContext().getApplicationInfo().dataDir + File.separatorChar + "sinhala.csv";

            File patternFile = null;

            try {
                patternFile = new File(patternFileName);
                // Copy the bundled asset into the app data dir on first use
                if (!patternFile.exists()) {
                    // The copy runs only if this call created the file, so a file that appeared
                    // after the exists check is not overwritten.
                    if (patternFile.createNewFile()) {
                        FileUtils.copy(Objects.requireNonNull(getContext()).getAssets().open("sinhala.csv"), patternFile);
                    }

                }
            } catch (IOException e) {
                // An I/O failure removes the file this call created, so a later call copies
                // again, and leaves the path empty, so the listener is not called.
                patternFile.delete();
                patternFile = null;
                e.printStackTrace();
            }

            String filePath = patternFile == null ? "" : patternFile.getPath();

            if (!TextUtils.isEmpty(filePath)) {
                FragmentActivity activity = getActivity();
                // A host that does not implement the listener gets no callback, though the copied
                // file stays on disk.
                if (activity instanceof OnFileSelectedListener) {
                    OnFileSelectedListener listener = (OnFileSelectedListener) activity;
                    listener.onFileSelected(filePath);
                }
            }

        }

    }

    /**
     * Same steps as createCombinationFile but for tamil002.csv, reporting through
     * onFileSelectedVadaMozhi instead.
     */
    private void createVadaMozhiFile(){

        if(getContext()!=null) {

            String patternFileName = getContext().getApplicationInfo().dataDir + File.separatorChar + "tamil002.csv";

            File patternFile = null;

            try {
                patternFile = new File(patternFileName);
                if (!patternFile.exists()) {
                    if (patternFile.createNewFile()) {
                        FileUtils.copy(Objects.requireNonNull(getContext()).getAssets().open("tamil002.csv"), patternFile);
                    }

                }
            } catch (IOException e) {
                // Deleting here removes a partial copy, so a later call tries again; the null
                // makes the path empty, so no callback follows.
                patternFile.delete();
                patternFile = null;
                e.printStackTrace();
            }

            String filePath = patternFile == null ? "" : patternFile.getPath();

            if (!TextUtils.isEmpty(filePath)) {
                FragmentActivity activity = getActivity();
                if (activity instanceof OnFileSelectedListener) {
                    OnFileSelectedListener listener = (OnFileSelectedListener) activity;
                    listener.onFileSelectedVadaMozhi(filePath);
                }
            }

        }

    }

    /**
     * Implemented by the host activity to receive the path of a copied CSV file; each create
     * method calls exactly one of these two methods.
     */
    public interface OnFileSelectedListener{
        void onFileSelected(String filePath);
        void onFileSelectedVadaMozhi(String filePath);
    }

}
