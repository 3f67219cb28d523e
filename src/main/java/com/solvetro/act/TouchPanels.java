/*
 * Runs the touch phase of a round. setup with status 1 zooms in the two Touch buttons and then
 * dispatches event 2. Status 2 zeroes the score, starts a timer that copies each tick into the
 * time label and the score, and sets result listeners on the son step controller and the mom
 * progress controller plus a touch listener on touchGroup. Status 8 or 9 removes the touch
 * listener and stops. Touches split the view into left (1) and right (2) halves. lastSide is
 * compared with the mom controller's result code to either stop the round with event 1 or start a
 * son level.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.brivodor.sound.SoundManager;
import com.mcu.game.mom.play.game.free.R;

import core.game.anim.ZoomAnimator;
import game.progress.CurrencyHolder;
import game.progress.ScoreHolder;
import game.progress.SpeedHolder;
import engine.game.style.FontApplier;
import engine.kit.panel.base.BasePanel;
import core.kit.util.tools.IntMatch;
import core.base.kit.util.Timers;
import engine.kit.util.widget.ViewItem;
import app.game.flow.EventHub;

public class TouchPanels {

    private TouchPanels() {
    }

    public static TouchPanel create(Context context, View v) {
        return new TouchPanel(context, v);
    }

    public static class TouchPanel extends BasePanel {

        public ViewItem.Holder startLeft;
        public ViewItem.Holder startRight;
        public ViewItem.Holder goldGroup;
        public ViewItem.Holder heartGroup;
        public ViewItem.Holder speedGroup;
        public ViewItem.Holder timeGroup;
        public ViewItem.Holder touchGroup;

        private Timers.CountTimer timer;
        /**
         * Last touched half: 0 before any touch, then 1 for left or 2 for right.
         */
        private int lastSide;
        /**
         * Latest non-null model from setup; startSon and startMom pass it to the controllers.
         */
        private EventHub.EventBuilder model;
        private TouchListener listener;
        private StepControllerFactory.StepController sonController;
        private ProgressControllerFactory.ProgressController momController;

        public interface TouchListener {
            void onEvent(int type);
        }

        private TouchPanel(Context context, View v) {
            super(context, v, R.layout.gamebody_touch);
            setMode(1);
            goldGroup = ViewItem.find(context, panelView, R.id.groGold);
            speedGroup = ViewItem.find(context, panelView, R.id.groSpeed).hide();
            heartGroup = ViewItem.find(context, panelView, R.id.groHeart).hide();
            timeGroup = ViewItem.find(context, panelView, R.id.groTime).setText("0");
            touchGroup = ViewItem.wrap(context, panelView, R.id.groTouch);
            // The mom controller drives the two mom labels.
            momController = ProgressControllerFactory.create(context).bindLabels(
                    ViewItem.find(context, panelView, R.id.groMom1),
                    ViewItem.find(context, panelView, R.id.groMom2));
            // The son controller drives the son label and a line gauge in viewLine.
            sonController = StepControllerFactory.create(context).init(
                    ViewItem.find(context, panelView, R.id.groSon),
                    LineGaugeFactory.create(context, panelView, R.id.viewLine));
            startLeft = ViewItem.find(context, panelView, R.id.groStart1)
                    .setTextSizeRes(R.dimen.p6).setBackgroundColor(-789450255).setText("Touch");
            startRight = ViewItem.find(context, panelView, R.id.groStart2)
                    .setTextSizeRes(R.dimen.p6).setBackgroundColor(-789450255).setText("Touch");
            FontApplier.of(context).styleText(startLeft).styleText(startRight).styleText(heartGroup)
                    .styleText(goldGroup).styleNumber(speedGroup).styleNumber(timeGroup);
        }

        public void stop(EventHub.EventBuilder model) {
            // timer is null until a status 2 setup has run startTimer, hence the check.
            if (timer != null) {
                timer.cancel();
            }
            // Both controllers are stopped with the model passed in, not the stored field.
            sonController.stop(model);
            momController.markFinished(model);
        }

        public void startSon(int type) {
            // With no touch recorded yet, the son side defaults to left (1) before starting.
            if (lastSide == 0) {
                lastSide = 1;
            }
            sonController.start(model, type);
        }

        public void startMom(int type) {
            momController.advance(model, type);
        }

        private void dispatch(int event) {
            if (listener != null) {
                listener.onEvent(event);
            }
        }

        // 1 for the left half of the view, 2 for the right half.
        private int sideOf(View v, float x) {
            // Integer half width against the raw x: for width 400, x 150 and x 200 give 1 and x
            // 250 gives 2, since the comparison is strict.
            if ((v.getWidth() / 2) < x) {
                return 2;
            }
            return 1;
        }

        private void updateSpeedLabel() {
            // Speed 0 hides the label; otherwise it reads "1/" plus the speed, for example speed 4
            // shows "1/4".
            if (SpeedHolder.getSpeedStore(context).getSpeed() == 0) {
                speedGroup.hide();
            } else {
                speedGroup.setText("1/" + SpeedHolder.getSpeedStore(context).getSpeed())
                        .show();
            }
        }

        private void startTimer() {
            // The score is reset to 0 before the timer starts, and each tick then overwrites it
            // with the tick value.
            ScoreHolder.getScoreStore(context).setScore(0);
            timer = Timers
                    .every(0.1, 72000)
                    .start(new Timers.CountTimer.CountListener() {
                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onTick(int time) {
                            // Ticks arriving while timer is null are ignored.
                            if (timer != null) {
                                timeGroup.setText(time + "");
                                ScoreHolder.getScoreStore(context).setScore(time);
                            }
                        }
                    });
        }

        private void animateStart() {
            // Only the right button's zoom has an end callback, so event 2 is dispatched once,
            // when that animation ends.
            ZoomAnimator.of(context)
                    .play(startLeft, 0.3, null);
            ZoomAnimator.of(context)
                    .play(startRight, 0.3, new ZoomAnimator.Runner.OnEnd() {
                        @Override
                        public void onEnd(int type) {
                            dispatch(2);
                        }
                    });
        }

        public void setup(int status, final EventHub.EventBuilder model) {
            // A null model is ignored and the previous model kept.
            if (model == null)
                return;
            this.model = model;
            if (IntMatch.of(status).isOneOf(1)) {
                animateStart();
            }
            if (IntMatch.of(status).isOneOf(2)) {
                startTimer();
                sonController.setListener(model, new StepControllerFactory.StepController.StepListener() {
                    @Override
                    public void onResult(int resultCode) {
                        // Son result 0 dispatches event 0. Result 1 shows the gold bonus only when
                        // it is positive, for example "+5", and refreshes the speed label.
                        if (resultCode == 0) {
                            dispatch(0);
                        } else if (resultCode == 1) {
                            if (CurrencyHolder.getCurrencyStore(context).getGoldBonus() > 0) {
                                goldGroup.setText("+" + CurrencyHolder.getCurrencyStore(context).getGoldBonus());
                            }
                            updateSpeedLabel();
                        }
                    }
                });
                momController.setListener(model, new ProgressControllerFactory.ProgressController.ProgressListener() {
                    @Override
                    public void onResult(int resultCode) {
                        if (resultCode == 0) {
                            // On mom result 0 the son's gauge level is copied into the model
                            // state, the heart label is hidden if there is no bonus, and then the
                            // bonus is collected.
                            model.setState(sonController.getGaugeLevel());
                            if (momController.getBonus() == 0) {
                                heartGroup.hide();
                            }
                            momController.collectBonus(model);
                        } else if (!sonController.isStarted()) {
                            // While the son is idle, result 1 stops the round unless lastSide is
                            // 2, and result 2 stops it unless lastSide is 1; for example, result 1
                            // with no touch yet (lastSide 0) stops it.
                            if (((resultCode == 1) && (lastSide != 2))
                                    || ((resultCode == 2) && (lastSide != 1))) {
                                stop(model);
                                dispatch(1);
                            }
                        }
                    }
                });
                touchGroup.getView().setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        // All touch handling is skipped while a son level is running.
                        if (!sonController.isStarted()) {
                            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                                SoundManager.of(context).play(11);
                                updateSpeedLabel();
                            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                // Here lastSide is set just before the check, so it is always 1 or
                                // 2 rather than 0.
                                lastSide = sideOf(view, event.getX());
                                // Touching the half that matches the mom result code (1 with left,
                                // 2 with right) stops the round with event 1; any other touch
                                // starts a son level on the touched side.
                                if (((momController.getResultCode() == 1) && (lastSide == 1))
                                        || ((momController.getResultCode() == 2) && (lastSide == 2))) {
                                    stop(model);
                                    dispatch(1);
                                } else {
                                    sonController.startLevel(model, lastSide);
                                }
                            }
                        }
                        // Returning true consumes every event, including ACTION_DOWN, so the later
                        // ACTION_UP and ACTION_CANCEL still reach this listener.
                        return true;
                    }
                });
            }
            if (IntMatch.of(status).isOneOf(8, 9)) {
                // The touch listener is removed before stopping, so touches after status 8 or 9 no
                // longer start son levels.
                touchGroup.getView().setOnTouchListener(null);
                stop(model);
            }
        }

        /**
         * Re-reads the speed store to show or hide the speed label.
         */
        public void refresh() {
            updateSpeedLabel();
        }

        public TouchPanel setListener(TouchListener listener) {
            this.listener = listener;
            return this;
        }

    }

}
