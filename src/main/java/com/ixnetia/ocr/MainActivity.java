package com.ixnetia.ocr;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;
import app.main.StateSelectorKt;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import app.main.ActionGlobalCrop;
import app.main.MainActivityViewModel;
import app.main.MainEvent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.async.DispatchRunnable;
import app.text.TextActivity;
import com.ixnetia.ocr.documents.creation.ocr.OcrPdfActivity;

/**
 * The launcher screen: it hosts the navigation graph in R.id.nav_host_fragment_container.
 */
public final class MainActivity extends TextActivity {
    /** The tab the screen opens on: the documents; the other tab is the camera. */
    public static final int INITIAL_TAB = 0;

    /** The gallery picker; its image goes to the crop screen. */
    public final ActivityResultLauncher<String> pickImage = registerForActivityResult(
            new ActivityResultContracts.GetContent(), uri -> {
                if (uri != null) {
                    new DispatchRunnable(this, 27, uri).run();
                }
            });

    @Override
    public final int getIconRes() {
        return -1;
    }

    @Override
    public final String getScreenTag() {
        return "MainActivity";
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // With no OCR language installed, the install screen comes first.
        new app.worker.TaskRunnable(10, this).run();
        setContentView(R.layout.activity_main);
        // The ad state machine checks the purchases and, where they allow it, loads the ads.
        MainActivityViewModel ads = new ViewModelProvider(this).get(MainActivityViewModel.class);
        ads.getStore().dispatch(MainEvent.CheckEntitlements.INSTANCE);
        // A loaded interstitial is shown once.
        Transformations.switchMap(ads.getAdFlags(), flags -> (LiveData<Object>) StateSelectorKt.selectInterstitial(ads, flags)).observe(this, ad -> {
            if (ad != null) {
                ((InterstitialAd) ad).show(this);
                ads.getNavigation().setValue(null);
            }
        });
        BottomNavigationView tabs = findViewById(R.id.main_tabs);
        tabs.getMenu().getItem(INITIAL_TAB).setChecked(true);
        tabs.setOnItemSelectedListener(item -> {
            NavController nav = ((NavHostFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.nav_host_fragment_container)).getNavController();
            if (nav.getCurrentDestination() == null || nav.getCurrentDestination().getId() != item.getItemId()) {
                nav.navigate(item.getItemId(), null, new NavOptions.Builder().setPopUpTo(R.id.document_grid, false).build());
            }
            return true;
        });
        if (bundle == null) {
            new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 26, getIntent()));
        }
    }

    /** A picture shared to the running app, or opened with it. */
    @Override
    protected final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 26, intent));
    }

    /** An intent that carries a PDF or an image (a share or a view) opens it in the PDF or the crop screen. */
    public final void handleIntent(Intent intent, int mode) {
        Uri uri = intent.getData();
        if (uri == null) {
            uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        }
        if (uri != null && "application/pdf".equals(intent.getType() != null ? intent.getType() : getContentResolver().getType(uri))) {
            startActivity(new Intent(this, OcrPdfActivity.class).setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        } else if (uri != null) {
            handleUri(uri, mode);
        }
    }

    /** Opens the image in the crop screen. */
    public final void handleUri(Uri uri, int mode) {
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_container);
        host.getNavController().navigate(new ActionGlobalCrop(uri, -1));
    }
}
