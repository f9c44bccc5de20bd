package com.solrivik.writesinhalaalphabet;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.solrivik.writesinhalaalphabet.fragment.AboutFragment;
import com.solrivik.writesinhalaalphabet.fragment.ContentFragment;
import com.solrivik.writesinhalaalphabet.fragment.HomeFragment;
import com.solrivik.writesinhalaalphabet.fragment.MemoryMatchGameFragment;
import com.solrivik.writesinhalaalphabet.utility.AppConstant;

/**
 * The launcher. It hosts the fragments in R.id.container, starting with the home screen, and does
 * what their entries hand to it: screens, store links, letter sounds and the interstitial ad count.
 */
public class MainActivity extends AppCompatActivity {

    private static final String STORE_APP_LINK = "https://play.google.com/store/apps/details?id=";
    private static final String STORE_MAKER_LINK = "https://play.google.com/store/search?q=pub:Solrivik";

    MediaPlayer mediaPlayer;

    private int adCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, HomeFragment.newInstance())
                    .commit();
        }
    }

    /** Shows the letter at index of the set named type ("vowel" or "consonant"). */
    public void loadContent(String type, int index) {
        Bundle bundle = new Bundle();
        bundle.putString(ContentFragment.BUNDLE_KEY, type);
        bundle.putInt(ContentFragment.BUNDLE_INDEX_KEY, index);
        ContentFragment fragment = new ContentFragment();
        fragment.setArguments(bundle);
        showFragment(fragment);
    }

    public void loadMatchingGame() {
        showFragment(new MemoryMatchGameFragment());
    }

    public void showAboutPage() {
        showFragment(new AboutFragment());
    }

    /** Replaces the screen; Back returns to the one before. */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void appShare() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + "\n" + STORE_APP_LINK + getPackageName());
        startActivity(Intent.createChooser(intent, getString(R.string.app_name)));
    }

    public void moreApps() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_MAKER_LINK)));
    }

    /** Opens the store app on this app's page, or the store's web page when no store app is there. */
    public void appRating() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_APP_LINK + getPackageName())));
        }
    }

    /** Plays a raw sound, stopping the one playing. */
    public void speak(int rawId) {
        releasePlayer();
        mediaPlayer = MediaPlayer.create(this, rawId);
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    releasePlayer();
                }
            });
            mediaPlayer.start();
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /** Counts a letter or game entry toward the interstitial ad. */
    public void checkCountAndLoadAds() {
        prepareAddAdCount();
    }

    /**
     * Counts one step toward the interstitial ad; at AppConstant.INTERSTITIAL_AD_COUNT the ad is
     * loaded and shown and the count starts again.
     */
    public void prepareAddAdCount() {
        adCount++;
        if (adCount >= AppConstant.INTERSTITIAL_AD_COUNT) {
            adCount = 0;
            InterstitialAd interstitialAd = new InterstitialAd(this);
            interstitialAd.loadAd(new AdRequest());
            interstitialAd.show();
        }
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }
}
