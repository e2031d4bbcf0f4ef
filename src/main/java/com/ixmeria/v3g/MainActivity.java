/*
 * Swaps a home page and a dashboard page into one container, driven by two buttons.
 */
package com.ixmeria.v3g;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixmeria.v3g.ui.dashboard.DashboardFragment;
import com.ixmeria.v3g.ui.home.HomeFragment;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.buttonHome).setOnClickListener(this);
        findViewById(R.id.buttonDashboard).setOnClickListener(this);
        // Shows the home page only on a fresh start; after recreation the fragment manager
        // restores whichever page was showing.
        if (savedInstanceState == null) {
            onClick(findViewById(R.id.buttonHome));
        }
    }

    @Override
    public void onClick(View view) {
        // Every view but the dashboard button, the home button included, yields a new home page.
        Fragment fragment = view.getId() == R.id.buttonDashboard ? new DashboardFragment() : new HomeFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
