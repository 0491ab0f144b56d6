package unnamed;

import rx.Scheduler;

/**
 * The main-thread scheduler; see SchedulerProvider.
 */
public class an4 {
    public static Scheduler b() {
        return SchedulerProvider.mainThread();
    }
}
