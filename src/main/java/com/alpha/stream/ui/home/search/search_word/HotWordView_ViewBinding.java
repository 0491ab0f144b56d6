/*
 * Connects HotWordView to its layout. For each of the twelve word ids it looks up the view, stores
 * it both in the fragment's wordN field and in its own wordNView field, and gives it a debouncing
 * listener that forwards to onClick. The trending container is bound as a field only, with no
 * listener. unbind reverses all of this once, nulling the fragment's fields and detaching every
 * listener.
 */
package com.alpha.stream.ui.home.search.search_word;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.red.stream.R;

public class HotWordView_ViewBinding implements Unbinder {
  public HotWordView target;

  /**
   * The twelve wordNView fields mirror the fragment's buttons so that unbind can still reach the
   * views after the fragment's own fields have been nulled.
   */
  public View word1View;

  public View word2View;

  public View word3View;

  public View word4View;

  public View word5View;

  public View word6View;

  public View word7View;

  public View word8View;

  public View word9View;

  public View word10View;

  public View word11View;

  public View word12View;

  /**
   * Every lookup below is required, so a layout that lacks any of the thirteen ids, or holds a
   * non-Button at a word id, fails during construction.
   */
  public HotWordView_ViewBinding(final HotWordView target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a failed lookup reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.word1, "field 'word1' and method 'onClick'");
    // castView checks the type separately because the same view was first fetched untyped for the
    // click listener.
    target.word1 = Utils.castView(view, R.id.word1, "field 'word1'", Button.class);
    word1View = view;
    // Clicks pass through DebouncingOnClickListener, which drops rapid repeats, and reach the
    // single onClick shared by all twelve buttons; onClick tells them apart by the tapped view's
    // label.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same four steps repeat for word2 through word12, each with its own id and stored view.
    view = Utils.findRequiredView(source, R.id.word2, "field 'word2' and method 'onClick'");
    target.word2 = Utils.castView(view, R.id.word2, "field 'word2'", Button.class);
    word2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.word3, "field 'word3' and method 'onClick'");
    target.word3 = Utils.castView(view, R.id.word3, "field 'word3'", Button.class);
    word3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.word4, "field 'word4' and method 'onClick'");
    target.word4 = Utils.castView(view, R.id.word4, "field 'word4'", Button.class);
    word4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.word5, "field 'word5' and method 'onClick'");
    target.word5 = Utils.castView(view, R.id.word5, "field 'word5'", Button.class);
    word5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.word6, "field 'word6' and method 'onClick'");
    target.word6 = Utils.castView(view, R.id.word6, "field 'word6'", Button.class);
    word6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.word7, "field 'word7' and method 'onClick'");
    target.word7 = Utils.castView(view, R.id.word7, "field 'word7'", Button.class);
    word7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.word8, "field 'word8' and method 'onClick'");
    target.word8 = Utils.castView(view, R.id.word8, "field 'word8'", Button.class);
    word8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.word9, "field 'word9' and method 'onClick'");
    target.word9 = Utils.castView(view, R.id.word9, "field 'word9'", Button.class);
    word9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.word10, "field 'word10' and method 'onClick'");
    target.word10 = Utils.castView(view, R.id.word10, "field 'word10'", Button.class);
    word10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.word11, "field 'word11' and method 'onClick'");
    target.word11 = Utils.castView(view, R.id.word11, "field 'word11'", Button.class);
    word11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // If a word block is added or removed, the matching field, the unbind lines, the fragment's
    // initWordButtons and its twelve-button loops must all change together.
    view = Utils.findRequiredView(source, R.id.word12, "field 'word12' and method 'onClick'");
    target.word12 = Utils.castView(view, R.id.word12, "field 'word12'", Button.class);
    word12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // trending needs no click handling, so it is fetched directly as a typed view.
    target.trending = Utils.findRequiredViewAsType(source, R.id.trending, "field 'trending'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HotWordView target = this.target;
    // Setting target to null first means a second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields can be cleared before the listeners because the listeners are removed
    // through the wordNView copies, not through these fields.
    target.word1 = null;
    target.word2 = null;
    target.word3 = null;
    target.word4 = null;
    target.word5 = null;
    target.word6 = null;
    target.word7 = null;
    target.word8 = null;
    target.word9 = null;
    target.word10 = null;
    target.word11 = null;
    target.word12 = null;
    target.trending = null;

    // Detaching each listener removes the views' references to the fragment, which the anonymous
    // listeners hold by capturing target.
    word1View.setOnClickListener(null);
    word1View = null;
    word2View.setOnClickListener(null);
    word2View = null;
    word3View.setOnClickListener(null);
    word3View = null;
    word4View.setOnClickListener(null);
    word4View = null;
    word5View.setOnClickListener(null);
    word5View = null;
    word6View.setOnClickListener(null);
    word6View = null;
    word7View.setOnClickListener(null);
    word7View = null;
    word8View.setOnClickListener(null);
    word8View = null;
    word9View.setOnClickListener(null);
    word9View = null;
    word10View.setOnClickListener(null);
    word10View = null;
    word11View.setOnClickListener(null);
    word11View = null;
    word12View.setOnClickListener(null);
    word12View = null;
  }
}
