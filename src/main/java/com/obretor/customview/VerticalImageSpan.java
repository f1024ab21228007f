/*
 * Draws an image span vertically centred on the surrounding text instead of on the baseline.
 * getSize widens the line's font metrics to fit the drawable around the text's centre line, and
 * draw shifts the canvas so the drawable's centre lands on that same line.
 */
package com.obretor.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/*
*   垂直居中显示
*
* */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Context context, int drawableRes) {
        super(context, drawableRes);
    }

    /**
     * 获取图片的尺寸，每次需要重新刷新一次图片大小的时候首先调用该方法。
     * 返回的是图片最后显示的宽度（横向排列），
     * fontMetricsInt，Android系统内部用来计算字体坐标的参数，
     * 如果fontMetricsInt 不为空，可以改变他的属性（对他给出新的坐标参数，改变图片垂直显示位置）
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        // The font metrics are changed only when the layout passes them in. Both calls then centre
        // on the same point: the ascent plus half the font height.
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int drHeight = rect.bottom - rect.top;
            // For example, ascent -30 and descent 10 give a font height of 40 and a centre of -10.
            // A 60px drawable then sets ascent and top to -40, and bottom and descent to 20.
            int centerY = fmPaint.ascent + fontHeight / 2;
            fontMetricsInt.ascent = centerY - drHeight / 2;
            fontMetricsInt.top = fontMetricsInt.ascent;
            fontMetricsInt.bottom = centerY + drHeight / 2;
            fontMetricsInt.descent = fontMetricsInt.bottom;
        }
        // The advance width is the right edge of the drawable's bounds, which equals its width
        // only when the bounds start at zero.
        return rect.right;
    }

    /**
     * 每次需要重新绘制图片的时候首先调用该方法
     * @param bottom 每行文字底部的y值，下一行文字顶部的y值
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        text.subSequence(start, end);
        Drawable drawable = getDrawable();
        canvas.save();
        // 获取图片边界
        Rect rect = drawable.getBounds();
        //文本基线下移descent，再减去文本高度的一半和图片高度的一半，使图片与文字垂直居中
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // This is the same centre as in getSize, worked out from the descent. With descent 10,
        // ascent -30 and a 60px drawable, transY is 10 - 20 - 30 = -40, so the drawable spans -40
        // to 20 around the baseline.
        int transY = fm.descent - (fm.descent - fm.ascent) / 2 - (rect.bottom - rect.top) / 2;
        // save and restore bracket the translation so that text drawn after the span keeps the
        // canvas's original origin.
        canvas.translate(x, y + transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
