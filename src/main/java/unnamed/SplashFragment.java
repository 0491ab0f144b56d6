/*
 * The fragment's view is the ad's own view. Once that view is created, a delayed runnable hands
 * the ad and the view to the hosting IntentHandler activity and then removes this fragment. setAd
 * must be called before the view is created, because onCreateView reads the ad.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * The start-up screen: it shows the start-up ad, then after its delay tells the activity to show
 * the home screen ("action_home_start").
 */
public class SplashFragment extends Fragment {
    private Ad ad;
    /**
     * In milliseconds; setDelay only takes effect if it is called before onViewCreated posts the
     * runnable.
     */
    private int delay = 2000;
    private final Runnable done = () -> {
        if (getActivity() instanceof IntentHandler) {
            ((IntentHandler) getActivity()).handleIntent(new Intent("action_home_start"), getView(), ad);
        }
        if (isAdded()) {
            // State loss is allowed because the runnable may run after the activity has saved its
            // state.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    };

    public void setAd(Ad ad) {
        this.ad = ad;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ad.createView(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.postDelayed(done, delay);
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending runnable so that it cannot fire after the view is gone.
        getView().removeCallbacks(done);
        super.onDestroyView();
    }
}
