package app.anim.sprite;

import android.content.Context;

import com.mcu.game.mom.play.game.free.R;

import app.core.anim.FrameAnimation;

import java.util.ArrayList;

/**
 * 엄마 동작 스프라이트를 만드는 팩토리 클래스.
 *
 * <p>프레임마다 프레임 ID와 값을 직접 지정하여 애니메이션을 구성합니다.
 */
public class MomSpriteFactory {

  /** 인스턴스. */
  private static MomSpriteFactory instance;

  /** 외부에서 생성되지 못하도록 기본 생성자를 private으로 둔다. */
  private MomSpriteFactory() {}

  /**
   * 엄마 스프라이트 인스턴스를 생성하여 반환한다.
   *
   * @return 새로운 MomSprites 인스턴스.
   */
  private MomSprites newSprites(Context context) {
    // Every getSprites call yields a new MomSprites with its own builder and empty frameIds.
    return new MomSprites(context);
  }

  /**
   * 새로운 MomSprites 인스턴스를 생성하여 반환한다.
   *
   * @return 새 MomSprites 인스턴스.
   */
  public static MomSprites getSprites(Context context) {
    if (instance == null) {
      instance = new MomSpriteFactory();
    }
    return instance.newSprites(context);
  }

  /** 엄마 동작 스프라이트를 만드는 클래스. */
  public class MomSprites {

    /** 프레임 ID 리스트. */
    private ArrayList<Integer> frameIds = new ArrayList<>();

    /** 프레임 가중치 리스트. */
    private ArrayList<Double> weights = new ArrayList<>();

    /** 컨텍스트. */
    private Context context;

    /** 프레임 아이디로부터 애니메이션을 만드는 빌더. */
    private FrameAnimation.Sequence builder;

    /**
     * MomSprites 인스턴스를 생성한다.
     *
     * <p>엄마 동작 스프라이트의 생성자.
     *
     * @param context 문맥 컨텍스트
     */
    private MomSprites(Context context) {
      this.context = context;
      /** 빌더를 생성. */
      builder = FrameAnimation.newSequence();
    }

    /**
     * 빌더를 비우고 두 프레임을 0.5씩 7번 번갈아 추가한다.
     *
     * @param id1 첫번째 프레임 ID.
     * @param id2 두번째 프레임 ID.
     * @return 빌더.
     */
    private FrameAnimation.Sequence buildPair(int id1, int id2) {
      builder.clear();

      // Seven pairs give 14 frames of weight 0.5 each, 7.0 in total.
      for (int i = 0; i < 7; ++i) {
        builder.add(0.5, id1).add(0.5, id2);
      }

      return builder;
    }

    /**
     * 엄마의 동작 타입과 방향, 값 배열을 받아 그에 알맞는 스프라이트를 만든다.
     *
     * @param type 동작 타입
     * @param side 방향. 0이면 l 프레임, 그 외에는 r 프레임.
     * @param stats 프레임별 값 배열.
     * @return 빌더.
     */
    public FrameAnimation.Sequence build(int type, int side, ArrayList<Double> stats) {
      frameIds.clear();
      builder.clear();

      // Shared blank frame, placed first and last in each type's list.
      Integer empty = R.drawable.mom_empty;

      /** 타입에 따라 프레임 ID 추가. */
      if (type == 0) {
        frameIds.add(empty);
        if (side == 0) {
          frameIds.add(R.drawable.mom_l1);
          frameIds.add(R.drawable.mom_l2);
          frameIds.add(R.drawable.mom_l3);
          frameIds.add(R.drawable.mom_l4);
        } else {
          frameIds.add(R.drawable.mom_r1);
          frameIds.add(R.drawable.mom_r2);
          frameIds.add(R.drawable.mom_r3);
          frameIds.add(R.drawable.mom_r4);
        }
        frameIds.add(empty);
      } else if (type == 1) {
        frameIds.add(empty);
        if (side == 0) {
          frameIds.add(R.drawable.mom_lh1);
          frameIds.add(R.drawable.mom_lh2);
          frameIds.add(R.drawable.mom_lh3);
          frameIds.add(R.drawable.mom_lh4);
        } else {
          frameIds.add(R.drawable.mom_rh1);
          frameIds.add(R.drawable.mom_rh2);
          frameIds.add(R.drawable.mom_rh3);
          frameIds.add(R.drawable.mom_rh4);
        }
        frameIds.add(empty);
      } else if (type == 2) {
        frameIds.add(empty);
        if (side == 0) {
          frameIds.add(R.drawable.mom_lb1);
          frameIds.add(R.drawable.mom_lb2);
          frameIds.add(R.drawable.mom_lb3);
          frameIds.add(R.drawable.mom_lb4);
        } else {
          frameIds.add(R.drawable.mom_rb1);
          frameIds.add(R.drawable.mom_rb2);
          frameIds.add(R.drawable.mom_rb3);
          frameIds.add(R.drawable.mom_rb4);
        }
        frameIds.add(empty);
      }

      /** 값과 프레임 ID를 짝지어 빌더에 추가. 다섯 번째 프레임은 별도로 추가한다. */
      for (int i = 0; i < stats.size(); ++i) {
        double ratio = stats.get(i);
        // Index 4 is the fourth side frame, paired with the STAT_SLEEP roll. It alone goes through
        // addKeyFrame.
        if (i == 4) {
          builder.addKeyFrame(ratio, frameIds.get(i));
        } else {
          builder.add(ratio, frameIds.get(i));
        }
      }

      return builder;
    }

    /**
     * 종료 애니메이션 프레임을 구성한다.
     *
     * @return 빌더.
     */
    public FrameAnimation.Sequence buildEnding() {
      weights.clear();

      // Cleared so the ending never follows frames from an earlier build.
      builder.clear();

      // Each pass adds 12 frames: end1 and end2 (1.7), loops 1 to 3 (0.4 each), and loops 4 and 5
      // (0.6 each). That is 4.1 per pass. Five passes give 60 frames and 20.5 in total.
      for (int i = 0; i < 5; i++) {
        /** end 1 */
        builder.add(0.4, R.drawable.mom_end1);
        builder.add(1.3, R.drawable.mom_end2);

        /** loop 1 */
        builder.add(0.1, R.drawable.mom_end3);
        builder.add(0.3, R.drawable.mom_end4);

        /** loop 2 */
        builder.add(0.1, R.drawable.mom_end3);
        builder.add(0.3, R.drawable.mom_end4);

        /** loop 3 */
        builder.add(0.1, R.drawable.mom_end3);
        builder.add(0.3, R.drawable.mom_end4);

        /** loop 4 */
        builder.add(0.2, R.drawable.mom_end3);
        builder.add(0.4, R.drawable.mom_end4);

        /** loop 5 */
        builder.add(0.2, R.drawable.mom_end3);
        builder.add(0.4, R.drawable.mom_end4);
      }

      return builder;
    }

    public FrameAnimation.Sequence buildHead() {
      return buildPair(R.drawable.mom_item_head1, R.drawable.mom_item_head2);
    }

    public FrameAnimation.Sequence buildRadio() {
      return buildPair(R.drawable.mom_item_radio1, R.drawable.mom_item_radio2);
    }

    public FrameAnimation.Sequence buildTv() {
      // Both IDs are the same, so the TV shows one still image across all 14 frames (7.0).
      return buildPair(R.drawable.mom_item_tv, R.drawable.mom_item_tv);
    }
  }
}
