/*
 * Item decoration that adds space around RecyclerView items by filling the offset rect, based on
 * the layout manager type and the spread mode. Grids split horizontalSpacing across columns and
 * leave the last row with no bottom space. Linear lists put space on one side of each item except
 * the last (INSIDE), or half on each side (NORMAL). Any other layout manager gets fixed left,
 * right and bottom spacing.
 */
package com.solmevex.ztqcorelib.core.ui.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil

/**
 * 添加间距的RecyclerView的Decoration，通过设置上下左右间距来，实现item间的间距
 */
class SpaceItemDecoration(
    /**
     * 水平方向的间距  当使用gridLayoutManager 时候，该间距为横向的总间距。
     */
    private val horizontalSpacing: Int = 0,
    /**
     * 垂直方向的间距。
     */
    private val verticalSpacing: Int = 0
) : RecyclerView.ItemDecoration() {

    /**
     * Float spacings are truncated, so 12.9f becomes 12.
     */
    constructor(horizontalSpacing: Float = 0f, verticalSpacing: Float = 0f) : this(
        horizontalSpacing.toInt(),
        verticalSpacing.toInt()
    )

    /**
     * INSIDE leaves the outer edges with no space. NORMAL also puts space at the outer edges.
     */
    enum class SpreadMode {
        /** 内部元素均分间隙 */
        INSIDE,

        /** 整体入侵两边。 有隙 in隙in隙in隙*/
        NORMAL
    }

    /** spacing 的模式 */
    private var mode: SpreadMode = SpreadMode.INSIDE

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base call sets outRect to zero, so any side not assigned below stays 0.
        super.getItemOffsets(outRect, view, parent, state)

        // In a grid, column is position modulo spanCount, so each item is treated as one span.
        // Only the last row has no bottom space: with 7 items and 3 spans there are ceil(7/3) = 3
        // rows, so position 6 (ceil(7/3) = 3) gets 0 and position 5 (ceil(6/3) = 2) gets
        // verticalSpacing.
        when (val layoutManager = parent.layoutManager) {
            is GridLayoutManager -> {
                //当前跨越个数
                val spanCount = layoutManager.spanCount
                //当前展示的item位置
                val childAdapterPosition = parent.getChildAdapterPosition(view)
                //当前展示的项目在行中位置
                val column = childAdapterPosition % spanCount

                //总item 除以跨行是多少行，就是是否有下方间距
                if (ceil(layoutManager.itemCount / spanCount.toDouble()).toInt()
                    == ceil(((childAdapterPosition + 1) / spanCount.toDouble())).toInt()
                ) {
                    //last
                    outRect.bottom = 0
                } else {
                    outRect.bottom = verticalSpacing
                }

                when (mode) {
                    // With spacing 30 and 3 spans, each column's share is 10. The left/right
                    // offsets are 0/20, 10/10 and 20/0, so neighbouring gaps are 20+10 = 30, the
                    // outer edges are 0, and each item gives up 20.
                    SpreadMode.INSIDE -> {

                        //left  1 2 3 4 5 [6 7
                        //item0项 = spacing * 必定为0
                        //item0项 = spacing * 必定为     spacing
                        //item0项 = spacing * 必定为   2 * spacing
                        //item0项 = spacing * 必定为 3 * spacing
                        //条目顺序的列数为m，则为   m * spacing

                        val averageRight =
                            (horizontalSpacing.toFloat() / spanCount).toInt()
                        outRect.left = column * averageRight

                        //right 1 2 3 4 5 [6 7
                        //item0项 保留horizontalSpacing-必定为   3 * spacing
                        //item1项 保留horizontalSpacing-必定为   2 * spacing
                        //item2项 保留horizontalSpacing-必定为     spacing
                        //item3项 保留horizontalSpacing-必定为   0
                        //条目顺序得列数为m，则为   (spanCount - 1 - m)* spacing
                        outRect.right =
                            (spanCount - 1 - column) * averageRight
                    }

                    SpreadMode.NORMAL -> {
                        // With spacing 30 and 3 spans, the left/right offsets are 30/10, 20/20 and
                        // 10/30. Gaps between columns are 10+20 = 30, and each outer edge also
                        // gets 30.
                        val averageLR =
                            (horizontalSpacing / spanCount.toFloat()).toInt()
                        //总宽度减去本身分隔的宽度，然后+的item宽度基准点。
                        //item0项-必定为  3* spacing /4            - 0 * spacing /4
                        //item1项-必定为  3 * spacing /4           - 1 * spacing /4
                        //item2项-必定为  3 * spacing /4           - 2 * spacing /4
                        //item3项-必定为  3 * spacing /4           - 3 * spacing /4
                        //条目顺序得列数为m，则为   (spanCount- m) * spacing
                        outRect.left = (spanCount - column) * averageLR
                        outRect.right = (column + 1) * averageLR

                    }
                }
            }

            is LinearLayoutManager -> {
                // 总共多少个item
                val itemCount = layoutManager.itemCount
                val childAdapterPosition = parent.getChildAdapterPosition(view)
                //是否横向的布局
                val parentOrientation = layoutManager.orientation
                when (mode) {
                    // Space goes only on the side facing the next item, so the last item gets
                    // none.
                    SpreadMode.INSIDE -> {
                        if (parentOrientation == LinearLayoutManager.VERTICAL) {
                            // With reverseLayout the next item sits on the other side, so the
                            // spacing moves to the top (vertical) or the left (horizontal).
                            if (layoutManager.reverseLayout) {
                                if (childAdapterPosition == itemCount - 1) {
                                    //top
                                    outRect.top = 0
                                } else {
                                    //top
                                    outRect.top = verticalSpacing
                                }
                            } else {
                                if (childAdapterPosition == itemCount - 1) {
                                    //bottom
                                    outRect.bottom = 0
                                } else {
                                    //bottom
                                    outRect.bottom = verticalSpacing
                                }
                            }
                        } else {
                            if (layoutManager.reverseLayout) {
                                if (childAdapterPosition == itemCount - 1) {
                                    //left
                                    outRect.left = 0
                                } else {
                                    //left
                                    outRect.left = horizontalSpacing
                                }
                            } else {
                                if (childAdapterPosition == itemCount - 1) {
                                    //rigth
                                    outRect.right = 0
                                } else {
                                    //rigth
                                    outRect.right = horizontalSpacing
                                }
                            }
                        }
                    }

                    // Each side gets half, truncated: spacing 15 gives 7 and 7, so the gap between
                    // items is 14 and each end gets 7.
                    SpreadMode.NORMAL -> {
                        //垂直方向等分上下间距，水平方向等分左右间距
                        if (parentOrientation == LinearLayoutManager.VERTICAL) {
                            outRect.top = (verticalSpacing / 2f).toInt()
                            outRect.bottom = outRect.top
                        } else {
                            outRect.left = (horizontalSpacing / 2f).toInt()
                            outRect.right = outRect.left
                        }
                    }
                }
            }

            else -> {
                //针对不是GridLayoutManager和linear的另外一次处理。默认设置两边间距和下方间距、针对通用情况
                outRect.left = horizontalSpacing
                // Layout managers that are neither grid nor linear get full spacing on both sides
                // and at the bottom.
                outRect.right = horizontalSpacing
                outRect.bottom = verticalSpacing
            }
        }
    }


    /**
     * The mode is read on each getItemOffsets call, so a change takes effect on the next layout
     * pass.
     */
    fun setSpreadMode(mode: SpreadMode) {
        this.mode = mode
    }
}
