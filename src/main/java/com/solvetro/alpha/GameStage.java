/*
 * Enumerates four game stages. Each carries a lookup name, display text, an extra string, a
 * duration, a level, a speed and a list of messages. fromName finds a stage by its name field, and
 * randomMessage draws one of its messages. StageController reads the text, duration, level and
 * speed when typing a stage out.
 */
package com.solvetro.alpha;

import common.util.ListWrapper;
import common.util.RandomUtil;

import java.util.ArrayList;

public enum GameStage 
{
    GameWelcome     ("GameWelcome", "엄마 몰래 아무것도 하지 말자", "", 0d, 1, 0d, "", "", "", "", "", ""),
    GameStart       ("GameStart", " ", "", 0d, 1, 0d, "", "", "", "", "", ""),
    GameEndCatch    ("GameEndCatch", " ", "", 0d, 1, 0d, "", "", "", "", "", ""),
    GameEndTime     ("GameEndTime", " ", "", 0d, 1, 0d, "", "", "", "", "", "");

    public String  name;
    public String  text;
    public String  extra;
    public double  duration;
    public int     level;
    public double  speed;
    public ArrayList<String> messages;

    /**
     * The trailing strings after speed become the messages list, built through ListWrapper.
     */
    private GameStage(String name, String text, String extra, double duration, int level, double speed, String... messages) {
        this.name = name;
        this.text = text;
        this.extra = extra;
        this.duration = duration;
        this.level = level;
        this.speed = speed;
        this.messages = ListWrapper.of(messages).toArrayList();
    }

    public static GameStage fromName(String name) {
        for (GameStage stage : GameStage.values()) {
            // equals is called on the stage's own name, so a null argument matches nothing and the
            // method returns null rather than throwing.
            if (stage.name.equals(name)) {
                return stage;
            }
        }
        // Callers receive null for an unknown name and must check for it.
        return null;
    }

    public String randomMessage() {
        String  pick = "";
        
        int maxCount = messages.size();
        // With no messages this returns the empty string and never calls nextInt(0), which would
        // throw.
        if (maxCount > 0) {
            // nextInt(maxCount) yields 0 to maxCount - 1, so with six messages the index is 0 to
            // 5.
            int pickIndex = RandomUtil.get().nextInt(maxCount);
            pick = messages.get(pickIndex);
        }
        return pick;
    }


    //==================================================
    public String getName()     {return this.name;}
    public int getLevel()       {return this.level;}
    public double getDuration() {return this.duration;}
    public double getSpeed()    {return this.speed;}
    public String getText()     {return this.text;}
}
