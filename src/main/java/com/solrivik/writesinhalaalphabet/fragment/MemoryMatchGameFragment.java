package com.solrivik.writesinhalaalphabet.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solrivik.writesinhalaalphabet.R;
import com.solrivik.writesinhalaalphabet.utility.AppConstant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Memory match: pairs of letter images lie face down. Two cards of the same letter stay up and
 * count as right; two different ones count as wrong and turn down again after a moment. When all
 * pairs are found, play again deals a new round.
 */
public class MemoryMatchGameFragment extends Fragment implements View.OnClickListener {

    static final int[] CARD_IDS = {
            R.id.layout0, R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4,
            R.id.layout5, R.id.layout6, R.id.layout7, R.id.layout8, R.id.layout9,
            R.id.layout10, R.id.layout11, R.id.layout12, R.id.layout13, R.id.layout14,
            R.id.layout15, R.id.layout16, R.id.layout17, R.id.layout18, R.id.layout19
    };
    private static final long TURN_DOWN_DELAY_MS = 1000;

    private final ImageView[] cardViews = new ImageView[CARD_IDS.length];
    /** The letter image of each card. */
    final int[] cards = new int[CARD_IDS.length];
    private final boolean[] faceUp = new boolean[CARD_IDS.length];
    /** The first card of an open pair, and the second one of a mismatch waiting to turn down. */
    private int firstCard = -1, secondCard = -1;
    private int rightCount, wrongCount;

    private TextView rightTxt, wrongTxt;
    private Button playAgainBtn;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable turnDownMismatch = new Runnable() {
        @Override
        public void run() {
            turnDown(firstCard);
            turnDown(secondCard);
            firstCard = -1;
            secondCard = -1;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_memory_match_game, container, false);
        rightTxt = view.findViewById(R.id.right_txt);
        wrongTxt = view.findViewById(R.id.wrong_txt);
        playAgainBtn = view.findViewById(R.id.play_again_btn);
        playAgainBtn.setOnClickListener(this);
        for (int i = 0; i < CARD_IDS.length; i++) {
            cardViews[i] = view.findViewById(CARD_IDS[i]);
            cardViews[i].setOnClickListener(this);
        }
        deal();
        return view;
    }

    /** Deals pairs of letters drawn at random, all face down, and resets the counts. */
    private void deal() {
        List<Integer> letters = new ArrayList<>();
        for (int letter : AppConstant.vowels) {
            letters.add(letter);
        }
        for (int letter : AppConstant.consonant) {
            letters.add(letter);
        }
        Collections.shuffle(letters);
        List<Integer> deck = new ArrayList<>();
        for (int i = 0; i < CARD_IDS.length / 2; i++) {
            deck.add(letters.get(i));
            deck.add(letters.get(i));
        }
        Collections.shuffle(deck);
        for (int i = 0; i < CARD_IDS.length; i++) {
            cards[i] = deck.get(i);
            turnDown(i);
        }
        firstCard = -1;
        secondCard = -1;
        rightCount = 0;
        wrongCount = 0;
        showCounts();
        playAgainBtn.setVisibility(View.GONE);
    }

    private void turnDown(int card) {
        faceUp[card] = false;
        cardViews[card].setImageResource(R.drawable.qst_mask);
    }

    private void showCounts() {
        rightTxt.setText("Right: " + rightCount);
        wrongTxt.setText("Wrong: " + wrongCount);
    }

    @Override
    public void onClick(View v) {
        if (v == playAgainBtn) {
            deal();
            return;
        }
        int card = 0;
        while (cardViews[card] != v) {
            card++;
        }
        // A card already up, or any card while a mismatch waits to turn down, is ignored.
        if (faceUp[card] || secondCard != -1) {
            return;
        }
        faceUp[card] = true;
        cardViews[card].setImageResource(cards[card]);
        if (firstCard == -1) {
            firstCard = card;
        } else if (cards[firstCard] == cards[card]) {
            rightCount++;
            firstCard = -1;
            if (rightCount == CARD_IDS.length / 2) {
                playAgainBtn.setVisibility(View.VISIBLE);
            }
        } else {
            wrongCount++;
            secondCard = card;
            handler.postDelayed(turnDownMismatch, TURN_DOWN_DELAY_MS);
        }
        showCounts();
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(turnDownMismatch);
        super.onDestroyView();
    }
}
