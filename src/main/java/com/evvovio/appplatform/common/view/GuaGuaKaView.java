/*
 * A TextView that draws a bitmap coating over its text and erases the coating along the finger's
 * path. onSizeChanged rebuilds the coating from cover at the view's size, onTouchEvent cuts the
 * path out of it, and onDraw lays what remains over the text.
 */
package com.evvovio.appplatform.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 刮刮卡: 文字上盖一层涂层(给定的图片), 手指划过的地方刮掉涂层露出文字
 */
public class GuaGuaKaView extends TextView {

	private final Bitmap cover;
	private Bitmap coat;
	private Canvas coatCanvas;
	private final Path path = new Path();
	private final Paint eraser = new Paint();

	public GuaGuaKaView(Context context, Bitmap cover) {
		super(context);
		this.cover = cover;
		eraser.setAntiAlias(true);
		eraser.setStyle(Paint.Style.STROKE);
		eraser.setStrokeCap(Paint.Cap.ROUND);
		eraser.setStrokeJoin(Paint.Join.ROUND);
		eraser.setStrokeWidth(40);
		// CLEAR makes the coating's pixels under the 40-pixel round stroke fully transparent,
		// letting the text show through.
		eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w > 0 && h > 0) {
			// 新的大小重新铺满涂层
			coat = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			coatCanvas = new Canvas(coat);
			coatCanvas.drawBitmap(cover, null, new Rect(0, 0, w, h), null);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (coat != null) {
			canvas.drawBitmap(coat, 0, 0, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			path.reset();
			path.moveTo(event.getX(), event.getY());
		} else {
			// Each later event extends the same path, and the whole path is redrawn. Before the
			// first sizing, coatCanvas is null and touches only grow the path.
			path.lineTo(event.getX(), event.getY());
		}
		if (coatCanvas != null) {
			coatCanvas.drawPath(path, eraser);
			invalidate();
		}
		return true;
	}
}
