/*
 * A FrameLayout that tells an optional listener when the back key is released as the key event
 * passes through it, then continues normal dispatch so that child views still receive the key.
 */
package com.alpha.stream.ui.float_playback.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

/**
 * DecorView for the dialog.
 */
public class DialogDecorView extends FrameLayout {
  public DialogDecorView(Context context) {
    this(context, null);
  }

  public DialogDecorView(Context context, AttributeSet attrs) {
    this(context, attrs, -1);
  }

  public DialogDecorView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public BackKeyEventListener backKeyListener;

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // Back button was pressed
    if (backKeyListener != null
        && event.getAction() == KeyEvent.ACTION_UP
        && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      // Only ACTION_UP is matched, so one press and release calls onBackKey once.
      backKeyListener.onBackKey(event);
    }

    // The result comes from the normal dispatch whatever the listener does, so the listener cannot
    // consume the key.
    return super.dispatchKeyEvent(event);
  }

  public void setBackKeyEventListener(BackKeyEventListener listener) {
    this.backKeyListener = listener;
  }

  public interface BackKeyEventListener {
    void onBackKey(KeyEvent event);
  }
}
