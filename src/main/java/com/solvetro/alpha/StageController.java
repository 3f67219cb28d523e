/*
 * Shows a stage's text through a TextTyping and reports progress to subclasses. showStage,
 * showFormatted and the conditional showWhen variants all end in showText. That method starts
 * typing with the stage's duration and level and a speed derived through SpeedConfig. Each typing
 * callback goes through enter, which records the stage as current and calls onComplete when a
 * callback reports completion. begin records the stage and calls onStart directly. showText needs
 * both context and typing, and each constructor sets only one of them, so setTyping must follow
 * the context constructor.
 */
package com.solvetro.alpha;

import android.content.Context;

import app.game.flow.SpeedConfig;

//==================================================
public abstract class StageController 
{
    public Context     context;
    public TextTyping  typing;
    public GameStage   current;
    public GameStage   pending;

    //==================================================
    public abstract void onComplete();
    public abstract void onStart();


    //==================================================
    public StageController(Context context) {
        this.context = context;
    }

    //==================================================
    public StageController(TextTyping typing) {
        this.typing = typing;
    }

    //==================================================
    public void setTyping(TextTyping typing) {
        this.typing = typing;
    }

    //==================================================
    public void stopTyping() {
        // Requires typing to be set. A controller built from a context has none until setTyping is
        // called.
        typing.stop();
    }

    //==================================================
    public boolean showWhen(boolean condition, GameStage stage) {
        // Shows the stage's own text only when condition holds and returns whether it did, so
        // callers can try several stages in turn.
        if (condition) {
            showStage(stage);
            return true;
        }
        return false;
    }

    //==================================================
    public boolean showWhenText(boolean condition, GameStage stage, String text) {
        // Same as showWhen, but the stage text has its "##" replaced by the given text first.
        if (condition) {
            showFormatted(stage, text);
            return true;
        }
        return false;
    }

    //==================================================
    public void enter(final GameStage stage, boolean showText, int step, boolean animationCompleted) {
        // current is updated on every call, including each typing step, so it always names the
        // stage last entered.
        current = stage;
        // Typing callbacks pass showText as false, so onStart does not fire again on each typed
        // step.
        if (showText) {
            onStart();
        }
        // onComplete fires on every call that reports completion. For typing, that is the callback
        // where complete is true.
        if (animationCompleted) {
            onComplete();
        }
    }


    //==================================================
    public void begin(final GameStage stage) {
        // Records the stage and calls onStart. Nothing is typed, and onComplete is not called.
        enter(stage, true, 0, false);
    }


    //==================================================
    public void showStage(GameStage stage) {
        showText(stage, stage.getText());
    }


    //==================================================
    public void showText(final GameStage stage, String text) {
        // The stage's speed goes through SpeedConfig.adjust, and the typing interval comes from
        // SpeedConfig too. Both are read on each call with this controller's context.
        double secToMs = SpeedConfig.get(context).adjust(stage.getSpeed());
        typing.setSpeed(SpeedConfig.get(context).getInterval()).start(
                stage.getDuration(),
                text,
                stage.getLevel(),
                secToMs,
                new TextTyping.TypingListener() {
                    @Override
                    public void onTyped(int step, boolean complete) {
                        enter(stage, false, step, complete);
                    }
                }
        );
    }


    //==================================================
    public void showFormatted(GameStage stage, String key) {
        // Every "##" in the stage text is replaced by key. With the text "Hi ##" and the key "Bo",
        // "Hi Bo" is typed. A text without "##" is shown unchanged.
        showText(stage, stage.getText().replace("##", key));
    }
}
