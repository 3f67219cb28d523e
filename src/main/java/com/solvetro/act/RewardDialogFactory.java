package com.solvetro.act;

import android.content.Context;

import com.brivodor.sound.SoundPlayer;
import com.mcu.game.mom.play.game.free.R;

import core.base.app.dialog.BaseDialog;
import core.base.kit.util.Calculator;
import core.base.kit.util.Logger;
import core.base.kit.util.Sfx;
import core.base.kit.widget.Views;
import core.base.kit.widget.Views.ViewItem;
import core.base.kit.widget.Views.ViewItem.ClickHandler;
import app.ads.FullScreenAdDialogs;
import app.ads.FullScreenAdDialogs.FullScreenAdDialog;
import core.game.anim.ViewAnimator;
import core.game.display.CountAnimator;
import core.game.display.ListBinder;
import core.game.stats.AdStats;
import core.game.store.CurrencyStore;
import core.game.store.LevelStore;
import core.game.store.ScoreStore;
import core.play.event.Events.EventBuilder;
import core.res.text.Texts;

public class RewardDialogFactory
{
	private RewardDialogFactory()
	{
	}

	public static RewardDialog create(Context context, boolean cancelable)
	{
		return new RewardDialog(context, cancelable);
	}

	/**Dialog window extending {@link BaseDialog}*/
	public static class RewardDialog extends BaseDialog
	{
		public interface ScoreListener
		{
			void onResult(int result);
		}

		public ViewItem titleView;
		public ViewItem closeButton;
		public ViewItem listOne, listTwo, listThree;
		public ViewItem barOne, barTwo;

		private FullScreenAdDialog rewardService;

		private ScoreListener listener;
		private EventBuilder onDone;

		private RewardDialog(final Context context, boolean cancelable)
		{
			super(context, R.layout.gamebody_diareword, cancelable);
			// The full-screen ad is prepared when the dialog is built, so it is ready before
			// showRewardAd.
			rewardService = FullScreenAdDialogs.create(context).prepare();

			titleView = Views.find(context, rootView, R.id.groTitle)
					.setTitle(Texts.get(context).getTitle());

			closeButton = Views.find(context, rootView, R.id.groClose)
					.setBackgroundImages(R.drawable.dia_down_bot, R.drawable.dia_down_bot_bk)
					.setOnClick(new ClickHandler()
					{
						@Override
						public void onClick()
						{
							RewardDialog.this.dismiss();
							Sfx.get(context).playClose();//音乐
						}
					});

			listOne = Views.find(context, rootView, R.id.groList1);
			listTwo = Views.find(context, rootView, R.id.groList2);
			listThree = Views.find(context, rootView, R.id.groList3);
			barOne = Views.find(context, rootView, R.id.groBar1);
			barTwo = Views.find(context, rootView, R.id.groBar2);
			ViewAnimator.get(context)
					.apply(listOne)
					.apply(listTwo)
					.apply(listThree);

		}

		/**
		 * Third list shows the reward for the current score plus the bonus base, e.g. reward 40
		 * and base 10 show 50.
		 */
		private void showScore()//分数
		{
			SoundPlayer.get(context).play(7);
			int scoreValue = CurrencyStore.get(context).rewardFor(ScoreStore.get(context).getScore());
			int scoreResult = scoreValue + CurrencyStore.get(context).getBonusBase();

			ListBinder.get(context).bind(listThree, scoreResult, null);
		}

		private void notifyListener(int status)
		{
			if (listener != null)
				listener.onResult(status);
		}

		@Override
		public void onCancel()
		{
			notifyListener(3);
		}

			/**
			 * Walks rounds 1 to 10 at stage 1, then stage 2 round 0, logging each. It always ends
			 * at stage 1 round 1, so any level position held before the call is lost.
			 */
			public void cycleScores()
			{
				LevelStore.get(context).setStage(1);
				LevelStore.get(context).setRound(1);
				for (int x=0; x<11; x++)
				{
					if (x==10)
					{
						LevelStore.get(context).setStage(2);
						LevelStore.get(context).setRound(0);
					}
					else
						LevelStore.get(context).setRound(x+1);
					Logger.log(LevelStore.get(context).getRound(), "\uc2b9\uc810",
									ScoreStore.get(context).getMax(), " \uace8\ub4dc",
									CurrencyStore.get(context).rewardFor(ScoreStore.get(context).getCount()), " \ub7ad\ud0b9",
									"" + (12-LevelStore.get(context).getRound()));
				}
				LevelStore.get(context).setStage(1);
				LevelStore.get(context).setRound(1);
			}

		/**
		 * The steps run in a fixed order: barTwo starts only from barOne's end callback, and the
		 * texts and showScore run only after barTwo ends.
		 */
		public RewardDialog startCount(final EventBuilder builder, final int scoreValue)
		{
			onDone = builder;

			final int baseResult = ScoreStore.get(context).getBaseScore();
			// With the bonus ready, barOne takes the computed length and barTwo fills fully.
			// Otherwise barOne fills and barTwo takes the length from base score to current score.
			if (ScoreStore.get(context).isBonusReady())
			{
				int progressTemp = Calculator.instance().offset(ScoreStore.get(context).getBaseScore(), baseResult);
				// 650 matches the target of the full-bar animations, and scale maps the offset
				// onto it.
				int progressMaxTemp = Calculator.instance().scale(650, progressTemp);

				CountAnimator.get(context).animate(barOne, 1.0, progressMaxTemp, 0.1,//动画
						new CountAnimator.Animation.EndListener()
						{
							@Override
							public void onEnd(int val)
							{
								listOne.setText("" + baseResult);

								CountAnimator.get(context).animate(barTwo, 1.0, 650, 0.1,//动画
										new CountAnimator.Animation.EndListener()
										{
											@Override
											public void onEnd(int val)
											{
												listTwo.setText("" + ScoreStore.get(context).getScore());
												// Only the bonus path marks the second list with the
												// new-score image.
												listTwo.setImage(R.drawable.new_score);
												showScore();
											}
										});
							}
						});
			}
			else
			{
				CountAnimator.get(context).animate(barOne, 1.0, 650, 0.1,//动画
						new CountAnimator.Animation.EndListener()
						{
							@Override
							public void onEnd(int val)
							{
								listOne.setText("" + baseResult);
								int progressTemp = Calculator.instance().offset(ScoreStore.get(context).getBaseScore(), ScoreStore.get(context).getScore());
								int progressMaxTemp = Calculator.instance().scale(650, progressTemp);

								CountAnimator.get(context).animate(barTwo, 1.0, progressMaxTemp, 0.1,//动画
										new CountAnimator.Animation.EndListener()
										{
											@Override
											public void onEnd(int val)
											{
												listTwo.setText("" + ScoreStore.get(context).getScore());
												showScore();
											}
										});
							}
						});
			}

			return this;
		}

		public RewardDialog setListener(ScoreListener listener)
		{
			this.listener = listener;
			show();
			return this;
		}

		/**
		 * Any ad result, whatever its state, records an ad view and starts the count. That count
		 * then shows the dialog.
		 */
		public RewardDialog showRewardAd(final EventBuilder builder, final int scoreValue)
		{
			rewardService.display(scoreValue, LevelStore.get(context).isLastStage(), true, new FullScreenAdDialog.AdResultListener()
			{
				@Override
				public void onResult(int state)
				{
					AdStats.get(context).recordAdView();
					Sfx.get(context).playConfirm();

					startCount(builder, scoreValue).show();//启动
				}
			});
			return this;
		}
	}
}
