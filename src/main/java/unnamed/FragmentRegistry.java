package unnamed;

import com.red.stream.R;

import java.util.Arrays;

/**
 * What the screens look up by key: "drawer_item" is the list of the drawer's menu rows
 * (List of DrawerItem, dividers with icon -1).
 */
public class FragmentRegistry {

    public static Object get(String key) {
        if ("drawer_item".equals(key)) {
            return Arrays.asList(
                    new DrawerItem(R.string.action_share, R.mipmap.ic_share_default),
                    new DrawerItem(R.string.try_beta_app, R.mipmap.ic_beta),
                    new DrawerItem(R.string.sleep_timer, R.mipmap.ic_sleep_timer),
                    new DrawerItem(R.string.remove_ads, R.drawable.reward_ads_icon_animation),
                    new DrawerItem(R.string.red_new_player, R.mipmap.ic_red_player_new),
                    new DrawerItem(R.string.drawer_section_more, -1),
                    new DrawerItem(R.string.import_playlist, R.mipmap.ic_import_item),
                    new DrawerItem(R.string.feedback, R.mipmap.ic_feedback),
                    new DrawerItem(R.string.rate, R.mipmap.ic_rate),
                    new DrawerItem(R.string.drawer_section_skins, -1),
                    new DrawerItem(R.string.skin_cutey_kitty, R.mipmap.cutey_kitty_icon),
                    new DrawerItem(R.string.skin_iphone_x, R.mipmap.iphonex_icon),
                    new DrawerItem(R.string.skin_doracmon, R.mipmap.blue_ding_icon),
                    new DrawerItem(R.string.default_skin, R.mipmap.ic_default_skin));
        }
        return null;
    }
}
