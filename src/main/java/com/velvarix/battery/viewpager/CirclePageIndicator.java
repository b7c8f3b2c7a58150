/*
 * Reads the page count and the current item straight from the ViewPager each time it draws, so it
 * keeps no page state of its own. setViewPager registers this view as the pager's listener, and
 * only a page selection triggers a redraw. The colour setters just invalidate. Radius and stroke
 * width change the measured height, so their setters request a new layout.
 */
package com.velvarix.battery.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one circle a page of its ViewPager, in the page colour with a stroke around it, and fills
 * the current page's circle with the fill colour.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

	private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * In pixels, not dp. Both the circle size and the distance between circle centres are derived
	 * from it.
	 */
	private float radius = 3;
	private ViewPager viewPager;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		strokePaint.setStyle(Paint.Style.STROKE);
	}

	public void setViewPager(ViewPager view) {
		viewPager = view;
		// setOnPageChangeListener holds only one listener, so this replaces whatever listener the
		// pager had before.
		viewPager.setOnPageChangeListener(this);
		invalidate();
	}

	public void setRadius(float radius) {
		this.radius = radius;
		requestLayout();
	}

	public void setPageColor(int color) {
		pagePaint.setColor(color);
		invalidate();
	}

	public void setFillColor(int color) {
		fillPaint.setColor(color);
		invalidate();
	}

	public void setStrokeColor(int color) {
		strokePaint.setColor(color);
		invalidate();
	}

	public void setStrokeWidth(float width) {
		strokePaint.setStrokeWidth(width);
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height covers the diameter plus the stroke width, half of which is drawn outside the
		// radius on each side, plus padding; for example, radius 3 and stroke 1 give ceil(7) = 7
		// px before padding. The width is whatever the parent allows.
		int height = (int) Math.ceil(2 * radius + strokePaint.getStrokeWidth()) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// With no pager or no adapter the count is 0 and the loop draws nothing, so drawing before
		// setViewPager is called is allowed.
		int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
		float spacing = 3 * radius;
		// Centres the row: n circle centres span spacing * (n - 1). For example, width 100, radius
		// 10 and two pages give spacing 30, with centres at (100 - 30) / 2 = 35 and 65.
		float left = (getWidth() - spacing * (count - 1)) / 2f;
		float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			// The fill is drawn first and the stroke over it, so every circle gets its outline,
			// whether it is current or not.
			canvas.drawCircle(left + i * spacing, centerY, radius, i == viewPager.getCurrentItem() ? fillPaint : pagePaint);
			canvas.drawCircle(left + i * spacing, centerY, radius, strokePaint);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// The filled circle moves to the new page when that page is selected, with no movement
		// while the pages scroll.
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
