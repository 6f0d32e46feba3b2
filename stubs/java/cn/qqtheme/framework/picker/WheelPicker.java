// Stand-in for AndroidPicker's cn.qqtheme.framework.picker.WheelPicker: a bottom dialog of wheels that hands back the choice.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.LinearLayout;

import cn.qqtheme.framework.view.WheelView;

public abstract class WheelPicker<T> {

	protected Activity activity;
	private OnWheelListener<T> onWheelListener;

	public WheelPicker(Activity activity) {
		this.activity = activity;
	}

	public void setOnWheelListener(OnWheelListener<T> onWheelListener) {
		this.onWheelListener = onWheelListener;
	}

	/** 每列一个滚轮 */
	protected abstract WheelView[] makeWheels();

	/** 由各列选中的位置得出交给 onSubmit 的值 */
	protected abstract T getResult(WheelView[] wheels);

	public void showAtBottom() {
		final WheelView[] wheels = makeWheels();
		LinearLayout row = new LinearLayout(activity);
		for (WheelView wheel : wheels) {
			row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		AlertDialog dialog = new AlertDialog.Builder(activity).setView(row).setNegativeButton("取消", null)
				.setPositiveButton("确定", (d, which) -> {
					if (onWheelListener != null) {
						onWheelListener.onSubmit(getResult(wheels));
					}
				}).create();
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.show();
	}

	public abstract static class OnWheelListener<T> {
		public abstract void onSubmit(T result);
	}
}
