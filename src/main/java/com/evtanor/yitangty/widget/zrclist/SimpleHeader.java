/*
 * Draws the pull-to-refresh header row. The list pushes each state and message in through
 * stateChange and later calls draw, which picks a label from the stored state and paints a dot and
 * that label centred in the row. A single Paint is shared, so draw sets the circle colour and then
 * the text colour before painting each part. The reported height is 50 dp.
 */
package com.evtanor.yitangty.widget.zrclist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.Toast;

/**
 * 默认的下拉刷新头部：一个圆点加一行状态文字
 */
public class SimpleHeader implements Headable {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int height;
	private int textColor = 0xff666666, circleColor = 0xff33bbee;
	private int state = STATE_REST;
	private String msg;

	public SimpleHeader(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		height = (int) (50 * density);
		paint.setTextSize(14 * density);
	}

	public void setTextColor(int color) {
		textColor = color;
	}

	public void setCircleColor(int color) {
		circleColor = color;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public boolean draw(Canvas canvas, int fc, int top, int right, int bottom) {
		// Pull, release and loading have fixed labels. Every other state shows the message passed
		// with it, and a null message draws nothing.
		String text = state == STATE_PULL ? "下拉刷新" : state == STATE_RELEASE ? "松开刷新"
				: state == STATE_LOADING ? "正在刷新..." : msg;
		if (text == null) {
			return false;
		}
		float y = (top + bottom) / 2f, x = (right - paint.measureText(text)) / 2f;
		paint.setColor(circleColor);
		canvas.drawCircle(x - height / 4f, y, height / 8f, paint);
		paint.setColor(textColor);
		canvas.drawText(text, x, y - (paint.ascent() + paint.descent()) / 2, paint);
		return false;
	}

	@Override
	public void stateChange(int newState, String msg) {
		state = newState;
		this.msg = msg;
	}

	/**
	 * 头部不在屏幕上时用Toast显示刷新结果
	 */
	@Override
	public void toastResultInOtherWay(Context ctx, int resultCode) {
		// resultCode is not used; the toast text is the message stored by the last stateChange.
		Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public int getState() {
		return state;
	}
}
