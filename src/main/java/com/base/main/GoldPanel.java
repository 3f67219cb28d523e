/*
 * Builds a modal gold shop dialog with five parts: the gold balance in its title, three hint
 * counters, a free-gold offer, two paid gold packs, and three buttons that trade gold for a hint.
 * Every path that changes gold or hints writes to the CurrencyHolder or HintHolder store first. It
 * then calls refreshValues, so the title and rows reread those stores while the dialog stays open.
 * The dialog is shown only when setListener runs, because that method calls show(). Callers
 * therefore chain create, refreshValues and setListener in that order. Closing with the close
 * button or by cancelling reports code 3 to the listener.
 */
package com.base.main;

import android.content.Context;

import com.mcu.game.mom.play.game.free.R;

import com.base.main.config.AppConfig;
import engine.app.common.FontBook;
import app.ads.NetworkCheckDialogs;
import app.ads.PurchaseFlow;
import engine.game.dialog.ConfirmDialog;
import engine.game.dialog.InfoDialog;
import game.progress.CurrencyHolder;
import game.progress.HintHolder;
import engine.game.style.FontApplier;
import engine.game.tracking.EventLogger;
import engine.kit.panel.base.BaseDialog;
import engine.kit.util.helper.Amount;
import engine.kit.util.helper.PriceBook;
import engine.kit.util.helper.Strings;
import engine.kit.util.widget.Toaster;
import engine.kit.util.widget.ViewItem;

/**
 * Static holder only; the private constructor blocks instances and create is the sole way to build
 * the dialog.
 */
public class GoldPanel {
    private GoldPanel() {
    }

    /**
     * The cancelable flag goes straight to BaseDialog. The returned view is not yet visible until
     * setListener is called.
     */
    public static GoldPanelView create(Context context, boolean cancelable) {
        return new GoldPanelView(context, cancelable);
    }

    /**
     * The view fields are public so the hosting code can reach individual rows and buttons after
     * construction.
     */
    public static class GoldPanelView extends BaseDialog {
        public ViewItem.Holder add1Button, add2Button, add3Button;
        public ViewItem.Holder gold1Button, gold2Button;
        public ViewItem.Holder help1Button, help2Button, help3Button, freeGoldButton;
        public ViewItem.Holder titleRow, closeButton, list1Row, list2Row, list3Row, root;
        /**
         * Optional; while it is null, notifyListener drops every code.
         */
        private GoldPanelListener listener;

        /**
         * Wires every button once, here. Text that depends on stored balances or counts is not
         * filled in, so refreshValues must run before the dialog is useful.
         */
        private GoldPanelView(final Context context, boolean flag) {
            // The super call inflates the layout; dialogView, used by every lookup below, is
            // available only after it returns.
            super(context, R.layout.mainbody_diaitem, flag);
            root = ViewItem.wrap( context,dialogView, R.id.groMain );
            titleRow = ViewItem.find(context, dialogView, R.id.groTitle)
                    .setFont(FontBook.get(context).getTitleFont()).setIcon(R.drawable.gold);

            closeButton = ViewItem.find(context, dialogView, R.id.groClose)
                    .setStateImages(R.drawable.dia_down_bot, R.drawable.dia_down_bot_bk)
                    .setOnClick(new ViewItem.Holder.ClickListener() {
                        @Override
                        public void onClick() {
                            // The dialog is dismissed first and code 3 is reported second, which
                            // is the same code onCancel sends, so listeners get one code however
                            // the dialog closes.
                            dismiss();
                            notifyListener(3);
                        }
                    });

            // Free gold takes three steps: a confirm dialog, then a network check, then the
            // credit. The user can back out at the first step and the network can block the
            // second.
            freeGoldButton = ViewItem.find(context, dialogView, R.id.groGoldFree)
                    .setClickAnim(3).setText(Strings.get(context, R.string.free))
                    .setOnClick(new ViewItem.Holder.ClickListener() {
                        @Override
                        public void onClick() {
                            // The text shows the formatted BONUS_SMALL constant, but the amount
                            // actually credited is decided inside addFreeGold, not here.
                            ConfirmDialog.create(context, true).setTexts(Amount.of( CurrencyHolder.BONUS_SMALL ).format() + " " + Strings.get( context,R.string.gold_reword )
                                    , Strings.get(context, R.string.reword)
                                    , Strings.get(context, R.string.no)
                                    , Strings.get( context, R.string.yes )).setListener(new ConfirmDialog.ConfirmView.ChoiceListener() {
                                @Override
                                public void onChoice(int user) {
                                    // Any choice other than 2 returns at once, with no logging and
                                    // no network request. Choice 2 is logged before the network
                                    // check starts.
                                    if ( user == 2 )
                                        EventLogger.get( context ).logFreeGoldAccepted();
                                    else
                                        return;
                                    NetworkCheckDialogs.create( context ).prepareRequest()
                                    .start(new NetworkCheckDialogs.NetworkCheckDialog.NetworkCheckListener() {
                                        @Override
                                        public void onResult(int status) {
                                            // Gold is credited only when the check reports status
                                            // 1. Any other status leaves the balance and labels
                                            // untouched and shows no message.
                                            if ( status == 1 ) {
                                                CurrencyHolder.getCurrencyStore( context ).addFreeGold();
                                                Toaster.make( context, Strings.get( context,R.string.charged ) ).show();
                                                // Rereads the store so the title shows the new
                                                // balance without reopening the dialog.
                                                refreshValues();
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    });

            // The button label gets its price once, at construction, from the same arguments the
            // confirm text uses later.
            gold1Button = ViewItem.find(context, dialogView, R.id.groGoldPay1)
                    .setClickAnim(3).setText(PriceBook.get(context).getPrice(999, 1))
                    .setOnClick(new ViewItem.Holder.ClickListener() {
                        @Override
                        public void onClick() {
                            // PriceBook is refreshed before the confirm text is built, so that
                            // text reflects the refreshed price while the button label keeps its
                            // construction-time value.
                            PriceBook.get(context).refresh();
                            ConfirmDialog.create(context, true).setTexts(Amount.of( CurrencyHolder.BONUS_MEDIUM ).format() + " " + Strings.get( context,R.string.gold_reword )
                                    , PriceBook.get(context).getPrice(999, 1)+" "+Strings.get(context, R.string.pay_gold)
                                    , Strings.get(context, R.string.no)
                                    , Strings.get( context, R.string.yes )).setListener(new ConfirmDialog.ConfirmView.ChoiceListener() {
                                @Override
                                public void onChoice(int user) {
                                    // As with free gold, only choice 2 proceeds, and it is logged
                                    // before the purchase starts.
                                    if ( user == 2 )
                                        EventLogger.get( context ).logGoldPurchase1();
                                    else
                                        return;

                                    PurchaseFlow.create( context ).purchase999(new PurchaseFlow.PurchaseFlowBuilder.PurchaseCallback() {
                                        @Override
                                        public void onResult(int status) {
                                            // Only status 2 credits pack 1. The toast, the store
                                            // update and the label refresh all happen together
                                            // inside this branch.
                                            if (status == 2) {
                                                Context con = context;
                                                Toaster.make( con,Strings.get(con, R.string.charged ) ).show();
                                                CurrencyHolder.getCurrencyStore(con).addGoldPack1();
                                                refreshValues();
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    });

            // The second pack follows the same confirm, log and purchase chain, using BONUS_LARGE,
            // purchase1990 and addGoldPack2.
            gold2Button = ViewItem.find(context, dialogView, R.id.groGoldPay2)
                    .setClickAnim(3).setText(PriceBook.get(context).getPrice(1990, 2))
                    .setOnClick(new ViewItem.Holder.ClickListener() {
                        @Override
                        public void onClick() {
                            // Unlike pack 1, this path does not call
                            // PriceBook.refresh before reading the price.
                            ConfirmDialog.create(context, true).setTexts(Amount.of( CurrencyHolder.BONUS_LARGE ).format() + " " + Strings.get( context,R.string.gold_reword )
                                    , PriceBook.get(context).getPrice(1990, 2)+" "+Strings.get( context,R.string.pay_gold )
                                    , Strings.get(context, R.string.no)
                                    , Strings.get(context, R.string.yes)).setListener(new ConfirmDialog.ConfirmView.ChoiceListener() {
                                @Override
                                public void onChoice(int user) {
                                    if ( user == 2 )
                                        EventLogger.get(context).logGoldPurchase2();
                                    else
                                        return;

                                    PurchaseFlow.create( context ).purchase1990(new PurchaseFlow.PurchaseFlowBuilder.PurchaseCallback() {
                                        @Override
                                        public void onResult(int status) {
                                            // Only status 2 credits pack 2; other statuses do
                                            // nothing visible.
                                            if (status == 2) {
                                                Context con = context;
                                                Toaster.make( con,Strings.get(con, R.string.charged ) ).show();
                                                CurrencyHolder.getCurrencyStore(context).addGoldPack2();
                                                refreshValues();
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    });

            // Each help button opens its own cancelable info dialog. The titles "Speed", "Heart"
            // and "Item" are literal strings matching the row prefixes in refreshValues, while the
            // descriptions come from resources.
            help1Button = ViewItem.find(context, dialogView, R.id.groHelp1).setPressFade()
                    .setOnClick(new ViewItem.Holder.ClickListener() {
                        @Override
                        public void onClick() {
                            InfoDialog.create( context,true ).setContent(R.drawable.exclam, "Speed", Strings.get(context, R.string.speed_desc)).show();
                        }
                    });

            help2Button = ViewItem.find(context, dialogView, R.id.groHelp2).setPressFade()
                    .setOnClick(new ViewItem.Holder.ClickListener() {
                        @Override
                        public void onClick() {
                            InfoDialog.create( context,true ).setContent(R.drawable.exclam, "Heart", Strings.get(context, R.string.heart_desc)).show();
                        }
                    });

            help3Button = ViewItem.find(context, dialogView, R.id.groHelp3).setPressFade()
                    .setOnClick(new ViewItem.Holder.ClickListener() {
                        @Override
                        public void onClick() {
                            InfoDialog.create( context,true ).setContent(R.drawable.exclam, "Item", Strings.get(context, R.string.item_desc)).show();
                        }
                    });


            // These rows keep their layout text until refreshValues writes the hint counts into
            // them.
            list1Row = ViewItem.find(context, dialogView, R.id.groList1);
            list2Row = ViewItem.find(context, dialogView, R.id.groList2);
            list3Row = ViewItem.find(context, dialogView, R.id.groList3);

            FontApplier.of(context)
                .styleText(titleRow)
                .styleText(list1Row).styleText(list2Row).styleText(list3Row);

            // The three add buttons share one cost label, SPEND_COST. Button n passes hint index
            // n-1 to the stores, and that index matches list row n in refreshValues.
            add1Button = ViewItem.find(context, dialogView, R.id.groAdd1)
                    .setClickAnim(3).setText(Amount.of(CurrencyHolder.SPEND_COST).format())
                    .setOnClick(new ViewItem.Holder.ClickListener() {
                        @Override
                        public void onClick() {
                            // The affordability check guards the spend, so spendForHint and
                            // addHint run only when enough gold is held. Otherwise a toast appears
                            // and nothing changes.
                            if (CurrencyHolder.getCurrencyStore(context).canAffordHint(0)) {
                                CurrencyHolder.getCurrencyStore(context).spendForHint(0);
                                HintHolder.getHintStore(context).addHint(0);
                                refreshValues();
                            } else
                                Toaster.make( context,Strings.get(context, R.string.not_enough_gold)).show();
                        }
                    });

            add2Button  = ViewItem.find(context, dialogView, R.id.groAdd2)
                    .setClickAnim(3).setText(Amount.of(CurrencyHolder.SPEND_COST).format())
                    .setOnClick(new ViewItem.Holder.ClickListener() {
                        @Override
                        public void onClick() {
                            if (CurrencyHolder.getCurrencyStore(context).canAffordHint(1)) {
                                CurrencyHolder.getCurrencyStore(context).spendForHint(1);
                                HintHolder.getHintStore(context).addHint(1);
                                refreshValues();
                            } else
                                Toaster.make( context,Strings.get(context, R.string.not_enough_gold)).show();
                        }
                    });

            add3Button = ViewItem.find(context, dialogView, R.id.groAdd3)
                    .setClickAnim(3).setText(Amount.of(CurrencyHolder.SPEND_COST).format())
                    .setOnClick(new ViewItem.Holder.ClickListener() {
                        @Override
                        public void onClick() {
                            if (CurrencyHolder.getCurrencyStore(context).canAffordHint(2)) {
                                CurrencyHolder.getCurrencyStore(context).spendForHint(2);
                                HintHolder.getHintStore(context).addHint(2);
                                refreshValues();
                            } else
                                Toaster.make( context,Strings.get(context, R.string.not_enough_gold)).show();
                        }
                    });

            // In debug mode a long press on the third add button grants a gold pack
            if ( AppConfig.debug ) add3Button.setOnLongClick(new ViewItem.Holder.LongClickListener() {
                @Override
                public boolean onLongClick() {
                    CurrencyHolder.getCurrencyStore(context).addGoldPack1();
                    refreshValues();
                    // Returning true reports the long press as handled.
                    return true;
                }
            });
        }
        /**
         * Shared by the close button and onCancel; forwards the code only when a listener is set.
         */
        private void notifyListener( int code ) {
            if (listener != null)
                listener.onAction( code );
        }

        /**
         * A cancel sends the same code 3 as the close button.
         */
        @Override
        public void onCancel( ) {
            notifyListener( 3 );
        }
        /**
         * Each call reads the current gold balance and the counts for hint indexes 0, 1 and 2. It
         * returns this so it can be chained before setListener.
         */
        public GoldPanelView refreshValues() {
            titleRow.setText(Amount.of( CurrencyHolder.getCurrencyStore( context ).getGold() ).format());
            list1Row.setText("Speed : " + HintHolder.getHintStore(context).getHintCount(0));
            list2Row.setText("Heart : " + HintHolder.getHintStore(context).getHintCount(1));
            list3Row.setText("Item : " + HintHolder.getHintStore(context).getHintCount(2));
            return this;
        }

        /**
         * Storing the listener also shows the dialog, so this is the call that makes the panel
         * appear.
         */
        public GoldPanelView setListener(GoldPanelListener l) {
            listener = l;
            show();
            return this;
        }
        /**
         * Single callback carrying an int code; this dialog sends only 3.
         */
        public interface GoldPanelListener {
            void onAction(int _code);
        }
    }
}
