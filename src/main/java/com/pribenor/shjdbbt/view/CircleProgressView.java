/*
 * Custom view that draws progress, in percent, as a filled pie slice.
 */
package com.pribenor.shjdbbt.view;

import android.content.Context;
import android.graphics.*;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
	private int progress;

	public CircleProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Starts at -90 degrees, the top, and sweeps 3.6 degrees per percent, so 25 gives a
		// quarter circle.
		canvas.drawArc(0, 0, getWidth(), getHeight(), -90, progress * 3.6f, true, new Paint());
	}
}
