/*
 * Shows two switches bound to boolean preferences; each is read from PreferenceStore with its
 * default and written back on every change. The toolbar becomes the host's action bar, so the host
 * must be a ToolbarActivity, and the toolbar's arrow navigates up.
 */
package com.alpha.stream.ui.home.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;

import com.red.stream.R;

import unnamed.BaseFragment;
import unnamed.PreferenceStore;
import unnamed.ToolbarActivity;

/**
 * The settings: whether songs stream only on Wi-Fi, and whether the lock page warns before it
 * locks.
 */
public class SettingsFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.settings);
        ((ToolbarActivity) getActivity()).setSupportActionBar(toolbar);
        ((ToolbarActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> getNavigator().navigateUp());
        bind(view.findViewById(R.id.setting_wifi_only), "STREAM_ONLY_WIFI", false);
        bind(view.findViewById(R.id.setting_lock_alert), "SHOW_AGAIN_LOCK_ALERT", true);
    }

    /**
     * The value is set before the listener is added, so showing the stored value does not write it
     * back. An unset key shows byDefault, which is false for Wi-Fi only and true for the lock
     * alert.
     */
    private static void bind(CompoundButton toggle, final String key, boolean byDefault) {
        toggle.setChecked(PreferenceStore.getBoolean(key, byDefault));
        toggle.setOnCheckedChangeListener((button, checked) -> PreferenceStore.putBoolean(key, checked));
    }
}
