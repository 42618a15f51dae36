/*
 * Shows the wish list screen with a toolbar that has an up arrow. While it loads, a non-cancelable
 * SweetAlertDialog titled "Loading" is shown. WishListLoadTask gets the dialog, shows the
 * progress, and then its executor runs ActionRunnable case 24 on the task. A banner is loaded when
 * the device is online, and both the up arrow and the back key leave with the back slide
 * animation.
 */
package com.vk.santaclauscallgreetings;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.ui.ActionRunnable;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.ProgressHelper;

import app.ads.WishListLoadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import app.wishlist.WishListAdapter;

import prefs.PrefsUtil;

public class WishListActivity extends AppCompatActivity{

    public File recordingsFolder;
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public ArrayList wishItems;
    public WishListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wish_list_activity);
        getWindow().setStatusBarColor(getColor(R.color.colorPrimary));

        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerview_item);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            // The title is set only when a support action bar exists.
            toolbar.setTitle("WishList");
        }
        SweetAlertDialog alert = new SweetAlertDialog(WishListActivity.this,5);
        int barColor = Color.parseColor("#A5DC86");
        ProgressHelper progressStyler = alert.getProgressHelper();
        progressStyler.setBarColor(barColor);
        alert.setTitle("Loading");
        // Not cancelable, so back cannot close the dialog while loading.
        alert.setCancelable(false);


        WishListLoadTask wishListLoadTask = new WishListLoadTask(WishListActivity.this, alert);
        // Progress is shown before the load is handed to the executor, so the dialog is already up
        // when the load can finish.
        wishListLoadTask.showProgress();

        ((ExecutorService) wishListLoadTask.executor).execute(new ActionRunnable(wishListLoadTask, 24));

        if (App.getInstance().hasInternet()) {
            FrameLayout adContainerView = findViewById(R.id.ad_view_container);
            ShimmerFrameLayout shimmerContainer = findViewById(R.id.shimmer_view_container);
            // Passes the AD_BANNER_STATUS flag to loadBanner with the container and its shimmer
            // placeholder.
            App.getInstance().loadBanner(adContainerView, shimmerContainer, WishListActivity.this, PrefsUtil.getBoolean(WishListActivity.this, "AD_BANNER_STATUS"));
        }

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.delete_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow sends android.R.id.home, which is routed to onBackPressed so it
        // gets the same animation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super.onBackPressed() finishes the activity, so the back slide animation
        // replaces the default exit transition.
        overridePendingTransition(R.anim.back_slide_in, R.anim.back_slide_out);
    }
}
