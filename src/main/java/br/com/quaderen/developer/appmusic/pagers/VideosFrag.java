/*
 * Hosts a one-tab videos screen: onCreateView inflates the menu layout, wires the toolbar, tab
 * strip and pager, and fills the pager only after read access to external storage is granted. When
 * the permission check passes at once, setContent runs inline; otherwise
 * onRequestPermissionsResult runs it when the matching grant arrives. The host must be Main, whose
 * fields llAdmobFrag, playerOpen, bannerBotttom and adView this fragment reads or writes. The ad
 * container is handed to Main in instance and emptied again in onDestroyView.
 */
package br.com.quaderen.developer.appmusic.pagers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.PermitionHelper;
import br.com.quaderen.developer.appmusic.utils.menus.MenuVideos;

import com.google.android.material.tabs.TabLayout;

public class VideosFrag extends Fragment {

    Activity activity;
    public Toolbar toolbar;
    public ViewPager vpMainMenu;
    public TabLayout tabLayout;
    public LinearLayout llAdmob;
    View view;

    /**
     * Looks up the views in the given root and publishes the ad container to Main, so activity
     * must already be set; onCreateView assigns it just before calling this. Making the toolbar
     * the action bar needs an AppCompatActivity host.
     */
    public void instance(View view) {

        llAdmob = view.findViewById(R.id.llAdmob);
        ((Main) activity).llAdmobFrag = llAdmob;
        toolbar = view.findViewById(R.id.tbIn);
        vpMainMenu = view.findViewById(R.id.vpMainMenu);
        tabLayout = view.findViewById(R.id.tabsMain);
        tabLayout.setVisibility(View.VISIBLE);
        ((AppCompatActivity) activity).setSupportActionBar(toolbar);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            if (context != null) {
                activity = (Activity) context;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_menu_main, container, false);
        view.setOnClickListener(v -> {
        });
        // Reassigned here because onDestroyView nulls activity and onAttach does not run again
        // when only the view is recreated; instance and the permission check both need it.
        activity = getActivity();
        instance(view);

        // Tabs are rebuilt on each view creation, so the strip holds exactly one tab; that count
        // of 1 becomes the page count setContent passes to MenuVideos.
        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.videos)));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The tab strip stays hidden until setContent makes it visible.
        tabLayout.setVisibility(View.GONE);
        // Pager and tabs are linked both ways: this listener moves the tab indicator on swipes,
        // and the tab listener below moves the pager on taps.
        vpMainMenu.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vpMainMenu.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // setContent runs now only when the helper returns true; otherwise the content waits for a
        // result carrying Constants.PERMITION_CODE.
        if (PermitionHelper.permitions(activity, Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.is_permissions), Constants.PERMITION_CODE)) {
            setContent();
        }
        toolbar.setTitle(getString(R.string.videos));
        // The banner goes into this fragment's ad container only while Main reports its player
        // open.
        if (((Main) activity).playerOpen) {
            ((Main) activity).bannerBotttom.addBanner(llAdmob);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Any removal error is swallowed so the references below are still cleared.
        try {
            llAdmob.removeView(((Main) activity).adView);
            llAdmob.removeAllViews();
        } catch (Exception e) {
        }
        view = null;
        activity = null;
        super.onDestroyView();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constants.PERMITION_CODE) {
            // grantResults is indexed in step with permissions. Each granted READ_EXTERNAL_STORAGE
            // entry runs setContent, which builds a fresh adapter every time.
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    setContent();
                    AlertUtil.log("permissions", "permissions ok");
                } else {
                    AlertUtil.log("permissions", "permissions no");
                }
            }
        }
        AlertUtil.log("permissions", "permissions ok");
    }

    /**
     * The page count comes from the tab count, so pages and tabs stay equal in number. The child
     * fragment manager is used because the pages live inside this fragment.
     */
    public void setContent() {
        vpMainMenu.setAdapter(new MenuVideos(getChildFragmentManager(), tabLayout.getTabCount()));
        tabLayout.setVisibility(View.VISIBLE);
        vpMainMenu.setVisibility(View.VISIBLE);
    }
}
