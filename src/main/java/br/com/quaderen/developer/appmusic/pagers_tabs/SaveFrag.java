/*
 * Retained fragment that survives activity recreation; its int-keyed lists map carries tab lists
 * across it, for example GeneroTab's under key tipo + 10.
 */
package br.com.quaderen.developer.appmusic.pagers_tabs;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

public class SaveFrag extends Fragment {
    public SparseArrayCompat lists = new SparseArrayCompat();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }
}
