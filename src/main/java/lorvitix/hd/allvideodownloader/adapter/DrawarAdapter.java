/*
 * Turns a list of DrawarItem into rows of the item_row layout. onCreateViewHolder builds a row and
 * onBindViewHolder fills its text and icon. When a row is clicked, its holder reports the row's
 * adapter position to the one listener.
 */
package lorvitix.hd.allvideodownloader.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvitix.allhdvideodownloader.R;

import java.util.List;

import lorvitix.hd.allvideodownloader.model.DrawarItem;

/**
 * Shows each drawer item's icon and title. The click listener is shared by every DrawarAdapter.
 */
public class DrawarAdapter extends RecyclerView.Adapter<DrawarAdapter.DataObjectHolder> {

    /**
     * The field is static, so the last setOnItemClickListener call on any instance replaces the
     * listener for all instances.
     */
    private static MyClickListener myClickListener;
    private Activity activity;
    private List<DrawarItem> list;

    public DrawarAdapter(Activity activity, List<DrawarItem> list) {
        this.activity = activity;
        this.list = list;
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        DrawarAdapter.myClickListener = myClickListener;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent for its layout params but is not attached;
        // RecyclerView attaches it itself.
        return new DataObjectHolder(activity.getLayoutInflater().inflate(R.layout.item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        holder.title.setText(list.get(position).getTitle());
        // getIcon holds a drawable resource id, which is set straight on the ImageView.
        holder.icon.setImageResource(list.get(position).getIcon());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title;
        ImageView icon;

        DataObjectHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_title);
            icon = itemView.findViewById(R.id.item_icon);
            // Each holder is its own click listener, so a row keeps exactly one listener however
            // often it is rebound.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps made before any listener is set are dropped. getAdapterPosition is read at tap
            // time rather than stored at bind time, so it stays right after rows move. It can be
            // NO_POSITION while the list is changing.
            if (myClickListener != null) myClickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    public interface MyClickListener {
        void onItemClick(int position, View v);
    }
}
