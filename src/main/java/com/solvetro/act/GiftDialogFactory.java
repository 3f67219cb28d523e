/*
 * Builds a gift dialog from a layout with a title, a close button and an animated list view. The
 * close button dismisses the dialog and plays the confirm sound. showGift credits gold through the
 * currency store and binds the value that call returns to the list view with a count animation.
 * setListener stores the result callback and is also the call that shows the dialog. Cancelling
 * reports 3 to the listener.
 */
package com.solvetro.act;

import android.content.Context;

import com.mcu.game.mom.play.game.free.R;

import engine.kit.panel.base.BaseDialog;
import com.brivodor.sound.SoundManager;
import engine.kit.util.widget.ViewItem;
import engine.kit.util.widget.ViewItem.Holder;
import engine.kit.util.widget.ViewItem.Holder.ClickListener;
import core.game.anim.ViewAnimator;
import core.game.display.CountAnimator;
import game.progress.CurrencyHolder;
import core.res.text.Texts;

public class GiftDialogFactory
{
	private GiftDialogFactory()
	{
	}

	/**
	 * The only way to get a GiftDialog, since both constructors are private.
	 */
	public static GiftDialog create(Context context, boolean cancelable)
	{
		return new GiftDialog(context, cancelable);
	}

	/**Dialog window extending {@link BaseDialog}*/
	public static class GiftDialog extends BaseDialog
	{
		public interface ResultListener
		{
			void onResult(int result);
		}

		public Holder titleView;
		public Holder closeButton;
		public Holder listView;

		private ResultListener listener;

		private GiftDialog(final Context context, boolean cancelable)
		{
			super(context, R.layout.gamebody_diagift, cancelable);

			titleView = ViewItem.find(context, dialogView, R.id.groTitle)
					.setText(Texts.get(context).getTitle());//设置标题

			closeButton = ViewItem.find(context, dialogView, R.id.groClose)
					.setStateImages(R.drawable.dia_down_bot, R.drawable.dia_down_bot_bk)
					.setOnClick(new ClickListener()
					{
						@Override
						public void onClick()
						{
							GiftDialog.this.dismiss();//按钮退出对话框
							SoundManager.of(context).playConfirm();
						}
					});//关闭按钮－退出

			listView = ViewItem.find(context, dialogView, R.id.groList2);//集合布局
			ViewAnimator.get(context).apply(listView);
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
		 * A true focusable only ever turns cancelling on, and false leaves the constructor's
		 * choice. The count animation shows the value returned by addGold, not scoreValue itself.
		 */
		public GiftDialog showGift(int scoreValue, boolean focusable)
		{
			if (focusable)
				setCancelable(true);

			CountAnimator.get(context)
					.bind(listView, CurrencyHolder.getCurrencyStore(context).addGold(scoreValue), null);//将分数与view绑定
			return this;
		}

		/**
		 * Showing is tied to setting the listener, so call showGift first. In this class the
		 * listener only hears from onCancel, with 3.
		 */
		public GiftDialog setListener(ResultListener listener)
		{
			this.listener = listener;
			show();
			return this;
		}
	}
}
