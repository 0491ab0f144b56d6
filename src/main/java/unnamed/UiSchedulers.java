package unnamed;

import rx.Scheduler;

/**
 * The main-thread scheduler; see SchedulerProvider.
 */
public class UiSchedulers {
    public static Scheduler mainThread() {
        return SchedulerProvider.mainThread();
    }
}
