/*
 * Lets a lock page dim its window and read back the brightness now in use.
 */
package unnamed;

/**
 * The window of the lock page: its screen can be dimmed; -1 is the brightness of an undimmed one.
 */
public interface FloatWindow {
    void setDimmed(boolean dimmed);

    float getScreenBrightness();
}
