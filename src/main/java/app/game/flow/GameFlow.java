/*
 * Drives a game session through its stages and relays them to three panels. bind wires the score,
 * board and item panels and installs listeners that turn board events into stage changes and item
 * picks into speed, son and mom actions. start then creates the event builder and begins the
 * welcome stage. Each stage entered goes to the base controller first, and selected stages reach
 * the panels as numeric state codes. bind must run before start, because onStart, onComplete,
 * stopTyping and the listeners use the panels without null checks.
 */
package app.game.flow;

import android.content.Context;

import com.solvetro.act.ItemPanels;
import com.solvetro.act.TouchPanels;
import com.solvetro.act.TypingPanels;
import com.solvetro.alpha.GameStage;
import com.solvetro.alpha.StageController;
import com.brivodor.sound.SoundManager;

import game.progress.SpeedHolder;
import core.kit.util.tools.AppLog;
import common.util.RandomUtil;

public class GameFlow {

    private GameFlow() {
    }

    public static GameFlowSession create(Context context) {

        return new GameFlowSession(context);
    }

    public static class GameFlowSession extends StageController {

        private EventHub.EventBuilder eventBuilder;

        private TypingPanels.TypingPanel scorePanel;
        private TouchPanels.TouchPanel boardPanel;
        private ItemPanels.ItemPanel itemPanel;

        private GameFlowSession(Context context) {
            super(context);
        }

        /**
         * Each panel is checked for null separately, so any subset of bound panels works, and all
         * of them receive the same state code and builder.
         */
        private void notifyPanels(int state, EventHub.EventBuilder builder) {

            if (scorePanel != null) {
                scorePanel.bindModel(state, builder);
            }

            if (boardPanel != null) {
                boardPanel.setup(state, builder);
            }

            if (itemPanel != null) {
                itemPanel.bindModel(state, builder);
            }
        }

        @Override
        public void onComplete() {
            // when complete set message empty

            scorePanel.setMessage("");
        }

        @Override
        public void onStart() {
            // when start set message empty

            scorePanel.setMessage("");
        }
        /**
         * The base controller stops first, then the board panel is told to stop with the session's
         * builder, which stays null until start has run.
         */
        @Override
        public void stopTyping() {
            super.stopTyping();

            boardPanel.stop(eventBuilder);
        }

        @Override
        public void enter(GameStage stage, boolean showText, int step, boolean animationCompleted) {

            // The base controller handles the stage before any panel is notified.
            super.enter(stage, showText, step, animationCompleted);

            AppLog.log("onEvent", stage.name, showText, step, animationCompleted);

            // Stage codes sent to the panels are welcome 1, start 2, end by catch 8 and end by
            // time 9. Other stages reach no panel, and each stage is forwarded only when showWhen
            // accepts the flag for that stage.
            if (stage == GameStage.GameWelcome) {

                if (showWhen(showText, stage)) {

                    notifyPanels(1, eventBuilder);
                }

            } else if (stage == GameStage.GameStart) {

                if (showWhen(showText, stage)) {

                    notifyPanels(2, eventBuilder);
                }
            } else if (stage == GameStage.GameEndCatch) {

                if (showWhen(showText, stage)) {

                    notifyPanels(8, eventBuilder);
                }

            } else if (stage == GameStage.GameEndTime) {

                if (showWhen(showText, stage)) {

                    notifyPanels(9, eventBuilder);
                }
            }
        }

        public GameFlowSession bind(TypingPanels.TypingPanel tPan,
                                    TouchPanels.TouchPanel bPan,
                                    ItemPanels.ItemPanel iPan) {

            this.scorePanel = tPan;
            this.boardPanel = bPan;
            this.itemPanel = iPan;

            // tPan is dereferenced here, so bind needs a non-null typing panel even though
            // notifyPanels tolerates null panels.
            setTyping(tPan.typingText);

            // Board event codes map to stages: 0 ends on time, 1 ends on a catch, and 2 starts the
            // game; other codes are ignored.
            this.boardPanel.setListener(new TouchPanels.TouchPanel.TouchListener() {

                @Override
                public void onEvent(int what) {

                    if (what == 0) {
                        begin(GameStage.GameEndTime);
                    }
                    else if (what == 1) {
                        begin(GameStage.GameEndCatch);
                    }
                    else if (what == 2) {
                        begin(GameStage.GameStart);
                    }
                }
            });

            this.itemPanel.setListener(new ItemPanels.ItemPanel.ItemListener() {

                @Override
                public void onItemSelected(int idx) {

                    // Index 0 stores speed 2 and then refreshes the board so it can pick up the
                    // new value.
                    if (idx == 0) {
                        SpeedHolder.getSpeedStore(context).setSpeed(2);

                        boardPanel.refresh();

                    } else if (idx == 1) {
                        // The chance(3) test is tried first and chance(2) only when it fails, so
                        // variant 2 is the fallback when neither passes.
                        if (RandomUtil.get().chance(3)) {

                            boardPanel.startSon(0);
                        }
                        else if (RandomUtil.get().chance(2)) {

                            boardPanel.startSon(1);
                        }
                        else {

                            boardPanel.startSon(2);
                        }

                    } else if (idx == 2) {

                        // Each mom variant plays its own sound: variant 0 with sound 4, variant 1
                        // with sound 2 and variant 2 with sound 3.
                        if (RandomUtil.get().chance(3)) {
                            boardPanel.startMom(0);
                            SoundManager.of(context).play(4);
                        }
                        else if (RandomUtil.get().chance(2)){

                            boardPanel.startMom(1);
                            SoundManager.of(context).play(2);
                        }
                        else {

                            boardPanel.startMom(2);
                            SoundManager.of(context).play(3);
                        }
                    }
                }
            });



            return this;
        }

        public GameFlowSession start() {

            // The listener body is empty, so state changes on this builder reach no one; reset
            // sets the state to 0 before the welcome stage begins.
            eventBuilder = EventHub.create(context)
                            .setListener(new EventHub.EventBuilder.EventListener() {
                                @Override
                                public void onEvent(int state) {


                                }
                            }).reset();

            begin(GameStage.GameWelcome);

            return this;
        }
    }
}
