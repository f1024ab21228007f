/*
 * Draws a block of text on a canvas in one or more lines, split by measured width. When the line
 * count exceeds maxLine it shows a collapsed form. That form ends the last visible line with "..."
 * and a link-coloured label, and tapping the label expands the full text with a collapse label at
 * the end. onMeasure splits the text once into mTextList and works out showline, the number of
 * rows to lay out. onDraw divides the view height by showline, draws each row and records the
 * label's hit rectangle in the point fields. The gesture listener's onDown tests that rectangle,
 * flips isOpen and requests a new layout, so that onMeasure can recompute showline and the height.
 */
package com.obretor.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.obretor.R;

import java.util.ArrayList;

public class ShowMoreTextView extends View{
    private boolean isOneline ;
    private boolean needNewLine = false;//是否需要额外的一行放展开或者伸缩的textView
    private String text;
    private int textColor;
    private int moretColor;
    /**
     * Hit rectangle of the expand or collapse label in view coordinates. onDraw writes it each
     * time the label is drawn, and onDown reads it.
     */
    int pointleft;
    int pointright;
    int pointtop;
    int pointbottom;
    /**
     * Reused for each row's bounds during onDraw, so no Rect is allocated per frame.
     */
    Rect rect;
    private float textSize;
    private boolean isOpen=false;
    private TextPaint textPaint;
    private TextPaint textPaint_blue;
    private float lineSpace;
    private int maxLine;//文本最大展示的行数
    private int showline;//实际展示的行数
    /**
     * The text split into display lines. It is filled only when empty, so the split uses the width
     * from the first measure pass and later width changes do not re-split it.
     */
    private ArrayList<String> mTextList;
    private int lineLength;//每一行展示的最少的字
    private int totalLine;//计算出的总的行数
    private GestureDetector gestureDetector;// 手势控制

    /**
     * Bounds of the whole text as one line, taken once in init. Its width decides how many lines
     * are needed, and its height is the row text height in onMeasure.
     */
    private Rect mbound;

    public ShowMoreTextView(Context context) {
        super(context);
        init(context, null);
    }
    public ShowMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }
    public ShowMoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Reads the attributes by index within the ShowMoreTextView styleable. Defaults are maxLine 1,
     * black text, blue label colour, 50px text size and 20px line spacing. The text attribute must
     * be present, because its bounds are measured at the end of this method.
     */
    public void init(Context context, AttributeSet attrs){
        gestureDetector=new GestureDetector(getContext(),new gestureListener());
        mTextList=new ArrayList<String>();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ShowMoreTextView);
        text=array.getString(5);
        maxLine=array.getInt(2, 1);
        textColor=array.getColor(6, Color.BLACK);
        moretColor=array.getColor(3, Color.BLUE);
        textSize=array.getDimension(4, 50);
        lineSpace=array.getDimension(1, 20);
        array.recycle();//回收资源
        textPaint=new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint_blue=new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        textPaint_blue.setColor(moretColor);
        textPaint_blue.setTextSize(textSize);
        mbound=new Rect();
        rect=new Rect();
        // The two paints share a text size, so widths measured with either one are comparable when
        // the label is placed after text.
        textPaint.getTextBounds(text, 0, text.length(), mbound);//获取文字的宽高
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode=MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode=MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize=MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize=MeasureSpec.getSize(heightMeasureSpec);
        // This is the pixel width of the whole text on one line, compared below against the width
        // left inside the padding.
        float textwidth=mbound.width();
        int realwidth=0;
        int realheight=0;
        if(mTextList.size()==0){//如果mTextList.size()==0，才进行text的分段操作，是因为onMeasure()回调可能不止一次
            float canusewidth=widthSpecSize-(getPaddingLeft()+getPaddingRight());
            if(textwidth<canusewidth){//不需要分段
                isOneline =true;
                showline=1;
                mTextList.add(text);
            }else {//需要分段
                // The ratio of text width to usable width estimates the line count. For example,
                // 250px of text in 100px gives 2.5, which rounds up to 3 below.
                float line=textwidth/canusewidth;

                if ((line+"").contains(".")){
                    showline=((int)line)+1;
                }else{
                    showline=((int)line);
                }

                // Estimated characters per line. 50 characters over 2.5 lines gives 20, and that
                // estimate is the starting length for each line's search.
                lineLength=(int) (text.length()/line);
                for(int i=0,start=0;i<showline;i++){
                    String touse=null;
                    // For the last planned line, the remainder becomes the line unless it is
                    // longer than lineLength. In that case only lineLength characters are taken
                    // and showline is raised, so the loop runs again for the rest.
                    if(i==showline-1){
                        touse=text.substring(start,text.length());
                        if(touse.length()>lineLength){
                            touse=text.substring(start,lineLength+start);
                            start+=touse.length();
                            ++showline;
                        }
                    }else{
                        // The for loop below adds one character at a time while the piece is
                        // narrower than the usable width and text remains. The while loop then
                        // drops trailing characters until the piece fits, so each line ends at the
                        // widest prefix that does not overflow.
                        String tocount=text.substring(start,Math.min(lineLength+start,text.length()));//截取一定长度的原始数据（这个长度是保守估计的，可能比真实的字符串要短）
                        //从截取的字符串长度开始，逐渐增加长度，直到真正的字符串的宽度达到了可用宽度
                        for(int j=0;textPaint.measureText(tocount)<canusewidth&&start+tocount.length()<text.length();){
                            j++;
                            tocount=text.substring(start,lineLength+start+j);
                        }
                        //再逐个去掉末尾字符，直到宽度不超过可用宽度
                        while(textPaint.measureText(tocount)>canusewidth){
                            tocount=tocount.substring(0, tocount.length()-1);
                        }
                        touse=tocount;
                        start+=touse.length();
                    }
                    mTextList.add(touse);
                }
                // totalLine keeps the full line count. showline may later be clamped to maxLine or
                // raised for a separate collapse row.
                totalLine=showline;
            }
        }
        // Under AT_MOST a one-line text wraps to its own width plus padding, and multi-line text
        // takes the full offered width. UNSPECIFIED gives a width of zero.
        switch (widthSpecMode) {
            case MeasureSpec.AT_MOST:
                if(isOneline){
                    realwidth=(int) (getPaddingLeft()+textwidth+getPaddingRight());
                }else{
                    realwidth=widthSpecSize;
                }
                break;
            case MeasureSpec.EXACTLY:
                realwidth=widthSpecSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                realwidth=0;
                break;
            default:
                break;
        }
        switch (heightSpecMode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                float textheight=mbound.height();
                if(isOneline){
                    realheight=(int) (getPaddingTop()+textheight+getPaddingBottom());
                }else{
                    if (isOpen){//如果是在展开的情况下
                        //如果最后一行之外留白大于2个字则在最后一行添加一行跟随收起
                        if (mTextList.get(mTextList.size()-1).length()>(lineLength-2)&&showline==mTextList.size()){
                            // Expanded, the last line is counted as full when it is within two
                            // characters of lineLength. It then gets its own extra row for the
                            // collapse label. The showline==size check keeps a repeat measure from
                            // adding a second extra row.
                            showline=showline+1;
                            needNewLine=true;
                        }
                        // Each row takes lineSpace plus the text height. For example, 20px
                        // spacing, 40px text and 3 rows with no padding gives 180px.
                        realheight= (int) ((lineSpace+textheight)*showline+getPaddingTop()+getPaddingBottom());
                    }else{
                        //如果去计算后的总行数大于设置的最大行数就将showline重新设置为最大行数
                        if(totalLine>maxLine){
                            // Collapsed height is limited to maxLine rows. When expanding, onDown
                            // sets showline back to totalLine before the new layout.
                            showline=maxLine;
                        }
                        realheight= (int) ((lineSpace+textheight)*showline+getPaddingTop()+getPaddingBottom());
                    }
                }
                break;
            case MeasureSpec.EXACTLY:
                // With an exact height, only the row count changes. The rows then share the given
                // height equally in onDraw.
                if(!isOpen&&totalLine>maxLine){
                    showline=maxLine;
                }
                realheight=heightSpecSize;
                break;
            default:
                break;
        }
        setMeasuredDimension(realwidth, realheight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Row height is the content height divided by showline, so showline must be non-zero by
        // the time of drawing.
        int lineheight=getItemHeight();
        // Font metric top is negative, so bottom plus top is usually negative. Subtracting half of
        // it below moves the baseline down from the row centre.
        int texheight=computeTextHeight();
        if(mTextList.size()>maxLine){//需要展示识别逻辑
            if(!isOpen){
                for (int i=0;i<showline;i++){
                    rect.set(0, lineheight*i, getWidth(), lineheight*(i+1));
                    int basey=rect.centerY()-texheight/2+getPaddingTop();


                    if (i==maxLine-1){//画省略号+查看更多
                        // getIndex estimates how many trailing characters the "查看更多" label
                        // displaces. The kept prefix is lineLength minus that count, floored at
                        // zero.
                        int index = getIndex(mTextList.get(i));
                        int fitLength=0;
                        // fitLength is how many characters of the last visible line still fit
                        // before "..." and the link, never below 0.
                        if (lineLength > index) {
                            fitLength = lineLength - index;
                        }

                        // The line is cut only when it is longer than fitLength. For example,
                        // lineLength 20 and index 6 keep the first 14 characters before the "...".
                        String str = mTextList.get(i).length()> fitLength ? mTextList.get(i).substring(0, fitLength) : mTextList.get(i);
                        canvas.drawText(str+"...",getPaddingLeft(), basey, textPaint);
                        float textWidth=textPaint.measureText(str+"...");
                        // The hit rectangle starts right after the "..." and spans the label's
                        // width in the label paint. Its top and bottom are the row bounds shifted
                        // by the top padding.
                        pointleft= (int) (getPaddingLeft()+textWidth);
                        pointright= (int) (textWidth+textPaint_blue.measureText("查看更多")+getPaddingLeft());
                        pointtop=rect.top+getPaddingTop();
                        pointbottom=rect.bottom+getPaddingTop();
                        canvas.drawText("查看更多",getPaddingLeft()+textWidth, basey, textPaint_blue);
                    }else{
                        canvas.drawText(mTextList.get(i),getPaddingLeft(), basey, textPaint);
                    }
                }
            }else{

                for (int i=0;i<showline;i++){
                    rect.set(0, lineheight*i, getWidth(), lineheight*(i+1));
                    int basey=rect.centerY()-texheight/2+getPaddingTop();

                    // The last row carries the collapse label: on its own row when onMeasure
                    // reserved one through needNewLine, or after the last line's text otherwise.
                    if (i == showline-1) {//需要补收起
                        if (needNewLine){//需要另起一行
                            pointleft= getPaddingLeft();
                            pointright= (int) (textPaint_blue.measureText("收起")+getPaddingLeft());
                            pointtop=rect.top+getPaddingTop();
                            pointbottom=rect.bottom+getPaddingTop();
                            canvas.drawText("收起",getPaddingLeft(), basey, textPaint_blue);
                        }else{
                            canvas.drawText(mTextList.get(i),getPaddingLeft(),basey, textPaint);
                            float textWidth = textPaint.measureText(mTextList.get(i));
                            pointleft = (int) (getPaddingLeft() + textWidth);
                            // The two leading spaces are part of the drawn label and count in its
                            // hit width, which widens the tap area before the visible characters.
                            pointright = (int) (textWidth + textPaint_blue.measureText("  收起") + getPaddingLeft());
                            pointtop = rect.top + getPaddingTop();
                            pointbottom = rect.bottom + getPaddingTop();
                            canvas.drawText("  收起", getPaddingLeft()+textWidth, basey, textPaint_blue);
                        }
                    }else{//不需要补收起
                        canvas.drawText(mTextList.get(i), getPaddingLeft(),basey, textPaint);
                    }
                }

            }
        }else{//普通展示逻辑
            // When the text fits in maxLine lines, every line is drawn plainly, no label is drawn
            // and the hit rectangle is not updated.
            for (int i=0;i<mTextList.size();i++){
                rect.set(0, lineheight*i, getWidth(), lineheight*(i+1));
                int basey=rect.centerY()-texheight/2+getPaddingTop();
                canvas.drawText(mTextList.get(i), getPaddingLeft(),basey, textPaint);
            }
        }
    }

    /**
     * 获取末尾字符占用的大概个数
     * @param string 末尾
     * @return 字符的个数
     */
    public int getIndex(String string){
        // Average pixel width per character of this line, with integer division. For example,
        // 300px over 20 characters gives 15px.
        int width= (getWidth()-getPaddingLeft()-getPaddingRight())/string.length();
        float linkWidth = textPaint_blue.measureText("查看更多");
        // First guess at the number of characters as wide as the label. A 60px label at 15px per
        // character gives 4.
        int i= (int) (linkWidth/width);
        String substring = string.substring(string.length() - i);
        float tailWidth = textPaint_blue.measureText(substring);
        // The loops adjust the guess: first they shrink it while the last i characters are wider
        // than the label. Then they grow it until those characters are at least as wide as the
        // label.
        while (tailWidth>linkWidth){
            i=i-1;
            substring = string.substring(string.length() - i);//字符串
            tailWidth = textPaint_blue.measureText(substring);
        }
        while (textPaint_blue.measureText(substring)<linkWidth){
            i=i+1;
            substring = string.substring(string.length() - i);//字符串
        }

        // The result is the tail count plus 2, and onDraw subtracts it from lineLength.
        return i+2;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result is returned directly, and onDown returns false, so the view does
        // not keep the rest of the gesture. The toggle happens on the press itself.
        return gestureDetector.onTouchEvent(event);
    }
    public int getItemHeight(){//获取每一行的高度
        // showline is the row count last set by onMeasure or onDown, and each row gets an equal
        // share of the content height.
        return (getHeight()-getPaddingTop()-getPaddingBottom())/showline;
    }

    /**
     * 获取文字部分的高度
     */
    private int computeTextHeight() {
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Returns bottom plus top of the font metrics, not their difference. onDraw relies on this
        // signed value when it centres the baseline.
        return  fontMetrics.bottom+ fontMetrics.top;
    }

    private class gestureListener implements GestureDetector.OnGestureListener{
        @Override
        public boolean onDown(MotionEvent e) {
            float x= e.getX();
            float y= e.getY();
            // Strict comparisons, so a touch exactly on the rectangle's edge does not toggle.
            // Before the first label is drawn, all four bounds are zero and nothing matches.
            if (x> pointleft&&y> pointtop&&x< pointright&&y< pointbottom){
                if (isOpen){
                    isOpen=false;
                    requestLayout();
                    invalidate();
                }else{
                    // showline is restored before the new layout so that onMeasure sizes the
                    // expanded text. Collapsing leaves showline for onMeasure to clamp back to
                    // maxLine.
                    showline=totalLine;
                    requestLayout();
                    invalidate();
                    isOpen=true;
                }
            }
            return false;
        }
        @Override
        public void onShowPress(MotionEvent e) {

        }
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }
        @Override
        public void onLongPress(MotionEvent e) {

        }
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
            return false;
        }
    }

}
