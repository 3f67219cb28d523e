/*
 * Builds and immediately shows a focusable popup. A shared container layout gets the frame layout
 * added first and the content layout after it. Subclasses reach both inflated views through
 * frameView and contentView.
 */
package app.lib.screen.panel;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.mcu.game.mom.play.game.free.R;

/**
 * A popup of a frame layout above a content layout, shown at an anchor view when it is built.
 */
public class PopupBase extends PopupWindow {

    protected Context context;
    protected View frameView;
    protected View contentView;

    public PopupBase(Context context, int frameLayoutId, int contentLayoutId, View anchorView, int gravity, boolean withShadow) {
        // Both sizes wrap their content, and the final true makes the popup focusable.
        super(LayoutInflater.from(context).inflate(R.layout.kit_popup, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        ViewGroup box = (ViewGroup) getContentView();
        // Inflating with box as parent but attachToRoot false applies box's layout params to the
        // child without attaching it. addView then attaches it.
        frameView = LayoutInflater.from(context).inflate(frameLayoutId, box, false);
        box.addView(frameView);
        contentView = LayoutInflater.from(context).inflate(contentLayoutId, box, false);
        box.addView(contentView);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.kit_back)));
        if (withShadow)
            setElevation(context.getResources().getDimension(R.dimen.kit_popup_shadow));
        // The popup is shown inside the constructor, so any subclass code after super() runs while
        // it is already on screen. gravity sets how it lines up against the anchor.
        showAsDropDown(anchorView, 0, 0, gravity);
    }
}
