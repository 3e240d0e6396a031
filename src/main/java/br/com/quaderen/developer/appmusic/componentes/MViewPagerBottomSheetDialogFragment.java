package br.com.quaderen.developer.appmusic.componentes;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the bottom sheets that page with a ViewPager (the player, the play queue). Shown as a
 * dialog it is a material bottom sheet; added to a container (the player inside Main's sheet) it
 * is a plain fragment. A subclass calls MBottomSheetUtils.setupViewPager once its pager is in the
 * sheet, so the sheet drags with the page on screen.
 */
public class MViewPagerBottomSheetDialogFragment extends BottomSheetDialogFragment {
}
