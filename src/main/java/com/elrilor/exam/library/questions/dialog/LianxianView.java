/*
 * A custom ViewGroup for a matching question. It lays items out in two columns and lets the user
 * drag a line from an item in one column to an item in the other. It draws every recorded pair,
 * and after each gesture reports all pairs as a JSON list through a callback. Pairs live in the
 * shared lines array, with one row per left item holding a left and right view id. onDraw reads
 * this array and lineEnd rewrites it. setData must run before drawing and setHtmlLianxian before a
 * gesture ends. Dragging works only after setLianxianEnable(true).
 */
package com.elrilor.exam.library.questions.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elrilor.exam.library.R;
import com.elrilor.exam.library.questions.bean.AnswerLianxianBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class LianxianView extends ViewGroup implements View.OnTouchListener {

    private Paint linePaint;
    private float lineStartX, lineStartY, lineMoveX, lineMoveY;
    private View startView;
    private View endView;
    private List<String> leftLine;
    private List<String> rightLine;
    /**
     * Row r pairs left id 101+r with a right id from 165 upward, and {0,0} marks no pair. It must
     * have at least as many rows as there are left items, each of length two.
     */
    private int[][] lines;
    /**
     * Only the starting value for row height. The measured height of each child replaces it.
     */
    private int itemHeight = 80;
    private Action1<String> callback;
    /**
     * Starts false, so touches are passed to the default handling until setLianxianEnable(true).
     */
    private boolean enable;

    public LianxianView(Context context) {
        super(context);
    }

    public LianxianView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LianxianView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Children are added in pairs, left item then right item, so even child indexes are left items
     * and odd ones are right items, which the layout relies on. Left ids are 101, 102…, and right
     * ids are 165, 166…. rightLine needs at least as many entries as leftLine. The select array is
     * kept by reference and edited in place.
     */
    public void setData(List<String> leftLine, List<String> rightLine, int[][] select) {
        this.leftLine = leftLine;
        this.rightLine = rightLine;
        lines = select;

        if (leftLine != null && leftLine.size() > 0) {
            for (int i = 0; i < leftLine.size(); i++) {
                createItemView(leftLine.get(i), i + 101);
                createItemView(rightLine.get(i), i + 101 + 64);
            }
        }

        initParameters();
        // A ViewGroup skips onDraw by default, and the lines are drawn there.
        setWillNotDraw(false);
        setOnTouchListener(this);
        invalidate();
    }

    private void initParameters() {
        linePaint = new Paint();
        linePaint.setColor(Color.GREEN);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(6);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        final int cCount = getChildCount();

        final int width = getMeasuredWidth();
        int centerMargin = width * 1 / 5;

        int cWidth = (width - centerMargin) / 2;
        int cHeight = itemHeight;

        //遍历所有childView根据其宽和高，以及margin，进行布局
        for (int i = 0; i < cCount; i++) {
            TextView childView = (TextView) getChildAt(i);
            cHeight = childView.getMeasuredHeight();

            MarginLayoutParams cParams = (MarginLayoutParams) childView.getLayoutParams();

            int cl = 0, ct = 0, cr = 0, cb = 0;

            switch (i % 2) {
                case 0:
                    cl = 0;
                    break;
                case 1:
                    cl = cWidth + centerMargin;
                    break;
            }

            // Row top is the row number times the child's height plus its top margin. With height
            // 80 and margin 20, child 3 (row 1, right) has its top at 100.
            ct = (i / 2) * cHeight + (i / 2) * cParams.topMargin;
            cr = cl + cWidth;
            cb = ct + cHeight;

            childView.setWidth(cWidth);
            childView.layout(cl, ct, cr, cb);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured height ends as the last child's bottom plus its top margin, and 0 when
        // there are no children.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;

        int cCount = getChildCount();

        int centerMargin = width * 1 / 5;
        int cWidth = (width - centerMargin) / 2;
        int cHeight = itemHeight;

        //遍历所有childView根据其宽和高，以及margin，进行布局
        for (int i = 0; i < cCount; i++) {
            TextView childView = (TextView) getChildAt(i);

            childView.measure(cWidth, heightMeasureSpec);

            cHeight = childView.getMeasuredHeight();

            MarginLayoutParams cParams = (MarginLayoutParams) childView.getLayoutParams();

            int cl = 0, ct = 0, cr = 0, cb = 0;

            switch (i % 2) {
                case 0:
                    cl = 0;
                    break;
                case 1:
                    cl = cWidth + centerMargin;
                    break;
            }

            ct = (i / 2) * cHeight + (i / 2) * cParams.topMargin;
            cr = cl + cWidth;
            cb = ct + cHeight;
            height = cb + cParams.topMargin;

            childView.setWidth(cWidth);
            childView.layout(cl, ct, cr, cb);
        }

        setMeasuredDimension(width, height);
    }

    /**
     * The content is parsed as HTML. The 20-pixel top margin is the gap between rows. The id both
     * finds the view later and encodes its column and row.
     */
    private void createItemView(String content, final int id) {
        AppCompatTextView tv = new AppCompatTextView(getContext());
        tv.setText(Html.fromHtml(content));
        tv.setTextSize(16);
        tv.setBackgroundResource(R.drawable.lianxian_item_bg_normal);
        tv.setTextColor(Color.BLACK);
        tv.setPadding(10, 10, 10, 10);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = 20;
        tv.setId(id);
        tv.setLayoutParams(lp);
        this.addView(tv);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The live drag line is drawn only while both start and move x are non-zero. lineStart and
        // lineEnd zero them to hide it.
        if (lineStartX > 0 && lineMoveX > 0) {
            canvas.drawLine(lineStartX, lineStartY, lineMoveX, lineMoveY, linePaint);
        }

        for (int[] line : lines) {
            int leftViewID = line[0];
            int rightViewID = line[1];
            if (leftViewID > 0) {
                drawLineLianxian(canvas, leftViewID, rightViewID);
            }
        }
    }

    /**
     * Draws from the right edge of the left item to the left edge of the right item, at their
     * vertical centres. A pair whose ids have no views, such as after clearData, is skipped.
     */
    private void drawLineLianxian(Canvas canvas, int leftID, int rightID) {
        View leftV = findViewById(leftID);
        View rightV = findViewById(rightID);

        if (leftV != null && rightV != null) {
            float x1 = leftV.getRight();
            float y1 = leftV.getTop() + leftV.getHeight() / 2;

            float x2 = rightV.getLeft();
            float y2 = rightV.getTop() + rightV.getHeight() / 2;

            canvas.drawLine(x1, y1, x2, y2, linePaint);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = true;
        if (!enable) {
            result = super.onTouchEvent(event);
        } else {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lineStart(event);
                    break;

                case MotionEvent.ACTION_MOVE:
                    lineMove(event);
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Undoes the requests made in lineStart so parents can scroll again once the
                    // finger lifts.
                    requestDisallowInterceptTouchEvent(false);
                    scrollviewEnable(v, true);
                    lineEnd(event);
                    break;

                default:
                    break;
            }
        }
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking over ACTION_DOWN routes the whole gesture to this view's own touch listener, so
        // the child text views never receive it.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    /**
     * 滑动控制
     */
    private void scrollviewEnable(View v, final boolean enable) {
        // Expects the grandparent of v to be a ScrollView, and the cast fails otherwise. The
        // listener returns true while drawing, which consumes touches so the scroll view does not
        // scroll.
        ScrollView scrollView = (ScrollView) v.getParent().getParent();
        scrollView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return !enable;
            }
        });
    }

    /**
     * Outside any item, the live line is reset. On an item, the start point snaps to the inner
     * edge at mid-height: the right edge for a left item and the left edge for a right item.
     */
    private void lineStart(MotionEvent event) {
        lineStartX = event.getX();
        lineStartY = event.getY();

        View view = xyInView(lineStartX, lineStartY);
        startViewColor(view);

        if (view == null) {
            lineStartX = 0;
            lineMoveX = 0;
        } else {
            // Stops parents from intercepting the drag once it begins on an item.
            requestDisallowInterceptTouchEvent(true);
            scrollviewEnable(this, false);

            if (view.getLeft() < view.getWidth()) {
                lineStartX = view.getRight();
                lineStartY = view.getTop() + view.getHeight() / 2;
            } else {
                lineStartX = view.getLeft();
                lineStartY = view.getTop() + view.getHeight() / 2;
            }

            invalidate();
        }
    }


    private void lineMove(MotionEvent event) {
        lineMoveX = event.getX();
        lineMoveY = event.getY();
        View view = xyInView(lineMoveX, lineMoveY);

        endViewColor(view);
        invalidate();
    }

    private void lineEnd(MotionEvent event) {
        lineMoveX = event.getX();
        lineMoveY = event.getY();

        View endView = xyInView(lineMoveX, lineMoveY);

        // A drop in a gap, or a gesture that did not start on an item, records nothing.
        if (endView == null || startView == null) {
            lineMoveX = 0;
            lineMoveY = 0;
        } else {
            int startViewID = startView.getId();
            // An item is in the left column when its left edge is less than its own width, so this
            // accepts only a drop on the opposite column.
            if ((endView.getLeft() < endView.getWidth()) != (startView.getLeft() < startView.getWidth())) {

                // Dropped on a left item: its old pair and any pair ending at the start item are
                // removed first, so each item belongs to at most one pair. Dragging from right id
                // 166 to left id 101 stores lines[0] = {101, 166}.
                if (endView.getLeft() < endView.getWidth()) {
                    int id = endView.getId();

                    lineDelByLeft(id);
                    lineDelByRight(startView.getId());
                    lines[id - 101][0] = id;
                    lines[id - 101][1] = startViewID;
                } else {
                    int id = endView.getId();

                    lineDelByRight(id);
                    lineDelByLeft(startView.getId());
                    // Started on a left item, so the row is chosen by the start id.
                    lines[startViewID - 101][0] = startViewID;
                    lines[startViewID - 101][1] = id;
                }
            }
        }

        // Clears the live line and both highlights. The pairs are then reported even if nothing
        // changed.
        lineStartX = 0;
        lineMoveX = 0;

        endViewColor(null);
        startViewColor(null);

        invalidate();

        callBack();
    }

    /**
     * Resets the previous start item's background, highlights the new one if any, and stores it.
     */
    private void startViewColor(View view) {
        if (view == null) {
            if (startView != null) {
                startView.setBackgroundResource(R.drawable.lianxian_item_bg_normal);
            }
        } else {
            if (startView != null) {
                startView.setBackgroundResource(R.drawable.lianxian_item_bg_normal);
            }
            view.setBackgroundResource(R.drawable.lianxian_item_bg_normal_select);
        }
        startView = view;
    }

    private void endViewColor(View view) {
        // The item under the finger is highlighted as the end only when a start exists and it is a
        // different item. Otherwise any old end highlight is cleared.
        if (startView != null && view != startView) {
            if (view == null) {
                if (endView != null) {
                    endView.setBackgroundResource(R.drawable.lianxian_item_bg_normal);
                }
            } else {
                if (endView != null) {
                    endView.setBackgroundResource(R.drawable.lianxian_item_bg_normal);
                }
                view.setBackgroundResource(R.drawable.lianxian_item_bg_normal_select);
            }
            endView = view;

        } else {
            if (endView != null) {
                endView.setBackgroundResource(R.drawable.lianxian_item_bg_normal);
            }
            endView = null;
        }
    }

    private int rowIndex = 0;

    /**
     * Maps each row to an entry whose answer is one letter: right id minus 100. For example {101,
     * 166} gives 66, which is "B", the second right item, with num 1. An empty row gives an empty
     * list. buffer(lines.length) gathers every entry into one list, so the callback receives a
     * single JSON string.
     */
    private void callBack() {
        final Gson gson = new Gson();
        rowIndex = 0;
        Observable.from(lines)
                .map(new Func1<int[], AnswerLianxianBean>() {
                    @Override
                    public AnswerLianxianBean call(int[] ints) {
                        AnswerLianxianBean a = new AnswerLianxianBean();
                        if (ints[0] > 100) {
                            char cc = (char) (ints[1] - 100);
                            String ans = "" + cc;
                            a.setAnswer(Arrays.asList(ans));
                        } else {
                            a.setAnswer(new ArrayList<String>());
                        }
                        // The field rowIndex numbers rows from 1 in emission order; it is reset before
                        // each run because the mapping function keeps it across calls.
                        a.setNum(rowIndex + 1);
                        rowIndex++;
                        return a;
                    }

                })
                .buffer(lines.length)
                .map(new Func1<List<AnswerLianxianBean>, String>() {
                    @Override
                    public String call(List<AnswerLianxianBean> answerLianxianBeen) {
                        return gson.toJson(answerLianxianBeen);
                    }
                })
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        callback.call(s);
                    }
                });
    }

    /**
     * Returns the first child whose bounds contain the point, edges included, and null for a point
     * in a gap.
     */
    private View xyInView(float x, float y) {
        final int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View childAt = getChildAt(i);
            int left = childAt.getLeft();
            int right = childAt.getRight();
            int top = childAt.getTop();
            int bottom = childAt.getBottom();

            if (x >= left && x <= right && y >= top && y <= bottom) {
                return childAt;
            }
        }
        return null;
    }

    /**
     * Clears only the first row whose left id matches and returns its old right id, or -1 when
     * none matches. lineDelByRight does the same keyed on the right id.
     */
    private int lineDelByLeft(int leftViewID) {
        int oldRightViewID = -1;

        for (int[] line : lines) {
            if (line[0] == leftViewID) {
                oldRightViewID = line[1];
                line[0] = 0;
                line[1] = 0;
                break;
            }
        }
        return oldRightViewID;
    }

    private int lineDelByRight(int rightViewID) {
        int oldLeftViewID = -1;
        for (int[] line : lines) {
            if (line[1] == rightViewID) {
                oldLeftViewID = line[0];
                line[0] = 0;
                line[1] = 0;
                break;
            }
        }
        return oldLeftViewID;
    }

    /**
     * Removes only the item views. The lines array is kept, and pairs without views are skipped
     * when drawing.
     */
    public void clearData() {
        this.removeAllViews();
    }

    public void setHtmlLianxian(Action1<String> callback) {
        this.callback = callback;
    }

    /**
     * 设置连线是否可用
     */
    public void setLianxianEnable(boolean enable) {
        this.enable = enable;
    }
}
