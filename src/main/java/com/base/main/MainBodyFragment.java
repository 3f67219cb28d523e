/*
 * Composes the main screen body from a GooglePanel and a StartPanel, both inflated into one linear
 * root by MainBodyView. createBody must run before onCreated, since onCreated reads bodyView and
 * adLayout, which createBody sets. refresh rereads the player labels and rebinds the cart list.
 * Both panels' listeners call it, and the hosting activity calls it too.
 */
package com.base.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mcu.game.mom.play.game.free.R;

import engine.kit.screen.base.BaseBody;
import engine.kit.screen.base.BaseFragment;
import engine.kit.screen.base.layout.ScreenLayout;

public class MainBodyFragment extends BaseBody {

    private BodyChangeListener listener;
    private MainBodyView bodyView;
    /**
     * The screen layout handed to StartPanel, which passes it on to the settings dialog.
     */
    private ScreenLayout adLayout;

    public MainBodyFragment(Context context) {
        super(context);
    }
    /**
     * Requires the panels to exist; they are assigned in MainBodyView.onCreateContent. Every code
     * either panel reports triggers a full refresh.
     */
    @Override
    public void onCreated(Bundle savedInstanceState) {
        bodyView.startPanel.setParentLayout(adLayout);

        bodyView.googlePanel.setListener(new GooglePanel.GooglePanelView.GooglePanelListener() {
            @Override
            public void onAction(int code) {
                refresh();
            }
        });

        bodyView.startPanel.setListener(new StartPanel.StartPanelView.StartPanelListener() {
            @Override
            public void onAction(int code) {
                refresh();
            }
        });
    }

    public void setListener(BodyChangeListener nl) {
        listener = nl;
    }
    /**
     * Creates the view, keeps the layout for onCreated, and returns the attached fragment.
     */
    public BaseFragment createBody(ScreenLayout _adLayout) {
        bodyView = MainBodyView.create(context);
        adLayout = _adLayout;
        return attach(bodyView);
    }

    /**
     * Depends on onCreateContent having run, since the panel fields stay null until then. Labels
     * refresh first, then the carts are rebound.
     */
    public void refresh() {
        bodyView.googlePanel.refreshLabels();
        bodyView.startPanel.bindCarts();
    }

    public interface BodyChangeListener {
        void onChanged(int code);
    }

    public static class MainBodyView extends BaseFragment {

        public GooglePanel.GooglePanelView googlePanel;
        public StartPanel.StartPanelView startPanel;

        /**
         * The context is set on the field after construction rather than through a constructor
         * argument.
         */
        public static MainBodyView create(Context context) {
            MainBodyView view = new MainBodyView();
            view.context   = context;
            return view;
        }
        @Override
        public View onCreateContent(LayoutInflater inflater, ViewGroup container) {

            View root  = inflateLayout( R.layout.lay_linear );

            // Both panels inflate into the same root, GooglePanel first.
            googlePanel = GooglePanel.create( context,root );
            startPanel = StartPanel.create( context,root );

            return root;
        }
    }
}
