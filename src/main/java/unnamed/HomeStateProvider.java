package unnamed;

/**
 * The state of the home screen (2 = stopped), for the playback side to report.
 */
public class HomeStateProvider {
    private static int state;

    public static void setState(int state) {
        HomeStateProvider.state = state;
    }

    public static int getState() {
        return state;
    }
}
