package widgets.RecyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Stand-in for the vendor widget library's adapter with a loading footer: the subclass gives the
 * real rows; the footer, a spinner, follows them while shown.
 */
public abstract class LoadMoreRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = -1;
    private final Context mFooterContext;
    private boolean mFooter;

    public LoadMoreRecycleViewAdapter(Context context) {
        mFooterContext = context;
    }

    public abstract int getRealItemCount();

    public abstract int getRealItemViewType(int position);

    public abstract void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType);

    @Override
    public int getItemCount() {
        return getRealItemCount() + (mFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return mFooter && position == getRealItemCount() ? TYPE_FOOTER : getRealItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new RecyclerView.ViewHolder(new ProgressBar(mFooterContext)) {
            };
        }
        return onCreateRealViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_FOOTER) {
            onBindRealViewHolder(holder, position);
        }
    }

    public void addDefaultFooterView() {
        if (!mFooter) {
            mFooter = true;
            notifyDataSetChanged();
        }
    }

    public void removeDefaultFooterView() {
        if (mFooter) {
            mFooter = false;
            notifyDataSetChanged();
        }
    }

    public void onDestroy() {
    }
}
