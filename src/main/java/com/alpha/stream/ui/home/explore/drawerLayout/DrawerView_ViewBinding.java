/*
 * Connects a DrawerView to the views of its layout. The constructor looks up the photo, name,
 * account and menu list views by id and stores them in the target's fields, then hooks the account
 * row, settings and quit views to the target's onClick. unbind reverses every step, clearing the
 * target's fields and detaching the three listeners, and may run only once.
 */
package com.alpha.stream.ui.home.explore.drawerLayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.red.stream.R;

public class DrawerView_ViewBinding implements Unbinder {
   /**
    * Held until unbind, which nulls it and uses that null to detect a second call.
    */
   public DrawerView target;

   /**
    * Kept so unbind can remove the click listener from this exact view; settingView and quitView
    * serve the same role.
    */
   public View accountLayoutView;

   public View quitView;

   public View settingView;

   public DrawerView_ViewBinding(final DrawerView target, View source) {
      this.target = target;

      View view;
      // Each lookup throws if the id is absent from source, and the quoted text names the field in
      // that error message.
      target.photo = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'photo'", ImageView.class);
      target.name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'name'", TextView.class);
      target.account = Utils.findRequiredViewAsType(source, R.id.user_account, "field 'account'", TextView.class);
      target.listView = Utils.findRequiredViewAsType(source, R.id.menu_list, "field 'listView'", ListView.class);
      view = Utils.findRequiredView(source, R.id.account_layout, "method 'onClick'");
      accountLayoutView = view;
      // All three clickable views forward to the same onClick, which has to tell them apart by the
      // tapped view's id.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.setting, "method 'onClick'");
      settingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.quit, "method 'onClick'");
      quitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
   }

   @Override
   public void unbind() {
      DrawerView target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Cleared before the fields below, so a repeated call fails at the check above instead of
      // touching views already released.
      this.target = null;

      target.photo = null;
      target.name = null;
      target.account = null;
      target.listView = null;

      accountLayoutView.setOnClickListener(null);
      accountLayoutView = null;
      settingView.setOnClickListener(null);
      settingView = null;
      quitView.setOnClickListener(null);
      quitView = null;
   }
}
