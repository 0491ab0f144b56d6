/*
 * Builds and drives the app's navigation drawer. It binds the profile views and menu list inside a
 * container, renders menu rows through DrawerAdapter, and sends each row click to sharing, skins,
 * the sleep timer, installs or navigation, then closes the drawer. setupDrawer has to run first,
 * because it fills the bound fields that refreshProfile and showLoadSuccess use. The sleep-timer
 * state is static, so it is shared across instances and with SleepTimerListener and
 * CustomTimerListener, which call back into scheduleSleepAlarm and startCountdown. Skin load
 * results come back through skinCallback.
 */
package com.alpha.stream.ui.home.explore.drawerLayout;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.App;
import com.red.stream.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionSender;
import unnamed.ActivityContext;
import unnamed.AdRemover;
import unnamed.AppDialog;
import unnamed.AppLauncher;
import unnamed.AppUtils;
import unnamed.BetaLauncher;
import unnamed.CircleTransform;
import unnamed.CountdownCallback;
import unnamed.DrawableUtils;
import unnamed.DrawerCallback;
import unnamed.DrawerItem;
import unnamed.DrawerToggle;
import unnamed.FragmentRegistry;
import unnamed.HostActivity;
import unnamed.IntentHandler;
import unnamed.PreferenceStore;
import unnamed.SkinLoader;
import unnamed.SkinManager;
import unnamed.SkinResourceEntry;
import unnamed.SkinTintEntry;
import unnamed.SleepCountDownTimer;
import unnamed.StringFormatter;
import unnamed.TimeFormatter;

/**
 * Each SleepCountDownTimer is created with this instance as its callback, and the on-screen
 * countdown is updated through updateCountdown and resetCountdown.
 */
public class DrawerView implements DrawerCallback, CountdownCallback {
    /**
     * These four fields stay null until setupDrawer binds them from its container.
     */
    @BindView(R.id.user_photo) public ImageView photo;
    @BindView(R.id.user_name) public TextView name;
    @BindView(R.id.user_account) public TextView account;
    @BindView(R.id.menu_list) public ListView listView;

    public DrawerLayout drawerLayout;

    /**
     * Used as the dialog context and for resources, services and the application object.
     */
    public HostActivity activity;
    /**
     * Set only when the activity also implements IntentHandler. Every navigation action checks it
     * for null, so without it those actions do nothing.
     */
    public IntentHandler navigator;

    /**
     * Static, so there is at most one countdown across all DrawerView instances. startCountdown
     * replaces it and resetCountdown clears it.
     */
    public static SleepCountDownTimer sleepTimer = null;
    /**
     * The option preselected when the sleep dialog opens. 0 is "turn off", 1 to 4 are the fixed
     * durations and 5 is custom.
     */
    public static int sleepTimerIndex = 0;

    public DrawerView(HostActivity activity, DrawerLayout drawerLayout) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        if (activity instanceof IntentHandler) {
            this.navigator = (IntentHandler) activity;
        }

    }

    @Override
    public void setupDrawer(LinearLayout container, Toolbar toolbar) {
        // Binding has to come before refreshProfile, which writes into the bound views.
        ButterKnife.bind(this, container);
        refreshProfile();
        // An unchecked cast. The registry entry under "drawer_item" is taken as the list of menu
        // rows.
        List<DrawerItem> items = (List<DrawerItem>) FragmentRegistry.get("drawer_item");
        // Gets the application context. The adapter wraps it in the app theme unless it is an
        // ActivityContext.
        DrawerAdapter adapter = new DrawerAdapter(activity.getApplicationContext(), items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The id comes from DrawerAdapter.getItemId, which is the row's title string
                // resource. That is why the cases are R.string values.
                switch ((int) id) {
                    case R.string.action_share:
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.action_share));
                        sendIntent.putExtra(Intent.EXTRA_TEXT, StringFormatter.formatShareMessage(activity, R.string.share_app, R.string.app_name, R.string.app_store_url));
                        AppLauncher.startChooser(activity,
                                Intent.createChooser(sendIntent, activity.getResources().getString(R.string.action_share)));
                        break;
                    case R.string.try_beta_app:
                        BetaLauncher.openBetaTest(App.getContext());
                        break;
                    case R.string.sleep_timer:
                        openSleepTimerDialog();
                        break;
                    case R.string.remove_ads:
                        new AdRemover(activity).show();
                        break;
                    case R.string.red_new_player:
                        String packageName = PreferenceStore.getString("package_name", StringFormatter.getString(R.string.remote_apk_package_name_value));
                        Intent intent = AppUtils.getLaunchIntent(App.getContext(), packageName);

                        // A launch intent exists for the package. If nothing can handle it, the
                        // install flow starts. Either way the "new" flag is cleared and the list
                        // is redrawn, so the row's title drops its highlighted form.
                        if (intent != null) {
                            if (!AppLauncher.canHandle(activity, intent)) {
                                AppLauncher.installPackage(activity, packageName);
                            }
                            PreferenceStore.putBoolean("new_red_player", false);
                            ((DrawerAdapter) parent.getAdapter()).notifyDataSetChanged();


                        } else {
                            // With no launch intent, the user is asked to confirm the install
                            // first.
                            openInstallDialog(parent, packageName);
                        }
                        break;
                    case R.string.import_playlist:
                        if (navigator != null) {
                            navigator.handleIntent(new Intent("action_import_playlist"), null, null);
                        }
                        break;
                    case R.string.feedback:
                        if (navigator != null) {
                            navigator.handleIntent(new Intent("action_feedback"), null, null);
                        }
                        break;
                    case R.string.rate:
                        AppLauncher.rateApp(activity);
                        break;
                    // Each skin is loaded by package name. The result arrives through
                    // skinCallback, which shows a toast and refreshes the list.
                    case R.string.skin_cutey_kitty:
                        SkinLoader.loadSkin(activity, "com.red.skin.cutey_kitty", skinCallback);
                        break;

                    case R.string.skin_iphone_x:
                        SkinLoader.loadSkin(activity, "com.red.skin.iphonex", skinCallback);
                        break;

                    case R.string.skin_doracmon:
                        SkinLoader.loadSkin(activity, "com.red.skin.doracmon", skinCallback);
                        break;

                    // Acts only when a skin pack is recorded in preferences. The confirmation
                    // dialog then stops it and returns to the default look.
                    case R.string.default_skin:
                        String skinPackageName = PreferenceStore.getString("skin_pack_name", null);
                        if (!TextUtils.isEmpty(skinPackageName)) {
                            openStopPlayDialog();
                        }
                        break;
                    default:
                        break;
                }
                // Runs after every branch, the default one included, so any tap closes the drawer.
                drawerLayout.closeDrawers();

            }
        });
        DrawerToggle toggle = new DrawerToggle(activity, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        toggle.syncState();
        drawerLayout.addDrawerListener(toggle);

    }

    @Override
    public void refresh() {
        refreshProfile();
    }

    /**
     * ButterKnife attaches this handler to the three ids when setupDrawer binds the container.
     */
    @OnClick({R.id.setting, R.id.quit, R.id.account_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_layout:
                // The stored account falls back to the summary string. Matching it therefore means
                // no account is stored, and a tap starts the playlist import instead of offering
                // sign-out.
                String accountString = PreferenceStore.getString("GOOGLE_ACCOUNT", App.getContext().getString(R.string.summary));
                if (!accountString.equals(App.getContext().getString(R.string.summary))) {

                    new AppDialog.Builder(activity).setMessage(App.getContext().getString(R.string.exit_account)).setNegativeButton(R.string.no, null)
                            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The account is read again when the user confirms, because it
                                    // may have changed while the dialog was open.
                                    String accountString = PreferenceStore.getString("GOOGLE_ACCOUNT", App.getContext().getString(R.string.summary));

                                    if (!accountString.equals(App.getContext().getString(R.string.summary))) {
                                        if (navigator != null) {
                                            navigator.handleIntent(new Intent("Action_sign_out"), null, null);

                                        }
                                    }
                                }
                            })
                            .show();
                } else {
                    // import playlist
                    if (navigator != null) {
                        navigator.handleIntent(new Intent("action_import_playlist"), null, null);
                    }
                }
                break;
            case R.id.setting:
                // The drawer starts closing first. Settings is requested 500 ms later through a
                // task posted on the drawer view.
                drawerLayout.closeDrawers();

                drawerLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (navigator != null) {
                            navigator.handleIntent(new Intent("goto_settings"), null, null);
                        }
                    }
                }, 500);
                break;
            case R.id.quit:
                if (navigator != null) {
                    navigator.handleIntent(new Intent("action_goto_quit"), null, null);
                }
                break;
        }
    }

    /**
     * Fills the header from preferences: a circular avatar from the stored URL or the default
     * image, the display name, and the account, which falls back to the summary string.
     */
    public final void refreshProfile() {
        //头像设置
        String url = PreferenceStore.getString("USER_PHOTO_URL", "");
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(activity).load(url).transform(new CircleTransform()).placeholder(R.mipmap.ic_default_avatar).into(photo);
        } else {
            // Without a URL, the default avatar still goes through Picasso, so it gets the same
            // circular crop as a downloaded photo.
            Picasso.with(activity).load(R.mipmap.ic_default_avatar).transform(new CircleTransform()).placeholder(R.mipmap.ic_default_avatar).into(photo);

        }

        //显示名称设置
        String displayName = PreferenceStore.getString("USER_NAME", "");
        name.setText(displayName);
        //账号名称设置
        String account = PreferenceStore.getString("GOOGLE_ACCOUNT", StringFormatter.formatString(App.getContext(), R.string.summary));
        this.account.setText(account);

    }


    /**
     * A dialog the user cannot cancel by tapping outside. Confirming installs packageName, clears
     * the "new" flag and redraws the list through the clicked view's adapter.
     */
    public final void openInstallDialog(final AdapterView<?> parent, final String packageName) {
        new AppDialog.Builder(activity).setTitle(StringFormatter.getString(R.string.install_new_player_title))
                .setMessage(StringFormatter.getString(R.string.install_new_player)).setCancelable(false)
                .setNegativeButton(StringFormatter.getString(R.string.cancel), null)
                .setPositiveButton("install", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppLauncher.installPackage(activity, packageName);

                        PreferenceStore.putBoolean("new_red_player", false);
                        ((DrawerAdapter) parent.getAdapter()).notifyDataSetChanged();
                    }
                }).show();

    }

    /**
     * Confirmation before leaving the current skin. OK asks SkinManager to stop it, and the
     * outcome is reported through skinCallback.
     */
    public final void openStopPlayDialog() {
        new AppDialog.Builder(activity).setMessage(StringFormatter.getString(R.string.stop_play_content)).setNegativeButton(StringFormatter.getString(R.string.cancel), null)
                .setPositiveButton(StringFormatter.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SkinManager.getInstance().stopPlay(skinCallback);

                    }
                }).show();
    }

    /**
     * Called from skinCallback on a successful load. It records the skin name and redraws the menu
     * so row icons pick up the new skin.
     */
    public final void showLoadSuccess(String skinName) {
        Toast.makeText(activity, R.string.load_success, Toast.LENGTH_SHORT).show();
        SkinLoader.applySkinName(App.getContext(), skinName);
        // listView is null if setupDrawer has not bound the views yet.
        if (listView != null) {
            ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
        }

    }

    /**
     * Receives the results of skin loads and stops started from this drawer. start does nothing.
     */
    public SkinManager.SkinCallback skinCallback = new SkinManager.SkinCallback() {
        @Override
        public void start() {
        }

        @Override
        public void onApplied(List<Activity> activities) {
            // Each activity in the list is recreated so it redraws with the applied skin. Then the
            // stored skin name is set to an empty string.
            if (activities != null) {
                for (Activity activity : activities) {
                    activity.recreate();
                }
            }
            SkinLoader.applySkinName(App.getContext(), "");
        }

        @Override
        public void onLoadSuccess(String skinName) {
            showLoadSuccess(skinName);
        }

        @Override
        public void onLoadFailed(Throwable error) {

            Toast.makeText(activity, R.string.load_fail, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void updateCountdown(long millisUntilFinished, TextView view) {
        // Shows the remaining time in whole seconds. For example, 90 500 ms becomes 90 before
        // formatting.
        view.setText(TimeFormatter.format(millisUntilFinished / 1000));

    }

    @Override
    public void resetCountdown(TextView view) {
        // Clears the display and brings the dialog selection back to "turn off".
        view.setText("");
        sleepTimerIndex = 0;
        if (sleepTimer != null) {
            // The timer reference is dropped without cancelling it. The turn-off path cancels it
            // before it calls this method.
            sleepTimer = null;

        }
    }

    public final void openSleepTimerDialog() {

        // The order of these options matters. SleepTimerListener treats index i as 15 × i minutes,
        // and CustomTimerListener treats the last index as custom.
        final String[] items = new String[]{StringFormatter.formatString(activity.getApplication(), R.string.sleep_timer_turn_off),
                StringFormatter.formatString(activity.getApplication(), R.string.sleep_timer_15_minutes),
                StringFormatter.formatString(activity.getApplication(), R.string.sleep_timer_30_minutes),
                StringFormatter.formatString(activity.getApplication(), R.string.sleep_timer_45_minutes),
                StringFormatter.formatString(activity.getApplication(), R.string.sleep_timer_60_minutes),
                StringFormatter.formatString(activity.getApplication(), R.string.sleep_timer_custom)};
        // Inflated with no parent, because the dialog attaches it as its custom view.
        final View dialogContent = LayoutInflater.from(activity).inflate(R.layout.dialog_sleep_title, null);

        final TextView countdownDisplay = dialogContent.findViewById(R.id.time);
        // A timer that is already running is pointed at this dialog's new text view, so reopening
        // the dialog shows the live countdown.
        if (sleepTimer != null) {
            sleepTimer.refreshDisplay(countdownDisplay);
        }

        AppDialog.Builder builder = new AppDialog.Builder(activity);
        // The dialog opens with the last chosen option checked. Any tap goes to
        // SleepTimerListener.
        builder.setView(dialogContent).setSingleChoiceItems(items, sleepTimerIndex, new SleepTimerListener(this, items, countdownDisplay)).create().show();

    }


    /**
     * Any previous countdown is cancelled, so only one is running. Duration is minutes × 60 × 1000
     * with one tick per second. For example, 30 minutes gives 1 800 000 ms.
     */
    public final void startCountdown(final int minutes, final TextView countdownDisplay) {
        if (sleepTimer != null) {
            sleepTimer.cancel();
        }
        sleepTimer = new SleepCountDownTimer(minutes * 60 * 1000, 1000, this, countdownDisplay);
        sleepTimer.start();

    }

    /**
     * Schedules two pause requests to a service at the same time. One is built by ActionSender and
     * one is an explicit "ACTION_PAUSE" intent to ActionSender's component. Both use request code
     * 0 and FLAG_UPDATE_CURRENT, so scheduling again replaces the previous alarms.
     * SleepTimerListener rebuilds the same intents to cancel them.
     */
    public final void scheduleSleepAlarm(int minutes) {
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);

        Intent intent = ActionSender.createIntent(activity.getApplicationContext(), "ACTION_PAUSE");
        PendingIntent pi = PendingIntent.getService(activity.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent servicePauseIntent = new Intent("ACTION_PAUSE");
        servicePauseIntent.setComponent(ActionSender.getComponent(activity.getApplication()));

        PendingIntent servicePausePending = PendingIntent.getService(activity.getApplicationContext(), 0, servicePauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (alarmManager != null) {
            if (pi != null) {
                // Fires at wall-clock time now + minutes × 60 000 ms, so 45 minutes adds 2 700 000
                // ms. RTC does not wake a sleeping device. The success toast is tied only to this
                // first alarm.
                alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + minutes * 60 * 1000, pi);
                Toast.makeText(activity.getApplicationContext(), "setting sleep timer " + minutes + " minutes success", Toast.LENGTH_SHORT).show();
            }
            if (servicePausePending != null) {
                alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + minutes * 60 * 1000, servicePausePending);
            }

        }

    }

    /**
     * Menu rows use the title string resource as the item id and the icon resource as the view
     * type. An icon of -1 marks a divider row, which is drawn from its own layout and cannot be
     * clicked.
     */
    public static class DrawerAdapter extends BaseAdapter {

        public Context context;
        public List<DrawerItem> items = new ArrayList<DrawerItem>();

        public DrawerAdapter(Context context, List<DrawerItem> items) {
            this.items = items;
            // Any context that is not an ActivityContext is wrapped in the app theme, so rows
            // inflated from the application context still get themed attributes.
            if (!(context instanceof ActivityContext)) {
                this.context = new ContextThemeWrapper(context, R.style.AppTheme_NoActionBar);

            } else {
                this.context = context;
            }
        }

        @Override
        public DrawerItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).getTitleRes();
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).getIconRes();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            // Divider rows always inflate a new view and never use convertView, so their holder
            // stays null.
            if (getItemViewType(position) == -1) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_drawer_menu_divider, parent, false);
                TextView title = convertView.findViewById(R.id.title);
                title.setText(getItem(position).getTitleRes());

            } else {
                // Holders are stored under a tag key, so recycled item views skip the findViewById
                // calls.
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_drawer_menu, parent, false);
                    ViewHolder.setIcon(holder, convertView.findViewById(R.id.item_icon));
                    ViewHolder.setTitle(holder, convertView.findViewById(R.id.item_title));
                    ViewHolder.setAdIcon(holder, convertView.findViewById(R.id.ad_icon));
                    convertView.setTag(R.id.holder_tag_id, holder);

                } else {
                    holder = (ViewHolder) convertView.getTag(R.id.holder_tag_id);
                }
                ViewHolder.getIcon(holder).setImageResource(items.get(position).getIconRes());
                // The share row's title string is parsed as HTML. Other rows show the plain string
                // resource.
                if (getItemViewType(position) == R.mipmap.ic_share_default) {
                    ViewHolder.getTitle(holder).setText(Html.fromHtml(StringFormatter.formatString(context, getItem(position).getTitleRes())));

                } else {
                    ViewHolder.getTitle(holder).setText(items.get(position).getTitleRes());

                }
            }

            // Row-specific styling keyed on the icon. The animated reward icon starts playing, the
            // player row chooses its title, the skin and divider rows are left alone, and every
            // other row takes skin icons or tint.
            switch (getItemViewType(position)) {
                case R.drawable.reward_ads_icon_animation:
                    // The icon's drawable is cast to AnimationDrawable for this icon resource.
                    AnimationDrawable frameAnimation = (AnimationDrawable) ViewHolder.getIcon(holder).getDrawable();
                    if (frameAnimation != null) {
                        frameAnimation.start();
                    }
                    break;
                case R.mipmap.ic_red_player_new:
                    // The flag defaults to true, so the HTML title shows until a click or an
                    // install clears the flag. After that the plain player name is shown.
                    CharSequence title = PreferenceStore.getBoolean("new_red_player", true) ?
                            Html.fromHtml(StringFormatter.formatString(context, getItem(position).getTitleRes())) : StringFormatter.formatString(context, R.string.red_player);
                    ViewHolder.getTitle(holder).setText(title);
                    break;
                case R.mipmap.cutey_kitty_icon:
                    break;
                case R.mipmap.iphonex_icon:
                    break;
                case R.mipmap.blue_ding_icon:
                    break;
                case -1:
                    break;
                default:

                    if (holder != null) {
                        boolean isChange = false;
                        // With a skin active, the first choice is a skin drawable stored under the
                        // icon's resource entry name. Next is the skin's menu icon tint, and last
                        // the plain icon.
                        if (SkinManager.getInstance().isSkinActive()) {
                            String resourceEntryName = ViewHolder.getIcon(holder).getResources().getResourceEntryName(items.get(position).getIconRes());
                            if (!TextUtils.isEmpty(resourceEntryName)) {
                                SkinResourceEntry skinResourceEntry = SkinManager.getInstance().getCurrentSkin().getSkinResource(resourceEntryName);
                                if (skinResourceEntry.isPresent() && !skinResourceEntry.isEmpty()) {
                                    Drawable drawable = skinResourceEntry.getValue();
                                    ViewHolder.getIcon(holder).setImageDrawable(drawable);
                                    isChange = true;
                                }

                            }

                            if (!isChange) {
                                SkinTintEntry skinTintEntry = SkinManager.getInstance().getCurrentSkin().getSkinTint("draw_menu_item_icon_tint");
                                if (skinTintEntry.isPresent() && !skinTintEntry.isEmpty()) {

                                    // The current icon is wrapped before tinting, so the tint is
                                    // applied to the wrapper and not to the drawable as loaded.
                                    Drawable wrapDrawable = DrawableUtils.wrap(ViewHolder.getIcon(holder).getDrawable());
                                    DrawableUtils.setTint(wrapDrawable, skinTintEntry.getValue());
                                    ViewHolder.getIcon(holder).setImageDrawable(wrapDrawable);
                                    isChange = true;

                                }

                            }

                            if (!isChange) {
                                //恢复默认样式
                                ViewHolder.getIcon(holder).setImageResource(items.get(position).getIconRes());

                            }

                        }
                    }
                    break;
            }

            int type = getItemViewType(position);

            if (holder != null) {
                // The ad badge is visible only on the player row. Recycled views hide it on every
                // other row.
                ViewHolder.getAdIcon(holder).setVisibility(type == R.mipmap.ic_red_player_new ? View.VISIBLE : View.GONE);

            }

            // The skin is applied to the whole row last, after the icon and title are set.
            SkinManager.getInstance().applySkin(convertView);
            return convertView;
        }

        @Override
        public boolean isEnabled(int position) {
            // Divider rows return false, so taps on them are not treated as item clicks.
            return !(getItemViewType(position) == -1);
        }
    }

    /**
     * Holds one menu row's views. It is used only through these static get and set helpers.
     */
    public static class ViewHolder {
        public ImageView icon;
        public TextView title;
        public ImageView adIcon;

        public static TextView getTitle(ViewHolder holder) {
            return holder.title;
        }

        public static ImageView getIcon(ViewHolder holder) {
            return holder.icon;
        }

        public static ImageView setIcon(ViewHolder holder, ImageView icon) {
            holder.icon = icon;
            return icon;
        }

        public static TextView setTitle(ViewHolder holder, TextView title) {
            holder.title = title;
            return title;
        }

        public static ImageView getAdIcon(ViewHolder holder) {
            return holder.adIcon;
        }

        public static ImageView setAdIcon(ViewHolder holder, ImageView adIcon) {
            holder.adIcon = adIcon;
            return adIcon;
        }

    }
}
