/*
 * Keeps two label icons in step with a game session and reports its mode to a listener. bindLabels
 * must be called first, because it fetches the session every other method uses. refresh polls the
 * session and, while it is active and not finished, calls itself again after the session's frame
 * time, releasing the session before each repeat. collectBonus and advance cancel any pending
 * repeat before refreshing, and setListener refreshes without cancelling. markFinished cancels the
 * pending repeat and shows the front icons.
 */
package com.solvetro.act;

import android.content.Context;

import com.brivodor.sound.SoundManager;

import core.base.kit.util.Timers;
import core.base.kit.util.Timers.TickTimer;
import core.base.kit.util.Timers.TickTimer.TimerListener;
import engine.kit.util.widget.ViewItem.Holder;
import app.game.flow.EventHub.EventBuilder;
import app.anim.sprite.GameSessionFactory;
import app.anim.sprite.GameSessionFactory.GameSession;

public class ProgressControllerFactory
{
	private ProgressControllerFactory()
	{
	}

	public static ProgressController create(Context context)
	{
		return new ProgressController(context);
	}

	public static class ProgressController
	{
		public interface ProgressListener
		{
			void onResult(int result);
		}

		public Holder firstLabel, secondLabel;

		private Context context;
		/**
		 * Holds the most recently scheduled repeat of refresh, the one cancelTask can stop.
		 */
		private TickTimer pendingTask;
		private GameSession progressSource;

		private ProgressListener listener;

		/**
		 * Only markFinished sets this and nothing here clears it. After that, refresh still
		 * reports modes but no longer reschedules.
		 */
		private boolean finished;//完成
		private int resultCode;
		private int bonus;


		private ProgressController(Context context)
		{
			this.context = context;
		}

		private void notifyListener(int status)
		{
			if (listener != null)
				listener.onResult(status);
		}

		private void cancelTask()
		{
			if (pendingTask != null)
				pendingTask.cancel();
		}

		/**
		 * Polls the session. While it is active, a nonzero mode is reported and icons update, then
		 * it reruns after getFrameSeconds(), releasing first. When inactive it reports 0 and stops.
		 */
		private void refresh()
		{
			if (progressSource.isActive())
			{
				resultCode = progressSource.activeMode();
				// A mode of 0 is not reported while the session is active. A 0 reaches the
				// listener only from the inactive branch below.
				if (resultCode != 0)
					notifyListener(resultCode);

				if (finished == false)
				{
					firstLabel.setIcon(progressSource.getMomValue());
					secondLabel.setIcon(progressSource.getCatValue());

					// The session is released before each repeat, so release always comes before
					// the next poll of isActive.
					pendingTask = Timers.after(progressSource.getFrameSeconds()).start(new TimerListener()
					{
						@Override
						public void onTick()
						{
							progressSource.release();
							refresh();
						}
					});
				}
			}
			else
			{
				notifyListener(0);
			}

		}

		/**
		 * The pending poll is cancelled before the front icons are set, so a late tick cannot
		 * overwrite them with session values.
		 */
		public ProgressController markFinished(EventBuilder builder)
		{
			finished = true;

			cancelTask();

			firstLabel.setIcon(progressSource.getPrimaryFrontIcon());
			secondLabel.setIcon(progressSource.getSecondaryFrontIcon());

			return this;
		}

		public ProgressController bindLabels(Holder one, Holder two)
		{
			this.firstLabel = one;
			this.secondLabel = two;

			progressSource = GameSessionFactory.getSession(context);//会话链接

			return this;
		}

		/**
		 * The state is capped at 2 before the session starts, so a state of 5 starts with 2 and a
		 * state of 1 starts with 1. A nonzero bonus plays sound 1 once and is then cleared.
		 */
		public ProgressController collectBonus(EventBuilder builder)
		{
			resultCode = 0;
			int state = builder.getState();
			int value = state > 2? 2 : state;
			progressSource.start(value);
			if (bonus != 0)
				SoundManager.of(context).play(1);

			bonus = 0;
			cancelTask();
			refresh();
			return this;
		}

		/**
		 * type goes to setFrames, and polling restarts at once instead of waiting for the old
		 * timer.
		 */
		public ProgressController advance(EventBuilder builder, int type)
		{
			resultCode = 0;
			cancelTask();
			progressSource.setFrames(type);
			refresh();

			return this;
		}

		/**
		 * Refreshes at once, so the new listener hears the current nonzero mode, or 0 if the
		 * session is already inactive.
		 */
		public ProgressController setListener(EventBuilder builder, ProgressListener listener)
		{
			this.listener = listener;
			refresh();

			return this;
		}

		public int getBonus()
		{
			return bonus;
		}

		public int getResultCode()
		{
			return resultCode;
		}

		public void setBonus(int bonus)
		{
			this.bonus = bonus;
		}


	}

}
