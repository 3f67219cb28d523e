/*
 * Modal settings dialog with music and sound toggles, a close button and two help buttons. Each
 * toggle flips its setting in SettingsHolder, then refreshToggles redraws both icons from the
 * stored state. As with GoldPanel, the dialog appears only through setListener. refreshToggles
 * should run beforehand so the icons match the settings when it opens. Close and cancel both
 * report code 3.
 */
package com.base.main;

import android.content.Context;

import com.mcu.game.mom.play.game.free.R;

import engine.app.common.FontBook;
import engine.game.dialog.InfoDialog;
import game.progress.SettingsHolder;
import engine.kit.panel.base.BaseDialog;
import engine.kit.util.helper.Strings;
import engine.kit.util.widget.ViewItem;

public class SoundPanel {
    private SoundPanel() {
    }

    public static SoundPanelView create(Context context, boolean cancelable) {
        return new SoundPanelView(context, cancelable);
    }

    public static class SoundPanelView extends BaseDialog {
        /**
         * Private, because their icons must only be set by refreshToggles from the stored
         * settings.
         */
        private ViewItem.Holder musicButton, soundButton;
        public ViewItem.Holder help1Button, help2Button;
        public ViewItem.Holder titleRow, closeButton, root;
        private SoundPanelListener listener;


        private SoundPanelView(final Context context, boolean flag) {
            super(context, R.layout.mainbody_diasound, flag);
            musicButton = ViewItem.find(context, dialogView, R.id.groMusic)
                    .setOnClick(new ViewItem.Holder.ClickListener() {
                        @Override
                        public void onClick() {
                            // The stored setting flips first, then both icons are redrawn from the
                            // store.
                            SettingsHolder.getSettingsStore(context).toggleMusic();
                                refreshToggles();
                        }
                    });
            soundButton = ViewItem.find(context, dialogView, R.id.groSound)
                    .setOnClick(new ViewItem.Holder.ClickListener() {
                        @Override
                        public void onClick() {
                            SettingsHolder.getSettingsStore(context).toggleSound();
                                refreshToggles();
                        }
                    });

            root = ViewItem.wrap( context,dialogView, R.id.groMain );
            titleRow = ViewItem.find(context, dialogView, R.id.groTitle)
                    .setFont(FontBook.get(context).getTitleFont()).setIcon(R.drawable.setting_gray);

            closeButton = ViewItem.find(context, dialogView, R.id.groClose)
                    .setStateImages(R.drawable.dia_down_bot, R.drawable.dia_down_bot_bk)
                    .setOnClick(new ViewItem.Holder.ClickListener() {
                        @Override
                        public void onClick() {
                            // Dismisses and then reports code 3, the same code onCancel sends.
                            dismiss();
                            notifyListener(3);
                        }
                    });

            help1Button = ViewItem.find(context, dialogView, R.id.groHelp1).setPressFade()
                    .setOnClick(new ViewItem.Holder.ClickListener() {
                        @Override
                        public void onClick() {
                            // Unlike GoldPanel's help dialogs, both the title and the text here
                            // come from string resources.
                            InfoDialog.create( context,true ).setContent(R.drawable.exclam, Strings.get( context,R.string.music ), Strings.get(context, R.string.music_set)).show();
                        }
                    });

            help2Button = ViewItem.find(context, dialogView, R.id.groHelp2).setPressFade()
                    .setOnClick(new ViewItem.Holder.ClickListener() {
                        @Override
                        public void onClick() {
                            InfoDialog.create( context,true ).setContent(R.drawable.exclam, Strings.get(context, R.string.sound), Strings.get(context, R.string.sound_set)).show();
                        }
                    });
        }

        private void notifyListener( int code ) {
            if (listener != null)
                listener.onAction( code );
        }

        @Override
        public void onCancel(  ) {
            notifyListener( 3 );
        }
        /**
         * Reads both settings on every call and chooses the on or off drawable for each. Returns
         * this so it can be chained before setListener.
         */
        public SoundPanelView refreshToggles() {
            if (SettingsHolder.getSettingsStore(context).isMusicOn())
                musicButton.setIcon(R.drawable.onoff_on);
            else
                musicButton.setIcon(R.drawable.onoff_off);
            if (SettingsHolder.getSettingsStore(context).isSoundOn())
                soundButton.setIcon(R.drawable.onoff_on);
            else
                soundButton.setIcon(R.drawable.onoff_off);
            return this;
        }
        /**
         * Storing the listener also shows the dialog.
         */
        public SoundPanelView setListener(SoundPanelListener l) {
            listener = l;
            show();
            return this;
        }
        public interface SoundPanelListener {
            void onAction( int _code );
        }
    }
}
