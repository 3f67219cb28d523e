package app.lib.base.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the ad network's banner: a plain framework fragment that shows a small
 * "ad placeholder" text where the banner would be.
 */
public class BannerFragment extends Fragment {

    public static BannerFragment newInstance(Context context, String adUnitId) {
        return new BannerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setText("Ad placeholder");
        return view;
    }
}
