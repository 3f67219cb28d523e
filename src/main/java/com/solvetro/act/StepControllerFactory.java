/*
 * Runs a timed icon animation on a label and checks a LineGauge at the end of each pass. init must
 * run first: it stores the label and gauge, resets score, gold bonus and speed, and creates the
 * sprite loader. start plays a one-shot intro through startSteps, which then switches to the
 * looping plan for the stored level. startLevel goes straight to that loop. setListener starts the
 * gauge filling and reports 0 when it drains below empty, while showStep reports 1 when a pass
 * ends with the gauge at level 3.
 */
package com.solvetro.act;

import android.content.Context;

import com.solvetro.act.LineGaugeFactory.LineGauge;
import com.solvetro.act.LineGaugeFactory.LineGauge.LevelListener;

import core.base.kit.util.Timers;
import core.base.kit.util.Timers.TickTimer;
import core.base.kit.util.Timers.TickTimer.TimerListener;
import engine.kit.util.widget.ViewItem.Holder;
import app.core.anim.FrameAnimation.Sequence;
import game.progress.CurrencyHolder;
import game.progress.ScoreHolder;
import game.progress.SpeedHolder;
import app.game.flow.EventHub.EventBuilder;
import app.anim.sprite.SpriteEffects;
import app.anim.sprite.SpriteEffects.SpriteSet;

public class StepControllerFactory
{
	private StepControllerFactory()
	{
	}

	public static StepController create(Context context)
	{
		return new StepController(context);
	}

	public static class StepController
	{
		public interface StepListener
		{
			void onResult(int result);
		}

		public Holder label;

		private Context context;
		private TickTimer pendingTask;
		private Sequence steps;
		private Sequence currentStep;
		private SpriteSet resourceLoader;
		private LineGauge lineGauge;

		private StepListener listener;

		private boolean completed;
		private boolean started;
		/**
		 * Picks the looping plan. start's level only picks the intro, so the loop uses the value
		 * last given to startLevel, or 1 if startLevel was never called.
		 */
		private int level = 1;


		private StepController(Context context)
		{
			this.context = context;
		}

		private void notifyListener(int status)
		{
			if (listener != null)
				listener.onResult(status);
		}

		/**
		 * Loops the plan endlessly. At each pass end, gauge level 3 adds a gold bonus, marks
		 * completed and reports 1. The loop still wraps to step 0 until cancelPending.
		 */
		private void showStep(final int index)
		{
			label.setIcon(steps.get(index).image());

			// Each step waits its own seconds. Every new timer is stored in pendingTask, so
			// cancelPending stops the chain.
			pendingTask = Timers.after(steps.get(index).seconds()).start(new TimerListener()
			{
				@Override
				public void onTick()
				{
					int loop = index+1;
					if (loop >= steps.size())
					{
						// Example: a pass that ends with the gauge at 99 or more adds one gold
						// bonus and sets the speed to 0. A later drain direction then gives a step
						// of zero.
						if (lineGauge.getLevel() == 3)
						{
							CurrencyHolder.getCurrencyStore(context).incrementGoldBonus();
							setCompleted(true);
							SpeedHolder.getSpeedStore(context).setSpeed(0);
							notifyListener(1);
						}
						else
						{
							// Any lower level clears completed, so the flag describes only the
							// latest pass.
							setCompleted(false);
						}

						loop = 0;
					}

					showStep(loop);
				}
			});
		}

		private void startSteps()
		{
			// Plays the intro one frame per timer, moving forward with next. Once it is used up,
			// the loop plan is loaded and started is cleared.
			if (currentStep.hasNext())
			{
				label.setIcon(currentStep.current().image());

				pendingTask = Timers.after(currentStep.current().seconds()).start(new TimerListener()
				{
					@Override
					public void onTick()
					{
						currentStep.next();
						startSteps();
					}
				});
			}
			else
			{
				steps = resourceLoader.playSequence(level);
				started = false;

				showStep(0);
			}
		}

		/**
		 * Stops the step chain and the gauge timer together.
		 */
		public StepController stop(EventBuilder builder)
		{
			cancelPending();

			lineGauge.stopTimer();

			return this;
		}

		public StepController init(Holder label, LineGauge lineGauge)
		{
			this.label = label;
			this.lineGauge = lineGauge;

			ScoreHolder.getScoreStore(context).setScore(0);
			CurrencyHolder.getCurrencyStore(context).resetGoldBonus();
			SpeedHolder.getSpeedStore(context).setSpeed(0);

			resourceLoader = SpriteEffects.create(context);

			return this;
		}

		public StepController start(EventBuilder builder, int level)
		{
			// Cancelling first keeps the old chain from changing the label while the intro runs.
			cancelPending();

			started = true;

			currentStep = resourceLoader.createAnimation(level);
			startSteps();

			return this;
		}

		public StepController setListener(EventBuilder builder, StepListener listener)
		{
			this.listener = listener;
			// The gauge reports only when it drains below empty, and that report is passed on as
			// 0. setDirection(0) sets the filling step.
			lineGauge.start(new LevelListener()
			{
				@Override
				public void onResult(int result)
				{
					notifyListener(0);
				}
			}).setDirection(0);

			return this;
		}

		public StepController startLevel(EventBuilder builder, int level)
		{
			// Stored so the loop that follows a later start also uses this level.
			this.level = level;

			cancelPending();

			steps = resourceLoader.playSequence(level);

			showStep(0);

			return this;
		}

		public int getGaugeLevel()
		{
			return lineGauge.getLevel();
		}

		public boolean isStarted()
		{
			return started;
		}

		public boolean isCompleted()
		{
			return completed;
		}

		public void cancelPending()
		{
			if (pendingTask != null)
				pendingTask.cancel();
		}

		public void setCompleted(boolean completed)
		{
			this.completed = completed;
		}
	}
}
