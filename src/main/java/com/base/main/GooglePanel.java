/*
 * Builds the main screen's player panel: profile icon and name, best score, gold balance and a
 * timed gift. The first game and score rows open the leaderboard, and the second ones open
 * GoldPanel. The icon and name both branch on the game service login state. Each path that can
 * change what is shown ends in refreshLabels, which rereads score, gold, player name and icon. Ad
 * slots are loaded once, while the panel is built.
 */
package com.base.main;

import android.content.Context;
import android.view.View;

import com.mcu.game.mom.play.game.free.R;

import app.ads.AdSlotFactory;
import game.progress.CurrencyHolder;
import game.progress.GameServiceHolder;
import game.progress.GameServiceHolder.GameServiceClient;
import game.progress.GiftScheduler;
import game.progress.GiftScheduler.GiftType;
import game.progress.ScoreHolder;
import engine.game.style.FontApplier;
import engine.game.tracking.EventLogger;
import engine.kit.panel.base.BasePanel;
import engine.kit.util.helper.Amount;
import engine.kit.util.helper.Strings;
import engine.kit.util.widget.Toaster;
import engine.kit.util.widget.ViewItem;

public class GooglePanel {
    private GooglePanel() {

    }
    /**
     * Inflates the panel into parent through BasePanel. No labels are filled until refreshLabels
     * is called.
     */
    public static GooglePanelView create(Context context,View parent) {
        return new GooglePanelView( context,parent );
    }

    public  static class GooglePanelView extends BasePanel {
        public ViewItem.Holder icon,nameRow,game1Row,game2Row,score1Row,score2Row,giftRow;
        private GooglePanelListener listener;

        private GooglePanelView(final Context context,View parent) {
            super(context,parent,R.layout.mainbody_google);

            // Loads every ad slot inside this panel's view as part of construction, before any
            // buttons are wired.
            AdSlotFactory.create( context,panelView ).loadAll();

            // Icon and name share onProfileClick, so both react the same way to login state.
            icon = ViewItem.find(context,panelView, R.id.groIcon).setPressScale().setOnClick(new ViewItem.Holder.ClickListener() {
                @Override
                public void onClick() {
                    onProfileClick();
                }
            });

            nameRow = ViewItem.find(context,panelView, R.id.groName).setPressScale().setOnClick(new ViewItem.Holder.ClickListener() {
                @Override
                public void onClick() {
                    onProfileClick();
                }
            });

            // Works on the six-hour gift timer. A claimable gift is marked received with false and
            // the labels refresh. Otherwise a toast shows the remaining time followed by the
            // time-left label. The timer is fetched anew on each call.
            giftRow  = ViewItem.find(context,panelView,R.id.groGift).setOnClick(new ViewItem.Holder.ClickListener() {
                @Override
                public void onClick(  ) {
                    if ( GiftScheduler.getGiftTimer( context,GiftType.GiftHour6 ).isClaimable() ) {
                        GiftScheduler.getGiftTimer( context,GiftType.GiftHour6 ).markReceived( false );
                        refreshLabels();
                    }
                    else
                        Toaster.make( context,GiftScheduler.getGiftTimer( context
                        , GiftType.GiftHour6 ).getRemainingTime() + Strings.get( context, R.string.time_left ) ).show();
                }
            });


            // Mapping: game1Row and score1Row open the leaderboard; game2Row and score2Row open
            // the gold dialog.
            game1Row = ViewItem.find(context,panelView, R.id.groGame1).setClickAnim( 3 ).setOnClick(new ViewItem.Holder.ClickListener() {
                @Override
                public void onClick( ) {
                    showLeaderboard();
                }
            });
            game2Row = ViewItem.find(context,panelView, R.id.groGame2).setClickAnim(3).setOnClick(new ViewItem.Holder.ClickListener() {
                @Override
                public void onClick( ) {
                    showGoldDialog();
                }
            });
            score1Row = ViewItem.find(context,panelView, R.id.groScore1).setClickAnim(3).setOnClick(new ViewItem.Holder.ClickListener() {
                @Override
                public void onClick( ) {
                    showLeaderboard();
                }
            });
            score2Row = ViewItem.find(context,panelView, R.id.groScore2).setClickAnim(3).setOnClick(new ViewItem.Holder.ClickListener() {
                @Override
                public void onClick( ) {
                    showGoldDialog();
                }
            });

            FontApplier.of( context ).styleText(score1Row).styleText(score2Row);
        }
        private void notifyListener( int code ) {
            if (listener != null)
                listener.onAction( code );
        }
        /**
         * Login states 1 and 3 open achievements. State 2 asks to confirm logout and refreshes
         * labels whatever the result. Any other state does nothing. The state is read again for
         * each comparison.
         */
        private void onProfileClick() {
            if (GameServiceHolder.getGameServiceClient(context).getLoginState() == 1
            ||  GameServiceHolder.getGameServiceClient(context).getLoginState() == 3)
                GameServiceHolder.getGameServiceClient(context).openAchievements();
            else if ( GameServiceHolder.getGameServiceClient(context).getLoginState() == 2 ) {
                GameServiceHolder.getGameServiceClient(context).confirmLogout(new GameServiceClient.ResultListener() {
                    @Override
                    public void onResult(int status) {
                        refreshLabels();
                    }
                });
            }
        }
        /**
         * Builds a cancelable GoldPanel, fills its values, then shows it through setListener. Any
         * code it reports, which is 3 on close or cancel, is logged and refreshes labels so
         * purchased gold appears here.
         */
        private void showGoldDialog() {
            GoldPanel.create( context,true ).refreshValues()
            .setListener( new GoldPanel.GoldPanelView.GoldPanelListener() {
                @Override
                public void onAction( int code ) {
                    EventLogger.get( context ).logGoldDialogAction();
                    refreshLabels();
                }
            });
        }
        /**
         * Only status 3 logs a login event and shows the login hint; other statuses are ignored.
         */
        private void showLeaderboard() {
            GameServiceHolder.getGameServiceClient(context).showFirstLeaderboard(new GameServiceClient.ResultListener() {
                @Override
                public void onResult(int status) {
                    if ( status == 3 ) {
                        EventLogger.get(context).logLeaderboardLogin();
                        GameServiceHolder.getGameServiceClient(context).showLoginHint();
                    }
                }
            });
        }
        /**
         * Concatenating with an empty string turns the score into text. The icon is shown only
         * when loadPlayerIcon returns true, and hidden otherwise.
         */
        public void refreshLabels() {
            score1Row.setText( "" + ScoreHolder.getScoreStore( context ).getBestScore1() );
            score2Row.setText( "" + Amount.of( CurrencyHolder.getCurrencyStore( context).getGold() ).format() );
            nameRow.setText( GameServiceHolder.getGameServiceClient(context).getPlayerName() );

            if ( GameServiceHolder.getGameServiceClient(context).loadPlayerIcon(icon) )
                icon.show();
            else
                icon.hide();
        }
        /**
         * Only stores the listener and returns this; unlike GoldPanel, it does not show anything.
         */
        public GooglePanelView setListener( GooglePanelListener l ) {
            listener = l;
            return this;
        }
        public interface GooglePanelListener {
            void onAction( int _code  );
        }
    }
}
