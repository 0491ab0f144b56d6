/*
 * Shows an exit screen with an ad: onCreate binds the ad container, initialises a remote
 * configuration and adds the view of the ad loaded as "exit_ads" to that container. The exit
 * button sets RESULT_OK and finishes, so the caller learns from the result that the user chose to
 * exit.
 */
package com.alpha.stream.ui.home.ads.exit;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.red.stream.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import unnamed.Ad;
import unnamed.RemoteConfigImpl;

/**
 * The exit screen: an ad and the exit button, which closes the app (RESULT_OK); Back returns to
 * it.
 */
public class ExitAdActivity extends AppCompatActivity {
    @BindView(R.id.ads_view)
    public FrameLayout nativeAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_ad);
        ButterKnife.bind(this);
        RemoteConfigImpl config = new RemoteConfigImpl();
        config.init(this);
        nativeAdView.addView(Ad.load("exit_ads", config).createView(this));
    }

    @OnClick(R.id.exit_button)
    public void onClick(View view) {
        setResult(RESULT_OK);
        finish();
    }
}
