/*
 * Creates a selection panel inflated from its own layout, with an optional listener for picked
 * indices. setListener returns the panel for chaining, and notifyListener passes a pick on only
 * when a listener is set. onSelect takes no action.
 */
package app.ui.panel;

import android.content.Context;
import android.view.View;

import com.mcu.game.mom.play.game.free.R;

import engine.kit.panel.base.BasePanel;

public class PanelFactory {

    private PanelFactory() {
    }

    public static SelectPanel create(Context context, View parent) {
        return new SelectPanel(context, parent);
    }



    public static class SelectPanel extends BasePanel {

        private SelectListener selectListener;

        private SelectPanel(Context context, View parent) {

            super(context, parent, R.layout.testbody_test);

        }

        private void notifyListener(int what) {
            if (selectListener != null) {
                selectListener.onPick(what);
            }
        }

        public SelectPanel setListener(SelectListener listener) {
            selectListener = listener;
            return this;
        }

        public interface SelectListener {
            public void onPick(int idx);
        }

        public void onSelect(int yn) {
        }


    }
}
