/*
 * A single shared instance whose methods each send one "Player" event naming a life step. It holds
 * no player and no state, so calls in any order only report.
 */
package unnamed;

/**
 * Reports the steps of the player's life the home screen sees (prepared, started, released).
 */
public class PlayerHolder {
    public static final PlayerHolder instance = new PlayerHolder();

    private void report(String step) {
        Analytics.getInstance().send(new AnalyticsEvent("Player").with("step", step));
    }

    public void init() {
        report("init");
    }

    public void play() {
        report("play");
    }

    public void prepare() {
        report("prepare");
    }

    public void resume() {
        report("resume");
    }

    public void release() {
        report("release");
    }
}
