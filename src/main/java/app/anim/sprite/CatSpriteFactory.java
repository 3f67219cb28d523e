package app.anim.sprite;

import android.content.Context;

import com.mcu.game.mom.play.game.free.R;

import app.core.anim.FrameAnimation;

import java.util.ArrayList;

/**
 * 고양이 동작 스프라이트를 만드는 팩토리 클래스.
 *
 * <p>프레임마다 프레임 ID와 값을 직접 지정하여 애니메이션을 구성합니다.
 */
public class CatSpriteFactory {

  /** 인스턴스. */
  private static CatSpriteFactory instance;

  /** 외부에서 생성되지 못하도록 기본 생성자를 private으로 둔다. */
  private CatSpriteFactory() {}

  /**
   * 고양이 스프라이트 인스턴스를 생성하여 반환한다.
   *
   * @return 새로운 CatSprites 인스턴스.
   */
  private CatSprites newSprites(Context context) {
    // Every getSprites call yields a new CatSprites with its own builder and empty frameIds.
    return new CatSprites(context);
  }

  /**
   * 새로운 CatSprites 인스턴스를 생성하여 반환한다.
   *
   * @return 새 CatSprites 인스턴스.
   */
  public static CatSprites getSprites(Context context) {
    if (instance == null) {
      instance = new CatSpriteFactory();
    }
    return instance.newSprites(context);
  }

  /** 고양이 동작 스프라이트를 만드는 클래스. */
  public class CatSprites {

    /** 프레임 ID 리스트. */
    private ArrayList<Integer> frameIds = new ArrayList<>();

    /** 프레임 가중치 리스트. */
    private ArrayList<Double> weights = new ArrayList<>();

    /** 컨텍스트. */
    private Context context;

    /** 프레임 아이디로부터 애니메이션을 만드는 빌더. */
    private FrameAnimation.Sequence builder;

    /**
     * CatSprites 인스턴스를 생성한다.
     *
     * <p>고양이 동작 스프라이트의 생성자.
     *
     * @param context 문맥 컨텍스트
     */
    private CatSprites(Context context) {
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
     * 고양이의 동작 타입과 방향, 값 배열을 받아 그에 알맞는 스프라이트를 만든다.
     *
     * @param type 동작 타입
     * @param side 방향. 0이면 l 프레임, 그 외에는 r 프레임.
     * @param stats 프레임별 값 배열.
     * @return 빌더.
     */
    public FrameAnimation.Sequence build(int type, int side, ArrayList<Double> stats) {
      frameIds.clear();
      builder.clear();

      // The blank frame comes from the mom drawables and is shared by both factories.
      Integer empty = R.drawable.mom_empty;

      /** 타입에 따라 프레임 ID 추가. */
      if (type == 0) {
        frameIds.add(empty);
        if (side == 0) {
          frameIds.add(R.drawable.cat_l1);
          frameIds.add(R.drawable.cat_l2);
          frameIds.add(R.drawable.cat_l3);
          frameIds.add(R.drawable.cat_l4);
        } else {
          frameIds.add(R.drawable.cat_r1);
          frameIds.add(R.drawable.cat_r2);
          frameIds.add(R.drawable.cat_r3);
          frameIds.add(R.drawable.cat_r4);
        }
        frameIds.add(empty);
      } else if (type == 1) {
        frameIds.add(empty);
        if (side == 0) {
          frameIds.add(R.drawable.cat_lh1);
          frameIds.add(R.drawable.cat_lh2);
          frameIds.add(R.drawable.cat_lh3);
          frameIds.add(R.drawable.cat_lh4);
        } else {
          frameIds.add(R.drawable.cat_rh1);
          frameIds.add(R.drawable.cat_rh2);
          frameIds.add(R.drawable.cat_rh3);
          frameIds.add(R.drawable.cat_rh4);
        }
        frameIds.add(empty);
      } else if (type == 2) {
        frameIds.add(empty);
        if (side == 0) {
          frameIds.add(R.drawable.cat_lb1);
          frameIds.add(R.drawable.cat_lb2);
          frameIds.add(R.drawable.cat_lb3);
          frameIds.add(R.drawable.cat_lb4);
        } else {
          frameIds.add(R.drawable.cat_rb1);
          frameIds.add(R.drawable.cat_rb2);
          frameIds.add(R.drawable.cat_rb3);
          frameIds.add(R.drawable.cat_rb4);
        }
        frameIds.add(empty);
      }

      /** 값과 프레임 ID를 짝지어 빌더에 추가. */
      for (int i = 0; i < stats.size(); ++i) {
        double ratio = stats.get(i);
        // The value of stats entry i becomes the weight of frame i.
        builder.add(ratio, frameIds.get(i));
      }

      return builder;
    }

    public FrameAnimation.Sequence buildIdle() {
      return buildPair(R.drawable.cat_rb3, R.drawable.cat_rb4);
    }

    public FrameAnimation.Sequence buildWalk() {
      return buildPair(R.drawable.cat_rb3, R.drawable.cat_rb4);
    }

    public FrameAnimation.Sequence buildJump() {
      return buildPair(R.drawable.cat_rb3, R.drawable.cat_rb4);
    }
  }
}
