/*
 * Builds the home drawer's view and, through setUp, ties a drawer toggle to the host's toolbar.
 * Each time the drawer opens it rereads the restaurant name from preferences, so a name saved
 * after the fragment was created still shows. setUp must be called after onCreateView, because the
 * listener writes into the restaurant_name view found there.
 */
package com.cysaro.views.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaro.R;
import com.cysaro.utils.PrefrencesStorege;

/** The home screen's drawer. It shows the restaurant's name saved under "merchan tName". */
public class DrawerFragment extends Fragment {
    private TextView restaurant_name;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drawer, container, false);
        // Kept for the drawer-opened listener; it stays null before onCreateView.
        restaurant_name = (TextView) view.findViewById(R.id.drawer_restaurant_name);
        return view;
    }

    /** Lets the toolbar's toggle open and close the drawer. */
    public void setUp(DrawerLayout drawerLayout, Toolbar toolbar) {
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // The key is read exactly as written, space included, so any writer must use the
                // same string. A key never saved shows as an empty name.
                restaurant_name.setText(new PrefrencesStorege(getActivity()).getStringData("merchan tName"));
            }
        };
        // Registering the toggle as a listener lets its icon follow the drawer as it slides open
        // and closed.
        drawerLayout.addDrawerListener(toggle);
        // syncState matches the icon to whether the drawer is currently open, which is needed once
        // the toggle is attached.
        toggle.syncState();
    }
}
