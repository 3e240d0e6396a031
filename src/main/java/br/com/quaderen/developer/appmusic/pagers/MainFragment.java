/*
 * Hosts the app's tabbed home screen: a toolbar, a five-tab TabLayout and a child container where
 * each tab's fragment is swapped in. onAttach and onCreateView store the host activity, and it is
 * cast to Main throughout, so the fragment only works inside Main. Selecting a tab hides or shows
 * Main's bottom banner and replaces the container content through the child FragmentManager.
 * getViewByTabPosition chooses the fragment for that tab.
 */
package br.com.quaderen.developer.appmusic.pagers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.pagers_tabs.Recomendado;
import br.com.quaderen.developer.appmusic.pagers_tabs.TabInicio;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.helper.ColorsUtil;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class MainFragment extends Fragment {
	public LinearLayout llAdmob;
	public TabLayout tabLayout;
	View view;
	public FragmentActivity activity;
	public ArrayList<String> tabTitles;
	public Toolbar toolbar;
	public FragmentManager fragmentManager;

	public void instance(View view) {
		toolbar = view.findViewById(R.id.toolbarMain);
		tabLayout = view.findViewById(R.id.tabs);
		llAdmob = view.findViewById(R.id.llAdmob);
		((Main) activity).llAdmobFrag = llAdmob;
		toolbar.setTitle(getString(R.string.app_title));
		((AppCompatActivity) activity).setSupportActionBar(toolbar);
		ColorsUtil.setToolbarColorByTheme(activity,toolbar);
	}
	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		if (activity instanceof Activity && activity != null) {
			this.activity = (FragmentActivity) activity;
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.f_main, null, false);
		// An empty listener makes the root clickable, so touches on it are consumed instead of
		// reaching views behind the page.
		view.setOnClickListener(v -> {
		});
		instance(view);
		// The child manager must be set before showHomeView runs, because that method opens its
		// transactions on it.
		fragmentManager = getChildFragmentManager();
		activity = getActivity();
		// Clearing first keeps the strip at five tabs when the view is created again.
		tabLayout.removeAllTabs();
		tabTitles = new ArrayList<>();
		// The first tab's content is shown before any tab exists, under the tag "tab0", the same
		// tag a later selection of position 0 uses.
		showHomeView(new Recomendado(), "tab" + 0);
		try {
			tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.Para_vc)));
			tabLayout.addTab(tabLayout.newTab().setText(activity.getString(R.string.Charts)));
			tabLayout.addTab(tabLayout.newTab().setText(activity.getString(R.string.Genres)));
			tabLayout.addTab(tabLayout.newTab().setText(activity.getString(R.string.Radios)));
			tabLayout.addTab(tabLayout.newTab().setText(activity.getString(R.string.Historico)));
		} catch (Exception e) {
			// If a label lookup throws, English fallback labels are used so the strip still gets
			// five tabs.
			tabLayout.addTab(tabLayout.newTab().setText("Home"));
			tabLayout.addTab(tabLayout.newTab().setText("Genres"));
			tabLayout.addTab(tabLayout.newTab().setText("Playlists"));
			tabLayout.addTab(tabLayout.newTab().setText("Top Artists"));
			tabLayout.addTab(tabLayout.newTab().setText("Top albums"));
		}

		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				int position = tab.getPosition();
				// Position 0 hides Main's bottom banner; positions 1 to 4 show it.
				if (position == 0) {
					((Main) activity).bannerBotttom.hide();
				} else {
					((Main) activity).bannerBotttom.show();
				}
				// Every selection builds a fresh fragment, while reselecting the current tab does
				// nothing because onTabReselected is empty.
				showHomeView(getViewByTabPosition(position), "tab" + position);
			}
			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}
			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});
		// When Main reports the player open, the banner is placed into this page's ad row.
		if (((Main) activity).playerOpen) {
			((Main) activity).bannerBotttom.addBanner(llAdmob);
		}
		return view;
	}
	private Fragment getViewByTabPosition(int tablePos) {
		// Position 1 passes its own index, giving TabInicio(1); positions 2, 3 and 4 map to 4, 2
		// and 3; any other position falls back to TabInicio(3).
		switch (tablePos) {
			case 0:
				return new Recomendado();
			case 1:
				return new TabInicio(tablePos);
			case 2:
				return new TabInicio(4);
			case 3:
				return new TabInicio(2);
			case 4:
				return new TabInicio(3);
		}
		return new TabInicio(3);
	}
	private void showHomeView(Fragment fragment, String position) {
		FragmentTransaction homeViewTransaction = fragmentManager.beginTransaction();
		// replace drops whatever fl_container held, and commit is asynchronous, so the new
		// fragment appears once the transaction executes.
		homeViewTransaction.replace(R.id.fl_container, fragment, position);
		homeViewTransaction.commit();
	}
	@Override
	public void onDestroyView() {
		// Main's ad view is detached from this row before the row is emptied; any failure here is
		// ignored.
		try {
			llAdmob.removeView(((Main) activity).adView);
			llAdmob.removeAllViews();
		}catch (Exception e){

		}
		Control.unbindDrawables(view);
		view = null;
		((Main) activity).getSaveFragment().lists.remove(4);
		super.onDestroyView();
	}
}
