/*
 * Drives a horizontal progress bar drawn on a ViewLine. start runs a repeating timer that adds
 * step to percent on each tick, caps it at 100 and redraws. setDirection picks the sign and size
 * of step. When percent drops below 0, the listener gets 0 and the timer stops. The same percent
 * picks a colour band in redraw and a level from 0 to 3 in getLevel, with thresholds at 99, 70 and
 * 30.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.View;

import com.lib.view.draw.ViewLine;

import core.base.kit.util.Timers;
import game.progress.SpeedHolder;

import java.util.ArrayList;

public class LineGaugeFactory
{
	private LineGaugeFactory()
	{
	}

	public static LineGauge create(Context context, View source, int position)
	{
		return new LineGauge(context, source, position);
	}

	public static class LineGauge
	{
		/**
		 * Percent points added per tick while filling. Draining multiplies this by the stored
		 * speed and negates it.
		 */
		private static double DEFAULT_SPEED = 0.2;

		public interface LevelListener
		{
			void onResult(int result);
		}

		private Context context;
		private ViewLine line;
		private Timers.CountTimer timer;

		private double step = DEFAULT_SPEED;
		/**
		 * Kept in percent points from 0 to 100, not as a fraction, which is why redraw divides by
		 * 100.
		 */
		private double percent = 1.0;

		private LevelListener listener;

		private LineGauge(Context context, View source, int id)
		{
			this.context = context;
			line = source.findViewById(id);
		}

		private void notifyListener(int status)
		{
			if (listener != null)
				listener.onResult(status);
		}

		private void redraw()
		{
			int w = line.getWidth();
			int h = line.getHeight();

			int c;
			if (percent >= 99.0)
				c = -892592;//红
			else if (percent > 70.0)
				c = -754319;
			else if (percent > 30.0)
				c = -209489;
			else
				c = -10959950;

			ViewLine.Line ele = new ViewLine.Line(c, h);

			ele.setStartX(0);
			// Example: a width of 400 and a percent of 25 give an end x of 400*25/100 = 100
			// pixels.
			ele.setEndX((int)(w*percent/100) );

			// horizontal line through the vertical centre
			int dia = h/2;
			ele.setStartY(dia);
			ele.setEndY(dia);

			ArrayList<ViewLine.Line> list = new ArrayList<>();
			list.add(ele);

			line.setLines(list).refresh();
		}

		public LineGauge clear()
		{
			line.clear();
			return this;
		}

		public LineGauge stopTimer()
		{
			if (timer != null)
				timer.cancel();

			return this;
		}

		public LineGauge hide()
		{
			line.setVisibility(View.GONE);
			return this;
		}

		public LineGauge dim()
		{
			line.setVisibility(View.INVISIBLE);
			return this;
		}//变透明

		public LineGauge start(LevelListener listener)
		{
			this.listener = listener;

				// At the default 0.2 points per tick, 500 ticks take the bar from 0 to 100.
				this.timer = Timers.every(0.1, 36000)//启动进度条
						.start(new Timers.CountTimer.CountListener()
						{
							@Override
							public void onStart()
							{

							}

							@Override
							public void onTick(int frame)
							{
								percent += step;
								// This is the only place the listener is called. Redraw still runs
								// once for the tick that stopped the timer.
								if (percent < 0.0)
								{
									notifyListener(0);
									stopTimer();
								}
								else if (percent > 100.0)
									percent = 100.0;

								redraw();
							}
						});

			return this;
		}

		/**
		 * Direction 1 drains the bar: step becomes -0.2 times the stored speed, so a speed of 3
		 * gives -0.6 per tick and a speed of 0 freezes the bar. Any other value restores +0.2.
		 */
		public void setDirection(int direction)
		{
			double newStep;
			if (direction == 1)
				newStep = (-1*DEFAULT_SPEED)*(SpeedHolder.getSpeedStore(context).getSpeed());
			else
				newStep = DEFAULT_SPEED;

			step = newStep;
		}

		/**
		 * Examples: 99.5 gives 3, 85 gives 2, 50 gives 1 and 10 gives 0. Exactly 30 falls to the
		 * last branch and gives 1.
		 */
		public int getLevel()
		{
			if (percent >= 99.0)
				return 3;
			else if (percent > 70.0)
				return 2;
			else if (percent < 30.0)
				return 0;
			else
				return 1;
		}

	}
}
