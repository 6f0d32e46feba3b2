/*
 * Shows a grid of TextView cells, mRow by mCol, and draws the grid itself. The constructors fix
 * the size and create every cell once, in row-major order. The cells are kept both as children and
 * in textViewList, so a list index, a child index and the value mCol * row + col all name the same
 * cell. dispatchDraw strokes the border and grid lines, and onLayout places each child in its
 * cell, inset by BORDER.
 */
package com.evtanor.yitangty_alpha.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TableView extends ViewGroup {

	// 表格默认8行3列
	private int mRow = 8;
	/**
	 * The drawing, layout and index code all read mRow and mCol. The AttributeSet constructor
	 * keeps these defaults.
	 */
	private int mCol = 3;

	private static final int STARTX = 0;
	private static final int STARTY = 0;

	/**
	 * Used as the stroke width and as the inset of each cell on every side.
	 */
	private static final int BORDER = 2;
	/**
	 * After construction this holds only the last cell created.
	 */
	TextView view;
	private List<TextView> textViewList;

	/**
	 * Null until setCurrentPosition is called. It holds {row, col}.
	 */
	private int[] currentPosition;
	private OnTableViewClick tabClick;

	public interface OnTableViewClick {
		void onclick(TextView tv);
	}

	public TableView(Context context, int row, int col) {
		super(context);
		// Counts above 20 force a 20x20 grid, so (25, 5) gives 20x20. A zero count gives 3x3. A
		// negative count passes both checks and creates no cells.
		if (row <= 20 && col <= 20) {
			if (row == 0 || col == 0) {
				mRow = 3;
				mCol = 3;
			} else {
				mRow = row;
				mCol = col;
			}
		} else {
			mRow = 20;
			mCol = 20;
		}
		textViewList = new ArrayList<TextView>();
		addOtherView(context);
	}

	public TableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textViewList = new ArrayList<TextView>();
		addOtherView(context);
	}

	/**
	 * Adds mRow * mCol cells in row-major order, so list index and child index match. onLayout
	 * relies on that order. A cell click goes to the tabClick set at the time of the click.
	 */
	public void addOtherView(Context context) {
		for (int i = 1; i <= mRow; i++) {
			for (int j = 1; j <= mCol; j++) {
				view = new TextView(context);
				view.setTextColor(Color.rgb(91, 91, 91));
				view.setGravity(Gravity.CENTER);
				textViewList.add(view);
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (tabClick != null) {
							tabClick.onclick((TextView) v);
						}
					}
				});
				addView(view);
			}
		}
	}

	/*
	 * 跟据位置设置文字 position表示表格中的位置 isChangeColor:文字设置时是否改变其颜色,如果存在text的情况下,背景颜色为蓝色,
	 * 不存在text情况下的背景为统一灰色
	 */
	public void setTextInTab(String text, int position, boolean isChangeColor) {
		if (text != null) {
			// The position is a zero-based list index. An index outside 0..mRow*mCol-1 throws
			// IndexOutOfBoundsException.
			textViewList.get(position).setText(text);
			if (isChangeColor) {
				textViewList.get(position).setBackgroundColor(
						Color.rgb(229, 240, 247));
			}
		} else {
			// A null text clears the cell and always resets it to grey, whatever isChangeColor is.
			textViewList.get(position).setText("");
			textViewList.get(position).setBackgroundColor(
					Color.rgb(247, 247, 247));
		}
	}

	public void setTextInTabLocation(String text, int[] position,
			boolean isChangeColor) {
		
		// Row and column are zero-based. With mCol 3, {2, 1} maps to index 7.
		int positionInt = mCol * position[0]  +position[1] ;
		if (text != null) {
			textViewList.get(positionInt).setText(text);
			if (isChangeColor) {
				textViewList.get(positionInt).setBackgroundColor(
						Color.rgb(229, 240, 247));
			}
		} else {
			textViewList.get(positionInt).setText("");
			textViewList.get(positionInt).setBackgroundColor(
					Color.rgb(247, 247, 247));
		}
	}
	
	/*
	 * 不跟据位置设置文字，直接用TextView设置
	 */
	public void setTextInTabTextView(String text, TextView tv,
			boolean isChangeColor) {
		if (text != null) {
			tv.setText(text);
			if (isChangeColor) {
				tv.setBackgroundColor(Color.rgb(229, 240, 247));
			}
		} else {
			tv.setText("");
			tv.setBackgroundColor(Color.rgb(247, 247, 247));
		}
	}

	@TargetApi(16)
	public void setSelectBackgroud(TextView tv,int background){
		
		// A resource id of 0 means no background, so the current one is removed.
		if(background==0){
			tv.setBackground(null);
		}else{
			tv.setBackgroundResource(background);
		}
		
	}
	
	public void setCurrentPosition(int currentRow, int currentCol) {

		currentPosition = new int[] { currentRow, currentCol };

	}

	public int[] getCurrentPosition() {

		return currentPosition;

	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setStrokeWidth(BORDER);
		paint.setColor(Color.rgb(229, 229, 229));
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(STARTX, STARTY, STARTX + this.getWidth(), STARTY
				+ this.getHeight(), paint);
		// Integer division sets the interior lines. With width 301 and mCol 3, lines fall at x =
		// 100 and 200, and the last column gets the spare pixel.
		for (int j = 1; j < mCol; j++) {
			canvas.drawLine(this.getWidth() / mCol * j, STARTY, this.getWidth()
					/ mCol * j, STARTY + this.getHeight(), paint);
		}
		for (int i = 1; i < mRow; i++) {
			canvas.drawLine(STARTX, this.getHeight() / mRow * i, STARTX
					+ this.getWidth(), this.getHeight() / mRow * i, paint);
		}
		// Called after the lines so the children are drawn on top. The BORDER inset keeps the
		// lines visible between cells.
		super.dispatchDraw(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// cellTop holds the top edge of the current row.
		int cellLeft = BORDER;
		int cellTop = BORDER;
		int j = 0;

		int count = this.getChildCount();
		for (int i = 0; i < count; i++) {
			View v = this.getChildAt(i);
			// The view's own size is used, not left/top. With width 300 and mCol 3, the first cell
			// spans x 2 to 98.
			v.layout(cellLeft, cellTop, cellLeft + this.getWidth() / mCol - 2 * BORDER, cellTop
					+ this.getHeight() / mRow - 2 * BORDER);
			// After the last column, the next child wraps to the first column of the next row.
			if (j >= mCol - 1) {
				j = 0;
				cellLeft = BORDER;
				cellTop = cellTop + this.getHeight() / mRow;
			} else {
				j++;
				cellLeft = cellLeft + this.getWidth() / mCol;
			}
		}
	}

	/**
	 * Only changes the count used for drawing, layout and indexing. The existing cells are not
	 * rebuilt.
	 */
	public void setRow(int mRow) {
		this.mRow = mRow;
	}

	public void setCol(int mCol) {
		this.mCol = mCol;
	}

	public void setOnTabclickListener(OnTableViewClick tabClickListener) {
		this.tabClick = tabClickListener;
	}

	public interface IGetTextView {
		void changeText(TextView tv);
	}

	/**
	 * This replaces the cell's listener from addOtherView, so tabClick no longer fires for that
	 * cell.
	 */
	public void setOnTextChangeListener(int[] position, final IGetTextView textChange) {
		int positionInt = mCol * position[0]  +position[1] ;
		final TextView tv = textViewList.get(positionInt);
		tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				textChange.changeText(tv);
			}
		});
	}
	
	/**
	 * Returns the live list, not a copy.
	 */
	public List<TextView> getTableList(){
		return textViewList;
	}

}
