/*
 * Builds the end-of-round reward dialog with a title, a close button, three animated list views
 * and two bars. startCount compares the stored best score with the current one, runs two bar
 * animations in sequence and ends in showScore. showScore counts up the gold reward plus the gold
 * bonus in the third list. showRewardAd shows a full-screen ad dialog first, then runs startCount
 * and shows this dialog when the ad reports back. setListener stores the callback and shows the
 * dialog, and cancelling reports 3.
 */
package com.solvetro.act;

import android.content.Context;

import com.brivodor.sound.SoundManager;
import com.mcu.game.mom.play.game.free.R;

import engine.kit.panel.base.BaseDialog;
import core.base.kit.util.Calculator;
import core.kit.util.tools.AppLog;
import engine.kit.util.widget.ViewItem;
import engine.kit.util.widget.ViewItem.Holder;
import engine.kit.util.widget.ViewItem.Holder.ClickListener;
import app.ads.FullScreenAdDialogs;
import app.ads.FullScreenAdDialogs.FullScreenAdDialog;
import core.game.anim.ViewAnimator;
import core.game.display.CountAnimator;
import app.game.record.GameRecord;
import game.progress.CurrencyHolder;
import game.progress.LevelHolder;
import game.progress.ScoreHolder;
import app.game.flow.EventHub.EventBuilder;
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

		public Holder titleView;
		public Holder closeButton;
		public Holder listOne, listTwo, listThree;
		public Holder barOne, barTwo;

		private FullScreenAdDialog rewardService;

		private ScoreListener listener;
		private EventBuilder onDone;

		private RewardDialog(final Context context, boolean cancelable)
		{
			super(context, R.layout.gamebody_diareword, cancelable);
			// Prepared at construction so it is ready whenever showRewardAd is called.
			rewardService = FullScreenAdDialogs.create(context).prepare();

			titleView = ViewItem.find(context, dialogView, R.id.groTitle)
					.setText(Texts.get(context).getTitle());

			closeButton = ViewItem.find(context, dialogView, R.id.groClose)
					.setStateImages(R.drawable.dia_down_bot, R.drawable.dia_down_bot_bk)
					.setOnClick(new ClickListener()
					{
						@Override
						public void onClick()
						{
							RewardDialog.this.dismiss();
							SoundManager.of(context).playClose();//音乐
						}
					});

			listOne = ViewItem.find(context, dialogView, R.id.groList1);
			listTwo = ViewItem.find(context, dialogView, R.id.groList2);
			listThree = ViewItem.find(context, dialogView, R.id.groList3);
			barOne = ViewItem.find(context, dialogView, R.id.groBar1);
			barTwo = ViewItem.find(context, dialogView, R.id.groBar2);
			ViewAnimator.get(context)
					.apply(listOne)
					.apply(listTwo)
					.apply(listThree);

		}

		/**
		 * The currency store turns the current score into a reward, and the gold bonus is added.
		 * For example, a reward of 40 plus a bonus of 3 counts up to 43.
		 */
		private void showScore()//分数
		{
			SoundManager.of(context).play(7);
			int scoreValue = CurrencyHolder.getCurrencyStore(context).rewardFor(ScoreHolder.getScoreStore(context).getScore());
			int scoreResult = scoreValue + CurrencyHolder.getCurrencyStore(context).getGoldBonus();

			CountAnimator.get(context).bind(listThree, scoreResult, null);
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
			 * Sets the level store to stage 1 round 1, then steps through eleven positions: stage
			 * 1 rounds 1 to 10, then stage 2 round 0. For each it logs the level, best score, gold
			 * reward for the current score and 12 minus the level. It ends at stage 1 round 1
			 * whatever was set before, instead of restoring the earlier values.
			 */
			public void cycleScores()
			{
				LevelHolder.getLevelStore(context).setStage(1);
				LevelHolder.getLevelStore(context).setRound(1);
				for (int x=0; x<11; x++)
				{
					if (x==10)
					{
						LevelHolder.getLevelStore(context).setStage(2);
						LevelHolder.getLevelStore(context).setRound(0);
					}
					else
						LevelHolder.getLevelStore(context).setRound(x+1);
					AppLog.log(LevelHolder.getLevelStore(context).getLevel(), "\uc2b9\uc810",
									ScoreHolder.getScoreStore(context).getBestScore1(), " \uace8\ub4dc",
									CurrencyHolder.getCurrencyStore(context).rewardFor(ScoreHolder.getScoreStore(context).getScore()), " \ub7ad\ud0b9",
									"" + (12-LevelHolder.getLevelStore(context).getLevel()));
				}
				LevelHolder.getLevelStore(context).setStage(1);
				LevelHolder.getLevelStore(context).setRound(1);
			}

		/**
		 * baseResult is read before updateBestIfHigher, so it keeps the old best even when the
		 * current score replaces it. Each onEnd starts the next animation, so the two bars run one
		 * after the other and showScore comes last. Bar lengths are Calculator.scale of 650 by the
		 * offset between two scores.
		 */
		public RewardDialog startCount(final EventBuilder builder, final int scoreValue)
		{
			onDone = builder;

			final int baseResult = ScoreHolder.getScoreStore(context).getBestScore1();
			if (ScoreHolder.getScoreStore(context).updateBestIfHigher())
			{
				int progressTemp = Calculator.instance().offset(ScoreHolder.getScoreStore(context).getBestScore1(), baseResult);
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
												listTwo.setText("" + ScoreHolder.getScoreStore(context).getScore());
												listTwo.setIcon(R.drawable.new_score);
												showScore();
											}
										});
							}
						});
			}
			else
			{
				// No new best: barOne fills to 650, and barTwo grows to the scaled offset between
				// the best and the current score.
				CountAnimator.get(context).animate(barOne, 1.0, 650, 0.1,//动画
						new CountAnimator.Animation.EndListener()
						{
							@Override
							public void onEnd(int val)
							{
								listOne.setText("" + baseResult);
								int progressTemp = Calculator.instance().offset(ScoreHolder.getScoreStore(context).getBestScore1(), ScoreHolder.getScoreStore(context).getScore());
								int progressMaxTemp = Calculator.instance().scale(650, progressTemp);

								CountAnimator.get(context).animate(barTwo, 1.0, progressMaxTemp, 0.1,//动画
										new CountAnimator.Animation.EndListener()
										{
											@Override
											public void onEnd(int val)
											{
												listTwo.setText("" + ScoreHolder.getScoreStore(context).getScore());
												showScore();
											}
										});
							}
						});
			}

			return this;
		}

		/**
		 * Showing is tied to setting the listener. showRewardAd is the other path that shows the
		 * dialog.
		 */
		public RewardDialog setListener(ScoreListener listener)
		{
			this.listener = listener;
			show();
			return this;
		}

		/**
		 * The level store's bonus-unlocked flag is passed to the ad dialog. Whatever state the ad
		 * reports, the view is recorded, the confirm sound plays and counting starts.
		 */
		public RewardDialog showRewardAd(final EventBuilder builder, final int scoreValue)
		{
			rewardService.display(scoreValue, LevelHolder.getLevelStore(context).isBonusUnlocked(), true, new FullScreenAdDialog.AdResultListener()
			{
				@Override
				public void onResult(int state)
				{
					GameRecord.get(context).recordAdView();
					SoundManager.of(context).playConfirm();

					// show is called here directly, so this path displays the dialog even if
					// setListener is never called.
					startCount(builder, scoreValue).show();//启动
				}
			});
			return this;
		}
	}
}
