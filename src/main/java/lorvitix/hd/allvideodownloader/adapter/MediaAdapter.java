/*
 * Lists File objects by name in item_row rows. getItem lets a click handler turn a tapped position
 * back into its File. Taps go through a listener held statically for all instances.
 */
package lorvitix.hd.allvideodownloader.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvitix.allhdvideodownloader.R;

import java.io.File;
import java.util.List;

/**
 * Shows each video file's name. The click listener is shared by every MediaAdapter, so one set on
 * an adapter also serves those that replace it.
 */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.DataObjectHolder> {

    private static MyClickListener myClickListener;
    private Activity activity;
    private List<File> list;

    public MediaAdapter(Activity activity, List<File> list) {
        this.activity = activity;
        this.list = list;
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        MediaAdapter.myClickListener = myClickListener;
    }

    /**
     * Click handlers use this to turn the reported position into the file. A position outside the
     * list throws IndexOutOfBoundsException.
     */
    public File getItem(int position) {
        return list.get(position);
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DataObjectHolder(activity.getLayoutInflater().inflate(R.layout.item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        // Only the file name is shown, not its folder. Two files with the same name in different
        // folders therefore show as identical rows.
        holder.title.setText(list.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title;

        DataObjectHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener the tap is ignored. The position is read from the holder at click
            // time, so it matches the list even after rows shift.
            if (myClickListener != null) myClickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    public interface MyClickListener {
        void onItemClick(int position, View v);
    }
}
