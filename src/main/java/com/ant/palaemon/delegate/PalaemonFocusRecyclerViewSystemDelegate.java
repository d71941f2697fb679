/*
 * Decides, for a grid-style RecyclerView, whether a D-pad press sits on the edge of the grid and,
 * if so, hands it on instead of letting it move within the list. Each direction method reads the
 * selected position and the column or row count from the concrete DBVerticalRecyclerView or
 * DBHorizontalRecyclerView, then tests that direction's edge condition. An edge press goes first
 * to the edge listener and next to the base view-group delegate. A false result leaves the key
 * unconsumed. Down in a vertical grid also jumps from the second-to-last row to the last item when
 * no item sits directly below.
 */
package com.ant.palaemon.delegate;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.palaemon.interfaces.PalaemonFocusRecyclerView;
import com.ant.palaemon.layout.DBHorizontalRecyclerView;
import com.ant.palaemon.layout.DBVerticalRecyclerView;

public class PalaemonFocusRecyclerViewSystemDelegate extends BasePalaemonFocusViewGroupSystemDelegate implements PalaemonFocusRecyclerView {

    private RecyclerView mRecyclerView;
    private OnPalaemonFocusRecyclerViewSystemDelegateListener delegateListener;

    /**
     * Orientation is fixed once in the constructor; it picks the concrete subclass each key method
     * casts to and which index arithmetic applies.
     */
    private final int ORIENTATION_VERTICAL = 0, ORIENTATION_HORIZONTAL = 1;
    private int orientation;

    /**
     * These four fields are scratch values refreshed on each key press; nothing carries over
     * between calls.
     */
    private int selection;  //Selected position
    private int column;  //每行的列数
    private int counts; //adapter条目的总数
    private int rows; //总共的行数.

    public PalaemonFocusRecyclerViewSystemDelegate(RecyclerView recyclerView) {
        super(recyclerView);
        // Vertical is the default, so a RecyclerView that is neither DB subclass is given vertical
        // arithmetic and cast to DBVerticalRecyclerView in the key methods.
        orientation = ORIENTATION_VERTICAL;
        if (recyclerView instanceof DBVerticalRecyclerView) {
            orientation = ORIENTATION_VERTICAL;
        } else if (recyclerView instanceof DBHorizontalRecyclerView) {
            orientation = ORIENTATION_HORIZONTAL;
        }
        this.mRecyclerView = recyclerView;
    }

    @Override
    public boolean left(KeyEvent event) {
        switch (orientation) {
            case ORIENTATION_VERTICAL:
                selection = ((DBVerticalRecyclerView) mRecyclerView).getSelectedPosition();
                column = ((DBVerticalRecyclerView) mRecyclerView).getNumColumns();
                // The left edge of a vertical grid is the first column: with 4 columns, positions
                // 0, 4 and 8 qualify and position 5 does not.
                if (selection % column == 0) {
                    // The edge listener gets the first chance; only if it is absent or returns
                    // false does the base delegate try its own left target.
                    if ((delegateListener != null && delegateListener.onEdgeKeyEvent(KeyEvent.KEYCODE_DPAD_LEFT, event))) {
                        return true;
                    } else if (super.left(event)) {
                        return true;
                    }
                }
                break;
            case ORIENTATION_HORIZONTAL:
                selection = ((DBHorizontalRecyclerView) mRecyclerView).getSelectedPosition();
                // The index math here treats items as filled column by column with getNumRows()
                // items each, so positions below rows form the first column; with 3 rows,
                // positions 0 to 2 are the left edge.
                if (selection < (rows = ((DBHorizontalRecyclerView) mRecyclerView).getNumRows())) {
                    if ((delegateListener != null && delegateListener.onEdgeKeyEvent(KeyEvent.KEYCODE_DPAD_LEFT, event))) {
                        return true;
                    } else if (super.left(event)) {
                        return true;
                    }
                }
            // The horizontal case falls through to this break, so non-edge presses return false
            // like vertical ones.
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean up(KeyEvent event) {
        switch (orientation) {
            case ORIENTATION_VERTICAL:
                selection = ((DBVerticalRecyclerView) mRecyclerView).getSelectedPosition();
                column = ((DBVerticalRecyclerView) mRecyclerView).getNumColumns();
                // Positions below the column count are the top row, for example 0 to 3 with 4
                // columns.
                if (selection < column) {
                    if ((delegateListener != null && delegateListener.onEdgeKeyEvent(KeyEvent.KEYCODE_DPAD_UP, event))) {
                        return true;
                    } else if (super.up(event)) {
                        return true;
                    }
                }
                break;
            case ORIENTATION_HORIZONTAL:
                rows = ((DBHorizontalRecyclerView) mRecyclerView).getNumRows();
                // With 3 rows, positions 0, 3 and 6 are at the top of their column and count as
                // the up edge.
                if ((selection = ((DBHorizontalRecyclerView) mRecyclerView).getSelectedPosition()) % rows == 0) {
                    if ((delegateListener != null && delegateListener.onEdgeKeyEvent(KeyEvent.KEYCODE_DPAD_UP, event))) {
                        return true;
                    } else if (super.up(event)) {
                        return true;
                    }
                }
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean right(KeyEvent event) {
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        // Without an adapter there is no item count, so the base delegate decides alone and the
        // edge listener is not consulted.
        if(adapter == null) {
            return super.right(event);
        }
        switch (orientation) {
            case ORIENTATION_VERTICAL:
                selection = ((DBVerticalRecyclerView) mRecyclerView).getSelectedPosition();
                column = ((DBVerticalRecyclerView) mRecyclerView).getNumColumns();
                // A selection is a right edge if it is in the last column or is the final item of
                // a short last row; with 4 columns and 10 items, position 9 qualifies as the last
                // item even though 9 % 4 is 1.
                if ((selection % column == column - 1) || selection == adapter.getItemCount() - 1) {
                    if ((delegateListener != null && delegateListener.onEdgeKeyEvent(KeyEvent.KEYCODE_DPAD_RIGHT, event))) {
                        return true;
                    } else if (super.right(event)) {
                        return true;
                    }
                } else {
                    // Non-edge presses return false at once, leaving the key unconsumed.
                    return false;
                }
                break;
            case ORIENTATION_HORIZONTAL:
                selection = ((DBHorizontalRecyclerView) mRecyclerView).getSelectedPosition();
                rows = ((DBHorizontalRecyclerView) mRecyclerView).getNumRows();
                // The last column holds at most the final rows positions; with 10 items and 3
                // rows, positions 7, 8 and 9 qualify.
                if (adapter != null && selection >= adapter.getItemCount() - rows) {
                    if ((delegateListener != null && delegateListener.onEdgeKeyEvent(KeyEvent.KEYCODE_DPAD_RIGHT, event))) {
                        return true;
                    } else if (super.right(event)) {
                        return true;
                    }
                } else {
                    return false;
                }
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean down(KeyEvent event) {
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        // Without an adapter, every down press is treated as an edge.
        if(adapter == null) {
            if ((delegateListener != null && delegateListener.onEdgeKeyEvent(KeyEvent.KEYCODE_DPAD_DOWN, event))) {
                return true;
            } else if (super.down(event)) {
                return true;
            }
            return false;
        }
        switch (orientation) {
            case ORIENTATION_VERTICAL:
                selection = ((DBVerticalRecyclerView) mRecyclerView).getSelectedPosition();
                column = ((DBVerticalRecyclerView) mRecyclerView).getNumColumns();
                counts = adapter.getItemCount();
                // currentRow is 1-based and totalRows rounds up; 10 items in 4 columns give 3
                // rows, with position 6 in row 2.
                int currentRow = (selection / column) + 1;
                int totalRows = (counts % column) == 0 ? (counts / column) : ((counts / column) + 1);
                //倒数第二行向下时,焦点移到最后一个条目.
                if (currentRow == (totalRows - 1) && ((counts - selection) <= column) && (column > 1)) {
                    // findViewByPosition returns null when the last item is not laid out; the
                    // shortcut is then skipped and, since this is not the last row, the press
                    // returns false.
                    View targetFocus = mRecyclerView.getLayoutManager().findViewByPosition(counts - 1);
                    if (targetFocus != null) {
                        //恢复阻塞焦点,使item能够获得焦点.
                        View view = targetFocus;
                        // Ancestors, the item included, that block descendant focus are switched
                        // to after-descendants so requestFocus can land; the walk stops at the
                        // first parent that is not a View.
                        while (view != null) {
                            if (view instanceof ViewGroup) {
                                if (((ViewGroup) view).getDescendantFocusability() == (ViewGroup.FOCUS_BLOCK_DESCENDANTS)) {
                                    ((ViewGroup) view).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                                }
                            }
                            if (view.getParent() == null) {
                                break;
                            }
                            if (view.getParent() instanceof View) {
                                view = (View) view.getParent();
                            } else {
                                break;
                            }
                        }
                        targetFocus.requestFocus();
                        return true;
                    }
                }
                //RecyclerView 的每一行的Item个数可能不一样(尤其最后一行).
                if (currentRow == totalRows) {
                    if ((delegateListener != null && delegateListener.onEdgeKeyEvent(KeyEvent.KEYCODE_DPAD_DOWN, event))) {
                        return true;
                    } else if (super.down(event)) {
                        return true;
                    }
                }
                break;
            case ORIENTATION_HORIZONTAL:
                selection = ((DBHorizontalRecyclerView) mRecyclerView).getSelectedPosition();
                rows = ((DBHorizontalRecyclerView) mRecyclerView).getNumRows();
                // The bottom of a column has the last row index; with 3 rows, positions 2, 5 and 8
                // qualify.
                if (selection % rows == (rows - 1)) {
                    if ((delegateListener != null && delegateListener.onEdgeKeyEvent(KeyEvent.KEYCODE_DPAD_DOWN, event))) {
                        return true;
                    } else if (super.down(event)) {
                        return true;
                    }
                }
            default:
                break;
        }
        return false;
    }

    /**
     * The focus-target setters forward unchanged to the base delegate.
     */
    @Override
    public void setFocusLeftId(int viewId) {
        super.setFocusLeftId(viewId);
    }

    @Override
    public void setFocusLeftView(View focusLeftView) {
        super.setFocusLeftView(focusLeftView);
    }

    @Override
    public void setFocusRightId(int viewId) {
        super.setFocusRightId(viewId);

    }

    @Override
    public void setFocusRightView(View focusRightView) {
        super.setFocusRightView(focusRightView);

    }

    @Override
    public void setFocusUpId(int viewId) {
        super.setFocusUpId(viewId);
    }

    @Override
    public void setFocusUpView(View focusUpView) {
        super.setFocusUpView(focusUpView);
    }

    @Override
    public void setFocusDownId(int viewId) {
        super.setFocusDownId(viewId);
    }

    @Override
    public void setFocusDownView(View focusDownView) {
        super.setFocusDownView(focusDownView);
    }

    /**
     * The listener set here is consulted before the base delegate at every edge; null sends edge
     * presses straight to the base delegate.
     */
    public void setOnPalaemonFocusRecyclerViewSystemDelegateListener(OnPalaemonFocusRecyclerViewSystemDelegateListener delegate) {
        delegateListener = delegate;
    }


    @Override
    public void setOnRecyclerViewPalaomenListener(OnPalaemonFocusRecyclerViewSystemDelegateListener listener) {

    }

    //horizontal-子View布局左右
    //vertical-子View布局上下
    public interface OnPalaemonFocusRecyclerViewSystemDelegateListener {
        /**
         * Returning true consumes the key; keyCode is the D-pad code of the edge that was hit.
         */
        boolean onEdgeKeyEvent(int keyCode, KeyEvent event);
    }


}
