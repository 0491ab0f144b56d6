package unnamed;

import rx.Scheduler;

/**
 * The main-thread scheduler; see SchedulerProvider.
 */
public class MainThreadSchedulers {
    public static Scheduler mainThread() {
        return SchedulerProvider.mainThread();
    }
}
