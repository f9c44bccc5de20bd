/*
 * Fixed tables of drawable, raw and text data for the two letter sets, 15 vowels and 35
 * consonants, with the ad step count and the brush size icons. Each set is five parallel arrays,
 * so entry i of every array belongs to the same letter, and an index valid in one array of a set
 * is valid in the others. MemoryMatchGameFragment joins vowels and consonant into one pool to deal
 * its cards. MainActivity starts its ad count again each time the count reaches
 * INTERSTITIAL_AD_COUNT.
 */
package com.solrivik.writesinhalaalphabet.utility;

import com.solrivik.writesinhalaalphabet.R;

/**
 * The letters of each set. All arrays of a set are read with the same index, so they line up entry
 * for entry: image, dotted and line guides, description and sound.
 */
public class AppConstant {

    /** Letter and game entries and next/previous steps counted before an interstitial ad shows. */
    public static final int INTERSTITIAL_AD_COUNT = 10;

    /** Brush size icons, smallest first, one for each brush size of ContentFragment. */
    public static final int[] STROKE_IMAGE = {
            R.drawable.edit_one, R.drawable.edit_two, R.drawable.edit_three, R.drawable.edit_four,
            R.drawable.edit_five
    };

    /**
     * The 35 consonant images set the order for every consonant array. A letter added or moved
     * here needs its entry at the same place in the other four arrays, or each later letter gets
     * another letter's guide, name and sound.
     */
    public static final int[] consonant = {
            R.drawable.sc_k_1, R.drawable.sc_kha_2, R.drawable.sc_ga_3,
            R.drawable.sc_gha_4, R.drawable.sc_na_5, R.drawable.sc_ca_6,
            R.drawable.sc_cha_7, R.drawable.sc_ja_8, R.drawable.sc_jha_9,
            R.drawable.sc_na_10, R.drawable.sc_ta_11, R.drawable.sc_tha_12,
            R.drawable.sc_da_13, R.drawable.sc_dha_14, R.drawable.sc_na_15,
            R.drawable.sc_ta_16, R.drawable.sc_tha_17, R.drawable.sc_da_18,
            R.drawable.sc_dha_19, R.drawable.sc_na_20, R.drawable.sc_pa_21,
            R.drawable.sc_pha_22, R.drawable.sc_ba_23, R.drawable.sc_bha_24,
            R.drawable.sc_ma_25, R.drawable.sc_ya_26, R.drawable.sc_ra_27,
            R.drawable.sc_la_28, R.drawable.sc_va_29, R.drawable.sc_sa_30,
            R.drawable.sc_sa_31, R.drawable.sc_sa_32, R.drawable.sc_ha_33,
            R.drawable.sc_fa_34, R.drawable.sc_la_35
    };

    /**
     * Dotted guide for each consonant, position for position with consonant: index 0 is the guide
     * for sc_k_1 and index 34 the guide for sc_la_35.
     */
    public static final int[] consonantDottedStroke = {
            R.drawable.dot_stroke_sc_k_1, R.drawable.dot_stroke_sc_kha_2, R.drawable.dot_stroke_sc_ga_3,
            R.drawable.dot_stroke_sc_gha_4, R.drawable.dot_stroke_sc_na_5, R.drawable.dot_stroke_sc_ca_6,
            R.drawable.dot_stroke_sc_cha_7, R.drawable.dot_stroke_sc_ja_8, R.drawable.dot_stroke_sc_jha_9,
            R.drawable.dot_stroke_sc_na_10, R.drawable.dot_stroke_sc_ta_11, R.drawable.dot_stroke_sc_tha_12,
            R.drawable.dot_stroke_sc_da_13, R.drawable.dot_stroke_sc_dha_14, R.drawable.dot_stroke_sc_na_15,
            R.drawable.dot_stroke_sc_ta_16, R.drawable.dot_stroke_sc_tha_17, R.drawable.dot_stroke_sc_da_18,
            R.drawable.dot_stroke_sc_dha_19, R.drawable.dot_stroke_sc_na_20, R.drawable.dot_stroke_sc_pa_21,
            R.drawable.dot_stroke_sc_pha_22, R.drawable.dot_stroke_sc_ba_23, R.drawable.dot_stroke_sc_bha_24,
            R.drawable.dot_stroke_sc_ma_25, R.drawable.dot_stroke_sc_ya_26, R.drawable.dot_stroke_sc_ra_27,
            R.drawable.dot_stroke_sc_la_28, R.drawable.dot_stroke_sc_va_29, R.drawable.dot_stroke_sc_sa_30,
            R.drawable.dot_stroke_sc_sa_31, R.drawable.dot_stroke_sc_sa_32, R.drawable.dot_stroke_sc_ha_33,
            R.drawable.dot_stroke_sc_fa_34, R.drawable.dot_stroke_sc_la_35
    };

    /**
     * Line guide for each consonant, at the same 35 positions; an array shorter than consonant
     * would make the last indexes read past its end.
     */
    public static final int[] consonantLineStroke = {
            R.drawable.line_stroke_sc_k_1, R.drawable.line_stroke_sc_kha_2, R.drawable.line_stroke_sc_ga_3,
            R.drawable.line_stroke_sc_gha_4, R.drawable.line_stroke_sc_na_5, R.drawable.line_stroke_sc_ca_6,
            R.drawable.line_stroke_sc_cha_7, R.drawable.line_stroke_sc_ja_8, R.drawable.line_stroke_sc_jha_9,
            R.drawable.line_stroke_sc_na_10, R.drawable.line_stroke_sc_ta_11, R.drawable.line_stroke_sc_tha_12,
            R.drawable.line_stroke_sc_da_13, R.drawable.line_stroke_sc_dha_14, R.drawable.line_stroke_sc_na_15,
            R.drawable.line_stroke_sc_ta_16, R.drawable.line_stroke_sc_tha_17, R.drawable.line_stroke_sc_da_18,
            R.drawable.line_stroke_sc_dha_19, R.drawable.line_stroke_sc_na_20, R.drawable.line_stroke_sc_pa_21,
            R.drawable.line_stroke_sc_pha_22, R.drawable.line_stroke_sc_ba_23, R.drawable.line_stroke_sc_bha_24,
            R.drawable.line_stroke_sc_ma_25, R.drawable.line_stroke_sc_ya_26, R.drawable.line_stroke_sc_ra_27,
            R.drawable.line_stroke_sc_la_28, R.drawable.line_stroke_sc_va_29, R.drawable.line_stroke_sc_sa_30,
            R.drawable.line_stroke_sc_sa_31, R.drawable.line_stroke_sc_sa_32, R.drawable.line_stroke_sc_ha_33,
            R.drawable.line_stroke_sc_fa_34, R.drawable.line_stroke_sc_la_35
    };

    /**
     * Each entry is the Sinhala letter, two spaces, then its romanised name; for example, index 0
     * "ක  ka" goes with the first consonant image.
     */
    public static final String[] consonantDesc = {
            "ක  ka", "ඛ  kha", "ග  ga", "ඝ  gha", "ඞ  nga", "ච  ca",
            "ඡ  cha", "ජ  ja", "ඣ  jha", "ඤ  nya", "ට  tta", "ඨ  ttha",
            "ඩ  dda", "ඪ  ddha", "ණ  nna", "ත  ta", "ථ  tha", "ද  da",
            "ධ  dha", "න  na", "ප  pa", "ඵ  pha", "බ  ba", "භ  bha",
            "ම  ma", "ය  ya", "ර  ra", "ල  la", "ව  va", "ශ  sha",
            "ෂ  ssa", "ස  sa", "හ  ha", "ෆ  fa", "ළ  lla"
    };

    /**
     * Raw sound resource for each consonant position, the kind of id MainActivity.speak takes; it
     * has 35 entries, one for each consonant.
     */
    public static final int[] consonantSound = {
            R.raw.v16, R.raw.v17, R.raw.v18, R.raw.v19, R.raw.v20, R.raw.v21,
            R.raw.v22, R.raw.v23, R.raw.v24, R.raw.v25, R.raw.v26, R.raw.v27,
            R.raw.v28, R.raw.v29, R.raw.v30, R.raw.v31, R.raw.v32, R.raw.v33,
            R.raw.ka_1, R.raw.kaa_2, R.raw.ki_3, R.raw.kee_4, R.raw.ku_5, R.raw.koo_6,
            R.raw.ke_7, R.raw.kae_8, R.raw.kai_9, R.raw.ko_10, R.raw.koa_11, R.raw.kou_12,
            R.raw.cha_1, R.raw.chaa_2, R.raw.chi_3, R.raw.chee_4, R.raw.chu_5
    };

    /**
     * The 15 vowel images set the order for the vowel arrays. With the 35 consonants they make a
     * pool of 50 that the memory game shuffles; it takes the first 10 and places each twice on its
     * 20 cards, so the two sets together must keep at least 10 letters.
     */
    public static final int[] vowels = {
            R.drawable.sv_a_1, R.drawable.sv_aa_2, R.drawable.sv_ae_3, R.drawable.sv_ae_4,
            R.drawable.sv_i_5, R.drawable.sv_i_6, R.drawable.sv_u_7, R.drawable.sv_uu_8,
            R.drawable.sv_r_9, R.drawable.sv_rr_10, R.drawable.sv_e_11, R.drawable.sv_ee_12,
            R.drawable.sv_ai_13, R.drawable.sv_o_14, R.drawable.sv_oo_15
    };

    /**
     * Dotted guide for each vowel, index for index with vowels.
     */
    public static final int[] vowelsDottedStroke = {
            R.drawable.dot_sv_a_1, R.drawable.dot_sv_aa_2, R.drawable.dot_sv_ae_3, R.drawable.dot_sv_ae_4,
            R.drawable.dot_sv_i_5, R.drawable.dot_sv_i_6, R.drawable.dot_sv_u_7, R.drawable.dot_sv_uu_8,
            R.drawable.dot_sv_r_9, R.drawable.dot_sv_rr_10, R.drawable.dot_sv_e_11, R.drawable.dot_sv_ee_12,
            R.drawable.dot_sv_ai_13, R.drawable.dot_sv_o_14, R.drawable.dot_sv_oo_15
    };

    /**
     * Line guide for each vowel, 15 entries like vowels.
     */
    public static final int[] vowelsLineStroke = {
            R.drawable.line_sv_a_1, R.drawable.line_sv_aa_2, R.drawable.line_sv_ae_3, R.drawable.line_sv_ae_4,
            R.drawable.line_sv_i_5, R.drawable.line_sv_i_6, R.drawable.line_sv_u_7, R.drawable.line_sv_uu_8,
            R.drawable.line_sv_r_9, R.drawable.line_sv_rr_10, R.drawable.line_sv_e_11, R.drawable.line_sv_ee_12,
            R.drawable.line_sv_ai_13, R.drawable.line_sv_o_14, R.drawable.line_sv_oo_15
    };

    /**
     * Each entry is the letter, two spaces, then the romanised name; for example, index 1 "ආ  aa"
     * goes with sv_aa_2.
     */
    public static final String[] vowelsDesc = {
            "අ  a", "ආ  aa", "ඇ  ae", "ඈ  aae", "ඉ  i", "ඊ  ii",
            "උ  u", "ඌ  uu", "ඍ  ri", "ඎ  rii", "එ  e", "ඒ  ee",
            "ඓ  ai", "ඔ  o", "ඕ  oo"
    };

    /**
     * Raw sound for each vowel, from v1 at index 0 through v15 at index 14.
     */
    public static final int[] vowelsSound = {
            R.raw.v1, R.raw.v2, R.raw.v3, R.raw.v4, R.raw.v5, R.raw.v6,
            R.raw.v7, R.raw.v8, R.raw.v9, R.raw.v10, R.raw.v11, R.raw.v12,
            R.raw.v13, R.raw.v14, R.raw.v15
    };
}
