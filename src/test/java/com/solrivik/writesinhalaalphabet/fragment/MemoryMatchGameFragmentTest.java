/*
 * Opens the memory match game from the home screen and plays it by tapping cards. It reads the
 * dealt letters from the fragment's cards array and the face of each card from its drawable's
 * resource id, where qst_mask means face down. Taps run at once, while the turn-down after a miss
 * waits until AppDriver.idle advances the main looper, so whether a test calls idle between taps
 * decides whether the wait has passed.
 */
package com.solrivik.writesinhalaalphabet.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrivik.writesinhalaalphabet.AppDriver;
import com.solrivik.writesinhalaalphabet.MainActivity;
import com.solrivik.writesinhalaalphabet.R;
import com.solrivik.writesinhalaalphabet.utility.AppConstant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The memory-match game, opened from the home screen and played by taps. */
@RunWith(RobolectricTestRunner.class)
public class MemoryMatchGameFragmentTest {

    /**
     * Card count taken from the fragment's view id table, so the loops follow however many cards
     * the layout holds.
     */
    private static final int CARDS = MemoryMatchGameFragment.CARD_IDS.length;

    private MainActivity activity;
    private MemoryMatchGameFragment game;

    @Before
    public void openGame() {
        activity = AppDriver.start();
        AppDriver.click(activity, R.id.game_rlay);
        game = (MemoryMatchGameFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void tap(int card) {
        activity.findViewById(MemoryMatchGameFragment.CARD_IDS[card]).performClick();
    }

    /**
     * Reads which resource the card's drawable was made from: a letter when face up, qst_mask when
     * face down.
     */
    private int shown(int card) {
        ImageView view = activity.findViewById(MemoryMatchGameFragment.CARD_IDS[card]);
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first other card with the same letter and only ends once it finds one, so it
     * relies on every letter being dealt at least twice.
     */
    private int partner(int card) {
        for (int other = 0; ; other++) {
            if (other != card && game.cards[other] == game.cards[card]) {
                return other;
            }
        }
    }

    /** A face-down card of another letter. */
    private int mismatch(int card) {
        // Goes through the cards in order and returns the first one whose letter differs and that
        // still shows qst_mask.
        for (int other = 0; ; other++) {
            if (game.cards[other] != game.cards[card] && shown(other) == R.drawable.qst_mask) {
                return other;
            }
        }
    }

    /**
     * A fresh round must have every card face down, every letter taken from the vowel or consonant
     * tables, a pair for every card, both scores at zero and the play again button hidden.
     */
    private void assertNewRound() {
        List<Integer> letters = new ArrayList<>();
        for (int letter : AppConstant.vowels) {
            letters.add(letter);
        }
        for (int letter : AppConstant.consonant) {
            letters.add(letter);
        }
        for (int card = 0; card < CARDS; card++) {
            assertEquals(R.drawable.qst_mask, shown(card));
            assertTrue(letters.contains(game.cards[card]));
            assertTrue(partner(card) != card);
        }
        assertEquals("Right: 0", text(R.id.right_txt));
        assertEquals("Wrong: 0", text(R.id.wrong_txt));
        assertEquals(View.GONE, activity.findViewById(R.id.play_again_btn).getVisibility());
    }

    /**
     * Cards found face up were turned by an earlier pair and are skipped. Once every pair is
     * found, Right equals half the card count and play again appears; pressing it must deal a
     * round as fresh as the first.
     */
    @Test
    public void roundPlaysToTheEndAndPlayAgainDealsANewOne() {
        assertNewRound();
        for (int card = 0; card < CARDS; card++) {
            if (shown(card) == R.drawable.qst_mask) {
                assertEquals(View.GONE, activity.findViewById(R.id.play_again_btn).getVisibility());
                tap(card);
                tap(partner(card));
                assertEquals(game.cards[card], shown(card));
                assertEquals(game.cards[card], shown(partner(card)));
            }
        }
        assertEquals("Right: " + CARDS / 2, text(R.id.right_txt));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.play_again_btn).getVisibility());

        activity.findViewById(R.id.play_again_btn).performClick();
        assertNewRound();
    }

    /**
     * Wrong is counted as soon as the second card is turned, while both cards stay up until idle
     * lets the delayed turn-down run.
     */
    @Test
    public void mismatchCountsWrongAndTurnsDownAfterAMoment() {
        int other = mismatch(0);
        tap(0);
        tap(other);
        assertEquals(game.cards[other], shown(other));
        assertEquals("Wrong: 1", text(R.id.wrong_txt));
        assertEquals("Right: 0", text(R.id.right_txt));
        AppDriver.idle();
        assertEquals(R.drawable.qst_mask, shown(0));
        assertEquals(R.drawable.qst_mask, shown(other));
    }

    /**
     * Tapping the same card twice counts no miss and keeps it up, so its partner still makes a
     * pair. Then a miss is made and a third card tapped with no idle in between: that tap is
     * ignored while the miss waits, so the third card stays down and the scores stay at one each.
     */
    @Test
    public void tapsOnAnUpCardOrWhileAMismatchWaitsAreIgnored() {
        tap(0);
        tap(0);
        assertEquals("Wrong: 0", text(R.id.wrong_txt));
        tap(partner(0));
        assertEquals("Right: 1", text(R.id.right_txt));

        int first = 1;
        while (shown(first) != R.drawable.qst_mask) {
            first++;
        }
        int second = mismatch(first);
        int third = partner(first);
        tap(first);
        tap(second);
        tap(third);
        assertEquals(R.drawable.qst_mask, shown(third));
        assertEquals("Right: 1", text(R.id.right_txt));
        assertEquals("Wrong: 1", text(R.id.wrong_txt));
    }
}
