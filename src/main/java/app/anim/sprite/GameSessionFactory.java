/*
 * Sets up one round of a two-character animation in which six random stat values become two frame
 * sequences, one per side. getSession builds a new GameSession on each call, while the factory
 * object itself is made once. start rolls the stats and randomly picks which sprite builder draws
 * side 0 and which draws side 1, and records that choice in mode. setFrames loads fixed two-frame
 * loops instead. momFrames always holds the side-0 sequence and catFrames the side-1 sequence;
 * both stay null until start, or setFrames with mode 0 to 2, has run.
 */
package app.anim.sprite;

import android.content.Context;

import com.mcu.game.mom.play.game.free.R;

import app.core.anim.FrameAnimation;
import game.progress.SpeedHolder;
import common.util.RandomUtil;

import java.util.ArrayList;

public class GameSessionFactory {

  /**
   * Indexes into stats; each rolled value is paired with the frame at the same index in the sprite
   * builders' six-entry frame lists.
   */
  private static final int STAT_HONEY = 0;
  private static final int STAT_MILK = 1;
  private static final int STAT_APPLE = 2;
  private static final int STAT_WATER = 3;
  private static final int STAT_SLEEP = 4;
  private static final int STAT_TOILET = 5;

  private static GameSessionFactory instance;

  private GameSessionFactory() {}

  private GameSession newSession(Context context) {
    return new GameSession(context);
  }

  public static GameSession getSession(Context context) {
    if (instance == null) {
      instance = new GameSessionFactory();
    }
    return instance.newSession(context);
  }

  public class GameSession {

    private static final int STAT_COUNT = 6;

    /**
     * 1 when mom sprites draw side 0, 2 when cat sprites do, and 0 until start runs.
     */
    private int mode;
    private FrameAnimation.Sequence momFrames;
    private FrameAnimation.Sequence catFrames;
    private ArrayList<Double> stats = new ArrayList<>();
    private Context context;

    private GameSession(Context context) {
      this.context = context;
    }

    /**
     * After start this always returns the sequence built by MomSprites: momFrames in mode 1,
     * catFrames in mode 2.
     */
    private FrameAnimation.Sequence activeFrames() {
      if (mode == 1) {
        return momFrames;
      } else {
        return catFrames;
      }
    }

    /**
     * Example: STAT_HONEY with speedType 1 draws from between(0.5, 1.5), say 1.0. A stored speed
     * of 3 turns that into 3.0, while speed 0 leaves it at 1.0. A speedType outside 0 to 2 gives 0
     * whatever the speed.
     */
    private double rollStat(int statType, int speedType) {
      double result = 0;
      switch (statType) {
        case STAT_HONEY:
          {
            if (speedType == 0) result = RandomUtil.get().between(0.9d, 2.0d);
            else if (speedType == 1) result = RandomUtil.get().between(0.5d, 1.5d);
            else if (speedType == 2) result = RandomUtil.get().between(0.3d, 1.0d);
            else result = 0;
            break;
          }
        case STAT_MILK:
          {
            if (speedType == 0) result = RandomUtil.get().between(1.0d, 1.4d);
            else if (speedType == 1) result = RandomUtil.get().between(0.6d, 1.1d);
            else if (speedType == 2) result = RandomUtil.get().between(0.5d, 1.0d);
            else result = 0;
            break;
          }
        case STAT_APPLE:
          {
            if (speedType == 0) result = RandomUtil.get().between(0.5d, 1.0d);
            else if (speedType == 1) result = RandomUtil.get().between(0.2d, 0.7d);
            else if (speedType == 2) result = RandomUtil.get().between(0.1d, 0.6d);
            else result = 0;
            break;
          }
        case STAT_WATER:
          {
            if (speedType == 0) result = RandomUtil.get().between(0.2d, 0.5d);
            else if (speedType == 1) result = RandomUtil.get().between(0.15d, 0.4d);
            else if (speedType == 2) result = RandomUtil.get().between(0.1d, 0.3d);
            else result = 0;
            break;
          }
        case STAT_SLEEP:
          {
            if (speedType == 0) result = RandomUtil.get().between(1.5d, 2.0d);
            else if (speedType == 1) result = RandomUtil.get().between(1.3d, 1.5d);
            else if (speedType == 2) result = RandomUtil.get().between(1.0d, 1.3d);
            else result = 0;
            break;
          }
        case STAT_TOILET:
          {
            if (speedType == 0) result = RandomUtil.get().between(0.01d, 0.02d);
            else if (speedType == 1) result = RandomUtil.get().between(0.01d, 0.02d);
            else if (speedType == 2) result = RandomUtil.get().between(0.01d, 0.02d);
            else result = 0;
            break;
          }
      }
      int speed = SpeedHolder.getSpeedStore(context).getSpeed();
      if (speed != 0) {
        result = result * speed;
      }
      return result;
    }

    /**
     * Fills stats in index order, so stats.get(i) lines up with frame i in build.
     */
    private void rollStats(int speedType) {
      stats.clear();
      for (int i = 0; i < STAT_COUNT; i++) {
        stats.add(rollStat(i, speedType));
      }
    }

    public void start(int mode) {
      rollStats(mode);
      // Both branches pass the same stats list, so the two sides get identical values and differ
      // only in frames and direction.
      if (RandomUtil.get().chance(2)) {
        this.mode = 1;
        momFrames =
            MomSpriteFactory.getSprites(context)
                .build(RandomUtil.get().nextInt(3), 0, stats);
        catFrames =
            CatSpriteFactory.getSprites(context).build(RandomUtil.get().nextInt(3), 1, stats);
      } else {
        this.mode = 2;
        momFrames =
            CatSpriteFactory.getSprites(context)
                .build(RandomUtil.get().nextInt(3), 0, stats);
        catFrames =
            MomSpriteFactory.getSprites(context).build(RandomUtil.get().nextInt(3), 1, stats);
      }
    }

    /**
     * Does not change this.mode, so activeFrames keeps choosing by the mode of the last start.
     */
    public void setFrames(int mode) {
      if (mode == 0) {
        momFrames = MomSpriteFactory.getSprites(context).buildTv();
        catFrames = CatSpriteFactory.getSprites(context).buildJump();
      } else if (mode == 1) {
        momFrames = MomSpriteFactory.getSprites(context).buildHead();
        catFrames = CatSpriteFactory.getSprites(context).buildIdle();
      } else if (mode == 2) {
        momFrames = MomSpriteFactory.getSprites(context).buildRadio();
        catFrames = CatSpriteFactory.getSprites(context).buildWalk();
      }
    }

    /**
     * Advances both sequences one step and fails if either is still null.
     */
    public void release() {
      momFrames.next();
      catFrames.next();
    }

    /**
     * The icon for the side-0 character, which is mom only in mode 1.
     */
    public int getPrimaryFrontIcon() {
      return (mode == 1)
          ? R.drawable.mom_5front
          : R.drawable.cat_front;
    }

    /**
     * The icon for the side-1 character, which is mom only in mode 2, so before start both icons
     * are the cat.
     */
    public int getSecondaryFrontIcon() {
      return (mode == 2)
          ? R.drawable.mom_5front
          : R.drawable.cat_front;
    }

    public double getFrameSeconds() {
      return activeFrames().current().seconds();
    }

    /**
     * Reports the chosen mode only once the active sequence is finished, and 0 while it is still
     * running.
     */
    public int activeMode() {
      return activeFrames().isFinished() ? mode : 0;
    }

    public int getMomValue() {
      return momFrames.current().image();
    }

    public int getCatValue() {
      return catFrames.current().image();
    }

    /**
     * Checks for null, unlike the other readers, so it can be polled before start.
     */
    public boolean isActive() {
      return (activeFrames() != null) ? activeFrames().hasNext() : false;
    }
  }
}
