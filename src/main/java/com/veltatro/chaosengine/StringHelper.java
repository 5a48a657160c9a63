package com.veltatro.chaosengine;

import java.text.Normalizer;

public final class StringHelper {

    /**
     * Decomposes accented letters and drops the accents, so "Élodie" becomes "Elodie".
     */
    public static String normalize(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }
}
