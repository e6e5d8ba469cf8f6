/*
 * Splits one area between the question frame and its parent-question frame and lets the user drag
 * the boundary. The boundary is childFrame's top margin; parentFrame's bottom margin is kept at
 * height minus that margin, so the parent frame ends where the question frame begins. control must
 * be called after the source moves to a new question. With a parent question, it enables dragging
 * on the fragment's handle and, for a new parent id, animates the split to the middle. Without
 * one, it detaches dragging and animates the top margin back to 0.
 */
package com.elrilor.exam.library.questions.control;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.elrilor.exam.library.fragment.QuestionsFragment;
import com.elrilor.exam.library.fragment.QuestionsParentFragment;
import com.elrilor.exam.library.questions.constant.SomeConstant;

/**
 * 2个子viewparent和question,或者上面一个question下面的parent拖动
 */
public class QuestionsChildViewMove implements View.OnTouchListener {

    private FrameLayout childFrame;
    private FrameLayout parentFrame;
    private Context context;
    private RelativeLayout.LayoutParams lp;//childFrame 的布局参数
    private RelativeLayout.LayoutParams parentLp;//parentFrame 的布局参数
    private int height = 0;//parentFrame childFrame 父布局的高
    private int oldY;//childFrame touch 按下的点
    private int heightMini = 0;//childFrame允许拖动的最小高度
    private int topMini = 0;//childFrame 允许拖动的最小上边距
    private QuestionsSource source;
    private QuestionsFragment childFragment;//上面是childFragment 下面是parentFrag
    private QuestionsParentFragment parentFragment;
    /**
     * 0 also stands for "no parent question" and is set whenever the current question has none.
     */
    private int lastQuestionID = 0;//上一道题的ID


    //------------------构造-------------------------
    public QuestionsChildViewMove(QuestionsSource source, QuestionsFragment childFragment, QuestionsParentFragment parentFragment, FrameLayout child, FrameLayout parent, Context context) {
        this.source = source;
        this.childFragment = childFragment;
        this.parentFragment = parentFragment;
        this.childFrame = child;
        this.parentFrame = parent;
        this.context = context;
    }

    //-----------------------流程----------------------------------
    public void control() {
        initLP();
        boolean hasParent = source.currentQuestionHasParent();//有没有母题
        if (hasParent) {//有母题
            int questionID = source.currentParentQuestion().getId();//题号
            // A different parent id re-centres the split; staying on the same parent keeps
            // wherever the user dragged it.
            if (questionID != lastQuestionID) {//不是同一道题，上下恢复到中间位置
                resetToCenter();
            }
            touch(true);
            lastQuestionID = questionID;
        } else {//没有母题
            resetToNormal();
            touch(false);
            lastQuestionID = 0;
        }
    }

    //---------------------动作--------------------------
    //动画开关touch
    private void touch(boolean canDrag) {
        final View handle = childFragment.getHandle();
        final View wv = childFragment.getWv();
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) wv.getLayoutParams();
        // Runs only when the web view's top margin disagrees with canDrag. Enabling with margin 0
        // animates it up to the handle height, and disabling with a nonzero margin animates it
        // back to 0. Otherwise nothing changes, not even the touch listener.
        if (!(layoutParams.topMargin == 0 ^ canDrag)) {//当前位置与要切换的状态不符时才执行动画
            ValueAnimator valueAnimator = null;
            if (canDrag) {//可拖动
                handle.setOnTouchListener(this);
                valueAnimator = ValueAnimator.ofInt(0, handle.getHeight());
            } else {//不可拖动了
                handle.setOnTouchListener(null);
                valueAnimator = ValueAnimator.ofInt(handle.getHeight(),0);
            }
            valueAnimator.setDuration(SomeConstant.questionMoveAnimationDuration);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {//设置进度
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    layoutParams.topMargin = (Integer) animation.getAnimatedValue();
                    wv.requestLayout();
                }
            });
            valueAnimator.start();
        }
    }

    //还原到中间||
    private void resetToCenter() {
        // Moves the boundary to half the height, e.g. 500 of 1000, and updates both frames on
        // every animation frame so they stay adjacent.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(lp.topMargin, height / 2);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {//设置进度
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.topMargin = (Integer) animation.getAnimatedValue();
                childFrame.requestLayout();
                parentLp.bottomMargin = height - lp.topMargin;
                parentFrame.requestLayout();
            }
        });
        valueAnimator.setDuration(SomeConstant.questionMoveAnimationDuration);
        valueAnimator.start();
    }

    //还原到最初状态||||
    private void resetToNormal() {
        // With the margin back at 0 and parentLp.bottomMargin held at height, the parent frame
        // gets no space; if the margin is already 0, no animation runs.
        if (lp.topMargin != 0) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(lp.topMargin, 0);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {//设置进度
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    lp.topMargin = (Integer) animation.getAnimatedValue();
                    childFrame.requestLayout();
                    parentLp.bottomMargin = height;
                    parentFrame.requestLayout();
                }
            });
            valueAnimator.setDuration(SomeConstant.questionMoveAnimationDuration);
            valueAnimator.start();
        }
    }
    //-----------------------------初始化------------------------------------

    //获取布局参数
    private void initLP() {
        if (lp == null) lp = (RelativeLayout.LayoutParams) childFrame.getLayoutParams();
        if (parentLp == null) parentLp = (RelativeLayout.LayoutParams) parentFrame.getLayoutParams();
        // If childFrame has not been laid out yet, getHeight returns 0, so height stays 0 and is
        // read again on the next call; both limits are 0 meanwhile. For example, a height of 1000
        // gives heightMini 200 and topMini 100.
        if (height == 0) {
            height = childFrame.getHeight();
            heightMini = height / 5;
            topMini = height / 10;
        }
    }
    //==================================touch===================================================

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because the handle moves with the frame, so a
                // view-relative y would shift under the finger; each move applies only the change
                // since the last event.
                int rawY = (int) event.getRawY();
                actionMove(rawY - oldY);
                oldY = rawY;
                break;
            case MotionEvent.ACTION_DOWN:
                oldY = (int) event.getRawY();
                break;
        }
        // Consuming every event, including DOWN, keeps the later MOVE events coming to this
        // listener.
        return true;
    }

    //动作
    private void actionMove(int deltaY) {
        int next = lp.topMargin + deltaY;
        // With height 1000, the boundary may sit from 100 to 800. A step that would leave this
        // range is dropped whole rather than clamped, so moving from 790 by +30 leaves the margin
        // at 790.
        if (heightMini <= height - next && next >= topMini) {//限制在允许拖动的范围内
            lp.topMargin = next;
            childFrame.requestLayout();
            parentLp.bottomMargin = height - lp.topMargin;
            parentFrame.requestLayout();
        }
    }

}
