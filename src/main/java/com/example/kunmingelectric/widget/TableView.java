/*
 * Draws a bordered text table, with a header row above data rows, from the header strings and
 * string-array rows given to setValue. onMeasure measures the widest text in each column and picks
 * a layout into drawMode: equal columns, content-width columns, or content widths with spare width
 * spread over the narrow columns. It stores the chosen column widths in mMaxWidth. onDraw reads
 * drawMode and mMaxWidth, so drawing always follows the last measure. An optional consult-change
 * mode greys columns before a start index and recolors the last row's cells from that index on.
 */
package com.example.kunmingelectric.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.example.common.utils.ScreenUtil;
import com.example.kunmingelectric.R;

import java.util.ArrayList;
import java.util.List;

public class TableView extends View {

    private final int DEFAULT_COLOR = Color.parseColor("#636363");

    private int mHeaderColor;
    private int mCellColor;
    private int mHeaderBackgroundColor;
    private int mBorderColor;

    private int mConsumedColor;
    private int mChangedColor;

    /**
     * Height of the header and of each data row; a wrapped height is (rows + 1) times this, e.g. 3
     * rows at 27.5dp give 110dp.
     */
    private float mRowHeight;//行高，固定值

    private float mCellWidth;//单元格的宽度，当为AVERAGE模式是有效

    private float mHeaderTextSize;//标题栏文字大小
    private float mCellSize;//单元格文字大小

    private List<String> mHeaders;//需要展示的标题栏数据
    private List<String[]> mRows;//需要展示的数据

    /**
     * Column widths from the last onMeasure, read by onDraw in the MIN and FIX modes; in AVERAGE
     * mode they all hold the even share.
     */
    private List<Float> mMaxWidth;//每一列最大的宽度
    private Paint mPaint;

    private float textSize;

    /**
     * Stays -1 until onMeasure runs with headers present; onDraw's switch then matches no mode, so
     * only the header background and the row lines are drawn.
     */
    private int drawMode = -1;//布局模型，平均或者最小包含
    private final int AVERAGE = 0;
    private final int MIN = 1;
    private final int FIX = 2;

    //仅在drawMode为最小的时候有用，标记背景色是否是竖直方向
    private boolean mHeaderBackgroundVertical = false;

    //mCellW如果设定了具体值，这里就是false，如果mCellW没有设定，这里就是true
    //只是用这个标记一下，是否需要处理WRAP_CONTENT的问题
    private boolean init = false;

    //打印版相关
    private boolean isConsultChange = false;

    /**
     * Columns 1 up to this index minus one are drawn in mConsumedColor, and in the last row
     * columns from this index on use mChangedColor; it stays -1 until setIsConsultChange.
     */
    private int changedStartIndex = -1;

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    // 对外方法，设置标题栏和单元格数据
    public void setValue(@NonNull List<String> headers, @NonNull List<String[]> rows) {
        // Keeps the caller's lists themselves, so later edits to them show up on the next measure
        // and draw. Every row needs at least as many entries as there are headers, because row[i]
        // is read for each header index.
        mHeaders = headers;
        mRows = rows;
        mMaxWidth = new ArrayList<>();
        requestLayout();
    }

    // 对外方法，修改某一个数据
    public void changeValue(int row, int col, String newValue) {
        // Writes into the array held in mRows, which is the caller's own; requestLayout
        // re-measures, so column widths and drawMode follow the new text.
        mRows.get(row)[col] = newValue;
        requestLayout();
    }

    // 对外方法，设置标题栏背景色渲染方向
    public void setHeaderBackgroundVertical(boolean v) {
        // Only stored, with no invalidate, so it shows on the next draw; the vertical band is as
        // wide as column 0's measured width.
        mHeaderBackgroundVertical = v;
    }

    //打印版本 设置要变色的项 从startIndex开始
    public void setIsConsultChange(int startIndex) {
        // Every branch gives startIndex + 1, e.g. 0 to 1, -1 to 0, 4 to 5; column 0 is never
        // greyed by either draw path. Nothing here calls invalidate or requestLayout.
        isConsultChange = true;
        if (startIndex == 0) changedStartIndex = 1;//0是年月
        else if (startIndex == -1) changedStartIndex = 0;//-1是0  0是1
        else changedStartIndex = startIndex + 1;//0是1月 改从0开始 直接加1
    }

    // 初始化一些与测量无关的参数
    // attr： mheaderColor, 标题栏文字颜色; mCellColor单元格文字颜色; mHeaderBackgroundColor标题栏背景色
    //        mBorderColor边框颜色; mRowHeight行高; mCellWidth单元格宽度; mHeaderTextSize标题栏文字大小; mCellSize单元格文字大小
    private void init(Context context, AttributeSet attrs) {
        // The default text size for both headers and cells is 11sp, converted to pixels for this
        // screen.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, context.getResources().getDisplayMetrics());
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TableView);
        mHeaderColor = ta.getColor(R.styleable.TableView_headerColor, DEFAULT_COLOR);
        mCellColor = ta.getColor(R.styleable.TableView_cellColor, DEFAULT_COLOR);
        mHeaderBackgroundColor = ta.getColor(R.styleable.TableView_headerBackgroundColor, Color.parseColor("#f6f6f6"));
        mBorderColor = ta.getColor(R.styleable.TableView_borderColor, Color.parseColor("#E8E8E8"));
        mConsumedColor = context.getResources().getColor(R.color.color_gray_CCCCCC);
        mChangedColor = context.getResources().getColor(R.color.color_orange_FF9200);

        // The default row height is 27.5dp; the consumed and changed colors come from resources,
        // not from XML attributes.
        mRowHeight = ta.getDimension(R.styleable.TableView_rowHeight, ScreenUtil.dp2px(context,27.5f));
        mCellWidth = ta.getDimension(R.styleable.TableView_cellWidth, -1);//如果没有声明，设置为-1，根据文字长度，动态改变
        // A missing cellWidth attribute leaves -1, so init is true and onMeasure later derives
        // mCellWidth; a declared width instead acts as a minimum for every column.
        if (mCellWidth == -1) {
            //表示是空的init
            init = true;
        }

        mHeaderTextSize = ta.getDimension(R.styleable.TableView_headerTextSize, textSize);
        mCellSize = ta.getDimension(R.styleable.TableView_cellTextSize, textSize);

        ta.recycle();
        mHeaders = new ArrayList<>();
        mRows = new ArrayList<>();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    // 对宽高尺寸进行了拓展，处理了固定高度、平均宽度，非固定宽度，两种布局的问题
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // 解决recyclerView嵌套此View导致的问题(<=6.0)
        if (widthMode == MeasureSpec.UNSPECIFIED && Build.VERSION.SDK_INT <= 23) widthSize = ScreenUtil.getScreenWidth(getContext()) - ScreenUtil.dp2px(getContext(),32);

        // widthSize may by now be the screen width minus 32dp, when the spec was UNSPECIFIED on
        // API 23 or lower. With no headers the default View measure is used, and mMaxWidth and
        // drawMode are left untouched.
        if (mHeaders.size() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Headers are measured with the header text size, cells with the cell text size.
        mPaint.setTextSize(mHeaderTextSize);
        //无论哪种模式，都是平均模式直接铺满的均值
        float average = widthSize * 1.0f / mHeaders.size();

        // The average set just above is each column's width if widthSize were split evenly, e.g.
        // 300px over 3 headers gives 100.
        float totalW = 0;//原始WRAP_CONTENT模式的宽度
        mMaxWidth.clear();

        boolean needAverage = false;//只要有一个文字长度超过平均值，就标记为true

        //取出每一列最大的宽度，标记是否超过了平均数
        for (int i = 0; i < mHeaders.size(); i++) {
            // A column's width is the widest of its header (at the header size) and its cells (at
            // the cell size), so the paint size is switched before each kind of text is measured.
            mPaint.setTextSize(mHeaderTextSize);
            float max = mPaint.measureText(mHeaders.get(i));
            mPaint.setTextSize(mCellSize);
            for (String[] row : mRows) {
                // Concatenating with "" lets a null cell be measured as the text "null" instead of
                // throwing.
                max = Math.max(max, mPaint.measureText(row[i] + ""));
            }

            mMaxWidth.add(max);
            totalW += max;
            // A single column wider than the even share is enough to rule out AVERAGE below.
            if (max > average) needAverage = true;
        }

        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                //包裹模式，直接使用内容总长度，总长度加上0.5
                widthSize = (int) (totalW + 0.5f);
                // In AT_MOST the width becomes the content total rounded to nearest, e.g. 220.6
                // gives 221, and every column keeps its own content width.
                drawMode = MIN;
                break;
            case MeasureSpec.EXACTLY:
            case MeasureSpec.UNSPECIFIED:
                if (totalW > widthSize) {
                    //内容超出给定宽度，按内容总长度铺开
                    widthSize = (int) (totalW + 0.5f);
                    // The measured width then exceeds the spec size, and every column keeps its
                    // content width.
                    drawMode = MIN;
                } else {
                    //实际总宽度小于给定宽度，需要进一步判断
                    if (!needAverage) {
                        //平均值大于最大值，也就是长度小于平均值，则均分
                        drawMode = AVERAGE;
                        //将所有的数据设置为平均宽度
                        for (int i = 0; i < mHeaders.size(); i++) {
                            // Every column fits in the even share, so all get exactly average and
                            // together they span widthSize.
                            mMaxWidth.set(i, average);
                        }
                    } else {
                        //均分失败的原因在于，有数据宽度超过了边界，总长度在设定范围内
                        //可以被填充，所以需要进一步处理，看看填充哪些列
                        drawMode = FIX;
                        //需要处理的数量
                        int count = 0;
                        //需要填充的总长度
                        float fillArea = widthSize - totalW;
                        //平均到每一列的真实长度
                        for (int i = 0; i < mMaxWidth.size(); i++) {
                            // Example: widthSize 300 with widths 40, 130, 50 gives average 100,
                            // totalW 220 and fillArea 80; count is 2, so 40 and 50 grow by 40 each
                            // to 80 and 90, and the columns sum to 300. count is at least 1 here,
                            // since one column exceeds average while the total is at most n times
                            // average.
                            if (mMaxWidth.get(i) < average) {
                                count++;
                            }
                        }

                        for (int i = 0; i < mMaxWidth.size(); i++) {
                            if (mMaxWidth.get(i) < average) {
                                mMaxWidth.set(i, mMaxWidth.get(i) + fillArea / count);
                            }
                        }
                    }
                }
                break;
        }

        //无论如何都固定行高
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            // An EXACTLY height is kept as given; otherwise the height is one row for the header
            // plus one per data row, rounded.
            heightSize = (int) ((mRows.size() + 1) * mRowHeight + 0.5f);
        }

        if (init) {
            // With no declared cell width, the even share of the final width goes into mCellWidth,
            // and mMaxWidth stays as chosen above.
            mCellWidth = widthSize * 1.0f / mHeaders.size();
        } else {
            //拿到的均值，与文字真实长度的平均值相比，不能比真实值小
            widthSize = 0;
            for (int i = 0; i < mMaxWidth.size(); i++) {
                // A declared cell width is a per-column minimum, and the measured width becomes
                // the sum, replacing the width chosen above; e.g. cellWidth 90 turns 80, 130, 90
                // into 90, 130, 90 and a width of 310. drawMode is unchanged, so AVERAGE still
                // splits the measured width evenly.
                mMaxWidth.set(i, mCellWidth > mMaxWidth.get(i) ? mCellWidth : mMaxWidth.get(i));
                widthSize += mMaxWidth.get(i);
            }
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getMeasuredWidth();
        int h = getMeasuredHeight();

        // With no headers nothing more is drawn, so mMaxWidth, which is null before setValue, is
        // never read.
        if (mHeaders.size() == 0) return;
        // The vertical band is mMaxWidth.get(0) wide, which in AVERAGE mode equals the even share.
        mPaint.setColor(mHeaderBackgroundColor);

        //根据平均或者包含填充模式，填充标题栏背景色，默认是从左向右更新
        //前提是没有固定标题栏背景色方向属性
        //标题栏背景色处理
        if (!mHeaderBackgroundVertical) {
            //水平方向
            canvas.drawRect(0, 0, w, mRowHeight, mPaint);
        } else {//否则的话就是垂直方向，只是用于min模式
            //垂直方向
            canvas.drawRect(0, 0, mMaxWidth.get(0), h, mPaint);
        }

        //先根据行数，算出行分割线的位置，无论填充方式，都是需要重新绘制分割线的

        //线的颜色，默认是灰色
        mPaint.setColor(mBorderColor);
        //线的宽度，1dp
        mPaint.setStrokeWidth(ScreenUtil.dp2px(getContext(), 1));
        //水平方向的分割线
        float y = 0;
        // Draws rows + 2 lines: the top edge, one under the header and one under each row; e.g. 3
        // rows give 5 lines at 0 to 4 row heights, the last on the bottom edge when the height was
        // wrapped.
        for (int i = 0; i < mRows.size() + 2; i++) {
            canvas.drawLine(0, y, w, y, mPaint);
            y += mRowHeight;
        }

        // Metrics come from the header text size. E.g.
        // top -30 and bottom 8 give offsetY (8 + 30) / 2 - 8 = 11, which centers the text box on
        // y.
        mPaint.setTextSize(mHeaderTextSize);
        int dx = mPaint.getFontMetricsInt().top;
        int dy = mPaint.getFontMetricsInt().bottom;

        //文字上下居中
        float offsetY = (dy - dx) / 2.0f - dy;
        mPaint.setTextSize(mCellSize);
        // The same centering offset, worked out for the cell text size, because cells may use a
        // different size from the headers.
        float cellOffsetY = (mPaint.getFontMetricsInt().bottom - mPaint.getFontMetricsInt().top) / 2.0f - mPaint.getFontMetricsInt().bottom;

        //根据不同的模式来填充具体内容
        switch (drawMode) {
            case FIX://包含模式
            case MIN://包含模式的起步
                Log.i("test", "onDraw: drawMode min");
                //线的颜色，默认是灰色
                mPaint.setColor(mBorderColor);
                //竖直方向的分割线
                canvas.drawLine(0, 0, 0, h, mPaint);
                float x = 0;
                // x is the left edge of column i and moves on by that column's width; each column
                // draws its header, then its cells from top to bottom.
                for (int i = 0; i < mHeaders.size(); i++) {
                    //画文字
                    mPaint.setColor(mHeaderColor);
                    mPaint.setTextSize(mHeaderTextSize);
                    float offsetX = (mMaxWidth.get(i) - mPaint.measureText(mHeaders.get(i))) / 2.0f;
                    y = mRowHeight / 2.0f + offsetY;
                    // In consult-change mode the headers of columns 1 to changedStartIndex - 1 are
                    // greyed, while column 0 keeps the header color.
                    if (isConsultChange && i != 0 && i < changedStartIndex) {
                        mPaint.setColor(mConsumedColor);
                    }
                    canvas.drawText(mHeaders.get(i), offsetX + x, y, mPaint);
                    mPaint.setTextSize(mCellSize);
                    int rowIndex = 0;
                    for (String[] row : mRows) {
                        // Cell colors: in the last row, columns from changedStartIndex on use
                        // mChangedColor; otherwise columns 1 to changedStartIndex - 1 use
                        // mConsumedColor; everything else uses mCellColor. E.g. with
                        // changedStartIndex 3, columns 1 and 2 are grey in every row, and columns
                        // 3 on change color only in the last row.
                        if (isConsultChange && rowIndex == mRows.size() - 1 && i >= changedStartIndex) {
                            mPaint.setColor(mChangedColor);
                        } else if (isConsultChange && i != 0 && i < changedStartIndex) {
                            mPaint.setColor(mConsumedColor);
                        } else {
                            mPaint.setColor(mCellColor);
                        }
                        // y advances one row before drawing, so row k's baseline sits in the
                        // middle of table row k + 1, plus cellOffsetY.
                        y += mRowHeight;
                        //如果重新改变了单元格的宽度，需要使用宽度，不能使用每一列的宽度，要加起来，这样每个单元格才能居中
                        offsetX = (mMaxWidth.get(i) - mPaint.measureText(row[i])) / 2.0f;
                        canvas.drawText(row[i], offsetX + x, y - offsetY + cellOffsetY, mPaint);
                        rowIndex++;
                    }

                    // Each column gets a separator at its right edge after its text is drawn.
                    x += mMaxWidth.get(i);
                    mPaint.setColor(mBorderColor);
                    if (i == mHeaders.size() - 1) {
                        // The last separator is drawn 1dp to the left of the column end, inside
                        // the last column.
                        canvas.drawLine(x - ScreenUtil.dp2px(getContext(), 1), 0, x - ScreenUtil.dp2px(getContext(), 1), h, mPaint);
                    } else {
                        canvas.drawLine(x, 0, x, h, mPaint);
                    }
                }
                break;
            case AVERAGE://平均模式
                Log.i("test", "onDraw: drawMode average");
                // Computed from the measured width on every draw into a local, so any declared
                // cell width is kept for later measures.
                float cellWidth = getMeasuredWidth() * 1.0f / mHeaders.size();

                //竖直方向的分割线
                x = 0;
                // Draws headers + 1 lines at 0, cellWidth, and so on up to the full measured
                // width; the paint still holds the border color set for the row lines.
                for (int i = 0; i < mHeaders.size() + 1; i++) {
                    canvas.drawLine(x, 0, x, h, mPaint);
                    x += cellWidth;
                }
                //标题栏文字
                mPaint.setColor(mHeaderColor);
                //字号
                mPaint.setTextSize(mHeaderTextSize);
                x = 0;
                for (String head : mHeaders) {
                    // Each header is centered in its even-width column on the first row's
                    // baseline.
                    canvas.drawText(head, (cellWidth - mPaint.measureText(head)) / 2.0f + x, mRowHeight / 2.0f + offsetY, mPaint);
                    x += cellWidth;
                }
                //单元格文字
                y = mRowHeight;
                // Rows start at y = mRowHeight and advance before drawing, so row k sits in the
                // middle of table row k + 1, e.g. row 0 at 1.5 row heights plus cellOffsetY.
                mPaint.setColor(mCellColor);
                mPaint.setTextSize(mCellSize);
                int index = 0;
                for (String[] cells : mRows) {
                    y += mRowHeight;
                    x = 0;
                    int index2 = 0;
                    for (String cell : cells) {
                        // index counts rows and index2 columns. Without consult change, the color
                        // set before the loop stays for every cell.
                        if (isConsultChange) {
                            // Rows other than the last grey columns 1 to changedStartIndex - 1;
                            // the last row also switches columns from changedStartIndex on to
                            // mChangedColor.
                            if (index != mRows.size() - 1) {//最后一行单独处理
                                Log.i("test", "onDraw: changedStartIndex" + changedStartIndex);
                                //仅有第一列（年月）和行头为0时才把未变项标灰
                                if (index2 < changedStartIndex && index2 > 0) {
                                    mPaint.setColor(mConsumedColor);
                                } else {
                                    mPaint.setColor(mCellColor);
                                }
                            } else {
                                //年月没变时  除了应预占外，都未变
                                if (index2 < changedStartIndex && index2 > 0) {
                                    mPaint.setColor(mConsumedColor);
                                } else if (index2 >= changedStartIndex) {//应变项变色
                                    mPaint.setColor(mChangedColor);
                                } else {
                                    mPaint.setColor(mCellColor);
                                }//不变项染色
                            }
                        }
                        // Each cell is centered horizontally in a cellWidth-wide slot, with slots
                        // laid out from the left edge.
                        canvas.drawText(cell, (cellWidth - mPaint.measureText(cell)) / 2.0f + x, y - mRowHeight / 2.0f + cellOffsetY, mPaint);
                        x += cellWidth;
                        index2++;
                    }
                    index++;
                }
                break;
        }
    }
}
