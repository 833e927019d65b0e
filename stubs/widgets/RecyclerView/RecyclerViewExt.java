package widgets.RecyclerView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Stand-in for the vendor widget library's recycler view: tells its listener when the last item
 * shows after a scroll or a layout.
 */
public class RecyclerViewExt extends RecyclerView {
    private OnLastItemVisibleListener mListener;

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    public RecyclerViewExt(Context context) {
        super(context);
    }

    public RecyclerViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        mListener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (mListener != null && getAdapter() != null && getAdapter().getItemCount() > 0 && getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() == getAdapter().getItemCount() - 1) {
            mListener.onLastItemVisible();
        }
    }
}
