/*
 * Draws the load-more footer row as a dot followed by a fixed loading label, centred in the row,
 * and reports a fixed height of 40 dp. One Paint is used for both the dot and the label, so
 * setCircleColor changes the colour of both.
 */
package com.evtanor.yitangty.widget.zrclist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 默认的加载更多尾部：一个圆点加“加载中...”
 */
public class SimpleFooter implements Footable {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int height;

	public SimpleFooter(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		height = (int) (40 * density);
		paint.setTextSize(14 * density);
		paint.setColor(0xff33bbee);
	}

	public void setCircleColor(int color) {
		paint.setColor(color);
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public boolean draw(Canvas canvas, int fc, int top, int right, int bottom) {
		String text = "加载中...";
		// x centres the text across 0..right. Subtracting half of ascent plus descent (ascent is
		// negative) moves the baseline so the glyphs sit centred on y. The dot sits a quarter of
		// the row height to the left of the text.
		float y = (top + bottom) / 2f, x = (right - paint.measureText(text)) / 2f;
		canvas.drawCircle(x - height / 4f, y, height / 8f, paint);
		canvas.drawText(text, x, y - (paint.ascent() + paint.descent()) / 2, paint);
		return false;
	}
}
